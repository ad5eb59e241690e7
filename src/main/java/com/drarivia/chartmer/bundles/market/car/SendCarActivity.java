/*
 * Hosts two tabbed fragments in R.id.ll_content, the waiting list and the dispatched list, and
 * switches between them by hiding one and showing or adding the other. Only the waiting fragment
 * is added at start; the dispatched one is added on its first selection. A filter wheel offers
 * three choices, and a confirmed index is passed to the waiting fragment's update. The filter
 * button is shown only on the waiting tab.
 */
package com.drarivia.chartmer.bundles.market.car;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.widget.WeelDialog;
import com.drarivia.chartmer.R;

import java.util.ArrayList;
import java.util.List;

public class SendCarActivity extends BaseMvpActivity<SendCarContract.View, SendCarPresenter> implements SendCarContract.View, WeelDialog.OnWeelPickerClickListener {

    ImageView btnFilter;
    WaitSendCarFragment waitSendCarFragment;
    EndSendCarFragment endSendCarFragment;
    /**
     * Index into selectList of the last confirmed filter: 0 area, 1 weight, 2 both.
     */
    int selectFlag = 2;
    List<String> selectList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TextView businessText1 = ((TextView)helper.getView(R.id.business_text_1));
        businessText1.setTextSize(17);
        TextView businessText2 = ((TextView)helper.getView(R.id.business_text_2));
        businessText2.setTextSize(15);
        helper.setVisible(R.id.business_type_line_1,true);
        helper.setVisible(R.id.business_type_line_2,false);
        btnFilter = (ImageView) helper.getView(R.id.btn_filter);

        waitSendCarFragment = new WaitSendCarFragment();
        endSendCarFragment = new EndSendCarFragment();
        // Both fragments are created here, but only the waiting one is attached until the user
        // switches tabs.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_content,waitSendCarFragment).commit();
    }

    @Override
    protected SendCarPresenter createPresenter() {
        return new SendCarPresenter();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_send_car;
    }

    public void onButtonBackClick(View view) {
        this.finish();
    }

    public void onNotice(View view) {
        initFilter();
    }

    public void onBusinessTypeChange1(View view) {
        TextView businessText1 = ((TextView)helper.getView(R.id.business_text_1));
        businessText1.setTextSize(17);
        TextView businessText2 = ((TextView)helper.getView(R.id.business_text_2));
        businessText2.setTextSize(15);

        helper.setVisible(R.id.business_type_line_1,true);
        helper.setVisible(R.id.business_type_line_2,false);
        // The larger text (17) and the visible underline mark the selected tab.
        btnFilter.setVisibility(View.VISIBLE);
        switchContent(endSendCarFragment,waitSendCarFragment,getSupportFragmentManager().beginTransaction());
    }

    public void onBusinessTypeChange2(View view) {
        TextView businessText1 = ((TextView)helper.getView(R.id.business_text_1));
        businessText1.setTextSize(15);
        TextView businessText2 = ((TextView)helper.getView(R.id.business_text_2));
        businessText2.setTextSize(17);

        helper.setVisible(R.id.business_type_line_1,false);
        helper.setVisible(R.id.business_type_line_2,true);
        btnFilter.setVisibility(View.GONE);
        switchContent(waitSendCarFragment,endSendCarFragment,getSupportFragmentManager().beginTransaction());
    }

    public void switchContent(Fragment active,Fragment target,FragmentTransaction transaction){
        // Adds the target on first use and shows it afterwards, so each fragment keeps its list
        // state across tab switches.
        if (!target.isAdded()){
            transaction.hide(active).add(R.id.ll_content,target).commit();
        }else {
            transaction.hide(active).show(target).commit();
        }
    }

    private void initFilter() {
        // selectFlag is reset to 0 before the picker opens, so a cancelled pick leaves it at 0
        // without calling update.
        selectFlag = 0;
        selectList.clear();
        selectList.add("区域");
        selectList.add("重量");
        selectList.add("区域重量");
        showFilter(selectList,"筛选条件");
    }

    private void showFilter(List<String> mList,String title) {
        // This activity is the listener, so onConfirm or onCancel receives the result.
        WeelDialog.showWheelPicker(this, mList, this).setText(title);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(int position) {
        // Example: picking the third entry passes 2, meaning area and weight, to
        // waitSendCarFragment.update.
        selectFlag = position;
        waitSendCarFragment.update(selectFlag);
    }
}
