/*
 * Shows the detail of one sales order. initView reads the order number and an optional exception
 * id from the launching intent, and initData asks the presenter for the detail. When the result
 * comes back, onGetDetailBack fills the fixed fields. It then inflates rows for each send address
 * with its goods, for each delivery with its goods and buttons, and for each exception record. The
 * accept and reject buttons send the stored exception id, with the logged-in user's merchant and
 * staff values, through the presenter. onDoUnusualBack then confirms success and hides the
 * exception panel.
 */
package com.drarivia.chartmer.bundles.order.detail;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DecimalUtils;
import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.order.deliveries.OrderDeliveriesActivity;
import com.drarivia.chartmer.bundles.order.module.OrderDetail;
import com.drarivia.chartmer.bundles.order.photo.PhotoListActivity;
import com.drarivia.chartmer.bundles.unusual.module.Unusual;
import com.drarivia.chartmer.common.utils.MathUtil;

import java.util.List;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailContract.View, OrderDetailPresenter> implements OrderDetailContract.View {
    /**
     * Order number taken from the "sale_no" extra; it stays null when the extra is missing and is
     * passed unchanged to getDetail.
     */
    private String sale_no;
    /**
     * Starts as an empty string, so the exception buttons send "" as unusual_id when the screen
     * was opened without that extra.
     */
    private String unusual_id = "";

    public OrderDetailActivity() {
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }

    public int getLayoutResource() {
        return R.layout.activity_order_detail;
    }

    /**
     * Each field is overwritten only when its extra is present, so the defaults above survive a
     * missing extra.
     */
    protected void initView() {
        Intent intent = this.getIntent();
        String vsale_no = intent.getStringExtra("sale_no");
        if(vsale_no != null) {
            this.sale_no = vsale_no;
        }

        String v_unusual_id = intent.getStringExtra("unusual_id");
        // Whether the "unusual_id" extra exists is the only thing that decides the flag passed to
        // setGone for the exception panel; no extra means false.
        if(v_unusual_id != null) {
            this.unusual_id = v_unusual_id;
            this.helper.setGone(R.id.linearLayout_unusual, true);
        } else {
            this.helper.setGone(R.id.linearLayout_unusual, false);
        }

    }

    protected void initData() {
        // Uses the sale_no stored by initView, so the order number must already be read from the
        // intent when this runs.
        this.mPresenter.getDetail(this.sale_no);
    }

    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    /**
     * Called from the presenter's onNext with the unwrapped response; all rows below are built as
     * plain inflated views rather than through an adapter.
     */
    public void onGetDetailBack(OrderDetail vOrderDetail) {
        Log.d("xmx", "onGetDetailBack" + vOrderDetail.toString());
        this.helper.setText(R.id.order_no, "订单：" + vOrderDetail.getSale_no());
        this.helper.setText(R.id.link_man, vOrderDetail.getLink_man() + "");
        this.helper.setText(R.id.link_tel, vOrderDetail.getLink_tel() + "");
        this.helper.setText(R.id.address, vOrderDetail.getAddress() + "");
        this.helper.setText(R.id.plan_sendGoodtime, vOrderDetail.getPlan_sendGoodtime() + "");
        this.helper.setText(R.id.handling_service, vOrderDetail.get_Handling_service() + "");
        this.helper.setText(R.id.remark, "备注:" + vOrderDetail.getRemark());
        // Fee, distance, weight and volume values are all formatted through get2Decimal before the
        // label and unit text is added.
        this.helper.setText(R.id.carriage_fee, "运费：" + DecimalUtils.get2Decimal(vOrderDetail.getCarriage_fee()));
        this.helper.setText(R.id.upstairs_fee, "附加费：" + DecimalUtils.get2Decimal(vOrderDetail.getUpstairs_fee()));
        this.helper.setText(R.id.favour_fee, "优惠：" + DecimalUtils.get2Decimal(vOrderDetail.getFavour_fee()));
        this.helper.setText(R.id.fee_total, DecimalUtils.get2Decimal(vOrderDetail.getFee_total()) + "");
        this.helper.setText(R.id.view_distance, "里程：" + DecimalUtils.get2Decimal(vOrderDetail.getDistance()) + "km");
        this.helper.setText(R.id.view_cargo_total_weight, "总重量：" + DecimalUtils.get2Decimal(vOrderDetail.getCargo_total_weight()) + "吨");
        this.helper.setText(R.id.view_cargo_volume, "总体积：" + DecimalUtils.get2Decimal(vOrderDetail.getCargo_volume()) + "m³");
        this.helper.setText(R.id.view_sale_count_total, "数量：" + vOrderDetail.getSale_count_total());
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout send_address_list = (LinearLayout) this.findViewById(R.id.layout_address);
        // The address container is emptied first, so calling this method again replaces its rows
        // instead of appending a second copy.
        send_address_list.removeAllViews();
        List<OrderDetail.DeliveryListBean.GoodsItemsBean> vAddressList = vOrderDetail.getAddressList();

        int i;
        for(i = 0; i < vAddressList.size(); ++i) {
            OrderDetail.DeliveryListBean.GoodsItemsBean vAddressInfo = vAddressList.get(i);
            // Each row is inflated without a parent and then attached with addView.
            LinearLayout vAddressLayout = (LinearLayout)inflater.inflate(R.layout.item_order_send_addres, null);
            send_address_list.addView(vAddressLayout);
            TextView vTextView1 = (TextView)vAddressLayout.findViewById(R.id.send_man);
            vTextView1.setText(vAddressInfo.getStore_send_man());
            TextView vTextView2 = (TextView)vAddressLayout.findViewById(R.id.send_tel);
            vTextView2.setText(vAddressInfo.getStore_send_tel());
            TextView vTextView3 = (TextView)vAddressLayout.findViewById(R.id.send_address);
            vTextView3.setText(vAddressInfo.getStore_full_name());
            LinearLayout vLayoutGoods = (LinearLayout)vAddressLayout.findViewById(R.id.layout_good_list);
            // The goods for an address are looked up by the store's full name, so two addresses
            // with the same name get the same goods list; 0 is passed as the index argument.
            this.reShowGoodsInfo(0, vLayoutGoods, vOrderDetail.getAddressGoodsList(vAddressInfo.getStore_full_name()));
        }

        LinearLayout vLayoutDelivery = (LinearLayout)this.findViewById(R.id.layout_delivery);
        // A null delivery list skips the whole delivery section, while an empty list simply adds
        // no rows.
        if(vOrderDetail.getDeliveryList() != null) {
            for(i = 0; i < vOrderDetail.getDeliveryList().size(); ++i) {
                OrderDetail.DeliveryListBean vDeliveryItem = vOrderDetail.getDeliveryList().get(i);
                Log.d("xmx", "delivery_no:" + vDeliveryItem.getDelivery_code());
                LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.item_delivery, null);
                vLayoutDelivery.addView(layout);
                TextView delivery_code = (TextView)layout.findViewById(R.id.delivery_code);
                delivery_code.setText("交货单    " + vDeliveryItem.getDelivery_code());
                TextView delivery_status_name = (TextView)layout.findViewById(R.id.delivery_status_name);
                delivery_status_name.setText(vDeliveryItem.getDelivery_status_name() + "");
                TextView driver_name = (TextView)layout.findViewById(R.id.driver_name);
                driver_name.setText("司机名称：" + vDeliveryItem.getDriver_name());
                TextView car_no = (TextView)layout.findViewById(R.id.car_no);
                car_no.setText("车牌号：" + vDeliveryItem.getCar_no());
                TextView link_tel = (TextView)layout.findViewById(R.id.link_tel);
                link_tel.setText("司机电话：" + vDeliveryItem.getLink_tel());
                // The phone number is copied into a local variable so the click listener below can
                // capture it for this row.
                String vlink_tel = vDeliveryItem.getLink_tel();
                link_tel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // An empty number does nothing; otherwise ACTION_DIAL opens the dialer
                        // with the number filled in and leaves placing the call to the user.
                        if(!vlink_tel.equals("")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + vlink_tel);
                            intent.setData(data);
                            OrderDetailActivity.this.startActivity(intent);
                        }

                    }
                });
                Button button_ox = (Button)layout.findViewById(R.id.button_ox);
                // The delivery id is stored as the button's tag and read back in the click
                // handler, so each row's button opens its own delivery.
                button_ox.setTag(vDeliveryItem.getDelivery_id() + "");
                button_ox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Log.d("xmx", "setOnClickListener");
                        // The tag is turned back into a string and sent as the "delivery_id" extra
                        // to OrderDeliveriesActivity.
                        String vDelivery_id = view.getTag().toString();
                        Log.d("xmx", "delivery_id:" + vDelivery_id);
                        Intent vIntent = new Intent(OrderDetailActivity.this, OrderDeliveriesActivity.class);
                        vIntent.putExtra("delivery_id", vDelivery_id);
                        OrderDetailActivity.this.startActivity(vIntent);
                    }
                });
                Button button_pic = (Button)layout.findViewById(R.id.button_pic);
                // The sale id travels the same way as the delivery id: it is stored as a tag, then
                // passed to PhotoListActivity.callActivity when the button is clicked.
                button_pic.setTag(vDeliveryItem.getSale_id() + "");
                button_pic.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Log.d("xmx", "setOnClickListener");
                        String vSale_id = view.getTag().toString();
                        Log.d("xmx", "vSale_id:" + vSale_id);
                        PhotoListActivity.callActivity(OrderDetailActivity.this, vSale_id);
                    }
                });
                LinearLayout layout_goods = (LinearLayout)layout.findViewById(R.id.layout_goods);

                // Goods under a delivery are read through getGoodsItems, which this loop expects
                // to be non-null. Each count is joined directly to its unit, so a count of 12 with
                // unit "kg" shows as "12kg".
                for(int j = 0; j < vDeliveryItem.getGoodsItems().size(); ++j) {
                    OrderDetail.DeliveryListBean.GoodsItemsBean vGoods = vDeliveryItem.getGoodsItems().get(j);
                    LinearLayout layoutGoods = (LinearLayout)inflater.inflate(R.layout.item_delivery_goods, null);
                    layout_goods.addView(layoutGoods);
                    TextView pro_desc = (TextView)layoutGoods.findViewById(R.id.pro_desc);
                    pro_desc.setText(vGoods.getPro_desc() + "");
                    TextView delivery_count = (TextView)layoutGoods.findViewById(R.id.delivery_count);
                    delivery_count.setText(vGoods.getDelivery_count() + vGoods.getCount_unit());
                }
            }
        }

        // A null exception list skips this section; otherwise each Unusual record gets its own
        // row.
        if(vOrderDetail.getUnusual_list() != null) {
            LinearLayout vLayoutUnusual = (LinearLayout)this.findViewById(R.id.layout_unusual);

            for(i = 0; i < vOrderDetail.getUnusual_list().size(); ++i) {
                Unusual vUnusualModel = vOrderDetail.getUnusual_list().get(i);
                LinearLayout vUnusualLayout = (LinearLayout)inflater.inflate(R.layout.item_delivery_unusual, null);
                vLayoutUnusual.addView(vUnusualLayout);
                TextView vTextView1 = (TextView)vUnusualLayout.findViewById(R.id.tv_type);
                vTextView1.setText("异常类型：" + vUnusualModel.getUnusual_type());
                TextView vTextView2 = (TextView)vUnusualLayout.findViewById(R.id.tv_order_state);
                vTextView2.setText(vUnusualModel.getDeal_status_name() + "");
                TextView vTextView3 = (TextView)vUnusualLayout.findViewById(R.id.tv_money);
                // The fee arrives as a string and is parsed with Double.parseDouble before
                // formatting; "35.5" becomes 35.5. Text that is not a number throws
                // NumberFormatException, and null throws NullPointerException.
                vTextView3.setText("异常金额：" + MathUtil.doubleToString2(Double.parseDouble(vUnusualModel.getDeal_fee())) + "元");
                TextView vTextView4 = (TextView)vUnusualLayout.findViewById(R.id.tv_reson);
                vTextView4.setText("异常说明：" + vUnusualModel.getReason());
            }
        }

    }

    /**
     * Clears the given container, then adds one row per goods item showing code, category, sale
     * count with unit, and a single weight-or-volume line.
     */
    public void reShowGoodsInfo(int inAddresIndex, LinearLayout inLayoutParent, List<OrderDetail.DeliveryListBean.GoodsItemsBean> inGoodsList) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inLayoutParent.removeAllViews();

        for(int i = 0; i < inGoodsList.size(); ++i) {
            OrderDetail.DeliveryListBean.GoodsItemsBean vGoodItem = inGoodsList.get(i);
            LinearLayout vAddLayout = (LinearLayout)inflater.inflate(R.layout.item_order_send_goods, null);
            inLayoutParent.addView(vAddLayout);
            TextView tv_goods_name = (TextView)vAddLayout.findViewById(R.id.tv_goods_name);
            tv_goods_name.setText("名称:" + vGoodItem.getPro_code());
            TextView tv_goods_type = (TextView)vAddLayout.findViewById(R.id.tv_goods_type);
            tv_goods_type.setText("类别:" + vGoodItem.getCategory_name());
            TextView tv_goods_count = (TextView)vAddLayout.findViewById(R.id.tv_goods_count);
            tv_goods_count.setText("数量:" + vGoodItem.getSale_count() + vGoodItem.getCount_unit());
            TextView tv_goods_value = (TextView)vAddLayout.findViewById(R.id.tv_goods_value);
            // Compares the raw weight and volume numbers even though their units differ, and shows
            // only the larger. For example, weight 2.5 against volume 1.2 shows the weight. Equal
            // values fall to the volume branch.
            if(vGoodItem.getGross_weight() > vGoodItem.getVolume()) {
                tv_goods_value.setText("重量:" + DecimalUtils.get2Decimal(vGoodItem.getGross_weight()) + "吨");
            } else {
                tv_goods_value.setText("体积:" + DecimalUtils.get2Decimal(vGoodItem.getVolume()) + "m³");
            }
        }

    }

    public void onButtonBackClick(View view) {
        Log.d("xmx", "onButtonBackClick");
        // Closes this screen and returns to whatever started it.
        this.finish();
    }

    public void onButtonUnusualYesClick(View view) {
        // Nothing is sent when no user info is available. Otherwise the merchant id, stored
        // exception id, staff id as text, and staff name go to doUnusual with "Y".
        UserInfo vUserInfo = LoginUtil.getUserInfo();
        if(vUserInfo != null) {
            this.mPresenter.doUnusual(vUserInfo.getMerchant_id(), this.unusual_id, vUserInfo.getStaff_id() + "", vUserInfo.getStaff_name(), "Y");
        }

    }

    public void onButtonUnusualNoClick(View view) {
        // Same request as the accept button but with deal type "N".
        UserInfo vUserInfo = LoginUtil.getUserInfo();
        if(vUserInfo != null) {
            this.mPresenter.doUnusual(vUserInfo.getMerchant_id(), this.unusual_id, vUserInfo.getStaff_id() + "", vUserInfo.getStaff_name(), "N");
        }

    }

    /**
     * Runs only after a successful doUnusual response; the toast uses the application context, and
     * the panel is hidden so the choice cannot be sent again from this view.
     */
    public void onDoUnusualBack() {
        DialogUtil.makeToast(this.getApplicationContext(), "业务处理成功");
        this.helper.setVisible(R.id.linearLayout_unusual, false);
    }
}
