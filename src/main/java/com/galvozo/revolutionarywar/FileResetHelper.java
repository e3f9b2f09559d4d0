package com.galvozo.revolutionarywar;

import android.content.Context;

/**
 * The app's private files: clearing one before it is written again, and reading a flag file.
 */
class FileResetHelper {

    void resetFile(Context context, String name) {
        context.deleteFile(name);
    }

    /**
     * A flag is set when its file is there and not empty.
     */
    boolean checkLoadFlag(Context context, String name) {
        return context.getFileStreamPath(name).length() > 0;
    }
}
