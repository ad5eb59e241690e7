/*
 * Stand-in backend: UserMsgService of the app (merchantAppUser/getMerchantStaffMessageList). The messages are the
 * merchant's (Store.Wallet.messages, newest first), written by the endpoints where something happened to an order.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class UserMsgEndpoints {

    public UserMsgEndpoints(final StubServer server) {
        server.route("merchantAppUser/getMerchantStaffMessageList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Staff s = server.accounts.staff(req);
                List<JsonObject> all = server.store.wallet(s.merchant).messages;
                int size = Math.max(1, req.num("page_size", 20));
                int from = Math.min(all.size(), (Math.max(1, req.num("page_index", 1)) - 1) * size);
                List<JsonObject> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
                for (JsonObject msg : page) {
                    // a listed message counts as read (Store.unreadMessages)
                    msg.addProperty("is_read", "Y");
                }
                JsonObject list = new JsonObject();
                list.add("data_list", StubServer.GSON.toJsonTree(page));
                return list;
            }
        });
    }
}
