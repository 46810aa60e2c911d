/*
 * Called on the thread that builds the record, before the builder returns.
 */
package com.lantevan.pgyersdk.o8o0;

/**
 * Handed in by the SDK's caller: receives a built record as JSON.
 */
public interface TestDataCallback {
	void onTestData(String json);
}
