// Stand-in for the app's backend: channel hotels (stores), their room types, stock, prices and store orders.
package server;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Registers request handlers on a BackendServer that list, describe, price and book a hotel's
 * stores and their room types, and that manage a user's favourite chains, all reading and writing
 * the Db held by that server. The handlers share small helpers: a room type's price is the lowest
 * nightly price over the stay (its base price when no valid date range is given), and its stock
 * covers the stay or else just today. Store lists keep shops whose location, chain, keyword and at
 * least one room type pass the filter, and are sorted by lowest price when orderBy is 0
 * (ascending) or 1 (descending). Creating a store order first checks the stay dates and the stock.
 * It then records one price per night, multiplied by the room count, adds the order to the Db and
 * sends the user a message.
 */
final class StoreApi {

    private StoreApi() {
    }

    static Db.Shop shop(Db db, int id) {
        Db.Shop s = db.shops.get(id);
        if (s == null) throw new Db.ApiError(Db.BAD_REQUEST, "门店不存在");
        return s;
    }

    static Db.RoomType roomType(Db db, int id) {
        Db.RoomType t = db.roomTypes.get(id);
        if (t == null) throw new Db.ApiError(Db.BAD_REQUEST, "房型不存在");
        return t;
    }

    static boolean hasDates(LocalDate b, LocalDate e) { return b != null && e != null && e.isAfter(b); }

    /** The lowest nightly price of a room type over the dates (its base price without dates). */
    static int minPrice(Db db, Db.RoomType t, LocalDate b, LocalDate e) {
        if (!hasDates(b, e)) return t.price;
        int min = Integer.MAX_VALUE;
        for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) min = Math.min(min, db.nightPrice(t, d));
        return min;
    }

    static int stock(Db db, Db.RoomType t, LocalDate b, LocalDate e) {
        return hasDates(b, e) ? db.stock(t, b, e) : db.stock(t, db.today());
    }

    static Map<String, Object> roomTypeInfo(Db db, BackendServer.Req r, Db.RoomType t, LocalDate b, LocalDate e) {
        return J.o("roomTypeId", t.id, "name", t.name, "roomTypeName", t.name, "houseType", t.houseType, "bedCount", t.bedCount,
                "liveCount", t.liveCount, "coverImgUrl", RoomApi.photos(r, "roomtype", t.id, 1).get(0),
                "minPrice", minPrice(db, t, b, e), "roomCount", stock(db, t, b, e));
    }

    static List<Db.RoomType> typesOf(Db db, Db.Shop s) {
        List<Db.RoomType> out = new ArrayList<>();
        for (Db.RoomType t : db.roomTypes.values()) if (t.shopId == s.id) out.add(t);
        return out;
    }

    static boolean typeMatches(Db db, Db.RoomType t, RoomApi.Filter f) {
        if (f.bedCount > 0 && (f.bedCount >= 3 ? t.bedCount < 3 : t.bedCount != f.bedCount)) return false;
        if (f.bedroomNum > 0 && (f.bedroomNum >= 3 ? t.bedroomNum < 3 : t.bedroomNum != f.bedroomNum)) return false;
        if (!t.tags.containsAll(f.tags)) return false;
        int p = minPrice(db, t, f.b, f.e);
        if (f.minPrice > 0 && p < f.minPrice) return false;
        if (f.maxPrice > 0 && p > f.maxPrice) return false;
        return !(f.availableOnly && hasDates(f.b, f.e) && db.stock(t, f.b, f.e) == 0);
    }

    /** Stores with at least one matching room type, as StoreRoomItem. */
    static List<Map<String, Object>> stores(Db db, BackendServer.Req r, RoomApi.Filter f, int orderBy) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (f.rentType == 2) return out;
        for (Db.Shop s : db.shops.values()) {
            Db.Building bd = db.buildings.get(s.buildingId);
            if (f.city != null && !f.city.name.equals(bd.city)) continue;
            if (f.district != null && !f.district.equals(bd.district)) continue;
            if (f.tradingArea != null && !f.tradingArea.equals(bd.tradingArea)) continue;
            if (f.chainId != 0 && f.chainId != s.chainId) continue;
            String k = f.keyword != null ? f.keyword : f.position;
            if (k != null && !(s.name.contains(k) || s.chainName.contains(k) || RoomApi.placeMatches(db, bd, k))) continue;
            List<Db.RoomType> types = new ArrayList<>();
            for (Db.RoomType t : typesOf(db, s)) if (typeMatches(db, t, f)) types.add(t);
            if (types.isEmpty()) continue;
            out.add(storeItem(db, r, s, types, f.b, f.e));
        }
        if (orderBy == 0 || orderBy == 1) {
            Collections.sort(out, Comparator.comparingInt(m -> (Integer) m.get("price")));
            if (orderBy == 1) Collections.reverse(out);
        }
        return out;
    }

    static Map<String, Object> storeItem(Db db, BackendServer.Req r, Db.Shop s, List<Db.RoomType> types, LocalDate b, LocalDate e) {
        Db.Building bd = db.buildings.get(s.buildingId);
        int min = Integer.MAX_VALUE, left = 0;
        for (Db.RoomType t : types) {
            min = Math.min(min, minPrice(db, t, b, e));
            left += stock(db, t, b, e);
        }
        return J.o("channelHotelId", s.id, "channelHotelName", s.name, "coverImage", RoomApi.photos(r, "store", s.id, 1).get(0),
                "district", db.districtName(db.city(bd.city), bd.district), "price", min == Integer.MAX_VALUE ? 0 : min,
                "canBook", left > 0, "isFull", left == 0 ? 1 : 0, "isLowStorage", left > 0 && left <= 2 ? 1 : 0, "roomTypeCount", types.size());
    }

    /** Stay dates of a store booking; before 06:00 a stay may still start yesterday ("early-morning" booking). */
    static boolean checkStoreStay(Db db, LocalDate b, LocalDate e) {
        boolean morning = LocalTime.now(Db.ZONE).getHour() < 6 && b != null && b.equals(db.today().minusDays(1));
        db.checkStay(b, e, morning);
        return morning;
    }

    static void register(BackendServer s) {
        final Db db = s.db;

        // store list (v4 filters), store list (layer A)
        s.on(r -> {
            RoomApi.Filter f = RoomApi.filter(db, r);
            List<Map<String, Object>> all = stores(db, r, f, r.i("orderBy", -1));
            int size = r.i("size", 20);
            return J.o("channelHotelList", J.page(all, r.i("start", 1), size), "totalPages", J.pages(all.size(), size),
                    "isEmptyCity", emptyCity(db, f.city) ? 1 : 0);
        }, "/api/xbedChannelHotel/v2/getChannelHotelList");
        s.on(r -> {
            RoomApi.Filter f = RoomApi.filter(db, r);
            f.rentType = r.i("flag", 0) == 1 ? 2 : 1;
            List<Map<String, Object>> all = stores(db, r, f, r.i("orderBy", -1));
            int size = r.i("pageSize", 20);
            List<Integer> beds = new ArrayList<>();
            for (Db.TagDef t : db.seed.bedCounts) beds.add(Integer.parseInt(t.code));
            return J.o("channelHotelList", J.o("result", J.page(all, r.i("page", 1), size), "pageCount", J.pages(all.size(), size)),
                    "cities", RoomApi.cityNames(db), "bedCountTag", beds, "bedroomCountTag", beds,
                    "houseTypeTag", RoomApi.defTags(db.seed.houseTypes, 3), "isEmptyCity", emptyCity(db, f.city) ? 1 : 0, "currTime", db.now(),
                    "otaRoomFeatureTag", RoomApi.featureTags(db),
                    "otaPosition", J.o("area", RoomApi.districtTags(f.city), "building", RoomApi.buildingTags(db, f.city), "businessCircle", RoomApi.areaTags(f.city)));
        }, "/api/xbedChannelHotel/getChannelHotelList");

        // store detail with its room types for the dates
        s.on(r -> {
            Db.Shop sh = shop(db, r.i("channelHotelId", 0));
            Db.Building bd = db.buildings.get(sh.buildingId);
            LocalDate b = Db.parseDay(r.s("startDate")), e = Db.parseDay(r.s("endDate"));
            List<Object> types = new ArrayList<>();
            for (Db.RoomType t : typesOf(db, sh)) types.add(roomTypeInfo(db, r, t, b, e));
            boolean fav = r.user != null && r.user.favChains.contains(sh.chainId);
            return J.o("channelHotelInfo", J.o("channelHotelId", sh.id, "channelHotelName", sh.name, "address", bd.address,
                            "coverImage", RoomApi.photos(r, "store", sh.id, 1).get(0), "introductionList", sh.introduction,
                            "reminder", sh.reminder, "xbedHotelId", sh.chainId),
                    "roomTypeList", J.o("result", types), "currTime", db.now(), "collected", fav ? 1 : 0);
        }, "/api/xbedChannelHotel/getChannelHotelInfo");

        // room type detail (layer A), room type detail (v4)
        s.on(r -> {
            Db.RoomType t = roomType(db, r.i("roomTypeId", 0));
            Db.Shop sh = db.shops.get(t.shopId);
            Db.Building bd = db.buildings.get(sh.buildingId);
            LocalDate b = Db.parseDay(r.s("startDate")), e = Db.parseDay(r.s("endDate"));
            return J.o("iconArray", new ArrayList<>(), "naviPic", RoomApi.naviPics(r, bd), "price", minPrice(db, t, b, e),
                    "imgList", RoomApi.photos(r, "roomtype", t.id, t.photos), "naviGuide", bd.guide,
                    "buildingFacilityList", bd.services, "roomFacilityList", t.facilities,
                    "roomTypeAndBuildingInfo", J.o("roomTypeId", t.id, "name", t.name, "houseType", t.houseType, "bedCount", t.bedCount,
                            "bedDescribe", t.bedDescribe, "liveCount", t.liveCount, "channelHotelId", sh.id, "latitude", bd.lat, "longitude", bd.lng,
                            "coverImgUrl", RoomApi.photos(r, "roomtype", t.id, 1).get(0), "minPrice", minPrice(db, t, b, e),
                            "roomCount", stock(db, t, b, e), "roomAddress", bd.address, "roomFeature", t.feature, "roomNotice", t.remind));
        }, "/api/xbedChannelHotel/getRoomTypeInfo");
        s.on(r -> {
            Db.RoomType t = roomType(db, r.i("roomTypeId", 0));
            Db.Shop sh = db.shops.get(t.shopId);
            Db.Building bd = db.buildings.get(sh.buildingId);
            Db.City c = db.city(bd.city);
            LocalDate b = Db.parseDay(r.s("startDate")), e = Db.parseDay(r.s("endDate"));
            Double[] g = db.grades(0, t.id);
            List<Object> near = new ArrayList<>();
            for (Db.RoomType o : typesOf(db, sh)) {
                if (o.id == t.id) continue;
                near.add(J.o("roomId", o.id, "roomName", o.name, "coverPic", RoomApi.photos(r, "roomtype", o.id, 1).get(0),
                        "price", minPrice(db, o, b, e), "rentType", 1, "grade", db.grades(0, o.id)[3], "collected", false));
            }
            return J.o(
                    "baseInfo", J.o("roomId", t.id, "custRoomName", t.name, "custRoomAddr", bd.address,
                            "district", db.districtName(c, bd.district), "tradingArea", db.areaName(c, bd.tradingArea), "icon", null,
                            "collected", r.user != null && r.user.favChains.contains(sh.chainId), "price", minPrice(db, t, b, e),
                            "monthPrice", null, "rentType", 1, "pictures", RoomApi.pictures(r, "roomtype", t.id, t.photos)),
                    "roomDetail", J.o("area", t.area, "bedCount", t.bedCount, "bedDescribe", t.bedDescribe, "custRoomNo", null,
                            "houseType", t.houseType, "liveCount", t.liveCount, "roomFloor", t.floor, "roomStyle", t.style),
                    "comment", J.o("grade", g[3] == null ? 0 : g[3], "roomGrade", g[0] == null ? 0 : g[0],
                            "cleanGrade", g[1] == null ? 0 : g[1], "securityGrade", g[2] == null ? 0 : g[2]),
                    "provideServer", J.o("buildingServer", RoomApi.services(r, bd.services), "roomServer", RoomApi.services(r, t.facilities),
                            "detailPageFacilities", RoomApi.services(r, t.facilities), "detailPageServers", RoomApi.services(r, bd.services),
                            "traffic", bd.traffic),
                    "nearRooms", near,
                    "position", J.o("naviPics", RoomApi.naviPics(r, bd), "latitude", bd.lat, "longitude", bd.lng, "finding", RoomApi.finding(db, r, bd)),
                    "tips", J.o("feature", t.feature, "guide", bd.guide, "remind", t.remind));
        }, "/api/xbedChannelHotel/v4/getRoomTypeInfo");

        // price calendar, rooms left
        s.on(r -> {
            Db.RoomType t = roomType(db, r.i("roomTypeId", 0));
            List<Object> out = new ArrayList<>();
            LocalDate d = db.today();
            for (int i = 0; i < 90; i++, d = d.plusDays(1))
                out.add(J.o("calendarDate", Db.day(d), "price", db.nightPrice(t, d), "state", db.stock(t, d) > 0 ? 1 : 0));
            return out;
        }, "/api/xbedChannelHotel/getRoomPriceCalendar");
        s.on(r -> {
            Db.RoomType t = roomType(db, r.i("roomTypeId", 0));
            LocalDate b = Db.parseDay(r.s("startDate")), e = Db.parseDay(r.s("endDate"));
            if (b != null && e != null && b.isAfter(e)) { LocalDate x = b; b = e; e = x; }
            return J.o("roomCount", stock(db, t, b, e));
        }, "/api/xbedChannelHotel/getRoomCount");

        // total price, store order
        s.on(r -> {
            Db.RoomType t = roomType(db, r.i("roomTypeId", 0));
            LocalDate b = Db.parseDay(r.s("startDate", r.s("beginDate"))), e = Db.parseDay(r.s("endDate"));
            boolean morning = checkStoreStay(db, b, e);
            int n = Math.max(1, r.i("roomCount", 1)), left = db.stock(t, b, e);
            if (left == 0) throw new Db.ApiError(Db.STORE_FULL, "该房型已满房");
            if (left < n) throw new Db.ApiError(Db.STORE_BUSY, "该房型仅剩" + left + "间");
            int charge = 0;
            for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) charge += db.nightPrice(t, d) * n;
            return J.o("roomCharge", charge, "orderTotalCharge", charge, "payAmount", charge, "remainRoomCount", left, "isMorning", morning ? 1 : 0);
        }, "/api/xbedChannelHotel/getTotalPrice");
        s.on(r -> {
            Db.User u = r.user();
            Db.RoomType t = roomType(db, r.i("roomTypeId", 0));
            LocalDate b = Db.parseDay(r.s("beginDate", r.s("startDate"))), e = Db.parseDay(r.s("endDate"));
            int n = Math.max(1, r.i("roomNum", 1)), left;
            try {
                checkStoreStay(db, b, e);
                left = db.stock(t, b, e);
            } catch (Db.ApiError x) {
                throw new Db.ApiError(Db.STORE_FULL, x.getMessage(), x.getMessage());
            }
            if (left == 0) throw new Db.ApiError(Db.STORE_FULL, "该房型已满房", "该房型已满房");
            if (left < n) throw new Db.ApiError(Db.STORE_BUSY, "该房型仅剩" + left + "间", "该房型仅剩" + left + "间");
            Db.Order o = db.newOrder(u);
            o.pkg = true; o.roomTypeId = t.id; o.roomNum = n; o.begin = b; o.end = e;
            for (LocalDate d = b; d.isBefore(e); d = d.plusDays(1)) {
                o.days.add(new Db.DayPrice(d, db.nightPrice(t, d) * n));
                o.roomPrice += db.nightPrice(t, d) * n;
            }
            o.guest = r.s("custName");
            o.arrival = r.s("arrivalTime");
            db.orders.add(o);
            db.message(u, 3, "门店订单已提交，请尽快支付（订单号 " + o.orderNo + "）", o.orderNo, o.checkinId);
            Db.log("store order " + o.orderNo + " created: room type " + t.id + " x" + n + " " + b + ".." + e + " = " + o.due() + " fen");
            return o.orderNo;
        }, "/api/ota/xbedChannelOrder/createOrder");

        // ratings (layer A), ratings (v4)
        s.on(r -> {
            int typeId = r.i("roomTypeId", 0), size = r.i("pageSize", 20);
            List<Db.Review> all = db.reviewsOf(0, typeId);
            List<Object> list = new ArrayList<>();
            for (Db.Review v : J.page(all, r.i("page", 1), size)) {
                list.add(J.o("averageRating", Db.round1((v.roomStar + v.cleanStar + v.securityStar) / 3.0), "content", v.content,
                        "cleanComment", v.cleanContent, "securityComment", v.securityContent, "facilityComment", v.roomContent,
                        "cleanTags", v.cleanTerms, "roomTags", v.roomTerms, "securityTags", v.securityTerms, "createDate", v.createDate,
                        "headImage", RoomApi.head(db, r, v.phone), "phone", RoomApi.mask(v.phone), "imageList", v.pictures, "replyContent", v.reply));
            }
            Double[] g = db.grades(0, typeId);
            return J.o("commentList", J.o("result", list, "pageCount", J.pages(all.size(), size)), "commentCount", all.size(),
                    "totalAverage", g[3] == null ? 0 : g[3], "facilityRateAverage", g[0] == null ? 0 : g[0],
                    "cleanRateAverage", g[1] == null ? 0 : g[1], "securityRateAverage", g[2] == null ? 0 : g[2]);
        }, "/api/xbedChannelHotel/getRatingList");
        s.on(r -> RoomApi.evaluationPage(db, r, 0, r.i("roomTypeId", -1), r.i("page", 1), r.i("pageSize", 20)),
                "/api/xbedChannelHotel/v4/getRatingList");

        // favourite a chain, list favourite chains
        s.on(r -> {
            Db.User u = r.user();
            int chainId = r.i("chainId", 0);
            boolean known = false;
            for (Db.Shop sh : db.shops.values()) known |= sh.chainId == chainId;
            if (!known) throw new Db.ApiError(Db.BAD_REQUEST, "门店不存在");
            if (r.i("type", 1) == 1) {
                if (!u.favChains.contains(chainId)) u.favChains.add(0, chainId);
            } else {
                u.favChains.remove(Integer.valueOf(chainId));
            }
            return u.favChains.contains(chainId) ? 1 : 0;
        }, "/api/auth/user/collectChain");
        s.on(r -> {
            Db.User u = r.user();
            int size = r.i("size", 20);
            List<Object> list = new ArrayList<>();
            for (Integer chainId : J.page(u.favChains, r.i("page", 1), size)) {
                for (Db.Shop sh : db.shops.values()) {
                    if (sh.chainId != chainId) continue;
                    Map<String, Object> m = storeItem(db, r, sh, typesOf(db, sh), null, null);
                    m.put("chainId", chainId);
                    m.put("city", db.buildings.get(sh.buildingId).city);
                    m.put("status", "S01");
                    list.add(m);
                    break;
                }
            }
            return J.o("chainList", list, "totalPages", J.pages(u.favChains.size(), size));
        }, "/api/auth/user/getUserCollectChain");
    }

    static boolean emptyCity(Db db, Db.City c) {
        if (c == null) return false;
        for (Db.Shop s : db.shops.values()) if (db.buildings.get(s.buildingId).city.equals(c.name)) return false;
        return true;
    }
}
