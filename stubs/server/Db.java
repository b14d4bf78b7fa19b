// Stand-in for the app's backend: the in-memory data model and its rules, seeded from /server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the stand-in backend. Callers hold the instance lock while they use it. */
final class Db {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final long MINUTE = 60000L, DAY = 86400000L;
    static final String UNPAID = "UNPAID", PAID = "PAID", IN = "IN", OUT = "OUT", CANCELLED = "CANCELLED";

    // ---- seed-shaped model ----

    static class TagDef { String code, cname, district; }

    static class City {
        int id, hot; String name, pinyin, initial, province; double lat, lng; boolean hasPic = true;
        List<TagDef> districts = new ArrayList<>(), tradingAreas = new ArrayList<>();
    }

    static class Building {
        int id; String name, address, city, district, tradingArea, estate; double lat, lng; int naviPics = 2;
        List<String> traffic = new ArrayList<>(), guide = new ArrayList<>(), services = new ArrayList<>();
    }

    static class Room {
        int id, buildingId, floor, bedroomNum = 1, bedCount = 1, liveCount = 2, price, weekendPrice, rentType = 1, photos = 3, deposit;
        Integer monthPrice; double area; boolean immediate, hasLock = true, fullView;
        String name, no, houseType, style, bedDescribe, descri;
        List<String> tags = new ArrayList<>(), facilities = new ArrayList<>(), feature = new ArrayList<>(), remind = new ArrayList<>();
    }

    static class Shop {
        int id, chainId, buildingId, photos = 3; String name, chainName, reminder;
        List<String> introduction = new ArrayList<>();
    }

    static class RoomType {
        int id, shopId, floor, bedroomNum = 1, bedCount = 1, liveCount = 2, price, weekendPrice, count = 1, photos = 3;
        double area; String name, houseType, bedDescribe, style;
        List<String> tags = new ArrayList<>(), facilities = new ArrayList<>(), feature = new ArrayList<>(), remind = new ArrayList<>();
    }

    static class CouponTpl {
        String code, title, description, discount; int cardType = 2, reduceCost, leastCost, maxCost, validDays = 30;
        boolean canUseInWeekend = true, canUseInHoliday = true;
    }

    static class Activity {
        int activityId, reduceCost, leastCost, maxCost, minNights = 1, rewardType = 2;
        String title, description, discount, begin, end, noFixTimeRangeTxt; boolean fixTimeRange = true;
    }

    static class Article { String title, city, url; int source = 1, daysAgo, column = 4; }

    static class Cleaner { String name; double score; int votes; }

    static class Review {
        int id, roomId, roomTypeId, checkinId, roomStar, cleanStar, securityStar, daysAgo;
        String phone, roomContent, cleanContent, securityContent, content, reply; boolean auto;
        List<String> roomTerms = new ArrayList<>(), cleanTerms = new ArrayList<>(), securityTerms = new ArrayList<>(), pictures = new ArrayList<>();
        long createDate;
    }

    static class Tx { String title; int accrual, daysAgo; long at; }

    static class Card { String cardCode; CouponTpl tpl; long begin, end; String usedBy; }

    static class Msg { int msgId, type, checkinId; String content, desc, orderNo; long time; boolean read; }

    static class Receiver {
        int addressId, type, province, city, county, titleType; boolean isDefault;
        String realname, phone, address, title, taxpayerId, email;
    }

    static class InvoiceRec {
        int id, price, type, state = 1, expressState; String express, expressNo; long created;
        List<String> orderNos = new ArrayList<>(); Receiver to; String phone;
    }

    static class User {
        String phone, name, idNo, idValidDate, headImg, frontImg, backImg, holdImage, idCheckResult, clientId;
        int state, infoId; boolean face, registered = true;
        List<String> coupons = new ArrayList<>();
        List<Tx> xdollar = new ArrayList<>();
        List<Integer> favRooms = new ArrayList<>(), favChains = new ArrayList<>();
        transient List<Card> cards = new ArrayList<>();
        transient List<Msg> msgs = new ArrayList<>();
        transient List<Receiver> receivers = new ArrayList<>();
        transient List<InvoiceRec> invoices = new ArrayList<>();
        transient List<String> feedback = new ArrayList<>();
    }

    static class Checkiner { int id, infoId; String name, idNo, phone; }

    static class DayPrice { LocalDate day; int price; DayPrice(LocalDate d, int p) { day = d; price = p; } }

    static class Renewal {
        int checkinInfoId, amount, xdollar, payStat; long created; String orderNo, cardCode; LocalDate from, to; List<DayPrice> days;
    }

    static class Clean {
        String orderNo, slotId; int fee, star; String status; LocalDateTime start, end; Cleaner cleaner; boolean evaluated; String content;
    }

    static class Order {
        int checkinId, roomId, roomTypeId, roomNum = 1, rentType = 1, roomPrice, discount, bargain, xdollar, paid, deposit, activityId, source;
        boolean pkg, depositPaid, invoiced; String orderNo, phone, status, cardCode, guest, arrival, command, commandName, commandPhone, openPwd;
        LocalDate begin, end; long created, paidAt, checkinAt, checkoutAt;
        List<DayPrice> days = new ArrayList<>();
        List<Renewal> renewals = new ArrayList<>();
        List<Checkiner> checkiners = new ArrayList<>();
        List<Clean> cleans = new ArrayList<>();
        Review review; String lockCode;
        int due() { return roomPrice - discount + bargain - xdollar; }
    }

    static class Payment { String payNo, orderNo, channel, tn, phone; int payFor, price, checkinId; boolean paid; }

    static class SeedOrder {
        String phone, status = PAID; int roomId, roomTypeId, roomNum = 1, begin, nights = 1, rentType = 1; boolean evaluated, cleaned;
    }

    static class Seed {
        JsonObject config, rules, version, invoice, terms;
        Map<String, String> regions = new HashMap<>();
        List<String> holidays = new ArrayList<>(), xdollarRules = new ArrayList<>(), newUserCoupons = new ArrayList<>();
        List<City> cities = new ArrayList<>();
        List<TagDef> houseTypes = new ArrayList<>(), bedCounts = new ArrayList<>(), features = new ArrayList<>();
        List<Building> buildings = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<RoomType> roomTypes = new ArrayList<>();
        List<CouponTpl> coupons = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<String> banners = new ArrayList<>();
        List<Integer> choice = new ArrayList<>();
        List<Cleaner> cleaners = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<SeedOrder> orders = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        String welcomeMessage;
    }

    /** Thrown by any rule; becomes the envelope {retCode, msg, status:false, data}. */
    static class ApiError extends RuntimeException {
        final int code; final Object data;
        ApiError(int code, String msg) { this(code, msg, null); }
        ApiError(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    static final int OK = 21020000, TOKEN_INVALID = 41020003, MAINTENANCE = 50000000, NOT_AVAILABLE = 50001103,
            ORDER_GONE = 50001104, BAD_REQUEST = 40020000, BAD_CODE = 40020001, PRICE_ODD = 42020001, INVOICE_REFUSED = 43011049,
            CLEAN_PAY = 72020010, CLEAN_DUP = 72020021, STORE_BUSY = 82020001, STORE_FULL = 82020002;

    // ---- state ----

    final Seed seed;
    final Map<Integer, City> cities = new LinkedHashMap<>();
    final Map<Integer, Building> buildings = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, RoomType> roomTypes = new LinkedHashMap<>();
    final Map<String, CouponTpl> couponTpls = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();          // token -> phone
    final Map<String, long[]> smsCodes = new HashMap<>();          // phone -> {code, expiry}
    final Map<String, List<Long>> smsSends = new HashMap<>();      // phone -> send times (captcha trigger)
    final Map<String, String> captchas = new HashMap<>();          // captcha id -> text
    final List<Order> orders = new ArrayList<>();
    final List<Review> reviews = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, String[]> starIndex = new HashMap<>();      // starId -> {aspect, star}
    final Map<Integer, String> termNames = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    int nextId = 100, nextCheckinId = 30001;
    boolean maintenance;

    Db() {
        InputStream in = Db.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IllegalStateException("seed /server/seed.json not on the class path");
        seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        for (City c : seed.cities) cities.put(c.id, c);
        for (Building b : seed.buildings) buildings.put(b.id, b);
        for (Room r : seed.rooms) rooms.put(r.id, r);
        for (Shop s : seed.shops) shops.put(s.id, s);
        for (RoomType t : seed.roomTypes) roomTypes.put(t.id, t);
        for (CouponTpl c : seed.coupons) couponTpls.put(c.code, c);
        indexTerms();
        long now = now();
        for (User u : seed.users) {
            users.put(u.phone, u);
            u.infoId = id();
            for (String code : u.coupons) grantCard(u, code);
            for (Tx t : u.xdollar) t.at = now - t.daysAgo * DAY;
            welcome(u);
        }
        for (Review r : seed.reviews) {
            r.id = id();
            r.createDate = now - r.daysAgo * DAY;
            reviews.add(r);
        }
        for (SeedOrder so : seed.orders) seedOrder(so);
    }

    // ---- small helpers ----

    int id() { return nextId++; }
    long now() { return System.currentTimeMillis(); }
    LocalDate today() { return LocalDate.now(ZONE); }
    int rule(String key, int def) { return seed.rules != null && seed.rules.has(key) ? seed.rules.get(key).getAsInt() : def; }
    long at(LocalDate d, int hour) { return d.atTime(hour, 0).atZone(ZONE).toInstant().toEpochMilli(); }
    long at(LocalDateTime t) { return t.atZone(ZONE).toInstant().toEpochMilli(); }
    long checkinMs(Order o) { return at(o.begin, rule("checkinHour", 14)); }
    long checkoutMs(Order o) { return at(o.end, rule("checkoutHour", 12)); }
    static String day(LocalDate d) { return d.toString(); }

    static LocalDate parseDay(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        if (s.matches("\\d{10,}")) return new Date(Long.parseLong(s)).toInstant().atZone(ZONE).toLocalDate();
        s = s.replace('/', '-').replace('.', '-');
        if (s.length() > 10) s = s.substring(0, 10);
        try {
            return LocalDate.parse(s);
        } catch (Exception e) {
            throw new ApiError(BAD_REQUEST, "日期格式错误: " + s);
        }
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + rnd.nextInt(9));
        while (sb.length() < n) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(rnd.nextInt(16)));
        return sb.toString();
    }

    String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + digits(4);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    // ---- users ----

    User userOrCreate(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            u.registered = false;
            u.infoId = id();
            u.name = "";
            users.put(phone, u);
            for (String code : seed.newUserCoupons) grantCard(u, code);
            welcome(u);
        }
        return u;
    }

    void welcome(User u) {
        if (seed.welcomeMessage != null) message(u, 0, seed.welcomeMessage, null, 0);
    }

    void message(User u, int type, String content, String orderNo, int checkinId) {
        Msg m = new Msg();
        m.msgId = id(); m.type = type; m.content = content; m.desc = content; m.orderNo = orderNo; m.checkinId = checkinId; m.time = now();
        u.msgs.add(0, m);
    }

    boolean verified(User u) { return u != null && (u.state == 2 || u.face); }

    int balance(User u) {
        int sum = 0;
        for (Tx t : u.xdollar) sum += t.accrual;
        return sum;
    }

    void xdollar(User u, String title, int accrual) {
        if (accrual == 0) return;
        Tx t = new Tx();
        t.title = title; t.accrual = accrual; t.at = now();
        u.xdollar.add(0, t);
    }

    Card grantCard(User u, String tplCode) {
        CouponTpl tpl = couponTpls.get(tplCode);
        if (tpl == null) return null;
        Card c = new Card();
        c.cardCode = "C" + digits(9);
        c.tpl = tpl;
        c.begin = at(today(), 0);
        c.end = at(today().plusDays(tpl.validDays), 0) - 1;
        u.cards.add(c);
        return c;
    }

    Card card(User u, String code) {
        if (code == null || code.isEmpty()) return null;
        for (Card c : u.cards) if (c.cardCode.equals(code)) return c;
        throw new ApiError(BAD_REQUEST, "优惠券不存在");
    }

    // ---- star terms ----

    static final String[] ASPECTS = {"room", "clean", "security"};

    void indexTerms() {
        for (int a = 0; a < ASPECTS.length; a++) {
            JsonArray stars = seed.terms != null && seed.terms.has(ASPECTS[a]) ? seed.terms.getAsJsonArray(ASPECTS[a]) : new JsonArray();
            for (int s = 1; s <= 5; s++) {
                int starId = (a + 1) * 10 + s;
                starIndex.put(starId, new String[]{ASPECTS[a], String.valueOf(s)});
                JsonArray names = s <= stars.size() ? stars.get(s - 1).getAsJsonArray() : new JsonArray();
                for (int i = 0; i < names.size(); i++) termNames.put((a + 1) * 100 + s * 10 + i, names.get(i).getAsString());
            }
        }
    }

    /** BaseStarTerm lists of one aspect: one entry per star with its selectable terms. */
    List<Object> starTerms(String aspect) {
        int a = 1;
        for (int i = 0; i < ASPECTS.length; i++) if (ASPECTS[i].equals(aspect)) a = i + 1;
        List<Object> list = new ArrayList<>();
        for (int s = 1; s <= 5; s++) {
            List<Object> terms = new ArrayList<>();
            for (int i = 0; termNames.containsKey(a * 100 + s * 10 + i); i++)
                terms.add(J.o("termId", a * 100 + s * 10 + i, "termName", termNames.get(a * 100 + s * 10 + i)));
            list.add(J.o("starId", a * 10 + s, "termList", terms));
        }
        return list;
    }

    Map<String, Object> waitEvaluation() {
        return J.o("roomStarTerm", starTerms("room"), "cleanStarTerm", starTerms("clean"), "securityStarTerm", starTerms("security"));
    }

    int star(int starId, String aspect) {
        String[] s = starIndex.get(starId);
        if (s == null || !s[0].equals(aspect)) throw new ApiError(BAD_REQUEST, "评分无效");
        return Integer.parseInt(s[1]);
    }

    List<String> terms(List<Integer> ids) {
        List<String> out = new ArrayList<>();
        for (Integer i : ids) if (termNames.containsKey(i)) out.add(termNames.get(i));
        return out;
    }

    // ---- grades ----

    /** {room, clean, security, overall, count} over the reviews of a room or a room type; null averages when none. */
    Double[] grades(int roomId, int roomTypeId) {
        double r = 0, c = 0, s = 0; int n = 0;
        for (Review v : reviews) {
            if ((roomId != 0 && v.roomId == roomId) || (roomTypeId != 0 && v.roomTypeId == roomTypeId)) {
                r += v.roomStar; c += v.cleanStar; s += v.securityStar; n++;
            }
        }
        if (n == 0) return new Double[]{null, null, null, null, 0d};
        double rr = round1(r / n), cc = round1(c / n), ss = round1(s / n);
        return new Double[]{rr, cc, ss, round1((rr + cc + ss) / 3), (double) n};
    }

    static double round1(double d) { return Math.round(d * 10) / 10.0; }

    List<Review> reviewsOf(int roomId, int roomTypeId) {
        List<Review> out = new ArrayList<>();
        for (Review v : reviews) if ((roomId != 0 && v.roomId == roomId) || (roomTypeId != 0 && v.roomTypeId == roomTypeId)) out.add(v);
        Collections.sort(out, (a, b) -> Long.compare(b.createDate, a.createDate));
        return out;
    }

    // ---- prices and availability ----

    boolean holiday(LocalDate d) { return seed.holidays.contains(day(d)); }

    boolean weekendNight(LocalDate d) { return d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY; }

    int nightPrice(int base, int weekend, LocalDate d) {
        return (weekendNight(d) || holiday(d)) && weekend > 0 ? weekend : base;
    }

    int nightPrice(Room r, LocalDate d) { return nightPrice(r.price, r.weekendPrice, d); }

    int nightPrice(RoomType t, LocalDate d) { return nightPrice(t.price, t.weekendPrice, d); }

    /** Applies the clock: unpaid orders and renewals lapse, stays past their check-out time end. */
    void expire() {
        long now = now();
        long retain = rule("orderRetainMinutes", 30) * MINUTE;
        for (Order o : orders) {
            if (UNPAID.equals(o.status) && now - o.created > retain) cancel(o, "订单超时未支付，已自动取消");
            Renewal p = pendingRenewal(o);
            if (p != null && now - p.created > retain) cancelRenewal(o, p);
            if ((PAID.equals(o.status) || IN.equals(o.status)) && now >= checkoutMs(o)) checkedOut(o, checkoutMs(o));
        }
    }

    boolean active(Order o) { return UNPAID.equals(o.status) || PAID.equals(o.status) || IN.equals(o.status); }

    /** The nights of a room taken by live orders (and pending renewals), other than {@code except}. */
    boolean roomFree(int roomId, LocalDate d, Order except) {
        for (Order o : orders) {
            if (o == except || o.pkg || o.roomId != roomId || !active(o)) continue;
            if (!d.isBefore(o.begin) && d.isBefore(o.end)) return false;
            for (Renewal r : o.renewals)
                if (r.payStat == 0 && !d.isBefore(r.from) && d.isBefore(r.to)) return false;
        }
        return true;
    }

    boolean roomFree(int roomId, LocalDate b, LocalDate e, Order except) {
        for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) if (!roomFree(roomId, d, except)) return false;
        return true;
    }

    int stock(RoomType t, LocalDate d) {
        int left = t.count;
        for (Order o : orders) {
            if (!o.pkg || o.roomTypeId != t.id || !active(o)) continue;
            if (!d.isBefore(o.begin) && d.isBefore(o.end)) left -= o.roomNum;
        }
        return Math.max(0, left);
    }

    int stock(RoomType t, LocalDate b, LocalDate e) {
        int min = t.count;
        for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) min = Math.min(min, stock(t, d));
        return min;
    }

    static long nights(LocalDate b, LocalDate e) { return ChronoUnit.DAYS.between(b, e); }

    void checkStay(LocalDate b, LocalDate e, boolean allowPast) {
        if (b == null || e == null) throw new ApiError(BAD_REQUEST, "请选择入住和离店日期");
        if (!e.isAfter(b)) throw new ApiError(BAD_REQUEST, "离店日期须晚于入住日期");
        if (!allowPast && b.isBefore(today())) throw new ApiError(NOT_AVAILABLE, "入住日期已过");
        if (nights(b, e) > 365) throw new ApiError(BAD_REQUEST, "入住时间过长");
    }

    boolean rentTypeFits(Room r, int rentType) {
        return rentType != 1 && rentType != 2 || r.rentType == 3 || r.rentType == rentType;
    }

    /**
     * The price of a stay in a room: nightly prices (or months for long rent), coupon, activity and
     * X-dollar, all in fen. Fields are named as QueryPriceInfo's.
     */
    Map<String, Object> quote(User u, Room room, LocalDate b, LocalDate e, int rentType, String cardCode, int activityId,
                              int usedXdollar, Order renewing, List<DayPrice> daysOut) {
        checkStay(b, e, renewing != null);
        if (!rentTypeFits(room, rentType)) throw new ApiError(NOT_AVAILABLE, rentType == 2 ? "该房源不支持长租" : "该房源不支持短租");
        if (!roomFree(room.id, b, e, renewing)) throw new ApiError(NOT_AVAILABLE, "所选日期房间已被预订");
        List<DayPrice> days = new ArrayList<>();
        int roomPrice = 0, bargain = 0;
        long n = nights(b, e);
        if (rentType == 2) {
            if (room.monthPrice == null) throw new ApiError(NOT_AVAILABLE, "该房源不支持长租");
            long months = (n + 29) / 30;
            roomPrice = (int) (room.monthPrice * months);
            int perDay = (int) (roomPrice / n);
            for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) days.add(new DayPrice(d, perDay));
            bargain = renewing == null ? room.monthPrice : 0;
        } else {
            if (room.price <= 0) throw new ApiError(NOT_AVAILABLE, "该房源不支持短租");
            for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) {
                int p = nightPrice(room, d);
                days.add(new DayPrice(d, p));
                roomPrice += p;
            }
        }
        Map<String, Object> coupons = couponSplit(u, roomPrice, b, e);
        int couponDiscount = 0;
        Card card = u == null ? null : card(u, cardCode);
        if (card != null) {
            String why = cardProblem(card, roomPrice, b, e);
            if (why != null) throw new ApiError(BAD_REQUEST, "优惠券不可用：" + why);
            couponDiscount = cardDiscount(card.tpl, roomPrice);
        }
        List<Object> acts = new ArrayList<>();
        int activityDiscount = 0;
        for (Activity a : seed.activities) {
            if (!activityFits(a, roomPrice, n)) continue;
            acts.add(activityJson(a));
            if (a.activityId == activityId) activityDiscount = cardDiscount(a.reduceCost, a.discount, a.maxCost, roomPrice);
        }
        if (activityId > 0 && activityDiscount == 0) {
            for (Activity a : seed.activities) if (a.activityId == activityId) throw new ApiError(BAD_REQUEST, "活动不满足使用条件");
        }
        int discount = Math.min(roomPrice, couponDiscount + activityDiscount);
        int orderPrice = roomPrice - discount + bargain;
        int have = u == null ? 0 : balance(u);
        int able = Math.max(0, Math.min(have, (roomPrice - discount) * rule("xdollarMaxPercent", 50) / 100));
        int used = Math.max(0, Math.min(usedXdollar, able));
        if (daysOut != null) daysOut.addAll(days);
        return J.o("flag", false, "price", roomPrice, "roomPrice", roomPrice, "discount", discount,
                "shouldPay", orderPrice - used, "ableXdollar", able, "xdollar", have, "usedXdollar", used,
                "couponCard", coupons, "activityList", acts, "activityDiscount", activityDiscount,
                "bargainMoney", bargain, "longRentDiscount", 0, "orderPrice", orderPrice, "couponCardDiscount", couponDiscount);
    }

    boolean activityFits(Activity a, int roomPrice, long n) {
        LocalDate t = today();
        if (a.begin != null && t.isBefore(parseDay(a.begin))) return false;
        if (a.end != null && t.isAfter(parseDay(a.end))) return false;
        return n >= a.minNights && roomPrice >= a.leastCost;
    }

    Map<String, Object> activityJson(Activity a) {
        return J.o("activityId", a.activityId, "title", a.title, "description", a.description, "discount", a.discount,
                "reduceCost", a.reduceCost, "leastCost", a.leastCost, "maxCost", a.maxCost, "rewardType", a.rewardType,
                "beginTime", a.begin == null ? 0 : at(parseDay(a.begin), 0), "endTime", a.end == null ? 0 : at(parseDay(a.end), 0) + DAY - 1,
                "exchangeNumber", 0, "isFixTimeRange", a.fixTimeRange, "fixTimeRange", a.fixTimeRange, "noFixTimeRangeTxt", a.noFixTimeRangeTxt);
    }

    static int cardDiscount(int reduceCost, String discount, int maxCost, int price) {
        int d;
        if (discount != null && !discount.isEmpty() && reduceCost == 0) {
            double rate = Double.parseDouble(discount);
            d = price - (int) Math.round(price * rate / 10.0);
        } else {
            d = reduceCost;
        }
        if (maxCost > 0) d = Math.min(d, maxCost);
        return Math.max(0, Math.min(d, price));
    }

    static int cardDiscount(CouponTpl t, int price) { return cardDiscount(t.reduceCost, t.cardType == 3 ? t.discount : null, t.maxCost, price); }

    /** Why a coupon cannot pay for this stay, or null when it can. */
    String cardProblem(Card c, int roomPrice, LocalDate b, LocalDate e) {
        long now = now();
        if (c.usedBy != null) return "已使用";
        if (now > c.end) return "已过期";
        if (now < c.begin) return "未到使用时间";
        if (b == null) return null;
        if (roomPrice < c.tpl.leastCost) return "满" + c.tpl.leastCost / 100 + "元可用";
        for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) {
            if (!c.tpl.canUseInWeekend && weekendNight(d)) return "周末不可用";
            if (!c.tpl.canUseInHoliday && holiday(d)) return "节假日不可用";
        }
        return null;
    }

    Map<String, Object> cardJson(Card c, String disableReason) {
        CouponTpl t = c.tpl;
        return J.o("cardCode", c.cardCode, "cardType", t.cardType, "title", t.title, "description", t.description,
                "discount", t.discount, "reduceCost", t.reduceCost, "leastCost", t.leastCost, "maxCost", t.maxCost,
                "beginTime", c.begin, "endTime", c.end, "canUseInWeekend", t.canUseInWeekend, "canUseInHoliday", t.canUseInHoliday,
                "exchangeNumber", 1, "disableReason", disableReason);
    }

    /** CouponInfo: the user's cards split into usable and not usable (for a stay when dates are given). */
    Map<String, Object> couponSplit(User u, int roomPrice, LocalDate b, LocalDate e) {
        List<Object> normals = new ArrayList<>(), disableds = new ArrayList<>();
        if (u != null) {
            for (Card c : u.cards) {
                String why = cardProblem(c, roomPrice, b, e);
                if (why == null) normals.add(cardJson(c, null));
                else disableds.add(cardJson(c, why));
            }
        }
        return J.o("normals", normals, "disableds", disableds);
    }

    int usableCards(User u) {
        int n = 0;
        for (Card c : u.cards) if (cardProblem(c, 0, null, null) == null) n++;
        for (Activity a : seed.activities) if (activityFits(a, Integer.MAX_VALUE, Integer.MAX_VALUE)) n++;
        return n;
    }

    // ---- orders ----

    Order order(int checkinId) {
        for (Order o : orders) if (o.checkinId == checkinId) return o;
        return null;
    }

    Order orderByNo(String orderNo) {
        if (orderNo == null) return null;
        for (Order o : orders) {
            if (orderNo.equals(o.orderNo)) return o;
            for (Renewal r : o.renewals) if (orderNo.equals(r.orderNo)) return o;
            for (Clean c : o.cleans) if (orderNo.equals(c.orderNo)) return o;
        }
        return null;
    }

    /** The order of this user (booker or co-lodger), else 50001104. */
    Order mine(User u, int checkinId, String orderNo) {
        Order o = checkinId > 0 ? order(checkinId) : orderByNo(orderNo);
        if (o == null || !(o.phone.equals(u.phone) || lodger(o, u))) throw new ApiError(ORDER_GONE, "订单不存在");
        return o;
    }

    boolean lodger(Order o, User u) {
        for (Checkiner c : o.checkiners) if (u.phone.equals(c.phone)) return true;
        return false;
    }

    Renewal pendingRenewal(Order o) {
        for (Renewal r : o.renewals) if (r.payStat == 0) return r;
        return null;
    }

    /** The status code the app draws an order with (OrderDetailInfo.type / OrderCheckItem.type). */
    int type(Order o) {
        long now = now();
        switch (o.status) {
            case CANCELLED:
                return 0;
            case UNPAID:
                return 1;
            case OUT:
                if (o.review != null) return 9;
                return now - o.checkoutAt > rule("evaluateDays", 7) * DAY ? 10 : 8;
            default:
                break;
        }
        if (pendingRenewal(o) != null) return 1;
        User u = users.get(o.phone);
        if (IN.equals(o.status)) return verified(u) ? 7 : 6;
        if (now < at(o.begin, 0)) return 3;
        if (!o.pkg && now < checkinMs(o) && !roomFree(o.roomId, o.begin.minusDays(1), o)) return 2;
        return verified(u) ? 4 : 5;
    }

    void cancel(Order o, String why) {
        o.status = CANCELLED;
        User u = users.get(o.phone);
        if (u != null) {
            release(u, o.orderNo, o.xdollar);
            message(u, 3, why + "（订单号 " + o.orderNo + "）", o.orderNo, o.checkinId);
        }
        log("order " + o.orderNo + " cancelled: " + why);
    }

    void cancelRenewal(Order o, Renewal r) {
        r.payStat = 2;
        User u = users.get(o.phone);
        if (u != null) release(u, r.orderNo, r.xdollar);
    }

    /** Gives back the coupon and X-dollar an unpaid (or refunded) order held. */
    void release(User u, String orderNo, int xd) {
        for (Card c : u.cards) if (orderNo.equals(c.usedBy)) c.usedBy = null;
        if (xd > 0) xdollar(u, "订单取消退回", xd);
    }

    void checkedOut(Order o, long when) {
        if (OUT.equals(o.status)) return;
        boolean stayed = IN.equals(o.status);
        o.status = OUT;
        o.checkoutAt = when;
        User u = users.get(o.phone);
        if (u != null && stayed) {
            int earned = o.paid * rule("xdollarRatePercent", 5) / 100;
            xdollar(u, "入住奖励（订单 " + o.orderNo + "）", earned);
            message(u, 4, "您已退房，欢迎评价本次入住", o.orderNo, o.checkinId);
        }
        for (Clean c : o.cleans) if (UNPAID.equals(c.status)) c.status = CANCELLED;
    }

    void markPaid(Payment p) {
        if (p.paid) return;
        p.paid = true;
        Order o = orderByNo(p.orderNo);
        if (o == null) return;
        User u = users.get(o.phone);
        switch (p.payFor) {
            case 2:
                for (Clean c : o.cleans) if (c.orderNo.equals(p.orderNo) && UNPAID.equals(c.status)) c.status = PAID;
                break;
            case 3:
                o.depositPaid = true;
                break;
            default: {
                Renewal r = pendingRenewal(o);
                if (r != null && (p.orderNo.equals(r.orderNo) || !UNPAID.equals(o.status))) {
                    applyRenewal(o, r);
                } else if (UNPAID.equals(o.status)) {
                    o.status = PAID;
                    o.paidAt = now();
                    o.paid = o.due();
                    if (u != null) message(u, 3, "订单支付成功（订单号 " + o.orderNo + "）", o.orderNo, o.checkinId);
                }
            }
        }
        log("payment " + p.payNo + " (" + p.channel + ", " + p.price + " fen, payFor " + p.payFor + ") paid for " + p.orderNo);
    }

    void applyRenewal(Order o, Renewal r) {
        r.payStat = 1;
        o.end = r.to;
        o.days.addAll(r.days);
        o.roomPrice += sum(r.days);
        o.paid += r.amount;
        User u = users.get(o.phone);
        if (u != null) message(u, 3, "续住成功，离店日期 " + day(r.to), o.orderNo, o.checkinId);
    }

    static int sum(List<DayPrice> days) {
        int s = 0;
        for (DayPrice d : days) s += d.price;
        return s;
    }

    Order newOrder(User u) {
        Order o = new Order();
        o.checkinId = nextCheckinId++;
        o.orderNo = serial("XB");
        o.phone = u.phone;
        o.created = now();
        o.status = UNPAID;
        return o;
    }

    void seedOrder(SeedOrder so) {
        User u = userOrCreate(so.phone);
        Order o = newOrder(u);
        o.begin = today().plusDays(so.begin);
        o.end = o.begin.plusDays(so.nights);
        o.rentType = so.rentType;
        if (so.roomTypeId != 0) {
            RoomType t = roomTypes.get(so.roomTypeId);
            o.pkg = true; o.roomTypeId = t.id; o.roomNum = so.roomNum;
            for (LocalDate d = o.begin; d.isBefore(o.end); d = d.plusDays(1)) {
                o.days.add(new DayPrice(d, nightPrice(t, d) * so.roomNum));
                o.roomPrice += nightPrice(t, d) * so.roomNum;
            }
        } else {
            Room r = rooms.get(so.roomId);
            o.roomId = r.id;
            o.deposit = so.rentType == 1 ? r.deposit : 0;
            for (LocalDate d = o.begin; d.isBefore(o.end); d = d.plusDays(1)) {
                o.days.add(new DayPrice(d, nightPrice(r, d)));
                o.roomPrice += nightPrice(r, d);
            }
        }
        o.created = Math.min(o.created, at(o.begin, 0) - DAY);
        o.paid = o.due();
        o.paidAt = o.created;
        o.status = so.status;
        o.depositPaid = !UNPAID.equals(so.status) && !PAID.equals(so.status);
        if (IN.equals(so.status) || OUT.equals(so.status)) {
            o.checkinAt = checkinMs(o);
            o.openPwd = digits(6);
        }
        if (OUT.equals(so.status)) o.checkoutAt = checkoutMs(o);
        if (UNPAID.equals(so.status)) o.created = now();
        orders.add(o);
        if (so.evaluated) {
            Review v = new Review();
            v.id = id(); v.roomId = o.roomId; v.roomTypeId = o.roomTypeId; v.checkinId = o.checkinId; v.phone = u.phone;
            v.roomStar = 5; v.cleanStar = 5; v.securityStar = 5; v.content = "住得很舒服"; v.roomContent = v.content;
            v.createDate = o.checkoutAt + MINUTE;
            reviews.add(v);
            o.review = v;
        }
        if (so.cleaned) {  // a clean done on the first evening of the stay, not yet rated
            Clean c = new Clean();
            c.orderNo = serial("CL"); c.slotId = day(o.begin) + "#3"; c.status = PAID; c.cleaner = seed.cleaners.get(0);
            c.start = o.begin.atTime(16, 0); c.end = o.begin.atTime(18, 0);
            o.cleans.add(c);
        }
    }

    // ---- geometry ----

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1), dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    City city(String name) {
        if (name == null) return null;
        String n = name.trim();
        for (City c : cities.values()) if (c.name.equals(n) || (c.name + "市").equals(n) || c.pinyin.equalsIgnoreCase(n)) return c;
        return null;
    }

    String districtName(City c, String code) {
        if (c != null) for (TagDef t : c.districts) if (t.code.equals(code)) return t.cname;
        return code;
    }

    String areaName(City c, String code) {
        if (c != null) for (TagDef t : c.tradingAreas) if (t.code.equals(code)) return t.cname;
        return code;
    }

    Set<String> featureNames(List<String> codes) {
        Set<String> out = new LinkedHashSet<>();
        for (String code : codes) for (TagDef t : seed.features) if (t.code.equals(code)) out.add(t.cname);
        return out;
    }

    static JsonElement parseJson(String s) {
        try {
            return new JsonParser().parse(s);
        } catch (Exception e) {
            return null;
        }
    }
}
