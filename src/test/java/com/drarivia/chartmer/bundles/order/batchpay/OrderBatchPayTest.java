/*
 * Selects both unpaid orders on the awaiting-payment tab, opens the batch payment screen from the
 * started intent and pays from the wallet balance. It then checks the totals shown and what the
 * server's Store recorded.
 */
package com.drarivia.chartmer.bundles.order.batchpay;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.OrderFixture;
import com.drarivia.chartmer.bundles.order.list.OrderListActivity;
import com.drarivia.chartmer.bundles.order.pay.OrderPayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderBatchPayTest {

    @Test
    public void batchPayTwoOrdersOfTheAwaitingPaymentTab() {
        Accounts.Merchant m = OrderPayTest.login("13900080011");
        Store.Wallet w = OrderPayTest.wallet(m);
        w.balance = 200;
        Store.Order first = OrderFixture.place(m, "张三", false);
        Store.Order second = OrderFixture.place(m, "李四", false);
        OrderListActivity list = AppHarness.start(OrderListActivity.class, null);
        // The awaiting-payment tab is the fragment whose orderType argument is 0.
        View tab = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("orderType") == 0) {
                tab = f.getView();
            }
        }
        // fewer than two selected: the code's own message, nothing opens
        tab.findViewById(R.id.btn_pay_total).performClick();
        assertEquals("请选择需要批量支付的订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // After btn_select both orders are chosen. Their fee ids reach the next screen as one
        // comma-joined string with a trailing comma, the second order's id first.
        tab.findViewById(R.id.btn_select).performClick();
        tab.findViewById(R.id.btn_pay_total).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(second.bill.feeId + "," + first.bill.feeId + ",", intent.getStringExtra("merchant_fee_id"));
        OrderBatchPayActivity batch = AppHarness.start(OrderBatchPayActivity.class, intent);
        assertEquals("订单数 : 2", ((TextView) batch.findViewById(R.id.tv_sale_count)).getText().toString());
        // Each placed order's fee bill is 80, so two bills give 160.00.
        assertEquals("160.00", ((TextView) batch.findViewById(R.id.tv_fee_total)).getText().toString());

        // The click handler is called directly with a null view, so the test relies on the handler
        // not reading its argument.
        batch.onBalancePayClick(null);
        AppHarness.settle();
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.bill.paid && second.bill.paid);
        // The wallet started at 200 and the batch took 160, leaving 40, with one ledger entry of
        // -160 at index 0.
        assertEquals(40.0, w.balance, 0.001);
        assertEquals(-160.0, w.ledger.get(0).get("fee_change").getAsDouble(), 0.001);
    }
}
