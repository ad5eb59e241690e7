/*
 * Stand-in backend: the login part of merchantAppUser (RegisterService, VerifyCodeService, LoginCodeService,
 * LoginPwdService, ResetService of the app).
 */
package stubserver;

import com.google.gson.JsonObject;


public class LoginEndpoints {

    public LoginEndpoints(final StubServer server) {
        final Accounts accounts = server.accounts;
        server.route("merchantAppUser/findCityList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) {
                JsonObject list = new JsonObject();
                list.add("data_list", server.data.list("cities"));
                return list;
            }
        });
        server.route("merchantAppUser/sendVerify", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                String phone = req.str("phone_no");
                if (phone.isEmpty()) {
                    throw new StubServer.Fail("手机号不能为空");
                }
                accounts.sendCode(phone);
                return new JsonObject();
            }
        });
        server.route("merchantAppUser/registerMerchant", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                String phone = req.str("login_account");
                accounts.checkCode(phone, req.str("verify_code"));
                if (accounts.byAccount(phone) != null) {
                    throw new StubServer.Fail("该手机号已注册");
                }
                Accounts.Merchant m = new Accounts.Merchant();
                m.id = accounts.nextId();
                m.name = req.str("merchant_name");
                m.city = req.str("city");
                m.groupId = 1;
                m.companyId = 1;
                accounts.merchants.put(m.id, m);
                Accounts.Staff s = new Accounts.Staff();
                s.id = accounts.nextId();
                s.name = m.name;
                s.account = phone;
                s.password = req.str("login_password");
                s.merchant = m;
                accounts.staff.put(s.id, s);
                return accounts.userInfo(s);
            }
        });
        server.route("merchantAppUser/loginByVerify", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                String phone = req.str("phone_no");
                accounts.checkCode(phone, req.str("verify_code"));
                return accounts.userInfo(enabled(accounts.byAccount(phone)));
            }
        });
        server.route("merchantAppUser/login", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Staff s = accounts.byAccount(req.str("login_account"));
                if (s == null || !s.password.equalsIgnoreCase(req.str("login_password"))) {
                    throw new StubServer.Fail("账号或密码错误");
                }
                return accounts.userInfo(enabled(s));
            }
        });
        server.route("merchantAppUser/chgPassword", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Staff s = enabled(accounts.byAccount(req.str("login_account")));
                s.password = req.str("login_password");
                return new JsonObject();
            }
        });
    }

    private static Accounts.Staff enabled(Accounts.Staff s) throws StubServer.Fail {
        if (s == null) {
            throw new StubServer.Fail("账号不存在，请先注册");
        }
        if (!s.enabled) {
            throw new StubServer.Fail("账号已注销");
        }
        return s;
    }
}
