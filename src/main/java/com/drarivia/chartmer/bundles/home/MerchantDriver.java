/*
 * Response holder for the merchant's driver list; data_list stays null until set, so callers must
 * check it.
 */
package com.drarivia.chartmer.bundles.home;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class MerchantDriver extends BaseDto {
	private List<MerchantDriverBean> data_list;

	public List<MerchantDriverBean> getData_list() {
		return data_list;
	}

	public void setData_list(List<MerchantDriverBean> data_list) {
		this.data_list = data_list;
	}


}
