/*
 * Immutable score data handed back to the page. Numbers are kept as Strings, while index stays an
 * int. Only overall, audioUrl and wavetime have getters; rank, tipId, index and status can be read
 * only after the object is serialized to JSON.
 */
package com.pelvilin.android.phoneapp.models.vos.singsong;

/**
 * 评测结果回调给页面的数据（SingSongUtils.getJsonStringResult 序列化为 json）：
 * 总分,等级,音频地址,tipId(-1为正常语音),语音时长(毫秒),-1或选中项索引,1(成功)
 */
public class SingSongCallBackBean {

    private String overall;     //总分
    private String rank;        //等级(分制)
    private String audioUrl;    //音频地址
    private String tipId;       //错误提示id, -1为正常语音
    private String wavetime;    //语音时长(毫秒)
    private int index;          //选中项索引, 非选择题为-1
    private String status;      //1 为成功结果（错误结果见 SingSongErrorBean, 以 0 开头）

    /**
     * Arguments follow the field order, e.g. ("85", "100", url, "-1", "2300", -1, "1") for a
     * normal, non-choice result.
     */
    public SingSongCallBackBean(String overall, String rank, String audioUrl, String tipId, String wavetime, int index, String status) {
        this.overall = overall;
        this.rank = rank;
        this.audioUrl = audioUrl;
        this.tipId = tipId;
        this.wavetime = wavetime;
        this.index = index;
        this.status = status;
    }

    public String getOverall() {
        return overall;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getWavetime() {
        return wavetime;
    }
}
