package com.ci.dsyspider.sniffer;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Robolectric's web view has no page; this one reports the load progress a test sets, 100 unless
 * told otherwise, and makes the requests of a page's navigations.
 */
@Implements(WebView.class)
public class LoadedWebViewShadow extends ShadowWebView {
    public static int progress = 100;

    @Implementation
    protected int getProgress() {
        return progress;
    }

    /** A navigation the page starts. */
    public static WebResourceRequest navigation(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
