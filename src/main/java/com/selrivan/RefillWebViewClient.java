/*
 * Pairs each page start with a ShowProgressRunnable and each page finish with a
 * DismissProgressRunnable. Both are run through runOnUiThread on the RefillWeb activity.
 */
package com.selrivan;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the refill pages inside the WebView and shows a progress dialog while each one loads.
 */
class RefillWebViewClient extends WebViewClient {
	final RefillWeb web;

	RefillWebViewClient(RefillWeb web) {
		this.web = web;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// super runs first, so WebViewClient's default handling comes before the dialog is
		// requested.
		super.onPageStarted(view, url, favicon);
		web.runOnUiThread(new ShowProgressRunnable(web, "Loading..."));
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		web.runOnUiThread(new DismissProgressRunnable(web));
	}
}
