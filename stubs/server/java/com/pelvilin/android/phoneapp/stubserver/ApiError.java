// Part of the backend replacement (stubs/server): an answer whose code is not 200.
package com.pelvilin.android.phoneapp.stubserver;

public class ApiError extends RuntimeException {
    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
