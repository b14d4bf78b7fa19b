// Stand-in for the app's backend: coupons, promotions, invoice addresses and titles, and invoices.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class AccountApi {

    private AccountApi() {
    }

    static String region(Db db, int code) {
        String n = db.seed.regions.get(String.valueOf(code));
        return n == null ? "" : n;
    }

    static Map<String, Object> receiverJson(Db db, Db.Receiver x) {
        return J.o("addressId", x.addressId, "type", x.type, "realname", x.realname, "phone", x.phone, "address", x.address,
                "province", x.province, "city", x.city, "county", x.county, "provinceName", region(db, x.province),
                "cityName", region(db, x.city), "countyName", region(db, x.county), "title", x.title, "titleType", x.titleType,
                "taxpayerId", x.taxpayerId, "email", x.email, "isDefault", x.isDefault, "default", x.isDefault, "stat", 1);
    }

    static Db.Receiver receiver(Db.User u, int addressId, int type) {
        for (Db.Receiver x : u.receivers) if (x.addressId == addressId && x.type == type) return x;
        throw new Db.ApiError(Db.BAD_REQUEST, type == 1 ? "收件信息不存在" : "电子发票信息不存在");
    }

    /** Title, title type (1 personal, 2 company) and taxpayer id as the app sends them; a company title needs a taxpayer id. */
    static void title(Db.Receiver x, BackendServer.Req r) {
        x.title = r.need("title");
        x.titleType = r.i("titleType", 0);
        x.taxpayerId = r.s("taxpayerId");
        if (x.titleType == 2 && (x.taxpayerId == null || !x.taxpayerId.matches("[0-9A-Za-z]{15,20}")))
            throw new Db.ApiError(Db.BAD_REQUEST, "请填写正确的纳税人识别号");
    }

    static void postal(Db.Receiver x, BackendServer.Req r) {
        x.realname = r.need("realname");
        x.phone = UserApi.phone(r);
        x.address = r.need("address");
        x.province = r.i("province", 0);
        x.city = r.i("city", 0);
        x.county = r.i("county", 0);
        title(x, r);
    }

    static void email(Db.Receiver x, BackendServer.Req r) {
        x.email = r.need("email").trim();
        if (!x.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Db.ApiError(Db.BAD_REQUEST, "邮箱格式不正确");
        title(x, r);
    }

    static List<Db.Order> invoiceable(Db db, Db.User u) {
        List<Db.Order> out = new ArrayList<>();
        for (Db.Order o : db.orders) if (o.phone.equals(u.phone) && Db.OUT.equals(o.status) && o.paid > 0 && !o.invoiced) out.add(o);
        Collections.sort(out, (a, b) -> Long.compare(b.checkoutAt, a.checkoutAt));
        return out;
    }

    /** Checks the picked orders and amount, then stores the invoice request. */
    static void invoice(Db db, BackendServer.Req r, Db.Receiver to, int kind) {
        Db.User u = r.user();
        List<String> nos = RoomApi.list(r.need("orderNos"));
        if (nos.isEmpty()) throw new Db.ApiError(Db.INVOICE_REFUSED, "请选择要开票的订单");
        int sum = 0;
        List<Db.Order> picked = new ArrayList<>();
        List<Db.Order> ok = invoiceable(db, u);
        for (String no : nos) {
            Db.Order o = db.orderByNo(no);
            if (o == null || !ok.contains(o)) throw new Db.ApiError(Db.INVOICE_REFUSED, "订单 " + no + " 不可开票");
            picked.add(o);
            sum += o.paid;
        }
        // the app lets the user ask for part of the orders' amount (InvoiceMainActivity's amount field)
        int price = r.i("price", -1);
        if (price <= 0 || price > sum) throw new Db.ApiError(Db.INVOICE_REFUSED, "开票金额须大于0且不超过订单金额" + sum + "分");
        Db.InvoiceRec rec = new Db.InvoiceRec();
        rec.id = db.id();
        rec.price = price;
        rec.type = kind;
        rec.orderNos.addAll(nos);
        rec.to = to;
        rec.phone = kind == 2 ? r.s("phone", u.phone) : to.phone;
        rec.created = db.now();
        if (kind == 1) {
            rec.express = "顺丰速运";
            rec.expressNo = "SF" + db.digits(12);
        } else {
            rec.state = 2;
        }
        for (Db.Order o : picked) o.invoiced = true;
        u.invoices.add(0, rec);
        Db.log("invoice " + rec.id + " (" + (kind == 1 ? "paper" : "e-mail " + to.email) + ") for " + nos + ": " + price + " fen");
    }

    static void register(BackendServer s) {
        final Db db = s.db;

        // my coupons, coupons for a stay
        s.on(r -> db.couponSplit(r.user(), 0, null, null), "/api/auth/v4/couponCard/getCouponCardList", "/api/auth/couponCard/getCouponCardList");
        s.on(r -> {
            Db.Room room = RoomApi.room(db, r.i("roomId", 0));
            LocalDate b = Db.parseDay(r.s("beginDateTime")), e = Db.parseDay(r.s("endDateTime"));
            db.checkStay(b, e, false);
            int price = 0;
            for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) price += db.nightPrice(room, d);
            return db.couponSplit(r.user(), price, b, e);
        }, "/api/auth/order/cardList");

        // redeem a code, running promotions
        s.on(r -> db.cardJson(redeem(db, r), null), "/api/auth/v4/activity/getPreferentialCode");
        s.on(r -> {
            Db.Card c = redeem(db, r);
            return J.o("code", c.cardCode, "title", c.tpl.title, "beginTimestamp", c.begin, "endTimestamp", c.end, "leastCost", c.tpl.leastCost,
                    "desc", c.tpl.description, "otherUse", c.tpl.canUseInWeekend ? "周末可用" : "周末不可用");
        }, "/api/auth/activity/getPreferentialCode");
        s.on(r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Db.Activity a : db.seed.activities) if (db.activityFits(a, Integer.MAX_VALUE, Integer.MAX_VALUE)) out.add(db.activityJson(a));
            return out;
        }, "/api/auth/v4/activity/getActivityList");

        // invoice overview, orders that can be invoiced
        s.on(r -> {
            Db.User u = r.user();
            List<Object> receivers = new ArrayList<>();
            for (Db.Receiver x : u.receivers) receivers.add(receiverJson(db, x));
            int avail = 0;
            for (Db.Order o : invoiceable(db, u)) avail += o.paid;
            Map<String, Object> cfg = J.o("freePostageMoney", 50000, "isOpenFeature", true, "invoiceWareName", "住宿服务", "issueInvoiceType", "增值税普通发票");
            if (db.seed.invoice != null) for (String k : db.seed.invoice.keySet()) {
                com.google.gson.JsonPrimitive v = db.seed.invoice.getAsJsonPrimitive(k);
                cfg.put(k, v.isNumber() ? (Object) v.getAsInt() : v.isBoolean() ? (Object) v.getAsBoolean() : v.getAsString());
            }
            cfg.put("openFeature", cfg.get("isOpenFeature"));
            cfg.put("availMoney", avail);
            cfg.put("receivers", receivers);
            return cfg;
        }, "/api/auth/v2/invoice/info");
        s.on(r -> {
            List<Db.Order> all = invoiceable(db, r.user());
            int size = r.i("size", 10);
            List<Object> contents = new ArrayList<>();
            for (Db.Order o : J.page(all, r.i("page", 1), size)) {
                List<Object> sub = new ArrayList<>();
                sub.add(OrderApi.itemInfo(db, r, o));
                contents.add(J.o("type", db.type(o), "isChecked", false, "checked", false, "checkinOrderList", sub));
            }
            return J.o("contents", contents, "totalElements", all.size(), "totalPages", J.pages(all.size(), size), "waitEvaluate", null);
        }, "/api/auth/order/canInvoiceOrderList");

        // paper invoice, e-invoice
        s.on(r -> {
            invoice(db, r, receiver(r.user(), r.i("addressId", 0), 1), 1);
            return null;
        }, "/api/auth/invoice/saveInvoice");
        s.on(r -> {
            invoice(db, r, receiver(r.user(), r.i("addressId", 0), 2), 2);
            return null;
        }, "/api/auth/invoice/saveElecInvoice");

        // postal addresses with titles, e-mail titles
        s.on(r -> {
            Db.User u = r.user();
            Db.Receiver x = new Db.Receiver();
            x.type = 1;
            postal(x, r);
            x.addressId = db.id();
            x.isDefault = true;
            for (Db.Receiver o : u.receivers) if (o.type == 1) o.isDefault = false;
            u.receivers.add(0, x);
            return receiverJson(db, x);
        }, "/api/auth/invoice/addReceiver");
        s.on(r -> {
            postal(receiver(r.user(), r.i("addressId", 0), 1), r);
            return null;
        }, "/api/auth/invoice/updateReceiver");
        s.on(r -> {
            r.user().receivers.remove(receiver(r.user(), r.i("addressId", 0), 1));
            return null;
        }, "/api/auth/invoice/delReceiver");
        s.on(r -> {
            Db.User u = r.user();
            Db.Receiver x = new Db.Receiver();
            x.type = 2;
            email(x, r);
            x.addressId = db.id();
            x.phone = u.phone;
            x.isDefault = true;
            for (Db.Receiver o : u.receivers) if (o.type == 2) o.isDefault = false;
            u.receivers.add(0, x);
            return receiverJson(db, x);
        }, "/api/auth/invoice/saveElecInvoiceInfo");
        s.on(r -> {
            email(receiver(r.user(), r.i("addressId", 0), 2), r);
            return null;
        }, "/api/auth/invoice/editElecInvoiceInfo");
        s.on(r -> {
            r.user().receivers.remove(receiver(r.user(), r.i("addressId", 0), 2));
            return null;
        }, "/api/auth/invoice/delElecInvoiceInfo");

        // invoice history
        s.on(r -> {
            Db.User u = r.user();
            int size = r.i("size", 20);
            List<Object> all = new ArrayList<>();
            for (Db.InvoiceRec x : u.invoices) {
                Db.Receiver to = x.to;
                long age = db.now() - x.created;
                all.add(J.o("id", x.id, "price", x.price, "invoiceType", x.type, "type", x.type == 1 ? "纸质发票" : "电子发票",
                        "state", x.type == 2 || age > Db.DAY ? 2 : 1, "express", x.express, "expressNo", x.expressNo,
                        "expressState", x.type == 1 && age > Db.DAY ? 1 : 0, "title", to.title, "titleType", to.titleType,
                        "taxpayerId", to.taxpayerId, "email", to.email, "phone", x.phone, "realname", to.realname, "address", to.address,
                        "provinceName", region(db, to.province), "cityName", region(db, to.city), "countyName", region(db, to.county)));
            }
            return J.o("content", J.page(all, r.i("page", 1), size), "totalPages", J.pages(all.size(), size));
        }, "/api/auth/invoice/findInvoiceList");
    }

    /** Turns a preferential code into a coupon of the user; each code once per user. */
    static Db.Card redeem(Db db, BackendServer.Req r) {
        Db.User u = r.user();
        String code = r.need("code").trim();
        Db.CouponTpl tpl = null;
        for (Db.CouponTpl t : db.couponTpls.values()) if (t.code.equalsIgnoreCase(code)) tpl = t;
        if (tpl == null) throw new Db.ApiError(Db.BAD_REQUEST, "兑换码无效");
        for (Db.Card c : u.cards) if (c.tpl == tpl) throw new Db.ApiError(Db.BAD_REQUEST, "该兑换码已兑换过");
        Db.Card c = db.grantCard(u, tpl.code);
        Db.log("code " + tpl.code + " redeemed by " + u.phone + " -> coupon " + c.cardCode);
        return c;
    }
}
