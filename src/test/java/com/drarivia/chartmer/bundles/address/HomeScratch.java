package com.drarivia.chartmer.bundles.address;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.address.add.AddressAddActivity;
import com.drarivia.chartmer.bundles.address.list.AddressListActivity;
import com.drarivia.chartmer.bundles.commodity.add.CommodityAddActivity;
import com.drarivia.chartmer.bundles.commodity.category.CategoryActivity;
import com.drarivia.chartmer.bundles.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class HomeScratch {

    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void run() {
        Accounts.Staff s = AppHarness.login("13900004444");
        AddrScratch.seed(s.merchant, "Y", "仓库甲", "外滩-1号库");
        AddrScratch.seed(s.merchant, "N", "客户丙", "静安寺");
        HomeActivity home = AppHarness.start(HomeActivity.class, null);
        System.out.println("account " + AccountProvider.getAccount());
        AddrScratch.dump(home.findViewById(android.R.id.content), "H ");
        clickable(home.findViewById(R.id.send_address)).performClick();
        Intent li = AppHarness.nextStarted();
        System.out.println("list intent " + li + " " + li.getExtras());
        AddressListActivity list = AppHarness.start(AddressListActivity.class, li);
        ((RecyclerView) list.findViewById(R.id.rv_store)).getChildAt(0).findViewById(R.id.content).performClick();
        AppHarness.settle();
        System.out.println("list finishing " + list.isFinishing() + " send_address " + ((TextView) home.findViewById(R.id.send_address)).getText());
        clickable(home.findViewById(R.id.link_address)).performClick();
        Intent ai = AppHarness.nextStarted();
        System.out.println("link intent " + ai.getExtras());
        AddressAddActivity add = AppHarness.start(AddressAddActivity.class, ai);
        System.out.println("detail " + ((TextView) add.findViewById(R.id.tv_detail_address)).getText() + " city " + ((TextView) add.findViewById(R.id.tv_city)).getText());
        AddrScratch.byText(add.getWindow().getDecorView(), add.getString(R.string.address_book)).performClick();
        Intent bi = AppHarness.nextStarted();
        System.out.println("book intent " + bi.getExtras());
        AddressListActivity book = AppHarness.start(AddressListActivity.class, bi);
        ((RecyclerView) book.findViewById(R.id.rv_custom)).getChildAt(0).findViewById(R.id.content).performClick();
        AppHarness.settle();
        System.out.println("form name " + ((TextView) add.findViewById(R.id.tv_name)).getText() + " detail " + ((TextView) add.findViewById(R.id.tv_detail_address)).getText());
        AddrScratch.byText(add.getWindow().getDecorView(), add.getString(R.string.address_commit)).performClick();
        AppHarness.settle();
        System.out.println("add finishing " + add.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast() + " link " + ((TextView) home.findViewById(R.id.link_man)).getText() + " / " + ((TextView) home.findViewById(R.id.link_address)).getText());
        AddrScratch.dump(home.findViewById(android.R.id.content), "H2 ");
        System.out.println("dialog " + ShadowDialog.getLatestDialog());
        clickable(AddrScratch.byText(home.getWindow().getDecorView(), "＋ 添加商品")).performClick();
        Intent gi = AppHarness.nextStarted();
        System.out.println("goods intent " + gi.getExtras());
        CommodityAddActivity ga = AppHarness.start(CommodityAddActivity.class, gi);
        ga.findViewById(R.id.tv_commodity_category).performClick();
        CategoryActivity cat = AppHarness.start(CategoryActivity.class, AppHarness.nextStarted());
        cat.findViewById(R.id.LinearLayoutSmallType1).performClick();
        AppHarness.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ButtonConfirm).performClick();
        AppHarness.settle();
        ((EditText) ga.findViewById(R.id.tv_commodity_count)).setText("3");
        ((EditText) ga.findViewById(R.id.tv_commodity_weight)).setText("1.23456");
        AddrScratch.byText(ga.getWindow().getDecorView(), "确定").performClick();
        AppHarness.settle();
        System.out.println("ga finishing " + ga.isFinishing());
        AddrScratch.dump(home.findViewById(R.id.layout_good_list), "G ");
        home.findViewById(R.id.layout_goods_edit).performClick();
        Intent ei = AppHarness.nextStarted();
        System.out.println("edit intent " + ei.getExtras());
        CommodityAddActivity ge = AppHarness.start(CommodityAddActivity.class, ei);
        AddrScratch.dump(ge.findViewById(android.R.id.content), "E ");
        ((EditText) ge.findViewById(R.id.tv_commodity_count)).setText("5");
        AddrScratch.byText(ge.getWindow().getDecorView(), "确定").performClick();
        AppHarness.settle();
        AddrScratch.dump(home.findViewById(R.id.layout_good_list), "G2 ");
        System.out.println("totals " + ((TextView) home.findViewById(R.id.order_weight)).getText() + " " + ((TextView) home.findViewById(R.id.order_count)).getText());
    }
}
