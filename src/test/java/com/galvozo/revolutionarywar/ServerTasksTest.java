/*
 * Checks the two background exchanges with the local HTTP server that AppTestBase starts. The
 * alert check reads battlexy.txt and may fetch a newer alert. The score sync sends rows of hof.txt
 * and rewrites the file. AppTestBase runs AsyncTask work inside execute, so these tasks finish
 * during startApp. requests picks out what the server recorded by path.
 */
package com.galvozo.revolutionarywar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvozo.revolutionarywar_demo.R;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The alert check and the score sync, against the stand-in of the game's server. */
public class ServerTasksTest extends AppTestBase {
    /**
     * Four rows in the score file's pipe layout. The seventh value is 0 in every row but the
     * second.
     */
    private static final String SCORES =
            "|1003|7|120|33|0|12|0|6000|3|4|1|ABC|Washington|\n"
            + "|1003|8|90|40|0|5|1|5500|2|1|1|XYZ|Greene|\n"
            + "|1003|9|80|12|0|2|0|100|0|0|1|QQQ|Low|\n"
            + "|1003|0|70|20|0|1|0|7000|0|0|1|NNN|Nobody|\n";

    @Test
    public void alertCheckStoresANewAlertAndKeepsTheStoredOne() throws Exception {
        // The stored version 2 is older than the served 3, so the text is fetched. The line is
        // rewritten with version 3, status 0 and the new text, followed by ten columns of 87 where
        // the old line had one.
        writeFile("battlexy.txt", "2280|2|1|Old news|87|");
        serve("alert-version.txt", "3\n");
        serve("alert-text.txt", "New campaign out\n");
        startApp();
        assertEquals("2280|3|0|New campaign out|87|87|87|87|87|87|87|87|87|87|", readFile("battlexy.txt"));

        // After a restart, the stored version 3 equals the served one, so the text is not fetched
        // again and only the first start's request counts.
        newProcess();
        serve("alert-text.txt", "Not fetched\n");
        startApp();
        assertTrue(readFile("battlexy.txt").startsWith("2280|3|0|New campaign out|"));
        assertEquals(1, requests("/versions/alert-text.txt").size());
    }

    @Test
    public void storedAlertIsReadInBothLayoutsAndOtherLinesAreLeft() throws Exception {
        // A no-op executor drops the background task, so only the read of the stored line at start
        // is checked, with nothing from the server changing it.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        writeFile("battlexy.txt", "2280|5|1|Hello|87|");
        startApp();
        assertAlert(5, 1, "Hello");

        // In layout 1010 the version, status and text sit further along the row than in 2280,
        // where they are the second to fourth values.
        writeFile("battlexy.txt", "1010|0|0|0|0|0|6|2|0|0|0|0|0|0|0|0|0|0|0|0|0|Layout ten|87|");
        startApp();
        assertAlert(6, 2, "Layout ten");

        // Neither the markup text nor the unknown layout number replaces the values read from the
        // 1010 row.
        writeFile("battlexy.txt", "2280|9|9|<b>bold</b>|");
        startApp();
        writeFile("battlexy.txt", "3000|9|9|Unknown|");
        startApp();
        assertAlert(6, 2, "Layout ten");

        // Empty version and status columns read as 0, while the text is still taken.
        writeFile("battlexy.txt", "2280|||Empty columns|");
        startApp();
        assertAlert(0, 0, "Empty columns");
    }

    @Test
    public void scoreSyncSendsUnsentScoresAndKeepsThoseAtTheThreshold() throws Exception {
        writeFile("hof.txt", SCORES);
        startApp();
        List<String> sent = requests("/HOF/hof_update.php");
        // Two of the four rows reach the update path, one with exactly this encoded query.
        assertEquals(2, sent.size());
        assertTrue(sent.contains("/HOF/hof_update.php?Encryption=9999909981" + "9999999919" + "9999999990" + "9999999987"
                + "9999999997" + "9999999999" + "9999999999" + "9999999899" + "8765432109" + "jjj" + "oLD"));
        // Afterwards only the first two rows remain, and the first has its seventh value changed
        // from 0 to 1.
        assertEquals("|1003|7|120|33|0|12|1|6000|3|4|1|ABC|Washington|\n"
                + "|1003|8|90|40|0|5|1|5500|2|1|1|XYZ|Greene|\n", readFile("hof.txt"));
    }

    @Test
    public void scoreFileStaysAsItWasWhenNothingIsSent() throws Exception {
        writeFile("hof.txt", SCORES);
        // With the server stopped, no send succeeds, and the file must stay byte for byte as
        // written.
        server.http.stop(0);
        startApp();
        assertEquals(SCORES, readFile("hof.txt"));
    }

    @Test
    public void scoreSyncRunsAtStartAndOnceMoreAfterTheGameWhileSwitchedOn() throws Exception {
        writeFile("hof.txt", SCORES);
        // The controller is kept so the test can drive window focus. Setup alone makes two
        // requests to the HOF path.
        ActivityController<Main> title = Robolectric.buildActivity(Main.class).setup();
        assertEquals(2, requests("/HOF/").size());

        writeFile("hof.txt", "|1003|5|10|20|0|1|0|6000|0|0|1|CCC|Knox|\n");
        // Across the two losses and regains of focus after PLAY, only one more request is made, so
        // the count goes from 2 to 3.
        tap(title.get(), R.id.main_play);
        title.windowFocusChanged(false).windowFocusChanged(true);
        title.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(3, requests("/HOF/").size());

        // Switching sending off and saving with fixCount 1 writes settings.txt, so the next
        // process reads sending as off.
        GameSettings.sendScores = 0;
        AppGlobals.fixCount = 1;
        AppGlobals.storage.saveSettings(app, 143);
        newProcess();
        writeFile("hof.txt", SCORES);
        // That start sends nothing and leaves the file as written.
        startApp();
        assertEquals(3, requests("/HOF/").size());
        assertEquals(SCORES, readFile("hof.txt"));
    }

    private List<String> requests(String path) {
        // Matches by prefix, so the query string is part of what is kept.
        return server.requests.stream().filter(r -> r.startsWith(path)).collect(Collectors.toList());
    }

    private void assertAlert(int version, int status, String text) {
        // These three statics are what the start-time read of battlexy.txt fills.
        assertEquals(version, AlertState.alertVersion);
        assertEquals(status, AlertState.alertStatus);
        assertEquals(text, AlertState.alertText);
    }
}
