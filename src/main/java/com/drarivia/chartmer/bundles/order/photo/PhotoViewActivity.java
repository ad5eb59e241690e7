/*
 * Shows one network image, loaded through GlideUtils from the "photo_url" extra, and closes when
 * the image is tapped; it has no presenter.
 */
package com.drarivia.chartmer.bundles.order.photo;

import android.view.View;
import android.widget.ImageView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.base.BasePresenter;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.common.utils.GlideUtils;

public class PhotoViewActivity extends BaseMvpActivity{

    private ImageView photo_view;
    private String photo_url;
    @Override
    protected void initData() {
        // A missing extra becomes an empty URL, and photo_view must already be bound by initView
        // before the load is started.
        photo_url = getIntent().getStringExtra("photo_url") == null ? "" : getIntent().getStringExtra("photo_url");
        GlideUtils.loadNetImage(this,photo_url,photo_view);


    }

    @Override
    protected void initView() {
        photo_view = (ImageView) helper.getView(R.id.photo_view);
        // Tapping anywhere on the image finishes the activity, returning to the screen that opened
        // it.
        photo_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_photo_view;
    }
}
