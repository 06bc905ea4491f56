/*
 * Immutable error data with no getters; its three strings can be read only after serialization to
 * JSON.
 */
package com.pelvilin.android.phoneapp.models.vos.singsong;

/**
 * 评测中止时的错误数据（SingSongUtils.getJsonStringErrorResult）：0,错误码,错误信息
 */
public class SingSongErrorBean {

    private String status;      //0 为失败
    private String code;        //错误码
    private String msg;         //错误信息

    /**
     * status is expected to be "0" here, to tell it apart from a successful SingSongCallBackBean
     * with status "1".
     */
    public SingSongErrorBean(String status, String code, String msg) {
        this.status = status;
        this.code = code;
        this.msg = msg;
    }
}
