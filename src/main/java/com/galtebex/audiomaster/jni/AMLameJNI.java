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
	* @param inSampleRate 也是MP3的采样率
	* @param inChannelNum
	* @param outBitRate
	* @param mode LAME的MPEG_mode（0立体声，3单声道）
	* @param quality
	*/
	public native void initEncoder(int inSampleRate,int inChannelNum,int outBitRate,int mode,int quality);
	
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
