/*
 * Supplies a call to window.jsSpider.commonSnifferVideo and reports true for both shouldRunCmd and
 * shouldIntercept.
 */
package com.ci.dsyspider.sniffer.script;

public class CommonVideoScript implements BaseScript {
    @Override
    public String script() {
        return "window.jsSpider.commonSnifferVideo()";
    }

    @Override
    public boolean shouldRunCmd() {
        return true;
    }

    @Override
    public boolean shouldIntercept() {
        return true;
    }
}
