/*
 * Replacement backend (see ApiServer): local services and merchants - service classes and labels,
 * services with their details, comments, likes, call counts and statistics, merchant events with
 * sign-ups, merchant dynamics, the merchant certification, the phone directory and the older
 * services home. Comments and likes go in the news part's "comments" and "likes" tables; collects
 * come through ReleaseJson/add_collect (type 3) and shares through ReleaseJson/share_msg.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ServiceRoutes {
    /** rows of a service list page (service_list, service_serarch without a count) */
    private static final int PAGE = 6;
    private final ApiServer server;

    ServiceRoutes(final ApiServer server) {
        this.server = server;
        server.seed("service.json");
        // the seeded comments on services join the shared comment table
        server.table("comments").addAll(server.store.remove("service_comments").getAsJsonArray());

        server.route("APPLocalService/service_carouselfigure", req -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : server.table("service_carousel")) {
                JsonObject slide = e.getAsJsonObject().deepCopy();
                slide.addProperty("thumb", server.absolute(slide.get("thumb").getAsString()));
                slide.addProperty("url", server.absolute(slide.get("url").getAsString()));
                data.add(slide);
            }
            return ApiServer.ok(data);
        });

        // the first-level classes, the home screen's grid
        server.route("APPLocalService/service_hotclass", req ->
                ApiServer.ok(ApiServer.page(classes("0"), req, 100)));

        // type 1: the first level; type 2: the classes under sec_class_id
        server.route("APPLocalService/service_classifiedlist", req ->
                ApiServer.ok(classes("1".equals(req.get("type")) ? "0" : req.get("sec_class_id"))));

        server.route("APPLocalService/service_label", req -> ApiServer.ok(server.table("service_labels")));

        server.route("APPLocalService/service_star", req -> {
            List<JsonObject> stars = new ArrayList<>();
            for (JsonObject s : services()) {
                if ("1".equals(s.get("star").getAsString())) {
                    stars.add(s);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : ApiServer.page(stars, req, 5)) {
                JsonObject s = e.getAsJsonObject();
                data.add(ApiServer.obj("sec_id", s.get("sec_id").getAsString(), "sec_title", s.get("title").getAsString(),
                        "thumb", firstPicture(s), "cat_id", s.get("sec_class_id").getAsString(),
                        "descri", s.get("descri").getAsString(), "price", s.get("price").getAsString(),
                        "label_name", labelName(s.get("label").getAsString())));
            }
            return ApiServer.ok(data);
        });

        // the services of a class or of the classes under it, pages from 0
        server.route("APPLocalService/service_list", req -> {
            String cls = req.get("sec_class_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : services()) {
                String own = s.get("sec_class_id").getAsString();
                if (own.equals(cls) || cls.equals(parentOf(own))) {
                    rows.add(s);
                }
            }
            return serviceList(rows, ApiServer.parse(req.get("page"), 0), PAGE, req.uid());
        });

        server.route("APPLocalService/service_serarch", req -> {
            String key = req.get("service_ctkeyword").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : services()) {
                String text = s.get("title").getAsString() + " " + s.get("descri").getAsString() + " "
                        + labelName(s.get("label").getAsString()) + " " + classTitle(s.get("sec_class_id").getAsString());
                if (!key.isEmpty() && text.contains(key)) {
                    rows.add(s);
                }
            }
            return serviceList(rows, ApiServer.parse(req.get("page"), 0), ApiServer.parse(req.get("count"), 15), req.uid());
        });

        server.route("APPLocalService/service_listdetail", req -> {
            JsonObject s = service(req.get("sec_id"));
            if (s == null) {
                return ApiServer.ok(ApiServer.obj("sec_id", ""));
            }
            server.table("service_views").add(ApiServer.obj("uid", req.uid(), "sec_id", req.get("sec_id"),
                    "time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(detail(s, req.uid()));
        });

        // sec_type 1 likes a service, 2 a comment on one
        server.route("APPLocalService/service_zan", req -> {
            if ("0".equals(req.uid())) {
                return ApiServer.ok(ApiServer.obj("status", 403));
            }
            String kind = "2".equals(req.get("sec_type")) ? "2" : "1";
            if (!liked(req.uid(), kind, req.get("sec_id"))) {
                server.table("likes").add(ApiServer.obj("uid", req.uid(), "type", "5", "sec_type", kind, "id", req.get("sec_id")));
                server.notice(req.get("target_id"), req.get("url"), req);
            }
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("APPLocalService/service_get_comment", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : server.where("comments", "sec_id", req.get("serc_id"))) {
                rows.add(c);
            }
            rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("com_id").getAsInt()).reversed());
            JsonArray data = new JsonArray();
            for (JsonElement e : ApiServer.page(rows, req, 15)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject author = server.user(c.get("uid").getAsString());
                data.add(ApiServer.obj("com_id", c.get("com_id").getAsString(), "uid", c.get("uid").getAsString(),
                        "name", author == null ? "" : author.get("uname").getAsString(),
                        "head_pic", author == null ? "" : server.absolute(author.get("head_pic").getAsString()),
                        "comment", c.get("comment").getAsString(), "time", c.get("time").getAsString(),
                        "iszan", liked(req.uid(), "2", c.get("com_id").getAsString()) ? 1 : 0,
                        "comment_target_id", c.get("comment_target_id").getAsString(),
                        "comment_target_name", c.get("comment_target_name").getAsString()));
            }
            return ApiServer.ok(data);
        });

        server.route("APPLocalService/service_comment", req -> {
            JsonObject s = service(req.get("sec_id"));
            if ("0".equals(req.uid()) || s == null || req.get("comment").trim().isEmpty()) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            JsonObject target = server.user(req.get("comment_target_id"));
            String id = String.valueOf(server.nextId("comments", "com_id"));
            server.table("comments").add(ApiServer.obj("com_id", id, "news_id", "", "sec_id", req.get("sec_id"),
                    "fcommentid", req.get("fcommentid").isEmpty() ? "0" : req.get("fcommentid"), "uid", req.uid(),
                    "comment", req.get("comment"), "time", String.valueOf(System.currentTimeMillis() / 1000),
                    "comment_target_id", target == null ? "" : req.get("comment_target_id"),
                    "comment_target_name", target == null ? "" : target.get("uname").getAsString()));
            server.notice(req.get("target_id").isEmpty() ? s.get("auth_user_id").getAsString() : req.get("target_id"),
                    req.get("url"), req);
            return ApiServer.ok(ApiServer.obj("status", 200, "com_id", id));
        });

        server.route("APPLocalService/service_record_called", req -> {
            if (service(req.get("sec_id")) == null) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            server.table("service_calls").add(ApiServer.obj("uid", req.uid(), "sec_id", req.get("sec_id"),
                    "time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        // a certified merchant publishes a service: 200; 301 when it has one in that class already;
        // 300 not certified or a field missing
        server.route("APPLocalService/service_content", req -> {
            List<String> thumbs = strings(req.get("thumb"));
            List<String> phones = strings(req.get("telephone"));
            String cls = req.get("sec_class_id");
            if (!certifiedMerchant(req.uid()) || req.get("title").trim().isEmpty() || thumbs.isEmpty()
                    || phones.isEmpty() || parentOf(cls) == null || "0".equals(parentOf(cls))) {
                return ApiServer.ok(ApiServer.obj("status", 300));
            }
            for (JsonObject s : services()) {
                if (s.get("auth_user_id").getAsString().equals(req.uid()) && s.get("sec_class_id").getAsString().equals(cls)) {
                    return ApiServer.ok(ApiServer.obj("status", 301));
                }
            }
            String content = req.get("content");
            String id = String.valueOf(server.nextId("services", "sec_id"));
            server.table("services").add(ApiServer.obj("sec_id", id, "sec_class_id", cls, "title", req.get("title").trim(),
                    "descri", content.length() > 20 ? content.substring(0, 20) : content, "content", content,
                    "thumb", thumbs, "label", req.get("label"), "area", req.get("area"), "price", req.get("price"),
                    "open_time", req.get("open_time"), "telephone", phones, "address", req.get("address"),
                    "page_view", 0, "time", System.currentTimeMillis() / 1000, "auth_user_id", req.uid(),
                    "star", "0", "called_number", 0));
            return ApiServer.ok(ApiServer.obj("status", 200, "sec_id", id));
        });

        // a merchant's figures, counted over its services
        server.route("APPLocalService/Statistics", req -> {
            long views = 0, collects = 0, likes = 0, shares = 0, calls = 0;
            for (JsonObject s : services()) {
                if (!s.get("auth_user_id").getAsString().equals(req.get("service_user_id"))) {
                    continue;
                }
                String id = s.get("sec_id").getAsString();
                views += s.get("page_view").getAsLong() + server.where("service_views", "sec_id", id).size();
                calls += s.get("called_number").getAsLong() + server.where("service_calls", "sec_id", id).size();
                collects += collectors(id);
                likes += likers("1", id);
                for (JsonObject share : server.where("shares", "share_id", id)) {
                    if ("3".equals(share.get("type").getAsString())) {
                        shares++;
                    }
                }
            }
            return ApiServer.ok(ApiServer.obj("sec_view_number", views, "sec_collection_number", collects,
                    "sec_zan_number", likes, "sec_share_number", shares, "sec_called_number", calls));
        });

        server.route("APPLocalService/queryauthLog", req -> {
            JsonObject auth = merchant(req.get("auth_id"));
            if (auth == null) {
                return ApiServer.ok(null);
            }
            String brand = auth.has("auth_brand_name") ? auth.get("auth_brand_name").getAsString() : "";
            return ApiServer.ok(ApiServer.obj("auth_logo", server.absolute(auth.get("auth_logo").getAsString()),
                    "auth_name", brand.isEmpty() ? auth.get("auth_name").getAsString() : brand));
        });

        // how many services the merchant has published
        server.route("APPLocalService/querysercontnet", req -> {
            int count = 0;
            for (JsonObject s : services()) {
                if (s.get("auth_user_id").getAsString().equals(req.get("auth_id"))) {
                    count++;
                }
            }
            return ApiServer.ok(ApiServer.obj("is_count", count));
        });

        // type 1: running hot events; 2: all events, newest first; 3: one merchant's (sec_con_user_id)
        server.route("APPactivityService/activitylist", req -> {
            String type = req.get("sec_activity_type");
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("service_events")) {
                JsonObject ev = e.getAsJsonObject();
                boolean match = "1".equals(type)
                        ? "1".equals(ev.get("hot").getAsString()) && ev.get("sec_activ_stop_time").getAsLong() > now
                        : !"3".equals(type) || ev.get("sec_activ_auth").getAsString().equals(req.get("sec_con_user_id"));
                if (match) {
                    rows.add(ev);
                }
            }
            return ApiServer.ok(eventRows(rows, ApiServer.parse(req.get("page"), 1) - 1, ApiServer.parse(req.get("counts"), 15)));
        });

        // the events the caller signed up for
        server.route("APPactivityService/queryServActivi", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("service_events")) {
                if (signedUp(req.uid(), e.getAsJsonObject().get("sec_activ_id").getAsString())) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return ApiServer.ok(eventRows(rows, ApiServer.parse(req.get("page"), 1) - 1, ApiServer.parse(req.get("counts"), 15)));
        });

        server.route("APPactivityService/activitydetail", req -> {
            JsonObject ev = event(req.get("sec_activ_id"));
            if (ev == null) {
                return ApiServer.ok(null);
            }
            String id = ev.get("sec_activ_id").getAsString();
            return ApiServer.ok(ApiServer.obj("sec_activ_id", id,
                    "sec_activ_title", ev.get("sec_activ_title").getAsString(),
                    "sec_activ_auth", ev.get("sec_activ_auth").getAsString(),
                    "sec_activ_descrption", ev.get("sec_activ_descrption").getAsString(),
                    "sec_activ_start_time", ev.get("sec_activ_start_time").getAsLong(),
                    "sec_activ_stop_time", ev.get("sec_activ_stop_time").getAsLong(),
                    "asec_activ_address", ev.get("asec_activ_address").getAsString(),
                    "sec_activ_iphone", ev.get("sec_activ_iphone").getAsString(),
                    "sec_activ_count", String.valueOf(server.where("service_enrolls", "sec_act_enroid", id).size()),
                    "sec_activ_url", server.absolute(ev.get("sec_activ_content").getAsString()),
                    "sec_activ_isuser", signedUp(req.uid(), id) ? "1" : "0"));
        });

        // the sign-ups of an event, for its organiser only
        server.route("APPactivityService/activityenrolldeta", req -> {
            JsonObject ev = event(req.get("sec_act_enroid"));
            List<JsonObject> rows = new ArrayList<>();
            if (ev != null && ev.get("sec_activ_auth").getAsString().equals(req.uid())) {
                rows = server.where("service_enrolls", "sec_act_enroid", req.get("sec_act_enroid"));
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : ApiServer.page(rows, req, 15)) {
                JsonObject row = e.getAsJsonObject();
                data.add(ApiServer.obj("sec_act_enroid", row.get("sec_act_enroid").getAsString(),
                        "sec_act_enro_name", row.get("sec_act_enro_name").getAsString(),
                        "sec_act_enro_mobile", row.get("sec_act_enro_mobile").getAsString(),
                        "sec_act_auth", row.get("sec_act_auth").getAsString()));
            }
            return ApiServer.ok(data);
        });

        // a sign-up: 200; already signed up 300; ended, a guest or a field missing 404
        server.route("APPactivityService/activityenroll", req -> {
            JsonObject ev = event(req.get("sec_act_enro_actid"));
            if (ev == null || "0".equals(req.uid()) || req.get("sec_act_enro_name").trim().isEmpty()
                    || req.get("sec_act_enro_mobile").trim().isEmpty()
                    || ev.get("sec_activ_stop_time").getAsLong() < System.currentTimeMillis() / 1000) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            if (signedUp(req.uid(), req.get("sec_act_enro_actid"))) {
                return ApiServer.ok(ApiServer.obj("status", 300));
            }
            server.table("service_enrolls").add(ApiServer.obj("sec_act_enroid", req.get("sec_act_enro_actid"), "uid", req.uid(),
                    "sec_act_enro_name", req.get("sec_act_enro_name").trim(), "sec_act_enro_mobile", req.get("sec_act_enro_mobile").trim(),
                    "sec_act_auth", req.get("sec_act_auth"), "time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        // a certified merchant's event: 200, else 404 (not certified, no title, ends before it starts)
        server.route("APPactivityService/activityinsert", req -> {
            long start = parseLong(req.get("sec_activ_start_time"));
            long stop = parseLong(req.get("sec_activ_stop_time"));
            if (!certifiedMerchant(req.uid()) || !req.uid().equals(req.get("sec_activ_auth"))
                    || req.get("sec_activ_title").trim().isEmpty() || start <= 0 || stop < start) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            server.table("service_events").add(ApiServer.obj("sec_activ_id", String.valueOf(server.nextId("service_events", "sec_activ_id")),
                    "sec_activ_auth", req.uid(), "sec_activ_title", req.get("sec_activ_title").trim(),
                    "sec_activ_content", req.get("sec_activ_content"), "sec_activ_descrption", req.get("sec_activ_descrption"),
                    "sec_activ_create_time", System.currentTimeMillis() / 1000, "sec_activ_start_time", start,
                    "sec_activ_stop_time", stop, "asec_activ_address", req.get("asec_activ_address"),
                    "sec_activ_iphone", req.get("sec_activ_iphone"), "hot", "0"));
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("APPdynamicService/dynamiclist", req -> {
            List<JsonObject> rows = new ArrayList<>(server.where("service_dynamics", "sec_dynamic_auth", req.get("sec_con_user_id")));
            rows.sort(Comparator.comparingLong((JsonObject d) -> d.get("sec_dynamic_create_time").getAsLong()).reversed());
            String[] merchant = face(req.get("sec_con_user_id"));
            JsonArray data = new JsonArray();
            for (JsonElement e : ApiServer.page(rows, req, 15)) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                JsonArray urls = new JsonArray();
                for (JsonElement u : d.getAsJsonArray("sec_dynamic_url")) {
                    urls.add(server.absolute(u.getAsString()));
                }
                d.add("sec_dynamic_url", urls);
                d.addProperty("sec_dynamic_video", server.absolute(d.get("sec_dynamic_video").getAsString()));
                d.addProperty("sec_dynamic_name", merchant[0]);
                d.addProperty("sec_dynamic_header", merchant[1]);
                d.addProperty("sec_dynamic_zan_number", "0");
                d.addProperty("sec_dynamic_comment", String.valueOf(server.where("comments", "tzid", d.get("sec_dynamic_id").getAsString()).size()));
                d.addProperty("sec_dynamic_share", "0");
                d.addProperty("sec_dynamic_count", String.valueOf(rows.size()));
                data.add(d);
            }
            return ApiServer.ok(data);
        });

        // a merchant dynamic: pictures (type 1) or a video (type 2)
        server.route("APPdynamicService/dynamicinsert", req -> {
            boolean video = "2".equals(req.get("sec_dynamic_type"));
            List<String> urls = strings(req.get("sec_dynamic_url"));
            if (!certifiedMerchant(req.uid()) || (video ? req.get("sec_dynamic_video").isEmpty()
                    : req.get("sec_dynamic_content").trim().isEmpty() && urls.isEmpty())) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            String id = server.nextPostId();
            server.table("service_dynamics").add(ApiServer.obj("sec_dynamic_id", id, "sec_dynamic_auth", req.uid(),
                    "sec_dynamic_type", video ? "2" : "1", "sec_dynamic_content", req.get("sec_dynamic_content"),
                    "sec_dynamic_url", urls, "sec_dynamic_video", req.get("sec_dynamic_video"),
                    "sec_dynamic_video_time", req.get("sec_dynamic_video_time"),
                    "sec_dynamic_create_time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(ApiServer.obj("status", 200, "sec_dynamic_id", id));
        });

        // a certification request (auth_type 1 personal, 2 merchant): it waits for review (status 2);
        // 404 when the phone already belongs to a request under review or passed
        server.route("AppUserAuth/authentication", req -> {
            String phone = req.get("auth_iphone").trim();
            if ("0".equals(req.uid()) || req.get("auth_name").trim().isEmpty() || phone.isEmpty()) {
                return ApiServer.ok(ApiServer.obj("status", 400));
            }
            for (JsonObject a : server.where("auth", "auth_iphone", phone)) {
                String st = a.get("auth_status").getAsString();
                if ("2".equals(st) || "3".equals(st)) {
                    return ApiServer.ok(ApiServer.obj("status", 404));
                }
            }
            JsonObject row = ApiServer.obj("auth_id", String.valueOf(server.nextId("auth", "auth_id")), "uid", req.uid(),
                    "auth_status", "2", "time", System.currentTimeMillis() / 1000);
            for (String key : req.params.keySet()) {
                if (key.startsWith("auth_")) {
                    row.addProperty(key, req.get(key));
                }
            }
            server.table("auth").add(row);
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        // the phone directory
        server.route("ReleaseJson/phone_type", req -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : server.table("phone_types")) {
                JsonObject t = e.getAsJsonObject();
                data.add(ApiServer.obj("name", t.get("name").getAsString(), "thumb", server.absolute(t.get("thumb").getAsString())));
            }
            return ApiServer.ok(data);
        });

        server.route("ReleaseJson/phone_num", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject n : server.where("phone_numbers", "type", req.get("type"))) {
                data.add(ApiServer.obj("name", n.get("name").getAsString(), "address", n.get("address").getAsString(),
                        "phone", n.get("phone").getAsString(), "thumb", server.absolute(n.get("thumb").getAsString())));
            }
            return ApiServer.ok(data);
        });

        // the older services home: a big picture and menus of tiles
        server.route("APPcontent/fuwu", req -> {
            JsonObject home = server.store.getAsJsonObject("fuwu").deepCopy();
            home.addProperty("big_thumb", server.absolute(home.get("big_thumb").getAsString()));
            for (JsonElement menu : home.getAsJsonArray("li")) {
                for (JsonElement tile : menu.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject t = tile.getAsJsonObject();
                    t.addProperty("thumb", server.absolute(t.get("thumb").getAsString()));
                    t.addProperty("url", server.absolute(t.get("url").getAsString()));
                }
            }
            return ApiServer.ok(home);
        });

        // a tap on a third-party tile
        server.route("APPcontent/service_get", req -> {
            server.table("service_tiles_log").add(ApiServer.obj("uid", req.uid(), "service_typeid", req.get("service_typeid"),
                    "service_id", req.get("service_id"), "time", System.currentTimeMillis() / 1000));
            return ApiServer.obj("code", "0", "msg", "success");
        });

        // the clue page (便民 → 线索爆料), opened for the signed-in user its address names
        server.routePath("/front/content/xiansuo/app/index", req -> {
            JsonObject user = server.user(req.get("userid"));
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>线索爆料</title></head><body>"
                    + "<h3>线索爆料</h3><p>爆料人：" + (user == null ? req.get("userid") : user.get("uname").getAsString())
                    + "</p></body></html>";
        });
    }

    private List<JsonObject> services() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("services")) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    JsonObject service(String id) {
        List<JsonObject> found = server.where("services", "sec_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject event(String id) {
        List<JsonObject> found = server.where("service_events", "sec_activ_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** the classes under a parent ("0": the first level), as the app reads them */
    private List<JsonObject> classes(String parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : server.where("service_classes", "parent_id", parent)) {
            rows.add(ApiServer.obj("sec_class_id", c.get("sec_class_id").getAsString(), "title", c.get("title").getAsString(),
                    "thumb", server.absolute(c.get("thumb").getAsString())));
        }
        return rows;
    }

    /** a class's parent ("0" for the first level), null for no such class */
    private String parentOf(String cls) {
        List<JsonObject> found = server.where("service_classes", "sec_class_id", cls);
        return found.isEmpty() ? null : found.get(0).get("parent_id").getAsString();
    }

    /** a service's way of serving (到店, 上门, 预约) by its label id */
    private String labelName(String label) {
        List<JsonObject> found = server.where("service_labels", "label", label);
        return found.isEmpty() ? "" : found.get(0).get("label_name").getAsString();
    }

    private String classTitle(String cls) {
        List<JsonObject> found = server.where("service_classes", "sec_class_id", cls);
        return found.isEmpty() ? "" : found.get(0).get("title").getAsString();
    }

    /** the caller's passed merchant certification */
    private boolean certifiedMerchant(String uid) {
        return merchant(uid) != null;
    }

    private JsonObject merchant(String uid) {
        List<JsonObject> found = server.where("auth", "uid", uid);
        JsonObject auth = found.isEmpty() ? null : found.get(found.size() - 1);
        return auth != null && "2".equals(auth.get("auth_type").getAsString()) && "3".equals(auth.get("auth_status").getAsString())
                ? auth : null;
    }

    /** a merchant's name and picture as its services show them: its brand, else the user's */
    private String[] face(String uid) {
        JsonObject auth = merchant(uid);
        if (auth != null && auth.has("auth_brand_name")) {
            return new String[]{auth.get("auth_brand_name").getAsString(), server.absolute(auth.get("auth_logo").getAsString())};
        }
        JsonObject user = server.user(uid);
        return user == null ? new String[]{"", ""} : new String[]{user.get("uname").getAsString(), server.absolute(user.get("head_pic").getAsString())};
    }

    private boolean liked(String uid, String kind, String id) {
        for (JsonObject like : server.where("likes", "uid", uid)) {
            if ("5".equals(like.get("type").getAsString()) && like.has("sec_type")
                    && kind.equals(like.get("sec_type").getAsString()) && id.equals(like.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private int likers(String kind, String id) {
        int n = 0;
        for (JsonObject like : server.where("likes", "id", id)) {
            if ("5".equals(like.get("type").getAsString()) && like.has("sec_type") && kind.equals(like.get("sec_type").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private int collectors(String secId) {
        int n = 0;
        for (JsonObject c : server.where("collects", "id", secId)) {
            if ("3".equals(c.get("type").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private boolean collected(String uid, String secId) {
        for (JsonObject c : server.where("collects", "uid", uid)) {
            if ("3".equals(c.get("type").getAsString()) && secId.equals(c.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private boolean signedUp(String uid, String eventId) {
        for (JsonObject row : server.where("service_enrolls", "sec_act_enroid", eventId)) {
            if (row.get("uid").getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private String firstPicture(JsonObject s) {
        JsonArray thumbs = s.getAsJsonArray("thumb");
        return thumbs.size() == 0 ? "" : server.absolute(thumbs.get(0).getAsString());
    }

    private int calls(JsonObject s) {
        return s.get("called_number").getAsInt() + server.where("service_calls", "sec_id", s.get("sec_id").getAsString()).size();
    }

    /** a list page of services: {total, sec_list} */
    private JsonObject serviceList(List<JsonObject> rows, int page, int counts, String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ApiServer.page(rows, page, counts)) {
            list.add(serviceRow(e.getAsJsonObject(), uid));
        }
        return ApiServer.ok(ApiServer.obj("total", rows.size(), "sec_list", list));
    }

    /** a service as a list row, with the caller's like and collect */
    JsonObject serviceRow(JsonObject s, String uid) {
        String id = s.get("sec_id").getAsString();
        JsonArray phones = s.getAsJsonArray("telephone").deepCopy();
        return ApiServer.obj("sec_id", id, "title", s.get("title").getAsString(), "thumb", firstPicture(s),
                "descri", s.get("descri").getAsString(), "price", s.get("price").getAsString(),
                "label", s.get("label").getAsString(), "address", s.get("address").getAsString(),
                "area", s.get("area").getAsString(), "open_time", s.get("open_time").getAsString(), "telephone", phones,
                "iszan", liked(uid, "1", id) ? 1 : 0, "is_collect", collected(uid, id) ? 1 : 0,
                "zan_number", likers("1", id), "comment_number", server.where("comments", "sec_id", id).size(),
                "called_number", calls(s));
    }

    private JsonObject detail(JsonObject s, String uid) {
        String id = s.get("sec_id").getAsString();
        JsonArray pictures = new JsonArray();
        for (JsonElement p : s.getAsJsonArray("thumb")) {
            pictures.add(server.absolute(p.getAsString()));
        }
        String[] owner = face(s.get("auth_user_id").getAsString());
        return ApiServer.obj("sec_id", id, "sec_class_id", s.get("sec_class_id").getAsString(),
                "title", s.get("title").getAsString(), "descri", s.get("descri").getAsString(),
                "content", s.get("content").getAsString(), "thumb", pictures, "sec_label", s.get("label").getAsString(),
                "area", s.get("area").getAsString(), "price", s.get("price").getAsString(), "pre_time", "",
                "open_time", s.get("open_time").getAsString(), "telephone", s.getAsJsonArray("telephone").deepCopy(),
                "address", s.get("address").getAsString(),
                "page_view", s.get("page_view").getAsInt() + server.where("service_views", "sec_id", id).size(),
                "comment_number", server.where("comments", "sec_id", id).size(), "time", s.get("time").getAsLong(),
                "crea_name", owner[0], "crea_head", owner[1],
                "auth_user_id", s.get("auth_user_id").getAsString(),
                "iszan", liked(uid, "1", id) ? 1 : 0, "is_collect", collected(uid, id) ? 1 : 0,
                "collection_number", collectors(id), "zan_number", likers("1", id),
                "called_number", String.valueOf(calls(s)));
    }

    /** event list rows, newest first, with the organiser's name and picture and the sign-up count */
    private JsonArray eventRows(List<JsonObject> rows, int page, int counts) {
        rows.sort(Comparator.comparingLong((JsonObject ev) -> ev.get("sec_activ_create_time").getAsLong()).reversed());
        long now = System.currentTimeMillis() / 1000;
        JsonArray data = new JsonArray();
        for (JsonElement e : ApiServer.page(rows, page, counts)) {
            JsonObject ev = e.getAsJsonObject();
            String id = ev.get("sec_activ_id").getAsString();
            String[] organiser = face(ev.get("sec_activ_auth").getAsString());
            data.add(ApiServer.obj("sec_activ_id", id, "sec_activ_auth", ev.get("sec_activ_auth").getAsString(),
                    "sec_activ_name", organiser[0], "sec_activ_header", organiser[1],
                    "sec_activ_title", ev.get("sec_activ_title").getAsString(),
                    "sec_activ_create_time", ev.get("sec_activ_create_time").getAsLong(),
                    "sec_activ_start_time", ev.get("sec_activ_start_time").getAsLong(),
                    "sec_activ_stop_time", ev.get("sec_activ_stop_time").getAsLong(),
                    "asec_activ_address", ev.get("asec_activ_address").getAsString(),
                    "sec_activ_count", String.valueOf(server.where("service_enrolls", "sec_act_enroid", id).size()),
                    "sec_activ_effective", ev.get("sec_activ_stop_time").getAsLong() > now ? "1" : "0",
                    "sec_activ_url", server.absolute(ev.get("sec_activ_content").getAsString())));
        }
        return data;
    }

    /** a JSON array of addresses sent as text (a list of strings or of {address}) */
    private static List<String> strings(String json) {
        List<String> out = new ArrayList<>();
        try {
            JsonElement parsed = new JsonParser().parse(json);
            if (parsed.isJsonArray()) {
                for (JsonElement e : parsed.getAsJsonArray()) {
                    String s = e.isJsonObject() ? (e.getAsJsonObject().has("address") ? e.getAsJsonObject().get("address").getAsString() : "")
                            : e.getAsString();
                    if (!s.isEmpty()) {
                        out.add(s);
                    }
                }
            }
        } catch (RuntimeException e) {
            // not a JSON list
        }
        return out;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
