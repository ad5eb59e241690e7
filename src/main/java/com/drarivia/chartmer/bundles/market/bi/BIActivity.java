/*
 * Shows a paged list of waybill report rows for the logged-in user's group and company. The list
 * is filtered by a one-month date window and three status filters, and the user can tick rows and
 * submit them for bill checking. Every load goes through initData, which fills in the current
 * month if no window is set and asks BIPresenter for the page held in page. The presenter answers
 * through onListInfoBack, which appends rows and advances page. Pull-to-refresh, the month picker,
 * the previous-month view, the filter wheel and a finished check all clear list and reset page to
 * 1 before reloading, so a changed query always restarts from the first page.
 */
package com.drarivia.chartmer.bundles.market.bi;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.widget.MyPtr;
import com.garrinex.commonlib.widget.WeelDialog;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.market.bi.model.BIInfoRes;
import com.drarivia.chartmer.bundles.market.bi.widget.YearMonthDialog;
import com.drarivia.chartmer.bundles.market.bill.BillDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for the filter and date views and as its own wheel-picker
 * listener for the status filters; selectFlag tells onConfirm which filter the wheel was opened
 * for.
 */
public class BIActivity extends BaseMvpActivity<BIContract.View, BIPresenter> implements BIContract.View, View.OnClickListener, WeelDialog.OnWeelPickerClickListener {

    private MyPtr mPtrFrame;
    private RecyclerView recyclerView;

    private Button btnCheck;

    /**
     * Holds every row loaded so far across pages. Item clicks and checkbox callbacks index into it
     * by adapter position, so it must stay in the same order as the rows handed to the adapter.
     */
    private List<BIInfoRes.RowsBean> list = new ArrayList<>();
    private BIAdapter adapter;
    /**
     * page is the next page number to request, starting at 1 and bumped after each response; pages
     * is the total page count reported by the last response.
     */
    private int page = 1;
    private int pages = 1;
    Calendar cale = Calendar.getInstance();
    /**
     * Year and 1-based month that the year-month picker opens on.
     */
    int year = cale.get(Calendar.YEAR);
    int month = cale.get(Calendar.MONTH) + 1;
    /**
     * Read once when the activity is constructed; its group, company and staff fields go into
     * every request.
     */
    UserInfo vUserInfo = LoginUtil.getUserInfo();
    /**
     * For each of these filters, -1 means no filter, and BIPresenter sends it as an empty string.
     */
    int payStatus = -1;
    int checkBillStatus = -1;
    int driverAccountStatus = -1;
    /**
     * The query window as yyyy-MM-dd strings: the first day of a month and the first day of the
     * following month. Both are empty until initData or a picker fills them.
     */
    String statTime = "";
    String endTime = "";

    @Override
    protected void initData() {
        // The window defaults to the current month only while it is still empty; after that, the
        // values set by the pickers are reused.
        if (TextUtils.isEmpty(statTime) || TextUtils.isEmpty(endTime)) {
            Calendar calendar = Calendar.getInstance();
            statTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
            helper.setText(R.id.tv_time, String.format("%04d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            // Calendar.add rolls the year over, so in month 12 of year Y the end becomes the first
            // of month 1 of year Y+1.
            calendar.add(Calendar.MONTH, 1);
            endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);

        }
        // Requests 10 rows per page. mPtrFrame is passed so the presenter can close the refresh
        // header or footer when the call ends.
        mPresenter.getListInfo(mPtrFrame, page, 10, vUserInfo.getGroup_id(), vUserInfo.getCompany_id(), payStatus, checkBillStatus, driverAccountStatus, statTime, endTime);
    }

    @Override
    public void onListInfoBack(BIInfoRes data) {
        cancelLoading();
        // With pages = 3, three successful loads leave page at 4, which onLoadMoreBegin treats as
        // no more data.
        pages = data.getPages();
        page++;
        // Appends rather than replaces, so any caller that wants a fresh list must clear list
        // first; the whole accumulated list is then passed to the adapter.
        list.addAll(data.getRows());
        adapter.addAllAndClear(list);
    }

    @Override
    public void onCheckBillBack(BaseDto data) {
        cancelLoading();
        // After a successful check, the rows are fetched again from page 1 with the current
        // filters.
        list.clear();
        page=1;
        initData();
    }
    /**
     * this method must override and set view,addListener and  so on!!
     */
    @Override
    protected void initView() {
        initEvent();
        mPtrFrame = (MyPtr) helper.getView(R.id.rotate_header_list_view_frame);
        btnCheck = (Button) helper.getView(R.id.btn_check);
        this.recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        mPtrFrame.setResistance(4);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(0.8f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, a refresh starts when the pull is released, not while the user
        // is still pulling.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Once page is past the last page, the footer is only closed and a toast reports
                // that there is nothing more.
                if (page > pages) {
                    DialogUtil.makeToast(BIActivity.this, "没有更多数据");
                    mPtrFrame.refreshComplete();

                } else {
                    initData();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down refresh restarts paging from the first page with the current
                // filters.
                list.clear();
                page = 1;
                initData();
            }
        });
        adapter = new BIAdapter(this, new ArrayList<BIInfoRes.RowsBean>(), R.layout.item_bi);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen for the tapped row's waybill id, tagged with its source,
                // and waits for a result under request code 100.
                bundle.putInt("data", list.get(position).getWaybillId());
                bundle.putString("from", "BI");
                Intent intent = new Intent(BIActivity.this, BillDetailActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
        adapter.setOnCheckListener(new BIAdapter.OnCheckListener() {
            @Override
            public void onCheckListener(int position, boolean isCheck) {
                // Only the row's check flag is stored here; the check button later reads these
                // flags from list.
                list.get(position).setCheck(isCheck);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of the checked rows with commas. For example, rows 12 and 15 give
                // 12,15 once the trailing comma is cut.
                String ids = "";
                for (BIInfoRes.RowsBean row : list) {
                    if (row.isCheck()) {
                        ids += (row.getWaybillId() + ",");
                    }
                }
                // An empty string means nothing was ticked, while any selected id leaves at least
                // two characters because of the trailing comma.
                if (ids.length() > 1) {
                    ids = ids.substring(0, ids.length() - 1);
                    showLoading();
                    mPresenter.checkBill(vUserInfo.getStaff_id(), vUserInfo.getStaff_name(), ids);
                } else {
                    DialogUtil.makeToast(BIActivity.this, "请选择报表");
                }
            }
        });
    }

    /**
     * Routes the three filter rows, the month label and the previous-month view to onClick.
     */
    private void initEvent() {
        helper.getView(R.id.ll_status_pay).setOnClickListener(this);
        helper.getView(R.id.ll_status_account).setOnClickListener(this);
        helper.getView(R.id.ll_status_check).setOnClickListener(this);
        helper.getView(R.id.tv_time).setOnClickListener(this);
        helper.getView(R.id.tv_before).setOnClickListener(this);


    }

    /**
     * create Presenter
     *
     * @return new Presenter()
     */
    @Override
    protected BIPresenter createPresenter() {
        return new BIPresenter();
    }

    /**
     * return the LayoutId
     *
     * @return the layout resource id
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_bi;
    }


    public void onButtonBackClick(View view) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time: {
                // On confirm, the window is rebuilt from the chosen month and the list reloads
                // from page 1; cancelling changes nothing.
                YearMonthDialog.showWheelPicker(this, year, month, new YearMonthDialog.OnWeelPickerClickListener() {

                    @Override
                    public void onConfirm(int year, int month, String time) {
                        try {
                            // Parsing year-month-01 runs the chosen numbers through Calendar, so
                            // the end month rolls into the next year just as in initData. On a
                            // ParseException, the window and list stay as they were.
                            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-01");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            statTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
                            calendar.add(Calendar.MONTH, 1);
                            endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
                            helper.setText(R.id.tv_time, time);
                            list.clear();
                            page = 1;
                            showLoading();
                            initData();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            break;
            case R.id.tv_before: {
                try {
                    // Shifts the window one month back. The old start becomes the new end and the
                    // start moves a month earlier, so Y-03-01 to Y-04-01 becomes Y-02-01 to
                    // Y-03-01, and the label shows the new start month.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(statTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    endTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
                    calendar.add(Calendar.MONTH, -1);
                    statTime = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
                    helper.setText(R.id.tv_time, String.format("%04d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                    list.clear();
                    page = 1;
                    showLoading();
                    initData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.ll_status_pay:
                initPay();
                break;
            case R.id.ll_status_account:
                initAccount();
                break;
            case R.id.ll_status_check:
                initCheck();
                break;
        }
    }

    /**
     * Start date for selectTime's date picker, with a 0-based month; it is overwritten with each
     * date picked.
     */
    Calendar ca = Calendar.getInstance();
    int mYear = ca.get(Calendar.YEAR);
    int mMonth = ca.get(Calendar.MONTH);
    int mDay = ca.get(Calendar.DAY_OF_MONTH);

    /**
     * Opens a date picker at mYear, mMonth and mDay and stores the picked date back into those
     * fields.
     */
    private void selectTime() {
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                String dayStr = (month + 1) + "月-" + dayOfMonth + "日 ";
            }
        }, mYear, mMonth, mDay);
        datePicker.show();
    }

    /**
     * selectFlag records which filter the shared wheel was opened for (0 pay, 1 driver account, 2
     * check), and selectList holds its options. Both are set just before the wheel is shown and
     * are read back in onConfirm.
     */
    int selectFlag = 0;
    List<String> selectList = new ArrayList<>();

    private void initPay() {
        selectFlag = 0;
        selectList.clear();
        // Position 0 is the no-filter entry; positions 1 and 2 map to status codes in onConfirm.
        selectList.add("请选择");
        selectList.add("未支付");
        selectList.add("已支付");

        showFilter(selectList, "商家支付状态");
    }


    private void initAccount() {
        selectFlag = 1;
        selectList.clear();
        selectList.add("请选择");
        selectList.add("未到账");
        selectList.add("已到账");

        showFilter(selectList, "司机到账状态");
    }

    private void initCheck() {
        selectFlag = 2;
        selectList.clear();
        selectList.add("请选择");
        selectList.add("未对账");
        selectList.add("已对账");

        showFilter(selectList, "对账状态");
    }

    private void showFilter(List<String> list, String title) {
        // The activity itself is the picker listener, so the choice arrives in onConfirm(int).
        WeelDialog.showWheelPicker(this, list, this).setText(title);
    }

    @Override
    public void onConfirm(int position) {

        switch (selectFlag) {
            case 0:
                // A position past the end of selectList falls back to the label of the first
                // entry.
                helper.setText(R.id.tv_status_pay, selectList.size() > position ? selectList.get(position) : selectList.get(0));
                switch (position) {
                    case 0:
                        payStatus = -1;
                        break;
                    case 1:
                        // Pay status uses codes 0 and 1, the same codes BIAdapter labels for
                        // payStatus.
                        payStatus = 0;
                        break;
                    case 2:
                        payStatus = 1;
                        break;
                }
                break;
            case 1:
                helper.setText(R.id.tv_status_account, selectList.size() > position ? selectList.get(position) : selectList.get(0));
                switch (position) {
                    case 0:
                        driverAccountStatus = -1;
                        break;
                    case 1:
                        // Driver account and check status use 2 for the first option and 1 for the
                        // second, matching how BIAdapter labels those codes.
                        driverAccountStatus = 2;
                        break;
                    case 2:
                        driverAccountStatus = 1;
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tv_status_check, selectList.size() > position ? selectList.get(position) : selectList.get(0));
                switch (position) {
                    case 0:
                        checkBillStatus = -1;
                        break;
                    case 1:
                        checkBillStatus = 2;
                        break;
                    case 2:
                        checkBillStatus = 1;
                        break;
                }
                break;
        }
        // autoRefresh goes through onRefreshBegin, which clears the list and reloads page 1 with
        // the new filter.
        mPtrFrame.autoRefresh();
    }

    @Override
    public void onCancel() {

    }
}
