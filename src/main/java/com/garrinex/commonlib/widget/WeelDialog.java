/*
 * Shows a full-width dialog anchored to the bottom, holding one WheelPicker over a list of
 * strings, and returns the layout's title TextView so the caller can set its text. The selected
 * index lives in a one-element array that the wheel listener updates and the confirm button reads.
 * Both buttons dismiss the dialog before calling the listener. The dialog and wheel sit in static
 * fields that each call overwrites and clear() nulls. The car-type variant differs only in its
 * layout and in raising the window by the virtual key height.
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

public class WeelDialog {
    private static WheelPicker wheel;
    private static Dialog mPickDialog;

    public static TextView showWheelPicker(Activity mActivity, @NonNull List<String> datas, @NonNull final OnWeelPickerClickListener onWeelPickerClickListener) {
        // An array is used because the anonymous listeners can only capture effectively final
        // locals. If the user confirms without scrolling, index 0 is reported.
        final int[] position = {0};// 默认选中第0项
        mPickDialog = new Dialog(mActivity, R.style.bu_weel_dialog_style);
        mPickDialog.setCanceledOnTouchOutside(true);

        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window size is set explicitly below.
        LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.wheelpicker_dailog_layout, null);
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
                    onWeelPickerClickListener.onConfirm(position[0]);
                }
            }
        });

        wheel = (WheelPicker) root.findViewById(R.id.wheel_pick);
        wheel.setData(datas);
        wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int selected) {
                // Only a settled selection updates the index; scroll offsets and state changes are
                // ignored.
                position[0] = selected;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        mPickDialog.setContentView(root);
        Window dailogWindow = mPickDialog.getWindow();
        dailogWindow.setGravity(Gravity.BOTTOM);
        dailogWindow.setWindowAnimations(R.style.bu_weel_dialog_style);
        WindowManager.LayoutParams lp = dailogWindow.getAttributes();
        lp.x = 0;
        // The window spans the full display width in pixels, and lp.x stays at 0 so it starts at
        // the left edge.
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.width = screenWidth;
        // A spec of 0 means UNSPECIFIED with size 0, so the root measures at its natural size, and
        // that height becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dailogWindow.setAttributes(lp);
        mPickDialog.show();
        return (TextView) root.findViewById(R.id.tv_title_peek);
    }

    public static TextView showWheelPickerCarType(Activity mActivity, @NonNull List<String> datas, @NonNull final OnWeelPickerClickListener onWeelPickerClickListener) {
        final int[] position = {0};// 默认选中第0项
        mPickDialog = new Dialog(mActivity, R.style.bu_weel_dialog_style);
        mPickDialog.setCanceledOnTouchOutside(true);

        LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.wheelpicker_dailog_layout_cartype, null);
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
                    onWeelPickerClickListener.onConfirm(position[0]);
                }
            }
        });

        wheel = (WheelPicker) root.findViewById(R.id.wheel_pick);
        wheel.setData(datas);
        wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int selected) {
                position[0] = selected;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        mPickDialog.setContentView(root);
        Window dailogWindow = mPickDialog.getWindow();
        dailogWindow.setGravity(Gravity.BOTTOM);
        dailogWindow.setWindowAnimations(R.style.bu_weel_dialog_style);
        WindowManager.LayoutParams lp = dailogWindow.getAttributes();
        lp.x = 0;
        // With bottom gravity, a positive y lifts the window up from the bottom edge, here by the
        // virtual key height.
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

    /**
     * The position passed to onConfirm is an index into the list given to the show method.
     */
    public interface OnWeelPickerClickListener<T> {
        void onConfirm(int position);

        void onCancel();
    }

    /**
     * Nulling the static references drops the last dialog and wheel they hold.
     */
    public static void clear() {
        wheel = null;
        mPickDialog = null;
    }
}
