/*
 * Lets the sniffer tests run without a real page. getProgress reads a static field that tests
 * assign, and navigation builds a main-frame GET request to feed to the view's client. answer
 * plays both replies the sniffer waits for, so it only works if the view evaluates the helper file
 * first and sends its script only after the helper's callback has returned.
 */
package com.ci.dsyspider.sniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Robolectric's web view has no page; this one reports the load progress a test sets, 100 unless
 * told otherwise, makes the requests of a page's navigations and answers its scripts.
 */
@Implements(WebView.class)
public class LoadedWebViewShadow extends ShadowWebView {
    /**
     * Static, so a value one test sets stays for later tests unless it is reset;
     * SnifferVideoActivityTest sets it back to 100 before each test.
     */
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

    /** Answers the helper file, then the script, as the page's JavaScript engine would. */
    public static void answer(BasicSnifferWebView view, String script, String result) {
        ShadowWebView web = shadowOf(view);
        assertTrue(web.getLastEvaluatedJavascript().startsWith("window.jsSpider = {"));
        // Answering the helper is what makes the view evaluate the script, so the next assertion
        // can see it.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(script, web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(result);
    }
}
