/*
 * Replacement backend (see ApiServer): what users do to each other - follow lists and user cards,
 * follow / unfollow, the blacklist and the account restriction, reports and share logs.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SocialRoutes {
    private final ApiServer server;

    SocialRoutes(final ApiServer server) {
        this.server = server;
        server.seed("social.json");

        // type_fans 1: whom follow_userid follows, 2: its fans, 3: its own card, 4: users to follow
        server.route("AppPost/follow", req -> {
            String uid = req.uid();
            String of = req.get("follow_userid");
            List<String> users = new ArrayList<>();
            switch (req.get("type_fans")) {
                case "1":
                    for (JsonObject f : server.where("follows", "uid", of)) {
                        users.add(f.get("follow_userid").getAsString());
                    }
                    break;
                case "2":
                    for (JsonObject f : server.where("follows", "follow_userid", of)) {
                        users.add(f.get("uid").getAsString());
                    }
                    break;
                case "3":
                    if (server.user(of) != null) {
                        users.add(of);
                    }
                    break;
                default:
                    for (JsonElement u : server.table("users")) {
                        String id = u.getAsJsonObject().get("uid").getAsString();
                        if (!id.equals(uid) && !follows(uid, id)) {
                            users.add(id);
                        }
                    }
            }
            JsonArray data = new JsonArray();
            for (String id : ApiServer.page(users, req, 15)) {
                data.add(card(id, uid));
            }
            return ApiServer.obj("code", "0", "msg", "success", "data", data);
        });

        server.route("AppPost/insert_follow", req -> {
            String target = req.get("follow_userid");
            if ("0".equals(req.uid()) || server.user(target) == null || target.equals(req.uid())) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            if (!follows(req.uid(), target)) {
                server.table("follows").add(ApiServer.obj("uid", req.uid(), "follow_userid", target,
                        "create_time", System.currentTimeMillis() / 1000));
                server.notice(target, req.uid(), req);
            }
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("AppPost/del_follow", req -> {
            for (Iterator<JsonElement> it = server.table("follows").iterator(); it.hasNext(); ) {
                JsonObject f = it.next().getAsJsonObject();
                if (f.get("uid").getAsString().equals(req.uid()) && f.get("follow_userid").getAsString().equals(req.get("follow_userid"))) {
                    it.remove();
                }
            }
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        // black_user_type 1 blocks, 2 unblocks
        server.route("ReleaseJson/blacklistuser", req -> {
            String target = req.get("blacklist_user_id");
            boolean blocked = blocks(req.uid(), target);
            if ("2".equals(req.get("black_user_type"))) {
                for (Iterator<JsonElement> it = server.table("blacklist").iterator(); it.hasNext(); ) {
                    JsonObject b = it.next().getAsJsonObject();
                    if (b.get("uid").getAsString().equals(req.uid()) && b.get("blacklist_user_id").getAsString().equals(target)) {
                        it.remove();
                    }
                }
                return ApiServer.ok(ApiServer.obj("status", 200));
            }
            if (blocked) {
                return ApiServer.ok(ApiServer.obj("status", 403));
            }
            server.table("blacklist").add(ApiServer.obj("uid", req.uid(), "blacklist_user_id", target,
                    "time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        // black_source_type 1: has the caller blocked the user; 2: is the caller's own account restricted
        server.route("ReleaseJson/queryblacklistuser", req -> {
            boolean listed;
            if ("2".equals(req.get("black_source_type"))) {
                JsonObject me = server.user(req.uid());
                listed = me != null && me.has("restricted") && "1".equals(me.get("restricted").getAsString());
            } else {
                listed = blocks(req.uid(), req.get("blacklist_user_id"));
            }
            return ApiServer.ok(ApiServer.obj("status", "200", "blacklist_status", listed ? "1" : "0"));
        });

        server.route("ReleaseJson/queryblacklist", req -> {
            List<JsonObject> rows = server.where("blacklist", "uid", req.uid());
            JsonArray data = new JsonArray();
            for (JsonObject row : ApiServer.page(rows, req, 15)) {
                JsonObject user = server.user(row.get("blacklist_user_id").getAsString());
                if (user != null) {
                    data.add(ApiServer.obj("user_id", user.get("uid").getAsString(),
                            "user_name", user.get("uname").getAsString(),
                            "head_picture", server.absolute(user.get("head_pic").getAsString()),
                            "description", user.get("descrip").getAsString()));
                }
            }
            return ApiServer.obj("code", "0", "msg", "success", "data", data);
        });

        server.route("APPLocalService/service_report", req -> {
            server.table("reports").add(ApiServer.obj("uid", req.uid(), "sec_id", req.get("sec_id"),
                    "auther_id", req.get("auther_id"), "type", req.get("type"), "content", req.get("content"),
                    "time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("ReleaseJson/share_msg", req -> {
            server.table("shares").add(ApiServer.obj("uid", req.uid(), "type", req.get("type"),
                    "share_id", req.get("share_id"), "share_source_type", req.get("share_source_type"),
                    "share_type", req.get("share_type"), "time", System.currentTimeMillis() / 1000));
            return ApiServer.obj("result", 200);
        });
    }

    boolean follows(String uid, String target) {
        for (JsonObject f : server.where("follows", "uid", uid)) {
            if (f.get("follow_userid").getAsString().equals(target)) {
                return true;
            }
        }
        return false;
    }

    private boolean blocks(String uid, String target) {
        for (JsonObject b : server.where("blacklist", "uid", uid)) {
            if (b.get("blacklist_user_id").getAsString().equals(target)) {
                return true;
            }
        }
        return false;
    }

    /** a user as a follow row: name, picture, counts and whether the caller follows them */
    JsonObject card(String uid, String caller) {
        JsonObject user = server.user(uid);
        return ApiServer.obj(
                "follow_userid", uid,
                "follow_name", user == null ? "" : user.get("uname").getAsString(),
                "follow_headpic", user == null ? "" : server.absolute(user.get("head_pic").getAsString()),
                "follow_descrip", user == null ? "" : user.get("descrip").getAsString(),
                "follow_status", follows(caller, uid) ? "1" : "0",
                "user_mark", user != null && user.has("user_mark") ? user.get("user_mark").getAsString() : "",
                "create_time", 0,
                "user_count", String.valueOf(server.where("follows", "uid", uid).size()),
                "follow_count", String.valueOf(server.where("follows", "follow_userid", uid).size()));
    }
}
