/*
 * Follows unread order messages from the home badge into the message list. With 25 stored
 * messages, the badge shows 25, the first page loads 20 and scrolling loads the last 5. That short
 * page stops further loading until a pull to refresh reloads a page that includes newer messages.
 */
package com.drarivia.chartmer.bundles.account.user_msg;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.module.UserMsg;
import com.drarivia.chartmer.bundles.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserMsgActivityTest {

    private static void scrollToEnd(RecyclerView list) {
        // Smooth-scrolls to the last item so the list reaches its end, where the next page is
        // asked for. idleFor lets the scroll animation run, and settle then waits for the request.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHarness.settle();
    }

    private static Set<String> contents(RecyclerView list) {
        Set<String> seen = new HashSet<>();
        for (Object msg : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            // Collected into a set so that a page appended twice would shrink the count.
            seen.add(((UserMsg) msg).getContent());
        }
        return seen;
    }

    @Test
    public void noticeOpensMessagesThatPageOnceStopAtAShortPageAndRefresh() {
        Accounts.Staff staff = AppHarness.login("13900000201");
        for (int i = 1; i <= 25; i++) {
            AppHarness.server().store.message(staff.merchant, "订单已下单", "订单" + i);
        }
        HomeActivity home = AppHarness.start(HomeActivity.class, null);
        TextView badge = home.findViewById(R.id.unread_num);
        // The badge shows the server's unread count for this merchant.
        assertEquals("25", badge.getText().toString());
        ((View) badge.getParent()).performClick();
        // Clicking the badge's parent hides the badge and starts the message list.
        assertEquals(View.GONE, badge.getVisibility());
        // The list is built from the intent the home screen started, so its extras arrive
        // unchanged.
        UserMsgActivity activity = AppHarness.start(UserMsgActivity.class, AppHarness.nextStarted());
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertEquals(20, list.getAdapter().getItemCount());
        // Loading the first page leaves 25 - 20 = 5 messages unread on the server.
        assertEquals(5, AppHarness.server().store.unreadMessages(staff.merchant));

        scrollToEnd(list);
        assertEquals(25, list.getAdapter().getItemCount());
        // 25 distinct contents show the second page added only the 5 remaining messages, with none
        // repeated.
        assertEquals(25, contents(list).size());

        // the short page ended the list: new messages come only with a pull to refresh
        for (int i = 26; i <= 45; i++) {
            AppHarness.server().store.message(staff.merchant, "订单已支付", "订单" + i);
        }
        scrollToEnd(list);
        // Still 25: the 5-item page, shorter than 20, ended loading, so scrolling fetches none of
        // the 20 new messages.
        assertEquals(25, list.getAdapter().getItemCount());
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                activity.findViewById(R.id.refresh_layout), "mListener");
        pull.onRefresh();
        AppHarness.settle();
        // Refreshing replaces the list with one page of 20 instead of appending to the 25.
        assertEquals(20, list.getAdapter().getItemCount());
        // The reloaded page includes a message added after loading had stopped.
        assertEquals(true, contents(list).contains("订单45"));
    }
}
