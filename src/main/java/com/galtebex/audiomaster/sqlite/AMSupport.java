/*
 * Maps rows of supported audio settings into AMSupportVo objects by column position, either from
 * the first row or from all rows. The outcome is recorded through setReason.
 */
package com.galtebex.audiomaster.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtebex.audiomaster.vo.AMSupportVo;

import java.util.ArrayList;

public class AMSupport extends AMSQLiteBase {

	public AMSupportVo getAMSupportVo(String sql, String[] selectionArgs, SQLiteDatabase db){
		AMSupportVo sVo = new AMSupportVo();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);
			if(cur != null){
				if(cur.moveToNext()){
					// The index order must be id, sample rate, audio format, bit rate, channel
					// config in, channel config out, then channels. Every column after the id is
					// read with getString, so numeric settings arrive as text, for example a
					// sample rate of 44100 becomes "44100".
					sVo.setSid(cur.getInt(0));
					sVo.setSsampleRateInHz(cur.getString(1));
					sVo.setSaudioFormat(cur.getString(2));
					sVo.setSbitRate(cur.getString(3));
					sVo.setSchannelConfigIn(cur.getString(4));
					sVo.setSchannelConfigOut(cur.getString(5));
					sVo.setSchannels(cur.getString(6));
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
		return sVo;
	}
	
	public ArrayList<AMSupportVo> getAMSupportVoList(String sql, String[] selectionArgs, SQLiteDatabase db){
		ArrayList<AMSupportVo> list = new ArrayList<AMSupportVo>();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);
			if(cur != null){
				// An empty result sets "No data" and returns an empty list rather than null, so
				// callers can iterate without a null check.
				if(cur.getCount() > 0){
					while(cur.moveToNext()){
						AMSupportVo sVo = new AMSupportVo();
						sVo.setSid(cur.getInt(0));
						sVo.setSsampleRateInHz(cur.getString(1));
						sVo.setSaudioFormat(cur.getString(2));
						sVo.setSbitRate(cur.getString(3));
						sVo.setSchannelConfigIn(cur.getString(4));
						sVo.setSchannelConfigOut(cur.getString(5));
						sVo.setSchannels(cur.getString(6));
						list.add(sVo);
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
