/*
 * Shows evaluation statistics as one or two NewStatisticsFragment pages in a ViewPager, with a tab
 * strip above them. init reads the launch extras and builds the tab titles and fragments as
 * parallel lists. It hands both lists to the pager adapter and then wires up the indicator, whose
 * adapter reads the title list only when asked. The two lists must stay the same length and in the
 * same order, because tab index i selects page i.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.evaluation_review.fragment.NewStatisticsFragment;
import com.alvatix.xdyg.activity.home.ui.adapter.CropManagementPagerAdapter;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.WidgetController;
import com.alvatix.xdyg.views.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewStatisticsActivity extends AActivity {

    MagicIndicator mMagicIndicator;
    ViewPager mVpPager;
    CommonNavigator commonNavigator;
    CropManagementPagerAdapter viewPagerAdapter;
    /**
     * Parallel lists: tablist.get(i) is the title for fragmentList.get(i).
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tablist = new ArrayList<>();


    /**
     * Launch parameters are copied from the intent in init and passed unchanged to every fragment.
     * The -1 defaults for the two ids are passed through as well.
     */
    int optionType;
    /**
     * 1.自评统计
     * 2.督评统计
     * 其他：两者都显示
     */
    int exType2 = 3;
    int exId;
    int exUserId;

    View mViewStatus;

    @Override
    public int setlayout() {
        return R.layout.activity_statistics_new;
    }

    /**
     * Receives clicks through the view binding. Only the back view is handled; any other id falls
     * through with no effect.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void init() {
        // Sizes the spacer view to the status-bar height so the content starts below the bar.
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        // The navigator is created before the tab lists are filled. This works because its adapter
        // reads tablist only later, when initMagicIndicator attaches it.
        commonNavigator = new CommonNavigator(this);
        mMagicIndicator.setVisibility(View.VISIBLE);
        optionType = getIntent().getIntExtra("optionType", 0);
        exType2 = getIntent().getIntExtra("exType2", 3);
        exUserId = getIntent().getIntExtra("exUserId", -1);
        exId = getIntent().getIntExtra("exId", -1);

        // A type of 1 or 2 builds a single page and hides the strip, since one tab has nothing to
        // switch between. Any other value, including the default 3, builds two pages whose last
        // argument is 0 instead of the type. For example, exType2 = 2 builds one page with first
        // argument 1 and last argument 2.
        if (exType2 == 1) {
            mMagicIndicator.setVisibility(View.GONE);
            tablist.add("自评统计");
            fragmentList.add(NewStatisticsFragment.newInstance(0, optionType, exUserId,exId, 1));
        } else if (exType2 == 2) {
            mMagicIndicator.setVisibility(View.GONE);
            tablist.add("督评统计");
            fragmentList.add(NewStatisticsFragment.newInstance(1, optionType, exUserId,exId,2));
        } else {
            tablist.add("自评统计");
            fragmentList.add(NewStatisticsFragment.newInstance(0, optionType,exUserId,exId, 0));
            tablist.add("督评统计");
            fragmentList.add(NewStatisticsFragment.newInstance(1, optionType, exUserId,exId,0));
        }

        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        viewPagerAdapter = new CropManagementPagerAdapter(getSupportFragmentManager(), fragmentList, tablist);
        mVpPager.setAdapter(viewPagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count comes from tablist, so the strip shows exactly as many titles as init
                // built pages.
                return tablist == null ? 0 : tablist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tablist.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tv_6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.bg_blue));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The pager binding at the end of
                        // initMagicIndicator carries that change back to the indicator.
                        mVpPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 35 dp width rather than the width
                // of the title. The accelerate and decelerate interpolators make its two ends move
                // at different rates while it slides.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(getResources().getColor(R.color.bg_blue));
                return indicator;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows both swipes and title taps.
        ViewPagerHelper.bind(mMagicIndicator, mVpPager);
    }

}
