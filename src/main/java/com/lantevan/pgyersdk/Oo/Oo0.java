package com.lantevan.pgyersdk.Oo;

/**
 * A record's payload: its code and its data.
 */
public class Oo0 {

	private int code;
	private O8u3007oO8u300788_2 data;

	public int 〇o0〇o0() {
		return code;
	}

	public void O8〇oO8〇88(int code) {
		this.code = code;
	}

	public O8u3007oO8u300788_2 〇O8() {
		return data;
	}

	public void O8〇oO8〇88(O8u3007oO8u300788_2 data) {
		this.data = data;
	}
}
