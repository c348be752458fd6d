package com.galtebex.audiomaster.jni;

public class AMLameJNI   
{  
    /**
     * Loaded when the class initialises; a missing library throws UnsatisfiedLinkError there.
     */
    static  
    {  
        System.loadLibrary("AMLame");
    }  

	public native String getVersionString();

	/**
	* 初始化LAME
	* 
	* @param inSampleRate
	* @param inChannelNum
	* @param outSampleRate
	* @param outBitRate
	* @param quality
	*/
	public native void initEncoder(int inSampleRate,int inChannelNum,int outSampleRate,int outBitRate,int quality);
	
	/**
	* PCM文件编码为MP3文件
	* 
	* @param inFilePath
	* @param outFilePath
	* @return 编码的MP3文件大小
	*/
	public native int encodeFile(String inFilePath,String outFilePath);
	
	/**
	* 销毁LAME
	*/
	public native void destroyEncoder();
		
}
