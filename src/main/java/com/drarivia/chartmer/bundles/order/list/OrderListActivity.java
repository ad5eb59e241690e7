/*
 * Shows a tabbed screen of three order lists for the logged-in merchant. initView finds the tab
 * strip and pager, registers the activity as page listener and calls initTab. initTab builds three
 * OrderListFragment instances whose argument bundles differ only in orderType (0, 1, 2) and
 * orderState ("", "N", "Y"). A FragmentPagerAdapter serves those fragments and their titles from
 * two index-aligned collections, and the tab strip is bound to the pager once the adapter is set.
 */
package com.drarivia.chartmer.bundles.order.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.flyco.tablayout.SlidingTabLayout;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.common.widget.NoScrollViewPager;

import java.util.ArrayList;

public class OrderListActivity extends BaseMvpActivity<OrderListContract.View, OrderListPresenter>
        implements ViewPager.OnPageChangeListener {

    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private String[] tabs;
    /**
     * Index-aligned with tabs: page i shows fragments.get(i) under the title tabs[i], so both must
     * be filled in the same order before the adapter is attached.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The orderType 0 fragment, kept in a field while the other two fragments stay local to
     * initTab.
     */
    OrderListFragment wait2PayFragment = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so the pager no longer holds this activity as a
        // listener.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);
        // Must run after both views are found, since initTab sets the pager's adapter and binds
        // the tab strip to it.
        initTab();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        super.onError(errorMessage);
    }

    public void onDetaileClick(View view) {
    }

    public void onButtonBackClick(View view) {
        finish();
    }

    private void initTab() {
        tabs = new String[3];
        //region 待支付
        Bundle c1 = new Bundle();
        c1.putInt("orderType", 0);
        // Each bundle reads the merchant id from LoginUtil separately, so all three tabs query for
        // the same logged-in merchant.
        c1.putString("merchant_id", LoginUtil.getUserInfo().getMerchant_id());
        c1.putString("orderState", "");

        // Fragment.instantiate creates the fragment from its class name and attaches the bundle as
        // its arguments.
        wait2PayFragment = (OrderListFragment) OrderListFragment
                .instantiate(this, OrderListFragment.class.getName(), c1);
        //endregion

        //region 进行中
        Bundle c2 = new Bundle();
        c2.putInt("orderType", 1);
        c2.putString("merchant_id", LoginUtil.getUserInfo().getMerchant_id());
        // The tabs are told apart by these pairs: tab 0 is orderType 0 with empty state, tab 1 is
        // orderType 1 with "N", tab 2 is orderType 2 with "Y".
        c2.putString("orderState", "N");
        OrderListFragment PayingFragment = (OrderListFragment) OrderListFragment
                .instantiate(this, OrderListFragment.class.getName(), c2);
        //endregion

        //region 已完成
        Bundle c4 = new Bundle();
        c4.putInt("orderType", 2);
        c4.putString("merchant_id", LoginUtil.getUserInfo().getMerchant_id());
        c4.putString("orderState", "Y");
        OrderListFragment finishFragment = (OrderListFragment) OrderListFragment
                .instantiate(this, OrderListFragment.class.getName(), c4);
        //endregion

        fragments.add(wait2PayFragment);
        fragments.add(PayingFragment);
        fragments.add(finishFragment);

        tabs[0] = "待支付";
        tabs[1] = "进行中";
        tabs[2] = "已完成";

        // FragmentPagerAdapter keeps fragments it has already added in the fragment manager and
        // asks getItem only for positions it has not created yet.
        MyPagerAdapter myAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);
        tabLayout.setTabSpaceEqual(true);
        // The tab strip builds its tabs from the adapter's count and page titles, so it is bound
        // only after setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Safe only while fragments holds at most three entries, because getCount comes from
            // fragments but titles come from this three-slot array.
            return tabs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
