/*
 * Shows the account's bill entries as a paged list, starting from page 1 and fetching further
 * pages when the adapter asks for more. Requests go through the presenter, and each result comes
 * back in onPayListCallBack together with the page it was requested for. The activity owns
 * orderBills and hands that same list to the adapter, so clearing it or appending to it and then
 * notifying the adapter is how the screen updates. pageindex holds the next page to fetch and only
 * moves forward after a page is accepted. Tapping a row posts that row's bean on the default
 * EventBus.
 */
package com.drarivia.chartmer.bundles.order.paylist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.OrderBilles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayListActivity extends BaseMvpActivity<PayListContract.View, PayListPresenter> implements PayListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private PayListAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * The next page to request, starting at 1; it is raised only after a response is accepted,
     * never when a request is sent.
     */
    private int pageindex = 1; //当前页数
    private int pagesize = 20;//每页条数
    private String city;
    /**
     * This one list instance is given to the adapter, so it is cleared and appended in place and
     * never replaced.
     */
    private List<OrderBilles.OrderBillBean> orderBills = new ArrayList<>();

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
        return R.layout.activity_order_paylist;
    }

    @Override
    protected void initView() {

        helper.setText(R.id.title, "账单明细");
        helper.getView(R.id.tv_back).setOnClickListener(v -> finish());

        recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PayListAdapter(orderBills);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onSelected);

    }

    private BaseQuickAdapter.OnItemClickListener onSelected = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Posts the tapped OrderBillBean to the default EventBus, where any subscriber
            // registered for that type receives it.
            EventBus.getDefault().post(adapter.getItem(position));
        }
    };

    @Override
    protected void initData() {
        mPresenter.getPayList(pageindex, pagesize);
    }

    @Override
    protected PayListPresenter createPresenter() {
        return new PayListPresenter();
    }

    /**
     * Starts again from the first page: load-more is turned back on and the list is emptied before
     * the request, so the rows stay empty until page 1 arrives.
     */
    public void onRefresh(View view) {
        mAdapter.setEnableLoadMore(true);
        pageindex = 1;
        orderBills.clear();
        mPresenter.getPayList(pageindex, pagesize);
    }


    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
        // Closes the loading footer after a failure so the adapter can ask for the same page
        // again.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onPayListCallBack(int pageIndex, OrderBilles orderBilles) {
        // A null response, a null list or an empty list is treated as the end of the data: the
        // user sees a toast and load-more stops for good.
        if (orderBilles != null && orderBilles.getData_list() != null && orderBilles.getData_list().size() != 0) {
            // On the first page, old rows are dropped before the new ones are added.
            if (pageindex == 1) {
                orderBills.clear();
            }
            // A page is kept only if it is the one being waited for, or if nothing is shown yet.
            // For example, if two page-2 requests both return, the first appends and moves
            // pageindex to 3, and the second has pageIndex 2 ≠ 3, so it is dropped.
            if (pageIndex == pageindex || orderBills.size() == 0) {
                orderBills.addAll(orderBilles.getData_list());
                pageindex++;
                mAdapter.loadMoreComplete();
            }
            mAdapter.notifyDataSetChanged();
        } else {
            DialogUtil.makeToast(getApplicationContext(), "没有获取到更多数据");
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page in pageindex without raising it; onPayListCallBack raises it once that
        // page is accepted.
        mPresenter.getPayList(pageindex, pagesize);
    }
}
