/*
 * Static helpers that prepare a web view for sniffing and attach it to a screen; the class cannot
 * be instantiated.
 */
package com.ci.dsyspider.sniffer.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ci.dsyspider.sniffer.BasicSnifferWebView;

public final class SnifferWebViewUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private SnifferWebViewUtil() {
    }

    /**
     * What the sniff needs: scripts, DOM storage, and media that plays without a gesture.
     */
    public static void setUp(Context context, WebView webView) {
        // Changes are made on this view's own settings object, so they affect only this web view.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Puts the web view into the container, so that it runs as part of the screen.
     */
    public static void setContainer(BasicSnifferWebView webView, View container) {
        ((ViewGroup) container).addView(webView);
    }
}
