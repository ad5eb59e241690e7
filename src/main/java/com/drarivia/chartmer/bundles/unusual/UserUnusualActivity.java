/*
 * Shows the current merchant's abnormal delivery records in a paged list with two tabs: records
 * still to handle (is_deal "N") and records already handled ("Y"). A full reload starts from
 * initData (which selects the to-handle tab), from every onResume, from each tab click and from
 * pull-to-refresh. Scrolling to the bottom asks for the next page through the presenter. The
 * presenter answers through findUnusualListInfoBack or findUnusualListInfoError. The shared fields
 * isRefreshData, pageIndex and mCanNext decide whether a reply replaces the list or is appended to
 * it.
 */
package com.drarivia.chartmer.bundles.unusual;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;
import com.drarivia.chartmer.bundles.unusual.module.Unusual;
import com.drarivia.chartmer.bundles.unusual.module.UnusualList;
import com.drarivia.chartmer.common.widget.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class UserUnusualActivity extends BaseMvpActivity<UserUnusualContract.View, UserUnusualPresenter> implements UserUnusualContract.View {
    private final int RESULT_CODE_RESET_PASSWORD = 1;
    private SwipeRefreshView mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private UserUnusualAdapter mAdapter;
    private List<Unusual> mData;
    /**
     * Set to true by requestUnusualData and to false by loadMoreData. The reply callbacks read it
     * to choose between replacing the list and appending to it.
     */
    private boolean isRefreshData;

    /**
     * True while the to-handle tab is selected, which is sent as is_deal "N". False sends "Y".
     */
    private boolean mNeedDeal = false;//是否需要处理
    /**
     * Pages are counted from 1 and hold 30 rows. pageIndex is the last page requested.
     */
    private int pageIndexBegin = 1;
    private int pageSize = 30;
    private int pageIndex = pageIndexBegin;
    private String merchant_id = "";
    /**
     * Cleared once an appended page returns fewer than pageSize rows, for example 12 rows on page
     * 2. Each reload sets it back to true.
     */
    private Boolean mCanNext = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 every time the screen comes to the front, for example when coming back
        // from the order detail screen.
        requestUnusualData();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_unusual;
    }

    @Override
    protected void initData() {
        UserInfo vUserInfo = LoginUtil.getUserInfo();
        if (vUserInfo != null) {
            // With no logged-in user, merchant_id stays as its empty initial value.
            merchant_id = vUserInfo.getMerchant_id();
        }
        // Passes null because onDealNoClick never reads its view argument. The call highlights the
        // to-handle tab and starts the first load.
        onDealNoClick(null);
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshView) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        initPullRefresh();

        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(this);
        orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(orderLayoutManager);
        mAdapter = new UserUnusualAdapter(this, new ArrayList<Unusual>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row the adapter shows, so the position matches even while mData is not
                // the adapter's list (a reload that failed).
                Unusual vUnusualModel = mAdapter.getItem(position);
                Intent vIntent = new Intent(UserUnusualActivity.this, OrderDetailActivity.class);
                vIntent.putExtra("sale_no", vUnusualModel.getSale_no());
                if (mNeedDeal) {
                    // The record id is passed to the detail screen only from the to-handle tab.
                    vIntent.putExtra("unusual_id", vUnusualModel.getUnusual_id());
                }
                startActivity(vIntent);
            }
        });
    }

    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture clears the list and asks for page 1 again.
                pageIndex = pageIndexBegin;
                requestUnusualData();
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            // 滑动停止时，判断是否加载更多
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last row is on screen when the last visible position plus 1 equals the row
                // count, for example position 29 of 30 rows. That position is kept up to date by
                // onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    loadMoreData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见的ItemPosition
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void loadMoreData() {
        // A reload still on its way answers first; its reply must not be taken as an append.
        if (mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        // Marks the coming reply as an append to the shown list.
        isRefreshData = false;
        if (mCanNext) {
            // Moves to the next page before the request is sent. findUnusualListInfoError steps it
            // back if the request fails.
            pageIndex++;
            if (mNeedDeal) {
                mPresenter.findUnusualListInfo(merchant_id, pageIndex, pageSize, "N");
            } else {
                mPresenter.findUnusualListInfo(merchant_id, pageIndex, pageSize, "Y");
            }
        } else {
            // Shown once a short page has ended paging.
            DialogUtil.makeToast(this, "没有更多数据");
        }
    }

    private void requestUnusualData() {
        // Empties the list at once, so rows from the other tab don't stay visible while the
        // request runs.
        mAdapter.setNewData(new ArrayList<Unusual>());
        pageIndex = pageIndexBegin;
        mCanNext = true;
        isRefreshData = true;
        // The spinner also blocks loadMoreData until the reply to this request arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        if (mNeedDeal) {
            mPresenter.findUnusualListInfo(merchant_id, pageIndex, pageSize, "N");
        } else {
            mPresenter.findUnusualListInfo(merchant_id, pageIndex, pageSize, "Y");
        }
    }

    @Override
    protected UserUnusualPresenter createPresenter() {
        return new UserUnusualPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    public void onButtonBackClick(View view) {
        finish();
    }

    public void onDealNoClick(View view) {
        // Highlights the to-handle tab and its underline, and greys out the other tab.
        helper.setTextColor(R.id.deal_no, getResources().getColor(R.color.orange));
        helper.setTextColor(R.id.deal_yes, getResources().getColor(R.color.gray_33));
        helper.setBackgroundColor(R.id.deal_no_line, getResources().getColor(R.color.orange));
        helper.setBackgroundColor(R.id.deal_yes_line, getResources().getColor(R.color.gray_e3));

        mNeedDeal = true;
        mAdapter.setNeedDeal(mNeedDeal);
        requestUnusualData();
    }


    public void onDealYesClick(View view) {
        helper.setTextColor(R.id.deal_no, getResources().getColor(R.color.gray_33));
        helper.setTextColor(R.id.deal_yes, getResources().getColor(R.color.orange));
        helper.setBackgroundColor(R.id.deal_no_line, getResources().getColor(R.color.gray_e3));
        helper.setBackgroundColor(R.id.deal_yes_line, getResources().getColor(R.color.orange));

        mNeedDeal = false;
        mAdapter.setNeedDeal(mNeedDeal);
        requestUnusualData();
    }

    @Override
    public void findUnusualListInfoError() {
        // After a failed reload, the spinner stops and the list stays empty, because
        // requestUnusualData already cleared it.
        if (isRefreshData) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // The failed page is asked for again on the next scroll to the bottom.
            pageIndex--;
        }
    }

    @Override
    public void findUnusualListInfoBack(UnusualList data) {
        if (isRefreshData) {
            mSwipeRefreshLayout.setRefreshing(false);
            // The reply to a reload replaces the whole list.
            mData = data.getData_list();
            mAdapter.setNewData(mData);
        } else {
            if (data.getData_list().size() < pageSize) {
                mCanNext = false;
            }
            mAdapter.addData(data.getData_list());
        }
    }
}
