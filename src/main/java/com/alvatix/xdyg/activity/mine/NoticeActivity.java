/*
 * Lets the user compose a reminder: a name, one or two trigger events, the people to remind and a
 * message, which are returned to the calling screen as a parameter map. The people are picked in
 * HospitalOrg and shown in a six-column grid. The events are built in a full-screen popup that
 * moves between a kind-selection view, a summary view and a time-selection view, tracked by
 * popState. Each confirmed event is written into row ll1 or ll2, and the field type records which
 * kinds are already present; that in turn decides which kinds the popup offers next. setNotice
 * turns the visible row labels into minute codes, checks the inputs in order and finishes with
 * result code 1002.
 */
package com.alvatix.xdyg.activity.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.HospitalOrg;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends AActivity {

    @BindView(R.id.iv_put)
    ImageView ivPut;
    @BindView(R.id.tv_put)
    TextView tvPut;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.add_notice)
    LinearLayout addNotice;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.gv_1)
    RecyclerView gv1;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Grid adapter for the selected people. It is handed the whole selectList on every change, and
     * it has a footer cell for adding more people and a delete callback that reports a position.
     */
    private TaskAuditorAdapter taskAuditorAdapter;
    @BindView(R.id.tv_shijian2)
    TextView tvShijian2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.v_2)
    View v2;

    @Override
    public void init() {
        tvTitle.setText("设置提醒");
        // Six columns per row; the spacing decoration below gets the same span count so its gaps
        // line up with the layout.
        gv1.setLayoutManager(new GridLayoutManager(this, 6));
        gv1.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(this, 1,0);
        // The footer cell opens HospitalOrg with the current selection as JSON, so that screen can
        // start from what is already chosen; its answer arrives in onActivityResult under request
        // code 11.
        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(activity, HospitalOrg.class);
                intent2.putExtra("from", 6);
                intent2.putExtra("json", new Gson().toJson(selectList));
                startActivityForResult(intent2, 11);
            }
        });
        taskAuditorAdapter.setFooterView(footer);
        // Removing a person edits selectList in place and rebinds it. The position comes from the
        // adapter, so it must index the list last passed to setDatas.
        taskAuditorAdapter.setOnDeleUser(new DeleteListenerInterface() {

            @Override
            public void doDelete(int position) {
                selectList.remove(position);
                taskAuditorAdapter.setDatas(selectList);
            }
        });
        gv1.setAdapter(taskAuditorAdapter);
        // Shows the current user's avatar and nickname from Tools.getUserInfo; if the image fails
        // to load, the default head picture is shown instead.
        Glide.with(activity).load(Tools.getUserInfo(activity).getHeadPhoto()).error(R.mipmap.pic_personal_head).into(ivPut);
        tvPut.setText(Tools.getUserInfo(activity).getNickname());
    }

    @Override
    public int setlayout() {
        return R.layout.activity_notice;
    }

    /**
     * Both the confirm button and the add-event row are bound to this handler through ButterKnife.
     */
    @OnClick({R.id.tv_sure, R.id.add_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // A tap that ButtonUtils judges to follow the previous one too closely is ignored;
                // otherwise the form is checked and submitted.
                if (ButtonUtils.isFastDoubleClick(NoticeActivity.this)) {
                } else {
                    setNotice();
                }
                break;
            case R.id.add_notice:
                noticeType();
                break;
        }
    }

    /**
     * People to remind. onActivityResult replaces it wholesale, the adapter's delete callback
     * shrinks it, the footer serializes it for HospitalOrg, and setNotice joins it into
     * remindUserIds.
     */
    List<HospitalUserBean> selectList = new ArrayList<>();

    /**
     * Created on the first call to noticeType and reused afterwards, together with the child views
     * cached in the fields below.
     */
    PopupWindow PopNotify;

    ImageView ivPopCancle, ivPop01, ivPop11, ivPop21;
    TextView tvPopTitle, tvPop01, tvPop02, tvPop11, tvPop12, tvPopSure;
    View view01, view02, view03;
    LinearLayout llPop00, llPop01, llPop02, llPop10, llPop11, llPop12, llPop20;

    /**
     * Opens the event popup. The first call inflates it and wires every listener; every call then
     * resets it to the kind-selection view, offering only the kinds that type says are not yet
     * present.
     */
    public void noticeType() {
        if (PopNotify == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_notice_type, null);
            PopNotify = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            tvPopTitle = view.findViewById(R.id.tv_title);
            tvPop01 = view.findViewById(R.id.tv_01);
            tvPop02 = view.findViewById(R.id.tv_02);
            tvPop11 = view.findViewById(R.id.tv_11);
            tvPop12 = view.findViewById(R.id.tv_12);
            tvPopSure = view.findViewById(R.id.tv_sure);
            ivPopCancle = view.findViewById(R.id.iv_cancle);
            ivPop01 = view.findViewById(R.id.iv_01);
            ivPop11 = view.findViewById(R.id.iv_11);
            ivPop21 = view.findViewById(R.id.iv_21);

            llPop00 = view.findViewById(R.id.ll_00);
            llPop01 = view.findViewById(R.id.ll_01);
            llPop02 = view.findViewById(R.id.ll_02);
            llPop10 = view.findViewById(R.id.ll_10);
            llPop11 = view.findViewById(R.id.ll_11);
            llPop12 = view.findViewById(R.id.ll_12);
            llPop20 = view.findViewById(R.id.ll_20);

            view01 = view.findViewById(R.id.view_01);
            view02 = view.findViewById(R.id.view_02);
            view03 = view.findViewById(R.id.view_03);

            // The cancel icon drops whatever was in progress: popState goes back to 1, so the next
            // opening starts at kind selection.
            ivPopCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popState = 1;
                    PopNotify.dismiss();
                }
            });

            // Row 00 has two roles. In kind or time selection it picks the first option. In the
            // summary it is the event-type line, and tapping it returns to kind selection with the
            // same rows noticeType would show for the current type.
            llPop00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // States 1 and 3 share this branch because both views treat the rows as a
                    // single-choice list, marked by the selected state of ivPop01, ivPop11 and
                    // ivPop21.
                    if (popState == 1 | popState == 3) {
                        ivPop01.setSelected(true);
                        ivPop11.setSelected(false);
                        ivPop21.setSelected(false);
                    } else if (popState == 2) {
                        tvPopTitle.setText("事件类型");
                        // type 1 means a before-start event exists, so only the at-start row is
                        // offered; type 2 is the reverse; type 0 offers both.
                        if (type == 1) {
                            llPop00.setVisibility(View.GONE);
                            view01.setVisibility(View.GONE);
                            llPop10.setVisibility(View.VISIBLE);
                            view02.setVisibility(View.VISIBLE);
                            tvPop11.setText("任务开始时");
                            llPop11.setVisibility(View.VISIBLE);
                            llPop12.setVisibility(View.GONE);
                        } else if (type == 2) {
                            llPop00.setVisibility(View.VISIBLE);
                            view01.setVisibility(View.VISIBLE);
                            tvPop01.setText("任务开始前");
                            llPop01.setVisibility(View.VISIBLE);
                            llPop02.setVisibility(View.GONE);
                            llPop10.setVisibility(View.GONE);
                            view02.setVisibility(View.GONE);
                        } else if (type == 0){
                            llPop00.setVisibility(View.VISIBLE);
                            view01.setVisibility(View.VISIBLE);
                            tvPop01.setText("任务开始前");
                            llPop01.setVisibility(View.VISIBLE);
                            llPop02.setVisibility(View.GONE);
                            llPop10.setVisibility(View.VISIBLE);
                            view02.setVisibility(View.VISIBLE);
                            tvPop11.setText("任务开始时");
                            llPop11.setVisibility(View.VISIBLE);
                            llPop12.setVisibility(View.GONE);
                        }
                        // Back to kind selection. The icon selection is left as it was, so the
                        // kind chosen before is still marked.
                        popState = 1;
                    }
                }
            });

            // Row 10 picks the second option during selection. In the summary it is the time line;
            // tapping it opens time selection, where rows 00 and 10 are relabelled 一天 and 三天 and
            // view03 is shown.
            llPop10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popState == 1 | popState == 3) {
                        ivPop01.setSelected(false);
                        ivPop11.setSelected(true);
                        ivPop21.setSelected(false);
                    } else if (popState == 2) {
                        tvPopTitle.setText("任务开始前时间");

                        llPop00.setVisibility(View.VISIBLE);
                        view01.setVisibility(View.VISIBLE);
                        tvPop01.setText("一天");
                        llPop01.setVisibility(View.VISIBLE);
                        llPop02.setVisibility(View.GONE);

                        llPop10.setVisibility(View.VISIBLE);
                        view02.setVisibility(View.VISIBLE);
                        tvPop11.setText("三天");
                        llPop11.setVisibility(View.VISIBLE);
                        llPop12.setVisibility(View.GONE);

                        view03.setVisibility(View.VISIBLE);
                        // The time currently shown in the summary (tvPop12) is preselected, so
                        // reopening the time view keeps the earlier choice. Example: the summary
                        // shows 三天, so ivPop11 is marked.
                        if (tvPop12.getText().toString().equals("一天")) {
                            ivPop01.setSelected(true);
                            ivPop11.setSelected(false);
                            ivPop21.setSelected(false);
                        } else if (tvPop12.getText().toString().equals("三天")) {
                            ivPop01.setSelected(false);
                            ivPop11.setSelected(true);
                            ivPop21.setSelected(false);
                        } else if (tvPop12.getText().toString().equals("45分钟")) {
                            ivPop01.setSelected(false);
                            ivPop11.setSelected(false);
                            ivPop21.setSelected(true);
                        }
                        popState = 3;
                    }
                }
            });

            // Row 20 responds only in time selection. It is the 45分钟 choice that the confirm
            // handler copies into tvPop12.
            llPop20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popState == 3) {
                        ivPop01.setSelected(false);
                        ivPop11.setSelected(false);
                        ivPop21.setSelected(true);
                    }
                }
            });

            // The confirm button advances the state machine. State 1 builds the summary for the
            // chosen kind. State 3 stores the chosen time back into the summary. State 2 commits
            // the event onto the page and closes the popup.
            tvPopSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popState == 1) {
                        tvPopTitle.setText("添加提醒事件");
                        // Before start: the summary shows the event type 任务开始前 and a time line
                        // that defaults to 一天. At start: only the event-type line 任务开始时 is shown
                        // and the time line is hidden, which the state 2 branch later tests. If
                        // neither icon is selected, only the title changes.
                        if (ivPop01.isSelected()) {
                            llPop01.setVisibility(View.GONE);
                            llPop02.setVisibility(View.VISIBLE);
                            tvPop01.setText("事件类型");
                            tvPop02.setText("任务开始前");

                            llPop10.setVisibility(View.VISIBLE);
                            view02.setVisibility(View.VISIBLE);
                            llPop11.setVisibility(View.GONE);
                            llPop12.setVisibility(View.VISIBLE);
                            tvPop11.setText("时间");
                            tvPop12.setText("一天");
                        } else if (ivPop11.isSelected()) {
                            llPop00.setVisibility(View.VISIBLE);
                            view01.setVisibility(View.VISIBLE);
                            llPop01.setVisibility(View.GONE);
                            llPop02.setVisibility(View.VISIBLE);
                            tvPop01.setText("事件类型");
                            tvPop02.setText("任务开始时");

                            llPop10.setVisibility(View.GONE);
                            view02.setVisibility(View.GONE);
                        }
                        popState = 2;
                    } else if (popState == 2) {
                        if (type == 0){
                            // With no events yet, a visible time line means the summary was for a
                            // before-start event, so the first row gets the combined text and type
                            // becomes 1; otherwise the event is at-start and type becomes 2.
                            if (llPop10.getVisibility() == View.VISIBLE) {//返回三天一天选项
                                type = 1;
                                v1.setVisibility(View.VISIBLE);
                                ll1.setVisibility(View.VISIBLE);
                                tv1.setText(tvPop02.getText().toString() + tvPop12.getText().toString());
                                // The delete icon is rebound each time a row is filled, so its
                                // handler knows which kind the other row holds. If row 2 is still
                                // showing, row 1 is hidden, the add row reappears, row 2 is
                                // relabelled 事件一 and type becomes the kind of row 2. With no row
                                // left, type returns to 0.
                                iv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll2.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            ll1.setVisibility(View.GONE);
                                            v2.setVisibility(View.GONE);
                                            tvShijian2.setText("事件一");
                                            type =2;
                                        } else {
                                            ll1.setVisibility(View.GONE);
                                            v1.setVisibility(View.GONE);
                                            type = 0;
                                        }

                                    }
                                });
                            } else {
                                // At-start as the first event: row 1 holds only 任务开始时 and type
                                // becomes 2. Deleting it later gives type 1 if row 2, which then
                                // holds a before-start event, remains.
                                type = 2;
                                v1.setVisibility(View.VISIBLE);
                                ll1.setVisibility(View.VISIBLE);
                                tv1.setText(tvPop02.getText().toString());
                                iv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll2.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            ll1.setVisibility(View.GONE);
                                            v2.setVisibility(View.GONE);
                                            tvShijian2.setText("事件一");
                                            type = 1;
                                        } else {
                                            ll1.setVisibility(View.GONE);
                                            v1.setVisibility(View.GONE);
                                            type = 0;
                                        }
                                    }
                                });
                            }
                        }else
                        if (type == 1) {
                            // A before-start event already exists, so this one is at-start and
                            // both kinds will then be present. The add row is hidden, and type
                            // ends as 3 after either branch.
                            addNotice.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            v2.setVisibility(View.VISIBLE);
                            // If row 1 is showing, the new event goes into row 2. If row 1 was
                            // deleted earlier and row 2 holds the remaining event, that text moves
                            // up into row 1 and the new event takes row 2, so the earlier event is
                            // listed first.
                            if (ll1.getVisibility() == View.VISIBLE) {
                                ll2.setVisibility(View.VISIBLE);
                                tvShijian2.setText("事件二");
                                tv2.setText(tvPop02.getText().toString());
                                // Deleting row 2 brings back the add row. type becomes 1 when row
                                // 1 remains, since that row holds the before-start event, and 0
                                // when it does not.
                                iv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll1.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            v2.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 1;
                                        } else {
                                            v1.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 0;
                                        }
                                    }
                                });
                            } else {
                                ll1.setVisibility(View.VISIBLE);
                                tv1.setText(tv2.getText().toString());
                                iv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll2.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            v2.setVisibility(View.GONE);
                                            ll1.setVisibility(View.GONE);
                                            tvShijian2.setText("事件一");
                                            type = 2;
                                        } else {
                                            v1.setVisibility(View.GONE);
                                            ll1.setVisibility(View.GONE);
                                            type = 0;
                                        }

                                    }
                                });
                                tvShijian2.setText("事件二");
                                tv2.setText(tvPop02.getText().toString());
                                iv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll1.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            v2.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 1;
                                        } else {
                                            v1.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 0;
                                        }
                                    }
                                });
                            }
                            // Set after the branches so both paths mark the page as holding both
                            // kinds; the delete handlers bound above lower it again.
                            type = 3;

                        } else if (type == 2) {
                            // Mirror of the type 1 case. The existing event is at-start, so the
                            // new before-start event carries the time suffix from tvPop12, and
                            // deleting either row restores the type of the row that remains.
                            addNotice.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            v2.setVisibility(View.VISIBLE);
                            if (ll1.getVisibility() == View.VISIBLE) {
                                ll2.setVisibility(View.VISIBLE);
                                tvShijian2.setText("事件二");
                                tv2.setText(tvPop02.getText().toString() + tvPop12.getText().toString());
                                iv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll1.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            v2.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 2;
                                        } else {
                                            v1.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 0;
                                        }
                                    }
                                });
                            } else {
                                ll1.setVisibility(View.VISIBLE);
                                tv1.setText(tv2.getText().toString());
                                iv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll2.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            v2.setVisibility(View.GONE);
                                            ll1.setVisibility(View.GONE);
                                            type = 1;
                                        } else {
                                            v1.setVisibility(View.GONE);
                                            ll1.setVisibility(View.GONE);
                                            type = 0;
                                        }
                                    }
                                });
                                tvShijian2.setText("事件二");
                                tv2.setText(tvPop02.getText().toString() + tvPop12.getText().toString());
                                iv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ll1.getVisibility() == View.VISIBLE) {
                                            addNotice.setVisibility(View.VISIBLE);
                                            v1.setVisibility(View.VISIBLE);
                                            v2.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 2;
                                        } else {
                                            v1.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                            type = 0;
                                        }
                                    }
                                });
                            }
                            type = 3;
                        }
                        // popState is reset before dismissing, so the next noticeType call starts
                        // from kind selection.
                        popState = 1;
                        PopNotify.dismiss();
                    } else if (popState == 3) {//单纯的 开始前自定义
                        tvPopTitle.setText("添加提醒事件");
                        tvPop01.setText("事件类型");
                        llPop01.setVisibility(View.GONE);
                        llPop02.setVisibility(View.VISIBLE);
                        tvPop11.setText("时间");
                        if (ivPop01.isSelected()) {
                            tvPop12.setText("一天");
                        } else if (ivPop11.isSelected()) {
                            tvPop12.setText("三天");
                        } else if (ivPop21.isSelected()) {
                            tvPop12.setText("45分钟");
                        }
                        llPop11.setVisibility(View.GONE);
                        llPop12.setVisibility(View.VISIBLE);
                        view03.setVisibility(View.GONE);
                        popState = 2;
                    }
                }
            });
        }
        // Reset on every opening, since the cached views keep whatever the last session left. The
        // rows show the two kind options, and the summary and time-only views are hidden.
        tvPopTitle.setText("事件类型");
        tvPop01.setText("任务开始前");
        llPop01.setVisibility(View.VISIBLE);
        llPop02.setVisibility(View.GONE);
        tvPop11.setText("任务开始时");
        llPop11.setVisibility(View.VISIBLE);
        llPop12.setVisibility(View.GONE);
        view03.setVisibility(View.GONE);
        // Preselects the only kind offered, or the first one. Example: with type 2 (at-start
        // already added), row 10 is hidden and ivPop01 is selected, so confirming goes straight to
        // the before-start summary.
        if (type == 1) {
            llPop00.setVisibility(View.GONE);
            view01.setVisibility(View.GONE);
            llPop10.setVisibility(View.VISIBLE);
            view02.setVisibility(View.VISIBLE);
            ivPop01.setSelected(false);
            ivPop11.setSelected(true);
        } else if (type == 2) {
            llPop00.setVisibility(View.VISIBLE);
            view01.setVisibility(View.VISIBLE);
            ivPop01.setSelected(true);
            llPop10.setVisibility(View.GONE);
            view02.setVisibility(View.GONE);
        } else  if (type == 0){
            ivPop01.setSelected(true);
            ivPop11.setSelected(false);
            llPop00.setVisibility(View.VISIBLE);
            view01.setVisibility(View.VISIBLE);
            llPop10.setVisibility(View.VISIBLE);
            view02.setVisibility(View.VISIBLE);
        }
        // Shown centred over the page; addNotice serves as the parent view that showAtLocation
        // needs.
        PopNotify.showAtLocation(addNotice, Gravity.CENTER, 0, 0);
    }

    /**
     * Changed only by the popup's commit step and by the row delete icons; noticeType reads it to
     * decide which kinds to offer.
     */
    int type = 0;//0 未添加  1 已添加开始前  2 已添加开始时  3 两个都已添加
    /**
     * 1 kind selection, 2 summary, 3 time selection. Dismissing with the cancel icon resets it
     * to 1.
     */
    int popState = 1;

    /**
     * Only request 11 with RESULT_OK and non-null data is handled. The returned JSON replaces
     * selectList and is rebound to the grid. The delete callback reads the field, so it works on
     * the new list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 11:
                        selectList = new Gson().fromJson(data.getStringExtra("json"), new TypeToken<List<HospitalUserBean>>() {
                        }.getType());
                        taskAuditorAdapter.setDatas(selectList);
                        break;
                }
            }
        }
    }

    /**
     * Comma-separated minute codes built by setNotice. It is cleared at the start of each call, so
     * a failed check leaves no stale value for the next attempt.
     */
    private String events = "";

    /**
     * Collects the form into a parameter map and returns it. The checks run in a fixed order
     * (name, events, people, message), and the first failure shows a toast and stops with the
     * activity still open.
     */
    private void setNotice() {
        events = "";
        // Each visible row contributes one code: 1440 minutes for one day, 4320 for three days, 45
        // for 45 minutes and -1 for at start. A label that matches none of the four adds nothing.
        if (ll1.getVisibility() == View.VISIBLE) {
            if (tv1.getText().toString().equals("任务开始前一天")) {
                events = events + ",1440";
            } else if (tv1.getText().toString().equals("任务开始前三天")) {
                events = events + ",4320";
            } else if (tv1.getText().toString().equals("任务开始前45分钟")) {
                events = events + ",45";
            } else if (tv1.getText().toString().equals("任务开始时")) {
                events = events + ",-1";
            }
        }
        if (ll2.getVisibility() == View.VISIBLE) {
            if (tv2.getText().toString().equals("任务开始前一天")) {
                events = events + ",1440";
            } else if (tv2.getText().toString().equals("任务开始前三天")) {
                events = events + ",4320";
            } else if (tv2.getText().toString().equals("任务开始前45分钟")) {
                events = events + ",45";
            } else if (tv2.getText().toString().equals("任务开始时")) {
                events = events + ",-1";
            }
        }
        // Every code is written with a leading comma, so the first character is dropped. Example:
        // rows 任务开始前三天 and 任务开始时 give ",4320,-1", which is sent as "4320,-1".
        if (!events.equals("")) {
            events = events.substring(1);
        }
        Map<String, String> params = new HashMap<>();
        if (etName.getText().toString().equals("")) {
            ToastUtil.show(getApplicationContext(), "请输入提醒名称");
        } else {
            params.put("name", etName.getText().toString());
            if (events == null || events.equals("")) {
                ToastUtil.show(getApplicationContext(), "请添加提醒事件");
            } else {
                params.put("events", events);
                if (selectList.size() == 0) {
                    ToastUtil.show(getApplicationContext(), "请添加被提醒人");
                } else {
                    // Ids are joined in list order with commas; for example, ids a, b and c become
                    // "a,b,c". The size check above ensures index 0 exists.
                    String remindUserIds = selectList.get(0).getId();
                    for (int i = 1; i < selectList.size(); i++) {
                        remindUserIds += "," + selectList.get(i).getId();
                    }
                    params.put("remindUserIds", remindUserIds);
                    // userId and token come from the stored login through Tools and travel in the
                    // same map as the form fields.
                    params.put("userId", Tools.getUserid(activity));
                    params.put("token", Tools.getToken(activity));
                    if (etRemark.getText().toString().equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入留言");
                    } else {
                        params.put("memo", etRemark.getText().toString());
                        Intent intent = new Intent();
                        // Builds a readable summary for the caller that does not depend on row
                        // order: the phrases are appended in the fixed order 开始时, 提前一天, 提前三天,
                        // 提前45分钟. events holds at least one of these codes here, so notice is
                        // never empty and substring(1) only removes the leading comma.
                        List<String> dataList = new ArrayList<>();
                       String notice="";
                        dataList = Arrays.asList(events.split(","));
                        if (dataList.contains("-1")) {
                            notice+=",开始时";
                        }
                        if (dataList.contains("1440")) {
                            notice+=",提前一天";
                        }
                        if (dataList.contains("4320")) {
                            notice+=",提前三天";
                        }
                        if (dataList.contains("45")) {
                            notice+=",提前45分钟";
                        }
                        intent.putExtra("notice", notice.substring(1));
                        // The HashMap is passed as a Serializable extra. The caller receives it
                        // together with the summary text under result code 1002, and then this
                        // screen closes.
                        intent.putExtra("params", (Serializable) params);
                        String s = params.get("events");
                        Log.e("xxxxx",params.get("events"));
                        setResult(1002, intent);
                        finish();
                    }
                }
            }
        }
    }

}
