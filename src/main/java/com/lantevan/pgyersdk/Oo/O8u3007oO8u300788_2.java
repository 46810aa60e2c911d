package com.lantevan.pgyersdk.Oo;

/**
 * A payload's data: time, message, class, line, stack and value.
 */
public class O8u3007oO8u300788_2 {

	private Long time;
	private String message;
	private String className;
	private Integer line;
	private String stack;
	private Float value;

	public void O8〇oO8〇88(Long time) {
		this.time = time;
	}

	public void 〇Ooo(String message) {
		this.message = message;
	}

	public void 〇O8(String className) {
		this.className = className;
	}

	public void 〇Ooo(Integer line) {
		this.line = line;
	}

	public void 〇O(String stack) {
		this.stack = stack;
	}

	public void 〇oO(Float value) {
		this.value = value;
	}

	public Float 〇00oOOo() {
		return value;
	}
}
