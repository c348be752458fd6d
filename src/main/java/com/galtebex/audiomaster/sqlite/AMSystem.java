/*
 * Reads one system row into an AMSystemVo: column 0 as the int id, column 1 into Sissupport and
 * column 2 into Sdatetime. With no row it returns an empty object and sets "No data".
 */
package com.galtebex.audiomaster.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtebex.audiomaster.vo.AMSystemVo;

public class AMSystem extends AMSQLiteBase {

	public AMSystemVo getAMSystemVo(String sql, String[] selectionArgs, SQLiteDatabase db){
		AMSystemVo sysVo = new AMSystemVo();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);
			if(cur != null){
				if(cur.moveToNext()){
					sysVo.setSid(cur.getInt(0));
					sysVo.setSissupport(cur.getString(1));
					sysVo.setSdatetime(cur.getString(2));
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
		return sysVo;
	}
}
