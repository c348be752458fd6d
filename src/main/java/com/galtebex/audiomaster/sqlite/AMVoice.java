/*
 * Loads stored voice recordings into AMVoiceVo objects: getAMVoiceVo fills one from the first row,
 * and getAMVoiceVoList builds one per row. Both rely on the query returning 22 columns in a fixed
 * order. The order runs from the id through name, size, time and audio format settings, then path,
 * then tempo, pitch and rate with their bounds, and ends with the datetime.
 */
package com.galtebex.audiomaster.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtebex.audiomaster.vo.AMVoiceVo;

import java.util.ArrayList;

public class AMVoice extends AMSQLiteBase {

	/**
	 * When the query matches several recordings only the first is used. With none, an empty
	 * AMVoiceVo is returned and the reason says "No data".
	 */
	public AMVoiceVo getAMVoiceVo(String sql, String[] selectionArgs, SQLiteDatabase db){
		AMVoiceVo vVo = new AMVoiceVo();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);
			if(cur != null){
				if(cur.moveToNext()){
					vVo.setVid(cur.getInt(0));
					vVo.setVname(cur.getString(1));
					vVo.setVsize(cur.getString(2));
					vVo.setVtime(cur.getString(3));
					vVo.setVsampleRateInHz(cur.getString(4));
					vVo.setVaudioFormat(cur.getString(5));
					vVo.setVbitRate(cur.getString(6));
					vVo.setVchannelConfigIn(cur.getString(7));
					vVo.setVchannelConfigOut(cur.getString(8));
					vVo.setVchannels(cur.getString(9));
					vVo.setVbufferSizeInBytes(cur.getString(10));
					// Column 11 is the path. If a query selects a different column list, every
					// later setter shifts and gets the wrong value. A result narrower than 22
					// columns throws partway, leaving only the earlier fields set.
					vVo.setVpath(cur.getString(11));
					vVo.setVtempo(cur.getString(12));
					vVo.setVtempoMin(cur.getString(13));
					vVo.setVtempoMax(cur.getString(14));
					vVo.setVpitch(cur.getString(15));
					vVo.setVpitchMin(cur.getString(16));
					vVo.setVpitchMax(cur.getString(17));
					vVo.setVrate(cur.getString(18));
					vVo.setVrateMin(cur.getString(19));
					vVo.setVrateMax(cur.getString(20));
					vVo.setVdatetime(cur.getString(21));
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
		return vVo;
	}
	
	public ArrayList<AMVoiceVo> getAMVoiceVoList(String sql, String[] selectionArgs, SQLiteDatabase db){
		ArrayList<AMVoiceVo> list = new ArrayList<AMVoiceVo>();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, selectionArgs);
			if(cur != null){
				if(cur.getCount() > 0){
					while(cur.moveToNext()){
						AMVoiceVo vVo = new AMVoiceVo();
						vVo.setVid(cur.getInt(0));
						vVo.setVname(cur.getString(1));
						vVo.setVsize(cur.getString(2));
						vVo.setVtime(cur.getString(3));
						vVo.setVsampleRateInHz(cur.getString(4));
						vVo.setVaudioFormat(cur.getString(5));
						vVo.setVbitRate(cur.getString(6));
						vVo.setVchannelConfigIn(cur.getString(7));
						vVo.setVchannelConfigOut(cur.getString(8));
						vVo.setVchannels(cur.getString(9));
						vVo.setVbufferSizeInBytes(cur.getString(10));
						vVo.setVpath(cur.getString(11));
						vVo.setVtempo(cur.getString(12));
						vVo.setVtempoMin(cur.getString(13));
						vVo.setVtempoMax(cur.getString(14));
						vVo.setVpitch(cur.getString(15));
						vVo.setVpitchMin(cur.getString(16));
						vVo.setVpitchMax(cur.getString(17));
						vVo.setVrate(cur.getString(18));
						vVo.setVrateMin(cur.getString(19));
						vVo.setVrateMax(cur.getString(20));
						vVo.setVdatetime(cur.getString(21));
						// Each row is added only after all 22 fields are set. An exception mid-row
						// therefore leaves that row out, while the rows read earlier stay in the
						// returned list.
						list.add(vVo);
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
