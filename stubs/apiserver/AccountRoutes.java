/*
 * Replacement backend (see ApiServer): accounts - SMS codes, register, log in (phone and password
 * or a third-party platform), password reset, the own profile and its update, feedback,
 * memory and served back under /files/), feedback, and the system notices the app writes and
 * counts. The users are UserRoutes' users table; SMS codes are handed back to the app, which checks
 * them itself, and checked again here.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountRoutes {
    /** the head picture a new account starts with */
    private static final String DEFAULT_HEAD = "/files/head2.png";
    private final ApiServer server;
    private final Random random = new Random();

    AccountRoutes(final ApiServer server) {
        this.server = server;
        server.seed("account.json");

        // status 1 sent; 404 the number is registered (a guest asking: registering), 406 no such
        // phone (type 1: a password reset); a logged-in caller (event sign-up, authentication)
        // gets a code for any number
        server.route("ReleaseJson/vercode", req -> {
            String phone = req.get("phone");
            boolean known = byPhone(phone) != null;
            if (!phone.matches("1\\d{10}")) {
                return ApiServer.ok(ApiServer.obj("status", 300, "vercode", ""));
            }
            if ("1".equals(req.get("type")) && !known) {
                return ApiServer.ok(ApiServer.obj("status", 406, "vercode", ""));
            }
            if (!"1".equals(req.get("type")) && known && "0".equals(req.uid())) {
                return ApiServer.ok(ApiServer.obj("status", 404, "vercode", ""));
            }
            String code = String.format("%06d", random.nextInt(1000000));
            server.table("vercodes").add(ApiServer.obj("phone", phone, "vercode", code,
                    "type", req.get("type"), "time", System.currentTimeMillis() / 1000));
            // the text message itself: this server's console stands for the SMS gateway
            System.out.println("SMS to " + phone + ": 您的验证码是" + code);
            return ApiServer.ok(ApiServer.obj("status", 1, "vercode", code));
        });

        server.route("ReleaseJson/insert", req -> {
            String phone = req.get("phone");
            if (byPhone(phone) != null) {
                return ApiServer.ok(ApiServer.obj("result", 404));
            }
            if (!codeMatches(phone, req.get("ver_code"))) {
                return ApiServer.ok(ApiServer.obj("result", 405));
            }
            if (req.get("password").isEmpty()) {
                return ApiServer.ok(ApiServer.obj("result", 300));
            }
            String uid = String.valueOf(server.nextId("users", "uid"));
            server.table("users").add(ApiServer.obj("uid", uid, "uname", "网友" + phone.substring(phone.length() - 4),
                    "head_pic", DEFAULT_HEAD, "phone", phone, "password", req.get("password"), "descrip", ""));
            return ApiServer.ok(ApiServer.obj("result", 200, "uid", uid));
        });

        // type 0: phone and password; 1 WeChat, 2 QQ, 3 Weibo: the platform's user id, the account
        // made on its first log-in
        server.route("ReleaseJson/login", req -> {
            JsonObject user;
            String type = req.get("type");
            if ("0".equals(type) || type.isEmpty()) {
                if (req.get("phone").isEmpty()) {
                    return ApiServer.ok(ApiServer.obj("result", 300));
                }
                user = byPhone(req.get("phone"));
                if (user == null) {
                    return ApiServer.ok(ApiServer.obj("result", 406));
                }
                if (!user.get("password").getAsString().equals(req.get("password"))) {
                    return ApiServer.ok(ApiServer.obj("result", 409));
                }
            } else {
                if (req.get("id").isEmpty()) {
                    return ApiServer.ok(ApiServer.obj("result", 300));
                }
                String openid = type + ":" + req.get("id");
                List<JsonObject> found = server.where("users", "openid", openid);
                if (found.isEmpty()) {
                    user = ApiServer.obj("uid", String.valueOf(server.nextId("users", "uid")), "uname", req.get("name"),
                            "head_pic", req.get("head_picture").isEmpty() ? DEFAULT_HEAD : local(req.get("head_picture")),
                            "openid", openid, "descrip", "");
                    server.table("users").add(user);
                } else {
                    user = found.get(0);
                }
            }
            return ApiServer.ok(ApiServer.obj("result", 200, "uid", user.get("uid").getAsInt(),
                    "uname", user.get("uname").getAsString(),
                    "uicon", server.absolute(user.get("head_pic").getAsString())));
        });

        server.route("ReleaseJson/retake_password", req -> {
            JsonObject user = byPhone(req.get("phone"));
            if (user == null) {
                return ApiServer.ok(ApiServer.obj("result", 406));
            }
            if (!codeMatches(req.get("phone"), req.get("ver_code"))) {
                return ApiServer.ok(ApiServer.obj("result", 405));
            }
            if (req.get("password").isEmpty()) {
                return ApiServer.ok(ApiServer.obj("result", 412));
            }
            user.addProperty("password", req.get("password"));
            return ApiServer.ok(ApiServer.obj("result", 200));
        });

        // the caller's own profile; user_count: whom the user follows, follow_count: the fans
        server.route("ReleaseJson/edit_details", req -> {
            JsonObject user = server.user(req.uid());
            if (user == null) {
                return ApiServer.ok(ApiServer.obj("result", 406));
            }
            return ApiServer.ok(ApiServer.obj("name", user.get("uname").getAsString(),
                    "head_picture", server.absolute(user.get("head_pic").getAsString()),
                    "user_count", String.valueOf(server.where("follows", "uid", req.uid()).size()),
                    "follow_count", String.valueOf(server.where("follows", "follow_userid", req.uid()).size()),
                    "descrip", user.get("descrip").getAsString()));
        });

        server.route("ReleaseJson/update_details", req -> {
            JsonObject user = server.user(req.uid());
            if (user == null || req.get("name").isEmpty()) {
                return ApiServer.ok(ApiServer.obj("result", 412));
            }
            user.addProperty("uname", req.get("name"));
            user.addProperty("descrip", req.get("descrip"));
            if (!req.get("head_picture").isEmpty()) {
                user.addProperty("head_pic", local(req.get("head_picture")));
            }
            return ApiServer.ok(ApiServer.obj("result", 200, "uid", user.get("uid").getAsString(),
                    "uname", user.get("uname").getAsString(),
                    "head_pic", server.absolute(user.get("head_pic").getAsString())));
        });

        server.route("ReleaseJson/feedback", req -> {
            if (req.get("content").trim().isEmpty()) {
                return ApiServer.ok(ApiServer.obj("result", 300));
            }
            server.table("feedback").add(ApiServer.obj("uid", req.get("uid"), "content", req.get("content"),
                    "information", req.get("information"), "time", System.currentTimeMillis() / 1000));
            return ApiServer.ok(ApiServer.obj("result", 200));
        });

        // a system notice the app writes for a user (e.g. "修改密码" after a password reset)
        server.route("notification/send", req -> {
            String to = req.get("target_id");
            if (server.user(to) == null) {
                return ApiServer.obj("status", 404);
            }
            server.table("notices").add(ApiServer.obj("message_id", String.valueOf(server.nextId("notices", "message_id")),
                    "uid", to, "from_uid", req.get("user_id"), "notice_content", req.get("notice_content"),
                    "notice_type", req.get("notice_type"), "sources_from", req.get("sources_from"), "url", req.get("url"),
                    "notice_time", System.currentTimeMillis() / 1000, "read_status", "0"));
            return ApiServer.obj("status", 200);
        });

        // the user agreement that the log-in screen links to (a static page)
        server.routePath("/html/portal-products/normal/app/useragreement.html", req ->
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
                        + "<h3>用户协议</h3><p>欢迎使用本客户端。注册即表示您同意遵守本协议及相关法律法规，"
                        + "不发布违法、虚假或侵权信息；您的手机号仅用于登录和找回密码。</p></body></html>");

        // the red dot: the caller's unread notices
        server.route("notification/hongdian", req -> {
            int unread = 0;
            for (JsonObject notice : server.where("notices", "uid", req.uid())) {
                if ("0".equals(notice.get("read_status").getAsString())) {
                    unread++;
                }
            }
            return ApiServer.ok(ApiServer.obj("status", 200, "hongdian_num", unread));
        });
    }

    private JsonObject byPhone(String phone) {
        List<JsonObject> found = phone.isEmpty() ? List.of() : server.where("users", "phone", phone);
        return found.isEmpty() ? null : found.get(0);
    }

    /** the code is the last one sent to that phone */
    private boolean codeMatches(String phone, String code) {
        List<JsonObject> sent = server.where("vercodes", "phone", phone);
        return !sent.isEmpty() && sent.get(sent.size() - 1).get("vercode").getAsString().equals(code);
    }

    /** an address on this server kept relative, as the seeds keep theirs */
    private String local(String address) {
        return address.startsWith(server.base()) ? address.substring(server.base().length()) : address;
    }
}
