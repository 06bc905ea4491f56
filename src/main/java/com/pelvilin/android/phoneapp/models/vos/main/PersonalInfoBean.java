/*
 * Read-only profile data filled by deserialization. Fields that may be null are typed Object, so
 * callers must check for null and convert them, e.g. a gender of 1 read as a Double 1.0, before
 * comparing with an int.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 个人信息（api/personal-center/info）：头像、昵称、性别（0 未知，1 男，2 女）、绑定的微信 / QQ、手机号，
 * 以及新消息通知和语音排行两个开关。值可能为 null 的字段声明为 Object。
 */
public class PersonalInfoBean {
    private String accountKey;
    /**
     * Object rather than String, so an absent avatar stays null; check it before loading an image.
     */
    private Object avatar;
    private String nickname;
    private Object gender;
    /**
     * wxId and qqId are null when not bound, so a null check tells whether the account is linked.
     */
    private Object wxId;
    private Object qqId;
    private String phone;
    /**
     * Object rather than boolean, so a missing switch stays null instead of turning into false;
     * callers decide how to treat null.
     */
    private Object notifyTag;
    private Object audioRankTag;

    public String getAccountKey() {
        return accountKey;
    }

    public Object getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public Object getGender() {
        return gender;
    }

    public Object getWxId() {
        return wxId;
    }

    public Object getQqId() {
        return qqId;
    }

    public String getPhone() {
        return phone;
    }

    public Object getNotifyTag() {
        return notifyTag;
    }

    public Object getAudioRankTag() {
        return audioRankTag;
    }

    @Override
    public String toString() {
        // Leaves out avatar, wxId, qqId and phone.
        return "PersonalInfoBean{accountKey='" + accountKey + "', nickname='" + nickname + "', gender=" + gender
                + ", notifyTag=" + notifyTag + ", audioRankTag=" + audioRankTag + "}";
    }
}
