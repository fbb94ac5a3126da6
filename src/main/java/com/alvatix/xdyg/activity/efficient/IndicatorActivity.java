/*
 * Shows an indicator screen with a five-row placeholder list, two pop-up grid pickers (months in
 * ll_date, years in ll_date2) and launchers for a department chooser and an indicator chooser.
 * init wires the three RecyclerViews and their adapters. After that, clicks routed through
 * onViewClicked fill the pickers, open or close their panels and write the chosen values into the
 * header text views. Opening one picker hides the other. A department name returned for request
 * code 1 is shown in tv_getdepartment by onActivityResult.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.IndicatorListAdapter;
import com.alvatix.xdyg.adapter.TagAdapter;
import com.alvatix.xdyg.bean.IndicatorListBean;
import com.alvatix.xdyg.bean.Tag2Bean;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class IndicatorActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_date2)
    LinearLayout ll_date2;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_getdate)
    TextView tv_getdate;
    @BindView(R.id.tv_getyear)
    TextView tv_getyear;
    @BindView(R.id.tv_getdepartment)
    TextView tv_getdepartment;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    /**
     * Drives rv1; init fills it once with placeholder rows from listBeanlist.
     */
    IndicatorListAdapter indicatorListAdapter;
    List<IndicatorListBean> listBeanlist = new ArrayList<>();
    /**
     * Backing list handed to whichever picker is being opened; the ll_4 and ll_5 cases clear and
     * refill it with fresh beans before each setDatas call.
     */
    List<Tag2Bean> list = new ArrayList<>();
    /**
     * Month picker adapter, shown in rv inside ll_date.
     */
    TagAdapter tagAdapt;
    /**
     * Year picker adapter in rv2 inside ll_date2, built with the extra argument 2; the listener
     * set in init keeps it to one selection.
     */
    TagAdapter tagAdapt2;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText("指标库");
        rv1.setLayoutManager(new LinearLayoutManager(this));
        rv1.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        indicatorListAdapter = new IndicatorListAdapter(this);
        rv1.setAdapter(indicatorListAdapter);

        // Both picker grids use four columns, so the 12 months fill three full rows and the 10
        // years leave two cells in the third row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        rv2.setLayoutManager(new GridLayoutManager(this, 4));
        rv2.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        tagAdapt = new TagAdapter(this);
        tagAdapt2 = new TagAdapter(this, 2);
        rv.setAdapter(tagAdapt);
        rv2.setAdapter(tagAdapt2);
        // Tapping a year checks that cell and unchecks every other one, then redraws the grid;
        // tapping position 2 leaves only the third year checked.
        tagAdapt2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                for (int i = 0; i < tagAdapt2.getAllData().size(); i++) {
                    if (i == position) {
                        tagAdapt2.getAllData().get(i).setCheck(true);
                    } else {
                        tagAdapt2.getAllData().get(i).setCheck(false);
                    }
                }
                tagAdapt2.notifyDataSetChanged();
            }
        });
        // Adds five identical rows to listBeanlist without clearing it first, so each call to init
        // appends five more.
        for (int i = 0; i < 5; i++) {
            IndicatorListBean indicatorListBean = new IndicatorListBean();
            indicatorListBean.setContent("优质护理服务病房覆盖率");
            listBeanlist.add(indicatorListBean);
        }
        indicatorListAdapter.setDatas(listBeanlist);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_indicator;
    }

    /**
     * ll_02 and ll_3 open chooser screens for a result, tv_1 to tv_4 close or confirm a picker,
     * and ll_4 or ll_5 open the month or year picker.
     */
    @OnClick({R.id.ll_02, R.id.tv_2, R.id.ll_3, R.id.ll_4, R.id.tv_1, R.id.tv_4, R.id.ll_5, R.id.tv_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_02:
                Intent intent = new Intent();
                intent.setClass(this, DepartmentActvity.class);
                // Request code 1 is the only result that onActivityResult reads back.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_3:
                Intent intent2 = new Intent();
                intent2.setClass(this, ChooseIndicators.class);
                startActivityForResult(intent2, 2);
                break;
            // tv_3 and tv_1 hide the year and month panels without changing the header text.
            case R.id.tv_3: {
                ll_date2.setVisibility(View.GONE);
            }
            break;
            case R.id.tv_1: {
                ll_date.setVisibility(View.GONE);
            }
            break;
            // Joins the 1-based positions of the checked month cells with commas, in grid order.
            // For example, checked cells 0 and 2 give "1,3" plus the month suffix. With nothing
            // checked, only the suffix is shown. The panel closes in either case.
            case R.id.tv_2: {
                String date = "";
                for (int i = 0; i < tagAdapt.getAllData().size(); i++) {
                    if (tagAdapt.getAllData().get(i).getCheck() == true) {
                        if ("".equals(date)) {
                            date += (i + 1);
                        } else {
                            date = date + "," + (i + 1);
                        }
                    }
                }
                tv_getdate.setText(date+"月");
                ll_date.setVisibility(View.GONE);
            }
            break;
            // Same join as the month case, applied to the year grid; the result goes to tv_getyear
            // and ll_date2 is hidden.
            case R.id.tv_4: {
                String date = "";
                for (int i = 0; i < tagAdapt2.getAllData().size(); i++) {
                    if (tagAdapt2.getAllData().get(i).getCheck() == true) {
                        if ("".equals(date)) {
                            date += (i + 1);
                        } else {
                            date = date + "," + (i + 1);
                        }
                    }
                }
                tv_getyear.setText(date+"年");
                ll_date2.setVisibility(View.GONE);
            }
            break;

            // Rebuilds ten year cells, hides the month panel if it is shown, then toggles the year
            // panel, so tapping ll_5 twice closes it again.
            case R.id.ll_5: {
                list.clear();
                for (int i = 0; i < 10; i++) {
                    Tag2Bean tag2Bean = new Tag2Bean();
                    tag2Bean.setKey((i + 1) + "年");
                    list.add(tag2Bean);
                }
                tagAdapt2.setDatas(list);
                if (ll_date.getVisibility() == View.VISIBLE) {
                    ll_date.setVisibility(View.GONE);
                }
                if (ll_date2.getVisibility() == View.VISIBLE) {
                    ll_date2.setVisibility(View.GONE);
                } else {
                    ll_date2.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Mirror of the ll_5 case for twelve months, with the two panels' roles swapped.
            case R.id.ll_4: {
                list.clear();
                for (int i = 0; i < 12; i++) {
                    Tag2Bean tag2Bean = new Tag2Bean();
                    tag2Bean.setKey((i + 1) + "月");
                    list.add(tag2Bean);
                }
                tagAdapt.setDatas(list);
                if (ll_date2.getVisibility() == View.VISIBLE) {
                    ll_date2.setVisibility(View.GONE);
                }
                if (ll_date.getVisibility() == View.VISIBLE) {
                    ll_date.setVisibility(View.GONE);
                } else {
                    ll_date.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is used; cancelled results and request code
        // 2 leave the text as it was. The extra key "dapartment" must match the key the department
        // screen puts.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                tv_getdepartment.setText(data.getStringExtra("dapartment"));
            }
        }
    }
}
