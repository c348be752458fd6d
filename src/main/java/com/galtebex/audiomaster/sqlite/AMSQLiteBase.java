/*
 * Shared query helpers for the sqlite classes. SingleOnlyQuery returns column 0 of the first row
 * as a string, or null with a reason set. execSQL runs a statement and records success or failure.
 */
package com.galtebex.audiomaster.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class AMSQLiteBase extends AMSQLiteResult {
	
	public String SingleOnlyQuery(String sql, String[] selectionArgs, SQLiteDatabase db){
		String ret = null;
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs); 
			if(cur != null){
				if(cur.moveToNext()){
					ret = cur.getString(0);
					setReason(null);
				} else {
					setReason("No data");
				}
			} else {
				setReason("Cursor is null");
			}
			cur.close();
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Only SQLException is caught and turned into setSuccess(false); any other exception thrown by
	 * execSQL reaches the caller.
	 */
	public void execSQL(String sql, String[] bindArgs, SQLiteDatabase db){
		try {
			db.execSQL(sql, bindArgs);
			setSuccess(true);
		} catch (SQLException e) {
			e.printStackTrace();
			setSuccess(false);
		}
	}
	
}
