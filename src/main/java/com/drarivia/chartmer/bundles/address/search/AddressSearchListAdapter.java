/*
 * Binds each PoiInfo to an item_address_search row, with its name in one text view and its area
 * plus address in another, drawing from the list passed to the constructor.
 */
package com.drarivia.chartmer.bundles.address.search;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;

import java.util.List;

public class AddressSearchListAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public AddressSearchListAdapter(List<PoiInfo> data) {
        super(R.layout.item_address_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_address_searched,item.getName());
        // Area and address are joined by three spaces; a null part would appear as the text
        // "null".
        helper.setText(R.id.tv_address_location,item.getArea()+ "   "+ item.getAddress());
    }
}
