/*
 * Public static settings read at build time. Each build reads the current values, so a change
 * applies only to records and addresses built afterwards.
 */
package com.lantevan.pgyersdk;

import android.util.Log;

/**
 * The SDK's static settings, copied into the records and the check-version address.
 */
public class SdkConfig {

	/** The api key. */
	public static String apiKey;
	/** The token. */
	public static String token;
	/** The channel key; the check-version address carries it only when set. */
	public static String channelKey;
	/** The app key. */
	public static String appKey;
	/** Debug mode: the log call prints only when it is on. */
	public static boolean debug;

	public static void log(String tag, String message) {
		if (debug) {
			Log.d(tag, message);
		}
	}
}
