/*
 * Covers the send-car screen's two tabs. Waiting sale orders can be sorted, ticked, forwarded,
 * cancelled or sent to transport. Dispatched waybills can be searched, opened, cancelled or
 * prepaid. Assertions read both the row text and the state the stub server keeps on the same
 * seeded objects, after AppHarness.settle() lets each request finish.
 */
package com.drarivia.chartmer.bundles.market.car;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.bill.BillDetailActivity;
import com.drarivia.chartmer.bundles.market.transport.TransportActivity;
import com.garrinex.commonlib.widget.MyPtr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.CarEndpoints;
import stubserver.Store;

import static com.drarivia.chartmer.AppHarness.text;
import static com.drarivia.chartmer.bundles.market.MarketFixture.delivered;
import static com.drarivia.chartmer.bundles.market.MarketFixture.pullUp;
import static com.drarivia.chartmer.bundles.market.MarketFixture.row;
import static com.drarivia.chartmer.bundles.market.MarketFixture.rows;
import static com.drarivia.chartmer.bundles.market.MarketFixture.saleOrder;
import static com.drarivia.chartmer.bundles.market.MarketFixture.tick;
import static com.drarivia.chartmer.bundles.market.MarketFixture.turn;
import static com.drarivia.chartmer.bundles.market.MarketFixture.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendCarTest {

    private static View waitTab(SendCarActivity a) {
        return a.waitSendCarFragment.getView();
    }

    private static View endTab(SendCarActivity a) {
        // Switching tabs loads the dispatched list, so the harness settles before the fragment's
        // view is read.
        a.onBusinessTypeChange2(null);
        AppHarness.settle();
        return a.endSendCarFragment.getView();
    }

    @Test
    public void waitingOrdersPageSortAndTotals() {
        Accounts.Merchant m = AppHarness.login("13600000101").merchant;
        for (int i = 0; i < 12; i++) {
            // Weights cycle 1, 2, 3 and 4 t, three of each; every order costs 10001 fen, and the
            // fixture sets each order's distance to 12.
            saleOrder(m, "浦东新区", 1 + i % 4, 10001);
        }
        // A forwarded order is left out of the waiting list, which is why only 12 rows appear.
        saleOrder(m, "徐汇区", 9.5, 20000).state = "forward";
        SendCarActivity a = AppHarness.start(SendCarActivity.class, null);
        View tab = waitTab(a);
        assertEquals(10, rows(tab));
        pullUp(tab.findViewById(R.id.rotate_header_list_view_frame));
        assertEquals(12, rows(tab));

        a.findViewById(R.id.btn_filter).performClick();
        // One row below the middle of the sort wheel gives ascending weight:
        // 1,1,1,2,2,2,3,3,3,4,4,4, so row 9 holds 4.0 t.
        turn(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_pick), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppHarness.settle();
        assertEquals("重量：1.0吨", text(row(tab, 0), R.id.tv_weight));
        assertEquals("重量：4.0吨", text(row(tab, 9), R.id.tv_weight));

        tick(tab, 0);
        tick(tab, 9);
        // Totals for rows 0 and 9: 1 + 4 = 5.00 t, 12 + 12 = 24 km, and 10001 + 10001 = 20002 fen,
        // shown as ¥200.02.
        assertEquals("订单数量: 2单", text(tab, R.id.tv_sum_orders));
        assertEquals("总重量: 5.00吨", text(tab, R.id.tv_sum_weight));
        assertEquals("总里程: 24公里", text(tab, R.id.tv_sum_distance));
        assertEquals("¥200.02", text(tab, R.id.tv_sum_price));
    }

    @Test
    public void forwardAndCancelLeaveTheWaitingList() {
        Accounts.Merchant m = AppHarness.login("13600000102").merchant;
        Store.SaleOrder first = saleOrder(m, "浦东新区", 1, 5000);
        Store.SaleOrder second = saleOrder(m, "浦东新区", 2, 5000);
        saleOrder(m, "浦东新区", 3, 5000);
        SendCarActivity a = AppHarness.start(SendCarActivity.class, null);
        View tab = waitTab(a);
        // Rows run newest first, third, second, first, so row 1 is second.
        tick(tab, 1);
        tab.findViewById(R.id.tv_turn).performClick();
        AppHarness.settle();
        assertEquals("forward", second.state);
        assertEquals(2, rows(tab));

        // After forwarding, the rows are third and first; cancelling the ticked row 1 removes
        // first, and the totals fall back to 0 orders since the ticked order is gone.
        tick(tab, 1);
        row(tab, 1).findViewById(R.id.btn_cancel).performClick();
        AppHarness.settle();
        assertEquals("cancel", first.state);
        assertEquals(1, rows(tab));
        assertEquals("订单数量: 0单", text(tab, R.id.tv_sum_orders));
    }

    @Test
    public void dispatchedWaybillsSearchCancelAndOpen() {
        Accounts.Merchant m = AppHarness.login("13600000104").merchant;
        Store.SaleOrder order = saleOrder(m, "浦东新区", 1, 5000);
        Store.Waybill kept = waybill(m, 50, Store.now(), saleOrder(m, "徐汇区", 2, 8000));
        Store.Waybill cancelled = waybill(m, 80, Store.now(), order);
        View tab = endTab(AppHarness.start(SendCarActivity.class, null));
        assertEquals(2, rows(tab));

        EditText search = (EditText) tab.findViewById(R.id.ed_search);
        // The search runs from the editor's search action after the waybill number is typed.
        search.setText(cancelled.no);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.settle();
        assertEquals(1, rows(tab));
        assertEquals("运单号：" + cancelled.no, text(row(tab, 0), R.id.tv_no));
        assertEquals("￥80.00", text(row(tab, 0), R.id.tv_money));
        row(tab, 0).findViewById(R.id.ll_parent).performClick();
        Intent detail = AppHarness.nextStarted();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the waybill id as an int extra named data.
        assertEquals(cancelled.id, detail.getIntExtra("data", 0));

        row(tab, 0).findViewById(R.id.btn_cancel).performClick();
        AppHarness.settle();
        // The cancelled waybill leaves the list, and the search still hides the other one, so no
        // rows remain; its order returns to wait.
        assertEquals(0, rows(tab));
        assertTrue(cancelled.cancelled);
        assertEquals("wait", order.state);
        assertFalse(kept.cancelled);
    }

    @Test
    public void prepayByWeChatLeavesTheWaybillUnpaid() {
        Accounts.Merchant m = AppHarness.login("13600000105").merchant;
        Store.Waybill w = waybill(m, 66.6, Store.now(), saleOrder(m, "浦东新区", 1, 6660));
        View tab = endTab(AppHarness.start(SendCarActivity.class, null));
        CarEndpoints car = AppHarness.server().part(CarEndpoints.class);
        // Counts the prepay ids the stub records, so the assertion checks that exactly one new
        // prepay request was made.
        int before = car.prepayIds().size();
        tick(tab, 0);
        tab.findViewById(R.id.btn_pay).performClick();
        AppHarness.settle();
        assertEquals(before + 1, car.prepayIds().size());
        // A prepay alone does not mark the waybill paid, and its check box stays enabled.
        assertFalse(w.paid);
        assertTrue(row(tab, 0).findViewById(R.id.db_check).isEnabled());
    }

    @Test
    public void aFailedLoadEndsThePull() {
        Accounts.Staff s = AppHarness.login("13600000107");
        View tab = waitTab(AppHarness.start(SendCarActivity.class, null));
        MyPtr ptr = (MyPtr) tab.findViewById(R.id.rotate_header_list_view_frame);
        // Disabling the staff account makes the reload request fail; the refreshing state must
        // still end.
        s.enabled = false;
        ptr.autoRefresh();
        AppHarness.settle();
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void mistakesShowTheCodesOwnMessage() {
        Accounts.Merchant m = AppHarness.login("13600000106").merchant;
        Store.SaleOrder order = saleOrder(m, "浦东新区", 1, 5000);
        SendCarActivity a = AppHarness.start(SendCarActivity.class, null);
        View tab = waitTab(a);
        // With nothing ticked, send and forward refuse with a toast before any request, so no
        // settle is needed.
        tab.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        tab.findViewById(R.id.tv_turn).performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        tick(tab, 0);
        tab.findViewById(R.id.tv_commit).performClick();
        // Ticking one order and sending opens the transport screen, built here from the parcelled
        // intent.
        TransportActivity t = Robolectric.buildActivity(TransportActivity.class, delivered(AppHarness.nextStarted()))
                .setup().get();
        AppHarness.settle();
        t.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
        t.findViewById(R.id.ll_driver).performClick();
        // Confirms the driver picker's initial choice, so the next commit gets past the driver
        // check to the amount dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        t.findViewById(R.id.tv_commit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_money)).setText("");
        // The amount was cleared just above, which triggers the empty-amount message.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // The pay button on the dispatched tab also needs a ticked waybill.
        endTab(a).findViewById(R.id.btn_pay).performClick();
        assertEquals("请选运单", ShadowToast.getTextOfLatestToast());
        AppHarness.settle();
        assertEquals("wait", order.state);
    }
}
