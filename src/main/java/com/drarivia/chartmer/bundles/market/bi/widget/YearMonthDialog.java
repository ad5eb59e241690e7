/*
 * Shows a bottom-anchored dialog with a year wheel and a month wheel, and reports the chosen pair
 * through OnWeelPickerClickListener. Years count down from the start year to endYear. The newest
 * year offers months only up to the start month, and every other year offers all twelve, so the
 * year wheel swaps the month wheel's data to match. Both wheels and both buttons share a two-slot
 * position array. The dialog and the wheels sit in static fields that each call replaces and
 * clear() resets.
 */
package com.drarivia.chartmer.bundles.market.bi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.drarivia.chartmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件封装
 */
public class YearMonthDialog {

    private static Dialog mPickDialog;
    private static WheelPicker wheel;
    private static WheelPicker wheel2;
    /**
     * Oldest year offered. Years run from startYear down to this value inclusive, so 1992 gives
     * 1992年, 1991年, 1990年, and a startYear below it gives no years at all.
     */
    private static int endYear = 1990;

    /**
     * onConfirm receives the numeric year and month plus their labels joined, e.g. 2020年 and 03月
     * give 2020年03月.
     */
    public interface OnWeelPickerClickListener<T> {
        void onConfirm(int year, int month, String date);

        void onCancel();
    }

    /**
     * Returns the title view so the caller can set its text after the dialog is shown. startMonth
     * is the last month offered for startYear, e.g. 3 gives 01月 to 03月 and an initial selection of
     * {0, 2}.
     */
    public static TextView showWheelPicker(final Activity context, int
            startYear, int startMonth,
                                           @NonNull final OnWeelPickerClickListener onWeelPickerClickListener) {
        final List<String> years = new ArrayList<>();
        final List<String> month = new ArrayList<>();
        final List<Integer> yearsI = new ArrayList<>();
        final List<Integer> monthI = new ArrayList<>();
        final List<String> nowMonth = new ArrayList<>();
        // Index [0] points into the year lists and [1] into the month lists; it is an array so the
        // anonymous listeners can update it.
        final int[] position = {0, startMonth - 1};
        mPickDialog = new Dialog(context, R.style.bu_weel_dialog_style);
        mPickDialog.setCanceledOnTouchOutside(true);

        while ((startYear - endYear) >= 0) {
            years.add(startYear + "年");
            yearsI.add(startYear);
            startYear--;
        }
        for (int i = 0; i < 12; i++) {
            month.add(String.format("%02d", i + 1) + "月");
            monthI.add(i + 1);
        }
        for (int i = 0; i < startMonth; i++) {
            nowMonth.add(String.format("%02d", i + 1) + "月");
        }

        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.wheelpicker_dailog_layout2, null);
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPickDialog.dismiss();
                if (onWeelPickerClickListener != null) onWeelPickerClickListener.onCancel();
            }
        });
        root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPickDialog.dismiss();
                // The bound check uses nowMonth while the newest year is selected, since the wheel
                // then has fewer entries. month and monthI are still read at position[1] because
                // both month lists start at 01月 and share index order.
                if (onWeelPickerClickListener != null && years.size() > position[0] && (position[0] == 0 ? nowMonth : month).size() > position[1]) {
                    onWeelPickerClickListener.onConfirm(yearsI.get(position[0]), monthI.get(position[1]), years.get(position[0]) + month.get(position[1]));
                }
            }
        });
        wheel = (WheelPicker) root.findViewById(R.id.wheel_pick);
        wheel.setData(years);
        // The newest year starts selected, so the month wheel starts on nowMonth at its last
        // entry.
        wheel.setSelectedItemPosition(0);
        wheel2 = (WheelPicker) root.findViewById(R.id.wheel_pick2);
        wheel2.setData(nowMonth);
        wheel2.setSelectedItemPosition(nowMonth.size() - 1);

        wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                position[0] = i;

                // the first year is the current one, so it only offers the months up to now
                if (i == 0) {
                    // A month index picked in a full year can be past the end of nowMonth; the
                    // wheel then shows the last month, and so does position[1].
                    wheel2.setData(nowMonth);
                    position[1] = Math.min(position[1], nowMonth.size() - 1);
                } else {
                    wheel2.setData(month);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        wheel2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                position[1] = i;
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        mPickDialog.setContentView(root);
        Window dialogWindow = mPickDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bu_weel_dialog_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height; the window takes that height and the full screen width.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mPickDialog.show();
        return (TextView) root.findViewById(R.id.tv_title_peek);
    }

    /**
     * Nulls the static dialog and year-wheel references set by the last showWheelPicker call.
     */
    public static void clear() {
        wheel = null;
        mPickDialog = null;
    }
}
