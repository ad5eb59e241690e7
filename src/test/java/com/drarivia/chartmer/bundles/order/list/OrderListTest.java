/*
 * Exercises the three-tab order list: awaiting payment, in progress and finished, each an
 * OrderListFragment told apart by its orderType argument. Orders are placed on the server's Store
 * through OrderFixture and moved by driver calls before the list opens, because the tabs load from
 * the server. Actions go through dialogs confirmed with confirm. Edit and resend post an
 * Orders.OrderBean on the default EventBus, which this test collects in posted while it is
 * registered. Failing calls are checked by the message dialog they leave showing.
 */
package com.drarivia.chartmer.bundles.order.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.OrderFixture;
import com.drarivia.chartmer.bundles.order.appraise.OrderAppraiseActivity;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;
import com.drarivia.chartmer.bundles.order.module.Orders;
import com.drarivia.chartmer.common.widget.NoScrollViewPager;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.Accounts;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * Holds the beans posted on EventBus in arrival order. It is filled only while
     * editsAnUnpaidOrderAndResendsAFinishedOne has this instance registered.
     */
    private final List<Orders.OrderBean> posted = new ArrayList<>();

    @Subscribe
    public void onOrder(Orders.OrderBean order) {
        posted.add(order);
    }

    /**
     * Starts the list with no intent extras and lets its first loads finish.
     */
    private static ActivityController<OrderListActivity> open() {
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        AppHarness.settle();
        return c;
    }

    /**
     * Switches the pager to the tab and settles so its load completes. It then returns the
     * fragment whose orderType equals the index, failing if none does.
     */
    private static OrderListFragment tab(Activity a, int index) {
        ((NoScrollViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(index);
        AppHarness.settle();
        for (Fragment f : ((OrderListActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("orderType") == index) {
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static RecyclerView rows(OrderListFragment f) {
        return f.getView().findViewById(R.id.rv_order);
    }

    /**
     * Reads a child view of a laid-out row by adapter position.
     */
    private static View view(OrderListFragment f, int row, int id) {
        return rows(f).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String text(OrderListFragment f, int row, int id) {
        return ((TextView) view(f, row, id)).getText().toString();
    }

    /**
     * Clicks a button of the newest alert dialog and settles, so any call the button starts has
     * finished.
     */
    private static void confirm(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppHarness.settle();
    }

    /**
     * Sets the search text, clicks the search layout that runs the search, and settles.
     */
    private static void search(OrderListFragment f, String text) {
        ((EditText) f.getView().findViewById(R.id.edit_search)).setText(text);
        f.getView().findViewById(R.id.LinnearLayoutSearch).performClick();
        AppHarness.settle();
    }

    @Test
    public void listsThreeTabsSearchesAndRefreshesAfterADetail() {
        Accounts.Merchant m = OrderFixture.login("13900000701");
        Store.Order unpaid = OrderFixture.place(m, "张三", false);
        Store.Order running = OrderFixture.place(m, "李四", true);
        // Four orders: one unpaid, two paid and waiting, and one moved to status 1200, so the tabs
        // hold one, two and one rows.
        OrderFixture.place(m, "赵六", true);
        Store.Order done = OrderFixture.place(m, "王五", true);
        OrderFixture.drivers().advance(done.saleNo, 1200, "");
        ActivityController<OrderListActivity> c = open();

        OrderListFragment wait = tab(c.get(), 0);
        assertEquals(1, rows(wait).getAdapter().getItemCount());
        assertEquals("订单号 : " + unpaid.saleNo + "(订单费)", text(wait, 0, R.id.tv_order_id));
        assertEquals("待支付", text(wait, 0, R.id.tv_order_state));
        // An unpaid card marks its number as an order fee and shows the 80 total as 80.0.
        assertEquals("80.0", text(wait, 0, R.id.order_total));
        OrderListFragment finished = tab(c.get(), 2);
        assertEquals("订单号 : " + done.saleNo, text(finished, 0, R.id.tv_order_id));
        assertEquals("已签收", text(finished, 0, R.id.tv_order_state));
        OrderListFragment going = tab(c.get(), 1);
        assertEquals(2, rows(going).getAdapter().getItemCount());

        // Searching by one order's link_man name leaves only that order.
        search(going, "李四");
        assertEquals(1, rows(going).getAdapter().getItemCount());
        assertEquals("订单号 : " + running.saleNo, text(going, 0, R.id.tv_order_id));

        // a card opens its detail; back on the list, search and pull-to-refresh still answer
        rows(going).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppHarness.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(running.saleNo, detail.getStringExtra("sale_no"));
        // Pauses and resumes as when coming back from the detail screen. Search and refresh must
        // still work afterwards.
        c.pause().resume();
        AppHarness.settle();
        search(going, "");
        assertEquals(2, rows(going).getAdapter().getItemCount());
        OrderFixture.place(m, "钱七", true);
        SwipeRefreshLayout refresh = going.getView().findViewById(R.id.refresh_layout);
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection from
        // the mListener field and called as a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        AppHarness.settle();
        assertEquals(3, rows(going).getAdapter().getItemCount());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void cancelsUnpaidAndInProgressOrdersButNotAPickedUpOne() {
        Accounts.Merchant m = OrderFixture.login("13900000702");
        Store.Order unpaid = OrderFixture.place(m, "张三", false);
        Store.Order loaded = OrderFixture.place(m, "王五", true);
        // loaded gets a driver and status 1100, so the later cancel of it is refused.
        OrderFixture.drivers().accept(loaded.saleNo, "刘师傅", "13600003333", "沪A12345");
        OrderFixture.drivers().advance(loaded.saleNo, 1100, "121.48,31.22");
        Store.Order running = OrderFixture.place(m, "李四", true);
        // paid 70 of its 80 yuan (a coupon), as the balance payment writes it in the ledger
        AppHarness.server().store.wallet(m).ledger.add(JsonParser.parseString(
                "{'merchant_fee_id':" + running.bill.feeId + ",'fee_change':-70}").getAsJsonObject());
        ActivityController<OrderListActivity> c = open();

        OrderListFragment wait = tab(c.get(), 0);
        view(wait, 0, R.id.btn_cancel).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // Confirming the cancel empties the awaiting tab and marks the order's fee bill cancelled
        // on the server.
        assertEquals(0, rows(wait).getAdapter().getItemCount());
        assertTrue(unpaid.bill.cancelled);

        OrderListFragment going = tab(c.get(), 1);
        // The in-progress tab lists running first, the order placed last.
        assertEquals("订单号 : " + running.saleNo, text(going, 0, R.id.tv_order_id));
        view(going, 0, R.id.btn_order_cancel).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows(going).getAdapter().getItemCount());
        // Cancelling sets the order's state to C and leaves a cancellation message. The wallet
        // balance is expected to be 70, the amount the ledger entry records as paid.
        assertEquals("C", running.ostate);
        assertEquals(70, AppHarness.server().store.wallet(m).balance, 0.001);
        assertEquals("订单" + running.saleNo + "已取消",
                AppHarness.server().store.wallet(m).messages.get(0).get("content").getAsString());

        // picked up: the server refuses and the app shows why
        view(going, 0, R.id.btn_order_cancel).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The refusal comes back as a dialog message, and the row stays.
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("司机已揽收，不能取消订单", error.getText().toString());
        assertEquals(1, rows(going).getAdapter().getItemCount());
    }

    @Test
    public void editsAnUnpaidOrderAndResendsAFinishedOne() {
        Accounts.Merchant m = OrderFixture.login("13900000703");
        Store.Order unpaid = OrderFixture.place(m, "张三", false);
        Store.Order done = OrderFixture.place(m, "王五", true);
        OrderFixture.drivers().advance(done.saleNo, 1200, "");
        // Registers this instance on the default bus to catch the beans the list posts. The
        // finally block unregisters it so later tests do not keep it subscribed.
        EventBus.getDefault().register(this);
        try {
            ActivityController<OrderListActivity> c = open();
            OrderListFragment wait = tab(c.get(), 0);
            view(wait, 0, R.id.btn_edit).performClick();
            confirm(DialogInterface.BUTTON_POSITIVE);
            assertTrue(unpaid.bill.cancelled);
            // Editing cancels the unpaid bill, closes the list and posts the order with request
            // code 1002.
            assertTrue(c.get().isFinishing());
            assertEquals(unpaid.saleNo, posted.get(0).getSale_no());
            assertEquals(1002, posted.get(0).getRequestcode());

            // The first list finished, so a new one is opened to reach the finished tab.
            c = open();
            OrderListFragment finished = tab(c.get(), 2);
            view(finished, 0, R.id.btn_order_resend).performClick();
            // The resend dialog's two buttons post the same order with different request codes:
            // negative gives 1001 and positive gives 1000.
            confirm(DialogInterface.BUTTON_NEGATIVE);
            assertEquals(done.saleNo, posted.get(1).getSale_no());
            assertEquals(1001, posted.get(1).getRequestcode());
            view(finished, 0, R.id.btn_order_resend).performClick();
            confirm(DialogInterface.BUTTON_POSITIVE);
            assertEquals(1000, posted.get(2).getRequestcode());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void appraisingAFinishedOrderRefreshesTheList() {
        Accounts.Merchant m = OrderFixture.login("13900000704");
        Store.Order done = OrderFixture.place(m, "王五", true);
        OrderFixture.drivers().advance(done.saleNo, 1200, "");
        ActivityController<OrderListActivity> c = open();
        OrderListFragment finished = tab(c.get(), 2);
        view(finished, 0, R.id.btn_appraise).performClick();
        // The appraise button starts OrderAppraiseActivity with the sale id as a long extra.
        Intent appraise = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(OrderAppraiseActivity.class.getName(), appraise.getComponent().getClassName());
        assertEquals(done.saleId, appraise.getLongExtra("sale_id", 0));

        OrderAppraiseActivity rate = AppHarness.start(OrderAppraiseActivity.class, appraise);
        // Tapping the fourth star and committing stores rating 4 and closes the appraisal.
        rate.findViewById(R.id.image_start4).performClick();
        rate.findViewById(R.id.text_commit).performClick();
        AppHarness.settle();
        assertTrue(rate.isFinishing());
        assertEquals(4, done.appraise.get("appraise_start").getAsInt());

        // the list gets the appraisal's result and reloads when it shows again
        Store.Order later = OrderFixture.place(m, "钱七", true);
        OrderFixture.drivers().advance(later.saleNo, 1200, "");
        // Pausing, handing the appraisal's result back and resuming makes the finished tab reload
        // and show both finished orders, the one just added included.
        c.pause();
        shadowOf(c.get()).receiveResult(appraise, shadowOf(rate).getResultCode(), null);
        c.resume();
        AppHarness.settle();
        assertEquals(2, rows(finished).getAdapter().getItemCount());
    }

    /**
     * Requires the newest dialog to be showing and returns its message text.
     */
    private static String shownMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void saysWhyACancelOrAReloadFailsAndStopsTheSpinner() {
        Accounts.Merchant m = OrderFixture.login("13900000705");
        Store.Order unpaid = OrderFixture.place(m, "张三", false);
        ActivityController<OrderListActivity> c = open();
        OrderListFragment wait = tab(c.get(), 0);
        // Marking the bill paid on the server after the list has loaded makes the cancel reach a
        // server that refuses it.
        unpaid.bill.paid = true; // paid meanwhile on another phone
        view(wait, 0, R.id.btn_cancel).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("订单已支付，不能取消", shownMessage());

        // the account was signed off elsewhere: a tab's reload (awaiting payment, then in progress) fails
        AppHarness.server().accounts.byAccount("13900000705").enabled = false;
        for (int i = 0; i < 2; i++) {
            SwipeRefreshLayout refresh = tab(c.get(), i).getView().findViewById(R.id.refresh_layout);
            // The previous message dialog is dismissed first, so shownMessage can only pass on a
            // new dialog raised by this reload.
            ShadowDialog.getLatestDialog().dismiss();
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            AppHarness.settle();
            assertEquals("请先登录", shownMessage());
            // A failed reload must still stop the refresh spinner.
            assertFalse(refresh.isRefreshing());
        }
    }
}
