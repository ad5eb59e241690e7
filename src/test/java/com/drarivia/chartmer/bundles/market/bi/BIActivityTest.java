/*
 * Exercises the monthly waybill report. It covers paging, the payment-status filter, stepping to
 * the previous month, picking a month and reconciling ticked waybills. It also covers a waybill
 * without orders and a failed reload. Waybills are seeded straight into the stub server's store
 * through MarketFixture, so the stub's fields can be asserted after each tap, turn or pull
 * settles.
 */
package com.drarivia.chartmer.bundles.market.bi;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.bi.widget.YearMonthDialog;
import com.garrinex.commonlib.widget.MyPtr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.Accounts;
import stubserver.Store;

import static com.drarivia.chartmer.AppHarness.text;
import static com.drarivia.chartmer.bundles.market.MarketFixture.pullUp;
import static com.drarivia.chartmer.bundles.market.MarketFixture.row;
import static com.drarivia.chartmer.bundles.market.MarketFixture.rows;
import static com.drarivia.chartmer.bundles.market.MarketFixture.saleOrder;
import static com.drarivia.chartmer.bundles.market.MarketFixture.turn;
import static com.drarivia.chartmer.bundles.market.MarketFixture.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BIActivityTest {

    /**
     * One waybill of 100 yuan carrying a single order of weight 1 and 10000 fen, created at the
     * given time.
     */
    private static Store.Waybill bill(Accounts.Merchant m, String createTime) {
        return waybill(m, 100, createTime, saleOrder(m, "浦东新区", 1, 10000));
    }

    /** Turns a wheel of the latest dialog and confirms it. */
    private static void choose(int wheel, int rows) {
        turn(ShadowDialog.getLatestDialog().findViewById(wheel), rows);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppHarness.settle();
    }

    @Test
    public void monthlyReportPagesFiltersAndMonths() {
        Accounts.Merchant m = AppHarness.login("13600000201").merchant;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Fixing the day at 15 keeps the date valid whatever today's day is; c has already moved
        // back one month, crossing into the previous year in January.
        Store.Waybill earlier = bill(m, String.format("%tY-%<tm-15 09:00:00", c));
        earlier.paid = true;
        earlier.reconciled = true;
        earlier.credited = true;
        // Twelve waybills this month, of which only the first is paid.
        for (int i = 0; i < 12; i++) {
            bill(m, Store.now()).paid = i == 0;
        }
        BIActivity a = AppHarness.start(BIActivity.class, null);
        View root = a.getWindow().getDecorView();
        // Only the current month's 12 waybills are listed, 10 on the first page; pulling up loads
        // the other 2.
        assertEquals(10, rows(root));
        pullUp(a.findViewById(R.id.rotate_header_list_view_frame));
        assertEquals(12, rows(root));

        a.findViewById(R.id.ll_status_pay).performClick();
        // Two rows below the middle of the status wheel is the paid choice, and only one of this
        // month's 12 waybills is paid.
        choose(R.id.wheel_pick, 2);
        assertEquals("已支付", text(a.getWindow().getDecorView(), R.id.tv_status_pay));
        assertEquals(1, rows(root));
        assertEquals("商家已支付", text(row(root, 0), R.id.tv_merchant));
        assertEquals("未对账", text(row(root, 0), R.id.tv_check));
        assertEquals("徐汇仓库", text(row(root, 0), R.id.tv_from_address));

        a.findViewById(R.id.tv_before).performClick();
        AppHarness.settle();
        assertEquals(String.format("%tY年%<tm月", c), text(root, R.id.tv_time));
        assertEquals(1, rows(root));
        // The previous month holds only the earlier waybill, and its credited flag makes the
        // driver column read 司机已到账.
        assertEquals("运单号：" + earlier.no, text(row(root, 0), R.id.tv_no));
        assertEquals("司机已到账", text(row(root, 0), R.id.tv_driver));

        a.findViewById(R.id.tv_time).performClick();
        // Tapping the middle of the month wheel and confirming returns the report to the current
        // month. Still one row out of 12, so the paid filter stays in force across month changes.
        choose(R.id.wheel_pick2, 0);
        assertEquals(String.format("%tY年%<tm月", Calendar.getInstance()), text(root, R.id.tv_time));
        assertEquals(1, rows(root));
    }

    @Test
    public void reconcileTickedWaybills() {
        Accounts.Merchant m = AppHarness.login("13600000202").merchant;
        Store.Waybill paid = bill(m, Store.now());
        paid.paid = true;
        bill(m, Store.now());
        BIActivity a = AppHarness.start(BIActivity.class, null);
        View root = a.getWindow().getDecorView();
        ((CheckBox) row(root, 1).findViewById(R.id.db_check)).performClick();
        // Row 1, ticked just above, is the paid waybill created first. After the stub server
        // reconciles it and the list reloads, that row also reports the driver credited, while the
        // untouched row shows neither.
        a.findViewById(R.id.btn_check).performClick();
        AppHarness.settle();
        assertTrue(paid.reconciled);
        assertEquals(2, rows(root));
        assertEquals("已对账", text(row(root, 1), R.id.tv_check));
        assertEquals("司机已到账", text(row(root, 1), R.id.tv_driver));
        assertEquals("未对账", text(row(root, 0), R.id.tv_check));
        assertEquals("司机未到账", text(row(root, 0), R.id.tv_driver));
    }

    @Test
    public void monthPickerReturnsNoMonthAfterTheCurrentOne() {
        AppHarness.login("13600000203");
        BIActivity a = AppHarness.start(BIActivity.class, null);
        final List<String> picked = new ArrayList<>();
        YearMonthDialog.OnWeelPickerClickListener listener = new YearMonthDialog.OnWeelPickerClickListener() {
            @Override
            public void onConfirm(int year, int month, String date) {
                picked.add(date);
            }

            @Override
            public void onCancel() {
            }
        };
        // as in March 2026: December of 2025, then back to 2026
        YearMonthDialog.showWheelPicker(a, 2026, 3, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Year wheel one row down, then the month wheel nine rows down from March to December (3 +
        // 9 = 12), then the year back. December of the current year would lie after March, so the
        // confirmed date falls back to 2026年03月.
        turn(dialog.findViewById(R.id.wheel_pick), 1);
        turn(dialog.findViewById(R.id.wheel_pick2), 9);
        turn(dialog.findViewById(R.id.wheel_pick), -1);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("[2026年03月]", picked.toString());

        YearMonthDialog.showWheelPicker(a, 2026, 3, listener);
        choose(R.id.wheel_pick2, -1);
        assertEquals("[2026年03月, 2026年02月]", picked.toString());
    }

    @Test
    public void aRowWithoutOrdersShowsNoAddressesAndAFailedLoadEndsThePull() {
        Accounts.Staff s = AppHarness.login("13600000206");
        // A paid waybill with no orders sits beside an unpaid one with an order; unfiltered, row 0
        // is the one with an order.
        waybill(s.merchant, 100, Store.now()).paid = true;
        bill(s.merchant, Store.now());
        BIActivity a = AppHarness.start(BIActivity.class, null);
        View root = a.getWindow().getDecorView();
        assertEquals("徐汇仓库", text(row(root, 0), R.id.tv_from_address));
        a.findViewById(R.id.ll_status_pay).performClick();
        choose(R.id.wheel_pick, 2);
        assertEquals(1, rows(root));
        assertEquals("", text(row(root, 0), R.id.tv_from_address));
        assertEquals("", text(row(root, 0), R.id.tv_to_address));

        MyPtr ptr = (MyPtr) a.findViewById(R.id.rotate_header_list_view_frame);
        // Disabling the staff account makes the reload fail, and the pull-to-refresh frame must
        // still stop refreshing.
        s.enabled = false;
        ptr.autoRefresh();
        AppHarness.settle();
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void reconcileWithNothingTickedSaysSo() {
        AppHarness.login("13600000204");
        BIActivity a = AppHarness.start(BIActivity.class, null);
        a.findViewById(R.id.btn_check).performClick();
        assertEquals("请选择报表", ShadowToast.getTextOfLatestToast());
    }
}
