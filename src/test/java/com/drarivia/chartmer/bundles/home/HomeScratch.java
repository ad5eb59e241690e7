package com.drarivia.chartmer.bundles.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScratch {

    static String t(Activity h, int id) {
        return ((TextView) h.findViewById(id)).getText().toString();
    }

    static void p(String s) {
        System.out.println("SCRATCH " + s);
    }

    static <T extends Activity> T next(Class<T> type) {
        Intent i = AppHarness.nextStarted();
        p("started " + i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        AppHarness.settle();
        return a;
    }

    static void tap(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHarness.settle();
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        com.itheima.wheelpicker.WheelPicker wheel = dialog.findViewById(R.id.wheel_pick);
        ReflectionHelpers.<com.itheima.wheelpicker.WheelPicker.OnWheelChangeListener>getField(wheel, "mListener").onWheelSelected(row);
        dialog.findViewById(R.id.tv_sure).performClick();
        AppHarness.settle();
    }

    static void form(HomeActivity h) {
        p("type=" + h.findViewById(R.id.business_type_line_1).getVisibility() + h.findViewById(R.id.business_type_line_2).getVisibility() + h.findViewById(R.id.business_type_line_3).getVisibility()
                + " send=" + t(h, R.id.send_man) + "/" + t(h, R.id.send_address) + " link=" + t(h, R.id.link_man) + "/" + t(h, R.id.link_address)
                + " w=" + t(h, R.id.order_weight) + " v=" + t(h, R.id.order_volume) + " n=" + t(h, R.id.order_count) + " dist=" + t(h, R.id.order_distance)
                + " floor=" + t(h, R.id.tv_carry_service) + " carry=" + t(h, R.id.tv_carry_type) + " time=" + t(h, R.id.tv_send_time) + " back=" + t(h, R.id.tv_back_goods)
                + " driver=" + t(h, R.id.driver_name) + " fee=" + t(h, R.id.tv_totalfee) + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void run() {
        AppHarness.login("13900001299");
        SplashActivity sp = Robolectric.buildActivity(SplashActivity.class).setup().get();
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
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        AppHarness.settle();
        p("cs=" + t(h, R.id.tv_cs_tel) + " type3=" + h.findViewById(R.id.business_type_3).getVisibility() + " badge=" + h.findViewById(R.id.unread_num).getVisibility());
        form(h);
        // sender: address book from the send row, add a store address on the map
        tap(h.findViewById(R.id.send_address));
        Intent bi = AppHarness.nextStarted();
        p("started " + bi.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.drarivia.chartmer.bundles.address.list.AddressListActivity> bc = Robolectric.buildActivity(com.drarivia.chartmer.bundles.address.list.AddressListActivity.class, bi).setup();
        AppHarness.settle();
        com.drarivia.chartmer.bundles.address.list.AddressListActivity book = bc.get();
        book.findViewById(R.id.btn_add_address).performClick();
        com.drarivia.chartmer.bundles.address.add.AddressAddActivity add = next(com.drarivia.chartmer.bundles.address.add.AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.tv_search)).setText("南京");
        AppHarness.settle();
        ((RecyclerView) add.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHarness.settle();
        ((EditText) add.findViewById(R.id.tv_name)).setText("仓库甲");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13912345678");
        tap(byText(add.getWindow().getDecorView(), add.getString(R.string.address_commit)));
        p("add finishing=" + add.isFinishing() + " toast=" + ShadowToast.getTextOfLatestToast());
        bc.pause().resume();
        AppHarness.settle();
        RecyclerView rs = book.findViewById(R.id.rv_store);
        p("book rows=" + rs.getChildCount());
        rs.getChildAt(0).findViewById(R.id.content).performClick();
        AppHarness.settle();
        form(h);
        // receiver: form from the receive row
        tap(h.findViewById(R.id.link_address));
        add = next(com.drarivia.chartmer.bundles.address.add.AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.tv_search)).setText("豫园");
        AppHarness.settle();
        ((RecyclerView) add.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHarness.settle();
        ((EditText) add.findViewById(R.id.tv_name)).setText("客户乙");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13912345679");
        tap(byText(add.getWindow().getDecorView(), add.getString(R.string.address_commit)));
        form(h);
        // goods
        tap(byText(h.getWindow().getDecorView(), h.getString(R.string.home_goods_add)));
        com.drarivia.chartmer.bundles.commodity.add.CommodityAddActivity g = next(com.drarivia.chartmer.bundles.commodity.add.CommodityAddActivity.class);
        g.findViewById(R.id.tv_commodity_category).performClick();
        com.drarivia.chartmer.bundles.commodity.category.CategoryActivity picker = next(com.drarivia.chartmer.bundles.commodity.category.CategoryActivity.class);
        ((ViewGroup) picker.findViewById(R.id.LinearLayoutType)).getChildAt(0).findViewById(R.id.RelativeLayoutBigType).performClick();
        ((ViewGroup) picker.findViewById(R.id.LinearLayoutSmallType)).getChildAt(0).findViewById(R.id.LinearLayoutSmallType1).performClick();
        AppHarness.settle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ButtonConfirm).performClick();
        AppHarness.settle();
        ((EditText) g.findViewById(R.id.tv_commodity_count)).setText("3");
        ((EditText) g.findViewById(R.id.tv_commodity_weight)).setText("1.2");
        tap(byText(g.getWindow().getDecorView(), g.getString(R.string.commodity_confirm)));
        form(h);
        // car types
        tap(byText(h.getWindow().getDecorView(), h.getString(R.string.home_car_right)));
        form(h);
        h.onCarryClick(null);
        pick(2);
        h.onCarryTypeClick(null);
        pick(1);
        form(h);
        h.onCheckFee(null);
        Dialog fd = ShadowDialog.getLatestDialog();
        p("feeDialog " + t2(fd, R.id.tv_distance) + " | " + t2(fd, R.id.tv_weight) + " | " + t2(fd, R.id.tv_fee_carry) + " | " + t2(fd, R.id.tv_fee_upstairs) + " | " + t2(fd, R.id.tv_fee_favor) + " | " + t2(fd, R.id.tv_fee_total));
        fd.findViewById(R.id.btn_close).performClick();
        h.onSubscribeOrder(null);
        AppHarness.settle();
        Intent pay = AppHarness.nextStarted();
        p("after place: " + (pay == null ? null : pay.getComponent().getClassName() + " sale_id=" + pay.getStringExtra("sale_id")));
        form(h);
        for (Store.Order o : AppHarness.server().store.orders) {
            p("order " + o.saleNo + " fee=" + o.totalFee + " dist=" + o.distance + " bill=" + o.bill.amount + " " + o.merchant.name);
        }
        // type 3
        tap(h.findViewById(R.id.business_text_3));
        form(h);
        h.onDriverClick(null);
        pick(0);
        tap(h.findViewById(R.id.link_address));
        add = next(com.drarivia.chartmer.bundles.address.add.AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.tv_search)).setText("豫园");
        AppHarness.settle();
        ((RecyclerView) add.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHarness.settle();
        ((EditText) add.findViewById(R.id.tv_name)).setText("客户乙");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13912345679");
        tap(byText(add.getWindow().getDecorView(), add.getString(R.string.address_commit)));
        form(h);
        h.onSubscribeOrder(null);
        AppHarness.settle();
        form(h);
        h.onSendTimeClick(null);
        AppHarness.settle();
        Dialog dd = ShadowDialog.getLatestDialog();
        p("date dialog title=" + t2(dd, R.id.tv_title_peek));
        for (Store.SaleOrder o : AppHarness.server().store.saleOrders) {
            p("sale " + o.saleNo + " fen=" + o.totalFee + " w=" + o.weight + " d=" + o.distance + " driver=" + o.request.get("driver_id"));
        }
        // messages badge after reload
        h.onMenu(h.findViewById(R.id.btn_menu));
        p("menu name=" + ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.user_name)).getText());
    }

    static String t2(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
