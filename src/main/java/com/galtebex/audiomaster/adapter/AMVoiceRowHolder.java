package com.galtebex.audiomaster.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder shared by the library and compose-add adapters. Each TextView shows the item value under
 * the key with the same name. The rowSelected image takes its background from the "rowSelected"
 * resource id.
 */
public class AMVoiceRowHolder {
    public TextView id;//ID
    public TextView isSelected;//是否选择
    public TextView path;//文件路径
    public TextView channelConfigIn;//录音时输入通道的配置
    public TextView channelConfigOut;//录音时输出通道的配置
    public TextView audioFormat;//录音时采样数据的格式
    public TextView sampleRateInHz;//采样率SampleRate
    public TextView channels;//采样通道数
    public TextView bufferSizeInBytes;//录音时系统的最小缓冲区的大小

    public TextView tempo;//tempo
    public TextView tempoMin;//tempoMin
    public TextView tempoMax;//tempoMax
    public TextView pitch;//pitch
    public TextView pitchMin;//pitchMin
    public TextView pitchMax;//pitchMax
    public TextView rate;//rate
    public TextView rateMin;//rateMin
    public TextView rateMax;//rateMax

    public TextView bitRate;//bitRate
    public TextView datetime;//datetime
    public TextView size;//size
    public TextView time;//time
    public TextView name;//name
    public TextView sizeInfo;//sizeInfo
    public TextView timeInfo;//timeInfo
    public TextView bitRateInfo;//bitRateInfo

    public ImageView rowSelected;//rowSelected
}
