/*
 * Declares the remote calls for managing delivery addresses: delete, list, add, update and search.
 * Each sends a BURequest as the POST body and returns an RxJava Observable of a BUResponse that
 * carries the typed result.
 */
package com.drarivia.chartmer.bundles.address;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.address.module.AddressSearchList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation, and each path resolves against that Retrofit instance's base
 * URL. Add and update also return an AddressList, while delete's payload is an untyped Object.
 */
public interface AddressService {


    /**
     * 删除收货地址
     */
    @POST("merchantAppAddress/deleteAddress")
    Observable<BUResponse<Object>> deleteAddress(@Body BURequest request);


    /**
     * 获取收货地址列表
     */
    @POST("merchantAppAddress/getMerchantOrCustomerAddress")
    Observable<BUResponse<AddressList>> getAddressList(@Body BURequest request);


    /**
     * 添加收货地址列表
     */
    @POST("merchantAppAddress/insertAddress")
    Observable<BUResponse<AddressList>> addAddress(@Body BURequest request);


    /**
     * 编辑收货地址列表
     */
    @POST("merchantAppAddress/upateAddress")
    Observable<BUResponse<AddressList>> updateAddress(@Body BURequest request);



    /**
     * 搜索地址
     */
    @POST("merchantAppAddress/getSerchList")
    Observable<BUResponse<AddressSearchList>> searchAddress(@Body BURequest request);
}
