/*
 * Contract between the sniffer WebView clients and a concrete sniffer: the clients report
 * progress, page readiness and results through it, and read its script to decide whether to inject
 * JavaScript or intercept URLs.
 */
package com.ci.dsyspider.sniffer.helper;

import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.script.BaseScript;

public interface BaseSnifferListener<T> {


    T parseScriptResult(String msg, BasicSnifferWebView webView);

    /**
     * 解析拦截到的请求地址
     */
    T parseInterceptedUrl(String url, BasicSnifferWebView webView);

    /**
     * The client's 30-second timeout reports failure unless this returns true, so with this
     * default every timeout fails.
     */
    default boolean isCaptureSucceed() {
        return false;
    }

    void failed(String msg);

    void onProgressChanged(int newProgress);

    void success(T msg);

    BaseScript getScript();

    void startSniffer();
}
