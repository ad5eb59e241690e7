/*
 * Robolectric tests that drive the order pay screens and the WeChat entry activity against a stub
 * server. After each action they check both the screen text and the stub store's wallet, bill,
 * coupon, ledger and message state. The helpers log a merchant in and fetch its account info, open
 * the pay screen with only a sale id, and pay by balance while pumping the harness. The store
 * wallet is changed directly to set up balance or credit. The EventBus subscriber collects posted
 * strings only while a test has registered the instance.
 */
package com.drarivia.chartmer.bundles.order.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountPresenter;
import com.drarivia.chartmer.bundles.coupon.available.CouponsActivity;
import com.drarivia.chartmer.bundles.order.OrderFixture;
import com.drarivia.chartmer.wxapi.WXPayEntryActivity;
import com.drarivia.chartmer.wxapi.wxserver.WebJsInterface;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Accounts;
import stubserver.PayEndpoints;
import stubserver.Store;

import static com.drarivia.chartmer.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /**
     * Per-instance record of strings received by onWeChatMessage. JUnit builds a fresh test
     * instance for each test method, so the list starts empty in every test.
     */
    private final List<String> posted = new ArrayList<>();

    /**
     * Called for every String posted on the default EventBus, but only while this object is
     * registered. Only weChatResultBecomesEventBusMessages registers it.
     */
    @Subscribe
    public void onWeChatMessage(String message) {
        posted.add(message);
    }

    /** A logged-in new merchant whose info Home has cached (AccountProvider), as before its menu opens. */
    public static Accounts.Merchant login(String phone) {
        // The settle after getAccountBasicInfo lets the harness finish pending work, so the
        // fetched info is in place before callers open any screen.
        Accounts.Merchant m = AppHarness.login(phone).merchant;
        new AccountPresenter().getAccountBasicInfo();
        AppHarness.settle();
        return m;
    }

    public static PayEndpoints pay() {
        // Pay endpoints keep the WeChat payments each merchant requested, so tests can read back
        // the amount and bills, or mark a payment paid.
        return AppHarness.server().part(PayEndpoints.class);
    }

    public static Store.Wallet wallet(Accounts.Merchant m) {
        // Returns the store's own wallet object, not a snapshot. balanceRules reads balance
        // changes through a reference taken before paying, so writes here reach the server and
        // server changes show here.
        return AppHarness.server().store.wallet(m);
    }

    /** The pay screen as Home opens it right after placing the order: only sale_id. */
    private static OrderPayActivity open(Store.Order o) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        // The sale id goes in as a String extra, built by concatenating with an empty string, not
        // as a numeric extra.
        intent.putExtra("sale_id", o.saleId + "");
        return AppHarness.start(OrderPayActivity.class, intent);
    }

    /** Pays by balance and waits for the answer: the screen closes or a dialog shows the server's error. */
    private static void payByBalance(OrderPayActivity a) {
        // Remembers the current dialog so that a new error dialog can be detected by the reference
        // changing.
        Dialog before = ShadowDialog.getLatestDialog();
        // Balance must be chosen before pressing pay. Pressing pay alone goes to WeChat, as
        // weChatPayStaysUnpaid shows.
        a.onPayTypeClick2(null);
        a.onPayClick(null);
        // Settles at most ten rounds and stops early once the screen is finishing or a different
        // dialog is showing. If neither happens, it just returns and the caller's assertions fail.
        for (int i = 0; i < 10 && !a.isFinishing() && ShadowDialog.getLatestDialog() == before; i++) {
            AppHarness.settle();
        }
    }

    @Test
    public void balancePayAppliesTheBestCouponAndPutsTheOrderInProgress() {
        // Worked figures: the order costs 80.00 before any coupon (see pickAnotherCouponOrNone),
        // and the best coupon takes 10, so 70.0 is due. A balance of 100 then covers it.
        Accounts.Merchant m = login("13900080001");
        wallet(m).balance = 100;
        Store.Order o = OrderFixture.place(m, "张三", false);
        OrderPayActivity a = open(o);
        assertEquals("运费 : 70.00", text(a, R.id.tv_carriage_fee));
        assertEquals("10.0", text(a, R.id.tv_coupon_fee));
        assertEquals("70.0", text(a, R.id.tv_fee_total));
        assertEquals("100.00", text(a, R.id.tv_balance));

        payByBalance(a);
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        Store.Wallet w = wallet(m);
        // 100 - 70 = 30. The ledger entry below records the same -70 charge.
        assertEquals(30.0, w.balance, 0.001);
        assertTrue(o.bill.paid);
        // The first stored coupon is the 10.0 one that was applied, so it is now marked used.
        assertEquals("Y", w.coupons.get(0).get("is_use").getAsString());
        assertEquals(-70.0, w.ledger.get(0).get("fee_change").getAsDouble(), 0.001);
        assertEquals("订单已支付", w.messages.get(0).get("title").getAsString());
    }

    @Test
    public void balanceRules() {
        Accounts.Merchant m = login("13900080002");
        Store.Wallet w = wallet(m);
        // A balance of 30 with no credit cannot cover the 70 due, so the first payment must be
        // refused.
        w.balance = 30;
        w.credit = 0;
        Store.Order first = OrderFixture.place(m, "张三", false);
        Store.Order second = OrderFixture.place(m, "李四", false);
        OrderPayActivity a = open(first);
        OrderPayActivity b = open(second);
        // Screen b is opened before a pays, so both screens picked the same best coupon, the 10.0
        // one.
        assertEquals("10.0", text(b, R.id.tv_coupon_fee));
        // not enough: the server's message, nothing changes
        payByBalance(a);
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("余额和信用额度不足，请先充值或选择其他支付方式", error.getText().toString());
        assertFalse(a.isFinishing());
        assertFalse(first.bill.paid);
        assertEquals(30.0, w.balance, 0.001);
        assertEquals("N", w.coupons.get(0).get("is_use").getAsString());
        assertTrue(w.ledger.isEmpty());

        // enough with the credit: the balance goes first, then the credit
        w.credit = 200;
        // With 200 credit, the 70 is covered by the whole 30 balance plus 40 of credit: balance
        // ends at 0 and creditUsed at 40.
        payByBalance(a);
        assertTrue(first.bill.paid);
        assertEquals(0.0, w.balance, 0.001);
        assertEquals(40.0, w.creditUsed, 0.001);

        // the coupon is used once: the other screen's copy is refused, the next gets the other coupon
        payByBalance(b);
        error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("优惠券不可用", error.getText().toString());
        assertFalse(second.bill.paid);
        assertEquals("5.0", text(open(second), R.id.tv_coupon_fee));
    }

    @Test
    public void pickAnotherCouponOrNone() {
        Accounts.Merchant m = login("13900080003");
        OrderPayActivity a = open(OrderFixture.place(m, "张三", false));
        a.onCouponClick(null);
        // The coupon picker receives the currently due amount (80 - 10 = 70.0) as a String extra.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("70.0", pick.getStringExtra("amount"));
        CouponsActivity coupons = AppHarness.start(CouponsActivity.class, pick);
        assertEquals("使用优惠券", text(coupons, R.id.title_text));
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The test starts the picker itself, so its result has to be handed back to the pay screen
        // with receiveResult.
        shadowOf(a).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("5.0", text(a, R.id.tv_coupon_fee));
        // With the 5.0 coupon picked at row 1: 80 - 5 = 75.0.
        assertEquals("75.0", text(a, R.id.tv_fee_total));

        coupons = AppHarness.start(CouponsActivity.class, pick);
        // The no-coupon button returns a result that removes the discount, so the full 80.0 is
        // due.
        coupons.findViewById(R.id.button_nouse).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("80.0", text(a, R.id.tv_fee_total));
    }

    @Test
    public void weChatPayStaysUnpaid() {
        Accounts.Merchant m = login("13900080004");
        Store.Order o = OrderFixture.place(m, "张三", false);
        OrderPayActivity a = open(o);
        // With no pay type chosen, pressing pay goes to WeChat. WeChat is absent under
        // Robolectric, so a toast shows, yet the server has already recorded a payment.
        a.onPayClick(null);
        AppHarness.settle();
        assertEquals("您还没有安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());
        PayEndpoints.Payment p = pay().lastWeChatPayment(m);
        // Amounts are in fen: 70.00 due × 100 = 7000.
        assertEquals(7000, p.fen);
        assertEquals(o.bill, p.bills.get(0));
        assertFalse(p.paid);
        assertFalse(o.bill.paid);
        assertFalse(a.isFinishing());
    }

    @Test
    public void someoneElsePaysByQrCode() {
        Accounts.Merchant m = login("13900080005");
        Store.Order o = OrderFixture.place(m, "张三", false);
        OrderPayActivity a = open(o);
        // Pay type 3 starts the QR-code screen instead of paying on this device. It passes the fee
        // in fen as a String.
        a.onPayTypeClick3(null);
        a.onPayClick(null);
        Intent qr = shadowOf(a).getNextStartedActivity();
        assertEquals("7000", qr.getStringExtra("pay_fee"));
        OrderPayUserActivity user = AppHarness.start(OrderPayUserActivity.class, qr);
        assertEquals("请使用微信扫一扫，扫描二维码支付", text(user, R.id.tv_pay_status));
        // The first status check, made while the payment is still unpaid, shows the waiting text
        // and leaves the bill unpaid.
        user.onPayStatusClick(null);
        AppHarness.settle();
        assertEquals("等待支付中…", text(user, R.id.tv_pay_status));
        assertFalse(o.bill.paid);

        // The stub marks the last WeChat payment paid. The next status check then reports success
        // and sets RESULT_OK on the QR screen.
        pay().markPaid(pay().lastWeChatPayment(m));
        user.onPayStatusClick(null);
        AppHarness.settle();
        assertEquals("代付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(user).getResultCode());
        // The QR screen's result is handed back to the pay screen by hand. The pay screen then
        // finishes with RESULT_OK, and the coupon ends up used.
        shadowOf(a).receiveResult(qr, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(o.bill.paid);
        assertEquals("Y", wallet(m).coupons.get(0).get("is_use").getAsString());
    }

    @Test
    public void saleOrderPayWorksWithTheExtrasItReads() {
        Accounts.Merchant m = login("13900080006");
        wallet(m).balance = 100;
        Store.Order o = OrderFixture.place(m, "张三", false);
        // This screen reads the total from the "Fee_total" double extra and the sale id from a
        // String extra. Paying by balance takes the full 80: 100 - 80 = 20.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleOrderPayActivity.class)
                .putExtra("sale_id", o.saleId + "").putExtra("Fee_total", 80.0);
        SaleOrderPayActivity a = AppHarness.start(SaleOrderPayActivity.class, intent);
        assertEquals("80.00", text(a, R.id.tv_fee_total));
        a.onPayTypeClick2(null);
        a.onPayClick(null);
        AppHarness.settle();
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(o.bill.paid);
        assertEquals(20.0, wallet(m).balance, 0.001);
    }

    @Test
    public void saleOrderPayShowsWhyTheBillCannotBeFound() {
        Accounts.Merchant m = login("13900080008");
        Store.Order o = OrderFixture.place(m, "张三", false);
        // Cancelling the bill makes the server's bill lookup fail. The error dialog appears when
        // the screen starts, with no click needed.
        o.bill.cancelled = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleOrderPayActivity.class)
                .putExtra("sale_id", o.saleId + "").putExtra("Fee_total", 80.0);
        AppHarness.start(SaleOrderPayActivity.class, intent);
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("费用单不存在", error.getText().toString());
    }

    /** WeChat's answer, as the SDK hands it to WXPayEntryActivity. */
    private static void weChatResult(int errCode) {
        // Only errCode is set on the response. The entry activity starts with no intent and gets
        // the response directly, and for each code checked it finishes itself.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivity entry = AppHarness.start(WXPayEntryActivity.class, null);
        entry.onResp(resp);
        AppHarness.settle();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatResultBecomesEventBusMessages() {
        OrderPayActivity a = open(OrderFixture.place(login("13900080007"), "张三", false));
        // Registration happens in the try/finally, so a failing assertion cannot leave this test
        // object subscribed to the default bus.
        EventBus.getDefault().register(this);
        try {
            // -2 is the WeChat SDK's user-cancel code. It posts the cancel message and leaves the
            // pay screen open.
            weChatResult(-2);
            assertTrue(posted.contains(WebJsInterface.MSG_PAY_CANCELED));
            assertFalse(a.isFinishing());

            // 0 is the WeChat SDK's success code. It posts the success message, and the
            // already-open pay screen finishes with RESULT_OK.
            weChatResult(0);
            assertTrue(posted.contains(WebJsInterface.MSG_PAY_SUCCEED));
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
