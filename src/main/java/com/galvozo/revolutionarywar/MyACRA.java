/*
 * Sets up crash reporting for the whole app. The annotation makes ACRA send only the app version
 * code, package name, Android version and stack trace to a web form, show a toast, and then close
 * the app.
 */
package com.galvozo.revolutionarywar;

import android.app.Application;

import com.galvozo.revolutionarywar_demo.R;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;

@org.acra.annotation.ReportsCrashes(formUri = "https://strategy-games.example/bugreport.php",
		mode = ReportingInteractionMode.TOAST,
		resToastText = R.string.crash_toast_text,
		forceCloseDialogAfterToast = true,
		
		customReportContent = { ReportField.APP_VERSION_CODE,
								ReportField.PACKAGE_NAME,
								ReportField.ANDROID_VERSION,
								ReportField.STACK_TRACE
							  }
			
)

public class MyACRA extends Application {

    // ACRA.init runs before super.onCreate, so reporting is set up before the rest of the app's
    // start-up code.
    @Override
    public void onCreate() {

        // The following line triggers the initialization of ACRA
        org.acra.ACRA.init(this);
        super.onCreate();
    }
}
