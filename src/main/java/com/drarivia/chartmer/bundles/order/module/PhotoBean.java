/*
 * Holds an order's photo answer as a list of PhotoInfo entries.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

/**
 * 订单照片列表
 */
public class PhotoBean extends BaseDto {

    /**
     * Null unless the answer fills it. PhotoInfo is an inner class, not a static one, so creating
     * one directly needs an enclosing PhotoBean.
     */
    private List<PhotoInfo> data_list;

    public List<PhotoInfo> getData_list() {
        return data_list;
    }

    /**
     * 一张照片；pic_type L:揽收 S:签收 Y:异常 M:商家，pic_name 为图片地址
     */
    public class PhotoInfo {

        private String pic_type;
        private String pic_name;

        public String getPic_type() {
            return pic_type;
        }

        public String getPic_name() {
            return pic_name;
        }

        /**
         * The only setter, so the address can be replaced while pic_type stays as received.
         */
        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }
    }
}
