/*
 * Stand-in backend: OrderService of the app. This part places orders: distance and route from the coordinates,
 * fees from the merchant's fee template (data.json fee_templates, car_types), saveOrderNew (a Store.Order with
 * its unpaid Store.FeeBill), own-fleet sale orders (Store.SaleOrder), and detail(), the order detail that
 * findNoSoleOrderInfo answers (routed by OrderListEndpoints, which adds the delivery status to it).
 *
 * Fee rules (yuan; distances in km, weights in t, volumes in m3):
 *   over     = max(0, distance - start_km)
 *   type 1   carriage = car.start_fee + over * car.per_km                    (instant, priced by the car type)
 *   type 2   carriage = start_fee + over * per_km + weight * per_ton + volume * per_cube + count * per_piece
 *            (scheduled, priced by the goods: goods_type 0 by gross_weight, 1 by volume, 2 by sale_count)
 *   type 3   carriage = own_start_fee + distance * own_per_km                 (own fleet)
 *   each pickup stop after the first adds stop_fee; a back order multiplies the carriage by (1 + back_rate)
 *   upstairs = floor * floor_fee when there is no elevator
 *   coolie   = max(coolie_min, all goods' gross_weight * coolie_per_ton) for loading and again for unloading
 *   danger   = danger_fee per piece of the danger_categories
 *   total    = carriage + upstairs + coolie + danger
 *   favour   = carriage * favour_rate for scheduled orders (type 2)
 *   coupon   = the largest unused coupon of the merchant whose use_money the total reaches (types 1 and 2)
 *   end      = max(0, total - favour - coupon)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class OrderEndpoints {

    private final StubServer server;

    /** The fees of one order, as computed by fees(). */
    public static class Fees {
        public double distance;
        public String route;
        public double carriage;
        public double upstairs;
        public double coolie;
        public double danger;
        public double favour;
        public double coupon;
        public double total;
        public double end;
        public String explain;
        /** Priced measures: weight of goods_type 0, volume of 1, count of 2. */
        public double weight;
        public double volume;
        public int count;
        /** All goods: gross weight, volume and pieces. */
        public double allWeight;
        public double allVolume;
        public int pieces;
    }

    public OrderEndpoints(final StubServer server) {
        this.server = server;
        server.route("merchantAppOrderGen/getOrderDistance", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                merchant(req);
                Fees f = new Fees();
                route(req.data, f);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("distance", f.distance);
                answer.put("route_plant", f.route);
                return answer;
            }
        });
        server.route("merchantAppOrderGen/getOrderFeeByCategoryDistance", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Fees f = fees(merchant(req), req.data);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("distance", f.distance);
                answer.put("route_plant", f.route);
                answer.put("fee_explain", f.explain);
                answer.put("carriage_fee", f.carriage);
                answer.put("upstairs_fee", f.upstairs);
                answer.put("coolie_fee", f.coolie);
                answer.put("danger_fee", f.danger);
                answer.put("favour_fee", f.favour);
                answer.put("coupon_favour_fee", f.coupon);
                answer.put("total_fee", f.total);
                answer.put("favour_end_total_fee", f.end);
                return answer;
            }
        });
        server.route("app/tms/sale/order/info/own/fee", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Fees f = fees(merchant(req), req.data);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("feeExplain", f.explain);
                answer.put("carriageFee", f.carriage);
                answer.put("upstairsFee", f.upstairs);
                answer.put("coolieFee", f.coolie);
                answer.put("dangerFee", f.danger);
                answer.put("favourFee", f.favour);
                answer.put("totalFee", f.total);
                answer.put("favourEndTotalFee", f.end);
                return answer;
            }
        });
        server.route("merchantAppOrderGen/saveOrderNew", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = merchant(req);
                Fees f = fees(m, req.data);
                Store.Order o = new Store.Order();
                o.saleId = server.store.nextId();
                o.saleNo = saleNo(req.str("sale_no"), o.saleId);
                o.merchant = m;
                o.request = req.data.deepCopy();
                o.request.addProperty("sale_no", o.saleNo);
                o.request.addProperty("distance", f.distance);
                o.request.addProperty("route_plant", f.route);
                o.request.addProperty("fee_explain", f.explain);
                o.request.addProperty("carriage_fee", f.carriage);
                o.request.addProperty("upstairs_fee", f.upstairs);
                o.request.addProperty("coolie_fee", f.coolie);
                o.request.addProperty("danger_fee", f.danger);
                o.request.addProperty("favour_fee", f.favour);
                o.request.addProperty("total_fee", f.total);
                o.createTime = Store.now();
                o.distance = f.distance;
                // what the merchant pays before any coupon
                o.totalFee = round(f.total - f.favour);
                Store.FeeBill bill = new Store.FeeBill();
                bill.feeId = server.store.nextId();
                bill.merchant = m;
                bill.orders.add(o);
                bill.amount = o.totalFee;
                bill.createTime = o.createTime;
                o.bill = bill;
                server.store.orders.add(o);
                server.store.bills.add(bill);
                server.store.message(m, "下单成功", "订单" + o.saleNo + "已提交，待支付" + money(o.totalFee) + "元");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("sale_id", o.saleId);
                answer.put("sale_no", o.saleNo);
                answer.put("merchant_fee_id", bill.feeId);
                return answer;
            }
        });
        server.route("app/tms/sale/order/info/own/save", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = merchant(req);
                Fees f = new Fees();
                goods(req.data, f);
                Store.SaleOrder o = new Store.SaleOrder();
                o.saleId = server.store.nextId();
                o.saleNo = saleNo(req.str("sale_no"), o.saleId);
                o.merchant = m;
                o.request = req.data.deepCopy();
                o.request.addProperty("sale_no", o.saleNo);
                o.createTime = Store.now();
                o.weight = round(f.allWeight);
                o.volume = round(f.allVolume);
                o.distance = req.dbl("distance", 0);
                o.totalFee = Math.round(req.dbl("total_fee", 0) * 100);
                server.store.saleOrders.add(o);
                server.store.message(m, "自有车辆订单", "订单" + o.saleNo + "已提交，等待派车");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("sale_id", o.saleId);
                answer.put("sale_no", o.saleNo);
                return answer;
            }
        });
    }

    /**
     * The caller's merchant. Requests wrapped in BURequest1 (a typed body) carry no staff in their head, so these
     * name their merchant in the body (merchant_id).
     */
    public Accounts.Merchant merchant(StubServer.Req req) throws StubServer.Fail {
        if (!"0".equals(req.staffId())) {
            return server.accounts.merchant(req);
        }
        Accounts.Merchant m = null;
        try {
            m = server.accounts.merchants.get(Long.parseLong(req.str("merchant_id")));
        } catch (NumberFormatException e) {
            // no merchant named
        }
        if (m == null) {
            throw new StubServer.Fail("0x0003", "请先登录");
        }
        return m;
    }

    /** The app's sale_no when no order has it yet, else "SO" + id. */
    private String saleNo(String asked, long id) {
        for (Store.Order o : server.store.orders) {
            if (o.saleNo.equals(asked)) {
                asked = "";
            }
        }
        for (Store.SaleOrder o : server.store.saleOrders) {
            if (o.saleNo.equals(asked)) {
                asked = "";
            }
        }
        return asked.isEmpty() ? "SO" + id : asked;
    }

    /** OrderDetail of a placed order: the receiver, the pickup stops' goods (goods_list) and the fees. */
    public JsonObject detail(Store.Order o) {
        JsonObject r = o.request;
        JsonObject d = new JsonObject();
        d.addProperty("sale_id", o.saleId);
        d.addProperty("sale_no", o.saleNo);
        d.addProperty("create_time", o.createTime);
        for (String key : new String[]{"link_man", "link_tel", "province", "city", "area", "bdmap_latilongi",
                "plan_sendGoodtime", "remark", "is_back_order", "is_elevator", "floor", "send_type", "route_plant",
                "carriage_fee", "upstairs_fee", "favour_fee", "cartype_id", "driver_id"}) {
            if (r.has(key)) {
                d.add(key, r.get(key));
            }
        }
        String address = str(r, "address");
        d.addProperty("address", str(r, "province") + str(r, "city") + str(r, "area") + address);
        d.addProperty("address_old", address);
        d.addProperty("gdmap_latilongi", gcj(str(r, "bdmap_latilongi")));
        d.addProperty("fee_total", o.totalFee);
        d.addProperty("distance", o.distance);
        JsonArray goodsList = new JsonArray();
        Fees f = new Fees();
        JsonArray stops = r.getAsJsonArray("send_address_list");
        for (JsonElement se : stops) {
            JsonObject stop = se.getAsJsonObject();
            for (JsonElement ge : stop.getAsJsonArray("goodsList")) {
                JsonObject g = ge.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("store_full_name", str(stop, "send_address"));
                item.addProperty("store_send_man", str(stop, "store_send_man"));
                item.addProperty("store_send_tel", str(stop, "store_send_tel"));
                item.addProperty("store_bdmap_latilongi", str(stop, "store_bdmap_latilongi"));
                item.addProperty("pro_code", str(g, "pro_code"));
                item.addProperty("pro_desc", str(g, "pro_code"));
                item.addProperty("category_name", str(g, "category"));
                item.addProperty("goods_type", num(g, "goods_type"));
                item.addProperty("goods_type_name", str(g, "goods_type_name"));
                item.addProperty("sale_count", (int) num(g, "sale_count"));
                item.addProperty("gross_weight", num(g, "gross_weight"));
                item.addProperty("volume", num(g, "volume"));
                item.addProperty("remark", str(g, "remark"));
                item.addProperty("count_unit", str(g, "unit"));
                goodsList.add(item);
            }
        }
        goods(r, f);
        d.add("goods_list", goodsList);
        d.addProperty("cargo_total_weight", round(f.allWeight));
        d.addProperty("cargo_volume", round(f.allVolume));
        d.addProperty("sale_count_total", f.pieces);
        JsonObject first = stops.get(0).getAsJsonObject();
        d.addProperty("send_address", str(first, "send_address"));
        d.addProperty("sendbdmap_latilongi", str(first, "store_bdmap_latilongi"));
        d.addProperty("send_man", str(first, "store_send_man"));
        d.addProperty("send_tel", str(first, "store_send_tel"));
        return d;
    }

    /** Distance and route over the pickup stops in order, then to the receiver. */
    void route(JsonObject r, Fees f) throws StubServer.Fail {
        JsonArray stops = r.has("send_address_list") && r.get("send_address_list").isJsonArray()
                ? r.getAsJsonArray("send_address_list") : new JsonArray();
        if (stops.size() == 0) {
            throw new StubServer.Fail("请选择发货地址和发货人");
        }
        double[] last = null;
        double km = 0;
        StringBuilder route = new StringBuilder();
        for (int i = 0; i <= stops.size(); i++) {
            String at = i < stops.size() ? str(stops.get(i).getAsJsonObject(), "store_bdmap_latilongi")
                    : str(r, "bdmap_latilongi");
            double[] p = point(at);
            if (p == null) {
                throw new StubServer.Fail(i < stops.size() ? "请选择发货地址和发货人" : "请选择收货地址和收货人");
            }
            if (last != null) {
                km += haversine(last, p);
            }
            last = p;
            route.append(i == 0 ? "" : ";").append(gcj(at));
        }
        // roads are longer than the straight line
        f.distance = round(km * server.data.get("road_factor").getAsDouble());
        f.route = route.toString();
    }

    /** Sums the goods of every stop (the priced measures and the totals of all goods). */
    void goods(JsonObject r, Fees f) {
        for (JsonElement se : r.getAsJsonArray("send_address_list")) {
            JsonObject stop = se.getAsJsonObject();
            if (!stop.has("goodsList")) {
                continue;
            }
            for (JsonElement ge : stop.getAsJsonArray("goodsList")) {
                JsonObject g = ge.getAsJsonObject();
                f.allWeight += num(g, "gross_weight");
                f.allVolume += num(g, "volume");
                f.pieces += (int) num(g, "sale_count");
                int type = (int) num(g, "goods_type");
                if (type == 0) {
                    f.weight += num(g, "gross_weight");
                } else if (type == 1) {
                    f.volume += num(g, "volume");
                } else if (type == 2) {
                    f.count += (int) num(g, "sale_count");
                }
            }
        }
    }

    /** The fees of an OrderFeeReq / PlaceOrder by the rules at the top of this file. */
    public Fees fees(Accounts.Merchant m, JsonObject r) throws StubServer.Fail {
        JsonObject t = template(m, (long) num(r, "cost_mode_id"));
        Fees f = new Fees();
        route(r, f);
        goods(r, f);
        String type = str(r, "send_type").isEmpty() ? str(r, "business_type") : str(r, "send_type");
        double over = Math.max(0, f.distance - t.get("start_km").getAsDouble());
        StringBuilder explain = new StringBuilder();
        if ("1".equals(type)) {
            JsonObject car = car((int) num(r, "cartype_id"));
            f.carriage = car.get("start_fee").getAsDouble() + over * car.get("per_km").getAsDouble();
            explain.append(car.get("cartype_name").getAsString()).append("起步价").append(money(car.get("start_fee")
                    .getAsDouble())).append("元，超出").append(t.get("start_km").getAsString()).append("公里每公里")
                    .append(money(car.get("per_km").getAsDouble())).append("元");
        } else if ("2".equals(type)) {
            f.carriage = t.get("start_fee").getAsDouble() + over * t.get("per_km").getAsDouble()
                    + f.weight * t.get("per_ton").getAsDouble() + f.volume * t.get("per_cube").getAsDouble()
                    + f.count * t.get("per_piece").getAsDouble();
            explain.append("起步价").append(money(t.get("start_fee").getAsDouble())).append("元，按重量、体积、件数计费");
        } else if ("3".equals(type)) {
            f.carriage = t.get("own_start_fee").getAsDouble() + f.distance * t.get("own_per_km").getAsDouble();
            explain.append("自有车辆起步价").append(money(t.get("own_start_fee").getAsDouble())).append("元");
        } else {
            throw new StubServer.Fail("订单类型错误");
        }
        int stops = r.getAsJsonArray("send_address_list").size();
        f.carriage += (stops - 1) * t.get("stop_fee").getAsDouble();
        if ("Y".equals(str(r, "is_back_order"))) {
            f.carriage *= 1 + t.get("back_rate").getAsDouble();
            explain.append("，返货");
        }
        if ("N".equals(str(r, "is_elevator"))) {
            f.upstairs = num(r, "floor") * t.get("floor_fee").getAsDouble();
        }
        for (JsonElement se : r.getAsJsonArray("send_address_list")) {
            JsonObject stop = se.getAsJsonObject();
            for (JsonElement ge : stop.has("goodsList") ? stop.getAsJsonArray("goodsList") : new JsonArray()) {
                JsonObject g = ge.getAsJsonObject();
                for (JsonElement c : t.getAsJsonArray("danger_categories")) {
                    if (c.getAsString().equals(str(g, "category"))) {
                        f.danger += num(g, "sale_count") * t.get("danger_fee").getAsDouble();
                    }
                }
            }
        }
        double once = Math.max(t.get("coolie_min").getAsDouble(), f.allWeight * t.get("coolie_per_ton").getAsDouble());
        f.coolie = ("Y".equals(str(r, "coolie_up")) ? once : 0) + ("Y".equals(str(r, "coolie_down")) ? once : 0);
        f.carriage = round(f.carriage);
        f.upstairs = round(f.upstairs);
        f.coolie = round(f.coolie);
        f.danger = round(f.danger);
        f.total = round(f.carriage + f.upstairs + f.coolie + f.danger);
        if ("2".equals(type)) {
            f.favour = round(f.carriage * t.get("favour_rate").getAsDouble());
        }
        if (!"3".equals(type)) {
            for (JsonObject c : server.store.wallet(m).coupons) {
                double fee = num(c, "favour_fee");
                if (!"Y".equals(str(c, "is_use")) && !"无效".equals(str(c, "is_valid"))
                        && num(c, "use_money") <= f.total - f.favour && fee > f.coupon) {
                    f.coupon = fee;
                }
            }
        }
        f.end = round(Math.max(0, f.total - f.favour - f.coupon));
        f.explain = explain.toString();
        return f;
    }

    private JsonObject template(Accounts.Merchant m, long costModeId) {
        for (JsonElement e : server.data.list("fee_templates")) {
            if (e.getAsJsonObject().get("cost_mode_id").getAsLong() == costModeId) {
                return e.getAsJsonObject();
            }
        }
        return server.part(AccountEndpoints.class).template(m);
    }

    private JsonObject car(int id) throws StubServer.Fail {
        for (JsonElement e : server.data.list("car_types")) {
            if (e.getAsJsonObject().get("cartype_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail("请选择车型");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** "lng,lat" as {lng, lat}, or null. */
    static double[] point(String lngLat) {
        String[] parts = lngLat.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[1]))
                * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** A Baidu (BD-09) "lng,lat" as GCJ-02 "lng,lat" (the usual conversion), "" when not a point. */
    static String gcj(String bd) {
        double[] p = point(bd);
        if (p == null) {
            return "";
        }
        double x = p[0] - 0.0065;
        double y = p[1] - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return String.format(Locale.US, "%.6f,%.6f", z * Math.cos(theta), z * Math.sin(theta));
    }
}
