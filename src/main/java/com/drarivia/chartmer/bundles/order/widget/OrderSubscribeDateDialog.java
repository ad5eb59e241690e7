/*
 * Shows a bottom dialog with a date wheel and a time wheel and reports the chosen pair to a
 * listener. The selected indices live in a two-slot array that the wheel listeners update and the
 * confirm button reads, together with whichever hour list is currently shown. When date index 1 is
 * selected and the send type is "1", the time wheel switches to a generated list of 48 half-hour
 * slots; any other selection restores the caller's hour list. State sits in static fields shared
 * across calls, and clear() drops the wheel and dialog references.
 */
package com.drarivia.chartmer.bundles.order.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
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

public class OrderSubscribeDateDialog {

    private static WheelPicker wheel;
    private static WheelPicker wheel2;
    private static Dialog mPickDialog = null;

    /**
     * The list currently shown on the time wheel; confirm reads the hour string from it, so it
     * must always match wheel2's data.
     */
    private static List<String> mHoursList = null;
    /**
     * Keeps the caller's hour list so it can be restored when the date moves away from the
     * generated case.
     */
    private static List<String> mHoursListOne = null;
    /**
     * Compared with "1" to decide whether date index 1 gets the generated half-hour list;
     * overwritten on each call.
     */
    private static String mSendType = "1";


    /**
     * inDateIndex and inHouseIndex are the initial selections; the returned title view lets the
     * caller set the heading.
     */
    public static TextView showWheelPicker(Activity context, String inSendType, int inDateIndex, int inHouseIndex, final List<String> dates, List<String> hours, final @NonNull OnWeelPickerClickListener2 onWeelPickerClickListener) {

        // An array so the anonymous listeners can change the values; slot 0 is the date index and
        // slot 1 is the hour index.
        final int[] position = {0, 0};

        mPickDialog = new Dialog(context, R.style.bu_weel_dialog_style);
        mPickDialog.setCanceledOnTouchOutside(true);// 点击空白消失 

        mHoursList = hours;
        mHoursListOne = hours;
        mSendType = inSendType;
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.wheelpicker_dailog_layout2, null);

        root.findViewById(R.id.tv_cancel)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickDialog.dismiss();
                                if (onWeelPickerClickListener != null) {
                                    onWeelPickerClickListener.onCancel();
                                }
                            }
                        });

        root.findViewById(R.id.tv_sure)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickDialog.dismiss();
                                if (onWeelPickerClickListener != null) {
                                    // If either stored index falls outside its list, the dialog
                                    // closes without calling onConfirm.
                                    if (dates.size() > position[0] && mHoursList.size() > position[1]) {
                                        onWeelPickerClickListener.onConfirm(position[0], position[1], dates.get(position[0]), mHoursList.get(position[1]));
                                    }
                                }
                            }
                        });


        // The caller's indices are stored as given; the clamping below changes only the wheels,
        // not these slots.
        position[0] = inDateIndex;
        position[1] = inHouseIndex;

        wheel = (WheelPicker) root.findViewById(R.id.wheel_pick);
        //为滚轮设置数据
        wheel.setData(dates);
        // An out-of-range initial index selects the last date instead.
        if (dates.size() > inDateIndex) {
            wheel.setSelectedItemPosition(inDateIndex);
        } else {
            wheel.setSelectedItemPosition(dates.size() - 1);
        }

        wheel2 = (WheelPicker) root.findViewById(R.id.wheel_pick2);

        //为滚轮设置数据
        if (inDateIndex == 1 && mSendType.equals("1")
                ) {
            // For date index 1 with send type "1", the time wheel gets a generated list instead of
            // the caller's hours.
            List<String> vhours = new ArrayList<>();

            // Prefixing "0" and keeping the last five characters pads the hour: i=5 gives "05:00"
            // and i=13 gives "013:30", which becomes "13:30". The result is 48 entries from 00:00
            // to 23:30.
            for (int i = 0; i < 24; i++) {
                String vStr = "0" + i + ":00";
                vhours.add(vStr.substring(vStr.length() - 5));
                vStr = "0" + i + ":30";
                vhours.add(vStr.substring(vStr.length() - 5));
            }
            mHoursList = vhours;
            wheel2.setData(vhours);
        } else {
            mHoursList = mHoursListOne;
            wheel2.setData(mHoursListOne);
        }

        // Clamps like the date wheel, but an empty hour list leaves the wheel's default selection.
        if (mHoursList.size() > inHouseIndex) {
            wheel2.setSelectedItemPosition(inHouseIndex);
        } else if ( mHoursList.size() > 0){
            wheel2.setSelectedItemPosition(mHoursList.size() - 1);
        }

        wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int selected) {
                // Only the date slot changes here; the hour slot keeps its value when the hour
                // list is swapped below.
                position[0] = selected;

                // Re-runs the same rule as the initial setup on every date change, so the time
                // list follows the selected date.
                if (selected == 1 && mSendType.equals("1")
                        ) {
                    List<String> vhours = new ArrayList<>();

                    for (int i = 0; i < 24; i++) {
                        String vStr = "0" + i + ":00";
                        vhours.add(vStr.substring(vStr.length() - 5));
                        vStr = "0" + i + ":30";
                        vhours.add(vStr.substring(vStr.length() - 5));
                    }
                    mHoursList = vhours;
                    wheel2.setData(mHoursList);
                } else {
                    mHoursList = mHoursListOne;
                    wheel2.setData(mHoursList);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        wheel2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int selected) {
                // Records the hour index that confirm will use.
                position[1] = selected;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });


        mPickDialog.setContentView(root);
        Window dialogWindow = mPickDialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bu_weel_dialog_style);  // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();           // 获取对话框当前的参数值
        lp.x = 0;                                                                    // 新位置X坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels;// 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;                                                              // 透明度
        dialogWindow.setAttributes(lp);

        mPickDialog.show();

        // Returns the title view so the caller can fill in its text.
        return (TextView) root.findViewById(R.id.tv_title_peek);
    }

    /**
     * Drops the wheel and dialog references without dismissing anything; the hour lists and send
     * type keep their values until the next showWheelPicker call.
     */
    public static void clear() {
        wheel = null;
        wheel2 = null;
        mPickDialog = null;
    }


    /**
     * onConfirm receives both indices and the strings at them. onCancel fires only from the cancel
     * button, because touching outside dismisses the dialog with no listener attached.
     */
    public interface OnWeelPickerClickListener2<T> {
        void onConfirm(int dateIndex, int hourIndex, String data, String data1);

        void onCancel();
    }
}
