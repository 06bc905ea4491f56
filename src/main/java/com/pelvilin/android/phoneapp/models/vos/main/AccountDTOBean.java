/*
 * Mutable request body for changing personal info: the caller sets nickname, sex and both
 * switches, then sends the whole object. Any field never set goes out with its Java default (0 for
 * sex, false for the switches), not as "unchanged".
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 修改个人信息请求体（PersonalCenterApi.modifyPersonalInfo 的 @Body），
 * 字段与 modifyPersonalInfoNew 的参数一致。
 */
public class AccountDTOBean {

    private String nickname;
    private int sex;
    private boolean notifyTag;
    private boolean audioRankTag;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isNotifyTag() {
        return notifyTag;
    }

    public void setNotifyTag(boolean notifyTag) {
        this.notifyTag = notifyTag;
    }

    public boolean isAudioRankTag() {
        return audioRankTag;
    }

    public void setAudioRankTag(boolean audioRankTag) {
        this.audioRankTag = audioRankTag;
    }
}
