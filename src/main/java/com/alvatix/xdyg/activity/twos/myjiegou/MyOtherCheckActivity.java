/*
 * Shows the detail of one check sheet assigned to a user and offers the follow-up actions on it,
 * built from Intent extras and up to three server calls. init parses the "json" extra into
 * lineBean and fills the score percentages, expiry mark and responsible person. It then decides
 * from "status", the stored task power and the current user which action buttons show, and fires
 * getTable for remarks and header rows and getData for the grouped item list. Action buttons open
 * confirm popups whose yes handlers post delete, return, revoke or urge requests, and the first
 * three finish the activity on success. Each popup dims the window through setBackgroundAlpha and
 * restores it on dismiss, while exId, exUserId, type and lineBean, set in init, feed every later
 * request.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.adapter.CheckOneAdapt;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

@SuppressLint("NonConstantResourceId")
public class MyOtherCheckActivity extends AActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.my_recycle_view)
    MyRecycleView myRecycleView;
    /**
     * Created lazily on the first showPopupwindow call and reused afterwards, so its row listeners
     * are bound only once.
     */
    PopupWindow morePopwin;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;

    /**
     * Flat item list from the last getData response; each response replaces it rather than
     * appending.
     */
    List<SelfTastBean> list = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Both come from the Intent in init; exUserId identifies this user's sheet in every action
     * request (delete, return, revoke, urge).
     */
    String exId = "", exUserId = "";
    /**
     * Set in onResume with default 0 and again in init with default -1; the value is sent as
     * exType in getData and tested for 7 or 9 when choosing the improver source and the revoke
     * toast.
     */
    int type;
    CheckOneAdapt checkOneAdapt;
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Stays null until an improver is taken from the extras or a lead is found by getInfo; it only
     * ever holds one user, and only its first entry is read.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Parsed from the "json" extra at the start of init. Its userIsTerm flag switches the return
     * label, the statistics panel, the isMyself comparison and the status sent on return, and its
     * revertButton flag gates the revoke action.
     */
    SelfLineBean lineBean;
    @BindView(R.id.ll_header)//标题头部总布局
    LinearLayout ll_header;
    @BindView(R.id.ll_xia)//标题头部整个可以点击的线性布局
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)//标题头部下拉提示图标
            ImageView iv_header;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume and passed, with exUserId, to clearRed from the base class as a
        // string; note the default here is 0, not the -1 used in init.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public void init() {
        // lineBean must be parsed before anything else, because the return label, the statistics
        // panel, isMyself and the button rules below all read it.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // The same userIsTerm flag later picks the return dialog text and the status that
        // changeExUserFlow sends, so label, dialog and request stay consistent.
        if (lineBean.getUserIsTerm()) {
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }

        ll_data2.setVisibility(View.GONE);
        // The statistics panel only applies to statuses other than "4" and "5"; for those two it
        // is hidden and no percentages are computed.
        if (!getIntent().getStringExtra("status").equals("4") && !getIntent().getStringExtra("status").equals("5")) {
            ll_data.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            int allSameSum = getIntent().getIntExtra("allSameSum", 0);
            int noSameSum = getIntent().getIntExtra("noSameSum", 0);
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);

            // sameSum is the total item count; not-applicable items are removed from the
            // denominator of the three match percentages but not from their own share.
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            String orgSameSum = getIntent().getStringExtra("orgSameSum") == null ? "0" : getIntent().getStringExtra("orgSameSum");
            // When every item is not applicable the match denominator would be zero, so the three
            // match shares show 0%; the not-applicable share is then 100.00% unless the total is
            // also 0, e.g. sameSum = notApplySum = 4 gives 4 * 100 / 4 = 100.00%.
            if (sameSum == notApplySum) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                if (sameSum == 0) {
                    tv_notApplyP.setText("0%");
                } else {
                    tv_notApplyP.setText(decimalFormat.format((double) notApplySum * 100d / sameSum) + "%");
                }
            } else {
                // Example: allSame 6, halfSame 2, noSame 2, notApply 2, sameSum 12 gives a
                // denominator of 10, so 60.00%, 20.00% and 20.00%, and notApply 2 * 100 / 12
                // formats to 16.67%; the "##0.00" pattern always keeps two decimals, so 5 prints
                // as 5.00.
                tv_allSameP.setText(decimalFormat.format((double) allSameSum * 100d / (sameSum - (double) notApplySum)) + "%");
                tv_halfSameP.setText(decimalFormat.format((double) halfSameSum * 100d / (sameSum - (double) notApplySum)) + "%");
                tv_noSameP.setText(decimalFormat.format((double) noSameSum * 100d / (sameSum - (double) notApplySum)) + "%");
                tv_notApplyP.setText(decimalFormat.format((double) notApplySum * 100d / sameSum) + "%");
            }
            // The ring takes orgSameSum as text parsed to float, falling back to "0" when the
            // extra is absent; Float.parseFloat throws on non-numeric text.
            circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());
        } else {
            ll_data.setVisibility(View.GONE);
        }
        // userIsTerm hides the statistics panel even when the status branch above made it visible.
        if (lineBean.getUserIsTerm()) {
            ll_data.setVisibility(View.GONE);
        }
        // "time" arrives as a string and is compared with System.currentTimeMillis, so it must
        // hold epoch milliseconds; a deadline earlier than now shows iv_guoqi, and Long.parseLong
        // throws if the extra is null or not numeric.
        long time = Long.parseLong(getIntent().getStringExtra("time"));
        if (time < System.currentTimeMillis()) {
            iv_guoqi.setVisibility(View.VISIBLE);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // This read uses default -1 and overwrites the onResume value; it is the type that
        // getGroup, getData and the improver branch below see.
        type = getIntent().getIntExtra("type", -1);


        // getGroup in the base class receives the header views together with isMyWork, status,
        // lineBean and type.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse,
                tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);

        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // The responsible-person row is hidden for statuses "4" and "5" and otherwise filled from
        // the extras or from getInfo.
        if (getIntent().getStringExtra("status").equals("4") || getIntent().getStringExtra("status").equals("5")) {
            ll_progress.setVisibility(View.GONE);
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            // For type 7 or 9 the improver comes only from the extras: if either extra is missing,
            // selectList6 stays null, tv_progress keeps its layout text and no server lookup is
            // made.
            if (type == 7 || type == 9) {
                if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                }
                if (selectList6 != null) {
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            } else {
                // For other types both extras are used when present; otherwise getInfo asks the
                // server for the lead of improveOrgId and fills tv_progress when its response
                // arrives.
                if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                    if (selectList6 != null) {
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }
                } else {
                    getInfo();
                }
            }

        }
        // isMyself is 1 when the current user id equals the collector id (userIsTerm true) or the
        // "userIds" extra (userIsTerm false), else 0; e.g. userIsTerm false and "userIds" equal to
        // the current id gives 1.
        int isMyself = lineBean.getUserIsTerm() ? Tools.getUserid(activity).equals(lineBean.getCollectUserId()) ? 1 : 0 : Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds")) ? 1 : 0;
        // Status "4": only users with task power "2" or the sender see the action bar, and they
        // get delete and return; tv_more is not touched in this branch or the "5" branch.
        if (getIntent().getStringExtra("status").equals("4")) {
            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                ll.setVisibility(View.VISIBLE);
                tv_cuiban.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_return.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }

        } else if (getIntent().getStringExtra("status").equals("5")) {
            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                ll.setVisibility(View.VISIBLE);
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_return.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.GONE);
            }
        } else {
            // Any other status also opens the bar to the sheet's own user when lineBean allows
            // revert, not only to power holders and the sender.
            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) || (isMyself == 1 && lineBean.getRevertButton())) {
                ll.setVisibility(View.VISIBLE);
                // An owner who is also a power holder or the sender gets tv_more, return and urge;
                // delete and revoke are then reached through popupWindowMore, whose rows call
                // inputWindow2 and inputWindow4.
                if (isMyself == 1 && (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")))) {
                    tv_more.setVisibility(View.VISIBLE);
                    tv_return.setVisibility(View.VISIBLE);
                    tv_revoke.setVisibility(View.GONE);

                    tv_cuiban.setVisibility(View.VISIBLE);
                    tv_delete.setVisibility(View.GONE);
                } else {
                    // Otherwise revoke depends on owner plus revert permission, and urge, delete
                    // and return on power or sender; e.g. an owner with revert but no power sees
                    // only revoke.
                    tv_more.setVisibility(View.GONE);
                    if (isMyself == 1 && lineBean.getRevertButton()) {
                        tv_revoke.setVisibility(View.VISIBLE);
                    } else {
                        tv_revoke.setVisibility(View.GONE);
                    }
                    if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                        tv_cuiban.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.VISIBLE);
                        tv_return.setVisibility(View.VISIBLE);
                    } else {
                        tv_cuiban.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_return.setVisibility(View.GONE);
                    }
                }
            } else {
                ll.setVisibility(View.GONE);
            }
        }
        // Both requests are posted at once and their responses update separate views, so either
        // may arrive first; they need exId, exUserId and type set above.
        getTable();
        getData(0);
    }


    @Override
    public int setlayout() {
        return R.layout.layout_myother_check;
    }

    public void goBack(View v) {
        finish();
    }


    @OnClick({R.id.tv_cuiban, R.id.tv_delete, R.id.tv_more, R.id.tv_r, R.id.ll_window,
            R.id.ll_xia, R.id.tv_return, R.id.tv_revoke, R.id.ll_xia2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The trace screen receives the ids, type, sender and improveOrgName, with userIsTerm
            // passed under the "isMoreCheck" key.
            case R.id.tv_r:
                Intent r = new Intent();
                r.putExtra("exUserId", exUserId);
                r.putExtra("type", type);
                r.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                r.putExtra("exId", exId);
                r.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                r.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                r.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(r);
                break;
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.tv_more:
                popupWindowMore();
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            // Flips ll_hint between visible and gone and swaps iv_header between the down and up
            // arrow icons to match.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Shows or hides the header table fed by getTable and swaps the tv_message arrow icon
            // to match.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_revoke:
                inputWindow4();
                break;
        }
    }

    /**
     * Builds a fresh bottom popup on every call rather than reusing one; ll_1 leads to the delete
     * confirm, ll_2 to the revoke confirm and ll_4 only closes.
     */
    void popupWindowMore() {
        final View mPopView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type18, null);
        final PopupWindow mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = mPopView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = mPopView.findViewById(R.id.ll_2);
        LinearLayout ll_4 = mPopView.findViewById(R.id.ll_4);

        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Each row dismisses this popup before opening the next confirm, so only one popup is open
        // at a time.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        // The dismiss listener restores full opacity however the popup closes, including touches
        // outside it, since the popup is created focusable.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Loads the sheet's remarks and header rows; it shows no progress dialog itself, though its
     * onFinish dismisses one.
     */
    private void getTable() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        params.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject object = new JSONObject(msg);
                Gson gson = new Gson();
                Type listTypeList4 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // All three remarks come from the first exUserModels entry, and getJSONObject(0)
                // throws JSONException when the array is empty; org.json getString turns a JSON
                // null into the text "null", which is why the checks below test for it.
                String checkRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String message = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");

                if (checkRemark != null && !checkRemark.equals("null") && !checkRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                if (improveRemark != null && !improveRemark.equals("null") && !improveRemark.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improveRemark);

                } else {
                    ll_improve.setVisibility(View.GONE);
                }

                // The closing message is shown only for statuses "5" and "4", matching the
                // branches that hide the statistics panel.
                if (getIntent().getStringExtra("status").equals("5") || getIntent().getStringExtra("status").equals("4")) {
                    if (message != null && !message.equals("") && !message.equals("null")) {
                        ll_remake.setVisibility(View.VISIBLE);
                        tv_remake.setText(message);
                    } else {
                        ll_remake.setVisibility(View.GONE);
                    }

                } else {
                    ll_remake.setVisibility(View.GONE);
                }

                // ll_bz is only ever hidden here, never made visible again, and only when all
                // three remark rows are gone.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // checkBasicModels is read as a JSON string field and parsed with Gson into a
                // list; null or empty hides the whole header block instead of showing an empty
                // table.
                checkBasicModels = gson.fromJson(object.getJSONObject("result").getString("checkBasicModels"), listTypeList4);
                if (null != checkBasicModels && checkBasicModels.size() != 0) {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);

                } else {
                    ll_header.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    List<List<SelfTastBean>> listChild = new ArrayList<>();
    List<SelfOneBean> listMode = new ArrayList<>();

    /**
     * 获取检查项列表，并按模块分组
     *
     * @param is 0 全部 1 有问题
     */
    private void getData(int is) {
        // The dialog shown here is dismissed in onFinish, after success or failure alike.
        showProgressDialog("获取信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getHospitalId(activity) + "");
        params.put("exType", type + "");
        // exId is added only when non-null, while exUserId is always sent through string
        // concatenation.
        if (exId != null) {
            params.put("exId", exId + "");
        }
        params.put("exUserId", exUserId + "");
        // Only the value 1 adds the isBad filter; any other value requests every item.
        if (is == 1) {
            params.put("isBad", "1");
        }

        MyHttpUtils.post(activity, RequestApi.exitemuserList1, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject object = new JSONObject(msg);
                // Each response replaces list, and both group lists are cleared, so switching the
                // filter rebuilds the groups instead of appending to them.
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());

                listMode.clear();
                listChild.clear();

                // First pass collects the distinct model names in first-appearance order, each
                // marked open; the local flag named is shadows the method parameter of the same
                // name.
                for (int i = 0; i < list.size(); i++) {
                    boolean is = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            is = true;
                            break;
                        }
                    }
                    if (!is) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }
                // Second pass fills listChild so that entry i holds the items of listMode entry i
                // in their original order; e.g. models A, B, A give listMode [A, B] and listChild
                // [[item0, item2], [item1]]. The cost grows with items times models.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listTest = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listTest.add(list.get(j));
                        }
                    }
                    listChild.add(listTest);
                }
                // A new adapter is built on every response from listChild, and the groups are set
                // afterwards through setDatas; the two lists must stay index-aligned for this to
                // work.
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Revoke confirmation: the title text is hidden, and yes calls returnBack before closing.
     */
    public void inputWindow4() {
        final View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = v.findViewById(R.id.text);
        Button dialog_yes = v.findViewById(R.id.dialog_yes);
        Button dialog_no = v.findViewById(R.id.dialog_no);
        TextView dialogMsg = v.findViewById(R.id.dialogMsg);
        text.setVisibility(View.GONE);
        dialog_yes.setText("是");
        dialog_no.setText("否");
        dialogMsg.setText("是否确认撤回?");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                returnBack();
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }

    /**
     * Posts the current status as exUserStatus with an empty message. On success the toast sends
     * the user to the pending self-check list for type 7 or 9 and to the pending inspection list
     * otherwise, then the screen finishes.
     */
    private void returnBack() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + Tools.getUserid(activity));
        params.put("exUserId", "" + exUserId);
        params.put("exUserStatus", getIntent().getStringExtra("status"));
        params.put("message", "");

        MyHttpUtils.post(activity, RequestApi.revertStatusByUserId, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                if (type == 7 || type == 9) {
                    showToast("撤回成功,请到待办自查列表进行操作");
                } else {
                    showToast("撤回成功,请到待办督查列表进行操作");
                }
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Delete confirmation; yes calls delete with an empty message.
     */
    public void inputWindow2()  //删除
    {
        final View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = v.findViewById(R.id.text);
        Button dialog_yes = v.findViewById(R.id.dialog_yes);
        Button dialog_no = v.findViewById(R.id.dialog_no);
        TextView dialogMsg = v.findViewById(R.id.dialogMsg);
        text.setText("提示");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialogMsg.setText("确定要删除检查表吗？删除之后将不能恢复");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }

    /**
     * Return confirmation whose wording follows userIsTerm, the same flag that changeExUserFlow
     * uses for the target status.
     */
    public void inputWindow3()  //退回
    {
        final View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = v.findViewById(R.id.text);
        TextView dialogMsg = v.findViewById(R.id.dialogMsg);
        Button dialog_yes = v.findViewById(R.id.dialog_yes);
        Button dialog_no = v.findViewById(R.id.dialog_no);
        if (lineBean.getUserIsTerm()) {
            dialogMsg.setText("确认将该查检表退回到汇总中状态");
        } else {
            dialogMsg.setText("确认将该查检表退回到查检中状态");
        }
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        text.setText("确认退回");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                changeExUserFlow();
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }

    /**
     * Sends exUserId as the single entry in "ids" along with the given message; success shows a
     * toast and closes the screen.
     */
    private void delete(String s) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("ids", exUserId);
        params.put("message", s);
        MyHttpUtils.post(activity, RequestApi.delete, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                showToast("删除成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Moves the sheet back to status "12" when userIsTerm is true and to "1" otherwise, matching
     * the label chosen in init and the dialog in inputWindow3.
     */
    private void changeExUserFlow() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        if (lineBean.getUserIsTerm()) {
            params.put("status", "12");
        } else {
            params.put("status", "1");
        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                showToast("退回成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Urges the sheet's user; unlike the other actions it keeps the screen open, so each press
     * posts another request.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on every call
        // and never cleared, and callers pair 0.7 on show with 1 on dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showPopupwindow() {
        // The filter popup and its two row listeners are set up only once; the dimming and the
        // dismiss listener below are applied on every show.
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(contentView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            contentView.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a filter updates the label and reloads through getData, which
                    // clears and rebuilds the groups; 1 limits the list to problem items.
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            contentView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Drops the popup below ll_window, centered by gravity.
        morePopwin.showAsDropDown(ll_window,
                0, 0, Gravity.CENTER);

    }

    /**
     * Looks up the lead of improveOrgId as a fallback improver; failure is only logged, and
     * onFinish is empty because no progress dialog was shown for this call.
     */
    public void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", getIntent().getStringExtra("improveOrgId"));
        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject object1 = new JSONObject(msg);
                // Only a non-empty leadUserId that is not the text "null" replaces selectList6
                // with that single lead and shows leadUserName; otherwise tv_progress keeps its
                // layout text.
                if (object1.getJSONObject("result").getString("leadUserId") != null
                        && !object1.getJSONObject("result").getString("leadUserId").equals("")
                        && !object1.getJSONObject("result").getString("leadUserId").equals("null")) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(object1.getJSONObject("result").getString("leadUserName"));
                    hospitalUserBean.setId(object1.getJSONObject("result").getString("leadUserId"));
                    selectList6.add(hospitalUserBean);
                    if (selectList6 != null) {
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }


}
