/*
 * Shows the logged-in staff member's messages in a paged list with pull-to-refresh and load-more.
 * A refresh clears the adapter, resets paging to page 1 and asks the presenter for the first page.
 * Load-more asks for the next page only while mCanNext holds. The isRefreshData flag is set before
 * each request and tells the shared result callback whether to replace the list or append to it.
 */
package com.drarivia.chartmer.bundles.account.user_msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.module.UserMsg;
import com.drarivia.chartmer.bundles.account.module.UserMsgList;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.common.widget.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class UserMsgActivity extends BaseMvpActivity<UserMsgContract.View, UserMsgPresenter> implements UserMsgContract.View {

    private final int RESULT_CODE_RESET_PASSWORD = 1;
    private UserMsgAdapter mAdapter;
    private SwipeRefreshView mSwipeRefreshLayout;

    /**
     * Pages are 1-based and hold 20 items each; pageIndex is the last page requested.
     */
    private int pageIndexBegin = 1;
    private int pageSize = 20;
    private int pageIndex = pageIndexBegin;
    /**
     * Stays 0 when no user is logged in, and is then sent as "0".
     */
    private long staff_id = 0 ;

    private boolean isRefreshData;
    /**
     * Cleared once an appended page comes back shorter than pageSize; set back to true on every
     * refresh.
     */
    private Boolean mCanNext = true;

    private List<UserMsg> mData ;
    private RecyclerView mRecyclerView;


    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }

    public int getLayoutResource() {
        return R.layout.activity_user_msg;
    }

    protected void initData() {
        UserInfo vUserInfo = LoginUtil.getUserInfo();
        if(vUserInfo != null) {
            staff_id =   vUserInfo.getStaff_id();
        }
        // requestMsgData uses the adapter and the refresh view, so initView must already have
        // created them.
        getNetWorkData();
    }

    private void getNetWorkData() {
        requestMsgData();
    }

    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshView)findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView)findViewById(R.id.recycle_view);
        initPullRefresh();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new UserMsgAdapter(this,new ArrayList<UserMsg>());
        mRecyclerView.setAdapter(mAdapter);
        //item点击事件处理
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = pageIndexBegin;
                requestMsgData();
            }
        });
        // The SwipeRefreshView widget reports load-more through this listener, separately from the
        // pull-to-refresh listener above.
        mSwipeRefreshLayout.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreData();
            }
        });
    }
    private void loadMoreData() {
        isRefreshData = false;
        if(mCanNext) {
            // The page number moves forward before the request is sent, for example from 1 to 2.
            pageIndex++;
            mPresenter.findMegInfoList(""+staff_id, pageIndex, pageSize);
        }
    }
    private void requestMsgData() {
        // Clears the visible list at once, so old items do not show while page 1 loads.
        mAdapter.setNewData(new ArrayList<UserMsg>()) ;
        pageIndex = pageIndexBegin ;
        mCanNext = true;
        // Marks the coming response as a refresh, so findMegInfoListBack replaces the list instead
        // of appending to it.
        isRefreshData = true ;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.findMegInfoList(""+staff_id, pageIndex, pageSize);
    }
    @Override
    protected UserMsgPresenter createPresenter() {
        return new UserMsgPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    public void onButtonBackClick(View view) {
        finish();
    }


    @Override
    public void findMegInfoListBack(UserMsgList data) {
        // For a refresh result, stop the spinner and replace the adapter's data with this page.
        if (isRefreshData) {
            mSwipeRefreshLayout.setRefreshing(false);
            mData = data.getData_list();
            mAdapter.setNewData(mData);
        } else {
            // With pageSize 20, an appended page of 7 items sets mCanNext false, and later
            // load-more calls do nothing. A full page of 20 keeps paging on.
            if (data.getData_list().size() < pageSize) {
                mCanNext = false;
            }
            mAdapter.addData(data.getData_list());
        }
    }

    @Override
    public void findMegInfoListBackError() {
        // Only a refresh turned the spinner on, so only a refresh needs to turn it off here.
        if (isRefreshData) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
