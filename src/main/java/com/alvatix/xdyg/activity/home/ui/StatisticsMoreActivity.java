/*
 * Shows a title over a two-page ViewPager. init fills it with the received and published
 * statistics. show does the building, so a subclass can override init and pass its own title, tab
 * names and fragments.
 */
package com.alvatix.xdyg.activity.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.home.ui.adapter.CropManagementPagerAdapter;
import com.alvatix.xdyg.activity.home.ui.fragment.StatusticMoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多统计: the received (type 1) and published (type 2) figures, one StatusticMoreFragment a page.
 */
public class StatisticsMoreActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    @Override
    public int setlayout() {
        return R.layout.activity_home_tab_pager;
    }

    @Override
    public void init() {
        show("更多统计", "我收到的", StatusticMoreFragment.newInstance(1), "我发布的", StatusticMoreFragment.newInstance(2));
    }

    /** The title, and two pages with their tab names. */
    protected void show(String title, String tab1, Fragment page1, String tab2, Fragment page2) {
        tvTitle.setText(title);
        // The two lists are filled in step, so tab i names fragment i, and
        // CropManagementPagerAdapter pairs them by index.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tablist = new ArrayList<>();
        tablist.add(tab1);
        fragmentList.add(page1);
        tablist.add(tab2);
        fragmentList.add(page2);
        // A new adapter replaces any earlier one, so calling show again swaps both pages.
        mVpPager.setAdapter(new CropManagementPagerAdapter(getSupportFragmentManager(), fragmentList, tablist));
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }
}
