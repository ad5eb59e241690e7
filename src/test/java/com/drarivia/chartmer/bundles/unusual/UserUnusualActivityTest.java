/*
 * Robolectric tests for the list of delivery exceptions reported on a merchant's order, backed by
 * the stub server. The first test checks paging by 30, opening a row's detail, accepting there,
 * and the accepted item moving to the other tab. The second checks that failed reloads,
 * overlapping loads and failed next pages keep rows matched to their data and lose no page. drag
 * lays the list out and simulates a finger drag and release. scrollToEnd scrolls from the top to
 * the last row of the first page.
 */
package com.drarivia.chartmer.bundles.unusual;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.OrderFixture;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;
import com.drarivia.chartmer.bundles.unusual.module.Unusual;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubserver.Accounts;
import stubserver.Store;
import stubserver.UserUnusualEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserUnusualActivityTest {

    /**
     * Works only for rows that are laid out. findViewHolderForAdapterPosition returns null for
     * rows that are off-screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void unhandledPagesOpenTheDetailAndAnAcceptedOneMovesToHandled() {
        Accounts.Merchant m = OrderFixture.login("13900000501");
        Store.Order o = OrderFixture.place(m, "张三", true);
        UserUnusualEndpoints drivers = AppHarness.server().part(UserUnusualEndpoints.class);
        // 31 exceptions: a page holds 30, so exactly one is left for the second page.
        for (int i = 0; i < 31; i++) {
            drivers.raise(o.saleNo, "货损", "外箱破损" + i, 20);
        }
        ActivityController<UserUnusualActivity> c = Robolectric.buildActivity(UserUnusualActivity.class).setup();
        AppHarness.settle();
        RecyclerView list = c.get().findViewById(R.id.recycle_view);
        assertEquals(30, list.getAdapter().getItemCount());
        // The first row's order label is the sale number with a "-1" suffix.
        assertEquals("交货单号：" + o.saleNo + "-1", text(list, 0, R.id.tv_order_id));
        assertEquals("送到：张三", text(list, 0, R.id.tv_man));
        assertEquals("异常金额：20.00", text(list, 0, R.id.tv_money));

        // Smooth-scrolls to the last of the 30 rows and idles three seconds so the scroll finishes
        // and the next page loads.
        list.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHarness.settle();
        Set<String> ids = new HashSet<>();
        for (Object u : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((Unusual) u).getUnusual_id());
        }
        assertEquals(31, list.getAdapter().getItemCount());
        // 31 distinct ids out of 31 rows shows that the second page added the remaining item and
        // repeated none.
        assertEquals(31, ids.size());

        // Scrolls back to the top so row 0 is laid out before it is clicked.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = AppHarness.nextStarted();
        assertEquals(o.saleNo, open.getStringExtra("sale_no"));
        assertEquals(o.unusual.get(0).get("unusual_id").getAsString(), open.getStringExtra("unusual_id"));
        // The list is paused and stopped while the detail screen runs. restart/resume later brings
        // it back as returning from that screen would.
        c.pause().stop();
        OrderDetailActivity detail = AppHarness.start(OrderDetailActivity.class, open);
        ((ViewGroup) detail.findViewById(R.id.linearLayout_unusual)).getChildAt(1).performClick();
        AppHarness.settle();
        detail.finish();

        c.restart().resume();
        AppHarness.settle();
        assertEquals(30, list.getAdapter().getItemCount());
        ((View) c.get().findViewById(R.id.deal_yes).getParent()).performClick();
        AppHarness.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("商家已同意", text(list, 0, R.id.tv_order_state));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row on this tab opens the detail without an unusual_id extra.
        assertNull(AppHarness.nextStarted().getStringExtra("unusual_id"));
    }

    /** The list lays out what it shows (as its next frame does), then a finger drags it and lets go. */
    private static void drag(RecyclerView list) {
        // Measures at the list's current size and lays it out, so its rows get bound as on the
        // next frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The private setScrollState is called by reflection, first with dragging and then with
        // idle. This fires scroll listeners as a real drag and release would.
        for (int state : new int[]{RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, state));
        }
    }

    private static void scrollToEnd(RecyclerView list) {
        // Returns to the top first, so the smooth scroll below moves and reaches row 29 whatever
        // the prior position was.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHarness.settle();
    }

    @Test
    public void aFailedOrPendingLoadLosesNoPageAndMixesNoRows() {
        Accounts.Merchant m = OrderFixture.login("13900000502");
        Store.Order o = OrderFixture.place(m, "张三", true);
        for (int i = 0; i < 31; i++) {
            AppHarness.server().part(UserUnusualEndpoints.class).raise(o.saleNo, "货损", "外箱破损" + i, 20);
        }
        Accounts.Staff staff = AppHarness.server().accounts.byAccount("13900000502");
        ActivityController<UserUnusualActivity> c = Robolectric.buildActivity(UserUnusualActivity.class).setup();
        AppHarness.settle();
        RecyclerView list = c.get().findViewById(R.id.recycle_view);
        SwipeRefreshLayout refresh = c.get().findViewById(R.id.refresh_layout);
        // The refresh listener is private, so it is read by reflection. That lets the test fire a
        // pull-to-refresh directly.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        // a reload fails (account signed off elsewhere), then a next page comes: a tap opens the tapped row
        staff.enabled = false;
        pull.onRefresh();
        AppHarness.settle();
        staff.enabled = true;
        drag(list);
        AppHarness.settle();
        // Row 0 must open the id held at adapter position 0, so the rows shown and the adapter
        // data still match after the failed reload.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(((Unusual) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getUnusual_id(),
                AppHarness.nextStarted().getStringExtra("unusual_id"));

        // dragging while a pull-to-refresh loads adds no page onto it, and the spinner stops
        pull.onRefresh();
        drag(list);
        AppHarness.settle();
        // Only the first page's 30 rows remain. The drag during the refresh appended nothing.
        assertEquals(30, list.getAdapter().getItemCount());
        assertFalse(refresh.isRefreshing());

        // a next page that failed is asked for again
        staff.enabled = false;
        scrollToEnd(list);
        staff.enabled = true;
        // The first scrollToEnd fails while the account is disabled. The second, after
        // re-enabling, asks for the same page again and reaches 31.
        scrollToEnd(list);
        assertEquals(31, list.getAdapter().getItemCount());
    }
}
