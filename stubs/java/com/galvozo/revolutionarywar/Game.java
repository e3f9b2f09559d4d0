/*
 * STAND-IN for the game itself (map, units, AI, campaign), which is not part of this code. PLAY
 * starts it. It says what it is and, as the game's menu does, opens the map settings (SettingsView).
 * Back closes it and returns to the title screen.
 */
package com.galvozo.revolutionarywar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.galvozo.revolutionarywar_demo.R;

public class Game extends Activity implements OnClickListener {

    public void onClick(View v) {
        startActivity(new Intent(this, SettingsView.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);
        findViewById(R.id.game_settings).setOnClickListener(this);
    }
}
