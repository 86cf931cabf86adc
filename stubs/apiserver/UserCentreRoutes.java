/*
 * Replacement backend (see ApiServer): the user centre - the caller's collections by type (over
 * NewsRoutes' collects table), the message centre (AccountRoutes' notices, with read marks), the
 * caller's circle events (published, joined), the caller's posts and news tips with delete, and the
 * WeChat pay order of a tip (the unified-order XML reply; nothing here ever marks one paid).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class UserCentreRoutes {
    /** 1/3 a comment on / like of news, 2/4 of a circle post, 6/5 of a service, 8 a follow */
    private static final Map<String, Integer> TYPES = Map.of("apply_xinwen_pinglun", 1, "apply_xinwen_zanneirong", 3,
            "apply_lexiang_pinglun", 2, "apply_lexiang_dianzan", 4, "apply_fuwu_pinglun", 6, "apply_fuwu_dianzan", 5,
            "apply_fuwu_zanneirong", 5, "apply_user_follow", 8);
    private final ApiServer server;

    UserCentreRoutes(final ApiServer server, final NewsRoutes news, final CircleRoutes circles, final ServiceRoutes services) {
        this.server = server;
        server.seed("usercentre.json");

        // type 1 news, 3 services, 4 circle events; the newest collected first, pages from 1
        server.route("ReleaseJson/showcollectNew", req -> {
            String type = req.get("type");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : server.where("collects", "uid", req.uid())) {
                if (type.equals(str(c, "type"))) {
                    mine.add(c);
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject c : ApiServer.page(mine, req, 15)) {
                String id = str(c, "id");
                JsonObject item = "1".equals(type) ? news.news(id) : "3".equals(type) ? services.service(id) : event(id);
                if (item != null) {
                    data.add("1".equals(type) ? news.view(item, req.uid()) : "3".equals(type)
                            ? services.serviceRow(item, req.uid()) : circles.eventRow(item));
                }
            }
            return ApiServer.ok(data);
        });

        // notice_type 1: system notices, 2: what others did (likes, comments, follows); the type
        // the message list opens a notice by comes from where the app said it was sent from
        server.route("notification/get_data", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : server.where("notices", "uid", req.uid())) {
                String kind = str(n, "notice_type").isEmpty() ? "2" : str(n, "notice_type");
                if (kind.equals(req.get("notice_type"))) {
                    rows.add(n);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject n) -> ApiServer.parse(str(n, "notice_time"), 0)).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject n : rows) {
                JsonObject from = server.user(str(n, "from_uid"));
                boolean system = "1".equals(req.get("notice_type"));
                data.add(ApiServer.obj("message_id", str(n, "message_id"), "notice_type", req.get("notice_type"),
                        "type", TYPES.getOrDefault(str(n, "sources_from"), 0),
                        "news_type", ApiServer.parse(str(n, "news_type"), 0),
                        "title", system || from == null ? "系统通知" : str(from, "uname"),
                        "notice_content", str(n, "notice_content"), "notice_time", ApiServer.parse(str(n, "notice_time"), 0),
                        "head_picture", system || from == null ? "" : server.absolute(str(from, "head_pic")),
                        "read_status", str(n, "read_status"), "url", str(n, "url"),
                        "content_type", n.has("content_type") ? str(n, "content_type") : ""));
            }
            return ApiServer.ok(ApiServer.obj("status", 200, "data", data));
        });

        // one of the caller's notices; reading it marks it read
        server.route("notification/msg", req -> {
            JsonObject n = notice(req.uid(), req.get("message_id"));
            if (n == null) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            n.addProperty("read_status", "1");
            return ApiServer.ok(ApiServer.obj("status", 200, "data", ApiServer.obj("notice_content", str(n, "notice_content"),
                    "notice_time", str(n, "notice_time"))));
        });

        server.route("notification/update_read_status", req -> {
            JsonObject n = notice(req.uid(), req.get("message_id"));
            if (n == null) {
                return ApiServer.ok(ApiServer.obj("status", 404));
            }
            n.addProperty("read_status", "1");
            return ApiServer.ok(ApiServer.obj("status", 200));
        });

        // activ_type 1: the circle events the caller published, 2: those the caller signed up for
        server.route("AppPostActivity/queryWsqActivity", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("circle_events")) {
                JsonObject ev = e.getAsJsonObject();
                boolean mine = "1".equals(req.get("activ_type")) ? str(ev, "activ_create_id").equals(req.uid())
                        : joined(req.uid(), str(ev, "activ_id"));
                if (mine) {
                    rows.add(ev);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject ev) -> ev.get("activ_start_time").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject ev : ApiServer.page(rows, req, 15)) {
                data.add(circles.eventRow(ev));
            }
            return ApiServer.ok(data);
        });

        // the caller's news tips (type 1 about a service, 2 a manuscript), newest first
        server.route("ReleaseJson/new_clues", req -> {
            List<JsonObject> rows = server.where("clues", "uid", req.uid());
            rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject row = c.deepCopy();
                JsonArray thumbs = new JsonArray();
                for (JsonElement t : c.getAsJsonArray("thumb")) {
                    thumbs.add(server.absolute(t.getAsString()));
                }
                row.add("thumb", thumbs);
                list.add(row);
            }
            return ApiServer.ok(ApiServer.obj("new_clues_List", list));
        });

        // deletes one of the caller's tips (type "fuwu" 1, "gaojian" 2)
        server.route("ReleaseJson/delete_msg", req -> {
            String type = "fuwu".equals(req.get("type")) ? "1" : "gaojian".equals(req.get("type")) ? "2" : "";
            for (JsonObject c : server.where("clues", "content_id", req.get("content_id"))) {
                if (str(c, "uid").equals(req.uid()) && str(c, "type").equals(type)) {
                    server.table("clues").remove(c);
                    return ApiServer.ok(ApiServer.obj("status", 200));
                }
            }
            return ApiServer.ok(ApiServer.obj("status", 404));
        });

        // WeChat's unified order for a tip (total_fee in fen): a prepay id for the WeChat app, which
        // alone can pay it; the order stays unpaid here. FAIL for no amount.
        server.route("AppWxPay/sendRequest", req -> {
            int fee = ApiServer.parse(req.get("total_fee"), 0);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            if (fee <= 0) {
                return xml("return_code", "SUCCESS", "return_msg", "OK", "result_code", "FAIL",
                        "err_code", "PARAM_ERROR", "err_code_des", "total_fee invalid", "nonce_str", nonce);
            }
            String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
            server.table("pay_orders").add(ApiServer.obj("prepay_id", prepay, "body", req.get("body"), "total_fee", fee,
                    "spbill_create_ip", req.get("spbill_create_ip"), "trade_state", "NOTPAY",
                    "time", System.currentTimeMillis() / 1000));
            return xml("return_code", "SUCCESS", "return_msg", "OK", "result_code", "SUCCESS", "mch_id", "1900000109",
                    "nonce_str", nonce, "sign", Integer.toHexString((prepay + nonce).hashCode()).toUpperCase(),
                    "prepay_id", prepay, "trade_type", "APP");
        });
    }

    private JsonObject event(String id) {
        List<JsonObject> found = server.where("circle_events", "activ_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean joined(String uid, String eventId) {
        for (JsonObject r : server.where("event_enrolls", "act_enro_actid", eventId)) {
            if (str(r, "act_enro_uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject notice(String uid, String messageId) {
        for (JsonObject n : server.where("notices", "message_id", messageId)) {
            if (str(n, "uid").equals(uid)) {
                return n;
            }
        }
        return null;
    }

    private static String xml(String... fields) {
        StringBuilder out = new StringBuilder("<xml>");
        for (int i = 0; i < fields.length; i += 2) {
            out.append('<').append(fields[i]).append("><![CDATA[").append(fields[i + 1]).append("]]></").append(fields[i]).append('>');
        }
        return out.append("</xml>").toString();
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
