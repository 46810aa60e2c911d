/*
 * Helpers for the SDK: 32-character ids built from the time and an MD5 fragment, substring
 * counting, number parsing that returns null on failure, stack-trace text, file reading and a
 * check for MD5 shape. getStackTrace, readFile and isMd5 are instance methods, reached through the
 * singleton that getInstance creates lazily; the rest are static.
 */
package com.lantevan.pgyersdk.ou30070u30078ou3007;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lantevan.pgyersdk.CodecUtils;
import com.lantevan.pgyersdk.DeviceInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

public class Utils {

	private static Utils instance;
	private static String TAG = "PGY_Utils";

	private Utils() {

	}

	/**
	 * 计算字符串中有多少个指定的字符串
	 */
	public static int countOccurrences(String source, String find) {
		// Overlapping matches are counted, so "aaa" with "aa" gives 2. An empty find counts every
		// index.
		int count = 0;
		for (int i = 0; i < source.length(); i++) {
			// 子字符串从该位置开始出现
			if (i == source.indexOf(find, i)) {
				count++;
			}
		}
		return count;
	}

	public static Utils getInstance() {
		if (null == instance) {
			instance = new Utils();
		}
		return instance;
	}

	/**
	 * 根据偏移后的时间生成32位ID
	 *
	 * @param timeOff 时间偏移
	 * @return 32位字符串
	 */
	public static String createId(long timeOff) {
		// The id is "0" plus the hex of the current millis, then 16 characters of the digest,
		// left-padded to 32 with 'f'. An 11-digit hex time gives 12 + 16 = 28 characters, so four
		// 'f's lead. The digest must yield at least 16 characters, or substring throws.
		String random = CodecUtils.md5(String.valueOf((int) (Math.random() * 99999999 + 1)));
		random = random.substring(0, 16);
		// timeOff shifts only the time part of the id.
		long currentTime = System.currentTimeMillis() + timeOff;
		String time = "0" + Long.toHexString(currentTime);
		// %32s left-pads with spaces to a width of 32, and replace turns those spaces into 'f';
		// longer input is not cut.
		return String.format("%32s", time + random).replace(' ', 'f');
	}

	/**
	 * Builds the same form as createId(long) with an offset of zero.
	 */
	public static String createId() {
		// Math.random()*99999999+1 cast to int gives a number from 1 to 99999999, and that
		// number's MD5 hex supplies the random part.
		String random = CodecUtils.md5(String.valueOf((int) (Math.random() * 99999999 + 1)));
		random = random.substring(0, 16);
		long currentTime = System.currentTimeMillis();
		String time = "0" + Long.toHexString(currentTime);
		return String.format("%32s", time + random).replace(' ', 'f');
	}

	public static String createDeviceId(Context context) {
		String deviceId = DeviceInfo.getDeviceId(context);

		// The digest comes from the device id, so only the time part varies on one device.
		String random = CodecUtils.md5(deviceId);
		random = random.substring(0, 16);
		long currentTime = System.currentTimeMillis();
		String time = "0" + Long.toHexString(currentTime);
		return String.format("%32s", time + random).replace(' ', 'f');
	}

	/**
	 * Builds the same form as createId().
	 */
	public static String createRandomId() {
		String random = CodecUtils.md5(String.valueOf((int) (Math.random() * 99999999 + 1)));
		random = random.substring(0, 16);
		long currentTime = System.currentTimeMillis();
		String time = "0" + Long.toHexString(currentTime);
		return String.format("%32s", time + random).replace(' ', 'f');
	}

	public static long currentTimeMillis(){
		return System.currentTimeMillis();
	}


	public static Long parseLong(String longString){
		try {
			// Returns null for null or unparsable input instead of throwing.
			return Long.valueOf(longString);
		}catch (Exception e){
			return null;
		}
	}


	public static Double parseDouble(String doubleString){
		try {
			// Same null-on-failure rule as parseLong; e.g. "1.5" gives 1.5 and "abc" gives null.
			return Double.valueOf(doubleString);
		}catch (Exception e){
			return null;
		}
	}

	public StringBuffer getStackTrace(Throwable e) {
		StringWriter errors = new StringWriter();
		// This captures the full printed trace, including any causes.
		e.printStackTrace(new PrintWriter(errors));
		// Returns the writer's own buffer, so each call builds a fresh trace text.
		return errors.getBuffer();
	}

	/**
	 * Appends the file's lines to the caller's buffer, so existing content is kept; a missing file
	 * throws FileNotFoundException before anything is read.
	 */
	public void readFile(StringBuffer stringbuffer, String paramFile)
			throws IOException {
		// Decodes with the platform's default charset.
		InputStream in = new FileInputStream(paramFile);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				break;
			}
			// Every line gets "\n", so the original line terminators are normalized.
			stringbuffer.append(line).append("\n");
		}
		reader.close();
		in.close();
	}

	/**
	 * Matches the output form of CodecUtils.md5: 32 lowercase hex characters.
	 */
	public boolean isMd5(String md5) {
		if (TextUtils.isEmpty(md5)) {
			return false;
		} else {
			// Exactly 32 lowercase hex characters. Uppercase input fails.
			return Pattern.compile("^[0-9a-f]{32}$").matcher(md5).matches();
		}
	}

	public static void logNotInitialized() {
		// Logged at warning level whatever SdkConfig.debug is.
		Log.w(TAG, "You have not initialized it pgyerSDK");
	}
}
