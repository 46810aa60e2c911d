/*
 * Supplies a call to window.jsSpider.jsSnifferDyPictures; shouldRunCmd is true but shouldIntercept
 * is false, unlike the common video script.
 */
package com.ci.dsyspider.sniffer.script;

/**
 * desc   : 抖音相册
 */

public class DyPicturesScript implements BaseScript {
    @Override
    public String script() {
        return "window.jsSpider.jsSnifferDyPictures()";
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
