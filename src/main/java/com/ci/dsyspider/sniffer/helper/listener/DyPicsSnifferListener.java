package com.ci.dsyspider.sniffer.helper.listener;

import com.ci.dsyspider.http.bean.PictureInfo;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.helper.BaseSnifferListener;
import com.ci.dsyspider.sniffer.script.BaseScript;

import java.util.List;

/**
 * The defaults bounce: parseScriptResult calls the helper's parseScriptResult, which calls parse,
 * which calls the helper's parse that does the work. Overriding parse therefore changes what
 * parseScriptResult returns.
 */
public interface DyPicsSnifferListener extends BaseSnifferListener<List<PictureInfo>> {
    @Override
    default List<PictureInfo> parseScriptResult(String msg, BasicSnifferWebView webView) {
        return DyPicsSnifferListenerDefaults.parseScriptResult(this, msg, webView);
    }

    default List<PictureInfo> parse(String msg, BasicSnifferWebView webView) {
        return DyPicsSnifferListenerDefaults.parse(this, msg, webView);
    }

    @Override
    default BaseScript getScript() {
        return DyPicsSnifferListenerDefaults.getScript(this);
    }
}
