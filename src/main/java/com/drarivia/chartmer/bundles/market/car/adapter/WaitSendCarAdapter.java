/*
 * Binds WaitCarInfo rows to list items that show a colored send-date label, an elevator or floor
 * label, area, fee, address, weight and remark. The planned send date is parsed, and getDayOffset
 * turns it into a whole-day offset from today. Offsets 0, 1 and 2 become today, tomorrow and the
 * day after, while any other offset shows the date itself. Check box changes, cancel taps and row
 * taps are forwarded with the bound position to OnCheckListener, to the OnChildClickListener type
 * borrowed from EndSendCarAdapter and to the base adapter's item listener, each only when set.
 */
package com.drarivia.chartmer.bundles.market.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.base.MyRecylerViewHolder;
import com.garrinex.commonlib.utils.DateUtil;
import com.garrinex.commonlib.utils.MoneyUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WaitSendCarAdapter extends BaseRecylerAdapter<WaitCarInfo.RowsBean> {
    public interface OnCheckListener {
        void onCheckListener(int position, boolean checked);
    }
    OnCheckListener onCheckListener;
    /**
     * Typed with EndSendCarAdapter's interface, so one listener implementation can serve the
     * cancel buttons of both adapters.
     */
    EndSendCarAdapter.OnChildClickListener onClickListener;
    public void setOnClickListener(EndSendCarAdapter.OnChildClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public WaitSendCarAdapter(Context context, List<WaitCarInfo.RowsBean> mDatas, int item_layout_id) {
        super(context, mDatas, item_layout_id);
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        Date sendTime = DateUtil.str2Date(mDatas.get(position).getPlanSendGoodtime());
        TextView tvTime = holder.getTextView(R.id.tv_time);
        TextView tvElevator = holder.getTextView(R.id.tv_elevator);
        // The long offset is narrowed to int for the switch; a failed computation yields -3 and,
        // like past dates and offsets beyond 2, lands in the default branch, which prints the
        // date.
        switch ((int) getDayOffset(sendTime)) {

            case 0:
                tvTime.setText("今天发货");
                // Today gets the blue background with dark blue text, while tomorrow, the day
                // after and every other date share the orange text and red background.
                tvTime.setBackground(context.getResources().getDrawable(R.drawable.bg_round_6_blue));
                tvTime.setTextColor(Color.parseColor("#184D91"));
                break;
            case 1:
                tvTime.setText("明天发货");
                tvTime.setTextColor(Color.parseColor("#EE7D3F"));
                tvTime.setBackground(context.getResources().getDrawable(R.drawable.bg_round_6_red));
                break;
            case 2:
                tvTime.setText("后天发货");
                tvTime.setTextColor(Color.parseColor("#EE7D3F"));
                tvTime.setBackground(context.getResources().getDrawable(R.drawable.bg_round_6_red));
                break;
            default:
                tvTime.setTextColor(Color.parseColor("#EE7D3F"));
                tvTime.setText(DateUtil.date2Str(sendTime, "yyyy-MM-dd"));
                tvTime.setBackground(context.getResources().getDrawable(R.drawable.bg_round_6_red));
                break;
        }
        // Only a value ending in Y counts as having an elevator, which is shown in green.
        if (mDatas.get(position).getTmsSaleOrderFeeInfo().getIsElevator().endsWith("Y")) {
            tvElevator.setText("有电梯");
            tvElevator.setTextColor(Color.parseColor("#0DAA50"));
        } else {
            // Starts at 2 so the label still has a number if getFloor throws
            // NumberFormatException; otherwise the shown floor is getFloor plus 2, so a value of 3
            // is displayed as 无电梯5楼.
            int floor = 2;
            try {
                floor = mDatas.get(position).getTmsSaleOrderFeeInfo().getFloor() + 2;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvElevator.setText("无电梯" + floor + "楼");
            tvElevator.setTextColor(Color.parseColor("#D63E22"));
        }
        holder.setText(R.id.tv_area, mDatas.get(position).getArea());
        // The fee is divided by 100 before formatting, so a total fee of 12500 is shown as the
        // yuan sign followed by MoneyUtil's format of 125.
        holder.setText(R.id.tv_money, "￥" + MoneyUtil.formatMoney(mDatas.get(position).getTmsSaleOrderFeeInfo().getTotalFee() / 100));
        holder.setText(R.id.tv_address, "收货地：" + mDatas.get(position).getAddress());
        holder.setText(R.id.tv_weight, "重量：" + mDatas.get(position).getCargoTotalWeight() + "吨");
        holder.setText(R.id.tv_mark, mDatas.get(position).getRemark());

        // Removing the old listener first keeps setChecked from reporting a change on behalf of
        // the row this view was previously bound to.
        holder.getCheckBox(R.id.db_check).setOnCheckedChangeListener(null);
        holder.getCheckBox(R.id.db_check).setChecked(mDatas.get(position).isCheck());
        // The listener only forwards the toggle and isCheck in the model is not changed here, so
        // the state survives rebinding only if the owner updates it.
        holder.getCheckBox(R.id.db_check).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.onCheckListener(position, isChecked);
                }
            }
        });
        holder.getLinearLayout(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    if (position >= 0) {
                        mOnItemClickLitener.onItemClick(holder.getLinearLayout(R.id.ll_parent), position);

                    }
                }
            }
        });
        holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onChildClickListener(position);
                }
            }
        });
    }

    // Whole days from today to the given date in local time; -3 if it can't be computed
    public long getDayOffset(Date date) {
        long day = -3;
        try {
            Calendar cal = Calendar.getInstance();
            // Adding the zone's raw offset to both instants makes the divisions below count days
            // from local rather than UTC midnight.
            int offSet = cal.getTimeZone().getRawOffset();

            // Dividing by 86,400,000 ms turns each instant into a day number, so 23:00 today and
            // 01:00 tomorrow land on consecutive numbers and give an offset of 1 even though they
            // are only two hours apart.
            long dateTime1 = (System.currentTimeMillis() + offSet) / (1000 * 60 * 60 * 24);

            long dateTime2 = (date.getTime() + offSet) / (1000 * 60 * 60 * 24);

            // The result is negative for past dates; a null date throws before this line, and the
            // empty catch leaves the result at -3.
            day = dateTime2 - dateTime1;
        } catch (Exception e) {

        }
        return day;
    }

    public OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }
}
