/*
 * Shows a coupon list in one of two modes, chosen from the launching Intent: browsing all of a
 * merchant's coupons, or picking one to apply to an order. initView reads the extras, sets the
 * title and builds the adapter over mCouponList. initData then asks CouponsPresenter for the
 * matching list, and onGetCouponsListBack refills that same list in place. In pick mode, tapping a
 * row or the no-coupon button returns the choice to the caller through setResult and closes the
 * screen.
 */
package com.drarivia.chartmer.bundles.coupon.available;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.coupon.module.CouponBean;
import com.drarivia.chartmer.bundles.coupon.module.Coupons;

import java.util.ArrayList;
import java.util.List;

//优惠券列表：我的优惠券 / 下单时可用的优惠券
public class CouponsActivity extends BaseMvpActivity<CouponsContract.View, CouponsPresenter> implements CouponsContract.View {

    private RecyclerView recyclerView;
    private CouponsAdapter mAdapter;
    private String merchant_id; //商家id
    private double favour_fee = 0; //使用的优惠券优惠的金额
    private String merchant_coupon_id = "";  //已选择的优惠券id
    private String amount = "0"; //下单金额
    // true: 显示所有优惠券；false: 下单时选择可用的优惠券，可以点击
    private boolean isAllCoupon = true;

    private List<CouponBean> mCouponList = new ArrayList<>();


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Left null when the extra is absent, and that null is then passed on to the presenter's
        // request.
        String vMerchant_id = intent.getStringExtra("merchant_id");
        if (vMerchant_id != null)
            this.merchant_id = vMerchant_id;

        TextView vTitleText = helper.getView(R.id.title_text);
        // Only the presence of this extra matters: any non-null value, even "false", switches to
        // pick mode.
        String vIsAllCoupon = intent.getStringExtra("isAllCoupon");
        if(vIsAllCoupon != null)
        {
            this.isAllCoupon = false;
            vTitleText.setText("使用优惠券");
        }
        else
        {
            this.isAllCoupon = true;
            vTitleText.setText("我的优惠券");
        }


        // Pre-selects a coupon: the adapter marks the row whose id equals this value, so the empty
        // default marks none unless a coupon id is itself empty.
        String vMerchant_coupon_id = intent.getStringExtra("merchant_coupon_id");
        if(vMerchant_coupon_id != null)
        {
            this.merchant_coupon_id = vMerchant_coupon_id;
        }

        String vAmount = intent.getStringExtra("amount");
        if(vAmount != null)
        {
            this.amount = vAmount;
        }

        // 配置RecyclerView布局
        recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same list object as mCouponList, so onGetCouponsListBack must
        // change that list rather than replace it for rows to show.
        mAdapter = new CouponsAdapter(mCouponList, merchant_coupon_id, isAllCoupon);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onSelected);

        Button vButton = helper.getView(R.id.button_nouse);
        if(isAllCoupon)
        {
            vButton.setVisibility(View.GONE);
        }
        else
        {
            // The no-coupon choice reports id "0" and zero discount, but with RESULT_CANCELED
            // rather than RESULT_OK.
            vButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("xmx", "setOnClickListener");
                    Intent intent = new Intent();
                    intent.putExtra("merchant_coupon_id", "0");
                    intent.putExtra("favour_fee", 0);
                    setResult(RESULT_CANCELED, intent);
                    finish();

                }
            });
        }


    }

    /**
     * Depends on isAllCoupon and amount already being set by initView; amount falls back to "0"
     * when no extra was passed.
     */
    @Override
    protected void initData() {
        //获取个人中心优惠券列表
        if(isAllCoupon) {
            mPresenter.getMyAllCoupons(merchant_id);
        }
        else {
            // 获取下单时可用的优惠券
            mPresenter.getMyCoupons(merchant_id, amount);
        }
    }

    @Override
    protected CouponsPresenter createPresenter() {
        return new CouponsPresenter();
    }

    @Override
    public void onGetCouponsListBack(Coupons vCouponsList) {
        // Clears first so repeated loads do not append duplicates; when the response is null or
        // has no rows, the list stays empty.
        mCouponList.clear();
        if(vCouponsList != null && vCouponsList.getData_list() != null && vCouponsList.getData_list().size() != 0)
        {
            this.mCouponList.addAll(vCouponsList.getData_list());
            // 刷新
            mAdapter.notifyDataSetChanged();
        }
    }

    private BaseQuickAdapter.OnItemClickListener onSelected = new BaseQuickAdapter.OnItemClickListener(){

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Log.d("xmx", "onItemClick");
            // Ignores positions past the end of the data list.
            if(position < mCouponList.size()) {
                CouponBean vCoupon = mCouponList.get(position);
                // In browse mode a tap only logs; in pick mode the tapped coupon's id and
                // favour_fee go back with RESULT_OK.
                if(isAllCoupon == false)
                {

                    Intent intent = new Intent();
                    intent.putExtra("merchant_coupon_id", vCoupon.getMerchant_coupon_id());
                    intent.putExtra("favour_fee", vCoupon.getFavour_fee());
                    setResult(RESULT_OK, intent);
                    finish();

                }

                Log.d("xmx", "select:" + vCoupon.getMerchant_coupon_id());
            }
        }
    };

    public void onButtonBackClick(View view) {
        Log.d("xmx", "onButtonBackClick");
        finish();
    }


}
