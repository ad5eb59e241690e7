package com.drarivia.chartmer.bundles.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.SplashActivity;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScratch {

    static String t(HomeActivity h, int id) {
        return ((TextView) h.findViewById(id)).getText().toString();
    }

    @Test
    public void run() {
        AppHarness.login("13900001201");
        SplashActivity sp = AppHarness.start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHarness.settle();
        Intent home = AppHarness.nextStarted();
        while (home != null && home.getComponent() == null) {
            System.out.println("SCRATCH started: " + home);
            stubhost.Launcher.allow(sp, home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AppHarness.settle();
            home = AppHarness.nextStarted();
        }
        System.out.println("SCRATCH after splash: " + home.getComponent().getClassName());
        HomeActivity h = AppHarness.start(HomeActivity.class, home);
        System.out.println("SCRATCH dialog: " + ShadowDialog.getLatestDialog());
        System.out.println("SCRATCH cs=" + t(h, R.id.tv_cs_tel) + " type3vis=" + h.findViewById(R.id.business_type_3).getVisibility()
                + " carry=" + t(h, R.id.tv_carry_service) + "/" + t(h, R.id.tv_carry_type) + " time=" + t(h, R.id.tv_send_time));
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
        get.setLink_man("李四");
        get.setLink_phone("13800000002");
        get.setStore_addr("徐家汇");
        get.setBdmap_latilongi("121.44,31.20");
        get.setProvince("上海市");
        get.setCity("上海市");
        get.setArea("徐汇区");
        EventBus.getDefault().post(get);
        AppHarness.settle();
        System.out.println("SCRATCH dist=" + t(h, R.id.order_distance) + " fee=" + t(h, R.id.tv_totalfee) + " toast=" + ShadowToast.getTextOfLatestToast());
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
        System.out.println("SCRATCH weight=" + t(h, R.id.order_weight) + " fee=" + t(h, R.id.tv_totalfee));
        h.onSubscribeOrder(null);
        AppHarness.settle();
        Intent pay = AppHarness.nextStarted();
        System.out.println("SCRATCH pay=" + (pay == null ? null : pay.getComponent().getClassName() + " " + pay.getStringExtra("sale_id")) + " toast=" + ShadowToast.getTextOfLatestToast());
        for (Store.Order o : AppHarness.server().store.orders) {
            System.out.println("SCRATCH order " + o.saleNo + " " + o.totalFee + " " + o.distance);
        }
    }
}
