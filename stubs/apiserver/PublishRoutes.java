/*
 * Replacement backend (see ApiServer): publishing - a user's post to a circle (in CircleRoutes'
 * posts table, so it shows in the circle's list), the manuscript columns, manuscripts of a
 * self-media author (article, picture set, video) and the caller's own posts and manuscripts
 * ("my submissions"). Uploads are CircleRoutes'; merchant dynamics are ServiceRoutes'.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PublishRoutes {
    private final ApiServer server;

    PublishRoutes(final ApiServer server) {
        this.server = server;
        server.seed("publish.json");

        // a post: type 1 text and pictures (thumb: the uploaded pictures as [{url}]), type 2 a video
        // (video, video_time; thumb: its cover); tztype_id 0 (the 动态 page's 乐享 tab, all posts): in
        // no circle; a guest, an unknown circle or nothing to show: 400
        server.route("AppPost/post_publish", req -> {
            boolean video = "2".equals(req.get("type"));
            List<String> pictures = urls(req.get("thumb"));
            if ("0".equals(req.uid()) || !"0".equals(req.get("tztype_id")) && server.where("circles", "circle_id", req.get("tztype_id")).isEmpty()
                    || (video ? req.get("video").isEmpty() : req.get("content").trim().isEmpty() && pictures.isEmpty())) {
                return ApiServer.ok(ApiServer.obj("status", "400"));
            }
            JsonArray thumb = new JsonArray();
            if (video) {
                thumb.add(ApiServer.obj("url", req.get("video"), "thumb", pictures.isEmpty() ? "" : pictures.get(0)));
            }
            for (int i = 0; !video && i < pictures.size(); i++) {
                thumb.add(ApiServer.obj("url", pictures.get(i), "thumb", pictures.get(i)));
            }
            String tid = server.nextPostId();
            JsonObject post = ApiServer.obj("tid", tid, "uid", req.uid(), "tztype_id", req.get("tztype_id"),
                    "type", video ? "2" : "1", "content", req.get("content"), "position", req.get("position"),
                    "time", System.currentTimeMillis() / 1000, "ispinglun", "1", "page_view", 0, "thumb", thumb);
            if (video) {
                post.addProperty("video_time", ApiServer.parse(req.get("video_time"), 0));
            }
            server.table("posts").add(post);
            return ApiServer.ok(ApiServer.obj("status", "200", "tid", tid));
        });

        // type 1: the columns a manuscript may go to (none chosen yet)
        server.route("APPcontent/phone_category", req -> {
            JsonArray columns = new JsonArray();
            for (JsonElement e : server.table("manuscript_columns")) {
                JsonObject c = e.getAsJsonObject();
                columns.add(ApiServer.obj("column_id", str(c, "column_id"), "column_name", str(c, "column_name"), "isAdd", "0"));
            }
            return ApiServer.ok(ApiServer.obj("columns", columns));
        });

        // a manuscript (type wenzhang, zutu, guanli_video or hunpai) from a certified self-media
        // author (auth_type 1, status 3) with a title, to a column; it waits for the desk's review
        server.route("APPcontent/phone_page", req -> {
            if (!selfMedia(req.uid())) {
                return ApiServer.ok(ApiServer.obj("status", "403"));
            }
            if (req.get("title").trim().isEmpty() || req.get("type").isEmpty()
                    || server.where("manuscript_columns", "column_id", req.get("column_id")).isEmpty()) {
                return ApiServer.ok(ApiServer.obj("status", "400"));
            }
            String id = server.nextPostId();
            server.table("manuscripts").add(ApiServer.obj("tid", id, "uid", req.uid(), "column_id", req.get("column_id"),
                    "type", req.get("type"), "title", req.get("title"), "key_word", req.get("key_word"),
                    "content", req.get("content"), "thumb", req.get("thumb"), "pic", req.get("pic"),
                    "video", req.get("video"), "status", "pending", "time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(ApiServer.obj("status", "200", "tid", id));
        });

        // the caller's posts and manuscripts, newest first: the pictures of each under upload
        server.route("ReleaseJson/my_post", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : server.where("posts", "uid", req.uid())) {
                JsonArray upload = new JsonArray();
                for (JsonElement t : p.getAsJsonArray("thumb")) {
                    String picture = str(t.getAsJsonObject(), "thumb");
                    if (!picture.isEmpty()) {
                        upload.add(server.absolute(picture));
                    }
                }
                rows.add(ApiServer.obj("tid", p.get("tid").getAsInt(), "content", str(p, "content"),
                        "time", String.valueOf(p.get("time").getAsLong()), "type", str(p, "type"), "upload", upload));
            }
            for (JsonObject m : server.where("manuscripts", "uid", req.uid())) {
                List<String> pictures = urls(str(m, "pic"));
                if (pictures.isEmpty() && !str(m, "thumb").isEmpty()) {
                    pictures.add(str(m, "thumb"));
                }
                rows.add(ApiServer.obj("tid", m.get("tid").getAsInt(), "content", str(m, "title"),
                        "time", String.valueOf(m.get("time").getAsLong()), "type", str(m, "type"), "upload", pictures));
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
            return ApiServer.ok(rows);
        });
    }

    private boolean selfMedia(String uid) {
        List<JsonObject> auth = server.where("auth", "uid", uid);
        JsonObject last = auth.isEmpty() ? null : auth.get(auth.size() - 1);
        return last != null && "1".equals(str(last, "auth_type")) && "3".equals(str(last, "auth_status"));
    }

    /**
     * The picture addresses in a JSON text: an array of addresses or of {url} / {address} objects,
     * or a picture set's {"zutupic":[…]}; none for anything else.
     */
    private static List<String> urls(String json) {
        List<String> out = new ArrayList<>();
        JsonElement parsed;
        try {
            parsed = json.isEmpty() ? null : new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return out;
        }
        if (parsed != null && parsed.isJsonObject() && parsed.getAsJsonObject().has("zutupic")) {
            parsed = parsed.getAsJsonObject().get("zutupic");
        }
        if (parsed == null || !parsed.isJsonArray()) {
            return out;
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            String url = e.isJsonObject() ? (e.getAsJsonObject().has("url") ? str(e.getAsJsonObject(), "url")
                    : str(e.getAsJsonObject(), "address")) : e.isJsonPrimitive() ? e.getAsString() : "";
            if (!url.isEmpty()) {
                out.add(url);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
