package com.drarivia.chartmer.bundles.home;

import com.garrinex.commonlib.base.BaseDto;

/**
 * Answer of driverAppPictureUpload/pictureUpload: the address of the stored picture.
 */
public class PicUploadBean extends BaseDto {
    /**
     * There is no setter, so only deserialization fills this.
     */
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
