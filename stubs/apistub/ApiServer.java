// Stand-in for the app's API server (Contance.BASE_URL): a local HTTP server whose answers are computed
// from in-memory data seeded from seed.json; writes change that data.
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final String EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private JSONObject data;

    /** An answer with a non-zero code. */
    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            String seed = new String(read(ApiServer.class.getResourceAsStream("/apistub/seed.json")), StandardCharsets.UTF_8);
            s.data = JSON.parseObject(seed.replace("${base}", s.baseUrl()));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public JSONObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        if (path.startsWith("img/")) {
            InputStream in = ApiServer.class.getResourceAsStream("/apistub/" + path);
            out = in == null ? new byte[0] : read(in);
            status = in == null ? 404 : 200;
            type = "image/png";
        } else {
            JSONObject answer = new JSONObject();
            try {
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                JSONObject json = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
                Object result;
                synchronized (this) {
                    result = route(ex.getRequestMethod(), path, query, json);
                }
                answer.put("code", 0);
                answer.put("ok", true);
                answer.put("message", "success");
                answer.put("data", result);
            } catch (ApiError e) {
                answer.put("code", e.code);
                answer.put("ok", false);
                answer.put("message", e.getMessage());
            } catch (RuntimeException e) {
                answer.put("code", 500);
                answer.put("ok", false);
                answer.put("message", "服务器错误：" + e);
            }
            out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private Object route(String method, String p, Map<String, String> q, JSONObject body) {
        boolean get = method.equals("GET"), post = method.equals("POST"), put = method.equals("PUT");
        Matcher m;
        if (get && p.equals("v1/book/entry/download")) {
            return data.getJSONObject("keywords");
        }
        if (get && p.equals("v1/config")) {
            JSONArray items = new JSONArray();
            for (JSONObject c : list("configs")) {
                if (c.getString("group").equals(q.get("key"))) {
                    items.add(pick(c, "type", "key", "url"));
                }
            }
            return items;
        }
        if (get && p.equals("v1/home")) {
            return home();
        }
        if (get && p.equals("v1/class")) {
            JSONArray classes = new JSONArray();
            for (JSONObject c : list("classes")) {
                if (c.getLongValue("ownerId") == teacherId()) {
                    classes.add(classInfo(c));
                }
            }
            return classes;
        }
        if (get && p.equals("v1/class/trans")) {
            List<JSONObject> offered = new ArrayList<>();
            for (JSONObject t : list("transfers")) {
                if (t.getLongValue("toTeacherId") == teacherId()) {
                    JSONObject item = pick(t, "id", "status");
                    item.put("classInfo", classInfo(find("classes", "id", t.getLongValue("classId"), "班级不存在")));
                    offered.add(item);
                }
            }
            JSONObject result = new JSONObject();
            result.put("data", page(offered, q));
            result.put("total", offered.size());
            return result;
        }
        if (put && (m = match("v1/class/transfer/(\\d+)/confirm", p)) != null) {
            return confirmTransfer(Long.parseLong(m.group(1)), q.get("opt"));
        }
        if (get && p.equals("v1/msg/todo/exist")) {
            for (JSONObject c : list("classes")) {
                if (String.valueOf(c.getLongValue("id")).equals(q.get("subType"))) {
                    return c.getBooleanValue("todo");
                }
            }
            return false;
        }
        if (get && (m = match("v1/book/(\\d+)", p)) != null) {
            return pick(book(m.group(1)), "bookId", "dataId", "bookName", "author", "words", "isbn",
                    "publish", "content", "recommendReason", "coverUrl");
        }
        if (get && (m = match("v1/book/(\\d+)/comment", p)) != null) {
            long bookId = book(m.group(1)).getLongValue("bookId");
            return reviews("bookId", bookId, q);
        }
        if (get && (m = match("v1/book/(\\d+)/comment/qualification", p)) != null) {
            return book(m.group(1)).getBooleanValue("qualified");
        }
        if (get && p.equals("v1/book/comments")) {
            return reviews("classId", parseLong(q.get("class_id")), q);
        }
        if (get && (m = match("v1/book/comment/(\\d+)/replies", p)) != null) {
            List<JSONObject> replies = replies(review(m.group(1)));
            if ("true".equals(q.get("recomend"))) {
                replies.removeIf(reply -> !reply.getBooleanValue("recomend"));
            }
            return page(replies, q);
        }
        if (post && (m = match("v1/book/comment/(\\d+)/reply", p)) != null) {
            return addReply(review(m.group(1)), body.getString("content"));
        }
        if (method.equals("DELETE") && (m = match("v1/book/comment/reply/(\\d+)", p)) != null) {
            return deleteReply(Long.parseLong(m.group(1)));
        }
        if ((post || put) && (m = match("v1/book/(\\d+)/praise", p)) != null) {
            return praise(review(m.group(1)), post);
        }
        if (get && (m = match("v1/book/course/ware/(\\d+)", p)) != null) {
            return pick(find("wares", "wareId", Long.parseLong(m.group(1)), "课件不存在"),
                    "wareId", "lecturerName", "description", "cost", "coverUrl", "previewUrl");
        }
        if (post && p.equals("v1/book/course/ware")) {
            return sendWare(body.getString("email"), body.getLongValue("wareId"));
        }
        if (post && (m = match("v1/class/(\\d+)/job", p)) != null) {
            JSONObject c = find("classes", "id", Long.parseLong(m.group(1)), "班级不存在");
            if (c.getLongValue("ownerId") != teacherId()) {
                throw new ApiError(404, "班级不存在");
            }
            JSONObject job = new JSONObject();
            job.put("jobId", nextId("jobs", "jobId"));
            job.put("classId", c.getLongValue("id"));
            fillJob(job, body);
            list("jobs").add(job);
            return job;
        }
        if (put && (m = match("v1/class/job/(\\d+)", p)) != null) {
            JSONObject job = find("jobs", "jobId", Long.parseLong(m.group(1)), "阅读任务不存在");
            fillJob(job, body);
            return job;
        }
        throw new ApiError(404, "接口不存在");
    }

    // ---- data helpers ----

    @SuppressWarnings("unchecked")
    private List<JSONObject> list(String name) {
        return (List<JSONObject>) (List<?>) data.getJSONArray(name);
    }

    private JSONObject find(String name, String idField, long id, String missing) {
        for (JSONObject o : list(name)) {
            if (o.getLongValue(idField) == id) {
                return o;
            }
        }
        throw new ApiError(404, missing);
    }

    private long nextId(String name, String idField) {
        long max = 0;
        for (JSONObject o : list(name)) {
            max = Math.max(max, o.getLongValue(idField));
        }
        return max + 1;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误");
        }
    }

    private static JSONArray page(List<?> all, Map<String, String> q) {
        int page = Math.max(1, q.containsKey("page") ? (int) parseLong(q.get("page")) : 1);
        int limit = Math.max(1, q.containsKey("limit") ? (int) parseLong(q.get("limit")) : 10);
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private JSONObject teacher() {
        return data.getJSONObject("teacher");
    }

    private long teacherId() {
        return teacher().getLongValue("id");
    }

    private JSONObject classInfo(JSONObject c) {
        return pick(c, "id", "className", "studentCount", "classIcon");
    }

    private JSONObject book(String id) {
        return find("books", "bookId", Long.parseLong(id), "图书不存在");
    }

    private JSONObject review(String id) {
        return find("reviews", "commendId", Long.parseLong(id), "读后感不存在");
    }

    private static List<JSONObject> replies(JSONObject review) {
        return review.getJSONArray("replies").toJavaList(JSONObject.class);
    }

    // ---- endpoints ----

    private JSONObject home() {
        int unread = 0;
        for (JSONObject msg : list("messages")) {
            unread += msg.getBooleanValue("read") ? 0 : 1;
        }
        JSONObject home = new JSONObject();
        home.put("unreadMessageCount", unread);
        home.put("bookTotalCount", list("books").size());
        home.put("authenticationTeacher", teacher().getIntValue("authenticationTeacher"));
        JSONArray banners = new JSONArray();
        for (JSONObject b : list("banners")) {
            banners.add(pick(b, "bannerUrl", "link", "title"));
        }
        home.put("bannerResponses", banners);
        return home;
    }

    private Object confirmTransfer(long id, String opt) {
        JSONObject t = find("transfers", "id", id, "转班记录不存在");
        if (t.getLongValue("toTeacherId") != teacherId()) {
            throw new ApiError(404, "转班记录不存在");
        }
        if (!"1".equals(opt) && !"2".equals(opt)) {
            throw new ApiError(400, "操作类型错误");
        }
        if (t.getIntValue("status") != 0) {
            throw new ApiError(400, "该转班已处理");
        }
        t.put("status", Integer.parseInt(opt));
        if ("1".equals(opt)) {
            find("classes", "id", t.getLongValue("classId"), "班级不存在").put("ownerId", teacherId());
        }
        return true;
    }

    /** Reviews whose field equals value, paged, with the derived fields. */
    private JSONArray reviews(String field, long value, Map<String, String> q) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject r : list("reviews")) {
            if (r.getLongValue(field) != value) {
                continue;
            }
            JSONObject v = pick(r, "commendId", "pid", "userId", "userName", "photo", "rankValue", "comment", "bookId");
            JSONObject book = find("books", "bookId", r.getLongValue("bookId"), "图书不存在");
            v.put("bookName", book.getString("bookName"));
            v.put("words", book.getIntValue("words"));
            List<JSONObject> replies = replies(r);
            v.put("hasReply", !replies.isEmpty());
            boolean byTeacher = false;
            for (JSONObject reply : replies) {
                byTeacher |= reply.getLongValue("userId") == teacherId();
            }
            v.put("currentUserReply", byTeacher);
            v.put("currentUserPraise", praiseIndex(r) >= 0);
            views.add(v);
        }
        return page(views, q);
    }

    private JSONObject addReply(JSONObject review, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "回复内容不能为空");
        }
        long max = 0;
        for (JSONObject r : list("reviews")) {
            for (JSONObject reply : replies(r)) {
                max = Math.max(max, reply.getLongValue("id"));
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("id", max + 1);
        reply.put("content", content.trim());
        reply.put("recomend", false);
        reply.put("userId", teacherId());
        reply.put("userName", teacher().getString("name"));
        review.getJSONArray("replies").add(reply);
        return reply;
    }

    private Object deleteReply(long id) {
        for (JSONObject r : list("reviews")) {
            JSONArray replies = r.getJSONArray("replies");
            for (int i = 0; i < replies.size(); i++) {
                if (replies.getJSONObject(i).getLongValue("id") == id) {
                    replies.remove(i);
                    return true;
                }
            }
        }
        throw new ApiError(404, "回复不存在");
    }

    /** Where the teacher's id is among the review's praises, or -1. */
    private int praiseIndex(JSONObject review) {
        JSONArray praises = review.getJSONArray("praises");
        for (int i = 0; i < praises.size(); i++) {
            if (praises.getLongValue(i) == teacherId()) {
                return i;
            }
        }
        return -1;
    }

    private Object praise(JSONObject review, boolean add) {
        JSONArray praises = review.getJSONArray("praises");
        int at = praiseIndex(review);
        if (add && at >= 0) {
            throw new ApiError(400, "已经点过赞了");
        }
        if (!add && at < 0) {
            throw new ApiError(400, "尚未点赞");
        }
        if (add) {
            praises.add(teacherId());
        } else {
            praises.remove(at);
        }
        return true;
    }

    private Object sendWare(String email, long wareId) {
        if (email == null || !email.matches(EMAIL)) {
            throw new ApiError(400, "邮箱格式不正确");
        }
        JSONObject ware = find("wares", "wareId", wareId, "课件不存在");
        int points = teacher().getIntValue("points"), cost = ware.getIntValue("cost");
        if (points < cost) {
            throw new ApiError(400, "阅芽不足");
        }
        teacher().put("points", points - cost);
        JSONObject sending = new JSONObject();
        sending.put("wareId", wareId);
        sending.put("email", email);
        list("sendings").add(sending);
        return true;
    }

    private void fillJob(JSONObject job, JSONObject body) {
        String name = body.getString("name"), requirement = body.getString("requirement");
        String start = body.getString("startTime"), end = body.getString("endTime");
        JSONArray bookIds = body.getJSONArray("bookIds");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(400, "任务名称不能为空");
        }
        if (requirement == null || requirement.trim().isEmpty()) {
            throw new ApiError(400, "阅读要求不能为空");
        }
        if (bookIds == null || bookIds.isEmpty()) {
            throw new ApiError(400, "请选择图书");
        }
        try {
            if (start != null && end != null && LocalDate.parse(end).isBefore(LocalDate.parse(start))) {
                throw new ApiError(400, "结束时间不能早于开始时间");
            }
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "日期格式不正确");
        }
        job.put("name", name.trim());
        job.put("requirement", requirement.trim());
        job.put("startTime", start);
        job.put("endTime", end);
        job.put("bookIds", bookIds);
        job.put("type", body.getIntValue("type"));
    }
}
