package com.selrivan;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LoginLinkSpan extends ClickableSpan {
	final MainActivity activity;

	LoginLinkSpan(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://gaslogin.example/portal/Login.aspx")));
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		paint.setUnderlineText(true);
		paint.setColor(Color.WHITE);
	}
}
