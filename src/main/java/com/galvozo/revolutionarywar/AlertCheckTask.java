/*
 * Checks the game server for a new alert and saves the current alert fields to a private file.
 * When the device is online, it reads a version number from the server and compares it with the
 * one held in the shared static AlertState. On a mismatch it stores the new version, sets the
 * status to 0 and downloads one line of alert text. Each online run then rewrites the file from
 * AlertState. Network and parse errors are swallowed.
 */
package com.galvozo.revolutionarywar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

class AlertCheckTask extends AsyncTask<Context, Void, Void> {

    /**
     * Clears the status file before writeBattleStatus reopens it for writing.
     */
    private final FileResetHelper fileStore = new FileResetHelper();
    /**
     * Holds the downloaded version until it is compared with the stored one.
     */
    private int alertVersion;

    /**
     * Needs an active network that reports both available and connected. A missing manager or any
     * exception gives false, so the caller skips all network work.
     */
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

    private void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void writeBattleStatus(Context ctx) {
        fileStore.resetFile(ctx, "battlexy.txt");
        OutputStreamWriter osw = null;
        try {
            osw = new OutputStreamWriter(ctx.openFileOutput("battlexy.txt", Context.MODE_PRIVATE));
            // The fields are joined with "|" in a fixed order: a constant, the version, the status
            // and the text, then ten constant fields.
            String status = "2280|" + AlertState.alertVersion + "|"; // alert version
            status = status + AlertState.alertStatus + "|"; // warning status
            status = status + AlertState.alertText + "|"; // warning message

            status = status + "87|87|87|87|87|87|87|87|87|87|";
            // Fills an empty field with 0, so an empty alert text turns "…|0||87|…" into
            // "…|0|0|87|…".
            status = status.replace("||", "|0|");
            osw.write(status);
            osw.close();
        } catch (IOException ignored) {
        } finally {
            closeQuietly(osw);
        }
    }

    /**
     * params[0] must be a Context, because an empty array throws here. Always returns null.
     */
    protected Void checkAlerts(Context... params) {
        if (!isOnline(params[0])) return null;
        BufferedReader reader_url = null;
        // A failed or unreadable download keeps the stored version, so the alert is not reset.
        alertVersion = AlertState.alertVersion;
        try {
            reader_url = new BufferedReader(
                new InputStreamReader(new URL(AppGlobals.gameServer + "/versions/alert-version.txt").openStream()), 6);
            // A null line or a non-numeric line throws, and the catch leaves alertVersion at the
            // stored value.
            alertVersion = Integer.parseInt(reader_url.readLine());
            reader_url.close();
        } catch (Exception ignored) {
        } finally {
            closeQuietly(reader_url);
        }
        // The version and status are updated before the text is fetched. A failed text fetch
        // therefore leaves the old text in AlertState.
        if (alertVersion != AlertState.alertVersion) {
            AlertState.alertVersion = alertVersion;
            AlertState.alertStatus = 0;
            try {
                reader_url = new BufferedReader(
                    new InputStreamReader(new URL(AppGlobals.gameServer + "/versions/alert-text.txt").openStream()), 3000);
                AlertState.alertText = reader_url.readLine();
                reader_url.close();
            } catch (Exception ignored) {
            } finally {
                closeQuietly(reader_url);
            }
        }
        // Runs on every online check, even when the version is unchanged.
        writeBattleStatus(params[0]);
        return null;
    }

    @Override
    protected Void doInBackground(Context... params) {
        return checkAlerts(params);
    }
}
