package com.galtebex.audiomaster.sqlite;

/**
 * Result of the last database call: the success flag of an execSQL and the reason of a query
 * ("No data", "Cursor is null", or null when a row was found).
 */
public class AMSQLiteResult {

	private String reason;
	private boolean success;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
