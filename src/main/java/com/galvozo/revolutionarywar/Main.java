/*
 * Runs the main menu: it loads stored state when created, starts background tasks and sends each
 * tap to a game, settings, guide, feedback or name screen. onCreate loads settings into
 * AppGlobals, reads alert fields from battlexy.txt into AlertState, reads the player name from
 * username.txt and shows it in the version label. It then starts AlertCheckTask, and
 * HallOfFameSyncTask when GameSettings.sendScores is above 0. The gameStarted flag links startGame
 * to onWindowFocusChanged, so that returning from a game runs one more score sync. onDestroy
 * cancels any unfinished task.
 */
package com.galvozo.revolutionarywar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvozo.revolutionarywar_demo.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main extends Activity implements OnClickListener {
    private Button headlinebutton, playbutton, changelogbutton,
                   hofbutton, guidebutton;
    /**
     * Task references are kept so onDestroy can cancel them if they are still running.
     */
    private AlertCheckTask alertTask;
    private HallOfFameSyncTask scoreTask;
    private TextView tv, verstv, seriestv;
    private ImageView iv, gameicon;
    /**
     * Set to 1 only when startGame launches the game. onWindowFocusChanged resets it to 0 when it
     * runs the score sync.
     */
    private int gameStarted = 0;
    /**
     * Default name used while username.txt is missing. For example, a seed of 123456789 divided by
     * 100 gives "NoName1234567". A readable but empty file makes readLine return null, so the name
     * becomes null instead.
     */
    private String username = "NoName" + currentTimeSeed() / 100;
    private FileResetHelper resetCheck = new FileResetHelper();

    /**
     * Unlike Guidemenu.showText, this passes "extraTime" as "0" explicitly. Anyview parses it, so
     * the message closes after the minimum display time only.
     */
    private void showMessage(String msg) {
        if (msg != null && msg.length() > 0) {
            Intent i = new Intent(Main.this, Anyview.class);
            i.putExtra("iiString", msg);
            i.putExtra("extraTime", "0");
            startActivity(i);
        }
    }

    /**
     * verstv must already be looked up in onCreate before this runs, or setText throws.
     */
    private void updateVersionLabel() {
        // Any name still containing "NoName", or none at all, counts as unset and gets the
        // "(tap to change)" hint.
        if (username == null || username.contains("NoName")) {
            verstv.setText("v5.6.0.0    @" + username + "   (tap to change)");
        } else {
            verstv.setText("v5.6.0.0           @" + username);
        }
    }

    private void startGame() {
        // Names that are null, empty or one character long send the player to the name screen
        // instead of the game. A null name is replaced by the placeholder "username".
        if (username == null || username.length() <= 1) {
            openUsernameScreen(username != null ? username : "username");
            return;
        }

        // The flag is set just before the game activity starts, so the next gain of window focus
        // on this screen triggers the score sync.
        gameStarted = 1;
        startActivity(new Intent(Main.this, Game.class));
    }

    /**
     * Repeatedly subtracting one billion keeps millis modulo 1000000000 for any positive clock
     * value. For example, 5123456789 becomes 123456789. The result is at most 999999999, so the
     * int cast cannot overflow.
     */
    private int currentTimeSeed() {
        long millis = System.currentTimeMillis();

        // Keep only the last nine digits of the millisecond clock
        while (millis > 999999999) {
            millis -= 1000000000;
        }

        return (int) millis;
    }

    /**
     * Reads the first line of battlexy.txt, a '|'-separated record. Depending on the version in
     * column 1, it fills AlertState.alertVersion, alertStatus and alertText. A missing file throws
     * FileNotFoundException, an IOException, and leaves AlertState unchanged.
     */
    private void loadBattleData() {
        FileInputStream fis = null;

        try {
            fis = openFileInput("battlexy.txt");

            if (fis != null) {
                InputStreamReader isr = new InputStreamReader(fis);
                // Only the first line is read; the large buffer size does not change the result.
                BufferedReader reader = new BufferedReader(isr, 40000);
                int offset = 0;

                String inputString = reader.readLine();

                // An empty file ends the method here; the finally block still closes the stream.
                if (inputString == null) {
                    return;
                }

                // Empty columns become "0" so Integer.parseInt accepts them. replace does not
                // rescan its own output, so a second pass turns "|0||" from "|||" into "|0|0|".
                inputString = inputString.replace("||", "|0|").replace("||", "|0|");

                // Column 1
                offset = inputString.indexOf("|", 0);

                // A line without any pipe is not parsed at all.
                if (offset > -1) {
                    // Lines containing '<' or '½' are rejected before any field is parsed, so
                    // AlertState keeps its earlier values.
                    if ((inputString.contains("<")) || (inputString.contains("½"))) {
                        return;
                    }

                    // The text before the first pipe must be a decimal integer. Otherwise
                    // Integer.parseInt throws NumberFormatException, which this method does not
                    // catch.
                    int version = Integer.parseInt(inputString.substring(0, offset));

                    if (version == 1010) {
                        // Layout 1010: offset sits on the pipe after column 1, and these five
                        // calls move it to the pipe after column 6, so the next character begins
                        // column 7.
                        offset = inputString.indexOf("|", offset + 1);
                        offset = inputString.indexOf("|", offset + 1);
                        offset = inputString.indexOf("|", offset + 1);
                        offset = inputString.indexOf("|", offset + 1);
                        offset = inputString.indexOf("|", offset + 1);
                        final int alertVersionStart = offset + 1;
                        offset = inputString.indexOf("|", alertVersionStart);

                        // Column 7
                        if (offset > 0) {
                            AlertState.alertVersion = Integer.parseInt(inputString.substring(alertVersionStart, offset));
                        }

                        // offset now points one past the pipe that ends column 7, which is the
                        // start of column 8.
                        offset = offset + 1;
                        final int alertStatusStart = offset;
                        offset = inputString.indexOf("|", offset);
                        // Column 8

                        if (offset > 0) {
                            AlertState.alertStatus = Integer.parseInt(inputString.substring(alertStatusStart, offset));
                        }

                        offset = offset + 1;
                        // offset starts at column 9. The innermost indexOf finds the pipe after
                        // column 9, and each of the twelve outer calls, after a +1, finds the next
                        // one: thirteen pipes in all, ending with the one after column 21. The
                        // final +1 points at column 22. Columns 9 to 21 are skipped without being
                        // read.
                        final int alertTextStart = inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|",
                                inputString.indexOf("|", offset) + 1) + 1) + 1) + 1) + 1) + 1) + 1) + 1) + 1) + 1) + 1) + 1) + 1;
                        offset = inputString.indexOf("|", alertTextStart);

                        // Column 22
                        if (offset > 0) {
                            AlertState.alertText = inputString.substring(alertTextStart, offset);
                        }

                        return;
                    }

                    // Only layouts 1010 and 2280 are parsed; a line with any other version leaves
                    // AlertState as it was.
                    if (version != 2280) {
                        return;
                    }

                    // Layout 2280: columns 2, 3 and 4 hold alertVersion, alertStatus and alertText,
                    // in that order.
                    offset = offset + 1;
                    final int alertVersionStart = offset;
                    offset = inputString.indexOf("|", offset);

                    // Column 2
                    if (offset > 0) {
                        AlertState.alertVersion = Integer.parseInt(inputString.substring(alertVersionStart, offset));
                    }

                    offset = offset + 1;
                    final int alertStatusStart = offset;
                    offset = inputString.indexOf("|", offset);

                    // Column 3
                    if (offset > 0) {
                        AlertState.alertStatus = Integer.parseInt(inputString.substring(alertStatusStart, offset));
                    }

                    offset = offset + 1;
                    final int alertTextStart = offset;
                    offset = inputString.indexOf("|", offset);

                    // Column 4
                    if (offset <= 0) {
                        // Without a closing pipe after column 4, alertText is kept, though
                        // alertVersion and alertStatus may already have been updated.
                        return;
                    }

                    // Column 4 is copied as raw text: any "0" that the earlier empty-column
                    // replacement put there is kept as "0".
                    AlertState.alertText = inputString.substring(alertTextStart, offset);
                }
            }
        } catch (IOException e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                }
            }
        } finally {
            // The finally block closes the stream on every exit, including the early returns
            // above.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Replaces username with the first line of username.txt. If the file is missing, the current
     * value stays. If the file is empty, username becomes null, which startGame treats as unset.
     */
    private void loadUsername() {
        FileInputStream fis = null;

        try {
            fis = openFileInput("username.txt");

            if (fis != null) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader reader = new BufferedReader(isr, 4000);

                username = reader.readLine();
            }
        } catch (IOException e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                }
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void refreshVersionLabel() {
        updateVersionLabel();
    }

    /**
     * Builds a plain-text ACTION_SEND intent with recipient, subject and a prefilled body for the
     * user to edit. If no app accepts it, a notice is shown through Anyview instead.
     */
    private void sendFeedback() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Feedback: American Revolutionary War");
            i.putExtra(Intent.EXTRA_TEXT,
                "Hi," +
                "\n\nWrite your comments here.\n\n\n\n" +
                "Thank you for taking the time to help to improve this strategy game series! If you're new to the series please consider taking a look at the FAQ and GUIDE, I receive hundreds of messages each day so there is a decent chance that most common topics have already been covered over the years." +
                "\n\n" +
                "v5600" );
            // FLAG_ACTIVITY_NEW_TASK makes the mail app open in its own task rather than on top of
            // this menu.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (android.content.ActivityNotFoundException ex) {
            showMessage("EMAIL" + "\n\n" + "There are no email clients installed on your device.");
        }
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsView2.class));
    }

    /**
     * Returns the integer before the first pipe on the first line of TUC.txt. For example,
     * "23|..." gives 23. A missing or empty file, a line without a pipe, or a line starting with a
     * pipe (offset 0) all give 0.
     */
    int loadTurnCount() {
        FileInputStream fis = null;
        int readTurnCount = 0, offset;

        try {
            fis = openFileInput("TUC.txt");

            if (fis != null) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader reader = new BufferedReader(isr, 99);

                String inputString = reader.readLine();

                if (inputString != null) {
                    // Column 1
                    offset = inputString.indexOf("|", 0);

                    if (offset > 0) {
                        readTurnCount = Integer.parseInt(inputString.substring(0, offset));
                    }
                }
            }
        } catch (IOException e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                }
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return readTurnCount;
    }

    /**
     * The current name is passed in the "iUN" extra, so the name screen can start from it.
     */
    void openUsernameScreen(String iUN) {
        Intent i = new Intent(Main.this, Username.class);
        i.putExtra("iUN", iUN);
        startActivity(i);
    }

    /**
     * Each view id is tested separately. The headline, series text and message view have this
     * listener too, but no branch matches them, so tapping them does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.main_recentchanges) {
            showMessage("C H A N G E   L O G" +
                "\n\n" +
                "v5.6\n" +
                "+ Revamped movement arrow drawing mechanism\n" +
                "+ Setting: Alter how strongly hexagon grid is drawn on the map\n" +
                "+ Setting: Scattered Units marked with symbols instead of icons (various options)\n" +
                "+ Setting: MAP button can either show full screen map with default city icons or VP is drawn over the city in a circle (covers units in city)\n" +
                "+ Setting: Make support units to be at higher or lower initial selection priority when using NEXT button\n" +
                "+ Setting: Automove (moving several hexagons at once) can focus the map into direction of travel (less need to move map around)\n" +
                "+ Rear area units with multiple MPs might not leave movement arrows to avoid filling the entire map with them\n" +
                "+ Setting: Rounded Display: If turned ON, the game tries to pad the status line text to prevent info being covered by the rounded corner\n" +
                "+ Slightly bigger Status Line at the bottom of the screen (useful on tablets/horizontal-use)\n" +
                "+ Only one Disband action (via long press of REL button) allowed per turn\n" +
                "+ Number of UNDO-actions increased to 50\n" +
                "+ HOF cleared from the oldest scores\n" +
                "\n" +
                "v5.5.6\n" +
                "+ Setting: Draw 'Disband Enabled' text marker to plantations/barracks/armories\n" +
                "+ Setting: Turn AutoMove ON/OFF or alter its effective range (moving the selected unit multiple hexagons after one faraway tap) (UNIT SELECTION segment of Settings)\n" +
                "+ AI: Trying to reduce excessive tactical-task-switching\n" +
                "\n" +
                "v5.5.4\n" +
                "+ Confirmation dialog for disbanding plantation/armory/barracks\n" +
                "+ If disbanding plantation/armory/barrack action is disabled, the number of turns it remains disabled is shown in the button itself and in War Status, plus separate pop-up is shown when disband action is available again\n" +
                "+ Simplified Shield-styled city icons\n" +
                "\n" +
                "v5.5.2\n" +
                "+ Campaign: Tweaking landing frequency and number of disembarking units\n" +
                "+ AI: More comprehensive situation assessment before attacking over rivers\n" +
                "+ Renamed 'abandon' plantation etc to 'disband' plantation\n" +
                "\n" +
                "v5.5\n" +
                "+ Militia unit will lose combat effectiveness as it travels: moving 10 hexagons = 90 percent effective, 30 hexagons = 70 perfect effectiveness\n" +
                "+ Disband action will release the unit's HPs as either militia or infantry replacements and there will be less resources made available\n" +
                "+ Settings: Roughly double the number of units involved in British/French/Native/Royalist landings/raids/uprisings\n" +
                "+ Setting: Randomly and secretly make X units from each side both a hero unit and a coward unit. Those units get either a 0-50% combat bonus or penalty, respectively. Default ZERO.\n" +
                "+ AI: slightly higher priority for defending and attacking cities vs focusing on enemy units\n" +
                "+ Assigning replacements (+1 HP) to a unit is a bit easier (3 adjacent enemy hexagons allowed, but the severity of enemy-blocks-replacements depends on the Difficulty Level\n" +
                "+ Easier to automatically move multiple hexagons at once (select rear area unit, tap 2-6 hexagons away)\n" +
                "+ When MP/HP resource selected, eligible units will have yellow edges (take II)\n" +
                "+ Fix: Event-text showed incorrect location for a new plantation\n" +
                "+ Added arrows to native NATO symbols to help distinguish them\n" +
                "+ HOF cleared from the oldest scores\n" +
                "\n" +
                "\n" +
                "CAMPAIGN NOTES" +
                "\n\n" +
                "+ American side receives some resources at the start, some of those resources are set, some random." +
                "\n\n" +
                "+ Keeping the income (gold from plantations) as high as possible will have a big effect in long term: 2 pieces of gold more per 50 turns means extra 100 pieces of gold at your disposal." +
                "\n\n" +
                "+ Some slightly incorrect military-history terms (like Fort for minor dugouts) are used simply because they are short (map won't be flooded with long text tags) and these terms are known to even non-native English speakers." +
                "\n\n" +
                "+ For more generic answers about this strategy game series please check out FAQ (Frequently Asked Questions) from the Guide menu (FAQ opens up a website link, which includes a ton of answers and questions I have received over the years - like 100,000 characters worth).\n" +
                "\n" +
                "Please keep the games updated! New versions add features, fix issues, optimize the game engine, balance out campaigns, and clear the Hall of Fame from the ancient scores reached under totally different settings and environments. We developers do not work hard to push out updates to annoy people. And since I actually know what I'm doing, my games are tiny, only 1 MB in size (that includes all graphics, etc.). In addition, it helps me a lot if we're all talking about the same version; it's not the best use of my time to react to remarks about a version that was out two years ago. Do yourself a favor and switch on Auto-update apps' from the settings of the Play Store app." +
                "\n\n" +
                "\n" +
                "BUG REPORTS" +
                "\n\n" +
                "Since this strategy game series is supporting closer to 20,000 different Android devices and there are plenty of settings and countless different strategies to play this campaign, it is impossible for me to spend 99 years before every update playing through every single possible combination of style, event, tactic, setting, variation, and device to test them, so don't hesitate to send me a to-the-point email if you spot something that is off—just punch my face to send a message. ;-)" +
                "\n\n" +
                "Thank you for your support. :-)" );
        }

        if (v.getId() == R.id.main_play) {
            startGame();
        }

        if (v.getId() == R.id.main_developer) {
            sendFeedback();
        }

        // Ask new name
        if (v.getId() == R.id.main_version) {
            // Tapping the version label opens the name screen. The new name appears when focus
            // returns, because onWindowFocusChanged reloads it.
            openUsernameScreen(username);
        }

        // Settings
        if (v.getId() == R.id.main_logo) {
            openSettings();
        }

        // HALL OF FAME
        if (v.getId() == R.id.main_hof_button) {
            // Hall of fame menu
            try {
                // Opens the Hall of Fame page in an external viewer. If no app can show it, the
                // tap does nothing.
                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                    .parse("https://www.strategy-games.example/HOF/hof.php?GI=YOUR_GAME_ID")));
            } catch (android.content.ActivityNotFoundException ex) {
            }
        }

        // GUIDE
        if (v.getId() == R.id.main_guide) {
            startActivity(new Intent(this, Guidemenu.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before setContentView, which
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        changelogbutton = (Button) findViewById(R.id.main_recentchanges);
        changelogbutton.setOnClickListener(this);
        playbutton = (Button) findViewById(R.id.main_play);
        playbutton.setOnClickListener(this);
        headlinebutton = (Button) findViewById(R.id.main_headline);
        headlinebutton.setOnClickListener(this);
        headlinebutton.setText("A M E R I C A N\n\n" + "REVOLUTIONARY WAR" + "\n");
        hofbutton = (Button) findViewById(R.id.main_hof_button);
        hofbutton.setOnClickListener(this);
        guidebutton = (Button) findViewById(R.id.main_guide);
        guidebutton.setOnClickListener(this);
        seriestv = (TextView) findViewById(R.id.main_series);
        seriestv.setOnClickListener(this);
        iv = (ImageView) findViewById(R.id.main_developer);
        iv.setOnClickListener(this);
        gameicon = (ImageView) findViewById(R.id.main_logo);
        gameicon.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.main_msg);
        tv.setOnClickListener(this);
        tv.setVerticalScrollBarEnabled(false);
        tv.setHorizontalScrollBarEnabled(false);
        // verstv is looked up here, before refreshVersionLabel below uses it.
        verstv = (TextView) findViewById(R.id.main_version);
        verstv.setOnClickListener(this);

        AppGlobals.patternCount = AppGlobals.storage.loadSettings(this);
        // battlexy.txt is read before the alert task starts, so AlertState already holds the
        // stored fields when it runs.
        loadBattleData();
        // Loading the name before refreshVersionLabel makes the label show the stored name rather
        // than the generated "NoName" default.
        loadUsername();
        refreshVersionLabel();

        // The alert check runs on every creation. The score sync runs only when
        // GameSettings.sendScores is above 0.
        alertTask = new AlertCheckTask();
        alertTask.execute(Main.this);

        if (GameSettings.sendScores > 0) {
            scoreTask = new HallOfFameSyncTask();
            scoreTask.execute(Main.this);
        }

        // When the helper reports the flag file for an in-progress load, a warning is shown
        // through Anyview. The PLAY button and the name screen stay available afterwards.
        if (resetCheck.checkLoadFlag(Main.this, "loadgameinprogress.txt")) {
            showMessage("WARNING"
                + "\n\n" +
                "There seems to have been an issue loading the saved game data."
                + "\n\n" +
                "You can try again by hitting the PLAY button, or you can change the username to 'forcenewgame' to bypass loading the current ongoing saved game and force the app to start a new game (the current ongoing saved game will be permanently lost). If you force a new game, remember to change the username back to normal or you'll just keep bypassing the saved game." + "\n\nIf there is a clear obvious issue with the app I will see the flood of crash report and roll out an fix within 24 hours. But if the issue only affects one device and the data is messed up for one reason of another (bad storage, apps running on the background stealing too much of the processing power at the crucial moment, etc), there really isn't much I can do." );
        }

        // More than 18 turns (19 or more) shows the list of other games. 18 or fewer, including 0
        // from a missing file, shows the series description.
        if (loadTurnCount() > 18) {
            seriestv.setText("Three latest games by Riley Stone"  + "\n" + ":: The Union 1861 (American Civil War) ::" + "\n" + ":: Poland: Between Germany and USSR ::" + "\n" + ":: Axis Endgame in Tunisia ::");
        } else {
            seriestv.setText("This campaign is part of the strategy game series developed by Riley Stone since 2011"  + " :: " + "For the wargamers by a wargamer");
        }
    }

    @Override
    protected void onDestroy() {
        // Tasks that are still pending or running are cancelled so they do not keep working after
        // the activity is gone. cancel(true) also asks to interrupt the worker thread.
        if (scoreTask != null && scoreTask.getStatus() != AsyncTask.Status.FINISHED) {
            scoreTask.cancel(true);
        }

        if (alertTask != null && alertTask.getStatus() != AsyncTask.Status.FINISHED) {
            alertTask.cancel(true);
        }

        super.onDestroy();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus returns after every other screen opened from here is closed, such as Anyview, the
        // name screen or the game. The sync, however, only runs when gameStarted shows a game was
        // launched.
        if (hasFocus) {
            if (gameStarted == 1) {
                // The flag is cleared before the sync starts, so one launched game causes at most
                // one extra sync.
                gameStarted = 0;

                if (GameSettings.sendScores > 0) {
                    scoreTask = new HallOfFameSyncTask();
                    scoreTask.execute(Main.this);
                }
            }

            // Refresh username always
            loadUsername();
            refreshVersionLabel();
        }

        super.onWindowFocusChanged(hasFocus);
    }
}
