/*
 * Stand-in backend: the monthly waybill report and reconciling (BIService of the app). The report lists the
 * caller's waybills created in [start_time, end_time), filtered by merchant paid (0/1), reconciled and driver
 * credited (1 yes / 2 no, as the report screen shows them), each taken from the waybill's own state; the driver
 * is credited once the waybill is both paid and reconciled.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BIEndpoints {

    public BIEndpoints(final StubServer server) {
        final Store store = server.store;
        server.route("app/tms/way/bill/info/own/list/page/report", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                String start = req.str("start_time");
                String end = req.str("end_time");
                List<JsonObject> rows = new ArrayList<>();
                for (int i = store.waybills.size() - 1; i >= 0; i--) {
                    Store.Waybill w = store.waybills.get(i);
                    if (w.merchant == m && !w.cancelled && w.createTime.compareTo(start) >= 0
                            && w.createTime.compareTo(end) < 0
                            && wanted(req.str("payStatus"), w.paid ? 1 : 0)
                            && wanted(req.str("checkBillStatus"), w.reconciled ? 1 : 2)
                            && wanted(req.str("driverAccountStatus"), w.credited ? 1 : 2)) {
                        rows.add(CarEndpoints.waybillRow(w));
                    }
                }
                return CarEndpoints.page(rows, req);
            }
        });
        server.route("app/tms/way/bill/info/own/check/bill", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                List<Store.Waybill> bills = new ArrayList<>();
                for (String id : CarEndpoints.ids(req.str("wayBillIds"))) {
                    bills.add(CarEndpoints.waybill(server, m, id));
                }
                if (bills.isEmpty()) {
                    throw new StubServer.Fail("请选择报表");
                }
                for (Store.Waybill w : bills) {
                    w.reconciled = true;
                    w.credited = w.paid;
                }
                return new JsonObject();
            }
        });
    }

    /** "" asks for any value; otherwise the asked status must be the waybill's. */
    private static boolean wanted(String asked, int status) {
        return asked.isEmpty() || asked.equals(String.valueOf(status));
    }
}
