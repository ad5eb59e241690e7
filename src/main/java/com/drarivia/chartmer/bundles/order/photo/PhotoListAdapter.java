/*
 * Binds each photo entry to an item_photo_info cell: it loads the image from pic_name over the
 * network, shows or hides the delete icon according to deleteShow, and registers both views for
 * child clicks so the hosting activity's listener receives the taps.
 */
package com.drarivia.chartmer.bundles.order.photo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.PhotoBean;
import com.drarivia.chartmer.common.utils.GlideUtils;

import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<PhotoBean.PhotoInfo, BaseViewHolder> {


    /**
     * These fields hold the views of the row bound most recently; every convert call overwrites
     * them.
     */
    private ImageView iv_photo;
    private ImageView iv_delete;

    /**
     * 是否显示删除按钮
     */
    private boolean deleteShow;

    public PhotoListAdapter(Context context, List<PhotoBean.PhotoInfo> data) {
        super(R.layout.item_photo_info, data);
        // mContext is the context passed to GlideUtils.loadNetImage in convert.
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoBean.PhotoInfo item) {
        // A null item leaves the row as it was; nothing is loaded or hidden.
        if (item != null) {
            iv_photo = helper.getView(R.id.iv_photo);
            iv_delete = helper.getView(R.id.iv_delete);
            // GONE hides the icon and also removes the space it would take up in the cell.
            if (deleteShow) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }
            // Without this registration, taps on these two views would never reach
            // OnItemChildClickListener.
            helper.addOnClickListener(R.id.iv_delete)
                    .addOnClickListener(R.id.iv_photo);
            // pic_name is handed to GlideUtils as the network image location for this cell.
            GlideUtils.loadNetImage(mContext, item.getPic_name(), iv_photo);


        }

    }

    public void setDeleteShow(boolean deleteShow) {
        // Only sets the flag; it takes effect when rows are bound again, since no refresh is
        // started here.
        this.deleteShow = deleteShow;
    }
}
