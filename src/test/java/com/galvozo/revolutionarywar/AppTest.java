/*
 * Taps through the title screen and the guide menu in Robolectric and checks what each way out
 * produces: the crash reporter set up at start, the change log with its minimum display time, the
 * feedback mail intent and its fallback page, the browser intents, and the settings screen. Each
 * test starts from AppTestBase's fresh process, so dialogMinTime and the other settings hold their
 * defaults.
 */
package com.galvozo.revolutionarywar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galvozo.revolutionarywar_demo.R;
import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.Test;

/** The app's start and the title screen's ways out (issue: build, start and CI). */
public class AppTest extends AppTestBase {

    @Test
    public void appStartsWithCrashReportingAndTheTitleScreen() {
        // The crash reporter has to be the default uncaught-exception handler by the time the app
        // has started, or crashes would not reach it.
        assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals("https://strategy-games.example/bugreport.php", ACRA.getConfig().formUri());
        assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
        assertEquals(4, ACRA.getConfig().customReportContent().length);
        assertTrue(app.getString(ACRA.getConfig().resToastText()).startsWith("Sorry, the game stopped"));

        Main main = startApp();
        assertEquals("A M E R I C A N\n\nREVOLUTIONARY WAR\n", text(main, R.id.main_headline));
        // With no username file, the line shows the version, then @NoName followed by one to seven
        // digits, then the change hint.
        assertTrue(text(main, R.id.main_version).matches("v5\\.6\\.0\\.0    @NoName\\d{1,7}   \\(tap to change\\)"));
        assertTrue(text(main, R.id.main_series).startsWith("This campaign is part of the strategy game series"));
    }

    @Test
    public void changeLogClosesOnlyAfterTheMinimumDisplayTime() {
        tap(startApp(), R.id.main_recentchanges);
        Anyview page = follow(Anyview.class);
        assertTrue(text(page, R.id.anyview_text).startsWith("C H A N G E   L O G\n\nv5.6\n"));
        // A tap before dialogMinTime has passed leaves the page open, and the same tap after
        // dialogMinTime plus 1 ms closes it.
        tap(page, R.id.anyview_text);
        assertFalse(page.isFinishing());
        // Advances the main looper's clock, not real time, so the test does not sleep.
        waitMillis(GameSettings.dialogMinTime + 1);
        tap(page, R.id.anyview_text);
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackHandsAMailToAnotherAppOrSaysThereIsNone() {
        Main main = startApp();
        tap(main, R.id.main_developer);
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback: American Revolutionary War", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("v5600"));

        // From here on, Robolectric makes startActivity throw when no app handles the intent, as
        // on a phone with no mail app, and the app then shows its own page instead.
        shadowOf(app).checkActivities(true);
        tap(main, R.id.main_developer);
        assertEquals("EMAIL\n\nThere are no email clients installed on your device.", text(follow(Anyview.class), R.id.anyview_text));
    }

    @Test
    public void hallOfFameAndGuideEntriesHandTheirPagesOn() {
        tap(startApp(), R.id.main_hof_button);
        assertBrowser("https://www.strategy-games.example/HOF/hof.php?GI=YOUR_GAME_ID");

        Guidemenu guide = open(Guidemenu.class, new Intent(app, Guidemenu.class));
        tap(guide, R.id.guide_faq);
        assertBrowser("https://strategy-games.example/faq.html");
        tap(guide, R.id.guide_log);
        assertBrowser("https://www.strategy-games.example/devlog.html");
        tap(guide, R.id.guide_battlesupport_button);
        assertBrowser("https://strategy-games.example/battlesupport.png");
        tap(guide, R.id.privacypolicy);
        // The privacy policy is an in-app Anyview page, not an intent to a browser.
        assertTrue(text(follow(Anyview.class), R.id.anyview_text).startsWith("PRIVACY POLICY\n\n"));
    }

    @Test
    public void settingsImageOpensTheSettings() {
        tap(startApp(), R.id.main_logo);
        // follow fails unless the last started intent names SettingsView2.
        follow(SettingsView2.class);
    }

    /**
     * The handed-on intent must be a VIEW action whose data string equals the address exactly.
     */
    private void assertBrowser(String address) {
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(address, view.getDataString());
    }
}
