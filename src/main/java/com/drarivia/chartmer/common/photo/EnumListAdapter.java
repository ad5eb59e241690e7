/*
 * Renders IdNameBean items as single text rows showing each item's name, with the row layout
 * picked by a type string given at construction.
 */
package com.drarivia.chartmer.common.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.chartmer.R;

/**
 * 列表选择 的 Adapter
 *
 */

public class EnumListAdapter extends BaseListAdapter<IdNameBean> {

    /**
     * Selects the row layout: TYPE_INTENTION_LEVEL uses the intention layout, while TYPE_DEFAULT
     * and any other value use the general text layout.
     */
    private String type;

    public EnumListAdapter(Context ctx, String type) {
        super(ctx);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IdNameBean item = getItem(position);
        ViewHolder viewHolder;
        switch (type) {
            case PhotoUtil.TYPE_DEFAULT:
                viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.generallistitem_tv, position);
                break;
            case PhotoUtil.TYPE_INTENTION_LEVEL:
                viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.generallistitem_intention_tv, position);
                break;
            default:
                viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.generallistitem_tv, position);
                break;
        }

        // Both layouts are read through the same id, so each must contain a TextView with id
        // general_listitem_tv.
        TextView general_listitem_tv = viewHolder.getView(R.id.general_listitem_tv);
        general_listitem_tv.setText(item.getName());
        return viewHolder.getConvertView();
    }
}
