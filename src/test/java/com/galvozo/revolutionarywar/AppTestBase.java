package com.galvozo.revolutionarywar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import server.GameServer;

/**
 * Each test is a fresh start of the app: settings and alert at their defaults, no files, the
 * background tasks run on the test's thread, and the game's server is the stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final Map<Field, Integer> DEFAULTS = new HashMap<>();

    static {
        try {
            for (Field f : GameSettings.class.getFields()) {
                if (Modifier.isStatic(f.getModifiers())) DEFAULTS.put(f, f.getInt(null));
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    protected Application app;
    protected GameServer server;
    protected File serverFiles;

    @Before
    public void freshStart() throws Exception {
        newProcess();
        app = RuntimeEnvironment.getApplication();
        serverFiles = Files.createTempDirectory("server").toFile();
        new File(serverFiles, "versions").mkdirs();
        server = new GameServer(0, serverFiles);
        AppGlobals.gameServer = "http://127.0.0.1:" + server.http.getAddress().getPort();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    /** What a new start of the app's process has in memory: the static fields' first values. */
    protected void newProcess() throws Exception {
        for (Map.Entry<Field, Integer> d : DEFAULTS.entrySet()) d.getKey().setInt(null, d.getValue());
        AppGlobals.loaded = false;
        AppGlobals.fixCount = 0;
        AppGlobals.patternCount = 0;
        AlertState.alertVersion = 0;
        AlertState.alertStatus = 0;
        AlertState.alertText = "";
    }

    /** The title screen, as the launcher starts it. */
    protected Main startApp() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the last tap started, as the phone does. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The screen or other app that the last tap handed its intent to. */
    protected Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    protected void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected void waitMillis(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected void writeFile(String name, String content) throws Exception {
        Files.write(app.getFileStreamPath(name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    protected String readFile(String name) throws Exception {
        return new String(Files.readAllBytes(app.getFileStreamPath(name).toPath()), StandardCharsets.UTF_8);
    }

    protected void serve(String name, String content) throws Exception {
        Files.write(new File(serverFiles, "versions/" + name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
