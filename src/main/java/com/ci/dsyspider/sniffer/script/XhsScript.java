/*
 * Supplies a call to window.jsSpider.jsSnifferXhs; shouldRunCmd is true but shouldIntercept is
 * false, unlike the common video script.
 */
package com.ci.dsyspider.sniffer.script;

/**
 * desc   : 小红书
 */

public class XhsScript implements BaseScript {
    @Override
    public String script() {
        return "window.jsSpider.jsSnifferXhs()";
    }

    @Override
    public boolean shouldRunCmd() {
        return true;
    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }
}
