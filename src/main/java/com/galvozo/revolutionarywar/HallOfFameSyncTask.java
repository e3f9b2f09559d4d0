/*
 * Uploads hall-of-fame entries stored on the device to the game server and remembers which uploads
 * succeeded. When online, doInBackground loads hof.txt into parallel arrays, one slot per line. It
 * sends each entry that has a positive player id and is not yet marked uploaded as one transformed
 * query parameter. It marks the entry uploaded when the reply's first line contains "ok". If
 * anything was marked, it clears and rewrites the file from the arrays. The arrays are filled by
 * the constructor, then the loader, and are then read by the upload loop and the saver, so loading
 * must come first.
 */
package com.galvozo.revolutionarywar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

class HallOfFameSyncTask extends AsyncTask<Context, Void, Void> {

    /**
     * Only the first 700 lines of the file are kept; later lines are read and dropped.
     */
    private final int capacity = 700;
    /**
     * Entries whose points fall below this value are left out when the file is rewritten.
     */
    private final int scoreThreshold = 5479;

    /**
     * The parallel arrays are indexed by the line's position in the file, so slot i of each array
     * describes line i.
     */
    private int[] playerIds = new int[capacity];
    private int[] scores = new int[capacity];
    private int[] turns = new int[capacity];
    private int[] kills = new int[capacity];
    private int[] uploaded = new int[capacity];
    private int[] points = new int[capacity];
    private int[] bonuses = new int[capacity];
    private int[] extras = new int[capacity];

    private String[] codes = new String[capacity];
    /**
     * Holds the raw line after loading, then the parsed name once a record of type 1003 is parsed.
     */
    private String[] playerNames = new String[capacity];
    /**
     * Marks the slots filled from the file. Other slots keep the constructor's defaults and are
     * never parsed.
     */
    private boolean[] loaded = new boolean[capacity];

    private String lastLine;
    private FileResetHelper store = new FileResetHelper();
    /**
     * Set once any upload is acknowledged; it is what triggers the rewrite of the file.
     */
    private boolean changed = false;

    private boolean isOnline(Context ctx) {
        ConnectivityManager conMng = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMng != null) {
            try {
                return conMng.getActiveNetworkInfo() != null
                    && conMng.getActiveNetworkInfo().isAvailable()
                    && conMng.getActiveNetworkInfo().isConnected();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Reads in two passes: first every line into playerNames, then each loaded line is split on
     * "|" into the numeric arrays.
     */
    private void loadHallOfFame(Context ctx) {
        FileInputStream fis = null;
        try {
            fis = ctx.openFileInput("hof.txt");
            if (fis != null) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader buffer = new BufferedReader(isr, 120000);
                int lineCount = 0;
                while ((lastLine = buffer.readLine()) != null) {
                    if (lineCount < capacity) {
                        playerNames[lineCount] = lastLine;
                        loaded[lineCount] = true;
                        lineCount++;
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The format matches saveHallOfFame. For example,
        // "|1003|42|500|12|0|3|0|6000|2|1|1|ab|Bob|" gives id 42, score 500, turns 12, kills 3,
        // uploaded 0, points 6000, bonuses 2, extras 1, code "ab" and name "Bob".
        int recordType = -1;
        for (int i = 0; i < capacity; i++) {
            if (!loaded[i]) continue;
            // The line starts with "|", so the first field, the record type, begins at index 1.
            int key = playerNames[i].indexOf("|", 0);
            int startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > startkey - 1 && startkey < playerNames[i].length()) {
                recordType = Integer.parseInt(playerNames[i].substring(startkey, key));
            }
            // Lines of any other type keep id 0, so they are neither uploaded nor written back on
            // a rewrite.
            if (recordType != 1003) continue;
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) playerIds[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) scores[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) turns[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            // Skips the field after turns, which the saver always writes as 0.
            startkey = playerNames[i].indexOf("|", startkey) + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) kills[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) uploaded[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) points[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) bonuses[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) extras[i] = Integer.parseInt(playerNames[i].substring(startkey, key));
            startkey = key + 1;
            // Skips the field after extras, which the saver always writes as 1.
            startkey = playerNames[i].indexOf("|", startkey) + 1;
            key = playerNames[i].indexOf("|", startkey);
            if (key > 0) codes[i] = playerNames[i].substring(startkey, key);
            startkey = key + 1;
            key = playerNames[i].indexOf("|", startkey);
            // Replaces the raw line with just the name field.
            if (key > 0) playerNames[i] = playerNames[i].substring(startkey, key);
        }
    }

    /**
     * openFileOutput in MODE_PRIVATE replaces the old content. Each record ends in "\n" so the
     * loader reads it back as one line.
     */
    private void saveHallOfFame(Context ctx) {
        OutputStreamWriter osw = null;
        try {
            osw = new OutputStreamWriter(ctx.openFileOutput("hof.txt", Context.MODE_PRIVATE));
            StringBuilder hof = new StringBuilder();
            for (int i = 0; i < capacity; i++) {
                // Drops entries with no id or too few points, whatever their upload state.
                if (playerIds[i] <= 0 || points[i] < scoreThreshold) continue;
                // Raises turns below 10 to 10, in the array as well as in the output.
                if (turns[i] < 10) turns[i] = 10;
                hof.append("|1003|" + playerIds[i] + "|" + scores[i] + "|" + turns[i] + "|0|" + kills[i] + "|" + uploaded[i] + "|"
                    + points[i] + "|" + bonuses[i] + "|" + extras[i] + "|1|" + codes[i] + "|" + playerNames[i] + "|\n");
            }
            osw.write(hof.toString());
        } catch (IOException ignored) {
        } finally {
            if (osw != null) {
                try {
                    osw.flush();
                    osw.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // Reverses the alphabet and digit order and swaps letter case; other characters pass through.
    String encryptParam(String plainText) {
        // Works one character at a time, so "Ab9-" becomes "zY0-", and running it twice gives back
        // the input. URL escapes in the name change too: "%20" becomes "%79".
        StringBuilder ciphertext = new StringBuilder();
        String c = "";
        int p = 0;
        while (p < plainText.length()) {
            c = plainText.substring(p, p + 1);
            switch (c) {
                case "A": c = "z"; break;
                case "B": c = "y"; break;
                case "C": c = "x"; break;
                case "D": c = "w"; break;
                case "E": c = "v"; break;
                case "F": c = "u"; break;
                case "G": c = "t"; break;
                case "H": c = "s"; break;
                case "I": c = "r"; break;
                case "J": c = "q"; break;
                case "K": c = "p"; break;
                case "L": c = "o"; break;
                case "M": c = "n"; break;
                case "N": c = "m"; break;
                case "O": c = "l"; break;
                case "P": c = "k"; break;
                case "Q": c = "j"; break;
                case "R": c = "i"; break;
                case "S": c = "h"; break;
                case "T": c = "g"; break;
                case "U": c = "f"; break;
                case "V": c = "e"; break;
                case "W": c = "d"; break;
                case "X": c = "c"; break;
                case "Y": c = "b"; break;
                case "Z": c = "a"; break;
                case "a": c = "Z"; break;
                case "b": c = "Y"; break;
                case "c": c = "X"; break;
                case "d": c = "W"; break;
                case "e": c = "V"; break;
                case "f": c = "U"; break;
                case "g": c = "T"; break;
                case "h": c = "S"; break;
                case "i": c = "R"; break;
                case "j": c = "Q"; break;
                case "k": c = "P"; break;
                case "l": c = "O"; break;
                case "m": c = "N"; break;
                case "n": c = "M"; break;
                case "o": c = "L"; break;
                case "p": c = "K"; break;
                case "q": c = "J"; break;
                case "r": c = "I"; break;
                case "s": c = "H"; break;
                case "t": c = "G"; break;
                case "u": c = "F"; break;
                case "v": c = "E"; break;
                case "w": c = "D"; break;
                case "x": c = "C"; break;
                case "y": c = "B"; break;
                case "z": c = "A"; break;
                case "9": c = "0"; break;
                case "8": c = "1"; break;
                case "7": c = "2"; break;
                case "6": c = "3"; break;
                case "5": c = "4"; break;
                case "4": c = "5"; break;
                case "3": c = "6"; break;
                case "2": c = "7"; break;
                case "1": c = "8"; break;
                case "0": c = "9"; break;
            }
            ciphertext.append(c);
            p++;
        }
        return ciphertext.toString();
    }

    /**
     * Adds zeros on the left up to 10 characters, so 42 becomes "0000000042". Ten passes are
     * enough because every number prints at least one character, and longer numbers are left as
     * they are.
     */
    String padTo10(long number) {
        String result = "" + number;
        for (int i = 0; i < 10; i++) {
            if (result.length() < 10) result = "0" + result;
        }
        return result;
    }

    /**
     * Nothing is loaded or sent while offline, and the file is only touched when at least one
     * upload succeeded.
     */
    @Override
    protected Void doInBackground(Context... params) {
        if (!isOnline(params[0])) return null;
        URL url;
        BufferedReader reader_url = null;
        loadHallOfFame(params[0]);
        for (int i = 0; i < capacity; i++) {
            if (playerIds[i] > 0 && uploaded[i] == 0) {
                try {
                    // Only the name is URL-encoded; the code field goes into the parameter as it
                    // is.
                    String playerName = URLEncoder.encode(playerNames[i], "utf-8");
                    // The parameter is nine 10-digit blocks, then the code and the name, all
                    // passed through encryptParam. With score 500 and id 42, the first block is
                    // ((542 % 101) + 1) * 1000 + 18 = 38018, written as "0000038018".
                    url = new URL(AppGlobals.gameServer + "/HOF/hof_update.php?Encryption=" + encryptParam(padTo10(((scores[i] + playerIds[i]) % 101 + 1) * 1000 + 18)
                        + padTo10(scores[i])
                        + padTo10(playerIds[i])
                        + padTo10(turns[i])
                        + padTo10(kills[i])
                        + padTo10(extras[i])
                        + padTo10(bonuses[i])
                        + padTo10(points[i])
                        + padTo10(1234567890L)
                        + codes[i] + playerName));
                    reader_url = new BufferedReader(new InputStreamReader(url.openStream()), 60000);
                    // An empty reply makes readLine return null, and the resulting exception is
                    // caught, so the entry stays not uploaded and is tried again next run.
                    if (reader_url.readLine().contains("ok")) {
                        uploaded[i] = 1;
                        changed = true;
                    }
                    reader_url.close();
                } catch (Exception ignored) {
                } finally {
                    if (reader_url != null) {
                        try {
                            reader_url.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        if (changed) {
            // Clears the file before saveHallOfFame writes the merged state.
            store.resetFile(params[0], "hof.txt");
        }
        if (changed) {
            saveHallOfFame(params[0]);
        }
        return null;
    }

    /**
     * Gives every slot id 0 and "---" strings, so slots with no file line are skipped by both the
     * upload and the save.
     */
    HallOfFameSyncTask() {
        for (int i = 0; i < capacity; i++) {
            playerIds[i] = 0;
            scores[i] = 0;
            turns[i] = 0;
            kills[i] = 0;
            uploaded[i] = 0;
            points[i] = 0;
            bonuses[i] = 0;
            extras[i] = 0;
            codes[i] = "---";
            playerNames[i] = "---";
            loaded[i] = false;
        }
    }
}
