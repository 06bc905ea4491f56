package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

/**
 * 全息模仿挑战结果提交请求体（WholeImitateApi.commitChallengeResult 的 @Body）。
 * 目前没有调用方构建它，因此没有字段。
 */
public class WholeImitateReqBean {
}
