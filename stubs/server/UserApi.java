// Stand-in for the app's backend: login codes, sessions, profile, identity check, app settings, messages and X-dollar.
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class UserApi {

    private UserApi() {
    }

    static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** An 18-character resident ID number with a correct check character. */
    static boolean validIdNo(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static String phone(BackendServer.Req r) {
        String p = r.need("phone").trim();
        if (!p.matches("1\\d{10}")) throw new Db.ApiError(Db.BAD_REQUEST, "手机号格式不正确");
        return p;
    }

    static Map<String, Object> lodger(Db db, BackendServer.Req r, Db.User u) {
        return J.o("name", u.name, "phone", u.phone, "headImg", r.url(u.headImg), "idNo", u.idNo, "idImage", r.url(u.frontImg),
                "holdImage", r.url(u.holdImage), "state", u.state, "xdollarValue", db.balance(u), "couponActivityCount", db.usableCards(u),
                "faceRecognition", u.face, "idRecognition", u.state == 2);
    }

    static Map<String, Object> captcha(Db db, String phone, boolean text) {
        String id = db.token().substring(0, 16), code = db.digits(4);
        db.captchas.put(id, code);
        Db.log("captcha " + id + (phone == null ? "" : " for " + phone) + ": " + code);
        String img = Base64.getEncoder().encodeToString(BackendServer.captcha(code));
        return J.o("imageVerifyCode", img, "verifyCode", id, "phone", phone, "isText", text, "text", text);
    }

    /** Checks and consumes the SMS code last sent to a phone. */
    static boolean takeCode(Db db, String phone, String code, boolean consume) {
        long[] c = db.smsCodes.get(phone);
        if (c == null || code == null || db.now() > c[1]) return false;
        try {
            if (Long.parseLong(code.trim()) != c[0]) return false;
        } catch (NumberFormatException e) {
            return false;
        }
        if (consume) db.smsCodes.remove(phone);
        return true;
    }

    static void register(BackendServer s) {
        final Db db = s.db;

        // send a login code (SMS or voice), asking for a captcha after repeated sends
        s.on(r -> {
            String phone = phone(r);
            boolean text = r.s("isText") == null || r.b("isText");
            long now = db.now();
            List<Long> sends = db.smsSends.computeIfAbsent(phone, k -> new ArrayList<>());
            for (Iterator<Long> it = sends.iterator(); it.hasNext(); ) if (now - it.next() > 10 * Db.MINUTE) it.remove();
            if (r.has("verifyCode") || r.has("imgCode")) {
                String want = db.captchas.remove(r.s("verifyCode", ""));
                if (want == null || !want.equals(r.s("imgCode"))) throw new Db.ApiError(Db.BAD_CODE, "图形验证码错误");
                sends.clear();
            } else if (sends.size() >= db.rule("captchaAfter", 3)) {
                return captcha(db, phone, text);
            }
            sends.add(now);
            String code = db.digits(6);
            db.smsCodes.put(phone, new long[]{Long.parseLong(code), now + db.rule("codeValidMinutes", 10) * Db.MINUTE});
            Db.log((text ? "SMS" : "voice") + " code for " + phone + ": " + code);
            return null;
        }, "/api/user/getVerificationCode");

        // a fresh captcha image
        s.on(r -> captcha(db, null, true), "/api/order/imageVerifyCode");

        // login with the code, registered?, logout, push client id
        s.on(r -> {
            String phone = phone(r);
            if (!takeCode(db, phone, r.s("password"), true)) throw new Db.ApiError(Db.BAD_CODE, "验证码错误或已过期");
            db.smsSends.remove(phone);
            Db.User u = db.userOrCreate(phone);
            boolean registered = u.registered;
            u.registered = true;
            String token = db.token();
            db.sessions.put(token, phone);
            Db.log("login " + phone + " -> token " + token);
            return J.o("token", token, "registered", registered, "user", lodger(db, r, u));
        }, "/api/user/v2/login");
        s.on(r -> {
            Db.User u = db.users.get(phone(r));
            return u != null && u.registered;
        }, "/api/user/isRegister");
        s.on(r -> {
            if (r.token != null && db.sessions.remove(r.token) != null && r.user != null) {
                if (r.s("getuiClientId") != null && r.s("getuiClientId").equals(r.user.clientId)) r.user.clientId = null;
                Db.log("logout " + r.user.phone);
            }
            return null;
        }, "/api/user/v2/logout");
        s.on(r -> {
            if (r.user != null) r.user.clientId = r.s("clientId");
            return null;
        }, "/api/user/clientId");

        // profile, avatar
        s.on(r -> lodger(db, r, r.user()), "/api/auth/personal/getHomePageInfo");
        s.on(r -> {
            r.user().headImg = r.need("headImage");
            return null;
        }, "/api/auth/user/updateUserInfo");

        // Identity: may verify, state, record, ID photos, manual form, face check
        s.on(r -> {
            Db.User u = r.user();
            if (u.state == 2) throw new Db.ApiError(Db.BAD_REQUEST, "您已完成实名认证");
            if (u.state == 1) throw new Db.ApiError(Db.BAD_REQUEST, "您的认证资料正在审核中");
            return true;
        }, "/api/auth/canVerify");
        s.on(r -> {
            Db.User u = r.user();
            return J.o("state", u.state, "canVerify", u.state != 2 && u.state != 1, "idRecognition", u.state == 2, "faceRecognition", u.face);
        }, "/api/auth/order/authentication");
        s.on(r -> {
            Db.User u = r.user();
            return J.o("name", u.name, "idNo", u.idNo, "idValidDate", u.idValidDate, "idCheckResult", u.idCheckResult, "state", u.state,
                    "infoId", u.infoId, "holdImage", r.url(u.holdImage), "idImage", J.o("frontImg", r.url(u.frontImg), "backImg", r.url(u.backImg)),
                    "QiNiu_token", uploadToken(db, u, 1));
        }, "/api/auth/userInfo/findCheckinPerson");
        s.on(r -> {
            Db.User u = r.user();
            u.frontImg = r.need("frontImg");
            u.backImg = r.need("backImg");
            if (u.name != null && !u.name.isEmpty() && validIdNo(u.idNo)) {
                u.state = 2;
                u.idCheckResult = "认证通过";
            } else {
                u.state = 1;
                u.idCheckResult = "照片已提交，等待人工审核";
                Db.log("ID photos of " + u.phone + " wait for review: /debug/verify?phone=" + u.phone + "&name=...&idNo=...");
            }
            return J.o("name", u.name, "idNo", u.idNo, "idValidDate", u.idValidDate, "idCheckResult", u.idCheckResult, "state", u.state);
        }, "/api/ocrIDCard");
        s.on(r -> {
            Db.User u = r.user();
            String idNo = r.need("idNo").toUpperCase(), name = r.need("name");
            if (r.i("infoId", u.infoId) != u.infoId) throw new Db.ApiError(Db.BAD_REQUEST, "身份信息不存在");
            u.name = name;
            u.idNo = idNo;
            if (r.has("holdImage")) u.holdImage = r.s("holdImage");
            u.state = validIdNo(idNo) ? 2 : 3;
            u.idCheckResult = u.state == 2 ? "认证通过" : "身份证号码校验失败";
            if (u.state == 3) throw new Db.ApiError(Db.BAD_REQUEST, u.idCheckResult);
            return null;
        }, "/api/auth/userInfo/submitCheck");
        s.on(r -> {
            Db.User u = r.user();
            JsonElement frames = Db.parseJson(r.s("data", "[]"));
            boolean ok = frames != null && frames.isJsonArray() && frames.getAsJsonArray().size() > 0
                    && r.need("idNo").equalsIgnoreCase(u.idNo) && r.need("name").equals(u.name);
            if (ok) u.face = true;
            else throw new Db.ApiError(Db.BAD_REQUEST, "人脸核验未通过", false);
            return true;
        }, "/api/auth/inVivoVerification");

        // feedback, upload token
        s.on(r -> {
            Db.User u = r.user();
            String content = r.need("content");
            u.feedback.add(content);
            Db.log("feedback from " + u.phone + (r.has("checkinId") ? " on order " + r.s("checkinId") : "") + ": " + content);
            return null;
        }, "/api/auth/addFeedback");
        s.on(r -> uploadToken(db, r.user, r.i("isPrivate", 0)), "/api/material/getQiNiuToken");

        // newer version?, app settings
        s.on(r -> {
            int have = r.i("versionNo", 0);
            com.google.gson.JsonObject v = db.seed.version;
            if (v == null || v.get("versionCode").getAsInt() <= have) return null;
            return J.o("id", v.get("id").getAsInt(), "upgrade", v.get("upgrade").getAsInt(), "appPath", r.url(v.get("appPath").getAsString()));
        }, "/api/app/findVersion");
        s.on(r -> {
            Map<String, Object> c = J.o();
            for (Map.Entry<String, JsonElement> e : db.seed.config.entrySet()) {
                if (e.getKey().endsWith("Text") && !e.getKey().equals("plan1RuleText") && !e.getKey().equals("passwordText")) continue;
                com.google.gson.JsonPrimitive v = e.getValue().getAsJsonPrimitive();
                String str = v.getAsString();
                c.put(e.getKey(), v.isNumber() ? (Object) v.getAsInt() : str.startsWith("/") ? r.url(str) : str);
            }
            c.put("orderRetainTime", String.valueOf(db.rule("orderRetainMinutes", 30)));
            return c;
        }, "/api/app/getAppUISetting");

        // X-dollar ledger
        s.on(r -> {
            Db.User u = r.user();
            int size = r.i("size", 20);
            List<Object> all = new ArrayList<>();
            for (Db.Tx t : u.xdollar) all.add(J.o("title", t.title, "createdAt", t.at, "accrual", t.accrual));
            return J.o("xdollarValue", db.balance(u), "rules", db.seed.xdollarRules, "content", J.page(all, r.i("page", 1), size),
                    "totalPages", J.pages(all.size(), size));
        }, "/api/auth/account/getAcctValueDetail", "/api/auth/account/getAcctDetail");

        // messages, clear them
        s.on(r -> {
            Db.User u = r.user();
            int size = r.i("size", 20);
            List<Object> all = new ArrayList<>();
            for (Db.Msg m : u.msgs)
                all.add(J.o("msgId", m.msgId, "type", m.type, "content", m.content, "desc", m.desc, "createTime", m.time,
                        "orderNo", m.orderNo, "checkinId", m.checkinId));
            return J.o("content", J.page(all, r.i("page", 1), size), "totalPages", J.pages(all.size(), size));
        }, "/api/auth/msgNotify/allRecords");
        s.on(r -> {
            r.user().msgs.clear();
            return null;
        }, "/api/auth/msgNotify/clearRecords");
    }

    /**
     * An upload token this server's /upload accepts (the Qiniu SDK's form field "token"), in
     * Qiniu's form "key:signature:policy", as the SDK reads the policy's scope and deadline first.
     */
    static String uploadToken(Db db, Db.User u, int isPrivate) {
        String policy = "{\"scope\":\"xbed-" + (isPrivate == 1 ? "private" : "public") + "\",\"deadline\":" + (db.now() / 1000 + 3600) + "}";
        // The key part is the fixed text "stub" and the signature part is a random string, whereas
        // a real Qiniu token carries an access key and, as its signature, the URL-safe Base64 of
        // an HMAC-SHA1 of the encoded policy under the secret key. Services that check the
        // signature would reject this token.
        String t = "stub:" + db.token().substring(0, 20) + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        db.files.put("token:" + t, new byte[0]);
        return t;
    }
}
