/*
 * Puts the game-concepts chapter of the guide into the text view of the inherited Anyview layout,
 * and overrides nothing else of Anyview.
 */
package com.galvozo.revolutionarywar;

import android.os.Bundle;
import android.widget.TextView;

import com.galvozo.revolutionarywar_demo.R;

/**
 * Guide page on the game's concepts, shown and closed as Anyview shows its text.
 */
public class Guide_concepts extends Anyview {

    /**
     * Guidemenu's text button starts this page. TitleScreenTest checks that the text opens with
     * "GAME CONCEPTS" and a blank line, so the heading and the two newlines must stay.
     */
    protected void onCreate(Bundle savedInstanceState) {
        // Has to run before findViewById, because the anyview_text view comes from the layout that
        // the inherited onCreate sets. Called later, the lookup would return null and the cast
        // call would fail when the page opens.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.anyview_text)).setText("GAME CONCEPTS" +
                "\n\n" +
                "The campaign is a turn based strategy game played on a map of hexagons. Select a unit and tap a hexagon to move it. Tapping a hexagon further away moves the selected unit several hexagons at once (Automove, its range set in Settings)." +
                "\n\n" +
                "Moving costs a unit MPs, and fighting costs it HPs. Assigning replacements (+1 HP) to a unit is allowed with up to 3 adjacent enemy hexagons; how much the enemy blocks replacements depends on the Difficulty Level." +
                "\n\n" +
                "Gold comes from plantations. Keeping the income as high as possible has a big effect in long term: 2 pieces of gold more per 50 turns means extra 100 pieces of gold at your disposal. The American side receives some resources at the start, some of those resources are set, some random." +
                "\n\n" +
                "A plantation, armory or barrack can be disbanded by a long press of the REL button, once per turn. Disbanding releases the unit's HPs as either militia or infantry replacements, and less resources are made available." +
                "\n\n" +
                "British, French, Native and Loyalist events bring landings, raids and uprisings. Storms cost MPs: moving into a storm has a 66% chance of losing 1 MP." +
                "\n\n" +
                "Your score goes to the Hall of Fame with your made-up username, Turn Count, Victory Points and Encirclement-score. With 'Victory after controlling ALL VPs' on, it is saved only after seizing all cities." +
                "\n\n" );
    }
}
