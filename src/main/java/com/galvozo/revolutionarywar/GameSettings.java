/*
 * Keeps the game's option values as static ints shared by the whole program, starts them at the
 * defaults set in the static block, and stores them in the app-private file settings.txt as a
 * single line of '|'-terminated integers. loadSettings is meant to run first. Its body runs only
 * while AppGlobals.loaded is false. It copies fields from that line into the statics in a fixed
 * order, repairs out-of-range values, counts each counted repair in AppGlobals.fixCount and
 * returns patternCount. saveSettings writes the same fields back in the same order. It does so
 * only when fixCount is at least 1 and some setting differs from its default, and it then clears
 * fixCount. The read order and the write order must stay in step, because fields are found by
 * position and never by name.
 */
package com.galvozo.revolutionarywar;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Every setting is a static int, so each GameSettings instance and the rest of the program see one
 * shared set of values. An instance holds only the scratch state of one load or one save: the
 * readers, the current line, the parse offset and the writer.
 */
public class GameSettings {
   /**
    * Each setting below keeps its static default until loadSettings overwrites it with a parsed
    * file value. A field that has no range check in loadSettings keeps whatever integer the file
    * holds.
    */
   public static int selectedUnitSize;
   public static int supportUnitPriority;
   public static int abbreviateLocation;
   public static int automovePredictiveFocus;
   public static int minimapRoads;
   public static int roundedDisplay;
   public static int mpColor;
   public static int hexagonGrid;
   public static int riverCrossingInfo;
   public static int markBattles;
   public static int volumeButtons;
   public static int scatteredMarker;
   public static int vibrateOnMove;
   public static int fatigueLimit;
   public static int historicalNotes;
   public static int cityIcon;
   public static int moveArrows;
   public static int storms;
   public static int seasonShading;
   public static int roadMarker;
   public static int cityMarker;
   public static int whiteHpMarker;
   public static int vibrateInCombat;

   /**
    * Helper whose resetFile is called on settings.txt only after both of saveSettings' gates pass,
    * just before the file is reopened for writing.
    */
   private final FileResetHelper settingsFile = new FileResetHelper();
   public static int unitHistory;
   public static int riverCrossingConfirm;
   /**
    * Stored in the file and read back in, but loadSettings sets it to 0 at the end of every first
    * load, so a stored value never outlasts that call.
    */
   public static int timerMode;
   public static int negativeMpLimit;
   public static int flagSize;
   public static int confirmMoveBack;
   public static int redEnemyArea;
   public static int unitNotes;
   public static int immersiveMode;
   public static int blackCloud;
   public static int battleDialog;
   public static int markerSize;
   public static int mapFontSize;
   public static int markerAlpha;
   public static int terrainTheme;
   public static int firstAid;
   public static int ignoreTapBetweenHexagons;
   public static int specialOrders;
   public static int sideBorder;
   public static int callForSupport;
   public static int gapWidth;
   public static int aiMoveMinimap;
   public static int iconSet;
   public static int skills;
   public static int screenType;
   public static int autoSelectDelay;
   /**
    * Written and read like the others, but no range check covers it, so a parsed value of any size
    * is kept.
    */
   public static int jitterLevel;
   public static int moveUnselectedUnit;
   public static int confirmMoveOver;
   public static int hardwareAcceleration;
   public static int loopNearbyUnits;
   public static int forestSwampHospitalMarkers;
   public static int markRestingDone;
   public static int redFatigueNumber;
   public static int dialogMinTime;
   public static int unitShadow;
   public static int locationText;
   public static int minimapTerrain;
   public static int minimapSize;
   public static int frenchLandings;
   public static int aiMoveDelay;
   public static int victoryPointsBox;
   public static int newSkillPopup;
   public static int allVpsVictory;
   public static int autoUnselect;
   public static int plantationChange;
   public static int backgroundPattern;
   public static int sendScores;
   /**
    * No range check covers difficulty either, so the stored integer is kept exactly as parsed.
    */
   public static int difficulty;
   public static int developerAlerts;
   public static int vibrationLevel;
   public static int heroCowardUnits;
   public static int darkenDamaged;
   public static int doubleLandings;
   public static int decorativeFlags;
   public static int automoveRange;
   public static int quotations;
   public static int drawDisband;
   public static int mostLeastMarkers;
   public static int fullMapVp;
   /**
    * Input chain built by loadSettings: inStream is the opened file, inReader decodes it and
    * bufRead buffers it. Only inStream is closed, in the finally block of loadSettings.
    */
   private BufferedReader bufRead;
   private InputStreamReader inReader;
   private FileInputStream inStream;
   /**
    * The first line of settings.txt and nothing more. Every setting must sit on that one line,
    * because readLine stops at the first line break.
    */
   private String inString;
   /**
    * Holds the parsed first field, which must equal 1017 before any setting is taken from the
    * line.
    */
   private int newValue;
   /**
    * Start index of the next field, always one past the previous '|'. In the guarded part of the
    * parse it only moves forward, through Math.max.
    */
   private int offset;
   /**
    * Writer over the file that openFileOutput returns; saveSettings flushes and closes it in its
    * finally block.
    */
   private OutputStreamWriter outStream;

   static {
      // Defaults used when settings.txt is missing or its first field is not 1017. Many of them
      // match the fallback values in the range checks of loadSettings, but fullMapVp and
      // unitShadow do not.
      selectedUnitSize = 3;
      supportUnitPriority = 1;
      abbreviateLocation = 0;
      automovePredictiveFocus = 0;
      minimapRoads = 0;
      roundedDisplay = 0;
      mpColor = 4;
      hexagonGrid = 2;
      riverCrossingInfo = 1;
      markBattles = 3;
      volumeButtons = 1;
      scatteredMarker = 5;
      vibrateOnMove = 3;
      fatigueLimit = 80;
      historicalNotes = 1;
      cityIcon = 5;
      moveArrows = 0;
      storms = 0;
      seasonShading = 3;
      roadMarker = 1;
      cityMarker = 1;
      whiteHpMarker = 0;
      vibrateInCombat = 0;
      unitHistory = 1;
      riverCrossingConfirm = 1;
      timerMode = 0;
      negativeMpLimit = 1;
      flagSize = 1;
      confirmMoveBack = 1;
      redEnemyArea = 5;
      unitNotes = 1;
      immersiveMode = 1;
      blackCloud = 0;
      battleDialog = 1;
      markerSize = 2;
      mapFontSize = 28;
      // 255 is one of the five exact alpha steps (100, 140, 180, 220, 255) that loadSettings
      // accepts, and it is also the fallback for any other value.
      markerAlpha = 255;
      terrainTheme = 1;
      firstAid = 1;
      ignoreTapBetweenHexagons = 3;
      specialOrders = 1;
      sideBorder = 4;
      callForSupport = 1;
      gapWidth = 5;
      aiMoveMinimap = 1;
      iconSet = 1;
      skills = 3;
      screenType = 2;
      autoSelectDelay = 0;
      jitterLevel = 0;
      moveUnselectedUnit = 0;
      confirmMoveOver = 0;
      hardwareAcceleration = 0;
      loopNearbyUnits = 0;
      // Several settings (forestSwampHospitalMarkers, allVpsVictory, victoryPointsBox,
      // frenchLandings, unitHistory, locationText, aiMoveMinimap, firstAid, specialOrders,
      // callForSupport) are two-state values whose only accepted values are 1 and -123.
      forestSwampHospitalMarkers = -123;
      markRestingDone = 0;
      redFatigueNumber = 0;
      // Sits inside the 600–1400 window that loadSettings enforces; a value outside that window
      // returns to this same 800.
      dialogMinTime = 800;
      unitShadow = 2;
      locationText = 1;
      minimapTerrain = 1;
      minimapSize = 2;
      frenchLandings = 1;
      // No range check covers aiMoveDelay, so any parsed delay, even a negative one, is kept.
      aiMoveDelay = 900;
      victoryPointsBox = 1;
      newSkillPopup = 1;
      allVpsVictory = -123;
      autoUnselect = 1;
      plantationChange = 0;
      // A negative default is valid here because loadSettings never range-checks
      // backgroundPattern. saveSettings compares it with -2.
      backgroundPattern = -2;
      sendScores = 1;
      difficulty = 0;
      developerAlerts = 1;
      vibrationLevel = 3;
      heroCowardUnits = 0;
      darkenDamaged = 3;
      doubleLandings = 1;
      decorativeFlags = 1;
      automoveRange = 5;
      quotations = 1;
      drawDisband = 0;
      mostLeastMarkers = 1;
      fullMapVp = 1;
   }

   /**
    * Runs its body only while AppGlobals.loaded is false. It sets that flag before it opens the
    * file, so a failed or partial read is not retried by later calls. Those later calls skip the
    * file and return AppGlobals.patternCount. On the first call it returns the count parsed from
    * the second field, or 143 when that field was not read, raised to at least 56.
    */
   public int loadSettings(Context context) {
      // 143 is returned when the file is missing, the first line is empty, the marker differs from
      // 1017 or the count fails to parse. Once parsed, the count survives even if a later field
      // throws.
      int patternCount = 143;
      if(!AppGlobals.loaded) {
         AppGlobals.loaded = true;

         try {
            // openFileInput opens from the app's private storage. A missing file throws
            // FileNotFoundException, an IOException, which lands in the catch below and leaves
            // every default in place.
            this.inStream = context.openFileInput("settings.txt");
            if(this.inStream != null) {
               this.inReader = new InputStreamReader(this.inStream);
               // The 4000-character buffer only affects how much is read at once; readLine still
               // returns the whole first line.
               this.bufRead = new BufferedReader(this.inReader, 4000);
               // An empty file makes readLine return null, which skips all parsing; the range
               // checks still run.
               this.inString = this.bufRead.readLine();
               if(this.inString != null) {
                  int e = this.inString.indexOf("|", 0);
                  // The test e > 0 rejects a line with no '|' at all (-1) and a line that starts
                  // with '|' (0), so parseInt never sees an empty marker.
                  if(e > 0) {
                     this.newValue = Integer.parseInt(this.inString.substring(0, e));
                     // Any other marker leaves every setting at its static default, and
                     // patternCount stays 143.
                     if(this.newValue == 1017) {
                        // Example: for a line that begins "1017|143|1|", e is 4 and offset becomes
                        // 5. The next '|' is at 8, so substring(5, 8) gives "143" for
                        // patternCount, and offset then moves to 9 for battleDialog.
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // Every field from here through seasonShading has no guard. Each must be
                        // present and end in '|', in exactly the order saveSettings writes them;
                        // the first missing or non-numeric one ends the read.
                        patternCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // Parsed values go straight into the statics. If a later field throws, the
                        // fields already read keep their file values and all the rest keep their
                        // defaults.
                        battleDialog = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        skills = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        terrainTheme = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        jitterLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // Like most fields before the filler, mapFontSize is not range-checked
                        // below, so any integer stored here is kept.
                        mapFontSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        gapWidth = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        cityIcon = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        moveArrows = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        iconSet = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        darkenDamaged = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // screenType is one of only two fields before the filler that a range
                        // check covers later; terrainTheme is the other.
                        screenType = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        autoUnselect = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        aiMoveDelay = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        newSkillPopup = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        // skip the unused filler field
                        e = this.inString.indexOf("|", this.offset);
                        // The filler's text is never passed to parseInt, so its content does not
                        // matter as long as it ends in '|'. saveSettings always writes 87 there.
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // Only 1 and -123 survive the later check; any other stored number is
                        // repaired to -123.
                        forestSwampHospitalMarkers = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        mpColor = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        confirmMoveBack = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        fatigueLimit = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        backgroundPattern = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        autoSelectDelay = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        quotations = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        minimapSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        riverCrossingInfo = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        loopNearbyUnits = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        historicalNotes = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        decorativeFlags = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // Read here, but checked later against the range 0 through 1, with a
                        // fallback of 1.
                        immersiveMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        aiMoveMinimap = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        ignoreTapBetweenHexagons = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        hardwareAcceleration = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        volumeButtons = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        mostLeastMarkers = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        vibrateOnMove = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        riverCrossingConfirm = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        vibrateInCombat = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        storms = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        sideBorder = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        redEnemyArea = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        unitNotes = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // Parsed here, but timerMode is overwritten with 0 once the checks finish,
                        // so this value has no lasting effect.
                        timerMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        minimapRoads = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        difficulty = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        negativeMpLimit = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        flagSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        vibrationLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        moveUnselectedUnit = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        confirmMoveOver = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        blackCloud = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // markerAlpha is stored as a raw alpha number, not as an index, and the
                        // later check demands an exact match.
                        markerAlpha = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        markerSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        markRestingDone = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // This is the last unguarded field. If it or any earlier field lacks a
                        // closing '|', indexOf returns -1 and substring(offset, -1) throws
                        // StringIndexOutOfBoundsException. That exception is caught as
                        // IndexOutOfBoundsException.
                        seasonShading = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        // From here on, e may be -1 for a line written before these fields
                        // existed; the guards below handle that case.
                        e = this.inString.indexOf("|", this.offset);
                        // From redFatigueNumber on, each field is parsed only when another '|' is
                        // found after offset. Once none is found, offset stays put and the rest
                        // are kept.
                        if(e > 0) {
                           // A field that is present but not numeric, or empty between two '|',
                           // still throws NumberFormatException here and ends the whole read,
                           // guard or not.
                           redFatigueNumber = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        // Example: with no '|' left, e is -1, so Math.max(offset, 0) keeps offset
                        // where it is. The next indexOf again returns -1, so every later guard
                        // fails and those settings keep their defaults. When a field is found at
                        // e, offset moves to e + 1 as in the unguarded part.
                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // roadMarker and cityMarker are read without any later range check.
                           roadMarker = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           cityMarker = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           selectedUnitSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           firstAid = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           specialOrders = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           callForSupport = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // A value outside 600–1400 is reset to 800 below without adding to
                           // fixCount.
                           dialogMinTime = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           abbreviateLocation = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           whiteHpMarker = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // Only -123 and 1 survive the later check; anything else becomes 1.
                           locationText = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           unitHistory = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           minimapTerrain = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           frenchLandings = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // A value outside 0–5 is repaired to 1, not to the static default of 2.
                           unitShadow = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           victoryPointsBox = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           allVpsVictory = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           plantationChange = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           sendScores = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           developerAlerts = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           heroCowardUnits = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           doubleLandings = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           automoveRange = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           drawDisband = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // A value outside 0–3 is repaired to 2, not to the static default of 1.
                           fullMapVp = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // supportUnitPriority and the fields after it are the most recent
                           // additions to the line. An older file that stops earlier leaves them
                           // all at their defaults.
                           supportUnitPriority = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           automovePredictiveFocus = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           roundedDisplay = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           hexagonGrid = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           markBattles = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // scatteredMarker is the last field read. The eight trailing 87 fields
                           // that saveSettings appends after it are never read here.
                           scatteredMarker = Integer.parseInt(this.inString.substring(this.offset, e));
                        }
                     }
                  }
               }
            }
         } catch (IOException | NumberFormatException | IndexOutOfBoundsException ignored) {
         } finally {
            // Runs whether parsing finished, stopped on one of the caught exceptions, or never
            // started. Closing inStream releases the file; the two readers that wrap it are not
            // closed separately.
            if(this.inStream != null) {
               try {
                  this.inStream.close();
               } catch (IOException ignored) {
               }
            }

         }

         // The checks run whether or not the file was read. Every static default passes them, so a
         // missing or rejected file leaves fixCount unchanged here. Each repair sets the fallback
         // value and adds one to AppGlobals.fixCount, which saveSettings needs to be at least 1
         // before it writes.
         if(scatteredMarker < 0 || scatteredMarker > 7) {
            scatteredMarker = 5;
            ++AppGlobals.fixCount;
         }

         // Example: a stored 9 is above 5, so markBattles becomes 3 and fixCount goes up by one.
         if(markBattles < 0 || markBattles > 5) {
            markBattles = 3;
            ++AppGlobals.fixCount;
         }

         if(hexagonGrid < 0 || hexagonGrid > 5) {
            hexagonGrid = 2;
            ++AppGlobals.fixCount;
         }

         if(roundedDisplay < 0 || roundedDisplay > 1) {
            roundedDisplay = 0;
            ++AppGlobals.fixCount;
         }

         if(automovePredictiveFocus < 0 || automovePredictiveFocus > 2) {
            automovePredictiveFocus = 0;
            ++AppGlobals.fixCount;
         }

         // Accepted range is 0 through 3; the fallback of 1 matches the static default.
         if(supportUnitPriority < 0 || supportUnitPriority > 3) {
            supportUnitPriority = 1;
            ++AppGlobals.fixCount;
         }

         // The fallback here is 2, while the static default and the test in saveSettings use 1. A
         // repaired fullMapVp therefore still counts as a changed setting when saving.
         if(fullMapVp < 0 || fullMapVp > 3) {
            fullMapVp = 2;
            ++AppGlobals.fixCount;
         }

         if(drawDisband < 0 || drawDisband > 1) {
            drawDisband = 0;
            ++AppGlobals.fixCount;
         }

         // Accepted range is 0 through 9. A stored 12 becomes 5 and is counted as a repair.
         if(automoveRange < 0 || automoveRange > 9) {
            automoveRange = 5;
            ++AppGlobals.fixCount;
         }

         if(doubleLandings < 1 || doubleLandings > 2) {
            doubleLandings = 1;
            ++AppGlobals.fixCount;
         }

         if(heroCowardUnits < 0 || heroCowardUnits > 3) {
            heroCowardUnits = 0;
            ++AppGlobals.fixCount;
         }

         // sendScores and developerAlerts accept only 0 and 1, and both fall back to 1.
         if(sendScores < 0 || sendScores > 1) {
            sendScores = 1;
            ++AppGlobals.fixCount;
         }

         if(developerAlerts < 0 || developerAlerts > 1) {
            developerAlerts = 1;
            ++AppGlobals.fixCount;
         }

         // Accepted range is -10 through 4, the only check here that allows negatives other than
         // -123 or the -2 lower bound of vibrateInCombat.
         if(plantationChange < -10 || plantationChange > 4) {
            plantationChange = 0;
            ++AppGlobals.fixCount;
         }

         // Only -123 and 1 are accepted. Anything else falls back to -123, unlike victoryPointsBox
         // below, which falls back to 1.
         if(allVpsVictory != -123 && allVpsVictory != 1) {
            allVpsVictory = -123;
            ++AppGlobals.fixCount;
         }

         if(victoryPointsBox != 1 && victoryPointsBox != -123) {
            victoryPointsBox = 1;
            ++AppGlobals.fixCount;
         }

         // Example: a stored 7 becomes 1, which differs from the default of 2. saveSettings then
         // sees unitShadow != 2, and the file is rewritten once fixCount is at least 1.
         if(unitShadow < 0 || unitShadow > 5) {
            unitShadow = 1;
            ++AppGlobals.fixCount;
         }

         // Only 0 and 1 are kept here; the -123 value used by the two-state settings is rejected.
         if(redFatigueNumber != 1 && redFatigueNumber != 0) {
            redFatigueNumber = 0;
            ++AppGlobals.fixCount;
         }

         if(forestSwampHospitalMarkers != 1 && forestSwampHospitalMarkers != -123) {
            forestSwampHospitalMarkers = -123;
            ++AppGlobals.fixCount;
         }

         if(frenchLandings != 1 && frenchLandings != -123) {
            frenchLandings = 1;
            ++AppGlobals.fixCount;
         }

         // Six values pass, 0 through 5; anything else becomes 1.
         if(minimapTerrain != 1 && minimapTerrain != 2 && minimapTerrain != 3 && minimapTerrain != 4 && minimapTerrain != 5 && minimapTerrain != 0) {
            minimapTerrain = 1;
            ++AppGlobals.fixCount;
         }

         if(unitHistory != 1 && unitHistory != -123) {
            unitHistory = 1;
            ++AppGlobals.fixCount;
         }

         // Reset without touching fixCount, so a bad minimapRoads alone never triggers a save.
         // dialogMinTime and abbreviateLocation below behave the same way.
         if(minimapRoads != 0 && minimapRoads != 1) {
            minimapRoads = 0;
         }

         // Range is -2 through 3, so the two negative levels survive; a stored 4 becomes 0.
         if(vibrateInCombat < -2 || vibrateInCombat > 3) {
            vibrateInCombat = 0;
            ++AppGlobals.fixCount;
         }

         if(locationText != -123 && locationText != 1) {
            locationText = 1;
            ++AppGlobals.fixCount;
         }

         if(aiMoveMinimap != 1 && aiMoveMinimap != -123) {
            aiMoveMinimap = 1;
            ++AppGlobals.fixCount;
         }

         if(whiteHpMarker < 0 || whiteHpMarker > 5) {
            whiteHpMarker = 0;
            ++AppGlobals.fixCount;
         }

         // Example: a stored 1500 is above 1400 and quietly reverts to 800.
         if(dialogMinTime < 600 || dialogMinTime > 1400) {
            dialogMinTime = 800;
         }

         if(abbreviateLocation < 0 || abbreviateLocation > 1) {
            abbreviateLocation = 0;
         }

         if(firstAid != -123 && firstAid != 1) {
            firstAid = 1;
            ++AppGlobals.fixCount;
         }

         if(specialOrders != -123 && specialOrders != 1) {
            specialOrders = 1;
            ++AppGlobals.fixCount;
         }

         if(callForSupport != -123 && callForSupport != 1) {
            callForSupport = 1;
            ++AppGlobals.fixCount;
         }

         // Accepted range is 1 through 5, so a stored 0 is repaired to 3.
         if(selectedUnitSize < 1 || selectedUnitSize > 5) {
            selectedUnitSize = 3;
            ++AppGlobals.fixCount;
         }

         if(seasonShading < 0 || seasonShading > 5) {
            seasonShading = 3;
            ++AppGlobals.fixCount;
         }

         if(markRestingDone < 0 || markRestingDone > 1) {
            markRestingDone = 0;
            ++AppGlobals.fixCount;
         }

         // The test needs an exact match. A stored 200 fails even though it lies between two
         // allowed steps, and it becomes 255.
         if(markerAlpha != 100 && markerAlpha != 140 && markerAlpha != 180 && markerAlpha != 220 && markerAlpha != 255) {
            markerAlpha = 255;
            ++AppGlobals.fixCount;
         }

         // Accepted range is 1 through 3. screenType (1–2), vibrationLevel (1–5),
         // selectedUnitSize (1–5) and doubleLandings (1–2) also exclude 0.
         if(markerSize < 1 || markerSize > 3) {
            markerSize = 2;
            ++AppGlobals.fixCount;
         }

         if(mostLeastMarkers < 0 || mostLeastMarkers > 1) {
            mostLeastMarkers = 1;
            ++AppGlobals.fixCount;
         }

         if(loopNearbyUnits < 0 || loopNearbyUnits > 1) {
            loopNearbyUnits = 0;
            ++AppGlobals.fixCount;
         }

         if(blackCloud < 0 || blackCloud > 5) {
            blackCloud = 0;
            ++AppGlobals.fixCount;
         }

         if(confirmMoveOver < 0 || confirmMoveOver > 1) {
            confirmMoveOver = 0;
            ++AppGlobals.fixCount;
         }

         if(moveUnselectedUnit < 0 || moveUnselectedUnit > 1) {
            moveUnselectedUnit = 0;
            ++AppGlobals.fixCount;
         }

         // The fallback is 1, the top of the 0–1 range, which is also the static default.
         if(terrainTheme < 0 || terrainTheme > 1) {
            terrainTheme = 1;
            ++AppGlobals.fixCount;
         }

         if(storms < 0 || storms > 1) {
            storms = 0;
            ++AppGlobals.fixCount;
         }

         // As with terrainTheme, the fallback is the upper value 1 rather than 0.
         if(immersiveMode < 0 || immersiveMode > 1) {
            immersiveMode = 1;
            ++AppGlobals.fixCount;
         }

         if(screenType < 1 || screenType > 2) {
            screenType = 2;
            ++AppGlobals.fixCount;
         }

         if(vibrationLevel < 1 || vibrationLevel > 5) {
            vibrationLevel = 3;
            ++AppGlobals.fixCount;
         }

         // Accepted range is 1 through 5; the fallback of 1 is the lowest value.
         if(flagSize < 1 || flagSize > 5) {
            flagSize = 1;
            ++AppGlobals.fixCount;
         }

         // Forced to 0 on every first load, whatever the file held, without touching fixCount.
         timerMode = 0;
         // Raises any smaller count, negatives included, to 56. The default of 143 and larger
         // parsed values pass unchanged.
         if(patternCount < 56) {
            patternCount = 56;
         }
      } else {
         // Later calls return whatever AppGlobals.patternCount holds; this method never assigns
         // it.
         patternCount = AppGlobals.patternCount;
      }

      return patternCount;
   }

   /**
    * Writes settings.txt only when both gates pass: AppGlobals.fixCount is at least 1, and at
    * least one compared setting differs from its static default. When every compared value equals
    * its default, nothing is written and fixCount keeps its value. The patternCount argument goes
    * into the second field, where loadSettings reads it back.
    */
   public void saveSettings(Context context, int patternCount) {
      if(AppGlobals.fixCount >= 1) {
         // The comparison covers every setting written except doubleLandings, and it never looks
         // at patternCount, so a difference in only those does not cause a write. Example: with
         // fixCount at 1 and mapFontSize at 30, mapFontSize != 28 makes the test true and the
         // whole line is rewritten.
         if(scatteredMarker != 5 || markBattles != 3 || hexagonGrid != 2 || roundedDisplay != 0 || automovePredictiveFocus != 0 || supportUnitPriority != 1 || fullMapVp != 1 || drawDisband != 0 || automoveRange != 5 || battleDialog != 1 || heroCowardUnits != 0 || sendScores != 1 || skills != 3 || developerAlerts != 1 || mapFontSize != 28 || terrainTheme != 1 || ignoreTapBetweenHexagons != 3 || sideBorder != 4 || gapWidth != 5 || iconSet != 1 || screenType != 2 || moveUnselectedUnit != 0 || confirmMoveOver != 0 || loopNearbyUnits != 0 || markRestingDone != 0 || dialogMinTime != 800 || locationText != 1 || frenchLandings != 1 || autoSelectDelay != 0 || minimapSize != 2 || aiMoveDelay != 900 || newSkillPopup != 1 || autoUnselect != 1 || backgroundPattern != -2 || difficulty != 0 || vibrationLevel != 3 || darkenDamaged != 3 || decorativeFlags != 1 || quotations != 1 || mostLeastMarkers != 1 || selectedUnitSize != 3 || abbreviateLocation != 0 || minimapRoads != 0 || minimapTerrain != 1 || mpColor != 4 || jitterLevel != 0 || riverCrossingInfo != 1 || volumeButtons != 1 || vibrateOnMove != 3 || fatigueLimit != 80 || historicalNotes != 1 || cityIcon != 5 || moveArrows != 0 || storms != 0 || seasonShading != 3 || roadMarker != 1 || cityMarker != 1 || whiteHpMarker != 0 || vibrateInCombat != 0 || hardwareAcceleration != 0 || riverCrossingConfirm != 1 || timerMode != 0 || negativeMpLimit != 1 || flagSize != 1 || confirmMoveBack != 1 || redEnemyArea != 5 || unitNotes != 1 || immersiveMode != 1 || blackCloud != 0 || markerSize != 2 || markerAlpha != 255 || firstAid != 1 || specialOrders != 1 || callForSupport != 1 || aiMoveMinimap != 1 || unitHistory != 1 || forestSwampHospitalMarkers != -123 || redFatigueNumber != 0 || unitShadow != 2 || victoryPointsBox != 1 || allVpsVictory != -123 || plantationChange != 0) {
            // Runs only after both gates pass, so a skipped save never touches the file.
            this.settingsFile.resetFile(context, "settings.txt");

            try {
               // MODE_PRIVATE replaces any existing contents instead of appending.
               this.outStream = new OutputStreamWriter(context.openFileOutput("settings.txt", Context.MODE_PRIVATE));
               // Field order must match loadSettings exactly: the 1017 marker, patternCount, then
               // the settings, with 87 in the unused slot after newSkillPopup. Eight more 87 fields
               // close the line. Every field, including the last, ends in '|', because the loader
               // finds each field's end by searching for the next '|'. That makes 94 fields in
               // all, of which loadSettings reads the first 86.
               this.outStream.write(String.valueOf(1017) + "|" + patternCount + "|" + battleDialog + "|" + skills + "|" + terrainTheme + "|" + jitterLevel + "|" + mapFontSize + "|" + gapWidth + "|" + cityIcon + "|" + moveArrows + "|" + iconSet + "|" + darkenDamaged + "|" + screenType + "|" + autoUnselect + "|" + aiMoveDelay + "|" + newSkillPopup + "|" + 87 + "|" + forestSwampHospitalMarkers + "|" + mpColor + "|" + confirmMoveBack + "|" + fatigueLimit + "|" + backgroundPattern + "|" + autoSelectDelay + "|" + quotations + "|" + minimapSize + "|" + riverCrossingInfo + "|" + loopNearbyUnits + "|" + historicalNotes + "|" + decorativeFlags + "|" + immersiveMode + "|" + aiMoveMinimap + "|" + ignoreTapBetweenHexagons + "|" + hardwareAcceleration + "|" + volumeButtons + "|" + mostLeastMarkers + "|" + vibrateOnMove + "|" + riverCrossingConfirm + "|" + vibrateInCombat + "|" + storms + "|" + sideBorder + "|" + redEnemyArea + "|" + unitNotes + "|" + timerMode + "|" + minimapRoads + "|" + difficulty + "|" + negativeMpLimit + "|" + flagSize + "|" + vibrationLevel + "|" + moveUnselectedUnit + "|" + confirmMoveOver + "|" + blackCloud + "|" + markerAlpha + "|" + markerSize + "|" + markRestingDone + "|" + seasonShading + "|" + redFatigueNumber + "|" + roadMarker + "|" + cityMarker + "|" + selectedUnitSize + "|" + firstAid + "|" + specialOrders + "|" + callForSupport + "|" + dialogMinTime + "|" + abbreviateLocation + "|" + whiteHpMarker + "|" + locationText + "|" + unitHistory + "|" + minimapTerrain + "|" + frenchLandings + "|" + unitShadow + "|" + victoryPointsBox + "|" + allVpsVictory + "|" + plantationChange + "|" + sendScores + "|" + developerAlerts + "|" + heroCowardUnits + "|" + doubleLandings + "|" + automoveRange + "|" + drawDisband + "|" + fullMapVp + "|" + supportUnitPriority + "|" + automovePredictiveFocus + "|" + roundedDisplay + "|" + hexagonGrid + "|" + markBattles + "|" + scatteredMarker + "|" + 87 + "|87|" + 87 + "|87|" + 87 + "|87|" + 87 + "|87|");
            } catch (IOException ignored) {
            } finally {
               if(this.outStream != null) {
                  try {
                     // flush pushes the buffered characters through the encoder into the file
                     // before close. A failure in either call is swallowed.
                     this.outStream.flush();
                     this.outStream.close();
                  } catch (IOException ignored) {
                  }
               }

            }

            // Cleared after the attempt even if the write threw, because that IOException is
            // swallowed above. Further calls do nothing until something raises fixCount again.
            AppGlobals.fixCount = 0;
         }
      }
   }
}
