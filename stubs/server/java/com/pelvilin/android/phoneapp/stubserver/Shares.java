// Part of the backend replacement (stubs/server): the share-card background images. They are
// listed in stubserver-content.json ("shareImages") and served from files/. The app sends the id
// of the image it has; the answer is the next image of the list (wrapping round), so the
// background changes from one share to the next.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Shares {
    private Shares() {
    }

    static void register(BackendServer server) {
        server.route("pub/share/getShareImage", call -> {
            long current = Long.parseLong(call.optParam("shareImageId", "0"));
            JsonArray images = server.content.getAsJsonArray("shareImages");
            if (images == null || images.size() == 0) {
                throw new ApiError(404, "No share image");
            }
            int next = 0;
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getAsJsonObject().get("id").getAsLong() == current) {
                    next = (i + 1) % images.size();
                    break;
                }
            }
            JsonObject image = images.get(next).getAsJsonObject();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", image.get("id").getAsLong());
            answer.put("path", server.baseUrl() + "files/" + image.get("file").getAsString());
            return answer;
        });
    }
}
