package com.selrivan;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RefillWebChromeClient extends WebChromeClient {
    final RefillWeb web;
    boolean loadingShown;
    RefillWebChromeClient(RefillWeb web) {
        this.web = web;
    }

    /**
     * At 100, both calls run: showToast first (if not yet shown for this load), then dismissProgress.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The first progress above 0 of a load shows the loading text through showToast.
        if (newProgress > 0 && !loadingShown) {
            loadingShown = true;
            this.web.showToast("Loading details... Please wait...");
        }
        if (newProgress >= 100) {
            loadingShown = false;
            this.web.dismissProgress();
        }
    }
}
