package com.lantevan.pgyersdk.o8o0;

/**
 * Handed in by the SDK's caller: receives a built record as JSON.
 */
public interface O8u3007oO8u300788_2 {
	void O8〇oO8〇88(String json);
}
