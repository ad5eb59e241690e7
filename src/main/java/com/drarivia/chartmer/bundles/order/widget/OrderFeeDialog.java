/*
 * Shows a bottom-anchored dialog that summarizes an order's cargo totals and fees. The commodity
 * list is summed by goods type into weight, volume and piece count. Those totals and the fee
 * response values are formatted with DecimalUtils and written into the inflated layout through a
 * BaseViewHolder. The window is then sized to the full screen width and the layout's natural
 * height, shown, and the inflated root is returned to the caller.
 */
package com.drarivia.chartmer.bundles.order.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garrinex.commonlib.utils.DecimalUtils;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;
import com.drarivia.chartmer.bundles.order.module.OrderFeeRes;

import java.util.List;

public class OrderFeeDialog {
    /**
     * Shared across calls; each showWheelPicker call replaces it before the close button's
     * listener is attached, and that listener reads it when clicked.
     */
    private static Dialog mPickDialog = null;

    /**
     * Returns the inflated root so the caller can reach its child views after the dialog is shown.
     */
    public static View showWheelPicker(Activity context, OrderFeeRes feeRes, List<CommodityBean> commodityBeans) {
        mPickDialog = new Dialog(context, R.style.bu_weel_dialog_style);
        mPickDialog.setCanceledOnTouchOutside(true);// 点击空白消失

        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_order_fee, null);
        // Wraps the root so texts can be set on child views by id without separate findViewById
        // calls.
        BaseViewHolder helper = new BaseViewHolder(root);
        root.findViewById(R.id.btn_close)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickDialog.dismiss();
                            }
                        });

        // Goods type 0 adds gross weight, 1 adds volume and 2 adds sale count; any other type is
        // skipped. Example: types 0 (1.5), 0 (2.0) and 1 (3) give weight 3.5, volume 3 and count
        // 0.
        double weight = 0;
        double volume = 0;
        int count = 0;
        for (CommodityBean commodityBean : commodityBeans) {
            if (commodityBean.getGoods_type() == 0) {
                weight += commodityBean.getGross_weight();
            } else if (1 == commodityBean.getGoods_type()) {
                volume += commodityBean.getVolume();
            } else if (2 == commodityBean.getGoods_type()) {
                count += commodityBean.getSale_count();
            }
        }

        // The span range 1 to 2 covers only the "3", which is shrunk to half size and raised so
        // the unit reads as cubic metres after the volume number.
        SpannableString spannableString = new SpannableString("m3");
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SuperscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder("总体积：" + DecimalUtils.get2Decimal(volume));
        builder.append(spannableString);

        helper.setText(R.id.tv_distance, "路程：" + DecimalUtils.get2Decimal(feeRes.getDistance()) + "km");
        helper.setText(R.id.tv_volume, builder);
        helper.setText(R.id.tv_weight, "总重量：" + DecimalUtils.get2Decimal(weight) + "吨");
        helper.setText(R.id.tv_pro_count, "数量：" + (count) + "件");
        helper.setText(R.id.tv_fee_carry, "运费：" + DecimalUtils.get2Decimal(feeRes.getCarriage_fee()) + "元");
        // The surcharge line is the sum of three fees, formatted once; for example 10 + 5 + 0 is
        // shown as 15 through get2Decimal.
        helper.setText(R.id.tv_fee_upstairs, "附加费：" + DecimalUtils.get2Decimal(feeRes.getUpstairs_fee() +
                feeRes.getCoolie_fee() +
                feeRes.getDanger_fee()) + "元");
        helper.setText(R.id.tv_fee_favor, "预估优惠：" + DecimalUtils.get2Decimal(feeRes.getCoupon_favour_fee()) + "元");
        // Only the number and unit are set here, with no label prefix like the other lines.
        helper.setText(R.id.tv_fee_total, DecimalUtils.get2Decimal(feeRes.getFavour_end_total_fee()) + "元");

        TextView tv_link = (TextView) helper.getView(R.id.tv_link);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        tv_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        // Content must be set before the window attributes below are read and changed.
        mPickDialog.setContentView(root);
        Window dialogWindow = mPickDialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bu_weel_dialog_style);  // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();           // 获取对话框当前的参数值
        lp.x = 0;                                                                    // 新位置X坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels;// 宽度
        // A spec of 0 is MeasureSpec UNSPECIFIED, so the root reports its natural height, which
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;                                                              // 透明度
        dialogWindow.setAttributes(lp);

        mPickDialog.show();

        return root;
    }
}
