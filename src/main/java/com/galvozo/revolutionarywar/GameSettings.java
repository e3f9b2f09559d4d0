package com.galvozo.revolutionarywar;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Holds every game setting as a static field, so all instances share one set of values. They are
 * stored in the private file settings.txt as a single line of '|'-separated integers. loadSettings
 * reads that line once per process, and saveSettings writes it back only when AppGlobals.fixCount
 * has been raised and some setting differs from its default.
 */
public class GameSettings {
   /**
    * The starting values are set in the static block below. saveSettings compares against those
    * same literals, so a changed default must also be changed in the test there.
    */
   public static int aimLevel;
   public static int aimMode;
   public static int bestScore;
   public static int bonusMode;
   public static int cheatFlag;
   public static int cursorMode;
   public static int depthLevel;
   public static int difficultyLevel;
   public static int energyLevel;
   public static int exitMode;
   public static int fogLevel;
   public static int frameRate;
   public static int gridSize;
   public static int hudScale;
   public static int itemLimit;
   public static int jumpCount;
   public static int killCount;
   public static int lifeCount;
   public static int musicVolume;
   public static int nightMode;
   public static int outlineStyle;
   public static int pauseCount;
   public static int qualityLevel;

   /**
    * Used by saveSettings on settings.txt just before the file is reopened for writing.
    */
   private final FileResetHelper settingsFile = new FileResetHelper();
   public static int skipMode;
   public static int speedLevel;
   public static int timerMode;
   public static int unitCount;
   public static int volumeLevel;
   public static int weatherMode;
   public static int xpRate;
   public static int yieldRate;
   public static int zoomLevel;
   public static int armorType;
   public static int brightness;
   public static int buttonLayout;
   public static int textSize;
   public static int colorTint;
   public static int soundOn;
   public static int dialogStyle;
   public static int effectsLevel;
   public static int edgeStyle;
   public static int fontStyle;
   public static int flashMode;
   public static int gapWidth;
   public static int glowMode;
   public static int headerStyle;
   public static int hintMode;
   public static int inputMode;
   public static int iconSize;
   public static int jitterLevel;
   public static int joystickOn;
   public static int keyMode;
   public static int kerning;
   public static int lineStyle;
   public static int loopMode;
   public static int menuMode;
   public static int mirrorMode;
   public static int nodeCount;
   public static int noiseLevel;
   public static int offsetLevel;
   public static int overlayMode;
   public static int pageSize;
   public static int paletteMode;
   public static int queueLength;
   public static int qualityHint;
   public static int rowCount;
   public static int rotateLock;
   public static int shadowLevel;
   public static int scrollOffset;
   public static int tileSize;
   public static int toolMode;
   public static int unitSpeed;
   public static int underlineMode;
   public static int vibrationLevel;
   public static int vsyncMode;
   public static int wallStyle;
   public static int wrapMode;
   public static int xOffset;
   public static int xScale;
   public static int yOffset;
   public static int yScale;
   public static int zoomMode;
   public static int zTest;
   /**
    * These parse and write handles are kept in fields between calls rather than as locals.
    */
   private BufferedReader bufRead;
   private InputStreamReader inReader;
   private FileInputStream inStream;
   private String inString;
   private int newValue;
   private int offset;
   private OutputStreamWriter outStream;

   static {
      // Defaults used when settings.txt is missing or its first field is not 1017. Many of them
      // match the fallback values in the range checks of loadSettings, but zTest and noiseLevel do
      // not.
      aimLevel = 3;
      aimMode = 1;
      bestScore = 0;
      bonusMode = 0;
      cheatFlag = 0;
      cursorMode = 0;
      depthLevel = 4;
      difficultyLevel = 2;
      energyLevel = 1;
      exitMode = 3;
      fogLevel = 1;
      frameRate = 5;
      gridSize = 3;
      hudScale = 80;
      itemLimit = 1;
      jumpCount = 5;
      killCount = 0;
      lifeCount = 0;
      musicVolume = 3;
      nightMode = 1;
      outlineStyle = 1;
      pauseCount = 0;
      qualityLevel = 0;
      skipMode = 1;
      speedLevel = 1;
      timerMode = 0;
      unitCount = 1;
      volumeLevel = 1;
      weatherMode = 1;
      xpRate = 5;
      yieldRate = 1;
      zoomLevel = 1;
      armorType = 0;
      brightness = 1;
      buttonLayout = 2;
      textSize = 28;
      colorTint = 255;
      soundOn = 1;
      dialogStyle = 1;
      effectsLevel = 3;
      edgeStyle = 1;
      fontStyle = 4;
      flashMode = 1;
      gapWidth = 5;
      glowMode = 1;
      headerStyle = 1;
      hintMode = 3;
      inputMode = 2;
      iconSize = 0;
      jitterLevel = 0;
      joystickOn = 0;
      keyMode = 0;
      kerning = 0;
      lineStyle = 0;
      // Several settings (loopMode, rotateLock, qualityHint, paletteMode, skipMode, offsetLevel,
      // glowMode, dialogStyle, edgeStyle, flashMode) are two-state values whose only accepted
      // values are 1 and -123.
      loopMode = -123;
      menuMode = 0;
      mirrorMode = 0;
      nodeCount = 800;
      noiseLevel = 2;
      offsetLevel = 1;
      overlayMode = 1;
      pageSize = 2;
      paletteMode = 1;
      queueLength = 900;
      qualityHint = 1;
      rowCount = 1;
      rotateLock = -123;
      shadowLevel = 1;
      scrollOffset = 0;
      tileSize = -2;
      toolMode = 1;
      unitSpeed = 0;
      underlineMode = 1;
      vibrationLevel = 3;
      vsyncMode = 0;
      wallStyle = 3;
      wrapMode = 1;
      xOffset = 1;
      xScale = 5;
      yOffset = 1;
      yScale = 0;
      zoomMode = 1;
      zTest = 1;
   }

   /**
    * Reads settings.txt once per process, range-checks every setting and returns patternCount.
    * When there is no usable file the return is 143, and it is never less than 56. Later calls
    * skip the file and the checks and return AppGlobals.patternCount.
    */
   public int loadSettings(Context context) {
      // Returned unchanged when the file is missing, empty or has the wrong first field, before
      // the 56 floor is applied.
      int patternCount = 143;
      if(!AppGlobals.loaded) {
         // The flag is set before reading, so a failed or partial read is not retried by a later
         // call in the same process.
         AppGlobals.loaded = true;

         try {
            // A missing file makes openFileInput throw FileNotFoundException, which is an
            // IOException. It lands in the catch below, leaving the current values in place, and
            // the range checks still run.
            this.inStream = context.openFileInput("settings.txt");
            if(this.inStream != null) {
               this.inReader = new InputStreamReader(this.inStream);
               // Only the first line is read. Anything after the first line break is ignored.
               this.bufRead = new BufferedReader(this.inReader, 4000);
               this.inString = this.bufRead.readLine();
               if(this.inString != null) {
                  // Fields are walked by moving offset past each '|'. For "1017|143|1|…": the
                  // first '|' is at 4, so the marker parses as 1017 and offset becomes 5. The next
                  // '|' is at 8, so patternCount parses "143".
                  int e = this.inString.indexOf("|", 0);
                  // A line with no '|' or an empty first field is skipped whole, and every setting
                  // keeps its current value.
                  if(e > 0) {
                     this.newValue = Integer.parseInt(this.inString.substring(0, e));
                     // 1017 marks the line layout. A line with any other first value is ignored
                     // entirely, and patternCount stays 143.
                     if(this.newValue == 1017) {
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // Every field from here through musicVolume has no guard. Each must be
                        // present and end in '|', in exactly the order saveSettings writes them;
                        // the first missing or non-numeric one ends the read.
                        patternCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        brightness = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        hintMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        soundOn = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        jitterLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        textSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        gapWidth = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        jumpCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        killCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        headerStyle = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        wallStyle = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        inputMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        shadowLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        queueLength = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        rowCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        // skip the unused filler field
                        e = this.inString.indexOf("|", this.offset);
                        // saveSettings writes 87 at this position and its value is never read. The
                        // position must stay so that every later field lines up.
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        loopMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        depthLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        weatherMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        hudScale = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        tileSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        iconSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        yOffset = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        pageSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        energyLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        lineStyle = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        itemLimit = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        xOffset = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        zoomLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        glowMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        effectsLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        kerning = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        fogLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        zoomMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        gridSize = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        speedLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        qualityLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        lifeCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        fontStyle = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        xpRate = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        yieldRate = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        timerMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        cheatFlag = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        unitSpeed = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        unitCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        volumeLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        vibrationLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        joystickOn = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        keyMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        armorType = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        colorTint = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        buttonLayout = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        menuMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        musicVolume = Integer.parseInt(this.inString.substring(this.offset, e));
                        this.offset = e + 1;
                        e = this.inString.indexOf("|", this.offset);
                        // From mirrorMode on, each field is parsed only when another '|' is found
                        // after offset. Once none is found, offset stays put and the rest are kept.
                        if(e > 0) {
                           mirrorMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           nightMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           outlineStyle = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           aimLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           dialogStyle = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           edgeStyle = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           flashMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           nodeCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           bestScore = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           pauseCount = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           offsetLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           skipMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           overlayMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           paletteMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           noiseLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           qualityHint = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           rotateLock = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           scrollOffset = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           toolMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           underlineMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           vsyncMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           wrapMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           xScale = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           yScale = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           zTest = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           aimMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           bonusMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           cursorMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           difficultyLevel = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           exitMode = Integer.parseInt(this.inString.substring(this.offset, e));
                        }

                        this.offset = Math.max(this.offset, e + 1);
                        e = this.inString.indexOf("|", this.offset);
                        if(e > 0) {
                           // frameRate is the last field read. The eight trailing 87 fields that
                           // saveSettings appends after it are never read here.
                           frameRate = Integer.parseInt(this.inString.substring(this.offset, e));
                        }
                     }
                  }
               }
            }
         } catch (IOException | NumberFormatException | IndexOutOfBoundsException ignored) {
            ;
         } finally {
            // Only the underlying stream is closed. Closing it covers the reader built on it.
            if(this.inStream != null) {
               try {
                  this.inStream.close();
               } catch (IOException ignored) {
                  ;
               }
            }

         }

         // These checks run whether or not the file was read. Each out-of-range value goes back to
         // a fallback and bumps AppGlobals.fixCount, and a nonzero fixCount is what lets
         // saveSettings rewrite the file.
         if(frameRate < 0 || frameRate > 7) {
            frameRate = 5;
            ++AppGlobals.fixCount;
         }

         if(exitMode < 0 || exitMode > 5) {
            exitMode = 3;
            ++AppGlobals.fixCount;
         }

         if(difficultyLevel < 0 || difficultyLevel > 5) {
            difficultyLevel = 2;
            ++AppGlobals.fixCount;
         }

         if(cursorMode < 0 || cursorMode > 1) {
            cursorMode = 0;
            ++AppGlobals.fixCount;
         }

         if(bonusMode < 0 || bonusMode > 2) {
            bonusMode = 0;
            ++AppGlobals.fixCount;
         }

         if(aimMode < 0 || aimMode > 3) {
            aimMode = 1;
            ++AppGlobals.fixCount;
         }

         // The fallback here is 2, while the static default and the test in saveSettings use 1. A
         // repaired zTest therefore still counts as a changed setting when saving.
         if(zTest < 0 || zTest > 3) {
            zTest = 2;
            ++AppGlobals.fixCount;
         }

         if(yScale < 0 || yScale > 1) {
            yScale = 0;
            ++AppGlobals.fixCount;
         }

         if(xScale < 0 || xScale > 9) {
            xScale = 5;
            ++AppGlobals.fixCount;
         }

         if(wrapMode < 1 || wrapMode > 2) {
            wrapMode = 1;
            ++AppGlobals.fixCount;
         }

         if(vsyncMode < 0 || vsyncMode > 3) {
            vsyncMode = 0;
            ++AppGlobals.fixCount;
         }

         if(toolMode < 0 || toolMode > 1) {
            toolMode = 1;
            ++AppGlobals.fixCount;
         }

         if(underlineMode < 0 || underlineMode > 1) {
            underlineMode = 1;
            ++AppGlobals.fixCount;
         }

         // Accepted range is -10 through 4, the only check here that allows negatives other than
         // -123 or the -2 lower bound of qualityLevel.
         if(scrollOffset < -10 || scrollOffset > 4) {
            scrollOffset = 0;
            ++AppGlobals.fixCount;
         }

         // Only -123 and 1 are accepted. Anything else falls back to -123, unlike qualityHint
         // below, which falls back to 1.
         if(rotateLock != -123 && rotateLock != 1) {
            rotateLock = -123;
            ++AppGlobals.fixCount;
         }

         if(qualityHint != 1 && qualityHint != -123) {
            qualityHint = 1;
            ++AppGlobals.fixCount;
         }

         // Falls back to 1, while the static default and the test in saveSettings use 2.
         if(noiseLevel < 0 || noiseLevel > 5) {
            noiseLevel = 1;
            ++AppGlobals.fixCount;
         }

         if(mirrorMode != 1 && mirrorMode != 0) {
            mirrorMode = 0;
            ++AppGlobals.fixCount;
         }

         if(loopMode != 1 && loopMode != -123) {
            loopMode = -123;
            ++AppGlobals.fixCount;
         }

         if(paletteMode != 1 && paletteMode != -123) {
            paletteMode = 1;
            ++AppGlobals.fixCount;
         }

         // Same as accepting the range 0 through 5.
         if(overlayMode != 1 && overlayMode != 2 && overlayMode != 3 && overlayMode != 4 && overlayMode != 5 && overlayMode != 0) {
            overlayMode = 1;
            ++AppGlobals.fixCount;
         }

         if(skipMode != 1 && skipMode != -123) {
            skipMode = 1;
            ++AppGlobals.fixCount;
         }

         // Reset without touching fixCount, so a bad cheatFlag alone never triggers a save.
         // nodeCount and bestScore below behave the same way.
         if(cheatFlag != 0 && cheatFlag != 1) {
            cheatFlag = 0;
         }

         if(qualityLevel < -2 || qualityLevel > 3) {
            qualityLevel = 0;
            ++AppGlobals.fixCount;
         }

         if(offsetLevel != -123 && offsetLevel != 1) {
            offsetLevel = 1;
            ++AppGlobals.fixCount;
         }

         if(glowMode != 1 && glowMode != -123) {
            glowMode = 1;
            ++AppGlobals.fixCount;
         }

         if(pauseCount < 0 || pauseCount > 5) {
            pauseCount = 0;
            ++AppGlobals.fixCount;
         }

         // Accepted range is 600 through 1400, with a fallback of 800.
         if(nodeCount < 600 || nodeCount > 1400) {
            nodeCount = 800;
         }

         if(bestScore < 0 || bestScore > 1) {
            bestScore = 0;
         }

         if(dialogStyle != -123 && dialogStyle != 1) {
            dialogStyle = 1;
            ++AppGlobals.fixCount;
         }

         if(edgeStyle != -123 && edgeStyle != 1) {
            edgeStyle = 1;
            ++AppGlobals.fixCount;
         }

         if(flashMode != -123 && flashMode != 1) {
            flashMode = 1;
            ++AppGlobals.fixCount;
         }

         if(aimLevel < 1 || aimLevel > 5) {
            aimLevel = 3;
            ++AppGlobals.fixCount;
         }

         if(musicVolume < 0 || musicVolume > 5) {
            musicVolume = 3;
            ++AppGlobals.fixCount;
         }

         if(menuMode < 0 || menuMode > 1) {
            menuMode = 0;
            ++AppGlobals.fixCount;
         }

         // Only five steps are accepted: 100, 140, 180, 220 and 255, which are 40 apart except the
         // last. Any other value, such as 200, becomes 255.
         if(colorTint != 100 && colorTint != 140 && colorTint != 180 && colorTint != 220 && colorTint != 255) {
            colorTint = 255;
            ++AppGlobals.fixCount;
         }

         // Accepted range is 1 through 3. inputMode (1–2), vibrationLevel (1–5), aimLevel (1–5)
         // and wrapMode (1–2) also exclude 0.
         if(buttonLayout < 1 || buttonLayout > 3) {
            buttonLayout = 2;
            ++AppGlobals.fixCount;
         }

         if(zoomMode < 0 || zoomMode > 1) {
            zoomMode = 1;
            ++AppGlobals.fixCount;
         }

         if(lineStyle < 0 || lineStyle > 1) {
            lineStyle = 0;
            ++AppGlobals.fixCount;
         }

         if(armorType < 0 || armorType > 5) {
            armorType = 0;
            ++AppGlobals.fixCount;
         }

         if(keyMode < 0 || keyMode > 1) {
            keyMode = 0;
            ++AppGlobals.fixCount;
         }

         if(joystickOn < 0 || joystickOn > 1) {
            joystickOn = 0;
            ++AppGlobals.fixCount;
         }

         if(soundOn < 0 || soundOn > 1) {
            soundOn = 1;
            ++AppGlobals.fixCount;
         }

         if(lifeCount < 0 || lifeCount > 1) {
            lifeCount = 0;
            ++AppGlobals.fixCount;
         }

         if(zoomLevel < 0 || zoomLevel > 1) {
            zoomLevel = 1;
            ++AppGlobals.fixCount;
         }

         if(inputMode < 1 || inputMode > 2) {
            inputMode = 2;
            ++AppGlobals.fixCount;
         }

         if(vibrationLevel < 1 || vibrationLevel > 5) {
            vibrationLevel = 3;
            ++AppGlobals.fixCount;
         }

         if(volumeLevel < 1 || volumeLevel > 5) {
            volumeLevel = 1;
            ++AppGlobals.fixCount;
         }

         // timerMode is forced to 0 after every first load, whatever the file held. saveSettings
         // still writes the field.
         timerMode = 0;
         // Floor of 56. A stored 20 becomes 56, and this does not count toward fixCount.
         if(patternCount < 56) {
            patternCount = 56;
         }
      } else {
         // Second and later calls return this value instead of the 143 default or the file value.
         patternCount = AppGlobals.patternCount;
      }

      return patternCount;
   }

   /**
    * Writes all settings as one line only when AppGlobals.fixCount is at least 1 and at least one
    * setting differs from its default. In every other case the file is left as it is and fixCount
    * is not cleared.
    */
   public void saveSettings(Context context, int patternCount) {
      if(AppGlobals.fixCount >= 1) {
         // These literals mirror the static block. patternCount takes no part in the test, so a
         // changed patternCount alone with every setting at its default is not written.
         if(frameRate != 5 || exitMode != 3 || difficultyLevel != 2 || cursorMode != 0 || bonusMode != 0 || aimMode != 1 || zTest != 1 || yScale != 0 || xScale != 5 || brightness != 1 || vsyncMode != 0 || toolMode != 1 || hintMode != 3 || underlineMode != 1 || textSize != 28 || soundOn != 1 || effectsLevel != 3 || fontStyle != 4 || gapWidth != 5 || headerStyle != 1 || inputMode != 2 || joystickOn != 0 || keyMode != 0 || lineStyle != 0 || menuMode != 0 || nodeCount != 800 || offsetLevel != 1 || paletteMode != 1 || iconSize != 0 || pageSize != 2 || queueLength != 900 || rowCount != 1 || shadowLevel != 1 || tileSize != -2 || unitSpeed != 0 || vibrationLevel != 3 || wallStyle != 3 || xOffset != 1 || yOffset != 1 || zoomMode != 1 || aimLevel != 3 || bestScore != 0 || cheatFlag != 0 || overlayMode != 1 || depthLevel != 4 || jitterLevel != 0 || energyLevel != 1 || fogLevel != 1 || gridSize != 3 || hudScale != 80 || itemLimit != 1 || jumpCount != 5 || killCount != 0 || lifeCount != 0 || musicVolume != 3 || nightMode != 1 || outlineStyle != 1 || pauseCount != 0 || qualityLevel != 0 || kerning != 0 || speedLevel != 1 || timerMode != 0 || unitCount != 1 || volumeLevel != 1 || weatherMode != 1 || xpRate != 5 || yieldRate != 1 || zoomLevel != 1 || armorType != 0 || buttonLayout != 2 || colorTint != 255 || dialogStyle != 1 || edgeStyle != 1 || flashMode != 1 || glowMode != 1 || skipMode != 1 || loopMode != -123 || mirrorMode != 0 || noiseLevel != 2 || qualityHint != 1 || rotateLock != -123 || scrollOffset != 0) {
            this.settingsFile.resetFile(context, "settings.txt");

            try {
               // Mode 0 is Context.MODE_PRIVATE, which replaces any existing contents instead of
               // appending.
               this.outStream = new OutputStreamWriter(context.openFileOutput("settings.txt", 0));
               // Field order must match loadSettings exactly: the 1017 marker, patternCount, then
               // the settings, with 87 in the unused slot after rowCount. Eight more 87 fields
               // close the line. Every field, including the last, ends in '|', because the loader
               // finds each field's end by searching for the next '|'. That makes 94 fields in
               // all, of which loadSettings reads the first 86.
               this.outStream.write(String.valueOf(1017) + "|" + patternCount + "|" + brightness + "|" + hintMode + "|" + soundOn + "|" + jitterLevel + "|" + textSize + "|" + gapWidth + "|" + jumpCount + "|" + killCount + "|" + headerStyle + "|" + wallStyle + "|" + inputMode + "|" + shadowLevel + "|" + queueLength + "|" + rowCount + "|" + 87 + "|" + loopMode + "|" + depthLevel + "|" + weatherMode + "|" + hudScale + "|" + tileSize + "|" + iconSize + "|" + yOffset + "|" + pageSize + "|" + energyLevel + "|" + lineStyle + "|" + itemLimit + "|" + xOffset + "|" + zoomLevel + "|" + glowMode + "|" + effectsLevel + "|" + kerning + "|" + fogLevel + "|" + zoomMode + "|" + gridSize + "|" + speedLevel + "|" + qualityLevel + "|" + lifeCount + "|" + fontStyle + "|" + xpRate + "|" + yieldRate + "|" + timerMode + "|" + cheatFlag + "|" + unitSpeed + "|" + unitCount + "|" + volumeLevel + "|" + vibrationLevel + "|" + joystickOn + "|" + keyMode + "|" + armorType + "|" + colorTint + "|" + buttonLayout + "|" + menuMode + "|" + musicVolume + "|" + mirrorMode + "|" + nightMode + "|" + outlineStyle + "|" + aimLevel + "|" + dialogStyle + "|" + edgeStyle + "|" + flashMode + "|" + nodeCount + "|" + bestScore + "|" + pauseCount + "|" + offsetLevel + "|" + skipMode + "|" + overlayMode + "|" + paletteMode + "|" + noiseLevel + "|" + qualityHint + "|" + rotateLock + "|" + scrollOffset + "|" + toolMode + "|" + underlineMode + "|" + vsyncMode + "|" + wrapMode + "|" + xScale + "|" + yScale + "|" + zTest + "|" + aimMode + "|" + bonusMode + "|" + cursorMode + "|" + difficultyLevel + "|" + exitMode + "|" + frameRate + "|" + 87 + "|87|" + 87 + "|87|" + 87 + "|87|" + 87 + "|87|");
            } catch (IOException ignored) {
               ;
            } finally {
               if(this.outStream != null) {
                  try {
                     this.outStream.flush();
                     this.outStream.close();
                  } catch (IOException ignored) {
                     ;
                  }
               }

            }

            // Cleared so that later saves do nothing until something raises fixCount again.
            AppGlobals.fixCount = 0;
         }
      }
   }
}
