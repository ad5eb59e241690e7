package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

/**
 * 取消订单 / 取消费用单的返回；调用方只看是否成功，不读字段
 */
public class OrderCancel extends BaseDto {
}
