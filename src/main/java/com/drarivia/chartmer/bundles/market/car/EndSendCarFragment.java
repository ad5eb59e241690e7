/*
 * Shows a paged, searchable list of waybills and lets the user cancel one or tick several and
 * start a WeChat payment for them. Requests go through EndSendCarPresenter, and results return via
 * the View callbacks, which update the shared list and page counters. The list, page and key must
 * be reset together before a fresh load. Refresh, search and a detail screen returning 200 all
 * reset page and list this way. Both callbacks that change the list hand the full accumulated list
 * to the adapter.
 */
package com.drarivia.chartmer.bundles.market.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpFragment;
import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.widget.MyPtr;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.market.bill.BillDetailActivity;
import com.drarivia.chartmer.bundles.market.car.adapter.EndSendCarAdapter;
import com.drarivia.chartmer.bundles.market.car.model.EndCarInfo;
import com.drarivia.chartmer.bundles.market.car.model.PrePayBean;
import com.drarivia.chartmer.config.DatasConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EndSendCarFragment extends BaseMvpFragment<EndSendCarContract.View, EndSendCarPresenter> implements EndSendCarContract.View {

    EditText editText;
    protected ViewGroup contentView;
    private EndSendCarAdapter adapter;
    private RecyclerView recyclerView;
    private MyPtr mPtrFrame;
    private Button btnPay;
    /**
     * Rows loaded so far across all pages; adapter positions index straight into it, so it must
     * stay in the order the adapter shows.
     */
    private List<EndCarInfo.RowsBean> list = new ArrayList<>();
    /**
     * Next page to request, 1-based; advanced only after a successful load.
     */
    private int page = 1;
    /**
     * Total page count from the last response. Example: with pages = 3, after three loads page is
     * 4, so the next pull shows the no-more toast.
     */
    private int pages = 1;
    /**
     * Read once when the fragment is created and reused for every request's company, group and
     * staff values.
     */
    UserInfo vUserInfo = LoginUtil.getUserInfo();
    /**
     * Search keywords sent with each list request; empty until the user searches.
     */
    String key = "";
    /**
     * Row whose cancel request is in flight, or -1 when none is pending.
     */
    int delPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_end_send_car, container, false);
        contentView = (ViewGroup) view;
        initView(contentView);
        // Loading is shown before the first request and dismissed in onListInfoCallBack.
        showLoading();
        initData();
        return view;
    }

    @Override
    protected void initView(View v) {
        mPtrFrame = (MyPtr) v.findViewById(R.id.rotate_header_list_view_frame);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        editText = (EditText) v.findViewById(R.id.ed_search);
        btnPay = (Button) v.findViewById(R.id.btn_pay);

        mPtrFrame.setResistance(4f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(0.8f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        //下拉刷新
        mPtrFrame.setPullToRefresh(false);
        //刷新是否保持头部
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (page > pages) {
                    DialogUtil.makeToast(getContext(), "没有更多数据");
                    // No request is made here, so the footer must be released explicitly.
                    mPtrFrame.refreshComplete();
                } else {
                    initData();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing rows and resetting page first makes page 1 replace the old rows instead
                // of being appended to them.
                list.clear();
                page = 1;
                initData();
            }
        });
        adapter = new EndSendCarAdapter(getContext(), new ArrayList<>(), R.layout.item_end_send_car);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // BillDetailActivity receives the waybill id under "data"; request code 100 is
                // matched in onActivityResult.
                bundle.putInt("data", list.get(position).getWaybillId());
                Intent intent = new Intent(getContext(), BillDetailActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
        adapter.setOnClickListener(new EndSendCarAdapter.OnChildClickListener() {
            @Override
            public void onChildClickListener(int pos) {
                // Remembered so onCancelBack knows which row to drop once the server confirms.
                delPosition = pos;
                showLoading();
                mPresenter.cancelBill(list.get(pos).getWaybillId());
            }
        });

        adapter.setOnCheckListener(new EndSendCarAdapter.OnCheckListener() {
            @Override
            public void onCheckListener(int pos, boolean isCheck) {
                // The tick is kept on the row bean so the pay button can collect the selected rows
                // later.
                list.get(pos).setCheck(isCheck);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key-down. Returning
                // true consumes every editor action, including ones that do not match.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    key = editText.getText().toString();
                    list.clear();
                    page = 1;
                    showLoading();
                    initData();
                    hideKeyboard(editText);
                }
                return true;
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-joined id list: rows 12 and 15 ticked give "12,15,", and the
                // trailing comma is then cut to "12,15".
                String ids = "";
                for (EndCarInfo.RowsBean rows : list) {
                    if (rows.isCheck()){
                        ids += rows.getWaybillId() + ",";
                    }
                }
                // A single id already yields at least two characters ("n,"), so length > 1 means
                // something was ticked.
                if (ids.length() > 1){
                    ids = ids.substring(0,ids.length()-1);
                    showLoading();
                    mPresenter.prePay(vUserInfo.getStaff_id(),vUserInfo.getStaff_name(),ids);
                } else {
                    DialogUtil.makeToast(getContext(),"请选运单");
                }
            }
        });
    }

    protected void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void initData() {
        // Page size is fixed at 10; company and group ids are sent as strings.
        mPresenter.getListInfo(mPtrFrame, vUserInfo.getCompany_id()+"", page,10,vUserInfo.getGroup_id()+"",key);
    }

    @Override
    public void clear() {

    }

    @Override
    protected EndSendCarPresenter createPresenter() {
        return new EndSendCarPresenter();
    }


    @Override
    public void onListInfoCallBack(EndCarInfo data) {
        cancelLoading();
        // Order matters: the total is stored and page advanced before the rows are appended and
        // the whole list is pushed to the adapter.
        pages = data.getPages();
        page ++;
        list.addAll(data.getRows());
        adapter.addAllAndClear(list);
    }

    @Override
    public void onCancelBack(BaseDto baseDtos) {
        cancelLoading();
        // Ignores a confirmation when no cancel is pending; the row is removed only after the
        // server succeeds.
        if (delPosition >=0){
            list.remove(delPosition);
            adapter.addAllAndClear(list);
            delPosition = -1;
        }
    }

    @Override
    public void onPrePayBack(PrePayBean data) {
        // A WeChat API instance is created and registered with DatasConfig.WX_APP_ID on each
        // payment before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        api.registerApp(DatasConfig.WX_APP_ID);
        cancelLoading();

        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getMchId();
        req.prepayId = data.getPrepayId();
        // Only packageValue is a fixed literal; every other field, including the signature, comes
        // from the server's prepay response.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSignNew();
        //noinspection ResultOfMethodCallIgnored
        api.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the detail-screen request, and result 200 triggers a full reload from page 1.
        if (requestCode == 100 && resultCode == 200) {
            showLoading();
            list.clear();
            page = 1;
            initData();
        }
    }
}
