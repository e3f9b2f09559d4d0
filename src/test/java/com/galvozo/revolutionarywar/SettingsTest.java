/*
 * Checks that values changed on either settings screen survive a restart, and the load and save
 * rules of GameSettings. loadSettings reads settings.txt once per process, only for layout 1017,
 * and repairs out-of-range values. saveSettings writes only while fixCount is positive and, in
 * these cases, only when some value differs from its default. newProcess resets the statics and
 * keeps the files, which is how a restart is simulated.
 */
package com.galvozo.revolutionarywar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galvozo.revolutionarywar_demo.R;
import org.junit.Test;

/** Both settings screens store through GameSettings (issue: settings are kept). */
public class SettingsTest extends AppTestBase {

    @Test
    public void titleScreenSettingsAreRelabelledAndKeptAtTheNextStart() throws Exception {
        startApp();
        SettingsView2 settings = open(SettingsView2.class, new Intent(app, SettingsView2.class));
        // One tap on each button turns sending off and moves the minimum dialog time to 900 ms,
        // and the labels follow.
        tap(settings, R.id.sendhof);
        tap(settings, R.id.anyviewmintime);
        assertTrue(text(settings, R.id.sendhof).startsWith("+ Send scores to online database:  OFF"));
        assertTrue(text(settings, R.id.anyviewmintime).startsWith("+ Minimum time to show dialogs: 900ms"));

        newProcess();
        startApp();
        settings = open(SettingsView2.class, new Intent(app, SettingsView2.class));
        assertTrue(text(settings, R.id.sendhof).startsWith("+ Send scores to online database:  OFF"));
        assertTrue(text(settings, R.id.anyviewmintime).startsWith("+ Minimum time to show dialogs: 900ms"));

        // The page reads the kept 900 ms, so a tap at 850 ms leaves it open.
        Anyview page = open(Anyview.class, new Intent(app, Anyview.class).putExtra("iiString", "x"));
        waitMillis(850);
        tap(page, R.id.anyview_text);
        assertFalse(page.isFinishing());
    }

    @Test
    public void mapSettingsAreRelabelledAndKeptAtTheNextStart() throws Exception {
        startApp();
        SettingsView settings = open(SettingsView.class, new Intent(app, SettingsView.class));
        // From the defaults, two taps give flag size 3 and one tap gives a Medium grid.
        tap(settings, R.id.flags_size);
        tap(settings, R.id.flags_size);
        tap(settings, R.id.hexagon_grid);
        assertEquals("+ Flag Size: 3", text(settings, R.id.flags_size));
        assertEquals("+ Draw hexagon grid: Medium", text(settings, R.id.hexagon_grid));

        newProcess();
        startApp();
        settings = open(SettingsView.class, new Intent(app, SettingsView.class));
        assertEquals("+ Flag Size: 3", text(settings, R.id.flags_size));
        assertEquals("+ Draw hexagon grid: Medium", text(settings, R.id.hexagon_grid));
    }

    @Test
    public void loadReadsOnlyTheMarkedLayoutOncePerProcessAndRepairsRanges() throws Exception {
        // Without a file, loading returns 143 and counts no repairs.
        assertEquals(143, AppGlobals.storage.loadSettings(app));
        assertEquals(0, AppGlobals.fixCount);

        // redEnemyArea 4 is in range, while scatteredMarker 9 and dialogMinTime 5000 are not.
        GameSettings.redEnemyArea = 4;
        GameSettings.scatteredMarker = 9;
        GameSettings.dialogMinTime = 5000;
        AppGlobals.fixCount = 1;
        AppGlobals.storage.saveSettings(app, 20);

        newProcess();
        assertEquals(56, AppGlobals.storage.loadSettings(app));
        // 4 is kept, 9 becomes 5 and 5000 becomes 800. The repairs count as one fix, so a later
        // save writes the corrected values.
        assertEquals(4, GameSettings.redEnemyArea);
        assertEquals(5, GameSettings.scatteredMarker);
        assertEquals(800, GameSettings.dialogMinTime);
        assertEquals(1, AppGlobals.fixCount);

        // Once the process has loaded, a second load skips the file: it returns the patternCount
        // in memory, 77, and leaves redEnemyArea at 2.
        AppGlobals.patternCount = 77;
        GameSettings.redEnemyArea = 2;
        assertEquals(77, AppGlobals.storage.loadSettings(app));
        assertEquals(2, GameSettings.redEnemyArea);

        // With the layout number 1016, the row is ignored: loading returns 143 and redEnemyArea
        // keeps its default of 5.
        writeFile("settings.txt", readFile("settings.txt").replaceFirst("1017", "1016"));
        newProcess();
        assertEquals(143, AppGlobals.storage.loadSettings(app));
        assertEquals(5, GameSettings.redEnemyArea);

        // A short 1017 row with a non-number still yields its second value, 99, as the pattern
        // count when the app starts.
        writeFile("settings.txt", "1017|99|1|3|x|");
        newProcess();
        startApp();
        assertEquals(99, AppGlobals.patternCount);
    }

    @Test
    public void olderShorterLayoutKeepsTheDefaultsOfTheFieldsItLacks() throws Exception {
        GameSettings.redEnemyArea = 4;
        GameSettings.redFatigueNumber = 1;
        AppGlobals.fixCount = 1;
        AppGlobals.storage.saveSettings(app, 143);
        // Keeps the first 56 pipe-terminated values and drops the rest, which makes an older,
        // shorter row.
        writeFile("settings.txt", readFile("settings.txt").replaceFirst("^((?:[^|]*\\|){56}).*", "$1"));

        newProcess();
        startApp();
        // Values inside the 56 columns are read, cityMarker beyond them keeps its default of 1,
        // and the short row counts as no repair.
        assertEquals(4, GameSettings.redEnemyArea);
        assertEquals(1, GameSettings.redFatigueNumber);
        assertEquals(1, GameSettings.cityMarker);
        assertEquals(0, AppGlobals.fixCount);
    }

    @Test
    public void saveWritesOnlyCountedChangesAwayFromTheDefaults() throws Exception {
        GameSettings.redEnemyArea = 4;
        // fixCount is 0, so nothing is written even though 4 differs from the default.
        AppGlobals.storage.saveSettings(app, 143);
        assertFalse(app.getFileStreamPath("settings.txt").exists());

        GameSettings.redEnemyArea = 5;
        AppGlobals.fixCount = 1;
        // The change is counted, but every value is back at its default, so there is still no
        // file.
        AppGlobals.storage.saveSettings(app, 143);
        assertFalse(app.getFileStreamPath("settings.txt").exists());

        GameSettings.redEnemyArea = 4;
        // A counted change away from the default writes a row that begins with layout 1017 and the
        // pattern count, and then clears fixCount.
        AppGlobals.storage.saveSettings(app, 143);
        assertTrue(readFile("settings.txt").startsWith("1017|143|"));
        assertEquals(0, AppGlobals.fixCount);
    }
}
