/*
 * Part of the stand-in for the app's server (see Server): the actions. Each answer is one flat JSON object,
 * {"status":0,"action":...,<key>:<data>...} on success and {"status":n,"error":"...","message":"..."} on failure (status -1: not
 * signed in), the envelope both the program (net.MyBaseResponse, beans parsed by Gson) and the older generation
 * (HttpResult status/error/action, models parsed by fastjson) read. Every answer is computed from the state.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import static server.Store.eq;
import static server.Store.map;
import static server.Store.num;

final class Actions {
    private static final long DAY = 86400000L;
    final Store db;
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, Object> sessions = new HashMap<>();
    private final Map<String, Function<R, Object>> acts = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    /** A failed request: answered as {"status":status,"error":message}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its parameters and the signed-in user (or null). */
    final class R {
        final String action;
        final Map<String, String> p;
        final Map<String, Object> me;

        R(String action, Map<String, String> p, Map<String, Object> me) {
            this.action = action;
            this.p = p;
            this.me = me;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        long n(String k) {
            return num(s(k));
        }

        Map<String, Object> user() {
            if (me == null) throw new Fail(-1, "请先登录");
            return me;
        }

        Object uid() {
            return user().get("id");
        }

        <T> List<T> page(List<T> l) {
            long page = Math.max(1, n("page"));
            long count = has("count") ? Math.max(1, n("count")) : 10;
            int from = (int) Math.min(l.size(), (page - 1) * count);
            return new ArrayList<>(l.subList(from, (int) Math.min(l.size(), from + count)));
        }
    }

    Actions(Store db) {
        this.db = db;
        system();
        account();
        social();
        paintings();
        courses();
        books();
        points();
        teacher();
        live();
        older();
        school();
        streams();
    }

    String answer(String action, Map<String, String> p, String session) {
        Map<String, Object> out;
        try {
            Object uid = session == null ? null : sessions.get(session);
            Map<String, Object> me = uid == null ? null : db.get("users", uid);
            Function<R, Object> a = acts.get(action);
            if (a == null) throw new Fail(1, "未知的接口：" + action);
            out = cast(a.apply(new R(action, p, me)));
        } catch (Fail f) {
            out = map("status", f.status, "error", f.getMessage(), "message", f.getMessage());
        }
        out.putIfAbsent("status", 0);
        out.put("action", action);
        return gson.toJson(out);
    }

    // ---------------------------------------------------------------- helpers

    private void on(String names, Function<R, Object> a) {
        for (String n : names.split(",")) acts.put(n.trim(), a);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map(kv);
        m.put("status", 0);
        return m;
    }

    private static Map<String, Object> copy(Map<String, Object> m) {
        return m == null ? null : new LinkedHashMap<>(m);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(t);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> need(String table, Object id) {
        Map<String, Object> r = db.get(table, id);
        if (r == null) throw new Fail(1, "内容不存在");
        return r;
    }

    private List<Map<String, Object>> views(List<Map<String, Object>> rows, Function<Map<String, Object>, Map<String, Object>> v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(v.apply(r));
        return out;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        l.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("createTime"))).reversed());
        return l;
    }

    private static boolean like(Object text, String q) {
        return q.isEmpty() || text != null && text.toString().contains(q);
    }

    private Map<String, Object> config(String name) {
        Map<String, Object> c = db.one("config", "name", name);
        return c == null ? map() : c;
    }

    /** Toggles or sets a like of kind on target by user; returns the new state (1 liked, 0 not). */
    private int setLike(String kind, Object target, Object uid, Boolean on) {
        Map<String, Object> l = db.one("likes", "kind", kind, "targetId", target, "userId", uid);
        boolean want = on == null ? l == null : on;
        if (want && l == null) db.add("likes", map("kind", kind, "targetId", target, "userId", uid, "createTime", now()));
        if (!want && l != null) db.rows("likes").remove(l);
        return want ? 1 : 0;
    }

    private int likes(String kind, Object target) {
        return db.where("likes", "kind", kind, "targetId", target).size();
    }

    private int liked(R r, String kind, Object target) {
        return r.me != null && db.one("likes", "kind", kind, "targetId", target, "userId", r.me.get("id")) != null ? 1 : 0;
    }

    /** A message to uid about work p (a painting, or null) and comment comId (or null), read as model.PushMessage (toProCom 1: a like of the work, 0: of comment comId). */
    private Map<String, Object> notify(Object uid, int type, R r, String content, String title, Map<String, Object> p, Object comId) {
        if (uid == null || r.me != null && eq(uid, r.me.get("id"))) return null;
        Map<String, Object> from = r.me == null ? map() : r.me;
        return db.add("messages", map("userId", uid, "type", type, "content", content, "proTitle", title, "read", 0,
                "nickName", from.get("nickName"), "avatarSmall", from.get("avatarBig"), "fromUserId", from.get("id"),
                "proId", p == null ? 0 : p.get("id"), "proType", p == null ? 0 : p.get("type"), "comId", comId == null ? 0 : comId,
                "toProCom", type == 2 && comId == null ? 1 : 0, "createTime", now()));
    }

    // ---------------------------------------------------------------- views (rows joined as the beans read them)

    Map<String, Object> user(Map<String, Object> u) {
        if (u == null) return null;
        Map<String, Object> v = copy(u);
        v.remove("password");
        v.remove("openid");
        v.remove("unionid");
        v.putIfAbsent("avatarMid", u.get("avatarBig"));
        v.putIfAbsent("avatarSmall", u.get("avatarBig"));
        v.put("fanCnt", db.where("follows", "targetId", u.get("id")).size());
        v.put("friendCnt", db.where("follows", "userId", u.get("id")).size());
        v.put("galleryCnt", db.where("books", "userId", u.get("id"), "kind", "book").size());
        v.put("isTeacher", u.get("teacherId") != null);
        return v;
    }

    Map<String, Object> painting(R r, Map<String, Object> p) {
        Map<String, Object> v = copy(p);
        Map<String, Object> u = db.get("users", p.get("userId"));
        Map<String, Object> b = db.get("babies", p.get("babyId"));
        Map<String, Object> level = db.get("levels", p.get("levelId"));
        if (u != null) {
            v.put("nickName", u.get("nickName"));
            v.put("avatar", u.get("avatarBig"));
            v.put("svatarSmall", u.get("avatarBig"));
        }
        if (b != null) {
            v.put("babyName", b.get("babyNickname"));
            v.put("babyNickName", b.get("babyNickname"));
            v.put("babyAvatar", b.get("avatar"));
            v.put("babyAvater", b.get("avatar"));
        }
        if (p.get("studentId") != null) v.put("student", db.get("students", p.get("studentId")));
        v.put("productionsLevelName", level == null ? null : level.get("name"));
        v.put("goodCnt", likes("painting", p.get("id")));
        v.put("likeNum", v.get("goodCnt"));
        v.put("isgood", liked(r, "painting", p.get("id")));
        v.put("isLike", v.get("isgood"));
        v.put("commentCnt", db.where("comments", "productionsId", p.get("id")).size());
        v.put("productionCommentList", review(p));
        v.put("user_id", p.get("userId"));
        return v;
    }

    /** The teacher's review of work p (teacherId: the teacher's user id), also under the older generation's names (tname, tavatar, voice, voiceLength); a teacher's work (type 1) always has it, its text "" when she wrote none. */
    private List<Object> review(Map<String, Object> p) {
        if (p.get("evaluate") == null && num(p.get("type")) != 1) return new ArrayList<>();
        Map<String, Object> t = p.get("teacherId") == null ? null : db.one("users", "teacherId", p.get("teacherId"));
        String length = String.valueOf(num(p.get("evaluateVoiceLength")));
        return Collections.singletonList(map("commentText", p.get("evaluate") == null ? "" : p.get("evaluate"), "commentVoice", p.get("evaluateVoice"), "commentVoiceLength", length,
                "voice", p.get("evaluateVoice"), "voiceLength", length, "tname", t == null ? null : t.get("nickName"),
                "tavatar", t == null ? null : t.get("avatarBig"), "teacherId", t == null ? null : t.get("id"), "userId", t == null ? null : t.get("id")));
    }

    Map<String, Object> comment(R r, Map<String, Object> c) {
        Map<String, Object> v = copy(c);
        Map<String, Object> u = db.get("users", c.get("userId"));
        if (u != null) {
            v.put("nikeName", u.get("nickName"));
            v.put("nickName", u.get("nickName"));
            v.put("avatarSmall", u.get("avatarBig"));
            v.put("isTeacher", u.get("teacherId") != null);
        }
        v.put("goodCnt", likes("comment", c.get("id")));
        v.put("isGood", liked(r, "comment", c.get("id")));
        v.put("chirldCount", db.where("comments", "parentId", c.get("id")).size());
        return v;
    }

    /** A comment on a work, its times as the text the comment lists show. */
    Map<String, Object> workComment(R r, Map<String, Object> c) {
        Map<String, Object> v = comment(r, c);
        v.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(num(c.get("createTime"))));
        v.put("updateTime", v.get("createTime"));
        return v;
    }

    private boolean bought(R r, String kind, Object id) {
        return r.me != null && db.one("buys", "userId", r.me.get("id"), "kind", kind, "targetId", id) != null;
    }

    private boolean joined(R r, Object id, Object type) {
        return r.me != null && db.one("learns", "userId", r.me.get("id"), "targetId", id, "type", type) != null;
    }

    Map<String, Object> course(R r, Map<String, Object> c) {
        Map<String, Object> v = copy(c);
        boolean buy = bought(r, "clazz", c.get("id"));
        v.put("isbuy", buy ? 1 : 0);
        v.put("isbooking", buy || joined(r, c.get("id"), 1) ? 1 : 0);
        v.put("Join", buy || joined(r, c.get("id"), 1) ? "yes" : "no");
        v.put("bookingCnt", num(c.get("bookingCnt")) + db.where("learns", "targetId", c.get("id"), "type", 1).size());
        List<Map<String, Object>> secs = newest(db.where("sections", "typeId", c.get("id")));
        v.put("updateCount", secs.size());
        v.put("CurriculumName", secs.isEmpty() ? "" : secs.get(0).get("title"));
        v.put("updateTitle", v.get("CurriculumName"));
        v.put("lastUpdateTime", secs.isEmpty() ? c.get("createTime") : secs.get(0).get("createTime"));
        return v;
    }

    Map<String, Object> section(Map<String, Object> s) {
        Map<String, Object> v = copy(s);
        v.put("id", String.valueOf(s.get("id")));
        return v;
    }

    /** A course or a live album the user has joined, as MyLearnBean (distinguish 0 course, 1 live album). */
    Map<String, Object> learn(R r, Map<String, Object> c, boolean room) {
        Map<String, Object> v = room ? room(r, c) : course(r, c);
        List<Map<String, Object>> parts = room ? db.where("lessons", "roomId", c.get("id")) : db.where("sections", "typeId", c.get("id"));
        int seen = 0;
        long next = 0;
        for (Map<String, Object> s : parts) {
            if (!room && r.me != null && !db.where("watches", "userId", r.me.get("id"), "singleId", s.get("id")).isEmpty()) seen++;
            if (room && num(s.get("preTime")) > now() && (next == 0 || num(s.get("preTime")) < next)) next = num(s.get("preTime"));
            if (room && num(s.get("status")) == 0) seen++;
        }
        v.put("distinguish", room ? 1 : 0);
        v.put("percentage", parts.isEmpty() ? 0 : seen * 100 / parts.size());
        v.put("clazzName", !room ? v.get("CurriculumName") : parts.isEmpty() ? "" : parts.get(parts.size() - 1).get("title"));
        // the older booked and bought lists show ctitle after 更新至: the newest lesson
        v.put("ctitle", v.get("clazzName"));
        v.put("preTime", String.valueOf(next));
        v.put("image", c.get(room ? "image" : "imageBig"));
        v.put("status", room ? c.get("status") : 0);
        return v;
    }

    Map<String, Object> book(R r, Map<String, Object> b) {
        Map<String, Object> v = copy(b);
        Map<String, Object> u = db.get("users", b.get("userId"));
        v.put("user", user(u));
        // the book and story cards and the browsing history name the author as tname
        v.put("tname", u == null ? null : u.get("nickName"));
        v.put("pictureCnt", db.where("pages", "galleryId", b.get("id")).size());
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Map<String, Object> pg : db.where("pages", "galleryId", b.get("id"))) pictures.add(map("picture", pg));
        v.put("pictures", pictures);
        v.put("goodCnt", likes("gallery", b.get("id")));
        v.put("liked", liked(r, "gallery", b.get("id")));
        v.put("collection", liked(r, "collect", b.get("id")));
        v.put("likeCnt", likes("collect", b.get("id")));
        v.put("commentCnt", db.where("comments", "galleryId", b.get("id")).size());
        v.put("attention", r.me != null && db.one("follows", "userId", r.me.get("id"), "targetId", b.get("userId")) != null ? 1 : 0);
        return v;
    }

    Map<String, Object> room(R r, Map<String, Object> c) {
        Map<String, Object> v = copy(c);
        v.put("buy", num(c.get("money")) == 0 || bought(r, "room", c.get("id")) ? 1 : 0);
        // "number" is the class size (0: no limit); the screens read "full" as 1 when every place is taken
        v.put("full", num(c.get("number")) > 0 && db.where("buys", "kind", "room", "targetId", c.get("id")).size() >= num(c.get("number")) ? 1 : 0);
        v.put("classWhens", db.where("lessons", "roomId", c.get("id")).size());
        v.put("sowingNumber", db.where("lessons", "roomId", c.get("id"), "status", 0).size());
        v.put("user", user(db.get("users", c.get("userId"))));
        return v;
    }

    private Map<String, Object> medal(R r, Map<String, Object> m) {
        Map<String, Object> v = copy(m);
        v.put("gain", r.me != null && num(r.me.get("integralTotal")) >= num(m.get("needIntegral")) ? 1 : 0);
        return v;
    }

    // ---------------------------------------------------------------- system

    private void system() {
        on("version_lastest", r -> ok("version", config("version"), "data", config("version")));
        on("advertise_query", r -> {
            List<Map<String, Object>> ads = db.where("ads", "useType", r.has("use_Type") ? r.s("use_Type") : null);
            return ok("advertiseList", ads, "data", ads, "rollList", ads);
        });
        on("system_queryparams", r -> ok("data", config("system")));
        on("user_Message", r -> ok("message", config("system").get("slogan")));
        on("productions_aicomment", r -> {
            if (!r.has("image")) throw new Fail(1, "请先上传图片");
            @SuppressWarnings("unchecked") List<Object> lines = (List<Object>) config("ai").get("lines");
            return ok("evaluate", lines.get(Math.abs(r.s("image").hashCode()) % lines.size()));
        });
        on("feedback_add", r -> {
            if (!r.has("content")) throw new Fail(1, "请填写反馈内容");
            db.add("feedback", map("userId", r.me == null ? null : r.me.get("id"), "content", r.s("content"),
                    "mobile", r.s("mobile"), "image", r.s("image"), "createTime", now()));
            return ok();
        });
        on("feedback_problemindex", r -> ok("commonProblem", r.page(db.rows("faq"))));
        on("information_InformationList", r -> {
            List<Map<String, Object>> l = r.page(newest(db.where("articles")));
            return ok("informationlist", l);
        });
        on("productions_sharestatistics", r -> {
            db.add("shares", map("userId", r.me == null ? null : r.me.get("id"), "type", r.s("productions_type"),
                    "targetId", r.s("productions_id"), "way", r.s("share_way"), "createTime", now()));
            return ok();
        });
        // the membership plans the older membership page lists and orders (by role_id)
        on("role_list", r -> ok("roleList", db.rows("roles")));
        on("pay_add", r -> {
            // a picture reward (type 2) is received by receivedId, a live reward (type 4) by the live's owner
            Map<String, Object> o = db.add("orders", map("orderid", "BB" + now() + (db.rows("orders").size() + 1),
                    "userId", r.uid(), "type", r.s("type"), "money", r.s("money"), "way", r.s("way"),
                    "serviceId", r.has("id") ? r.s("id") : r.has("key") ? r.s("key") : r.has("role_id") ? r.s("role_id") : r.s("galleryId"),
                    "receivedId", "4".equals(r.s("type")) ? liveByKey(r).get("userId") : r.s("receivedId"), "status", 0, "payStatus", "unpaid", "createTime", now()));
            Map<String, Object> d = copy(o);
            d.put("orderId", o.get("orderid"));
            d.put("orderInfo", "orderid=" + o.get("orderid") + "&money=" + o.get("money") + "&way=" + o.get("way"));
            return ok("data", d);
        });
        // the older lesson page and cart: an order of lessons (sections, lesson_ids) and the data its payer needs; orders stay unpaid
        on("order_Add", r -> {
            double money = 0;
            for (String id : r.s("lesson_ids").split(",")) money += Double.parseDouble(String.valueOf(need("sections", id.trim()).get("price")));
            Map<String, Object> o = db.add("orders", map("orderid", "BB" + now() + (db.rows("orders").size() + 1), "userId", r.uid(),
                    "money", String.valueOf(money), "serviceId", r.s("lesson_ids"), "status", 0, "payStatus", "unpaid", "createTime", now()));
            // the page reads the order's id as a JSON value: its number
            return ok("orderId", String.valueOf(o.get("id")));
        });
        on("order_Pay", r -> {
            Map<String, Object> o = db.one("orders", "id", r.s("order_id"), "userId", r.uid());
            if (o == null) throw new Fail(1, "订单不存在");
            o.put("way", r.s("pay_method"));
            String info = "orderid=" + o.get("orderid") + "&money=" + o.get("money") + "&way=" + o.get("way");
            return ok("payResult", map("status", "paid".equals(o.get("payStatus")) ? 0 : 1,
                    "sign", java.util.Base64.getEncoder().encodeToString(info.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        });
        // the rewards paid to the user (the older profit page): the list and, as message, their sum
        on("pay_findOrdersByUserId", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> o : newest(db.where("orders", "receivedId", r.uid(), "payStatus", "paid"))) {
                Map<String, Object> v = copy(o);
                Map<String, Object> u = db.get("users", o.get("userId"));
                Map<String, Object> b = db.get("books", o.get("serviceId"));
                v.put("nick_name", u == null ? "" : u.get("nickName"));
                v.put("avatar_small", u == null ? "" : u.get("avatarBig"));
                v.put("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(num(o.get("createTime"))));
                v.put("title", b == null ? "" : b.get("title"));
                sum += Double.parseDouble(String.valueOf(o.get("money")));
                l.add(v);
            }
            return ok("data", r.page(l), "message", String.format("%.2f", sum));
        });
    }

    // ---------------------------------------------------------------- sign-in and account

    private Map<String, Object> session(Map<String, Object> u) {
        String token = md5(u.get("id") + ":" + now() + ":" + random.nextLong());
        sessions.put(token, u.get("id"));
        Map<String, Object> s = map("session", token, "userId", u.get("id"), "sessionId", token);
        return ok("session", s, "user", user(u), "test", user(u), "addIntegral", 0);
    }

    private Map<String, Object> byMobile(String mobile) {
        return mobile.isEmpty() ? null : db.one("users", "mobile", mobile);
    }

    /** Checks and uses up the code sent to the phone: 0 right, 1 none sent, 2 wrong. */
    private int checkCode(String mobile, String code) {
        String sent = codes.get(mobile);
        if (sent == null) return 1;
        if (!sent.equals(code)) return 2;
        codes.remove(mobile);
        return 0;
    }

    private void account() {
        on("verificode_Query", r -> {
            String m = r.s("mobile");
            if (!m.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
            codes.put(m, String.format("%06d", random.nextInt(1000000)));
            return ok();
        });
        on("user_Login", r -> {
            Map<String, Object> u = byMobile(r.s("mobile"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            if (!r.s("password").equalsIgnoreCase(String.valueOf(u.get("password")))) throw new Fail(1, "密码错误");
            return session(u);
        });
        on("user_dynamiclogin", r -> {
            Map<String, Object> u = byMobile(r.s("mobile"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            int c = checkCode(r.s("mobile"), r.s("verifi_code"));
            if (c != 0) throw new Fail(1, c == 1 ? "请先获取验证码" : "验证码错误");
            return session(u);
        });
        on("user_Register", r -> {
            String m = r.s("mobile");
            if (byMobile(m) != null) throw new Fail(1, "该手机号已注册");
            int c = checkCode(m, r.s("verifi_code"));
            if (c != 0) throw new Fail(1, c == 1 ? "请先获取验证码" : "验证码错误");
            Map<String, Object> u = newUser(m, r.s("password"));
            long add = integral(u, 1);
            Map<String, Object> s = session(u);
            s.put("addIntegral", add);
            return s;
        });
        on("user_Register1", r -> {
            Map<String, Object> u = r.has("openid") ? db.one("users", "openid", r.s("openid")) : null;
            if (u == null && r.has("unionid")) u = db.one("users", "unionid", r.s("unionid"));
            if (u == null) u = byMobile(r.s("mobile"));
            if (u == null) {
                // a sign-in through WeChat or Weibo sends the platform's nickname as "mobile"
                boolean phone = r.s("mobile").matches("1\\d{10}");
                u = newUser(phone ? r.s("mobile") : "", r.s("password"));
                if (!phone && r.has("mobile")) u.put("nickName", r.s("mobile"));
                u.put("openid", r.s("openid"));
                u.put("unionid", r.s("unionid"));
            }
            return session(u);
        });
        on("user_userlogintoken", r -> {
            Map<String, Object> t = db.one("loginTokens", "token", r.s("logintoken"));
            if (t == null) throw new Fail(1, "登录令牌无效");
            return ok("mobile", t.get("mobile"));
        });
        on("user_oneclicklogin", r -> {
            Map<String, Object> u = byMobile(r.s("mobile"));
            return session(u == null ? newUser(r.s("mobile"), "") : u);
        });
        on("user_Reset", r -> {
            Map<String, Object> u = byMobile(r.s("mobile"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            int c = checkCode(r.s("mobile"), r.s("verifi_code"));
            if (c != 0) throw new Fail(1, c == 1 ? "请先获取验证码" : "验证码错误");
            u.put("password", r.s("password"));
            return ok();
        });
        on("user_deactivate", r -> {
            Object id = r.uid();
            db.rows("users").remove(r.me);
            sessions.values().removeIf(v -> eq(v, id));
            return ok("message", "账号已注销");
        });
        on("user_Query, user_Search", r -> {
            if (r.has("mobiles")) {
                // the address book's numbers that belong to accounts; the older generation reads the account name (its mobile) as name
                List<Map<String, Object>> found = new ArrayList<>();
                for (String m : r.s("mobiles").split(",")) {
                    Map<String, Object> o = byMobile(m.trim());
                    if (o == null) continue;
                    Map<String, Object> v = user(o);
                    v.put("name", o.get("mobile"));
                    found.add(v);
                }
                return ok("users", found);
            }
            Map<String, Object> u = r.has("user_id") ? need("users", r.s("user_id")) : r.user();
            int coupons = db.where("coupons", "userId", u.get("id"), "status", 0).size();
            return ok("user", user(u), "coupon", coupons, "data", user(u));
        });
        on("user_Edit, user_introduction, user_update", r -> {
            Map<String, Object> u = r.user();
            String[][] f = {{"nick_name", "nickName"}, {"introduction", "introduction"}, {"qq", "qq"}, {"weixin", "weixin"},
                    {"birthday", "birthday"}, {"email", "email"}};
            Map<String, Object> changed = new LinkedHashMap<>();
            for (String[] k : f) if (r.p.containsKey(k[0])) changed.put(k[1], r.s(k[0]));
            if (r.has("city_id")) changed.put("cityId", r.n("city_id"));
            if (r.has("privince_id")) changed.put("privinceId", r.n("privince_id"));
            if (r.p.containsKey("gender")) changed.put("gender", "1".equals(r.s("gender")) || "true".equals(r.s("gender")));
            if (r.has("avatar")) {
                String a = r.s("avatar").startsWith("http") ? r.s("avatar") : Server.baseUrl() + "/files/" + r.s("avatar");
                changed.put("avatarBig", a);
                changed.put("avatarMid", a);
                changed.put("avatarSmall", a);
            }
            u.putAll(changed);
            // "data" holds the fields changed (the profile editor reads the user afresh when it has no avatar)
            return ok("data", changed, "test", user(u), "user", user(u));
        });
        on("user_finish", r -> ok("flag", r.user().get("nickName") == null ? "0" : "1"));
        on("user_having", r -> {
            Object m = r.user().get("mobile");
            boolean has = m != null && !m.toString().isEmpty();
            return ok("flag", has ? 1 : 0, "mobile", has ? m : "");
        });
        on("user_canbind", r -> ok("flag", byMobile(r.s("mobile")) == null ? 0 : 1));
        on("user_bindmobile, user_editmobile", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> other = byMobile(r.s("mobile"));
            // a number another account holds: binding answers 4 (the older binding screen's "registered"), a change 3
            if (other != null && other != u) return ok("flag", r.action.equals("user_bindmobile") ? 4 : 3);
            int c = checkCode(r.s("mobile"), r.s("code"));
            if (c == 0) {
                u.put("mobile", r.s("mobile"));
                // both generations send the password as typed; logins send its MD5
                if (r.has("password")) u.put("password", md5(r.s("password")));
            }
            return ok("flag", c);
        });
        on("user_usersetting", r -> {
            r.user().put("isRecommend", r.s("is_recommend"));
            return ok();
        });
        on("user_getusersetting", r -> ok("userSettingInfo", map("isRecommend", r.user().get("isRecommend"))));
        on("user_isteacher", r -> {
            Object t = r.me == null ? null : r.me.get("teacherId");
            return ok("isTeacher", t == null ? 0 : 1, "teacherId", t == null ? "" : String.valueOf(t));
        });
        on("baby_queryall", r -> ok("babyList", db.where("babies", "userId", r.uid())));
        on("baby_addorupdate", r -> {
            Object uid = r.uid();
            Map<String, Object> b = "upd".equals(r.s("aoru")) ? need("babies", r.s("id")) : db.add("babies", map("userId", uid, "createTime", now()));
            if (!eq(b.get("userId"), uid)) throw new Fail(1, "不能修改别人的宝宝");
            if (r.has("nick_name")) b.put("babyNickname", r.s("nick_name"));
            if (r.has("avatar")) b.put("avatar", r.s("avatar"));
            if (r.has("sex")) b.put("sex", r.n("sex"));
            if (r.has("number")) b.put("number", r.s("number"));
            if (r.has("offline")) b.put("offline", r.n("offline"));
            if (r.has("birthday")) {
                try {
                    b.put("birthday", r.s("birthday").matches("\\d+") ? r.n("birthday")
                            : new SimpleDateFormat("yyyy-MM-dd").parse(r.s("birthday")).getTime());
                } catch (java.text.ParseException e) {
                    throw new Fail(1, "生日格式不对");
                }
            }
            if ("1".equals(r.s("current")) || db.where("babies", "userId", uid).size() == 1) {
                for (Map<String, Object> o : db.where("babies", "userId", uid)) o.put("current", o == b ? 1 : 2);
            } else {
                b.putIfAbsent("current", 2);
            }
            return ok("id", b.get("id"));
        });
        on("user_meinfo", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> b = db.one("babies", "userId", u.get("id"), "current", 1);
            return ok("userAndBaby", map("email", u.get("email"), "babyNickName", b == null ? "" : b.get("babyNickname"),
                    "babyBirthday", b == null ? 0 : b.get("birthday"), "babyTeacherName", u.get("babyTeacherName"),
                    "babySchoolName", u.get("babySchoolName")));
        });
        on("user_updateuserbaby", r -> {
            Map<String, Object> u = r.user();
            // the older profile editor sends one field at a time
            if (r.p.containsKey("email")) u.put("email", r.s("email"));
            if (r.p.containsKey("baby_teacher_name")) u.put("babyTeacherName", r.s("baby_teacher_name"));
            if (r.p.containsKey("school_name")) u.put("babySchoolName", r.s("school_name"));
            Map<String, Object> b = db.one("babies", "userId", u.get("id"), "current", 1);
            if (b != null && r.has("baby_nickname")) b.put("babyNickname", r.s("baby_nickname"));
            if (b != null && r.has("birthday")) {
                try {
                    b.put("birthday", new SimpleDateFormat("yyyy-MM-dd").parse(r.s("birthday")).getTime());
                } catch (java.text.ParseException e) {
                    throw new Fail(1, "生日格式不对");
                }
            }
            return ok();
        });
    }

    private Map<String, Object> newUser(String mobile, String password) {
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        String avatar = Server.baseUrl() + "/files/avatar" + (db.rows("users").size() + 1) + ".png";
        return db.add("users", map("mobile", mobile, "password", password, "nickName", mobile.isEmpty() ? "新用户" : mobile,
                "avatarBig", avatar, "integral", 0, "integralTotal", 0, "isRecommend", "Y", "createTime", now()));
    }

    // ---------------------------------------------------------------- follows, user pages, messages, search

    /** A user that uid follows, as FriendBean: status "1" following, "2" following each other. */
    private Map<String, Object> friend(Object uid, Object other) {
        boolean back = db.one("follows", "userId", other, "targetId", uid) != null;
        return map("status", back ? "2" : "1", "user", user(db.get("users", other)));
    }

    private void social() {
        on("user_Relation", r -> {
            Object me = r.uid();
            Object target = need("users", r.s("user_id")).get("id");
            Map<String, Object> f = db.one("follows", "userId", me, "targetId", target);
            if (r.has("relation")) {
                if (eq(me, target)) throw new Fail(1, "不能关注自己");
                if (r.n("relation") == 1 && f != null) throw new Fail(2, "已关注");
                if (r.n("relation") == 1 && f == null) {
                    db.add("follows", map("userId", me, "targetId", target, "createTime", now()));
                    notify(target, 3, r, "关注了你", "", null, null);
                }
                if (r.n("relation") == 0 && f != null) db.rows("follows").remove(f);
            }
            return ok("following", db.one("follows", "userId", me, "targetId", target) != null);
        });
        on("user_Isfriends", r -> ok("attention", db.one("follows", "userId", r.uid(), "targetId", r.s("user_id")) != null ? 1 : 0));
        on("user_attention", r -> {
            Map<String, Object> f = db.one("follows", "userId", r.uid(), "targetId", r.s("id"));
            if (r.n("status") == 1 && f == null) db.add("follows", map("userId", r.uid(), "targetId", r.n("id"), "createTime", now()));
            if (r.n("status") == 0 && f != null) db.rows("follows").remove(f);
            return ok();
        });
        on("user_Friends", r -> {
            Object uid = r.has("user_id") ? r.s("user_id") : r.uid();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : newest(db.where("follows", "userId", uid))) l.add(friend(uid, f.get("targetId")));
            return ok("friends", r.page(l));
        });
        on("user_Fans", r -> {
            Object uid = r.has("user_id") ? r.s("user_id") : r.uid();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : newest(db.where("follows", "targetId", uid))) {
                boolean back = db.one("follows", "userId", uid, "targetId", f.get("userId")) != null;
                l.add(map("status", back ? "2" : "0", "user", user(db.get("users", f.get("userId")))));
            }
            return ok("fans", r.page(l));
        });
        on("user_onenew, user_one", r -> {
            Map<String, Object> u = need("users", r.has("id") ? r.s("id") : r.uid());
            Object id = u.get("id");
            List<Map<String, Object>> client = newest(db.where("paintings", "userId", id, "type", 2));
            List<Map<String, Object>> teacher = u.get("teacherId") == null ? new ArrayList<>()
                    : newest(db.where("paintings", "teacherId", u.get("teacherId"), "type", 1));
            List<Map<String, Object>> gal = db.where("books", "userId", id, "kind", "book");
            List<Map<String, Object>> voice = db.where("books", "userId", id, "kind", "audio");
            List<Map<String, Object>> courses = db.where("courses", "userId", id);
            Map<String, Object> t = u.get("teacherId") == null ? null : map("id", u.get("teacherId"), "userId", id, "status", 1, "introduction", u.get("introduction"));
            int att = r.me != null && db.one("follows", "userId", r.me.get("id"), "targetId", id) != null ? 1 : 0;
            return ok("user", user(u), "attention", att, "teachers", t, "teacher", t, "babyList", db.where("babies", "userId", id),
                    "countProductionClient", client.size(), "productionClientList", views(client.subList(0, Math.min(6, client.size())), p -> painting(r, p)),
                    "countProductionList", teacher.size(), "productionList", views(teacher.subList(0, Math.min(6, teacher.size())), p -> painting(r, p)),
                    "galleryCount", gal.size(), "galleryList", views(gal, b -> book(r, b)),
                    "voiceCount", voice.size(), "voiceList", views(voice, b -> book(r, b)),
                    "liveCount", db.where("lives", "userId", id).size(), "classRoomCount", db.where("rooms", "userId", id).size(),
                    "liveList", views(newest(db.where("lives", "userId", id)), this::live),
                    "classRoomList", views(db.where("rooms", "userId", id), c -> room(r, c)),
                    "clazzCount", courses.size(), "clazzList", views(courses.subList(0, Math.min(2, courses.size())), c -> course(r, c)),
                    "fansCount", String.valueOf(db.where("follows", "targetId", id).size()),
                    "attentionCount", String.valueOf(db.where("follows", "userId", id).size()), "gallery", views(r.page(gal), b -> book(r, b)));
        });
        on("user_vaguesearch", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> u : db.rows("users")) if (r.has("nick_name") && like(u.get("nickName"), r.s("nick_name"))) l.add(user(u));
            return ok("userList", r.page(l));
        });
        on("user_ranking", r -> {
            List<Map<String, Object>> l = views(db.rows("users"), this::user);
            l.sort(Comparator.comparingLong((Map<String, Object> u) -> num(u.get("integralTotal"))).reversed());
            for (int i = 0; i < l.size(); i++) l.get(i).put("index", i + 1);
            return ok("user", r.page(l), "rankingList", r.page(l));
        });
        // the older ranking: "user_rank" ranks the authors of picture books by fans (each row opens the author's most viewed
        // book), "gallery_rank" ranks the books by views
        on("user_rank, gallery_rank", r -> {
            boolean authors = "user_rank".equals(r.action);
            Map<Object, Map<String, Object>> top = new LinkedHashMap<>();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : db.where("books", "kind", "book")) {
                Map<String, Object> u = db.get("users", b.get("userId"));
                if (u == null) continue;
                Map<String, Object> known = top.get(u.get("id"));
                if (authors && known != null && num(known.get("rgalleryPageViews")) >= num(b.get("pageViews"))) continue;
                Map<String, Object> v = map("rgalleryId", String.valueOf(b.get("id")), "rgalleryTitle", b.get("title"), "rgalleryCover", b.get("cover"),
                        "rgalleryPageViews", String.valueOf(num(b.get("pageViews"))), "ruserId", u.get("id"), "ruserNickName", u.get("nickName"),
                        "ruserAvatarSmall", u.get("avatarBig"), "ruserFanCnt", String.valueOf(db.where("follows", "targetId", u.get("id")).size()),
                        "attention", r.me != null && db.one("follows", "userId", r.me.get("id"), "targetId", u.get("id")) != null ? "1" : "0",
                        "collection", String.valueOf(liked(r, "collect", b.get("id"))));
                if (authors) top.put(u.get("id"), v);
                else l.add(v);
            }
            if (authors) l.addAll(top.values());
            String by = authors ? "ruserFanCnt" : "rgalleryPageViews";
            l.sort(Comparator.comparingLong((Map<String, Object> v) -> num(v.get(by))).reversed());
            for (int i = 0; i < l.size(); i++) l.get(i).put("rank", String.valueOf(i + 1));
            return ok("rankVo", r.page(l));
        });
        on("user_distribution", r -> {
            List<Map<String, Object>> invited = views(db.where("users", "inviterId", r.uid()), this::user);
            double sum = 0;
            for (Map<String, Object> c : db.where("coupons", "userId", r.uid(), "source", "invite")) sum += Double.parseDouble(String.valueOf(c.get("money")));
            return ok("userDistributionList", map("number", invited.size(), "sumCouponMoney", sum, "userList", r.page(invited)));
        });
        on("user_noreadmsg", r -> {
            Object uid = r.uid();
            int comments = db.where("messages", "userId", uid, "read", 0, "type", 1).size();
            int goods = db.where("messages", "userId", uid, "read", 0, "type", 2).size();
            int lives = db.where("reminds", "userId", uid, "read", 0).size();
            // the older client (it sends mobile_id) counts the rows of its 学习提醒 (user_jpushlivemessage) come since it last opened them
            if (r.has("mobile_id")) {
                lives = 0;
                for (Map<String, Object> m : liveReminders(r)) if (num(m.get("createTime")) > num(r.user().get("liveReadTime"))) lives++;
            }
            return ok("nrcCnt", comments, "nrgCnt", goods, "liveCnt", lives);
        });
        on("user_readmsg", r -> {
            // without a type (the older 学习提醒) only its reminders are read: the rows of user_jpushlivemessage up to now
            if (!r.has("type")) r.user().put("liveReadTime", now());
            else for (Map<String, Object> m : db.where("messages", "userId", r.uid(), "type", r.s("type"))) m.put("read", 1);
            if ("3".equals(r.s("type"))) for (Map<String, Object> m : db.where("reminds", "userId", r.uid())) m.put("read", 1);
            return ok();
        });
        on("user_jpushmessage", r -> {
            List<Map<String, Object>> l = newest(db.where("messages", "userId", r.uid(), "type", r.has("type") ? r.s("type") : null));
            return ok("pushMsgList", r.page(l), "data", r.page(l));
        });
        on("user_jpushclazztypemessage", r -> {
            List<Map<String, Object>> l = r.page(newest(db.where("reminds", "userId", r.uid())));
            return ok("pushMsg", l, "data", l);
        });
        // the older generation's learning reminders: the coming lessons of the live courses the user bought or joined (id: the course)
        on("user_jpushlivemessage", r -> ok("pushMsg", r.page(newest(liveReminders(r)))));
    }

    private List<Map<String, Object>> liveReminders(R r) {
        List<Map<String, Object>> mine = db.where("buys", "userId", r.uid(), "kind", "room");
        mine.addAll(db.where("learns", "userId", r.uid(), "type", 2));
        mine.addAll(db.where("learns", "userId", r.uid(), "type", 3));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> j : mine) {
            Map<String, Object> c = db.get("rooms", j.get("targetId"));
            for (Map<String, Object> s : c == null ? new ArrayList<Map<String, Object>>() : db.where("lessons", "roomId", c.get("id"))) {
                if (num(s.get("preTime")) > now()) l.add(map("id", c.get("id"), "ctitle", c.get("title"), "rtitle", s.get("title"),
                        "preTime", s.get("preTime"), "createTime", j.get("createTime")));
            }
        }
        return l;
    }

    // ---------------------------------------------------------------- paintings (type 1: a teacher's upload of a student's work, 2: a parent's upload)

    private List<Map<String, Object>> paintingViews(R r, List<Map<String, Object>> l) {
        return views(r.page(newest(l)), p -> painting(r, p));
    }

    private void paintings() {
        on("productions_workscollection", r -> {
            List<Map<String, Object>> l = db.where("paintings", "levelId", r.n("productions_level_id") > 0 ? r.s("productions_level_id") : null);
            Object teacher = r.me == null ? null : r.me.get("teacherId");
            List<Map<String, Object>> v = paintingViews(r, l);
            // name: the author (the student of a teacher's work, the parent of a parent's)
            for (Map<String, Object> w : v) w.put("name", w.get("student") != null ? cast(w.get("student")).get("name") : w.get("nickName"));
            return ok("worksCollection", v, "teacherId", teacher == null ? "" : teacher);
        });
        on("productions_listclient", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            Map<String, Object> age = db.get("ages", r.s("age_id"));
            for (Map<String, Object> p : db.where("paintings", "type", 2, "userId", r.has("user_id") ? r.s("user_id") : "me".equals(r.s("mode")) ? r.uid() : null)) {
                // the child's age in years when the work was added
                Map<String, Object> b = db.get("babies", p.get("babyId"));
                long years = b == null ? -1 : (num(p.get("createTime")) - num(b.get("birthday"))) / 31557600000L;
                if (like(p.get("title"), r.s("title")) && (age == null || years >= num(age.get("minAge")) && years <= num(age.get("maxAge")))) l.add(p);
            }
            newest(l);
            if ("like".equals(r.s("order"))) l.sort(Comparator.comparingInt((Map<String, Object> p) -> likes("painting", p.get("id"))).reversed());
            List<Map<String, Object>> v = views(r.page(l), p -> painting(r, p));
            return ok("productionClientList", v, "productionList", v, "allCount", l.size(),
                    "meCount", r.me == null ? 0 : db.where("paintings", "type", 2, "userId", r.me.get("id")).size());
        });
        on("productions_list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : db.where("paintings", "type", 1, "teacherId", r.has("teacher_id") ? r.s("teacher_id") : null)) {
                Map<String, Object> s = db.get("students", p.get("studentId"));
                if (!r.has("number") || "-1".equals(r.s("number")) || s != null && eq(s.get("number"), r.s("number"))) l.add(p);
            }
            Object teacher = r.me == null ? null : r.me.get("teacherId");
            return ok("productionList", paintingViews(r, l), "productionsTotal", l.size(), "isTeacher", teacher == null ? 0 : 1,
                    "teacherId", teacher == null ? "" : teacher, "bindnumber", r.me == null ? "" : r.me.get("number"));
        });
        on("learndraw_indexworks", r -> {
            List<Map<String, Object>> l;
            if (r.n("student_id") > 0 || r.n("teacher_id") > 0) {
                l = db.where("paintings", "type", 1, "studentId", r.n("student_id") > 0 ? r.s("student_id") : null,
                        "teacherId", r.n("teacher_id") > 0 ? r.s("teacher_id") : null);
            } else {
                l = db.where("paintings", "babyId", r.s("babyid"));
            }
            return ok("works", paintingViews(r, l));
        });
        on("productions_details", r -> {
            Map<String, Object> p = need("paintings", r.s("id"));
            p.put("pageViews", num(p.get("pageViews")) + 1);
            Map<String, Object> d = painting(r, p);
            List<Object> voices = new ArrayList<>();
            for (int i = 0; p.containsKey("voice" + i); i++) {
                voices.add(map("commentVoice", p.get("voice" + i), "commentVoiceLength", String.valueOf(p.get("voiceLength" + i)), "commentText", p.get("commentText")));
            }
            // a teacher's work keeps its first voice as evaluateVoice too (productions_addup); a seeded one has only that
            if (p.get("evaluateVoice") != null && !p.containsKey("voice0")) voices.add(map("commentVoice", p.get("evaluateVoice"), "commentVoiceLength", String.valueOf(num(p.get("evaluateVoiceLength"))), "commentText", p.get("evaluate")));
            d.put("commentList", voices);
            Map<String, Object> t = p.get("teacherId") == null ? null : db.one("users", "teacherId", p.get("teacherId"));
            d.put("evaluateTeacher", t == null ? null : String.valueOf(t.get("id")));
            Map<String, Object> ext = db.get("extensions", p.get("courseExtensionId"));
            d.put("extensionContent", ext == null ? null : ext.get("title"));
            Map<String, Object> c = db.get("courses", p.get("clazzId"));
            if (c == null) {
                Map<String, Object> s = db.get("sections", p.get("clazzId"));
                c = s == null ? null : db.get("courses", s.get("typeId"));
            }
            // a work of no course: the share poster advertises the recommended course
            if (c == null) c = db.one("courses", "recommend", 1);
            return ok("details", d, "clazzType", c == null ? null : course(r, c), "productionsShare", config("productionsShare"));
        });
        on("productions_good", r -> {
            Map<String, Object> p = need("paintings", r.s("id"));
            int s = setLike("painting", p.get("id"), r.uid(), r.n("status") != 1);
            if (s == 1) notify(p.get("userId"), 2, r, "赞了你的作品", String.valueOf(p.get("title")), p, null);
            return ok("isgood", s, "goodCnt", likes("painting", p.get("id")));
        });
        on("productions_Likeclient", r -> {
            Map<String, Object> p = need("paintings", r.s("production_client_id"));
            int s = setLike("painting", p.get("id"), r.uid(), null);
            if (s == 1) notify(p.get("userId"), 2, r, "赞了你的作品", String.valueOf(p.get("title")), p, null);
            return ok("isLike", s, "isgood", s, "goodCnt", likes("painting", p.get("id")));
        });
        on("productions_isgood", r -> ok("isgood", liked(r, "painting", need("paintings", r.s("id")).get("id"))));
        on("productions_islikeclient", r -> ok("isLike", liked(r, "painting", need("paintings", r.s("production_client_id")).get("id"))));
        on("productions_Gooduser", r -> {
            Map<String, Object> p = need("paintings", r.s("id"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> l : newest(db.where("likes", "kind", "painting", "targetId", p.get("id")))) users.add(user(db.get("users", l.get("userId"))));
            return ok("goodCnt", users.size(), "goodUserList", r.page(users));
        });
        on("productions_Addcomment", r -> {
            Map<String, Object> p = need("paintings", r.s("productions_id"));
            if (!r.has("content")) throw new Fail(1, "评论内容不能为空");
            long parent = r.n("parent_id");
            if (parent > 0) need("comments", parent);
            Map<String, Object> c = db.add("comments", map("productionsId", p.get("id"), "type", p.get("type"), "parentId", parent,
                    "userId", r.uid(), "content", r.s("content"), "status", 0, "createTime", now()));
            Map<String, Object> to = parent > 0 ? db.get("comments", parent) : p;
            // the notice names the thread's top comment, which the notice's detail opens
            Map<String, Object> top = c;
            while (num(top.get("parentId")) > 0) top = db.get("comments", top.get("parentId"));
            notify(to.get("userId"), 1, r, r.s("content"), String.valueOf(p.get("title")), p, top.get("id"));
            return ok("commentId", c.get("id"));
        });
        on("productions_Listcomment", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : r.page(newest(db.where("comments", "productionsId", r.s("id"), "parentId", 0)))) {
                Map<String, Object> v = workComment(r, c);
                List<Map<String, Object>> replies = db.where("comments", "parentId", c.get("id"));
                v.put("chrildList", views(replies.subList(0, Math.min(3, replies.size())), x -> workComment(r, x)));
                l.add(v);
            }
            return ok("commentList", l, "comments", l, "commentCnt", db.where("comments", "productionsId", r.s("id")).size());
        });
        on("productions_Chirldcomment", r -> {
            Map<String, Object> parent = need("comments", r.s("parent_id"));
            List<Map<String, Object>> l = views(r.page(db.where("comments", "parentId", parent.get("id"))), x -> workComment(r, x));
            return ok("parentComment", workComment(r, parent), "commentList", l, "chrildList", l);
        });
        on("productions_Commentgood", r -> {
            Map<String, Object> c = need("comments", r.s("productions_comment_id"));
            int s = setLike("comment", c.get("id"), r.uid(), r.n("status") != 1);
            Map<String, Object> p = db.get("paintings", c.get("productionsId"));
            if (s == 1) notify(c.get("userId"), 2, r, String.valueOf(c.get("content")), p == null ? null : String.valueOf(p.get("title")), p, c.get("id"));
            return ok("isGood", s, "attention", s, "goodCnt", likes("comment", c.get("id")));
        });
        on("productions_editevaluate", r -> {
            Map<String, Object> p = need("paintings", r.s("id"));
            p.put("teacherId", teacherId(r));
            p.put("evaluate", r.s("evaluate"));
            return ok("evaluate", p.get("evaluate"));
        });
        on("productions_evaluate", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : db.where("paintings", "type", 2)) {
                boolean done = p.get("evaluate") != null && !String.valueOf(p.get("evaluate")).isEmpty();
                if (r.n("type") == 1 ? done : !done) l.add(p);
            }
            return ok("productionClientList", paintingViews(r, l));
        });
        on("productions_addupclient", r -> {
            Object uid = r.uid();
            if (!r.has("image")) throw new Fail(1, "请先上传图片");
            Map<String, Object> b = db.get("babies", r.s("baby_id"));
            if (b == null || !eq(b.get("userId"), uid)) throw new Fail(1, "请选择宝宝");
            Map<String, Object> p = map("type", 2, "userId", uid, "babyId", b.get("id"), "title", r.s("title"), "name", r.s("title"),
                    "image", r.s("image"), "imageMid", r.s("image"), "imageLarge", r.s("image"), "ratio", Double.parseDouble(r.has("ratio") ? r.s("ratio") : "1"),
                    "commentText", r.s("comment"), "clazzId", r.has("clazz_id") ? r.s("clazz_id") : null,
                    "activityId", r.has("activity_id") ? r.s("activity_id") : null, "createTime", now());
            for (int i = 0; r.has("voice" + i); i++) {
                p.put("voice" + i, r.s("voice" + i));
                p.put("voiceLength" + i, r.s("voice_length" + i));
            }
            if (r.has("voice")) {
                p.put("voice0", r.s("voice"));
                p.put("voiceLength0", r.s("voice_length"));
            }
            db.add("paintings", p);
            return ok("productionClientId", String.valueOf(p.get("id")));
        });
        on("productions_addup", r -> {
            Object tid = r.user().get("teacherId");
            if (tid == null) throw new Fail(1, "只有老师可以上传学生作品");
            Map<String, Object> s = need("students", r.s("student_id"));
            if (!eq(s.get("teacherId"), tid)) throw new Fail(1, "不是您的学生");
            String img = r.has("picture") ? r.s("picture") : r.s("image");
            Map<String, Object> p = db.add("paintings", map("type", 1, "userId", r.uid(), "teacherId", tid, "studentId", s.get("id"),
                    "name", r.s("name"), "title", r.s("name"), "image", img, "imageMid", img, "imageLarge", img, "imageBig", img,
                    "ratio", Double.parseDouble(r.has("ratio") ? r.s("ratio") : "1"), "levelId", r.has("production_level_id") ? r.s("production_level_id") : null,
                    "evaluate", r.has("evaluate") ? r.s("evaluate") : r.has("comment") && !r.has("course_extension_id") ? r.s("comment") : null,
                    "courseExtensionId", r.has("course_extension_id") ? r.n("course_extension_id") : 0,
                    "evaluateVoice", r.has("voice0") ? r.s("voice0") : null, "evaluateVoiceLength", r.has("voice0") ? r.s("voice_length0") : null,
                    "tagIds", r.s("tag_ids"), "createTime", now()));
            for (int i = 0; r.has("voice" + i); i++) {
                p.put("voice" + i, r.s("voice" + i));
                p.put("voiceLength" + i, r.s("voice_length" + i));
            }
            return ok("id", p.get("id"));
        });
        on("production_add", r -> {
            Map<String, Object> j = gson.fromJson(r.s("production_json"), new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            Object uid = r.uid();
            List<?> ids = j == null || !(j.get("pictures") instanceof List) ? new ArrayList<>() : (List<?>) j.get("pictures");
            Map<String, Object> pg = ids.isEmpty() ? null : db.get("pages", ids.get(0));
            if (pg == null || !eq(pg.get("userId"), uid)) throw new Fail(1, "请先上传图片");
            String title = String.valueOf(j.get("title"));
            Map<String, Object> p = db.add("paintings", map("type", 2, "userId", uid, "title", title, "name", title, "image", pg.get("imageBig"),
                    "imageMid", pg.get("imageBig"), "imageLarge", pg.get("imageBig"), "ratio", 1.0, "createTime", now()));
            pg.put("productionId", p.get("id"));
            return ok("id", p.get("id"));
        });
        on("productions_uploadtaglist", r -> ok("tagList", db.rows("tags")));
        on("productions_Productionslevelapi", r -> ok("productionsLevelList", db.rows("levels")));
        on("productions_courselist", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> e : db.where("extensions", "gradeId", r.n("grade_id") > 0 ? r.s("grade_id") : null)) {
                if (like(e.get("title"), r.s("keyword")) || like(e.get("clazzTitle"), r.s("keyword"))) l.add(e);
            }
            return ok("courseList", l);
        });
        on("productions_userworksactivity", r -> ok("activity", db.rows("activities")));
        on("productions_shareshotinegral", r -> ok("integral", map("integralNum", config("integralRules").get("screenshot"),
                "integralSum", r.user().get("integralTotal"))));
        on("productions_addsharescreenshot", r -> {
            if (!r.has("image")) throw new Fail(1, "请先上传截图");
            for (String img : r.s("image").split(",")) {
                db.add("screenshots", map("userId", r.uid(), "image", img, "status", 1, "remark", "", "createTime", day(now())));
            }
            integral(r.user(), "screenshot");
            return ok();
        });
        on("productions_listsharescreenshot", r -> {
            List<Map<String, Object>> l = db.where("screenshots", "userId", r.uid());
            l.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("id"))).reversed());
            return ok("shareScreenShotList", r.page(l));
        });
    }

    // ---------------------------------------------------------------- courses, sections, learning, orders and coupons

    private void courses() {
        on("clazz_querysorting", r -> ok("sorting", db.rows("sorting")));
        on("clazz_bookinglist, clazz_typelist", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.where("courses", "sortId", r.n("type") > 0 ? r.s("type") : null)) {
                boolean free = num(c.get("price")) == 0;
                if (r.n("porf") == 0 || r.n("porf") == 1 && !free || r.n("porf") == 2 && free) l.add(c);
            }
            List<Map<String, Object>> v = views(r.page(l), c -> course(r, c));
            return ok("clazzTypeList", v, "clazzType", v);
        });
        on("clazz_bookingdetail", r -> {
            Map<String, Object> c = need("courses", r.s("id"));
            c.put("pageViews", num(c.get("pageViews")) + 1);
            Map<String, Object> v = course(r, c);
            Object m = r.me == null ? null : r.me.get("mobile");
            v.put("isMobile", m != null && !m.toString().isEmpty() ? "1" : "0");
            return ok("clazzType", v);
        });
        on("clazz_havingbuy", r -> ok("isbuy", bought(r, "clazz", r.s("id")) ? "1" : "0", "isbooking", joined(r, r.s("id"), 1) || bought(r, "clazz", r.s("id")) ? "1" : "0"));
        on("clazz_onetype, clazz_list", r -> {
            Map<String, Object> c = need("courses", r.s("type_id"));
            Map<String, Object> last = r.me == null ? null : db.one("lastWatch", "userId", r.me.get("id"), "typeId", c.get("id"));
            List<Map<String, Object>> l = views(r.page(db.where("sections", "typeId", c.get("id"))), this::section);
            return ok("clazzList", l, "UserLastWatch", last == null ? null : map("clazzId", String.valueOf(last.get("clazzId")), "seconds", last.get("seconds")),
                    "clazzType", course(r, c));
        });
        on("learndraw_Indexclazztype", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.rows("courses")) if (bought(r, "clazz", c.get("id")) || joined(r, c.get("id"), 1)) l.add(course(r, c));
            return ok("clazzTypeList", l);
        });
        on("gallery_Indexshow", r -> {
            List<Map<String, Object>> rec = new ArrayList<>();
            Map<String, Object> free = null, paid = null;
            for (Map<String, Object> c : db.rows("courses")) {
                if (num(c.get("recommend")) == 1) rec.add(course(r, c));
                if (free == null && num(c.get("price")) == 0) free = course(r, c);
                if (paid == null && num(c.get("price")) > 0) paid = course(r, c);
            }
            rec = r.page(rec);
            List<Map<String, Object>> gal = views(r.page(db.where("books", "kind", "book")), b -> book(r, b));
            List<Map<String, Object>> audio = views(r.page(db.where("books", "kind", "audio")), b -> book(r, b));
            for (Map<String, Object> g : gal) g.put("image", g.get("cover"));
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> c : rec) entries.add(map("id", c.get("id"), "clazzType", c));
            return ok("clazzList", entries, "clazzTypeList", rec, "FreeClazz", free, "PaidClazz", paid == null ? null : map("clazzType", paid, "id", paid.get("id"),
                    "title", paid.get("title"), "imageBig", paid.get("imageBig"), "isbuy", paid.get("isbuy"), "price", num(paid.get("price"))),
                    "galleryList", gal, "audioGalleryList", audio, "icon", 0);
        });
        on("videos_recommendclazztype", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.where("courses", "recommend", 1)) {
                l.add(map("typeId", c.get("id"), "title", c.get("title"), "imageBig", c.get("imageBig"), "clazzType", course(r, c)));
            }
            return ok("recommendClazzType", r.page(l), "RecommendClazzType", r.page(l));
        });
        // the program reads "join", the older course screens "Join"; their live course (type 3) is a room, kept as type 2
        on("learndraw_queryjoinlearning", r -> {
            String join = joined(r, r.s("id"), r.n("type") == 3 ? 2 : r.has("type") ? r.n("type") : 1) ? "yes" : "no";
            return ok("join", join, "Join", join);
        });
        on("learndraw_joinlearninglist", r -> {
            Object type = r.n("type") == 3 ? 2 : r.has("type") ? r.n("type") : 1;
            if (!joined(r, r.s("id"), type)) {
                need(eq(type, 2) ? "rooms" : "courses", r.s("id"));
                db.add("learns", map("userId", r.uid(), "targetId", r.n("id"), "type", type, "createTime", now()));
            }
            return ok("join", "yes");
        });
        on("learndraw_indexnewone", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> j : newest(db.where("learns", "userId", r.uid()))) {
                boolean room = eq(j.get("type"), 2);
                Map<String, Object> c = db.get(room ? "rooms" : "courses", j.get("targetId"));
                if (c != null) l.add(learn(r, c, room));
            }
            return ok("leardraw", r.page(l));
        });
        on("learndraw_buyclazztype, clazz_buylist, clazz_mybookinglist", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.rows("courses")) {
                if (bought(r, "clazz", c.get("id")) || joined(r, c.get("id"), 1)) l.add(learn(r, c, false));
            }
            return ok("clazzType", r.page(l), "clazzTypeList", r.page(l));
        });
        on("learndraw_buyclassroom", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.rows("rooms")) {
                if (bought(r, "room", c.get("id")) || joined(r, c.get("id"), 2)) l.add(learn(r, c, true));
            }
            return ok("classRoom", r.page(l));
        });
        on("learndraw_addwatchtime", r -> {
            db.add("watches", map("userId", r.uid(), "typeId", r.s("clazz_type_id"), "type", r.n("type"), "singleId", r.n("single_id"),
                    "seconds", r.n("seconds"), "createTime", now()));
            return ok();
        });
        on("clazz_editrecord", r -> {
            Map<String, Object> w = db.one("lastWatch", "userId", r.uid(), "typeId", r.s("type_id"));
            if (w == null) w = db.add("lastWatch", map("userId", r.uid(), "typeId", r.n("type_id")));
            w.put("clazzId", r.s("clazz_id"));
            w.put("seconds", r.n("seconds"));
            return ok();
        });
        on("learndraw_count", r -> {
            Object baby = r.has("baby_id") ? r.s("baby_id") : null;
            long seconds = 0;
            for (Map<String, Object> w : db.where("watches", "userId", r.uid())) seconds += num(w.get("seconds"));
            int works = baby == null ? db.where("paintings", "userId", r.uid()).size() : db.where("paintings", "babyId", baby).size();
            int total = db.where("learns", "userId", r.uid()).size();
            // the readers take seconds as milliseconds
            return ok("statistical", map("seconds", seconds * 1000, "number", works, "total", total));
        });
        on("clazz_queryclient", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : r.page(newest(db.where("paintings", "clazzId", r.s("clazz_id"))))) {
                Map<String, Object> v = painting(r, p);
                v.put("userAvatar", v.get("avatar"));
                v.put("userNikeName", v.get("nickName"));
                l.add(v);
            }
            return ok("clientList", l);
        });
        on("clazz_sharefree", r -> {
            Map<String, Object> c = need("courses", r.s("type_id"));
            if (num(c.get("shareFree")) != 1) throw new Fail(1, "该课程不支持分享免费学");
            if (!bought(r, "clazz", c.get("id"))) db.add("buys", map("userId", r.uid(), "kind", "clazz", "targetId", c.get("id"), "way", "share", "createTime", now()));
            return ok();
        });
        on("clazz_addpage", r -> {
            Map<String, Object> s = need("sections", r.s("id"));
            s.put("pageViews", num(s.get("pageViews")) + 1);
            return ok();
        });
        // the older lesson screens: a course's sections as lessons (type: the course), the user's cart of them and their comments
        on("lesson_Query", r -> ok("lessons", views(r.page(db.where("sections", "typeId", r.has("type") ? r.s("type") : null)), this::lesson)));
        on("lesson_Similar", r -> {
            Map<String, Object> s = need("sections", r.s("lesson_id"));
            List<Map<String, Object>> l = db.where("sections", "typeId", s.get("typeId"));
            l.remove(s);
            return ok("lessons", views(r.page(l), this::lesson));
        });
        // bought as every purchase here: a record in buys (an order of lessons leaves none while unpaid)
        on("lesson_Bought", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            r.user();
            for (Map<String, Object> s : db.rows("sections")) if (bought(r, "lesson", s.get("id"))) l.add(s);
            return ok("lessons", views(r.page(l), this::lesson));
        });
        // without relation: 1 when the lesson is in the user's cart; relation 1/0 puts it in or takes it out
        on("lesson_Relation", r -> {
            Map<String, Object> s = need("sections", r.s("lesson_id"));
            Map<String, Object> c = db.one("carts", "userId", r.uid(), "lessonId", s.get("id"));
            boolean in = r.has("relation") ? r.n("relation") == 1 : c != null;
            if (in && c == null) db.add("carts", map("userId", r.uid(), "lessonId", s.get("id"), "createTime", now()));
            if (!in && c != null) db.rows("carts").remove(c);
            return ok("relation", in ? 1 : 0);
        });
        on("lcomment_Add", r -> {
            Map<String, Object> s = need("sections", r.s("lesson_id"));
            if (!r.has("content") && !r.has("voice")) throw new Fail(1, "评论内容不能为空");
            Map<String, Object> c = db.add("comments", map("lessonId", s.get("id"), "userId", r.uid(), "content", r.s("content"),
                    "voice", r.s("voice"), "voiceLength", r.n("voice_length"), "createTime", now()));
            return ok("commentId", String.valueOf(c.get("id")));
        });
        on("lcomment_Query", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : r.page(newest(db.where("comments", "lessonId", need("sections", r.s("lesson_id")).get("id"))))) {
                Map<String, Object> v = comment(r, c);
                v.put("user", user(db.get("users", c.get("userId"))));
                l.add(v);
            }
            return ok("comments", l);
        });
        on("coupon_indexnew", r -> ok("userCoupon", r.page(coupons(r, false))));
        on("coupon_cvaicoupon", r -> ok("userCoupon", r.page(coupons(r, true))));
        on("coupon_queryone", r -> {
            Map<String, Object> c = copy(config("shareCoupon"));
            c.put("couponId", c.get("id"));
            return ok("coupon", c);
        });
        on("coupon_usecoupon", r -> {
            for (String id : r.s("id").split(",")) {
                Map<String, Object> c = db.get("coupons", id.trim());
                if (c != null && eq(c.get("userId"), r.uid())) {
                    c.put("status", 1);
                    c.put("orderId", r.s("order_id"));
                }
            }
            return ok();
        });
        on("coupon_buy", r -> {
            Object uid = r.uid();
            // type 2 (the program) and 7 (the older live-series pay dialog) name a live classroom, 3 (ActivityLiveBuy) a live by its key; others a course
            boolean room = r.n("type") == 2 || r.n("type") == 7, live = r.n("type") == 3;
            Map<String, Object> target = live ? db.one("lives", "key", r.s("id")) : need(room ? "rooms" : "courses", r.s("id"));
            if (target == null) throw new Fail(1, "直播不存在");
            double price = Double.parseDouble(String.valueOf(target.get(room || live ? "money" : "price")));
            double sum = 0;
            List<Map<String, Object>> use = new ArrayList<>();
            for (String id : r.s("coupon_id").split(",")) {
                Map<String, Object> c = db.get("coupons", id.trim());
                if (c == null || !eq(c.get("userId"), uid) || num(c.get("status")) != 0) throw new Fail(1, "优惠券不可用");
                sum += Double.parseDouble(String.valueOf(c.get("money")));
                use.add(c);
            }
            if (sum < price) throw new Fail(1, "优惠券金额不足");
            for (Map<String, Object> c : use) c.put("status", 1);
            db.add("buys", map("userId", uid, "kind", live ? "live" : room ? "room" : "clazz", "targetId", target.get(live ? "key" : "id"), "way", "couponExchange", "createTime", now()));
            return ok();
        });
    }

    private List<Map<String, Object>> coupons(R r, boolean usable) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : db.where("coupons", "userId", r.uid())) {
            Map<String, Object> v = copy(c);
            if (num(c.get("status")) == 0 && num(c.get("endTime")) < now()) v.put("status", 2);
            if (!usable || num(v.get("status")) == 0) l.add(v);
        }
        return l;
    }

    /** A section as the older lesson screens read it (model.Lesson). */
    private Map<String, Object> lesson(Map<String, Object> s) {
        return map("id", String.valueOf(s.get("id")), "title", s.get("title"), "content", s.get("introduction"), "cover", s.get("imageBig"),
                "type", String.valueOf(s.get("typeId")), "price", s.get("price"), "videoPreview", s.get("url"), "videoLength", s.get("videoLength"), "createTime", s.get("createTime"));
    }

    // ---------------------------------------------------------------- picture books, audio stories, short videos, art

    private List<Map<String, Object>> books(R r, String kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> b : db.where("books", "kind", kind, "tagId", r.n("tag_id") > 0 ? r.s("tag_id") : null)) {
            String q = r.has("keyword") ? r.s("keyword") : r.s("title");
            if ((like(b.get("title"), q) || like(b.get("name"), q)) && inBand(num(b.get("age")), r.n("search_age"))) l.add(b);
        }
        if (r.n("order_type") == 2) l.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("pageViews"))).reversed());
        else newest(l);
        return views(r.page(l), b -> book(r, b));
    }

    /** Whether a book's age is in the age band 1..4 (0-3, 4-6, 7-9, 10-12 years); band 0 or none is all. */
    private static boolean inBand(long age, long band) {
        return band <= 0 || age >= (band == 1 ? 0 : 3 * band - 2) && age <= 3 * band;
    }

    private void books() {
        on("gallery_listnew", r -> ok("galleryList", books(r, "book"), "galleries", books(r, "book")));
        on("gallery_condition", r -> {
            // searchType is a tag id, searchAge the age band; type the grid: 0 原创 (no galleryType), 1 经典, 2 英语, others all (4 热门: by views)
            long tag = r.n("searchType"), band = r.n("searchAge"), type = r.n("type");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : newest(db.where("books", "kind", "book", "tagId", tag > 0 ? String.valueOf(tag) : null))) {
                if (inBand(num(b.get("age")), band) && (type > 2 || num(b.get("galleryType")) == type)) l.add(b);
            }
            if (type == 4) l.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("pageViews"))).reversed());
            return ok("galleries", views(r.page(l), b -> book(r, b)));
        });
        on("gallery_voice", r -> ok("galleryList", books(r, "audio"), "galleries", books(r, "audio"), "voiceList", books(r, "audio")));
        on("gallery_find", r -> {
            List<Map<String, Object>> l = books(r, "book");
            return ok("galleries", l, "galleryList", l);
        });
        on("gallery_detail, gallery_Query", r -> {
            if (!r.has("gallery_id") && !r.has("id")) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> b : newest(db.where("books", "kind", "book", "userId", r.has("user_id") ? r.s("user_id") : null,
                        "type", r.has("type") ? r.s("type") : null))) {
                    if (r.n("status") <= 0 || r.n("status") == (b.get("status") == null ? 2 : num(b.get("status")))) l.add(b);
                }
                return ok("galleries", views(r.page(l), b -> book(r, b)));
            }
            Map<String, Object> b = need("books", r.has("gallery_id") ? r.s("gallery_id") : r.s("id"));
            b.put("pageViews", num(b.get("pageViews")) + 1);
            List<Map<String, Object>> pics = new ArrayList<>();
            for (Map<String, Object> pg : db.where("pages", "galleryId", b.get("id"))) {
                Map<String, Object> v = copy(pg);
                v.put("picture", pg);
                pics.add(v);
            }
            return ok("gallery", book(r, b), "pictureList", pics, "shareUrl", Server.baseUrl() + "/files/share/gallery" + b.get("id") + ".png");
        });
        on("gallery_usergallery", r -> ok("galleryList", views(r.page(db.where("books", "userId", r.s("id"), "kind", "book")), b -> book(r, b))));
        on("gallery_uservoice", r -> {
            List<Map<String, Object>> l = views(r.page(db.where("books", "userId", r.s("id"), "kind", "audio")), b -> book(r, b));
            return ok("voiceList", l, "galleryList", l);
        });
        on("gallery_good", r -> {
            setLike("gallery", need("books", r.s("gallery_id")).get("id"), r.uid(), null);
            return ok("goodCnt", likes("gallery", r.n("gallery_id")));
        });
        on("gallery_Relation", r -> {
            Map<String, Object> b = need("books", r.s("gallery_id"));
            if (r.n("relation") == 1 && liked(r, "collect", b.get("id")) == 1) throw new Fail(2, "已收藏");
            if (r.has("relation")) setLike("collect", b.get("id"), r.uid(), r.n("relation") == 1);
            return ok("liked", liked(r, "collect", b.get("id")) == 1);
        });
        on("gallery_Like", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : newest(db.where("likes", "kind", "collect", "userId", r.uid()))) {
                Map<String, Object> b = db.get("books", x.get("targetId"));
                if (b != null) l.add(book(r, b));
            }
            return ok("galleries", r.page(l));
        });
        on("picture_Add, production_addpicture", r -> {
            if (!r.has("image")) throw new Fail(1, "请先上传图片");
            Map<String, Object> pg = db.add("pages", map("userId", r.uid(), "imageBig", r.s("image"), "imageMid", r.s("image"),
                    "voice", r.has("voice") ? r.s("voice") : null, "voiceLength", r.n("voice_length")));
            return ok("pictureId", String.valueOf(pg.get("id")), "imageMid", r.s("image"), "imageBig", r.s("image"));
        });
        on("gallery_insert", r -> {
            String img = r.has("cover") ? r.s("cover") : r.s("image");
            Map<String, Object> b = db.add("books", map("userId", r.uid(), "kind", r.has("voice") ? "audio" : "book",
                    "title", r.s("title"), "name", r.s("title"), "cover", img, "imageBig", img, "voice", r.s("voice"),
                    "voiceLength", r.n("voice_length"), "pageViews", 0, "createTime", now()));
            return ok("gallery", book(r, b), "id", b.get("id"), "galleryId", b.get("id"), "imageBig", img);
        });
        on("gallery_del, gallery_Delete", r -> {
            Map<String, Object> b = need("books", r.s("gallery_id"));
            if (!eq(b.get("userId"), r.uid())) throw new Fail(1, "只能删除自己的作品");
            db.rows("books").remove(b);
            return ok();
        });
        on("gallery_title", r -> {
            Map<String, Object> b = need("books", r.s("id"));
            if (!eq(b.get("userId"), r.uid())) throw new Fail(1, "只能修改自己的作品");
            b.put("title", r.s("title"));
            b.put("content", r.s("content"));
            return ok();
        });
        on("videos_indexnew", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> v : r.page(newest(db.where("videos")))) {
                Map<String, Object> x = copy(v);
                x.put("likeNum", num(v.get("likeNum")) + likes("video", v.get("id")));
                x.put("fabulous", liked(r, "video", v.get("id")));
                l.add(x);
            }
            return ok("videos", l);
        });
        on("videos_likenum", r -> {
            Map<String, Object> v = need("videos", r.s("id"));
            setLike("video", v.get("id"), r.uid(), r.n("type") == 1);
            return ok("likeNum", num(v.get("likeNum")) + likes("video", v.get("id")));
        });
    }

    // ---------------------------------------------------------------- points, sign-in, medals

    /** Adds the points of a kind of deed (see config integralRules) to the user; returns the points added. */
    private long integral(Map<String, Object> u, Object type) {
        Object n = config("integralRules").get(String.valueOf(type));
        long add = n == null ? 0 : num(n);
        if (add > 0) {
            u.put("integral", num(u.get("integral")) + add);
            u.put("integralTotal", num(u.get("integralTotal")) + add);
            db.add("points", map("userId", u.get("id"), "type", type, "num", add, "createTime", now()));
        }
        return add;
    }

    /** The medal the user's total has newly reached, recorded as a claimable exchange (status 0), or null. */
    private Map<String, Object> newMedal(Map<String, Object> u) {
        for (Map<String, Object> m : db.rows("medals")) {
            if (num(u.get("integralTotal")) >= num(m.get("needIntegral")) && db.one("medalHistory", "userId", u.get("id"), "medalId", m.get("id")) == null) {
                return db.add("medalHistory", map("userId", u.get("id"), "medalId", m.get("id"), "name", m.get("name"),
                        "image", m.get("image"), "status", 0, "createTime", now()));
            }
        }
        return null;
    }

    private int streak(Object uid, long today) {
        int n = 0;
        while (db.one("signins", "userId", uid, "day", day(today - n * DAY)) != null) n++;
        return n;
    }

    private Map<String, Object> signHome(R r, Object result, long win) {
        Map<String, Object> u = r.user();
        long t = now();
        boolean signed = db.one("signins", "userId", u.get("id"), "day", day(t)) != null;
        int run = signed ? streak(u.get("id"), t) : streak(u.get("id"), t - DAY);
        List<Object> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) week.add(map("num", Math.min(7, run + (signed ? 0 : 1) + i), "day", day(t + i * DAY)));
        int below = 0, above = 0;
        for (Map<String, Object> o : db.rows("users")) if (num(o.get("integralTotal")) < num(u.get("integralTotal"))) below++;
        for (Map<String, Object> o : db.rows("users")) if (num(o.get("integralTotal")) > num(u.get("integralTotal"))) above++;
        return ok("integralNumWeek", week, "integralTotal", String.valueOf(num(u.get("integralTotal"))), "sign", signed ? 1 : 0,
                "signIn", run, "win", db.rows("users").size() <= 1 ? 100.0 : below * 100.0 / (db.rows("users").size() - 1),
                "result", result, "integral", win, "user", user(u), "me_order", String.valueOf(above + 1));
    }

    private void points() {
        on("user_signinhome", r -> signHome(r, 1, 0));
        on("user_newsignin", r -> r.has("sign_param") ? attend(r) : acts.get("user_signin").apply(r));
        on("user_signin", r -> {
            Map<String, Object> u = r.user();
            long t = now();
            if (db.one("signins", "userId", u.get("id"), "day", day(t)) != null) {
                Map<String, Object> again = signHome(r, 1, 0);
                again.put("message", "今天已签到");
                return again;
            }
            long add = Math.min(7, streak(u.get("id"), t - DAY) + 1);
            db.add("signins", map("userId", u.get("id"), "day", day(t), "num", add, "createTime", t));
            u.put("integral", num(u.get("integral")) + add);
            u.put("integralTotal", num(u.get("integralTotal")) + add);
            db.add("points", map("userId", u.get("id"), "type", 0, "num", add, "createTime", t));
            newMedal(u);
            Map<String, Object> done = signHome(r, 0, add);
            done.put("message", "签到成功，获得" + add + "积分");
            return done;
        });
        on("user_addintegral", r -> {
            Map<String, Object> u = r.user();
            // type 8: the older register screen asks for the register points, which user_Register has added (type 1)
            Map<String, Object> reg = r.n("type") == 8 ? db.one("points", "userId", u.get("id"), "type", 1) : null;
            long add = reg != null ? num(reg.get("num")) : integral(u, r.n("type"));
            Map<String, Object> h = newMedal(u);
            Map<String, Object> hv = h == null ? map("id", 0) : copy(h);
            if (h != null) hv.put("medalId", h.get("medalId"));
            return ok("addIntegral", add, "data", h, "medalExchangeHistory", hv, "MedalExchangeHistory", hv);
        });
        on("user_mymedallist", r -> ok("medalList", views(db.rows("medals"), m -> medal(r, m))));
        on("user_medalexchangehistory", r -> {
            Map<String, Object> m = need("medals", r.s("medal_id"));
            Map<String, Object> h = db.one("medalHistory", "userId", r.uid(), "medalId", m.get("id"));
            Map<String, Object> v = h == null ? map("id", 0, "medalId", m.get("id"), "name", m.get("name"), "image", m.get("image"), "status", 2) : h;
            return ok("medalExchangeHistory", v, "MedalExchangeHistory", v);
        });
        on("user_medalexchangelist", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.rows("courses")) if (num(c.get("price")) > 0 && !bought(r, "clazz", c.get("id"))) l.add(course(r, c));
            return ok("medalExchangeList", r.page(l), "clazzTypeList", r.page(l));
        });
        on("user_medalexchangeclazz", r -> {
            Map<String, Object> h = need("medalHistory", r.s("medal_history_id"));
            if (!eq(h.get("userId"), r.uid()) || !eq(h.get("medalId"), r.s("medal_id"))) throw new Fail(1, "兑换记录不存在");
            if (num(h.get("status")) != 0) throw new Fail(1, "奖励已领取");
            Map<String, Object> c = need("courses", r.s("type_id"));
            h.put("status", 1);
            h.put("typeId", c.get("id"));
            db.add("buys", map("userId", r.uid(), "kind", "clazz", "targetId", c.get("id"), "way", "medalExchange", "createTime", now()));
            return ok();
        });
    }

    // ---------------------------------------------------------------- teachers: schools and students

    private Object teacherId(R r) {
        Object t = r.user().get("teacherId");
        if (t == null || r.n("teacher_id") > 0 && !eq(t, r.s("teacher_id"))) throw new Fail(1, "您还不是老师");
        return t;
    }

    private Map<String, Object> studentView(Map<String, Object> s) {
        Map<String, Object> v = copy(s);
        v.put("works", db.where("paintings", "studentId", s.get("id")).size());
        return v;
    }

    private void teacher() {
        on("productions_schoolslist", r -> ok("schoolsList", r.page(db.where("schools", "teacherId", teacherId(r)))));
        // the older generation's school list and a school's page (address, hotline, place on the map)
        on("school_List", r -> ok("schools", db.rows("schools")));
        on("school_Query", r -> ok("school", need("schools", r.s("school_id"))));
        on("productions_studentslist", r -> {
            List<Map<String, Object>> l = db.where("students", "teacherId", teacherId(r), "schoolId", r.has("school_id") ? r.s("school_id") : null);
            return ok("studentList", views(r.page(l), this::studentView));
        });
        on("productions_studentsadd", r -> {
            Object t = teacherId(r);
            Map<String, Object> school = need("schools", r.s("school_id"));
            if (!r.has("name") && !r.has("nick_name")) throw new Fail(1, "请填写学生姓名");
            Map<String, Object> s = db.add("students", map("teacherId", num(t), "schoolId", school.get("id"), "name", r.s("name"),
                    "nickName", r.s("nick_name"), "number", r.s("number"), "imageUrl", r.s("image"), "status", 0, "createTime", now()));
            return ok("studentId", String.valueOf(s.get("id")));
        });
        on("productions_studentsedit", r -> {
            Map<String, Object> s = need("students", r.s("id"));
            if (!eq(s.get("teacherId"), teacherId(r))) throw new Fail(1, "不是您的学生");
            s.put("name", r.s("name"));
            s.put("nickName", r.s("nick_name"));
            s.put("number", r.s("number"));
            if (r.has("image")) s.put("imageUrl", r.s("image"));
            return ok("studentId", String.valueOf(s.get("id")));
        });
        on("productions_studentsupdate", r -> {
            Map<String, Object> s = need("students", r.s("students_id"));
            if (!eq(s.get("teacherId"), teacherId(r))) throw new Fail(1, "不是您的学生");
            db.rows("students").remove(s);
            return ok();
        });
        on("productions_bind", r -> {
            // one number, or the older screen's comma-joined list of up to two
            boolean known = true;
            for (String n : r.s("number").split(",")) known &= n.isEmpty() || db.one("students", "number", n) != null;
            if (known) r.user().put("number", r.s("number"));
            return ok("flag", known);
        });
        on("user_verifynum", r -> ok("result", db.one("students", "number", r.s("number")) == null ? 1 : 0));
    }

    // ---------------------------------------------------------------- live albums and previews

    private void live() {
        on("live_livegetone", r -> {
            Map<String, Object> c = need("rooms", r.s("id"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : db.where("lessons", "roomId", c.get("id"))) {
                Map<String, Object> v = copy(x);
                v.put("titles", x.get("title"));
                l.add(v);
            }
            Map<String, Object> room = room(r, c);
            // the lesson the user last watched (ActivityLiveCourseWatch resumes there)
            Map<String, Object> w = r.me == null ? null : db.one("lastWatch", "userId", r.me.get("id"), "classRoomId", c.get("id"));
            room.put("haveSee", w == null ? 0 : 1);
            room.put("roomId", w == null ? 0 : w.get("roomId"));
            return ok("classRoom", room, "classRoomAll", r.page(l), "user", room.get("user"));
        });
        on("live_liveallnew", r -> ok("classRoomList", views(r.page(db.rows("rooms")), c -> room(r, c))));
        on("live_getuserone, live_user", r -> ok("classRoom", views(r.page(db.where("rooms", "userId", r.s("id"))), c -> room(r, c)),
                "LiverList", views(r.page(newest(db.where("lives", "userId", r.s("id")))), this::live)));
        on("user_getroomnew, user_getclassroomnew", r -> {
            List<Map<String, Object>> l = views(r.page(db.where("rooms", "userId", r.uid())), c -> room(r, c));
            return ok("LiverList", l, "classRoom", l, "room", l, "marker", String.valueOf(Math.max(1, r.n("page")) + 1));
        });
        // both generations ask with the id of an album's upcoming lesson (lesson status: 0 replay, 1 live, 2 upcoming)
        on("roompre_getone", r -> {
            Map<String, Object> l = need("lessons", r.s("id"));
            return ok("roompre", map("id", l.get("id"), "title", l.get("title"), "content", l.get("content"), "preTime", l.get("preTime"),
                    "imageMid", l.get("image")));
        });
        on("roompre_all", r -> ok("roompreList", db.rows("roompres"), "roomPres", db.rows("roompres")));
        on("live_addgetone", r -> {
            // id: the live course, room_id: its lesson; one row per user and course
            Map<String, Object> w = db.one("lastWatch", "userId", r.uid(), "classRoomId", r.s("id"));
            if (w == null) w = db.add("lastWatch", map("userId", r.uid(), "classRoomId", r.n("id")));
            w.put("roomId", r.n("room_id"));
            w.put("seconds", r.n("seconds"));
            return ok();
        });
    }

    // ---------------------------------------------------------------- actions only the older generation calls

    /** An art-show record as model.ArtShowUser reads it (liked "1" or "0"). */
    private Map<String, Object> record(R r, Map<String, Object> a) {
        Map<String, Object> v = copy(a);
        Map<String, Object> u = db.get("users", a.get("userId"));
        v.put("userName", u == null ? "" : u.get("nickName"));
        v.put("avatar", u == null ? "" : u.get("avatarBig"));
        v.put("goodCnt", likes("record", a.get("id")));
        v.put("liked", String.valueOf(liked(r, "record", a.get("id"))));
        v.put("commentCnt", String.valueOf(db.where("recordComments", "recordId", a.get("id")).size()));
        return v;
    }

    private void older() {
        on("activity_Query", r -> ok("activities", db.rows("activities")));
        on("record_list", r -> ok("recordList", views(r.page(newest(db.where("records"))), a -> record(r, a))));
        on("record_good", r -> {
            setLike("record", need("records", r.s("id")).get("id"), r.uid(), null);
            return ok();
        });
        on("record_comment", r -> ok("comments", views(r.page(newest(db.where("recordComments", "recordId", need("records", r.s("id")).get("id")))), this::videoComment)));
        on("record_addcomment", r -> {
            Map<String, Object> a = need("records", r.s("id"));
            if (!r.has("content")) throw new Fail(1, "评论内容不能为空！");
            db.add("recordComments", map("recordId", a.get("id"), "userId", r.uid(), "content", r.s("content"), "createTime", now()));
            return ok();
        });
        on("age_all", r -> ok("ageList", db.rows("ages")));
        on("tag_list", r -> ok("tagList", db.rows("tags"), "TagList", db.rows("tags")));
        on("region_privince", r -> ok("privinces", db.rows("provinces")));
        on("hot_search", r -> {
            List<Object> l = new ArrayList<>();
            for (Object w : (List<?>) config("system").get("hotSearch")) l.add(map("name", w));
            return ok("HotSearch", l);
        });
        on("user_babyhome", r -> {
            List<Map<String, Object>> client = db.where("paintings", "babyId", r.s("baby_id"));
            List<Map<String, Object>> teacher = new ArrayList<>();
            for (Map<String, Object> st : db.where("students", "number", r.has("number") ? r.s("number") : "-")) {
                teacher.addAll(db.where("paintings", "studentId", st.get("id")));
            }
            return ok("productionClientTotal", client.size(), "productionClientList", paintingViews(r, client),
                    "productionTotal", teacher.size(), "productionList", paintingViews(r, teacher));
        });
        on("user_babypicturebook", r -> {
            Map<String, Object> b = need("babies", r.s("baby_id"));
            List<Map<String, Object>> l = views(db.where("books", "userId", b.get("userId"), "kind", "book"), x -> book(r, x));
            for (Map<String, Object> x : l) x.put("image", x.get("cover"));
            return ok("count", l.size(), "pictureBooks", r.page(l));
        });
        on("user_Home", r -> {
            Map<String, Object> u = r.user();
            if (r.has("home")) u.put("homeCover", r.s("home"));
            return ok("user", user(u));
        });
        on("gallery_index, gallery_indexnew", r -> {
            List<Map<String, Object>> v = views(newest(db.where("videos")), x -> {
                Map<String, Object> o = copy(x);
                o.put("name", x.get("title"));
                o.put("cover", x.get("image"));
                return o;
            });
            // the feed's live row (model.LiverList type: 1 live, 2 replay, 3 preview), newest first
            List<Map<String, Object>> lives = views(db.rows("lives"), l -> typed(live(l), eq(l.get("status"), 1) ? 1 : 2));
            lives.addAll(views(db.rows("roompres"), p -> typed(pre(p), 3)));
            return ok("advertiseList", db.rows("ads"), "galleryList", views(newest(db.where("books", "kind", "book")), b -> book(r, b)),
                    "voiceGalleriesList", views(newest(db.where("books", "kind", "audio")), b -> book(r, b)), "videoList", v,
                    "liveList", newest(lives), "rollList", db.rows("ads"), "clazzTypeList", views(newest(db.where("courses")), c -> course(r, c)));
        });
        on("gcomment_Query", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : newest(db.where("comments", "galleryId", r.has("gallery_id") ? r.s("gallery_id") : null,
                    "userId", r.has("user_id") ? r.s("user_id") : null))) {
                if (c.get("galleryId") == null) continue;
                Map<String, Object> v = comment(r, c);
                Map<String, Object> to = db.get("comments", c.get("parentId"));
                v.put("user", user(db.get("users", c.get("userId"))));
                v.put("replyTo", to == null ? null : db.get("users", to.get("userId")).get("nickName"));
                l.add(v);
            }
            return ok("comments", r.page(l));
        });
        // the older comment notices: comments on user_id's picture books, with their authors
        on("gcomment_Query1", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : newest(db.where("comments", "productionsId", 0))) {
                Map<String, Object> b = db.get("books", c.get("galleryId"));
                if (b == null || !eq(b.get("userId"), r.s("user_id"))) continue;
                Map<String, Object> v = comment(r, c);
                Map<String, Object> to = db.get("comments", c.get("parentId"));
                v.put("user", user(db.get("users", c.get("userId"))));
                v.put("replyTo", to == null ? null : db.get("users", to.get("userId")).get("nickName"));
                l.add(v);
            }
            return ok("comments", r.page(l));
        });
        // @-mentions of the user in picture-book comments (model.AtNotification: from, gallery)
        on("notificationat_query", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : newest(db.where("comments", "productionsId", 0))) {
                Map<String, Object> b = db.get("books", c.get("galleryId"));
                if (b != null && String.valueOf(c.get("content")).contains("@" + r.user().get("nickName"))) {
                    // the list dates the notice by its gallery's createTime: the time of the mention
                    Map<String, Object> g = book(r, b);
                    g.put("createTime", c.get("createTime"));
                    l.add(map("from", user(db.get("users", c.get("userId"))), "gallery", g));
                }
            }
            return ok("notifications", l);
        });
        on("gcomment_Add", r -> {
            Map<String, Object> b = need("books", r.s("gallery_id"));
            Map<String, Object> c = db.add("comments", map("galleryId", b.get("id"), "productionsId", 0, "parentId", r.n("reply_to"),
                    "userId", r.uid(), "content", r.s("content"), "voice", r.s("voice"), "voiceLength", r.n("voice_length"), "createTime", now()));
            return ok("commentId", String.valueOf(c.get("id")));
        });
        on("gcomment_Delete", r -> {
            Map<String, Object> c = need("comments", r.s("comment_id"));
            if (!eq(c.get("userId"), r.uid())) throw new Fail(1, "只能删除自己的评论");
            db.rows("comments").remove(c);
            return ok();
        });
    }

    // ---------------------------------------------------------------- offline school attendance (older generation)

    /** A teacher signs students in: sign_param is "studentId,hours;studentId,hours"; parents confirm each record later. */
    private Map<String, Object> attend(R r) {
        Map<String, Object> t = r.user();
        if (t.get("teacherId") == null) throw new Fail(1, "只有老师可以给学生签到");
        int n = 0;
        for (String item : r.s("sign_param").split(";")) {
            String[] f = item.split(",");
            Map<String, Object> st = need("students", f[0].trim());
            Map<String, Object> school = db.get("schools", st.get("schoolId"));
            db.add("attendance", map("studentId", st.get("id"), "studentName", st.get("name"), "studentNumber", st.get("number"),
                    "schoolName", school == null ? "" : school.get("name"), "teacherName", t.get("nickName"),
                    "classHour", f.length > 1 ? num(f[1]) : 1, "confirmStatus", 0, "status", 0, "createTime", now()));
            n++;
        }
        return ok("result", 0, "message", "已为" + n + "名学生签到", "integralTotal", t.get("integralTotal"), "win", 0);
    }

    private List<Map<String, Object>> attendance(R r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String number : r.s("number").split(",")) l.addAll(db.where("attendance", "studentNumber", number.trim()));
        return newest(l);
    }

    private void school() {
        on("user_getsignstudent", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String number : r.s("number").split(",")) {
                Map<String, Object> st = db.one("students", "number", number.trim());
                if (st != null) {
                    Map<String, Object> v = copy(st);
                    v.put("classHour", 1);
                    v.put("status", 0);
                    l.add(v);
                }
            }
            return ok("studentList", l);
        });
        on("user_getconfirmsign", r -> {
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> a : attendance(r)) if (num(a.get("confirmStatus")) == 0) open.add(a);
            return ok("signCnt", open.size(), "sign", open);
        });
        on("user_confirmsignin", r -> {
            Map<String, Object> a = need("attendance", r.s("id"));
            Map<String, Object> st = db.get("students", a.get("studentId"));
            boolean mine = db.one("babies", "userId", r.uid(), "number", a.get("studentNumber")) != null
                    || st != null && eq(r.me.get("number"), st.get("number"));
            if (!mine) throw new Fail(1, "不是您孩子的签到");
            a.put("confirmStatus", 1);
            a.put("status", 1);
            return ok();
        });
        on("user_getsignhistory", r -> ok("signHistory", r.page(attendance(r))));
    }

    // ---------------------------------------------------------------- live streaming by users, previews, videos, topics (older generation)

    private Map<String, Object> live(Map<String, Object> l) {
        Map<String, Object> v = copy(l);
        Map<String, Object> u = db.get("users", l.get("userId"));
        if (u != null) {
            v.put("username", u.get("nickName"));
            v.put("name", u.get("nickName"));
            v.put("avatarSmall", u.get("avatarBig"));
            v.put("fanCnt", String.valueOf(db.where("follows", "targetId", u.get("id")).size()));
        }
        v.put("uniqueId", l.get("key"));
        v.put("preTime", l.get("createTime"));
        return v;
    }

    private static Map<String, Object> typed(Map<String, Object> v, int type) {
        v.put("type", type);
        return v;
    }

    private Map<String, Object> pili(Map<String, Object> l, String cangoon) {
        String host = Server.baseUrl().substring(7);
        // the stream's name (the key a broadcast is closed by) stands under "title", the shown title under "biaoti"
        return ok("roomid", l.get("key"), "title", l.get("key"), "biaoti", l.get("title"), "imageMid", l.get("imageMid"), "cangoon", cangoon,
                "hosts", map("publish", map("rtmp", host), "play", map("http", host, "rtmp", host), "playback", map("hls", host, "http", host),
                        "live", map("hdl", host, "hls", host, "http", host, "rtmp", host, "snapshot", host)));
    }

    private Map<String, Object> openLive(R r, String title, String content, Object money) {
        Map<String, Object> u = r.user();
        Object cover = r.has("show") ? r.s("show") : u.get("avatarBig");
        if (!"2".equals(String.valueOf(u.get("liveAuth")))) throw new Fail(1, "请先申请开通直播");
        for (Map<String, Object> old : db.where("lives", "userId", u.get("id"), "status", 1)) old.put("status", 0);
        Map<String, Object> l = db.add("lives", map("userId", u.get("id"), "key", "live" + (db.rows("lives").size() + 1), "title", title,
                "content", content, "money", num(money), "status", 1, "nownum", 0, "max", 0, "pageViews", 0,
                "imageBig", cover, "imageMid", cover, "createTime", now()));
        return pili(l, "0");
    }

    private Map<String, Object> liveByKey(R r) {
        Map<String, Object> l = db.one("lives", "key", r.s("key"));
        if (l == null) throw new Fail(1, "直播不存在");
        return l;
    }

    /** A live the user may watch: free, bought, or the user's own. */
    private boolean mayWatch(R r, Map<String, Object> l) {
        return num(l.get("money")) == 0 || bought(r, "live", l.get("key")) || eq(l.get("userId"), r.me == null ? null : r.me.get("id"));
    }

    private Map<String, Object> pre(Map<String, Object> p) {
        Map<String, Object> v = copy(p);
        Map<String, Object> u = db.get("users", p.get("userId"));
        v.put("name", u == null ? "" : u.get("nickName"));
        v.put("username", u == null ? "" : u.get("nickName"));
        v.put("avatar", u == null ? "" : u.get("avatarBig"));
        v.putIfAbsent("imageBig", u == null ? "" : u.get("avatarBig"));
        v.put("imageMid", v.get("imageBig"));
        v.put("uniqueId", p.get("id"));
        v.put("preTime", String.valueOf(p.get("preTime")));
        v.put("nownum", String.valueOf(db.where("bookings", "roompreId", p.get("id")).size()));
        return v;
    }

    private Map<String, Object> videoComment(Map<String, Object> c) {
        Map<String, Object> v = copy(c);
        Map<String, Object> u = db.get("users", c.get("userId"));
        v.put("fromUserId", c.get("userId"));
        v.put("fromUserName", u == null ? "" : u.get("nickName"));
        v.put("avatar", u == null ? "" : u.get("avatarBig"));
        return v;
    }

    private void streams() {
        // the older live hub's codes: 0 may go live (liveAuth 2), 2 the application is under review (liveAuth 1), 4 not applied yet
        on("live_status", r -> {
            String auth = String.valueOf(r.user().getOrDefault("liveAuth", "0"));
            return ok("auth_status", "2".equals(auth) ? "0" : "1".equals(auth) ? "2" : "4");
        });
        on("live_wanna", r -> {
            Map<String, Object> u = r.user();
            if (!r.has("name") || !r.has("mobile")) throw new Fail(1, "请填写姓名和手机号");
            if (!"2".equals(String.valueOf(u.get("liveAuth")))) u.put("liveAuth", "1");
            db.add("liveApplies", map("userId", u.get("id"), "name", r.s("name"), "mobile", r.s("mobile"), "title", r.s("title"),
                    "introduction", r.s("introduction"), "identifyCard", r.s("identify_card"), "createTime", now()));
            return ok();
        });
        on("live_cangoon", r -> {
            Map<String, Object> l = db.one("lives", "userId", r.uid(), "status", 1);
            return l == null ? ok("cangoon", "0") : pili(l, "1");
        });
        on("live_open", r -> openLive(r, r.s("title"), r.s("content"), r.s("money")));
        on("roompre_open", r -> {
            Map<String, Object> p = need("roompres", r.s("preid"));
            if (!eq(p.get("userId"), r.uid())) throw new Fail(1, "只能开启自己的预告");
            return openLive(r, String.valueOf(p.get("title")), String.valueOf(p.get("content")), p.get("money"));
        });
        on("roompre_add", r -> {
            if (!"2".equals(String.valueOf(r.user().get("liveAuth")))) throw new Fail(1, "请先申请开通直播");
            long at;
            try {
                at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.s("pretime")).getTime();
            } catch (java.text.ParseException e) {
                throw new Fail(1, "开播时间格式不对");
            }
            Map<String, Object> p = db.add("roompres", map("userId", r.uid(), "title", r.s("title"), "content", r.s("content"),
                    "money", r.n("money"), "preTime", at, "imageBig", r.has("show") ? r.s("show") : null, "createTime", now()));
            return ok("id", p.get("id"));
        });
        // the live screen reads nowStatus "1" as "the live has ended"
        on("live_check", r -> ok("nowStatus", num(liveByKey(r).get("status")) == 0 ? "1" : "0"));
        on("live_getallnew", r -> {
            List<Map<String, Object>> l = views(r.page(newest(db.where("lives", "status", 1))), this::live);
            return ok("LiverList", l, "marker", String.valueOf(Math.max(1, r.n("page")) + 1), "room", views(db.rows("rooms"), c -> room(r, c)));
        });
        on("live_getone", r -> {
            Map<String, Object> l = liveByKey(r);
            l.put("nownum", num(l.get("nownum")) + 1);
            l.put("max", Math.max(num(l.get("max")), num(l.get("nownum"))));
            Map<String, Object> u = db.get("users", l.get("userId"));
            boolean att = r.me != null && db.one("follows", "userId", r.me.get("id"), "targetId", l.get("userId")) != null;
            return ok("id", String.valueOf(l.get("id")), "name", u.get("nickName"), "avatar_small", u.get("avatarBig"), "introduction", u.get("introduction"),
                    "liverUserId", String.valueOf(u.get("id")), "userid", String.valueOf(u.get("id")), "count", String.valueOf(l.get("nownum")),
                    "attention", att ? "1" : "0");
        });
        on("live_getcount", r -> ok("count", String.valueOf(liveByKey(r).get("nownum"))));
        // flag "1": the room is open to the user (reconnect), "0": it is closed
        on("live_try", r -> {
            Map<String, Object> l = liveByKey(r);
            return ok("flag", num(l.get("status")) == 1 && mayWatch(r, l) ? "1" : "0");
        });
        on("live_close", r -> {
            Map<String, Object> l = liveByKey(r);
            if (!eq(l.get("userId"), r.uid())) throw new Fail(1, "只能关闭自己的直播");
            l.put("status", 0);
            long fans = 0;
            for (Map<String, Object> f : db.where("follows", "targetId", l.get("userId"))) if (num(f.get("createTime")) >= num(l.get("createTime"))) fans++;
            double money = 0;
            for (Map<String, Object> o : db.where("orders", "serviceId", l.get("key"), "payStatus", "paid")) money += Double.parseDouble(String.valueOf(o.get("money")));
            return ok("avatar", r.me.get("avatarBig"), "max", String.valueOf(l.get("max")), "newFan", String.valueOf(fans),
                    "share", String.valueOf(db.where("shares", "targetId", l.get("key")).size()), "time", (now() - num(l.get("createTime"))) / 1000,
                    "totalMoney", String.valueOf(money));
        });
        on("live_languagenew", r -> ok("Language", config("live").get("language")));
        on("live_oneqrcode", r -> ok("qrcode", Server.baseUrl() + "/files/consult" + need("rooms", r.s("id")).get("id") + ".png"));
        on("roompre_detail", r -> ok("pres", views(r.page(db.rows("roompres")), this::pre)));
        // type 1: the 回放 tab (the user's ended lives), else the user's previews
        on("roompre_my", r -> ok("list", r.n("type") == 1 ? views(newest(db.where("lives", "userId", r.uid(), "status", 0)), this::live)
                : views(db.where("roompres", "userId", r.uid()), this::pre)));
        // asked with a preview's id, or with a live's key (the live lists)
        on("roompre_having", r -> {
            Map<String, Object> p = db.get("roompres", r.s("key"));
            Map<String, Object> l = db.one("lives", "key", r.s("key"));
            boolean buy = l != null ? mayWatch(r, l) : p != null && (num(p.get("money")) == 0 || bought(r, "roompre", p.get("id")));
            return ok("status", p != null && p.get("openKey") != null ? "1" : "0", "buy", buy ? "1" : "0");
        });
        // booking a preview (the 预约 button): kept once per user
        on("roompre_attention", r -> {
            Object id = need("roompres", r.s("id")).get("id");
            if (db.one("bookings", "userId", r.uid(), "roompreId", id) == null) db.add("bookings", map("userId", r.uid(), "roompreId", id, "createTime", now()));
            return ok();
        });
        // a live's replay (model.LiveBackPlayInfo: room.title, room.hlsPath)
        on("live_back", r -> {
            Map<String, Object> l = liveByKey(r);
            return ok("room", map("title", l.get("title"), "hlsPath", Server.baseUrl() + "/files/" + l.get("key") + ".m3u8"));
        });
        on("video_one", r -> {
            Map<String, Object> v = copy(need("videos", r.s("id")));
            v.put("name", v.get("title"));
            v.put("cover", v.get("image"));
            v.put("commentCnt", String.valueOf(db.where("comments", "videoId", v.get("id")).size()));
            Map<String, Object> t = db.get("users", v.get("userId"));
            if (t != null) v.put("teacher", map("userId", t.get("id"), "name", t.get("nickName"), "avatarSmall", t.get("avatarBig")));
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> o : db.rows("videos")) if (!eq(o.get("id"), v.get("id"))) {
                Map<String, Object> w = copy(o);
                w.put("name", o.get("title"));
                w.put("cover", o.get("image"));
                w.put("teacherName", db.get("users", o.get("userId")).get("nickName"));
                related.add(w);
            }
            List<Map<String, Object>> c = views(r.page(newest(db.where("comments", "videoId", v.get("id"), "parentId", 0))), this::videoComment);
            return ok("video", v, "relatedVideo", r.page(related), "comments", c, "CommentList", c);
        });
        on("video_comment", r -> {
            Map<String, Object> v = need("videos", r.s("video_id"));
            if (!r.has("content") && !r.has("voice")) throw new Fail(1, "评论内容不能为空");
            db.add("comments", map("videoId", v.get("id"), "productionsId", 0, "parentId", r.n("parent_id"), "userId", r.uid(),
                    "toUserId", r.s("to_user_id"), "content", r.s("content"), "voice", r.s("voice"), "voiceLength", r.n("voice_length"), "createTime", now()));
            return ok();
        });
        on("video_query, production_query", r -> {
            Map<String, Object> c = need("comments", r.s("id"));
            List<Map<String, Object>> l = views(r.page(db.where("comments", "parentId", c.get("id"))), this::videoComment);
            Map<String, Object> p = db.get("paintings", c.get("productionsId"));
            return ok("comments", l, "CommentList", l, "commentList", l, "parent", videoComment(c), "production", p == null ? null : painting(r, p));
        });
        on("production_comment", r -> {
            Map<String, Object> p = need("paintings", r.s("production_id"));
            Map<String, Object> c = db.add("comments", map("productionsId", p.get("id"), "type", p.get("type"), "parentId", r.n("parent_id"), "userId", r.uid(),
                    "toUserId", r.s("to_user_id"), "content", r.s("content"), "voice", r.s("voice"), "voiceLength", r.n("voice_length"), "createTime", now()));
            notify(p.get("userId"), 1, r, r.s("content"), String.valueOf(p.get("title")), p, c.get("id"));
            return ok();
        });
        // the older teacher-review pages: the user's works (those added by production_add among them), and one work with its comments
        on("production_list", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : r.page(newest(db.where("paintings", "userId", u.get("id"))))) {
                l.add(map("id", String.valueOf(p.get("id")), "name", u.get("nickName"), "title", p.get("title"), "avatar", p.get("image"),
                        "user_avatar", u.get("avatarBig"), "commentCnt", String.valueOf(db.where("comments", "productionsId", p.get("id")).size()),
                        "likeCnt", String.valueOf(likes("painting", p.get("id"))), "createTime", p.get("createTime")));
            }
            return ok("productionList", l);
        });
        on("production_one", r -> {
            Map<String, Object> p = need("paintings", r.s("id"));
            Map<String, Object> u = db.get("users", p.get("userId"));
            List<Map<String, Object>> top = new ArrayList<>();
            // the detail sends its own comments with parent -1
            for (Map<String, Object> x : newest(db.where("comments", "productionsId", p.get("id")))) if (num(x.get("parentId")) <= 0) top.add(x);
            List<Map<String, Object>> c = views(r.page(top), this::videoComment);
            return ok("name", u.get("nickName"), "avatar", u.get("avatarBig"), "title", p.get("title"), "flag", r.me != null, "production", painting(r, p),
                    "pictures", Collections.singletonList(map("imageBig", p.get("image"), "imageMid", p.get("imageMid"))), "comments", c);
        });
        on("clazz_booking", r -> {
            if (r.has("type_id")) {
                Map<String, String> p = new HashMap<>(r.p);
                p.put("clazz_id", r.s("class_id"));
                return acts.get("clazz_editrecord").apply(new R(r.action, p, r.me));
            }
            Object id = need("courses", r.s("id")).get("id");
            // status is the album's state on the screen: 0 not subscribed (subscribe it), 1 subscribed (cancel); result 0: subscribed now
            Map<String, Object> j = db.one("learns", "userId", r.uid(), "targetId", id, "type", 1);
            if (r.n("status") == 0 && j == null) db.add("learns", map("userId", r.uid(), "targetId", id, "type", 1, "createTime", now()));
            if (r.n("status") == 1 && j != null) db.rows("learns").remove(j);
            return ok("result", joined(r, id, 1) ? 0 : 1);
        });
        on("clazz_user", r -> ok("clazzTypeList", views(db.where("courses", "userId", r.s("id")), c -> course(r, c))));
        // system notices (model.AuditNotice): the messages that are neither comments (1) nor likes (2); a follow (3) is its type 5
        on("msgsend_query", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> m : newest(db.where("messages", "userId", r.has("userid") ? r.s("userid") : r.uid()))) {
                if (eq(m.get("type"), 1) || eq(m.get("type"), 2)) continue;
                l.add(map("idprivate", String.valueOf(m.get("id")), "content", m.get("nickName") + String.valueOf(m.get("content")),
                        "statusprivate", String.valueOf(m.get("read")), "typeprivate", eq(m.get("type"), 3) ? "5" : String.valueOf(m.get("type")),
                        "fromId", String.valueOf(m.get("fromUserId")), "toIdprivate", String.valueOf(m.get("userId")),
                        "auditTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(num(m.get("createTime")))));
            }
            return ok("msgSend", l);
        });
        on("topic_Hot", r -> ok("topics", db.rows("topics")));
        on("gallery_Hot", r -> ok("galleries", views(r.page(db.where("books", "topicId", r.has("topic_id") ? r.s("topic_id") : null)), b -> book(r, b))));
        on("gallery_Add", r -> {
            Map<String, Object> g = new Gson().fromJson(r.s("gallery_json"), new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            if (g == null) throw new Fail(1, "作品内容不能为空");
            g.remove("id");
            Object pictures = g.remove("pictures");
            g.put("userId", r.uid());
            g.putIfAbsent("kind", "book");
            // the baby's cards and the book's page read its name; the app sends only a title
            g.putIfAbsent("name", g.get("title"));
            g.put("status", 1);
            g.put("pageViews", 0);
            g.put("createTime", now());
            List<Map<String, Object>> pages = new ArrayList<>();
            for (Object id : pictures instanceof List ? (List<?>) pictures : new ArrayList<>()) {
                Map<String, Object> pg = db.get("pages", id);
                if (pg == null || !eq(pg.get("userId"), r.uid()) || pg.get("galleryId") != null) throw new Fail(1, "图片不存在");
                pages.add(pg);
            }
            if (pages.isEmpty()) throw new Fail(1, "作品内容不能为空");
            Map<String, Object> b = db.add("books", g);
            b.put("cover", pages.get(0).get("imageBig"));
            b.put("imageBig", pages.get(0).get("imageBig"));
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).put("galleryId", b.get("id"));
                pages.get(i).put("sort", i + 1);
            }
            return ok("gallery", book(r, b));
        });
        on("picturebooks_indexnew", r -> {
            List<Map<String, Object>> l = views(r.page(db.where("books", "kind", "book")), b -> book(r, b));
            for (Map<String, Object> b : l) b.put("image", b.get("cover"));
            return ok("pictureBooks", l);
        });
        on("picturebooks_picturebooksone", r -> {
            Map<String, Object> b = need("books", r.s("id"));
            List<Map<String, Object>> pages = new ArrayList<>();
            for (Map<String, Object> p : db.where("pages", "galleryId", b.get("id"))) pages.add(map("image", p.get("imageBig"), "content", p.get("content"), "ratio", 1.0));
            return ok("pictureBooks", map("name", b.get("name"), "title", b.get("title"), "image", b.get("cover"), "content", b.get("content")),
                    "pictureBooksImg", r.page(pages));
        });
    }
}
