/*
 * Stand-in backend: UserUnusualService of the app (merchantAppUser/getUnusualList), the exceptions drivers raise on
 * the merchant's delivery orders (Store.Order.unusual). Drivers are outside the app: a test raises one with raise().
 * An exception is unhandled (is_deal "N") until the merchant accepts or rejects it (dealMerchantUnusualApp).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class UserUnusualEndpoints {

    private final StubServer server;

    public UserUnusualEndpoints(final StubServer server) {
        this.server = server;
        server.route("merchantAppUser/getUnusualList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                if (!String.valueOf(m.id).equals(req.str("merchant_id"))) {
                    throw new StubServer.Fail("商户不符");
                }
                List<JsonObject> all = new ArrayList<>();
                for (Store.Order o : server.store.orders) {
                    if (o.merchant == m) {
                        for (JsonObject u : o.unusual) {
                            if (req.str("is_deal").equals(u.get("is_deal").getAsString())) {
                                all.add(u);
                            }
                        }
                    }
                }
                int size = Math.max(1, req.num("page_size", 30));
                int from = Math.min(all.size(), (Math.max(1, req.num("page_index", 1)) - 1) * size);
                JsonObject list = new JsonObject();
                list.add("data_list", StubServer.GSON.toJsonTree(all.subList(from, Math.min(all.size(), from + size))));
                return list;
            }
        });
    }

    /** Test only: the driver of the order's delivery raises an exception, asking for fee yuan. */
    public JsonObject raise(String saleNo, String type, String reason, double fee) {
        synchronized (server) {
            for (Store.Order o : server.store.orders) {
                if (o.saleNo.equals(saleNo)) {
                    JsonObject u = new JsonObject();
                    u.addProperty("unusual_id", String.valueOf(server.store.nextId()));
                    u.addProperty("merchant_id", String.valueOf(o.merchant.id));
                    u.addProperty("sale_id", String.valueOf(o.saleId));
                    u.addProperty("sale_no", o.saleNo);
                    // an order's delivery: its id and the order number with the delivery's ordinal
                    u.addProperty("delivery_id", String.valueOf(o.saleId));
                    u.addProperty("delivery_code", o.saleNo + "-1");
                    u.addProperty("unusual_type", type);
                    u.addProperty("reason", reason);
                    u.addProperty("driver_is_deal", "Y");
                    u.addProperty("driver_apple_fee", String.valueOf(fee));
                    u.addProperty("driver_deal_fee", String.valueOf(fee));
                    u.addProperty("deal_fee", String.valueOf(fee));
                    u.addProperty("deal_status_name", "待处理");
                    u.addProperty("is_valid", "Y");
                    u.addProperty("customer_name", text(o.request, "link_man"));
                    u.addProperty("link_tel", text(o.request, "link_tel"));
                    u.addProperty("address", text(o.request, "address"));
                    u.addProperty("is_deal", "N");
                    o.unusual.add(u);
                    server.store.message(o.merchant, "订单异常", "订单" + o.saleNo + "：" + type + "，" + reason);
                    return u;
                }
            }
        }
        throw new IllegalArgumentException("no order " + saleNo);
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
