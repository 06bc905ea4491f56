/*
 * Holds the response for one recording's detail page: the RankDetail itself, the current user's
 * own comments and one page of all comments. Of RankDetail's fields, only the play count, like
 * count and like flag have setters, and RankCommentItemVo exposes setters only for its like count
 * and like flag. Those are the only values the page can change in place, and everything else stays
 * as parsed. selfCommentList and the page list hold the same item type, and the copy constructor
 * lets one comment appear in both lists without sharing state.
 */
package com.pelvilin.android.phoneapp.models.vos.voiceprogress;

import java.util.List;

/**
 * 一条录音的详情和评论（HomeIndexApi.getCommentDetail 的返回）：录音本身、当前用户自己的评论和一页全部评论。
 */
public class VoiceCommentVo {

    private RankDetail rank;
    private List<RankCommentItemVo> selfCommentList;
    private CommentPageBean commentPageBean;

    public RankDetail getRank() {
        return rank;
    }

    public List<RankCommentItemVo> getSelfCommentList() {
        return selfCommentList;
    }

    public CommentPageBean getCommentPageBean() {
        return commentPageBean;
    }

    /**
     * 排行中的一条录音：audio 是录音地址，audioTime 是时长（秒），audioInRankTime 是上榜时间（北京时间
     * "yyyy-MM-dd HH:mm:ss"）。
     */
    public static class RankDetail {
        private int id;
        private String name;
        private String avatar;
        private String title;
        private String audio;
        private int audioTime;
        private String audioInRankTime;
        /**
         * setPlayNum, setLikeNum and setLike change these values in place without any check, so
         * each count is exactly what the caller last set.
         */
        private int playNum;
        private int likeNum;
        private boolean like;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getAudio() {
            return audio;
        }

        public int getAudioTime() {
            return audioTime;
        }

        public String getAudioInRankTime() {
            return audioInRankTime;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }
    }

    /**
     * 一页评论。
     */
    public static class CommentPageBean {
        /**
         * This list stays null if the page arrived without it, so check it before iterating.
         */
        private List<RankCommentItemVo> list;

        public List<RankCommentItemVo> getList() {
            return list;
        }
    }

    /**
     * 一条评论：accountId/accountName/accountAvatar 是评论者，atAccountName 是被回复的人（不是回复时为空），
     * createTime 是北京时间 "yyyy-MM-dd HH:mm:ss"。
     */
    public class RankCommentItemVo {
        private int id;
        private int accountId;
        private String accountName;
        private String accountAvatar;
        private String atAccountName;
        private String content;
        private String createTime;
        private int likeNum;
        private boolean like;

        /**
         * 复制一条评论，让两个列表各持有自己的对象。
         */
        public RankCommentItemVo(RankCommentItemVo other) {
            // RankCommentItemVo is a non-static inner class, so every copy needs an enclosing
            // VoiceCommentVo instance. All fields are Strings or primitives, so after copying,
            // calling setLike or setLikeNum on one object leaves the other unchanged.
            this.id = other.id;
            this.accountId = other.accountId;
            this.accountName = other.accountName;
            this.accountAvatar = other.accountAvatar;
            this.atAccountName = other.atAccountName;
            this.content = other.content;
            this.createTime = other.createTime;
            this.likeNum = other.likeNum;
            this.like = other.like;
        }

        public int getId() {
            return id;
        }

        public int getAccountId() {
            return accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountAvatar() {
            return accountAvatar;
        }

        public String getAtAccountName() {
            return atAccountName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * Together with setLike, this is the only way a comment changes after parsing.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }
    }
}
