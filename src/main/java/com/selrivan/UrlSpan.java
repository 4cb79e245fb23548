package com.selrivan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UrlSpan extends ClickableSpan {
	private boolean enabled = false;
	private String url;
	private Activity context;

	public UrlSpan(Activity context, String url, boolean enabled) {
		this.url = url;
		this.context = context;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View widget) {
		if (enabled) {
			Intent request = new Intent(Intent.ACTION_VIEW);
			request.setData(Uri.parse(url));
			context.startActivity(request);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		if (enabled) {
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(true);
		} else {
			ds.setColor(context.getResources().getColor(R.color.alert_text_color));
			ds.setUnderlineText(false);
		}
		ds.setTypeface(Typeface.DEFAULT_BOLD);
	}

}
