package com.lantevan.pgyersdk;

import android.util.Log;

/**
 * The SDK's static settings, copied into the records and the check-version address.
 */
public class u3007ou30070Ou30070O {

	/** The api key. */
	public static String 〇Ooo;
	/** The token. */
	public static String 〇O8;
	/** The channel key; the check-version address carries it only when set. */
	public static String 〇o0〇o0;
	/** The app key. */
	public static String 〇O;
	/** Debug mode: the log call prints only when it is on. */
	public static boolean 〇oO;

	public static void 〇Ooo(String tag, String message) {
		if (〇oO) {
			Log.d(tag, message);
		}
	}
}
