/*
 * Replacement backend (see ApiServer): the news - channels, channel lists with refresh and paging,
 * details with counts, comments and replies, likes, collections and "not interested", the news
 * search and its history - and the article pages.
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

class NewsRoutes {
    private static final int PAGE = 15;
    private final ApiServer server;

    NewsRoutes(final ApiServer server) {
        server.seed("news.json");
        this.server = server;

        server.route("APPcontent/lanmu", req -> ApiServer.ok(ApiServer.obj("columns", server.table("columns"))));

        server.route("APPcontent/news", this::newsList);

        server.route("APPcontent/news_details", req -> {
            JsonObject news = news(req.get("news_id"));
            return news == null ? ApiServer.ok(null) : ApiServer.ok(ApiServer.obj("list", view(news, req.uid())));
        });

        server.route("APPcontent/unInterested", req -> {
            if (news(req.get("news_id")) == null) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            if (!disliked(req.uid(), req.get("news_id"))) {
                server.table("dislikes").add(ApiServer.obj("uid", req.uid(), "news_id", req.get("news_id")));
            }
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("ReleaseJson/zan", req -> {
            if (!liked(req.uid(), req.get("type"), req.get("id"))) {
                server.table("likes").add(ApiServer.obj("uid", req.uid(), "type", req.get("type"), "id", req.get("id")));
                server.notice(req.get("target_id"), req.get("url"), req);
            }
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("ReleaseJson/delzan", req -> {
            remove("likes", req.uid(), req.get("type"), req.get("id"));
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("ReleaseJson/add_collect", req -> {
            String id = req.get("id");
            if (!collected(req.uid(), req.get("type"), id)) {
                server.table("collects").add(ApiServer.obj("uid", req.uid(), "type", req.get("type"), "id", id,
                        "content_id", req.get("content_id"), "time", System.currentTimeMillis() / 1000));
            }
            return ApiServer.ok(ApiServer.obj("status", 200, "result", 200));
        });

        server.route("ReleaseJson/del_collect", req -> {
            remove("collects", req.uid(), req.get("type"), req.get("id"));
            return ApiServer.ok(ApiServer.obj("status", 200, "result", 200));
        });

        server.route("ReleaseJson/collect_status", req ->
                ApiServer.ok(ApiServer.obj("iscollect", collected(req.uid(), "1", req.get("news_id")))));

        // the video page: the item with its author, whether the caller follows them, time and
        // duration (ms) as numeric strings
        server.route("APPcontent/share_video", req -> {
            JsonObject news = news(req.get("news_id"));
            if (news == null) {
                return ApiServer.ok(null);
            }
            JsonObject out = withAuthor(view(news, req.uid()), news, req.uid());
            out.addProperty("time", news.get("time").getAsString());
            out.addProperty("duration", news.has("duration_ms") ? news.get("duration_ms").getAsString() : "0");
            out.addProperty("video_url", server.absolute(news.get("video_url").getAsString()));
            return ApiServer.ok(out);
        });

        // other videos than the one shown, newest first, a page (from 1) at a time
        server.route("APPcontent/video_recommend", req -> {
            int count = ApiServer.parse(req.get("count"), 3);
            int page = Math.max(ApiServer.parse(req.get("page"), 1), 1) - 1;
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement e : server.table("news")) {
                JsonObject n = e.getAsJsonObject();
                if (isType(n, "2", "4") && !n.get("content_id").getAsString().equals(req.get("content_id"))) {
                    videos.add(n);
                }
            }
            videos.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (int i = page * count; i < Math.min(videos.size(), (page + 1) * count); i++) {
                JsonObject v = view(videos.get(i), req.uid());
                v.addProperty("video_url", server.absolute(videos.get(i).get("video_url").getAsString()));
                list.add(v);
            }
            return ApiServer.ok(ApiServer.obj("list", list));
        });

        // a picture set with its pictures and their captions
        server.route("APPcontent/imageset_detail", req -> {
            JsonObject news = news(req.get("news_id"));
            if (news == null || !isType(news, "7")) {
                return ApiServer.ok(null);
            }
            JsonObject out = withAuthor(view(news, req.uid()), news, req.uid());
            JsonArray pictures = new JsonArray();
            JsonArray images = news.getAsJsonArray("image_set");
            for (int i = 0; i < images.size(); i++) {
                JsonArray captions = news.getAsJsonArray("image_descrips");
                pictures.add(ApiServer.obj("thumb_url", server.absolute(images.get(i).getAsString()),
                        "thumb_descrip", captions != null && i < captions.size() ? captions.get(i).getAsString() : ""));
            }
            out.add("thumb_list", pictures);
            return ApiServer.ok(out);
        });

        // up to six other picture sets
        server.route("APPcontent/images_recommend", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.table("news")) {
                JsonObject n = e.getAsJsonObject();
                if (isType(n, "7") && !n.get("content_id").getAsString().equals(req.get("content_id")) && list.size() < 6) {
                    list.add(ApiServer.obj("news_id", n.get("news_id").getAsString(), "content_type", n.get("content_type").getAsString(),
                            "content_id", n.get("content_id").getAsString(), "title", n.get("title").getAsString(),
                            "thumb_url", server.absolute(n.get("thumb").getAsString())));
                }
            }
            return ApiServer.ok(ApiServer.obj("list", list));
        });

        // items of the same channel as the article
        server.route("APPcontent/article_recommend", req -> {
            JsonArray list = new JsonArray();
            List<JsonObject> found = server.where("news", "content_id", req.get("content_id"));
            if (!found.isEmpty()) {
                String column = found.get(0).get("column_id").getAsString();
                for (JsonObject n : server.where("news", "column_id", column)) {
                    if (n != found.get(0) && isType(n, "1") && list.size() < 3) {
                        list.add(view(n, req.uid()));
                    }
                }
            }
            return ApiServer.ok(ApiServer.obj("list", list));
        });

        // a topic's items, and the notice board's notices it shows in its notice row (notice_list)
        server.route("APPcontent/special_detail", req -> {
            JsonObject topic = news(req.get("news_id"));
            JsonArray data = new JsonArray();
            if (topic != null && topic.has("items")) {
                for (JsonElement id : topic.getAsJsonArray("items")) {
                    JsonObject n = news(id.getAsString());
                    if (n != null) {
                        data.add(view(n, req.uid()));
                    }
                }
            }
            JsonObject reply = ApiServer.ok(data);
            if (topic != null && topic.has("bulletins")) {
                JsonArray notices = new JsonArray();
                for (JsonElement id : topic.getAsJsonArray("bulletins")) {
                    for (JsonObject b : server.where("bulletins", "id", id.getAsString())) {
                        JsonObject notice = b.deepCopy();
                        notice.addProperty("url", server.absolute(b.get("url").getAsString()));
                        notices.add(notice);
                    }
                }
                reply.add("notice_list", notices);
            }
            return reply;
        });

        // the notice board, newest first, 0-based pages
        server.route("APPcontent/notice_data", req -> {
            int counts = ApiServer.parse(req.get("counts"), 20);
            int page = ApiServer.parse(req.get("page"), 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("bulletins")) {
                rows.add(e.getAsJsonObject());
            }
            rows.sort(Comparator.comparingLong((JsonObject b) -> b.get("time").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (int i = page * counts; i < Math.min(rows.size(), (page + 1) * counts); i++) {
                JsonObject b = rows.get(i).deepCopy();
                b.addProperty("url", server.absolute(b.get("url").getAsString()));
                data.add(b);
            }
            return ApiServer.ok(data);
        });

        // a word in a title or summary, newest first; the word goes into the caller's history
        server.route("APPcontent/search", req -> {
            String word = req.get("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.table("news")) {
                JsonObject news = e.getAsJsonObject();
                if (news.get("title").getAsString().contains(word) || news.get("descrip").getAsString().contains(word)) {
                    found.add(news);
                }
            }
            for (JsonObject old : server.where("search_history", "uid", req.uid())) {
                if (old.get("keyword").getAsString().equals(word)) {
                    server.table("search_history").remove(old);
                }
            }
            server.table("search_history").add(ApiServer.obj("search_id", server.nextId("search_history", "search_id"),
                    "uid", req.uid(), "keyword", word, "time", System.currentTimeMillis() / 1000));
            found.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject row : ApiServer.page(found, req, PAGE)) {
                list.add(view(row, req.uid()));
            }
            return ApiServer.ok(ApiServer.obj("list", list));
        });

        // the words searched most by everyone, and the caller's own, newest first
        server.route("APPcontent/get_search_keywords", req -> {
            java.util.Map<String, Integer> times = new java.util.HashMap<>();
            java.util.Map<String, JsonObject> first = new java.util.HashMap<>();
            JsonArray history = new JsonArray();
            for (int i = server.table("search_history").size() - 1; i >= 0; i--) {
                JsonObject row = server.table("search_history").get(i).getAsJsonObject();
                String word = row.get("keyword").getAsString();
                times.merge(word, 1, Integer::sum);
                first.putIfAbsent(word, row);
                if (row.get("uid").getAsString().equals(req.uid())) {
                    history.add(ApiServer.obj("search_id", row.get("search_id").getAsString(), "keyword", word));
                }
            }
            List<String> words = new ArrayList<>(times.keySet());
            words.sort(Comparator.comparing(times::get).reversed());
            JsonArray popular = new JsonArray();
            for (String word : words.subList(0, Math.min(6, words.size()))) {
                popular.add(ApiServer.obj("search_id", first.get(word).get("search_id").getAsString(), "keyword", word));
            }
            return ApiServer.ok(ApiServer.obj("popular_list", popular, "history_list", history));
        });

        // history_ids: a JSON array of the caller's search_ids
        server.route("APPcontent/del_search_history", req -> {
            List<String> ids = java.util.Arrays.asList(req.get("history_ids").replaceAll("[\\[\\]\" ]", "").split(","));
            for (Iterator<JsonElement> it = server.table("search_history").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (row.get("uid").getAsString().equals(req.uid()) && ids.contains(row.get("search_id").getAsString())) {
                    it.remove();
                }
            }
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        server.route("ReleaseJson/pinglun", this::comment);

        server.route("ReleaseJson/get_pinglun", this::comments);

        // the article page that a news item's url opens
        server.routePath("/html/portal-products/normal/app/news-detail.html", req -> {
            JsonObject news = news(req.get("news_id"));
            if (news == null) {
                return "<html><body><p>内容已删除</p></body></html>";
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + news.get("title").getAsString()
                    + "</title></head><body><h1>" + news.get("title").getAsString() + "</h1><p>"
                    + news.get("source").getAsString() + "</p><p>" + news.get("descrip").getAsString() + "</p></body></html>";
        });
    }

    JsonObject news(String id) {
        List<JsonObject> found = server.where("news", "news_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean isType(JsonObject news, String... types) {
        for (String type : types) {
            if (news.get("type").getAsString().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** the author's name and picture, and whether the caller follows them */
    private JsonObject withAuthor(JsonObject out, JsonObject news, String uid) {
        String author = news.get("create_id").getAsString();
        JsonObject user = server.user(author);
        boolean follows = false;
        for (JsonObject f : server.where("follows", "uid", uid)) {
            follows |= f.get("follow_userid").getAsString().equals(author);
        }
        out.addProperty("user_name", user == null ? news.get("source").getAsString() : user.get("uname").getAsString());
        out.addProperty("user_head_picture", user == null ? "" : server.absolute(user.get("head_pic").getAsString()));
        out.addProperty("source_type", "");
        out.addProperty("follow_status", follows ? "1" : "0");
        return out;
    }

    boolean disliked(String uid, String newsId) {
        for (JsonObject row : server.where("dislikes", "uid", uid)) {
            if (row.get("news_id").getAsString().equals(newsId)) {
                return true;
            }
        }
        return false;
    }

    boolean liked(String uid, String type, String id) {
        return has("likes", uid, type, id);
    }

    boolean collected(String uid, String type, String id) {
        return has("collects", uid, type, id);
    }

    private boolean has(String table, String uid, String type, String id) {
        for (JsonObject row : server.where(table, "uid", uid)) {
            if (row.get("type").getAsString().equals(type) && row.get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void remove(String table, String uid, String type, String id) {
        for (Iterator<JsonElement> it = server.table(table).iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid) && row.get("type").getAsString().equals(type)
                    && row.get("id").getAsString().equals(id)) {
                it.remove();
            }
        }
    }

    private int count(String table, String field, String value) {
        return server.where(table, field, value).size();
    }

    /** a news item as the caller sees it: absolute addresses, counts and the caller's like/collect */
    JsonObject view(JsonObject news, String uid) {
        JsonObject out = news.deepCopy();
        String id = news.get("news_id").getAsString();
        int likes = 0;
        for (JsonObject like : server.where("likes", "id", id)) {
            if (like.get("type").getAsString().equals("1")) {
                likes++;
            }
        }
        out.addProperty("zan", news.get("zan").getAsInt() + likes);
        out.addProperty("iszan", liked(uid, "1", id) ? "1" : "0");
        out.addProperty("iscollect", collected(uid, "1", id) ? "1" : "0");
        int comments = 0;
        for (JsonObject c : server.where("comments", "news_id", id)) {
            if (c.get("fcommentid").getAsString().equals("0")) {
                comments++;
            }
        }
        out.addProperty("pinglun", comments);
        out.addProperty("thumb", server.absolute(news.get("thumb").getAsString()));
        if (news.has("image_set")) {
            JsonArray images = new JsonArray();
            for (JsonElement image : news.getAsJsonArray("image_set")) {
                images.add(server.absolute(image.getAsString()));
            }
            out.add("image_set", images);
        }
        out.addProperty("url", server.base() + "/html/portal-products/normal/app/news-detail.html?news_id=" + id);
        return out;
    }

    /**
     * A channel's list. A refresh (page 0) gives the newest page, and plush_count on each item says
     * how many of them are newer than the time cursor the caller keeps ("0": it keeps none yet, so
     * none count as new). A load-more gives the page after the cursor: by time in the "热点"
     * channel, else by content_recommend_id.
     */
    private Object newsList(ApiServer.Request req) {
        String column = req.get("column_id");
        String uid = req.uid();
        String columnName = "";
        for (JsonElement c : server.table("columns")) {
            if (c.getAsJsonObject().get("column_id").getAsString().equals(column)) {
                columnName = c.getAsJsonObject().get("column_name").getAsString();
            }
        }
        final boolean byTime = "热点".equals(columnName);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : server.table("news")) {
            JsonObject news = e.getAsJsonObject();
            boolean inColumn = "1".equals(column) || news.get("column_id").getAsString().equals(column);
            if (inColumn && !disliked(uid, news.get("news_id").getAsString())) {
                items.add(news);
            }
        }
        items.sort(Comparator.comparingLong((JsonObject n) -> n.get(byTime ? "time" : "content_recommend_id").getAsLong()).reversed());
        long cursor;
        try {
            cursor = Long.parseLong(req.get("times").isEmpty() ? "0" : req.get("times"));
        } catch (NumberFormatException e) {
            cursor = 0;
        }
        List<JsonObject> page = new ArrayList<>();
        int fresh = 0;
        if ("0".equals(req.get("page"))) {
            for (JsonObject news : items.subList(0, Math.min(PAGE, items.size()))) {
                page.add(news);
                if (cursor > 0 && news.get("time").getAsLong() > cursor) {
                    fresh++;
                }
            }
        } else {
            for (JsonObject news : items) {
                if (page.size() < PAGE && news.get(byTime ? "time" : "content_recommend_id").getAsLong() < cursor) {
                    page.add(news);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject news : page) {
            JsonObject item = view(news, uid);
            item.addProperty("plush_count", String.valueOf(fresh));
            data.add(item);
        }
        JsonObject reply = ApiServer.obj("is_self", 0);
        reply.add("data", data);
        return reply;
    }

    /** a comment on a news item (type 1) or a reply to a comment (type 3) */
    private Object comment(ApiServer.Request req) {
        if ("0".equals(req.uid())) {
            return ApiServer.ok(ApiServer.obj("status", "403"));
        }
        JsonObject author = server.user(req.uid());
        String id = String.valueOf(server.nextId("comments", "com_id"));
        String parent = req.get("fcommentid").isEmpty() ? "0" : req.get("fcommentid");
        JsonObject target = server.user(req.get("comment_target_id"));
        server.table("comments").add(ApiServer.obj(
                "com_id", id,
                "news_id", "0".equals(parent) ? req.get("news_id") : newsOfComment(parent),
                "fcommentid", parent,
                "uid", req.uid(),
                "comment", req.get("comment"),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()),
                "comment_target_id", req.get("comment_target_id"),
                "comment_target_name", target == null ? "" : target.get("uname").getAsString(),
                "comment_target_head_pic", target == null ? "" : target.get("head_pic").getAsString(),
                "name", author == null ? "" : author.get("uname").getAsString(),
                "head_pic", author == null ? "" : author.get("head_pic").getAsString()));
        server.notice(req.get("target_id"), req.get("url"), req);
        return ApiServer.ok(ApiServer.obj("status", "200", "pinglun_id", id));
    }

    private String newsOfComment(String comId) {
        List<JsonObject> found = server.where("comments", "com_id", comId);
        return found.isEmpty() ? "" : found.get(0).get("news_id").getAsString();
    }

    /** the comments of a news item (type 1, 3, 4) or the replies to a comment (type 2), 0-based pages */
    private Object comments(ApiServer.Request req) {
        String uid = req.uid();
        int counts = ApiServer.parse(req.get("counts"), 20);
        int page = ApiServer.parse(req.get("page"), 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            boolean match = "2".equals(req.get("type"))
                    ? c.get("fcommentid").getAsString().equals(req.get("id"))
                    : c.get("fcommentid").getAsString().equals("0") && c.get("news_id").getAsString().equals(req.get("id"));
            if (match) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("com_id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (int i = page * counts; i < Math.min(rows.size(), (page + 1) * counts); i++) {
            JsonObject c = rows.get(i).deepCopy();
            String id = c.get("com_id").getAsString();
            int likes = 0;
            for (JsonObject like : server.where("likes", "id", id)) {
                if (!like.get("type").getAsString().equals("1") && !like.get("type").getAsString().equals("2")) {
                    likes++;
                }
            }
            c.addProperty("praise_nums", String.valueOf(likes));
            c.addProperty("iszan", liked(uid, "3", id) || liked(uid, "4", id) ? "1" : "0");
            c.addProperty("comment_count", String.valueOf(count("comments", "fcommentid", id)));
            c.addProperty("head_pic", server.absolute(c.get("head_pic").getAsString()));
            list.add(c);
        }
        return ApiServer.ok(ApiServer.obj("list", list));
    }
}
