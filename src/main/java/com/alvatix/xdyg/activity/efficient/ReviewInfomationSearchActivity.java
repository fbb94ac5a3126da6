/*
 * Lets the user build a set of review search filters and hands them back to the calling screen as
 * result extras. On start it requests duty-term groups from the server into groupBeen and shows or
 * hides filter sections by the "reviewMethod" extra. Row taps open bottom popups that each write a
 * stored code into a String field and a label into the matching TextView. The confirm button
 * copies the free-text fields and those codes into an Intent, sets RESULT_OK and finishes, while
 * the clear button resets them all; every popup dims the window until it is dismissed.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.GroupListAdapter;
import com.alvatix.xdyg.bean.GroupBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewInfomationSearchActivity extends AActivity {


    @Override
    public int setlayout() {
        return R.layout.layout_review_infomation_serach;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_r1)
    TextView tv_r1;
    @BindView(R.id.tv_dutyTerm)
    TextView tv_dutyTerm;
    @BindView(R.id.et_leaderDep)
    TextView et_leaderDep;
    @BindView(R.id.et_joinDep)
    TextView et_joinDep;
    @BindView(R.id.et_leaderName)
    TextView et_leaderName;
    @BindView(R.id.et_excutiveName)
    TextView et_excutiveName;
    @BindView(R.id.tv_targetLevel)
    TextView tv_targetLevel;
    @BindView(R.id.tv_finishLevel)
    TextView tv_finishLevel;
    @BindView(R.id.tv_isHaveDir)
    TextView tv_isHaveDir;
    @BindView(R.id.tv_isHaveTask)
    TextView tv_isHaveTask;
    @BindView(R.id.tv_isSelfFinish)
    TextView tv_isSelfFinish;
    @BindView(R.id.tv_isOtherFinish)
    TextView tv_isOtherFinish;
    /**
     * Filter sections that init shows or hides according to the review method.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    /**
     * Filter codes sent back on confirm; an empty string means the filter was not chosen, and the
     * clear button resets each one to empty.
     */
    String dutyTermId = "", targetLevel = "", finishLevel = "", isHaveDir = "", isHaveTask = "", isSelfFinish = "", isOtherFinish = "";

    @Override
    public void init() {
        tv_title.setText("搜索");
        tv_r.setVisibility(View.VISIBLE);
        tv_r1.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r1.setText("清空");
        // The group request is only started here and its result arrives later through the
        // callback, so the duty-term picker has groups only once that response has been parsed.
        getGroup();
        // A missing extra reads as 0, which hides the first three sections and leaves ll_4 at
        // whatever visibility the layout gives it.
        if (getIntent().getIntExtra("reviewMethod", 0) == 0) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            // Any other method shows all three sections, and ll_4 as well unless the method is 4,
            // 6 or 8; for example method 5 shows all four sections while method 6 shows only ll_1
            // to ll_3.
            if (getIntent().getIntExtra("reviewMethod", 0) == 4 || getIntent().getIntExtra("reviewMethod", 0) == 6 || getIntent().getIntExtra("reviewMethod", 0) == 8) {
                ll_4.setVisibility(View.GONE);
            } else {
                ll_4.setVisibility(View.VISIBLE);

            }
        }
    }

    @OnClick({R.id.tv_r, R.id.ll_dutyTerm, R.id.ll_targetLevel, R.id.ll_finishLevel,
            R.id.ll_isHaveDir, R.id.ll_isHaveTask, R.id.ll_isSelfFinish, R.id.ll_isOtherFinish, R.id.tv_r1})
    public void onViewClicked(View view) {
        // One handler serves every bound click and dispatches on the view id: the four yes/no rows
        // open the two-choice popup with tags 1 to 4, the level rows open the level picker with
        // type 1 or 2, and ll_dutyTerm opens the group list.
        switch (view.getId()) {
            case R.id.ll_isOtherFinish:
                SelfFinishPopupWindow(2);
                break;
            case R.id.ll_isSelfFinish:
                SelfFinishPopupWindow(1);
                break;
            case R.id.ll_isHaveTask:
                SelfFinishPopupWindow(3);
                break;
            case R.id.ll_isHaveDir:
                SelfFinishPopupWindow(4);
                break;
            // Clear resets both the labels and the stored codes, plus the four free-text fields,
            // so a following confirm returns empty strings for every filter.
            case R.id.tv_r1:
                et_leaderDep.setText("");
                et_joinDep.setText("");
                et_leaderName.setText("");
                et_excutiveName.setText("");
                tv_dutyTerm.setText("");
                dutyTermId = "";
                tv_targetLevel.setText("");
                targetLevel = "";
                tv_finishLevel.setText("");
                finishLevel = "";
                tv_isHaveDir.setText("");
                tv_isHaveTask.setText("");
                isHaveDir = "";
                isHaveTask = "";
                tv_isSelfFinish.setText("");
                tv_isOtherFinish.setText("");
                isOtherFinish = "";
                isSelfFinish = "";
                break;
            case R.id.ll_targetLevel:
                PopupWindow(1);
                break;
            case R.id.ll_finishLevel:
                PopupWindow(2);
                break;
            // groupBeen is read at tap time, so before a successful response the popup shows the
            // initial empty list.
            case R.id.ll_dutyTerm:
                PopupWindow(groupBeen);
                break;
            // Confirm runs no search here; it packs every filter under its own extra key and
            // returns them to the starting activity.
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.putExtra("leaderDep", et_leaderDep.getText().toString().trim());
                intent.putExtra("joinDep", et_joinDep.getText().toString().trim());
                intent.putExtra("leaderName", et_leaderName.getText().toString().trim());
                intent.putExtra("excutiveName", et_excutiveName.getText().toString().trim());
                intent.putExtra("dutyTermId", dutyTermId);
                intent.putExtra("targetLevel", targetLevel);
                intent.putExtra("finishLevel", finishLevel);
                intent.putExtra("isHaveDir", isHaveDir);
                intent.putExtra("isHaveTask", isHaveTask);
                intent.putExtra("isSelfFinish", isSelfFinish);
                intent.putExtra("isOtherFinish", isOtherFinish);
                // Free-text fields are trimmed, while picked fields are sent as their stored codes.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shows a bottom popup with two choices whose target depends on tag: 1 fills isSelfFinish, 2
     * isOtherFinish, 3 isHaveTask, 4 isHaveDir; any other tag keeps the layout's own labels and
     * both choices only dismiss.
     */
    void SelfFinishPopupWindow(int tag) {
        View localView = LayoutInflater.from(activity).inflate(R.layout.pop_serach_type, null);
        // The popup spans the screen width, wraps its content height and is focusable, so it takes
        // key input while shown.
        final PopupWindow mPopWindow = new PopupWindow(localView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A freshly inflated layout serves as the parent view passed to showAtLocation; the popup
        // is placed at the bottom with no offset.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) localView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) localView.findViewById(R.id.ll_2);
        TextView tv_1 = (TextView) localView.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) localView.findViewById(R.id.tv_2);
        if (tag == 1) {
            tv_1.setText("已自评");
            tv_2.setText("未自评");
        } else if (tag == 2) {
            tv_1.setText("已督评");
            tv_2.setText("未督评");

        } else if (tag == 3) {
            tv_1.setText("有条款任务");
            tv_2.setText("无条款任务");
        } else if (tag == 4) {
            tv_1.setText("有归档资料");
            tv_2.setText("无归档资料");
        }


        // The first choice stores the code "2" for tags 1 and 2 and "true" for tags 3 and 4, and
        // writes the same text shown in tv_1 into the matching filter label.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 1) {
                    isSelfFinish = "2";
                    tv_isSelfFinish.setText("已自评");
                } else if (tag == 2) {
                    isOtherFinish = "2";
                    tv_isOtherFinish.setText("已督评");
                } else if (tag == 3) {
                    isHaveTask = "true";
                    tv_isHaveTask.setText("有条款任务");
                } else if (tag == 4) {
                    isHaveDir = "true";
                    tv_isHaveDir.setText("有归档资料");
                }
                mPopWindow.dismiss();
            }

        });

        // The second choice stores "1" for tags 1 and 2 and "false" for tags 3 and 4, so the
        // evaluation filters use numeric codes while the other two use boolean strings.
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 1) {
                    isSelfFinish = "1";
                    tv_isSelfFinish.setText("未自评");
                } else if (tag == 2) {
                    isOtherFinish = "1";
                    tv_isOtherFinish.setText("未督评");
                } else if (tag == 3) {
                    isHaveTask = "false";
                    tv_isHaveTask.setText("无条款任务");
                } else if (tag == 4) {
                    isHaveDir = "false";
                    tv_isHaveDir.setText("无归档资料");
                }
                mPopWindow.dismiss();
            }

        });

        // Dimming is applied after the popup is shown, and the dismiss listener restores full
        // alpha; a choice click calls dismiss, so it also goes through that listener.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Overload for the duty-term picker: lists the given groups in a vertical RecyclerView with
     * dividers, and a row tap copies that group's tag name to tv_dutyTerm and its id to
     * dutyTermId.
     */
    void PopupWindow(final List<GroupBean> list) {
        View view2 = LayoutInflater.from(activity).inflate(R.layout.pop_group_secter, null);
        final PopupWindow mPopWindow = new PopupWindow(view2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        RecyclerView rv = (RecyclerView) view2.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        final GroupListAdapter groupListAdapter = new GroupListAdapter(activity);
        rv.setAdapter(groupListAdapter);
        groupListAdapter.setDatas(list);
        //此处是给popWindow的RecyclerView设置点击事件
        groupListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                // The tapped group is looked up by position in the adapter's getAllData rather
                // than through the data argument of the callback.
                tv_dutyTerm.setText(groupListAdapter.getAllData().get(position).getTagName());
                dutyTermId = groupListAdapter.getAllData().get(position).getId();
                mPopWindow.dismiss();
            }
        });

        //让popWindow背后的界面变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Duty-term groups from the server; replaced as a whole by each successful getGroup response,
     * and left as it was if the request fails.
     */
    List<GroupBean> groupBeen = new ArrayList<>();

    /**
     * Posts the tag-list request for the user's hospital with tag type "3" and the user's token
     * and id, showing a progress dialog that onFinish dismisses.
     */
    public void getGroup() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("tagType", "3");
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        params.put("createUserId", Tools.getUserid(activity));
        showProgressDialog();
        MyHttpUtils.post(activity, "/tag/list", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                // A failure only logs and toasts the message, so groupBeen keeps its previous
                // contents.
                Log.d(">>>", "" + result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // The body is parsed as a JSON object whose "result" value is read as a string and
                // decoded by Gson into a list of GroupBean; a missing key makes getString throw
                // the declared JSONException.
                JSONObject obj = new JSONObject(result);
                groupBeen = new Gson().fromJson(obj.getString("result"), new TypeToken<List<GroupBean>>() {
                }.getType());
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 选择目标等级或完成等级
     */
    void PopupWindow(final int type) {
        // Shared by target level (type 1) and finish level (any other type); each option stores a
        // code in targetLevel or finishLevel and a single letter in the matching label.
        View view2 = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type16, null);
        final PopupWindow mPopWindow = new PopupWindow(view2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = (LinearLayout) view2.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) view2.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) view2.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) view2.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) view2.findViewById(R.id.ll_5);
        LinearLayout ll_6 = (LinearLayout) view2.findViewById(R.id.ll_6);
        View view1 = view2.findViewById(R.id.view1);
        View view2_v = view2.findViewById(R.id.view2);
        // Review methods 1 and 2 hide the B and C options with their separators, leaving A, D and
        // E; every other method shows B and C.
        if (getIntent().getIntExtra("reviewMethod", 0) == 1 || getIntent().getIntExtra("reviewMethod", 0) == 2) {
            view1.setVisibility(View.GONE);
            view2_v.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2_v.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
        }
        // ll_4 is hidden for every method, and its listener only dismisses without storing a
        // level.
        ll_4.setVisibility(View.GONE);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }

        });

        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    targetLevel = "A";
                    tv_targetLevel.setText("A");
                } else {
                    finishLevel = "A";
                    tv_finishLevel.setText("A");

                }

                mPopWindow.dismiss();
            }
        });

        // Codes here are cumulative while the label shows one letter: B stores "A,B" and C stores
        // "A,B,C", whereas A, D and E each store just their own letter.
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    targetLevel = "A,B";
                    tv_targetLevel.setText("B");
                } else {
                    finishLevel = "A,B";
                    tv_finishLevel.setText("B");

                }

                mPopWindow.dismiss();
            }

        });

        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    targetLevel = "A,B,C";
                    tv_targetLevel.setText("C");
                } else {
                    finishLevel = "A,B,C";
                    tv_finishLevel.setText("C");
                }
                mPopWindow.dismiss();
            }
        });

        // ll_6 is the D option and ll_5 below is the E option; each writes the same letter to both
        // code and label.
        ll_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                if (type == 1) {
                    targetLevel = "D";
                    tv_targetLevel.setText("D");
                } else {
                    finishLevel = "D";
                    tv_finishLevel.setText("D");
                }
                mPopWindow.dismiss();
            }

        });

        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    targetLevel = "E";
                    tv_targetLevel.setText("E");
                } else {
                    finishLevel = "E";
                    tv_finishLevel.setText("E");

                }
                mPopWindow.dismiss();
            }

        });

        // Same dimming as the other popups: 0.7 alpha while open, full alpha restored on dismiss.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout params, and
        // setAttributes applies it; FLAG_DIM_BEHIND is added on every call and is not cleared when
        // alpha returns to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
