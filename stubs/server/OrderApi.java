// Stand-in for the app's backend: pricing, orders, payment, check-in and out, renewal, cleaning, door locks and room reviews.
package server;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class OrderApi {

    private OrderApi() {
    }

    // ---- views ----

    /** Room-ish facts of an order: a room, or a store room type. */
    static Map<String, Object> roomFacts(Db db, BackendServer.Req r, Db.Order o) {
        if (o.pkg) {
            Db.RoomType t = db.roomTypes.get(o.roomTypeId);
            Db.Shop sh = db.shops.get(t.shopId);
            Db.Building bd = db.buildings.get(sh.buildingId);
            return J.o("name", sh.name, "roomName", t.name, "no", null, "floor", t.floor, "address", bd.address, "picture",
                    RoomApi.photos(r, "roomtype", t.id, 1).get(0), "houseType", t.houseType, "liveCount", t.liveCount, "bedCount", t.bedCount,
                    "bd", bd, "remind", t.remind, "chainRemind", sh.reminder == null ? new ArrayList<>() : Arrays.asList(sh.reminder),
                    "chainName", sh.chainName, "shopId", sh.id, "hasLock", false);
        }
        Db.Room room = db.rooms.get(o.roomId);
        Db.Building bd = db.buildings.get(room.buildingId);
        return J.o("name", room.name, "roomName", room.name, "no", room.no, "floor", room.floor, "address", bd.address, "picture",
                RoomApi.photos(r, "room", room.id, 1).get(0), "houseType", room.houseType, "liveCount", room.liveCount, "bedCount", room.bedCount,
                "bd", bd, "remind", room.remind, "chainRemind", new ArrayList<>(), "chainName", null, "shopId", 0, "hasLock", room.hasLock);
    }

    static int nights(Db.Order o) { return (int) Db.nights(o.begin, o.end); }

    static Map<String, Object> checkItem(Db db, BackendServer.Req r, Db.Order o) {
        Map<String, Object> f = roomFacts(db, r, o);
        return J.o("checkinId", o.checkinId, "orderNo", o.orderNo, "type", db.type(o), "isPackage", o.pkg ? 1 : 0,
                "checkinTime", db.checkinMs(o), "checkoutTime", db.checkoutMs(o), "orderPrice", shown(o),
                "picture", f.get("picture"), "roomCount", o.roomNum, "roomDays", nights(o), "roomFloor", f.get("floor"),
                "roomId", o.roomId, "roomName", f.get("roomName"), "roomNo", f.get("no"), "roomTypeId", o.roomTypeId,
                "roomTypeName", o.pkg ? f.get("roomName") : f.get("houseType"), "chainName", f.get("chainName"),
                "command", o.command, "commandName", o.commandName, "commandPhone", o.commandPhone, "commandState", o.command == null ? 0 : 1);
    }

    static boolean UNPAID(Db.Order o) { return Db.UNPAID.equals(o.status); }

    /** The amount an order shows: what was paid, or what is due while nothing is. */
    static int shown(Db.Order o) { return o.paid > 0 ? o.paid : o.due(); }

    static Map<String, Object> itemInfo(Db db, BackendServer.Req r, Db.Order o) {
        Map<String, Object> f = roomFacts(db, r, o);
        return J.o("checkinId", o.checkinId, "orderNo", o.orderNo, "checkinDate", db.checkinMs(o), "checkoutDate", db.checkoutMs(o),
                "price", shown(o), "roomDay", nights(o), "command", o.command, "commandName", o.commandName,
                "commandPhone", o.commandPhone, "commandState", o.command == null ? 0 : 1,
                "roomInfo", J.o("custRoomName", f.get("name"), "custRoomNo", f.get("no"), "custRoomAddr", f.get("address"),
                        "picture", f.get("picture"), "roomFloor", String.valueOf(f.get("floor"))));
    }

    static Map<String, Object> evaluated(Db db, BackendServer.Req r, Db.Order o) {
        Db.Review v = o.review;
        if (v == null) return null;
        List<Object> near = new ArrayList<>();
        if (!o.pkg) for (Db.Room x : RoomApi.nearRooms(db, db.rooms.get(o.roomId), 4)) near.add(RoomApi.nearRoomItem(db, r, x));
        return J.o("roomStar", v.roomStar, "cleanStar", v.cleanStar, "securityStar", v.securityStar, "content", v.content,
                "roomContent", v.roomContent, "cleanContent", v.cleanContent, "securityContent", v.securityContent,
                "roomTermList", v.roomTerms, "cleanTermList", v.cleanTerms, "securityTermList", v.securityTerms,
                "picList", v.pictures, "nearRoomList", near);
    }

    static Map<String, Object> overdue(Db db, BackendServer.Req r, Db.Order o) {
        List<Object> near = new ArrayList<>();
        if (!o.pkg) for (Db.Room x : RoomApi.nearRooms(db, db.rooms.get(o.roomId), 4)) near.add(RoomApi.nearRoomItem(db, r, x));
        return J.o("nearRoomList", near);
    }

    static Map<String, Object> detail(Db db, BackendServer.Req r, Db.Order o, Db.User viewer) {
        int type = db.type(o);
        Map<String, Object> f = roomFacts(db, r, o);
        Db.Building bd = (Db.Building) f.get("bd");
        Db.Renewal pending = db.pendingRenewal(o);
        List<Object> infos = new ArrayList<>(), prices = new ArrayList<>(), lodgers = new ArrayList<>();
        // the app's payStat: 1 awaiting payment (the renewal it cancels), 2 paid, 0 cancelled
        for (Db.Renewal x : o.renewals) infos.add(J.o("checkinInfoId", x.checkinInfoId, "payStat", x.payStat == 0 ? 1 : x.payStat == 1 ? 2 : 0));
        for (Db.DayPrice d : o.days) prices.add(J.o("curDate", db.at(d.day, 0), "price", d.price));
        for (Db.Checkiner c : o.checkiners) lodgers.add(J.o("id", c.id, "infoId", c.infoId, "name", c.name, "idNo", c.idNo, "phone", c.phone));
        boolean renewed = false;
        for (Db.Renewal x : o.renewals) renewed |= x.payStat == 1;
        int waitPay = pending != null ? pending.amount : UNPAID(o) ? o.due() : 0;
        boolean booker = viewer == null || viewer.phone.equals(o.phone);
        Db.User owner = db.users.get(o.phone);
        return J.o(
                "type", type, "isPackage", o.pkg ? 1 : 0, "rentType", o.rentType, "source", o.source,
                "checkinerType", booker ? -1 : 1, "infoId", owner == null ? 0 : owner.infoId, "currentTime", db.now(),
                "contactPhone", db.seed.config.get("serviceTelephone").getAsString(), "checkinerList", lodgers,
                "shareUrl", r.url("/share/checkin?orderNo=" + o.orderNo),
                "checkinOrderInfo", J.o("checkinId", o.checkinId, "orderNo", o.orderNo, "roomId", o.pkg ? o.roomTypeId : o.roomId,
                        "overstay", pending != null ? 2 : renewed ? 1 : 0, "infos", infos, "openPwd", Db.IN.equals(o.status) ? o.openPwd : null,
                        "hasLock", f.get("hasLock"), "checkinDate", db.checkinMs(o), "checkoutDate", db.checkoutMs(o), "systemTime", db.now()),
                "payInfo", J.o("curPriceList", prices, "price", o.roomPrice, "discount", o.discount + o.xdollar, "bargainMoney", o.bargain,
                        "realPrice", shown(o), "serviceFee", 0, "shortGuarentee", o.deposit, "waitPay", waitPay, "changeRoom", false),
                "roomInfo", J.o("custRoomName", f.get("name"), "custRoomNo", f.get("no"), "custRoomAddr", f.get("address"),
                        "roomTypeName", o.pkg ? f.get("roomName") : f.get("houseType"), "roomTypeId", o.roomTypeId, "channelHotelId", f.get("shopId"),
                        "houseType", f.get("houseType"), "liveCount", f.get("liveCount"), "bedCount", f.get("bedCount"), "roomCount", o.roomNum,
                        "roomFloor", String.valueOf(f.get("floor")), "flag", 1, "picture", f.get("picture"),
                        "latitude", bd.lat, "longitude", bd.lng, "finding", RoomApi.finding(db, r, bd), "naviPic", RoomApi.naviPics(r, bd),
                        "remind", f.get("remind"), "specialRemind", new ArrayList<>(), "chainRemind", f.get("chainRemind"), "traffic", bd.traffic),
                "waitEvaluate", type == 8 ? db.waitEvaluation() : null,
                "evaluated", evaluated(db, r, o),
                "overdue", type == 10 ? overdue(db, r, o) : null);
    }

    static Map<String, Object> evaluationState(Db db, BackendServer.Req r, Db.Order o) {
        int type = db.type(o);
        if (o.review != null) return J.o("evaluated", evaluated(db, r, o), "overdue", null, "waitEvaluate", null);
        if (type == 10) return J.o("evaluated", null, "overdue", overdue(db, r, o), "waitEvaluate", null);
        if (type == 8) return J.o("evaluated", null, "overdue", null, "waitEvaluate", db.waitEvaluation());
        throw new Db.ApiError(Db.BAD_REQUEST, "退房后才可评价");
    }

    static Db.Order mine(Db db, BackendServer.Req r) {
        return db.mine(r.user(), r.i("checkinId", 0), r.s("orderNo"));
    }

    static Db.Order booked(Db db, BackendServer.Req r) {
        Db.Order o = mine(db, r);
        if (!o.phone.equals(r.user().phone)) throw new Db.ApiError(Db.BAD_REQUEST, "仅预订人可操作此订单");
        return o;
    }

    static List<Integer> ints(String json) {
        List<Integer> out = new ArrayList<>();
        for (String s : RoomApi.list(json)) {
            try {
                out.add((int) Double.parseDouble(s));
            } catch (NumberFormatException ignored) {
                // not a term id
            }
        }
        return out;
    }

    // ---- cleaning ----

    static List<String> slots(Db db) {
        List<String> out = new ArrayList<>();
        if (db.seed.rules != null && db.seed.rules.has("cleanSlots"))
            for (JsonElement e : db.seed.rules.getAsJsonArray("cleanSlots")) out.add(e.getAsString());
        if (out.isEmpty()) out.addAll(Arrays.asList("09:00-11:00", "11:00-13:00", "14:00-16:00", "16:00-18:00"));
        return out;
    }

    static LocalDateTime[] slotTimes(String slot, LocalDate d) {
        String[] p = slot.split("-");
        return new LocalDateTime[]{d.atTime(LocalTime.parse(p[0].trim())), d.atTime(LocalTime.parse(p[1].trim()))};
    }

    static List<Object> slotList(Db db, Db.Order o, LocalDate d) {
        List<Object> out = new ArrayList<>();
        List<String> slots = slots(db);
        for (int i = 0; i < slots.size(); i++) {
            LocalDateTime[] t = slotTimes(slots.get(i), d);
            boolean ok = d.isBefore(o.end) && db.at(t[0]) > db.now() + 60 * Db.MINUTE;
            out.add(J.o("id", Db.day(d) + "#" + i, "time", slots.get(i), "state", ok));
        }
        return out;
    }

    static Db.Clean lastClean(Db.Order o) {
        for (int i = o.cleans.size() - 1; i >= 0; i--) if (!Db.CANCELLED.equals(o.cleans.get(i).status)) return o.cleans.get(i);
        return null;
    }

    static Db.Order stayingIn(Db db, BackendServer.Req r) {
        Db.Order o = mine(db, r);
        if (!Db.IN.equals(o.status)) throw new Db.ApiError(Db.BAD_REQUEST, "入住后才可使用此服务");
        return o;
    }

    // ---- payment ----

    static Object pay(Db db, BackendServer.Req r, String channel) {
        Db.User u = r.user();
        String orderNo = r.need("orderNo");
        int payFor = r.i("payFor", 1), price = r.i("price", -1), due;
        Db.Order o = db.mine(u, 0, orderNo);
        if (payFor == 2) {
            Db.Clean c = null;
            for (Db.Clean x : o.cleans) if (x.orderNo.equals(orderNo) && Db.UNPAID.equals(x.status)) c = x;
            if (c == null) throw new Db.ApiError(Db.NOT_AVAILABLE, "保洁订单无需支付");
            due = c.fee;
        } else if (payFor == 3) {
            if (o.deposit == 0 || o.depositPaid) throw new Db.ApiError(Db.NOT_AVAILABLE, "押金无需支付");
            due = o.deposit;
        } else {
            Db.Renewal p = db.pendingRenewal(o);
            if (p != null) due = p.amount;
            else if (UNPAID(o)) due = o.due();
            else throw new Db.ApiError(Db.NOT_AVAILABLE, "订单无需支付");
            if (p != null) orderNo = p.orderNo;
        }
        if (price != due) throw new Db.ApiError(Db.NOT_AVAILABLE, "支付金额与订单不符，应付" + due + "分");
        Db.Payment p = new Db.Payment();
        p.payNo = db.serial("PY");
        p.orderNo = orderNo;
        p.payFor = payFor;
        p.price = due;
        p.channel = channel;
        p.phone = u.phone;
        p.checkinId = o.checkinId;
        p.tn = db.digits(21);
        db.payments.put(p.payNo, p);
        Db.log("payment " + p.payNo + " opened: " + channel + " " + due + " fen for " + orderNo);
        if (due == 0) db.markPaid(p);
        String nonce = db.token().substring(0, 16), ts = String.valueOf(db.now() / 1000);
        String appId = "wx" + Integer.toHexString(db.seed.hashCode() & 0xffffff);
        switch (channel) {
            case "wechat": {
                String sign = sha1("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + p.payNo + "&timestamp=" + ts).toUpperCase();
                return J.o("appid", appId, "partnerid", "1900000109", "prepayid", p.payNo, "packageName", "Sign=WXPay", "noncestr", nonce,
                        "timestamp", ts, "sign", sign, "payNo", p.payNo);
            }
            case "union":
                return J.o("payTN", p.tn, "orderId", p.payNo, "txnTime", db.now());
            default: {
                String biz = "{\"out_trade_no\":\"" + p.payNo + "\",\"total_amount\":\"" + String.format("%.2f", due / 100.0) + "\",\"subject\":\"" + r.s("systemName", "Stayhub") + "\"}";
                String params = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + ts;
                return J.o("payParams", params + "&sign=" + sha1(params), "payNo", p.payNo, "txnTime", ts);
            }
        }
    }

    static String sha1(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- endpoints ----

    static void register(BackendServer s) {
        final Db db = s.db;

        // price of a stay (or of a renewal)
        s.on(r -> {
            Db.User u = r.user();
            Db.Room room = RoomApi.room(db, r.i("roomId", 0));
            int rentType = r.i("rentType", 1);
            Db.Order renewing = r.i("isOverStay", 1) == 2 ? db.mine(u, r.i("checkinId", 0), null) : null;
            LocalDate b = renewing != null ? renewing.end : Db.parseDay(r.s("beginDate"));
            if (renewing != null) rentType = renewing.rentType;
            return db.quote(u, room, b, Db.parseDay(r.s("endDate")), rentType, r.s("cardCode"), r.i("activityId", 0),
                    r.i("usedXdollar", 0), renewing, null);
        }, "/api/auth/v4/order/calculatePrice");

        // book a room
        s.on(r -> {
            Db.User u = r.user();
            Db.Room room = RoomApi.room(db, r.i("roomId", 0));
            int rentType = r.i("rentType", 1);
            LocalDate b = Db.parseDay(r.s("beginDate")), e = Db.parseDay(r.s("endDate"));
            List<Db.DayPrice> days = new ArrayList<>();
            Map<String, Object> q = db.quote(u, room, b, e, rentType, r.s("cardCode"), r.i("activityId", 0), r.i("xdollar", 0), null, days);
            Db.Order o = db.newOrder(u);
            o.roomId = room.id; o.begin = b; o.end = e; o.rentType = rentType; o.days = days;
            o.roomPrice = (Integer) q.get("roomPrice");
            o.discount = (Integer) q.get("discount");
            o.bargain = (Integer) q.get("bargainMoney");
            o.xdollar = (Integer) q.get("usedXdollar");
            o.deposit = rentType == 1 ? room.deposit : 0;
            o.cardCode = r.s("cardCode");
            o.activityId = r.i("activityId", 0);
            o.guest = r.s("name");
            o.arrival = r.s("arrivalTime");
            o.command = r.s("command");
            o.commandName = r.s("commandName");
            o.commandPhone = r.s("commandPhone");
            if (o.cardCode != null) db.card(u, o.cardCode).usedBy = o.orderNo;
            db.xdollar(u, "订单抵扣（订单 " + o.orderNo + "）", -o.xdollar);
            if (o.guest != null && (u.name == null || u.name.isEmpty())) u.name = o.guest;
            db.orders.add(o);
            db.message(u, 3, "订单已提交，请在" + db.rule("orderRetainMinutes", 30) + "分钟内支付（订单号 " + o.orderNo + "）", o.orderNo, o.checkinId);
            Db.log("order " + o.orderNo + " created: room " + room.id + " " + b + ".." + e + " due " + o.due() + " fen");
            if (o.due() == 0) {
                o.status = Db.PAID;
                o.paidAt = db.now();
            }
            return J.o("orderNo", o.orderNo, "checkinId", o.checkinId);
        }, "/api/auth/order/createOrder/v2");

        // renew (extend) a stay, may it be renewed?, drop an unpaid renewal
        s.on(r -> {
            Db.User u = r.user();
            Db.Order o = db.mine(u, r.i("checkinId", 0), null);
            if (o.pkg || !(Db.PAID.equals(o.status) || Db.IN.equals(o.status)) || db.pendingRenewal(o) != null)
                throw new Db.ApiError(Db.NOT_AVAILABLE, "当前订单不可续住");
            LocalDate e = Db.parseDay(r.s("endDate"));
            List<Db.DayPrice> days = new ArrayList<>();
            Map<String, Object> q = db.quote(u, db.rooms.get(o.roomId), o.end, e, o.rentType, r.s("cardCode"), r.i("activityId", 0),
                    r.i("xdollar", 0), o, days);
            Db.Renewal x = new Db.Renewal();
            x.checkinInfoId = db.id();
            x.orderNo = db.serial("XR");
            x.created = db.now();
            x.from = o.end;
            x.to = e;
            x.days = days;
            x.amount = (Integer) q.get("shouldPay");
            x.xdollar = (Integer) q.get("usedXdollar");
            x.cardCode = r.s("cardCode");
            if (x.cardCode != null) db.card(u, x.cardCode).usedBy = x.orderNo;
            db.xdollar(u, "续住抵扣（订单 " + o.orderNo + "）", -x.xdollar);
            o.renewals.add(x);
            if (x.amount == 0) db.applyRenewal(o, x);
            Db.log("renewal " + x.orderNo + " of " + o.orderNo + " to " + e + " due " + x.amount + " fen");
            return x.orderNo;
        }, "/api/auth/order/overStay/v2");
        s.on(r -> {
            Db.Order o = mine(db, r);
            if (o.pkg || !(Db.PAID.equals(o.status) || Db.IN.equals(o.status)))
                throw new Db.ApiError(Db.NOT_AVAILABLE, "当前订单不可续住");
            return db.pendingRenewal(o) == null && db.rooms.get(o.roomId).price > 0 && db.roomFree(o.roomId, o.end, o);
        }, "/api/auth/order/verifyOverstay");
        s.on(r -> {
            Db.User u = r.user();
            int id = r.i("checkinInfoId", 0);
            for (Db.Order o : db.orders) {
                if (!o.phone.equals(u.phone)) continue;
                for (Db.Renewal x : o.renewals) {
                    if (x.checkinInfoId != id) continue;
                    if (x.payStat != 0) return false;
                    db.cancelRenewal(o, x);
                    return true;
                }
            }
            throw new Db.ApiError(Db.BAD_REQUEST, "续住订单不存在");
        }, "/api/auth/order/cancelCheckinInfoOrder");

        // my orders by tab, orders shared by an order password
        s.on(r -> {
            Db.User u = r.user();
            int tab = r.i("type", 0), size = r.i("size", 10);
            List<Db.Order> list = new ArrayList<>();
            for (Db.Order o : db.orders) {
                if (!o.phone.equals(u.phone) && !db.lodger(o, u)) continue;
                int t = db.type(o);
                boolean in = tab == 0 || (tab == 1 && t == 1) || (tab == 2 && t >= 2 && t <= 5) || (tab == 3 && (t == 6 || t == 7))
                        || (tab == 4 && t == 8);
                if (in) list.add(o);
            }
            Collections.sort(list, (a, b) -> Long.compare(b.created, a.created));
            List<Object> content = new ArrayList<>();
            for (Db.Order o : J.page(list, r.i("page", 1), size)) content.add(checkItem(db, r, o));
            int pages = J.pages(list.size(), size);
            return J.o("content", content, "page", pages, "totalPages", pages, "totalElements", list.size());
        }, "/api/auth/order/checkinList");
        s.on(r -> {
            String cmd = r.need("command"), name = r.s("commandName"), phone = r.s("commandPhone");
            List<Object> content = new ArrayList<>();
            for (Db.Order o : db.orders)
                if (cmd.equals(o.command) && (name == null || name.equals(o.commandName)) && (phone == null || phone.equals(o.commandPhone)))
                    content.add(checkItem(db, r, o));
            if (content.isEmpty()) throw new Db.ApiError(Db.BAD_REQUEST, "未找到与口令匹配的订单");
            return J.o("content", content, "page", 1, "totalPages", 1, "totalElements", content.size());
        }, "/api/auth/command/checkinList");

        // order detail
        s.on(r -> detail(db, r, mine(db, r), r.user()), "/api/auth/order/v4/checkinOrderInfo", "/api/auth/order/package/checkinOrderInfo");

        // cancel (data null = cancelled; otherwise the reason it cannot be)
        s.on(r -> {
            Db.Order o = booked(db, r);
            int t = db.type(o);
            if (t < 1 || t > 5 || !(UNPAID(o) || Db.PAID.equals(o.status)))
                return J.o("orderNo", o.orderNo, "reason", "已入住或已完成的订单不可取消");
            boolean refund = Db.PAID.equals(o.status);
            db.cancel(o, refund ? "订单已取消，" + o.paid / 100.0 + "元将原路退回" : "订单已取消");
            return null;
        }, "/api/auth/order/cancelCheckinOrder");

        // self check-in (may ask for the deposit first), check-in once the deposit is paid
        s.on(r -> {
            Db.Order o = booked(db, r);
            int t = db.type(o);
            if (t == 5) throw new Db.ApiError(Db.BAD_REQUEST, "请先完成实名认证");
            if (t == 2 || t == 3) throw new Db.ApiError(Db.BAD_REQUEST, "未到入住时间");
            if (t != 4) throw new Db.ApiError(Db.BAD_REQUEST, "当前订单不可办理入住");
            if (o.deposit > 0 && !o.depositPaid)
                return J.o("useShortGuarentee", true, "payShortGuarentee", false, "openPwd", null, "verify", true, "payNo", db.serial("DP"));
            checkIn(db, o);
            return J.o("useShortGuarentee", o.deposit > 0, "payShortGuarentee", o.depositPaid, "openPwd", o.openPwd, "verify", true, "payNo", null);
        }, "/api/auth/order/checkin");
        s.on(r -> {
            Db.Order o = booked(db, r);
            if (db.type(o) != 4) throw new Db.ApiError(Db.BAD_REQUEST, "当前订单不可办理入住");
            if (o.deposit > 0 && !o.depositPaid) throw new Db.ApiError(Db.BAD_REQUEST, "请先支付押金");
            checkIn(db, o);
            return o.openPwd != null ? o.openPwd : o.orderNo;
        }, "/api/auth/order/checkinV2");

        // check out, review state, review the stay
        s.on(r -> {
            Db.Order o = booked(db, r);
            if (!Db.IN.equals(o.status)) throw new Db.ApiError(Db.BAD_REQUEST, "当前订单不可退房");
            if (!o.pkg && r.has("roomId") && r.i("roomId", 0) != o.roomId) throw new Db.ApiError(Db.BAD_REQUEST, "房间与订单不符");
            Db.Renewal p = db.pendingRenewal(o);
            if (p != null) db.cancelRenewal(o, p);
            db.checkedOut(o, db.now());
            if (o.deposit > 0 && o.depositPaid) db.message(db.users.get(o.phone), 3, "押金" + o.deposit / 100.0 + "元将原路退回", o.orderNo, o.checkinId);
            Db.log("order " + o.orderNo + " checked out");
            return evaluationState(db, r, o);
        }, "/api/auth/order/checkout");
        s.on(r -> evaluationState(db, r, mine(db, r)), "/api/auth/comment/v4/roomComment");
        s.on(r -> {
            Db.User u = r.user();
            Db.Order o = mine(db, r);
            if (o.review != null) throw new Db.ApiError(Db.BAD_REQUEST, "该订单已评价");
            if (db.type(o) != 8) throw new Db.ApiError(Db.BAD_REQUEST, "该订单当前不可评价");
            Db.Review v = new Db.Review();
            v.id = db.id(); v.roomId = o.roomId; v.roomTypeId = o.roomTypeId; v.checkinId = o.checkinId; v.phone = u.phone;
            v.roomStar = db.star(r.i("roomStarId", 0), "room");
            v.cleanStar = db.star(r.i("cleanStarId", 0), "clean");
            v.securityStar = db.star(r.i("securityStarId", 0), "security");
            v.roomContent = r.s("roomContent");
            v.cleanContent = r.s("cleanContent");
            v.securityContent = r.s("securityContent");
            v.content = v.roomContent != null ? v.roomContent : v.cleanContent != null ? v.cleanContent : v.securityContent;
            v.roomTerms = db.terms(ints(r.s("roomTermIdList")));
            v.cleanTerms = db.terms(ints(r.s("cleanTermIdList")));
            v.securityTerms = db.terms(ints(r.s("securityTermIdList")));
            v.pictures = RoomApi.list(r.s("picPathList"));
            v.createDate = db.now();
            db.reviews.add(v);
            o.review = v;
            db.xdollar(u, "评价奖励（订单 " + o.orderNo + "）", db.rule("reviewXdollar", 200));
            return J.o("evaluated", evaluated(db, r, o));
        }, "/api/auth/v4/comment/addRoomComment");

        // stays waiting for a review (with the star terms), any?
        s.on(r -> {
            List<Object> all = new ArrayList<>();
            if (r.user != null) for (Db.Order o : db.orders) if (o.phone.equals(r.user.phone) && db.type(o) == 8) all.add(itemInfo(db, r, o));
            return J.o("contents", J.page(all, r.i("page", 1), r.i("size", 20)), "waitEvaluate", db.waitEvaluation());
        }, "/api/order/waitEvaluate");
        s.on(r -> {
            boolean need = false;
            if (r.user != null) for (Db.Order o : db.orders) need |= o.phone.equals(r.user.phone) && db.type(o) == 8;
            return J.o("needComment", need);
        }, "/api/order/waitEvaluateFlag");

        // cleaning state, ask for cleaning, cancel it, rate it
        s.on(r -> {
            Db.Order o = stayingIn(db, r);
            Db.Clean c = lastClean(o);
            long now = db.now();
            int type = 1;
            Map<String, Object> eval = null;
            if (c != null) {
                if (Db.UNPAID.equals(c.status) || db.at(c.end) > now) type = 2;
                else if (!c.evaluated) {
                    type = 3;
                    eval = J.o("name", c.cleaner.name, "head", r.url("/img/cleaner/" + Math.abs(c.cleaner.name.hashCode()) + ".png"),
                            "score", c.cleaner.votes == 0 ? null : Db.round1(c.cleaner.score), "cleanStarTerm", db.starTerms("clean"));
                } else if (c.start.toLocalDate().equals(db.today())) type = 4;
            }
            DateTimeFormatter md = DateTimeFormatter.ofPattern("MM月dd日");
            LocalDate today = db.today();
            return J.o("type", type, "cleanEvaluation", eval,
                    "cleanTime", J.o("today", slotList(db, o, today), "tomorrow", slotList(db, o, today.plusDays(1))),
                    "todayTime", today.format(md), "tomorrowTime", today.plusDays(1).format(md));
        }, "/api/auth/order/checkinClean");
        s.on(r -> {
            Db.Order o = stayingIn(db, r);
            Db.Clean last = lastClean(o);
            if (last != null && (Db.UNPAID.equals(last.status) || db.at(last.end) > db.now()))
                throw new Db.ApiError(Db.CLEAN_DUP, "您已有一个保洁申请");
            String slotId = r.need("time");
            String[] p = slotId.split("#");
            List<String> slots = slots(db);
            int idx;
            LocalDate d;
            try {
                d = LocalDate.parse(p[0]);
                idx = Integer.parseInt(p[1]);
            } catch (Exception e) {
                throw new Db.ApiError(Db.BAD_REQUEST, "保洁时间无效");
            }
            if (idx < 0 || idx >= slots.size()) throw new Db.ApiError(Db.BAD_REQUEST, "保洁时间无效");
            LocalDateTime[] t = slotTimes(slots.get(idx), d);
            if (!d.isBefore(o.end) || db.at(t[0]) <= db.now() + 60 * Db.MINUTE) throw new Db.ApiError(Db.BAD_REQUEST, "该时段不可预约");
            boolean free = o.cleans.stream().noneMatch(x -> !Db.CANCELLED.equals(x.status)) && nights(o) >= db.rule("freeCleanNights", 3);
            Db.Clean c = new Db.Clean();
            c.orderNo = db.serial("CL");
            c.slotId = slotId;
            c.start = t[0];
            c.end = t[1];
            c.fee = free ? 0 : db.rule("cleanFee", 3000);
            c.content = r.s("itemDetail");
            c.cleaner = db.seed.cleaners.get(o.cleans.size() % db.seed.cleaners.size());
            c.status = c.fee == 0 ? Db.PAID : Db.UNPAID;
            o.cleans.add(c);
            Db.log("cleaning " + c.orderNo + " for " + o.orderNo + " at " + d + " " + slots.get(idx) + ", fee " + c.fee);
            if (c.fee > 0)
                throw new Db.ApiError(Db.CLEAN_PAY, "请支付保洁费用", J.o("orderNo", c.orderNo, "totalFee", c.fee, "xbedCheckinId", o.checkinId));
            return null;
        }, "/api/auth/order/clean");
        s.on(r -> {
            Db.Order o = stayingIn(db, r);
            Db.Clean c = lastClean(o);
            if (c == null || !(Db.UNPAID.equals(c.status) || db.at(c.start) > db.now()))
                throw new Db.ApiError(Db.BAD_REQUEST, "没有可取消的保洁");
            if (Db.PAID.equals(c.status) && c.fee > 0) db.message(db.users.get(o.phone), 2, "保洁已取消，费用将原路退回", o.orderNo, o.checkinId);
            c.status = Db.CANCELLED;
            return null;
        }, "/api/auth/order/cancleCheckinClean");
        s.on(r -> {
            Db.Order o = mine(db, r);
            Db.Clean c = lastClean(o);
            if (c == null || c.evaluated || db.at(c.end) > db.now() || Db.UNPAID.equals(c.status))
                throw new Db.ApiError(Db.BAD_REQUEST, "没有待评价的保洁");
            int star = db.star(r.i("starId", 0), "clean");
            c.evaluated = true;
            c.star = star;
            Db.Cleaner who = c.cleaner;
            who.score = (who.score * who.votes + star) / (who.votes + 1);
            who.votes++;
            return null;
        }, "/api/auth/comment/cleanEvaluate");

        // lock online?, code to reset the door password, reset it, open the door
        s.on(r -> {
            Db.Order o = stayIn(db, r.user(), r.i("roomId", 0));
            if (!db.rooms.get(o.roomId).hasLock) throw new Db.ApiError(Db.BAD_REQUEST, "该房间未安装智能门锁");
            return null;
        }, "/api/auth/lock/canResetPwd");
        s.on(r -> {
            Db.User u = r.user();
            Db.Order o = stayingIn(db, r);
            String suffix = r.need("idCard");
            if (u.idNo == null || !u.idNo.toUpperCase().endsWith(suffix.toUpperCase()) || suffix.length() < 6)
                throw new Db.ApiError(Db.BAD_REQUEST, "身份证后六位不正确");
            o.lockCode = db.digits(4);
            boolean text = r.b("isText");
            Db.log((text ? "SMS" : "voice") + " door-password code for " + u.phone + " (order " + o.orderNo + "): " + o.lockCode);
            return J.o("sendCodeSuccess", true, "isText", text, "text", text, "verifySuccess", true);
        }, "/api/auth/lock/resetPwd/getVerifyCode");
        s.on(r -> {
            Db.Order o = stayingIn(db, r);
            String code = r.need("validVal");
            if (o.lockCode == null || !o.lockCode.equals(code))
                return J.o("checkinId", o.checkinId, "isSuccess", false, "success", false, "message", "验证码错误", "openPwd", null);
            o.lockCode = null;
            o.openPwd = db.digits(6);
            Db.log("door password of order " + o.orderNo + " reset");
            return J.o("checkinId", o.checkinId, "isSuccess", true, "success", true, "message", "门锁密码已重置", "openPwd", o.openPwd,
                    "sentSms", r.user().phone);
        }, "/api/checkin/resetPwd");
        s.on(r -> {
            Db.User u = r.user();
            if (u.idNo == null || !u.idNo.equalsIgnoreCase(r.need("idCard"))) throw new Db.ApiError(Db.BAD_REQUEST, "身份证号码与实名信息不符");
            if (!UserApi.takeCode(db, u.phone, r.need("validVal"), true)) throw new Db.ApiError(Db.BAD_CODE, "验证码错误或已过期");
            Db.Order o = stayIn(db, u, r.i("roomId", 0));
            if (!db.rooms.get(o.roomId).hasLock) throw new Db.ApiError(Db.BAD_REQUEST, "该房间未安装智能门锁");
            Db.log("door of room " + o.roomId + " opened remotely for " + u.phone);
            return null;
        }, "/api/auth/lock/openDoor");

        // WeChat, UnionPay, Alipay parameters; UnionPay result, clean-order state, Alipay state
        s.on(r -> pay(db, r, "wechat"), "/api/auth/order/getWecPayParam");
        s.on(r -> pay(db, r, "union"), "/api/auth/order/getUnionPayParam");
        s.on(r -> pay(db, r, "alipay"), "/api/auth/order/getAliPayParam");
        s.on(r -> {
            Db.User u = r.user();
            if ("GET".equals(r.method) && r.has("orderNo")) {
                Db.Order o = db.mine(u, 0, r.s("orderNo"));
                int state = 0;
                for (Db.Clean c : o.cleans) if (c.orderNo.equals(r.s("orderNo")) && Db.PAID.equals(c.status)) state = 1;
                for (Db.Payment p : db.payments.values()) if (p.orderNo.equals(r.s("orderNo")) && p.paid) state = 1;
                return J.o("orderNo", r.s("orderNo"), "orderStatus", state);
            }
            r.need("valid");
            // This server cannot verify a UnionPay signature, so no result sent to it counts as paid.
            throw new Db.ApiError(Db.BAD_REQUEST, "支付结果校验失败");
        }, "/api/auth/order/unionValidZSign");
        s.on(r -> {
            Db.Payment p = db.payments.get(r.need("payNo"));
            if (p == null || !p.phone.equals(r.user().phone)) throw new Db.ApiError(Db.BAD_REQUEST, "支付单不存在");
            return p.paid;
        }, "/api/auth/order/queryAliPayResult");

        // remove a co-lodger
        s.on(r -> {
            Db.User u = r.user();
            int id = r.i("id", 0), infoId = r.i("infoId", 0);
            for (Db.Order o : db.orders) {
                if (!o.phone.equals(u.phone)) continue;
                for (Db.Checkiner c : o.checkiners) {
                    if (c.id == id && (infoId == 0 || c.infoId == infoId)) {
                        o.checkiners.remove(c);
                        return null;
                    }
                }
            }
            throw new Db.ApiError(Db.BAD_REQUEST, "入住人不存在");
        }, "/api/auth/userInfo/delCheckinPerson");
    }

    static void checkIn(Db db, Db.Order o) {
        o.status = Db.IN;
        o.checkinAt = db.now();
        boolean lock = !o.pkg && db.rooms.get(o.roomId).hasLock;
        o.openPwd = lock ? db.digits(6) : null;
        db.message(db.users.get(o.phone), 1, "入住成功" + (lock ? "，门锁密码已生成" : ""), o.orderNo, o.checkinId);
        Db.log("order " + o.orderNo + " checked in" + (lock ? ", door password " + o.openPwd : ""));
    }

    /** The user's current stay (checked in) in a room. */
    static Db.Order stayIn(Db db, Db.User u, int roomId) {
        for (Db.Order o : db.orders)
            if (!o.pkg && o.roomId == roomId && Db.IN.equals(o.status) && (o.phone.equals(u.phone) || db.lodger(o, u))) return o;
        throw new Db.ApiError(Db.NOT_AVAILABLE, "您当前未入住该房间");
    }
}
