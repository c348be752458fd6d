/*
 * Loads the AMSoundtouch native library on class initialization and declares two native methods
 * backed by it.
 */
package com.galtebex.audiomaster.jni;

public class AMSoundtouchJNI {
    static{
        System.loadLibrary("AMSoundtouch");
    }

    public native String getVersionString(String text);
    public native short[] changeSound(short[] sampleArray,int length,int sampleRate,float tempo,float pitch,float rate);
}
