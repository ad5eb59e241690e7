/*
 * Shows a two-level bottom picker. The first wheel lists the keys, and the second lists the
 * strings that the map holds for the selected key. Choosing a key reloads the second wheel and
 * resets it to its first item. Confirm reports the second wheel's index together with the selected
 * key string. The window setup and the static dialog fields follow the same pattern as the
 * single-wheel picker.
 */
package com.garrinex.commonlib.widget;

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

import com.garrinex.commonlib.R;
import com.garrinex.commonlib.utils.ScreenUtil;
import com.itheima.wheelpicker.WheelPicker;

import java.util.List;
import java.util.Map;

public class WeelDialog2 {
    private static WheelPicker wheel, wheel2;
    private static Dialog mPickDialog;

    public static TextView showWheelPicker(Activity mActivity, List<String> mKeys, final Map<String, List<String>> data, @NonNull final OnWeelPickerClickListener2 onWeelPickerClickListener) {
        // position[0] is the index into mKeys, and position[1] is the index within that key's
        // list.
        final int[] position = {0, 0};// 默认选中第0项
        mPickDialog = new Dialog(mActivity, R.style.bu_weel_dialog_style);
        mPickDialog.setCanceledOnTouchOutside(true);

        LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.wheelpicker_dailog_layout2, null);
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPickDialog.dismiss();
                if (onWeelPickerClickListener != null) {
                    onWeelPickerClickListener.onCancel();
                }
            }
        });
        root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPickDialog.dismiss();
                if (onWeelPickerClickListener != null) {
                    // For example, with keys [A, B], choosing B and then the third item calls
                    // onConfirm(2, "B").
                    onWeelPickerClickListener.onConfirm(position[1], mKeys.get(position[0]));
                }
            }
        });

        position[0] = 0;
        position[1] = 0;
        wheel2 = (WheelPicker) root.findViewById(R.id.wheel_pick2);
        // The first key's list is loaded up front, so mKeys must not be empty: get(0) throws
        // IndexOutOfBoundsException on an empty list.
        wheel2.setData(data.get(mKeys.get(0)));

        wheel = (WheelPicker) root.findViewById(R.id.wheel_pick);
        wheel.setData(mKeys);
        wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {
                // offset is a pixel distance, not an index: the key changes only once the wheel
                // settles on an item.
            }

            @Override
            public void onWheelSelected(int selected) {
                // 一级选项变化时刷新二级列表并回到第0项
                wheel2.setData(data.get(mKeys.get(selected)));
                // The second index is reset because the old index may lie beyond the end of the
                // new list.
                wheel2.setSelectedItemPosition(0);
                position[1] = 0;
                position[0] = selected;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        wheel2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelSelected(int i) {
                // This records the item index within the current key's list. It is overwritten
                // with 0 whenever the key changes.
                position[1] = i;
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        mPickDialog.setContentView(root);
        Window dailogWindow = mPickDialog.getWindow();
        dailogWindow.setGravity(Gravity.BOTTOM);
        dailogWindow.setWindowAnimations(R.style.bu_weel_dialog_style);
        WindowManager.LayoutParams lp = dailogWindow.getAttributes();
        lp.x = 0;
        // Lifting the window by the virtual key height keeps it clear of the on-screen navigation
        // keys.
        lp.y = ScreenUtil.getVirtualKeyHeight(mActivity);
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.width = screenWidth;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dailogWindow.setAttributes(lp);
        mPickDialog.show();
        return (TextView) root.findViewById(R.id.tv_title_peek);
    }

    public interface OnWeelPickerClickListener2<T> {
        void onConfirm(int position, String value);

        void onCancel();
    }

    public static void clear() {
        wheel = null;
        mPickDialog = null;
    }
}
