/*
 * Binds each UserMsg to an item_user_msg row: convert copies title, content and create_time into
 * tv_title, tv_content and tv_time exactly as given, with no formatting. The constructor hands the
 * layout and list to the base adapter and stores the context in its mContext field.
 */
package com.drarivia.chartmer.bundles.account.user_msg;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.module.UserMsg;

import java.util.List;

/**
 * 消息列表，每条消息显示标题、内容和时间
 */
public class UserMsgAdapter extends BaseQuickAdapter<UserMsg, BaseViewHolder> {

    public UserMsgAdapter(Context context, List<UserMsg> data) {
        super(R.layout.item_user_msg, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMsg item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
