/*
 * Pairs a JavaScript snippet string with two boolean flags for its callers.
 */
package com.ci.dsyspider.sniffer.script;

public interface BaseScript {
    String script();
    boolean shouldRunCmd();
    boolean shouldIntercept();
}
