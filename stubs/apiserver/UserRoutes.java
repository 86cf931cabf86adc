/*
 * Replacement backend (see ApiServer): the user side - chat tokens, the authentication status -
 * and the sinks for the app's tracking events and logs, which it stores.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

class UserRoutes {

    UserRoutes(final ApiServer server) {
        server.seed("users.json");
        // registers the user with the chat service and hands out the user's token
        server.route("Apichat/apichattoken", req -> {
            String uid = req.get("user_id");
            if (uid.isEmpty() || "0".equals(uid)) {
                return ApiServer.obj("code", "1", "msg", "no user");
            }
            List<JsonObject> found = server.where("chat_tokens", "uid", uid);
            JsonObject row;
            if (found.isEmpty()) {
                row = ApiServer.obj("uid", uid, "token", UUID.randomUUID().toString());
                server.table("chat_tokens").add(row);
            } else {
                row = found.get(0);
            }
            row.addProperty("name", req.get("user_name"));
            row.addProperty("head_pic", req.get("user_head_pic"));
            return ApiServer.ok(ApiServer.obj("token", row.get("token").getAsString()));
        });

        // 1 none, 2 under review, 3 passed, 4 rejected, 5 locked; auth_type 1 personal, 2 merchant
        server.route("AppUserAuth/auth_query", req -> {
            List<JsonObject> found = server.where("auth", "uid", req.uid());
            if (found.isEmpty()) {
                return ApiServer.ok(ApiServer.obj("status", "200", "auth_status", "1", "auth_type", ""));
            }
            JsonObject auth = found.get(found.size() - 1);
            return ApiServer.ok(ApiServer.obj("status", "200",
                    "auth_status", auth.get("auth_status").getAsString(),
                    "auth_type", auth.get("auth_type").getAsString()));
        });

        server.routePath("/msg/index.php", req -> {
            server.table("tracking").add(fields(req.params));
            return ApiServer.obj("code", 0, "count", server.table("tracking").size());
        });

        server.routePath("/applog.php", req -> {
            server.table("app_logs").add(fields(req.params));
            return ApiServer.obj("code", 0, "count", server.table("app_logs").size());
        });
    }

    private static JsonObject fields(Map<String, String> params) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            row.addProperty(e.getKey(), e.getValue());
        }
        row.addProperty("received", System.currentTimeMillis() / 1000);
        return row;
    }
}
