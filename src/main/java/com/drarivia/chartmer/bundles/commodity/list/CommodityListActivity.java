/*
 * Shows an editable list of commodity items kept in a static list, lets the user add, edit or
 * delete them, and posts the whole list over EventBus when confirmed. Added and edited items come
 * back as CommodityBean events, which onAddComodityBack handles. Tapping a row sends that item as
 * JSON to the add screen and takes it out of the list. It is put back either by a matching event
 * or, failing that, by onResume using the remembered row index. The subscriber is registered in
 * initView and unregistered in onDestroy.
 */
package com.drarivia.chartmer.bundles.commodity.list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.add.CommodityAddActivity;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommodityListActivity extends BaseMvpActivity<CommodityListContract.View, CommodityListPresenter> implements CommodityListContract.View {


    /**
     * Static, so its contents outlive this activity. The adapter is built on this list, so its
     * remove and addData calls change what onConfirm posts.
     */
    public static List<CommodityBean> commodityBeans = new ArrayList<>();
    private CommodityListAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * The item taken out for editing. Its pos holds the slot it came from, or -1 once it has been
     * put back.
     */
    private CommodityBean tmpBean;
    private BaseQuickAdapter.OnItemClickListener onSelected = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            // The tapped item is remembered with its row index, so the edited copy can go back
            // into the same slot.
            tmpBean = mAdapter.getItem(position);
            tmpBean.setPos(position);
            Intent intent = new Intent(CommodityListActivity.this, CommodityAddActivity.class);
            intent.putExtra("commodity", BaseDto.toJson(tmpBean));

            startActivity(intent);

            // Removed while editing; put back in onResume or when the edited item comes back
            mAdapter.remove(position);

        }
    };

    private View.OnClickListener onCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the layout position written in the adapter's convert, so it names the row
            // whose delete button was pressed.
            int position = (int) view.getTag();


            mAdapter.remove(position);
            // Checked after the removal, so deleting the last item switches to the empty-state
            // image.
            if (commodityBeans != null && commodityBeans.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.im_note, false);
                mAdapter.notifyDataSetChanged();

            } else {
                recyclerView.setVisibility(View.GONE);
                helper.setVisible(R.id.im_note, true);
            }

        }
    };

    /**
     * Sends the current list to any subscriber for a List event, then closes the screen.
     */
    public void onConfirm(View view) {
        EventBus.getDefault().post(commodityBeans);

        finish();
    }

    public void onAddCommodity(View view) {


        Intent intent = new Intent(this, CommodityAddActivity.class);
        startActivity(intent);
    }


    @Subscribe
    public void onAddComodityBack(final CommodityBean commodityBean) {
        if (commodityBean != null) {

            // An event whose pos matches the row taken out for editing goes back into that slot;
            // for example, editing row 2 of 4 puts the edited copy at index 2. Clearing tmpBean
            // keeps onResume from also inserting the old copy. Any other event is appended at the
            // end.
            if (commodityBean.getPos() > -1 && tmpBean!=null && commodityBean.getPos()==tmpBean.getPos()) {
                tmpBean = null;
                commodityBeans.add(commodityBean.getPos(), commodityBean);

            } else {
                commodityBeans.add(commodityBean);
            }
        }
        // Either the list or the empty-state image is shown, never both.
        if (commodityBeans != null && commodityBeans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.im_note, false);
            mAdapter.notifyDataSetChanged();

        } else {
            recyclerView.setVisibility(View.GONE);
            helper.setVisible(R.id.im_note, true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If no matching event has cleared tmpBean, the unedited item goes back into its old slot.
        // Its pos is then set to -1 so a later resume does not insert it twice.
        if (tmpBean!=null && tmpBean.getPos()>-1){
            mAdapter.addData(tmpBean.getPos(),tmpBean);
            tmpBean.setPos(-1);
        }
        if (commodityBeans != null && commodityBeans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.im_note, false);
            mAdapter.notifyDataSetChanged();

        } else {
            recyclerView.setVisibility(View.GONE);
            helper.setVisible(R.id.im_note, true);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_commodity_list;
    }

    @Override
    protected void initView() {
        helper.setText(R.id.title, "商品描述");
        helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        recyclerView = helper.getView(R.id.recyclerView);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommodityListAdapter(commodityBeans);
        mAdapter.setOnCancelListener(onCancelListener);

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onSelected);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected CommodityListPresenter createPresenter() {
        return new CommodityListPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }
}
