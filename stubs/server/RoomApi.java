// Stand-in for the app's backend: cities, tags, room search, maps, room details, calendars, reviews and favourites.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoomApi {

    private RoomApi() {
    }

    // ---- search filter shared by every list and map endpoint ----

    static final class Filter {
        Db.City city;
        String district, tradingArea, position, keyword;
        int chainId, bedCount, bedroomNum, minPrice = -1, maxPrice = -1, rentType = 3;
        List<String> tags = new ArrayList<>();
        LocalDate b, e;
        boolean availableOnly, immediate;
        Double lat, lng;
    }

    static List<String> list(String v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        JsonElement e = v.trim().startsWith("[") ? Db.parseJson(v) : null;
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else {
            for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /** Reads the flat parameters of the v4 searches (and of the layer-A map calls). */
    static Filter filter(Db db, BackendServer.Req r) {
        Filter f = new Filter();
        f.city = db.city(r.s("city"));
        f.district = r.s("district");
        f.tradingArea = r.s("tradingArea");
        f.position = r.s("position");
        f.keyword = r.s("keyword", r.s("keyWord"));
        f.chainId = r.i("chainId", 0);
        f.bedCount = r.i("bedCount", 0);
        f.bedroomNum = r.i("bedroomNum", 0);
        f.minPrice = r.i("minPrice", -1);
        f.maxPrice = r.i("maxPrice", -1);
        f.rentType = r.i("rentType", 3);
        f.tags = list(r.s("indiviTag"));
        f.b = Db.parseDay(r.s("startDate", r.s("beginDate")));
        f.e = Db.parseDay(r.s("endDate"));
        f.availableOnly = r.i("isAvailableOnly", 0) == 1;
        f.immediate = r.b("isImmediateCheckin");
        screening(f, r.s("screening"));
        return f;
    }

    /** The layer-A JSON filter {bedCount, bedroomNum, indiviTag:[], price:{minPrice,maxPrice}}. */
    static void screening(Filter f, String json) {
        JsonElement e = json == null ? null : Db.parseJson(json);
        if (e == null || !e.isJsonObject()) return;
        JsonObject s = e.getAsJsonObject();
        if (s.has("bedCount")) f.bedCount = s.get("bedCount").getAsInt();
        if (s.has("bedroomNum")) f.bedroomNum = s.get("bedroomNum").getAsInt();
        if (s.has("indiviTag")) for (JsonElement t : s.getAsJsonArray("indiviTag")) f.tags.add(t.getAsString());
        if (s.has("price")) {
            JsonObject p = s.getAsJsonObject("price");
            if (p.has("minPrice")) f.minPrice = p.get("minPrice").getAsInt();
            if (p.has("maxPrice")) f.maxPrice = p.get("maxPrice").getAsInt();
        }
    }

    static Db.City cityOf(Db db, Db.Building b) { return db.city(b.city); }

    static boolean placeMatches(Db db, Db.Building bd, String text) {
        if (text == null) return true;
        if (text.equals(bd.district) || text.equals(bd.tradingArea) || text.equals("BD" + bd.id)) return true;
        Db.City c = cityOf(db, bd);
        String t = text.toLowerCase();
        return bd.name.toLowerCase().contains(t) || bd.address.toLowerCase().contains(t)
                || db.districtName(c, bd.district).contains(text) || db.areaName(c, bd.tradingArea).contains(text);
    }

    static int listPrice(Db.Room r, int rentType) {
        return rentType == 2 ? (r.monthPrice == null ? -1 : r.monthPrice) : (r.price > 0 ? r.price : -1);
    }

    static boolean matches(Db db, Db.Room r, Filter f) {
        Db.Building bd = db.buildings.get(r.buildingId);
        if (f.city != null && !f.city.name.equals(bd.city)) return false;
        if (f.district != null && !f.district.equals(bd.district)) return false;
        if (f.tradingArea != null && !f.tradingArea.equals(bd.tradingArea)) return false;
        if (!placeMatches(db, bd, f.position)) return false;
        if (f.keyword != null && !(r.name.contains(f.keyword) || placeMatches(db, bd, f.keyword))) return false;
        if (f.chainId != 0) {
            boolean inChain = false;
            for (Db.Shop s : db.shops.values()) if (s.chainId == f.chainId && s.buildingId == bd.id) inChain = true;
            if (!inChain) return false;
        }
        if (!db.rentTypeFits(r, f.rentType)) return false;
        if (f.bedCount > 0 && (f.bedCount >= 3 ? r.bedCount < 3 : r.bedCount != f.bedCount)) return false;
        if (f.bedroomNum > 0 && (f.bedroomNum >= 3 ? r.bedroomNum < 3 : r.bedroomNum != f.bedroomNum)) return false;
        if (!r.tags.containsAll(f.tags)) return false;
        int price = listPrice(r, f.rentType == 2 ? 2 : 1);
        if (f.minPrice > 0 && (price < 0 || price < f.minPrice)) return false;
        if (f.maxPrice > 0 && (price < 0 || price > f.maxPrice)) return false;
        if (f.immediate && !r.immediate) return false;
        if (f.availableOnly && f.b != null && f.e != null && f.e.isAfter(f.b) && !db.roomFree(r.id, f.b, f.e, null)) return false;
        return true;
    }

    static List<Db.Room> search(Db db, Filter f) {
        List<Db.Room> out = new ArrayList<>();
        for (Db.Room r : db.rooms.values()) if (matches(db, r, f)) out.add(r);
        return out;
    }

    static double distanceTo(Db db, Db.Room r, Double lat, Double lng) {
        Db.Building b = db.buildings.get(r.buildingId);
        return lat == null ? 0 : Db.distance(lat, lng, b.lat, b.lng);
    }

    /** Sorts by price (asc/desc), by distance, or by grade (the default). */
    static void sort(final Db db, List<Db.Room> list, final String by, final Filter f) {
        final int kind = f.rentType == 2 ? 2 : 1;
        Comparator<Db.Room> c;
        if ("priceAsc".equals(by)) c = Comparator.comparingInt(r -> priceKey(r, kind));
        else if ("priceDesc".equals(by)) c = (a, b) -> Integer.compare(listPrice(b, kind), listPrice(a, kind));
        else if ("distance".equals(by) && f.lat != null) c = Comparator.comparingDouble(r -> distanceTo(db, r, f.lat, f.lng));
        else c = (a, b) -> {
            Double ga = db.grades(a.id, 0)[3], gb = db.grades(b.id, 0)[3];
            int cmp = Double.compare(gb == null ? 0 : gb, ga == null ? 0 : ga);
            return cmp != 0 ? cmp : Integer.compare(a.id, b.id);
        };
        Collections.sort(list, c);
    }

    static int priceKey(Db.Room r, int kind) {
        int p = listPrice(r, kind);
        return p < 0 ? Integer.MAX_VALUE : p;
    }

    /** "lng,lat" or "lat,lng" -> {lat, lng}; China's longitudes are above 90, its latitudes below. */
    static Double[] coordinate(String s) {
        if (s == null) return null;
        String[] parts = s.split("[,;| ]+");
        if (parts.length < 2) return null;
        try {
            double a = Double.parseDouble(parts[0]), b = Double.parseDouble(parts[1]);
            return Math.abs(a) > 90 ? new Double[]{b, a} : new Double[]{a, b};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- views ----

    static String mask(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static List<String> photos(BackendServer.Req r, String kind, int id, int n) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, n); i++) out.add(r.url("/img/" + kind + "/" + id + "/" + i + ".png"));
        return out;
    }

    static List<Object> pictures(BackendServer.Req r, String kind, int id, int n) {
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (String u : photos(r, kind, id, n)) out.add(J.o("filePath", u, "cover", i++ == 0 ? 1 : 0));
        return out;
    }

    static String icon(BackendServer.Req r, String name) {
        return r.url("/img/icon/" + Math.abs(name.hashCode()) + ".png");
    }

    static List<Object> services(BackendServer.Req r, List<String> names) {
        List<Object> out = new ArrayList<>();
        for (String n : names) out.add(J.o("name", n, "url", icon(r, n)));
        return out;
    }

    static List<String> iconArray(BackendServer.Req r, Db.Room room) {
        List<String> out = new ArrayList<>();
        if (room.immediate) out.add(icon(r, "immediate"));
        if (room.hasLock) out.add(icon(r, "smartlock"));
        return out;
    }

    static boolean collected(BackendServer.Req r, int roomId) {
        return r.user != null && r.user.favRooms.contains(roomId);
    }

    static Integer priceOrNull(int p) { return p > 0 ? p : null; }

    /** RoomItem (both layers; both keys of isImmediateCheckin); a short-stay search leaves out the month price, which the client would show first. */
    static Map<String, Object> roomItem(Db db, BackendServer.Req r, Db.Room room, Filter f) {
        Db.Building bd = db.buildings.get(room.buildingId);
        Db.City c = cityOf(db, bd);
        Double[] g = db.grades(room.id, 0);
        boolean free = f == null || f.b == null || f.e == null || !f.e.isAfter(f.b) || db.roomFree(room.id, f.b, f.e, null);
        Integer price = priceOrNull(f != null && f.b != null ? db.nightPrice(room, f.b) : room.price);
        if (room.price <= 0) price = null;
        Double dist = f != null && f.lat != null ? Db.round1(distanceTo(db, room, f.lat, f.lng)) : null;
        List<String> icons = iconArray(r, room);
        return J.o("roomId", room.id, "roomName", room.name, "roomTypeName", room.houseType, "houseType", room.houseType,
                "coverPic", photos(r, "room", room.id, 1).get(0), "descri", room.descri, "icon", icons.isEmpty() ? null : icons.get(0),
                "iconArray", icons, "liveCount", room.liveCount, "price", price, "monthPrice", f != null && f.rentType == 1 ? null : room.monthPrice, "rentType", room.rentType,
                "canBook", free, "collected", collected(r, room.id), "hasFullView", room.fullView, "district", db.districtName(c, bd.district),
                "distance", dist, "latitude", bd.lat, "longitude", bd.lng, "isImmediateCheckin", room.immediate, "immediateCheckin", room.immediate,
                "grade", g[3] == null ? 0 : g[3], "roomGrade", g[0], "cleanGrade", g[1], "securityGrade", g[2]);
    }

    static Map<String, Object> collectRoomItem(Db db, BackendServer.Req r, Db.Room room) {
        Db.Building bd = db.buildings.get(room.buildingId);
        Db.City c = cityOf(db, bd);
        Double[] g = db.grades(room.id, 0);
        List<String> icons = iconArray(r, room);
        // flag 1: the room is listed (the app greys out a row with any other flag)
        return J.o("roomId", room.id, "roomName", room.name, "roomTypeName", room.houseType, "houseType", room.houseType,
                "coverPic", photos(r, "room", room.id, 1).get(0), "icon", icons.isEmpty() ? null : icons.get(0),
                "price", priceOrNull(room.price), "monthPrice", room.monthPrice, "rentType", room.rentType, "liveCount", room.liveCount,
                "hasFullView", room.fullView, "flag", 1, "city", bd.city, "district", db.districtName(c, bd.district),
                "collected", collected(r, room.id), "grade", g[3], "roomGrade", g[0], "cleanGrade", g[1], "securityGrade", g[2]);
    }

    static Map<String, Object> nearRoomItem(Db db, BackendServer.Req r, Db.Room room) {
        Double[] g = db.grades(room.id, 0);
        List<String> icons = iconArray(r, room);
        return J.o("roomId", room.id, "roomName", room.name, "coverPic", photos(r, "room", room.id, 1).get(0),
                "icon", icons.isEmpty() ? null : icons.get(0), "price", priceOrNull(room.price), "monthPrice", room.monthPrice,
                "rentType", room.rentType, "grade", g[3], "collected", collected(r, room.id));
    }

    /** Other rooms of the same city, nearest first, within 5 km. */
    static List<Db.Room> nearRooms(Db db, Db.Room room, int limit) {
        final Db.Building bd = db.buildings.get(room.buildingId);
        List<Db.Room> out = new ArrayList<>();
        for (Db.Room o : db.rooms.values()) {
            Db.Building ob = db.buildings.get(o.buildingId);
            if (o.id != room.id && ob.city.equals(bd.city) && Db.distance(bd.lat, bd.lng, ob.lat, ob.lng) <= 5000) out.add(o);
        }
        Collections.sort(out, Comparator.comparingDouble(o -> distanceTo(db, o, bd.lat, bd.lng)));
        return out.size() > limit ? out.subList(0, limit) : out;
    }

    static Map<String, Object> tag(String code, String cname, int type) {
        return J.o("code", code, "cname", cname, "type", type, "isChecked", false, "checked", false);
    }

    static List<Object> districtTags(Db.City c) {
        List<Object> out = new ArrayList<>();
        if (c != null) for (Db.TagDef t : c.districts) out.add(tag(t.code, t.cname, 11));
        return out;
    }

    static List<Object> areaTags(Db.City c) {
        List<Object> out = new ArrayList<>();
        if (c != null) for (Db.TagDef t : c.tradingAreas) out.add(tag(t.code, t.cname, 12));
        return out;
    }

    static List<Object> buildingTags(Db db, Db.City c) {
        List<Object> out = new ArrayList<>();
        for (Db.Building b : db.buildings.values()) if (c == null || c.name.equals(b.city)) out.add(tag("BD" + b.id, b.name, 13));
        return out;
    }

    static List<Object> featureTags(Db db) {
        List<Object> out = new ArrayList<>();
        for (Db.TagDef t : db.seed.features) out.add(tag(t.code, t.cname, 2));
        return out;
    }

    static List<Object> defTags(List<Db.TagDef> defs, int type) {
        List<Object> out = new ArrayList<>();
        for (Db.TagDef t : defs) out.add(tag(t.code, t.cname, type));
        return out;
    }

    static List<String> cityNames(Db db) {
        List<String> out = new ArrayList<>();
        for (Db.City c : db.cities.values()) if (hasRoom(db, c)) out.add(c.name);
        return out;
    }

    static boolean hasRoom(Db db, Db.City c) {
        for (Db.Building b : db.buildings.values()) if (b.city.equals(c.name)) return true;
        return false;
    }

    static List<Object> calendar(Db db, Db.Room room, int days) {
        List<Object> out = new ArrayList<>();
        LocalDate d = db.today();
        for (int i = 0; i < days; i++, d = d.plusDays(1))
            out.add(J.o("calendarDate", Db.day(d), "price", db.nightPrice(room, d), "state", db.roomFree(room.id, d, null) ? 1 : 0));
        return out;
    }

    static Map<String, Object> finding(Db db, BackendServer.Req r, Db.Building bd) {
        return J.o("name", bd.estate != null ? bd.estate : bd.name, "address", bd.address, "location", bd.guide);
    }

    static List<String> naviPics(BackendServer.Req r, Db.Building bd) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= bd.naviPics; i++) out.add(r.url("/img/building/" + bd.id + "/navi" + i + ".png"));
        return out;
    }

    // ---- review views ----

    static Map<String, Object> evaluationItem(Db db, BackendServer.Req r, Db.Review v) {
        String def = v.content == null && v.roomContent == null ? "此用户没有填写评价内容" : null;
        return J.o("commentObject", J.o(
                        "roomComment", J.o("content", v.roomContent, "tags", v.roomTerms),
                        "cleanComment", J.o("content", v.cleanContent, "tags", v.cleanTerms),
                        "securityComment", J.o("content", v.securityContent, "tags", v.securityTerms)),
                "createDate", v.createDate, "defaultComment", def, "systemDefaultComment", v.auto ? "系统默认好评" : null,
                "grade", Db.round1((v.roomStar + v.cleanStar + v.securityStar) / 3.0), "headImage", head(db, r, v.phone),
                "isAuto", v.auto, "auto", v.auto, "phone", mask(v.phone), "pictures", v.pictures, "replyContent", v.reply);
    }

    static String head(Db db, BackendServer.Req r, String phone) {
        Db.User u = db.users.get(phone);
        return u != null && u.headImg != null ? r.url(u.headImg) : r.url("/img/head/" + Math.abs(String.valueOf(phone).hashCode()) + ".png");
    }

    static Map<String, Object> commentItem(Db db, BackendServer.Req r, Db.Review v) {
        return J.o("phone", mask(v.phone), "headImage", head(db, r, v.phone), "createDate", v.createDate,
                "content", v.content, "roomContent", v.roomContent, "cleanContent", v.cleanContent, "securityContent", v.securityContent,
                "roomGrade", v.roomStar, "cleanGrade", v.cleanStar, "securityGrade", v.securityStar,
                "roomTags", v.roomTerms, "cleanTags", v.cleanTerms, "securityTags", v.securityTerms,
                "roomTermList", v.roomTerms, "cleanTermList", v.cleanTerms, "securityTermList", v.securityTerms,
                "tags", all(v), "pictures", v.pictures, "replyContent", v.reply);
    }

    static List<String> all(Db.Review v) {
        List<String> t = new ArrayList<>(v.roomTerms);
        t.addAll(v.cleanTerms);
        t.addAll(v.securityTerms);
        return t;
    }

    static Object evaluationPage(Db db, BackendServer.Req r, int roomId, int roomTypeId, int page, int size) {
        List<Db.Review> all = db.reviewsOf(roomId, roomTypeId);
        List<Object> content = new ArrayList<>();
        for (Db.Review v : J.page(all, page, size)) content.add(evaluationItem(db, r, v));
        return J.o("content", content, "totalPages", J.pages(all.size(), size), "totalElements", all.size());
    }

    // ---- endpoints ----

    static void register(BackendServer s) {
        final Db db = s.db;

        s.on(r -> db.now(), "/api/app/xbedCurrTime");

        // hot cities, all cities, hot city names
        s.on(r -> {
            List<Db.City> hot = new ArrayList<>();
            for (Db.City c : db.cities.values()) if (c.hot > 0) hot.add(c);
            Collections.sort(hot, Comparator.comparingInt(c -> c.hot));
            int num = r.i("num", hot.size());
            boolean pic = r.s("showPic") == null || r.b("showPic");
            List<Object> out = new ArrayList<>();
            for (Db.City c : hot.subList(0, Math.min(num, hot.size())))
                out.add(J.o("cityName", c.name, "cityPicUrl", pic ? r.url("/img/city/" + c.id + ".png") : null));
            return out;
        }, "/api/cityList/listFixHotCity");
        s.on(r -> {
            boolean all = r.s("getAllCity") == null || r.b("getAllCity");
            List<Object> out = new ArrayList<>();
            for (Db.City c : db.cities.values()) {
                boolean has = hasRoom(db, c);
                if (!all && !has) continue;
                out.add(J.o("id", c.id, "name", c.name, "pinyin", c.pinyin, "initial", c.initial, "initials", c.initial,
                        "province", c.province, "hasRoom", has ? 1 : 0, "custName", c.name));
            }
            return out;
        }, "/api/cityList/listAllCity");
        s.on(r -> {
            List<Db.City> hot = new ArrayList<>();
            for (Db.City c : db.cities.values()) if (c.hot > 0) hot.add(c);
            Collections.sort(hot, Comparator.comparingInt(c -> c.hot));
            List<String> out = new ArrayList<>();
            for (Db.City c : hot) out.add(c.name);
            return out;
        }, "/api/tagApi/getHotCities");

        // tags of a city
        s.on(r -> {
            Db.City c = db.city(r.s("city"));
            return J.o("district", districtTags(c), "tradingArea", areaTags(c), "roomFeatureTag", featureTags(db));
        }, "/api/room/v4/queryRoomTag");

        // search suggestions
        s.on(r -> suggestions(db, r, false), "/api/tagApi/searchMoreSubAllTag");
        s.on(r -> suggestions(db, r, true), "/api/v4/tagApi/searchMoreSubAllTag");

        // room search (v4)
        s.on(r -> {
            Filter f = filter(db, r);
            List<Db.Room> list = search(db, f);
            int orderBy = r.i("orderBy", -1);
            sort(db, list, orderBy == 0 ? "priceAsc" : orderBy == 1 ? "priceDesc" : "grade", f);
            int size = r.i("size", 20);
            List<Object> rooms = new ArrayList<>();
            for (Db.Room room : J.page(list, r.i("start", 1), size)) rooms.add(roomItem(db, r, room, f));
            return J.o("roomList", rooms, "totalPages", J.pages(list.size(), size));
        }, "/api/room/v4/searchRoomList");

        // room search (v3, JSON query)
        s.on(r -> {
            Filter f = new Filter();
            f.city = db.city(r.s("city"));
            f.rentType = r.i("rentType", 3);
            f.immediate = r.b("isImmediateCheckin");
            JsonElement q = r.has("query") ? Db.parseJson(r.s("query")) : null;
            if (q != null && q.isJsonObject()) {
                JsonObject o = q.getAsJsonObject();
                if (o.has("position")) f.position = o.get("position").getAsString();
                if (o.has("screening")) screening(f, o.get("screening").toString());
                if (o.has("time")) {
                    JsonObject t = o.getAsJsonObject("time");
                    f.b = t.has("start") ? Db.parseDay(t.get("start").getAsString()) : null;
                    f.e = t.has("end") ? Db.parseDay(t.get("end").getAsString()) : null;
                    f.availableOnly = true;
                }
            }
            Double[] co = coordinate(r.s("coordinate"));
            if (co != null) { f.lat = co[0]; f.lng = co[1]; }
            List<Db.Room> list = search(db, f);
            int orderBy = r.i("orderBy", 0);
            sort(db, list, orderBy == 1 ? "priceAsc" : orderBy == 2 ? "priceDesc" : co != null ? "distance" : "grade", f);
            int size = r.i("size", 20);
            List<Object> rooms = new ArrayList<>();
            for (Db.Room room : J.page(list, r.i("start", 1), size)) rooms.add(roomItem(db, r, room, f));
            Set<Integer> bedrooms = new java.util.TreeSet<>();
            for (Db.Room room : db.rooms.values()) if (f.city == null || f.city.name.equals(db.buildings.get(room.buildingId).city)) bedrooms.add(room.bedroomNum);
            List<Object> houseTypes = new ArrayList<>();
            for (Db.TagDef t : db.seed.houseTypes) if (bedrooms.contains(Integer.parseInt(t.code))) houseTypes.add(tag(t.code, t.cname, 3));
            return J.o("roomList", rooms, "totalPages", J.pages(list.size(), size), "totalElements", list.size(),
                    "cities", cityNames(db), "bedCountTag", defTags(db.seed.bedCounts, 4), "houseTypeTag", houseTypes,
                    "roomFeatureTag", featureTags(db), "currTime", db.now(),
                    "position", J.o("area", districtTags(f.city), "building", buildingTags(db, f.city), "businessCircle", areaTags(f.city)));
        }, "/api/room/v3/searchTagRoomList");

        // buildings on the city map, buildings near a point
        s.on(r -> {
            Filter f = filter(db, r);
            Db.City c = f.city;
            return J.o("cityBuilding", buildingsOnMap(db, f, null, 0),
                    "cityCoordinate", J.o("latitude", c == null ? "0" : String.valueOf(c.lat), "longitude", c == null ? "0" : String.valueOf(c.lng)));
        }, "/api/room/getMapBuilding");
        s.on(r -> buildingsOnMap(db, filter(db, r), null, 0), "/api/v4/room/getMapBuilding");
        s.on(r -> {
            Filter f = filter(db, r);
            f.city = null;
            return buildingsOnMap(db, f, new double[]{r.d("latitude", 0), r.d("longitude", 0)}, r.i("distance", 5000));
        }, "/api/room/getNearBuilding");

        // rooms of a building (v3), rooms and room types of a building (v4)
        s.on(r -> {
            Filter f = filter(db, r);
            int id = r.i("buildingId", 0);
            List<Object> out = new ArrayList<>();
            for (Db.Room room : search(db, f)) if (room.buildingId == id) out.add(roomItem(db, r, room, f));
            return out;
        }, "/api/room/v3/getRoomsByBuilding");
        s.on(r -> {
            Filter f = filter(db, r);
            Db.Building bd = db.buildings.get(r.i("buildingId", 0));
            if (bd == null) throw new Db.ApiError(Db.BAD_REQUEST, "楼盘不存在");
            List<Object> rooms = new ArrayList<>();
            for (Db.Room room : search(db, f)) if (room.buildingId == bd.id) rooms.add(roomItem(db, r, room, f));
            Db.Shop shop = null;
            for (Db.Shop sh : db.shops.values()) if (sh.buildingId == bd.id) shop = sh;
            List<Object> types = new ArrayList<>();
            if (shop != null) for (Db.RoomType t : db.roomTypes.values())
                if (t.shopId == shop.id && (!f.availableOnly || f.b == null || db.stock(t, f.b, f.e) > 0)) types.add(StoreApi.roomTypeInfo(db, r, t, f.b, f.e));
            return J.o("channelHotelId", shop == null ? 0 : shop.id, "buildingName", bd.name, "buildingAddress", bd.address,
                    "chainName", shop == null ? null : shop.chainName, "roomList", rooms, "roomTypeList", types);
        }, "/api/room/v4/getRoomsByBuilding");

        // rooms near a point
        s.on(r -> {
            double lat = r.d("latitude", 0), lng = r.d("longitude", 0);
            List<Db.Room> list = new ArrayList<>();
            for (Db.Room room : db.rooms.values()) {
                Db.Building bd = db.buildings.get(room.buildingId);
                if (Db.distance(lat, lng, bd.lat, bd.lng) <= 5000) list.add(room);
            }
            Collections.sort(list, Comparator.comparingDouble(room -> distanceTo(db, room, lat, lng)));
            List<Object> out = new ArrayList<>();
            for (Db.Room room : list.subList(0, Math.min(20, list.size()))) {
                Db.Building bd = db.buildings.get(room.buildingId);
                Double[] g = db.grades(room.id, 0);
                out.add(J.o("roomId", room.id, "custRoomName", room.name, "coverPic", photos(r, "room", room.id, 1).get(0),
                        "houseType", room.houseType, "liveCount", room.liveCount, "price", room.price, "roomGrade", g[0] == null ? 0 : g[0],
                        "roomCleanGrade", g[1] == null ? 0 : g[1], "latitude", bd.lat, "longitude", bd.lng,
                        "collected", collected(r, room.id), "hasFullView", room.fullView));
            }
            return out;
        }, "/api/room/getNearRooms4List");

        // room detail (v3), room detail (v4)
        s.on(r -> roomDetailV3(db, r, room(db, r.i("roomId", 0))), "/api/room/v3/getRoomDetail");
        s.on(r -> roomDetailV4(db, r, room(db, r.i("roomId", 0))), "/api/room/v4/getRoomDetail");

        // 90-day calendar of a room
        s.on(r -> {
            Db.Room room = room(db, r.i("roomId", 0));
            if (room.price <= 0) throw new Db.ApiError(Db.NOT_AVAILABLE, "该房源暂不可预订");
            return calendar(db, room, 90);
        }, "/api/room/get3MonthRoomsStatus");

        // reviews (v3), reviews (v4)
        s.on(r -> {
            List<Db.Review> all = db.reviewsOf(r.i("roomId", 0), 0);
            int size = r.i("size", 20);
            List<Object> list = new ArrayList<>();
            for (Db.Review v : J.page(all, r.i("page", 1), size)) list.add(commentItem(db, r, v));
            return J.o("commentList", list, "totalPages", J.pages(all.size(), size));
        }, "/api/room/comment");
        s.on(r -> evaluationPage(db, r, r.i("roomId", -1), 0, r.i("page", 1), r.i("size", 20)), "/api/v4/room/comment");

        // favourite a room, list favourite rooms
        s.on(r -> {
            Db.User u = r.user();
            Db.Room room = room(db, r.i("roomId", 0));
            int type = r.i("type", 1);
            if (type == 1) {
                if (!u.favRooms.contains(room.id)) u.favRooms.add(0, room.id);
            } else {
                u.favRooms.remove(Integer.valueOf(room.id));
            }
            return u.favRooms.contains(room.id) ? 1 : 0;
        }, "/api/auth/user/collectRoom");
        s.on(r -> {
            Db.User u = r.user();
            int size = r.i("size", 20);
            List<Object> list = new ArrayList<>();
            for (Integer id : J.page(u.favRooms, r.i("page", 1), size))
                if (db.rooms.containsKey(id)) list.add(collectRoomItem(db, r, db.rooms.get(id)));
            return J.o("roomList", list, "totalPages", J.pages(u.favRooms.size(), size), "totalElements", u.favRooms.size());
        }, "/api/auth/user/v4/getCollectRooms");

        // Home page: chosen rooms and banner (v4, v3), page data, and articles
        s.on(r -> {
            List<Object> choice = new ArrayList<>();
            for (Integer id : db.seed.choice) if (db.rooms.containsKey(id)) choice.add(roomItem(db, r, db.rooms.get(id), null));
            List<Object> banner = new ArrayList<>();
            int i = 0;
            for (String b : db.seed.banners) banner.add(J.o("id", ++i, "name", b, "picPath", r.url("/img/banner/" + i + ".png"), "url", r.url("/img/banner/" + i + ".png")));
            return J.o("banner", banner, "choice", choice);
        }, "/api/app/getHomePage/v4/recommend");
        s.on(r -> {
            List<Object> choice = new ArrayList<>();
            for (Integer id : db.seed.choice) if (db.rooms.containsKey(id)) choice.add(roomItem(db, r, db.rooms.get(id), null));
            List<Object> comments = new ArrayList<>();
            List<Db.Review> latest = new ArrayList<>(db.reviews);
            Collections.sort(latest, (a, b) -> Long.compare(b.createDate, a.createDate));
            for (Db.Review v : latest.subList(0, Math.min(5, latest.size()))) {
                if (v.roomId == 0) continue;
                Map<String, Object> m = commentItem(db, r, v);
                m.put("roomId", v.roomId);
                m.put("roomName", db.rooms.get(v.roomId).name);
                m.put("rentType", db.rooms.get(v.roomId).rentType);
                comments.add(m);
            }
            return J.o("choice", choice, "cities", cityNames(db), "comment", comments, "hasUnreadRecord", unread(r));
        }, "/api/app/getHomePage/v3/recommend");
        s.on(r -> {
            List<Object> adverts = new ArrayList<>();
            int i = 0;
            for (String b : db.seed.banners) {
                i++;
                adverts.add(J.o("name", b, "picPath", r.url("/img/banner/" + i + ".png"), "smallPicPath", r.url("/img/banner/" + i + "s.png")));
            }
            List<String> longRent = new ArrayList<>();
            for (Db.City c : db.cities.values()) {
                for (Db.Room room : db.rooms.values())
                    if (room.monthPrice != null && db.buildings.get(room.buildingId).city.equals(c.name) && !longRent.contains(c.name)) longRent.add(c.name);
            }
            return J.o("advert1Array", adverts, "advert2Array", new ArrayList<>(), "advert3Array", new ArrayList<>(), "advert4Array", new ArrayList<>(),
                    "cities", cityNames(db), "longRentCities", longRent, "hasUnreadRecord", unread(r));
        }, "/api/app/getHomePage");
        s.on(r -> {
            Filter f = new Filter();
            f.rentType = r.i("rentType", 3);
            List<Db.Room> list = search(db, f);
            sort(db, list, "grade", f);
            int size = r.i("size", 10);
            List<Object> out = new ArrayList<>();
            for (Db.Room room : J.page(list, r.i("page", 1), size)) out.add(roomItem(db, r, room, null));
            return J.o("content", out, "totalPages", J.pages(list.size(), size));
        }, "/api/app/getHomePage/v3/recommendRoom");
        s.on(r -> {
            Filter f = new Filter();
            f.rentType = r.i("type", 3);
            List<Db.Room> list = search(db, f);
            sort(db, list, "grade", f);
            int size = r.i("size", 20);
            List<Object> out = new ArrayList<>();
            for (Db.Room room : J.page(list, r.i("page", 1), size)) out.add(collectRoomItem(db, r, room));
            return J.o("content", out, "totalPages", J.pages(list.size(), size));
        }, "/api/app/getHomePage/v4/recommendRoom");
        s.on(r -> {
            int column = r.i("column", 4);
            String title = r.s("title");
            List<Object> all = new ArrayList<>();
            int i = 0;
            for (Db.Article a : db.seed.articles) {
                i++;
                if (a.column != column || (title != null && !a.title.contains(title))) continue;
                all.add(J.o("title", a.title, "coverPicPath", r.url("/img/article/" + i + ".png"), "createDate", db.now() - a.daysAgo * Db.DAY,
                        "city", a.city, "source", a.source, "url", r.url(a.url != null ? a.url : "/articles/" + i)));
            }
            int size = r.i("pageSize", 10);
            return J.o("content", J.page(all, r.i("page", 1), size), "totalPages", J.pages(all.size(), size));
        }, "/api/app/articleList");
    }

    static boolean unread(BackendServer.Req r) {
        if (r.user == null) return false;
        for (Db.Msg m : r.user.msgs) if (!m.read) return true;
        return false;
    }

    static Db.Room room(Db db, int id) {
        Db.Room room = db.rooms.get(id);
        if (room == null) throw new Db.ApiError(Db.BAD_REQUEST, "房源不存在");
        return room;
    }

    /** FloorMapInfoItem list: buildings with matching rooms (or store room types), their minimum price and count. */
    static List<Object> buildingsOnMap(Db db, Filter f, double[] near, int radius) {
        List<Object> out = new ArrayList<>();
        for (Db.Building bd : db.buildings.values()) {
            if (near != null && Db.distance(near[0], near[1], bd.lat, bd.lng) > radius) continue;
            int count = 0, min = Integer.MAX_VALUE;
            for (Db.Room room : search(db, f)) {
                if (room.buildingId != bd.id) continue;
                count++;
                int p = listPrice(room, f.rentType == 2 ? 2 : 1);
                if (p > 0) min = Math.min(min, p);
            }
            if (f.rentType != 2) for (Db.RoomType t : db.roomTypes.values()) {
                Db.Shop sh = db.shops.get(t.shopId);
                if (sh.buildingId != bd.id || (f.city != null && !f.city.name.equals(bd.city))) continue;
                if (f.availableOnly && f.b != null && f.e != null && f.e.isAfter(f.b) && db.stock(t, f.b, f.e) == 0) continue;
                count++;
                min = Math.min(min, t.price);
            }
            if (count == 0) continue;
            out.add(J.o("buildingId", bd.id, "buildingName", bd.name, "latitude", String.valueOf(bd.lat), "longitude", String.valueOf(bd.lng),
                    "minPrice", min == Integer.MAX_VALUE ? 0 : min, "roomCount", count));
        }
        return out;
    }

    /** Search suggestions: SearchResultInfo / SearchItemInfo, and SearchListInfo / SearchListContent with chains. */
    static Object suggestions(Db db, BackendServer.Req r, boolean v4) {
        Db.City c = db.city(r.s("city"));
        String k = r.s("keyword", "");
        List<Object> districts = new ArrayList<>(), areas = new ArrayList<>(), buildings = new ArrayList<>(), chains = new ArrayList<>(), features = new ArrayList<>();
        for (Db.City city : db.cities.values()) {
            if (c != null && city != c) continue;
            for (Db.TagDef t : city.districts) if (t.cname.contains(k)) districts.add(item(v4, city.name, t.code, t.cname, 11, 0, null));
            for (Db.TagDef t : city.tradingAreas) if (t.cname.contains(k)) areas.add(item(v4, city.name, t.code, t.cname, 12, 0, null));
        }
        for (Db.Building b : db.buildings.values())
            if ((c == null || c.name.equals(b.city)) && (b.name.contains(k) || b.address.contains(k))) buildings.add(item(v4, b.city, "BD" + b.id, b.name, 13, 0, null));
        Set<Integer> seen = new LinkedHashSet<>();
        for (Db.Shop sh : db.shops.values()) {
            Db.Building b = db.buildings.get(sh.buildingId);
            if ((c == null || c.name.equals(b.city)) && (sh.chainName.contains(k) || sh.name.contains(k)) && seen.add(sh.chainId))
                chains.add(item(v4, b.city, String.valueOf(sh.chainId), sh.chainName, 14, sh.chainId, sh.chainName));
        }
        for (Db.TagDef t : db.seed.features) if (t.cname.contains(k)) features.add(item(v4, c == null ? null : c.name, t.code, t.cname, 2, 0, null));
        List<Object> out = new ArrayList<>();
        for (Object[] g : Arrays.asList(new Object[]{"行政区", districts}, new Object[]{"商圈", areas}, new Object[]{"楼盘", buildings},
                new Object[]{"品牌", v4 ? chains : new ArrayList<>()}, new Object[]{"房源特色", v4 ? new ArrayList<>() : features})) {
            if (!((List<?>) g[1]).isEmpty()) out.add(J.o("title", g[0], "datalist", g[1]));
        }
        return out;
    }

    static Map<String, Object> item(boolean v4, String city, String code, String cname, int type, int chainId, String chainName) {
        Map<String, Object> m = J.o("city", city, "code", code, "cname", cname, "dataType", type);
        if (v4) {
            m.put("chainId", chainId);
            m.put("chainName", chainName);
        } else {
            m.put("fullCname", Arrays.asList(city, cname));
        }
        return m;
    }

    static Object roomDetailV3(Db db, BackendServer.Req r, Db.Room room) {
        Db.Building bd = db.buildings.get(room.buildingId);
        Db.City c = cityOf(db, bd);
        Double[] g = db.grades(room.id, 0);
        List<Db.Review> rv = db.reviewsOf(room.id, 0);
        Db.Review last = rv.isEmpty() ? null : rv.get(0);
        List<Object> near = new ArrayList<>();
        for (Db.Room o : nearRooms(db, room, 5)) {
            Db.Building ob = db.buildings.get(o.buildingId);
            Double[] og = db.grades(o.id, 0);
            List<String> icons = iconArray(r, o);
            near.add(J.o("roomId", o.id, "roomName", o.name, "roomTypeName", o.houseType, "houseType", o.houseType,
                    "coverPic", photos(r, "room", o.id, 1).get(0), "icon", icons.isEmpty() ? null : icons.get(0), "liveCount", o.liveCount,
                    "price", o.price, "monthPrice", o.monthPrice == null ? 0 : o.monthPrice, "rentType", o.rentType, "collected", collected(r, o.id),
                    "distance", Db.round1(Db.distance(bd.lat, bd.lng, ob.lat, ob.lng)), "grade", og[3], "roomGrade", og[0], "cleanGrade", og[1], "securityGrade", og[2]));
        }
        List<String> icons = iconArray(r, room);
        List<Object> navi = new ArrayList<>();
        for (String u : naviPics(r, bd)) navi.add(J.o("filePath", u, "cover", 0));
        return J.o(
                "baseInfo", J.o("roomId", room.id, "flag", room.rentType, "houseType", room.houseType, "liveCount", room.liveCount,
                        "price", priceOrNull(room.price), "monthPrice", room.monthPrice == null ? 0 : room.monthPrice, "descri", room.descri,
                        "district", db.districtName(c, bd.district), "tradingArea", db.areaName(c, bd.tradingArea), "area", new java.math.BigDecimal(String.valueOf(room.area)).stripTrailingZeros().toPlainString(),
                        "custRoomName", room.name, "custRoomNo", room.no, "custRoomAddr", bd.address, "roomTypeName", room.houseType,
                        "bedDescribe", room.bedDescribe, "longitude", bd.lng, "latitude", bd.lat, "hasFullView", room.fullView,
                        "collected", collected(r, room.id), "rentType", room.rentType, "roomFloor", String.valueOf(room.floor),
                        "roomGrade", g[0], "cleanGrade", g[1]),
                "addition", J.o("guide", bd.guide, "tag", new ArrayList<>(db.featureNames(room.tags)), "traffic", bd.traffic),
                "comment", J.o("commentsCount", rv.size(), "grade", g[3], "roomGrade", g[0], "cleanGrade", g[1], "securityGrade", g[2],
                        "content", last == null ? null : last.content, "roomContent", last == null ? null : last.roomContent,
                        "cleanContent", last == null ? null : last.cleanContent, "securityContent", last == null ? null : last.securityContent),
                "icon", icons.isEmpty() ? null : icons.get(0), "iconArray", icons,
                "mapScreen", r.url("/img/map/" + bd.id + ".png"), "pictures", pictures(r, "room", room.id, room.photos),
                "provServ", room.facilities, "remind", room.remind, "roomStatus", calendar(db, room, 90),
                "tag", new ArrayList<>(db.featureNames(room.tags)), "nearRooms", near, "naviPic", navi, "finding", finding(db, r, bd));
    }

    static Object roomDetailV4(Db db, BackendServer.Req r, Db.Room room) {
        Db.Building bd = db.buildings.get(room.buildingId);
        Db.City c = cityOf(db, bd);
        Double[] g = db.grades(room.id, 0);
        List<Object> near = new ArrayList<>();
        for (Db.Room o : nearRooms(db, room, 5)) near.add(nearRoomItem(db, r, o));
        List<String> icons = iconArray(r, room);
        return J.o(
                "baseInfo", J.o("roomId", room.id, "custRoomName", room.name, "custRoomAddr", bd.address,
                        "district", db.districtName(c, bd.district), "tradingArea", db.areaName(c, bd.tradingArea),
                        "icon", icons.isEmpty() ? null : icons.get(0), "collected", collected(r, room.id),
                        "price", priceOrNull(room.price), "monthPrice", room.monthPrice, "rentType", room.rentType,
                        "pictures", pictures(r, "room", room.id, room.photos)),
                "roomDetail", J.o("area", room.area, "bedCount", room.bedCount, "bedDescribe", room.bedDescribe, "custRoomNo", room.no,
                        "houseType", room.houseType, "liveCount", room.liveCount, "roomFloor", room.floor, "roomStyle", room.style),
                "comment", J.o("grade", g[3] == null ? 0 : g[3], "roomGrade", g[0] == null ? 0 : g[0], "cleanGrade", g[1] == null ? 0 : g[1],
                        "securityGrade", g[2] == null ? 0 : g[2]),
                "provideServer", J.o("buildingServer", services(r, bd.services), "roomServer", services(r, room.facilities),
                        "detailPageFacilities", services(r, room.facilities), "detailPageServers", services(r, bd.services), "traffic", bd.traffic),
                "nearRooms", near,
                "position", J.o("naviPics", naviPics(r, bd), "latitude", bd.lat, "longitude", bd.lng, "finding", finding(db, r, bd)),
                "tips", J.o("feature", room.feature, "guide", bd.guide, "remind", room.remind));
    }

}
