/*
 * Shows the logged-in user's addresses in two swipeable lists, one for stores (isStore "Y") and
 * one for customers ("N"). Only the list for the current type is visible. Switching the radio
 * buttons, resuming or tapping the search area calls loadData, which asks the presenter for the
 * current type's addresses filtered by the search text. Results arrive through the two load
 * callbacks into listS or listC. Tapping a row either posts the chosen bean on EventBus and closes
 * the screen, or, for edit and add, opens AddressAddActivity.
 */
package com.drarivia.chartmer.bundles.address.list;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.IntentUtils;
import com.google.gson.Gson;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.address.add.AddressAddActivity;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.login.LoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivity extends BaseMvpActivity<AddressListContract.View, AddressListPresenter> implements AddressListContract.View
        , CompoundButton.OnCheckedChangeListener, AddressListAdapter.OnItemDeleteListener, AddressListAdapter.OnItemEditListener, AddressListAdapter.OnItemListener {

    private RecyclerView recyclerViewS;
    private RecyclerView recyclerViewC;

    private AddressListAdapter adapterS;
    private AddressListAdapter adapterC;
    /**
     * Backing lists for the two adapters. After the first load each adapter holds the same list
     * object, so a removal here shows on the adapter's plain notifyDataSetChanged.
     */
    private List<AddressList.AddressBean> listS;
    private List<AddressList.AddressBean> listC;

    /**
     * Current address type, "Y" for stores and "N" for customers. It picks the visible list, the
     * list that row positions index and the type sent to the presenter; initData overwrites it
     * from the intent.
     */
    private String isStore = "Y";
    private RadioButton rb_store;
    private RadioButton rb_custom;
    /**
     * Swipe manager handed over by the last edit tap, kept so onResume can close the row left open
     * when the edit screen returns.
     */
    private SwipeItemRecyclerMangerImpl swipeItemRecyclerManger;
    /**
     * requestcode and address_index are read from the intent and copied onto the picked bean
     * before it is posted.
     */
    private int requestcode = -1;
    /**
     * Decides whether a row tap picks the row and closes the screen. It defaults to "Y" and is
     * replaced only when the intent carries isBack.
     */
    private String isBack = "Y";
    private int address_index = 0;
    private EditText edit_search = null;

    /**
     * Bean last touched by a delete, edit or pick; it is reassigned before each use.
     */
    AddressList.AddressBean addressBean = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays null until the first edit tap.
        if (swipeItemRecyclerManger != null) {
            swipeItemRecyclerManger.closeAllItems();
        }

        // Reloading on every resume refreshes the list after the add or edit screen closes.
        loadData();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {

        rb_store = helper.getView(R.id.rb_store);
        rb_custom = helper.getView(R.id.rb_custom);

        // Both buttons share onCheckedChanged, which tells them apart by view id.
        rb_custom.setOnCheckedChangeListener(this);
        rb_store.setOnCheckedChangeListener(this);

        helper.setText(R.id.title, "地址簿");
        helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        helper.getView(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen in add mode for the currently selected type.
                Intent intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                intent.putExtra("isStore", isStore);
                intent.putExtra("isAdd", true);
                intent.putExtra("listShow", "N");
                intent.putExtra("isTypeSend", true);
                startActivity(intent);
            }
        });

        recyclerViewS = helper.getView(R.id.rv_store);
        recyclerViewC = helper.getView(R.id.rv_custom);

        recyclerViewS.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewC.setLayoutManager(new LinearLayoutManager(this));

        adapterS = new AddressListAdapter(this);
        adapterS.setOnItemDeleteListener(this);
        adapterS.setOnItemEditListener(this);
        adapterS.setOnItemListener(this);
        adapterC = new AddressListAdapter(this);
        adapterC.setOnItemDeleteListener(this);
        adapterC.setOnItemEditListener(this);
        adapterC.setOnItemListener(this);

        recyclerViewS.setAdapter(adapterS);
        recyclerViewC.setAdapter(adapterC);

        edit_search = helper.getView(R.id.edit_search);
        // Tapping the field turns focus on and requests it, so the field can take input.
        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_search != null) {
                    edit_search.setFocusable(true);
                    edit_search.setFocusableInTouchMode(true);
                    edit_search.requestFocus();
                    edit_search.findFocus();
                }
            }
        });
        LinearLayout LinnearLayoutSearch = helper.getView(R.id.LinnearLayoutSearch);
        LinnearLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and reloads using the text now in the field.
                lostRocus();
                loadData();
            }
        });

        lostRocus();
    }

    @Override
    protected void initData() {
        listS = new ArrayList<>();
        listC = new ArrayList<>();
        Intent intent = getIntent();
        requestcode = IntentUtils.getIntExtra(intent, "requestcode");
        isStore = IntentUtils.getStringExtra(intent, "isStore");
        address_index = IntentUtils.getIntExtra(intent, "address_index");

        if (intent.hasExtra("isBack")) {
            isBack = IntentUtils.getStringExtra(intent, "isBack");
        }

        // Sets the checked state, text and background colours and list visibility for the incoming
        // type. Any value other than "Y", including null, shows the customer list. If the
        // listeners are already attached, these setChecked calls reach onCheckedChanged, which
        // ends in loadData.
        if ("Y".equals(isStore)) {
            rb_custom.setChecked(false);
            rb_store.setChecked(true);
            rb_store.setTextColor(Color.parseColor("#ffffff"));
            rb_custom.setTextColor(Color.parseColor("#666666"));
            recyclerViewS.setVisibility(View.VISIBLE);
            recyclerViewC.setVisibility(View.GONE);
            helper.getView(R.id.rl_store).setBackgroundColor(Color.parseColor("#666666"));
            helper.getView(R.id.rl_custom).setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            rb_store.setChecked(false);
            rb_custom.setChecked(true);
            rb_store.setTextColor(Color.parseColor("#666666"));
            rb_custom.setTextColor(Color.parseColor("#FFFFFF"));
            recyclerViewS.setVisibility(View.GONE);
            recyclerViewC.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_store).setBackgroundColor(Color.parseColor("#ffffff"));
            helper.getView(R.id.rl_custom).setBackgroundColor(Color.parseColor("#666666"));

        }


    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);

    }

    @Override
    public void onStoreAddressListLoaded(AddressList item) {
        // A null result leaves the list untouched. Otherwise the contents are replaced and the
        // list is handed to the adapter, which from then on shares the listS object.
        if (item != null) {
            listS.clear();
            listS.addAll(item.getData_list());
            adapterS.notifyDataSetChanged(listS);
        }
    }

    @Override
    public void onCustormAddressListLoaded(AddressList item) {
        if (item != null) {
            listC.clear();
            listC.addAll(item.getData_list());
            adapterC.notifyDataSetChanged(listC);
        }
    }

    @Override
    public void onAddressDeleted() {

    }

    @Override
    public void onDeleteClick(int position) {

        // The position indexes the list of the current type. The row is removed locally and the
        // adapter refreshed before the delete request is sent, so the row disappears before the
        // server answers.
        if ("Y".equals(isStore)) {
            addressBean = listS.get(position);
            listS.remove(position);


        } else {
            addressBean = listC.get(position);
            listC.remove(position);
        }
        ("Y".equals(isStore) ? adapterS : adapterC).notifyDataSetChanged();
        // The store id is sent as text, so id 15 becomes "15".
        mPresenter.deleteAddress(isStore, addressBean.getStore_id() + "");

    }

    @Override
    public void onEditClick(int position, SwipeItemRecyclerMangerImpl swipeItemRecyclerS) {
        this.swipeItemRecyclerManger = swipeItemRecyclerS;

        if ("Y".equals(isStore)) {
            addressBean = listS.get(position);
        } else {
            addressBean = listC.get(position);
        }
        // The bean goes to the edit screen as a Gson JSON string under "address", and isAdd false
        // selects edit mode.
        Gson gson = new Gson();
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("isStore", isStore);
        intent.putExtra("isAdd", false);
        intent.putExtra("address", gson.toJson(addressBean));
        intent.putExtra("isTypeSend", true);

        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // When isBack is anything other than "Y", row taps do nothing.
        if ("Y".equals(isBack)) {
            if ("Y".equals(isStore)) {
                addressBean = listS.get(position);
            } else {
                addressBean = listC.get(position);
            }
            // Stamps the request code and address slot onto the bean held in the list, then posts
            // it to the default EventBus and closes the screen.
            addressBean.setRequestcode(requestcode);
            addressBean.setAddress_index(address_index);
            EventBus.getDefault().post(addressBean);

            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Acts only when a button becomes checked and the type really changes, for example
        // checking rb_store while isStore is "N". The setChecked calls inside re-enter this method
        // but fail the type test, because isStore has already been switched. Each re-entry still
        // reaches the loadData at the end.
        if (R.id.rb_store == compoundButton.getId() && isChecked && isStore.equals("N")) {
            isStore = "Y";
            rb_custom.setChecked(false);
            rb_store.setChecked(true);
            rb_store.setTextColor(Color.parseColor("#ffffff"));
            rb_custom.setTextColor(Color.parseColor("#666666"));
            recyclerViewS.setVisibility(View.VISIBLE);
            recyclerViewC.setVisibility(View.GONE);
            helper.getView(R.id.rl_store).setBackgroundColor(Color.parseColor("#666666"));
            helper.getView(R.id.rl_custom).setBackgroundColor(Color.parseColor("#ffffff"));

            // Clearing the search text means the reload fetches the new type unfiltered.
            edit_search.setText("");
            lostRocus();
        } else if (R.id.rb_custom == compoundButton.getId() && isChecked && isStore.equals("Y")) {
            isStore = "N";
            rb_store.setChecked(false);
            rb_custom.setChecked(true);
            rb_store.setTextColor(Color.parseColor("#666666"));
            rb_custom.setTextColor(Color.parseColor("#FFFFFF"));
            recyclerViewS.setVisibility(View.GONE);
            recyclerViewC.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_store).setBackgroundColor(Color.parseColor("#ffffff"));
            helper.getView(R.id.rl_custom).setBackgroundColor(Color.parseColor("#666666"));

            edit_search.setText("");
            lostRocus();
        }
        // Runs on every call, including unchecks and re-entries, so one switch can request the
        // list more than once.
        loadData();
    }

    private void loadData() {

        // An empty field sends an empty search string. The group, company and merchant ids come
        // from the logged-in user and are turned into text by concatenation.
        String search_info = "";
        if (edit_search != null && !edit_search.getText().toString().equals("")) {
            search_info = edit_search.getText().toString();
        }

        mPresenter.getAddressList(LoginUtil.getUserInfo().getGroup_id() + "",
                LoginUtil.getUserInfo().getCompany_id() + "",
                LoginUtil.getUserInfo().getMerchant_id() + "",isStore,search_info);
    }

    public void lostRocus() {

        if (edit_search != null) {
            // 关闭键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the keyboard through the decor view's window token rather than the search
                // field's.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }

    }
}
