/*
 * Shows a screen of safety tips with three tab buttons, a language choice and a back arrow.
 * onCreate inflates the layout, binds the views, labels the buttons, and gives a listener to the
 * radio group, each tab button and the back arrow, each built with this activity. applyLanguage
 * fills the tip texts from string resources for one of two languages. Its fields are
 * package-visible, so code given this activity can reach the same views.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SafetyTips extends Activity {
	Button generalTipsButton, gasLeakButton, conservationButton;
	/**
	 * Starts false. This class never reads or changes it.
	 */
	protected boolean lpgTabSelected = false;
	TextView tipText1,tipText2,tipText3,tipText4,tipText5,tipText6,tipText7,tipText8,tipText9
	,tipText10,tipText11,tipText12,tipText13,tipText14;
	ImageView imgOne,imgTwo,imgThree,imgFour,imgFive,imgSix,imgSeven,imgEight,imgNine,imgTen,backArrow;
	/**
	 * Separate from tipText9 and tipText10. They are bound to txt_9 and txt_10, and these two are
	 * the ones applyLanguage writes.
	 */
	private TextView txtNine,txtTen;
	RelativeLayout scrollLayout1,scrollLayout2,layoutImgNine,layoutImgTen;
	RadioGroup languageGroup;
	RadioButton hindiRadio,englishRadio;

	/**
	 * Must run after setContentView, because findViewById searches the current content view and
	 * would return null for every id before it. Buttons, radio buttons and scroll layouts are
	 * bound in onCreate instead.
	 */
	private void bindViews() {


		tipText1=(TextView)findViewById(R.id.txt1);
		tipText2=(TextView)findViewById(R.id.txt2);
		tipText3=(TextView)findViewById(R.id.txt3);
		tipText4=(TextView)findViewById(R.id.txt4);
		tipText5=(TextView)findViewById(R.id.txt5);
		tipText6=(TextView)findViewById(R.id.txt6);
		tipText7=(TextView)findViewById(R.id.txt7);
		tipText8=(TextView)findViewById(R.id.txt8);
		tipText9=(TextView)findViewById(R.id.txt9);
		tipText10=(TextView)findViewById(R.id.txt10);
		tipText11=(TextView)findViewById(R.id.txt11);
		tipText12=(TextView)findViewById(R.id.txt12);
		tipText13=(TextView)findViewById(R.id.txt13);
		tipText14=(TextView)findViewById(R.id.txt14);

		txtNine=(TextView)findViewById(R.id.txt_9);
		txtTen=(TextView)findViewById(R.id.txt_10);



		// Bound here, but nothing in this class reads these two layouts afterwards.
		layoutImgNine = (RelativeLayout) findViewById(R.id.rl_img9);
		layoutImgTen = (RelativeLayout) findViewById(R.id.rl_img10);


		imgOne=(ImageView)findViewById(R.id.img_one);
		imgTwo=(ImageView)findViewById(R.id.img_two);
		imgThree=(ImageView)findViewById(R.id.img_three);
		imgFour=(ImageView)findViewById(R.id.img_four);
		imgFive=(ImageView)findViewById(R.id.img_five);
		imgSix=(ImageView)findViewById(R.id.img_six);
		imgSeven=(ImageView)findViewById(R.id.img_seven);
		imgEight=(ImageView)findViewById(R.id.img_eight);
		imgNine=(ImageView)findViewById(R.id.img_nine);
		imgTen=(ImageView)findViewById(R.id.img_ten);
	 

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before bindViews and the lookups below, or each view field
		// would be null.
		setContentView(R.layout.safety_tips);
		bindViews();
		generalTipsButton = (Button) findViewById(R.id.btn_safety);
		// The button labels always come from the English and plain resources at creation, whatever
		// the radio group later selects.
		generalTipsButton.setText((getResources().getString(R.string.english_generaltips)));
		gasLeakButton = (Button) findViewById(R.id.btn_caseofleak);
		gasLeakButton.setText((getResources().getString(R.string.english_gasleak)));
		englishRadio = (RadioButton) findViewById(R.id.english);
		hindiRadio = (RadioButton) findViewById(R.id.hindi);

		scrollLayout1 = (RelativeLayout) findViewById(R.id.scroll_relative_layout1);
		scrollLayout2 = (RelativeLayout) findViewById(R.id.scroll_relative_layout2);
		conservationButton = (Button) findViewById(R.id.btn_conservationtips);
		conservationButton.setText((getResources().getString(R.string.LPGCONSERVATIONTIPS)));
		languageGroup = (RadioGroup) findViewById(R.id.radio1);
		// The radio group, the three tab buttons and the back arrow each get a listener object
		// that holds this activity.
		languageGroup.setOnCheckedChangeListener(new SafetyTipsLanguageListener(this));

		generalTipsButton.setOnClickListener(new SafetyTipsGeneralTabListener(this));
		gasLeakButton.setOnClickListener(new SafetyTipsGasLeakTabListener(this));
		conservationButton.setOnClickListener(new SafetyTipsLpgTabListener(this));
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new SafetyTipsBackListener(this));
	}	

	/**
	 * Sets the tip texts to English when english is true and to Hindi otherwise. Only tipText1 to
	 * tipText8, txtNine and txtTen are filled. tipText9 to tipText14 keep what the layout gives
	 * them.
	 */
	final void applyLanguage(boolean english) {
		if (english) {
			// Logs under the tag "tipsdebug" on every call, in both branches.
			Log.d("tipsdebug", "flag " + english);
			tipText1.setText((getResources().getString(R.string.eng_txtlpg0)));
			tipText2.setText((getResources().getString(R.string.eng_txtlpg1)));
			tipText3.setText((getResources().getString(R.string.eng_txtlpg2)));
			tipText4.setText((getResources().getString(R.string.eng_txtlpg3)));
			tipText5.setText((getResources().getString(R.string.eng_txtlpg4)));
			tipText6.setText((getResources().getString(R.string.eng_txtlpg5)));
			tipText7.setText((getResources().getString(R.string.eng_txtlpg6)));
			tipText8.setText((getResources().getString(R.string.eng_txtlpg7)));
			// Resource suffixes start at 0 while view numbers start at 1. So eng_txtlpg0 goes to
			// tipText1 and eng_txtlpg8 goes to the ninth text, txtNine.
			txtNine.setText((getResources().getString(R.string.eng_txtlpg8))); 
			txtTen.setText((getResources().getString(R.string.eng_txtlpg9))); 
		} else {
			Log.d("tipsdebug", "flag  in else" + english);
			tipText1.setText((getResources().getString(R.string.hind_txtlpg0)));
			tipText2.setText((getResources().getString(R.string.hind_txtlpg1)));
			tipText3.setText((getResources().getString(R.string.hind_txtlpg2)));
			tipText4.setText((getResources().getString(R.string.hind_txtlpg3)));
			tipText5.setText((getResources().getString(R.string.hind_txtlpg4)));
			tipText6.setText((getResources().getString(R.string.hind_txtlpg5)));
			tipText7.setText((getResources().getString(R.string.hind_txtlpg6)));
			tipText8.setText((getResources().getString(R.string.hind_txtlpg7)));
			txtNine.setText((getResources().getString(R.string.hind_txtlpg8))); 
			txtTen.setText((getResources().getString(R.string.hind_txtlpg9))); 
		}
	}

}
