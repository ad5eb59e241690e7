/*
 * Screen that rates one sale order with one to five stars and a text comment. initView reads
 * sale_id and merchant_id from the launching intent, and initData asks the presenter for any
 * existing appraisal; if one exists, it is shown and committing is locked. Tapping a star redraws
 * the stars and stores the score. Commit sends the score, the text and the logged-in staff member
 * to the presenter, and a successful insert returns RESULT_OK and closes the screen.
 */
package com.drarivia.chartmer.bundles.order.appraise;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.order.module.OrderAppraise;

/**
 * @desc 订单评价
 */

public class OrderAppraiseActivity extends BaseMvpActivity<OrderAppraiseContract.View,OrderAppraisePresenter> implements OrderAppraiseContract.View {

    /**
     * Stays 0 when the intent carries no sale_id; it is sent to the presenter as its decimal
     * string.
     */
    private long  sale_id = 0;
    /**
     * Cleared once an existing appraisal is loaded and never set back to true, so a loaded
     * appraisal cannot be submitted again from this screen.
     */
    private boolean mCanCommit = true;
    /**
     * Score sent on commit; it stays 1 until a star is tapped and is not updated from a loaded
     * appraisal.
     */
    private int appraise_start = 1;
    private String merchant_id = "";



    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_appraise;
    }

    @Override
    protected void initView() {
        Intent inIntent = getIntent();
        sale_id = inIntent.getLongExtra("sale_id", 0);
        // If the extra is absent this is null, and the presenter's empty-string concatenation
        // sends it as the text null.
        merchant_id = inIntent.getStringExtra("merchant_id");
    }

    @Override
    protected void initData() {
        mPresenter.getAppraiseInfo(""+sale_id);
    }

    @Override
    protected OrderAppraisePresenter createPresenter() {
        return new OrderAppraisePresenter();
    }


    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    @Override
    public void onGetAppraiseInfoBack(OrderAppraise inOrderAppraise) {
        // A score of 0 counts as not yet rated and leaves the form editable; any other score fills
        // the form, greys out the commit text and locks submission.
        if(inOrderAppraise != null && inOrderAppraise.getAppraise_start() != 0){
            helper.setText(R.id.edittext_appraise_content,inOrderAppraise.getAppraise_content());
            setStart(inOrderAppraise.getAppraise_start());
            helper.setTextColor(R.id.text_commit,getResources().getColor(R.color.gray_be));
            mCanCommit = false;
        }
    }

    /**
     * All five stars are reset first, then each threshold selects one more star and overwrites the
     * label, so the last matching branch wins: for 3, stars 1 to 3 are selected and the third
     * label is shown. Below 1, every star stays unselected and the label keeps its text; above 5,
     * the result looks the same as 5.
     */
    public void setStart(int inStart){
        helper.setImageResource(R.id.image_start1,R.mipmap.icon_start_noselect);
        helper.setImageResource(R.id.image_start2,R.mipmap.icon_start_noselect);
        helper.setImageResource(R.id.image_start3,R.mipmap.icon_start_noselect);
        helper.setImageResource(R.id.image_start4,R.mipmap.icon_start_noselect);
        helper.setImageResource(R.id.image_start5,R.mipmap.icon_start_noselect);
        if(inStart >=1){
            helper.setImageResource(R.id.image_start1,R.mipmap.icon_start_select);
            helper.setText(R.id.text_appraise_show, "非常不满意");
        }
        if(inStart >=2){
            helper.setImageResource(R.id.image_start2,R.mipmap.icon_start_select);
            helper.setText(R.id.text_appraise_show, "不满意，比较差");
        }
        if(inStart >=3){
            helper.setImageResource(R.id.image_start3,R.mipmap.icon_start_select);
            helper.setText(R.id.text_appraise_show, "一般，需要改善");
        }
        if(inStart >=4){
            helper.setImageResource(R.id.image_start4,R.mipmap.icon_start_select);
            helper.setText(R.id.text_appraise_show, "比较满意");
        }
        if(inStart >=5){
            helper.setImageResource(R.id.image_start5,R.mipmap.icon_start_select);
            helper.setText(R.id.text_appraise_show, "非常满意");
        }
    }

    @Override
    public void onInsertAppraiseBack() {
        Toast.makeText(this,"服务评价完成",Toast.LENGTH_LONG).show();
        // RESULT_OK tells a caller that started this screen for a result that the appraisal was
        // saved.
        setResult(RESULT_OK);
        finish();
    }

    public void onButtonBackClick(View view){
        Log.d("xmx","onButtonBackClick");
        finish();
    }




    public void onAppraiseCommitClick(View view){
        if(mCanCommit){
            String content = ((EditText)helper.getView(R.id.edittext_appraise_content)).getText().toString();
            // When locked, the tap only shows a toast and nothing is sent.
            if(content == null){
                content = "";
            }
            // Staff id and name come from the logged-in user, and the score is the stored
            // appraise_start, not a value read back from the star images.
            mPresenter.insertAppraise(""+sale_id,merchant_id, appraise_start + "",content,
                    LoginUtil.getUserInfo().getStaff_id()+"",LoginUtil.getUserInfo().getStaff_name());
        }else{
            Toast.makeText(this,"服务评价完成,不能修改",Toast.LENGTH_LONG).show();
        }

    }


    public void onStartClick(View view){
        // Each star view's tag must hold its position as an integer string; a missing tag throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        String tag = view.getTag().toString();
        int startIndex = Integer.parseInt(tag);
        // Stars still redraw while commit is locked; only submission is blocked.
        setStart(startIndex);
        appraise_start = startIndex;
    }
}
