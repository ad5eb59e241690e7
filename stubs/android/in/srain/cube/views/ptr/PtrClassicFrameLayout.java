// Stand-in for ultra-ptr, load-more fork (in.srain.cube.views.ptr.PtrClassicFrameLayout): the
// members this app calls, written for it. Adds a text header and footer that tell the pull state,
// the header also the time of the last refresh of the object given to setLastUpdateTimeRelateObject.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final String[] HEADER_TEXT = {"下拉刷新", "释放立即刷新", "正在刷新...", "刷新完成"};
    private static final String[] FOOTER_TEXT = {"上拉加载更多", "释放立即加载", "正在加载...", "加载完成"};

    private final SharedPreferences mLastUpdatePrefs;
    private String mLastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastUpdatePrefs = context.getSharedPreferences("ptr_classic_last_update", Context.MODE_PRIVATE);
        mHeaderView = addBar(HEADER_TEXT[STATE_PULL]);
        mFooterView = addBar(FOOTER_TEXT[STATE_PULL]);
    }

    /**
     * The header keeps the last refresh time under the object's class name.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        mLastUpdateKey = object.getClass().getName();
    }

    private TextView addBar(String text) {
        TextView bar = new TextView(getContext());
        bar.setText(text);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        bar.setPadding(0, padding, 0, padding);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.parseColor("#666666"));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    @Override
    void onUiState(boolean footer, int state) {
        if (footer) {
            ((TextView) mFooterView).setText(FOOTER_TEXT[state]);
            return;
        }
        String text = HEADER_TEXT[state];
        if (mLastUpdateKey != null) {
            if (state == STATE_COMPLETE) {
                mLastUpdatePrefs.edit().putLong(mLastUpdateKey, System.currentTimeMillis()).apply();
            } else if (mLastUpdatePrefs.contains(mLastUpdateKey)) {
                text += "\n上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                        .format(new Date(mLastUpdatePrefs.getLong(mLastUpdateKey, 0)));
            }
        }
        ((TextView) mHeaderView).setText(text);
    }
}
