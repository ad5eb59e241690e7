/*
 * Holds one order's data as plain fields with getters and setters, in three levels: the order
 * itself, its DeliveryListBean records, and GoodsItemsBean goods lines that the order also keeps
 * directly in goods_list. Only getAddressList and getAddressGoodsList compute anything, and both
 * read goods_list, so setGoods_list must have been called with a non-null list before either runs.
 * getAddressList picks one goods line per run of equal store_full_name values, and those names can
 * be passed back to getAddressGoodsList to get the goods lines for that store. No method checks
 * that the fee, weight or count fields agree with each other or with the goods lines.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;
import com.drarivia.chartmer.bundles.unusual.module.Unusual;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetail extends BaseDto {
    private String address;//联系人地址
    private String send_address;//发货地址（商家地址）
    private String sendbdmap_latilongi;//发货地址百度地图经纬度
    private double upstairs_fee;//上楼费
    private double carriage_fee;//运费
    /**
     * Kept as a String here, while DeliveryListBean keeps its create_time as a long, so moving a
     * value between the two needs a conversion.
     */
    private String create_time;//下单时间
    private String link_tel;//联系人电话
    private String link_man;//联系人名称
    /**
     * fee_total is stored as set; nothing in this class adds upstairs_fee, carriage_fee or
     * favour_fee together to produce it.
     */
    private double fee_total;//费用总额
    private double cargo_volume;//货物总体积
    private double favour_fee;
    private String order_status_name;//订单状态
    private String plan_sendGoodtime;//取货时间
    private String sale_no;//订单号
    private String remark;//备注
    /**
     * send_man and send_tel are copied, together with send_address and sendbdmap_latilongi, into
     * the fallback entry that getAddressList builds when goods_list yields no store.
     */
    private String send_man;
    private String send_tel;
    /**
     * Read and written only through get_Handling_service and set_Handling_service, whose names
     * break the getX/setX pattern used by every other accessor in the class, so callers must use
     * these exact names.
     */
    private String handling_service;
    /**
     * A single String kept apart from unusual_list; the class stores the two without linking or
     * syncing them.
     */
    private String unusual;
    private double cargo_total_weight;//货物总重量（千克）
    /**
     * deliveryList and goods_list are separate lists; goods_list is not rebuilt from the
     * goodsItems of each DeliveryListBean, so the two can differ.
     */
    private List<DeliveryListBean> deliveryList;
    /**
     * The only input to getAddressList and getAddressGoodsList; each element needs a non-null
     * store_full_name, because both methods call equals on it.
     */
    private List<DeliveryListBean.GoodsItemsBean> goods_list;
    private List<Unusual> unusual_list;
    private int order_status_id;
    private String route_plant;
    /**
     * Starts at 0 and changes only through setSale_count_total; it is not counted from goods_list.
     */
    private int sale_count_total = 0;
    private String run_points;
    private String bdmap_latilongi;
    /**
     * A long here, while OrderFeeBillInfo keeps sale_id as an int.
     */
    private long sale_id;
    /**
     * Starts at 0 until setDistance is called; nothing here computes it from the stored coordinate
     * fields.
     */
    private double distance = 0;



    /**
     * Both flags are Strings, so a check against the documented 0 must compare text, for example
     * "0".equals(getIs_back_order()), not a number.
     */
    private String is_back_order;//是否有接单费  0：无
    private String is_elevator;//是否有电梯  0：无

    private String gdmap_latilongi;//高德经纬度

    /**
     * area, city and province start as empty strings rather than null, so callers can compare or
     * concatenate them before any setter runs.
     */
    private String area = "";
    private String send_type;
    /**
     * Starts at 0 until setDriver_id is called.
     */
    private long driver_id = 0;
    private int send_type_id;

    private String city = "";
    private String province = "";

    private String floor;
    private String address_old;

    private int cartype_id;

    /**
     * Walks goods_list in order and keeps an item whenever its store_full_name differs from the
     * last kept name, so only adjacent repeats collapse: names A, A, B, A give the items at
     * positions 0, 2 and 3. The returned list is new, but it holds the same item objects as
     * goods_list, so changes to those items show in the order.
     */
    public List<DeliveryListBean.GoodsItemsBean> getAddressList(){
        List<DeliveryListBean.GoodsItemsBean> vResultItems = new ArrayList<DeliveryListBean.GoodsItemsBean>();
        List<DeliveryListBean.GoodsItemsBean> vGoodsList = getGoods_list();
        // Because the last kept name starts as the empty string, leading items whose
        // store_full_name is empty are not added.
        String store_full_name = "";
        for (int j =0; j < vGoodsList.size(); j++){
            DeliveryListBean.GoodsItemsBean vGoodsItem = vGoodsList.get(j);
            // The empty branch skips an item that repeats the previous store name; the comparison
            // is only with the last kept name, not with every earlier one.
            if(vGoodsItem.getStore_full_name().equals(store_full_name)){

            }else{
                store_full_name = vGoodsItem.getStore_full_name();
                vResultItems.add(vGoodsItem);
            }
        }
        // Reached when goods_list is empty or none of its names differed from the starting empty
        // string; a new item is built from the order's own sender fields, so callers always get at
        // least one entry.
        if(vResultItems.size()==0){
            DeliveryListBean.GoodsItemsBean vGoodsItems = new DeliveryListBean.GoodsItemsBean();
            vGoodsItems.setStore_full_name(getSend_address());
            vGoodsItems.setStore_bdmap_latilongi(this.getSendbdmap_latilongi());
            vGoodsItems.setStore_send_man(this.getSend_man());
            vGoodsItems.setStore_send_tel(this.getSend_tel());
            vResultItems.add(vGoodsItems);
        }
        return vResultItems;
    }

    /**
     * Returns every goods_list item whose store_full_name equals in_store_full_name, in list
     * order; if none match, it returns all of goods_list instead, so an unknown name yields an
     * empty list only when goods_list itself is empty. With names A, B, A, passing A gives items 0
     * and 2, while passing C gives all three. A null argument matches nothing, since equals(null)
     * is false, and so also returns every item.
     */
    public List<DeliveryListBean.GoodsItemsBean> getAddressGoodsList(String in_store_full_name){
        List<DeliveryListBean.GoodsItemsBean> vResultItems = new ArrayList<DeliveryListBean.GoodsItemsBean>();
        List<DeliveryListBean.GoodsItemsBean> vGoodsList = getGoods_list();
        String store_full_name = in_store_full_name;
        for (int j =0; j < vGoodsList.size(); j++){
            DeliveryListBean.GoodsItemsBean vGoodsItem = vGoodsList.get(j);
            if(vGoodsItem.getStore_full_name().equals(store_full_name)){
                vResultItems.add(vGoodsItem);
            }
        }
        // The fallback copies goods_list element by element into the new list, so the caller can
        // add or remove entries without changing goods_list itself.
        if(vResultItems.size()==0){
            for (int j =0; j < vGoodsList.size(); j++){
                DeliveryListBean.GoodsItemsBean vGoodsItem = vGoodsList.get(j);
                vResultItems.add(vGoodsItem);
            }
        }
        return vResultItems;
    }

    public long getSale_id() {
        return sale_id;
    }

    public void setSale_id(long sale_id) {
        this.sale_id = sale_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSend_address() {
        return send_address;
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    public double getUpstairs_fee() {
        return upstairs_fee;
    }

    public void setUpstairs_fee(double upstairs_fee) {
        this.upstairs_fee = upstairs_fee;
    }

    public double getCarriage_fee() {
        return carriage_fee;
    }

    public void setCarriage_fee(double carriage_fee) {
        this.carriage_fee = carriage_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public double getFee_total() {
        return fee_total;
    }

    public void setFee_total(double fee_total) {
        this.fee_total = fee_total;
    }

    public double getCargo_volume() {
        return cargo_volume;
    }

    public void setCargo_volume(double cargo_volume) {
        this.cargo_volume = cargo_volume;
    }

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlan_sendGoodtime() {
        return plan_sendGoodtime;
    }

    public void setPlan_sendGoodtime(String plan_sendGoodtime) {
        this.plan_sendGoodtime = plan_sendGoodtime;
    }

    public String get_Handling_service() {
        return handling_service;
    }

    public void set_Handling_service(String handling_service) {
        this.handling_service = handling_service;
    }

    public double getFavour_fee() {
        return favour_fee;
    }

    public void setFavour_fee(double favour_fee) {
        this.favour_fee = favour_fee;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getSend_tel() {
        return send_tel;
    }

    public void setSend_tel(String send_tel) {
        this.send_tel = send_tel;
    }

    public String getSend_man() {
        return send_man;
    }

    public void setSend_man(String send_man) {
        this.send_man = send_man;
    }

    public double getCargo_total_weight() {
        return cargo_total_weight;
    }

    public void setCargo_total_weight(double cargo_total_weight) {
        this.cargo_total_weight = cargo_total_weight;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this order's
     * deliveryList.
     */
    public List<DeliveryListBean> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<DeliveryListBean> deliveryList) {
        this.deliveryList = deliveryList;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter what the two address
     * methods read next.
     */
    public List<DeliveryListBean.GoodsItemsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Whatever list is passed here is what both address methods read later; passing null makes
     * them throw when they call size().
     */
    public void setGoods_list(List<DeliveryListBean.GoodsItemsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getRoute_plant() {
        return route_plant;
    }

    public void setRoute_plant(String route_plant) {
        this.route_plant = route_plant;
    }

    public String getSendbdmap_latilongi() {
        return sendbdmap_latilongi;
    }

    public void setSendbdmap_latilongi(String sendbdmap_latilongi) {
        this.sendbdmap_latilongi = sendbdmap_latilongi;
    }

    public int getSale_count_total() {
        return sale_count_total;
    }

    public void setSale_count_total(int sale_count_total) {
        this.sale_count_total = sale_count_total;
    }


    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }


    public String getRun_points() {
        return run_points;
    }

    public void setRun_points(String run_points) {
        this.run_points = run_points;
    }

    /**
     * One delivery record within an order, with its own address, fee, driver and vehicle fields
     * plus a goodsItems list; being a static nested class, it can be created without an
     * OrderDetail instance.
     */
    public static class DeliveryListBean {

        private String address;//联系人地址
        private String send_address;//发货地址（商家地址）
        private double upstairs_fee;//上楼费
        private double carriage_fee;//运费
        private long create_time;//下单时间
        private String link_tel;//联系人电话
        private String bdmap_latilongi;//经纬度
        private String sendbdmap_latilongi;//发货地址百度地图经纬度
        private String delivery_id;
        private double fee_total;//费用总额
        private double cargo_volume;//货物总体积
        private String sale_no;//订单号
        private String gdmap_latilongi;//高德经纬度
        private String driver_name;
        private String delivery_code;
        private String car_no;
        private String delivery_status_name;
        private double cargo_total_weight;//货物总重量（千克）
        private long sale_id;
        private String sendgdmap_latilongi;//高德经纬度

        public long getSale_id() {
            return sale_id;
        }

        public void setSale_id(long sale_id) {
            this.sale_id = sale_id;
        }

        public String getSendgdmap_latilongi() {
            return sendgdmap_latilongi;
        }

        public void setSendgdmap_latilongi(String sendgdmap_latilongi) {
            this.sendgdmap_latilongi = sendgdmap_latilongi;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public double getUpstairs_fee() {
            return upstairs_fee;
        }

        public void setUpstairs_fee(double upstairs_fee) {
            this.upstairs_fee = upstairs_fee;
        }

        public double getCarriage_fee() {
            return carriage_fee;
        }

        public void setCarriage_fee(double carriage_fee) {
            this.carriage_fee = carriage_fee;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getLink_tel() {
            return link_tel;
        }

        public void setLink_tel(String link_tel) {
            this.link_tel = link_tel;
        }

        public String getSendbdmap_latilongi() {
            return sendbdmap_latilongi;
        }

        public void setSendbdmap_latilongi(String sendbdmap_latilongi) {
            this.sendbdmap_latilongi = sendbdmap_latilongi;
        }

        public String getDelivery_id() {
            return delivery_id;
        }

        public void setDelivery_id(String delivery_id) {
            this.delivery_id = delivery_id;
        }

        public double getFee_total() {
            return fee_total;
        }

        public void setFee_total(double fee_total) {
            this.fee_total = fee_total;
        }

        public double getCargo_volume() {
            return cargo_volume;
        }

        public void setCargo_volume(double cargo_volume) {
            this.cargo_volume = cargo_volume;
        }

        public String getSale_no() {
            return sale_no;
        }

        public void setSale_no(String sale_no) {
            this.sale_no = sale_no;
        }

        public String getGdmap_latilongi() {
            return gdmap_latilongi;
        }

        public void setGdmap_latilongi(String gdmap_latilongi) {
            this.gdmap_latilongi = gdmap_latilongi;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public void setDelivery_code(String delivery_code) {
            this.delivery_code = delivery_code;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        public String getDelivery_status_name() {
            return delivery_status_name;
        }

        public void setDelivery_status_name(String delivery_status_name) {
            this.delivery_status_name = delivery_status_name;
        }

        public double getCargo_total_weight() {
            return cargo_total_weight;
        }

        public void setCargo_total_weight(double cargo_total_weight) {
            this.cargo_total_weight = cargo_total_weight;
        }

        public String getBdmap_latilongi() {
            return bdmap_latilongi;
        }

        public void setBdmap_latilongi(String bdmap_latilongi) {
            this.bdmap_latilongi = bdmap_latilongi;
        }

        /**
         * Declared after the accessors above but an ordinary field of each delivery record; the
         * address methods of OrderDetail do not read it.
         */
        private List<GoodsItemsBean> goodsItems;

        public List<GoodsItemsBean> getGoodsItems() {
            return goodsItems;
        }

        public void setGoodsItems(List<GoodsItemsBean> goodsItems) {
            this.goodsItems = goodsItems;
        }

        /**
         * One goods line: product, count, weight and volume fields plus the store_* fields that
         * say which store it comes from. getAddressList groups lines by store_full_name and may
         * also build one of these from the order's sender fields.
         */
        public static class GoodsItemsBean {
            private String category_name;
            private int sale_count;
            private double gross_weight;
            private double volume;
            private String pro_code;
            private String remark;
            private String pro_desc;
            /**
             * sale_count, delivery_count and sign_count are separate ints; nothing here keeps them
             * in any order relative to each other.
             */
            private int delivery_count;
            private String count_unit;
            private int sign_count;




            /**
             * The grouping key for both address methods in OrderDetail; it has no default, so it
             * stays null until set, and a null here makes those methods throw.
             */
            private String store_full_name;
            private String store_send_man;
            private String store_send_tel;
            /**
             * Starts as an empty string, unlike store_full_name, store_send_man and
             * store_send_tel, which start as null.
             */
            private String store_bdmap_latilongi="";

            /**
             * goods_type starts at 0 and goods_type_name at an empty string until their setters
             * run.
             */
            private int goods_type = 0;
            private String goods_type_name = "";

            public int getSign_count() {
                return sign_count;
            }

            public void setSign_count(int sign_count) {
                this.sign_count = sign_count;
            }

            public String getCount_unit() {
                return count_unit;
            }

            public void setCount_unit(String count_unit) {
                this.count_unit = count_unit;
            }

            public int getDelivery_count() {
                return delivery_count;
            }

            public void setDelivery_count(int delivery_count) {
                this.delivery_count = delivery_count;
            }

            public String getPro_desc() {
                return pro_desc;
            }

            public void setPro_desc(String pro_desc) {
                this.pro_desc = pro_desc;
            }

            public String getStore_full_name() {
                return store_full_name;
            }

            public void setStore_full_name(String store_full_name) {
                this.store_full_name = store_full_name;
            }

            public String getStore_bdmap_latilongi() {
                return store_bdmap_latilongi;
            }

            public void setStore_bdmap_latilongi(String store_bdmap_latilongi) {
                this.store_bdmap_latilongi = store_bdmap_latilongi;
            }

            public String getStore_send_man() {
                return store_send_man;
            }

            public void setStore_send_man(String store_send_man) {
                this.store_send_man = store_send_man;
            }

            public String getStore_send_tel() {
                return store_send_tel;
            }

            public void setStore_send_tel(String store_send_tel) {
                this.store_send_tel = store_send_tel;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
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

            public String getPro_code() {
                return pro_code;
            }

            public void setPro_code(String pro_code) {
                this.pro_code = pro_code;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public String getGoods_type_name() {
                return goods_type_name;
            }

            public void setGoods_type_name(String goods_type_name) {
                this.goods_type_name = goods_type_name;
            }

        }

    }


    public String getBdmap_latilongi() {
        return bdmap_latilongi;
    }

    public void setBdmap_latilongi(String bdmap_latilongi) {
        this.bdmap_latilongi = bdmap_latilongi;
    }


    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getSend_type_id() {
        return send_type_id;
    }

    public void setSend_type_id(int send_type_id) {
        this.send_type_id = send_type_id;
    }


    public String getGdmap_latilongi() {
        return gdmap_latilongi;
    }

    public void setGdmap_latilongi(String gdmap_latilongi) {
        this.gdmap_latilongi = gdmap_latilongi;
    }

    public String getIs_back_order() {
        return is_back_order;
    }

    public void setIs_back_order(String is_back_order) {
        this.is_back_order = is_back_order;
    }

    public int getCartype_id() {
        return cartype_id;
    }

    public void setCartype_id(int cartype_id) {
        this.cartype_id = cartype_id;
    }

    public String getIs_elevator() {
        return is_elevator;
    }

    public void setIs_elevator(String is_elevator) {
        this.is_elevator = is_elevator;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAddress_old() {
        return address_old;
    }

    public void setAddress_old(String address_old) {
        this.address_old = address_old;
    }

    public String getUnusual() {
        return unusual;
    }

    public void setUnusual(String unusual) {
        this.unusual = unusual;
    }

    public int getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(int order_status_id) {
        this.order_status_id = order_status_id;
    }

    /**
     * Returns the stored list itself, so changes by a caller show in this order.
     */
    public List<Unusual> getUnusual_list() {
        return unusual_list;
    }

    public void setUnusual_list(List<Unusual> unusual_list) {
        this.unusual_list = unusual_list;
    }
}
