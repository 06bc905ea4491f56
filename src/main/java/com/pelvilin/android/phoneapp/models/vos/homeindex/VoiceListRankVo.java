/*
 * Holds the parsed voice ranking response. selfRank gives the user's own position, and rankList
 * wraps one page of ranked recordings. Each recording is a VoiceRankItemVo. Only its likeNum and
 * like fields have setters, so a page can update one item in place after a like or unlike; every
 * other field is read-only once parsed.
 */
package com.pelvilin.android.phoneapp.models.vos.homeindex;

import java.util.List;

/**
 * 录音排行榜（HomeIndexApi.getVoiceListRank 的返回）：当前用户的名次和按名次排好的一页录音。
 */
public class VoiceListRankVo {

    /**
     * 当前用户最靠前的录音的名次，从 1 开始；没有上榜时为 0。
     */
    private int selfRank;
    /**
     * Stays null when the response carries no rankList, so check it before calling getList.
     */
    private RankListBean rankList;

    public int getSelfRank() {
        return selfRank;
    }

    public RankListBean getRankList() {
        return rankList;
    }

    /**
     * 一页排行。
     */
    public static class RankListBean {
        private List<VoiceRankItemVo> list;

        public List<VoiceRankItemVo> getList() {
            return list;
        }
    }

    /**
     * 排行中的一条录音：id 即 rankId，name/avatar 是录音者，title 是录音的句子，weekAbility 是录音者本周的语音能力。
     */
    public static class VoiceRankItemVo {
        private int id;
        private String name;
        private String avatar;
        private String title;
        /**
         * Declared as Object, so the runtime type is whatever the JSON value was parsed into;
         * check the type before using it.
         */
        private Object weekAbility;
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

        public Object getWeekAbility() {
            return weekAbility;
        }

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * Changed together with setLike so the shown count and the liked state stay consistent,
         * e.g. liking an item with 4 likes sets like true and likeNum 5.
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
