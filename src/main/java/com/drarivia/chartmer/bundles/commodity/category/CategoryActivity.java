/*
 * Shows a merchant's goods categories on two levels and returns the one the user picks. initData
 * asks the presenter for the data, and onCategoryCallBack stores it in mCategory. reShowBigTypeUi
 * then builds one row per big type and selects the first one, and onBigTypeClick fills the grid of
 * small types through onShowSmallTypeUi. Tapping a small type opens a CategoryDialog with the
 * matching categories. Confirming posts the chosen bean on the default EventBus and closes the
 * screen. The view lists are filled in the same order as the data lists, so a position stored in a
 * view tag looks up both.
 */
package com.drarivia.chartmer.bundles.commodity.category;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.module.Category;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryActivity extends BaseMvpActivity<CategoryContract.View, CategoryPresenter> implements CategoryContract.View {
    /**
     * Stays null until the presenter delivers data, and reShowBigTypeUi does nothing while it is
     * null.
     */
    private Category mCategory = null;

    /**
     * Closes the screen without posting any category.
     */
    public void onButtonBackClick(android.view.View view)
    {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    protected void initData() {
        // Loads categories for the logged-in user's merchant and passes null for the extra
        // parameters; the result arrives in onCategoryCallBack.
        this.mPresenter.getCategory(LoginUtil.getUserInfo().getMerchant_id(), null);
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    @Override
    public void onCategoryCallBack(Category inCategory) {
        // Stores the data before rebuilding, because every later handler reads mCategory.
        this.mCategory = inCategory;
        reShowBigTypeUi();
    }
    @Override
    public void onCategoryCallBackError()
    {

    }

    /**
     * Index i of this list and of mBigTypeTextViewList both belong to big type i, which is also
     * the tag set on that row.
     */
    private List<RelativeLayout> mBigTypeLayoutList = new ArrayList<>();
    private List<TextView> mBigTypeTextViewList = new ArrayList<>();
    /**
     * Filled in the same order as mSmallTypeList, so a small-type tag indexes both lists.
     */
    private List<TextView> mSmallTypeTextViewList = new ArrayList<>();
    List<Category.CategoryBean> mSmallTypeList = null;
    List<Category.CategoryBean> mCategoryList = null;
    /**
     * Rebuilds the whole big-type column from mCategory and then selects the first entry.
     */
    public void reShowBigTypeUi()
    {
        if (mCategory == null)
        {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout LinearLayoutType = (LinearLayout)findViewById(R.id.LinearLayoutType);
        // Old rows and the cached view lists are cleared together, so a repeated callback neither
        // duplicates rows nor leaves stale indices.
        LinearLayoutType.removeAllViews();

        List<Category.CategoryBean> vBigTypeList = mCategory.getBigTypeList();
        mBigTypeLayoutList.clear();
        mBigTypeTextViewList.clear();

        for (int i = 0; i<vBigTypeList.size(); i++)
        {
            Category.CategoryBean vBigTypeItem = vBigTypeList.get(i);

            LinearLayout vBigTypeLayout = (LinearLayout)inflater.inflate(R.layout.item_category_big_type, null);
            LinearLayoutType.addView(vBigTypeLayout);

            RelativeLayout RelativeLayoutBigType = (RelativeLayout)vBigTypeLayout.findViewById(R.id.RelativeLayoutBigType);
            // The position is stored as a String and parsed back in onBigTypeClick; for example,
            // the third row gets "2".
            RelativeLayoutBigType.setTag(""+i);
            RelativeLayoutBigType.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    onBigTypeClick(view);
                }
            });
            mBigTypeLayoutList.add(RelativeLayoutBigType);

            TextView TextViewTypeName = (TextView)vBigTypeLayout.findViewById(R.id.TextViewTypeName);
            TextViewTypeName.setText(vBigTypeItem.getGoods_type_name());
            mBigTypeTextViewList.add(TextViewTypeName);
        }

        // Selecting the first row also fills the small-type grid, unless its name equals mBigType,
        // in which case onBigTypeClick returns early.
        if (mBigTypeLayoutList.size() > 0)
        {
            onBigTypeClick(mBigTypeLayoutList.get(0));
        }
    }

    /**
     * Both start empty, so the first big-type click is not skipped unless a type name is itself
     * empty.
     */
    private String mBigType = "";
    private String mSmallType = "";
    /**
     * Highlights the tapped big type (orange background, white text) after setting every row back
     * to white and gray, then rebuilds the small types for it.
     */
    public void onBigTypeClick(View view)
    {
        String vBigTypeIndex = view.getTag().toString();
        int vIndex = Integer.parseInt(vBigTypeIndex);
        TextView vTextViewTypeName = mBigTypeTextViewList.get(vIndex);
        String vBigType = vTextViewTypeName.getText().toString();
        // Comparison is by displayed name, so re-tapping the current type does nothing; two types
        // with the same name also count as the same.
        if (vBigType.equals(mBigType))
        {
            return;
        }

        for (int i=0; i<mBigTypeLayoutList.size(); i++)
        {
            RelativeLayout vBigTypeLayout = mBigTypeLayoutList.get(i);
            vBigTypeLayout.setBackgroundResource(R.color.white);
        }
        for (int i=0; i<mBigTypeTextViewList.size(); i++)
        {
            TextView TextViewTypeName = mBigTypeTextViewList.get(i);
            TextViewTypeName.setTextColor(getResources().getColor(R.color.gray_33));
        }
        mBigTypeLayoutList.get(vIndex).setBackgroundResource(R.color.orange);
        TextView TextViewTypeName = mBigTypeTextViewList.get(vIndex);
        TextViewTypeName.setTextColor(getResources().getColor(R.color.white));
        mBigType = TextViewTypeName.getText().toString();
        onShowSmallTypeUi(mBigType);
    }

    /**
     * Lays out the small types of one big type in rows of three, reusing the three slot views
     * (suffix 0, 1, 2) of each inflated row layout.
     */
    public void onShowSmallTypeUi(String inBigTypeName)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout LinearLayoutTypeParent = (LinearLayout)findViewById(R.id.LinearLayoutSmallType);
        LinearLayoutTypeParent.removeAllViews();

        mSmallTypeList = mCategory.getSmallTypeList(inBigTypeName);
        mSmallTypeTextViewList.clear();

        int vIndex = 0;
        int vSmallIndex = -1;
        LinearLayout vSmallTypeLayout = null;
        for (int i=0; i < mSmallTypeList.size(); i++)
        {
            Category.CategoryBean vSmallTypeItem = mSmallTypeList.get(i);
            vIndex = i;
            // three small types per row
            int vSmallIndexAdd = i / 3;
            // vSmallIndex holds the last row built, and i / 3 grows by one every third item. With
            // 7 items, rows are built at i = 0, 3 and 6, and the last row fills only slot 0.
            if (vSmallIndexAdd > vSmallIndex)
            {
                vSmallIndex = vSmallIndexAdd;
                vSmallTypeLayout = (LinearLayout)inflater.inflate(R.layout.item_category_small_type, null);
                LinearLayoutTypeParent.addView(vSmallTypeLayout);
            }

            // i % 3 picks the slot; for example, i = 4 goes to row 1, slot 1.
            vIndex = vIndex % 3;
            LinearLayout vLinearLayoutItem = null;
            ImageView vImageViewItem = null;
            TextView vTextView = null;

            if (vIndex == 0)
            {
                vLinearLayoutItem = (LinearLayout)vSmallTypeLayout.findViewById(R.id.LinearLayoutSmallType0);
                vImageViewItem = (ImageView)vSmallTypeLayout.findViewById(R.id.ImageViewSmallType0);
                vTextView = (TextView)vSmallTypeLayout.findViewById(R.id.TextViewSmallType0);
            }

            if (vIndex == 1)
            {
                vLinearLayoutItem = (LinearLayout)vSmallTypeLayout.findViewById(R.id.LinearLayoutSmallType1);
                vImageViewItem = (ImageView)vSmallTypeLayout.findViewById(R.id.ImageViewSmallType1);
                vTextView = (TextView)vSmallTypeLayout.findViewById(R.id.TextViewSmallType1);
            }

            if (vIndex == 2)
            {
                vLinearLayoutItem = (LinearLayout)vSmallTypeLayout.findViewById(R.id.LinearLayoutSmallType2);
                vImageViewItem = (ImageView)vSmallTypeLayout.findViewById(R.id.ImageViewSmallType2);
                vTextView = (TextView)vSmallTypeLayout.findViewById(R.id.TextViewSmallType2);
            }

            // The first small type starts orange, but this does not set mSmallType or open the
            // dialog.
            if (i == 0)
            {
                vTextView.setTextColor(getResources().getColor(R.color.orange));
            }
            // The tag is an Integer here; onSmallTypeClick reads it through toString and parseInt.
            vLinearLayoutItem.setTag(i);
            mSmallTypeTextViewList.add(vTextView);
            vLinearLayoutItem.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    onSmallTypeClick(view);
                }
            });
            // An empty image URL skips loading and leaves the ImageView as it was inflated.
            if (!vSmallTypeItem.getGoods_type_small_image().equals(""))
            {
                GlideUtils.loadNetImage(this, vSmallTypeItem.getGoods_type_small_image(), vImageViewItem);
            }
            vTextView.setText(vSmallTypeItem.getGoods_type_small());
        }
    }

    /**
     * Highlights the tapped small type and looks up its categories by big and small type name. It
     * then opens a dialog sized to 90% of the display width and 60% of its height; on a 1080x1920
     * display that is 972x1152.
     */
    public void onSmallTypeClick(View view)
    {
        String vSmallTypeIndex = view.getTag().toString();
        int vIndex = Integer.parseInt(vSmallTypeIndex);
        Category.CategoryBean vSmallTypeItem = mSmallTypeList.get(vIndex);
        String vSmallType = vSmallTypeItem.getGoods_type_small();

        for (int i = 0; i < mSmallTypeTextViewList.size(); i++)
        {
            TextView vTextView = mSmallTypeTextViewList.get(i);
            vTextView.setTextColor(getResources().getColor(R.color.gray_33));
        }

        TextView vTextView = mSmallTypeTextViewList.get(vIndex);
        vTextView.setTextColor(getResources().getColor(R.color.orange));
        mSmallType = vSmallType;
        mCategoryList = mCategory.getCategoryList(vSmallTypeItem.getGoods_type_name(), vSmallTypeItem.getGoods_type_small());

        final CategoryDialog vDialog = new CategoryDialog(this, mCategoryList);
        // Must be called before show(), because a window feature cannot be requested once the
        // dialog's content exists.
        vDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vDialog.setOnClickConfirm(new CategoryDialog.OnClickConfirm() {
            @Override
            public void onClickConfirm(int index) {
                vDialog.dismiss();
                onCategorySelectIndex(index);
            }

            @Override
            public void onClickCancel() {
                vDialog.dismiss();
            }
        });
        vDialog.setmTitleName(mSmallType);
        vDialog.show();
        // The size is set after show(), when the dialog window has its content.
        Window window = vDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(point);
        params.width = (int) (point.x * 0.9);
        params.height = (int) (point.y * 0.6);
        window.setAttributes(params);
    }

    /**
     * Posts the chosen category only if the index is inside mCategoryList. With an empty list, the
     * dialog's default index 0 fails this check, so nothing is posted and the screen stays open.
     */
    private void onCategorySelectIndex(int inIndex)
    {
        if(mCategoryList.size() > inIndex)
        {
            Category.CategoryBean vCategoryItem = mCategoryList.get(inIndex);
            EventBus.getDefault().post(vCategoryItem);
            finish();
        }
    }
}
