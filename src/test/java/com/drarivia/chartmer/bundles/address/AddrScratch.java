package com.drarivia.chartmer.bundles.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.address.add.AddressAddActivity;
import com.drarivia.chartmer.bundles.address.list.AddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.AddressEndpoints;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddrScratch {

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() != View.VISIBLE ? " [hidden]" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static AddressEndpoints.Address seed(Accounts.Merchant m, String isStore, String man, String addr) {
        AddressEndpoints.Address a = new AddressEndpoints.Address();
        a.merchant = m; a.isStore = isStore; a.store_id = AppHarness.server().accounts.nextId();
        a.link_man = man; a.link_phone = "13911112222"; a.store_addr = addr; a.province = "上海市"; a.city = "上海市";
        a.area = "黄浦区"; a.bdmap_latilongi = "121.497046,31.246245";
        AppHarness.server().part(AddressEndpoints.class).addresses.add(a);
        return a;
    }

    @Test
    public void book() {
        Accounts.Staff s = AppHarness.login("13900002222");
        MerchantInfo info = new MerchantInfo("");
        info.setMerchant_id(s.merchant.id);
        info.setCity("上海市");
        info.setProvince("上海市");
        AccountProvider.saveAccount(info);
        seed(s.merchant, "Y", "仓库甲", "外滩-1号库");
        seed(s.merchant, "Y", "仓库乙", "豫园");
        seed(s.merchant, "N", "客户丙", "静安寺");
        Intent li = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        li.putExtra("isStore", "Y");
        li.putExtra("isBack", "N");
        org.robolectric.android.controller.ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, li).setup();
        AppHarness.settle();
        AddressListActivity list = c.get();
        RecyclerView rs = list.findViewById(R.id.rv_store);
        RecyclerView rc = list.findViewById(R.id.rv_custom);
        System.out.println("store rows " + rs.getChildCount() + " cust " + rc.getAdapter().getItemCount());
        ((android.widget.RadioButton) list.findViewById(R.id.rb_custom)).performClick();
        AppHarness.settle();
        System.out.println("after tab: store vis " + rs.getVisibility() + " cust rows " + rc.getChildCount());
        ((android.widget.RadioButton) list.findViewById(R.id.rb_store)).performClick();
        AppHarness.settle();
        ((EditText) list.findViewById(R.id.edit_search)).setText("豫园");
        list.findViewById(R.id.LinnearLayoutSearch).performClick();
        AppHarness.settle();
        System.out.println("search rows " + rs.getChildCount() + " adapter " + rs.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.edit_search)).setText("");
        list.findViewById(R.id.LinnearLayoutSearch).performClick();
        AppHarness.settle();
        View row0 = rs.getChildAt(0);
        ((com.daimajia.swipe.SwipeLayout) row0).open();
        row0.findViewById(R.id.delete_item).performClick();
        AppHarness.settle();
        System.out.println("after delete rows " + rs.getChildCount() + " server " + AppHarness.server().part(AddressEndpoints.class).addresses.size());
        dump(rs, "");
        rs.getChildAt(0).findViewById(R.id.edit_item).performClick();
        Intent ed = AppHarness.nextStarted();
        System.out.println("edit " + ed.getExtras());
        AddressAddActivity add = AppHarness.start(AddressAddActivity.class, ed);
        System.out.println("detail " + ((TextView) add.findViewById(R.id.tv_detail_address)).getText() + " home " + ((TextView) add.findViewById(R.id.tv_home_address)).getText());
        ((EditText) add.findViewById(R.id.tv_name)).setText("仓库丁");
        byText(add.getWindow().getDecorView(), add.getString(R.string.address_commit)).performClick();
        AppHarness.settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        AppHarness.settle();
        dump(rs, "");
    }

    @Test
    public void run() {
        Accounts.Staff s = AppHarness.login("13900001111");
        MerchantInfo info = new MerchantInfo("");
        info.setMerchant_id(s.merchant.id);
        info.setCity("上海市");
        info.setProvince("上海市");
        AccountProvider.saveAccount(info);
        Intent li = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        li.putExtra("isStore", "Y");
        li.putExtra("isBack", "N");
        AddressListActivity list = AppHarness.start(AddressListActivity.class, li);
        list.findViewById(R.id.btn_add_address).performClick();
        Intent it = AppHarness.nextStarted();
        System.out.println("started " + it);
        AddressAddActivity add = AppHarness.start(AddressAddActivity.class, it);
        System.out.println("detail after start " + ((TextView) add.findViewById(R.id.tv_detail_address)).getText());
        ((EditText) add.findViewById(R.id.tv_search)).setText("南京");
        AppHarness.settle();
        RecyclerView rv = add.findViewById(R.id.recyclerView);
        System.out.println("poi count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        AppHarness.settle();
        System.out.println("detail after pick " + ((TextView) add.findViewById(R.id.tv_detail_address)).getText());
        ((EditText) add.findViewById(R.id.tv_name)).setText("张三");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.tv_home_address)).setText("3楼");
        View commit = byText(add.getWindow().getDecorView(), add.getString(R.string.address_commit));
        commit.performClick();
        AppHarness.settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " finishing " + add.isFinishing());
        AddressEndpoints ae = AppHarness.server().part(AddressEndpoints.class);
        System.out.println("server " + stubserver.StubServer.GSON.toJson(ae.addresses));
        Robolectric.buildActivity(AddressListActivity.class, li).setup();
        AppHarness.settle();
        dump(list.getWindow().getDecorView(), "");
    }
}
