/*
 * Shows an order's photos in four grids of three columns, one grid for each picture type code: L,
 * S, Y and M. The sale id arrives as an intent extra and is sent to the presenter, and the
 * returned PhotoBean is split by pic_type into four lists that replace each grid's data. Tapping a
 * photo in any grid opens PhotoViewActivity with that photo's pic_name. initData calls
 * setDeleteShow on the four adapters that initRecycleView creates, so initView must have run
 * before initData.
 */
package com.drarivia.chartmer.bundles.order.photo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.PhotoBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends BaseMvpActivity<OrderPhotoContract.View, OrderPhotoPresenter> implements OrderPhotoContract.View {

    /**
     * Static, so it is shared by every instance of this activity; each initData overwrites it with
     * the id from its own intent.
     */
    private static String sale_id;
    /**
     * Each of the four lists holds the photos of one type code: lsList holds L, qsList holds S,
     * ycList holds Y and sjList holds M.
     */
    private List<PhotoBean.PhotoInfo> lsList;
    private List<PhotoBean.PhotoInfo> qsList;
    private List<PhotoBean.PhotoInfo> ycList;
    private List<PhotoBean.PhotoInfo> sjList;

    /**
     * The list the four adapters are built with; it is assigned in initData.
     */
    private List<PhotoBean.PhotoInfo> detailList;
    private PhotoListAdapter ls_photoListAdapter;
    private PhotoListAdapter qs_photoListAdapter;
    private PhotoListAdapter yc_photoListAdapter;
    private PhotoListAdapter sj_photoListAdapter;
    private RecyclerView ls_photoRecyclerView;
    private RecyclerView qs_photoRecyclerView;
    private RecyclerView yc_photoRecyclerView;
    private RecyclerView sj_photoRecyclerView;
    /**
     * Reassigned before each grid is set up, so each RecyclerView gets its own instance; a
     * LayoutManager can be attached to only one RecyclerView.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Passed to all four adapters in initData; false keeps each photo's delete icon hidden.
     */
    private boolean deleteShow;
    private TextView lsTitle;
    private TextView qsTitle;
    private TextView ycTitle;
    /**
     * The same letters appear as literals in onOrderPictureListBack when pic_type is compared, so
     * the two must stay in step.
     */
    public static final String PIC_TYPE_UNUS = "Y";//异常图片
    public static final String PIC_TYPE_COLLECT = "L";//揽收图片
    public static final String PIC_TYPE_SIGN = "S";//签收图片
    public static final String PIC_TYPE_MERCHANT = "M";//商家图片

//    图片类型：商家图片(无分段),揽收照片,签收照片，异常图片


    public static void callActivity(Context context, String sale_id) {
        // Builds an explicit intent carrying the sale id under the key "sale_id", which initData
        // reads back.
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra("sale_id", sale_id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A missing extra becomes an empty string, so the presenter never receives a null sale id.
        sale_id = getIntent().getStringExtra("sale_id") == null ? "" : getIntent().getStringExtra("sale_id");
        detailList = new ArrayList<>();
        // Every grid starts with its delete icons hidden; setDeleteShow affects rows bound after
        // this call.
        deleteShow = false;
        ls_photoListAdapter.setDeleteShow(deleteShow);
        qs_photoListAdapter.setDeleteShow(deleteShow);
        yc_photoListAdapter.setDeleteShow(deleteShow);
        sj_photoListAdapter.setDeleteShow(deleteShow);
        // The result arrives in onOrderPictureListBack, which fills all four grids at once.
        mPresenter.getOrderPictureList(sale_id);
    }

    @Override
    protected void initView() {
        // The four grids are looked up in the order L, S, Y, M, matching the lists they receive
        // later.
        ls_photoRecyclerView = (RecyclerView) helper.getView(R.id.rv_ls_photo);
        qs_photoRecyclerView = (RecyclerView) helper.getView(R.id.rv_qs_photo);
        yc_photoRecyclerView = (RecyclerView) helper.getView(R.id.rv_yc_photo);
        sj_photoRecyclerView = (RecyclerView) helper.getView(R.id.rv_sj_photo);
        lsTitle = (TextView) helper.getView(R.id.tv_ls);
        qsTitle = (TextView) helper.getView(R.id.tv_qs);
        ycTitle = (TextView) helper.getView(R.id.tv_yc);

        // initRecycleView uses the four RecyclerViews found above, so it must run after the
        // lookups.
        initRecycleView();
    }

    @Override
    protected OrderPhotoPresenter createPresenter() {
        return new OrderPhotoPresenter();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_photo_list;
    }

    private void initRecycleView() {
        // All four adapters start from the same detailList reference; onOrderPictureListBack later
        // gives each one its own list through setNewData.
        ls_photoListAdapter = new PhotoListAdapter(this, detailList);
        ls_photoRecyclerView.setAdapter(ls_photoListAdapter);
        qs_photoListAdapter = new PhotoListAdapter(this, detailList);
        qs_photoRecyclerView.setAdapter(qs_photoListAdapter);
        yc_photoListAdapter = new PhotoListAdapter(this, detailList);
        yc_photoRecyclerView.setAdapter(yc_photoListAdapter);
        sj_photoListAdapter = new PhotoListAdapter(this, detailList);
        sj_photoRecyclerView.setAdapter(sj_photoListAdapter);
        // 第一个参数为上下文,没啥好说的,第二个参数为一行显示的个数
        gridLayoutManager = new GridLayoutManager(this, 3) {
            // 子项默认宽度铺满、高度自适应
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // Vertical with three spans, so a grid with seven photos, for example, lays out as rows of
        // 3, 3 and 1.
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The layout manager just built is attached to this grid only; the next grid gets a new
        // one.
        ls_photoRecyclerView.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that its own size does not change when the adapter's contents
        // change.
        ls_photoRecyclerView.setHasFixedSize(true);
        // Turns off nested scrolling so this grid does not send nested scroll events to its
        // parent.
        ls_photoRecyclerView.setNestedScrollingEnabled(false);
        ls_photoListAdapter.bindToRecyclerView(ls_photoRecyclerView);
        // Receives the child clicks registered in PhotoListAdapter.convert; only the photo view is
        // handled, and a tap on the delete icon falls through to default.
        ls_photoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter that was clicked, so the photo comes from this
                // grid's own list.
                PhotoBean.PhotoInfo photoInfo = (PhotoBean.PhotoInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo://放大该图片
                        Intent intent = new Intent(PhotoListActivity.this, PhotoViewActivity.class);
                        // The full pic_name is passed on as "photo_url", the same value the
                        // adapter loads as the thumbnail.
                        intent.putExtra("photo_url", photoInfo.getPic_name());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // 第一个参数为上下文,没啥好说的,第二个参数为一行显示的个数
        gridLayoutManager = new GridLayoutManager(this, 3) {
            // 子项默认宽度铺满、高度自适应
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The grid for type S photos gets the same setup as the first grid, with its own layout
        // manager.
        qs_photoRecyclerView.setLayoutManager(gridLayoutManager);
        qs_photoRecyclerView.setHasFixedSize(true);
        qs_photoRecyclerView.setNestedScrollingEnabled(false);
        qs_photoListAdapter.bindToRecyclerView(qs_photoRecyclerView);
        // Same photo-tap handling as the first grid, reading from this grid's adapter.
        qs_photoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoBean.PhotoInfo photoInfo = (PhotoBean.PhotoInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo://放大该图片
                        Intent intent = new Intent(PhotoListActivity.this, PhotoViewActivity.class);
                        intent.putExtra("photo_url", photoInfo.getPic_name());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // 第一个参数为上下文,没啥好说的,第二个参数为一行显示的个数
        gridLayoutManager = new GridLayoutManager(this, 3) {
            // 子项默认宽度铺满、高度自适应
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The grid for type Y photos, set up in the same way.
        yc_photoRecyclerView.setLayoutManager(gridLayoutManager);
        yc_photoRecyclerView.setHasFixedSize(true);
        yc_photoRecyclerView.setNestedScrollingEnabled(false);
        yc_photoListAdapter.bindToRecyclerView(yc_photoRecyclerView);
        // Same photo-tap handling, reading from the Y grid's adapter.
        yc_photoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoBean.PhotoInfo photoInfo = (PhotoBean.PhotoInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo://放大该图片
                        Intent intent = new Intent(PhotoListActivity.this, PhotoViewActivity.class);
                        intent.putExtra("photo_url", photoInfo.getPic_name());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // 第一个参数为上下文,没啥好说的,第二个参数为一行显示的个数
        gridLayoutManager = new GridLayoutManager(this, 3) {
            // 子项默认宽度铺满、高度自适应
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The grid for type M photos, set up in the same way.
        sj_photoRecyclerView.setLayoutManager(gridLayoutManager);
        sj_photoRecyclerView.setHasFixedSize(true);
        sj_photoRecyclerView.setNestedScrollingEnabled(false);
        sj_photoListAdapter.bindToRecyclerView(sj_photoRecyclerView);
        // Same photo-tap handling, reading from the M grid's adapter.
        sj_photoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoBean.PhotoInfo photoInfo = (PhotoBean.PhotoInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo://放大该图片
                        Intent intent = new Intent(PhotoListActivity.this, PhotoViewActivity.class);
                        intent.putExtra("photo_url", photoInfo.getPic_name());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    public void onButtonBackClick(View view) {
        // Closes the screen; this public method takes a View argument, as a click handler does.
        finish();
    }

    @Override
    public void onOrderPictureListBack(PhotoBean photoBean) {
        // New lists are made on every callback, so a second response replaces the grids' contents
        // instead of adding to them.
        lsList = new ArrayList<>();
        qsList = new ArrayList<>();
        ycList = new ArrayList<>();
        sjList = new ArrayList<>();
        // A null PhotoBean leaves all four grids as they were.
        if (photoBean != null) {
            // The list is scanned four times, once for each type code. For example, types [L, S,
            // L, X] give two L photos, one S photo and none for Y or M, and the X entry appears in
            // no grid.
            for (int i = 0; i < photoBean.getData_list().size(); i++) {
                if (photoBean.getData_list().get(i).getPic_type().equals("L")) {
                    lsList.add(photoBean.getData_list().get(i));
                }
            }
            for (int i = 0; i < photoBean.getData_list().size(); i++) {
                if (photoBean.getData_list().get(i).getPic_type().equals("S")) {
                    qsList.add(photoBean.getData_list().get(i));
                }
            }
            for (int i = 0; i < photoBean.getData_list().size(); i++) {
                if (photoBean.getData_list().get(i).getPic_type().equals("Y")) {
                    ycList.add(photoBean.getData_list().get(i));
                }
            }
            for (int i = 0; i < photoBean.getData_list().size(); i++) {
                if (photoBean.getData_list().get(i).getPic_type().equals("M")) {
                    sjList.add(photoBean.getData_list().get(i));
                }
            }


            // setNewData swaps each adapter's data for its own list and refreshes that grid,
            // replacing the shared detailList it was built with.
            ls_photoListAdapter.setNewData(lsList);
            qs_photoListAdapter.setNewData(qsList);
            yc_photoListAdapter.setNewData(ycList);
            sj_photoListAdapter.setNewData(sjList);

        }

    }

}
