/*
 * Stand-in backend: merchantAppAddress (AddressService of the app), the merchants' address books. Each address
 * belongs to a merchant and is either a send/store address (is_store "Y") or a receive/customer address ("N").
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AddressEndpoints {

    /** One address of a merchant's book, in the shape of the app's AddressList.AddressBean. */
    public static class Address {
        public long store_id;
        public String link_man;
        public String link_phone;
        public String store_addr;
        public String province;
        public String city;
        public String area;
        public String bdmap_latilongi;
        public transient Accounts.Merchant merchant;
        public transient String isStore;
    }

    public final List<Address> addresses = new ArrayList<>();

    public AddressEndpoints(final StubServer server) {
        final Accounts accounts = server.accounts;
        server.route("merchantAppAddress/getMerchantOrCustomerAddress", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = accounts.merchant(req);
                String isStore = req.str("is_store");
                String search = req.str("search_info").trim();
                List<Address> found = new ArrayList<>();
                for (Address a : addresses) {
                    if (a.merchant == m && a.isStore.equals(isStore) && (search.isEmpty()
                            || a.link_man.contains(search) || a.link_phone.contains(search)
                            || a.store_addr.contains(search))) {
                        found.add(a);
                    }
                }
                return list(found);
            }
        });
        server.route("merchantAppAddress/insertAddress", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Address a = new Address();
                a.merchant = accounts.merchant(req);
                a.isStore = "Y".equals(req.str("is_store")) ? "Y" : "N";
                a.store_id = accounts.nextId();
                fill(a, req);
                addresses.add(a);
                List<Address> one = new ArrayList<>();
                one.add(a);
                return list(one);
            }
        });
        server.route("merchantAppAddress/upateAddress", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Address a = find(accounts.merchant(req), req);
                fill(a, req);
                List<Address> one = new ArrayList<>();
                one.add(a);
                return list(one);
            }
        });
        server.route("merchantAppAddress/deleteAddress", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                addresses.remove(find(accounts.merchant(req), req));
                return new JsonObject();
            }
        });
    }

    private Address find(Accounts.Merchant m, StubServer.Req req) throws StubServer.Fail {
        for (Address a : addresses) {
            if (a.merchant == m && String.valueOf(a.store_id).equals(req.str("store_id"))) {
                return a;
            }
        }
        throw new StubServer.Fail("地址不存在");
    }

    private static void fill(Address a, StubServer.Req req) {
        a.link_man = req.str("link_man");
        a.link_phone = req.str("link_phone");
        a.store_addr = req.str("store_addr");
        a.province = req.str("province");
        a.city = req.str("city");
        a.area = req.str("area");
        a.bdmap_latilongi = req.str("bdmap_latilongi");
    }

    private static JsonObject list(List<Address> found) {
        JsonObject list = new JsonObject();
        list.add("data_list", StubServer.GSON.toJsonTree(found));
        return list;
    }
}
