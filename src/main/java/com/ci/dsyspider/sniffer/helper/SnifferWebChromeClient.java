/*
 * Forwards page load progress, as WebView reports it, to the attached sniffer listener. While no
 * listener is set, progress reaches only the base class.
 */
package com.ci.dsyspider.sniffer.helper;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SnifferWebChromeClient extends WebChromeClient {
    private BaseSnifferListener snifferListener;

    public void setSnifferListener(BaseSnifferListener snifferListener) {
        this.snifferListener = snifferListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (snifferListener != null) {
            snifferListener.onProgressChanged(newProgress);
        }
    }

}
