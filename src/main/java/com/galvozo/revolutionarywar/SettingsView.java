/*
 * Settings screen for the game: onCreate binds each control in the settingsview layout, registers
 * this activity as its click listener, and fills in its label from the current static values in
 * GameSettings. onClick then finds which control was tapped by view id, steps that one setting to
 * its next allowed value, rewrites the label, and greys the text when the new value means off. The
 * settings are handed to AppGlobals.storage.saveSettings at the end of every tap and again in
 * onPause and onDestroy. The private helpers at the bottom only turn an int setting into label
 * text and change no state.
 */
package com.galvozo.revolutionarywar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galvozo.revolutionarywar_demo.R;

//this is the settings view
public class SettingsView extends Activity implements OnClickListener {

	//layout buttons
	private Button hexagonGrid;
	/**
	 * Every button field is null until onCreate binds it with findViewById, and onClick uses them
	 * without checks. That holds because the listener is registered in onCreate, so no click can
	 * reach onClick before the fields are set. Most buttons show one GameSettings value. The flags
	 * click also recolours flagsSize, so that button reflects two settings.
	 */
	private Button markBattles;
	private Button supportPriority;
	private Button fullMapVp;
	private Button automove;
	private Button automovePredictiveFocus;
	private Button markScattered;
	private Button drawDisband;
	private Button victoryPointsBox;
	private Button unitShadow;
	private Button fatiguePercent;
	private Button forestSwampHospitalMarkers;
	private Button minimapTerrain;
	private Button prMinimap;
	private Button arrowsNew;
	private Button miniRails;
	private Button hpColorOrWhite;
	private Button selectedUnitSize;
	private Button mpHpAlpha;
	private Button mostMarkers;
	private Button unitSelection;
	private Button unseenIntensity;
	private Button moveOver;
	private Button seasons;
	private Button automarkRestDone;
	private Button roadMarker;
	private Button cityMarker;
	private Button negMpLimit;
	private Button redIntensity;
	private Button fatigueLimit;
	private Button unitNotes;
	private Button flags;
	private Button flagsSize;
	private Button riverCrossingConfirm;
	private Button moveBack;
	private Button border;
	private Button riverCrossingInfo;
	private Button darkenDamaged;
	private Button backgroundPattern;
	private Button cityIcon;
	private Button terrain;
	private Button markerSize;
	private Button iconSet;
	private Button whiteMp;
	private Button animation;
	private Button skills;
	private Button battleDialog;
	/**
	 * Unlike the other controls this is a plain TextView, not a Button. It is still made tappable
	 * by registering the same click listener in onCreate.
	 */
	private TextView titleFontSize;
	private Button autoSelect;
	private Button unselect;
	private Button minimapSize;
	
	/**
	 * Runs for every registered control. Each block below is a separate if on the view id, not an
	 * else-if chain. Each id belongs to exactly one view, so only one block changes anything.
	 * Every block first changes its GameSettings field, then writes the new label, so the text
	 * always matches the stored value. Most blocks set the text white and then grey (150,150,150)
	 * when the value counts as off.
	 */
	@Override
	public void onClick(View v){
		
	    // Set at the start of every tap, before any setting is read or changed, whichever control
	    // was hit.
	    AppGlobals.fixCount=1;
	    
	    	    
	    //HEXAGON GRID
	    if (v.getId()==R.id.hexagon_grid){
	    	// Cycles 1 to 5 and wraps back to 1, not 0. Tapping never reaches the OFF label that
	    	// getStrengthName gives for 0. Only a stored 0 from elsewhere would show OFF.
	    	GameSettings.hexagonGrid++;
	    	if (GameSettings.hexagonGrid>5){
	    		GameSettings.hexagonGrid=1;
	    	}
	    	// No colour change here, because the value reached by tapping is always 1 or more.
	    	// onCreate likewise always shows this button white.
	    	hexagonGrid.setText("+ Draw hexagon grid: "+getStrengthName(GameSettings.hexagonGrid));
	                     
	    }
		
	    //ARROWS NEW
	    if (v.getId()==R.id.arrows_new){
			// Cycles 0 to 5: 5 plus 1 gives 6, which is over 5, so it becomes 0. Value 0 is
			// labelled OFF by getStrengthName and greyed.
			GameSettings.moveArrows++;
			if (GameSettings.moveArrows>5){
				GameSettings.moveArrows=0;
			}
			// White is set first, and grey only overrides it when the value is below 1. That way a
			// button that was grey turns white again once the setting leaves off. Dropping the
			// white step would leave it grey after re-enabling.
			arrowsNew.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.moveArrows<1){
				arrowsNew.setTextColor(Color.argb(255,150,150,150));
			}
			arrowsNew.setText("+ Leave arrows on move path: "+getStrengthName(GameSettings.moveArrows)+"\n   (visualize where from unit moved)\n   (disable to optimize performance)");
	                     
	    }

	    //MARK BATTLES
	    if (v.getId()==R.id.mark_battles){
			// Same 0 to 5 cycle as the arrows setting: 0 shows OFF in grey, and 1 to 5 show
			// Weakest up to Strongest.
			GameSettings.markBattles++;
			if (GameSettings.markBattles>5){
				GameSettings.markBattles=0;
			}
			markBattles.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.markBattles<1){
				markBattles.setTextColor(Color.argb(255,150,150,150));
			}
			markBattles.setText("+ Mark battles on map: "+getStrengthName(GameSettings.markBattles)+"\n   (with crossed swords)");
	                     
	    }
	    
	    //AUTOMOVE PREDICTIVE FOCUS
	    if (v.getId()==R.id.automove_predictive_focus){
			// Cycles 0, 1, 2, then back to 0. The label prints the raw number instead of a name,
			// so 0 is shown as "0" and only the grey colour marks it as off.
			GameSettings.automovePredictiveFocus++;
			if (GameSettings.automovePredictiveFocus>2){
				GameSettings.automovePredictiveFocus=0;
			}
			automovePredictiveFocus.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.automovePredictiveFocus<1){
				automovePredictiveFocus.setTextColor(Color.argb(255,150,150,150));
			}
			automovePredictiveFocus.setText("+ Automove predictive focus: "+GameSettings.automovePredictiveFocus+"\n   (0==off, 1=some, 2=a lot)\n   (predictively move the map forward)\n   (in the direction of travel)");
	                     
	    }
	    //FULL MAP VP
	    if (v.getId()==R.id.fullmapvp){
			// Cycles 0 to 3 and prints the raw number. 0 greys the text, and 1 to 3 pick the
			// circle size shown in the label.
			GameSettings.fullMapVp++;
			if (GameSettings.fullMapVp>3){
				GameSettings.fullMapVp=0;
			}
			fullMapVp.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.fullMapVp<1){
				fullMapVp.setTextColor(Color.argb(255,150,150,150));
			}
			fullMapVp.setText("+ VP on full screen map: "+GameSettings.fullMapVp+"\n   (options: 0=OFF, size of circle 1-3)\n   (note: circle covers any units near cities)");
	    	                     
	    }
	    //AUTOMOVE
	    if (v.getId()==R.id.automove){
			// Cycles 0 to 9. For example 9 plus 1 gives 10, which is over 9, so it becomes 0 and
			// the text greys.
			GameSettings.automoveRange++;
			if (GameSettings.automoveRange>9){
				GameSettings.automoveRange=0;
			}
			automove.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.automoveRange<1){
				automove.setTextColor(Color.argb(255,150,150,150));
			}
			automove.setText("+ Automove range: "+GameSettings.automoveRange+"\n   (max range to automatically move)\n   (the selected unit multiple hexagons)\n   (if far away hexagon gets tapped)");
	    	                     
	    }
	    //SUPPORT UNITS SELECTION PRIORITY
	    if (v.getId()==R.id.support_units_selection_priority){
			// Cycles 0 to 3, and getPriorityName gives HIGH, NORMAL, LOW, LOWEST. None of these
			// values means off, so the colour is never changed here.
			GameSettings.supportUnitPriority++;
			if (GameSettings.supportUnitPriority>3){
				GameSettings.supportUnitPriority=0;
			}
			supportPriority.setText("+ Support unit selection priority: "+getPriorityName(GameSettings.supportUnitPriority)+"\n   (0==high, 1=normal, 2=low, 3=lowest)\n   (compared to ground combat units)\n   (when using NEXT UNIT button)");
	    	                     
	    }
		//MARK_SCATTERED
	    if (v.getId()==R.id.mark_scattered){
			// Cycles 0 to 7. 0 is OFF and greyed, and each of 1 to 7 selects one fixed marker
			// character written as a Unicode escape in the label.
			GameSettings.scatteredMarker++;
			if (GameSettings.scatteredMarker>7){
				GameSettings.scatteredMarker=0;
			}
			markScattered.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.scatteredMarker<1){
				markScattered.setTextColor(Color.argb(255,150,150,150));
			}
			
			// Exactly one of these ifs matches for a value from 0 to 7, and values below 1 all
			// show OFF. This chain is repeated in onCreate, so a new marker value needs a branch
			// in both places to show the same text.
			if (GameSettings.scatteredMarker<1){
				markScattered.setText("+ Mark scattered units with: OFF");
			} 
			if (GameSettings.scatteredMarker==1){
				markScattered.setText("+ Mark scattered units with: \u16ac");
			} 
			if (GameSettings.scatteredMarker==2){
				markScattered.setText("+ Mark scattered units with: \u2620");
			} 
			if (GameSettings.scatteredMarker==3){
				markScattered.setText("+ Mark scattered units with: \u2670");
			} 
			if (GameSettings.scatteredMarker==4){
				markScattered.setText("+ Mark scattered units with: \u16ea");
			} 
			if (GameSettings.scatteredMarker==5){
				markScattered.setText("+ Mark scattered units with: \u2691");
			} 
			if (GameSettings.scatteredMarker==6){
				markScattered.setText("+ Mark scattered units with: \u2690");
			} 
			if (GameSettings.scatteredMarker==7){
				markScattered.setText("+ Mark scattered units with: \u2694");
			} 

	                     
	    }
	    //DRAW_DISBAND_ENABLED
	    if (v.getId()==R.id.draw_location_disband){
			// Two-state toggle: 0 becomes 1, and any other value, including a negative or 2,
			// becomes 0. getOnOffText then shows ON only for 1.
			if (GameSettings.drawDisband==0){
				GameSettings.drawDisband=1;
			}
			else{
				GameSettings.drawDisband=0;
			}
			
			drawDisband.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.drawDisband<1){
				drawDisband.setTextColor(Color.argb(255,150,150,150));
			}
			drawDisband.setText("+ Draw 'Disband Enabled'' "+getOnOffText(GameSettings.drawDisband)+"\n   (for plantations/armories/barracks)");

	                     
	    }
	    //VICTORY POINTS BOX
	    if (v.getId()==R.id.victorypointsbox){
			// This toggle uses 1 for on and -123 for off. Any value other than 1, including 0,
			// becomes 1 on the next tap. getOnOffText shows -123 as OFF because it is below 1.
			if (GameSettings.victoryPointsBox==1){
				GameSettings.victoryPointsBox=-123;
			}
			else{
				GameSettings.victoryPointsBox=1;
			}
			
			victoryPointsBox.setTextColor(Color.argb(255,255,255,255));
			// The if has no braces, so only the setTextColor call depends on it. The setText below
			// runs on every tap of this button.
			if (GameSettings.victoryPointsBox<1)
				victoryPointsBox.setTextColor(Color.argb(255,150,150,150));			
			victoryPointsBox.setText("+ Draw Yellow Victory Points Box "+ getOnOffText(GameSettings.victoryPointsBox));
	                     
	    }
	    //UNIT SHADOW
	    if (v.getId()==R.id.unitshadow){
			GameSettings.unitShadow++;
			if (GameSettings.unitShadow>5){
				GameSettings.unitShadow=0;
			}
			unitShadow.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.unitShadow<1){
				unitShadow.setTextColor(Color.argb(255,150,150,150));
			}
			unitShadow.setText("+ Shadow on units: "+getStrengthName(GameSettings.unitShadow)+"\n   (turn OFF for ancient devices)");
	                     
	    }
	    //FATIGUE PERCENT
	    if (v.getId()==R.id.fatigue_percent){
			// Toggle between 0 and 1. Any value other than 0 is treated as on and becomes 0.
			if (GameSettings.redFatigueNumber==0){
				GameSettings.redFatigueNumber=1;
			}
			else{
				GameSettings.redFatigueNumber=0;
			}
			
			fatiguePercent.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.redFatigueNumber<1){
				fatiguePercent.setTextColor(Color.argb(255,150,150,150));
			}
			fatiguePercent.setText("+ Show Red Fatigue Number "+getOnOffText(GameSettings.redFatigueNumber)+"\n   (instead of red FA-marker)\n   (when fatigue over set limit)\n   (Red XX-marker if 100%)");

	                     
	    }
	    //FORESTSWAMPHOSPITALMARKERS
	    if (v.getId()==R.id.foswaho){
			// Same 1 and -123 toggle as the victory points box: exactly 1 is on, and anything else
			// turns on with the next tap.
			if (GameSettings.forestSwampHospitalMarkers==1){
				GameSettings.forestSwampHospitalMarkers=-123;
			}
			else{
				GameSettings.forestSwampHospitalMarkers=1;
			}
			
			forestSwampHospitalMarkers.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.forestSwampHospitalMarkers<1){
				forestSwampHospitalMarkers.setTextColor(Color.argb(255,150,150,150));
			}
			forestSwampHospitalMarkers.setText("+ Use |||, ==, HO markers "+getOnOffText(GameSettings.forestSwampHospitalMarkers)+"\n   (Forest, Swamp, Hospital)");
	                     
	    }
	    
	    //MINIMAP TERRAIN
	    if (v.getId()==R.id.minimapterrain){
			// Cycles 0 to 5 with getStrengthName names. 0 is OFF and greyed.
			GameSettings.minimapTerrain++;
			if (GameSettings.minimapTerrain>5){
				GameSettings.minimapTerrain=0;
			}
			
			minimapTerrain.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.minimapTerrain<1){
				minimapTerrain.setTextColor(Color.argb(255,150,150,150));
			}
			minimapTerrain.setText("+ Show Terrains on minimap: "+getStrengthName(GameSettings.minimapTerrain)+"\n   (different shade, green forest etc)");
	                     
	    }
	    
	    //PR MINIMAP
	    if (v.getId()==R.id.pr_mmap){
			// Here -123 is the off value and is tested for directly. Any other stored value, such
			// as 0 or 1, counts as on and switches to -123. The grey check below also compares
			// with -123 rather than testing below 1, so a stored 0 would show white with the OFF
			// label.
			if (GameSettings.aiMoveMinimap==-123){
				GameSettings.aiMoveMinimap=1;
			}
			else{
				GameSettings.aiMoveMinimap=-123;
			}
			
			prMinimap.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.aiMoveMinimap==-123){
				prMinimap.setTextColor(Color.argb(255,150,150,150));
			}
			prMinimap.setText("+ AI movement phase: Show minimap "+getOnOffText(GameSettings.aiMoveMinimap)+"\n   (if animation lags turn OFF to boost performance)");
	                     
	    }
	    //MINI-RAILS
	    if (v.getId()==R.id.minirails){
			// Toggle between 0 and 1. Any value other than 0 is treated as on and becomes 0.
			if (GameSettings.minimapRoads==0){
				GameSettings.minimapRoads=1;
			}
			else{
				GameSettings.minimapRoads=0;
			}
			
			miniRails.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.minimapRoads<1){
				miniRails.setTextColor(Color.argb(255,150,150,150));
			}
			miniRails.setText("+ Include roads-railways "+getOnOffText(GameSettings.minimapRoads)+"\n   (black lines on minimap)");
	                     
	    }
	    
	    //HP COLOR OR WHITE
	    if (v.getId()==R.id.hp_color_or_white){
			// Cycle 0 to 5. 0 is the changing-colour marker, and 1 to 5 are white at whiteHpMarker*20
			// percent brightness, for example 3 gives 60%.
			GameSettings.whiteHpMarker++;
			// 5 plus 1 gives 6, which wraps to 0. The two label ifs that follow split at 0, so any
			// value shows exactly one of the two texts.
			if (GameSettings.whiteHpMarker>5){
				GameSettings.whiteHpMarker=0;
			}
			
			if (GameSettings.whiteHpMarker<1){
				hpColorOrWhite.setText("+ HP marker: Changing Color\n   (Green=high HP, yellow=medium HP, red=low HP)");
			}
			if (GameSettings.whiteHpMarker>0){
				hpColorOrWhite.setText("+ HP marker: White "+(GameSettings.whiteHpMarker*20)+"% brightness\n   (White background which never changes)");
			}
	                     
	    }
	    
	    //SELECTED_UNIT_SIZE
	    if (v.getId()==R.id.selectedunitsize){
			// Cycles 1 to 5 and never reaches 0. The label shows the raw number, and there is no
			// grey state.
			GameSettings.selectedUnitSize++;
			if (GameSettings.selectedUnitSize>5){
				GameSettings.selectedUnitSize=1;
			}
			selectedUnitSize.setText("+ Selected Unit Size: "+GameSettings.selectedUnitSize+"\n   (1=smallest, 3=default, 5=biggest)");
	                     
	    }
	    
	    //MP HP ALPHA
	    if (v.getId()==R.id.mphpalpha){
			// Steps by 40 through 100, 140, 180, 220, 260, 300. 260 is clamped to 255, so the
			// visible steps are 100, 140, 180, 220, 255. From 255, adding 40 gives 295, which is
			// over 260, so it restarts at 100.
			GameSettings.markerAlpha=GameSettings.markerAlpha+40;
			if (GameSettings.markerAlpha==260){
				GameSettings.markerAlpha=255;
			}
			if (GameSettings.markerAlpha>260){
				GameSettings.markerAlpha=100;
			}
			// Only these five exact values get a label. A stored value off the 100/140/180/220/255
			// steps leaves the previous text on the button.
			if (GameSettings.markerAlpha==100){
				mpHpAlpha.setText("+ MP/HP/Marker Transparency: 60%");
			}
			if (GameSettings.markerAlpha==140){
				mpHpAlpha.setText("+ MP/HP/Marker Transparency: 45%");
			}
			if (GameSettings.markerAlpha==180){
				mpHpAlpha.setText("+ MP/HP/Marker Transparency: 30%");
			}
			if (GameSettings.markerAlpha==220){
				mpHpAlpha.setText("+ MP/HP/Marker Transparency: 15%");
			}
			if (GameSettings.markerAlpha==255){
				mpHpAlpha.setText("+ MP/HP/Marker Transparency: 00%");
			}
	                     
	    }
	    
	    //MOST MARKERS
	    if (v.getId()==R.id.mostmarkers){
	    	
			// Any positive value becomes 0, and 0 or a negative value becomes 1.
			if (GameSettings.mostLeastMarkers>0){
				GameSettings.mostLeastMarkers=0;
			}
			else{
				GameSettings.mostLeastMarkers=1;
			}
			
			mostMarkers.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.mostLeastMarkers<1){
				mostMarkers.setTextColor(Color.argb(255,150,150,150));
			}
			mostMarkers.setText("+ ** Markers: "+getOnOffText(GameSettings.mostLeastMarkers)+"\n   (unit with most/least battles)");
	                     
	    }
	    
	    //LOOP NEARBY UNITS
	    if (v.getId()==R.id.unitselection){
	    	
			// Any positive value becomes 0, and 0 or a negative value becomes 1. Both states are
			// real choices, loop nearby or loop all, so the text stays white.
			if (GameSettings.loopNearbyUnits>0){
				GameSettings.loopNearbyUnits=0;
			}
			else{
				GameSettings.loopNearbyUnits=1;
			}
			
			if (GameSettings.loopNearbyUnits>0){
				unitSelection.setText("+ Unit selection: Loop nearby units\n   (until all are marked done)");
			}
			if (GameSettings.loopNearbyUnits<1){
				unitSelection.setText("+ Unit selection: Loop all units\n   (until all are marked done)");
			}

	                     
	    }
	    
	    //SEASONS
	    if (v.getId()==R.id.seasons){
			// Cycles 0 to 5 with getStrengthName names. 0 is OFF and greyed, matching the OFF to
			// Strongest list in the label.
			GameSettings.seasonShading++;
			if (GameSettings.seasonShading>5){
				GameSettings.seasonShading=0;
			}
			seasons.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.seasonShading<1){
				seasons.setTextColor(Color.argb(255,150,150,150));
			}
			seasons.setText("+ Seasonal color shading: "+getStrengthName(GameSettings.seasonShading)+"\n   (Fall/Spring brown, Winter snow white)\n   (OFF, Weakest-Weak-Medium-Strong-Strongest)");
	                     
	    }
	    
	    //RESTING UNITS MARKED DONE
	    if (v.getId()==R.id.automarkrestdone){
			// Toggle between 0 and 1. Any value other than 0 becomes 0.
			if (GameSettings.markRestingDone==0){
				GameSettings.markRestingDone=1;
			}
			else{
				GameSettings.markRestingDone=0;
			}
			
			automarkRestDone.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.markRestingDone<1){
				automarkRestDone.setTextColor(Color.argb(255,150,150,150));
			}
			
			automarkRestDone.setText("+ Resting units marked done: "+getOnOffText(GameSettings.markRestingDone)+"\n   (Automatically set DONE for the turn)");
	                     
	    }
	    
	    
	    //MOVEOVER
	    if (v.getId()==R.id.moveover){
			// Increments and wraps above 1, so 0 and 1 alternate. A negative stored value would
			// climb one step per tap until it reaches 0.
			GameSettings.confirmMoveOver++;
			if (GameSettings.confirmMoveOver>1){
				GameSettings.confirmMoveOver=0;
			}
			moveOver.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.confirmMoveOver<1){
				moveOver.setTextColor(Color.argb(255,150,150,150));
			}
			moveOver.setText("+ Confirm moving unit over unit: "+getOnOffText(GameSettings.confirmMoveOver)+"\n   (confirm moving into a hexagon)\n   (which already has units in it)");	                     
	    }
	    
	    //HUD-ROADMARKER
	    if (v.getId()==R.id.roadmarker){
			// Toggle between 0 and 1. Any value other than 0 becomes 0.
			if (GameSettings.roadMarker==0){
				GameSettings.roadMarker=1;
			}
			else{
				GameSettings.roadMarker=0;
			}
			
			roadMarker.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.roadMarker<1){
				roadMarker.setTextColor(Color.argb(255,150,150,150));
			}
			
			roadMarker.setText("+ Road/Railway Marker [Grey ##]: "+getOnOffText(GameSettings.roadMarker));
	                     
	    }
	    //HUD-CITYMARKER
	    if (v.getId()==R.id.citymarker){
			// Toggle between 0 and 1, same rule as the road marker above.
			if (GameSettings.cityMarker==0){
				GameSettings.cityMarker=1;
			}
			else{
				GameSettings.cityMarker=0;
			}
			
			cityMarker.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.cityMarker<1){
				cityMarker.setTextColor(Color.argb(255,150,150,150));
			}
			
			cityMarker.setText("+ City Marker [Grey CC]: "+getOnOffText(GameSettings.cityMarker));
	                     
	    }
	    //SELECTED MARKER SIZE
	    if (v.getId()==R.id.markersize){
			// Cycles 1 to 3. The if has no braces, so only the reset depends on it. The label
			// always shows the raw number without greying.
			GameSettings.markerSize++;
			if (GameSettings.markerSize>3)
				GameSettings.markerSize=1;
			markerSize.setText("+ Size: "+GameSettings.markerSize+"\n   (1=tiny, 2=default, 3=big)");
	                     
	    }
	    
	    //UNSEEN
	    if (v.getId()==R.id.unseen){
			// Cycles 0 to 5 with getStrengthName names. 0 greys the text. The label itself states
			// the change only takes effect after restarting the app.
			GameSettings.blackCloud++;
			if (GameSettings.blackCloud>5){
				GameSettings.blackCloud=0;
			}
			unseenIntensity.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.blackCloud<1){
				unseenIntensity.setTextColor(Color.argb(255,150,150,150));
			}
			unseenIntensity.setText("+ Intensity of Black cloud: "+getStrengthName(GameSettings.blackCloud)+"\n   (ON: shown on unseen enemy area)\n   (OFF: unseen area is just darkened)\n   (requires restarting the app)");	                     
	    }
	    
	    //NEG MP H-MARKER
	    if (v.getId()==R.id.negmp_limit){
			// Cycles 0 to 5. The label adds a minus sign in front, so a stored 3 reads as under
			// -3. No value greys the text.
			GameSettings.negativeMpLimit++;
			if (GameSettings.negativeMpLimit>5){
				GameSettings.negativeMpLimit=0;
			}
			
			negMpLimit.setText("+ Show Red MP marker if MPs under: -"+GameSettings.negativeMpLimit+"\n   (options range from zero to minus five)\n   (if you want to avoid excess MP warnings)");	                     
	    }
	    
	    //FATIGUE LIMIT
	    if (v.getId()==R.id.fatigue_limit){
			// Adds 10 and wraps above 90 back to 50, giving 50, 60, 70, 80, 90. From 90, adding 10
			// gives 100, so it becomes 50.
			GameSettings.fatigueLimit=GameSettings.fatigueLimit+10;
			if (GameSettings.fatigueLimit>90){
				GameSettings.fatigueLimit=50;
			}
			fatigueLimit.setText("+ Show FA marker if fatigue over: "+GameSettings.fatigueLimit+"\n   (options: 50/60/70/80/90 percent)");	                     
	    }
	    
	    //UNIT NOTES
	    if (v.getId()==R.id.unitnotes){
	    	// Toggle between 0 and 1. Any value other than 0 becomes 0.
	    	if (GameSettings.unitNotes==0){
	    		GameSettings.unitNotes=1;
	    	}
	    	else{
	    		GameSettings.unitNotes=0;
	    	}
			
			unitNotes.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.unitNotes<1){
				unitNotes.setTextColor(Color.argb(255,150,150,150));
			}
			unitNotes.setText("+ Unit notes/tags/labels: "+getOnOffText(GameSettings.unitNotes)+"\n   (Off hides all +1 MP, Storm -1 MP, etc)\n   (Unit Note is reset when unit moves)");	                     
	    }
	    
	    //RED INTENSITY
		if (v.getId()==R.id.redintensity){
			// Cycles 1 to 5, wrapping to 1 rather than 0. The strength name therefore never reads
			// OFF from tapping, and the text is never greyed.
			GameSettings.redEnemyArea++;
			if (GameSettings.redEnemyArea>5){
				GameSettings.redEnemyArea=1;
			}
			redIntensity.setText("+ Intensity of red enemy area : "+getStrengthName(GameSettings.redEnemyArea)+"\n   (different displays handle transparent)\n   (color shading differently so test this)");	                     
			
	    }
	    
		//FLAGS
		if (v.getId()==R.id.flags){
			// Cycles 0 to 5. The flag size button is recoloured here as well, because its value
			// only matters while flags are on. It turns grey at 0 and white at 1 to 5, and its own
			// text and value are left alone.
			GameSettings.decorativeFlags++;
			if (GameSettings.decorativeFlags>5){
				GameSettings.decorativeFlags=0;
			}
			flags.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.decorativeFlags<1){
				flags.setTextColor(Color.argb(255,150,150,150));
			}
			if (GameSettings.decorativeFlags<1){
				flagsSize.setTextColor(Color.argb(255,150,150,150));
			}
			if (GameSettings.decorativeFlags>0){
				flagsSize.setTextColor(Color.argb(255,255,255,255));
			}
			flags.setText("+ Decorative Flags on map: "+getStrengthName(GameSettings.decorativeFlags));	
			
			
	    }
		//FLAGS-SIZE
		if (v.getId()==R.id.flags_size){
			// Cycles 1 to 5. Its colour is not touched here; it follows the decorative flags
			// setting set in the block above and in onCreate.
			GameSettings.flagSize++;
			if (GameSettings.flagSize>5){
				GameSettings.flagSize=1;
			}
			flagsSize.setText("+ Flag Size: "+GameSettings.flagSize);	                     
	    }
		//MOVEBACK
		if (v.getId()==R.id.moveback){
			// Increments and wraps above 1, so the value alternates between 0 and 1.
			GameSettings.confirmMoveBack++;
			if (GameSettings.confirmMoveBack>1){
				GameSettings.confirmMoveBack=0;
			}
			moveBack.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.confirmMoveBack<1){
				moveBack.setTextColor(Color.argb(255,150,150,150));
			}
			moveBack.setText("+ Confirm moving unit back: "+ getOnOffText(GameSettings.confirmMoveBack)+"\n   (to where it just came from)");	                     
	    }
		//REGION BORDER
		if (v.getId()==R.id.border){
			// Cycles 0 to 5 with getStrengthName names. 0 is OFF and greyed.
			GameSettings.sideBorder++;
			if (GameSettings.sideBorder>5){
				GameSettings.sideBorder=0;
			}
			border.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.sideBorder<1){
				border.setTextColor(Color.argb(255,150,150,150));
			}
			border.setText("+ Border between sides: "+getStrengthName(GameSettings.sideBorder));	                     
	    }
		//RIVER CROSSING CONFIRMATION
		if (v.getId()==R.id.rivercrossingyesno){
			// On is stored as 9, not 1. Any value other than 9 becomes 9, and 9 becomes 0.
			// getOnOffText shows 9 as ON because it is 1 or more.
			if (GameSettings.riverCrossingConfirm==9){
				GameSettings.riverCrossingConfirm=0;
			}
			else{
				GameSettings.riverCrossingConfirm=9;
			}
			riverCrossingConfirm.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.riverCrossingConfirm<1){
				riverCrossingConfirm.setTextColor(Color.argb(255,150,150,150));
			}
			riverCrossingConfirm.setText("+ River Crossing confirmation: "+getOnOffText(GameSettings.riverCrossingConfirm)+"\n   (crossing into enemy held area might)\n   (cost a huge number of MPs)");	                     
	    }
		//RIVER CROSSING INFORMATION
		if (v.getId()==R.id.rivercrossing){
			// Toggle between 1 and 0. Any value other than 1 becomes 1.
			if (GameSettings.riverCrossingInfo==1){
				GameSettings.riverCrossingInfo=0;
			}
			else{
				GameSettings.riverCrossingInfo=1;
			}
			riverCrossingInfo.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.riverCrossingInfo<1){
				riverCrossingInfo.setTextColor(Color.argb(255,150,150,150));
			}
			riverCrossingInfo.setText("+ River Crossing information: "+getOnOffText(GameSettings.riverCrossingInfo)+"\n   (the amount of lost MPs)");	                     
	    }
		//DARKEN
		if (v.getId()==R.id.darkendamaged){
			// Cycles 0 to 5 with getStrengthName names. 0 is OFF and greyed.
			GameSettings.darkenDamaged++;
			if (GameSettings.darkenDamaged>5){
				GameSettings.darkenDamaged=0;
			}
			darkenDamaged.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.darkenDamaged<1){
				darkenDamaged.setTextColor(Color.argb(255,150,150,150));
			}
			darkenDamaged.setText("+ Darken damaged units: "+getStrengthName(GameSettings.darkenDamaged)+"\n   (The less HPs the darker the unit)");	                     
	    }
		//BACKGROUND PATTERNS
		if (v.getId()==R.id.backgroundpattern){
			// Cycles -2 to 22 and wraps from 23 back to -2. So -2, -1 and 0 are three plain
			// colours, and 1 to 22 are pattern numbers. No value greys the text.
			GameSettings.backgroundPattern++;
			if (GameSettings.backgroundPattern>22){
				GameSettings.backgroundPattern=-2;
			}
			// The generic numbered label is written first, and the ifs below overwrite it for the
			// special values. For example 5 shows "#05", while -2 ends as the Yellow-Green OFF
			// text instead of "#-2".
			backgroundPattern.setText("+ Background pattern: #"+padTwoDigits(GameSettings.backgroundPattern)+"\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			if (GameSettings.backgroundPattern==-2){
				backgroundPattern.setText("+ Background pattern: OFF: Yellow-Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			}
			if (GameSettings.backgroundPattern==-1){
				backgroundPattern.setText("+ Background pattern: OFF: Grey\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			}
			if (GameSettings.backgroundPattern==0){
				backgroundPattern.setText("+ Background pattern: OFF: Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			}
			
			if (GameSettings.backgroundPattern==1){
				backgroundPattern.setText("+ Background pattern: #01 (basic dark green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			}
			if (GameSettings.backgroundPattern==14){
				backgroundPattern.setText("+ Background pattern: #14 (jungle)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			}
			if (GameSettings.backgroundPattern==17){
				backgroundPattern.setText("+ Background pattern: #17 (winter white green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			}
			if (GameSettings.backgroundPattern==22){
				backgroundPattern.setText("+ Background pattern: #22 (yellow old map)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
			}
	                     
	    }
		//CITY ICON
		if (v.getId()==R.id.cityicon){
			// Cycles 1 to 5. getCityIconName maps 1 to Shields and 2 to 5 to the other shapes.
			GameSettings.cityIcon++;
			if (GameSettings.cityIcon>5){
				GameSettings.cityIcon=1;
			}
			cityIcon.setText("+ City Icon: "+getCityIconName(GameSettings.cityIcon)+"\n   (shield, circle, square, hexagon, houses)\n   (circle & square are transparent)");	                     
	    }
		//TERRAIN THEME
		if (v.getId()==R.id.terrain){
			// Toggle between 0 and 1. Any value other than 0 becomes 0. getTerrainThemeName names
			// any positive value Red Enemy Area.
			if (GameSettings.terrainTheme==0){
				GameSettings.terrainTheme=1;
			}
			else{
				GameSettings.terrainTheme=0;
			}
			
			terrain.setText("+ Terrain color theme: "+getTerrainThemeName(GameSettings.terrainTheme));	                     
	    }	
		
		
		//AUTO SELECT NEXT UNIT
	    if (v.getId()==R.id.autoselect){
	    	// Adds 500 ms per tap. From 0 the sum is 500, which is pushed on to 1000, so the steps
	    	// are 0, 1000, 1500, 2000, 2500, 3000. From 3000 the sum 3500 passes the limit and
	    	// wraps to 0.
	    	GameSettings.autoSelectDelay=GameSettings.autoSelectDelay+500;
	    	//skip the 500 ms step
	    	if (GameSettings.autoSelectDelay==500){
	    		GameSettings.autoSelectDelay=GameSettings.autoSelectDelay+500;
	    	}
	    	// The limit is 500*6+1 = 3001. 3000 stays, and the next step of 3500 resets to 0.
	    	if (GameSettings.autoSelectDelay>500*6+1){
	    		GameSettings.autoSelectDelay=0;
	    	}
	    	
	    	autoSelect.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.autoSelectDelay<1){
				autoSelect.setTextColor(Color.argb(255,150,150,150));
			}
			autoSelect.setText("+ Auto select next unit:"+getAutoSelectDelayText(GameSettings.autoSelectDelay)+"\n   (After unit is deselected, the next unit)\n   (with MPs will automatically be selected)\n   (after the chosen length of time has passed)\n   (using BACK key to deselect unit stops process)");	                     
	                     
	    }		
		
		
		//AUTO UNSELECT
	    if (v.getId()==R.id.unselect){
	    	
			// Toggle between 1 and 0. Any value other than 1 becomes 1.
			if (GameSettings.autoUnselect==1){
				GameSettings.autoUnselect=0;
			}
			else{
				GameSettings.autoUnselect=1;
			}
			
			unselect.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.autoUnselect<1){
				unselect.setTextColor(Color.argb(255,150,150,150));
			}
			unselect.setText("+ Auto unselect units without MPs:"+getOnOffText(GameSettings.autoUnselect)+"\n   (speeds up playing as the selected)\n   (unit is automatically deselected)");
	                     
	    }
		//MINIMAP SIZE
		if (v.getId()==R.id.minimapsize){
			// Cycles -3 to 20 and wraps from 21 to -3. The value -3 is the OFF state, and -2 to 20
			// are sizes.
			GameSettings.minimapSize++;
			if (GameSettings.minimapSize>20){
				GameSettings.minimapSize=-3;
			}
			minimapSize.setTextColor(Color.argb(255,255,255,255));
			// The bound -3+1 is -2, so only -3 is greyed. -2 and -1 are real sizes and stay white.
			if (GameSettings.minimapSize<(-3+1)){
				minimapSize.setTextColor(Color.argb(255,150,150,150));
			}
			minimapSize.setText("+ Minimap size: "+GameSettings.minimapSize+"\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");	
			// The numbered label is written first and replaced only for -3, which shows OFF
			// instead of the number.
			if (GameSettings.minimapSize==(-3)){
				minimapSize.setText("+ Minimap size: OFF\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");	
			}
	                     
	    }
		
		//MAP FONT SIZE
		if (v.getId()==R.id.title_fontsize){
			// Steps one pixel per tap through 8 to 36, wrapping from 37 back to 8.
			GameSettings.mapFontSize++;
			if (GameSettings.mapFontSize>36){
				GameSettings.mapFontSize=8;
			}
			// The text written here has no "(tap to change)" hint, unlike the text onCreate shows.
			titleFontSize.setText("Map Font Size = "+GameSettings.mapFontSize+" px");
		}
		
		//ICON SET FOR UNITS
		if (v.getId()==R.id.icon_set){
			// Alternates between 1 and 2. getIconSetName shows Real for 1 and NATO for 2.
			GameSettings.iconSet++;
			if (GameSettings.iconSet>2){
				GameSettings.iconSet=1;
			}
			iconSet.setText("+ Icon-Set for units:"+getIconSetName(GameSettings.iconSet)+"\n   (Options: NATO or REAL)");
		}
		//MP COLOR
		if (v.getId()==R.id.white_mp){
			// Cycles 0 to 5. Every value has a name in getMpColorName, and none greys the text.
			GameSettings.mpColor++;
			if (GameSettings.mpColor>5){
				GameSettings.mpColor=0;
			}
			whiteMp.setText("+ MP color:"+getMpColorName(GameSettings.mpColor)+"\n   (White, Grey, Blue, Bright Blue)\n   (Combat or Support)");
		}
		//ANIMATION
		if (v.getId()==R.id.animation){
			// Adds 100 ms per tap. From 1400 the sum is 1500, which wraps to 0 (OFF).
			GameSettings.aiMoveDelay=GameSettings.aiMoveDelay+100;
			if (GameSettings.aiMoveDelay>1400){
				GameSettings.aiMoveDelay=0;
			}
			// This runs after the wrap check, so from 0 the sum of 100 jumps straight to 500. The
			// cycle is 0, 500, 600, and so on up to 1400. The check must stay after the wrap: the
			// wrapped value is 0, not 100, so it is unaffected.
			if (GameSettings.aiMoveDelay==100){
				GameSettings.aiMoveDelay=500;
			}
			
			animation.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.aiMoveDelay<1){
				animation.setTextColor(Color.argb(255,150,150,150));
			}
			
			// The two label ifs split at 0, so exactly one applies: OFF for 0 or less, otherwise
			// the delay in ms.
			if (GameSettings.aiMoveDelay<1){
				animation.setText("+ Animate movement of AI units: OFF\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");
			}
			
			if (GameSettings.aiMoveDelay>0){
				animation.setText("+ Animate movement of AI units: "+GameSettings.aiMoveDelay+"ms\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");
			}		
	    }
		//BATTLE DIALOG
		if (v.getId()==R.id.battledialog){
			// Toggle between 1 and 0. Any value other than 1 becomes 1.
			if (GameSettings.battleDialog==1){
				GameSettings.battleDialog=0;
			}
			else{
				GameSettings.battleDialog=1;
			}
			battleDialog.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.battleDialog<1){
				battleDialog.setTextColor(Color.argb(255,150,150,150));
			}
			battleDialog.setText("+ Battle dialog:"+getOnOffText(GameSettings.battleDialog)+"\n   (shows terrain/etc bonuses and)\n   (supporting nearby units)");
	    }
		//skill popup
		if (v.getId()==R.id.skills){
			// Toggle between 1 and 0. Any value other than 1 becomes 1.
			if (GameSettings.newSkillPopup==1){
				GameSettings.newSkillPopup=0;
			}
			else{
				GameSettings.newSkillPopup=1;
			}
			skills.setTextColor(Color.argb(255,255,255,255));
			if (GameSettings.newSkillPopup<1){
				skills.setTextColor(Color.argb(255,150,150,150));
			}
			skills.setText("+ New skill popup:"+getOnOffText(GameSettings.newSkillPopup));
		}
		
		//saves the settings
		AppGlobals.storage.saveSettings(this,AppGlobals.patternCount);
	}
	
	/**
	 * Builds the screen from the current GameSettings values without changing them, with one
	 * exception: a river crossing confirmation of 1 is rewritten to 0. Each control's label and
	 * colour use the same rules as its onClick block. So reopening the screen shows what the last
	 * tap showed.
	 */
	@Override
	public void onCreate(Bundle init)
	{
		super.onCreate(init);
		// Window features must be requested before any content view is set. Android throws if this
		// call comes after setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The layout has to be inflated before any findViewById below. Otherwise every lookup
		// returns null and the first setOnClickListener fails.
		setContentView(R.layout.settingsview);
		
		//SET THE BUTTONS
		//HEXAGON GRID
		hexagonGrid=(Button) findViewById(R.id.hexagon_grid);
		// Registering here is the only way taps reach onClick. A control without this call keeps
		// its text but can never change its setting.
		hexagonGrid.setOnClickListener(this);
		// Always white, because the click cycle keeps this value between 1 and 5.
		hexagonGrid.setTextColor(Color.argb(255,255,255,255));
		hexagonGrid.setText("+ Draw hexagon grid: "+getStrengthName(GameSettings.hexagonGrid));
		
		//ARROWS NEW
		arrowsNew=(Button) findViewById(R.id.arrows_new);
		arrowsNew.setOnClickListener(this);
		arrowsNew.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.moveArrows<1){
			arrowsNew.setTextColor(Color.argb(255,150,150,150));
		}
		arrowsNew.setText("+ Leave arrows on move path: "+getStrengthName(GameSettings.moveArrows)+"\n   (visualize where from unit moved)\n   (disable to optimize performance)");
		
		//MARK BATTLES
		markBattles=(Button) findViewById(R.id.mark_battles);
		markBattles.setOnClickListener(this);
		markBattles.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.markBattles<1){
			markBattles.setTextColor(Color.argb(255,150,150,150));
		}
		markBattles.setText("+ Mark battles on map: "+getStrengthName(GameSettings.markBattles)+"\n   (with crossed swords)");
		
		//SUPPORT PRIORITY
		supportPriority=(Button) findViewById(R.id.support_units_selection_priority);
		supportPriority.setOnClickListener(this);
		supportPriority.setTextColor(Color.argb(255,255,255,255));
		// No grey check, because every priority value is an active choice.
		supportPriority.setText("+ Support unit selection priority: "+getPriorityName(GameSettings.supportUnitPriority)+"\n   (0==high, 1=normal, 2=low, 3=lowest)\n   (compared to ground combat units)\n   (when using NEXT UNIT button)");
		
		//FULL MAP VP
		fullMapVp=(Button) findViewById(R.id.fullmapvp);
		fullMapVp.setOnClickListener(this);
		fullMapVp.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.fullMapVp<1){
			fullMapVp.setTextColor(Color.argb(255,150,150,150));
		}
		fullMapVp.setText("+ VP on full screen map: "+GameSettings.fullMapVp+"\n   (options: 0=OFF, size of circle 1-3)\n   (note: circle covers any units near cities)");
		
		//AUTO MOVE MAX DISTANCE
		automove=(Button) findViewById(R.id.automove);
		automove.setOnClickListener(this);
		automove.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.automoveRange<1){
			automove.setTextColor(Color.argb(255,150,150,150));
		}
		automove.setText("+ Automove range: "+GameSettings.automoveRange+"\n   (max range to automatically move)\n   (the selected unit multiple hexagons)\n   (if far away hexagon gets tapped)");
		
		//AUTOMOVE PREDICTIVE FOCUS
		automovePredictiveFocus=(Button) findViewById(R.id.automove_predictive_focus);
		automovePredictiveFocus.setOnClickListener(this);
		automovePredictiveFocus.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.automovePredictiveFocus<1){
			automovePredictiveFocus.setTextColor(Color.argb(255,150,150,150));
		}
		automovePredictiveFocus.setText("+ Automove predictive focus: "+GameSettings.automovePredictiveFocus+"\n   (0==off, 1=some, 2=a lot)\n   (predictively move the map forward)\n   (in the direction of travel)");
		
		//MARK SCATTERED
		markScattered=(Button) findViewById(R.id.mark_scattered);
		markScattered.setOnClickListener(this);
		markScattered.setTextColor(Color.argb(255,255,255,255));
		// The colour and the label chain repeat the onClick logic for values 0 to 7.
		if (GameSettings.scatteredMarker<1){
			markScattered.setTextColor(Color.argb(255,150,150,150));
		}
		if (GameSettings.scatteredMarker<1){
			markScattered.setText("+ Mark scattered units with: OFF");
		} 
		if (GameSettings.scatteredMarker==1){
			markScattered.setText("+ Mark scattered units with: \u16ac");
		} 
		if (GameSettings.scatteredMarker==2){
			markScattered.setText("+ Mark scattered units with: \u2620");
		} 
		if (GameSettings.scatteredMarker==3){
			markScattered.setText("+ Mark scattered units with: \u2670");
		} 
		if (GameSettings.scatteredMarker==4){
			markScattered.setText("+ Mark scattered units with: \u16ea");
		} 
		if (GameSettings.scatteredMarker==5){
			markScattered.setText("+ Mark scattered units with: \u2691");
		} 
		if (GameSettings.scatteredMarker==6){
			markScattered.setText("+ Mark scattered units with: \u2690");
		} 
		if (GameSettings.scatteredMarker==7){
			markScattered.setText("+ Mark scattered units with: \u2694");
		} 
	
		
		//DRAW DISBAND ENABLED
		drawDisband=(Button) findViewById(R.id.draw_location_disband);
		drawDisband.setOnClickListener(this);
		drawDisband.setTextColor(Color.argb(255,255,255,255));
		// The if has no braces, so it guards only the grey colour call. The label is always
		// written.
		if (GameSettings.drawDisband<1)
			drawDisband.setTextColor(Color.argb(255,150,150,150));
		drawDisband.setText("+ Draw 'Disband Enabled'' "+getOnOffText(GameSettings.drawDisband)+"\n   (for plantations/armories/barracks)");
		
		//VICTORY POINTS BOX
		victoryPointsBox=(Button) findViewById(R.id.victorypointsbox);
		victoryPointsBox.setOnClickListener(this);
		victoryPointsBox.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.victoryPointsBox<1)
			victoryPointsBox.setTextColor(Color.argb(255,150,150,150));
		victoryPointsBox.setText("+ Draw Yellow Victory Points Box "+getOnOffText(GameSettings.victoryPointsBox));
		
		//UNIT SHADOW
		unitShadow=(Button) findViewById(R.id.unitshadow);
		unitShadow.setOnClickListener(this);
		unitShadow.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.unitShadow<1){
			unitShadow.setTextColor(Color.argb(255,150,150,150));
		}
		unitShadow.setText("+ Shadow on units: "+getStrengthName(GameSettings.unitShadow)+"\n   (turn OFF for ancient devices)");
		
		
		
		//FATIGUE PERCENT
		fatiguePercent=(Button) findViewById(R.id.fatigue_percent);
		fatiguePercent.setOnClickListener(this);
		fatiguePercent.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.redFatigueNumber<1){
			fatiguePercent.setTextColor(Color.argb(255,150,150,150));
		}
		fatiguePercent.setText("+ Show Red Fatigue Number "+getOnOffText(GameSettings.redFatigueNumber)+"\n   (instead of red FA-marker)\n   (when fatigue over set limit)\n   (Red XX-marker if 100%)");
		
		//forestSwampHospitalMarkers
		forestSwampHospitalMarkers=(Button) findViewById(R.id.foswaho);
		forestSwampHospitalMarkers.setOnClickListener(this);
		forestSwampHospitalMarkers.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.forestSwampHospitalMarkers<1){
			forestSwampHospitalMarkers.setTextColor(Color.argb(255,150,150,150));
		}
		forestSwampHospitalMarkers.setText("+ Use |||, ==, HO markers "+getOnOffText(GameSettings.forestSwampHospitalMarkers)+"\n   (Forest, Swamp, Hospital)");
		
		//Minimap terrain
		minimapTerrain=(Button) findViewById(R.id.minimapterrain);
		minimapTerrain.setOnClickListener(this);
		minimapTerrain.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.minimapTerrain<1){
			minimapTerrain.setTextColor(Color.argb(255,150,150,150));
		}
		minimapTerrain.setText("+ Show Terrains on minimap: "+getStrengthName(GameSettings.minimapTerrain)+"\n   (different shade, green forest etc)");
		
		//AI movement phase minimap
		prMinimap=(Button) findViewById(R.id.pr_mmap);
		prMinimap.setOnClickListener(this);
		prMinimap.setTextColor(Color.argb(255,255,255,255));
		// Greyed only for the exact off value -123, the same test the click toggle uses.
		if (GameSettings.aiMoveMinimap==-123){
			prMinimap.setTextColor(Color.argb(255,150,150,150));
		}
		prMinimap.setText("+ AI movement phase: Show minimap "+getOnOffText(GameSettings.aiMoveMinimap)+"\n   (if animation lags turn OFF to boost performance)");
		
		//Minimap roads-railways
		miniRails=(Button) findViewById(R.id.minirails);
		miniRails.setOnClickListener(this);
		miniRails.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.minimapRoads<1){
			miniRails.setTextColor(Color.argb(255,150,150,150));
		}
		miniRails.setText("+ Include roads-railways "+getOnOffText(GameSettings.minimapRoads)+"\n   (black lines on minimap)");
		
		//MOST MARKERS
		mostMarkers=(Button) findViewById(R.id.mostmarkers);
		mostMarkers.setOnClickListener(this);
		mostMarkers.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.mostLeastMarkers<1){
			mostMarkers.setTextColor(Color.argb(255,150,150,150));
		}
		mostMarkers.setText("+ ** Markers: "+getOnOffText(GameSettings.mostLeastMarkers)+"\n   (unit with most/least battles)");
		
		
		//LOOP NEARBY UNITS
		unitSelection=(Button) findViewById(R.id.unitselection);
		unitSelection.setOnClickListener(this);
		unitSelection.setTextColor(Color.argb(255,255,255,255));
		// Both loop modes are active choices, so the button stays white. Exactly one of the two
		// labels below applies.
		if (GameSettings.loopNearbyUnits>0){
			unitSelection.setText("+ Unit selection: Loop nearby units\n   (until all are marked done)");
		}
		if (GameSettings.loopNearbyUnits<1){
			unitSelection.setText("+ Unit selection: Loop all units\n   (until all are marked done)");
		}	
		
		//UNSEEN
		unseenIntensity=(Button) findViewById(R.id.unseen);
		unseenIntensity.setOnClickListener(this);
		unseenIntensity.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.blackCloud<1){
			unseenIntensity.setTextColor(Color.argb(255,150,150,150));
		}
		unseenIntensity.setText("+ Intensity of Black cloud: "+getStrengthName(GameSettings.blackCloud)+"\n   (ON: shown on unseen enemy area)\n   (OFF: unseen area is just darkened)\n   (requires restarting the app)");
		
		//MOVEOVER
		moveOver=(Button) findViewById(R.id.moveover);
		moveOver.setOnClickListener(this);
		moveOver.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.confirmMoveOver<1){
			moveOver.setTextColor(Color.argb(255,150,150,150));
		}
		moveOver.setText("+ Confirm moving unit over unit: "+getOnOffText(GameSettings.confirmMoveOver)+"\n   (confirm moving into a hexagon)\n   (which already has units in it)");
		
		//SEASONAL
		seasons=(Button) findViewById(R.id.seasons);
		seasons.setOnClickListener(this);
		seasons.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.seasonShading<1)
			seasons.setTextColor(Color.argb(255,150,150,150));
		
		seasons.setText("+ Seasonal color shading: "+getStrengthName(GameSettings.seasonShading)+"\n   (Fall/Spring brown, Winter snow white)\n   (OFF, Weakest-Weak-Medium-Strong-Strongest)");
		
		//SELECTED UNIT SIZE
		selectedUnitSize=(Button) findViewById(R.id.selectedunitsize);
		selectedUnitSize.setOnClickListener(this);
		selectedUnitSize.setTextColor(Color.argb(255,255,255,255));
		// Always white: the size is cycled 1 to 5 and has no off state.
		selectedUnitSize.setText("+ Selected Unit Size: "+GameSettings.selectedUnitSize+"\n   (1=smallest, 3=default, 5=biggest)");
		
		//HP COLOR OR WHITE
		hpColorOrWhite=(Button) findViewById(R.id.hp_color_or_white);
		hpColorOrWhite.setOnClickListener(this);
		// Always white: both the changing-colour and the white modes are active choices.
		hpColorOrWhite.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.whiteHpMarker<1){
			hpColorOrWhite.setText("+ HP marker: Changing Color\n   (Green=high HP, yellow=medium HP, red=low HP)");
		}
		if (GameSettings.whiteHpMarker>0){
			hpColorOrWhite.setText("+ HP marker: White "+(GameSettings.whiteHpMarker*20)+"% brightness\n   (White background which never changes)");
		}
		
		//HUD-ROAD MARKER
		roadMarker=(Button) findViewById(R.id.roadmarker);
		roadMarker.setOnClickListener(this);
		roadMarker.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.roadMarker<1){
			roadMarker.setTextColor(Color.argb(255,150,150,150));
		}
		roadMarker.setText("+ Road/Railway Marker [Grey ##]: "+getOnOffText(GameSettings.roadMarker));
		
		//HUD-CITY MARKER
		cityMarker=(Button) findViewById(R.id.citymarker);
		cityMarker.setOnClickListener(this);
		cityMarker.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.cityMarker<1){
			cityMarker.setTextColor(Color.argb(255,150,150,150));
		}
		cityMarker.setText("+ City Marker [Grey CC]: "+getOnOffText(GameSettings.cityMarker));
		
		//NEGMP H-MARKER
		negMpLimit=(Button) findViewById(R.id.negmp_limit);
		negMpLimit.setOnClickListener(this);
		negMpLimit.setTextColor(Color.argb(255,255,255,255));
		// No grey state: even 0 is a working limit rather than off.
		negMpLimit.setText("+ Show Red MP marker if MPs under: -"+GameSettings.negativeMpLimit+"\n   (options range from zero to minus five)\n   (if you want to avoid excess MP warnings)");
		
		//RED INTENSITY
		redIntensity=(Button) findViewById(R.id.redintensity);
		redIntensity.setOnClickListener(this);
		redIntensity.setTextColor(Color.argb(255,255,255,255));
		redIntensity.setText("+ Intensity of red enemy area : "+getStrengthName(GameSettings.redEnemyArea)+"\n   (different displays handle transparent)\n   (color shading differently so test this)");
		
		//FATIGUE LIMIT
		fatigueLimit=(Button) findViewById(R.id.fatigue_limit);
		fatigueLimit.setOnClickListener(this);
		fatigueLimit.setTextColor(Color.argb(255,255,255,255));
		fatigueLimit.setText("+ Show FA marker if fatigue over: "+GameSettings.fatigueLimit+"\n   (options: 50/60/70/80/90 percent)");	                     
		
		//UNIT NOTES
		unitNotes=(Button) findViewById(R.id.unitnotes);
		unitNotes.setOnClickListener(this);
		unitNotes.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.unitNotes<1){
			unitNotes.setTextColor(Color.argb(255,150,150,150));
		}
		unitNotes.setText("+ Unit notes/tags/labels: "+getOnOffText(GameSettings.unitNotes)+"\n   (Off hides all +1 MP, Storm -1 MP, etc)\n   (Unit Note is reset when unit moves)");
	
		//FLAGS-SIZE
		flagsSize=(Button) findViewById(R.id.flags_size);
		// Bound before the flags button, but the order does not matter, because both read
		// GameSettings directly rather than each other's widgets.
		flagsSize.setOnClickListener(this);
		// Greyed from the flags setting (decorativeFlags), not from its own value, matching the onClick
		// rule.
		if (GameSettings.decorativeFlags>0){
			flagsSize.setTextColor(Color.argb(255,255,255,255));
		}
		if (GameSettings.decorativeFlags<1){
			flagsSize.setTextColor(Color.argb(255,150,150,150));
		}
		flagsSize.setText("+ Flag Size: "+GameSettings.flagSize);
		
		//FLAGS
		flags=(Button) findViewById(R.id.flags);
		flags.setOnClickListener(this);
		flags.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.decorativeFlags<1){
			flags.setTextColor(Color.argb(255,150,150,150));
		}
		flags.setText("+ Decorative Flags on map: "+getStrengthName(GameSettings.decorativeFlags));
		
		//RIVER CROSSING CONFIRMATION
		riverCrossingConfirm=(Button) findViewById(R.id.rivercrossingyesno);
		riverCrossingConfirm.setOnClickListener(this);
		riverCrossingConfirm.setTextColor(Color.argb(255,255,255,255));

		// A stored 1 is turned into 0 before display, because the click toggle treats only 9 as
		// on. The if has no braces and covers just this assignment. The rewritten value is saved
		// by the next save call.
		if (GameSettings.riverCrossingConfirm==1)	
			GameSettings.riverCrossingConfirm=0;
		if (GameSettings.riverCrossingConfirm<1){
			riverCrossingConfirm.setTextColor(Color.argb(255,150,150,150));
		}
		riverCrossingConfirm.setText("+ River Crossing confirmation: "+getOnOffText(GameSettings.riverCrossingConfirm)+"\n   (crossing into enemy held area might)\n   (cost a huge number of MPs)");
		
		//MOVEBACK
		moveBack=(Button) findViewById(R.id.moveback);
		moveBack.setOnClickListener(this);
		moveBack.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.confirmMoveBack<1){
			moveBack.setTextColor(Color.argb(255,150,150,150));
		}
		moveBack.setText("+ Confirm moving unit back: "+getOnOffText(GameSettings.confirmMoveBack)+"\n   (to where it just came from)");
		
		//REGION BORDER
		border=(Button) findViewById(R.id.border);
		border.setOnClickListener(this);
		border.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.sideBorder<1){
			border.setTextColor(Color.argb(255,150,150,150));
		}
		border.setText("+ Border between sides: "+getStrengthName(GameSettings.sideBorder));
		
				
		//RIVER CROSSING INFORMATION
		riverCrossingInfo=(Button) findViewById(R.id.rivercrossing);
		riverCrossingInfo.setOnClickListener(this);
		riverCrossingInfo.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.riverCrossingInfo<1){
			riverCrossingInfo.setTextColor(Color.argb(255,150,150,150));
		}
		riverCrossingInfo.setText("+ River Crossing information: "+getOnOffText(GameSettings.riverCrossingInfo)+"\n   (the amount of lost MPs)");
		
		//DARKEN DAMAGED UNITS
		darkenDamaged=(Button) findViewById(R.id.darkendamaged);
		darkenDamaged.setOnClickListener(this);
		darkenDamaged.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.darkenDamaged<1){
			darkenDamaged.setTextColor(Color.argb(255,150,150,150));
		}
		darkenDamaged.setText("+ Darken damaged units: "+getStrengthName(GameSettings.darkenDamaged)+"\n   (The less HPs the darker the unit)");
		
		//BACKGROUND PATTERN
		backgroundPattern=(Button) findViewById(R.id.backgroundpattern);
		backgroundPattern.setOnClickListener(this);
		backgroundPattern.setTextColor(Color.argb(255,255,255,255));
		
		// Same generic-then-override labelling as the onClick block. The -2, -1 and 0 cases and
		// the named patterns 1, 14, 17 and 22 replace the numbered text.
		backgroundPattern.setText("+ Background pattern: #"+padTwoDigits(GameSettings.backgroundPattern)+"\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		if (GameSettings.backgroundPattern==-2){
			backgroundPattern.setText("+ Background pattern: OFF: Yellow-Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		}
		if (GameSettings.backgroundPattern==-1){
			backgroundPattern.setText("+ Background pattern: OFF: Grey\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		}
		if (GameSettings.backgroundPattern==0){
			backgroundPattern.setText("+ Background pattern: OFF: Green\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		}
		
		if (GameSettings.backgroundPattern==1){
			backgroundPattern.setText("+ Background pattern: #01 (basic dark green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		}
		if (GameSettings.backgroundPattern==14){
			backgroundPattern.setText("+ Background pattern: #14 (jungle)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		}
		if (GameSettings.backgroundPattern==17){
			backgroundPattern.setText("+ Background pattern: #17 (winter white green)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		}
		if (GameSettings.backgroundPattern==22){
			backgroundPattern.setText("+ Background pattern: #22 (yellow old map)\n   (patterns 1-22, Yellow-Green, Grey, Green)");	
		}
		//CITY ICON
		cityIcon=(Button) findViewById(R.id.cityicon);
		cityIcon.setOnClickListener(this);
		cityIcon.setTextColor(Color.argb(255,255,255,255));
		// Always white. getCityIconName falls back to Shields for any value it does not name.
		cityIcon.setText("+ City Icon: "+getCityIconName(GameSettings.cityIcon)+"\n   (shield, circle, square, hexagon, houses)\n   (circle & square are transparent)");
				
		//TERRAIN THEME
		terrain=(Button) findViewById(R.id.terrain);
		terrain.setOnClickListener(this);
		terrain.setTextColor(Color.argb(255,255,255,255));
		terrain.setText("+ Terrain color theme: "+getTerrainThemeName(GameSettings.terrainTheme));
				
		//MARKERSIZE
		markerSize=(Button) findViewById(R.id.markersize);
		markerSize.setOnClickListener(this);
		markerSize.setTextColor(Color.argb(255,255,255,255));
		markerSize.setText("+ Size: "+GameSettings.markerSize+"\n   (1=tiny, 2=default, 3=big)");
		
		//ICONSET
		iconSet=(Button) findViewById(R.id.icon_set);
		iconSet.setOnClickListener(this);
		iconSet.setTextColor(Color.argb(255,255,255,255));
		iconSet.setText("+ Icon-Set for units:"+getIconSetName(GameSettings.iconSet)+"\n   (Options: NATO or REAL)");
		
		//WHITE_MP
		whiteMp=(Button) findViewById(R.id.white_mp);
		whiteMp.setOnClickListener(this);
		whiteMp.setTextColor(Color.argb(255,255,255,255));
		whiteMp.setText("+ MP color:"+getMpColorName(GameSettings.mpColor)+"\n   (White, Grey, Blue, Bright Blue)\n   (Combat or Support)");
		
		//ANIMATION
		animation=(Button) findViewById(R.id.animation);
		animation.setOnClickListener(this);
		animation.setTextColor(Color.argb(255,255,255,255));
		// The grey colour and the two labels split at 0, as in the click handler.
		if (GameSettings.aiMoveDelay<1){
			animation.setTextColor(Color.argb(255,150,150,150));
		}
		
		if (GameSettings.aiMoveDelay<1){
			animation.setText("+ Animate movement of AI units: OFF\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");
		}
		
		if (GameSettings.aiMoveDelay>0){
			animation.setText("+ Animate movement of AI units: "+GameSettings.aiMoveDelay+"ms\n   (OFF or wait 600ms-1400ms between moves)\n   (higher number = slower animation speed)\n   (old device: use high number to avoid issues)");
		}		
		
		//FONT SIZE
		titleFontSize = (TextView) findViewById(R.id.title_fontsize);
		// The initial text carries a tap hint, and the listener is set so the font size can be
		// cycled from this TextView.
		titleFontSize.setText("Map Font Size = "+GameSettings.mapFontSize+" px (tap to change)");
		titleFontSize.setOnClickListener(this);
		
		//BATTLE DIALOG
		battleDialog=(Button) findViewById(R.id.battledialog);
		battleDialog.setOnClickListener(this);
		battleDialog.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.battleDialog<1){
			battleDialog.setTextColor(Color.argb(255,150,150,150));
		}
		battleDialog.setText("+ Battle dialog:"+getOnOffText(GameSettings.battleDialog)+"\n   (shows terrain/etc bonuses and)\n   (supporting nearby units)");
				
		//skill popup
		skills=(Button) findViewById(R.id.skills);
		skills.setOnClickListener(this);
		skills.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.newSkillPopup<1){
			skills.setTextColor(Color.argb(255,150,150,150));
		}
		skills.setText("+ New skill popup:"+getOnOffText(GameSettings.newSkillPopup));
		
		//AUTO SELECT NEXT UNIT
		autoSelect=(Button) findViewById(R.id.autoselect);
		autoSelect.setOnClickListener(this);
		autoSelect.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.autoSelectDelay<1){
			autoSelect.setTextColor(Color.argb(255,150,150,150));
		}
		autoSelect.setText("+ Auto select next unit:"+getAutoSelectDelayText(GameSettings.autoSelectDelay)+"\n   (After unit is deselected, the next unit)\n   (with MPs will automatically be selected)\n   (after the chosen length of time has passed)\n   (using BACK key to deselect unit stops process)");
	
		//MP HP ALPHA
		mpHpAlpha=(Button) findViewById(R.id.mphpalpha);
		mpHpAlpha.setOnClickListener(this);
		mpHpAlpha.setTextColor(Color.argb(255,255,255,255));
		// There is no default branch. A markerAlpha outside the five steps keeps whatever text the
		// layout defines for this button.
		if (GameSettings.markerAlpha==100){
			mpHpAlpha.setText("+ MP/HP/Marker Transparency: 60%");
		}
		if (GameSettings.markerAlpha==140){
			mpHpAlpha.setText("+ MP/HP/Marker Transparency: 45%");
		}
		if (GameSettings.markerAlpha==180){
			mpHpAlpha.setText("+ MP/HP/Marker Transparency: 30%");
		}
		if (GameSettings.markerAlpha==220){
			mpHpAlpha.setText("+ MP/HP/Marker Transparency: 15%");
		}
		if (GameSettings.markerAlpha==255){
			mpHpAlpha.setText("+ MP/HP/Marker Transparency: 00%");
		}
		
		//AUTO UNSELECT
		unselect=(Button) findViewById(R.id.unselect);
		unselect.setOnClickListener(this);
		unselect.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.autoUnselect<1){
			unselect.setTextColor(Color.argb(255,150,150,150));
		}
		unselect.setText("+ Auto unselect units without MPs:"+getOnOffText(GameSettings.autoUnselect)+"\n   (speeds up playing as the selected)\n   (unit is automatically deselected)");
		
		//RESTING UNITS MARKED DONE
		automarkRestDone=(Button) findViewById(R.id.automarkrestdone);
		automarkRestDone.setOnClickListener(this);
		automarkRestDone.setTextColor(Color.argb(255,255,255,255));
		if (GameSettings.markRestingDone<1){
			automarkRestDone.setTextColor(Color.argb(255,150,150,150));
		}
		automarkRestDone.setText("+ Resting units marked done: "+getOnOffText(GameSettings.markRestingDone)+"\n   (Automatically set DONE for the turn)");
			
		//minimapsize
		minimapSize=(Button) findViewById(R.id.minimapsize);
		minimapSize.setOnClickListener(this);
		minimapSize.setTextColor(Color.argb(255,255,255,255));
		// Only -3, the OFF value, is greyed. The numbered label is then replaced by OFF for that
		// value.
		if (GameSettings.minimapSize<(-3+1)){
			minimapSize.setTextColor(Color.argb(255,150,150,150));
		}
		minimapSize.setText("+ Minimap size: "+GameSettings.minimapSize+"\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");	
		if (GameSettings.minimapSize==(-3)){
			minimapSize.setText("+ Minimap size: OFF\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");	
		}
		
	}
	
	//saves the settings when leaving
	@Override
	   protected void onPause() {
	      // Saves before calling through to the base class, so the settings are handed to storage
	      // whenever the screen stops being in front, not only when it is destroyed.
	      AppGlobals.storage.saveSettings(this,AppGlobals.patternCount);
	      super.onPause();
	   }
	
	//saves the settings when leaving
	@Override
	   protected void onDestroy() {
	      // A second save on the way out, after the one in onPause, again before the base class
	      // call.
	      AppGlobals.storage.saveSettings(this,AppGlobals.patternCount);
	      super.onDestroy();
	   }
	
	/**
	 * Maps 0 to 3 to HIGH down to LOWEST. Any other value, such as 4 or -1, stays ERROR.
	 */
	private String getPriorityName(int mode){
		String text="ERROR";
		if (mode==0){
			text="HIGH";
		}
		if (mode==1){
			text="NORMAL";
		}
		if (mode==2){
			text="LOW";
		}
		if (mode==3){
			text="LOWEST";
		}
		return text;
	}
	
	/**
	 * Adds a leading zero only when the decimal text is one character: 5 gives "05", 14 stays
	 * "14". A negative such as -2 is already two characters and is left as "-2".
	 */
	private String padTwoDigits(int num) {
		String n=num+"";
		if (n.length()<2){
			n="0"+n;
		}
	  return n;
	}
	//auto select next unit after unit has been deselected
	private String getAutoSelectDelayText(int mode){
		// Only exact half-second steps from 1000 to 3000 get a time. 0, and any value off those
		// steps, shows OFF. The leading space keeps a gap after the colon in the button label.
		String text=" OFF";
		if (mode==1000){
			text=" after 1 second";
		}
		if (mode==1500){
			text=" after 1.5 seconds";
		}
		if (mode==2000){
			text=" after 2 seconds";
		}
		if (mode==2500){
			text=" after 2.5 seconds";
		}
		if (mode==3000){
			text=" after 3 seconds";
		}
		return text;
	}
	/**
	 * Shields is the default, so both 1 and any value outside 2 to 5 show Shields.
	 */
	private String getCityIconName(int mode){
		String text="Shields";
		if (mode==2){
			text="Circles";
		}
		if (mode==3){
			text="Squares";
		}
		if (mode==4){
			text="Hexagons";
		}
		if (mode==5){
			text="Group of Black Houses";
		}
		return text;
	}
	/**
	 * Used by every 0-to-5 strength setting. 1 to 5 give Weakest to Strongest, and 0 or any other
	 * value gives OFF.
	 */
	private String getStrengthName(int mode){
		String text="OFF";
		if (mode==1)
			text="Weakest";
		if (mode==2)
			text="Weak";
		if (mode==3)
			text="Medium";
		if (mode==4)
			text="Strong";
		if (mode==5)
			text="Strongest";
		return text;
	}
	/**
	 * Only 1 and 2 have names. Anything else shows ERROR, which the 1-to-2 click cycle never
	 * produces.
	 */
	private String getIconSetName(int mode){
		String text="ERROR";
		if (mode==1)
			text=" Real";
		if (mode==2)
			text=" NATO";
		return text;
	}
	/**
	 * Names 0 to 5. Other values show ERROR, which the click cycle never produces.
	 */
	private String getMpColorName(int mode){
		String text="ERROR";
		if (mode==0)
			text=" White: all units, including support";
		if (mode==1)
			text=" Grey: all units, including support";
		if (mode==2)
			text=" Color: only combat units, white support";
		if (mode==3)
			text=" Color: only combat units, grey support";
		if (mode==4)
			text=" Color: all units, including support";
		if (mode==5)
			text=" Bright Color: all units, incl support";
		return text;
	}
	/**
	 * Any positive value counts as Red Enemy Area. 0 and negative values show Solid Color.
	 */
	private String getTerrainThemeName(int mode){
		String text="Solid Color";
		if (mode>0)
			text="Red Enemy Area";
		return text;
	}
	/**
	 * Any value of 1 or more shows ON. So the 9 used by river crossing confirmation reads ON, and
	 * both 0 and -123 read OFF.
	 */
	private String getOnOffText(int mode){
		String text=" OFF";
		if (mode>=1)
			text=" ON";
		return text;
	}
	
	
}
