package com.lantevan.pgyersdk.Ou3007o8ooOou3007;

/**
 * State of the version check.
 */
public class VersionCheckState {

	/** Building a new check-version address clears it. */
	public static boolean checked;
}
