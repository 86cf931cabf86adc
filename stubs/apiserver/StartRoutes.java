/*
 * Replacement backend (see ApiServer): what the app asks for when it starts - the launch ad, the
 * device report and the version check.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class StartRoutes {

    StartRoutes(final ApiServer server) {
        server.seed("start.json");
        // the newest launch ad; its addresses are given relative to this server
        server.route("ReleaseJson/start_page", req -> {
            JsonArray ads = server.table("ads");
            if (ads.size() == 0) {
                return ApiServer.obj("code", "1", "msg", "no ad");
            }
            JsonObject ad = ads.get(ads.size() - 1).getAsJsonObject();
            return ApiServer.ok(ApiServer.obj(
                    "pic", server.base() + ad.get("pic").getAsString(),
                    "url", server.base() + ad.get("url").getAsString()));
        });

        // a device opened the app
        server.route("ReleaseJson/open", req -> {
            JsonObject open = new JsonObject();
            for (String key : new String[]{"usercode", "phone_brand", "phone_os", "gps", "ip", "type", "networks"}) {
                open.addProperty(key, req.get(key));
            }
            open.addProperty("uid", req.uid());
            open.addProperty("time", System.currentTimeMillis() / 1000);
            server.table("device_opens").add(open);
            return ApiServer.ok(ApiServer.obj("result", 200, "opens", server.table("device_opens").size()));
        });

        // an update is offered when the caller's version_number is below the latest release's
        server.route("ReleaseJson/versions_get", req -> {
            JsonObject latest = server.store.getAsJsonObject("release");
            int have;
            try {
                have = Integer.parseInt(req.systemData().has("version_number")
                        ? req.systemData().get("version_number").getAsString() : "0");
            } catch (NumberFormatException e) {
                have = 0;
            }
            if (have >= latest.get("version_number").getAsInt()) {
                return ApiServer.obj("code", "1", "msg", "已是最新版本");
            }
            return ApiServer.ok(ApiServer.obj(
                    "versions", latest.get("versions").getAsString(),
                    "descrip", latest.get("descrip"),
                    "url", server.base() + latest.get("url").getAsString()));
        });
    }
}
