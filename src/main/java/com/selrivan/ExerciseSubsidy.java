/*
 * Lets the user pick one of two radio images and confirm opting out of the subsidy through a SOAP
 * call. optOut sends the session's user name, device id and token with the displayScroll choice,
 * and keeps the service's reply text in optOutResult. postResult then posts an OpenScrollRunnable
 * on uiHandler. The listeners attached in onCreate handle selection, cancel, confirm and back.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import org.ksoap2.serialization.SoapObject;

public class ExerciseSubsidy extends Activity {

	Button confirmButton;
	Button cancelButton;
	ImageView option1Image, option2Image;
	ImageView backArrow;
	/**
	 * optOutResult stays null until a call succeeds, and a failed call leaves any earlier value in
	 * place.
	 */
	String message = "", optOutResult;
	String displayScroll;
	/**
	 * The first option starts selected, matching the checked image set in onCreate.
	 */
	Boolean option1Selected = true, option2Selected = false;
	Handler uiHandler;
	OptOutTask optOutTask;
	int selectedIndex = 0;

	public boolean optOut() {

		try {
			WebService ws=new WebService();
			SoapObject request = new SoapObject(
					ServiceConfig.paths.get("Namespace"),
					getString(R.string.METHODOptOutOfSubsidy));
			request.addProperty("userName", MainActivity.userName);
			request.addProperty("deviceId", MainActivity.deviceId);
			request.addProperty("displayScrollofHonour", displayScroll);
			request.addProperty("token", SessionToken.token);
			SoapObject response = ws.call(
					request,
					ServiceConfig.paths.get("EndPoint"),
					ServiceConfig.paths.get("OptOutOfSubsidy"));
			Log.d("urlResponse", "respose=> " + response.toString());
			optOutResult = response
					.getPropertyAsString("OptOutOfSubsidyResult");
			Log.d("urlResponse", "respose=>1 " + optOutResult);

		} catch (Exception e) {
			// Exceptions are only printed, and the method still returns true.
			System.out.println("Soap Object Excpetion = " + e);
		}
		return true;
	}

	public void postResult() {
		// uiHandler must already be assigned when this runs.
		uiHandler.post(new OpenScrollRunnable(this));
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exercisesubsidy);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		cancelButton = (Button) findViewById(R.id.btnCancel);
		confirmButton = (Button) findViewById(R.id.btnConform);
		option1Image = (ImageView) findViewById(R.id.img1);
		option2Image = (ImageView) findViewById(R.id.img2);
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new ExerciseSubsidyBackListener(this));
		option1Image.setBackgroundResource(R.drawable.radio_checked);
		option2Image.setBackgroundResource(R.drawable.radio_unchecked);
		option1Image.setOnClickListener(new YesRadioListener(this));
		option2Image.setOnClickListener(new NoRadioListener(this));
		cancelButton.setOnClickListener(new FinishClickListener(this));
		confirmButton.setOnClickListener(new SubmitClickListener(this));

	}
}
