/*
 * Hosts a bottom tab bar where each tab swaps a fragment into the fl_root container. In onCreate,
 * each tab view is tagged with its fragment's class name. A click runs through onViewClicked to
 * freshTab, which marks the tab selected. getFragmentByTabView then finds the fragment by that tag
 * or builds it by reflection, and addOrShowFragment adds, hides or shows it. lastSelect and
 * currentFragment hold the selected tab and the visible fragment between calls, while onResume can
 * jump to the centre tab from a stored flag and init shows one of two tabs by user role.
 */
package com.alvatix.xdyg;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dhunt.yb.util.Utils;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.fragment.EfficientFragment;
import com.alvatix.xdyg.activity.fragment.HomeFragment_New;
import com.alvatix.xdyg.fragment.MessageFragment;
import com.alvatix.xdyg.activity.fragment.MineFragment_NF;
import com.alvatix.xdyg.fragment.StatisticsFragment;
import com.alvatix.xdyg.activity.fragment.WorkFragment_NF;
import com.alvatix.xdyg.utils.Tools;

public class MainActivity extends AActivity {
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.iv_03)
    ImageView iv_03;
    @BindView(R.id.iv_04)
    ImageView iv_04;
    @BindView(R.id.dd5)
    ImageView dd5;
    @BindView(R.id.iv_06)
    ImageView iv_06;
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;

    @BindView(R.id.tv_04)
    TextView tv_04;

    @BindView(R.id.tv_06)
    TextView tv_06;
     @BindView(R.id.red_work)
    TextView red_work;
     @BindView(R.id.red_eff)
    TextView red_eff;

    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.lay6)
    LinearLayout lay6;

    View lastSelect;
    private boolean isRestart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class already sees false during its own setup.
        isCanSlideClose = false;
        super.onCreate(savedInstanceState);
        // Registers the user's phone number as the push alias, with 1 as the request sequence
        // number.
        JPushInterface.setAlias(this, 1, Tools.getUserInfo(this).getPhone());
        // Each tab view carries its fragment's canonical class name, which getFragmentByTabView
        // uses both as the fragment manager tag and as the class to instantiate. The bound views
        // must already be set when super.onCreate returns, since they are used straight away here.
        tv_01.setTag(HomeFragment_New.class.getCanonicalName());
        tv_02.setTag(EfficientFragment.class.getCanonicalName());
        dd5.setTag(WorkFragment_NF.class.getCanonicalName());
        tv_03.setTag(StatisticsFragment.class.getCanonicalName());
        tv_06.setTag(MessageFragment.class.getCanonicalName());
        tv_04.setTag(MineFragment_NF.class.getCanonicalName());
        lastSelect = tv_01;
        if (savedInstanceState != null) {
            // On recreation, old fragments are removed and the saved tab id is read, defaulting to
            // tv_01. isRestart makes the next lookup build a new fragment instead of reusing a
            // restored one.
            Utils.clearAllFragments(activity);
            lastSelect = findViewById(savedInstanceState.getInt("selectTabID", R.id.tv_01));
            isRestart = true;
        }
        // The home tab is always shown first, even after a restore, and freshTab deselects the
        // restored lastSelect if it differs from tv_01. isRestart is cleared straight after, so
        // later tab switches reuse fragments.
        freshTab(tv_01);
        isRestart = false;
        // Icons and labels carry their own selected state, so each tab's pair is set or cleared
        // explicitly.
        setSelected(iv_01);
        setSelected(tv_01);
        setNoSelected(iv_02);
        setNoSelected(tv_02);
        setNoSelected(iv_03);
        setNoSelected(tv_03);
        setNoSelected(iv_06);
        setNoSelected(tv_06);
        setNoSelected(iv_04);
        setNoSelected(tv_04);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A stored ts of 12 switches to the centre dd5 tab with every icon and label cleared. Any
        // other value, including the default 0, changes nothing.
        SharedPreferences prfs = getSharedPreferences("tuisong", MODE_PRIVATE);
        if (prfs != null) {
            int ts = prfs.getInt("ts", 0);
            if(ts==12){
                freshTab(dd5);
                setNoSelected(iv_06);
                setNoSelected(tv_06);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
            }
            // The whole preference file is cleared on every resume, so a stored value acts once
            // and the next resume behaves normally.
            SharedPreferences.Editor editor = prfs.edit();
            editor.clear();
            editor.commit();
        }
    }
    @Override
    public void init() {
        // Role 1 shows lay3 and hides lay6, and role 2 does the reverse. Any other role leaves
        // both as laid out.
        if (Tools.getRole(activity).equals("1")) {
            lay3.setVisibility(View.VISIBLE);
            lay6.setVisibility(View.GONE);
        } else if (Tools.getRole(activity).equals("2")) {
            lay3.setVisibility(View.GONE);
            lay6.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int setlayout() {
        return R.layout.activity_main;
    }

    /**
     * Toggles only the view's selected flag; no fragment change happens here.
     */
    public void setSelected(View iv) {
        iv.setSelected(true);
    }

    public void setNoSelected(View iv) {
        iv.setSelected(false);
    }


    /**
     * Each container maps to one tab view passed to freshTab, after which its icon and label are
     * selected and all others cleared. The centre container selects dd5 and clears every icon and
     * label pair, since it has none of its own.
     */
    @OnClick({R.id.lay1, R.id.lay2, R.id.center_rl, R.id.lay3, R.id.lay4, R.id.lay6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1:
                freshTab(tv_01);
                setSelected(iv_01);
                setSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_06);
                setNoSelected(tv_06);
                break;
            case R.id.lay2:
                freshTab(tv_02);
                setSelected(iv_02);
                setSelected(tv_02);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_06);
                setNoSelected(tv_06);
                break;
            case R.id.center_rl:
                freshTab(dd5);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_06);
                setNoSelected(tv_06);
                break;
            case R.id.lay3:
                freshTab(tv_03);
                setSelected(iv_03);
                setSelected(tv_03);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_06);
                setNoSelected(tv_06);
                break;
            case R.id.lay6:
                freshTab(tv_06);
                setSelected(iv_06);
                setSelected(tv_06);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                break;
            case R.id.lay4:
                freshTab(tv_04);
                setSelected(iv_04);
                setSelected(tv_04);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_06);
                setNoSelected(tv_06);
                break;
        }
    }

    private void freshTab(View selectTab) {
        // Only one tab view stays selected: the previous one is cleared unless it is the same
        // view, and lastSelect then points at the new one.
        selectTab.setSelected(true);
        if (lastSelect != null && lastSelect != selectTab) {
            lastSelect.setSelected(false);
        }
        lastSelect = selectTab;
        // The transaction is begun here but committed only if addOrShowFragment finds a different
        // fragment to show.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment needShowFragment = getFragmentByTabView((String) selectTab.getTag());
        addOrShowFragment(fragmentTransaction, needShowFragment);
    }

    /**
     * Fragment currently visible in fl_root. It is null until the first tab is shown in this
     * activity instance, which makes the first switch use replace.
     */
    Fragment currentFragment;

    // 选择指定的fragment
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Returns without committing when the tab's fragment is already showing, so the
        // transaction from freshTab is dropped.
        if (currentFragment == fragment)
            return;
        if (currentFragment == null) {
            // replace clears fl_root first, so any fragment left in the container is removed
            // before the first one appears. commitAllowingStateLoss stops a commit made after
            // state is saved from throwing.
            transaction.replace(R.id.fl_root, fragment,fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } else if (!fragment.isAdded()) {
            // A fragment not yet added goes in by add, tagged with its class name so
            // findFragmentByTag can find it later.
            transaction.hide(currentFragment).add(R.id.fl_root, fragment,fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } else {
            // Fragments already added are only hidden and shown, so their views and state survive
            // tab switches.
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    // 得到fragment对象
    private Fragment getFragmentByTabView(String className) {
        // Fragments added by addOrShowFragment carry their canonical class name as tag, so this
        // lookup finds one already in the manager.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(className);
        // Right after the activity is restored, a fragment found by tag is ignored and a new
        // instance is built. onCreate resets isRestart after its first tab, so later switches
        // reuse tagged fragments. If reflection fails, whatever the lookup returned is used, and
        // that may be null.
        if (fragment == null || isRestart) {
            try {
                // Needs a public no-argument constructor. For example, the tag
                // com.alvatix.xdyg.fragment.EfficientFragment yields a new EfficientFragment.
                fragment = (Fragment) Class.forName(className).newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return fragment;
    }
}
