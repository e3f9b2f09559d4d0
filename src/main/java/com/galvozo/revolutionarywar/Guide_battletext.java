/*
 * Puts the battle chapter of the guide into the text view that the inherited Anyview layout holds,
 * and overrides nothing else of Anyview.
 */
package com.galvozo.revolutionarywar;

import android.os.Bundle;
import android.widget.TextView;

import com.galvozo.revolutionarywar_demo.R;

/**
 * Guide page on battles, shown and closed as Anyview shows its text.
 */
public class Guide_battletext extends Anyview {

    /**
     * Guidemenu's battle text button opens this page, and TitleScreenTest expects the text to
     * begin with "BATTLE TEXT" and a blank line.
     */
    protected void onCreate(Bundle savedInstanceState) {
        // The super call has to come first: this class sets no layout of its own, so the
        // anyview_text view exists only after the inherited onCreate has run. Without it the
        // lookup gives null and setText throws.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.anyview_text)).setText("BATTLE TEXT" +
                "\n\n" +
                "The battle dialog shows the terrain and other bonuses of the battle, and the supporting nearby units. It can be turned off in Settings. Battles can be marked on the map with crossed swords." +
                "\n\n" +
                "Supporting units: which support units take part in which battles is shown in the battle support table of the Guide." +
                "\n\n" +
                "Hero and coward units: if set, X units from each side are randomly and secretly made both a hero unit and a coward unit. They get either a 0-50% combat bonus or penalty, respectively." +
                "\n\n" +
                "Skills: unit based skills such as attack bonus and stiff defence. A popup tells when a unit gets a new skill." +
                "\n\n" +
                "River crossing: crossing into enemy held area might cost a huge number of MPs. Settings can ask for confirmation first and show the amount of lost MPs." +
                "\n\n" +
                "Vibrate during combat: the length of the vibration tells the strength of the combatants, the HPs your unit has left, or the battle result (long=loss)." +
                "\n\n" );
    }
}
