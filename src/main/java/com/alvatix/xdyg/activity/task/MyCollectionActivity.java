/*
 * Hosts two collection tabs, tasks and standards, as fragments in one container and sends the
 * search box text to whichever tab is showing. onCreate looks up fragments the fragment manager
 * has already restored, using their tags, then shows the first tab. A tab click hides every
 * existing fragment and adds or shows the chosen one. lastView and isShowRight record the current
 * tab, used to ignore repeat clicks and to route searches.
 */
package com.alvatix.xdyg.activity.task;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.fragment.CollectionStandardFragment;
import com.alvatix.xdyg.fragment.CollectionTaskFragment;
import com.alvatix.xdyg.utils.ButtonUtils;

/**
 * describe: 我的收藏（任务 / 标准）
 */
public class MyCollectionActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.iv_left)
    View mIvLeft;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    View mIvRight;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Row of the currently selected tab; a click on the same row is ignored so the transaction and
     * recoloring are not repeated.
     */
    View lastView;
    FragmentManager fragmentManager;
    CollectionTaskFragment fragment1;
    CollectionStandardFragment fragment2;
    /**
     * True while the standards tab is shown; decides which fragment receives the search text.
     */
    boolean isShowRight = false;

    @Override
    public void init() {

    }

    @Override
    public int setlayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.name_03);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored both fragments, so they are
        // found by tag; leaving the fields null would add a second copy over the restored one.
        if (savedInstanceState != null) {
            fragment1 = (CollectionTaskFragment) fragmentManager.findFragmentByTag("collection_task");
            fragment2 = (CollectionStandardFragment) fragmentManager.findFragmentByTag("collection_standard");
        }
        setTabSelection(0);
        // Marks the left tab as current to match the setTabSelection(0) call above.
        lastView = mLlLeft;
    }

    @OnClick({R.id.tv_search, R.id.ll_right, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                if (lastView != view) {
                    // Rapid repeat taps are filtered, and only an accepted tap changes colors,
                    // fragment and tab state.
                    if (!ButtonUtils.isFastDoubleClick(MyCollectionActivity.this)) {
                        selectLeft();
                        setTabSelection(0);
                        isShowRight = false;
                        lastView = mLlLeft;
                    }
                }
                break;
            case R.id.ll_right:
                if (lastView != view) {
                    if (!ButtonUtils.isFastDoubleClick(MyCollectionActivity.this)) {
                        selectRight();
                        setTabSelection(1);
                        isShowRight = true;
                        lastView = mLlRight;
                    }
                }
                break;
            case R.id.tv_search:
                //设置搜索按钮点击事件
                if (!ButtonUtils.isFastDoubleClick(MyCollectionActivity.this)) {
                    if (isShowRight) {
                        // The shown fragment is the one searched; it exists here because
                        // setTabSelection created it when its tab was chosen.
                        fragment2.search(etSearch.getText().toString());
                    } else {
                        fragment1.search(etSearch.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Highlights the left label and shows its indicator while dimming the right pair; selectRight
     * does the mirror image.
     */
    private void selectLeft() {
        mTvLeft.setTextColor(getResources().getColor(R.color.text_choose));
        mTvRight.setTextColor(getResources().getColor(R.color.text_color_1));
        mIvLeft.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
    }

    private void selectRight() {
        mTvLeft.setTextColor(getResources().getColor(R.color.text_color_1));
        mTvRight.setTextColor(getResources().getColor(R.color.text_choose));
        mIvLeft.setVisibility(View.GONE);
        mIvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示任务收藏，1表示标准收藏
     */
    private void setTabSelection(int index) {
        // 每次选中之前先隐藏所有的Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding first leaves only the chosen fragment visible in the shared container.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Each fragment is created and added once, tagged so onCreate can find it after
                // recreation; later selections only show it.
                if (fragment1 == null) {
                    fragment1 = new CollectionTaskFragment();
                    transaction.add(R.id.fl, fragment1, "collection_task");


                } else {
                    transaction.show(fragment1);
                }
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new CollectionStandardFragment();
                    transaction.add(R.id.fl, fragment2, "collection_standard");
                } else {
                    transaction.show(fragment2);

                }
                break;
            default:
                break;
        }
        // Commits the hide and the add or show together as one transaction.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip a tab whose fragment has not been created yet.
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
    }
}
