/*
 * A record's payload: a numeric code and a data object, both set by SendDataFactory; data stays
 * null until it is set.
 */
package com.lantevan.pgyersdk.Oo;

/**
 * A record's payload: its code and its data.
 */
public class Payload {

	private int code;
	private PayloadData data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public PayloadData getData() {
		return data;
	}

	public void setData(PayloadData data) {
		this.data = data;
	}
}
