/*
 * Builds the "高效" tab: a set of entries that each open an activity, plus three count badges.
 * configViews hides the back control, sets the title and, by the stored role, shows either the
 * new-meeting entry or the statistics entry. onResume recounts the badges from a per-user
 * SharedPreferences file each time the tab returns to the foreground. onViewClicked sends each tap
 * to its activity by view id, most of them behind a double-click check. onCreateView binds the
 * views with ButterKnife, and onDestroyView releases that binding.
 */
package com.alvatix.xdyg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.ApprovalActivity;
import com.alvatix.xdyg.activity.efficient.AssessmentActivity1;
import com.alvatix.xdyg.activity.efficient.IndicatorActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiActivity;
import com.alvatix.xdyg.activity.efficient.LibraryActivity;
import com.alvatix.xdyg.activity.efficient.StandarGoodListActivity;
import com.alvatix.xdyg.activity.efficient.StatisticsActivity;
import com.alvatix.xdyg.activity.efficient.SuggestActivity;
import com.alvatix.xdyg.activity.efficient.WangpanActivity2;
import com.alvatix.xdyg.activity.mine.NewMeeting;
import com.alvatix.xdyg.activity.task.NewTaskActivity;
import com.alvatix.xdyg.activity.work.SearchActivity;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.Map;

public class EfficientFragment extends BaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.red_tast)
    TextView red_tast;
    @BindView(R.id.red_self1)
    TextView red_self1;
    @BindView(R.id.red_self)
    TextView red_self;
    @BindView(R.id.red_self2)
    TextView red_self2;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.ll_new_meeting)
    LinearLayout llNewMeeting;
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView depends on onCreateView
     * having run.
     */
    Unbinder unbinder;
    private String role;

    @Override
    protected void configViews() {
        ll_back.setVisibility(View.GONE);
        tvTitle.setText("高效");
        role = Tools.getRole(getActivity());
        // Role "1" shows new-meeting and hides statistics, role "2" does the reverse, and any
        // other value keeps the layout's defaults; INVISIBLE keeps the hidden entry's space in the
        // layout.
        if (role.equals("1")) {
            llNewMeeting.setVisibility(View.VISIBLE);
            llCount.setVisibility(View.INVISIBLE);
        } else if (role.equals("2")) {
            llNewMeeting.setVisibility(View.INVISIBLE);
            llCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The file is named after the user id, so each user's counts are kept apart.
        SharedPreferences preferences = getActivity().getSharedPreferences(Tools.getUserid(getActivity()), (Context.MODE_PRIVATE));
        Map allTask = preferences.getAll();
        int num1 = 0;
        int num0 = 0;
        int num2 = 0;
        if (allTask != null) {
            // Each value is read as a string with default "0", split on commas, and its first
            // field is matched: "3" or "4" counts toward red_tast, "8" or "10" toward red_self2,
            // and "7" or "9" toward red_self1. Example: "8,x" adds one to num1. getString throws
            // ClassCastException for a non-string value, so the file must hold only strings.
            for (Object key : allTask.keySet()) {
                if (preferences.getString(String.valueOf(key), "0").split(",")[0].equals("3") ||
                        preferences.getString(String.valueOf(key), "0").split(",")[0
                                ].equals("4")) {
                    num2++;
                }
                if (preferences.getString(String.valueOf(key), "0").split(",")[0].equals("8")
                        || preferences.getString(String.valueOf(key), "0").split(",")[0]
                        .equals("10")) {
                    num1++;
                }
                if (preferences.getString(String.valueOf(key), "0").split(",")[0].equals("7")
                        || preferences.getString(String.valueOf(key), "0").split(",")[0]
                        .equals("9")) {
                    num0++;
                }
            }
        }
        // A badge with a zero count is hidden; otherwise its text is capped at "99". Example: 150
        // shows "99" and 12 shows "12".
        if (num0 == 0) {
            red_self1.setVisibility(View.INVISIBLE);
        } else {
            red_self1.setVisibility(View.VISIBLE);
            if (num0 >= 99) {
                red_self1.setText("99");
            } else {
                red_self1.setText("" + num0);
            }
        }
        if (num1 == 0) {
            red_self2.setVisibility(View.INVISIBLE);
        } else {
            red_self2.setVisibility(View.VISIBLE);
            if (num1 >= 99) {
                red_self2.setText("99");
            } else {
                red_self2.setText("" + num1);
            }
        }
        if (num2 == 0) {
            red_tast.setVisibility(View.INVISIBLE);
        } else {
            red_tast.setVisibility(View.VISIBLE);
            if (num2 >= 99) {
                red_tast.setText("99");
            } else {
                red_tast.setText("" + num2);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_efficient;
    }

    @Override
    public void fetchData() {

    }

    @OnClick(
            {R.id.ll_library, R.id.ll_approval, R.id.ll_export_reports,
                    R.id.ll_disk, R.id.ll_new_task, R.id.ll_assessment, R.id.ll_6s,
                    R.id.ll_assessment1, R.id.ll_count, R.id.ll_assessment2
                    , R.id.ll_new_meeting, R.id.ll_kaoshi, R.id.ll_indicator, R.id.ll_suggest
            })
    public void onViewClicked(View view) {
        // Every case except ll_disk and ll_indicator first checks ButtonUtils.isFastDoubleClick,
        // so a rapid second tap does not open a second screen.
        switch (view.getId()) {
            case R.id.ll_library:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent0 = new Intent(getActivity(), LibraryActivity.class);
                    startActivity(intent0);
                }
                break;
            case R.id.ll_approval:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent1 = new Intent(getActivity(), ApprovalActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_new_meeting:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent2 = new Intent(getActivity(), NewMeeting.class);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_new_task:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent3 = new Intent(getActivity(), NewTaskActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.ll_assessment1:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent4 = new Intent(getActivity(), AssessmentActivity1.class);
                    // Three entries open AssessmentActivity1 and differ only in this type extra: 7
                    // here, 8 for ll_assessment2 and 3 for ll_assessment.
                    intent4.putExtra("type", 7);
                    startActivity(intent4);
                }
                break;
            case R.id.ll_assessment2:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent4 = new Intent(getActivity(), AssessmentActivity1.class);
                    intent4.putExtra("type", 8);
                    startActivity(intent4);
                }
                break;
            case R.id.ll_assessment:

                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent5 = new Intent(getActivity(), AssessmentActivity1.class);
                    intent5.putExtra("type", 3);
                    startActivity(intent5);
                }
                break;
            case R.id.ll_export_reports:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent6 = new Intent(getActivity(), SearchActivity.class);
                    // Type 2 opens the search for export.
                    intent6.putExtra("type", 2);
                    startActivity(intent6);
                }
                break;
            case R.id.ll_6s:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent7 = new Intent(getActivity(), StandarGoodListActivity.class);
                    startActivity(intent7);
                }
                break;
            case R.id.ll_disk:
                Intent intent = new Intent(getActivity(), WangpanActivity2.class);
                // WangpanActivity2 is opened with chooseBW set to false.
                intent.putExtra("chooseBW", false);
                startActivity(intent);
                break;
            case R.id.ll_kaoshi:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent8 = new Intent(getActivity(), KaoShiActivity.class);
                    startActivity(intent8);
                }
                break;
            case R.id.ll_indicator:
                Intent intent9 = new Intent(getActivity(), IndicatorActivity.class);
                startActivity(intent9);
                break;
            case R.id.ll_count:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent10 = new Intent(getActivity(), StatisticsActivity.class);
                    startActivity(intent10);
                }
                break;
            case R.id.ll_suggest:
                if (!ButtonUtils.isFastDoubleClick(getContext())) {
                    Intent intent11 = new Intent(getActivity(), SuggestActivity.class);
                    startActivity(intent11);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view comes from the base class, and ButterKnife binds the @BindView fields
        // against it here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding after the view is destroyed stops the fragment from holding views
        // from the old layout.
        unbinder.unbind();
    }
}
