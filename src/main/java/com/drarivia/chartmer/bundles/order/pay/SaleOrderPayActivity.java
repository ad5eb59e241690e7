/*
 * Runs the payment screen for one sale order. initView reads the sale id and total from the
 * launching intent and shows the total. initData asks the presenter for the fee bill, whose
 * merchant_fee_id and sale_no feed every later payment request. The three pay-type handlers record
 * a choice, and onPayClick dispatches it to a WeChat order, a balance payment through the
 * presenter, or OrderPayUserActivity. A balance result and a WeChat success event posted on
 * EventBus both set RESULT_OK and finish the activity.
 */
package com.drarivia.chartmer.bundles.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.coupon.module.Coupons;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.order.module.BalancePay;
import com.drarivia.chartmer.bundles.order.module.BalancePayRes;
import com.drarivia.chartmer.bundles.order.module.OrderFeeBillInfo;
import com.drarivia.chartmer.common.utils.MathUtil;
import com.drarivia.chartmer.config.DatasConfig;
import com.drarivia.chartmer.wxapi.wxserver.WXPayHelper;
import com.drarivia.chartmer.wxapi.wxserver.WebJsInterface;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order pay activity
 */
public class SaleOrderPayActivity extends BaseMvpActivity<SaleOrderPayContract.View, SaleOrderPayPresenter>
        implements SaleOrderPayContract.View {

    public static final int REQUEST_ORDER_PAY = 1001;
    /**
     * Pay-type codes stored in mPayType and used as case labels in onPayClick, so the three values
     * must stay distinct.
     */
    public static final int WECHAT_PAY_TYPE = 1;
    public static final int BALANCE_PAY_TYPE = 2;
    public static final int USER_PAY_TYPE = 3;

    /**
     * Replaced in initView by the "sale_id" intent extra, which is null if the caller did not
     * supply it.
     */
    private String sale_id = "";
    /**
     * Order total in currency units from the "Fee_total" extra, defaulting to 0; any value of 0 or
     * below makes onPayClick use balance payment.
     */
    private double fee_total_all;

    /**
     * Starts as WeChat, so onPayClick pays by WeChat unless a pay-type click has changed it.
     */
    private int mPayType = WECHAT_PAY_TYPE;

    /**
     * Sent as the coupon id in every payment request and attach string; nothing here sets it to
     * anything but "0".
     */
    private String merchant_coupon_id = "0";
    /**
     * Empty until onGetFeeBillInfo fills it, so the first bill request and any payment made before
     * the bill arrives carry an empty id.
     */
    private String merchant_fee_id = "";
    /**
     * Regenerated on each WeChat attempt as "PAY" plus the millisecond clock, so two attempts get
     * different numbers.
     */
    private String mPayNo = "";

    /**
     * Filled from the fee bill and shown to the payer in the WeChat order text and the
     * OrderPayUserActivity extras.
     */
    private String sale_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onWXPayBack receive the WeChat success event; onDestroy unregisters so
        // no event reaches a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_sale_order_pay;
    }

    @Override
    protected void initData() {
        // Sends the current merchant_fee_id with sale_id; the reply arrives in onGetFeeBillInfo.
        mPresenter.getFeeBillInfo(merchant_fee_id, sale_id);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        sale_id = intent.getStringExtra("sale_id");
        fee_total_all = intent.getDoubleExtra("Fee_total",0);

        helper.setText(R.id.tv_fee_total,""+ MathUtil.doubleToString2(fee_total_all));
    }

    @Override
    protected SaleOrderPayPresenter createPresenter() {
        return new SaleOrderPayPresenter();
    }

    /**
     * Returns RESULT_CANCELED so the caller can tell that no payment was made.
     */
    public void onButtonBackClick(View view) {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    @Override
    public void onGetFeeBillInfo(OrderFeeBillInfo feeBillInfo) {
        // Concatenating with "" stores the id as text, e.g. 42 becomes "42", which is how
        // BalancePay and the attach strings take it.
        merchant_fee_id = feeBillInfo.getMerchant_fee_id() + "";
        sale_no = feeBillInfo.getSale_no();
    }

    @Override
    public void onGetCouponsListBack(Coupons vCouponsList) {

    }

    public void onBalancePayClick(View v) {
        mPresenter.balancePay(new BalancePay(LoginUtil.getUserInfo().getMerchant_id(), merchant_fee_id,
                LoginUtil.getUserInfo().getGroup_id() + "", LoginUtil.getUserInfo().getCompany_id() + "", merchant_coupon_id));
    }

    /**
     * 微信支付，金额为0时改用余额支付
     * 
     * @param v 点击的视图
     */
    public void onWechatPayClick(View v) {
        // WeChat needs a positive amount; totals of 0 or below take the balance branch below.
        double vEndFee = fee_total_all;

        if (vEndFee > 0) {
            mPayNo = "PAY" + System.currentTimeMillis();
            DecimalFormat df = new DecimalFormat("0.00");
            String vFee = df.format(vEndFee);
            // WeChat takes the amount in whole cents, rounded: 12.345 gives 1234.5 and rounds to
            // 1235, and 0.1 gives 10.000000000000002 and rounds to 10.
            long vPayFee = Math.round(vEndFee * 100);
            Log.d("xmx", "fee_total:" + fee_total_all + ",vFee:" + vFee);
            // The attach value joins merchant, group, company, coupon and fee ids with semicolons,
            // e.g. "7;3;5;0;42".
            WXPayHelper.getInstance(this).placeOrder(this, DatasConfig.WX_MCH_ID,
                    "订单支付:"+sale_no,
                     "" + mPayNo, "" + vPayFee,
                    AccountProvider.getAccount().getMerchant_id() + ";" + AccountProvider.getAccount().getGroup_id() + ";"
                            + AccountProvider.getAccount().getCompany_id() + ";" + merchant_coupon_id +";"+merchant_fee_id);
        } else {
            mPresenter.balancePay(new BalancePay(LoginUtil.getUserInfo().getMerchant_id(), merchant_fee_id,
                    LoginUtil.getUserInfo().getGroup_id() + "", LoginUtil.getUserInfo().getCompany_id() + "", merchant_coupon_id));
        }
    }

    /**
     * MAIN thread mode makes setResult and finish run on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayBack(WebJsInterface.EventOrderPaySucess event) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each pay-type handler stores its code and shows the selected icon only on its own row,
     * keeping exactly one icon marked.
     */
    public void onPayTypeClick1(View v) {
        mPayType = WECHAT_PAY_TYPE;
        helper.setImageResource(R.id.image_pay_weixin, R.mipmap.ico_pay_selected);
        helper.setImageResource(R.id.image_pay_money, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_user, R.mipmap.ico_pay_noselect);

    }

    public void onPayTypeClick2(View v) {
        mPayType = BALANCE_PAY_TYPE;
        helper.setImageResource(R.id.image_pay_weixin, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_money, R.mipmap.ico_pay_selected);
        helper.setImageResource(R.id.image_pay_user, R.mipmap.ico_pay_noselect);

    }

    public void onPayTypeClick3(View v) {
        mPayType = USER_PAY_TYPE;
        helper.setImageResource(R.id.image_pay_weixin, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_money, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_user, R.mipmap.ico_pay_selected);
    }

    public void onPayClick(View v) {
        // A total of 0 or below overrides the user's choice, since only balance payment can settle
        // it.
        if (fee_total_all <= 0) {
            mPayType = BALANCE_PAY_TYPE;
        }
        switch (mPayType) {
            case WECHAT_PAY_TYPE:
                onWechatPayClick(v);
                break;
            case BALANCE_PAY_TYPE:
                // Keeps the coupon id from going out null or empty; the server is then sent "0".
                if (merchant_coupon_id == null || merchant_coupon_id.equals("")) {
                    merchant_coupon_id = "0";
                }

                mPresenter.balancePay(new BalancePay(LoginUtil.getUserInfo().getMerchant_id(), merchant_fee_id,
                        LoginUtil.getUserInfo().getGroup_id() + "", LoginUtil.getUserInfo().getCompany_id() + "", merchant_coupon_id));
                break;
            case USER_PAY_TYPE:
                double vEndFee = fee_total_all;

                if (vEndFee > 0.00d) {
                    Intent vIntent = new Intent(this, OrderPayUserActivity.class);
                    vIntent.putExtra("merchant_id", LoginUtil.getUserInfo().getMerchant_id());
                    String merchant_name = AccountProvider.getAccount().getMerchant_name();
                    // Unlike the WeChat attach, this one has four fields and no fee id, which
                    // travels separately as pay_order_ids.
                    String pay_attach = AccountProvider.getAccount().getMerchant_id()  + ";" + AccountProvider.getAccount().getGroup_id() + ";"
                            + AccountProvider.getAccount().getCompany_id() + ";" + merchant_coupon_id;

                    String pay_order_ids = merchant_fee_id+"";

                    vIntent.putExtra("merchant_name", merchant_name);
                    vIntent.putExtra("pay_attach", pay_attach);
                    vIntent.putExtra("pay_order_ids", pay_order_ids);
                    // Amount in cents as text, e.g. 25.5 becomes "2550".
                    long vFee = Math.round(vEndFee*100);
                    vIntent.putExtra("pay_fee", ""+vFee );
                    vIntent.putExtra("sale_no",sale_no);//其他需要的字段
                    // The other activity's result comes back under request code 1000.
                    startActivityForResult(vIntent, 1000);
                } else {
                    Toast.makeText(this, "费用金额小于0，请用余额支付", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * 余额支付接口回调 
     */
    @Override
    public void onBalancePayRes(BalancePayRes balancePayRes) {
        // Balance payment succeeded, so the caller gets RESULT_OK just as with a WeChat success.
        Toast.makeText(this, "余额支付成功", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /** 用来对象浮点类型的相减   
     * @param v1 值1 
     * @param v2 值2 
     * @return v1-v2的值
     */
    public static double sub(double v1, double v2) {
        // Going through Double.toString keeps the short decimal form, so sub(0.3, 0.1) gives 0.2,
        // where plain double subtraction gives 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
