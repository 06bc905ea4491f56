package com.pelvilin.android.phoneapp.business.actualtrain.impl;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;

/**
 * How a question fragment reports to ActualTrainActivity: onCallBack with the answer's result
 * (this also unlocks the Next button), onFinish(false) when an answer was taken back and the
 * question is unfinished again.
 */
public interface OnActualTrainCallBackListener {

    void onCallBack(ActualTrainCallBackBean vo);

    void onFinish(boolean isFinish);
}
