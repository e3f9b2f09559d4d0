/*
 * Puts the terms-and-markers chapter of the guide into the text view of the inherited Anyview
 * layout, and overrides nothing else of Anyview.
 */
package com.galvozo.revolutionarywar;

import android.os.Bundle;
import android.widget.TextView;

import com.galvozo.revolutionarywar_demo.R;

/**
 * Guide page on the terms and map markers, shown and closed as Anyview shows its text.
 */
public class Guide_terms extends Anyview {

    /**
     * Opened by Guidemenu's terms button. TitleScreenTest needs the text to start with "TERMS"
     * followed by a blank line.
     */
    protected void onCreate(Bundle savedInstanceState) {
        // The view filled below belongs to the layout that the inherited onCreate sets, so this
        // call must come first or the lookup finds nothing.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.anyview_text)).setText("TERMS" +
                "\n\n" +
                "MP: movement points. A red MP marker shows when a unit's MPs are under the limit chosen in Settings (zero to minus five)." +
                "\n\n" +
                "HP: hit points. The HP marker is green for high, yellow for medium and red for low HP, or plain white if so set. Damaged units can be drawn darker: the less HPs the darker the unit." +
                "\n\n" +
                "VP: victory points, held in cities." +
                "\n\n" +
                "FA: the fatigue marker, shown when a unit's fatigue is over the set limit (50 to 90 percent). A red XX-marker means 100%." +
                "\n\n" +
                "|||, == and HO: Forest, Swamp and Hospital. **: the unit with most/least battles. Grey ##: road or railway. Grey CC: city." +
                "\n\n" +
                "Militia: loses combat effectiveness as it travels: moving 10 hexagons = 90 percent effective, 30 hexagons = 70 percent effective." +
                "\n\n" +
                "Fort: also used for minor dugouts, simply because it is short and known to even non-native English speakers." +
                "\n\n" +
                "Icon-Set: units are drawn with NATO or REAL icons. Native NATO symbols have arrows to help distinguish them." +
                "\n\n" );
    }
}
