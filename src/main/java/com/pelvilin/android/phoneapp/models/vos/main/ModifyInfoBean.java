/*
 * Server echo of a profile change. It has no getters, so its contents can only be seen through
 * toString. It uses gender where the request body uses sex.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 修改个人信息的结果（api/personal-center/modify-info）：修改后的昵称、性别和两个开关。
 */
public class ModifyInfoBean {
    private String nickname;
    private int gender;
    private boolean notifyTag;
    private boolean audioRankTag;

    @Override
    public String toString() {
        return "ModifyInfoBean{nickname='" + nickname + "', gender=" + gender + ", notifyTag=" + notifyTag
                + ", audioRankTag=" + audioRankTag + "}";
    }
}
