// Part of the backend replacement (stubs/server): the app versions it knows, newest answered.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Versions {
    static final int APP_TYPE_ANDROID = 1;

    private Versions() {
    }

    static void register(BackendServer server) {
        server.route("pub/version/getRecentVersion", call -> {
            if (call.intParam("appType") != APP_TYPE_ANDROID) {
                throw new ApiError(400, "Unknown app type");
            }
            JsonObject newest = null;
            for (JsonElement element : versions(server)) {
                JsonObject version = element.getAsJsonObject();
                if (newest == null || version.get("versionCount").getAsInt() > newest.get("versionCount").getAsInt()) {
                    newest = version;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("versionCount", newest.get("versionCount").getAsInt());
            answer.put("lastVersionCount", newest.get("lastVersionCount").getAsInt());
            answer.put("content", newest.get("content").getAsString());
            answer.put("versionLink", server.baseUrl() + "files/" + newest.get("file").getAsString());
            return answer;
        });
    }

    /** Publishes a release, as the backend's operators do. */
    static void publish(BackendServer server, int versionCount, int lastVersionCount, String content) {
        JsonObject version = new JsonObject();
        version.addProperty("versionCount", versionCount);
        version.addProperty("lastVersionCount", lastVersionCount);
        version.addProperty("content", content);
        version.addProperty("file", "phoneapp-" + versionCount + ".apk");
        synchronized (server) {
            versions(server).add(version);
        }
    }

    private static JsonArray versions(BackendServer server) {
        return server.content.getAsJsonArray("versions");
    }
}
