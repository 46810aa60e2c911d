/*
 * Shared helpers for the SDK. They give the MD5 hex digest that Utils uses to build ids, and the
 * JSON encoding of a record that is handed to the test callback.
 */
package com.lantevan.pgyersdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests and JSON.
 */
public class CodecUtils {

	/** The records' fields are written under their own names. */
	private static final SerializeConfig FIELD_BASED = new SerializeConfig(true);

	/**
	 * The lowercase hex MD5 of the text, 32 characters.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x prints a negative byte as unsigned hex, so -1 becomes ff and each byte
				// gives exactly two characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String toJson(com.lantevan.pgyersdk.Oo.SendData request) {
		// The field-based config lets the setter-only fields of SendData appear in the JSON.
		return JSON.toJSONString(request, FIELD_BASED);
	}
}
