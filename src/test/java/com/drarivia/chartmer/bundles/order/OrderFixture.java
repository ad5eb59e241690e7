package com.drarivia.chartmer.bundles.order;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import stubserver.Accounts;
import stubserver.OrderListEndpoints;
import stubserver.Store;
import stubserver.StubServer;

/** A logged-in merchant and its orders as saveOrderNew stores them (a Store.Order with its Store.FeeBill). */
public final class OrderFixture {

    /**
     * Static helpers only; not meant to be instantiated.
     */
    private OrderFixture() {
    }

    /** Logs in and saves the merchant's info, as Home does before its menu opens the order list. */
    public static Accounts.Merchant login(String phone) {
        Accounts.Merchant m = AppHarness.login(phone).merchant;
        // Gson reads this single-quoted JSON leniently. The merchant is saved with is_batch_pay
        // 'N'.
        AccountProvider.saveAccount(new Gson().fromJson("{'merchant_id':" + m.id + ",'is_batch_pay':'N'}", MerchantInfo.class));
        return m;
    }

    /** An order of 2 fridges from one store to linkMan, 80 yuan, its fee bill paid or not. */
    public static Store.Order place(Accounts.Merchant m, String linkMan, boolean paid) {
        StubServer server = AppHarness.server();
        // Locks the server so id allocation and both list additions are not interleaved with other
        // code that locks it.
        synchronized (server) {
            Store.Order o = new Store.Order();
            o.saleId = server.store.nextId();
            o.saleNo = "XS" + o.saleId;
            o.merchant = m;
            // linkMan is pasted in unescaped, so it must not contain a single quote. carriage_fee
            // 70 plus upstairs_fee 10 make the 80 set as totalFee and bill amount.
            o.request = JsonParser.parseString("{'link_man':'" + linkMan + "','link_tel':'13800001111',"
                    + "'address':'世纪大道100号','bdmap_latilongi':'121.52,31.24','remark':'轻放','coolie_up':'Y',"
                    + "'coolie_down':'N','is_elevator':'Y','carriage_fee':70,'upstairs_fee':10,"
                    + "'route_plant':'121.46,31.22;121.49,31.23;121.51,31.24',"
                    + "'pic_list':[{'pic_url':'https://merchant.example:90/files/m.png'}],"
                    + "'send_address_list':[{'store_send_man':'王仓','store_send_tel':'13700002222',"
                    + "'send_address':'徐汇仓库','store_bdmap_latilongi':'121.47,31.23','goodsList':[{'pro_code':'冰箱',"
                    + "'category':'家电','sale_count':2,'gross_weight':0.3,'volume':1.2,'unit':'台'}]}]}")
                    .getAsJsonObject();
            // The bill below reuses this time, so order and bill share one creation time.
            o.createTime = Store.now();
            o.distance = 12;
            o.totalFee = 80;
            Store.FeeBill b = new Store.FeeBill();
            b.feeId = server.store.nextId();
            b.merchant = m;
            b.orders.add(o);
            b.amount = 80;
            b.paid = paid;
            b.createTime = o.createTime;
            // Order and bill point at each other; tests reach the bill through o.bill.
            o.bill = b;
            server.store.orders.add(o);
            server.store.bills.add(b);
            return o;
        }
    }

    /** What drivers do to orders (test-only calls of the stand-in server). */
    public static OrderListEndpoints drivers() {
        // Each call asks the server for its OrderListEndpoints part.
        return AppHarness.server().part(OrderListEndpoints.class);
    }
}
