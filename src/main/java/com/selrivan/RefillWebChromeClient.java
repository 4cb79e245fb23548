package com.selrivan;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RefillWebChromeClient extends WebChromeClient {
    final RefillWeb web;
    RefillWebChromeClient(RefillWeb web) {
        this.web = web;
    }

    /**
     * At 100, both calls run: showError first, then dismissProgress.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any progress above 0 shows the loading text through showError.
        if (newProgress > 0) {
            this.web.showError("Loading details... Please wait...");
        }
        if (newProgress >= 100) {
            this.web.dismissProgress();
        }
    }
}
