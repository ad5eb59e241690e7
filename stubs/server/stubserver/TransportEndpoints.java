/*
 * Stand-in backend: saving a waybill of the merchant's own fleet (TransportService / BillDetailService of the app;
 * their getMerDriverList is AccountEndpoints'). A new waybill carries the chosen waiting sale orders, which then
 * leave the waiting list; with a real wayBillId the unpaid waybill is changed: orders taken off wait again.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransportEndpoints {

    public TransportEndpoints(final StubServer server) {
        final Store store = server.store;
        server.route("app/tms/way/bill/info/own/save", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                JsonObject driver = null;
                for (JsonElement e : server.part(AccountEndpoints.class).drivers(m)) {
                    if (e.getAsJsonObject().get("driver_id").getAsString().equals(req.str("driverId").trim())) {
                        driver = e.getAsJsonObject();
                    }
                }
                if (driver == null) {
                    throw new StubServer.Fail("请选择司机");
                }
                double fee = req.dbl("totalFee", 0);
                if (fee <= 0) {
                    throw new StubServer.Fail("金额需大于0");
                }
                String id = req.str("wayBillId").trim();
                boolean create = id.isEmpty() || "0".equals(id);
                Store.Waybill w = create ? new Store.Waybill() : CarEndpoints.waybill(server, m, id);
                if (w.paid) {
                    throw new StubServer.Fail("运单已支付，不能修改");
                }
                List<Store.SaleOrder> orders = new ArrayList<>();
                for (String saleId : CarEndpoints.ids(req.str("saleIds"))) {
                    Store.SaleOrder o = CarEndpoints.saleOrder(store, m, saleId);
                    if (o == null || !("wait".equals(o.state) || o.waybill == w && !create)) {
                        throw new StubServer.Fail("订单不存在或已派车");
                    }
                    if (!orders.contains(o)) {
                        orders.add(o);
                    }
                }
                if (orders.isEmpty()) {
                    throw new StubServer.Fail("请选择订单");
                }
                for (Store.SaleOrder o : w.orders) {
                    o.state = "wait";
                    o.waybill = null;
                }
                for (Store.SaleOrder o : orders) {
                    o.state = "dispatched";
                    o.waybill = w;
                }
                w.orders = orders;
                w.driverId = driver.get("driver_id").getAsLong();
                w.driverName = driver.get("driver_name").getAsString();
                w.totalFee = Math.round(fee * 100) / 100.0;
                if (create) {
                    w.id = store.nextId();
                    w.no = "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + w.id;
                    w.merchant = m;
                    w.createTime = Store.now();
                    store.waybills.add(w);
                }
                return new JsonObject();
            }
        });
    }
}
