/*
 * STAND-IN for the phone. Robolectric plays Android; this class does the phone's part around the
 * app and no more: it starts Main as the launcher does, keeps the app's private files in a folder
 * between runs, performs the taps named on the command line, keeps the stack of screens with the
 * lifecycle and window-focus calls that a phone makes, runs the background tasks one at a time as
 * AsyncTask does and waits for them, prints each screen's texts and what the app hands to other
 * apps, and saves a PNG of the last screen.
 *
 *   mvn -q test -Dtest=Phone -Dtaps=main_recentchanges,anyview_text,back
 *
 * -Dtaps: view id names, in order, each two seconds after the one before; "back" is the back
 *         key, and id=text types text into a field first (username_name=Washington).
 * -Dfiles: the phone's storage, the app's private files (default phone-files).
 * -Dpng: where the last screen goes (default target/screen.png).
 * -DgameServer: the game server's address (default the app's own).
 * -Dapps=none: the phone has no browser or mail app.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File storage = new File(System.getProperty("files", "phone-files"));
        storage.mkdirs();
        mirror(storage, app.getFilesDir());
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        shadowOf(app).checkActivities("none".equals(System.getProperty("apps")));

        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty() || screens.isEmpty()) continue;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Activity top = screens.peek().get();
            System.out.println("\n> " + tap);
            String[] typed = tap.split("=", 2);
            if (tap.equals("back")) {
                top.onBackPressed();
            } else {
                View v = top.findViewById(app.getResources().getIdentifier(typed[0], "id", app.getPackageName()));
                if (v == null) System.out.println("(no " + typed[0] + " on this screen)");
                else if (typed.length > 1) ((TextView) v).setText(typed[1]);
                else v.performClick();
            }
            settle();
        }
        if (screens.isEmpty()) System.out.println("(the app is closed)");
        else saveScreen(screens.peek().get(), new File(System.getProperty("png", "target/screen.png")));
        mirror(app.getFilesDir(), storage);
        pool.shutdown();
    }

    /** Runs the app until it rests: screens opened and closed, background tasks done. */
    private void settle() throws Exception {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            } else if (next != null) {
                System.out.println("hands to another app: " + describe(next));
            } else if (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                close();
            } else if (running.get() > 0) {
                Thread.sleep(20);
            } else {
                break;
            }
        }
        if (!screens.isEmpty()) {
            Activity top = screens.peek().get();
            System.out.println("== " + top.getClass().getSimpleName());
            print(top.getWindow().getDecorView());
        }
    }

    private void open(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) below.windowFocusChanged(false).pause();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume().visible().windowFocusChanged(true));
        if (below != null) below.stop();
    }

    private void close() {
        ActivityController<? extends Activity> done = screens.pop();
        done.windowFocusChanged(false).pause();
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) below.restart().resume().windowFocusChanged(true);
        done.stop().destroy();
    }

    private String describe(Intent intent) {
        StringBuilder s = new StringBuilder(intent.getAction());
        if (intent.getData() != null) s.append(" ").append(intent.getData());
        if (intent.getType() != null) s.append(" type=").append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                s.append("\n  ").append(key).append(" = ").append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
        }
        return s.toString();
    }

    private void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? "[" + app.getResources().getResourceEntryName(v.getId()) + "] " : "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(id + ((TextView) v).getText());
        if (v instanceof ImageView && !id.isEmpty()) System.out.println(id + "image " + v.getContentDescription());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    private void saveScreen(Activity top, File png) throws Exception {
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\nlast screen: " + png);
    }

    /** Makes the files of one folder those of the other. */
    private void mirror(File from, File to) throws Exception {
        for (File f : to.listFiles()) {
            if (f.isFile()) f.delete();
        }
        for (File f : from.listFiles()) {
            if (f.isFile()) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
