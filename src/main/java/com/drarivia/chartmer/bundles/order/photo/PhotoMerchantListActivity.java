/*
 * Shows merchant-uploaded order photos in a three-column grid. callActivity sends a list of
 * OrderPicInfo as JSON under the "pic_list" extra. initData parses each entry's "pic_url" into a
 * PhotoInfo kept in detailList and hands that list to the PhotoListAdapter that initView built.
 * Tapping a photo opens PhotoViewActivity, and tapping its delete icon removes the entry and posts
 * it on the default EventBus.
 */
package com.drarivia.chartmer.bundles.order.photo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.OrderPicInfo;
import com.drarivia.chartmer.bundles.order.module.PhotoBean;
import com.drarivia.chartmer.bundles.order.module.PhotoBean.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家上传的照片
 **/
public class PhotoMerchantListActivity extends BaseMvpActivity<OrderPhotoContract.View, OrderPhotoPresenter> implements OrderPhotoContract.View {

    private static String order_no;
    private static String order_type;
    private static String order_id;
    private PhotoListAdapter sj_photoListAdapter;
    private List<PhotoInfo> sjList;
    private List<PhotoInfo> detailList;
    private RecyclerView sj_photoRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private boolean deleteShow;

    /**
     * initData reads the extra back expecting a JSON array whose objects carry a "pic_url" field.
     */
    public static void callActivity(Context context, List<OrderPicInfo> inPicList) {
        Intent intent = new Intent(context, PhotoMerchantListActivity.class);
        intent.putExtra("pic_list", BaseDto.toJson(inPicList));
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        detailList = new ArrayList<>();
        String pic_list;
        // A missing extra becomes the empty string, which JSONArray rejects with a JSONException,
        // so the list stays empty.
        if(getIntent().getStringExtra("pic_list") == null) pic_list = "";
        else pic_list = getIntent().getStringExtra("pic_list");


        // For example [{"pic_url":"a.jpg"},{"pic_url":"b.jpg"}] gives two items named a.jpg and
        // b.jpg; an item without "pic_url" throws, which ends the loop and keeps only the items
        // before it.
        try {
            JSONArray jsArray = new JSONArray(pic_list);
            PhotoBean photoBean = new PhotoBean();
            for(int i=0;i<jsArray.length();i++){
                JSONObject jsItem = jsArray.getJSONObject(i);
                PhotoInfo photoItem = photoBean.new PhotoInfo();
                photoItem.setPic_name(jsItem.getString("pic_url"));
                detailList.add(photoItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String is_delete;
        if(getIntent().getStringExtra("can_delete") == null) is_delete = "";
        else is_delete = getIntent().getStringExtra("can_delete");

        // Delete icons show for every photo. The adapter must already exist here, so initView has
        // to have run first.
        deleteShow = true;
        sj_photoListAdapter.setDeleteShow(deleteShow);
        sj_photoListAdapter.setNewData(detailList);
    }

    @Override
    protected void initView() {
        sj_photoRecyclerView = (RecyclerView) helper.getView(R.id.rv_sj_photo);
        initRecycleView();
    }

    @Override
    protected OrderPhotoPresenter createPresenter() {
        return new OrderPhotoPresenter();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_merchant_photo_list;
    }


    private void initRecycleView() {
        sj_photoListAdapter = new PhotoListAdapter(this, detailList);
        sj_photoRecyclerView.setAdapter(sj_photoListAdapter);
        // The overridden default layout params make each cell fill its column's width and wrap its
        // content's height.
        gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        sj_photoRecyclerView.setLayoutManager(gridLayoutManager);
        sj_photoRecyclerView.setHasFixedSize(true);
        sj_photoRecyclerView.setNestedScrollingEnabled(false); //禁用滚动冲突
        sj_photoListAdapter.bindToRecyclerView(sj_photoRecyclerView);
        sj_photoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which was last set to detailList, so
                // removing by position drops the tapped photo: with [a, b, c], deleting at
                // position 1 posts b and leaves [a, c].
                PhotoInfo photoInfo = (PhotoInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        detailList.remove(position);
                        EventBus.getDefault().post(photoInfo);
                        sj_photoListAdapter.setNewData(detailList);
                        break;

                    case R.id.iv_photo:  //查看大图
                        Intent intent = new Intent(PhotoMerchantListActivity.this,PhotoViewActivity.class);
                        // pic_name holds the URL read from "pic_url", which PhotoViewActivity then
                        // loads.
                        intent.putExtra("photo_url",photoInfo.getPic_name());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    //返回按钮点击事件
    public void onButtonBackClick(View view) {
        // The back button only closes the screen; each deletion was already posted when it
        // happened.
        finish();
    }

    @Override
    public void onOrderPictureListBack(PhotoBean photoBean) {

    }



}
