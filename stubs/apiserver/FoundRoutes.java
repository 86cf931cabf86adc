/*
 * Replacement backend (see ApiServer): the discover tab - its types and the items under each type
 * (big events, shops).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class FoundRoutes {

    FoundRoutes(final ApiServer server) {
        server.seed("found.json");

        server.route("APPcontent/found_type", req -> ApiServer.ok(server.table("found_types")));

        // an event: its picture and its page
        server.route("APPcontent/found_activity", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject item : server.where("found_items", "cat_id", req.get("cat_id"))) {
                data.add(ApiServer.obj("thumb", server.absolute(item.get("thumb").getAsString()),
                        "url", server.absolute(item.get("url").getAsString())));
            }
            return ApiServer.ok(data);
        });

        // a shop: a bare array, opened as an article
        server.route("APPcontent/found_shop", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject item : server.where("found_items", "cat_id", req.get("cat_id"))) {
                data.add(ApiServer.obj("act_id", item.get("act_id").getAsInt(), "title", item.get("title").getAsString(),
                        "desc", item.get("desc").getAsString(), "thumb", server.absolute(item.get("thumb").getAsString())));
            }
            return data;
        });
    }
}
