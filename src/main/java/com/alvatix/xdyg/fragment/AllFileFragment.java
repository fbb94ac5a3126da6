/*
 * Hosts a horizontal strip of nine tabs and swaps the matching child screen into the container
 * R.id.fl_root2, all scoped to one task group id taken from the arguments. configViews fills the
 * tab list and shows the task screen first. On each tab tap it marks only that tab as chosen and
 * creates a fresh fragment that carries taskGroupId. addOrShowFragment tracks the visible fragment
 * in currentFragment and performs the swap through the activity's fragment manager. The switch
 * positions must stay in the same order as the entries added in initTableData.
 */
package com.alvatix.xdyg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.TableAdapt;
import com.alvatix.xdyg.bean.TableBean;

import java.util.ArrayList;
import java.util.List;

public class AllFileFragment extends BaseLazyFragment {
    RecyclerView rv;
    /**
     * Tab models backing the adapter; after setup, and after any tap, exactly one of them has
     * choose set to true.
     */
    List<TableBean> list;
    TableAdapt tableAdapt;

    @Override
    public void fetchData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allfile;
    }

    TaskFragment taskFragment;
    MeetingFragment meetingFragment;
    FileFragment fileFragment;
    LearnFragment learnFragment;
    TestFragment testFragment;
    SelfFragment selfFragment;
    AdvisoryFragment advisoryFragment;
    FileOrgFragment fileOrgFragment;
    /**
     * Null until the first swap, which sends addOrShowFragment down its replace-only branch.
     */
    Fragment currentFragment;//当前显示的Fragment
    int taskGroupId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to super; with no default given, a missing key reads as getInt's
        // own 0.
        taskGroupId = getArguments().getInt("taskGroupId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void configViews() {
        rv = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the tabs out as one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        list = new ArrayList<TableBean>();
        // The tabs are filled before setDatas hands them to the adapter. The first tab starts
        // chosen, matching the task screen shown next.
        initTableData();
        taskFragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("taskGroupId", taskGroupId);
        taskFragment.setArguments(bundle);
        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), taskFragment);

        tableAdapt = new TableAdapt(getActivity());
        rv.setAdapter(tableAdapt);
        tableAdapt.setDatas(list);
        tableAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object bean) {
                // Every other tab is cleared so only the tapped one stays marked; for example,
                // tapping position 2 leaves choose true only on index 2. notifyDataSetChanged then
                // redraws all rows.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setChoose(true);
                    } else {
                        list.get(i).setChoose(false);
                    }
                }
                tableAdapt.notifyDataSetChanged();
                // Each case builds a new fragment with taskGroupId in its arguments, so returning
                // to a tab starts that screen from a fresh instance instead of the earlier one.
                switch (position) {
                    case 0:
                        taskFragment = new TaskFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("taskGroupId", taskGroupId);
                        taskFragment.setArguments(bundle);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), taskFragment);
                        break;
                    case 1:
                        meetingFragment = new MeetingFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("taskGroupId", taskGroupId);
                        meetingFragment.setArguments(bundle2);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), meetingFragment);
                        break;
                    case 2:
                        // Position 2 is the hospital-level library tab, served by FileFragment;
                        // position 3 uses FileOrgFragment.
                        fileFragment = new FileFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("taskGroupId", taskGroupId);
                        fileFragment.setArguments(bundle3);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), fileFragment);
                        break;
                    case 3://科级资料库
                        fileOrgFragment = new FileOrgFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("taskGroupId", taskGroupId);
                        fileOrgFragment.setArguments(bundle4);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), fileOrgFragment);
                        break;
                    case 4://学习
                        // The tracked fragment is set to this field's previous instance before the
                        // new one is made. When that is null, as on the first visit,
                        // addOrShowFragment takes its plain replace branch.
                        currentFragment = learnFragment;
                        learnFragment = new LearnFragment();
                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("taskGroupId", taskGroupId);
                        learnFragment.setArguments(bundle5);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), learnFragment);
                        break;
                    case 5://考试
                        currentFragment = testFragment;
                        testFragment = new TestFragment();
                        Bundle bundle6 = new Bundle();
                        bundle6.putInt("taskGroupId", taskGroupId);
                        testFragment.setArguments(bundle6);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), testFragment);
                        break;
                    case 6:
                        // Tabs 6 and 7 share SelfFragment and the selfFragment field and differ
                        // only in the type argument: 1 for the self-check tab and 2 for the
                        // supervision tab.
                        currentFragment = selfFragment;
                        selfFragment = new SelfFragment();
                        Bundle bundle7 = new Bundle();
                        bundle7.putInt("taskGroupId", taskGroupId);
                        bundle7.putInt("type", 1);
                        selfFragment.setArguments(bundle7);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), selfFragment);
                        break;
                    case 7:
                        currentFragment = selfFragment;
                        selfFragment = new SelfFragment();
                        Bundle bundle8 = new Bundle();
                        bundle8.putInt("type", 2);
                        bundle8.putInt("taskGroupId", taskGroupId);
                        selfFragment.setArguments(bundle8);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), selfFragment);
                        break;
                    case 8://资讯
                        currentFragment = advisoryFragment;
                        advisoryFragment = new AdvisoryFragment();
                        Bundle bundle9 = new Bundle();
                        bundle9.putInt("taskGroupId", taskGroupId);
                        advisoryFragment.setArguments(bundle9);
                        addOrShowFragment(getActivity().getSupportFragmentManager().beginTransaction(), advisoryFragment);
                        break;
                }
            }
        });
    }

    private void initTableData() {
        TableBean tableBean = new TableBean();
        tableBean.setChoose(true);
        tableBean.setName("任务");
        list.add(tableBean);
        TableBean tableBean2 = new TableBean();
        tableBean2.setChoose(false);
        tableBean2.setName("会议");
        list.add(tableBean2);
        TableBean tableBean3 = new TableBean();
        tableBean3.setChoose(false);
        tableBean3.setName("院级资料库");
        list.add(tableBean3);
        TableBean tableBean14 = new TableBean();
        tableBean14.setChoose(false);
        tableBean14.setName("科级资料库");
        list.add(tableBean14);
        TableBean tableBean4 = new TableBean();
        tableBean4.setChoose(false);
        tableBean4.setName("学习");
        list.add(tableBean4);
        TableBean tableBean5 = new TableBean();
        tableBean5.setChoose(false);
        tableBean5.setName("考试");
        list.add(tableBean5);
        TableBean tableBean6 = new TableBean();
        tableBean6.setChoose(false);
        tableBean6.setName("自查");
        list.add(tableBean6);
        TableBean tableBean7 = new TableBean();
        tableBean7.setChoose(false);
        tableBean7.setName("督查");
        list.add(tableBean7);
        TableBean tableBean8 = new TableBean();
        tableBean8.setChoose(false);
        tableBean8.setName("资讯");
        list.add(tableBean8);
    }

    /**
     * Fragments are tagged with their class's canonical name, so both SelfFragment variants share
     * one tag. The identity check returns early only when the same instance is passed in. Every
     * caller in this class passes a new instance, so the replace branch is the one that runs, and
     * show() would apply only to an already-added fragment.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        //如果要切换的Fragment已经显示了
        if (currentFragment == fragment) {
            return;
        }
        //还没有显示任何Fragment
        if (currentFragment == null) {
            // replace removes whatever sits in fl_root2 before adding the new fragment.
            // commitAllowingStateLoss lets the commit go ahead even after state is saved, and the
            // change can then be lost if the activity is restored.
            transaction.replace(R.id.fl_root2, fragment, fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } else {
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment)
                        .replace(R.id.fl_root2, fragment, fragment.getClass().getCanonicalName())
                        .commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        }
        // Recorded after the commit, so the next call compares against this fragment and hides it.
        currentFragment = fragment;
    }
}
