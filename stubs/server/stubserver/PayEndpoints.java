/*
 * Stand-in backend: paying fee bills (the pay parts of the app's OrderService), coupons (CouponService), the balance
 * ledger, and the WeChat Pay side (WXPayService's pay/unifiedorder, the QR code of "someone else pays"). Balance pay
 * is the platform's own bookkeeping and is done here for real; WeChat is a billing service: its payments stay unpaid
 * unless a test's own call marks one paid (markPaid).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class PayEndpoints {

    /** A bill is to be paid within this many hours of its creation (last_pay_time). */
    static final int PAY_WITHIN_HOURS = 24;

    /** A WeChat payment the app asked for: an order's bill(s) (with a coupon), or a balance top-up when no bill. */
    public static class Payment {
        public String tradeNo;
        public Accounts.Merchant merchant;
        public long fen;
        public String couponId;
        public List<Store.FeeBill> bills = new ArrayList<>();
        public boolean paid;
    }

    private final StubServer server;
    private final Store store;
    /** Merged bills of getPayBatchInfo, with the bills they pay. */
    private final Map<Store.FeeBill, List<Store.FeeBill>> batches = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();

    public PayEndpoints(final StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("merchantAppCoupon/findMerchant_fee_bill_info", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                return billInfo(m, bill(m, req.str("merchant_fee_id"), req.str("sale_id")));
            }
        });
        server.route("merchantAppUser/getPayBatchInfo", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                List<Store.FeeBill> parts = new ArrayList<>();
                Store.FeeBill merged = new Store.FeeBill();
                merged.feeId = store.nextId();
                merged.merchant = m;
                merged.createTime = Store.now();
                for (String id : req.str("merchant_fee_id").split(",")) {
                    if (!id.trim().isEmpty()) {
                        Store.FeeBill part = unpaid(bill(m, id.trim(), ""));
                        parts.add(part);
                        merged.orders.addAll(part.orders);
                        merged.amount = round2(merged.amount + part.amount);
                    }
                }
                batches.put(merged, parts);
                if ("Y".equals(req.str("gen_new_fee"))) {
                    // 合并计费: the merged bill replaces the selected ones in the merchant's unpaid bills
                    store.bills.add(merged);
                    for (Store.FeeBill part : parts) {
                        part.cancelled = true;
                    }
                    for (Store.Order o : merged.orders) {
                        o.bill = merged;
                    }
                }
                return billInfo(m, merged);
            }
        });
        server.route("merchantAppCoupon/availableCouponList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                double amount = req.dbl("amount", 0);
                List<JsonObject> usable = new ArrayList<>();
                for (JsonObject c : coupons(server.accounts.merchant(req))) {
                    if (usable(c, amount)) {
                        usable.add(c);
                    }
                }
                // the best coupon first: the pay screen applies the first one
                Collections.sort(usable, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(b.get("favour_fee").getAsDouble(), a.get("favour_fee").getAsDouble());
                    }
                });
                return list(usable);
            }
        });
        server.route("merchantAppCoupon/couponList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                return list(coupons(server.accounts.merchant(req)));
            }
        });
        server.route("merchantAppCoupon/findMerchant_balancePay", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                // BalancePay comes as a BURequest1, whose head carries no staff: the payer is its merchant_id
                Accounts.Merchant m = server.part(OrderEndpoints.class).merchant(req);
                Store.FeeBill bill = unpaid(bill(m, req.str("merchant_fee_id"), ""));
                JsonObject coupon = coupon(m, req.str("merchant_coupon_id"), bill);
                double pay = due(bill, coupon);
                Store.Wallet w = store.wallet(m);
                if (pay > round2(w.balance + w.credit - w.creditUsed)) {
                    throw new StubServer.Fail("余额和信用额度不足，请先充值或选择其他支付方式");
                }
                double fromBalance = Math.max(0, Math.min(w.balance, pay));
                w.balance = round2(w.balance - fromBalance);
                w.creditUsed = round2(w.creditUsed + pay - fromBalance);
                settle(bill, coupon, pay, "余额支付");
                JsonObject res = new JsonObject();
                res.addProperty("sale_no", saleNos(bill));
                res.addProperty("fee_total", String.valueOf(pay));
                return res;
            }
        });
        server.route("merchantAppCoupon/findAllMerchant_fee_payList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                List<JsonObject> ledger = store.wallet(server.accounts.merchant(req)).ledger;
                int size = req.num("page_size", 20);
                int from = Math.max(0, (req.num("page_index", 1) - 1) * size);
                List<JsonObject> page = new ArrayList<>();
                for (int i = from; i < Math.min(ledger.size(), from + size); i++) {
                    JsonObject row = ledger.get(i).deepCopy();
                    row.addProperty("rownumber", i + 1);
                    page.add(row);
                }
                return list(page);
            }
        });
        server.route("merchantAppUser/getWeChatPayQrCode", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Accounts.Merchant m = server.accounts.merchant(req);
                String[] attach = req.str("pay_attach").split(";");
                Payment p = payment(m, "WX" + store.nextId(), req.str("pay_fee"),
                        attach.length > 3 ? attach[3] : "0", req.str("pay_order_ids"));
                server.files.put(p.tradeNo + ".png", qrImage(p.tradeNo));
                return payState(p);
            }
        });
        server.route("merchantAppUser/getWeChatPayStatus", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Payment p = payments.get(req.str("out_trade_no"));
                if (p == null || p.merchant != server.accounts.merchant(req)) {
                    throw new StubServer.Fail("支付单不存在");
                }
                return payState(p);
            }
        });
        server.route("pay/unifiedorder", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                // attach: merchant_id;group_id;company_id;merchant_coupon_id;merchant_fee_id (0;0 for a top-up)
                String[] attach = req.str("attach").split(";");
                Payment p = payment(server.accounts.merchant(req), req.str("out_trade_no"), req.str("total_fee"),
                        attach.length > 3 ? attach[3] : "0", attach.length > 4 ? attach[4] : "0");
                JsonObject wechat = server.data.get("wechat").getAsJsonObject();
                String appId = wechat.get("app_id").getAsString();
                // The prepay id is made here from an MD5 of the trade number and the amount in
                // fen, so the same payment always gets the same id; WeChat Pay's unified order
                // issues prepay ids from its own servers, and WeChat does not know an id made this
                // way.
                String prepayId = "wx" + md5(p.tradeNo + ";" + p.fen).substring(0, 28);
                String nonce = md5(prepayId).substring(0, 16);
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                JsonObject res = new JsonObject();
                res.addProperty("appId", appId);
                res.addProperty("mchId", req.str("mch_id"));
                res.addProperty("prepayId", prepayId);
                res.addProperty("nonceStr", nonce);
                res.addProperty("timeStamp", time);
                res.addProperty("signNew", md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                        + req.str("mch_id") + "&prepayid=" + prepayId + "&timestamp=" + time + "&key="
                        + wechat.get("api_key").getAsString()).toUpperCase());
                return res;
            }
        });
    }

    /** The merchant's latest WeChat payment (for tests). */
    public Payment lastWeChatPayment(Accounts.Merchant m) {
        Payment last = null;
        for (Payment p : payments.values()) {
            if (p.merchant == m) {
                last = p;
            }
        }
        return last;
    }

    /** Test only: WeChat reports the payment paid (only WeChat, outside the app, can). */
    public void markPaid(Payment p) {
        synchronized (server) {
            p.paid = true;
            double yuan = p.fen / 100.0;
            if (p.bills.isEmpty()) {
                Store.Wallet w = store.wallet(p.merchant);
                double repay = Math.min(w.creditUsed, yuan);
                w.creditUsed = round2(w.creditUsed - repay);
                w.balance = round2(w.balance + yuan - repay);
                w.ledger.add(0, ledgerRow(p.merchant, 0, "", "微信充值", yuan));
                store.message(p.merchant, "余额充值", "微信充值" + yuan + "元已到账");
                return;
            }
            JsonObject coupon = null;
            try {
                coupon = coupon(p.merchant, p.couponId, p.bills.get(0));
            } catch (StubServer.Fail f) {
                // the coupon was used meanwhile: the payment stands without it
            }
            for (Store.FeeBill bill : p.bills) {
                settle(bill, coupon, bill == p.bills.get(0) ? due(bill, coupon) : bill.amount, "微信支付");
                coupon = null;
            }
        }
    }

    private Payment payment(Accounts.Merchant m, String tradeNo, String fen, String couponId, String billIds)
            throws StubServer.Fail {
        Payment p = new Payment();
        p.tradeNo = tradeNo;
        p.merchant = m;
        try {
            p.fen = Long.parseLong(fen.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("支付金额错误");
        }
        p.couponId = couponId;
        for (String id : billIds.split(",")) {
            if (!id.trim().isEmpty() && !id.trim().equals("0")) {
                p.bills.add(unpaid(bill(m, id.trim(), "")));
            }
        }
        payments.put(tradeNo, p);
        return p;
    }

    private JsonObject payState(Payment p) {
        JsonObject res = new JsonObject();
        res.addProperty("out_trade_no", p.tradeNo);
        res.addProperty("qrcode_url", "https://pay.example:90/files/" + p.tradeNo + ".png");
        res.addProperty("pay_status", p.paid ? "Y" : "N");
        return res;
    }

    /** The merchant's fee bill by merchant_fee_id, or else by the sale_id of one of its orders. */
    private Store.FeeBill bill(Accounts.Merchant m, String feeId, String saleId) throws StubServer.Fail {
        long fee = parse(feeId);
        long sale = parse(saleId);
        List<Store.FeeBill> all = new ArrayList<>(store.bills);
        all.addAll(batches.keySet());
        Store.FeeBill found = null;
        for (Store.FeeBill b : all) {
            if (b.merchant != m) {
                continue;
            }
            if (fee > 0 ? b.feeId == fee : !b.cancelled && sale > 0 && hasOrder(b, sale)) {
                found = b;
            }
        }
        if (found == null) {
            throw new StubServer.Fail("费用单不存在");
        }
        return found;
    }

    private static boolean hasOrder(Store.FeeBill b, long saleId) {
        for (Store.Order o : b.orders) {
            if (o.saleId == saleId) {
                return true;
            }
        }
        return false;
    }

    private static Store.FeeBill unpaid(Store.FeeBill b) throws StubServer.Fail {
        if (b.paid) {
            throw new StubServer.Fail("该费用单已支付");
        }
        if (b.cancelled) {
            throw new StubServer.Fail("该费用单已取消");
        }
        return b;
    }

    private JsonObject billInfo(Accounts.Merchant m, Store.FeeBill bill) {
        Store.Wallet w = store.wallet(m);
        double carriage = carriage(bill);
        JsonObject info = new JsonObject();
        info.addProperty("merchant_fee_id", bill.feeId);
        info.addProperty("merchant_id", m.id);
        info.addProperty("sale_no", saleNos(bill));
        info.addProperty("fee_type", "Y");
        info.addProperty("carriage_fee", carriage);
        info.addProperty("upstairs_fee", round2(bill.amount - carriage));
        info.addProperty("fee_total", bill.amount);
        info.addProperty("merchant_balance", w.balance);
        info.addProperty("credit_money", round2(w.credit - w.creditUsed));
        info.addProperty("last_pay_time", lastPayTime(bill.createTime));
        info.addProperty("batch_id", batches.containsKey(bill) ? "B" + bill.feeId : "");
        info.addProperty("sale_count", bill.orders.size());
        return info;
    }

    /** The carriage part of a bill: its orders' carriage_fee as placed; the rest of the amount is surcharge. */
    private static double carriage(Store.FeeBill bill) {
        double sum = 0;
        for (Store.Order o : bill.orders) {
            sum += o.request != null && o.request.has("carriage_fee") ? o.request.get("carriage_fee").getAsDouble() : 0;
        }
        return round2(Math.min(sum, bill.amount));
    }

    private static String saleNos(Store.FeeBill bill) {
        StringBuilder nos = new StringBuilder();
        for (Store.Order o : bill.orders) {
            nos.append(nos.length() == 0 ? "" : ",").append(o.saleNo);
        }
        return nos.toString();
    }

    private static String lastPayTime(String createTime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date created;
        try {
            created = createTime == null ? new Date() : f.parse(createTime);
        } catch (ParseException e) {
            created = new Date();
        }
        return f.format(new Date(created.getTime() + PAY_WITHIN_HOURS * 3600_000L));
    }

    /** The merchant's coupons, each marked 有效/无效 (used or past its end date). */
    private List<JsonObject> coupons(Accounts.Merchant m) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.wallet(m).coupons) {
            JsonObject copy = c.deepCopy();
            boolean valid = "N".equals(c.get("is_use").getAsString())
                    && c.get("end_time").getAsString().compareTo(today) >= 0;
            copy.addProperty("is_valid", valid ? "有效" : "无效");
            list.add(copy);
        }
        return list;
    }

    /** A coupon applies to a bill whose carriage fee reaches its use_money. */
    private static boolean usable(JsonObject c, double carriage) {
        return "有效".equals(c.get("is_valid").getAsString()) && c.get("use_money").getAsDouble() <= carriage;
    }

    /** The coupon chosen for a bill ("0" = none); one that cannot be used is refused. */
    private JsonObject coupon(Accounts.Merchant m, String couponId, Store.FeeBill bill) throws StubServer.Fail {
        if (couponId == null || couponId.isEmpty() || couponId.equals("0")) {
            return null;
        }
        List<JsonObject> listed = coupons(m);
        for (int i = 0; i < listed.size(); i++) {
            if (couponId.equals(listed.get(i).get("merchant_coupon_id").getAsString())) {
                if (!usable(listed.get(i), carriage(bill))) {
                    throw new StubServer.Fail("优惠券不可用");
                }
                return store.wallet(m).coupons.get(i);
            }
        }
        throw new StubServer.Fail("优惠券不存在");
    }

    private static double due(Store.FeeBill bill, JsonObject coupon) {
        double favour = coupon == null ? 0 : coupon.get("favour_fee").getAsDouble();
        return round2(Math.max(0, bill.amount - favour));
    }

    /** A paid bill: its orders go in progress, its coupon is used up, a ledger row and a staff message are written. */
    private void settle(Store.FeeBill bill, JsonObject coupon, double pay, String way) {
        List<Store.FeeBill> paid = new ArrayList<>(Collections.singletonList(bill));
        if (batches.containsKey(bill)) {
            paid.addAll(batches.get(bill));
        }
        for (Store.FeeBill b : paid) {
            b.paid = true;
        }
        for (Store.Order o : bill.orders) {
            o.ostate = "N";
        }
        if (coupon != null) {
            coupon.addProperty("is_use", "Y");
        }
        store.wallet(bill.merchant).ledger.add(0, ledgerRow(bill.merchant, bill.feeId, saleNos(bill), way, -pay));
        store.message(bill.merchant, "订单已支付", "订单" + saleNos(bill) + way + pay + "元");
    }

    private JsonObject ledgerRow(Accounts.Merchant m, long feeId, String saleNo, String type, double change) {
        JsonObject row = new JsonObject();
        row.addProperty("merchant_fee_pay_id", store.nextId());
        row.addProperty("merchant_fee_id", feeId);
        row.addProperty("merchant_id", m.id);
        row.addProperty("sale_no", saleNo);
        row.addProperty("account_type", type);
        row.addProperty("fee_change", change);
        row.addProperty("create_time", Store.now());
        return row;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject r : rows) {
            array.add(r);
        }
        JsonObject res = new JsonObject();
        res.add("data_list", array);
        return res;
    }

    /** A picture standing for the payment's QR code: a 16x16 pattern drawn from the trade number's digest. */
    private static byte[] qrImage(String tradeNo) {
        BigInteger bits = new BigInteger(md5(tradeNo) + md5(tradeNo + "#"), 16);
        BufferedImage img = new BufferedImage(16 * 10, 16 * 10, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, bits.testBit((y / 10) * 16 + x / 10) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
