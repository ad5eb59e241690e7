/*
 * Stand-in backend: the merchant's own fleet (CarService of the app): sale orders waiting for a car (placed by
 * app/tms/sale/order/info/own/save, Store.SaleOrder), forwarded or cancelled; the dispatched waybills
 * (Store.Waybill) listed, searched and cancelled; and the WeChat prepay of waybills. WeChat is a billing service:
 * a prepaid waybill stays unpaid.
 * The rows built here (saleRow, waybillRow) are also what the report and the waybill detail answer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CarEndpoints {

    /** The prepay ids WeChat was asked for, oldest first. */
    private final List<String> prepays = new ArrayList<>();
    private final StubServer server;

    public CarEndpoints(final StubServer server) {
        this.server = server;
        final Store store = server.store;
        server.route("app/tms/sale/order/info/own/list/page", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                List<Store.SaleOrder> found = new ArrayList<>();
                for (int i = store.saleOrders.size() - 1; i >= 0; i--) {
                    Store.SaleOrder o = store.saleOrders.get(i);
                    if (o.merchant == m && "wait".equals(o.state)) {
                        found.add(o);
                    }
                }
                final String sort = req.str("sort");
                if ("area".equals(sort)) {
                    Collections.sort(found, new Comparator<Store.SaleOrder>() {
                        @Override
                        public int compare(Store.SaleOrder a, Store.SaleOrder b) {
                            return text(a.request, "area").compareTo(text(b.request, "area"));
                        }
                    });
                } else if ("cargo_total_weight".equals(sort)) {
                    Collections.sort(found, new Comparator<Store.SaleOrder>() {
                        @Override
                        public int compare(Store.SaleOrder a, Store.SaleOrder b) {
                            return Double.compare(a.weight, b.weight);
                        }
                    });
                }
                List<JsonObject> rows = new ArrayList<>();
                for (Store.SaleOrder o : found) {
                    rows.add(saleRow(o));
                }
                return page(rows, req);
            }
        });
        server.route("app/tms/sale/order/info/own/forward", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                for (Store.SaleOrder o : waiting(req, req.str("saleIds"))) {
                    o.state = "forward";
                }
                return new JsonObject();
            }
        });
        server.route("app/tms/sale/order/info/own/cancel", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                for (Store.SaleOrder o : waiting(req, req.str("sale_id"))) {
                    o.state = "cancel";
                }
                return new JsonObject();
            }
        });
        server.route("app/tms/way/bill/info/own/list/page", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                String key = req.str("keyWords").trim();
                List<JsonObject> rows = new ArrayList<>();
                for (int i = store.waybills.size() - 1; i >= 0; i--) {
                    Store.Waybill w = store.waybills.get(i);
                    if (w.merchant == m && !w.cancelled && (key.isEmpty() || matches(w, key))) {
                        rows.add(waybillRow(w));
                    }
                }
                return page(rows, req);
            }
        });
        server.route("app/tms/way/bill/info/own/cancel", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Store.Waybill w = waybill(server.accounts.merchant(req), req.str("wayBillId"));
                if (w.paid) {
                    throw new StubServer.Fail("运单已支付，不能撤销");
                }
                w.cancelled = true;
                for (Store.SaleOrder o : w.orders) {
                    o.state = "wait";
                    o.waybill = null;
                }
                return new JsonObject();
            }
        });
        server.route("rest/pay/weChat/prepay/waybill", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                List<Store.Waybill> bills = new ArrayList<>();
                long fen = 0;
                for (String id : ids(req.str("wayBillIds"))) {
                    Store.Waybill w = waybill(m, id);
                    if (w.paid) {
                        throw new StubServer.Fail("运单" + w.no + "已支付");
                    }
                    bills.add(w);
                    fen += Math.round(w.totalFee * 100);
                }
                if (bills.isEmpty()) {
                    throw new StubServer.Fail("请选运单");
                }
                JsonObject wechat = server.data.get("wechat").getAsJsonObject();
                String appId = wechat.get("app_id").getAsString();
                String mchId = wechat.get("mch_id").getAsString();
                // The prepay id is made here from an MD5 of the id list, the fen total and a store
                // counter, and WeChat Pay is never called, whereas a real prepay id is issued by
                // WeChat in answer to an order request; signNew below signs these fields with the
                // API key in the form that WeChat's app payment uses.
                String prepayId = "wx" + PayEndpoints.md5(req.str("wayBillIds") + ";" + fen + ";" + store.nextId())
                        .substring(0, 28);
                String nonce = PayEndpoints.md5(prepayId).substring(0, 16);
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                prepays.add(prepayId);
                JsonObject res = new JsonObject();
                res.addProperty("appId", appId);
                res.addProperty("mchId", mchId);
                res.addProperty("prepayId", prepayId);
                res.addProperty("nonceStr", nonce);
                res.addProperty("timeStamp", time);
                res.addProperty("signNew", PayEndpoints.md5("appid=" + appId + "&noncestr=" + nonce
                        + "&package=Sign=WXPay&partnerid=" + mchId + "&prepayid=" + prepayId + "&timestamp=" + time
                        + "&key=" + wechat.get("api_key").getAsString()).toUpperCase());
                return res;
            }
        });
    }

    /** The prepay ids asked for so far, oldest first (for tests). */
    public List<String> prepayIds() {
        return new ArrayList<>(prepays);
    }

    /** The caller's waiting sale orders of a comma-separated id list. */
    private List<Store.SaleOrder> waiting(StubServer.Req req, String saleIds) throws StubServer.Fail {
        Accounts.Merchant m = server.accounts.merchant(req);
        List<Store.SaleOrder> found = new ArrayList<>();
        for (String id : ids(saleIds)) {
            Store.SaleOrder o = saleOrder(server.store, m, id);
            if (o == null || !"wait".equals(o.state)) {
                throw new StubServer.Fail("订单不存在或已处理");
            }
            found.add(o);
        }
        if (found.isEmpty()) {
            throw new StubServer.Fail("请选择订单");
        }
        return found;
    }

    private static boolean matches(Store.Waybill w, String key) {
        if (w.no.contains(key) || w.driverName.contains(key)) {
            return true;
        }
        for (Store.SaleOrder o : w.orders) {
            if (o.saleNo.contains(key) || address(o.request).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The merchant's sale order of that id, or null. */
    static Store.SaleOrder saleOrder(Store store, Accounts.Merchant m, String id) {
        for (Store.SaleOrder o : store.saleOrders) {
            if (o.merchant == m && String.valueOf(o.saleId).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The merchant's waybill of that id that is not cancelled. */
    static Store.Waybill waybill(StubServer server, Accounts.Merchant m, String id) throws StubServer.Fail {
        for (Store.Waybill w : server.store.waybills) {
            if (w.merchant == m && !w.cancelled && String.valueOf(w.id).equals(id.trim())) {
                return w;
            }
        }
        throw new StubServer.Fail("运单不存在");
    }

    private Store.Waybill waybill(Accounts.Merchant m, String id) throws StubServer.Fail {
        return waybill(server, m, id);
    }

    /** The ids of "12,15" (blanks left out). */
    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** One page (page, limit of the request) of rows, with the paging fields the app reads. */
    static JsonObject page(List<JsonObject> rows, StubServer.Req req) {
        int limit = Math.max(1, req.num("limit", 10));
        int page = Math.max(1, req.num("page", 1));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            array.add(rows.get(i));
        }
        JsonObject res = new JsonObject();
        res.addProperty("page", page);
        res.addProperty("pageSize", limit);
        res.addProperty("pages", (rows.size() + limit - 1) / limit);
        res.addProperty("total", rows.size());
        res.add("rows", array);
        return res;
    }

    /**
     * A sale order as the app's WaitCarInfo.RowsBean: the PlaceOrder it was saved with, its weight, volume,
     * distance and fee (fen), the goods lines and pickup stores of its stops, and sendAddress (its first store).
     */
    public static JsonObject saleRow(Store.SaleOrder o) {
        JsonObject r = o.request;
        JsonObject row = new JsonObject();
        row.addProperty("saleId", o.saleId);
        row.addProperty("saleNo", o.saleNo);
        row.addProperty("planSendGoodtime", text(r, "plan_sendGoodtime"));
        row.addProperty("address", address(r));
        row.addProperty("area", text(r, "area"));
        row.addProperty("remark", text(r, "remark"));
        row.addProperty("cargoTotalWeight", o.weight);
        row.addProperty("cargoVolume", o.volume);
        row.addProperty("bdmapLatilongi", text(r, "bdmap_latilongi"));
        // 200 submitted while waiting; 300 not yet taken once on a waybill (drivers are outside the app)
        row.addProperty("deliveryStatusId", o.waybill == null ? 200 : 300);
        JsonObject fee = new JsonObject();
        fee.addProperty("isElevator", text(r, "is_elevator"));
        fee.addProperty("floor", r.has("floor") ? r.get("floor").getAsInt() : 0);
        fee.addProperty("distance", o.distance);
        fee.addProperty("totalFee", o.totalFee);
        row.add("tmsSaleOrderFeeInfo", fee);
        JsonArray goods = new JsonArray();
        JsonArray stores = new JsonArray();
        for (JsonElement se : stops(r)) {
            JsonObject stop = se.getAsJsonObject();
            JsonObject store = new JsonObject();
            store.addProperty("storeSendMan", text(stop, "store_send_man"));
            store.addProperty("storeFullName", text(stop, "send_address"));
            store.addProperty("storeBdmapLatilongi", text(stop, "store_bdmap_latilongi"));
            stores.add(store);
            if (stop.has("goodsList")) {
                for (JsonElement ge : stop.getAsJsonArray("goodsList")) {
                    JsonObject g = ge.getAsJsonObject();
                    JsonObject line = new JsonObject();
                    line.addProperty("proDesc", text(g, "pro_code"));
                    line.addProperty("deliveryCount", g.has("sale_count") ? g.get("sale_count").getAsInt() : 0);
                    line.addProperty("countUnit", text(g, "unit"));
                    goods.add(line);
                }
            }
        }
        row.add("tmsSaleOrderListInfoList", goods);
        row.add("addressList", stores);
        row.addProperty("sendAddress", stores.size() > 0
                ? stores.get(0).getAsJsonObject().get("storeFullName").getAsString() : "");
        return row;
    }

    /**
     * A waybill as the app's EndCarInfo / BIInfoRes row and BillDetailInfo: driver, amount (yuan), the three
     * statuses (pay 0 unpaid / 1 paid; reconciled and driver credited 1 yes / 2 no, as the report shows them),
     * addresses and counts summed over its sale orders, and the orders themselves (tmsDeliveryOrderInfoList).
     */
    public static JsonObject waybillRow(Store.Waybill w) {
        JsonObject row = new JsonObject();
        row.addProperty("waybillId", w.id);
        row.addProperty("waybilNo", w.no);
        row.addProperty("waybillStatusId", w.paid ? 2 : 1);
        row.addProperty("waybillStatusName", w.paid ? "已支付" : "已派车");
        row.addProperty("driverId", w.driverId);
        row.addProperty("driverName", w.driverName);
        row.addProperty("totalFee", w.totalFee);
        row.addProperty("payStatus", w.paid ? 1 : 0);
        row.addProperty("checkBillStatus", w.reconciled ? 1 : 2);
        row.addProperty("driverAccountStatus", w.credited ? 1 : 2);
        row.addProperty("createTime", w.createTime);
        double weight = 0;
        double volume = 0;
        double distance = 0;
        Set<String> stores = new LinkedHashSet<>();
        JsonArray orders = new JsonArray();
        for (Store.SaleOrder o : w.orders) {
            JsonObject order = saleRow(o);
            for (JsonElement s : order.getAsJsonArray("addressList")) {
                stores.add(s.getAsJsonObject().get("storeFullName").getAsString());
            }
            weight += o.weight;
            volume += o.volume;
            distance += o.distance;
            orders.add(order);
        }
        row.addProperty("startAddress", stores.isEmpty() ? "" : stores.iterator().next());
        row.addProperty("endAddress", w.orders.isEmpty() ? "" : address(w.orders.get(0).request));
        row.addProperty("sendAddresCount", stores.size());
        row.addProperty("deliveryCountTotal", w.orders.size());
        row.addProperty("cargoTotalWeight", Math.round(weight * 100) / 100.0);
        row.addProperty("cargoVolume", Math.round(volume * 100) / 100.0);
        row.addProperty("distance", Math.round(distance * 100) / 100.0);
        row.add("tmsDeliveryOrderInfoList", orders);
        return row;
    }

    private static JsonArray stops(JsonObject r) {
        JsonElement e = r.get("send_address_list");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The receiver's full address of a PlaceOrder. */
    static String address(JsonObject r) {
        return text(r, "province") + text(r, "city") + text(r, "area") + text(r, "address");
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
