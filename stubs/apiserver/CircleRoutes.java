/*
 * Replacement backend (see ApiServer): the circles (乐享) - circles and their notices, posts with
 * pictures or a video, post comments and replies (in NewsRoutes' comments table), likes (NewsRoutes'
 * likes), user search and a user's articles, the bird's-eye posts, circle events with sign-ups and
 * circle files with a per-user upload quota - and the uploads, whose bytes the server keeps and
 * serves under /files.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CircleRoutes {
    private final ApiServer server;
    /** follows and user cards are the social part's */
    private final SocialRoutes social;

    CircleRoutes(final ApiServer server, SocialRoutes social) {
        this.server = server;
        this.social = social;
        server.seed("circle.json");
        // the seeded likes of posts join the likes table (NewsRoutes')
        server.table("likes").addAll(server.store.remove("post_likes").getAsJsonArray());

        server.route("AppPost/circle_column", req -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : server.table("circles")) {
                data.add(circle(e.getAsJsonObject()));
            }
            return ApiServer.ok(data);
        });

        server.route("AppPost/post_list", this::postList);

        server.route("AppPost/post_detail", this::postDetail);

        server.route("AppPost/comments_get", req -> {
            int count = ApiServer.parse(req.get("count"), 15);
            int page = Math.max(ApiServer.parse(req.get("page"), 1), 1) - 1;
            return ApiServer.obj("code", "0", "msg", "success",
                    "data", ApiServer.obj("pinglun", comments(req.get("tzid"), req.uid(), page * count, count)));
        });

        // a comment on a post (comment_id "0") or a reply to one of its comments
        server.route("AppPost/comments_publish", req -> {
            JsonObject post = post(req.get("tzid"));
            String text = req.get("comment_content").trim();
            if ("0".equals(req.uid())) {
                return ApiServer.ok(ApiServer.obj("status", "403"));
            }
            if (post == null || text.isEmpty()) {
                return ApiServer.ok(ApiServer.obj("status", "400"));
            }
            String parent = req.get("comment_id").isEmpty() ? "0" : req.get("comment_id");
            String target = "0".equals(parent) ? "" : req.get("comment_target_id");
            JsonObject author = server.user(req.uid());
            JsonObject targetUser = server.user(target);
            server.table("comments").add(ApiServer.obj(
                    "com_id", String.valueOf(server.nextId("comments", "com_id")),
                    "news_id", "",
                    "tzid", str(post, "tid"),
                    "fcommentid", parent,
                    "uid", req.uid(),
                    "comment", text,
                    "time", String.valueOf(System.currentTimeMillis() / 1000),
                    "comment_target_id", target,
                    "comment_target_name", targetUser == null ? "" : str(targetUser, "uname"),
                    "comment_target_head_pic", targetUser == null ? "" : str(targetUser, "head_pic"),
                    "name", author == null ? "" : str(author, "uname"),
                    "head_pic", author == null ? "" : str(author, "head_pic")));
            server.notice(req.get("target_id"), req.get("url"), req);
            return ApiServer.ok(ApiServer.obj("status", "200"));
        });

        // only the author deletes a post; its comments go with it
        server.route("ReleaseJson/del_post", req -> {
            JsonObject post = post(req.get("post_id"));
            if (post == null) {
                return ApiServer.ok(ApiServer.obj("result", 404));
            }
            if (!str(post, "uid").equals(req.uid())) {
                return ApiServer.ok(ApiServer.obj("result", 403));
            }
            server.table("posts").remove(post);
            for (Iterator<JsonElement> it = server.table("comments").iterator(); it.hasNext(); ) {
                if (str(it.next().getAsJsonObject(), "tzid").equals(str(post, "tid"))) {
                    it.remove();
                }
            }
            return ApiServer.ok(ApiServer.obj("result", 200));
        });

        server.route("AppPostNoctice/getListNotice", req -> {
            List<JsonObject> rows = rows("circle_notices");
            rows.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject n : rows) {
                data.add(ApiServer.obj("id", str(n, "id"), "notice_title", str(n, "notice_title")));
            }
            return ApiServer.ok(data);
        });

        // the page a circle notice opens
        server.routePath("/html/portal-products/normal/app/notice-detail.html", req -> {
            List<JsonObject> found = server.where("circle_notices", "id", req.get("id"));
            if (found.isEmpty()) {
                return "<html><body><p>通知不存在</p></body></html>";
            }
            JsonObject n = found.get(0);
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(n, "notice_title")
                    + "</title></head><body><h1>" + str(n, "notice_title") + "</h1><p>" + str(n, "content") + "</p></body></html>";
        });

        // the lexiang categories: the circles with their post counts
        server.route("AppPost/post_club_info", req -> {
            int count = ApiServer.parse(req.get("count"), 20);
            int page = Math.max(ApiServer.parse(req.get("page"), 1), 1) - 1;
            List<JsonObject> circles = rows("circles");
            JsonArray list = new JsonArray();
            for (int i = page * count; i < Math.min(circles.size(), (page + 1) * count); i++) {
                JsonObject c = circles.get(i);
                list.add(ApiServer.obj("name", str(c, "name"), "summary", str(c, "descrip"),
                        "thumb", server.absolute(str(c, "thumb")), "tztype_id", str(c, "circle_id"),
                        "count", postsOfCircle(str(c, "circle_id"))));
            }
            return ApiServer.ok(ApiServer.obj("post_club_list", list));
        });

        // the categories a post may go to (ActivityPublish): the circles
        server.route("AppPost/post_type", req -> {
            JsonArray types = new JsonArray();
            for (JsonObject c : rows("circles")) {
                types.add(ApiServer.obj("name", str(c, "name"), "tf_id", c.get("circle_id").getAsInt()));
            }
            return ApiServer.obj("code", "0", "msg", "success", "tztypes", types);
        });

        // the bird's-eye view: pictures of the district, each with its web page; likes are type 2
        // and collects type 3, as the app sends them
        server.route("AppPost/posts_fk", req -> {
            String uid = req.uid();
            JsonArray list = new JsonArray();
            for (JsonObject p : rows("birdeye_posts")) {
                String tid = str(p, "tid");
                JsonArray thumbs = new JsonArray();
                for (JsonElement t : p.getAsJsonArray("thumb")) {
                    thumbs.add(ApiServer.obj("url", server.absolute(t.getAsString())));
                }
                list.add(ApiServer.obj("tid", p.get("tid").getAsInt(), "content", str(p, "content"), "thumb", thumbs,
                        "url", server.base() + "/html/portal-products/normal/app/fklz-" + tid + ".html",
                        "zan_num", count("likes", "2", tid), "collection_num", count("collects", "3", tid),
                        "iszan", has("likes", uid, "2", tid), "iscollect", has("collects", uid, "3", tid)));
            }
            return ApiServer.ok(ApiServer.obj("post_list", list));
        });

        // the page of a bird's-eye post: by its tid (the share link), or at the post's own address,
        // to which the app adds its query ("?&userid=...")
        java.util.function.Function<String, Object> birdEyePage = tid -> {
            List<JsonObject> found = server.where("birdeye_posts", "tid", tid);
            String text = found.isEmpty() ? "内容已删除" : str(found.get(0), "content");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>俯瞰临淄</title></head><body><p>"
                    + text + "</p></body></html>";
        };
        server.routePath("/html/portal-products/normal/app/lexiang-detail.html", req -> birdEyePage.apply(req.get("tid")));
        for (JsonObject p : rows("birdeye_posts")) {
            server.routePath("/html/portal-products/normal/app/fklz-" + str(p, "tid") + ".html", req -> birdEyePage.apply(str(p, "tid")));
        }

        // a user's articles: the news items the user wrote
        server.route("ReleaseJson/community_manuscript", req -> {
            List<JsonObject> items = server.where("news", "create_id", req.get("userid"));
            items.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject row : ApiServer.page(items, req, 15)) {
                JsonObject item = row.deepCopy();
                item.addProperty("thumb", server.absolute(str(item, "thumb")));
                item.addProperty("plush_count", "0");
                data.add(item);
            }
            return ApiServer.ok(data);
        });

        server.route("AppPost/searchUser", req -> {
            String name = req.get("search_name").trim();
            List<String> found = new ArrayList<>();
            for (JsonElement e : server.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!name.isEmpty() && str(u, "uname").contains(name) && !str(u, "uid").equals(req.uid())) {
                    found.add(str(u, "uid"));
                }
            }
            JsonArray data = new JsonArray();
            for (String uid : ApiServer.page(found, req, 15)) {
                data.add(social.card(uid, req.uid()));
            }
            return ApiServer.ok(data);
        });

        // posts whose text holds the word, newest first
        server.route("AppPost/search_community", req -> {
            String word = req.get("key_content").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : rows("posts")) {
                if (str(p, "content").contains(word)) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject p) -> p.get("time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject row : ApiServer.page(found, req, 15)) {
                list.add(view(row, req.uid()));
            }
            return ApiServer.ok(ApiServer.obj("post_list", list));
        });

        // circles whose name or description holds the word
        server.route("AppPost/search_content", req -> {
            String word = req.get("search_content").trim();
            JsonArray data = new JsonArray();
            for (JsonObject c : rows("circles")) {
                if (str(c, "name").contains(word) || str(c, "descrip").contains(word)) {
                    data.add(circle(c));
                }
            }
            return ApiServer.ok(data);
        });

        new CircleEvents();
        new CircleFiles();

        // uploads: every file part is stored and served from /files, its address in the order sent
        server.route("APPcontent/upload", this::upload);
        server.route("APPcontent/upvideo", this::upload);
    }

    /** a circle event as a list row: with its sign-up count and whether it is over (2) or not (1) */
    JsonObject eventRow(JsonObject e) {
        return ApiServer.obj("activ_id", str(e, "activ_id"), "activ_title", str(e, "activ_title"),
                "activ_thumb", server.absolute(str(e, "activ_thumb")), "activ_address", str(e, "activ_address"),
                "activ_start_time", e.get("activ_start_time").getAsLong(),
                "activ_stop_time", e.get("activ_stop_time").getAsLong(),
                "activ_count", server.where("event_enrolls", "act_enro_actid", str(e, "activ_id")).size(),
                "activ_time_status", e.get("activ_stop_time").getAsLong() < System.currentTimeMillis() / 1000 ? 2 : 1);
    }

    /** circle events (微社区活动) and their sign-ups */
    private class CircleEvents {
        CircleEvents() {
            server.route("AppPostActivity/getListActivity", req -> {
                List<JsonObject> events = server.where("circle_events", "wsq_con_id", req.get("wsq_con_id"));
                events.sort(Comparator.comparingLong((JsonObject e) -> e.get("activ_start_time").getAsLong()).reversed());
                JsonArray data = new JsonArray();
                for (JsonObject row : ApiServer.page(events, req, 15)) {
                    data.add(eventRow(row));
                }
                return ApiServer.ok(data);
            });

            server.route("AppPostActivity/getdetailtActivity", req -> {
                JsonObject e = event(req.get("activ_id"));
                if (e == null) {
                    return ApiServer.ok(null);
                }
                String id = str(e, "activ_id");
                JsonObject creator = server.user(str(e, "activ_create_id"));
                return ApiServer.ok(ApiServer.obj("activ_id", id, "activ_title", str(e, "activ_title"),
                        "activ_thumb", server.absolute(str(e, "activ_thumb")),
                        "activ_create_id", str(e, "activ_create_id"),
                        "activ_create_name", creator == null ? "" : str(creator, "uname"),
                        "activ_count", server.where("event_enrolls", "act_enro_actid", id).size(),
                        "activ_descrption", str(e, "activ_descrption"),
                        "activ_start_time", e.get("activ_start_time").getAsLong(),
                        "activ_stop_time", e.get("activ_stop_time").getAsLong(),
                        "activ_address", str(e, "activ_address"),
                        "activ_iphone", str(e, "activ_iphone"),
                        "activ_iphone_status", e.get("activ_iphone_status").getAsInt(),
                        "activ_isuser", enrolled(req.uid(), id) ? 1 : 0,
                        "activ_iscollect", has("collects", req.uid(), "4", id) ? 1 : 0));
            });

            server.route("AppPostActivity/getenrollUser", req -> {
                List<JsonObject> rows = server.where("event_enrolls", "act_enro_actid", req.get("activ_id"));
                JsonArray data = new JsonArray();
                for (JsonObject r : ApiServer.page(rows, req, 15)) {
                    JsonObject u = server.user(str(r, "act_enro_uid"));
                    data.add(ApiServer.obj("act_enro_uid", str(r, "act_enro_uid"),
                            "act_enroll_name", u == null ? "" : str(u, "uname"),
                            "act_enroll_head_pic", u == null ? "" : server.absolute(str(u, "head_pic")),
                            "act_enro_descri", str(r, "act_enro_descri"), "act_enro_mobile", str(r, "act_enro_mobile")));
                }
                return ApiServer.ok(data);
            });

            // 200 signed up; 300 refused (a guest, no such event, the event is over, the creator);
            // 301 already signed up
            server.route("AppPostActivity/insertActiEnroll", req -> {
                JsonObject e = event(req.get("act_enro_actid"));
                String uid = req.uid();
                if ("0".equals(uid) || e == null || ended(e) || str(e, "activ_create_id").equals(uid)) {
                    return ApiServer.ok(ApiServer.obj("status", 300));
                }
                if (enrolled(uid, str(e, "activ_id"))) {
                    return ApiServer.ok(ApiServer.obj("status", 301));
                }
                server.table("event_enrolls").add(ApiServer.obj("act_enro_actid", str(e, "activ_id"), "act_enro_uid", uid,
                        "act_enro_mobile", req.get("act_enro_mobile"), "act_enro_descri", req.get("act_enro_descri"),
                        "time", System.currentTimeMillis() / 1000));
                return ApiServer.ok(ApiServer.obj("status", 200));
            });

            server.route("AppPostActivity/insertActivity", req -> {
                if ("0".equals(req.uid()) || circleOf(req.get("wsq_con_id")) == null || req.get("activ_title").trim().isEmpty()) {
                    return ApiServer.ok(ApiServer.obj("status", 400));
                }
                server.table("circle_events").add(ApiServer.obj(
                        "activ_id", String.valueOf(server.nextId("circle_events", "activ_id")),
                        "wsq_con_id", req.get("wsq_con_id"), "activ_create_id", req.uid(),
                        "activ_title", req.get("activ_title"), "activ_thumb", req.get("activ_thumb"),
                        "activ_address", req.get("activ_address"),
                        "activ_start_time", seconds(req.get("activ_start_time")),
                        "activ_stop_time", seconds(req.get("activ_stop_time")),
                        "activ_descrption", req.get("activ_descrption"), "activ_iphone", req.get("activ_iphone"),
                        "activ_iphone_status", ApiServer.parse(req.get("activ_iphone_status"), 1)));
                return ApiServer.ok(ApiServer.obj("status", 200));
            });
        }

        private JsonObject event(String id) {
            List<JsonObject> found = server.where("circle_events", "activ_id", id);
            return found.isEmpty() ? null : found.get(0);
        }

        private boolean ended(JsonObject e) {
            return e.get("activ_stop_time").getAsLong() < System.currentTimeMillis() / 1000;
        }

        private boolean enrolled(String uid, String eventId) {
            for (JsonObject r : server.where("event_enrolls", "act_enro_actid", eventId)) {
                if (str(r, "act_enro_uid").equals(uid)) {
                    return true;
                }
            }
            return false;
        }

        /** a time as the form sends it: epoch seconds or milliseconds, or a date */
        private long seconds(String value) {
            try {
                long t = Long.parseLong(value.trim());
                return t > 100000000000L ? t / 1000 : t;
            } catch (NumberFormatException e) {
                for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                    try {
                        return new SimpleDateFormat(pattern, Locale.CHINA).parse(value.trim()).getTime() / 1000;
                    } catch (java.text.ParseException ignored) {
                        // the next pattern
                    }
                }
                return 0;
            }
        }
    }

    /**
     * The circles' file boxes. Every user has an upload quota (file_quotas: the user's row, else
     * the "default" row) counted over all the uploads the user made (file_uploads). A file leaves
     * the box when it is downloaded: the app then calls downloadFile with its id.
     */
    private class CircleFiles {
        CircleFiles() {
            server.route("AppPostFile/getListFile", req -> {
                List<JsonObject> files = server.where("circle_files", "wsq_con_id", req.get("wsq_con_id"));
                files.sort(Comparator.comparingInt((JsonObject f) -> f.get("file_id").getAsInt()).reversed());
                JsonArray data = new JsonArray();
                for (JsonObject row : ApiServer.page(files, req, 15)) {
                    JsonObject f = row.deepCopy();
                    JsonObject creator = server.user(str(f, "uid"));
                    f.addProperty("file_path", server.absolute(str(f, "file_path")));
                    f.addProperty("file_old_path", server.absolute(str(f, "file_old_path")));
                    f.addProperty("file_create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                            .format(new Date(f.get("time").getAsLong() * 1000)));
                    f.addProperty("file_create_name", creator == null ? "" : str(creator, "uname"));
                    f.addProperty("file_download", "0");
                    f.addProperty("file_is_download", "0");
                    data.add(f);
                }
                return ApiServer.ok(data);
            });

            // 200 stored, 400 refused (a guest, no circle, no file), 402 the quota is used up
            server.route("AppPostFile/uploadFile", req -> {
                String uid = req.uid();
                byte[] bytes = req.files.get("imgs");
                if ("0".equals(uid) || circleOf(req.get("wsq_con_id")) == null || bytes == null) {
                    return ApiServer.ok(ApiServer.obj("status", 400));
                }
                if (server.where("file_uploads", "uid", uid).size() >= quota(uid)) {
                    return ApiServer.ok(ApiServer.obj("status", 402));
                }
                String id = String.valueOf(server.nextId("circle_files", "file_id"));
                String path = store(bytes);
                String name = req.names.getOrDefault("imgs", path.substring(path.lastIndexOf('/') + 1));
                server.table("circle_files").add(ApiServer.obj("file_id", id, "wsq_con_id", req.get("wsq_con_id"),
                        "uid", uid, "file_type", "1".equals(req.get("file_type")) ? "1" : "2",
                        "file_size", req.get("file_size"), "file_path", path, "file_old_path", path,
                        "file_old_name", name, "time", System.currentTimeMillis() / 1000));
                server.table("file_uploads").add(ApiServer.obj("uid", uid, "file_id", id, "time", System.currentTimeMillis() / 1000));
                return ApiServer.ok(ApiServer.obj("status", 200));
            });

            server.route("AppPostFile/downloadFile", req -> {
                List<JsonObject> found = server.where("circle_files", "file_id", req.get("dwn_file_id"));
                if (found.isEmpty()) {
                    return ApiServer.ok(ApiServer.obj("status", 404));
                }
                server.table("circle_files").remove(found.get(0));
                return ApiServer.ok(ApiServer.obj("status", 200));
            });
        }

        private int quota(String uid) {
            List<JsonObject> own = server.where("file_quotas", "uid", uid);
            List<JsonObject> row = own.isEmpty() ? server.where("file_quotas", "uid", "default") : own;
            return row.isEmpty() ? 0 : row.get(0).get("limit").getAsInt();
        }
    }

    private Object upload(ApiServer.Request req) {
        JsonArray urls = new JsonArray();
        for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
            urls.add(ApiServer.obj("address", server.absolute(store(file.getValue()))));
        }
        if (urls.size() == 0) {
            return ApiServer.obj("code", "1", "msg", "no file", "data", ApiServer.obj("status", 0));
        }
        return ApiServer.ok(ApiServer.obj("status", 1, "url", urls));
    }

    /** keeps uploaded bytes under a new name; the address is relative to the server */
    private String store(byte[] bytes) {
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? ".png"
                : bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? ".jpg"
                : bytes.length > 8 && new String(bytes, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("ftyp") ? ".mp4"
                : ".bin";
        String name = "up" + (server.uploads.size() + 1) + ext;
        server.uploads.put(name, bytes);
        return "/files/" + name;
    }

    // ---- posts ----

    private JsonObject post(String tid) {
        List<JsonObject> found = server.where("posts", "tid", tid);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        // a merchant dynamic (ServiceRoutes') opens and takes comments as a post of its merchant
        for (JsonObject d : server.where("service_dynamics", "sec_dynamic_id", tid)) {
            JsonArray thumb = new JsonArray();
            for (JsonElement u : d.getAsJsonArray("sec_dynamic_url")) {
                thumb.add(ApiServer.obj("url", u.getAsString(), "thumb", u.getAsString()));
            }
            return ApiServer.obj("tid", tid, "uid", str(d, "sec_dynamic_auth"), "tztype_id", "0", "type", str(d, "sec_dynamic_type"),
                    "content", str(d, "sec_dynamic_content"), "time", d.get("sec_dynamic_create_time").getAsLong(),
                    "ispinglun", "1", "thumb", thumb);
        }
        return null;
    }

    private JsonObject circleOf(String id) {
        List<JsonObject> found = server.where("circles", "circle_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject circle(JsonObject c) {
        return ApiServer.obj("circle_id", str(c, "circle_id"), "name", str(c, "name"),
                "thumb", server.absolute(str(c, "thumb")), "descrip", str(c, "descrip"),
                "total_post", String.valueOf(postsOfCircle(str(c, "circle_id"))));
    }

    private int postsOfCircle(String circleId) {
        return server.where("posts", "tztype_id", circleId).size();
    }

    /**
     * tztype 1: all posts (recommended); 2: posts of the users the caller follows; 3: one circle
     * (tztype_id); 4: one user's posts (userid); "creattime": a category (tztype_id, "0" all).
     * Newest first, pages from 1 of counts (or count) posts.
     */
    private Object postList(ApiServer.Request req) {
        String uid = req.uid();
        String type = req.get("tztype");
        String typeId = req.get("tztype_id");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : rows("posts")) {
            boolean in;
            switch (type) {
                case "2":
                    in = social.follows(uid, str(p, "uid"));
                    break;
                case "3":
                    in = str(p, "tztype_id").equals(typeId);
                    break;
                case "4":
                    in = str(p, "uid").equals(req.get("userid"));
                    break;
                case "creattime":
                    in = typeId.isEmpty() || "0".equals(typeId) || str(p, "tztype_id").equals(typeId);
                    break;
                default:
                    in = true;
            }
            if (in) {
                posts.add(p);
            }
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("time").getAsLong()).reversed());
        int counts = ApiServer.parse(req.get("counts").isEmpty() ? req.get("count") : req.get("counts"), 15);
        JsonArray list = new JsonArray();
        for (JsonObject p : ApiServer.page(posts, Math.max(ApiServer.parse(req.get("page"), 1), 1) - 1, counts)) {
            list.add(view(p, uid));
        }
        return ApiServer.ok(ApiServer.obj("tztype_id", typeId.isEmpty() ? "0" : typeId, "post_list", list));
    }

    /** a post as a list row: author, circle, pictures, counts and the caller's like / follow */
    private JsonObject view(JsonObject p, String uid) {
        String tid = str(p, "tid");
        JsonObject author = server.user(str(p, "uid"));
        JsonObject circle = circleOf(str(p, "tztype_id"));
        int likes = count("likes", "2", tid);
        List<JsonObject> comments = server.where("comments", "tzid", tid);
        JsonArray firstComments = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && firstComments.size() < 3; i--) {
            JsonObject c = comments.get(i);
            firstComments.add(ApiServer.obj("com_id", str(c, "com_id"), "uid", str(c, "uid"), "name", str(c, "name"), "comment", str(c, "comment")));
        }
        return ApiServer.obj(
                "tid", tid, "id", tid,
                "uid", str(p, "uid"),
                "name", author == null ? "" : str(author, "uname"),
                "head_pic", author == null ? "" : server.absolute(str(author, "head_pic")),
                "tztype_id", str(p, "tztype_id"),
                "circle_name", circle == null ? "" : str(circle, "name"),
                "content", str(p, "content"),
                "type", str(p, "type"),
                "position", str(p, "position"),
                "time", p.get("time").getAsLong(),
                "zan_number", likes, "zan_num", likes,
                "iszan", has("likes", uid, "2", tid),
                "comment_number", comments.size(),
                "share_number", String.valueOf(server.where("shares", "share_id", tid).size()),
                "follow_status", social.follows(uid, str(p, "uid")) ? 1 : 0,
                "thumb", thumbs(p),
                "pinglun", firstComments);
    }

    /** pictures as [{url, thumb}]; for a video post url is the video and thumb its cover */
    private JsonArray thumbs(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement t : p.getAsJsonArray("thumb")) {
            JsonObject o = t.getAsJsonObject();
            out.add(ApiServer.obj("url", server.absolute(str(o, "url")), "thumb", server.absolute(str(o, "thumb"))));
        }
        return out;
    }

    /**
     * tid (the app's detail screens, {"data":{"detail":…}}; an empty detail.tid = deleted) or id
     * (the web container's GET, the detail without the data wrapper). Each look counts a view.
     */
    private Object postDetail(ApiServer.Request req) {
        boolean web = req.get("tid").isEmpty() && !req.get("id").isEmpty();
        String uid = web && !req.get("userid").isEmpty() ? req.get("userid") : req.uid();
        JsonObject p = post(web ? req.get("id") : req.get("tid"));
        if (p == null) {
            JsonObject gone = ApiServer.obj("detail", ApiServer.obj("tid", ""));
            return web ? gone : ApiServer.ok(gone);
        }
        p.addProperty("page_view", p.has("page_view") ? p.get("page_view").getAsInt() + 1 : 1);
        String tid = str(p, "tid");
        JsonObject detail = view(p, uid);
        detail.addProperty("user_id", str(p, "uid"));
        detail.addProperty("time", String.valueOf(p.get("time").getAsLong()));
        detail.addProperty("video_time", p.has("video_time") ? p.get("video_time").getAsInt() : 0);
        detail.addProperty("page_view", p.get("page_view").getAsString());
        detail.addProperty("count", server.where("comments", "tzid", tid).size());
        detail.addProperty("ispinglun", str(p, "ispinglun"));
        JsonArray zanList = new JsonArray();
        for (JsonObject like : server.where("likes", "id", tid)) {
            JsonObject u = server.user(str(like, "uid"));
            if ("2".equals(str(like, "type")) && u != null) {
                zanList.add(ApiServer.obj("user_id", str(u, "uid"), "name", str(u, "uname"),
                        "zanhead_thumb", server.absolute(str(u, "head_pic")),
                        "zan_time", like.has("time") ? like.get("time").getAsInt() : 0));
            }
        }
        detail.add("zan_list", zanList);
        detail.add("pinglun", comments(tid, uid, 0, 15));
        return web ? ApiServer.obj("detail", detail) : ApiServer.ok(ApiServer.obj("detail", detail));
    }

    /** a post's comments and replies, newest first, from the row at start */
    private JsonArray comments(String tid, String uid, int start, int count) {
        List<JsonObject> rows = server.where("comments", "tzid", tid);
        rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("com_id").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(rows.size(), start + count); i++) {
            JsonObject c = rows.get(i);
            String id = str(c, "com_id");
            out.add(ApiServer.obj("com_id", c.get("com_id").getAsInt(), "uid", c.get("uid").getAsInt(),
                    "name", str(c, "name"), "head_pic", server.absolute(str(c, "head_pic")),
                    "comment", str(c, "comment"), "time", str(c, "time"),
                    "parise_nums", count("likes", "4", id), "iszan", has("likes", uid, "4", id),
                    "comment_target_id", str(c, "comment_target_id"), "comment_target_name", str(c, "comment_target_name"),
                    "comment_target_head_pic", server.absolute(str(c, "comment_target_head_pic"))));
        }
        return out;
    }

    // ---- shared look-ups ----

    private boolean has(String table, String uid, String type, String id) {
        for (JsonObject row : server.where(table, "uid", uid)) {
            if (str(row, "type").equals(type) && str(row, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private int count(String table, String type, String id) {
        int n = 0;
        for (JsonObject row : server.where(table, "id", id)) {
            if (str(row, "type").equals(type)) {
                n++;
            }
        }
        return n;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
