/*
 * Hosts the main screen: one container holding six fragments that a bottom tab bar switches
 * between, with count badges on three tabs. init sizes a status-bar spacer, registers a push alias
 * and picks which of two role-dependent tabs to show. It then either recovers the fragments by tag
 * after recreation or creates and adds them all, leaving only home visible. A tab click goes
 * through onViewClicked to showFragment, which broadcasts the position, swaps fragment visibility,
 * highlights the tab and refreshes the badges through getNum. getNum also runs on every resume,
 * and two back presses within two seconds end the process.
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

import cn.jpush.android.api.JPushInterface;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.fragment.EfficientFragment_XD;
import com.alvatix.xdyg.activity.fragment.HomeFragment_New;
import com.alvatix.xdyg.activity.fragment.MineFragment_XD;
import com.alvatix.xdyg.activity.fragment.NewStatisticsFragmentCenter_XD;
import com.alvatix.xdyg.activity.fragment.StatisticsFragmentCenter_XD;
import com.alvatix.xdyg.activity.fragment.WorkFragment_XD;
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

public class MainActivity_XD extends AActivity {


    /**
     * Views from here through red_mine are assigned by MainActivity_XD_ViewBinding from the
     * activity_main layout.
     */
    RelativeLayout mRlXd;
    RelativeLayout mRlNf;
    View mViewStatus;
    ImageView iv_01;
    TextView tv_01;
    ImageView iv_02;
    TextView tv_02;
    ImageView iv_03;
    TextView tv_03;
    ImageView iv_04;
    TextView tv_04;
    ImageView iv_06;
    TextView tv_06;

    ImageView dd5;
    /**
     * lay3 and lay6 are alternative tabs chosen by role in init: lay3 opens position 3
     * (statistics) and lay6 opens position 5 (message).
     */
    LinearLayout lay3;
    LinearLayout lay6;

    /**
     * Badge labels for the work, efficient and mine tabs, shown or hidden by getNum.
     */
    TextView red_work;
    TextView red_eff;
    TextView red_mine;

    private HomeFragment_New mHomeFragment; // 首页
    private EfficientFragment_XD mEfficientFragment; // 高效
    private WorkFragment_XD mWorkFragment; // 工作

    private NewStatisticsFragmentCenter_XD mStatisticsFragmentCenter; // 统计
    private MineFragment_XD mMineFragment; // 我的
    private MessageFragment mMessageFragment; // 消息
    /**
     * Holds the fragments in the order that gives each its tab position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // Sizes the status spacer to the status-bar height reported by Common.
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        // Only the rl_xd layout is shown here; rl_nf stays hidden.
        mRlXd.setVisibility(View.VISIBLE);
        mRlNf.setVisibility(View.GONE);
        // Registers the user's phone number as this device's push alias, then logs the
        // registration ID under the MyReceiver tag.
        JPushInterface.setAlias(this, 6856, Tools.getUserInfo(this).getPhone());
        Log.e("MyReceiver", JPushInterface.getRegistrationID(activity));
        // Role "1" shows the lay3 tab and role "2" shows the lay6 tab; any other role leaves both
        // as inflated from the layout.
        if (Tools.getRole(activity).equals("1")) {
            lay3.setVisibility(View.VISIBLE);
            lay6.setVisibility(View.GONE);
        } else if (Tools.getRole(activity).equals("2")) {
            lay3.setVisibility(View.GONE);
            lay6.setVisibility(View.VISIBLE);
        }
        // After the activity is recreated, the fragment manager already holds the tagged
        // fragments, so the "home" lookup decides whether to reuse them; adding them again would
        // put a second copy of each into the container.
        boolean restored = getSupportFragmentManager().findFragmentByTag("home") != null;
        if (restored) {
            mHomeFragment = (HomeFragment_New) getSupportFragmentManager().findFragmentByTag("home");
            mEfficientFragment = (EfficientFragment_XD) getSupportFragmentManager().findFragmentByTag("efficient");
            mWorkFragment = (WorkFragment_XD) getSupportFragmentManager().findFragmentByTag("work");
            mStatisticsFragmentCenter = (NewStatisticsFragmentCenter_XD) getSupportFragmentManager().findFragmentByTag("statistics");
            mMineFragment = (MineFragment_XD) getSupportFragmentManager().findFragmentByTag("mine");
            mMessageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("message");
        }
        // Each fragment not recovered by tag, or every one on a fresh start, is created here.
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment_New.newInstance();
        }
        if (mEfficientFragment == null) {
            mEfficientFragment = EfficientFragment_XD.newInstance();
        }
        if (mWorkFragment == null) {
            mWorkFragment = WorkFragment_XD.newInstance();
        }
        if (mStatisticsFragmentCenter == null) {
            mStatisticsFragmentCenter = StatisticsFragmentCenter_XD.newInstance();
        }
        if (mMineFragment == null) {
            mMineFragment = MineFragment_XD.newInstance();
        }
        if (mMessageFragment == null) {
            mMessageFragment = MessageFragment.newInstance();
        }
        // The add order fixes the positions that showFragment and onViewClicked use: 0 home, 1
        // efficient, 2 work, 3 statistics, 4 mine, 5 message.
        fragmentList.add(mHomeFragment);
        fragmentList.add(mEfficientFragment);
        fragmentList.add(mWorkFragment);
        fragmentList.add(mStatisticsFragmentCenter);
        fragmentList.add(mMineFragment);
        fragmentList.add(mMessageFragment);
        // All six fragments go into the same container, with home added last. All but home are
        // hidden in this transaction, and selected(0) below only highlights the first tab.
        if (!restored) {
            // Skipped when restored, since the manager keeps the recovered fragments together with
            // their hidden state.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_root_xd, mMessageFragment, "message")
                    .add(R.id.fl_root_xd, mMineFragment, "mine")
                    .add(R.id.fl_root_xd, mStatisticsFragmentCenter, "statistics")
                    .add(R.id.fl_root_xd, mWorkFragment, "work")
                    .add(R.id.fl_root_xd, mEfficientFragment, "efficient")
                    .add(R.id.fl_root_xd, mHomeFragment, "home")
                    .hide(mMessageFragment)
                    .hide(mMineFragment)
                    .hide(mStatisticsFragmentCenter)
                    .hide(mWorkFragment)
                    .hide(mEfficientFragment)
                    .commit();
        }
        selected(0);
    }

    /**
     * 通过FragmentTransaction类的实例来对fragment进行显示或隐藏
     *
     * @param Position
     */
    private void showFragment(int Position) {
        // RxBus subscribers receive the new position before the transaction runs; for example, a
        // click on lay4 posts 4.
        RxBus.getDefault().post(new RxBusEvent(Position));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Shows only the fragment at Position and hides the other five; a Position outside 0 to 5
        // hides all of them.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (Position == i) {
                fragmentTransaction.show(fragmentList.get(i));
            } else {
                fragmentTransaction.hide(fragmentList.get(i));
            }
        }
        // commitAllowingStateLoss lets a tab switch made after the state has been saved go through
        // instead of throwing, but that change is then not part of the saved state.
        fragmentTransaction.commitAllowingStateLoss();
        // Highlights the tab, then refreshes the badge counts from the server on every switch.
        selected(Position);
        getNum();
    }

    /**
     * Clears the selected state of every icon and label, then sets it on one pair: positions 0 and
     * 1 map to pairs 01 and 02, positions 3 and 4 to pairs 03 and 04, and position 5 to pair 06.
     * Any other position leaves every pair cleared.
     */
    private void selected(int position) {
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
        switch (position) {
            case 0:
                iv_01.setSelected(true);
                tv_01.setSelected(true);
                break;
            case 1:
                iv_02.setSelected(true);
                tv_02.setSelected(true);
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
     * Maps each clicked tab id to a fragment position. lay6 goes to 5 and lay4 to 4, so the layout
     * ids and the positions do not follow the same order; an unlisted id changes nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1_xd:
                showFragment(0);
                break;
            case R.id.lay2_xd:
                showFragment(1);
                break;
            case R.id.center_rl_xd:
                showFragment(2);
                break;
            case R.id.lay3_xd:
                showFragment(3);
                break;
            case R.id.lay6_xd:
                showFragment(5);
                break;
            case R.id.lay4_xd:
                showFragment(4);
                break;
        }
    }

    /**
     * Posts the user and hospital ids to the task-count endpoint, then sets the three badges from
     * the efficientDot, myDot and workDot fields of the result object.
     */
    public void getNum() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.taskPhoneallnumNew, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                // Closes the progress dialog once the request finishes.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
            }

            @Override
            public void onResponse(String response) throws JSONException {

                JSONObject jsonObj = new JSONObject(response);
                // Each count is read as an int; getInt throws JSONException when a field is
                // missing, and onResponse declares that exception.
                int efficientDot = jsonObj.getJSONObject("result").getInt("efficientDot");
                int myDot = jsonObj.getJSONObject("result").getInt("myDot");
                int workDot = jsonObj.getJSONObject("result").getInt("workDot");
                // Every badge follows one rule: zero hides it with INVISIBLE, which keeps its
                // layout space, 1 to 99 shows the number, and anything larger shows "99+". For
                // example, efficientDot 7 shows "7" and 150 shows "99+".
                if (efficientDot == 0) {
                    red_eff.setVisibility(View.INVISIBLE);
                } else {
                    red_eff.setVisibility(View.VISIBLE);
                    if (efficientDot <= 99) {
                        red_eff.setText(efficientDot + "");
                    } else {
                        red_eff.setText("99+");
                    }
                }
                if (myDot == 0) {
                    red_mine.setVisibility(View.INVISIBLE);
                } else {
                    red_mine.setVisibility(View.VISIBLE);
                    if (myDot <= 99) {
                        red_mine.setText(myDot + "");
                    } else {
                        red_mine.setText("99+");
                    }
                }
                if (workDot == 0) {
                    red_work.setVisibility(View.INVISIBLE);
                } else {
                    red_work.setVisibility(View.VISIBLE);
                    if (workDot <= 99) {
                        red_work.setText(workDot + "");
                    } else {
                        red_work.setText("99+");
                    }
                }
            }
        });
    }

    /**
     * 定义记录当前时间的long型变量，如果操作间隔时间大于2秒，则不会退出程序
     */
    Long beginTime = 0L;
    /**
     * endTime only holds the time of the latest back press for the comparison below.
     */
    Long endTime = 0L;

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // beginTime starts at 0, so the first back press always exceeds 2000 ms and only shows
            // the toast. A second press within 2000 ms of the recorded time calls System.exit(0),
            // which ends the whole process rather than just finishing the activity.
            endTime = System.currentTimeMillis();
            if (endTime - beginTime > 2000) {
                //大于2000ms则认为是误操作，使用Toast进行提示
                beginTime = System.currentTimeMillis();
                showToast("再次点击退出程序");
            } else {
                //小于2000ms则认为是用户确实希望退出程序-调用System.exit()方法进行退出
                System.exit(0);
            }
        }
        // Returns false for every key, including back, without calling super.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badges each time the screen returns to the foreground, in addition to each
        // tab switch.
        getNum();
    }
}
