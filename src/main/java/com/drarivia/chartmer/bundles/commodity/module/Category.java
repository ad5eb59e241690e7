/*
 * Holds a flat list of category entries, each pairing a big type name with a small type, and
 * answers lookups over it. getBigTypeList keeps the first entry for each distinct big type name.
 * getSmallTypeList keeps the first entry for each small type under one big type. getCategoryList
 * returns every entry matching both names. The two has… helpers do the linear duplicate checks
 * that these methods run against their growing result, and a null data_list gives an empty result
 * from each list method.
 */
package com.drarivia.chartmer.bundles.commodity.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class Category extends BaseDto {

    /**
     * Null until set; every list method checks for this and returns an empty list.
     */
    private List<CategoryBean> data_list = null;

    public List<CategoryBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<CategoryBean> data_list) {
        this.data_list = data_list;
    }

    /*
    返回指定商品列表，每一个元素代表一种商品大类下面的一个具体小类
     */
    public List<CategoryBean> getCategoryList(String inBigTypeName, String inSmallTypeName){
        // Keeps every match, duplicates included. For example, entries (A,x), (A,y), (A,x) with
        // arguments A and x return both (A,x) entries. The entry's big name is the receiver of
        // equals, so a null name in the data throws, and a null inSmallTypeName throws once a big
        // name matches.
        List<Category.CategoryBean> vResultList = new ArrayList<Category.CategoryBean>();

        if (data_list != null){
            for(int i=0;i<data_list.size();i++) {
                CategoryBean vItem = data_list.get(i);
                String vBigTypeName = vItem.getGoods_type_name();

                if (vBigTypeName.equals(inBigTypeName)) {
                    if (inSmallTypeName.equals(vItem.getGoods_type_small())){
                        vResultList.add(vItem);
                    }
                }
            }
        }

        return vResultList;
    }

    /*
    返回指定大类下面的商品小类列表，每一个元素代表一种商品大类下面的一个具体小类。同时小类名称不能有重复项。
     */
    public List<CategoryBean> getSmallTypeList(String inBigTypeName){
        List<Category.CategoryBean> vResultList = new ArrayList<Category.CategoryBean>();

        if (data_list != null){
            for(int i=0;i<data_list.size();i++) {
                CategoryBean vItem = data_list.get(i);
                String vBigTypeName = vItem.getGoods_type_name();

                if (vBigTypeName.equals(inBigTypeName)) {
                    // Only the first entry for each small type is kept, in data order, so (A,x),
                    // (A,y), (A,x), (B,x) with argument A yields (A,x), (A,y). Each check scans
                    // the result so far, so the cost grows with the square of the matching
                    // entries.
                    if (!hasSmallTypeInList(vItem.getGoods_type_small(), vResultList)){
                        vResultList.add(vItem);
                    }
                }
            }
        }

        return vResultList;
    }

    /*
    判断列表中指定的小类名称是否存在
     */
    public boolean hasSmallTypeInList(String inSmallType, List<CategoryBean> inList){
        boolean vHasIt = false;

        // Stops at the first match; an empty list gives false.
        for (int i=0;i<inList.size();i++){
            CategoryBean vItem = inList.get(i);
            if (vItem.getGoods_type_small().equals(inSmallType)){
                vHasIt = true;
                break;
            }
        }

        return vHasIt;
    }

    /*
    返回去重复的Big类型列表
     */
    public List<CategoryBean> getBigTypeList(){
        List<CategoryBean> vResultList = new ArrayList<CategoryBean>();

        if (null != data_list){
            for(int i=0;i<data_list.size();i++) {
                CategoryBean vItem = data_list.get(i);
                String vBigType = vItem.getGoods_type_name();
                // The first entry for each big type name wins, so the result keeps the order in
                // which names first appear: (A,x), (B,y), (A,z) yields (A,x), (B,y).
                if (!hasBigTypeInList(vBigType, vResultList)) {
                    vResultList.add(vItem);
                }
            }
        }

        return vResultList;
    }

    /*
    判断列表中是否存在指定的大类商品类型名
     */
    public boolean hasBigTypeInList(String inBigType, List<CategoryBean> inList){
        boolean vHasIt = false;

        // The same linear scan as hasSmallTypeInList, but over big type names. A null name stored
        // in the list throws here.
        for (int i=0;i<inList.size();i++){
            CategoryBean vItem = inList.get(i);
            String vBigItemType = vItem.getGoods_type_name();
            if (vBigItemType.equals(inBigType)){
                vHasIt = true;
                break;
            }
        }
        return vHasIt;
    }

    /**
     * One category entry. The constructor fills every field, so the string getters return empty
     * strings rather than null until a setter changes them.
     */
    public static class CategoryBean {
        public CategoryBean(){
            // requestcode starts at 2000 here, while CommodityBean's constructor starts it at 0.
            requestcode = 2000;

            goods_type = 0;
            goods_type_name = "";
            category = "";
            unit = "";
            default_length = 0.0F;
            default_width = 0.0F;
            default_height = 0.0F;
            category_id = 0;
            goods_type_small = "";
            goods_type_small_image = "";
        }

        private String goods_type_name;
        private int goods_type;
        private String category;
        private String unit;

        private float default_length;
        private float default_width;
        private float default_height;
        private long category_id;
        private String goods_type_small;
        private String goods_type_small_image;

        private int requestcode;

        public String getGoods_type_name() {
            return goods_type_name;
        }
        public void setGoods_type_name(String goods_type_name) {
            this.goods_type_name = goods_type_name;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }



        public float getDefault_length() {
            return default_length;
        }

        public void setDefault_length(float default_length) {
            this.default_length = default_length;
        }

        public float getDefault_width() {
            return default_width;
        }

        public void setDefault_width(float default_width) {
            this.default_width = default_width;
        }

        public float getDefault_height() {
            return default_height;
        }

        public void setDefault_height(float default_height) {
            this.default_height = default_height;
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

        public String getGoods_type_small_image() {
            return goods_type_small_image;
        }

        public void setGoods_type_small_image(String goods_type_small_image) {
            this.goods_type_small_image = goods_type_small_image;
        }

        public int getRequestcode() {
            return requestcode;
        }

        public void setRequestcode(int requestcode) {
            this.requestcode = requestcode;
        }
    }
}
