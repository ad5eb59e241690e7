/*
 * Robolectric tests for the wallet screen, its top-up dialog, the ledger list and the coupon list,
 * run against the stub store. They reuse the login, wallet and pay helpers from OrderPayTest.
 * Ledger rows and coupon dates are written straight into the store wallet so that paging and
 * validity can be controlled.
 */
package com.drarivia.chartmer.bundles.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.coupon.available.CouponsActivity;
import com.drarivia.chartmer.bundles.order.pay.OrderPayTest;
import com.drarivia.chartmer.bundles.order.paylist.PayListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.PayEndpoints;
import stubserver.Store;

import static com.drarivia.chartmer.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheMoneyAndTopUpGoesToWeChatUnpaid() {
        Accounts.Merchant m = OrderPayTest.login("13900080021");
        Store.Wallet w = OrderPayTest.wallet(m);
        w.balance = 12.5;
        WalletActivity a = AppHarness.start(WalletActivity.class, null);
        View root = a.getWindow().getDecorView();
        assertEquals(m.name, text(root, R.id.merchant_name));
        assertEquals("12.5", text(root, R.id.balance));
        // The new merchant's credit is 200. The total shown is 12.5 + 200 = 212.5.
        assertEquals("200.0", text(root, R.id.credit_money));
        assertEquals("212.5", text(root, R.id.credit_money_add));
        // The date shown is the first ten characters of the store's current time.
        assertEquals(Store.now().substring(0, 10), text(root, R.id.balance_date));

        a.findViewById(R.id.button_add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with no amount shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.button_confirm).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.add_money)).setText("0.53");
        dialog.findViewById(R.id.button_confirm).performClick();
        AppHarness.settle();
        assertEquals("您还没有安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());
        PayEndpoints.Payment p = OrderPayTest.pay().lastWeChatPayment(m);
        // 0.53 becomes 53 fen. A top-up carries no bills, and while WeChat is missing the payment
        // stays unpaid and the balance stays at 12.5.
        assertEquals(53, p.fen);
        assertTrue(p.bills.isEmpty());
        assertFalse(p.paid);
        assertEquals(12.5, w.balance, 0.001);
    }

    @Test
    public void balanceDetailsPageByTwentyAndCouponsMarkInvalidOnes() {
        Accounts.Merchant m = OrderPayTest.login("13900080022");
        Store.Wallet w = OrderPayTest.wallet(m);
        // 25 rows with fee_change from -10 down to -34. A page of 20 loads first, then the
        // remaining 5; a third request finds nothing more and shows a toast.
        for (int i = 0; i < 25; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("account_type", "余额支付");
            row.addProperty("fee_change", -10 - i);
            row.addProperty("sale_no", "XS" + i);
            row.addProperty("create_time", Store.now());
            w.ledger.add(row);
        }
        WalletActivity a = AppHarness.start(WalletActivity.class, null);
        a.onAccountDetailClick(null);
        PayListActivity list = AppHarness.start(PayListActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(20, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 holds the i = 0 entry: -10.0 with sale number XS0.
        assertEquals("-10.0元", text(first, R.id.tv_pay_mount));
        assertEquals("订单号：XS0", text(first, R.id.tv_pay_order_id));
        list.onLoadMoreRequested();
        AppHarness.settle();
        assertEquals(25, rows.getAdapter().getItemCount());
        list.onLoadMoreRequested();
        AppHarness.settle();
        assertEquals("没有获取到更多数据", ShadowToast.getTextOfLatestToast());

        // A past end date on the first coupon makes it invalid. Its is_valid marker shows, while
        // the second coupon's stays invisible.
        w.coupons.get(0).addProperty("end_time", "2000-01-01");
        a.onFavourClick(null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        CouponsActivity coupons = AppHarness.start(CouponsActivity.class, intent);
        assertEquals("我的优惠券", text(coupons.getWindow().getDecorView(), R.id.title_text));
        // Opened from the wallet, the coupon list hides the no-coupon button.
        assertEquals(View.GONE, coupons.findViewById(R.id.button_nouse).getVisibility());
        RecyclerView cards = coupons.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_valid).getVisibility());
        assertEquals(View.INVISIBLE, cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.is_valid).getVisibility());
    }

    @Test
    public void aFailedPageShowsTheErrorAndLoadsAgain() {
        Accounts.Merchant m = OrderPayTest.login("13900080023");
        Store.Wallet w = OrderPayTest.wallet(m);
        for (int i = 0; i < 25; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("account_type", "余额支付");
            row.addProperty("fee_change", -1);
            row.addProperty("sale_no", "XS" + i);
            row.addProperty("create_time", Store.now());
            w.ledger.add(row);
        }
        // Started with no intent, the ledger screen loads the first 20 rows by itself.
        PayListActivity list = AppHarness.start(PayListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(20, rows.getAdapter().getItemCount());
        // the account is signed out meanwhile: the next page fails
        Accounts.Staff s = AppHarness.server().accounts.byAccount("13900080023");
        s.enabled = false;
        // Scrolling to row 19, the last of the first page, asks for the next page. With the
        // account disabled, that request fails with an error dialog.
        rows.scrollToPosition(19);
        AppHarness.settle();
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("请先登录", error.getText().toString());

        // scrolling back down to the last row asks again
        s.enabled = true;
        // Scrolling far up and then far down lands on the last row again, which asks once more.
        // With the account enabled, the count reaches 20 + 5 = 25.
        rows.scrollBy(0, -100000);
        AppHarness.settle();
        rows.scrollBy(0, 100000);
        AppHarness.settle();
        assertEquals(25, rows.getAdapter().getItemCount());
    }
}
