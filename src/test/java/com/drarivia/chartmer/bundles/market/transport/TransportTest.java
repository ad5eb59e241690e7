/*
 * Runs the own-fleet dispatch flow through its screens under Robolectric. Orders ticked on the
 * send-car list open the transport screen, whose rows are edited by deleting one and adding one
 * from the waiting list. A driver and a fee are then picked and the waybill is saved. No screen is
 * launched for the test: each started intent is taken from AppHarness.nextStarted and opened with
 * open, and results go back by receiveResult, so the order of these calls acts as the activity
 * stack. The server's Store objects are read at the end to check what the save wrote.
 */
package com.drarivia.chartmer.bundles.market.transport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.car.SendCarActivity;
import com.drarivia.chartmer.bundles.market.car.WaitSendCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Store;

import static com.drarivia.chartmer.bundles.market.MarketFixture.delivered;
import static com.drarivia.chartmer.bundles.market.MarketFixture.row;
import static com.drarivia.chartmer.bundles.market.MarketFixture.rows;
import static com.drarivia.chartmer.bundles.market.MarketFixture.saleOrder;
import static com.drarivia.chartmer.bundles.market.MarketFixture.tick;
import static com.drarivia.chartmer.bundles.market.MarketFixture.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /**
     * Fails early if the screen under test started some other class. It then creates and resumes
     * the activity from that intent and settles, so its lists and map are filled before the caller
     * reads them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, delivered(started)).setup().get();
        AppHarness.settle();
        return a;
    }

    /** Opens the driver wheel, takes the driver rows below the first, then the amount dialog. */
    private static EditText driverAndAmount(Activity a, int rows) {
        a.findViewById(R.id.ll_driver).performClick();
        turn(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_pick), rows);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        a.findViewById(R.id.tv_commit).performClick();
        // The amount dialog appears only after tv_commit, so the latest dialog is looked up again
        // here rather than reusing the driver dialog.
        return (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_money);
    }

    @Test
    public void dispatchChosenOrdersOnANewWaybill() {
        Accounts.Merchant m = AppHarness.login("13600000103").merchant;
        Store.SaleOrder left = saleOrder(m, "浦东新区", 1, 5000);
        Store.SaleOrder added = saleOrder(m, "浦东新区", 2, 6000);
        Store.SaleOrder removed = saleOrder(m, "徐汇区", 3, 7000);
        Store.SaleOrder first = saleOrder(m, "徐汇区", 4, 8000);
        SendCarActivity send = AppHarness.start(SendCarActivity.class, null);
        View tab = send.findViewById(R.id.ll_content);
        tick(tab, 0);
        tick(tab, 1);
        send.findViewById(R.id.tv_commit).performClick();
        Intent toTransport = AppHarness.nextStarted();
        TransportActivity t = open(TransportActivity.class, toTransport);
        // Two ticked orders give two rows, and the map is expected to hold four overlays for them.
        assertEquals(2, rows(t.getWindow().getDecorView()));
        assertEquals(4, ((MapView) t.findViewById(R.id.map)).getMap().getOverlays().size());

        // Row 1 is deleted before adding from the waiting list. Of the four orders only one is
        // then still on the transport, so the waiting list shows the other three.
        row(t.getWindow().getDecorView(), 1).findViewById(R.id.btn_delete).performClick();
        t.findViewById(R.id.tv_add).performClick();
        Intent toWait = AppHarness.nextStarted();
        WaitSendCarActivity w = open(WaitSendCarActivity.class, toWait);
        assertEquals(3, rows(w.getWindow().getDecorView()));
        tick(w.getWindow().getDecorView(), 1);
        w.findViewById(R.id.tv_commit).performClick();
        // The waiting screen's result is passed back by hand with the intent that started it,
        // which is how the transport screen learns which order was added.
        shadowOf(t).receiveResult(toWait, shadowOf(w).getResultCode(), delivered(shadowOf(w).getResultIntent()));
        View decor = t.getWindow().getDecorView();
        assertEquals(2, rows(decor));
        assertEquals(1, ((LinearLayout) row(decor, 0).findViewById(R.id.ll_goods)).getChildCount());
        assertEquals("交货单: 2单", ((TextView) t.findViewById(R.id.tv_order_count)).getText().toString());

        // Picks the driver one row below the first. The fee field is prefilled with 140.00 before
        // it is overwritten with 4.99.
        EditText amount = driverAndAmount(t, 1);
        assertEquals("140.00", amount.getText().toString());
        amount.setText("4.99");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        AppHarness.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(t).getResultCode());
        assertTrue(t.isFinishing());
        // The waybill hangs off the order first, the added order sits second on it, and the
        // deleted order is back in the wait state.
        Store.Waybill bill = first.waybill;
        assertEquals(4.99, bill.totalFee, 0);
        assertEquals("李师傅", bill.driverName);
        assertEquals(added, bill.orders.get(1));
        assertEquals("wait", removed.state);

        // Reporting code 200 to the send-car list makes it reload, leaving only the two orders
        // that are not on the waybill.
        shadowOf(send).receiveResult(toTransport, 200, null);
        AppHarness.settle();
        assertEquals(2, rows(tab));
        assertEquals("wait", left.state);
    }
}
