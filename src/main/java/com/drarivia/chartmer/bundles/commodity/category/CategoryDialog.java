/*
 * Shows a titled list of categories and reports which row the user confirms. A tap stores the row
 * position in mSelectIndex and the row's category text in mSelectText, and then rebinds the list.
 * The adapter colors a row orange when its text equals mSelectText. The Confirm and Cancel buttons
 * call the OnClickConfirm listener directly, so it and the title must be set before show(),
 * because onCreate reads the title.
 */
package com.drarivia.chartmer.bundles.commodity.category;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.module.Category;

import java.util.List;

public class CategoryDialog extends Dialog {
    private TextView mTvTitleDialog;
    private String mTitleName = "";
    private String mSelectText = "";
    /**
     * Defaults to 0, so confirming without tapping reports the first row.
     */
    private int mSelectIndex = 0;
    private OnClickConfirm mOnClickConfirm;
    RecyclerView mRvList;
    DialogAdapter dialogAdapter = null;

    public String getmTitleName() {
        return mTitleName;
    }

    public void setmTitleName(String mTitleName) {
        this.mTitleName = mTitleName;
    }

    private View.OnClickListener mOnConfirmClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnClickConfirm.onClickConfirm(mSelectIndex);
        }
    };

    private View.OnClickListener mOnCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnClickConfirm.onClickCancel();
        }
    };

    /**
     * Rebinding after a tap makes convert recolor every row against the new mSelectText. Because
     * matching is by text, rows with equal category text all turn orange.
     */
    private BaseQuickAdapter.OnItemClickListener onSelected = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mSelectIndex = position;
            Category.CategoryBean vItem = categoryList.get(position);
            mSelectText = vItem.getCategory();
            dialogAdapter.setNewData(categoryList);
        }
    };
    private List<Category.CategoryBean> categoryList;

    public CategoryDialog(@NonNull Context context, List<Category.CategoryBean> categoryList) {
        super(context);
        this.categoryList = categoryList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category);
        mTvTitleDialog = findViewById(R.id.DialogTitle);
        mTvTitleDialog.setText(mTitleName);
        mRvList = findViewById(R.id.rv_list);

        if (!TextUtils.isEmpty(mTitleName)) mTvTitleDialog.setText(mTitleName);
        // Preselects the first category's text so the first row starts highlighted, matching
        // mSelectIndex 0. With a null or empty list, the text stays "".
        if (categoryList != null && categoryList.size() > 0) {
            mSelectText = categoryList.get(0).getCategory();
        }

        initRecycleView();

        Button vButtonConfirm = (Button)findViewById(R.id.ButtonConfirm);
        vButtonConfirm.setOnClickListener(mOnConfirmClick);
        Button vButtonCancel = (Button)findViewById(R.id.ButtonCancel);
        vButtonCancel.setOnClickListener(mOnCancelClick);
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(linearLayoutManager);

        // The adapter is given the same list instance the dialog indexes in onSelected, so a
        // tapped position maps straight to its bean.
        dialogAdapter = new DialogAdapter(categoryList);
        dialogAdapter.setEnableLoadMore(true);
        mRvList.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener(onSelected);
    }

    public void setOnClickConfirm(OnClickConfirm onClickConfirm) {
        mOnClickConfirm = onClickConfirm;
    }

    public interface OnClickConfirm {
        void onClickConfirm(int index);

        void onClickCancel();
    }


    private class DialogAdapter extends BaseQuickAdapter<Category.CategoryBean, BaseViewHolder> {
        public DialogAdapter(List<Category.CategoryBean> data) {
            super(R.layout.item_category_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Category.CategoryBean item) {
            helper.setText(R.id.TextViewCategory, item.getCategory());
            if (mSelectText.equals(item.getCategory())) {
                helper.setTextColor(R.id.TextViewCategory, getContext().getResources().getColor(R.color.orange));
            } else {
                helper.setTextColor(R.id.TextViewCategory, getContext().getResources().getColor(R.color.gray_33));
            }
        }
    }

}
