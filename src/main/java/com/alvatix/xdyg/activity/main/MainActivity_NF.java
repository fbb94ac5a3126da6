/*
 * Hosts a six-tab bottom navigation screen. init builds or recovers six fragments, stacks them in
 * one container and hides all but home. onViewClicked maps a tapped tab to an index, and
 * showFragment shows the fragment at that index, posts the index on RxBus, highlights the matching
 * tab via selected and refreshes the badge counts via getNum. fragmentList is the shared state
 * that links these, so its order fixes what each index means. getNum also runs on every onResume,
 * and the back key needs two presses within two seconds to exit.
 */
package com.alvatix.xdyg.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.fragment.EfficientFragment_NF;
import com.alvatix.xdyg.activity.fragment.HomeFragment_New;
import com.alvatix.xdyg.activity.fragment.MineFragment_NF;
import com.alvatix.xdyg.activity.fragment.StatisticsFragmentCenter_NF;
import com.alvatix.xdyg.activity.fragment.WorkFragment_NF;
import com.alvatix.xdyg.fragment.MessageFragment;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.RxBus;
import com.alvatix.xdyg.utils.RxBusEvent;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WidgetController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_NF extends AActivity {

    @BindView(R.id.rl_xd)
    RelativeLayout mRlXd;
    @BindView(R.id.rl_nf)
    RelativeLayout mRlNf;
    /**
     * Kept as fields so init can reuse the instances the FragmentManager restored after
     * recreation; each one is also added to fragmentList.
     */
    private HomeFragment_New mHomeFragment;
    private EfficientFragment_NF mEfficientFragment;
    private WorkFragment_NF mWorkFragment;
    private StatisticsFragmentCenter_NF mStatisticsFragmentCenter;
    private MineFragment_NF mMineFragment;

    private MessageFragment mMessageFragment;

    @BindView(R.id.view_status_nf)
    View mViewStatus;
    @BindView(R.id.iv_01_nf)
    ImageView iv_01;
    @BindView(R.id.tv_01_nf)
    TextView tv_01;

    @BindView(R.id.iv_02_nf)
    ImageView iv_02;
    @BindView(R.id.tv_02_nf)
    TextView tv_02;

    @BindView(R.id.tv_dd5_nf)
    TextView tv_dd5;

    @BindView(R.id.iv_03_nf)
    ImageView iv_03;
    @BindView(R.id.tv_03_nf)
    TextView tv_03;

    @BindView(R.id.iv_04_nf)
    ImageView iv_04;
    @BindView(R.id.tv_04_nf)
    TextView tv_04;


    @BindView(R.id.iv_06_nf)
    ImageView iv_06;
    @BindView(R.id.tv_06_nf)
    TextView tv_06;
    @BindView(R.id.dd5_nf)
    ImageView dd5;
    /**
     * Index order is home 0, efficient 1, work 2, statistics 3, mine 4, message 5; onViewClicked
     * and selected use the same numbering, so reordering here must be mirrored there.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Millisecond timestamps for the double back press check; beginTime starting at 0 makes the
     * first press always count as the first of a pair.
     */
    Long beginTime = 0L;
    Long endTime = 0L;

    @BindView(R.id.lay3_nf)
    LinearLayout lay3;
    @BindView(R.id.lay6_nf)
    LinearLayout lay6;


    @Override
    public int setlayout() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // Gives the spacer view the measured status bar height.
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());

        // The layout holds two root variants; only the rl_nf one is used by this screen.
        mRlXd.setVisibility(View.GONE);
        mRlNf.setVisibility(View.VISIBLE);

        // Registers the user's phone number as the push alias; the registration id is only logged.
        JPushInterface.setAlias(this, 6856, Tools.getUserInfo(this).getPhone());
        Log.e("MyReceiver",JPushInterface.getRegistrationID(activity));
        // Role "1" shows the lay3 tab and hides lay6, and role "2" does the reverse; any other
        // value leaves both as the layout declares them.
        if (Tools.getRole(activity).equals("1")) {
            lay3.setVisibility(View.VISIBLE);
            lay6.setVisibility(View.GONE);
        }else if (Tools.getRole(activity).equals("2")){
            lay3.setVisibility(View.GONE);
            lay6.setVisibility(View.VISIBLE);
        }
        // After recreation the FragmentManager already holds the tagged fragments. The presence of
        // "home" is taken as the sign, and the others are then looked up by tag so new copies are
        // not stacked over the restored ones.
        boolean restored = getSupportFragmentManager().findFragmentByTag("home") != null;
        if (restored) {
            mHomeFragment = (HomeFragment_New) getSupportFragmentManager().findFragmentByTag("home");
            mEfficientFragment = (EfficientFragment_NF) getSupportFragmentManager().findFragmentByTag("efficient");
            mWorkFragment = (WorkFragment_NF) getSupportFragmentManager().findFragmentByTag("work");
            mStatisticsFragmentCenter = (StatisticsFragmentCenter_NF) getSupportFragmentManager().findFragmentByTag("statistics");
            mMineFragment = (MineFragment_NF) getSupportFragmentManager().findFragmentByTag("mine");
            mMessageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("message");
        }
        // Fresh instances are made for any fragment not recovered, which on a first launch is all
        // six.
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment_New.newInstance();
        }
        if (mEfficientFragment == null) {
            mEfficientFragment = EfficientFragment_NF.newInstance();
        }

        if (mWorkFragment == null) {
            mWorkFragment = WorkFragment_NF.newInstance();
        }
        if (mStatisticsFragmentCenter == null) {
            mStatisticsFragmentCenter = StatisticsFragmentCenter_NF.newInstance();
        }
        if (mMineFragment == null) {
            mMineFragment = MineFragment_NF.newInstance();
        }
        if (mMessageFragment == null) {
            mMessageFragment = MessageFragment.newInstance();
        }

        fragmentList.add(mHomeFragment);
        fragmentList.add(mEfficientFragment);
        fragmentList.add(mWorkFragment);
        fragmentList.add(mStatisticsFragmentCenter);
        fragmentList.add(mMineFragment);
        fragmentList.add(mMessageFragment);

        // Home is added last, so it is drawn on top. All but home are hidden in this
        // transaction.
        if (!restored) {
            // Skipped when restored, because the manager re-adds its saved fragments with their
            // saved hidden state.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_root_nf, mMessageFragment, "message")
                    .add(R.id.fl_root_nf, mMineFragment, "mine")
                    .add(R.id.fl_root_nf, mStatisticsFragmentCenter, "statistics")
                    .add(R.id.fl_root_nf, mWorkFragment, "work")
                    .add(R.id.fl_root_nf, mEfficientFragment, "efficient")
                    .add(R.id.fl_root_nf, mHomeFragment, "home")
                    .hide(mMessageFragment)
                    .hide(mMineFragment)
                    .hide(mStatisticsFragmentCenter)
                    .hide(mWorkFragment)
                    .hide(mEfficientFragment)
                    .commit();
        }

        // Only highlights the home tab; no transaction runs here, and badges are loaded by
        // onResume instead.
        selected(0);
    }

    /**
     * Posts num on RxBus first so listeners learn the new tab, then in one transaction shows the
     * fragment at num and hides the other five; with num 2, work is shown and the rest are hidden.
     * A num outside 0..5 hides every fragment. commitAllowingStateLoss lets a tap that arrives
     * after state is saved go through without throwing, but that change is then not kept on
     * restore.
     */
    private void showFragment(int num) {

        RxBus.getDefault().post(new RxBusEvent(num));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (num == i) {
                fragmentTransaction.show(fragmentList.get(i));
            } else {
                fragmentTransaction.hide(fragmentList.get(i));
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
        selected(num);
        getNum();
    }

    /**
     * Clears the selected state of all six icon and label pairs, then sets only the pair for id,
     * so one tab looks active. Id 2 maps to dd5 and tv_dd5, and ids 3 to 5 shift to iv_03, iv_04
     * and iv_06. An id outside 0..5 leaves all of them cleared.
     */
    private void selected(int id) {
        iv_01.setSelected(false);
        iv_02.setSelected(false);
        iv_03.setSelected(false);
        iv_04.setSelected(false);
        iv_06.setSelected(false);
        tv_01.setSelected(false);
        tv_02.setSelected(false);
        tv_03.setSelected(false);
        tv_04.setSelected(false);
        tv_06.setSelected(false);
        dd5.setSelected(false);
        tv_dd5.setSelected(false);
        switch (id) {
            case 0:
                iv_01.setSelected(true);
                tv_01.setSelected(true);
                break;
            case 1:
                iv_02.setSelected(true);
                tv_02.setSelected(true);
                break;
            case 2:
                dd5.setSelected(true);
                tv_dd5.setSelected(true);
                break;
            case 3:
                iv_03.setSelected(true);
                tv_03.setSelected(true);
                break;
            case 4:
                iv_04.setSelected(true);
                tv_04.setSelected(true);
                break;
            case 5:
                iv_06.setSelected(true);
                tv_06.setSelected(true);
                break;
        }
    }


    /**
     * lay3 maps to index 3, lay6 to 5 and the centre view to 2; the indexes follow fragmentList,
     * not the lay numbers.
     */
    @OnClick({R.id.lay1_nf, R.id.lay2_nf, R.id.lay3_nf, R.id.lay4_nf, R.id.lay6_nf,R.id.center_rl_nf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1_nf:
                showFragment(0);
                break;
            case R.id.lay2_nf:
                showFragment(1);
                break;
            case R.id.lay3_nf:
                showFragment(3);
                break;
            case R.id.lay4_nf:
                showFragment(4);
                break;
            case R.id.lay6_nf:
                showFragment(5);
                break;
            case R.id.center_rl_nf:
                showFragment(2);
                break;

        }
    }
    /**
     * Posts userId and hospitalId to taskPhoneallnumNew and turns the three counts under result
     * into badges on the efficient, work and mine tabs. Runs on every tab switch and every resume;
     * the reply is applied later, in the callbacks below.
     */
    public void getNum() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.taskPhoneallnumNew, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>",s);
                MainActivity_NF.this.showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                // All three counts are read before any badge is touched, so a missing result or
                // count key throws JSONException and no badge changes.
                JSONObject object = new JSONObject(s);
                int line = object.getJSONObject("result").getInt("efficientDot");
                int my = object.getJSONObject("result").getInt("myDot");
                int work = object.getJSONObject("result").getInt("workDot");

                // Each badge follows the same rule: zero hides it with INVISIBLE, which keeps its
                // space; 1 to 99 shows the number; anything larger shows the capped text. For
                // example, 42 shows "42" and 150 shows "99+".
                if (line ==0){
                    red_eff.setVisibility(View.INVISIBLE);
                }else {
                    red_eff.setVisibility(View.VISIBLE);
                    if (line <= 99) {
                        red_eff.setText(line + "");
                    } else {
                        red_eff.setText("99+");
                    }
                }


                if (my ==0){
                    red_mine.setVisibility(View.INVISIBLE);
                }else {
                    red_mine.setVisibility(View.VISIBLE);
                    if (my <= 99) {
                        red_mine.setText(my + "");
                    } else {
                        red_mine.setText("99+");
                    }
                }


                if (work ==0){
                    red_work.setVisibility(View.INVISIBLE);
                }else {
                    red_work.setVisibility(View.VISIBLE);
                    if (work <= 99) {
                        red_work.setText(work + "");
                    } else {
                        red_work.setText("99+");
                    }
                }
            }

            @Override
            public void onFinish() {
                MainActivity_NF.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Badge views, bound like the others even though they are declared after getNum.
     */
    @BindView(R.id.red_work_nf)
    TextView red_work;
    @BindView(R.id.red_eff_nf)
    TextView red_eff;
    @BindView(R.id.red_mine_nf)
    TextView red_mine;

    /**
     * Only the back key is handled; super is not called and every key returns false. A first
     * press, or one more than 2000 ms after the last prompt, records the time and shows a toast,
     * and a press within 2000 ms of it ends the process with System.exit. Presses at 0 ms and 1500
     * ms exit; at 0 ms and 2500 ms the second press prompts again and starts a new window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endTime = System.currentTimeMillis();
            if (endTime - beginTime > 2000) {
                beginTime = System.currentTimeMillis();
                showToast("再次点击退出程序");
            } else {
                System.exit(0);
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Refreshes the badge counts each time the screen returns to the foreground, including the
        // first start.
        super.onResume();
        getNum();
    }

}
