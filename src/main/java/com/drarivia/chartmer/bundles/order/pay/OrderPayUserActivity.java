/*
 * Shows a WeChat QR code so another person can pay this order, then polls until it is paid.
 * initData asks the presenter for the code. The code answer stores out_trade_no and schedules the
 * first status query. Each unpaid answer schedules the next query, a paid answer finishes with
 * RESULT_OK, and onDestroy drops any pending query.
 */
package com.drarivia.chartmer.bundles.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.PayUserBean;
import com.drarivia.chartmer.common.utils.GlideUtils;
import com.drarivia.chartmer.common.utils.MathUtil;

/**
 * 他人代付：显示微信支付二维码，由他人扫码支付，定时查询支付状态
 */
public class OrderPayUserActivity extends BaseMvpActivity<OrderPayUserContract.View, OrderPayUserPresenter> implements OrderPayUserContract.View {

    public static final String PAY_STATUS_PAID = "Y";
    /**
     * The three-second delay starts after each answer, not on a fixed clock.
     */
    private static final long STATUS_QUERY_DELAY = 3000;//查询支付状态间隔(毫秒)

    private String merchant_name = "";
    private String pay_attach = "";
    private String pay_order_ids = "";
    private String pay_fee = "0";//支付金额 单位为分
    private String sale_no = "";
    private String out_trade_no = "";
    private ImageView image_qr_code;

    private Handler mHandler = new Handler();
    private Runnable mStatusQuery = new Runnable() {
        @Override
        public void run() {
            mPresenter.getWeChatPayStatus(out_trade_no);
        }
    };

    @Override
    protected void onDestroy() {
        // Removed before destruction so that a pending query cannot call the presenter after the
        // screen is gone.
        mHandler.removeCallbacks(mStatusQuery);
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_pay_user;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, which replaces the "" defaults above.
        merchant_name = intent.getStringExtra("merchant_name");
        pay_attach = intent.getStringExtra("pay_attach");
        pay_order_ids = intent.getStringExtra("pay_order_ids");
        pay_fee = intent.getStringExtra("pay_fee");
        sale_no = intent.getStringExtra("sale_no");
        image_qr_code = helper.getView(R.id.image_qr_code);

        helper.setText(R.id.tv_merchant_name, merchant_name + " 请您代付");
        helper.setText(R.id.tv_sale_no, "订单号 : " + sale_no);
        // pay_fee is whole fen as text: "1250" becomes 12.5 and shows as "12.50". Long.parseLong
        // throws NumberFormatException on null or on text such as "12.50".
        helper.setText(R.id.tv_pay_fee, MathUtil.doubleToString2(Long.parseLong(pay_fee) / 100.0));
        helper.setText(R.id.tv_pay_status, "正在获取支付二维码");
    }

    @Override
    protected void initData() {
        mPresenter.getPayQrCodeInfo(sale_no, pay_attach, pay_order_ids, pay_fee);
    }

    @Override
    protected OrderPayUserPresenter createPresenter() {
        return new OrderPayUserPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    public void onButtonBackClick(View view) {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * 已扫码支付，立即查询支付结果
     */
    public void onPayStatusClick(View view) {
        // out_trade_no stays "" until the QR answer arrives, so a tap before then does nothing.
        if (out_trade_no.equals("")) {
            return;
        }
        // The timed query is dropped first so the tap and the timer do not both ask. The answer
        // restarts polling if the order is still unpaid.
        mHandler.removeCallbacks(mStatusQuery);
        mPresenter.getWeChatPayStatus(out_trade_no);
    }

    @Override
    public void onGetPayQrCodeInfoBack(PayUserBean data) {
        out_trade_no = data.getOut_trade_no();
        GlideUtils.loadNetImage(this, data.getQrcode_url(), image_qr_code);
        helper.setText(R.id.tv_pay_status, "请使用微信扫一扫，扫描二维码支付");
        mHandler.postDelayed(mStatusQuery, STATUS_QUERY_DELAY);
    }

    @Override
    public void onGetWeChatPayStatusBack(PayUserBean data) {
        if (PAY_STATUS_PAID.equals(data.getPay_status())) {
            //他人代付成功
            Toast.makeText(this, "代付成功", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            helper.setText(R.id.tv_pay_status, "等待支付中…");
            // Removing before posting keeps at most one query pending, even when a tap-triggered
            // answer and a timed answer overlap.
            mHandler.removeCallbacks(mStatusQuery);
            mHandler.postDelayed(mStatusQuery, STATUS_QUERY_DELAY);
        }
    }
}
