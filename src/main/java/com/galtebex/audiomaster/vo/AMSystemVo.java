/*
 * Holds a system flags row: an id, whether device support was probed, and a date. The date can be
 * set but has no getter here.
 */
package com.galtebex.audiomaster.vo;

/**
 * @className 系统变量，对应amsystem表的一行。
 */
public class AMSystemVo {
	private int sid;// 编号
	private String sissupport;// "0"未查询设备支持参数，"1"已查询
	private String sdatetime;// 日期

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getSissupport() {
		return sissupport;
	}

	public void setSissupport(String sissupport) {
		this.sissupport = sissupport;
	}

	public void setSdatetime(String sdatetime) {
		this.sdatetime = sdatetime;
	}
}
