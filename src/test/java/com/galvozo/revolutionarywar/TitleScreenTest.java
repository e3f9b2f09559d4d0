/*
 * Checks the title screen's behaviour that depends on files: where PLAY leads, depending on
 * username.txt; the name's round trip through the Username screen; the warning raised by the
 * loadgameinprogress.txt flag; the series line chosen from TUC.txt; and the three guide pages
 * opened from Guidemenu.
 */
package com.galvozo.revolutionarywar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.galvozo.revolutionarywar_demo.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The title screen's own screens and files (issue: Username, the guide pages, the game, FileResetHelper). */
public class TitleScreenTest extends AppTestBase {

    @Test
    public void playStartsTheGameOrAsksForAName() throws Exception {
        // Without username.txt, PLAY opens the game. With the file, even an empty one, PLAY opens
        // Username, filled with the file's first line or with "username" when there is none.
        tap(startApp(), R.id.main_play);
        follow(Game.class);

        writeFile("username.txt", "W\n");
        tap(startApp(), R.id.main_play);
        assertEquals("W", text(follow(Username.class), R.id.username_name));

        writeFile("username.txt", "");
        tap(startApp(), R.id.main_play);
        assertEquals("username", text(follow(Username.class), R.id.username_name));
    }

    @Test
    public void savedUsernameIsTheFirstLineOfTheFileAndShowsOnTheTitleScreen() throws Exception {
        ActivityController<Main> title = Robolectric.buildActivity(Main.class).setup();
        tap(title.get(), R.id.main_version);
        Username screen = follow(Username.class);
        String name = text(screen, R.id.username_name);
        // On a fresh start, the generated NoName name is both what Username receives and what the
        // title line shows after @ followed by a space.
        assertTrue(name.startsWith("NoName") && text(title.get(), R.id.main_version).contains("@" + name + " "));
        ((EditText) screen.findViewById(R.id.username_name)).setText("Washington");
        // SAVE finishes the screen and leaves only the typed name and a newline in the file.
        tap(screen, R.id.username_save);
        assertTrue(screen.isFinishing());
        assertEquals("Washington\n", readFile("username.txt"));

        // The title screen shows the new name only after its window regains focus. The line then
        // drops the change hint and pads with spaces instead.
        title.windowFocusChanged(true);
        assertEquals("v5.6.0.0           @Washington", text(title.get(), R.id.main_version));
    }

    @Test
    public void interruptedLoadIsWarnedOfOnlyWhenFlagged() throws Exception {
        // An empty flag file starts no screen, while one with content opens the warning page at
        // start.
        writeFile("loadgameinprogress.txt", "");
        startApp();
        assertNull(started());

        writeFile("loadgameinprogress.txt", "1");
        startApp();
        assertTrue(text(follow(Anyview.class), R.id.anyview_text).startsWith("WARNING\n\nThere seems to have been an issue loading"));
    }

    @Test
    public void seriesLineFollowsTheTurnCount() throws Exception {
        // A turn count of 18 keeps the series line, and 19 switches it to the list of latest
        // games.
        writeFile("TUC.txt", "18|");
        assertTrue(text(startApp(), R.id.main_series).startsWith("This campaign is part of"));
        writeFile("TUC.txt", "19|");
        assertTrue(text(startApp(), R.id.main_series).startsWith("Three latest games by Riley Stone\n"));
    }

    @Test
    public void guidePagesOpenWithTheirText() {
        // Each guide button starts its own page class, whose text begins with its heading and a
        // blank line.
        Guidemenu guide = open(Guidemenu.class, new Intent(app, Guidemenu.class));
        tap(guide, R.id.guide_text_button);
        assertTrue(text(follow(Guide_concepts.class), R.id.anyview_text).startsWith("GAME CONCEPTS\n\n"));
        tap(guide, R.id.guide_terms_button);
        assertTrue(text(follow(Guide_terms.class), R.id.anyview_text).startsWith("TERMS\n\n"));
        tap(guide, R.id.guide_battletext_button);
        assertTrue(text(follow(Guide_battletext.class), R.id.anyview_text).startsWith("BATTLE TEXT\n\n"));
    }
}
