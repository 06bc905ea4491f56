package com.pelvilin.android.phoneapp.business.voiceprogress.impl;

/**
 * 评论点赞状态变化的回调：一个评论列表点赞或取消点赞成功后，通知另一个列表同步同一条评论的赞数和状态。
 */
public interface OnUpdateLikeListener {

    /**
     * @param commentId 点赞变化的评论 id
     * @param isLike  true 为点赞，false 为取消点赞
     */
    void onUpdateData(int commentId, boolean isLike);
}
