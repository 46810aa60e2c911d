package com.lantevan.pgyersdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts read from the device and the app.
 */
public class u3007oO {

	/** The app's package name. */
	public static String 〇o0〇o0(Context context) {
		return context.getPackageName();
	}

	/** The app's version code. */
	public static Integer 〇〇(Context context) {
		PackageInfo packageInfo = packageInfo(context);
		return packageInfo == null ? null : packageInfo.versionCode;
	}

	/** The device's CPU ABIs. */
	public static String[] OO〇8() {
		return Build.SUPPORTED_ABIS;
	}

	/** The app's version name. */
	public static String O8〇oO8〇88(Context context) {
		PackageInfo packageInfo = packageInfo(context);
		return packageInfo == null ? null : packageInfo.versionName;
	}

	/** The memory the app uses now, in MB. */
	public static float 〇Ooo() {
		Runtime runtime = Runtime.getRuntime();
		return (runtime.totalMemory() - runtime.freeMemory()) / (1024f * 1024f);
	}

	/** The device id. */
	public static String Oo0(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The build version of the app the SDK was handed. */
	public static String 〇o〇0O〇0O() {
		return O8〇oO8〇88(PgyerSDKManager.mContext);
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
