package com.galvozo.revolutionarywar;

/**
 * Process-wide state. Like every static field, it starts over when the app's process starts.
 */
class AppGlobals {
    /** Set by the first GameSettings.loadSettings of the process; later loads skip the file. */
    static boolean loaded;
    /** Changes and repairs not yet written: GameSettings.saveSettings writes only while it is 1 or more. */
    static int fixCount;
    /** The value that loadSettings returned, written back by every save. */
    static int patternCount;
    /** The settings store that every screen loads and saves through. */
    static GameSettings storage = new GameSettings();
    /** The game server's address; -DgameServer=http://127.0.0.1:8080 points the app at another. */
    static String gameServer = System.getProperty("gameServer", "https://game-server.example");
}
