/*
 * Binds each CouponBean to a row of item_coupons, showing its name, validity and amount. The row
 * whose merchant_coupon_id equals the preselected id gets the selected background. isAllCoupon
 * then decides whether that marker or the invalid badge is visible.
 */
package com.drarivia.chartmer.bundles.coupon.available;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.coupon.module.CouponBean;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public String  merchant_coupon_id = "";
    public boolean isAllCoupon;
    public CouponsAdapter(List<CouponBean> data, String merchant_coupon_id, boolean vIsAllCoupon) {
        super(R.layout.item_coupons, data);
        this.merchant_coupon_id = merchant_coupon_id;
        this.isAllCoupon = vIsAllCoupon;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {

        helper.setText(R.id.coupon_name,item.getCoupon_name());
        helper.setText(R.id.validity_time, item.getValidity_time());
        // String concatenation shows a null amount as the text "null".
        helper.setText(R.id.favour_amount, "" + item.getFavour_amount());

        // Calls equals on the item's id, so each row needs a non-null merchant_coupon_id.
        if(item.getMerchant_coupon_id().equals(merchant_coupon_id)) {
            helper.setBackgroundRes(R.id.coupons_isused, R.mipmap.coupons_item_selected);//选中
        }
        else {
            helper.setBackgroundRes(R.id.coupons_isused, R.mipmap.coupons_item_noselected); //未选中
        }

        // Browse mode hides the selection marker and shows the is_valid badge only when is_valid
        // equals "无效"; getIs_valid must be non-null here.
        if(isAllCoupon) {
            helper.setVisible(R.id.coupons_isused, false);
            if(item.getIs_valid().equals("无效")) {
                helper.setVisible(R.id.is_valid, true);
            }
            else
            {
                helper.setVisible(R.id.is_valid, false);
            }
        }
        else
        {
            //显示是否选中
            helper.setVisible(R.id.coupons_isused, true);
            helper.setVisible(R.id.is_valid, false);
        }

    }
}
