package com.lantevan.pgyersdk.u30078u30070;

import java.util.Map;

/**
 * The caller's settings, copied into every record; each is empty until the caller sets it.
 */
public class u3007o0u3007o0 {

	private static final u3007o0u3007o0 INSTANCE = new u3007o0u3007o0();

	private String userId;
	private Map<String, String> customData;
	private String userName;
	private String address;
	private String postValue;

	public static u3007o0u3007o0 〇Ooo() {
		return INSTANCE;
	}

	public String Oo0() {
		return userId;
	}

	public void Oo0(String userId) {
		this.userId = userId;
	}

	public Map<String, String> O8〇oO8〇88() {
		return customData;
	}

	public void O8〇oO8〇88(Map<String, String> customData) {
		this.customData = customData;
	}

	public String 〇oO() {
		return userName;
	}

	public void 〇oO(String userName) {
		this.userName = userName;
	}

	/** The report address; a part before '@' is stored on its own too. */
	public String 〇O8() {
		return address;
	}

	public void 〇O8(String address) {
		this.address = address;
	}

	/** The post value; a part before '@' is stored on its own too. */
	public String 〇o0〇o0() {
		return postValue;
	}

	public void 〇o0〇o0(String postValue) {
		this.postValue = postValue;
	}
}
