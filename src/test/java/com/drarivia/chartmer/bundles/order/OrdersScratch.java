package com.drarivia.chartmer.bundles.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.SplashActivity;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.drarivia.chartmer.bundles.order.appraise.OrderAppraiseActivity;
import com.drarivia.chartmer.bundles.order.deliveries.OrderDeliveriesActivity;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;
import com.drarivia.chartmer.bundles.order.list.OrderListActivity;
import com.drarivia.chartmer.bundles.order.list.OrderListFragment;
import com.drarivia.chartmer.bundles.order.pay.OrderPayActivity;
import com.drarivia.chartmer.bundles.order.photo.PhotoListActivity;
import com.drarivia.chartmer.common.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Accounts;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersScratch {

    static void p(String s) {
        System.out.println("SCRATCH " + s);
    }

    static String t(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void place(HomeActivity h, String man) {
        AddressList.AddressBean send = new AddressList.AddressBean();
        send.setRequestcode(200);
        send.setAddress_index(0);
        send.setLink_man("张三");
        send.setLink_phone("13800000001");
        send.setStore_addr("人民广场");
        send.setBdmap_latilongi("121.48,31.24");
        send.setProvince("上海市");
        send.setCity("上海市");
        send.setArea("黄浦区");
        EventBus.getDefault().post(send);
        AddressList.AddressBean get = new AddressList.AddressBean();
        get.setRequestcode(100);
        get.setLink_man(man);
        get.setLink_phone("13800000002");
        get.setStore_addr("徐家汇");
        get.setBdmap_latilongi("121.44,31.20");
        get.setProvince("上海市");
        get.setCity("上海市");
        get.setArea("徐汇区");
        EventBus.getDefault().post(get);
        AppHarness.settle();
        CommodityBean g = new CommodityBean();
        g.setRequestcode(200);
        g.setPos(-1);
        g.setmAddressIndex(0);
        g.setPro_code("矿泉水");
        g.setCategory("矿泉水");
        g.setGoods_type(0);
        g.setGoods_type_name("食品饮料");
        g.setSale_count(10);
        g.setGross_weight(0.2);
        g.setVolume(0.3);
        g.setUnit("箱");
        EventBus.getDefault().post(g);
        AppHarness.settle();
        h.onSubscribeOrder(null);
        AppHarness.settle();
    }

    static OrderListFragment tab(OrderListActivity a, int i) {
        ((NoScrollViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(i);
        AppHarness.settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("orderType") == i) {
                return (OrderListFragment) f;
            }
        }
        return null;
    }

    static void dump(String name, OrderListFragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_order);
        p(name + " rows=" + rv.getAdapter().getItemCount());
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            if (vh != null) {
                p("  " + t(vh.itemView, R.id.tv_order_id) + " | " + t(vh.itemView, R.id.tv_order_state) + " | "
                        + t(vh.itemView, R.id.tv_dispatching_name) + " | " + t(vh.itemView, R.id.tv_dispatching_ads)
                        + " | " + t(vh.itemView, R.id.order_total));
            }
        }
    }

    static View btn(OrderListFragment f, int row, int id) {
        return ((RecyclerView) f.getView().findViewById(R.id.rv_order)).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void run() {
        Accounts.Staff staff = AppHarness.login("13900000791");
        AppHarness.server().store.wallet(staff.merchant).balance = 500;
        SplashActivity sp = AppHarness.start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHarness.settle();
        Intent home = AppHarness.nextStarted();
        while (home != null && home.getComponent() == null) {
            stubhost.Launcher.allow(sp, home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AppHarness.settle();
            home = AppHarness.nextStarted();
        }
        p("after splash: " + home.getComponent().getClassName());
        ActivityController<HomeActivity> hc = Robolectric.buildActivity(HomeActivity.class, home).setup();
        AppHarness.settle();
        HomeActivity h = hc.get();
        place(h, "李四");
        Intent pay = AppHarness.nextStarted();
        p("pay intent " + pay);
        OrderPayActivity pa = AppHarness.start(OrderPayActivity.class, pay);
        pa.onPayTypeClick2(null);
        pa.onPayClick(null);
        AppHarness.settle();
        p("pay toast " + ShadowToast.getTextOfLatestToast() + " balance=" + AppHarness.server().store.wallet(staff.merchant).balance);
        place(h, "王五");
        p("second pay intent " + AppHarness.nextStarted());
        for (Store.Order o : AppHarness.server().store.orders) {
            p("order " + o.saleNo + " paid=" + o.bill.paid + " total=" + o.totalFee);
        }

        // the home menu opens the order list
        h.findViewById(R.id.btn_menu).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.orders).performClick();
        Intent listIntent = AppHarness.nextStarted();
        p("menu opened " + listIntent.getComponent().getClassName());
        ActivityController<OrderListActivity> lc = Robolectric.buildActivity(OrderListActivity.class, listIntent).setup();
        AppHarness.settle();
        OrderListActivity list = lc.get();
        OrderListFragment wait = tab(list, 0);
        dump("wait", wait);
        OrderListFragment going = tab(list, 1);
        dump("going", going);

        // detail of the paid order, then driver actions
        Store.Order paid = null;
        for (Store.Order o : AppHarness.server().store.orders) {
            if (o.merchant == staff.merchant && o.bill.paid) {
                paid = o;
            }
        }
        OrderFixture.drivers().accept(paid.saleNo, "刘师傅", "13600003333", "沪A12345");
        OrderFixture.drivers().advance(paid.saleNo, 1100, "121.47,31.23");
        OrderFixture.drivers().addPicture(paid.saleNo, "L", "http://merchant.example:90/files/l.png");
        ((RecyclerView) going.getView().findViewById(R.id.rv_order)).findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity d = AppHarness.start(OrderDetailActivity.class, AppHarness.nextStarted());
        p("detail " + t(d.getWindow().getDecorView(), R.id.order_no) + " " + t(d.getWindow().getDecorView(), R.id.address)
                + " " + t(d.getWindow().getDecorView(), R.id.handling_service) + " fee=" + t(d.getWindow().getDecorView(), R.id.fee_total));
        View del = ((ViewGroup) d.findViewById(R.id.layout_delivery)).getChildAt(0);
        p("delivery " + t(del, R.id.delivery_code) + " " + t(del, R.id.delivery_status_name) + " " + t(del, R.id.driver_name));
        del.findViewById(R.id.button_ox).performClick();
        OrderDeliveriesActivity od = AppHarness.start(OrderDeliveriesActivity.class, AppHarness.nextStarted());
        p("track " + t(od.getWindow().getDecorView(), R.id.tv_order_status) + " overlays="
                + ((com.baidu.mapapi.map.MapView) od.findViewById(R.id.map_deliveries)).getMap().getOverlays().size());
        del.findViewById(R.id.button_pic).performClick();
        PhotoListActivity ph = AppHarness.start(PhotoListActivity.class, AppHarness.nextStarted());
        p("photos ls=" + ((RecyclerView) ph.findViewById(R.id.rv_ls_photo)).getAdapter().getItemCount()
                + " sj=" + ((RecyclerView) ph.findViewById(R.id.rv_sj_photo)).getAdapter().getItemCount());

        // back on the list: refresh works; finish the order; rate it
        lc.pause().resume();
        AppHarness.settle();
        OrderFixture.drivers().advance(paid.saleNo, 1200, "121.44,31.20");
        going.getView().findViewById(R.id.LinnearLayoutSearch).performClick();
        AppHarness.settle();
        dump("going after finish", going);
        OrderListFragment done = tab(list, 2);
        dump("done (stale)", done);
        done.getView().findViewById(R.id.LinnearLayoutSearch).performClick();
        AppHarness.settle();
        dump("done", done);
        btn(done, 0, R.id.btn_appraise).performClick();
        Intent ai = shadowOf(list).getNextStartedActivity();
        OrderAppraiseActivity ap = AppHarness.start(OrderAppraiseActivity.class, ai);
        ap.findViewById(R.id.image_start5).performClick();
        ap.findViewById(R.id.text_commit).performClick();
        AppHarness.settle();
        p("appraise toast " + ShadowToast.getTextOfLatestToast() + " result=" + shadowOf(ap).getResultCode());

        // edit the unpaid order: Home opens filled
        wait = tab(list, 0);
        btn(wait, 0, R.id.btn_edit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
        p("list finishing=" + list.isFinishing() + " home link_man=" + t(h.getWindow().getDecorView(), R.id.link_man));
        lc.pause().resume();
        AppHarness.settle();
        for (Store.Order o : AppHarness.server().store.orders) {
            p("order " + o.saleNo + " ostate=" + o.ostate + " cancelled=" + o.bill.cancelled);
        }
        p("messages " + AppHarness.server().store.wallet(staff.merchant).messages);
    }
}
