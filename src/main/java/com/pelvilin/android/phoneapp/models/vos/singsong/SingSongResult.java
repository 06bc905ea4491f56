/*
 * Minimal view of any assessment result, parsed first to decide whether it is an error or a score.
 * Read params before request, since either level can be null.
 */
package com.pelvilin.android.phoneapp.models.vos.singsong;

/**
 * 评测结果的公共部分：用于判断是否为错误结果（无 request 且 errId 为 60010 时为网络错误）。
 */
public class SingSongResult {

    /**
     * A primitive int, so a normal result that lacks errId reads as 0.
     */
    private int errId;          //错误码，正常结果无此字段
    private ParamsBean params;

    public int getErrId() {
        return errId;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        /**
         * Null for error results. Its absence together with errId 60010 marks a network error.
         */
        private RequestBean request;    //评测请求参数，错误结果无此字段

        public RequestBean getRequest() {
            return request;
        }

        public static class RequestBean {
            /**
             * Has no getter, so code outside this class cannot read coreType from this bean.
             */
            private String coreType;
        }
    }
}
