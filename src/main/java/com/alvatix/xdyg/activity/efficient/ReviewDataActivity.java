/*
 * Hosts two fragments in R.id.fl_root3, an AllFileFragment and a FileDataFragmentment, both given
 * taskGroupId from the launching intent. The two tabs switch between them through
 * addOrShowFragment. addOrShowFragment2 opens a folder level by replacing the file fragment with a
 * new one for a parentId, and pushes an id onto listId. The back key and ll_back share one rule.
 * If the file fragment is current and listId is non-empty, they pop the last id and rebuild the
 * file fragment for it. Otherwise they finish the activity.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.fragment.AllFileFragment;
import com.alvatix.xdyg.fragment.FileDataFragmentment;

import java.util.ArrayList;
import java.util.List;

public class ReviewDataActivity extends AActivity {


    LinearLayout ll_back;
    TextView tvTop01;
    TextView tvTop02;
    /**
     * The fragment last committed into fl_root3; its identity against fileDataFragment decides how
     * back behaves.
     */
    Fragment currentFragment;
    /**
     * Replaced by a new instance on each drill-down or back step, so it always refers to the
     * latest folder level.
     */
    FileDataFragmentment fileDataFragment;


    AllFileFragment allFileFragment;
    int tag;
    int taskGroupId = 0;
    /**
     * Stack of ids pushed by addOrShowFragment2 and popped by back; empty means back closes the
     * activity.
     */
    List<Integer> listId = new ArrayList<>();

    /**
     * Does nothing if the target is already current. Otherwise it replaces the container when
     * nothing is shown yet or the target is not added, and only shows the target when it is added;
     * then it records the target.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment targetFragment) {
        if (currentFragment == targetFragment)
            return;
        if (currentFragment == null) {
            // commitAllowingStateLoss avoids the exception that commit throws after state is
            // saved, at the cost of losing this change on restore.
            transaction.replace(R.id.fl_root3, targetFragment,
                    targetFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } else {
            if (!targetFragment.isAdded()) {
                transaction.replace(R.id.fl_root3, targetFragment,
                        targetFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
            } else {
                transaction.show(targetFragment).commitAllowingStateLoss();
            }

        }
        currentFragment = targetFragment;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are used right after super.onCreate, so they must be bound by then.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; both fragments receive the same value.
        taskGroupId = intent.getIntExtra("taskGroupId", 0);

        allFileFragment = new AllFileFragment();
        Bundle data = new Bundle();
        data.putInt("taskGroupId", taskGroupId);
        allFileFragment.setArguments(data);

        fileDataFragment = new FileDataFragmentment();
        Bundle data1 = new Bundle();
        data1.putInt("taskGroupId", taskGroupId);
        fileDataFragment.setArguments(data1);

        // Starts on the first tab, styled as selected, with AllFileFragment as the first committed
        // fragment.
        tvTop01.setSelected(true);
        tvTop02.setSelected(false);
        tvTop01.setTextColor(getResources().getColor(R.color.bg_blue));
        tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
        tvTop02.setTextColor(Color.parseColor("#ffffff"));
        tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        addOrShowFragment(transaction, allFileFragment);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onKeyDown. Example: listId [1, 3] rebuilds the fragment with
                // parentId 3 and leaves [1]. The next back uses parentId 1 and leaves an empty
                // list, and the one after that finishes.
                if (currentFragment == fileDataFragment) {
                    if (listId.size() != 0) {
                        fileDataFragment = new FileDataFragmentment();
                        Bundle data = new Bundle();
                        data.putInt("taskGroupId", taskGroupId);
                        data.putInt("parentId", listId.get(listId.size() - 1));
                        listId.remove(listId.size() - 1);
                        fileDataFragment.setArguments(data);
                        FragmentManager fm = getSupportFragmentManager();
                        fm.beginTransaction().hide(currentFragment).replace(R.id.fl_root3, fileDataFragment,
                                fileDataFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
                        currentFragment = fileDataFragment;
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }

            }
        });


    }

    /**
     * Tab clicks restyle both tabs and swap fragments through addOrShowFragment, which ignores a
     * click on the tab already shown.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_01:
                tvTop01.setSelected(true);
                tvTop02.setSelected(false);
                tvTop01.setTextColor(getResources().getColor(R.color.bg_blue));
                tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
                tvTop02.setTextColor(Color.parseColor("#ffffff"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                addOrShowFragment(transaction, allFileFragment);
                break;
            case R.id.tv_top_02:
                tvTop01.setSelected(false);
                tvTop02.setSelected(true);
                tvTop01.setTextColor(Color.parseColor("#ffffff"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_sel);
                tvTop02.setTextColor(getResources().getColor(R.color.bg_blue));
                tvTop02.setBackgroundResource(R.drawable.shape_right_nor);
                FragmentManager fm2 = getSupportFragmentManager();
                FragmentTransaction transaction2 = fm2.beginTransaction();
                // fileDataFragment may be a nested-folder instance created by addOrShowFragment2
                // or by back, so this tab returns to that level.
                addOrShowFragment(transaction2, fileDataFragment);
                break;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public int setlayout() {
        return R.layout.activity_review_data;
    }

    /**
     * Pushes childrent, then shows a new file fragment for parent. Example: addOrShowFragment2(8,
     * 3) makes parentId 8 current and puts 3 on top of listId, the parentId that the next back
     * restores.
     */
    public void addOrShowFragment2(int parent, int childrent) {

        listId.add(childrent);
        fileDataFragment = new FileDataFragmentment();
        Bundle data = new Bundle();
        data.putInt("taskGroupId", taskGroupId);
        data.putInt("parentId", parent);
        Log.e("xxxxxx", parent + "");
        fileDataFragment.setArguments(data);
        FragmentManager fm = getSupportFragmentManager();

        fm.beginTransaction().replace(R.id.fl_root3, fileDataFragment,
                fileDataFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        currentFragment = fileDataFragment;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, using the same pop-or-finish rule as ll_back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == fileDataFragment) {
                if (listId.size() != 0) {
                    fileDataFragment = new FileDataFragmentment();
                    Bundle data = new Bundle();
                    data.putInt("taskGroupId", taskGroupId);
                    data.putInt("parentId", listId.get(listId.size() - 1));
                    listId.remove(listId.size() - 1);
                    fileDataFragment.setArguments(data);
                    FragmentManager fm = getSupportFragmentManager();
                    fm.beginTransaction().hide(currentFragment).replace(R.id.fl_root3, fileDataFragment,
                            fileDataFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
                    currentFragment = fileDataFragment;
                } else {
                    finish();
                }

            } else {
                finish();
            }
        }

        // Returns false for every key, including after handling back, and never calls
        // super.onKeyDown.
        return false;
    }
}
