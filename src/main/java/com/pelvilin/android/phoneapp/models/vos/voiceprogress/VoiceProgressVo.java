package com.pelvilin.android.phoneapp.models.vos.voiceprogress;

/**
 * 语音跟读页每一课的数据，由 VoiceProgressVm 包装供布局绑定；目前没有页面读取它的字段。
 */
public class VoiceProgressVo {
}
