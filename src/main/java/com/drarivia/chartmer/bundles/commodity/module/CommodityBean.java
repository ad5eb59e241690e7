/*
 * Holds one commodity item as edited on the add screen and shown in the list, including the row
 * index it came from. The constructor gives every field a non-null default, with the dimensions
 * kept as text starting at "0". The list activity serializes it with BaseDto.toJson to pass it in
 * an Intent, and receives edited copies back as EventBus events.
 */
package com.drarivia.chartmer.bundles.commodity.module;

import com.garrinex.commonlib.base.BaseDto;

public class CommodityBean extends BaseDto {

    /**
     * Row index on the list screen. It is set when a row is tapped for editing and matched against
     * the remembered row when an item comes back. Once the old copy is restored it becomes -1. On
     * that screen, 0 is a valid row.
     */
    private int pos = 0;

    public void copyProcedure(CommodityBean inSourceProc, CommodityBean inDescProc) {

    }


    private String pro_code;
    private String category;
    /**
     * 0 and 1 choose whether the list row shows the weight block or the volume block; any other
     * value hides both.
     */
    private int goods_type;
    private String goods_type_name;
    private int sale_count;
    private double gross_weight;
    private double volume;
    private String remark;
    /**
     * The dimensions are kept as strings and bound straight into text views by the list adapter,
     * unlike weight and volume, which are doubles.
     */
    private String length;
    private String width;
    private String height;
    private String unit;
    private int mAddressIndex;
    private long category_id;
    private String goods_type_small;

    public int getRequestcode() {
        return requestcode;
    }

    public void setRequestcode(int requestcode) {
        this.requestcode = requestcode;
    }

    private int requestcode;
    public CommodityBean() {
        pos =0;
        pro_code = "";
        category = "";
        goods_type = 0;
        goods_type_name = "";
        sale_count = 0;
        gross_weight = 0.0;
        volume = 0.0;
        remark = "";
        length = "0";
        width = "0";
        height = "0";
        unit = "";
        requestcode = 0;
        mAddressIndex = 0;
        category_id = 0;
        goods_type_small = "";
    }


    /**
     * Read by onAddComodityBack and onResume, where -1 means no slot is held.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPro_code() {
        return pro_code;
    }

    public void setPro_code(String pro_code) {
        this.pro_code = pro_code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public double getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(double gross_weight) {
        this.gross_weight = gross_weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public int getmAddressIndex() {
        return mAddressIndex;
    }

    public void setmAddressIndex(int mAddressIndex) {
        this.mAddressIndex = mAddressIndex;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public String getGoods_type_small() {
        return goods_type_small;
    }

    public void setGoods_type_small(String goods_type_small) {
        this.goods_type_small = goods_type_small;
    }
}
