/*
 * Stand-in backend: SettingService of the app (merchantAppUser/cancellation, the staff member cancels the account).
 */
package stubserver;

import com.google.gson.JsonObject;

public class SettingEndpoints {

    public SettingEndpoints(final StubServer server) {
        server.route("merchantAppUser/cancellation", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Staff s = server.accounts.staff(req);
                if (!String.valueOf(s.id).equals(req.str("staff_id"))) {
                    throw new StubServer.Fail("只能注销本人的账号");
                }
                // disabled staff can no longer log in (LoginEndpoints) nor call any endpoint (Accounts.staff)
                s.enabled = false;
                return new JsonObject();
            }
        });
    }
}
