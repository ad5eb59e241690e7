/*
 * Opens the order detail screen for orders set up on the server's Store and follows it to the
 * delivery tracking, photo list and full-screen photo screens. Orders are placed through
 * OrderFixture and moved along by the driver calls of OrderListEndpoints before a screen opens,
 * because each screen reads the server when it starts. Started screens are opened from
 * AppHarness.nextStarted. The onGetDeliveriesBack callback is also fed parsed JSON directly to
 * draw chosen map cases.
 */
package com.drarivia.chartmer.bundles.order.detail;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.OrderFixture;
import com.drarivia.chartmer.bundles.order.deliveries.OrderDeliveriesActivity;
import com.drarivia.chartmer.bundles.order.module.OrderDeliveries;
import com.drarivia.chartmer.bundles.order.photo.PhotoListActivity;
import com.drarivia.chartmer.bundles.order.photo.PhotoViewActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Accounts;
import stubserver.Store;
import stubserver.UserUnusualEndpoints;

import static com.drarivia.chartmer.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Builds the detail intent from a sale number. unusual_id is added only when it is not null,
     * because the first test needs it to act on an exception.
     */
    private static OrderDetailActivity detail(String saleNo, String unusualId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("sale_no", saleNo);
        if (unusualId != null) {
            intent.putExtra("unusual_id", unusualId);
        }
        return AppHarness.start(OrderDetailActivity.class, intent);
    }

    /**
     * The first child of layout_delivery is the platform delivery card. An own-fleet sale order
     * has no such card, as the first test checks.
     */
    private static View delivery(OrderDetailActivity a) {
        return ((ViewGroup) a.findViewById(R.id.layout_delivery)).getChildAt(0);
    }

    @Test
    public void showsTheOrderAcceptsItsExceptionAndCallsTheDriver() {
        Accounts.Merchant m = OrderFixture.login("13900000711");
        Store.Order o = OrderFixture.place(m, "张三", true);
        OrderFixture.drivers().accept(o.saleNo, "刘师傅", "13600003333", "沪A12345");
        // Raises an exception of amount 20 against the order and keeps its id for the detail
        // intent.
        String unusualId = AppHarness.server().part(UserUnusualEndpoints.class)
                .raise(o.saleNo, "货损", "外箱破损", 20).get("unusual_id").getAsString();
        OrderDetailActivity a = detail(o.saleNo, unusualId);

        assertEquals("订单：" + o.saleNo, text(a, R.id.order_no));
        // The handling line is expected from coolie_up Y, coolie_down N and is_elevator Y in the
        // fixture's request, and gross weight 0.3 shows with two decimals as 0.30.
        assertEquals("装货，有电梯", text(a, R.id.handling_service));
        assertEquals("总重量：0.30吨", text(a, R.id.view_cargo_total_weight));
        assertEquals("王仓", text(a.findViewById(R.id.layout_address), R.id.send_man));
        assertEquals("司机名称：刘师傅", text(delivery(a), R.id.driver_name));
        assertEquals("异常金额：20.00元", text(a.findViewById(R.id.layout_unusual), R.id.tv_money));

        ((ViewGroup) a.findViewById(R.id.linearLayout_unusual)).getChildAt(1).performClick();
        // The second child of linearLayout_unusual accepts the exception. Once the server answers,
        // the panel turns invisible and the server marks the exception as agreed.
        AppHarness.settle();
        assertEquals("业务处理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.linearLayout_unusual).getVisibility());
        assertEquals("商家已同意", o.unusual.get(0).get("deal_status_name").getAsString());

        // The driver's phone on the delivery card opens the dialer with a tel: URI rather than
        // placing a call.
        delivery(a).findViewById(R.id.link_tel).performClick();
        Intent dial = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600003333", dial.getDataString());

        // an own-fleet sale order (send car, transport) opens the same detail, without a platform delivery
        Store.SaleOrder own = new Store.SaleOrder();
        // The SaleOrder reuses the placed order's request, so the same addresses and goods show.
        own.saleId = AppHarness.server().store.nextId();
        own.saleNo = "SO" + own.saleId;
        own.merchant = m;
        own.request = o.request;
        own.totalFee = 5000;
        AppHarness.server().store.saleOrders.add(own);
        a = detail(own.saleNo, null);
        // totalFee 5000 is shown divided by 100 as 50.00.
        assertEquals("50.00", text(a, R.id.fee_total));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.layout_delivery)).getChildCount());
    }

    @Test
    public void tracksADeliveryWithItsCarOrItsPlannedRoute() {
        Accounts.Merchant m = OrderFixture.login("13900000712");
        Store.Order waiting = OrderFixture.place(m, "李四", true);
        Store.Order o = OrderFixture.place(m, "张三", true);
        // The second order gets a driver and status 1100 with the car at 121.48,31.22, while the
        // first is left without a driver.
        OrderFixture.drivers().accept(o.saleNo, "刘师傅", "13600003333", "沪A12345");
        OrderFixture.drivers().advance(o.saleNo, 1100, "121.48,31.22");
        delivery(detail(o.saleNo, null)).findViewById(R.id.button_ox).performClick();
        OrderDeliveriesActivity a = AppHarness.start(OrderDeliveriesActivity.class, AppHarness.nextStarted());

        // The delivery number is the sale number with -1 appended.
        assertEquals("交货单：" + o.saleNo + "-1", text(a, R.id.tv_order_no));
        assertEquals("已揽收", text(a, R.id.tv_order_status));
        assertEquals("车牌号：沪A12345", text(a, R.id.tv_driver_car_no));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_deliveries_log)).getAdapter().getItemCount());
        List<Overlay> map = ((MapView) a.findViewById(R.id.map_deliveries)).getMap().getOverlays();
        // Points are longitude,latitude strings. Marker 0 is the sending store at latitude 31.23,
        // marker 1 is the receiver at longitude 121.52, and marker 2 is the car.
        assertEquals(3, map.size());
        assertEquals(31.23, ((Marker) map.get(0)).getPosition().latitude, 1e-9);
        assertEquals(121.52, ((Marker) map.get(1)).getPosition().longitude, 1e-9);
        // The car is drawn near 121.4865, not at the raw 121.48 the driver reported, so its point
        // is shifted before drawing.
        assertEquals(121.4865, ((Marker) map.get(2)).getPosition().longitude, 0.001);

        // no driver yet: start, end and the route planned when the order was placed
        delivery(detail(waiting.saleNo, null)).findViewById(R.id.button_ox).performClick();
        a = AppHarness.start(OrderDeliveriesActivity.class, AppHarness.nextStarted());
        map = ((MapView) a.findViewById(R.id.map_deliveries)).getMap().getOverlays();
        // With no driver, the first overlay is the planned route, a polyline of the three
        // route_plant points, and the two end markers follow.
        assertEquals(3, ((Polyline) map.get(0)).getPoints().size());
        assertEquals(3, map.size());
    }

    @Test
    public void showsTheOrderPhotosByKindAndOneFullScreen() {
        Accounts.Merchant m = OrderFixture.login("13900000713");
        Store.Order o = OrderFixture.place(m, "张三", true);
        // Adds driver photos of kinds L, S and Y. The list screen is then expected to show one
        // photo in each of its four lists.
        OrderFixture.drivers().addPicture(o.saleNo, "L", "https://merchant.example:90/files/l.png");
        OrderFixture.drivers().addPicture(o.saleNo, "S", "https://merchant.example:90/files/s.png");
        OrderFixture.drivers().addPicture(o.saleNo, "Y", "https://merchant.example:90/files/y.png");
        delivery(detail(o.saleNo, null)).findViewById(R.id.button_pic).performClick();
        PhotoListActivity a = AppHarness.start(PhotoListActivity.class, AppHarness.nextStarted());

        for (int id : new int[]{R.id.rv_ls_photo, R.id.rv_qs_photo, R.id.rv_yc_photo, R.id.rv_sj_photo}) {
            assertEquals(1, ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount());
        }
        ((RecyclerView) a.findViewById(R.id.rv_ls_photo)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_photo).performClick();
        // A photo in rv_ls, the L kind, opens the full-screen viewer with that photo's URL.
        Intent full = AppHarness.nextStarted();
        assertEquals("https://merchant.example:90/files/l.png", full.getStringExtra("photo_url"));
        PhotoViewActivity photo = AppHarness.start(PhotoViewActivity.class, full);
        // the photo shows fitted and centred on the screen
        View screen = photo.getWindow().getDecorView();
        // A single tap on the shown photo finishes the viewer.
        AppHarness.fingerTap(photo, screen.getWidth() / 2f, screen.getHeight() / 2f, SystemClock.uptimeMillis());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void drawsADeliveryWithoutRouteOrRunPointsAndSaysWhyADetailFails() {
        Accounts.Merchant m = OrderFixture.login("13900000714");
        Store.Order o = OrderFixture.place(m, "张三", true);
        // The delivery screen is started with the sale id as delivery_id, then its callback is fed
        // two hand-built replies in turn.
        OrderDeliveriesActivity a = AppHarness.start(OrderDeliveriesActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), OrderDeliveriesActivity.class).putExtra("delivery_id", "" + o.saleId));
        String ends = "'sendbdmap_latilongi':'121.47,31.23','bdmap_latilongi':'121.52,31.24'";
        // no driver yet and no planned route sent: start and end only
        a.onGetDeliveriesBack(new Gson().fromJson("{'delivery_status_id':300,'run_points':''," + ends + "}", OrderDeliveries.class));
        List<Overlay> map = ((MapView) a.findViewById(R.id.map_deliveries)).getMap().getOverlays();
        // Status 300 with empty run_points and no planned route draws only the two end markers.
        assertEquals(2, map.size());
        // on its way, no run points recorded: start, end and the car
        a.onGetDeliveriesBack(new Gson().fromJson("{'delivery_status_id':1100,'driver_gdmap_latilongi':'121.48,31.22',"
                + ends + "}", OrderDeliveries.class));
        // Status 1100 with a driver position but no run points adds the car marker, giving three
        // overlays.
        assertEquals(3, ((MapView) a.findViewById(R.id.map_deliveries)).getMap().getOverlays().size());

        // the account was signed off elsewhere: the detail says why it stays empty
        AppHarness.server().accounts.byAccount("13900000714").enabled = false;
        detail(o.saleNo, null);
        // The server's failure text appears as the message of the newest dialog.
        assertEquals("请先登录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }
}
