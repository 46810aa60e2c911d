/*
 * Process-wide string cache over one private SharedPreferences file. init binds the static handle,
 * and every later put or get goes through that handle. The three key constants name the entries
 * stored in it.
 */
package com.lantevan.pgyersdk.ou30070u30078ou3007;

import android.content.Context;
import android.content.SharedPreferences;

public class PgyerCache {
	private final static String CACHE_NAME = "pgyerCache";
	public static final String KEY_UUID = "key_uuid";
	public static final String KEY_NAME_NO_UPLOAD_MSG = "key_name_no_upload_msg";
	public static final String KEY_NAME_CLIENT_ID_NEW = "key_name_clientID_new";

	/**
	 * Null until init runs; shared by all the static methods.
	 */
	private static SharedPreferences sharedPreferences;

	public static void init(Context context) {
		// This must run first. Until then, writes are dropped and reads return "".
		sharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
	}


	/**
	 * 存储String数据
	 */
	public static void putString(String key, String value) {
		if (sharedPreferences == null) {
			return;
		}
		// Each put opens its own editor, so several puts are separate writes.
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key, value);
		// apply() persists asynchronously. A read right after sees the new value from memory.
		edit.apply();
	}

	/**
	 * 获取String数据
	 */
	public static String getString(String key, String defaultValue) {
		if (sharedPreferences == null) {
			// An uninitialized cache returns "", not defaultValue.
			return "";
		}
		return sharedPreferences.getString(key, defaultValue);
	}

	public static String getString(String key) {
		// Uses an empty string as the default, so a missing key and an uninitialized cache give
		// the same result.
		return getString(key, "");
	}
}
