/*
 * Shows the merchant wallet screen: setup reads the logged-in merchant ID and asks the presenter
 * for merchant info, and the view callback then fills in the name, balance, credit and balance
 * date. Click handlers close the screen, open the balance detail list, open coupons for this
 * merchant, or show a recharge dialog. The recharge dialog turns the entered yuan amount into fen
 * and places an order through WXPayHelper, with a description and attach string built from the
 * current account. merchant_id is set in initData and is read later by the coupon handler.
 */
package com.drarivia.chartmer.bundles.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.coupon.available.CouponsActivity;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.order.paylist.PayListActivity;
import com.drarivia.chartmer.config.DatasConfig;
import com.drarivia.chartmer.wxapi.wxserver.WXPayHelper;

public class WalletActivity extends BaseMvpActivity<WalletContract.View, WalletPresenter> implements WalletContract.View {

    private Button button_add;
    private LinearLayout layout_favour;
    private LinearLayout layout_accountDetail;

    /**
     * Null until initData runs, after which it holds the login session's merchant ID.
     */
    private String merchant_id;                                     // 商户ID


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
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        button_add = (Button) findViewById(R.id.button_add);
        layout_favour = (LinearLayout) findViewById(R.id.layout_favour);
        layout_accountDetail = (LinearLayout) findViewById(R.id.layout_accountDetail);
    }

    @Override
    protected void initData() {
        merchant_id = LoginUtil.getUserInfo().getMerchant_id();
        // The request is asynchronous; the screen is filled only when onGetMerchantInfoBack is
        // called later.
        mPresenter.getMerchantInfo(merchant_id);
    }


    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }


    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }


    /*
    * UI 响应事件
    * */

    // 返回
    public void onButtonBackClick(View view) {
        Log.d("wlt", "onButtonBackClick");
        this.finish();
    }

    // 充值
    public void onButtonAddClick(View view) {
        Log.d("wlt", "onButtonAddClick");
        // The dialog is built from a custom layout whose own buttons, not builder buttons, confirm
        // or cancel.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.activity_wallet_pop, null);
        final EditText vMoney = (EditText) dialogView.findViewById(R.id.add_money);
        // 禁止输入单独的 "0"
        vMoney.addTextChangedListener(new TextWatcher() {
            public String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text after the change is saved, but a lone "0" is saved as empty;
                // afterTextChanged then puts that saved value back whenever the field reads "0".
                // For example, typing "0" into an empty field saves "", and the field is reset to
                // "". That reset calls the watcher again with "", which does not match "0", so it
                // does not loop.
                beforeText = s.toString();
                if ("0".equals(beforeText)) {
                    beforeText = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("0".equals(s.toString())) {
                    vMoney.setText(beforeText);
                }
            }
        });
        final Button vButtonCancel = (Button) dialogView.findViewById(R.id.button_cancel);
        final Button vButtonConfirm = (Button) dialogView.findViewById(R.id.button_confirm);
        dialogBuilder.setView(dialogView).create();
        // Set before show(), so the dialog that show() builds cannot be dismissed by back or by an
        // outside touch; only the two buttons close it.
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.show();
        vButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vMoneyStr = vMoney.getText().toString();
                // Empty input only shows a toast and keeps the dialog open so the user can enter
                // an amount.
                if ("".equals(vMoneyStr)) {
                    DialogUtil.makeToast(getApplicationContext(), "请输入金额");
                } else {
                    Log.d("wlt", "vButtonConfirm:" + vMoneyStr);
                    // The order number is "PAY" followed by the current time in milliseconds.
                    String vPayNo = "PAY" + System.currentTimeMillis();
                    // 元转换为分
                    long vFee = Math.round(Double.parseDouble(vMoneyStr) * 100);
                    // The arguments are the merchant account constant, a description holding the
                    // merchant name and yuan amount, the order number, the fee in fen as text, and
                    // an attach string made of merchant, group and company IDs joined by ";" plus
                    // two literal "0" fields.
                    WXPayHelper.getInstance(WalletActivity.this).placeOrder(WalletActivity.this,
                            DatasConfig.WX_MCH_ID, "[" + AccountProvider.getAccount().getMerchant_name() + "]-余额充值(" + vMoneyStr + "元)",
                            "" + vPayNo, "" + vFee, AccountProvider.getAccount().getMerchant_id() + ";" +
                                    AccountProvider.getAccount().getGroup_id() + ";" + AccountProvider.getAccount().getCompany_id() + ";0;0");
                    // The dialog closes only after placeOrder returns.
                    dialog.dismiss();
                }
            }
        });

        vButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("wlt", "vButtonConfirm");
                // Cancel closes the dialog without starting any order.
                dialog.dismiss();
            }
        });
    }

    // 余额明细
    public void onAccountDetailClick(View view) {
        Log.d("wlt", "onAccountDetailClick");
        Intent vIntent = new Intent(this, PayListActivity.class);
        startActivity(vIntent);
    }

    // 优惠券
    public void onFavourClick(View view) {
        Log.d("wlt", "onFavourClick");
        Intent vIntent = new Intent(this, CouponsActivity.class);
        // Passes the session merchant ID set in initData to the coupon screen under the key
        // "merchant_id".
        vIntent.putExtra("merchant_id", merchant_id);
        startActivity(vIntent);
    }


    // 商家详情回调
    @Override
    public void onGetMerchantInfoBack(MerchantInfo inMerchantInfo) {
        helper.setText(R.id.merchant_name ,inMerchantInfo.getMerchant_name());
        helper.setText(R.id.balance,""+inMerchantInfo.getBalance());
        helper.setText(R.id.credit_money,""+inMerchantInfo.getCredit_money());
        // The parentheses make the two getter results combine before the "" prefix, so numeric
        // values are added rather than joined as text; a credit of 500 and a balance of 120
        // display as 620.
        helper.setText(R.id.credit_money_add,""+(inMerchantInfo.getCredit_money() + inMerchantInfo.getBalance()));
        helper.setText(R.id.balance_date, ""+inMerchantInfo.getBalance_date());
    }

}
