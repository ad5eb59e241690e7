/*
 * Shows one waybill and lets the user edit and save it again. initData asks the presenter for the
 * detail and, when the screen is editable, for the merchant's drivers; onDetail and
 * onLoadMerchantDriverInfo bring the answers back. checkData is the one source for the adapter,
 * the map markers and the totals, and each change to it (load, item removal, orders added from
 * WaitSendCarActivity) is followed by the same three refreshes. Saving requires orders and a
 * driver, asks for the amount in a dialog, turns it into two decimals and hands ids, amount and
 * the signed-in staff details to the presenter.
 */
package com.drarivia.chartmer.bundles.market.bill;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.MoneyUtil;
import com.garrinex.commonlib.utils.VerifyUtil;
import com.garrinex.commonlib.widget.MyPtr;
import com.garrinex.commonlib.widget.WeelDialog;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.MerchantDriver;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.market.car.WaitSendCarActivity;
import com.drarivia.chartmer.bundles.market.car.model.TmsSaleOrderListInfoList;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;
import com.drarivia.chartmer.bundles.market.transport.SaveOrderBean;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one waybill (extra "data" = waybill id): its delivery orders on the map and in a
 * list, its driver and amount. Orders can be removed or added and the driver and amount changed,
 * then the waybill is saved again under its own id (result 200). Opened from the report
 * ("from" = "BI") it is read only.
 */
public class BillDetailActivity extends BaseMvpActivity<BillDetailContract.View, BillDetailPresenter> implements BillDetailContract.View, View.OnClickListener {
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private BillDetailAdapter adapter;
    /**
     * Read from the "data" extra in initData, 0 when the extra is missing, and sent back as the
     * waybill id on save.
     */
    private int wayBillId;
    /**
     * Driver sent with the save; 0 means none is chosen and blocks committing. It is set from the
     * detail and from the picker, and reset to 0 when the picker is cancelled.
     */
    private long driverId = 0;
    /**
     * Amount the waybill was saved with, shown as is without the division by 100 applied to order
     * fees; it prefills the amount dialog.
     */
    private double wayBillFee = 0;
    /**
     * Orders on the waybill in display order; the adapter is always reloaded from this list, so
     * list positions equal its indexes.
     */
    List<WaitCarInfo.RowsBean> checkData = new ArrayList<>();

    /**
     * Marker icons for pickup stores (start) and delivery addresses (end), created once per
     * activity and recycled in onDestroy.
     */
    BitmapDescriptor start = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_start_mark);
    BitmapDescriptor end = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_end_mark);
    /**
     * Totals rebuilt from scratch by setTotalData; totalFee is in cents.
     */
    private double totalWeight = 0;
    private double totalOrder = 0;
    private double totalFee = 0;
    private TextView tvSumOrders;
    private TextView tvSumWeight;
    private TextView tvSumMoney, tvSumPrice;
    private TextView tvBillNo;
    ImageView imgStatus;
    private RecyclerView recyclerView;
    private MyPtr mPtrFrame;
    /**
     * Driver list from the presenter; null until it arrives, which both the picker click and its
     * confirm handler check.
     */
    private MerchantDriver mMerchantDriver;
    /**
     * True when opened from the report; it hides add and commit and skips every edit listener.
     */
    private boolean readOnly;
    /**
     * Signed-in user read once when the activity is created; its staff, group and company fields
     * go into each save.
     */
    UserInfo vUserInfo = LoginUtil.getUserInfo();

    @Override
    protected void initData() {
        // readOnly must already have been set by initView, because it decides below whether
        // drivers are loaded.
        wayBillId = getIntent().getIntExtra("data", 0);
        showLoading();
        mPresenter.getDetail(wayBillId);
        // Drivers are only needed for the picker, which a read-only screen never offers.
        if (!readOnly) {
            mPresenter.getMerchantDriverInfo();
        }
    }

    @Override
    protected void initView() {
        // Any other or missing "from" value gives an editable screen.
        readOnly = "BI".equals(getIntent().getStringExtra("from"));
        mMapView = (MapView) helper.getView(R.id.map);
        mBaiduMap = mMapView.getMap();
        tvBillNo = (TextView) findViewById(R.id.tv_bill_no);
        imgStatus = (ImageView) findViewById(R.id.img_status);
        tvSumOrders = (TextView) findViewById(R.id.tv_order_count);
        tvSumWeight = (TextView) findViewById(R.id.tv_weight);
        tvSumMoney = (TextView) findViewById(R.id.tv_money);
        tvSumPrice = (TextView) findViewById(R.id.tv_sum_price);
        helper.getView(R.id.tv_add).setOnClickListener(this);
        helper.getView(R.id.tv_commit).setOnClickListener(this);
        mPtrFrame = (MyPtr) helper.getView(R.id.rotate_header_list_view_frame);
        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // Pull-to-refresh is switched off; only code fills the list.
        mPtrFrame.setMode(PtrFrameLayout.Mode.NONE);
        // Starts empty; onDetail fills it once the detail arrives.
        adapter = new BillDetailAdapter(this, new ArrayList<WaitCarInfo.RowsBean>(), R.layout.item_transport);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View mView, int position) {
                Intent vIntent = new Intent(BillDetailActivity.this, OrderDetailActivity.class);
                // The position indexes checkData, which matches the adapter because both are
                // refreshed together.
                vIntent.putExtra("sale_no", checkData.get(position).getSaleNo());
                startActivity(vIntent);
            }
        });
        if (readOnly) {
            helper.setVisible(R.id.tv_add, false);
            helper.setVisible(R.id.tv_commit, false);
        } else {
            // Removing an order changes checkData first, then reloads list, markers and totals so
            // all three stay consistent.
            adapter.setOnClickListener(new BillDetailAdapter.OnClickListener() {
                @Override
                public void onClickListener(int position) {
                    checkData.remove(position);
                    adapter.addAllAndClear(checkData);
                    addMapMarker();
                    setTotalData();
                }
            });
            helper.getView(R.id.ll_driver).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names are added in driver-list order, so the picked index maps straight back
                    // to the same entry in onConfirm.
                    List<String> vDriverList = new ArrayList<>();
                    if (mMerchantDriver != null) {
                        for (int i = 0; i < mMerchantDriver.getData_list().size(); i++) {
                            vDriverList.add(mMerchantDriver.getData_list().get(i).getDriver_name());
                        }
                    } else {
                        // Without loaded drivers a toast is shown and the picker still opens, with
                        // an empty list.
                        DialogUtil.makeToast(getApplicationContext(), "等待获取司机信息");
                    }
                    WeelDialog.showWheelPicker(BillDetailActivity.this, vDriverList, onSelectDriverChange).setText("选择司机");
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // The list scrolls with the page rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Totals over every order of the waybill; order fees are in cents.
     */
    private void setTotalData() {
        // Totals restart from zero on each call, so removals and additions are never counted
        // twice. Example: two orders of 1.5 and 2.25 tonnes with fees of 12000 and 3050 cents show
        // 2 orders, 3.75 tonnes and 150.5 yuan passed to formatMoney.
        totalOrder = 0;
        totalWeight = 0;
        totalFee = 0;
        for (WaitCarInfo.RowsBean item : checkData) {
            totalOrder++;
            totalWeight += item.getCargoTotalWeight();
            totalFee += item.getTmsSaleOrderFeeInfo().getTotalFee();
        }
        // totalOrder is a double, so %.0f prints it without decimals.
        tvSumOrders.setText(String.format("交货单: %.0f单", totalOrder));
        tvSumWeight.setText(String.format("总重量: %.2f吨", totalWeight));
        tvSumPrice.setText(String.format("¥%s", MoneyUtil.formatMoney(totalFee / 100)));
    }

    private WeelDialog.OnWeelPickerClickListener onSelectDriverChange = new WeelDialog.OnWeelPickerClickListener() {
        @Override
        public void onCancel() {
            // Cancelling clears the driver, so commit stops at the driver check until one is
            // picked again.
            helper.setText(R.id.tv_driver, "");
            driverId = 0;
        }

        @Override
        public void onConfirm(int index) {
            // Skips an index past the end of the list and a list that has not loaded yet.
            if (mMerchantDriver != null && mMerchantDriver.getData_list().size() > index) {
                helper.setText(R.id.tv_driver, mMerchantDriver.getData_list().get(index).getDriver_name());
                driverId = mMerchantDriver.getData_list().get(index).getDriver_id();
            }
        }
    };

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_transport;
    }

    public void onButtonBackClick(View view) {
        this.finish();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super runs, and the marker bitmaps are recycled only
        // after both.
        mMapView.onDestroy();
        super.onDestroy();
        start.recycle();
        end.recycle();
    }

    @Override
    public void onDetail(BillDetailInfo detailInfo) {
        tvBillNo.setText("运单号：" + detailInfo.getWaybilNo());
        // payStatus 0 shows the unpaid icon; any other value shows the paid one.
        imgStatus.setImageDrawable(getResources().getDrawable(detailInfo.getPayStatus() == 0
                ? R.mipmap.icon_unpay : R.mipmap.icon_pay));
        driverId = detailInfo.getDriverId();
        helper.setText(R.id.tv_driver, detailInfo.getDriverName());
        // Kept as given and shown without dividing by 100, unlike the order fees.
        wayBillFee = detailInfo.getTotalFee();
        tvSumMoney.setText(String.format("运单金额：%s", MoneyUtil.formatMoney(wayBillFee)));
        // Cleared first, so a repeated detail load replaces the orders instead of appending to
        // them.
        checkData.clear();
        checkData.addAll(detailInfo.getTmsDeliveryOrderInfoList());
        adapter.addAllAndClear(checkData);
        addMapMarker();
        setTotalData();
    }

    @Override
    public void onLoadMerchantDriverInfo(MerchantDriver merchantDriver) {
        mMerchantDriver = merchantDriver;
    }

    @Override
    public void onSaveOrder(SaveOrderBean bean) {
        DialogUtil.makeToast(getApplicationContext(), "保存成功");
        // Result 200 tells the opener that the waybill was saved.
        setResult(200);
        finish();
    }

    private void addMapMarker() {
        // Every overlay is removed first, so the markers always mirror the current checkData.
        mBaiduMap.clear();
        List<OverlayOptions> options = new ArrayList<>();
        // For each order, one start marker per pickup store and then one end marker at its
        // delivery address; two orders with two stores each give six markers.
        for (WaitCarInfo.RowsBean item : checkData) {
            for (TmsSaleOrderListInfoList info : item.getAddressList()) {
                options.add(new MarkerOptions()
                        .position(getLatLng(info.getStoreBdmapLatilongi()))
                        .icon(start));
            }
            options.add(new MarkerOptions()
                    .position(getLatLng(item.getBdmapLatilongi()))
                    .icon(end));
        }
        // With no orders the map stays cleared and the camera is left where it was.
        if (options.size() > 0) {
            mBaiduMap.addOverlays(options);
            // The camera moves to a box holding every marker, so all pickups and deliveries fit on
            // screen.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (OverlayOptions info : options) {
                builder.include(((MarkerOptions) info).getPosition());
            }
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mBaiduMap.setMapStatus(u);
        }
    }

    /**
     * "longitude,latitude" to LatLng(lat, lng); empty or single-part text gives 0,0.
     */
    private LatLng getLatLng(String mLatLng) {
        if (mLatLng != null) {
            String[] latArray = mLatLng.split(",");
            if (latArray.length > 1) {
                // Part 1 is latitude and part 0 is longitude: "116.40,39.91" gives LatLng(39.91,
                // 116.40). A non-numeric part makes parseDouble throw NumberFormatException.
                return new LatLng(Double.parseDouble(latArray[1]), Double.parseDouble(latArray[0]));
            }
        }
        return new LatLng(0.0, 0.0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(this, WaitSendCarActivity.class);
                // The current orders go to the picker screen; checkData is an ArrayList of
                // Serializable RowsBean, so the cast holds.
                intent.putExtra("data", (Serializable) checkData);
                // Request 100 is the only request that onActivityResult accepts, and only with
                // result 200.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_commit:
                // A waybill needs at least one order, which also keeps the id string built in
                // saveOrder non-empty.
                if (checkData.size() <= 0) {
                    DialogUtil.makeToast(getApplicationContext(), "请选择订单");
                    break;
                }
                if (driverId == 0) {
                    DialogUtil.makeToast(getApplicationContext(), "请选择司机");
                    break;
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                View view1 = View.inflate(this, R.layout.pop_transport, null);
                final EditText vMoney = (EditText) view1.findViewById(R.id.add_money);
                TextView tvMoney = (TextView) view1.findViewById(R.id.tv_money);
                // The reference is the sum of the order fees; the field starts at the amount the
                // waybill was saved with.
                tvMoney.setText(String.format("原金额：¥%s", MoneyUtil.formatMoney(totalFee / 100)));
                vMoney.setText(MoneyUtil.formatMoney(wayBillFee));
                VerifyUtil.judgeEdit(vMoney);
                TextView vButtonCancel = (TextView) view1.findViewById(R.id.button_cancel);
                TextView vButtonConfirm = (TextView) view1.findViewById(R.id.button_confirm);
                alertDialog.setView(view1);
                // Back and outside touches do not close the dialog; only the two buttons do.
                alertDialog.setCancelable(false);
                final AlertDialog show = alertDialog.show();
                show.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_10_orange);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(show.getWindow().getAttributes());
                Display display = getWindowManager().getDefaultDisplay();
                // Integer division: a 1080-pixel-wide display gives 1080 / 5 * 4 = 864 pixels.
                lp.width = display.getWidth() / 5 * 4;
                show.getWindow().setAttributes(lp);
                vButtonConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String vMoneyStr = vMoney.getText().toString();
                        if ("".equals(vMoneyStr)) {
                            DialogUtil.makeToast(getApplicationContext(), "请输入金额");
                        } else {
                            // Whole cents, rounded, so "0.53" stays 53.
                            long cents = Math.round(Double.parseDouble(vMoneyStr) * 100);
                            // Amounts that round to zero cents, such as "0.004", are rejected;
                            // "12.345" becomes 1235 cents and is sent as "12.35".
                            if (cents <= 0) {
                                DialogUtil.makeToast(getApplicationContext(), "金额需大于0");
                            } else {
                                saveOrder(BigDecimal.valueOf(cents, 2).toPlainString());
                                // The dialog closes only after a valid amount; after an error
                                // toast it stays open for correction.
                                show.dismiss();
                            }
                        }
                    }
                });
                vButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show.dismiss();
                    }
                });
                break;
        }
    }

    private void saveOrder(String money) {
        showLoading();
        // Sale ids are joined with commas, so ids 11 and 12 give "11,12,"; the substring drops the
        // last comma, and the commit check guarantees at least one id.
        String saleIds = "";
        for (WaitCarInfo.RowsBean item : checkData) {
            saleIds += item.getSaleId() + ",";
        }
        saleIds = saleIds.substring(0, saleIds.length() - 1);
        // Every id and the amount go as text; the staff, group and company values come from the
        // user read when the activity was created.
        mPresenter.saveOrder(wayBillId + "", driverId + "", saleIds, money,
                vUserInfo.getStaff_id() + "", vUserInfo.getStaff_name(), vUserInfo.getGroup_id() + "",
                vUserInfo.getCompany_id() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 from the add-orders request counts; the returned orders are appended
        // after the current ones, then list, markers and totals refresh.
        if (requestCode == 100 && resultCode == 200) {
            checkData.addAll((List<WaitCarInfo.RowsBean>) data.getSerializableExtra("data"));
            adapter.addAllAndClear(checkData);
            addMapMarker();
            setTotalData();
        }
    }
}
