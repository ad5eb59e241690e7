/*
 * Shows one image from the photo_url extra in a zoomable PhotoView and closes when photo_view is
 * tapped.
 */
package com.drarivia.chartmer.common.photo;

import android.view.View;
import android.widget.ImageView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.base.BasePresenter;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.common.utils.GlideUtils;

public class PhotoViewActivity extends BaseMvpActivity {

    private ImageView photo_view;
    private String photo_url;
    private PhotoView mPhotoView;
    private PhotoViewAttacher mAttacher;

    @Override
    protected void initData() {
        // A missing extra becomes an empty string before reaching GlideUtils.loadNetImage; this
        // relies on initView having run first, since mPhotoView is only assigned there.
        photo_url = getIntent().getStringExtra("photo_url") == null ? "" : getIntent().getStringExtra("photo_url");
        GlideUtils.loadNetImage(this,photo_url,mPhotoView);
    }

    @Override
    protected void initView() {
        // photo_view comes through the base class helper while the PhotoView is looked up
        // directly; both ids must exist in activity_photo_view.
        photo_view = helper.getView(R.id.photo_view);
        mPhotoView = findViewById(R.id.photoview);
        // PhotoViewAttacher adds pinch zoom and panning to the view.
        mAttacher = new PhotoViewAttacher(mPhotoView);
        mAttacher.update();

        photo_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the screen needs nothing beyond the image URL.
        return null;
    }
}
