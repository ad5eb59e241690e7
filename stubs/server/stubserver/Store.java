/*
 * Stand-in backend state shared by the endpoint classes: delivery orders with their fee bills, own-fleet sale orders
 * and waybills, the merchants' money (balance, credit, ledger, coupons) and staff messages. Plain in-memory lists;
 * the endpoint classes turn them into the JSON the app reads.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Store {

    /** A delivery order placed with saveOrderNew (business types 1 and 2). */
    public static class Order {
        public long saleId;
        public String saleNo;
        public Accounts.Merchant merchant;
        /** The PlaceOrder as the app sent it. */
        public JsonObject request;
        public String createTime;
        /** "N" in progress, "Y" finished, "C" cancelled. */
        public String ostate = "N";
        /** Delivery status of the order (advanced by a test's own call: drivers are outside the app). */
        public int deliveryStatus;
        /** The driver who took the order's delivery, and the car's last position (GCJ-02 "lng,lat"). */
        public String driverName, driverTel, carNo, carPosition;
        public double distance;
        /** Total fee in yuan. */
        public double totalFee;
        public FeeBill bill;
        public List<JsonObject> pictures = new ArrayList<>();
        /** Exceptions raised by drivers (UserUnusualEndpoints.raise): the app's Unusual fields, plus is_deal "N"
         *  until dealMerchantUnusualApp handles it ("Y", with its deal_status_name). */
        public List<JsonObject> unusual = new ArrayList<>();
        public List<JsonObject> log = new ArrayList<>();
        public JsonObject appraise;
    }

    /** The fee bill of one or more orders; unpaid until paid by balance (or by a test's WeChat call). */
    public static class FeeBill {
        public long feeId;
        public Accounts.Merchant merchant;
        public List<Order> orders = new ArrayList<>();
        /** Amount in yuan before any coupon. */
        public double amount;
        public boolean paid;
        public boolean cancelled;
        public String createTime;
    }

    /** An own-fleet sale order (business type 3), waiting for a car until dispatched on a waybill. */
    public static class SaleOrder {
        public long saleId;
        public String saleNo;
        public Accounts.Merchant merchant;
        public JsonObject request;
        public String createTime;
        /** "wait", "forward", "cancel" or "dispatched". */
        public String state = "wait";
        public double weight;
        public double volume;
        public double distance;
        /** Total fee in fen. */
        public long totalFee;
        public Waybill waybill;
    }

    /** A waybill of the merchant's own fleet, carrying sale orders. */
    public static class Waybill {
        public long id;
        public String no;
        public Accounts.Merchant merchant;
        public List<SaleOrder> orders = new ArrayList<>();
        public long driverId;
        public String driverName;
        /** Total fee in yuan. */
        public double totalFee;
        public boolean paid;
        public boolean cancelled;
        public boolean reconciled;
        public boolean credited;
        public String createTime;
    }

    /** A merchant's money and messages. */
    public static class Wallet {
        public double balance;
        public double credit;
        public double creditUsed;
        public List<JsonObject> ledger = new ArrayList<>();
        public List<JsonObject> coupons = new ArrayList<>();
        public List<JsonObject> messages = new ArrayList<>();
    }

    public final List<Order> orders = new ArrayList<>();
    public final List<FeeBill> bills = new ArrayList<>();
    public final List<SaleOrder> saleOrders = new ArrayList<>();
    public final List<Waybill> waybills = new ArrayList<>();
    private final java.util.Map<Long, Wallet> wallets = new java.util.HashMap<>();
    private long nextId = 5000;
    /** Reference data: what a new merchant's wallet starts with ("new_merchant"). */
    private final Data data;

    public Store(Data data) {
        this.data = data;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public Wallet wallet(Accounts.Merchant m) {
        Wallet w = wallets.get(m.id);
        if (w == null) {
            w = new Wallet();
            wallets.put(m.id, w);
            welcome(w);
        }
        return w;
    }

    /** A new merchant's credit limit and the coupons it receives, from data.json's "new_merchant". */
    private void welcome(Wallet w) {
        JsonObject gift = data.get("new_merchant").getAsJsonObject();
        w.credit = gift.get("credit").getAsDouble();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (com.google.gson.JsonElement kind : gift.getAsJsonArray("coupons")) {
            JsonObject c = kind.getAsJsonObject();
            String begin = day.format(new Date());
            String end = day.format(new Date(System.currentTimeMillis() + c.get("valid_days").getAsLong() * 86400000L));
            c.addProperty("merchant_coupon_id", String.valueOf(nextId()));
            c.addProperty("favour_amount", c.get("favour_fee").getAsString());
            c.addProperty("begin_time", begin);
            c.addProperty("end_time", end);
            c.addProperty("validity_time", begin + " 至 " + end);
            c.addProperty("is_use", "N");
            w.coupons.add(c);
        }
    }

    /** A staff message about what happened to the merchant's orders. */
    public void message(Accounts.Merchant m, String title, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("title", title);
        msg.addProperty("content", content);
        msg.addProperty("create_time", now());
        msg.addProperty("is_read", "N");
        wallet(m).messages.add(0, msg);
    }

    /** Messages not yet listed by getMerchantStaffMessageList (MerchantInfo.message_num, the badge on Home). */
    public int unreadMessages(Accounts.Merchant m) {
        int n = 0;
        for (JsonObject msg : wallet(m).messages) {
            if ("N".equals(msg.get("is_read").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
