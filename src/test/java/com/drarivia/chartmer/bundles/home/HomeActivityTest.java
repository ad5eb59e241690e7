/*
 * Checks the home screen end to end against a stub server. A test logs a staff member in and opens
 * HomeActivity. It then feeds the screen pickup stops, a receiver and goods by posting the same
 * EventBus beans the address and goods screens post. Finally it drives the pickers, business type
 * switches and order buttons, and checks the screen, the toasts and the server's store. route
 * swaps a server endpoint for the rest of a test and remembers the one it replaced. closeAll
 * destroys every screen that start built and puts those endpoints back.
 */
package com.drarivia.chartmer.bundles.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;
import com.drarivia.chartmer.bundles.order.OrderFixture;
import com.drarivia.chartmer.bundles.order.module.Orders;
import com.drarivia.chartmer.bundles.order.photo.PhotoMerchantListActivity;
import com.itheima.wheelpicker.WheelPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Accounts;
import stubserver.HomeEndpoints;
import stubserver.Store;
import stubserver.StubServer;

import static com.drarivia.chartmer.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Set by open or login; orders() and the sale order checks compare store records against its
     * merchant.
     */
    private Accounts.Staff staff;
    /**
     * Controllers built by start, destroyed in closeAll.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Endpoint each routed path had before route replaced it; closeAll writes these back.
     */
    private final Map<String, StubServer.Endpoint> replaced = new HashMap<>();

    /** A server answering with a business failure. */
    private static final StubServer.Endpoint FAIL = new StubServer.Endpoint() {
        @Override
        public Object handle(StubServer.Req req) throws StubServer.Fail {
            // Thrown for any request the endpoint serves, so the app gets a failure with this
            // message instead of data.
            throw new StubServer.Fail("服务繁忙");
        }
    };

    /** Home stays subscribed to EventBus until destroyed: close every screen a test opened. */
    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Puts back the endpoints that route replaced, after the screens are destroyed.
        routes().putAll(replaced);
    }

    private static Map<String, StubServer.Endpoint> routes() {
        // The routing table is a private field of the server; an entry changed here serves the
        // requests that follow.
        return ReflectionHelpers.getField(AppHarness.server(), "routes");
    }

    /** The server answers path with e until the test ends; returns the endpoint it had. */
    private StubServer.Endpoint route(String path, StubServer.Endpoint e) {
        // Map.put returns the endpoint the path had before, or null if it had none.
        StubServer.Endpoint old = routes().put(path, e);
        replaced.put(path, old);
        return old;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        AppHarness.settle();
        return c.get();
    }

    private HomeActivity open(String phone) {
        staff = AppHarness.login(phone);
        return start(HomeActivity.class, null);
    }

    /** What the address screens post back: a pickup stop (code 200) or the receiver (code 100). */
    private static void address(int code, int index, String name, String lngLat) {
        // Every address built here shares a contact phone and the province, city and area. The
        // street is made from the name, and the position is a longitude,latitude pair.
        AddressList.AddressBean a = new AddressList.AddressBean();
        a.setRequestcode(code);
        a.setAddress_index(index);
        a.setLink_man(name);
        a.setLink_phone("13800000000");
        a.setStore_addr(name + "路1号");
        a.setBdmap_latilongi(lngLat);
        a.setProvince("上海市");
        a.setCity("上海市");
        a.setArea("黄浦区");
        EventBus.getDefault().post(a);
        AppHarness.settle();
    }

    /** What the goods screen posts back: new goods (pos -1) or an edit of goods pos of stop index. */
    private static void goods(int index, int pos, String name, double tons) {
        // Each goods is ten cases of a food item of the given tons; the name fills both pro_code
        // and category.
        CommodityBean g = new CommodityBean();
        g.setRequestcode(200);
        g.setmAddressIndex(index);
        g.setPos(pos);
        g.setPro_code(name);
        g.setCategory(name);
        g.setGoods_type_name("食品饮料");
        g.setSale_count(10);
        g.setGross_weight(tons);
        g.setUnit("箱");
        EventBus.getDefault().post(g);
        AppHarness.settle();
    }

    /**
     * The least the home form prices: pickup stop 0, the receiver, and 0.5 tons of goods at stop
     * 0.
     */
    private static void fill() {
        address(200, 0, "张三", "121.48,31.24");
        address(100, 0, "李四", "121.44,31.20");
        goods(0, -1, "大米", 0.5);
    }

    /** Turns a wheel of the shown picker to a row, as the user's swipe does. */
    private static void turn(Dialog dialog, int wheelId, int row) {
        WheelPicker wheel = dialog.findViewById(wheelId);
        // Calls the wheel's change listener with the row, as a swipe ending on that row would.
        ReflectionHelpers.<WheelPicker.OnWheelChangeListener>getField(wheel, "mListener").onWheelSelected(row);
    }

    private static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog, R.id.wheel_pick, row);
        // tv_sure confirms the choice and closes the picker.
        dialog.findViewById(R.id.tv_sure).performClick();
        AppHarness.settle();
    }

    /**
     * Counts delivery orders placed for this test's merchant. The comparison is by reference, so
     * only the very merchant object the store holds matches.
     */
    private int orders() {
        int n = 0;
        for (Store.Order o : AppHarness.server().store.orders) {
            n += o.merchant == staff.merchant ? 1 : 0;
        }
        return n;
    }

    /**
     * One unread message is seeded before home loads, so the badge shows 1. Loading also registers
     * a device under the staff id, builds four tabs and shows the first car type's load.
     */
    @Test
    public void homeLoadsMerchantCarTypesAndMenu() {
        staff = AppHarness.login("13900001201");
        AppHarness.server().store.message(staff.merchant, "通知", "欢迎");
        HomeActivity h = start(HomeActivity.class, null);
        assertEquals("021-60001234", text(h, R.id.tv_cs_tel));
        assertEquals(View.VISIBLE, h.findViewById(R.id.business_type_3).getVisibility());
        assertEquals("1", text(h, R.id.unread_num));
        assertEquals("有电梯", text(h, R.id.tv_carry_service));
        assertEquals("装货和卸货", text(h, R.id.tv_carry_type));
        assertTrue(AppHarness.server().part(HomeEndpoints.class).devices.containsKey("" + staff.id));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) h.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("载重:0.6吨", text(h, R.id.TextViewWeight));
        // The arrows step through car types: right moves to page 1, and two lefts reach page 0 and
        // then refuse with a toast.
        h.onCarTypeRightClick(null);
        AppHarness.settle();
        assertEquals(1, ((android.support.v4.view.ViewPager) h.findViewById(R.id.view_pager)).getCurrentItem());
        h.onCarTypeLeftClick(null);
        h.onCarTypeLeftClick(null);
        assertEquals("已经是第一个车辆类型", ShadowToast.getTextOfLatestToast());
        h.onDriverClick(null);
        pick(1);
        assertEquals("李师傅", text(h, R.id.driver_name));

        // The menu is a popup whose content view holds the user name, the merchant and one entry
        // per screen.
        h.onMenu(h.findViewById(R.id.btn_menu));
        View menu = ReflectionHelpers.<PopupWindow>getField(h, "mPopWindow").getContentView();
        assertEquals(staff.name, text(menu, R.id.user_name));
        assertEquals(staff.merchant.name, text(menu, R.id.user_id));
        // screens and items are in the same order, so each menu entry is checked against the
        // screen it must start.
        String[] screens = {"WalletActivity", "OrderListActivity", "AddressListActivity", "SettingActivity",
                "SendCarActivity", "BIActivity"};
        int[] items = {R.id.wallet, R.id.orders, R.id.address, R.id.setting, R.id.car, R.id.bi};
        for (int i = 0; i < items.length; i++) {
            menu.findViewById(items[i]).performClick();
            assertTrue(AppHarness.nextStarted().getComponent().getClassName().endsWith(screens[i]));
        }
    }

    /**
     * Switching business type must reprice. Type 2 starts at tomorrow 06:00 with a different
     * total, and type 3 shows the merchant add row and a third total.
     */
    @Test
    public void eachBusinessTypeReprices() {
        HomeActivity h = open("13900001202");
        fill();
        String instant = text(h, R.id.tv_totalfee);
        assertTrue(instant.endsWith("元"));

        h.onBusinessTypeChange2(null);
        AppHarness.settle();
        assertEquals("明天 06:00", text(h, R.id.tv_send_time));
        String scheduled = text(h, R.id.tv_totalfee);
        assertNotEquals(instant, scheduled);
        // Turning both wheels and confirming replaces the relative label with a full date at
        // 10:00.
        h.onSendTimeClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog, R.id.wheel_pick, 1);
        turn(dialog, R.id.wheel_pick2, 2);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(text(h, R.id.tv_send_time).matches("\\d{4}-\\d\\d-\\d\\d 10:00"));

        h.onBusinessTypeChange3(null);
        AppHarness.settle();
        assertEquals(View.VISIBLE, h.findViewById(R.id.layout_merchant_add).getVisibility());
        assertNotEquals(scheduled, text(h, R.id.tv_totalfee));
        assertTrue(text(h, R.id.tv_totalfee).endsWith("元"));
    }

    /**
     * Worked weights: stop 0's 0.5 t plus 0.25 t at added stop 1 gives 0.75. Editing goods 0 to
     * 1.0 t gives 1.25. Adding 0.5 t and deleting it leaves 1.25. Removing stop 1 with its 0.25 t
     * leaves 1.00.
     */
    @Test
    public void formShowsEveryChange() {
        HomeActivity h = open("13900001203");
        fill();
        assertEquals("张三", text(h, R.id.send_man));
        assertEquals("李四路1号", text(h, R.id.link_address));
        assertEquals("0.50吨", text(h, R.id.order_weight));

        // The added stop is row 0 of layout_address but carries address_index 1, which its address
        // and goods buttons pass to the screens they start.
        h.onAddressAddClick(null);
        ViewGroup rows = h.findViewById(R.id.layout_address);
        rows.getChildAt(0).findViewById(R.id.layout_address).performClick();
        assertEquals(1, AppHarness.nextStarted().getIntExtra("address_index", -1));
        address(200, 1, "王五", "121.50,31.25");
        rows.getChildAt(0).findViewById(R.id.layout_add_goods).performClick();
        assertEquals(1, AppHarness.nextStarted().getIntExtra("address_index", -1));
        goods(1, -1, "饼干", 0.25);
        assertEquals("王五", text(rows.getChildAt(0), R.id.send_man));
        assertEquals("0.75吨", text(h, R.id.order_weight));

        ViewGroup goods0 = h.findViewById(R.id.layout_good_list);
        // The only goods of stop 0 cannot be deleted; a toast says one is required.
        goods0.getChildAt(0).findViewById(R.id.button_goods_del).performClick();
        assertEquals("必须有一个商品", ShadowToast.getTextOfLatestToast());
        // pos 0 edits the first goods of stop 0 in place.
        goods(0, 0, "食用油", 1.0);
        assertEquals("名称:食用油", text(goods0.getChildAt(0), R.id.tv_goods_name));
        goods(0, -1, "水果", 0.5);
        goods0.getChildAt(1).findViewById(R.id.button_goods_del).performClick();
        assertEquals("1.25吨", text(h, R.id.order_weight));

        // Removing a stop asks first, and the negative button is the one that removes it.
        rows.getChildAt(0).findViewById(R.id.layout_address_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.settle();
        assertEquals(0, rows.getChildCount());
        assertEquals("1.00吨", text(h, R.id.order_weight));

        // Each picker writes the label of its chosen row into the form, and the total still ends
        // in 元 afterwards.
        h.onCarryClick(null);
        pick(3);
        assertEquals("无电梯3楼", text(h, R.id.tv_carry_service));
        h.onCarryTypeClick(null);
        pick(2);
        assertEquals("只装货", text(h, R.id.tv_carry_type));
        h.onBackGoodsClick(null);
        pick(1);
        assertEquals("是", text(h, R.id.tv_back_goods));
        ((TextView) h.findViewById(R.id.tv_remark)).setText("轻放");
        assertTrue(text(h, R.id.tv_totalfee).endsWith("元"));
    }

    /**
     * The distance shows the bare unit until both ends are known, and the total stays empty until
     * goods exist. The breakdown dialog repeats the distance in km, the 0.50-ton weight and the
     * same total as home.
     */
    @Test
    public void priceFromDistanceAndFeeBreakdown() {
        HomeActivity h = open("13900001204");
        address(200, 0, "张三", "121.48,31.24");
        assertEquals("公里", text(h, R.id.order_distance));
        address(100, 0, "李四", "121.44,31.20");
        assertTrue(text(h, R.id.order_distance).matches("\\d+\\.\\d\\d公里"));
        assertEquals("", text(h, R.id.tv_totalfee));
        goods(0, -1, "大米", 0.5);
        String total = text(h, R.id.tv_totalfee);
        h.onCheckFee(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("路程：" + text(h, R.id.order_distance).replace("公里", "km"), text(dialog.getWindow()
                .getDecorView(), R.id.tv_distance));
        assertEquals("总重量：0.50吨", text(dialog.getWindow().getDecorView(), R.id.tv_weight));
        assertEquals(total, text(dialog.getWindow().getDecorView(), R.id.tv_fee_total));
    }

    /**
     * Business type 1 creates an unpaid order, starts the pay screen with its sale id, then clears
     * the receiver and keeps the sender. Type 3 creates a sale order in state wait and shows a
     * success toast.
     */
    @Test
    public void placesDeliveryAndOwnFleetOrders() {
        HomeActivity h = open("13900001205");
        fill();
        h.onSubscribeOrder(null);
        AppHarness.settle();
        Intent pay = AppHarness.nextStarted();
        assertTrue(pay.getComponent().getClassName().endsWith("OrderPayActivity"));
        // The newest order is the last one in the store's list.
        Store.Order order = AppHarness.server().store.orders.get(AppHarness.server().store.orders.size() - 1);
        assertEquals(order.saleId + "", pay.getStringExtra("sale_id"));
        assertEquals(staff.merchant, order.merchant);
        assertFalse(order.bill.paid);
        assertEquals("", text(h, R.id.link_man));
        assertEquals("张三", text(h, R.id.send_man));

        h.onBusinessTypeChange3(null);
        address(100, 0, "赵六", "121.40,31.18");
        goods(0, -1, "木板", 1.0);
        h.onSubscribeOrder(null);
        AppHarness.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store.SaleOrder sale = AppHarness.server().store.saleOrders.get(AppHarness.server().store.saleOrders.size() - 1);
        assertEquals(staff.merchant, sale.merchant);
        assertEquals("wait", sale.state);
    }

    /**
     * The permission is asked and allowed, the first source choice is picked and a photo is
     * returned. The upload must land in the server's files under the url minus the FILES prefix.
     * Deleting it from the photo list screen brings home's count back to 0.
     */
    @Test
    public void uploadsPhotosAndDropsDeletedOnes() throws Exception {
        HomeActivity h = open("13900001206");
        h.onTakePhotoClick(null);
        Intent ask = AppHarness.nextStarted();
        stubhost.Launcher.allow(h, ask);
        AppHarness.settle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.general_listview);
        choices.performItemClick(null, 0, 0);
        stubhost.Launcher.takePhoto(h, shadowOf(h).getNextStartedActivityForResult().intent);
        AppHarness.settle();
        assertEquals("1", text(h, R.id.upload_image_count));
        String url = ReflectionHelpers.<List<OrderPicInfo>>getField(h, "mPicList").get(0).getPic_url();
        assertTrue(AppHarness.server().files.containsKey(url.substring(HomeEndpoints.FILES.length())));

        h.onCheckPictureList();
        PhotoMerchantListActivity list = start(PhotoMerchantListActivity.class, AppHarness.nextStarted());
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.rv_sj_photo);
        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AppHarness.settle();
        assertEquals("0", text(h, R.id.upload_image_count));
    }

    @Test
    public void cameraAnswerAfterTheAppWasRestartedIsNoPhoto() {
        HomeActivity h = open("13900001209");
        // a new process: the camera's target path, kept in memory, is gone
        ReflectionHelpers.setStaticField(com.drarivia.chartmer.common.photo.PhotoUtil.class, "mCurrentPhotoPath", null);
        // Request code 2 with RESULT_OK and no data, while the photo path is null, must add no
        // picture.
        h.onActivityResult(2, Activity.RESULT_OK, null);
        AppHarness.settle();
        assertEquals(0, ReflectionHelpers.<List<OrderPicInfo>>getField(h, "mPicList").size());
    }

    /**
     * A reorder with code 1001 swaps the ends: the old receiver becomes the sender and the old
     * sender becomes the receiver. The goods are kept, back goods is turned on and the scheduled
     * type's default time is set. The new order names the old one in other_order.
     */
    @Test
    public void resendFillsFormAsScheduledBackOrder() {
        HomeActivity h = open("13900001207");
        fill();
        h.onSubscribeOrder(null);
        AppHarness.settle();
        Store.Order placed = AppHarness.server().store.orders.get(AppHarness.server().store.orders.size() - 1);
        Orders.OrderBean bean = new Orders.OrderBean();
        bean.setSale_no(placed.saleNo);
        bean.setRequestcode(1001);
        EventBus.getDefault().post(bean);
        AppHarness.settle();
        assertEquals("李四", text(h, R.id.send_man));
        assertEquals("张三", text(h, R.id.link_man));
        assertEquals("0.50吨", text(h, R.id.order_weight));
        assertEquals("是", text(h, R.id.tv_back_goods));
        assertEquals("明天 06:00", text(h, R.id.tv_send_time));
        assertTrue(text(h, R.id.tv_totalfee).endsWith("元"));
        h.onSubscribeOrder(null);
        AppHarness.settle();
        Store.Order back = AppHarness.server().store.orders.get(AppHarness.server().store.orders.size() - 1);
        assertEquals(placed.saleNo, back.request.get("other_order").getAsString());
    }

    /**
     * Refusals come in order: first no pickup, then no goods for type 2, then for type 3 a submit
     * before the own-fleet price has arrived. After settling, the merchant has no order of either
     * kind.
     */
    @Test
    public void mistakesAreRefusedWithTheCodesMessage() {
        HomeActivity h = open("13900001208");
        h.onSubscribeOrder(null);
        assertEquals("请选择发货地址和发货人", ShadowToast.getTextOfLatestToast());
        h.onBusinessTypeChange2(null);
        address(200, 0, "张三", "121.48,31.24");
        address(100, 0, "李四", "121.44,31.20");
        h.onSubscribeOrder(null);
        assertEquals("请填写商品信息", ShadowToast.getTextOfLatestToast());
        h.onBusinessTypeChange3(null);
        CommodityBean g = new CommodityBean();
        g.setRequestcode(200);
        g.setPos(-1);
        g.setPro_code("大米");
        g.setCategory("大米");
        EventBus.getDefault().post(g);
        // submitted before the own-fleet price has come back
        h.onSubscribeOrder(null);
        assertEquals("未获取到费用", ShadowToast.getTextOfLatestToast());
        AppHarness.settle();
        assertEquals(0, orders());
        for (Store.SaleOrder o : AppHarness.server().store.saleOrders) {
            assertNotEquals(staff.merchant, o.merchant);
        }
    }

    /**
     * Trace: the first right arrow asks the fee for car type 2. Its handler records the end fee,
     * opens the latch and waits on the server for up to 1.5 s. During that wait, the second
     * arrow's request for type 3 is answered first. Home must show type 3's total to two places,
     * even though type 2's reply arrives later.
     */
    @Test
    public void aLateFeeReplyForAnEarlierCarTypeIsNotShown() throws InterruptedException {
        HomeActivity h = open("13900001209");
        fill();
        final StubServer server = AppHarness.server();
        // Indexed by cartype_id, so only ids 0 to 3 fit.
        final double[] ends = new double[4];
        final CountDownLatch asked = new CountDownLatch(1);
        // Kept so the wrapper can call it first and record the real price from each answer.
        final StubServer.Endpoint fee = routes().get("merchantAppOrderGen/getOrderFeeByCategoryDistance");
        route("merchantAppOrderGen/getOrderFeeByCategoryDistance", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                Map<?, ?> answer = (Map<?, ?>) fee.handle(req);
                int car = req.num("cartype_id", 0);
                ends[car] = ((Number) answer.get("favour_end_total_fee")).doubleValue();
                if (car == 2) {
                    asked.countDown();
                    // Object.wait releases the server's monitor while waiting, which only works if
                    // the handler is running while it holds that monitor.
                    try {
                        server.wait(1500); // lets the server go on: the next car type's reply goes out first
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return answer;
            }
        });
        h.onCarTypeRightClick(null);
        assertTrue(asked.await(5, TimeUnit.SECONDS));
        h.onCarTypeRightClick(null);
        AppHarness.settle();
        // The two fees must differ, or the check below could not tell which reply is shown.
        assertNotEquals(ends[2], ends[3], 0.001);
        assertEquals(new DecimalFormat("0.00").format(ends[3]) + "元", text(h, R.id.tv_totalfee));
    }

    /**
     * A type 2 price already on screen must not let a type 3 order through when the own-fleet fee
     * call fails.
     */
    @Test
    public void ownFleetOrderWaitsForItsOwnPrice() {
        HomeActivity h = open("13900001210");
        fill();
        h.onBusinessTypeChange2(null);
        AppHarness.settle();
        assertTrue(text(h, R.id.tv_totalfee).endsWith("元"));
        route("app/tms/sale/order/info/own/fee", FAIL);
        h.onBusinessTypeChange3(null);
        AppHarness.settle();
        h.onSubscribeOrder(null);
        AppHarness.settle();
        assertEquals("未获取到费用", ShadowToast.getTextOfLatestToast());
        for (Store.SaleOrder o : AppHarness.server().store.saleOrders) {
            assertNotEquals(staff.merchant, o.merchant);
        }
    }

    /**
     * Choosing carry type row 1 sets the count to 1. Switching business type resets the carry type
     * to loading and unloading and the count to 0.
     */
    @Test
    public void placeholderGoodsFollowTheCarryChoiceAcrossTypes() {
        HomeActivity h = open("13900001211");
        h.onCarryTypeClick(null);
        pick(1);
        assertEquals("1", text(h, R.id.order_count));
        h.onBusinessTypeChange2(null);
        assertEquals("装货和卸货", text(h, R.id.tv_carry_type));
        assertEquals("0", text(h, R.id.order_count));
    }

    /**
     * With merchant info and car types failing, the right arrow finds no further car type. A
     * reorder with code 1000 still fills the form and keeps its direction: the fixture's sender 王仓
     * stays the sender and 李四 stays the receiver.
     */
    @Test
    public void homeWhoseLoadsFailedStillTakesArrowsAndResends() {
        staff = AppHarness.login("13900001212");
        route("merchantAppUser/getMerchantInfo", FAIL);
        route("merchantAppUser/getCarTypeList", FAIL);
        HomeActivity h = start(HomeActivity.class, null);
        h.onCarTypeRightClick(null);
        assertEquals("已经是最后一个车辆类型", ShadowToast.getTextOfLatestToast());
        Orders.OrderBean bean = new Orders.OrderBean();
        bean.setSale_no(OrderFixture.place(staff.merchant, "李四", false).saleNo);
        bean.setRequestcode(1000);
        EventBus.getDefault().post(bean);
        AppHarness.settle();
        assertEquals("王仓", text(h, R.id.send_man));
        assertEquals("李四", text(h, R.id.link_man));
    }
}
