/*
 * Stand-in backend: the order-following part of the app's OrderService (order lists, cancelling, order detail,
 * delivery tracking, pictures, handling of exceptions, appraisals), over the orders and fee bills that saveOrderNew
 * stores (Store.Order, Store.FeeBill). Drivers are outside the app: a test moves an order's delivery with accept()
 * and advance(), and adds a driver's picture with addPicture() (exceptions: UserUnusualEndpoints.raise).
 *
 * Status of an order (order_status_id, also its delivery's delivery_status_id): 100 待支付 (fee bill unpaid),
 * 300 待接单 (paid, no driver yet), 700 司机已接单, 1100 已揽收, 1200 已签收 (finished, ostate "Y"),
 * 600 已取消 (ostate "C"). An order has one delivery: its delivery_id is the order's sale_id, its code the order
 * number + "-1". Coordinates are "lng,lat" strings: the app's BD-09 points, the driver's GCJ-02 position.
 * The order detail (findNoSoleOrderInfo) is routed here: OrderEndpoints.detail plus status, delivery and exceptions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OrderListEndpoints {

    private final StubServer server;

    public OrderListEndpoints(final StubServer server) {
        this.server = server;
        final Store store = server.store;
        server.route("merchantAppCoupon/waitingOrderList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                JsonArray rows = new JsonArray();
                for (int i = store.bills.size() - 1; i >= 0; i--) {
                    Store.FeeBill b = store.bills.get(i);
                    if (b.merchant == m && !b.paid && !b.cancelled && !b.orders.isEmpty()
                            && matches(b.orders, req.str("search_info"))) {
                        // one row per unpaid bill: its first order, the bill's amount and all its orders' goods
                        JsonObject row = row(b.orders.get(0));
                        row.addProperty("fee_total", b.amount);
                        JsonArray goods = new JsonArray();
                        for (Store.Order o : b.orders) {
                            goods.addAll(goods(o));
                        }
                        row.add("goodsItems", goods);
                        rows.add(row);
                    }
                }
                return dataList(rows);
            }
        });
        server.route("merchantAppCoupon/findAllSoleOrderList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                boolean running = "N".equals(req.str("ostate"));
                JsonArray rows = new JsonArray();
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order o = store.orders.get(i);
                    List<Store.Order> one = new ArrayList<>();
                    one.add(o);
                    // in progress: paid and not finished; finished: signed or cancelled
                    boolean listed = running ? "N".equals(o.ostate) && status(o) != 100 : !"N".equals(o.ostate);
                    if (o.merchant == m && listed && matches(one, req.str("search_info"))) {
                        rows.add(row(o));
                    }
                }
                return dataList(rows);
            }
        });
        server.route("merchantAppCoupon/findMerchantAllSale_cancel", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                for (Store.FeeBill b : store.bills) {
                    if (b.merchant == m && String.valueOf(b.feeId).equals(req.str("merchant_fee_id"))) {
                        if (b.paid || b.cancelled) {
                            throw new StubServer.Fail(b.paid ? "订单已支付，不能取消" : "订单已取消");
                        }
                        b.cancelled = true;
                        for (Store.Order o : b.orders) {
                            cancel(o, server.accounts.staff(req).name);
                        }
                        return new JsonObject();
                    }
                }
                throw new StubServer.Fail("费用单不存在");
            }
        });
        server.route("merchantAppOrderGen/cancelOrder", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Store.Order o = order(server.accounts.merchant(req), "sale_id", req.str("sale_id"));
                if (!"N".equals(o.ostate)) {
                    throw new StubServer.Fail("C".equals(o.ostate) ? "订单已取消" : "订单已完成，不能取消");
                }
                if (o.deliveryStatus >= 1100) {
                    throw new StubServer.Fail("司机已揽收，不能取消订单");
                }
                if (o.bill != null && o.bill.paid) {
                    // the order's share of what was paid for its bill (its ledger row) goes back to the balance
                    Store.Wallet w = store.wallet(o.merchant);
                    double paid = o.bill.amount;
                    for (JsonObject row : w.ledger) {
                        if (text(row, "merchant_fee_id").equals(String.valueOf(o.bill.feeId))
                                && num(row, "fee_change") < 0) {
                            paid = -num(row, "fee_change");
                        }
                    }
                    double refund = Math.round(paid * o.totalFee / o.bill.amount * 100) / 100.0;
                    w.balance += refund;
                    JsonObject row = new JsonObject();
                    row.addProperty("account_type", "订单取消退款");
                    row.addProperty("fee_change", refund);
                    row.addProperty("sale_no", o.saleNo);
                    row.addProperty("merchant_fee_id", o.bill.feeId);
                    row.addProperty("merchant_id", o.merchant.id);
                    row.addProperty("create_time", Store.now());
                    w.ledger.add(0, row);
                } else if (o.bill != null) {
                    o.bill.cancelled = true;
                }
                cancel(o, req.str("staff_name"));
                return new JsonObject();
            }
        });
        server.route("merchantAppCoupon/findNoSoleOrderInfo", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                for (Store.SaleOrder s : store.saleOrders) {
                    if (s.merchant == m && s.saleNo.equals(req.str("sale_no"))) {
                        return saleDetail(s);
                    }
                }
                return detail(order(m, "sale_no", req.str("sale_no")));
            }
        });
        server.route("merchantAppCoupon/find_deliveryOrderInfo", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Store.Order o = order(server.accounts.merchant(req), "sale_id", req.str("delivery_id"));
                if (!hasDelivery(o)) {
                    throw new StubServer.Fail("交货单不存在");
                }
                return delivery(o);
            }
        });
        server.route("merchantAppUser/orderPictureList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Store.Order o = order(server.accounts.merchant(req), "sale_id", req.str("sale_id"));
                JsonArray pics = new JsonArray();
                // the merchant's own pictures came with the order (PlaceOrder.pic_list)
                for (JsonElement e : array(o.request, "pic_list")) {
                    pics.add(picture("M", text(e.getAsJsonObject(), "pic_url")));
                }
                for (JsonObject p : o.pictures) {
                    pics.add(p);
                }
                return dataList(pics);
            }
        });
        server.route("merchantAppUser/dealMerchantUnusualApp", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                for (Store.Order o : store.orders) {
                    for (JsonObject u : o.unusual) {
                        if (o.merchant == m && text(u, "unusual_id").equals(req.str("unusual_id"))) {
                            if ("Y".equals(text(u, "is_deal"))) {
                                throw new StubServer.Fail("该异常已处理");
                            }
                            boolean agree = "Y".equals(req.str("deal_type"));
                            u.addProperty("is_deal", "Y");
                            u.addProperty("deal_status_name", agree ? "商家已同意" : "商家已拒绝");
                            // the approved amount: the driver's on acceptance, nothing on rejection
                            u.addProperty("deal_fee", agree ? text(u, "driver_apple_fee") : "0");
                            log(o, "异常（" + text(u, "unusual_type") + "）" + (agree ? "商家已同意" : "商家已拒绝")
                                    + "：" + req.str("staff_name"));
                            return new JsonObject();
                        }
                    }
                }
                throw new StubServer.Fail("异常不存在");
            }
        });
        server.route("merchantAppUser/insertAppraise", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Store.Order o = order(server.accounts.merchant(req), "sale_id", req.str("sale_id"));
                int stars = req.num("appraise_start", 0);
                if (!"Y".equals(o.ostate)) {
                    throw new StubServer.Fail("订单未完成，不能评价");
                }
                if (o.appraise != null) {
                    throw new StubServer.Fail("服务评价完成,不能修改");
                }
                if (stars < 1 || stars > 5) {
                    throw new StubServer.Fail("请选择评价星级");
                }
                JsonObject a = appraise(o);
                a.addProperty("appraise_start", stars);
                a.addProperty("appraise_content", req.str("appraise_content"));
                a.addProperty("create_id", req.str("create_id"));
                a.addProperty("create_account", req.str("create_account"));
                a.addProperty("create_time", Store.now());
                o.appraise = a;
                return new JsonObject();
            }
        });
        server.route("merchantAppUser/findAllAppraiseInfoList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Store.Order o = order(server.accounts.merchant(req), "sale_id", req.str("sale_id"));
                // an unrated order answers 0 stars
                return o.appraise != null ? o.appraise : appraise(o);
            }
        });
    }

    /** Test only: a driver takes the order's delivery. */
    public void accept(String saleNo, String driverName, String driverTel, String carNo) {
        synchronized (server) {
            Store.Order o = byNo(saleNo);
            o.driverName = driverName;
            o.driverTel = driverTel;
            o.carNo = carNo;
            o.deliveryStatus = 700;
            log(o, "司机" + driverName + "已接单");
        }
    }

    /** Test only: the driver reports a new status (1100 picked up, 1200 signed: the order is finished) and position. */
    public void advance(String saleNo, int status, String carPosition) {
        synchronized (server) {
            Store.Order o = byNo(saleNo);
            o.deliveryStatus = status;
            o.carPosition = carPosition;
            if (status >= 1200) {
                o.ostate = "Y";
            }
            log(o, statusName(status));
        }
    }

    /** Test only: the driver adds a picture (pic_type L pickup, S signed, Y exception) to the order. */
    public void addPicture(String saleNo, String picType, String url) {
        synchronized (server) {
            byNo(saleNo).pictures.add(picture(picType, url));
        }
    }

    private Store.Order byNo(String saleNo) {
        for (Store.Order o : server.store.orders) {
            if (o.saleNo.equals(saleNo)) {
                return o;
            }
        }
        throw new IllegalArgumentException("no order " + saleNo);
    }

    /** The caller's order whose sale_id or sale_no is the given value. */
    private Store.Order order(Accounts.Merchant m, String key, String value) throws StubServer.Fail {
        for (Store.Order o : server.store.orders) {
            if (o.merchant == m && value.equals("sale_id".equals(key) ? String.valueOf(o.saleId) : o.saleNo)) {
                return o;
            }
        }
        throw new StubServer.Fail("订单不存在");
    }

    private void cancel(Store.Order o, String staffName) {
        o.ostate = "C";
        log(o, "订单已取消：" + staffName);
        server.store.message(o.merchant, "订单取消", "订单" + o.saleNo + "已取消");
    }

    private static void log(Store.Order o, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("log_desc", text);
        e.addProperty("create_time", Store.now());
        e.addProperty("sale_no", o.saleNo);
        o.log.add(e);
    }

    static int status(Store.Order o) {
        if ("C".equals(o.ostate)) {
            return 600;
        }
        if (o.bill != null && !o.bill.paid) {
            return 100;
        }
        return Math.max(300, o.deliveryStatus);
    }

    static String statusName(int status) {
        switch (status) {
            case 100:
                return "待支付";
            case 600:
                return "已取消";
            case 700:
                return "司机已接单";
            case 1100:
                return "已揽收";
            case 1200:
                return "已签收";
            default:
                return "待接单";
        }
    }

    private static boolean hasDelivery(Store.Order o) {
        int s = status(o);
        return s != 100 && s != 600;
    }

    /** Search text matches an order's number, receiver, phone or address. */
    private static boolean matches(List<Store.Order> orders, String search) {
        for (Store.Order o : orders) {
            if (search.isEmpty() || o.saleNo.contains(search) || text(o.request, "link_man").contains(search)
                    || text(o.request, "link_tel").contains(search) || address(o).contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** A card of the order lists (Orders.OrderBean). */
    private static JsonObject row(Store.Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("sale_id", o.saleId);
        r.addProperty("sale_no", o.saleNo);
        r.addProperty("merchant_fee_id", o.bill == null ? 0 : o.bill.feeId);
        // "Y": the bill of the order itself (the app's "T" is an adjustment fee, which this server does not raise)
        r.addProperty("fee_type", "Y");
        r.addProperty("link_man", text(o.request, "link_man"));
        r.addProperty("link_tel", text(o.request, "link_tel"));
        r.addProperty("address", address(o));
        r.addProperty("create_time", o.createTime);
        r.addProperty("fee_total", o.totalFee);
        r.addProperty("order_status_id", status(o));
        r.addProperty("order_status_name", statusName(status(o)));
        r.add("goodsItems", goods(o));
        return r;
    }

    /** The order's goods, each with its pickup stop (PlaceOrder.send_address_list[].goodsList[]). */
    private static JsonArray goods(Store.Order o) {
        JsonArray all = new JsonArray();
        for (JsonElement s : array(o.request, "send_address_list")) {
            JsonObject stop = s.getAsJsonObject();
            for (JsonElement g : array(stop, "goodsList")) {
                JsonObject item = g.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("store_full_name", text(stop, "send_address"));
                x.addProperty("store_send_man", text(stop, "store_send_man"));
                x.addProperty("store_send_tel", text(stop, "store_send_tel"));
                x.addProperty("store_bdmap_latilongi", text(stop, "store_bdmap_latilongi"));
                x.addProperty("pro_code", text(item, "pro_code"));
                x.addProperty("pro_desc", text(item, "pro_code"));
                x.addProperty("category_name", text(item, "category"));
                x.addProperty("goods_type", (int) num(item, "goods_type"));
                x.addProperty("goods_type_name", text(item, "goods_type_name"));
                x.addProperty("sale_count", (int) num(item, "sale_count"));
                x.addProperty("delivery_count", (int) num(item, "sale_count"));
                x.addProperty("count_unit", text(item, "unit"));
                x.addProperty("gross_weight", num(item, "gross_weight"));
                x.addProperty("volume", num(item, "volume"));
                x.addProperty("remark", text(item, "remark"));
                all.add(x);
            }
        }
        return all;
    }

    /** The order detail: the placed order as Home reads it back (OrderEndpoints.detail), with its status,
     *  handling service, delivery and exceptions. */
    private JsonObject detail(Store.Order o) {
        JsonObject p = o.request;
        JsonObject d = server.part(OrderEndpoints.class).detail(o);
        d.addProperty("order_status_id", status(o));
        d.addProperty("order_status_name", statusName(status(o)));
        String up = text(p, "coolie_up");
        String down = text(p, "coolie_down");
        d.addProperty("handling_service", ("Y".equals(up) ? "Y".equals(down) ? "装货、卸货" : "装货"
                : "Y".equals(down) ? "卸货" : "无需搬运")
                + ("Y".equals(text(p, "is_elevator")) ? "，有电梯" : "，" + text(p, "floor") + "楼无电梯"));
        JsonArray deliveries = new JsonArray();
        if (hasDelivery(o)) {
            deliveries.add(delivery(o));
        }
        d.add("deliveryList", deliveries);
        d.add("unusual_list", StubServer.GSON.toJsonTree(o.unusual));
        d.addProperty("run_points", runPoints(o));
        return d;
    }

    /** An own-fleet sale order (opened from send car, transport and the waybill detail): the same detail, with
     *  no platform delivery; 200 待派车 until it is on a waybill, then 300 待接单, or 600 已取消. */
    private JsonObject saleDetail(Store.SaleOrder s) {
        Store.Order o = new Store.Order();
        o.saleId = s.saleId;
        o.saleNo = s.saleNo;
        o.merchant = s.merchant;
        o.request = s.request;
        o.createTime = s.createTime;
        o.distance = s.distance;
        o.totalFee = s.totalFee / 100.0;
        JsonObject d = detail(o);
        int status = "cancel".equals(s.state) ? 600 : s.waybill == null ? 200 : 300;
        d.addProperty("order_status_id", status);
        d.addProperty("order_status_name", status == 200 ? "待派车" : statusName(status));
        d.add("deliveryList", new JsonArray());
        return d;
    }

    /** The order's delivery (OrderDetail.DeliveryListBean, OrderDeliveries). */
    private static JsonObject delivery(Store.Order o) {
        JsonObject p = o.request;
        JsonArray stops = array(p, "send_address_list");
        JsonObject first = stops.size() > 0 ? stops.get(0).getAsJsonObject() : new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("delivery_id", o.saleId);
        d.addProperty("delivery_code", o.saleNo + "-1");
        d.addProperty("delivery_status_id", status(o));
        d.addProperty("delivery_status_name", statusName(status(o)));
        d.addProperty("driver_name", o.driverName == null ? "" : o.driverName);
        d.addProperty("link_tel", o.driverTel == null ? "" : o.driverTel);
        d.addProperty("car_no", o.carNo == null ? "" : o.carNo);
        d.addProperty("driver_gdmap_latilongi", o.carPosition == null ? "" : o.carPosition);
        d.addProperty("sale_id", o.saleId);
        d.addProperty("sale_no", o.saleNo);
        d.addProperty("address", address(o));
        d.addProperty("bdmap_latilongi", text(p, "bdmap_latilongi"));
        d.addProperty("send_address", text(first, "send_address"));
        d.addProperty("sendbdmap_latilongi", text(first, "store_bdmap_latilongi"));
        d.addProperty("route_plant", text(p, "route_plant"));
        d.addProperty("run_points", runPoints(o));
        d.addProperty("carriage_fee", num(p, "carriage_fee"));
        d.addProperty("upstairs_fee", num(p, "upstairs_fee"));
        d.addProperty("fee_total", o.totalFee);
        d.add("goodsItems", goods(o));
        JsonArray log = new JsonArray();
        JsonObject placed = new JsonObject();
        placed.addProperty("log_desc", "订单已下单");
        placed.addProperty("create_time", o.createTime);
        placed.addProperty("sale_no", o.saleNo);
        log.add(placed);
        for (JsonObject e : o.log) {
            log.add(e);
        }
        d.add("logrexordList", log);
        return d;
    }

    /** The points where goods were signed, each after a ";" (the receiver's, once signed). */
    private static String runPoints(Store.Order o) {
        return o.deliveryStatus >= 1200 ? ";" + text(o.request, "bdmap_latilongi") : "";
    }

    private static String address(Store.Order o) {
        return text(o.request, "province") + text(o.request, "city") + text(o.request, "area")
                + text(o.request, "address");
    }

    private static JsonObject appraise(Store.Order o) {
        JsonObject a = new JsonObject();
        a.addProperty("sale_id", o.saleId);
        a.addProperty("merchant_id", o.merchant.id);
        a.addProperty("appraise_start", 0);
        a.addProperty("appraise_content", "");
        return a;
    }

    private static JsonObject picture(String type, String url) {
        JsonObject p = new JsonObject();
        p.addProperty("pic_type", type);
        p.addProperty("pic_name", url);
        return p;
    }

    private static JsonObject dataList(JsonArray rows) {
        JsonObject list = new JsonObject();
        list.add("data_list", rows);
        return list;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
