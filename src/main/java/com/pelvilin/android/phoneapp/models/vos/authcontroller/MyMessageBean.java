/*
 * Holds one page of messages with a nested item type. Only the read flag has a setter, so a
 * message's read state can be changed in place without fetching the page again.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

import java.util.List;

/**
 * 我的消息（PersonalCenterApi.getListMessage 的返回）：一页消息，最新的在前。
 */
public class MyMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条消息。type：1 评论了我的录音（atAccountId 不为 0 时是回复了 atAccountNickname 的评论），2 评论了我的评论，
     * 3 其他通知；operator 是评论的人；relevanceId 是相关录音的 rankId；createTime 是北京时间 "yyyy-MM-dd HH:mm:ss"。
     * 数字字段按服务器原样（Object）保存。
     */
    public static class ListBean {
        private Object id;
        /**
         * The type code is kept as the server's number; convert it before comparing, because a
         * boxed Double never equals an Integer of the same value.
         */
        private Object type;
        private String content;
        private String createTime;
        private String operatorNickname;
        private String operatorAvatar;
        /**
         * Null when the field is missing, which differs from zero, so test for null before
         * converting.
         */
        private Object atAccountId;
        private String atAccountNickname;
        private Object relevanceId;
        /**
         * The setter changes only this local copy; updating the server is left to the caller.
         */
        private boolean isRead;

        public Object getId() {
            return id;
        }

        public Object getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOperatorNickname() {
            return operatorNickname;
        }

        public String getOperatorAvatar() {
            return operatorAvatar;
        }

        public Object getAtAccountId() {
            return atAccountId;
        }

        public String getAtAccountNickname() {
            return atAccountNickname;
        }

        public Object getRelevanceId() {
            return relevanceId;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        @Override
        public String toString() {
            return "ListBean{id=" + id + ", type=" + type + ", isRead=" + isRead + ", content='" + content + "'}";
        }
    }
}
