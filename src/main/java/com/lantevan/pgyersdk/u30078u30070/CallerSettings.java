/*
 * One shared instance holds the user and report settings that the caller supplies. buildBaseData
 * reads every getter each time it builds a record, so a change applies to records built
 * afterwards. The fields are plain references with no synchronization.
 */
package com.lantevan.pgyersdk.u30078u30070;

import java.util.Map;

/**
 * The caller's settings, copied into every record; each is empty until the caller sets it.
 */
public class CallerSettings {

	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static final CallerSettings INSTANCE = new CallerSettings();

	private String userId;
	/**
	 * The caller's map is kept as it was passed, so later edits to it show in the records.
	 */
	private Map<String, String> customData;
	private String userName;
	private String address;
	private String postValue;

	public static CallerSettings getInstance() {
		return INSTANCE;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Map<String, String> getCustomData() {
		return customData;
	}

	public void setCustomData(Map<String, String> customData) {
		this.customData = customData;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/** The report address; a part before '@' is stored on its own too. */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** The post value; a part before '@' is stored on its own too. */
	public String getPostValue() {
		return postValue;
	}

	public void setPostValue(String postValue) {
		this.postValue = postValue;
	}
}
