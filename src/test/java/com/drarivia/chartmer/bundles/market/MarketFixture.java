package com.drarivia.chartmer.bundles.market;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.google.gson.JsonParser;

import java.time.Duration;

import stubserver.Accounts;
import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Own-fleet sale orders as app/tms/sale/order/info/own/save stores them, waybills as .../way/bill/info/own/save does. */
public final class MarketFixture {

    /**
     * Static helpers only; no instances.
     */
    private MarketFixture() {
    }

    /** A waiting sale order: one store's goods (2 boxes) to an address in the area, weight t, fee in fen. */
    public static Store.SaleOrder saleOrder(Accounts.Merchant m, String area, double weight, long fen) {
        StubServer server = AppHarness.server();
        // Taking an id and adding the order happen under the server's lock, as one step for any
        // other holder of that lock.
        synchronized (server) {
            Store.SaleOrder o = new Store.SaleOrder();
            o.saleId = server.store.nextId();
            o.saleNo = "SO" + o.saleId;
            o.merchant = m;
            // Single-quoted JSON is accepted by Gson's lenient parsing; the address number is the
            // saleId, so addresses differ per order.
            o.request = JsonParser.parseString("{'sale_no':'" + o.saleNo + "','province':'上海市','city':'上海市',"
                    + "'area':'" + area + "','address':'世纪大道" + o.saleId + "号','bdmap_latilongi':'121.52,31.24',"
                    + "'plan_sendGoodtime':'" + Store.now() + "','is_elevator':'N','floor':3,'remark':'轻放',"
                    + "'send_address_list':[{'store_send_man':'王仓','send_address':'徐汇仓库',"
                    + "'store_bdmap_latilongi':'121.47,31.23','goodsList':[{'pro_code':'矿泉水','sale_count':2,"
                    + "'unit':'箱'}]}]}").getAsJsonObject();
            o.createTime = Store.now();
            o.weight = weight;
            o.volume = 1.5;
            o.distance = 12;
            // Fee in fen: 10001 shows as ¥100.01, and two such orders total ¥200.02.
            o.totalFee = fen;
            server.store.saleOrders.add(o);
            return o;
        }
    }

    /** A waybill of driver 王师傅 (801) carrying the orders, created at createTime. */
    public static Store.Waybill waybill(Accounts.Merchant m, double yuan, String createTime, Store.SaleOrder... orders) {
        StubServer server = AppHarness.server();
        synchronized (server) {
            Store.Waybill w = new Store.Waybill();
            w.id = server.store.nextId();
            w.no = "YD" + w.id;
            w.merchant = m;
            w.driverId = 801;
            w.driverName = "王师傅";
            // Waybill fee is in yuan, unlike the order's fen: 80 shows as 80.00.
            w.totalFee = yuan;
            w.createTime = createTime;
            // Each order is marked dispatched and linked to the waybill in both directions.
            for (Store.SaleOrder o : orders) {
                o.state = "dispatched";
                o.waybill = w;
                w.orders.add(o);
            }
            server.store.waybills.add(w);
            return w;
        }
    }

    /** The intent as the started activity receives it (extras copied, as through the system). */
    public static Intent delivered(Intent intent) {
        // A round trip through a Parcel gives copied extras, and anything that cannot be parcelled
        // fails here as on a device.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinds before reading; otherwise createFromParcel would start at the end of the data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Taps the wheel (a WheelPicker) rows rows below (above if negative) its middle and lets it settle. */
    public static void turn(View wheel, int rows) {
        // Lets the dialog lay out first; with a height of 0 every tap would land on the middle
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Five rows fill the wheel's height: for height 500 and rows 1, y = 250 + 100 = 350.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        touch(wheel, MotionEvent.ACTION_DOWN, y);
        touch(wheel, MotionEvent.ACTION_UP, y);
        // One second lets the wheel's scroll come to rest on the tapped row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls the list to its end and pulls the frame up there (load more), then waits for the answer. */
    public static void pullUp(View ptr) {
        RecyclerView list = (RecyclerView) ptr.findViewById(R.id.recyclerView);
        // Load-more is only pulled at the list's end, so the last item is shown first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A drag from y 400 through 350 to -400 and release: an upward pull of 800 px.
        touch(ptr, MotionEvent.ACTION_DOWN, 400);
        touch(ptr, MotionEvent.ACTION_MOVE, 350);
        touch(ptr, MotionEvent.ACTION_MOVE, -400);
        touch(ptr, MotionEvent.ACTION_UP, -400);
        AppHarness.settle();
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 10 and metaState at 0; only y matters to the wheel and the frame.
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The row views' holder at position of the list under root. */
    public static View row(View root, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling and idling bind the row first; an unbound position returns null and the
        // dereference throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Ticks the check box of the row at position of the list under root. */
    public static void tick(View root, int position) {
        ((CheckBox) row(root, position).findViewById(R.id.db_check)).performClick();
    }

    public static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }
}
