/*
 * Plain holder of a share background image, whose id and path are filled through their setters;
 * toString includes both fields.
 */
package com.pelvilin.android.phoneapp.models.vos;

/**
 * 分享背景图（HomeIndexApi.getShareImage 的返回）：id 是下次请求时带上的 shareImageId，path 是图片地址。
 */
public class ShareVo {

    private long id;
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ShareVo{id=" + id + ", path='" + path + "'}";
    }
}
