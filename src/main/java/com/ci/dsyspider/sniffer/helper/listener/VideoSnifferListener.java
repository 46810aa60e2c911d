/*
 * Supplies video defaults for the sniffer contract: results are VideoInfo, the script is a
 * CommonVideoScript, and intercepted URLs are judged by their file extension. Implementers still
 * have to provide failed, success, onProgressChanged and startSniffer.
 */
package com.ci.dsyspider.sniffer.helper.listener;

import com.ci.dsyspider.http.bean.VideoInfo;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.helper.BaseSnifferListener;
import com.ci.dsyspider.sniffer.script.BaseScript;

/**
 * Same bounce as the picture listener: parseScriptResult and parseInterceptedUrl reach the
 * helpers' workers through parse and interceptParse. Overriding those two is enough to replace
 * the work.
 */
public interface VideoSnifferListener extends BaseSnifferListener<VideoInfo> {
    @Override
    default VideoInfo parseScriptResult(String msg, BasicSnifferWebView webView) {
        return VideoSnifferListenerDefaults.parseScriptResult(this, msg, webView);
    }

    default VideoInfo parse(String msg, BasicSnifferWebView webView) {
        return VideoSnifferListenerDefaults.parse(this, msg, webView);
    }

    @Override
    default VideoInfo parseInterceptedUrl(String url, BasicSnifferWebView webView) {
        return VideoSnifferListenerDefaults.parseInterceptedUrl(this, url, webView);
    }

    default VideoInfo interceptParse(String url, BasicSnifferWebView webView) {
        return VideoSnifferListenerDefaults.interceptParse(this, url, webView);
    }

    @Override
    default BaseScript getScript() {
        return VideoSnifferListenerDefaults.getScript(this);
    }

    /**
     * interceptParse consults this, so overriding it changes which navigations count as a video.
     */
    default boolean isVideoFileFromUrl(String url) {
        return VideoSnifferListenerDefaults.isVideoFileFromUrl(this, url);
    }

    default String getMimeTypeFromUrl(String url) {
        return VideoSnifferListenerDefaults.getMimeTypeFromUrl(this, url);
    }
}
