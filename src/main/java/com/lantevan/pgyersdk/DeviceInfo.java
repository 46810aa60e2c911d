/*
 * Static readers of package, version, ABI, memory and device-id facts that SendDataFactory copies
 * into each record. Both version reads share one package lookup, which turns a missing package
 * into null, so versionCode and versionName can be null.
 */
package com.lantevan.pgyersdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts read from the device and the app.
 */
public class DeviceInfo {

	/** The app's package name. */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** The app's version code. */
	public static Integer getVersionCode(Context context) {
		PackageInfo packageInfo = packageInfo(context);
		// A boxed Integer, so a failed lookup yields null rather than 0.
		return packageInfo == null ? null : packageInfo.versionCode;
	}

	/** The device's CPU ABIs. */
	public static String[] getAbis() {
		return Build.SUPPORTED_ABIS;
	}

	/** The app's version name. */
	public static String getVersionName(Context context) {
		PackageInfo packageInfo = packageInfo(context);
		return packageInfo == null ? null : packageInfo.versionName;
	}

	/** The memory the app uses now, in MB. */
	public static float getUsedMemory() {
		Runtime runtime = Runtime.getRuntime();
		// Heap in use by this runtime: (total - free) bytes divided by 1048576; e.g. 3145728 bytes
		// gives 3.0.
		return (runtime.totalMemory() - runtime.freeMemory()) / (1024f * 1024f);
	}

	/** The device id. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The build version of the app the SDK was handed. */
	public static String getBuildVersion() {
		// Reads the static context, so PgyerSDKManager.mContext must be set first or the lookup
		// throws.
		return getVersionName(PgyerSDKManager.mContext);
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
