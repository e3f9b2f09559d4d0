/*
 * Runs the guide menu, where each button either opens a guide screen, opens a web page or image in
 * an outside viewer, or shows the privacy text. onCreate binds seven buttons to this activity as
 * their click listener, and onClick chooses what to do by comparing the view id. External links go
 * through ACTION_VIEW intents. When no app can handle one, the ActivityNotFoundException is caught
 * and the tap does nothing. Long texts go to Anyview through showText.
 */
package com.galvozo.revolutionarywar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galvozo.revolutionarywar_demo.R;

public class Guidemenu extends Activity implements OnClickListener {
	
	/**
	 * Button references are kept only to attach the click listener in onCreate; onClick works from
	 * view ids, not from these fields.
	 */
	private Button battlebutton, conceptsbutton, termsbutton, supportbutton, faqbutton, devlogbutton, privacypolicy ;

	/**
	 * Opens the battle-support table image in whatever app handles ACTION_VIEW for the link. If no
	 * app is installed, the exception is swallowed and nothing visible happens.
	 */
	private void openSupportUnitToBattleTable(){
  	   try
  	   {
  		    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
              .parse( "https://strategy-games.example/battlesupport.png" )));
  	   }
  	   catch ( android.content.ActivityNotFoundException ex)
  	   {
  	   }
	}

   /**
    * Null or empty text opens nothing. No "extraTime" extra is sent, so Anyview keeps its extra
    * delay at 0 and closes after only the minimum display time.
    */
   private void showText( String iiString ) {
		if ( iiString != null && iiString.length() > 0 ) {
			Intent i = new Intent( Guidemenu.this, Anyview.class );
	    	i.putExtra( "iiString", iiString );
	    	startActivity(i);
	    }
   }

	/**
	 * Each id gets its own if rather than else-if. A view has a single id, so at most one branch
	 * runs per tap.
	 */
	public void onClick(View v) {
		
		if ( v.getId() == R.id.guide_text_button) {
			// The guide screens are started as new activities on top of this menu, so Back returns
			// here.
			startActivity(new Intent(this, Guide_concepts.class));
	    }
		
		if ( v.getId() == R.id.guide_terms_button) {
			startActivity(new Intent(this, Guide_terms.class));
	    }
		if ( v.getId() == R.id.guide_battlesupport_button) {
			// The battle-support image has its own helper method, while the other two links below
			// are built inline.
			openSupportUnitToBattleTable();
	    }
		
		
		if ( v.getId() == R.id.guide_battletext_button) {
			startActivity(new Intent(this, Guide_battletext.class));
	    }
		if ( v.getId() == R.id.guide_log) {
			// Opens the development log page externally. Without a browser, the catch leaves the
			// tap without effect.
			try{
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
			  .parse( "https://www.strategy-games.example/devlog.html" )));
			}catch(android.content.ActivityNotFoundException ex){
		   }
	    }
		
		if ( v.getId() == R.id.guide_faq) {
			// Opens the FAQ page externally, with the same silent no-op when no app can view it.
			try{
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
			  .parse( "https://strategy-games.example/faq.html" )));
			}catch(android.content.ActivityNotFoundException ex){
		   }
	    }

	  if ( v.getId() == R.id.privacypolicy) {
			// The privacy text is built here and passed to Anyview through showText, so it appears
			// full screen and closes on a tap after the minimum time.
			showText(  "PRIVACY POLICY\n" +
					   "\n" +
					   "This privacy policy governs your use of the software application " +
					   "American Revolutionary War by Riley Stone. The App is turn based strategy game." +
					   "\n\n" +
					   "No information or account creation is required from the user to be able to fully use this application. " +
					   "ONLY the player's scores and possible bare-bone crash logs are ever sent to the server." +
					   "\n\n" +
					   "Player can change his username freely (not an account, only a text string) and this made-up username is not associated to any other account " +
					   "and does not require password and is used only for the Hall of Fame listings (which in addition of the made-up username includes " +
					   "Turn Count, Victory Points, Encirclement-score, and Year and Month when the score was achieved)." +
					   "\n\n" +
					   "This Application does not collect information about the location of your mobile device or about the type of the device or use any personal or device identifier (other than the non-unique text string username). And as a result there is no data or information to sell to third parties. No ads are used or shown. No in-apps purchases are available. In the unfortunate case the app crashes, only the following non-personal data is sent to me (via web-form using ACRA library) to help me quickly fix the issue: (1) Stack trace (code which failed), (2) Name of the App, (3) Version number of the App, and (4) Version number of the Android OS." +
					   "\n\n" +
					   "The application only requests the permissions it absolutely needs to function: (1) VIBRATE, (2) INTERNET (3) ACCESS_NETWORK_STATE . Your personal account, contact list, or device identifiers are not even read as they are not needed in any shape or form." +
					   "\n\n" +
					   "What very little data (scores or crash logs) are sent to the server use HTTPS and are therefore encrypted. Even the publicly available high scores are scrambled to prevent them from ending up in the server logs." +
					   "\n\n" +
					   "By using the Application, you are consenting to the processing of your scores as set forth in this Privacy Policy now and as amended by me. Processing means using using or touching scores in the Hall of Fame in any way, including, but not limited to, collecting, storing, deleting, using, combining and disclosing scores in the Hall of Fame." +
					   "\n\n" +
					   "If you have any questions regarding privacy while using the Application, or have " +
					   "questions about the practices, please contact me via email at " +
					   "feedback@mail.example" +
					   "\n\n" );
	    }
		
	}

	/**
	 * requestWindowFeature must be called before setContentView, or the platform throws an
	 * AndroidRuntimeException. Here both run before super.onCreate.
	 */
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guidemenu);
		super.onCreate(savedInstanceState);	
	
		// Every button sends clicks to this activity's onClick. A null here, from a layout lacking
		// one of these ids, would throw on setOnClickListener.
		conceptsbutton = (Button) findViewById(R.id.guide_text_button);
		conceptsbutton.setOnClickListener(this);
		
		termsbutton = (Button) findViewById(R.id.guide_terms_button);
		termsbutton.setOnClickListener(this);
		
		battlebutton = (Button) findViewById(R.id.guide_battletext_button);
		battlebutton.setOnClickListener(this);
		
		supportbutton = (Button) findViewById(R.id.guide_battlesupport_button);
		supportbutton.setOnClickListener(this);
		
		faqbutton = (Button) findViewById(R.id.guide_faq);
		faqbutton.setOnClickListener(this);
		
		devlogbutton = (Button) findViewById(R.id.guide_log);
		devlogbutton.setOnClickListener(this);

		privacypolicy = (Button) findViewById(R.id.privacypolicy);
		privacypolicy.setOnClickListener(this);
		
	}
}
