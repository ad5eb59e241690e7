/*
 * Opens a waybill's detail from the dispatched tab of the send-car screen and checks its header
 * and order rows. It then removes one order, saves a new amount and feeds the result back to the
 * list. A second detail, opened with from set to BI, shows the same waybill read-only.
 */
package com.drarivia.chartmer.bundles.market.bill;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.car.SendCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Accounts;
import stubserver.Store;

import static com.drarivia.chartmer.AppHarness.text;
import static com.drarivia.chartmer.bundles.market.MarketFixture.delivered;
import static com.drarivia.chartmer.bundles.market.MarketFixture.row;
import static com.drarivia.chartmer.bundles.market.MarketFixture.rows;
import static com.drarivia.chartmer.bundles.market.MarketFixture.saleOrder;
import static com.drarivia.chartmer.bundles.market.MarketFixture.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillDetailTest {

    @Test
    public void detailShowsTheWaybillAndSavesItsChanges() {
        Accounts.Merchant m = AppHarness.login("13600000205").merchant;
        Store.SaleOrder kept = saleOrder(m, "浦东新区", 1, 5000);
        Store.SaleOrder dropped = saleOrder(m, "徐汇区", 2, 6000);
        Store.Waybill w = waybill(m, 80, Store.now(), kept, dropped);
        SendCarActivity send = AppHarness.start(SendCarActivity.class, null);
        // Switches to the dispatched-waybills tab; that fragment sits at index 1 in the fragment
        // manager.
        send.onBusinessTypeChange2(null);
        AppHarness.settle();
        View list = send.getSupportFragmentManager().getFragments().get(1).getView();
        row(list, 0).findViewById(R.id.ll_parent).performClick();
        Intent opened = AppHarness.nextStarted();
        // The intent goes through a Parcel first, so the detail reads its extras as it would after
        // a real start.
        BillDetailActivity d = Robolectric.buildActivity(BillDetailActivity.class, delivered(opened)).setup().get();
        AppHarness.settle();
        View root = d.getWindow().getDecorView();
        assertEquals("运单号：" + w.no, text(root, R.id.tv_bill_no));
        assertEquals("王师傅", text(root, R.id.tv_driver));
        assertEquals("运单金额：80.00", text(root, R.id.tv_money));
        assertEquals(2, rows(root));
        // Rows follow the order the waybill was given its orders, so the dropped order is row 1;
        // its number shows a DO prefix before its id.
        assertEquals("交货单号：DO" + dropped.saleId, text(row(root, 1), R.id.tv_no));
        // The fixture gives each order a single goods line.
        assertEquals(1, ((LinearLayout) row(root, 1).findViewById(R.id.ll_goods)).getChildCount());

        row(root, 1).findViewById(R.id.btn_delete).performClick();
        d.findViewById(R.id.tv_commit).performClick();
        EditText amount = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_money);
        // The amount dialog starts from the waybill's current total, with two decimals.
        assertEquals("80.00", amount.getText().toString());
        amount.setText("88.8");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        AppHarness.settle();
        // Saving ends with result code 200, which the list screen receives below. The server now
        // holds 88.8 and one order, and the removed order is waiting again.
        assertEquals(200, shadowOf(d).getResultCode());
        assertEquals(88.8, w.totalFee, 0);
        assertEquals(1, w.orders.size());
        assertEquals("wait", dropped.state);

        shadowOf(send).receiveResult(opened, 200, null);
        AppHarness.settle();
        assertEquals("￥88.80", text(row(list, 0), R.id.tv_money));

        // The id is cast to int because the screen reads it with getIntExtra, as the send-car test
        // checks.
        Intent fromReport = new Intent(send, BillDetailActivity.class).putExtra("data", (int) w.id).putExtra("from", "BI");
        BillDetailActivity readOnly = Robolectric.buildActivity(BillDetailActivity.class, fromReport).setup().get();
        AppHarness.settle();
        assertEquals(1, rows(readOnly.getWindow().getDecorView()));
        assertFalse(readOnly.findViewById(R.id.tv_commit).isShown());
    }
}
