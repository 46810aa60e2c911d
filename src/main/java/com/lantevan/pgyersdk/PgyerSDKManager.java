/*
 * Static holder that the rest of the SDK reads. Both fields are public statics with no setter or
 * check, so they must be assigned before any record is built.
 */
package com.lantevan.pgyersdk;

import android.content.Context;

import com.lantevan.pgyersdk.o8o0.TestDataCallback;

/**
 * What the SDK's caller hands in: the context, and a callback that receives each built record as
 * JSON.
 */
public class PgyerSDKManager {

	private static final String SDK_VERSION = "1.0.0";

	public static Context mContext;

	public static TestDataCallback testDataCallback;

	public static String getSdkVersion() {
		return SDK_VERSION;
	}
}
