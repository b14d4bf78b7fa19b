// Stand-in for the app's backend: images, uploads, web pages, the co-lodger share page, identity review and maintenance switches.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Extras {

    private Extras() {
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    /** Minimal multipart/form-data reader: field name -> bytes. */
    static void multipart(byte[] body, String contentType, Map<String, byte[]> out) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                int from = headEnd + 4, to = Math.max(from, next - 2);
                byte[] v = new byte[to - from];
                System.arraycopy(body, from, v, 0, v.length);
                out.put(name, v);
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void register(BackendServer s) {
        final Db db = s.db;

        // images: uploaded bytes, or a generated placeholder (any ?imageView2 query is ignored)
        s.on(r -> {
            byte[] b = db.files.get(r.path);
            return new BackendServer.Raw(b != null ? "image/jpeg" : "image/png", b != null ? b : BackendServer.placeholder(r.path));
        }, "/img/*", "/files/*");

        // Qiniu-style form upload: fields key, token, file -> {response, materialBase{url}}
        s.on(r -> {
            if ("GET".equals(r.method))
                return BackendServer.Raw.html(page("Stand-in backend", "<p>Stand-in for the app's backend is running.</p>"));
            Map<String, byte[]> parts = new java.util.HashMap<>();
            String ct = r.headers.getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(r.body, ct, parts);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : r.s("token");
            if (token == null || !db.files.containsKey("token:" + token))
                return BackendServer.Raw.json(J.o("response", "fail", "error", "bad token"));
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : r.s("key", "upload/" + db.token());
            byte[] file = parts.containsKey("file") ? parts.get("file") : r.body;
            String path = BackendServer.normalize("/files/" + key);
            db.files.put(path, file);
            Db.log("upload " + path + " (" + file.length + " bytes)");
            // The returned hash is computed from the key string only, not from the uploaded bytes,
            // unlike Qiniu, whose hash is derived from the file content, so two different files
            // stored under the same key get the same hash here.
            return BackendServer.Raw.json(J.o("response", "success", "key", key, "hash", OrderApi.sha1(key),
                    "materialBase", J.o("url", r.url(path), "key", key)));
        }, "/", "/upload");

        // agreements and help pages, articles
        s.on(r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".html", "");
            return BackendServer.Raw.html(page(name, "<p>" + esc(db.seed.config.has(name + "Text") ? db.seed.config.get(name + "Text").getAsString() : name) + "</p>"));
        }, "/pages/*");
        s.on(r -> {
            int i = Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1).replaceAll("\\D", "0"));
            if (i < 1 || i > db.seed.articles.size()) throw new Db.ApiError(40400000, "文章不存在");
            Db.Article a = db.seed.articles.get(i - 1);
            return BackendServer.Raw.html(page(a.title, "<p>" + esc(a.city) + "</p>"));
        }, "/articles/*");

        // the link a booker shares so that a co-lodger can join the order
        s.on(r -> {
            Db.Order o = db.orderByNo(r.s("orderNo"));
            if (o == null) return BackendServer.Raw.html(page("订单不存在", ""));
            if ("POST".equals(r.method)) {
                String name = r.s("name"), phone = r.s("phone"), idNo = r.s("idNo");
                if (name == null || phone == null || !phone.matches("1\\d{10}"))
                    return BackendServer.Raw.html(page("信息不完整", "<p>请填写姓名和手机号</p>"));
                for (Db.Checkiner c : o.checkiners)
                    if (c.phone.equals(phone)) return BackendServer.Raw.html(page("已添加", "<p>" + esc(name) + " 已是入住人</p>"));
                Db.Checkiner c = new Db.Checkiner();
                c.id = db.id();
                c.name = name;
                c.phone = phone;
                c.idNo = idNo;
                Db.User lodger = db.userOrCreate(phone);
                c.infoId = lodger.infoId;
                o.checkiners.add(c);
                Db.log("co-lodger " + name + " (" + phone + ") joined order " + o.orderNo);
                return BackendServer.Raw.html(page("添加成功", "<p>" + esc(name) + " 已加入订单 " + esc(o.orderNo) + "</p>"));
            }
            return BackendServer.Raw.html(page("加入入住人", "<form method=\"post\"><input type=\"hidden\" name=\"orderNo\" value=\"" + esc(o.orderNo)
                    + "\"><p>姓名 <input name=\"name\"></p><p>手机号 <input name=\"phone\"></p><p>身份证号 <input name=\"idNo\"></p>"
                    + "<p><button type=\"submit\">提交</button></p></form>"));
        }, "/share/checkin");

        // debug: finish an identity review (the server cannot read ID photos), maintenance mode
        s.on(r -> {
            Db.User u = db.users.get(UserApi.phone(r));
            if (u == null) throw new Db.ApiError(Db.BAD_REQUEST, "用户不存在");
            if (r.has("name")) u.name = r.s("name");
            if (r.has("idNo")) u.idNo = r.s("idNo").toUpperCase();
            u.state = r.has("state") ? r.i("state", 2) : 2;
            u.idCheckResult = u.state == 2 ? "认证通过" : "审核未通过";
            return J.o("phone", u.phone, "state", u.state);
        }, "/debug/verify");
        s.on(r -> {
            db.maintenance = r.b("on");
            return J.o("maintenance", db.maintenance);
        }, "/debug/maintenance");
    }
}
