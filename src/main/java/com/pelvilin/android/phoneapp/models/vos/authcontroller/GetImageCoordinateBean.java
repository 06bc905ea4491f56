/*
 * Carries a slider captcha read from the server. Every field is read-only, and the two offsets
 * stay encrypted here, so they must be decrypted before they can be used as percentages.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

/**
 * 滑动拼图验证码（pub/auth/getImageCoordinate 的返回）：底图地址、拼图缺口的位置（AES 加密的百分比）、
 * 发送短信时回传的 imageKey，以及这张图的 id。
 */
public class GetImageCoordinateBean {

    private String imagePath;
    /** 缺口左边距占图宽的百分比，AesUtils 加密后的文本 */
    private String marginLeft;
    /** 缺口上边距占图高的百分比，AesUtils 加密后的文本 */
    private String marginTop;
    private String imageKey;
    /** JSON 数字，Gson 读成 Double */
    private Object imageVerificationId;

    public String getImagePath() {
        return imagePath;
    }

    public String getMarginLeft() {
        return marginLeft;
    }

    public String getMarginTop() {
        return marginTop;
    }

    public String getImageKey() {
        return imageKey;
    }

    public Object getImageVerificationId() {
        return imageVerificationId;
    }

    @Override
    public String toString() {
        // Leaves out both encrypted offsets, so logging this object does not print them.
        return "GetImageCoordinateBean{imagePath='" + imagePath + "', imageKey='" + imageKey
                + "', imageVerificationId=" + imageVerificationId + "}";
    }
}
