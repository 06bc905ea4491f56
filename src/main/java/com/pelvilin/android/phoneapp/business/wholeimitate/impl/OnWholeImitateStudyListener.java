package com.pelvilin.android.phoneapp.business.wholeimitate.impl;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCallBackBean;

/**
 * 全息模仿学习的各 Fragment 回传给 WholeImitateStudyActivity 的事件。
 */
public interface OnWholeImitateStudyListener {

    /**
     * 一项内容的结果：Fragment 显示时先回传位置和进度 id，每次录音评测后再回传分数和录音地址。
     */
    void onBackBean(WholeImitateCallBackBean callBackBean);

    /**
     * 录音状态变化：true 表示正在录音，此时不能切换到下一项。
     */
    void btnStateChange(boolean btnState);
}
