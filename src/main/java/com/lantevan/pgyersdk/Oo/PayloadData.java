/*
 * Data of a payload, filled through setters. Only value has a getter, which SendDataFactory uses
 * to copy it back into the record. Boxed fields stay null when they are not set.
 */
package com.lantevan.pgyersdk.Oo;

/**
 * A payload's data: time, message, class, line, stack and value.
 */
public class PayloadData {

	/**
	 * Set by buildLongData; exception data leaves it null.
	 */
	private Long time;
	private String message;
	private String className;
	private Integer line;
	private String stack;
	private Float value;

	public void setTime(Long time) {
		this.time = time;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setLine(Integer line) {
		this.line = line;
	}

	public void setStack(String stack) {
		this.stack = stack;
	}

	public void setValue(Float value) {
		this.value = value;
	}

	public Float getValue() {
		return value;
	}
}
