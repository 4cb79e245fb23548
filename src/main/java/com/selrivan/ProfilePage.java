/*
 * Besides the profile menu, this keeps a session check and a one-button dialog whose OK dismisses
 * it and logs out. A failed check is reported by sending message 2 to a ProfileMessageHandler
 * bound to this activity. The buttons navigate through TabGroupActivity.current, and the handler
 * is created last in onCreate.
 */
package com.selrivan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Menu screen that opens MyProfile or MyDistributorProfile inside the tab group.
 */
public class ProfilePage extends Activity {
	Button myProfileBtn, distributorProfileBtn;
	ImageView backArrow;
	int state = 1;
	private Handler handler;
	private View okBtnView;
	private TextView titleTxt;
	Dialog dialog;
	String message = "";

	/**
	 * handler is set only by this call at the end of onCreate, so isSessionValid must not run
	 * before it.
	 */
	private void initHandler() {
		handler = new ProfileMessageHandler(this);
	}

	final boolean isSessionValid() {
		// A valid id is non-null, non-empty and at least 16 characters long, the length MyProfile
		// splits into groups. For example, a 15-character id fails and sends message 2.
		if (ConsumerDetails.uniqueConsumerId != null
				&& !ConsumerDetails.uniqueConsumerId.equalsIgnoreCase("")
				&& ConsumerDetails.uniqueConsumerId.length() > 15) {
			return true;
		} else {
			handler.sendEmptyMessage(2);
			return false;
		}
	}

	public void showDialog(String message) {
		try {
			// The dialog is built on the tab host with a borderless style and fullscreen flags.
			// Any exception while building or showing it is only printed.
			dialog = new Dialog(TabGroupActivity.current,
					R.style.Dialog_No_Border);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			dialog.setContentView(R.layout.alert_dialog_single_btn);

			titleTxt = (TextView) dialog.findViewById(R.id.title);
			titleTxt.setText(message);

			okBtnView = dialog.findViewById(R.id.btnok1);

			okBtnView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// OK dismisses the dialog first and then logs out. A failing logout is
					// printed, and the dialog stays dismissed.
					try {
						dialog.dismiss();
						try {
							SetLoginState.setLoggedOutState();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			Log.d("test", "Dialog shjowboiga.");
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.profilepage);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		

		myProfileBtn = (Button) findViewById(R.id.myprofile);
		distributorProfileBtn = (Button) findViewById(R.id.distributor_profile);
		backArrow = (ImageView) findViewById(R.id.back_arrow);

		myProfileBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				TabGroupActivity.current.startTab(
						"MyProfile",
						new Intent(TabGroupActivity.current,
								MyProfile.class));
			}

		});

		distributorProfileBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				TabGroupActivity.current.startTab(
						"DistributorProfile",
						new Intent(TabGroupActivity.current,
								MyDistributorProfile.class));
			}

		});
		backArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TabGroupActivity.current.onBackPressed();

			}
		});
		initHandler();

	}

}
