/*
 * Record that SendDataFactory fills and CodecUtils turns into JSON. Most fields have only setters;
 * the field-based JSON config still writes them. Device and Value are created with the record and
 * are final, so callers fill them through getDevice and getValue instead of replacing them.
 */
package com.lantevan.pgyersdk.Oo;

import java.util.Map;

/**
 * A record the SDK reports: id, code and payload, with the app's and device's facts and the
 * settings it was built with.
 */
public class SendData {

	private String id;
	private int code;
	/**
	 * Starts as an empty Payload in buildBaseData; buildData replaces it with the caller's own
	 * payload.
	 */
	private Payload payload;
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
	/**
	 * Copied from SdkConfig.debug at build time, so later changes do not affect records already
	 * built.
	 */
	private boolean debug;
	private String sdkVersion;
	private final Value value = new Value();
	/**
	 * Set only when SendDataFactory holds non-null user data; otherwise it stays null.
	 */
	private Object userData;

	public void setId(String id) {
		this.id = id;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCustomData(Map<String, String> customData) {
		this.customData = customData;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Device getDevice() {
		return device;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressHead(String addressHead) {
		this.addressHead = addressHead;
	}

	public void setPostValue(String postValue) {
		this.postValue = postValue;
	}

	public void setPostValueHead(String postValueHead) {
		this.postValueHead = postValueHead;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public Value getValue() {
		return value;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/**
	 * The app's and the device's facts.
	 */
	public static class Device {
		private String packageName;
		private Integer versionCode;
		/**
		 * Holds the array returned by DeviceInfo.getAbis as it is.
		 */
		private String[] abis;
		private String versionName;

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public void setVersionCode(Integer versionCode) {
			this.versionCode = versionCode;
		}

		public void setAbis(String[] abis) {
			this.abis = abis;
		}

		public void setVersionName(String versionName) {
			this.versionName = versionName;
		}
	}

	/**
	 * The record's value, copied between the record and its payload's data.
	 */
	public static class Value {
		/**
		 * Holds the used-memory sample by default; buildData with payload code 1281 overwrites it
		 * from the payload.
		 */
		private Float value;

		public Float getValue() {
			return value;
		}

		public void setValue(Float value) {
			this.value = value;
		}
	}
}
