/*
 * Supplies a call to window.jsSpider.jsSnifferXhsPictures; shouldRunCmd is true but
 * shouldIntercept is false, unlike the common video script.
 */
package com.ci.dsyspider.sniffer.script;

/**
 * desc   : 小红书相册
 */

public class XhsPicturesScript implements BaseScript {
    @Override
    public String script() {
        return "window.jsSpider.jsSnifferXhsPictures()";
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
