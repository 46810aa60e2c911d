package com.ci.dsyspider.sniffer.helper.listener;

import com.ci.dsyspider.http.bean.PictureInfo;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.helper.BaseSnifferListener;
import com.ci.dsyspider.sniffer.script.BaseScript;

import java.util.List;

/**
 * The defaults bounce: parse_2 calls the helper's parse, which calls parse, which calls the
 * helper's parse_2 that does the work. Overriding parse therefore changes what parse_2 returns.
 */
public interface DyPicsSnifferListener extends BaseSnifferListener<List<PictureInfo>> {
    @Override
    default List<PictureInfo> parse_2(String msg, BasicSnifferWebView webView) {
        return DyPicsSnifferListenerDefaults.parse(this, msg, webView);
    }

    default List<PictureInfo> parse(String msg, BasicSnifferWebView webView) {
        return DyPicsSnifferListenerDefaults.parse_2(this, msg, webView);
    }

    ;

    @Override
    default BaseScript getScript() {
        return DyPicsSnifferListenerDefaults.getScript(this);
    }
}
