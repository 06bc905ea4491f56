package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 我的录音的一项，由 MyRecordVm 包装。调用方只把它整体放进 MyRecordVm.model，不读取其中的字段，
 * 所以这里没有字段（录音列表本身用的是 GetRecordListBean.ListBean）。
 */
public class MyRecordBean {
}
