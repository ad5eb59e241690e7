/*
 * Shows the fee bill for one order and lets the merchant pay it by WeChat pay, by account balance
 * or by passing the payment to another person, optionally with a coupon. initView reads sale_id
 * and merchant_fee_id from the intent and initData asks the presenter for the bill.
 * onGetFeeBillInfo fills the screen and, unless the fee type is "T", fetches coupons and
 * preselects the first one. fee_total_all minus favour_fee is the amount still due, and onPayClick
 * uses it to choose a path. A successful balance reply, the WeChat success event on the bus or an
 * OK result from the pay-by-other screen each set RESULT_OK and finish.
 */
package com.drarivia.chartmer.bundles.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.coupon.available.CouponsActivity;
import com.drarivia.chartmer.bundles.coupon.module.CouponBean;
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

public class OrderPayActivity extends BaseMvpActivity<OrderPayContract.View, OrderPayPresenter> implements OrderPayContract.View {

    /**
     * Fee type for which coupons are off: the arrow is hidden, no coupons are fetched and
     * onCouponClick does nothing.
     */
    public final static String FEE_TYPE_TJF = "T";
    /**
     * Request code for the coupon picker; the pay-by-other screen is started with the literal 1000
     * instead.
     */
    public static final int REQUEST_ORDER_PAY = 1001;
    /**
     * Values of mPayType that onPayClick switches on; each onPayTypeClickN sets one of them and
     * swaps the three selection icons.
     */
    public static final int WECHAT_PAY_TYPE = 1;
    public static final int BALANCE_PAY_TYPE = 2;
    public static final int USER_PAY_TYPE = 3;

    private TextView tv_coupon_fee;
    private ImageView iv_coupon_arrow;
    private String sale_id = "";
    private String carriage_fee;
    private double favour_fee;//折扣费用
    private int mPayType = WECHAT_PAY_TYPE;
    private String merchant_fee_id = "";
    /**
     * Bill total from the server before any coupon; the amount due is this minus favour_fee.
     */
    private double fee_total_all;
    private String mPayNo = "";//微信支付订单编号
    /**
     * "0" is the value sent when no coupon is chosen. It is restored when the picker returns
     * without OK, and at balance pay when the id is null or empty.
     */
    private String merchant_coupon_id = "0";//优惠券
    /**
     * Starts as an empty bean, so onCouponClick has an object to read before the bill arrives.
     */
    private OrderFeeBillInfo mOrderFeeBillInfo = new OrderFeeBillInfo();
    private String sale_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onWXPayBack receive the success event. The matching unregister in
        // onDestroy keeps the default bus from holding on to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initData() {
        // Sends the ids that initView reads from the intent, so initView must run first; the reply
        // arrives in onGetFeeBillInfo.
        mPresenter.getFeeBillInfo(merchant_fee_id, sale_id);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        sale_id = intent.getStringExtra("sale_id");
        merchant_fee_id = intent.getStringExtra("merchant_fee_id");
        sale_no = intent.getStringExtra("sale_no");
        tv_coupon_fee = helper.getView(R.id.tv_coupon_fee);
        iv_coupon_arrow = helper.getView(R.id.iv_coupon_arrow);
    }

    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter();
    }


    /**
     * Returns RESULT_CANCELED so the caller can tell that nothing was paid.
     */
    public void onButtonBackClick(View view) {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    @Override
    public void onGetFeeBillInfo(OrderFeeBillInfo feeBillInfo) {
        // A null bill leaves both the screen and the stored values unchanged.
        if (feeBillInfo != null) {
            mOrderFeeBillInfo = feeBillInfo;
            // Kept as text because it is sent as the amount both to getMyCoupons and to the coupon
            // picker.
            carriage_fee = feeBillInfo.getCarriage_fee() + "";
            // Replaces the id from the intent with the server's, so later pay requests use the
            // bill's own id.
            merchant_fee_id = feeBillInfo.getMerchant_fee_id() + "";
            helper.setText(R.id.tv_carriage_fee, "运费 : " + MathUtil.doubleToString2(feeBillInfo.getCarriage_fee()));
            helper.setText(R.id.tv_upstairs_fee, "附加费 : " + MathUtil.doubleToString2(feeBillInfo.getUpstairs_fee()));
            helper.setText(R.id.tv_fee_total, "" + MathUtil.doubleToString2(feeBillInfo.getFee_total()));
            helper.setText(R.id.tv_balance, "" + MathUtil.doubleToString2(feeBillInfo.getMerchant_balance()));
            // Shows credit plus balance, not the credit alone.
            helper.setText(R.id.tv_credit_money, "" + MathUtil.doubleToString2(feeBillInfo.getCredit_money() + feeBillInfo.getMerchant_balance()));

            helper.setText(R.id.text_view_last_pay_time, feeBillInfo.getLast_pay_time());

            fee_total_all = feeBillInfo.getFee_total();

            // Replaces the intent's sale_no; it appears in the WeChat order title and in the
            // pay-by-other extras.
            sale_no = feeBillInfo.getSale_no();

            // A null fee type takes the else branch and still loads coupons, while onCouponClick
            // needs a non-empty type.
            if (feeBillInfo.getFee_type() != null && feeBillInfo.getFee_type().equals(FEE_TYPE_TJF)) {
                iv_coupon_arrow.setVisibility(View.GONE);
            } else {
                iv_coupon_arrow.setVisibility(View.VISIBLE);
                mPresenter.getMyCoupons(feeBillInfo.getMerchant_id() + "", feeBillInfo.getCarriage_fee() + "");

            }

        }
    }

    @Override
    public void onGetCouponsListBack(Coupons vCouponsList) {
        // Only the first coupon is preselected. A null or empty list leaves favour_fee and
        // merchant_coupon_id unchanged.
        if (vCouponsList.getData_list() != null && vCouponsList.getData_list().size() > 0) {
            favour_fee = vCouponsList.getData_list().get(0).getFavour_fee();
            merchant_coupon_id = vCouponsList.getData_list().get(0).getMerchant_coupon_id();
            helper.setText(R.id.tv_coupon_fee, "" + vCouponsList.getData_list().get(0).getFavour_fee());
            // For example, a total of 100.0 with a coupon of 10.5 shows 89.5.
            helper.setText(R.id.tv_fee_total, "" + sub(fee_total_all, vCouponsList.getData_list().get(0).getFavour_fee()));
        }

    }

    /**
     * 选择优惠券
     */
    public void onCouponClick(View v) {
        //有费用类型且非贴件费单子才可以选优惠券
        if (mOrderFeeBillInfo.getFee_type() != null && !mOrderFeeBillInfo.getFee_type().equals("") && !mOrderFeeBillInfo.getFee_type().equals(FEE_TYPE_TJF)) {

            // The carriage fee is sent as amount, the same value getMyCoupons uses. The current
            // coupon id goes with it.
            Intent vIntent = new Intent(this, CouponsActivity.class);
            vIntent.putExtra("merchant_id", LoginUtil.getUserInfo().getMerchant_id());
            vIntent.putExtra("isAllCoupon", "N");
            vIntent.putExtra("amount", carriage_fee);
            vIntent.putExtra("merchant_coupon_id", merchant_coupon_id);
            startActivityForResult(vIntent, REQUEST_ORDER_PAY);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result replaces the coupon with the chosen one; favour_fee becomes 0 if the extra
        // is missing.
        if (requestCode == REQUEST_ORDER_PAY && resultCode == Activity.RESULT_OK) {
            //选中优惠券
            merchant_coupon_id = data.getStringExtra("merchant_coupon_id");
            favour_fee = data.getDoubleExtra("favour_fee", 0);
            helper.setText(R.id.tv_coupon_fee, "" + favour_fee);
            helper.setText(R.id.tv_fee_total, "" + sub(fee_total_all, favour_fee));
        } else if (requestCode == REQUEST_ORDER_PAY && resultCode != Activity.RESULT_OK) {
            favour_fee = 0.00;
            merchant_coupon_id = "0";
            helper.setText(R.id.tv_coupon_fee, "" + favour_fee);
            helper.setText(R.id.tv_fee_total, "" + sub(fee_total_all, favour_fee));
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            //他人代付成功
            Intent intent = new Intent();
            // Result of the pay-by-other screen started with code 1000 in onPayClick; its success
            // is passed up to this screen's caller.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 余额支付
     */
    public void onBalancePayClick(View v) {
        // Same request as the balance branch of onPayClick, but a null or empty coupon id is not
        // replaced with "0" here.
        mPresenter.balancePay(new BalancePay(LoginUtil.getUserInfo().getMerchant_id(), merchant_fee_id, LoginUtil.getUserInfo().getGroup_id() + "", LoginUtil.getUserInfo().getCompany_id() + "", merchant_coupon_id));
    }

    /**
     * 微信支付
     */
    public void onWechatPayClick(View v) {

        // Plain double subtraction, unlike sub used for display; the result only picks the branch
        // and is rounded below.
        double vEndFee = fee_total_all - favour_fee;

        if (vEndFee > 0) {

            // The pay number is the current time in milliseconds with a PAY prefix. It goes to
            // placeOrder with an attach string of merchant, group, company, coupon and fee ids
            // joined by semicolons.
            mPayNo = "PAY" + System.currentTimeMillis();
            DecimalFormat df = new DecimalFormat("0.00");
            String vFee = df.format(vEndFee);
            // Amount in hundredths, rounded rather than cast: 19.99 * 100 is 1998.9999999999998 as
            // a double, so rounding gives 1999 where a cast would give 1998.
            long vPayFee = Math.round(vEndFee * 100);
            Log.d("OrderPay", "fee_total:" + fee_total_all + ",favour_fee:" +
                    favour_fee + ",vFee:" + vFee);
            //prdesc:商品描述
            //productNo:订单编号
            //fee:支付金额 单位为分

            //merchant_id:商户id
            //group_id:商户方案组id
            //company_id:商户方案公司id
            //merchant_coupon_id：优惠券列表id
            //merchant_fee_id订单投运单列表
            WXPayHelper
                    .getInstance(OrderPayActivity.this)
                    .placeOrder(this, DatasConfig.WX_MCH_ID, "订单支付:" + sale_no,
                            "" + mPayNo, "" + vPayFee, AccountProvider.getAccount().getMerchant_id() + ";" + AccountProvider.getAccount().getGroup_id() + ";" + AccountProvider.getAccount().getCompany_id() + ";" + merchant_coupon_id+";"+merchant_fee_id);
        } else {
            // Nothing is left to pay after the coupon, so the order is settled through balance pay
            // with the coupon id.
            mPresenter.balancePay(new BalancePay(LoginUtil.getUserInfo().getMerchant_id(), merchant_fee_id, LoginUtil.getUserInfo().getGroup_id() + "", LoginUtil.getUserInfo().getCompany_id() + "", merchant_coupon_id));
        }

    }

    /**
     * MAIN thread mode runs setResult and finish on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayBack(WebJsInterface.EventOrderPaySucess event) {

        //微信支付成功
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 支付方式一
     */
    public void onPayTypeClick1(View v) {
        // Only records the choice and updates the icons; nothing is paid until onPayClick.
        mPayType = WECHAT_PAY_TYPE;
        helper.setImageResource(R.id.image_pay_weixin, R.mipmap.ico_pay_selected);
        helper.setImageResource(R.id.image_pay_money, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_user, R.mipmap.ico_pay_noselect);
    }

    /**
     * 支付方式二
     */
    public void onPayTypeClick2(View v) {
        mPayType = BALANCE_PAY_TYPE;
        helper.setImageResource(R.id.image_pay_weixin, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_money, R.mipmap.ico_pay_selected);
        helper.setImageResource(R.id.image_pay_user, R.mipmap.ico_pay_noselect);
    }

    /**
     * 支付方式三
     */
    public void onPayTypeClick3(View v) {
        mPayType = USER_PAY_TYPE;
        helper.setImageResource(R.id.image_pay_weixin, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_money, R.mipmap.ico_pay_noselect);
        helper.setImageResource(R.id.image_pay_user, R.mipmap.ico_pay_selected);
    }

    public void onPayClick(View v) {

        // A due amount of zero or less overrides the chosen method with balance pay; for example,
        // a total of 20 with a 20 coupon leaves 0.
        if (fee_total_all - favour_fee <= 0) {
            mPayType = BALANCE_PAY_TYPE;
        }
        switch (mPayType) {
            case WECHAT_PAY_TYPE:
                onWechatPayClick(v);
                break;
            case BALANCE_PAY_TYPE:
                // Covers a null id that the picker result may carry.
                if (merchant_coupon_id == null || merchant_coupon_id.equals("")) {
                    merchant_coupon_id = "0";
                }
                mPresenter.balancePay(new BalancePay(LoginUtil.getUserInfo().getMerchant_id(), merchant_fee_id, LoginUtil.getUserInfo().getGroup_id() + "", LoginUtil.getUserInfo().getCompany_id() + "", merchant_coupon_id));
                break;
            case USER_PAY_TYPE:
                double vEndFee = fee_total_all - favour_fee;
                if (vEndFee > 0) {
                    Intent vIntent = new Intent(this, OrderPayUserActivity.class);

                    String merchant_id = LoginUtil.getUserInfo().getMerchant_id();
                    String merchant_name = AccountProvider.getAccount().getMerchant_name();

                    // Unlike the WeChat attach string, the fee id is not appended here; it travels
                    // separately as pay_order_ids.
                    String pay_attach = AccountProvider.getAccount().getMerchant_id() + ";" + AccountProvider.getAccount().getGroup_id() + ";" + AccountProvider.getAccount().getCompany_id() + ";" + merchant_coupon_id;
                    String pay_order_ids = merchant_fee_id + "";

                    vIntent.putExtra("merchant_id", merchant_id);
                    vIntent.putExtra("merchant_name", merchant_name);
                    vIntent.putExtra("pay_attach", pay_attach);
                    vIntent.putExtra("pay_order_ids", pay_order_ids);
                    // Same rounding to hundredths as WeChat pay, sent as text.
                    long vFee = Math.round(vEndFee * 100);
                    vIntent.putExtra("pay_fee", vFee + "");
                    vIntent.putExtra("sale_no", sale_no);
                    //他人代付请求码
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

    @Override
    public void onBalancePayRes(BalancePayRes balancePayRes) {

        // Any delivered reply counts as paid; the response body is not inspected.
        Toast.makeText(this, "余额支付成功", Toast.LENGTH_LONG).show();

        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        // Double.toString gives the shortest decimal text, so sub(0.3, 0.1) returns 0.2, while
        // plain double subtraction gives 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
