/*
 * Page of sale orders waiting for dispatch: a page count and the rows of this page. Each RowsBean
 * holds one order with its delivery address, weight, fee details, goods lines and pickup stores.
 * BillDetailActivity sums weights and fees over the rows and places map markers from the
 * coordinate text of each delivery address and each pickup store.
 */
package com.drarivia.chartmer.bundles.market.car.model;

import com.garrinex.commonlib.base.BaseDto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the company's sale orders waiting to be dispatched
 * (app/tms/sale/order/info/own/list/page).
 */
public class WaitCarInfo extends BaseDto {

    /**
     * Page count reported with the response; rows holds only the orders of this page.
     */
    private int pages;
    private List<RowsBean> rows;

    public int getPages() {
        return pages;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One sale order. It is passed between screens as an Intent extra, so it and its nested
     * types are Serializable.
     */
    public static class RowsBean implements Serializable {
        private boolean isCheck;//列表中是否勾选（仅客户端）
        /**
         * saleId is what BillDetailActivity joins into the comma list on save, while saleNo opens
         * the order detail when a list item is tapped.
         */
        private long saleId;
        private String saleNo;
        private String planSendGoodtime;//发货时间
        private String address;//收货地址
        private String area;//收货地址-区域
        private String remark;//备注
        private double cargoTotalWeight;//重量（吨）
        private double cargoVolume;//体积
        private String bdmapLatilongi;//收货经纬度-百度地图 "经度,纬度"
        private int deliveryStatusId;//配送单状态
        /**
         * BillDetailActivity reads this without a null check when it sums the totals, so every
         * order shown there needs fee details.
         */
        private TmsSaleOrderFeeInfoBean tmsSaleOrderFeeInfo;
        private List<TmsSaleOrderListInfoList> tmsSaleOrderListInfoList;//商品清单
        private List<TmsSaleOrderListInfoList> addressList;//提货门店

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public long getSaleId() {
            return saleId;
        }

        public String getSaleNo() {
            return saleNo;
        }

        public String getPlanSendGoodtime() {
            return planSendGoodtime;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getRemark() {
            return remark;
        }

        public double getCargoTotalWeight() {
            return cargoTotalWeight;
        }

        public double getCargoVolume() {
            return cargoVolume;
        }

        public String getBdmapLatilongi() {
            return bdmapLatilongi;
        }

        public int getDeliveryStatusId() {
            return deliveryStatusId;
        }

        public TmsSaleOrderFeeInfoBean getTmsSaleOrderFeeInfo() {
            return tmsSaleOrderFeeInfo;
        }

        public List<TmsSaleOrderListInfoList> getTmsSaleOrderListInfoList() {
            return tmsSaleOrderListInfoList;
        }

        public List<TmsSaleOrderListInfoList> getAddressList() {
            return addressList;
        }

        /**
         * Fee details of the sale order; totalFee is in cents (fen).
         */
        public static class TmsSaleOrderFeeInfoBean implements Serializable {
            private String isElevator;//是否有电梯 Y/N
            private int floor;//楼层
            private double distance;//配送总距离（公里）
            /**
             * Example: 15050 here shows as 150.5 after BillDetailActivity divides by 100.
             */
            private double totalFee;//合计费用（分）

            public String getIsElevator() {
                return isElevator;
            }

            public int getFloor() {
                return floor;
            }

            public double getDistance() {
                return distance;
            }

            public double getTotalFee() {
                return totalFee;
            }
        }
    }
}
