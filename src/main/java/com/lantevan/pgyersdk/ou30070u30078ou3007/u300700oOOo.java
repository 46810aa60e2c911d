package com.lantevan.pgyersdk.ou30070u30078ou3007;

import android.content.Context;
import android.content.SharedPreferences;

public class u300700oOOo {
	private final static String O8〇oO8〇88 = "pgyerCache";
	public static final String 〇o0〇o0 = "key_uuid";
	public static final String 〇O8 = "key_name_no_upload_msg";
	public static final String 〇Ooo = "key_name_clientID_new";

	private static SharedPreferences 〇oO;

	public static void O8〇oO8〇88(Context context) {
		// This must run first. Until then, writes are dropped and reads return "".
		〇oO = context.getSharedPreferences(O8〇oO8〇88, Context.MODE_PRIVATE);
	}


	/**
	 * 存储String数据
	 */
	public static void 〇Ooo(String key, String value) {
		if (〇oO == null) {
			return;
		}
		SharedPreferences.Editor edit = 〇oO.edit();
		edit.putString(key, value);
		// apply() persists asynchronously. A read right after sees the new value from memory.
		edit.apply();
	}

	/**
	 * 获取String数据
	 */
	public static String O8〇oO8〇88(String key, String defaultValue) {
		if (〇oO == null) {
			// An uninitialized cache returns "", not defaultValue.
			return "";
		}
		return 〇oO.getString(key, defaultValue);
	}

	public static String O8〇oO8〇88(String key) {
		return O8〇oO8〇88(key, "");
	}
}
