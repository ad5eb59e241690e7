/*
 * Shows one combined fee bill for several selected fee records and pays it from the merchant
 * balance. initView reads the comma-separated ids and the merge flag from the intent and sets the
 * title, then initData asks the presenter for the bill. onGetBatchFeeBillInfo stores the id of the
 * bill to pay and fills the fields. A balance-pay tap sends that id with the user's merchant,
 * group and company ids; success ends the screen with RESULT_OK, and back ends it with
 * RESULT_CANCELED.
 */
package com.drarivia.chartmer.bundles.order.batchpay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.order.module.BalancePay;
import com.drarivia.chartmer.bundles.order.module.BalancePayRes;
import com.drarivia.chartmer.bundles.order.module.OrderFeeBillInfo;
import com.drarivia.chartmer.common.utils.MathUtil;

/**
 * 合并计费 / 批量支付：选中的多个费用单合成一张账单，用余额支付
 */
public class OrderBatchPayActivity extends BaseMvpActivity<OrderBatchPayContract.View, OrderBatchPayPresenter> implements OrderBatchPayContract.View {

    public static final String GEN_NEW_FEE = "Y";//合并计费，生成新的费用单

    private String merchant_fee_ids = "";//选中的费用单, 以逗号分隔
    /**
     * Overwritten in initView by the intent extra, which may be null; any value other than "Y"
     * gives the batch-pay title.
     */
    private String gen_new_fee = "N";
    /**
     * Empty until the bill arrives; payment sends whatever is stored here.
     */
    private String merchant_fee_id = "";//合并后要支付的费用单

    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_batch_pay;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The "merchant_fee_id" extra carries the comma list, not a single id.
        merchant_fee_ids = intent.getStringExtra("merchant_fee_id");
        gen_new_fee = intent.getStringExtra("gen_new_fee");
        if (GEN_NEW_FEE.equals(gen_new_fee)) {
            helper.setText(R.id.title, "合并计费");
        } else {
            helper.setText(R.id.title, "批量支付");
        }
    }

    @Override
    protected void initData() {
        mPresenter.getBatchFeeBillInfo(merchant_fee_ids, gen_new_fee);
    }

    @Override
    protected OrderBatchPayPresenter createPresenter() {
        return new OrderBatchPayPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    public void onButtonBackClick(View view) {
        Intent intent = new Intent();
        // An empty intent goes with the result, so the caller only learns the code.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onGetBatchFeeBillInfo(OrderFeeBillInfo feeBillInfo) {
        // Kept as text, because BalancePay takes the id as a string.
        merchant_fee_id = feeBillInfo.getMerchant_fee_id() + "";
        helper.setText(R.id.tv_batch_id, "批次号 : " + feeBillInfo.getBatch_id());
        helper.setText(R.id.tv_sale_count, "订单数 : " + feeBillInfo.getSale_count());
        helper.setText(R.id.tv_carriage_fee, "运费 : " + MathUtil.doubleToString2(feeBillInfo.getCarriage_fee()));
        helper.setText(R.id.tv_upstairs_fee, "附加费 : " + MathUtil.doubleToString2(feeBillInfo.getUpstairs_fee()));
        helper.setText(R.id.tv_fee_total, "" + MathUtil.doubleToString2(feeBillInfo.getFee_total()));
        helper.setText(R.id.tv_balance, "" + MathUtil.doubleToString2(feeBillInfo.getMerchant_balance()));
        // The available amount shown is credit plus balance: a credit of 200 and a balance of 50.5
        // give 250.5.
        helper.setText(R.id.tv_credit_money, "" + MathUtil.doubleToString2(feeBillInfo.getCredit_money() + feeBillInfo.getMerchant_balance()));
        helper.setText(R.id.text_view_last_pay_time, feeBillInfo.getLast_pay_time());
    }

    /**
     * 余额支付
     */
    public void onBalancePayClick(View v) {
        mPresenter.balancePay(new BalancePay(LoginUtil.getUserInfo().getMerchant_id(), merchant_fee_id, LoginUtil.getUserInfo().getGroup_id() + "", LoginUtil.getUserInfo().getCompany_id() + "", "0"));
    }

    @Override
    public void onBalancePayRes(BalancePayRes balancePayRes) {
        Toast.makeText(this, "余额支付成功", Toast.LENGTH_LONG).show();

        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
