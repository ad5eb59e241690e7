/*
 * Lists pending-dispatch orders for the user's company in pages of ten, with an optional sort, and
 * lets the user tick rows to act on them as a batch. A shared list collects every loaded row, and
 * ticking a row recomputes the totals. Commit sends the ticked orders to the transport screen with
 * request code 100, and the forward button sends their sale ids to the presenter. A per-row child
 * action cancels one order and removes that row when the presenter reports back. Each presenter
 * reply arrives in one of the three view callbacks, which update the list, the adapter and the
 * totals.
 */
package com.drarivia.chartmer.bundles.market.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpFragment;
import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.MoneyUtil;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.market.car.adapter.EndSendCarAdapter;
import com.drarivia.chartmer.bundles.market.car.adapter.WaitSendCarAdapter;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;
import com.drarivia.chartmer.bundles.market.transport.TransportActivity;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitSendCarFragment extends BaseMvpFragment<WaitSendCarContract.View, WaitSendCarPresenter> implements WaitSendCarContract.View {

    private MyPtr mPtrFrame;
    private TextView tvTurn;
    private RecyclerView recyclerView;
    private List<WaitCarInfo.RowsBean> list = new ArrayList<>();
    List<WaitCarInfo.RowsBean> checkData = new ArrayList<>();
    private WaitSendCarAdapter adapter;
    private int page = 1;
    private int pages = 1;
    private TextView tvSumOrders, tvSumWeight, tvSumDistance, tvSumPrice;
    private double totalWeight = 0;
    private double totalOrder = 0;
    private double totalDistance = 0;
    private double totalFee = 0;
    /**
     * Row waiting for a cancel reply, or -1 when none is pending.
     */
    int delPosition = -1;

    protected ViewGroup contentView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_send_car, container, false);
        contentView = (ViewGroup) view;
        // contentView must be set before initView, which looks up the commit button through it;
        // the first page is then requested at once.
        showLoading();
        initView(contentView);
        initData();
        return view;
    }

    @Override
    protected void initView(View view) {
        mPtrFrame = (MyPtr) view.findViewById(R.id.rotate_header_list_view_frame);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvSumOrders = (TextView) view.findViewById(R.id.tv_sum_orders);
        tvSumWeight = (TextView) view.findViewById(R.id.tv_sum_weight);
        tvSumDistance = (TextView) view.findViewById(R.id.tv_sum_distance);
        tvSumPrice = (TextView) view.findViewById(R.id.tv_sum_price);
        tvTurn = (TextView) view.findViewById(R.id.tv_turn);

        mPtrFrame.setResistance(4.0F);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(0.8F);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Stops once page passes pages; for example, pages = 1 after the first load leaves
                // page at 2, so no second request is made.
                if (page > pages) {
                    DialogUtil.makeToast(getContext(), "没有更多数据");
                    mPtrFrame.refreshComplete();
                } else {
                    initData();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page one with an empty list makes the reply replace the rows
                // shown.
                list.clear();
                page = 1;
                initData();
            }
        });
        adapter = new WaitSendCarAdapter(getContext(), new ArrayList<WaitCarInfo.RowsBean>(), R.layout.item_wait_send_car);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //到订单详情
                Intent vIntent = new Intent(getContext(), OrderDetailActivity.class);
                vIntent.putExtra("sale_no", list.get(position).getSaleNo());
                startActivity(vIntent);
            }
        });
        adapter.setOnCheckListener(new WaitSendCarAdapter.OnCheckListener() {
            @Override
            public void onCheckListener(int position, boolean isCheck) {
                // The totals are rebuilt from every row in list, not adjusted by the single
                // change.
                list.get(position).setCheck(isCheck);
                setTotalData();
            }
        });
        adapter.setOnClickListener(new EndSendCarAdapter.OnChildClickListener() {
            @Override
            public void onChildClickListener(int position) {
                // Remembered so that onCancelBack knows which row to drop; the loading indicator
                // stays up until that reply.
                delPosition = position;
                showLoading();
                mPresenter.cancelSale(list.get(position).getSaleId(), vUserInfo.getStaff_id(), vUserInfo.getStaff_name());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始运输
                checkData.clear();
                // Only the ticked rows are passed on to the transport screen.
                for (WaitCarInfo.RowsBean item : list) {
                    if (item.isCheck()) {
                        checkData.add(item);
                    }
                }
                if (checkData.size() == 0) {
                    DialogUtil.makeToast(getContext(), "请选择订单");
                } else {
                    Intent it = new Intent(getContext(), TransportActivity.class);
                    it.putExtra("data", (Serializable) checkData);
                    // Request code 100 is matched in onActivityResult, where result code 200
                    // refreshes the list.
                    startActivityForResult(it, 100);

                }
            }
        });
        tvTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转单
                checkData.clear();
                for (WaitCarInfo.RowsBean item : list) {
                    if (item.isCheck()) {
                        checkData.add(item);
                    }
                }
                if (checkData.size() == 0) {
                    DialogUtil.makeToast(getContext(), "请选择订单");
                } else {
                    // Builds a comma-separated id list: ticked ids 5 and 9 give "5,9,", and the
                    // trailing comma is then cut to give "5,9".
                    String ids = "";
                    for (WaitCarInfo.RowsBean row : checkData) {
                        if (row.isCheck()) {
                            ids += row.getSaleId() + ",";
                        }
                    }
                    if (ids.length() > 1) {
                        ids = ids.substring(0, ids.length() - 1);
                        showLoading();
                        // The loading indicator stays up until onOrderForward reloads the list and
                        // onListInfoCallBack clears it.
                        mPresenter.orderForward(ids, vUserInfo.getStaff_id(), vUserInfo.getStaff_name());
                    } else {
                        DialogUtil.makeToast(getContext(), "请选择订单");
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 200) {
                // autoRefresh runs the same pull-down path, clearing list and reloading page one.
                mPtrFrame.autoRefresh();
            }
        }

    }


    /**
     * Sums count, weight, distance and fee over the ticked rows only; with nothing ticked, all
     * four show zero.
     */
    private void setTotalData() {
        totalOrder = 0;
        totalWeight = 0;
        totalDistance = 0;
        totalFee = 0;
        for (WaitCarInfo.RowsBean item : list) {
            if (item.isCheck()) {
                totalOrder++;
                totalWeight += item.getCargoTotalWeight();
                totalDistance += item.getTmsSaleOrderFeeInfo().getDistance();
                totalFee += item.getTmsSaleOrderFeeInfo().getTotalFee();
            }
        }
        setTotalView();
    }

    private void setTotalView() {
        tvSumOrders.setText(String.format("订单数量: %.0f单", totalOrder));
        tvSumWeight.setText(String.format("总重量: %.2f吨", totalWeight));
        tvSumDistance.setText(String.format("总里程: %.0f公里", totalDistance));
        // The fee sum is divided by 100, so 12345 becomes 123.45 before money formatting.
        tvSumPrice.setText(String.format("¥%s", MoneyUtil.formatMoney(totalFee / 100.0)));
    }

    /**
     * Sort choice for requests: 0 sorts by area, 1 by cargo weight and 2 applies no sort; update
     * sets it.
     */
    int selectFlag = 2;

    @Override
    protected void initData() {
        String sort = "";
        // Values other than 0, 1 or 2 match no case and leave the sort empty, the same as 2.
        switch (selectFlag) {
            case 0:
                sort = "area";
                break;
            case 1:
                sort = "cargo_total_weight";
                break;
            case 2:
                sort = "";
                break;
        }
        mPresenter.getListInfo(mPtrFrame, "" + vUserInfo.getCompany_id(), page, 10, sort);
    }

    @Override
    public void clear() {

    }

    @Override
    protected WaitSendCarPresenter createPresenter() {
        return new WaitSendCarPresenter();
    }

    /**
     * Captured once at construction, before onCreateView, and used for the company id and staff
     * details in every request.
     */
    UserInfo vUserInfo = LoginUtil.getUserInfo();

    @Override
    public void onListInfoCallBack(WaitCarInfo waitCarInfo) {
        cancelLoading();
        pages = waitCarInfo.getPages();
        page++;
        // Rows are appended in page order and the full list is given to the adapter again; the
        // totals are rebuilt after each page.
        list.addAll(waitCarInfo.getRows());
        adapter.addAllAndClear(list);
        setTotalData();
    }

    @Override
    public void onOrderForward(BaseDto info) {
        // After a forward the list restarts from page one; the loading indicator shown before the
        // call is cleared in onListInfoCallBack.
        list.clear();
        page = 1;
        initData();
    }

    @Override
    public void onCancelBack(BaseDto info) {
        cancelLoading();
        // The guard skips the removal when no cancel is pending, and resetting to -1 afterwards
        // keeps a repeated callback from removing another row.
        if (delPosition >= 0) {
            list.remove(delPosition);
            adapter.addAllAndClear(list);
            setTotalData();
            delPosition = -1;
        }

    }

    /**
     * Changes the sort (see selectFlag) and reloads from page one with the loading indicator
     * shown; for example, update(1) requests page 1 sorted by "cargo_total_weight".
     */
    public void update(int flag){
        showLoading();
        selectFlag = flag;
        list.clear();
        page = 1;
        initData();
    }
}
