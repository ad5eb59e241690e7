/*
 * Request model with no fields beyond those inherited from BaseDto.
 */
package com.drarivia.chartmer.bundles.market.bi.model;

import com.garrinex.commonlib.base.BaseDto;

public class BIInfoReq extends BaseDto {
}
