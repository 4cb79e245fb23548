/*
 * Shows a password-recovery screen with an email field and a send button handled by
 * EmailSubmitListener, plus a back arrow handled by BackClickListener.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class ForgotPassword extends Activity
{
	
	EditText emailField;
	Button sendButton;
	String email;
	ImageView backArrow;
	Boolean sent=false;
	
		@Override
        public void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                
                setContentView(R.layout.forgot);
                getWindow().setSoftInputMode(
            			WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                
                backArrow = (ImageView) findViewById(R.id.back_arrow);
        		backArrow.setOnClickListener(new BackClickListener(this));
        		
                emailField=(EditText) findViewById(R.id.forgotemail);
                
                sendButton=(Button) findViewById(R.id.btnemail);
                
                // The listener receives this activity, which gives it access to emailField and the
                // other package-visible fields.
                sendButton.setOnClickListener(new EmailSubmitListener(this));
                }

        
}
