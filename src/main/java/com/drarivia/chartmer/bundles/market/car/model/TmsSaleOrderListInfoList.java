package com.drarivia.chartmer.bundles.market.car.model;

import java.io.Serializable;

/**
 * One line of a sale order: a goods line (proDesc, deliveryCount, countUnit) or a pickup store
 * (storeSendMan, storeFullName, storeBdmapLatilongi "经度,纬度").
 */
public class TmsSaleOrderListInfoList implements Serializable {
    /**
     * Goods lines and pickup stores share this class, so the fields of the other kind are null or
     * 0.
     */
    private String proDesc;//商品描述
    private int deliveryCount;//配送单商品数
    private String countUnit;//单位
    private String storeSendMan;//商家联系人
    private String storeFullName;//门店名称
    /**
     * Longitude comes first; getLatLng in BillDetailActivity swaps the two parts into LatLng(lat,
     * lng).
     */
    private String storeBdmapLatilongi;//门店经纬度-百度地图

    public String getProDesc() {
        return proDesc;
    }

    public int getDeliveryCount() {
        return deliveryCount;
    }

    public String getCountUnit() {
        return countUnit;
    }

    public String getStoreSendMan() {
        return storeSendMan;
    }

    public String getStoreFullName() {
        return storeFullName;
    }

    public String getStoreBdmapLatilongi() {
        return storeBdmapLatilongi;
    }
}
