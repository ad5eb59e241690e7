/*
 * Retrofit interface whose one call posts a BURequest to the category-list endpoint and returns
 * the reply as an RxJava Observable of BUResponse<Category>.
 */
package com.drarivia.chartmer.bundles.commodity;

import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.drarivia.chartmer.bundles.commodity.module.Category;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CommodityService {
    // 获取商品类目
    @POST("merchantAppUser/getCategoryList")
    Observable<BUResponse<Category>> getCategory(@Body BURequest request);
}
