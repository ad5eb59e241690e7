/*
 * Empty response type for a saved transport order, passed to onSaveOrder.
 */
package com.drarivia.chartmer.bundles.market.transport;

import com.garrinex.commonlib.base.BaseDto;

public class SaveOrderBean extends BaseDto {

}
