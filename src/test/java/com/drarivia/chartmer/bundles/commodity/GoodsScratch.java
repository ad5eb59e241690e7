package com.drarivia.chartmer.bundles.commodity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.add.CommodityAddActivity;
import com.drarivia.chartmer.bundles.commodity.category.CategoryActivity;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;
import com.garrinex.commonlib.base.BaseDto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsScratch {

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() != View.VISIBLE ? " [hidden]" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    CommodityBean got;

    @Subscribe
    public void on(CommodityBean b) { got = b; }

    @Test
    public void run() {
        AppHarness.login("13900003333");
        CommodityBean nb = new CommodityBean();
        nb.setPos(-1);
        nb.setmAddressIndex(0);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CommodityAddActivity.class);
        it.putExtra("requestcode", 200);
        it.putExtra("commodity", BaseDto.toJson(nb));
        it.putExtra("address_index", 0);
        CommodityAddActivity add = AppHarness.start(CommodityAddActivity.class, it);
        dump(add.getWindow().getDecorView(), "");
        add.findViewById(R.id.tv_commodity_category).performClick();
        Intent ci = AppHarness.nextStarted();
        CategoryActivity cat = AppHarness.start(CategoryActivity.class, ci);
        dump(cat.findViewById(android.R.id.content), "");
        LinearLayout big = cat.findViewById(R.id.LinearLayoutType);
        big.getChildAt(1).findViewById(R.id.RelativeLayoutBigType).performClick();
        AppHarness.settle();
        cat.findViewById(R.id.LinearLayoutSmallType0).performClick();
        AppHarness.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        RecyclerView rv = d.findViewById(R.id.rv_list);
        rv.getChildAt(1).performClick();
        AppHarness.settle();
        d.findViewById(R.id.ButtonConfirm).performClick();
        AppHarness.settle();
        System.out.println("cat finishing " + cat.isFinishing());
        dump(add.findViewById(android.R.id.content), "A ");
        ((EditText) add.findViewById(R.id.tv_commodity_count)).setText("2");
        EventBus.getDefault().register(this);
        add.onConfirm(null);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " got " + (got == null ? null : BaseDto.toJson(got)) + " rc " + (got == null ? 0 : got.getRequestcode()));
    }
}
