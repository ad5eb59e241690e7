/*
 * Searches places in one city with the Baidu PoiSearch client as the user types. It shows matches
 * in a list and, on a tap, posts the chosen PoiInfo on the default EventBus and closes. The city
 * comes from the "city" intent extra and is read again at each search. Each text change is checked
 * against a special-character pattern; clean text schedules searchRunable after 500 ms. That
 * runnable either starts a city search or clears the list. Results arrive in listener, which
 * refills addressList, the same list the adapter displays.
 */
package com.drarivia.chartmer.bundles.address.search;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.IntentUtils;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.address.module.AddressSearchList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过百度POI城市内检索查询详细地址
 */

public class AddressSearchActivity extends BaseMvpActivity<AddressSearchContract.View, AddressSearchPresenter>
        implements AddressSearchContract.View {
    private String city;
    /**
     * The adapter is built around this exact instance, so results are applied with clear/addAll
     * plus notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<PoiInfo> addressList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AddressSearchListAdapter mAdapter;
    private Handler handler;
    private TextWatcher specRegex;



    /**
     * Emptying the field fires the TextWatcher: "" has no forbidden character, so the runnable is
     * posted, sees empty text and clears the results.
     */
    public void onClear(View view){
        helper.setText(R.id.tv_search,"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any search still waiting in the handler so it cannot run after destruction; the
        // PoiSearch client is then released.
        handler.removeCallbacks(searchRunable);
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_address_search;
    }

    @Override
    protected void initView() {
        // mPoiSearch and listener are field initializers, so they already exist when initView
        // wires them together.
        mPoiSearch.setOnGetPoiSearchResultListener(listener);

        handler = new Handler();
        specRegex = new TextWatcher() {
            Matcher m;
            // A character class of ASCII and full-width punctuation; a single matching character
            // anywhere in the text counts as a hit.
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is checked each time. For example, "abc#" matches on '#', shows
                // the toast and schedules no search, and stays blocked until the character is
                // removed.
                m = p.matcher(s.toString());
                if (m.find()) {
                    DialogUtil.makeToast(getApplicationContext(), "不允许输入特殊符号！");
                } else {
                    // Earlier posts are not removed, so each accepted change schedules its own
                    // run. Typing three characters within 500 ms gives three runs, each reading
                    // the field as it is at that moment.
                    handler.postDelayed(searchRunable, 500);
                }
            }
        };



        helper.setText(R.id.title, "详细地址");

        helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initEdit();


        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressSearchListAdapter(addressList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onSelected);


    }

    /**
     * Posts the PoiInfo object itself, so EventBus subscribers must accept that type. The activity
     * finishes right after.
     */
    private BaseQuickAdapter.OnItemClickListener onSelected = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            EventBus.getDefault().post(adapter.getItem(position));
            finish();
        }
    };

    @Override
    protected void initData() {
        city = IntentUtils.getStringExtra(getIntent(), "city");
    }

    @Override
    protected AddressSearchPresenter createPresenter() {
        return new AddressSearchPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    @Override
    public void onSearchCallBack(AddressSearchList addressSearchList) {

    }
    /**
     * Reads the trimmed field text when it runs, not when it was posted. Blank text empties the
     * list instead of searching.
     */
    private Runnable searchRunable = new Runnable() {
        @Override
        public void run() {
            String searchArea = ((TextView)helper.getView(R.id.tv_search)).getText().toString().trim();
            if (!TextUtils.isEmpty(searchArea)) {
                // The search is asynchronous; matches come back through listener.onGetPoiResult.
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(city)
                        .keyword(searchArea));
            } else {
                addressList.clear();
                mAdapter.notifyDataSetChanged();
            }

        }
    };

    private void initEdit(){
        ((EditText)helper.getView(R.id.tv_search)).addTextChangedListener(specRegex);
        // Runs on every key event without checking the action or key code, and skips the
        // special-character check. Returning false lets the EditText still handle the key
        // normally.
        helper.getView(R.id.tv_search).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String searchArea = ((TextView)helper.getView(R.id.tv_search)).getText().toString().trim();
                if (!TextUtils.isEmpty(searchArea)) {
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(city)
                            .keyword(searchArea));

                }
                return false;
            }
        });

    }

    PoiSearch mPoiSearch = PoiSearch.newInstance();
    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Cleared first so a null, missing or empty result leaves an empty list on screen.
            addressList.clear();
            if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                // The list is made visible only when there are matches; nothing here hides it
                // again.
                helper.setVisible(R.id.recyclerView,true);
                addressList.addAll(poiResult.getAllPoi());
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }
    };
}
