/*
 * Pairs a read buffer with its count of valid bytes; only the first length bytes hold data.
 */
package com.galtebex.audiomaster.vo;

/**
 * @className 一次读取的结果：缓冲区和实际读到的字节数。
 */
public class AMReadVo {
	private int length;// 实际读到的字节数
	private byte[] buffer;// 缓冲区

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}
}
