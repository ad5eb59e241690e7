/*
 * Shows a paged list of orders waiting to be dispatched so the user can tick more of them,
 * starting from a non-empty list of already chosen orders passed in under the "data" extra.
 * Pull-up loads the next page of ten through the presenter, and the presenter answers in
 * onListInfoCallBack. Rows whose sale number is already among the passed-in orders are left out.
 * Each tick rebuilds running totals of count, weight, distance and fee. Commit returns only the
 * rows ticked on this screen, under "data" with result code 200, and closes it.
 */
package com.drarivia.chartmer.bundles.market.car;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.MoneyUtil;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.market.car.adapter.WaitSendCarAdapter;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitSendCarActivity extends BaseMvpActivity<WaitSendCarContract.View, WaitSendCarPresenter> implements WaitSendCarContract.View {

    private MyPtr mPtrFrame;
    private RecyclerView recyclerView;
    /**
     * Every row loaded so far across pages, in load order; the click and check listeners read it
     * by the adapter position.
     */
    private List<WaitCarInfo.RowsBean> list = new ArrayList<>();
    /**
     * Orders passed in by the caller; until commit it is the exclusion set for loaded rows, and on
     * commit it is refilled with the rows ticked here and sent back.
     */
    List<WaitCarInfo.RowsBean> checkData = new ArrayList<>();
    private WaitSendCarAdapter adapter;
    /**
     * Next page to request, starting at 1; each reply advances it and a refresh resets it.
     */
    private int page = 1;
    /**
     * Page count reported by the last reply; more pages exist only while page is not greater than
     * it.
     */
    private int pages = 1;
    private TextView tvSumOrders,tvSumWeight,tvSumDistance,tvSumPrice;
    /**
     * Sums over the ticked rows, rebuilt from zero by setTotalData; the order count is a double
     * and is printed with %.0f.
     */
    private double totalWeight = 0;
    private double totalOrder = 0;
    private double totalDistance = 0;
    private double totalFee = 0;


    @Override
    public int getLayoutResource() {
        return R.layout.activiry_wait_send_car;
    }

    @Override
    protected void initView() {
        checkData = (List<WaitCarInfo.RowsBean>) getIntent().getSerializableExtra("data");
        // A missing or empty selection closes the screen.
        if(checkData==null||checkData.size()<=0){
            finish();
        }
        mPtrFrame = (MyPtr) helper.getView(R.id.rotate_header_list_view_frame);
        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        tvSumOrders = (TextView) helper.getView(R.id.tv_sum_orders);
        tvSumWeight = (TextView) helper.getView(R.id.tv_sum_weight);
        tvSumDistance = (TextView) helper.getView(R.id.tv_sum_distance);
        tvSumPrice = (TextView) helper.getView(R.id.tv_sum_price);

        mPtrFrame.setResistance(4.0F);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(0.8F);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pull-up loads the next page and pull-down restarts from page one; both paths request
        // data through initData.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with pages = 2, two loads leave page at 3, so a further pull-up only
                // shows a toast and closes the footer instead of requesting page 3.
                if (page > pages) {
                    DialogUtil.makeToast(WaitSendCarActivity.this, "没有更多数据");
                    mPtrFrame.refreshComplete();
                } else {
                    initData();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the list and resetting page before the request makes the reply replace
                // the rows rather than extend them.
                list.clear();
                page = 1;
                initData();
            }
        });
        adapter = new WaitSendCarAdapter(this, new ArrayList<WaitCarInfo.RowsBean>(), R.layout.item_wait_send_car);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //到订单详情
                Intent vIntent = new Intent(WaitSendCarActivity.this, OrderDetailActivity.class);
                // The position comes from the adapter, so this depends on list matching the rows
                // the adapter was last given.
                vIntent.putExtra("sale_no", list.get(position).getSaleNo());
                startActivity(vIntent);
            }
        });
        adapter.setOnCheckListener(new WaitSendCarAdapter.OnCheckListener() {
            @Override
            public void onCheckListener(int position, boolean isCheck) {
                // The tick is kept on the row itself, so it survives further pages being appended,
                // and the totals are recomputed over all rows.
                list.get(position).setCheck(isCheck);
                setTotalData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        helper.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交返回
                checkData.clear();
                // checkData is rebuilt from the rows ticked here; the passed-in orders were never
                // added to list, so they are not part of the result.
                for (WaitCarInfo.RowsBean item : list) {
                    if (item.isCheck()) {
                        checkData.add(item);
                    }
                }
                if (checkData.size() == 0) {
                    DialogUtil.makeToast(WaitSendCarActivity.this, "请选择订单");
                } else {
                    Intent it = new Intent();
                    it.putExtra("data", (Serializable) checkData);
                    // The caller gets back only the newly ticked orders, under the same "data" key
                    // it used to pass them in.
                    setResult(200, it);
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with result code 200 starts a pull-down refresh, which reloads from
        // page one.
        if (requestCode == 100) {
            if (resultCode == 200) {
                mPtrFrame.autoRefresh();
            }
        }

    }


    /**
     * Resets all four sums and adds up every ticked row; for example, ticked rows weighing 1.5 and
     * 2.25 give a count of 2 and a weight of 3.75.
     */
    private void setTotalData(){
        totalOrder = 0;
        totalWeight =0;
        totalDistance = 0;
        totalFee = 0;
        for(WaitCarInfo.RowsBean item:list){
            if(item.isCheck()){
                totalOrder++;
                totalWeight+=item.getCargoTotalWeight();
                totalDistance+=item.getTmsSaleOrderFeeInfo().getDistance();
                totalFee+=item.getTmsSaleOrderFeeInfo().getTotalFee();
            }
        }
        setTotalView();
    }

    private void setTotalView(){
        tvSumOrders.setText(String.format("订单数量: %.0f单",totalOrder));
        tvSumWeight.setText(String.format("总重量: %.2f吨",totalWeight));
        tvSumDistance.setText(String.format("总里程: %.0f公里",totalDistance));
        // The fee sum is divided by 100 before formatting, so a total of 12345 is passed on as
        // 123.45.
        tvSumPrice.setText(String.format("¥%s",MoneyUtil.formatMoney(totalFee/100.0)));
    }


    @Override
    protected void initData() {
        // Requests page number page, with ten rows per page, for the user's company and with no
        // sort key.
        mPresenter.getListInfo(mPtrFrame, "" + vUserInfo.getCompany_id(), page, 10, "");
    }

    @Override
    protected WaitSendCarPresenter createPresenter() {
        return new WaitSendCarPresenter();
    }

    /**
     * Read once when the activity object is constructed, before any lifecycle method runs, so
     * every request uses the user captured then.
     */
    UserInfo vUserInfo = LoginUtil.getUserInfo();

    @Override
    public void onListInfoCallBack(WaitCarInfo waitCarInfo) {
        // page advances here, after a reply, so the next pull-up asks for the page after the last
        // one received.
        pages = waitCarInfo.getPages();
        page++;
        for (WaitCarInfo.RowsBean row : waitCarInfo.getRows()) {
            boolean isHave = false;
            for (WaitCarInfo.RowsBean item : checkData) {
                // Rows whose sale number equals a sale number already passed in are skipped, so
                // the same order is not offered twice.
                if (item.getSaleNo().equals(row.getSaleNo())) {
                    isHave = true;
                }
            }
            if (!isHave) {
                list.add(row);
            }
        }
        // The whole accumulated list goes to the adapter each time, not only the new rows.
        adapter.addAllAndClear(list);
    }

    @Override
    public void onOrderForward(BaseDto info) {
        // After a batch forward the list is reloaded from page one, which drops the rows shown so
        // far.
        list.clear();
        page = 1;
        initData();
    }

    @Override
    public void onCancelBack(BaseDto info) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Closes without calling setResult, so the caller gets the default canceled result and no
     * data.
     */
    public void onButtonBackClick(View view) {
        this.finish();
    }


}
