/*
 * Reads parameter rows from a SQLite database into AMParameterVo objects: getParameterVo takes the
 * first row and getParameterVoList takes every row. Both run the caller's SQL through rawQuery,
 * map columns strictly by position and record the outcome with the inherited setReason.
 */
package com.galtebex.audiomaster.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtebex.audiomaster.vo.AMParameterVo;

import java.util.ArrayList;

public class AMParameter extends AMSQLiteBase {

	/**
	 * When there is no row this returns a new, empty AMParameterVo rather than null, so only the
	 * reason ("No data") tells an empty result from a real one. Extra rows beyond the first are
	 * ignored.
	 */
	public AMParameterVo getParameterVo(String sql, String[] selectionArgs, SQLiteDatabase db){
		AMParameterVo pVo = new AMParameterVo();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);
			if(cur != null){
				if(cur.moveToNext()){
					// Columns are read by index, so the query must select 12 columns in this
					// order: id, name, tempo with its min and max, pitch with its min and max,
					// rate with its min and max, then datetime. A narrower result throws here, the
					// catch prints it, and pVo is returned partly filled.
					pVo.setPid(cur.getInt(0));
					pVo.setPname(cur.getString(1));
					pVo.setPtempo(cur.getString(2));
					pVo.setPtempoMin(cur.getString(3));
					pVo.setPtempoMax(cur.getString(4));
					pVo.setPpitch(cur.getString(5));
					pVo.setPpitchMin(cur.getString(6));
					pVo.setPpitchMax(cur.getString(7));
					pVo.setPrate(cur.getString(8));
					pVo.setPrateMin(cur.getString(9));
					pVo.setPrateMax(cur.getString(10));
					pVo.setPdatetime(cur.getString(11));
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
		return pVo;
	}
	
	public ArrayList<AMParameterVo> getParameterVoList(String sql, String[] selectionArgs, SQLiteDatabase db){
		ArrayList<AMParameterVo> list = new ArrayList<AMParameterVo>();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);
			if(cur != null){
				// The count check sends an empty result to "No data" with an empty list. Otherwise
				// a fresh object is made per row, so the list entries stay independent.
				if(cur.getCount() > 0){
					while(cur.moveToNext()){
						AMParameterVo pVo = new AMParameterVo();
						pVo.setPid(cur.getInt(0));
						pVo.setPname(cur.getString(1));
						pVo.setPtempo(cur.getString(2));
						pVo.setPtempoMin(cur.getString(3));
						pVo.setPtempoMax(cur.getString(4));
						pVo.setPpitch(cur.getString(5));
						pVo.setPpitchMin(cur.getString(6));
						pVo.setPpitchMax(cur.getString(7));
						pVo.setPrate(cur.getString(8));
						pVo.setPrateMin(cur.getString(9));
						pVo.setPrateMax(cur.getString(10));
						pVo.setPdatetime(cur.getString(11));
						list.add(pVo);
					}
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
		return list;
	}
}
