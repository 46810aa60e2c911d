package com.lantevan.pgyersdk.Oo;

import java.util.Map;

/**
 * A record the SDK reports: id, code and payload, with the app's and device's facts and the
 * settings it was built with.
 */
public class u3007oO {

	private String id;
	private int code;
	private Oo0 payload;
	private String userId;
	private Map<String, String> customData;
	private String userName;
	private final Device device = new Device();
	private String address;
	private String addressHead;
	private String postValue;
	private String postValueHead;
	private String token;
	private String appKey;
	private boolean debug;
	private String sdkVersion;
	private final Value value = new Value();
	private Object userData;

	public void 〇oO(String id) {
		this.id = id;
	}

	public void O8〇oO8〇88(int code) {
		this.code = code;
	}

	public Oo0 Oo0() {
		return payload;
	}

	public void O8〇oO8〇88(Oo0 payload) {
		this.payload = payload;
	}

	public void O8〇oO8〇88(String userId) {
		this.userId = userId;
	}

	public void O8〇oO8〇88(Map<String, String> customData) {
		this.customData = customData;
	}

	public void 〇00oOOo(String userName) {
		this.userName = userName;
	}

	public Device 〇O() {
		return device;
	}

	public void 〇o0〇o0(String address) {
		this.address = address;
	}

	public void 〇O8(String addressHead) {
		this.addressHead = addressHead;
	}

	public void 〇O(String postValue) {
		this.postValue = postValue;
	}

	public void Oo0(String postValueHead) {
		this.postValueHead = postValueHead;
	}

	public void 〇〇(String token) {
		this.token = token;
	}

	public void 〇o〇0O〇0O(String appKey) {
		this.appKey = appKey;
	}

	public void 〇Ooo(boolean debug) {
		this.debug = debug;
	}

	public void OO〇8(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public Value O〇〇〇o() {
		return value;
	}

	public void O8〇oO8〇88(Object userData) {
		this.userData = userData;
	}

	/**
	 * The app's and the device's facts.
	 */
	public static class Device {
		private String packageName;
		private Integer versionCode;
		private String[] abis;
		private String versionName;

		public String 〇O8() {
			return packageName;
		}

		public void O8〇oO8〇88(String packageName) {
			this.packageName = packageName;
		}

		public void O8〇oO8〇88(Integer versionCode) {
			this.versionCode = versionCode;
		}

		public void O8〇oO8〇88(String[] abis) {
			this.abis = abis;
		}

		public void 〇Ooo(String versionName) {
			this.versionName = versionName;
		}
	}

	/**
	 * The record's value, copied between the record and its payload's data.
	 */
	public static class Value {
		private Float value;

		public Float 〇O8() {
			return value;
		}

		public void O8〇oO8〇88(Float value) {
			this.value = value;
		}
	}
}
