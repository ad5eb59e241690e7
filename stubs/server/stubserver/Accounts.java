/*
 * Stand-in backend state: merchants, their staff and the verify codes sent by the (not rebuilt) SMS gateway.
 * A sent code is kept here and printed to the server's log; tests read it with lastCode(phone).
 */
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class Accounts {

    public static class Merchant {
        public long id;
        public String name;
        public String city;
        public long groupId;
        public long companyId;
    }

    public static class Staff {
        public long id;
        public String name;
        public String account;
        /** Password MD5 as the app sent it; compared without regard to case. */
        public String password;
        public boolean enabled = true;
        public Merchant merchant;
    }

    public final Map<Long, Merchant> merchants = new LinkedHashMap<>();
    public final Map<Long, Staff> staff = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 1000;

    public long nextId() {
        return ++nextId;
    }

    /** Issues a six-digit verify code for the phone (the SMS itself is only logged). */
    public String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + ": verify code " + code);
        return code;
    }

    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Checks and uses up the verify code sent to the phone. */
    public void checkCode(String phone, String code) throws StubServer.Fail {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new StubServer.Fail("验证码错误");
        }
        codes.remove(phone);
    }

    public Staff byAccount(String account) {
        for (Staff s : staff.values()) {
            if (s.account.equals(account)) {
                return s;
            }
        }
        return null;
    }

    /** The logged-in staff member of a request (req_head.staff_id). */
    public Staff staff(StubServer.Req req) throws StubServer.Fail {
        Staff s = null;
        try {
            s = staff.get(Long.parseLong(req.staffId()));
        } catch (NumberFormatException e) {
            // not logged in
        }
        if (s == null || !s.enabled) {
            throw new StubServer.Fail("0x0003", "请先登录");
        }
        return s;
    }

    public Merchant merchant(StubServer.Req req) throws StubServer.Fail {
        return staff(req).merchant;
    }

    /** The UserInfo the app saves after logging in. */
    public Map<String, Object> userInfo(Staff s) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("merchant_id", String.valueOf(s.merchant.id));
        info.put("merchant_name", s.merchant.name);
        info.put("staff_id", s.id);
        info.put("staff_name", s.name);
        info.put("group_id", s.merchant.groupId);
        info.put("company_id", s.merchant.companyId);
        info.put("login_account", s.account);
        return info;
    }
}
