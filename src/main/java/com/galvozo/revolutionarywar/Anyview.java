/*
 * Shows a full-screen, untitled text screen that other screens open with the text in the
 * "iiString" extra, and optionally a delay in the "extraTime" extra. Tapping the text closes the
 * screen, but only once GameSettings.dialogMinTime plus that delay has passed since the instance
 * was created.
 */
package com.galvozo.revolutionarywar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvozo.revolutionarywar_demo.R;

public class Anyview extends Activity implements OnClickListener{

	/**
	 * Milliseconds added to GameSettings.dialogMinTime before a tap may close the screen. It stays
	 * 0 unless "extraTime" holds a number; Main sends "0".
	 */
	int extraDelay=0;

    /**
     * Set when the instance is built, just before onCreate, so the wait starts as the screen
     * opens. uptimeMillis does not count time spent in deep sleep.
     */
    private final long startTime = SystemClock.uptimeMillis();

    public void onClick(View v) {
    	// Taps are ignored until the minimum display time has passed
    	if( SystemClock.uptimeMillis() - startTime > GameSettings.dialogMinTime + extraDelay) {
    		finish();
    	}
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.anyview);

        Intent i = getIntent();
        TextView tv=(TextView)this.findViewById(R.id.anyview_text);
        // Only the text view listens for taps, so the screen can only be closed by tapping the
        // text.
        tv.setOnClickListener(this);

        if ( i != null) {
	        try{
	        	if (i.getExtras()!=null ){
	        		if (i.getExtras().getString("iiString")!=null ){
	        			tv.setText( i.getExtras().getString("iiString") );
	        		}
	        	}
	        	if (i.getExtras()!=null ){
	        		if (i.getExtras().getString("extraTime")!=null ){
	        			// "extraTime" is parsed as a decimal integer of milliseconds. For example,
	        			// "500" makes taps wait 500 ms beyond dialogMinTime.
	        			extraDelay = Integer.parseInt(i.getExtras().getString("extraTime"));
	        		}
	        	}
	        }
	        catch( NullPointerException ex ){
	        	// If reading the extras throws a NullPointerException, the screen closes instead
	        	// of staying open with partial content.
	        	finish();
	        }
        }
    }
}
