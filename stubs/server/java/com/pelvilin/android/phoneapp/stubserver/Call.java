// Part of the backend replacement (stubs/server): one request as a route sees it.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonElement;

import java.util.Map;

public class Call {
    final Map<String, String> params;
    final JsonElement body;
    final Account account;
    /** The request body as it came, and its Content-Type (a multipart upload is read from these). */
    final byte[] raw;
    final String contentType;

    Call(Map<String, String> params, JsonElement body, Account account) {
        this(params, body, account, new byte[0], null);
    }

    Call(Map<String, String> params, JsonElement body, Account account, byte[] raw, String contentType) {
        this.params = params;
        this.body = body;
        this.account = account;
        this.raw = raw;
        this.contentType = contentType;
    }

    String param(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "missing parameter " + name);
        }
        return value;
    }

    String optParam(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    int intParam(String name) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "parameter " + name + " is not a number");
        }
    }
}
