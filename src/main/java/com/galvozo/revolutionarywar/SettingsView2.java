/*
 * An Android settings screen that shows one button per game option and keeps each button's label
 * in step with a static field of GameSettings. onCreate may first reload stored settings, then
 * inflates the layout, binds every button to this activity as click listener, and draws its
 * starting label and color. onClick finds the tapped button by view id, toggles or steps the
 * matching field, redraws only that button, and then saves the whole settings set through
 * AppGlobals.storage together with AppGlobals.patternCount. onPause and onDestroy save the same
 * way. Most labels are drawn white and turn grey when their value counts as off or default.
 */
package com.galvozo.revolutionarywar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galvozo.revolutionarywar_demo.R;

/**
 * Acts as the single click listener for all of its buttons, so onClick must tell them apart by
 * view id rather than by listener.
 */
public class SettingsView2 extends Activity implements View.OnClickListener {

	/**
	 * Each Button field is assigned in onCreate and reused by onClick to rewrite that button's
	 * text and color, so onClick depends on onCreate having run first.
	 */
	private Button rounddisplay;
	private Button skillsbutton;
	private Button vibratemove;
	private Button volumebutton;
	private Button storms;
	private Button difficulty;
	private Button vibratecombat;
	private Button amoledbutton;
	private Button misclick;
	private Button call4supportbutton;
	private Button firstaidbutton;
	private Button specialorderbutton;
	private Button shortenoutskirtsbutton;
	private Button anyviewmintime;
	private Button unithistorybutton;
	private Button immersivemode;
	private Button historynotes;
	private Button drawlocationlikearmorytext;
	private Button quo;
	private Button doublelandings;
	private Button hwacc;
	private Button allvps;
	private Button french;
	private Button alterlocnumber;
	private Button devnotebutton;
	private Button sendhof;
	private Button herocowardunits;
	private Button allowmovingunselectedunit;
	
	/**
	 * Maps the stored difficulty, which moves in steps of 10 from -30 to 30, to a label. Any other
	 * value, including 0 and unexpected numbers such as 15, falls through to NORMAL.
	 */
	private String getDifficulty(int level){
		
		if(level == -10){
			return "EASY";
		}else if(level == -20){
			return "VERY EASY";
		}else if(level == -30){
			return "ULTRA EASY";
		}else if(level == 10){
			return "HARD";
		}else if(level == 20){
			return "VERY HARD";
		}else if(level == 30){
			return "ULTRA HARD";
		}else{
			return "NORMAL";
		}
		
	}
	
	/**
	 * Any value below 2, including 0 or negatives, reads LCD, and 2 or more reads AMOLED. onClick
	 * only ever writes 1 or 2.
	 */
	private String getAmoledText(int choice){
		
		if(choice<2){
			return "LCD";
		}else{
			return "AMOLED";
		}
		
	}
	
	/**
	 * Labels the combat vibration mode for values 0 to 3, each with a leading space because
	 * callers append it straight after a colon. Values outside that range yield ERROR, which can
	 * only show for a stored value that onClick's 0 to 3 cycle would never produce.
	 */
	private String getVibrateSelected(int choice){
		
		if(choice==0){
			return " OFF";
		}else if(choice==1){
			return " Strength\n   (Length: Strength of combatants)";
		}else if(choice==2){
			return " HPs\n   (Length: HPs your unit has left)";
		}else if(choice==3){
			return " Result\n   (Length: Battle result, long=loss)";
		}else{
			return "ERROR";
		}
		
	}
	
	/**
	 * Turns a 0 to 5 scale into a strength word. Out-of-range values read OFF, the same as 0. Both
	 * vibrateOnMove and ignoreTapBetweenHexagons use it, and onClick cycles both through exactly 0
	 * to 5.
	 */
	private String getStrength(int value){
		
		if(value==0){
			return "OFF";
		}else if(value==1){
			return "Weakest";
		}else if(value==2){
			return "Weak";
		}else if(value==3){
			return "Medium";
		}else if(value==4){
			return "Strong";
		}else if(value==5){
			return "Strongest";
		}else{
			return "OFF";
		}
	}
	
	/**
	 * Any positive value reads ON, and zero or negatives read OFF. This is why the -123 sentinel
	 * shows as OFF, and why doubleLandings is passed minus one: a stored 1 gives 0 and reads OFF,
	 * a stored 2 gives 1 and reads ON.
	 */
	private String getOnOff(int value){
		if(value>0){
			return " ON";
		}else{
			return " OFF";
		}
	}
	
	/**
	 * Labels the volume-key action for 0 to 2, and any other value reads OFF, the same as 0.
	 */
	private String getVolume(int value){
		if(value==0){
			return " OFF";
		}else if(value==1){
			return " Zoom in/out";
		}else if(value==2){
			return " Select next unit";
		}else{
			return " OFF";
		}
	}	
	
	@Override
	public void onClick(View v) {
		AppGlobals.fixCount = 1;
		
		// The branches are separate ifs rather than an else chain. Because each button has its own
		// id, only one matches per tap. Each branch changes the field first and rebuilds the label
		// from the new value, so the text shows the state that the save at the end writes.
		if(v.getId()==R.id.rounded_display){
			if(GameSettings.roundedDisplay==0){
				GameSettings.roundedDisplay=1;
			}else{
				GameSettings.roundedDisplay=0;
			}
			// White is set before the conditional grey so that a button that was grey turns white
			// again when switched on. Without this reset it would stay grey after re-enabling.
			rounddisplay.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.roundedDisplay==0)rounddisplay.setTextColor(Color.argb(255,150,150,150));
			rounddisplay.setText("+ Rounded Display: "+getOnOff(GameSettings.roundedDisplay)+"\n   (ON=pad status line text to prevent)\n   (it from being covered by a round corner)");
		}
		
		// Toggles between 1 and 2, and any other stored value becomes 1 on the first tap. This
		// button is never greyed in either place it is drawn.
		if(v.getId()==R.id.double_landing_sizes){
			if(GameSettings.doubleLandings==1){
				GameSettings.doubleLandings=2;
			}else{
				GameSettings.doubleLandings=1;
			}
			doublelandings.setText("+ Double Landings/Raids/Uprisings: "+getOnOff(GameSettings.doubleLandings-1)+"\n   (Roughly double the number of units in)\n   (British/French/Native/Loyalist events)");
		}
		
		if(v.getId()==R.id.herocowardunits){
			// Cycles 0, 1, 2, 3 and back to 0. A negative stored value climbs by one per tap until
			// it reaches 0, for example -2 goes to -1 and then to 0.
			GameSettings.heroCowardUnits++;
			if(GameSettings.heroCowardUnits > 3)GameSettings.heroCowardUnits=0;
			herocowardunits.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.heroCowardUnits<1)herocowardunits.setTextColor(Color.argb(255,150,150,150));			
			herocowardunits.setText("+ Designate "+GameSettings.heroCowardUnits+" Hero & Coward Unit\n   (Hero=0-50% combat bonus, coward= penalty)\n   (Randomly chosen, ID secret, both sides)");
		}
		
		if(v.getId()==R.id.devnote){
			// Zero becomes 1 and any nonzero value becomes 0, so an unexpected stored value such
			// as 5 is treated as on and switched off.
			if(GameSettings.developerAlerts==0){
				GameSettings.developerAlerts=1;
			}else{
				GameSettings.developerAlerts=0;
			}
			devnotebutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.developerAlerts==0)devnotebutton.setTextColor(Color.argb(255,150,150,150));
			devnotebutton.setText("+ Show major developer alerts: "+getOnOff(GameSettings.developerAlerts)+"\n   (OFF: do not use pop-up alerts to notify)\n   (about critical bugs, new games, etc)");
		}
		
		if(v.getId()==R.id.sendhof){
			if(GameSettings.sendScores==0){
				GameSettings.sendScores=1;
			}else{
				GameSettings.sendScores=0;
			}
			sendhof.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.sendScores==0)sendhof.setTextColor(Color.argb(255,150,150,150));
			sendhof.setText("+ Send scores to online database: "+getOnOff(GameSettings.sendScores)+"\n   (OFF: your future scores won't be sent)\n   (or included in the listing of high scores)");
		}
		
		if(v.getId()==R.id.alter_loc_number){
			// Steps by 2 and wraps once past 4, giving -10, -8, ..., 2, 4, then -10 again. An odd
			// stored value such as 3 becomes 5, which exceeds 4 and resets to -10, so the cycle
			// settles on even numbers. The label prints the raw number.
			GameSettings.plantationChange += 2;
			if(GameSettings.plantationChange>4)GameSettings.plantationChange=-10;
			alterlocnumber.setText("+ Alter number of Plantations: "+GameSettings.plantationChange+"\n   (plantations, minutemen, armories)\n   (applies to new games)");
		}	
		
		// -123 marks a feature as switched off
		if(v.getId()==R.id.all_vps){
			// The value -123 becomes 1, and every other value, 1 or otherwise, becomes -123. The
			// same toggle is used for French landings, unit history, location text, first aid,
			// special orders and call for support.
			if(GameSettings.allVpsVictory==-123){
				GameSettings.allVpsVictory=1;
			}else{
				GameSettings.allVpsVictory=-123;
			}
			allvps.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.allVpsVictory==-123)allvps.setTextColor(Color.argb(255,150,150,150));
			allvps.setText("+ Victory after controlling ALL VPs: "+getOnOff(GameSettings.allVpsVictory)+"\n   (Score saved to the Hall of Fame)\n   (ONLY after seizing all cities)");
		}	
		
		if(v.getId()==R.id.french){
			if(GameSettings.frenchLandings==-123){
				GameSettings.frenchLandings=1;
			}else{
				GameSettings.frenchLandings=-123;
			}
			french.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.frenchLandings==-123)french.setTextColor(Color.argb(255,150,150,150));
			french.setText("+ French Landings: "+getOnOff(GameSettings.frenchLandings));
		}		
		
		if(v.getId()==R.id.shortenoutskirts){
			// Only an exact 1 turns off, and any other value, including negatives, becomes 1. The
			// grey test uses below 1 to match getOnOff.
			if(GameSettings.abbreviateLocation==1){
				GameSettings.abbreviateLocation=0;
			}else{
				GameSettings.abbreviateLocation=1;
			}
			shortenoutskirtsbutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.abbreviateLocation<1)shortenoutskirtsbutton.setTextColor(Color.argb(255,150,150,150));
			shortenoutskirtsbutton.setText("+ Abbreviate Location: "+getOnOff(GameSettings.abbreviateLocation)+"\n   ('on the outskirts of'='near', 'North'='N')");
		}

		if(v.getId()==R.id.unithistory){
			// Unit history uses the -123 sentinel for off, so it is greyed only on that exact
			// value, not on the 0 or below that getOnOff would also read as OFF.
			if(GameSettings.unitHistory==-123){
				GameSettings.unitHistory=1;
			}else{
				GameSettings.unitHistory=-123;
			}
			unithistorybutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.unitHistory==-123)unithistorybutton.setTextColor(Color.argb(255,150,150,150));
			unithistorybutton.setText("+ Unit History: "+getOnOff(GameSettings.unitHistory)+"\n   (OFF disables saving text history per unit)\n   (if low on storage space turn OFF)");
		}	

		if(v.getId()==R.id.drawlocationlikearmorytext){
			if(GameSettings.locationText==-123){
				GameSettings.locationText=1;
			}else{
				GameSettings.locationText=-123;
			}
			drawlocationlikearmorytext.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.locationText==-123)drawlocationlikearmorytext.setTextColor(Color.argb(255,150,150,150));
			drawlocationlikearmorytext.setText("+ Draw text Armory/Plantation/Minutemen: "+getOnOff(GameSettings.locationText)+"\n   (OFF = less text = cleaner map)\n   (might be overwritten by draw)\n   (Disband Enabled setting)");
		}	
		
		if(v.getId()==R.id.anyviewmintime){
			// Rises by 100 ms and wraps from past 1400 back to 600, giving 600, 700, ..., 1400,
			// then 600. A stored value off that grid, such as 550, climbs 650, 750, ... 1350, then
			// 1450, which exceeds 1400 and snaps to 600.
			GameSettings.dialogMinTime += 100;
			if(GameSettings.dialogMinTime>1400)GameSettings.dialogMinTime = 600;
			anyviewmintime.setText("+ Minimum time to show dialogs: "+GameSettings.dialogMinTime+"ms\n   (increase if you accidentally discard)\n   (messages too quickly once they pop up)");
		}	
		
		if(v.getId()==R.id.allowmovingunselectedunit){
			// Zero becomes 1 and anything else becomes 0, the same pattern as the rounded-display
			// and developer-alert toggles.
			if(GameSettings.moveUnselectedUnit==0){
				GameSettings.moveUnselectedUnit=1;
			}else{
				GameSettings.moveUnselectedUnit=0;
			}
			allowmovingunselectedunit.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.moveUnselectedUnit==0)allowmovingunselectedunit.setTextColor(Color.argb(255,150,150,150));
			allowmovingunselectedunit.setText("+ Allow moving of NON-selected unit: "+getOnOff(GameSettings.moveUnselectedUnit)+"\n   (swipe starting from over)\n   (a non-selected unit moves it)");
		}
		
		if(v.getId()==R.id.firstaid){
			if(GameSettings.firstAid==-123){
				GameSettings.firstAid=1;
			}else{
				GameSettings.firstAid=-123;
			}
			firstaidbutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.firstAid==-123)firstaidbutton.setTextColor(Color.argb(255,150,150,150));
			firstaidbutton.setText("+ First Aid: "+getOnOff(GameSettings.firstAid));
		}
		
		if(v.getId()==R.id.specialorder){
			if(GameSettings.specialOrders==-123){
				GameSettings.specialOrders=1;
			}else{
				GameSettings.specialOrders=-123;
			}
			specialorderbutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.specialOrders==-123)specialorderbutton.setTextColor(Color.argb(255,150,150,150));
			specialorderbutton.setText("+ Special Orders: "+getOnOff(GameSettings.specialOrders));
		}

		if(v.getId()==R.id.call4support){
			if(GameSettings.callForSupport==-123){
				GameSettings.callForSupport=1;
			}else{
				GameSettings.callForSupport=-123;
			}
			call4supportbutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.callForSupport==-123)call4supportbutton.setTextColor(Color.argb(255,150,150,150));
			call4supportbutton.setText("+ Call for Support: "+getOnOff(GameSettings.callForSupport));
		}
		
		if(v.getId()==R.id.storms){
			// Zero becomes 1 and any other value becomes 0, while the grey test uses below 1, so a
			// stored negative value is greyed and switched on by the next tap.
			if(GameSettings.storms==0){
				GameSettings.storms=1;
			}else{
				GameSettings.storms=0;
			}
			storms.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.storms<1)storms.setTextColor(Color.argb(255,150,150,150));
			storms.setText("+ Storms: "+getOnOff(GameSettings.storms)+"\n   (Move Into: 66% chance of losing 1 MP)\n   (Turn begins, in storm: varied MP loss)");
		}
		
		if(v.getId()==R.id.difficulty_level){
			
			// Any value off the seven known levels is reset to 0 before stepping, so the tap that
			// follows always lands on a valid level. For example, a stored 15 becomes 0 and then
			// 10, which reads HARD.
			if(GameSettings.difficulty!=-10 && GameSettings.difficulty!=-20 && GameSettings.difficulty!=-30 && GameSettings.difficulty!= 0 && GameSettings.difficulty!= 10 && GameSettings.difficulty!= 20 && GameSettings.difficulty!=30)GameSettings.difficulty=0;  // just in case
			
			// The cycle runs 0, 10, 20, 30, then jumps to -30, because 40 exceeds 30, then -20,
			// -10, and back to 0. Going from ULTRA HARD the next tap lands on ULTRA EASY. Grey
			// marks only NORMAL.
			GameSettings.difficulty+=10;
			if(GameSettings.difficulty > 30){
				GameSettings.difficulty=-30;
			}

			difficulty.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.difficulty == 0)difficulty.setTextColor(Color.argb(255,150,150,150));
			difficulty.setText("+ Difficulty Level: "+getDifficulty(GameSettings.difficulty)+"\n   (only applies to new games)\n   (started after any changes made)\n   (level on War Status is real if mismatch)");
		}
		
		if(v.getId()==R.id.immersivemode){
			if(GameSettings.immersiveMode==0){
				GameSettings.immersiveMode=1;
			}else{
				GameSettings.immersiveMode=0;
			}
			immersivemode.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.immersiveMode<1)immersivemode.setTextColor(Color.argb(255,150,150,150));
			immersivemode.setText("+ Immersive Mode: "+getOnOff(GameSettings.immersiveMode)+"\n   (hides back, home, etc buttons)");
		}
		
		if(v.getId()==R.id.historynotes){
			// Incrementing and wrapping above 1 makes this a 0 and 1 toggle. A negative stored
			// value steps up by one per tap, for example -1 goes to 0.
			GameSettings.historicalNotes++;
			if(GameSettings.historicalNotes>1)GameSettings.historicalNotes = 0;
			historynotes.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.historicalNotes<1)historynotes.setTextColor(Color.argb(255,150,150,150));
			historynotes.setText("+ Historical Notes: "+getOnOff(GameSettings.historicalNotes)+"\n   (add at the end of War Status)\n   (related to the current campaign)");
		}
		
		if(v.getId()==R.id.hwacc){
			// Zero becomes 1 and anything else becomes 0. Only the stored field and its label
			// change here.
			if(GameSettings.hardwareAcceleration==0){
				GameSettings.hardwareAcceleration=1;
			}else{
				GameSettings.hardwareAcceleration=0;
			}
			hwacc.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.hardwareAcceleration<1)hwacc.setTextColor(Color.argb(255,150,150,150));
			hwacc.setText("+ Hardware Acceleration: "+getOnOff(GameSettings.hardwareAcceleration)+"\n   (faster, but can cause issues)");
		}
		
		if(v.getId()==R.id.quo){
			// Uses the same increment-and-wrap toggle as historical notes. The button is set to
			// GONE in onCreate, but its listener and label are still wired.
			GameSettings.quotations++;
			if(GameSettings.quotations>1)GameSettings.quotations = 0;
			quo.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.quotations<1)quo.setTextColor(Color.argb(255,150,150,150));
			quo.setText("+ Quotations: "+getOnOff(GameSettings.quotations)+"\n   (add at the end of various dialogs)\n   (in total 1400 military-history quotes)");
		}
		
		if(v.getId()==R.id.vibratemove){
			// Steps through 0 to 5 and wraps to 0, matching the range getStrength names.
			GameSettings.vibrateOnMove++;
			if(GameSettings.vibrateOnMove>5)GameSettings.vibrateOnMove=0;
			vibratemove.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.vibrateOnMove<1)vibratemove.setTextColor(Color.argb(255,150,150,150));
			vibratemove.setText("+ Vibrate when moving unit: "+getStrength(GameSettings.vibrateOnMove));
		}
		
		if(v.getId()==R.id.skillsonoff){
			if(GameSettings.skills==0){
				GameSettings.skills=1;
			}else{
				GameSettings.skills=0;
			}
			skillsbutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.skills<1)skillsbutton.setTextColor(Color.argb(255,150,150,150));
			skillsbutton.setText("+ Skills: "+getOnOff(GameSettings.skills)+"\n   (turn on/off unit based skills)\n   (attack bonus, stiff defence, etc)");
		}
				
		if(v.getId()==R.id.amoled){
			
			// Anything below 2 becomes 2 and 2 or more becomes 1, so after one tap the value only
			// alternates between 1 and 2. This branch changes no text color, so the button keeps
			// the white set in onCreate.
			if(GameSettings.screenType<2){
				GameSettings.screenType = 2;
			}else{
				GameSettings.screenType = 1;
			}
			
			amoledbutton.setText("+ My Screen Is: "+getAmoledText(GameSettings.screenType)+"\n   (cannot be detected, set manually)");
		}
			
		if(v.getId()==R.id.misclick){
			// Cycles 0 to 5 like vibrateOnMove and is labeled by the same getStrength scale.
			GameSettings.ignoreTapBetweenHexagons++;
			if(GameSettings.ignoreTapBetweenHexagons>5)GameSettings.ignoreTapBetweenHexagons=0;
			misclick.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.ignoreTapBetweenHexagons<1)misclick.setTextColor(Color.argb(255,150,150,150));
			misclick.setText("+ Ignore tap between hexagons: "+getStrength(GameSettings.ignoreTapBetweenHexagons)+"\n   (prevents accidental mistouches)");
		}

		if(v.getId()==R.id.volumebutton){
			// Cycles 0, 1, 2 and back to 0, the exact range that getVolume names.
			GameSettings.volumeButtons++;
			if(GameSettings.volumeButtons>2)GameSettings.volumeButtons=0;
			volumebutton.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.volumeButtons<1)volumebutton.setTextColor(Color.argb(255,150,150,150));
			volumebutton.setText("+ Volume buttons:"+getVolume(GameSettings.volumeButtons)+"\n   (options: zoom, select next unit, off)");
		}
		
		if(v.getId()==R.id.vibratecombat){
			// Cycles 0 to 3, so getVibrateSelected never returns ERROR for a value set here.
			GameSettings.vibrateInCombat++;
			if(GameSettings.vibrateInCombat>3)GameSettings.vibrateInCombat=0;
			vibratecombat.setTextColor(Color.argb(255,255,255,255));
			if(GameSettings.vibrateInCombat<1)vibratecombat.setTextColor(Color.argb(255,150,150,150));
			vibratecombat.setText("+ Vibrate during combat:"+getVibrateSelected(GameSettings.vibrateInCombat));
		}
		
		// Saves the full settings set after every tap, not only the changed field, so the new
		// value persists even if the process ends before onPause. patternCount is passed back
		// unchanged, as returned by the last load.
		AppGlobals.storage.saveSettings(this,AppGlobals.patternCount);
		
	}
	
	/**
	 * Saves before handing off to the superclass, so settings are written each time the screen
	 * leaves the foreground.
	 */
	@Override
	protected void onPause() {
		AppGlobals.storage.saveSettings(this,AppGlobals.patternCount);
		super.onPause();
	}
	
	/**
	 * Writes the same settings again on teardown. After an onPause save this stores identical
	 * values, which is harmless.
	 */
	@Override
	protected void onDestroy() {
		AppGlobals.storage.saveSettings(this,AppGlobals.patternCount);
		super.onDestroy();
	}

	/**
	 * Loading happens before any label is built, so every button opens showing either the stored
	 * values or the edits already held in memory.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView, otherwise it
		// throws. The flag makes the screen full screen with no title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Reload stored settings only while nothing has been changed yet. Every tap in onClick
		// sets AppGlobals.fixCount to 1, so reopening this screen later does not replace in-memory
		// edits with the stored copy. The load also runs before any button text is built.
		if(AppGlobals.fixCount<1){
			// The value returned by loadSettings is kept in AppGlobals.patternCount, and every
			// later saveSettings call in this class passes it back.
			AppGlobals.patternCount = AppGlobals.storage.loadSettings(this);
		}
		
		// The layout must be inflated before any findViewById call below. Otherwise the lookups
		// return null and the listener setup fails.
		setContentView(R.layout.settingsview2);		
		
		// Each block finds its button, registers this activity as listener and draws the same
		// label and color as the matching onClick branch. Because the label strings are
		// duplicated, editing a text in one place needs the same edit in the other.
		rounddisplay = ((Button)findViewById(R.id.rounded_display));
		rounddisplay.setOnClickListener(this);
		rounddisplay.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.roundedDisplay==0)rounddisplay.setTextColor(Color.argb(255,150,150,150));
		rounddisplay.setText("+ Rounded Display: "+getOnOff(GameSettings.roundedDisplay)+"\n   (ON=pad status line text to prevent)\n   (it from being covered by a round corner)");
		
		doublelandings = ((Button)findViewById(R.id.double_landing_sizes));
		doublelandings.setOnClickListener(this);
		doublelandings.setTextColor(Color.argb(255,255,255,255));
		// Like its click branch, this label passes the stored value minus one so that 1 reads OFF
		// and 2 reads ON, and the button is never greyed.
		doublelandings.setText("+ Double Landings/Raids/Uprisings: "+getOnOff(GameSettings.doubleLandings-1)+"\n   (Roughly double the number of units in)\n   (British/French/Native/Loyalist events)");
		
		herocowardunits = ((Button)findViewById(R.id.herocowardunits));
		herocowardunits.setOnClickListener(this);
		herocowardunits.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.heroCowardUnits<1)herocowardunits.setTextColor(Color.argb(255,150,150,150));
		herocowardunits.setText("+ Designate "+GameSettings.heroCowardUnits+" Hero & Coward Unit\n   (Hero=0-50% combat bonus, coward= penalty)\n   (Randomly chosen, ID secret, both sides)");
		
		devnotebutton = ((Button)findViewById(R.id.devnote));
		devnotebutton.setOnClickListener(this);
		devnotebutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.developerAlerts==0)devnotebutton.setTextColor(Color.argb(255,150,150,150));
		devnotebutton.setText("+ Show major developer alerts: "+getOnOff(GameSettings.developerAlerts)+"\n   (OFF: do not use pop-up alerts to notify)\n   (about critical bugs, new games, etc)");
		
		sendhof = ((Button)findViewById(R.id.sendhof));
		sendhof.setOnClickListener(this);
		sendhof.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.sendScores==0)sendhof.setTextColor(Color.argb(255,150,150,150));
		sendhof.setText("+ Send scores to online database: "+getOnOff(GameSettings.sendScores)+"\n   (OFF: your future scores won't be sent)\n   (or included in the listing of high scores)");
			
		alterlocnumber = ((Button)findViewById(R.id.alter_loc_number));
		alterlocnumber.setOnClickListener(this);
		alterlocnumber.setTextColor(Color.argb(255,255,255,255));
		// Numeric settings such as plantation change and dialog time are always drawn white,
		// because no single value counts as off for them.
		alterlocnumber.setText("+ Alter number of Plantations: "+GameSettings.plantationChange+"\n   (plantations, minutemen, armories)\n   (applies to new games)");
		
		allvps = ((Button)findViewById(R.id.all_vps));
		allvps.setOnClickListener(this);
		allvps.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.allVpsVictory==-123)allvps.setTextColor(Color.argb(255,150,150,150));
		allvps.setText("+ Victory after controlling ALL VPs: "+getOnOff(GameSettings.allVpsVictory)+"\n   (Score saved to the Hall of Fame)\n   (ONLY after seizing all cities)");
		
		french = ((Button)findViewById(R.id.french));
		french.setOnClickListener(this);
		french.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.frenchLandings==-123)french.setTextColor(Color.argb(255,150,150,150));
		french.setText("+ French Landings: "+getOnOff(GameSettings.frenchLandings));
		
		shortenoutskirtsbutton = ((Button)findViewById(R.id.shortenoutskirts));
		shortenoutskirtsbutton.setOnClickListener(this);
		shortenoutskirtsbutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.abbreviateLocation<1)shortenoutskirtsbutton.setTextColor(Color.argb(255,150,150,150));
		shortenoutskirtsbutton.setText("+ Abbreviate Location: "+getOnOff(GameSettings.abbreviateLocation)+"\n   ('on the outskirts of'='near', 'North'='N')");
		
		unithistorybutton = ((Button)findViewById(R.id.unithistory));
		unithistorybutton.setOnClickListener(this);
		unithistorybutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.unitHistory==-123)unithistorybutton.setTextColor(Color.argb(255,150,150,150));
		unithistorybutton.setText("+ Unit History: "+getOnOff(GameSettings.unitHistory)+"\n   (OFF disables saving text history per unit)\n   (if low on storage space turn OFF)");
		
		drawlocationlikearmorytext = ((Button)findViewById(R.id.drawlocationlikearmorytext));
		drawlocationlikearmorytext.setOnClickListener(this);
		drawlocationlikearmorytext.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.locationText==-123)drawlocationlikearmorytext.setTextColor(Color.argb(255,150,150,150));
		drawlocationlikearmorytext.setText("+ Draw text Armory/Plantation/Minutemen: "+getOnOff(GameSettings.locationText)+"\n   (OFF = less text = cleaner map)\n   (might be overwritten by draw)\n   (Disband Enabled setting)");
		
		anyviewmintime = ((Button)findViewById(R.id.anyviewmintime));
		anyviewmintime.setOnClickListener(this);
		anyviewmintime.setTextColor(Color.argb(255,255,255,255));
		// Shows the raw millisecond value. A stored value outside 600 to 1400 is displayed as is
		// until a tap moves it back onto the cycle.
		anyviewmintime.setText("+ Minimum time to show dialogs: "+GameSettings.dialogMinTime+"ms\n   (increase if you accidentally discard)\n   (messages too quickly once they pop up)");
		
		allowmovingunselectedunit = ((Button)findViewById(R.id.allowmovingunselectedunit));
		allowmovingunselectedunit.setOnClickListener(this);
		allowmovingunselectedunit.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.moveUnselectedUnit==0)allowmovingunselectedunit.setTextColor(Color.argb(255,150,150,150));
		allowmovingunselectedunit.setText("+ Allow moving of NON-selected unit: "+getOnOff(GameSettings.moveUnselectedUnit)+"\n   (swipe starting from over)\n   (a non-selected unit moves it)");

		firstaidbutton = ((Button)findViewById(R.id.firstaid));
		firstaidbutton.setOnClickListener(this);
		firstaidbutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.firstAid==-123)firstaidbutton.setTextColor(Color.argb(255,150,150,150));
		firstaidbutton.setText("+ First Aid: "+getOnOff(GameSettings.firstAid));
		
		specialorderbutton = ((Button)findViewById(R.id.specialorder));
		specialorderbutton.setOnClickListener(this);
		specialorderbutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.specialOrders==-123)specialorderbutton.setTextColor(Color.argb(255,150,150,150));
		specialorderbutton.setText("+ Special Orders: "+getOnOff(GameSettings.specialOrders));
		
		call4supportbutton = ((Button)findViewById(R.id.call4support));
		call4supportbutton.setOnClickListener(this);
		call4supportbutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.callForSupport==-123)call4supportbutton.setTextColor(Color.argb(255,150,150,150));
		call4supportbutton.setText("+ Call for Support: "+getOnOff(GameSettings.callForSupport));
		
		storms = ((Button)findViewById(R.id.storms));
		storms.setOnClickListener(this);
		storms.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.storms<1)storms.setTextColor(Color.argb(255,150,150,150));
		storms.setText("+ Storms: "+getOnOff(GameSettings.storms)+"\n   (Move Into: 66% chance of losing 1 MP)\n   (Turn begins, in storm: varied MP loss)");
		
		difficulty = ((Button)findViewById(R.id.difficulty_level));
		difficulty.setOnClickListener(this);
		difficulty.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.difficulty == 0)difficulty.setTextColor(Color.argb(255,150,150,150));
		// Greyed only when the stored level is exactly 0. An unknown stored value shows NORMAL but
		// white, until a tap normalizes it.
		difficulty.setText("+ Difficulty Level: "+getDifficulty(GameSettings.difficulty)+"\n   (only applies to new games)\n   (started after any changes made)\n   (level on War Status is real if mismatch)");
		
		immersivemode = ((Button)findViewById(R.id.immersivemode));
		immersivemode.setOnClickListener(this);
		immersivemode.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.immersiveMode<1)immersivemode.setTextColor(Color.argb(255,150,150,150));
		immersivemode.setText("+ Immersive Mode: "+getOnOff(GameSettings.immersiveMode)+"\n   (hides back, home, etc buttons)");
		
		vibratemove = ((Button)findViewById(R.id.vibratemove));
		vibratemove.setOnClickListener(this);
		vibratemove.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.vibrateOnMove<1)vibratemove.setTextColor(Color.argb(255,150,150,150));
		vibratemove.setText("+ Vibrate when moving unit: "+getStrength(GameSettings.vibrateOnMove));
		
		amoledbutton = ((Button)findViewById(R.id.amoled));
		amoledbutton.setOnClickListener(this);
		amoledbutton.setTextColor(Color.argb(255,255,255,255));
		// The screen-type button has no grey state. LCD and AMOLED are both drawn white.
		amoledbutton.setText("+ My Screen Is: "+getAmoledText(GameSettings.screenType)+"\n   (cannot be detected, set manually)");
		
		hwacc = ((Button)findViewById(R.id.hwacc));
		hwacc.setOnClickListener(this);
		hwacc.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.hardwareAcceleration<1)hwacc.setTextColor(Color.argb(255,150,150,150));
		hwacc.setText("+ Hardware Acceleration: "+getOnOff(GameSettings.hardwareAcceleration)+"\n   (faster, but can cause issues)");
		
		historynotes = ((Button)findViewById(R.id.historynotes));
		historynotes.setOnClickListener(this);
		historynotes.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.historicalNotes<1)historynotes.setTextColor(Color.argb(255,150,150,150));
		historynotes.setText("+ Historical Notes: "+getOnOff(GameSettings.historicalNotes)+"\n   (add at the end of War Status)\n   (related to the current campaign)");
		
		quo = ((Button)findViewById(R.id.quo));
		quo.setOnClickListener(this);
		quo.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.quotations<1)quo.setTextColor(Color.argb(255,150,150,150));
		quo.setText("+ Quotations: "+getOnOff(GameSettings.quotations)+"\n   (add at the end of various dialogs)\n   (in total 1400 military-history quotes)");
		// GONE removes the button from the layout entirely, taking no space. Its label is still
		// built first, so showing it again needs only a visibility change.
		quo.setVisibility(View.GONE);
		
		skillsbutton = ((Button)findViewById(R.id.skillsonoff));
		skillsbutton.setOnClickListener(this);
		skillsbutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.skills<1)skillsbutton.setTextColor(Color.argb(255,150,150,150));
		skillsbutton.setText("+ Skills: "+getOnOff(GameSettings.skills)+"\n   (turn on/off unit based skills)\n   (attack bonus, stiff defence, etc)");
	
		misclick = ((Button)findViewById(R.id.misclick));
		misclick.setOnClickListener(this);
		misclick.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.ignoreTapBetweenHexagons<1)misclick.setTextColor(Color.argb(255,150,150,150));
		misclick.setText("+ Ignore tap between hexagons: "+getStrength(GameSettings.ignoreTapBetweenHexagons)+"\n   (prevents accidental mistouches)");
		
		volumebutton = ((Button)findViewById(R.id.volumebutton));
		volumebutton.setOnClickListener(this);
		volumebutton.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.volumeButtons<1)volumebutton.setTextColor(Color.argb(255,150,150,150));
		// Like the other cycling options, it is grey only at 0, and both nonzero volume-key
		// actions draw white.
		volumebutton.setText("+ Volume buttons:"+getVolume(GameSettings.volumeButtons)+"\n   (options: zoom, select next unit, off)");
		
		vibratecombat = ((Button)findViewById(R.id.vibratecombat));
		vibratecombat.setOnClickListener(this);
		vibratecombat.setTextColor(Color.argb(255,255,255,255));
		if(GameSettings.vibrateInCombat<1)vibratecombat.setTextColor(Color.argb(255,150,150,150));
		// This is the last button bound. Its label uses getVibrateSelected, which shows ERROR for
		// a stored value outside 0 to 3 until the first tap wraps it back into range.
		vibratecombat.setText("+ Vibrate during combat:"+getVibrateSelected(GameSettings.vibrateInCombat));
		
	}
	
}
