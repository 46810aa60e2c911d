/*
 * A WebView that loads pages for sniffing and carries the state shared by the pool and the custom
 * clients. It keeps its own references to the custom WebViewClient and WebChromeClient so that one
 * listener can be pushed into both. It also holds an idle flag: SnifferWebViewClient clears it
 * when a page starts, and release sets it again. SnifferWebViewPool hands these views out and
 * calls release when one comes back.
 */
package com.ci.dsyspider.sniffer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ci.dsyspider.sniffer.helper.BaseSnifferListener;
import com.ci.dsyspider.sniffer.helper.SnifferWebChromeClient;
import com.ci.dsyspider.sniffer.helper.SnifferWebViewClient;
import com.ci.dsyspider.sniffer.helper.SnifferWebViewUtil;

public class BasicSnifferWebView extends WebView {
    private SnifferWebViewClient customWebViewClient;
    private SnifferWebChromeClient customWebChromeClient;
    /**
     * Starts true. The listener defaults report success and recycle the view only while this is
     * false, and recycling sets it back to true, so each load delivers at most one result.
     */
    private boolean isIdle = true;
    private BaseSnifferListener snifferListener;

    public BasicSnifferWebView(Context context) {
        super(context);
        setUp();
    }

    public BasicSnifferWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public BasicSnifferWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        SnifferWebViewUtil.setUp(getContext(), this);
    }

    public void process(String url) {
        loadUrl(url);
    }


    public boolean isIdle() {
        return isIdle;
    }

    public void setIdle(boolean idle) {
        isIdle = idle;
    }

    public void setCustomWebViewClient(SnifferWebViewClient webViewClient) {
        customWebViewClient = webViewClient;
        setWebViewClient(webViewClient);
    }

    public SnifferWebViewClient getCustomWebViewClient() {
        return customWebViewClient;
    }

    public SnifferWebChromeClient getCustomWebChromeClient() {
        return customWebChromeClient;
    }

    public void setCustomWebChromeClient(SnifferWebChromeClient webChromeClient) {
        customWebChromeClient = webChromeClient;
        setWebChromeClient(webChromeClient);
    }

    /**
     * Both custom clients must already be set. release sets them to null, so after release this
     * throws until new clients are attached, which the pool's getWebView does before returning a
     * view.
     */
    public void setSnifferListener(BaseSnifferListener snifferListener) {
        this.snifferListener = snifferListener;
        getCustomWebViewClient().setSnifferListener(snifferListener);
        getCustomWebChromeClient().setSnifferListener(snifferListener);
    }


    /**
     * Expects the view to have a parent ViewGroup. The clients are cleared before about:blank is
     * loaded, so callbacks from the blank page do not reach the old listener.
     */
    public void release() {
        ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        stopLoading();
        setCustomWebViewClient(null);
        setCustomWebChromeClient(null);
        loadUrl("about:blank");
        clearHistory();
        setIdle(true);
    }
}
