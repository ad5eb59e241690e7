/*
 * Stand-in backend: the merchant's own data (AccountService of the app): merchant info with its fee template,
 * customer-service phone and unread staff messages, and the merchant's own drivers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountEndpoints {

    private final StubServer server;

    public AccountEndpoints(final StubServer server) {
        this.server = server;
        server.route("merchantAppUser/getMerchantInfo", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                return info(server.accounts.merchant(req));
            }
        });
        server.route("merchantAppUser/getMerDriverList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                JsonObject list = new JsonObject();
                list.add("data_list", drivers(server.accounts.merchant(req)));
                return list;
            }
        });
    }

    /** The merchant's city entry of data.json (province, customer-service phone), the first when not listed. */
    public JsonObject city(Accounts.Merchant m) {
        JsonArray cities = server.data.list("merchant_cities");
        for (JsonElement e : cities) {
            if (e.getAsJsonObject().get("city").getAsString().equals(m.city)) {
                return e.getAsJsonObject();
            }
        }
        return cities.get(0).getAsJsonObject();
    }

    /** The fee template of the merchant's city (data.json fee_templates), the first when none is for the city. */
    public JsonObject template(Accounts.Merchant m) {
        JsonArray templates = server.data.list("fee_templates");
        for (JsonElement e : templates) {
            if (e.getAsJsonObject().get("city").getAsString().equals(m.city)) {
                return e.getAsJsonObject();
            }
        }
        return templates.get(0).getAsJsonObject();
    }

    /** The merchant's own-fleet drivers: data.json drivers of the merchant's city. */
    public JsonArray drivers(Accounts.Merchant m) {
        JsonArray found = new JsonArray();
        for (JsonElement e : server.data.list("drivers")) {
            if (e.getAsJsonObject().get("city").getAsString().equals(m.city)) {
                found.add(e);
            }
        }
        return found;
    }

    public Map<String, Object> info(Accounts.Merchant m) {
        Store.Wallet w = server.store.wallet(m);
        int orders = 0;
        for (Store.Order o : server.store.orders) {
            if (o.merchant == m) {
                orders++;
            }
        }
        double in = 0;
        double out = 0;
        for (JsonObject row : w.ledger) {
            double change = row.has("fee_change") ? row.get("fee_change").getAsDouble() : 0;
            if (change > 0) {
                in += change;
            } else {
                out -= change;
            }
        }
        JsonObject city = city(m);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("merchant_id", m.id);
        info.put("merchant_name", m.name);
        info.put("group_id", m.groupId);
        info.put("company_id", m.companyId);
        info.put("city", m.city);
        info.put("province", city.get("province").getAsString());
        info.put("call_phone", city.get("call_phone").getAsString());
        info.put("cost_mode_id", template(m).get("cost_mode_id").getAsLong());
        // the own-fleet order type (3) is open to merchants that have drivers of their own
        info.put("is_add", drivers(m).size() > 0 ? "Y" : "N");
        info.put("is_valid", "Y");
        info.put("is_batch_pay", "N");
        info.put("message_num", server.store.unreadMessages(m));
        info.put("order_num", orders);
        info.put("balance", w.balance);
        info.put("credit_money", w.credit - w.creditUsed);
        info.put("fee_in", in);
        info.put("fee_out", out);
        info.put("balance_date", Store.now().substring(0, 10));
        return info;
    }
}
