/*
 * Shows one category of a merchant's orders in a pull-to-refresh list and routes each row's
 * buttons to the detail, payment, appraisal, cancel, edit and resend flows. The arguments give the
 * order type, a state filter and the merchant id. requestOrderData picks the presenter call by
 * type, and results come back through onGetOrderListBack, the two cancel callbacks or onError.
 * mCanReShow gates reloads: opening a detail screen, or a cancelled result for request 2000, turns
 * it off, so onResume skips one reload and then turns it back on. Selection flags on each order
 * feed the select-all button and two batch buttons, which pass comma-joined fee ids to batch
 * payment.
 */
package com.drarivia.chartmer.bundles.order.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseMvpFragment;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.order.appraise.OrderAppraiseActivity;
import com.drarivia.chartmer.bundles.order.batchpay.OrderBatchPayActivity;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;
import com.drarivia.chartmer.bundles.order.module.Orders;
import com.drarivia.chartmer.bundles.order.pay.OrderPayActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单页面
 */
public class OrderListFragment extends BaseMvpFragment<OrderListContract.View, OrderListPresenter> implements OrderListContract.View {


    /**
     * Orders from the latest list response. Row clicks and the selection buttons read from this
     * list, and onGetOrderListBack replaces it.
     */
    protected List<Orders.OrderBean> data;
    protected ViewGroup contentView;
    /**
     * initData reads these keys from the arguments bundle, so the caller must attach a bundle when
     * it creates the fragment.
     */
    public static final String BUNDLE_ORDERTYPE = "orderType";
    public static final String BUNDLE_ORDERSTATE = "orderState";
    public static final String BUNDLE_MERCHANT_ID = "merchant_id";
    private RecyclerView orderRecyclerView;

    /**
     * One of the ORDER_TYPE_* values. It decides whether the batch-payment bar is visible and
     * which presenter call loads the list.
     */
    private int orderType;
    /**
     * Sent to the server as "ostate", and only for the paying and finished types.
     */
    private String orderState;
    private String merchant_id;
    private LinearLayoutManager orderLayoutManager;
    private OrderListAdapter orderListAdapter;
    private OrderListPresenter orderListPresenter;
    private EditText edit_search = null;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True when the last press of the select button selected every order; every new list resets it
     * to false.
     */
    private boolean mSelectAll = false;
    Button mButtonSelect;
    /**
     * requestOrderData does nothing while this is false. It starts true, so the first load always
     * runs.
     */
    private boolean mCanReShow = true;
    /**
     * Type 0 loads unpaid orders; types 1 and 2 both load sold orders and differ only by
     * orderState.
     */
    public static final int ORDER_TYPE_WAIT_PAY = 0;
    public static final int ORDER_TYPE_PAYING = 1;
    public static final int ORDER_TYPE_FINISH = 2;

    public OrderListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);

        contentView = (ViewGroup) view;
        // Views and the adapter must exist before initData, because initData ends with
        // requestOrderData, which uses the refresh layout and the adapter.
        initView(contentView);
        initData();
        lostRocus();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs before the flag is reset, so a false value left by go2OrderDetail or
        // onActivityResult suppresses exactly this one reload.
        requestOrderData();//刷新数据
        mCanReShow = true;//只跳过一次刷新，下拉刷新和搜索仍可用
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Empty placeholder, so the selection buttons can loop over it before the first response
        // arrives.
        this.data = new ArrayList<>();


        mSwipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        orderRecyclerView = view.findViewById(R.id.rv_order);


        this.initPullRefresh();


        orderLayoutManager = new LinearLayoutManager(getContext());
        orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.setLayoutManager(orderLayoutManager);


        // The adapter starts empty and is filled when a response arrives in onGetOrderListBack.
        orderListAdapter = new OrderListAdapter(getContext(), new ArrayList<Orders.OrderBean>(), this.orderType);
        orderRecyclerView.setAdapter(orderListAdapter);


        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in data, the same list the adapter received from the
                // last response.
                go2OrderDetail(data.get(position).getSale_no());
            }
        });

        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Child clicks read the order from the adapter and do nothing when there is no
                // item at that position.
                Orders.OrderBean vOrderBean = orderListAdapter.getItem(position);
                if (vOrderBean == null)
                    return;

                int id = view.getId();
                switch (id) {
                    case R.id.rv_order_item_detail:
                        go2OrderDetail(data.get(position).getSale_no());
                        break;
                    case R.id.btn_cancel:
                        // Concatenating with "" turns the numeric fee id into the string the
                        // presenter sends.
                        cancelOrder("" + vOrderBean.getMerchant_fee_id(), position);
                        break;
                    case R.id.btn_edit:
                        editOrder("" + vOrderBean.getMerchant_fee_id(), position,vOrderBean);
                        break;
                    case R.id.btn_pay:
                        Intent intent = new Intent(mcontext, OrderPayActivity.class);
                        // For fee type "Y" the real sale id is passed; any other fee type passes
                        // "0".
                        if (vOrderBean.getFee_type().equals("Y"))
                            intent.putExtra("sale_id", "" + vOrderBean.getSale_id());
                        else
                            intent.putExtra("sale_id", "0");

                        intent.putExtra("merchant_fee_id", "" + vOrderBean.getMerchant_fee_id());
                        intent.putExtra("sale_no", "" + vOrderBean.getSale_no());
                        // Set to true so the list reloads on return, unless the payment screen
                        // finishes with RESULT_CANCELED.
                        mCanReShow = true;
                        // Request code 2000 is shared with appraisal and batch payment, so
                        // onActivityResult handles all three the same way.
                        startActivityForResult(intent, 2000);
                        break;
                    case R.id.btn_appraise:
                        Intent vIntent = new Intent(mcontext, OrderAppraiseActivity.class);
                        vIntent.putExtra("sale_id", vOrderBean.getSale_id());
                        vIntent.putExtra("merchant_id", merchant_id);
                        mCanReShow = true;
                        startActivityForResult(vIntent, 2000);
                        break;
                    case R.id.btn_order_cancel:
                        cancelOrderInfo(""+vOrderBean.getSale_id());
                        break;
                    case R.id.relative_select:
                        // Flips this order's selection flag and redraws the whole list so its
                        // checkbox updates.
                        if(vOrderBean.isIs_select()) {
                            vOrderBean.setIs_select(false);
                        }else {
                            vOrderBean.setIs_select(true);
                        }
                        orderListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.btn_order_resend:
                        reSedndOrder(vOrderBean);
                        break;

                }
            }

        });

        // Tapping the search box makes it focusable and gives it focus so typing can start.
        edit_search = view.findViewById(R.id.edit_search);
        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_search != null) {
                    edit_search.setFocusable(true);
                    edit_search.setFocusableInTouchMode(true);
                    edit_search.requestFocus();
                    edit_search.findFocus();
                }
            }
        });

        // Tapping the search area hides the keyboard and reloads the list with the current search
        // text.
        LinearLayout LinnearLayoutSearch = view.findViewById(R.id.LinnearLayoutSearch);
        LinnearLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lostRocus();
                requestOrderData();
            }
        });

        LinearLayout linearLayout_pay = view.findViewById(R.id.linearLayout_pay);
        // The batch-payment bar is shown only for unpaid orders.
        if (this.orderType == ORDER_TYPE_WAIT_PAY) {
            linearLayout_pay.setVisibility(View.VISIBLE);
        } else {
            linearLayout_pay.setVisibility(View.GONE);
        }


        mButtonSelect = view.findViewById(R.id.btn_select);
        Button vButtonBatchFee = view.findViewById(R.id.btn_batch_fee);
        // The batch fee button is hidden when the account's is_batch_pay flag is "N"; any other
        // value shows it.
        MerchantInfo vMerchantInfo = AccountProvider.getAccount();
        if (vMerchantInfo.getIs_batch_pay().equals("N"))
            vButtonBatchFee.setVisibility(View.GONE);
        else
            vButtonBatchFee.setVisibility(View.VISIBLE);

        vButtonBatchFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnBatchFeeClick(v);
            }
        });

        Button btn_select = view.findViewById(R.id.btn_select);
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnSelectClick(v);
            }
        });

        Button btn_pay_total = view.findViewById(R.id.btn_pay_total);
        btn_pay_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnPayTotalClick(v);
            }
        });


    }

    /**
     * 失去焦点
     */

    public void lostRocus() {
        // The keyboard is hidden through the activity's decor view token. Nothing happens before
        // initView has found the search box.
        if (edit_search != null) {
            InputMethodManager manager =
                    (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(
                        getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }


    /**
     * 跳转到订单详情
     */
    private void go2OrderDetail(String sale_no) {
        Intent vIntent = new Intent(mcontext, OrderDetailActivity.class);
        vIntent.putExtra("sale_no", sale_no);
        // Turning the flag off makes onResume skip the reload when the user comes back from the
        // detail screen.
        mCanReShow = false;
        startActivity(vIntent);
    }

    /**
     * 取消订单对话框
     */

    private void cancelOrderInfo(String sale_id) {

        // Cancels a whole sale only after confirmation, sending the logged-in staff id and name;
        // the list reloads in onorderInfoCancelSucess.
        AlertDialog alertDialog = new AlertDialog.Builder(mcontext)
                .setMessage("确定取消订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserInfo vUser = LoginUtil.getUserInfo();
                        orderListPresenter.orderInfoCancel(sale_id, ""+vUser.getStaff_id(),vUser.getStaff_name());
                        dialog.cancel();
                    }
                })
                .create();

        alertDialog.show();
    }


    /**
     * 取消订单对话框
     */

    private void cancelOrder(String merchant_fee_id, int position) {

        // Cancels one fee record by merchant_fee_id after confirmation. The position travels to
        // the presenter and back, and onOrderCancel then reloads the whole list.
        AlertDialog alertDialog = new AlertDialog.Builder(mcontext)
                .setMessage("确定取消订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderListPresenter.orderCancel(merchant_fee_id, position);
                        dialog.cancel();
                    }
                })
                .create();

        alertDialog.show();
    }


    /**
     * Both choices tag the order with a request code (1001 for a return, 1000 for restocking),
     * post it on the default EventBus for any subscriber to Orders.OrderBean, and close the host
     * activity.
     */
    private void reSedndOrder(Orders.OrderBean inOrderBean) {
        AlertDialog alertDialog = new AlertDialog.Builder(mcontext)
                .setMessage("确认发单类型")
                .setNegativeButton("退货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inOrderBean.setRequestcode(1001);//退货
                        EventBus.getDefault().post(inOrderBean);
                        getActivity().finish();
                    }
                })
                .setPositiveButton("补货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inOrderBean.setRequestcode(1000);  //补货
                        EventBus.getDefault().post(inOrderBean);
                        getActivity().finish();
                    }
                })
                .create();

        alertDialog.show();
    }

    /**
     * Confirming sends a cancel for the old fee record, posts the order tagged 1002 on the default
     * EventBus, and closes the host activity so that the order can be edited from the order page.
     */
    private void editOrder(String merchant_fee_id, int position,Orders.OrderBean inOrderBean ) {
        AlertDialog alertDialog = new AlertDialog.Builder(mcontext)
                .setMessage("修改将取消原订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderListPresenter.orderCancel(merchant_fee_id, position);
                        inOrderBean.setRequestcode(1002);
                        EventBus.getDefault().post(inOrderBean);
                        getActivity().finish();//返回订单页面

                        dialog.cancel();
                        getActivity().finish();
                    }
                })
                .create();

        alertDialog.show();
    }

    @Override
    protected void initData() {
        // getArguments must return a bundle. A missing type key yields 0, which is
        // ORDER_TYPE_WAIT_PAY; missing string keys yield null.
        Bundle bundle = getArguments();
        this.orderType = bundle.getInt(BUNDLE_ORDERTYPE);
        this.merchant_id = bundle.getString(BUNDLE_MERCHANT_ID);
        this.orderState = bundle.getString(BUNDLE_ORDERSTATE);
        this.requestOrderData();
    }

    @Override
    public void clear() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This initView runs after onCreateView's initData, so orderType is already set when the
        // pay bar and the adapter are configured here.
        initView(view);
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected OrderListPresenter createPresenter() {
        // Keeps a typed reference so the fragment can call the presenter's methods directly.
        orderListPresenter = new OrderListPresenter();
        return orderListPresenter;
    }

    @Override
    public void onError(ErrorMessage err) {
        // The refresh spinner stops on every error, but only a non-null error goes on to the base
        // class handling.
        mSwipeRefreshLayout.setRefreshing(false);
        if (err != null) {
            super.onError(err);
        }
    }

    @Override
    public void onOrderCancel(int position) {
        // The position is not used; the full list is fetched again instead of removing a single
        // row.
        requestOrderData();
    }

    @Override
    public void onorderInfoCancelSucess() {
        requestOrderData();
    }

    @Override
    public void onGetOrderListBack(Orders vOrderList) {
        mSwipeRefreshLayout.setRefreshing(false);

        // data and the adapter get the same list, so positions from row clicks match indices in
        // data.
        data = vOrderList.getData_list();
        orderListAdapter.setNewData(vOrderList.getData_list());

        // Select-all state is reset with each new list, so the next press of the button selects
        // everything.
        mSelectAll = false;
        mButtonSelect.setText("全选");
    }

    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener
                (new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        requestOrderData();
                    }
                });
    }

    public void onSearchOrderClick(View view) {

    }

    private void requestOrderData() {

        // While mCanReShow is false the whole request is skipped and the current rows stay on
        // screen.
        if (mCanReShow) {
            UserInfo vUser = LoginUtil.getUserInfo();
            mSwipeRefreshLayout.setRefreshing(true);
            // Rows are cleared while loading, but data keeps the previous list until the response
            // arrives.
            orderListAdapter.setNewData(null);
            // A blank search box sends an empty search_info.
            String search_info = "";
            if (edit_search != null) {
                if (!edit_search.getText().toString().equals(""))
                    search_info = edit_search.getText().toString();
            }

            // Paying and finished orders share getSoldOrderList and differ only by orderState; any
            // other type sends no request.
            switch (this.orderType) {
                case ORDER_TYPE_WAIT_PAY:
                    orderListPresenter.getWait2PayOrderList(merchant_id, "" + vUser.getStaff_id(), search_info);
                    break;
                case ORDER_TYPE_PAYING:
                    orderListPresenter.getSoldOrderList(merchant_id, "" + vUser.getStaff_id(),
                            orderState, search_info);
                    break;
                case ORDER_TYPE_FINISH:
                    orderListPresenter.getSoldOrderList(merchant_id, "" + vUser.getStaff_id(),
                            orderState, search_info);

                    break;
            }
        }
    }


    public void onBtnSelectClick(View v)
    {
        Log.d("xmx","onBtnSelectClick");
        // Flips the toggle, then copies its new value to every order in data. For example, two
        // presses leave every order unselected.
        if(mSelectAll)
        {
            mSelectAll = false;
            mButtonSelect.setText("全选");
        }else
        {
            mSelectAll = true;
            mButtonSelect.setText("全不选");
        }
        for (int i = 0; i < data.size(); i++) {
            Orders.OrderBean vOrderBin = data.get(i);
            vOrderBin.setIs_select(mSelectAll);
        }
        orderListAdapter.notifyDataSetChanged();
    }
    public void onBtnBatchFeeClick(View v)
    {
        Log.d("xmx","onBtnBatchFeeClick");
        // Builds a comma-separated string with a trailing comma. For example, selected fee ids 12
        // and 15 give "12,15,".
        String vBillStr = "";
        int vCount = 0;
        for (int i = 0; i < data.size(); i++) {
            Orders.OrderBean vOrderBin = data.get(i);
            if(vOrderBin.isIs_select()) {
                vBillStr += vOrderBin.getMerchant_fee_id() + ",";
                vCount++;
            }
        }
        // With fewer than two selected orders only a toast is shown. With two or more, batch
        // payment opens with gen_new_fee set to "Y".
        if(vCount < 2)
            Toast.makeText(getActivity(),"请选择需要合并计费的订单",Toast.LENGTH_LONG).show();
        else
        {
            Intent intent = new Intent(mcontext, OrderBatchPayActivity.class);
            intent.putExtra("merchant_fee_id", vBillStr);
            intent.putExtra("gen_new_fee", "Y");
            mCanReShow = true;
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Works the same way as onBtnBatchFeeClick, but sends gen_new_fee "N" and shows its own toast.
     */
    public void onBtnPayTotalClick(View v)
    {
        Log.d("xmx","onBtnPayTotalClick");
        String vBillStr = "";
        int vCount = 0;
        for (int i = 0; i < data.size(); i++) {
            Orders.OrderBean vOrderBin = data.get(i);
            if(vOrderBin.isIs_select()) {
                vBillStr += vOrderBin.getMerchant_fee_id() + ",";
                vCount++;
            }
        }
        if(vCount < 2) {
            Toast.makeText(getActivity(), "请选择需要批量支付的订单", Toast.LENGTH_LONG).show();
        }
        else
        {
            Intent intent = new Intent(mcontext, OrderBatchPayActivity.class);
            intent.putExtra("merchant_fee_id", vBillStr);
            intent.putExtra("gen_new_fee", "N");
            mCanReShow = true;
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Lets the host set the gate. False suppresses requestOrderData until the next onResume turns
     * it back on.
     */
    public void setCanReShow(boolean inCan){
        mCanReShow = inCan;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result from any request-2000 screen turns the flag off. onActivityResult
        // arrives before onResume, so that reload is skipped; any other result keeps the true
        // value set before launch.
        if(requestCode == 2000)
        {
            if(resultCode == Activity.RESULT_CANCELED)
            {
                mCanReShow = false;
            }

        }
    }
}
