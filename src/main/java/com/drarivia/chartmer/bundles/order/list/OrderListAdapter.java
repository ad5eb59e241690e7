/*
 * Binds each Orders.OrderBean to an item_order_list row through BaseQuickAdapter's convert.
 * convert fills the order number, contact, address, creation time, total and status texts, nests
 * an OrderGoodsAdapter for the goods lines and registers the child views whose clicks are
 * reported. The orderType fixed at construction (0, 1 or 2, matching the activity's tabs) then
 * picks which action buttons and selection area the row shows. The view fields are reassigned on
 * each convert call and refer only to the row currently being bound.
 */
package com.drarivia.chartmer.bundles.order.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.Orders;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<Orders.OrderBean, BaseViewHolder> {
    /**
     * Fee type code that, on tab 0, gives the order number the adjustment-fee suffix and hides the
     * cancel and edit buttons.
     */
    public static final String FEE_TYPE_TJF = "T";
    private Button mBtnPay;
    private Button mBtnCancel;
    private Button mBtnEdit;
    private RecyclerView mGoodsRecyclerView;
    /**
     * Chooses the button set in convert. Values other than 0, 1 and 2 fall to the default branch,
     * which changes no button visibility.
     */
    private int mOrderType;
    private Button mBtnReSend;
    private Button mBtnOrderCancel;
    private Button mBtnAppraise;
    private View view_line3;
    private OrderGoodsAdapter goodsAdapter;
    private RelativeLayout relative_select;
    private TextView mOrderState;

    private LinearLayoutManager goodsLayoutManager;


    public OrderListAdapter(Context cxt, List<Orders.OrderBean> data, int orderType) {
        super(R.layout.item_order_list, data);
        // mContext is BaseQuickAdapter's own field, and convert uses it to build each row's goods
        // layout manager.
        mContext = cxt;
        mOrderType = orderType;
    }


    @Override
    protected void convert(BaseViewHolder helper, Orders.OrderBean item) {
        // A null item returns before any view is set, so the row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        relative_select = helper.getView(R.id.relative_select);

        mGoodsRecyclerView = helper.getView(R.id.rv_order_item_detail);
        mOrderState = helper.getView(R.id.tv_order_state);
        mBtnPay = helper.getView(R.id.btn_pay);
        mBtnCancel = helper.getView(R.id.btn_cancel);
        mBtnEdit = helper.getView(R.id.btn_edit);
        mBtnReSend = helper.getView(R.id.btn_order_resend);
        mBtnOrderCancel = helper.getView(R.id.btn_order_cancel);
        mBtnAppraise = helper.getView(R.id.btn_appraise);
        view_line3 = helper.getView(R.id.view_line3);
        if (mOrderType == 0) {
            // For tab 0 the order number gets a suffix showing whether it is an adjustment fee
            // ("T") or an order fee.
            if (item.getFee_type().equals(FEE_TYPE_TJF)) {
                helper.setText(R.id.tv_order_id, "订单号 : " + item.getSale_no()+"(调节费)");
            } else {
                helper.setText(R.id.tv_order_id, "订单号 : " + item.getSale_no()+"(订单费)");
            }
        } else {
            helper.setText(R.id.tv_order_id, "订单号 : " + item.getSale_no());
        }
        helper.setText(R.id.tv_order_state, item.getFee_type());
        helper.setText(R.id.tv_dispatching_name, item.getLink_man());
        helper.setText(R.id.tv_dispatching_phone, item.getLink_tel());
        helper.setText(R.id.tv_dispatching_ads, item.getAddress());
        helper.setText(R.id.iv_order_create_time, "创建时间 ：" + item.getCreate_time());
        helper.setText(R.id.order_total, "" + item.getFee_total());
        // mOrderState is the same tv_order_state view, so the status name replaces the fee type
        // text set a few lines above.
        mOrderState.setText(item.getOrder_status_name());
        // Both branches set the icon so a recycled row never keeps the previous order's selection
        // mark.
        if (item.isIs_select()) {
            helper.setImageResource(R.id.image_pay, R.mipmap.ico_pay_selected);
        } else {
            helper.setImageResource(R.id.image_pay, R.mipmap.ico_pay_noselect);
        }
        // Registered ids make BaseQuickAdapter pass clicks on these children, with the row
        // position, to its item-child click listener, and the owner tells the buttons apart by
        // view id.
        helper.addOnClickListener(R.id.btn_pay).addOnClickListener(R.id.btn_cancel)
                .addOnClickListener(R.id.rv_order_item_detail);
        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.btn_order_resend);
        helper.addOnClickListener(R.id.btn_order_cancel);
        helper.addOnClickListener(R.id.btn_appraise);
        helper.addOnClickListener(R.id.relative_select);

        // A new goods adapter and layout manager are built on every bind, so the nested list
        // always reflects this item's getGoodsItems().
        goodsAdapter = new OrderGoodsAdapter(item.getGoodsItems());


        // OrderGoodsAdapter inflates rows without a parent, so RecyclerView gives them these
        // default params. The override makes each goods row match the parent width instead of
        // wrapping.
        goodsLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        goodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodsRecyclerView.setLayoutManager(goodsLayoutManager);
        mGoodsRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the goods list does not scroll on its own, and the outer
        // order list handles the scroll.
        mGoodsRecyclerView.setNestedScrollingEnabled(false);
        mGoodsRecyclerView.setAdapter(goodsAdapter);

        // Reset on every bind because row views are recycled between orders.
        view_line3.setVisibility(View.VISIBLE);
        // Each case sets every button explicitly so no visibility carries over from a recycled
        // row. Example: orderType 0 with fee type "T" shows the pay button and the selection area
        // but hides cancel and edit.
        switch (mOrderType) {
            case 0:
                mBtnPay.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mBtnReSend.setVisibility(View.GONE);
                mBtnOrderCancel.setVisibility(View.GONE);
                mBtnAppraise.setVisibility(View.GONE);

                if (item.getFee_type().equals(FEE_TYPE_TJF)) {
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnEdit.setVisibility(View.GONE);
                }

                relative_select.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBtnPay.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.GONE);
                mBtnReSend.setVisibility(View.VISIBLE);
                mBtnOrderCancel.setVisibility(View.VISIBLE);
                mBtnAppraise.setVisibility(View.GONE);
                relative_select.setVisibility(View.GONE);
                break;
            case 2:
                mBtnPay.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.GONE);
                mBtnReSend.setVisibility(View.VISIBLE);
                mBtnOrderCancel.setVisibility(View.GONE);
                // Status id 600 hides the appraise button, and any other id on the completed tab
                // shows it.
                if(item.getOrder_status_id()==600){
                    mBtnAppraise.setVisibility(View.GONE);
                }else {
                    mBtnAppraise.setVisibility(View.VISIBLE);
                }
                relative_select.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
