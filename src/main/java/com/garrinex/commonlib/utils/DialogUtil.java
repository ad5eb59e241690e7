/*
 * Shows short toasts and AlertDialogs with one or two buttons. Tapping any button runs the given
 * listener, if there is one, and the dialog then closes.
 */
package com.garrinex.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示框与Toast
 */
public class DialogUtil {

    public interface CustomDialogInterface {
        void onLeftProcess();

        void onRightProcess();
    }

    public static void makeToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只有一个“确定”按钮的提示框
     */
    public static void showPositiveDialog(Context context, String msg) {
        // A null button listener still closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 左右两个按钮的提示框，左按钮在前
     */
    public static void showCustomDoubleDialog(Activity activity, String title, String msg, String leftBtn, String rightBtn,
                                              final CustomDialogInterface listener) {
        // The left label goes on the negative button and the right label on the positive one, so
        // their on-screen order follows the platform's negative/positive placement.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg)
                .setNegativeButton(leftBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener must not be null; it is only dereferenced when a button is
                        // tapped.
                        listener.onLeftProcess();
                    }
                })
                .setPositiveButton(rightBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onRightProcess();
                    }
                });
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * 只有一个“确定”按钮、带标题的提示框
     */
    public static void showCustomSingleDialog(Activity activity, String title, String msg, DialogInterface.OnClickListener listener) {
        // listener may be null, in which case tapping the OK button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton("确定", listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
