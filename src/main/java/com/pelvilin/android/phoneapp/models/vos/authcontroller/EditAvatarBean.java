/*
 * Reads back the new avatar address after an upload; nothing in the class sets it, and toString
 * shows it for logging.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

/**
 * 上传头像的结果（api/personal-center/editAvatar）：新头像的地址。
 */
public class EditAvatarBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "EditAvatarBean{avatar='" + avatar + "'}";
    }
}
