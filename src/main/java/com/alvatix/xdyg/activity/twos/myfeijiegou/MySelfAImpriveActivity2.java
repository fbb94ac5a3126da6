/*
 * Shows the detail screen of one inspection record under improvement and lets the current user act
 * on its workflow. init reads a SelfLineBean and score counters from the launching Intent, then
 * posts up to three requests: getTable for the header table and remarks, getDate for the score
 * breakdown (skipped for types 7 and 8), and getData for the checked items. getData groups those
 * items by model into listMode and listChild, which SelfImpriveAdapt and its nested
 * CheckImpriveAdapt2 draw. The handler and the upload callback edit listChild by module and item
 * index. Three flags set in init from the current user id decide which action buttons appear, and
 * each action confirms in a popup before posting one workflow request.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter2;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelfAImpriveActivity2 extends AActivity {
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;

    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Both ids are read from the Intent in init and sent with nearly every request below. They
     * stay as empty strings until init has run.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Flat item list from the latest getData response. Each response replaces it, and it is only
     * read while regrouping into listMode and listChild.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Header rows parsed in getTable and handed to selfHeaderAdapt. An empty result hides
     * ll_header instead.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One SelfOneBean per distinct model, in first-seen order. Entry i describes the module whose
     * items sit in listChild at the same index i.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items grouped per module, index-aligned with listMode. Message.what in the handler and
     * position1 in UploadVideo are indexes into this outer list, and the inner index picks the
     * item.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;

    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.ll_sc)
    LinearLayout ll_sc;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.tv_return)
    TextView tv_return;//退回
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;//撤回
    @BindView(R.id.tv_return2)
    TextView tv_return2;//撤回转发
    @BindView(R.id.tv_finish)
    TextView tv_finish;//完成
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;//催办
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Both onResume and init read this from the "type" extra, but with different defaults: 0 in
     * onResume and -1 in init. getData sends it as both exType and type.
     */
    int type;
    /**
     * The three role flags are computed once at the end of init. onViewClicked and PopupWindow3
     * read them to decide which workflow actions the user may reach.
     */
    Boolean isProgress = false;
    Boolean isInitiate = false;
    Boolean isCheck = false;
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Recreated by each successful getData, so it stays null until the first item list arrives.
     * The handler and UploadVideo call it to redraw one module row.
     */
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Reassigned on every outer row bind, so it only ever holds the adapter of the module bound
     * most recently.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;

    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;

    /**
     * getDate fills these from the exReCountPoints result and then turns them into percentages.
     * init has a local notApplyScore that hides this field inside that method.
     */
    double totalN;//总分配分
    double totalStruct;//总项数
    double allSameTotal;//相同项数
    double halfSameTotal;//部分相同项数
    double noSameTotal;//不相同项数
    double notApplyTotal;//不适用
    double notApplyScore;//不适用的分值

    /**
     * Taken from the Intent and compared only in getTable to label the forward remark. isProgress
     * instead reads the flag of the same name from lineBean.
     */
    String improveFlowIsAgree;
    /**
     * Parsed from the "json" extra in init. getUserIsTerm picks between the two return targets in
     * the button label, the confirm text, the request status and the extra passed to the remarks
     * screen.
     */
    SelfLineBean lineBean;
    @Override
    public int setlayout() {
        return R.layout.layout_check_myimprive;
    }

    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), "" + type);
    }

    @Override
    public void init() {
        // Gson returns null for a null string, so the "json" extra is a precondition: the lineBean
        // calls that follow need a parsed bean.
        lineBean =new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // The caller's summary flag picks the label of the return button. The same test later
        // picks the dialog text in inputWindow3 and the status sent by changeExUserFlow.
        if (lineBean.getUserIsTerm()){
            tv_return.setText("退回至汇总中");
        }else {
            tv_return.setText("退回至查检中");
        }
        improveFlowIsAgree=getIntent().getStringExtra("ImproveFlowIsAgree");
        ll_data.setVisibility(View.GONE);
        // These counters come straight from the caller's extras, with no request, and each falls
        // back to 0 when absent.
        double sameSum=getIntent().getDoubleExtra("sameSum",0);//相同项数
        double score = getIntent().getDoubleExtra("score", 0);//总分值
        double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);//不适用分值
        String totalPoint=getIntent().getStringExtra("totalPoint");//得分百分比
        int notApplySum=getIntent().getIntExtra("notApplySum",0);//不适用项数
        tv_notApply.setText("不适用分("+notApplySum+"项)");
        // With no same items, the not-applicable score and the all-same count show fixed values,
        // and the percentage reuses the raw score. For score 85.0 both views read "85.0", the
        // second with "%" appended. Otherwise the caller's totalPoint string supplies the
        // percentage.
        if (sameSum==0){
            tv_notApplyScore.setText("0");
            tv_allSame.setText("100");
            tv_point.setText(score+"");
            tv_pointP.setText(score+"%");
        }else {
            tv_point.setText(score+"");
            tv_pointP.setText(totalPoint+"%");
            tv_notApplyScore.setText(""+notApplyScore);
            tv_allSame.setText(""+sameSum);
        }

        // The title-bar text button is repurposed as the trace entry. Clicking it opens
        // CheckBeiZhuActivity in onViewClicked.
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);


        // This layout manager is replaced at the later setup of the same list, just before its
        // adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Re-read here with a -1 default. The branches below on 7, 8 and 9 use this value.
        type = getIntent().getIntExtra("type",-1);
        int isMyWork = getIntent().getIntExtra("isMyWork", 0);
        // The inherited getGroup receives the summary header views, the raw "status" extra,
        // lineBean and the type to fill that block.
        getGroup(isMyWork, ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4,
                tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state,
                getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean,type);
        // Types 7 and 8 hide the score block and never call getDate, so the fields it fills stay
        // 0. Type 8 also retitles the statistics heading. Every other type shows the block and
        // requests the counts.
        if (type == 7||type == 8) {
            ll_data.setVisibility(View.GONE);
            if (type==8){
                tv_stic2.setText("督查结果统计");
            }
        } else {
            ll_data.setVisibility(View.VISIBLE);
            getDate();
        }


        // The header adapter must exist before getTable runs, because the getTable response calls
        // setDatas on it.
        selfHeaderAdapt =  new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        //确定改进人,类型7和9在没有传入改进人时默认为当前用户
        if(type ==7|| type ==9){
            // Both improver extras must be non-null to be used. For types 7 and 9 the current user
            // fills in when they are missing. For other types selectList6 stays null in that case.
            if(getIntent().getStringExtra("improverUserName")!=null && getIntent().getStringExtra("improverUserId")!=null){
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean1 =new HospitalUserBean();
                hospitalUserBean1.setNickname( getIntent().getStringExtra("improverUserName"));
                hospitalUserBean1.setId( getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean1);
            }else {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean1 =new HospitalUserBean();
                hospitalUserBean1.setNickname( Tools.getUserInfo(activity).getNickname());
                hospitalUserBean1.setId( Tools.getUserInfo(activity).getId());
                selectList6.add(hospitalUserBean1);
            }
        }else {//判断有没有 ——————改进人id--改进人姓名
            if(getIntent().getStringExtra("improverUserName")!=null && getIntent().getStringExtra("improverUserId")!=null){
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean1 =new HospitalUserBean();
                hospitalUserBean1.setNickname( getIntent().getStringExtra("improverUserName"));
                hospitalUserBean1.setId( getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean1);
            }
        }
        // When non-null the list holds exactly one user, so get(0) is in range. When null,
        // tv_progress keeps its layout text.
        if (selectList6!=null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        getTable();


        // Argument 0 asks for the full item list, without the isBad filter.
        getData(0);
        // Message contract: what is the module index into listChild, arg1 the item index inside
        // it, and arg2 the position of the picture to drop. Both comma lists are rebuilt by
        // skipping that position, so URLs and ids stay paired. For URLs "a,b,c", ids "1,2,3" and
        // arg2 1, the result is "a,c" and "1,3".
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The id list must have at least as many entries as the URL list, because
                // split1[i] is read for every kept URL index.
                String[] split = listChild.get(msg.what).get(msg.arg1).getPictureUrl().split(",");
                String[] split1 = listChild.get(msg.what).get(msg.arg1).getPictureId().split(",");
                String str = "";
                String str1 = "";
                for (int i = 0; i < split.length; i++) {
                    if (i != msg.arg2) {
                        // An empty result string marks the first kept entry. Later entries get a
                        // comma before them.
                        if ("".equals(str)) {
                            str = split[i];
                            str1 = split1[i];
                        } else {
                            str += "," + split[i];
                            str1 += "," + split1[i];
                        }

                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPictureId(str1);
                listChild.get(msg.what).get(msg.arg1).setPictureUrl(str);
                // Rebinding module what builds a fresh item adapter, which redraws the row.
                selfImpriveAdapt.notifyItemChanged(msg.what);
            }
        };
        // True only when the current user is the improver named in the extras and lineBean's
        // improve flag equals "0". Both sides of the comparison must match exactly as strings.
        isProgress= Tools.getUserid(activity).equals(getIntent().getStringExtra("improverUserId")) && (lineBean.getImproveFlowIsAgree()!=null && lineBean.getImproveFlowIsAgree().equals("0"));//待我使用中,正在改进
        // Task power "2" or being the sender makes the user an initiator. That role takes
        // precedence in the button layout below.
        isInitiate=Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"));//权力人
        // With the summary flag set, the checker role goes to the collect user in lineBean.
        // Otherwise it goes to the user in the "userIds" extra, compared as one whole string.
        if(lineBean.getUserIsTerm()){//有汇总权限人  汇总
            if (Tools.getUserid(activity).equals( lineBean.getCollectUserId())){
                isCheck =true;
            }else {
                isCheck=false;
            }
        }else {//查检人
            if (Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))) {
                isCheck =true;
            }else {
                isCheck=false;
            }
        }
        // With no role, the whole action bar is hidden. An initiator sees only urge, return and
        // more. The revoke and withdraw actions stay reachable through the more popup, whose rows
        // are gated by the same isCheck and isProgress flags.
        if(!isProgress && !isInitiate && !isCheck){
            ll.setVisibility(View.GONE);
        }else {
            ll.setVisibility(View.VISIBLE);
            if(isInitiate){//只有催办,退回,更多
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_return.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_return2.setVisibility(View.GONE);
                tv_finish.setVisibility(View.GONE);
            }else {//如果不是权力人
                tv_cuiban.setVisibility(View.GONE);
                tv_return.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
                if(isProgress){//如果在待我使用中可见撤回
                    tv_return2.setVisibility(View.VISIBLE);
                }else {
                    tv_return2.setVisibility(View.GONE);
                }
                if(isCheck){
                    // Revoke appears only for a checker whose record allows reverting. Finish
                    // appears for any non-initiator checker.
                    if(lineBean.getRevertButton()){
                        tv_revoke.setVisibility(View.VISIBLE);
                    }else {
                        tv_revoke.setVisibility(View.GONE);
                    }
                    tv_finish.setVisibility(View.VISIBLE);
                }else {
                    tv_finish.setVisibility(View.GONE);
                    tv_revoke.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Each bound id opens its own confirm popup or toggles a section. Workflow requests run only
     * after a popup's positive button is pressed, never directly from this switch.
     */
    @OnClick({R.id.tv_revoke,R.id.tv_cuiban,R.id.tv_return,R.id.tv_more,R.id.tv_finish,R.id.tv_r,R.id.ll_window,R.id.ll_xia,R.id.ll_xia2,R.id.tv_return2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return2:
                inputWindow7();
                break;
            case R.id.ll_xia2:
                // Collapses or expands the header table and flips its arrow icon. The icon is
                // chosen from the list's visibility before the toggle.
                if (recyclerView.getVisibility()==View.GONE){
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.ll_xia:
                // Same toggle pattern for the hint block, keyed on ll_hint's current visibility.
                if (ll_hint.getVisibility()==View.VISIBLE){
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                }else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.tv_r:
                // The trace screen gets the record ids, the type, the sender and the summary flag
                // (as isMoreCheck) so it can load the same record.
                Intent intentRemains = new Intent();
                intentRemains.putExtra("exUserId", exUserId);
                intentRemains.putExtra("type", type);
                intentRemains.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intentRemains.putExtra("exId", exId);
                intentRemains.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intentRemains.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intentRemains.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intentRemains);
                break;
            case R.id.tv_more:
                PopupWindow3();
                break;
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;
            case R.id.tv_revoke://汇总撤回
                inputWindow5();
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
        }
    }

    /**
     * Posts exInfo for this record. The response fills the three remark sections from the first
     * exUserModels entry and the header table from checkBasicModels.
     */
    private void getTable() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        params.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // An empty exUserModels array makes getJSONObject(0) throw JSONException out of
                // onResponse. A JSON null read with getString comes back as the text "null", which
                // is why each check below also compares against "null".
                String checkRemark = jo.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jo.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String approveMessage = jo.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("approveMessage");
                String message = jo.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");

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
                // The approval message takes precedence. The plain message is shown only when the
                // Intent's improve flag is "0" or "2", each with its own label. In every other
                // case the remark block is hidden.
                if (approveMessage != null && !approveMessage.equals("") && !approveMessage.equals("null")) {//审核不通过的备注,调取这个
                    tv_text.setText("改进审核不通过备注");
                    tv_remake.setText(approveMessage);
                } else {
                    if (message != null && !message.equals("") && !message.equals("null")) {//调取改进备注
                        if (improveFlowIsAgree != null && improveFlowIsAgree.equals("0")) {//正在改进中的是转发备注
                            tv_remake.setText(message);
                            tv_text.setText("改进转发备注");
                        } else if (improveFlowIsAgree != null && improveFlowIsAgree.equals("2")) {//拒绝转发的是改进备注
                            tv_remake.setText(message);
                            tv_text.setText("拒绝转发的改进备注");
                        } else {
                            ll_remake.setVisibility(View.GONE);
                        }
                    } else {
                        ll_remake.setVisibility(View.GONE);
                    }
                }
                // The outer remark container is hidden only when all three inner sections are
                // hidden. Nothing in this method makes it visible again.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // The value is read back as a string and parsed with Gson. A null or empty list
                // hides the header block instead of being passed to the adapter.
                checkBasicModels = gson.fromJson(String.valueOf(jo.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels != null && checkBasicModels.size() != 0) {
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

    /**
     * Created in init before getTable posts, and filled only by the getTable response.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Finishes the screen. It has the public (View) signature that an android:onClick handler
     * needs.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * The parameter only chooses the filter: 1 adds isBad=5. The exType and type params both send
     * the activity's type field, which this parameter hides. Each success rebuilds the module
     * grouping and attaches a new outer adapter.
     */
    private void getData(int type) {
        showProgressDialog("获取评审信息中..");
        Map<String, String> param = new HashMap<>();
        param.put("hospitalId", "" + Tools.getHospitalId(activity));
        param.put("exType", "" + this.type);
        param.put("type", "" + this.type);
        // exId is left out of the request when null, while exUserId is always sent, as "null" text
        // if it is null.
        if (exId!=null) {
            param.put("exId",  "" + exId);
        }
        param.put("exUserId", "" + exUserId);
        if (type == 1) {
            param.put("isBad", "5");
        }

        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, param, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);
                list = new Gson().fromJson(jo.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Both lists are cleared before regrouping, so a filter switch replaces the old
                // modules rather than adding to them.
                listChild.clear();
                listMode.clear();
                // Collects distinct models in first-seen order with a linear scan, and every new
                // module starts open. For models A, B, A this gives listMode [A, B] and listChild
                // [[item0, item2], [item1]].
                for (int i = 0; i < list.size(); i++) {
                    boolean sign = false;
                    for (int k = 0; k < listMode.size(); k++) {
                        // Models are compared with equals on the stored value, so each item must
                        // carry a non-null model.
                        if (listMode.get(k).getModel().equals(list.get(i).getModel())) {
                            sign = true;
                            break;
                        }
                    }
                    if (!sign) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> taskBeans = new ArrayList<>();
                    for (int m = 0; m < list.size(); m++) {
                        if (listMode.get(i).getModel().equals(list.get(m).getModel())) {
                            taskBeans.add(list.get(m));
                        }
                    }
                    listChild.add(taskBeans);
                }
                // The adapter keeps a reference to listChild itself, not a copy, so later edits by
                // the handler or an upload show up when a row is redrawn.
                selfImpriveAdapt = new SelfImpriveAdapt(listChild, activity);
                myRecycleView.setAdapter(selfImpriveAdapt);
                selfImpriveAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    Handler handler;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The picked users are read as JSON from MyApplication, not from the result
                // Intent. The first one becomes the new improver, so that list must be non-empty.
                selectList6 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
                change(selectList6.get(0).getId());
            }
            // The request code packs the target item: the hundreds pair is the item index and the
            // last two digits are the module index. For 10203, requestCode / 10000 is 1, 10203 /
            // 100 % 100 is 2 for position2, and 10203 % 100 is 3 for position1.
            if (requestCode / 10000 == 1) {
                // When external cache storage is missing, the helper returns null and the string
                // concatenation starts with "null".
                String file = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                SharedPreferences sp = activity.getSharedPreferences("imageAdress", Activity.MODE_PRIVATE);
                //读取
                String cameraPath = sp.getString("imageAdress", "xxx");
                if (!cameraPath.equals("xxx")) {
                    if (!cameraPath.equals("")) {
                        SharedPreferences.Editor spe = sp.edit();
                        spe.clear();
                        spe.apply();
                        UploadVideo(Tools.compressImage(cameraPath, file, 100), requestCode / 100 % 100, requestCode % 100);
                    }
                }
            }
        }
    }

    /**
     * Wraps Context.getExternalCacheDir to return a path string, or null when no external cache is
     * available.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getPath();
        }
        return null;
    }

    /**
     * The extension checks only seed a fallback. The try block replaces the name with the last
     * path segment, so for "/cache/a.jpg" the name becomes "a.jpg". The catch only runs when split
     * leaves no segments, as for "/", and then the name becomes "tee" plus the matched extension.
     */
    void UploadVideo(String file, int position2, int position1) {
        String name = "";
        if (file.contains(".doc")) {
            name += ".doc";
        } else if (file.contains(".txt")) {
            name += ".txt";
        } else if (file.contains(".mp3")) {
            name += ".mp3";
        } else if (file.contains(".ppt")) {
            name += ".ppt";
        } else if (file.contains(".xls")) {
            name += ".xls";
        } else if (file.contains(".pdf")) {
            name += ".pdf";
        } else if (file.contains(".jpg")) {
            name += ".jpg";
        } else if (file.contains(".png")) {
            name += ".png";
        }
        try {
            String[] aa = file.split("/");
            name = aa[aa.length - 1];
        } catch (Exception e) {
            name = "tee" + name;
        }

        // On status 0, the new docUrl and id are appended to the item's picture lists and its
        // module row is redrawn. Any other status changes nothing and shows no message.
        Request.RequestFile(RequestApi.uploadDoc, file, name, activity, new Request.CallBack() {
                    @Override
                    public void onSuccess(String res) {
                        try {
                            JSONObject jo = new JSONObject(res);
                            if (jo.getInt("status") == 0) {
                                String pi_url;
                                String pi_id;
                                // Emptiness is judged on the id list alone. For URLs "u1" and ids
                                // "7", a new "u2" with id "9" gives "u1,u2" and "7,9". With no ids
                                // yet, both lists are set to the new values.
                                if (listChild.get(position1).get(position2).getPictureId() != null && !"".equals(listChild.get(position1).get(position2).getPictureId())) {
                                    pi_url = listChild.get(position1).get(position2).getPictureUrl() + "," + jo.getJSONObject("result").getString("docUrl");
                                    pi_id = listChild.get(position1).get(position2).getPictureId() + "," + jo.getJSONObject("result").getString("id");
                                } else {
                                    pi_url = jo.getJSONObject("result").getString("docUrl");
                                    pi_id = jo.getJSONObject("result").getString("id");
                                }

                                listChild.get(position1).get(position2).setPictureUrl(pi_url);
                                listChild.get(position1).get(position2).setPictureId(pi_id);
                                selfImpriveAdapt.notifyItemChanged(position1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        showToast("上传失败");
                    }
                }
        );
    }

    /**
     * Posts exReCountPoints and turns the counts into percentages. The three match ratios divide
     * by the applicable items, totalStruct minus notApplyTotal, while the not-applicable ratio
     * divides by totalStruct. A zero divisor yields 0.
     */
    private void getDate() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);

                JSONObject result = jo.getJSONObject("result");
                totalN = result.getDouble("totalN");
                totalStruct = result.getDouble("totalStruct");
                allSameTotal = result.getDouble("allSameTotal");
                halfSameTotal = result.getDouble("halfSameTotal");
                noSameTotal = result.getDouble("noSameTotal");
                notApplyTotal = result.getDouble("notApplyTotal");
                notApplyScore = result.getDouble("notApplyScore");
                // Example: totalStruct 20, notApplyTotal 4, allSame 10, halfSame 4, noSame 2 gives
                // 62.5%, 25.0% and 12.5% over 16 applicable items, and 20.0% not applicable.
                double v = totalStruct - notApplyTotal == 0 ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100;
                // new BigDecimal(double) keeps the exact binary value, and HALF_UP then rounds to
                // two places, so 2/3 × 100 shows as 66.67.
                BigDecimal b = new BigDecimal(v);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(f1 + "%");

                double halfSameP = totalStruct - notApplyTotal == 0 ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal b2 = new BigDecimal(halfSameP);
                double halfSame = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(halfSame + "%");

                double noSameP = totalStruct - notApplyTotal == 0 ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal b3 = new BigDecimal(noSameP);
                double noSame = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(noSame + "%");

                double notApplyP = totalStruct == 0 ? 0 : notApplyTotal / (totalStruct) * 100;
                BigDecimal b4 = new BigDecimal(notApplyP);
                double notApply = b4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(notApply + "%");

                // Half matches count as 0.5. With the example above, (10 + 0.5 × 4) / 16 × 100 =
                // 75.0 feeds the ring, passed as a float through its string form.
                double percent = totalStruct - notApplyTotal == 0 ? 0 : (allSameTotal + 0.5 * halfSameTotal) / (totalStruct - notApplyTotal) * 100;
                BigDecimal b5 = new BigDecimal(percent);
                double f = b5.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(f)), new DecelerateInterpolator());
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Outer list with one row per module. Each row shows its position, total and model, the item
     * count, and, when open, a nested list of that module's items. The open flag lives on the
     * SelfOneBean, so it survives rebinds.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;

        public SelfImpriveAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, viewGroup, false));
        }

        @Override
        public void onBind(Holder holder, int i, SelfOneBean selfOneBean) {
            // The total comes from the activity's listChild, which is the same list object this
            // adapter was given.
            holder.tv_group.setText((i + 1) + "/" + listChild.size() + "模块:" + selfOneBean.getModel());
            // The count is wrapped in a font tag so Html.fromHtml colours only the number.
            String count = "<font color ='#28C3C8'>" + listChild.get(i).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + count + "个查检项"));
            // A new item adapter is created on every bind, even for a closed module. It is
            // attached only when the module is open.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, i);
            if (selfOneBean.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(i));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }

            // Flipping the flag and calling notifyDataSetChanged rebinds every module row, which
            // also rebuilds every open nested adapter.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selfOneBean.getOpen()) {
                        selfOneBean.setOpen(true);
                    } else {
                        selfOneBean.setOpen(false);
                    }
                    notifyDataSetChanged();

                }
            });


        }

        /**
         * Holder for a module row. The nested MyRecycleView gets its layout manager and adapter on
         * each bind, not here.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number;
            View view_line;
            TextView tv_group;
            LinearLayout ll_image;
            ImageView iv_group;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                view_line = (View) itemView.findViewById(R.id.view_line);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Binds one checked item: score, notes, two photo strips, improvement details and up to two
     * effect evaluations. The index passed in is the module position it was created for.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        Activity activity;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        int index;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public CheckImpriveAdapt2.Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new CheckImpriveAdapt2.Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation6, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, int position, SelfTastBean exZTree) {
            viewHolder.tv_number.setText((position + 1) + "、");
            // Shows the item text with its full score taken from getPersonNum.
            viewHolder.tv_content.setText(exZTree.getContent() + "(共" + exZTree.getPersonNum() + "分）");

            // NotApply -1 marks the item as not applicable and hides the unit label. Otherwise the
            // score is green only when the point and full-score strings are equal, so "5" against
            // "5.0" shows red.
            if (exZTree.getNotApply() == -1) {
                viewHolder.tv_fen.setVisibility(View.GONE);
                viewHolder.tv_point.setText("不适用");
                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                viewHolder.tv_point.setText(exZTree.getPoint());
                if (exZTree.getPersonNum().equals(exZTree.getPoint())) {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                } else {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }
            }
            // Each optional text block is hidden when its value is null or empty. Some branches
            // also blank the text, because holders are reused across items.
            if (exZTree.getMemo() != null && !exZTree.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(exZTree.getMemo());
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            if (exZTree.getAdvice() != null && !exZTree.getAdvice().equals("")) {
                viewHolder.tv_advice.setText(exZTree.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_advice.setText("");
                viewHolder.ll_advice.setVisibility(View.GONE);
            }
            if (exZTree.getImprove() != null && !exZTree.getImprove().equals("")) {
                viewHolder.tv_improve.setText(exZTree.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_improve.setText("");
                viewHolder.ll_improve.setVisibility(View.GONE);
            }
            // Both photo strips get a fresh horizontal adapter on every bind. A tap opens
            // ImagePagerActivity with every URL prefixed by the base URL and the tapped index.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (exZTree.getPhotosUrl() != null && !exZTree.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(exZTree.getPhotosUrl().split(",")));

                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i, Object o) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> photoUrls = new ArrayList<String>();
                        for (int k = 0; k < photoAdapter.getAllData().size(); k++) {
                            photoUrls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(k));
                        }
                        intent.putExtra("image_urls", photoUrls);
                        intent.putExtra("image_index", i);
                        activity.startActivity(intent);
                    }
                });


            } else {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            }


            viewHolder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPicture.setAdapter(photoAdapter2);

            // This strip reads getPictureUrl, the comma list that the handler trims and
            // UploadVideo extends.
            if (exZTree.getPictureUrl() != null && !exZTree.getPictureUrl().equals("")) {
                viewHolder.rvPicture.setVisibility(View.VISIBLE);
                viewHolder.ll_picture.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(exZTree.getPictureUrl().split(",")));


                photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i, Object o) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> photoUrls = new ArrayList<String>();
                        for (int k = 0; k < photoAdapter2.getAllData().size(); k++) {
                            photoUrls.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(k));
                        }
                        intent.putExtra("image_urls", photoUrls);
                        intent.putExtra("image_index", i);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.rvPicture.setVisibility(View.GONE);
                viewHolder.ll_picture.setVisibility(View.GONE);
            }


            // Only the values "1" and "2" set a label. Any other non-empty value shows the view
            // with whatever text the reused holder had.
            if (exZTree.getImproveMode() != null && !exZTree.getImproveMode().equals("")) {
                viewHolder.tv_style.setVisibility(View.VISIBLE);
                if (exZTree.getImproveMode().equals("1")) {
                    viewHolder.tv_style.setText("方式:现场");
                } else if (exZTree.getImproveMode().equals("2")) {
                    viewHolder.tv_style.setText("方式:其他");
                }
            } else {
                viewHolder.tv_style.setVisibility(View.GONE);
            }
            if (exZTree.getCauseAnalysis() != null && !exZTree.getCauseAnalysis().equals("")) {
                viewHolder.tv_auseAnalysis.setText("原因分析:" + exZTree.getCauseAnalysis());
                viewHolder.view_auseAnalysis.setVisibility(View.VISIBLE);
                viewHolder.tv_auseAnalysis.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_auseAnalysis.setText("原因分析:");
                viewHolder.view_auseAnalysis.setVisibility(View.GONE);
                viewHolder.tv_auseAnalysis.setVisibility(View.GONE);
            }
            if (exZTree.getImproveMethod() != null && !exZTree.getImproveMethod().equals("")) {
                viewHolder.tv_measure.setText("措施:" + exZTree.getImproveMethod());
                viewHolder.view_measure.setVisibility(View.VISIBLE);
                viewHolder.tv_measure.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_measure.setText("措施:");
                viewHolder.view_measure.setVisibility(View.GONE);
                viewHolder.tv_measure.setVisibility(View.GONE);
            }
            if (exZTree.getImproveResultText() != null && !exZTree.getImproveResultText().equals("")) {
                viewHolder.tv_effect.setText("效果:" + exZTree.getImproveResultText());
                viewHolder.view_effect.setVisibility(View.VISIBLE);
                viewHolder.tv_effect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_effect.setText("效果:");
                viewHolder.view_effect.setVisibility(View.GONE);
                viewHolder.tv_effect.setVisibility(View.GONE);
            }
            // && binds tighter than ||, so the improvement block hides on a full score, on not
            // applicable, or on a missing or empty mode. Both score strings must parse as numbers
            // when point is non-null, or parseDouble throws.
            if (exZTree.getPoint()!=null && Double.parseDouble(exZTree.getPoint()) == Double.parseDouble(exZTree.getPersonNum()) || exZTree.getNotApply() == -1 || exZTree.getImproveMode() == null || exZTree.getImproveMode().equals("")) {
                viewHolder.l_improve.setVisibility(View.GONE);
            } else {
                viewHolder.l_improve.setVisibility(View.VISIBLE);
            }
            // Neither evaluation hides the block. Only the second shows text2. The first, or both,
            // shows text and starts text2 hidden, which ll_xia can then reveal.
            if (exZTree.getImproveEffectEvaluationFlag() == 0 && exZTree.getEffectEvaluationFlag() == 0) {//都没有
                viewHolder.ll_effect.setVisibility(View.GONE);
            } else {
                viewHolder.ll_effect.setVisibility(View.VISIBLE);
                if (exZTree.getImproveEffectEvaluationFlag() == 0 && exZTree.getEffectEvaluationFlag() != 0) {//有一个不为0
                    viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text.setVisibility(View.GONE);
                } else if (exZTree.getImproveEffectEvaluationFlag() != 0 && exZTree.getEffectEvaluationFlag() == 0) {//有一个不为0
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                } else if (exZTree.getImproveEffectEvaluationFlag() != 0 && exZTree.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                }
            }
            // The first evaluation's name, time, result and remark are always written, even when
            // its block is hidden.
            if (exZTree.getImproveEffectEvaluatioFlagnUserName() == null) {
                viewHolder.tv_effect_name.setText("评价人:");
            } else {
                viewHolder.tv_effect_name.setText("评价人:" + exZTree.getImproveEffectEvaluatioFlagnUserName());
            }
            // Any failure converting the stored time leaves only the label.
            try {
                String time = DateUtils.getDateTimeByMillisecond(exZTree.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss");
                viewHolder.tv_effect_time.setText("评价时间：" + time);
            } catch (Exception e) {
                viewHolder.tv_effect_time.setText("评价时间：");
            }
            // Flags 1, 2 and 3 map to not improved, partly problematic and improved. Other values
            // keep the reused text.
            if (exZTree.getImproveEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style.setText("改进情况:未改进");
            } else if (exZTree.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (exZTree.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style.setText("改进情况:已改进");
            }
            if (exZTree.getImproveEffectEvaluation() != null && !exZTree.getImproveEffectEvaluation().equals("")) {
                viewHolder.tv_remake.setText("评价:" + exZTree.getImproveEffectEvaluation());
            } else {
                viewHolder.tv_remake.setText("评价:未填写评价");
            }


            // The second evaluation is filled the same way from the plain effect fields.
            if (exZTree.getEffectEvaluationUserName() == null) {
                viewHolder.tv_effect_name2.setText("评价人:");
            } else {
                viewHolder.tv_effect_name2.setText("评价人:" + exZTree.getEffectEvaluationUserName());
            }
            try {
                String time2 = DateUtils.getDateTimeByMillisecond(exZTree.getEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss");
                viewHolder.tv_effect_time2.setText("评价时间：" + time2);
            } catch (Exception e) {
                viewHolder.tv_effect_time2.setText("评价时间：");
            }
            if (exZTree.getEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style2.setText("改进情况:未改进");
            } else if (exZTree.getEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style2.setText("改进情况:部分有问题");
            } else if (exZTree.getEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style2.setText("改进情况:已改进");
            }
            if (exZTree.getEffectEvaluation() != null && !exZTree.getEffectEvaluation().equals("")) {
                viewHolder.tv_remake2.setText("评价:" + exZTree.getEffectEvaluation());
            } else {
                viewHolder.tv_remake2.setText("评价:未填写评价");
            }
            // Only when both flags are non-zero does the header read "2 items" and show the ll_xia
            // toggle. In every other case the toggle is hidden.
            if (exZTree.getImproveEffectEvaluationFlag() == 0 || exZTree.getEffectEvaluationFlag() == 0) {
                viewHolder.tv_eff_all.setText("效果评价");
                viewHolder.ll_xia.setVisibility(View.GONE);
            } else {
                viewHolder.tv_eff_all.setText("效果评价（2条）");
                viewHolder.ll_xia.setVisibility(View.VISIBLE);
            }

            // Shows or hides the second evaluation and flips the arrow icon, keyed on the current
            // visibility.
            viewHolder.ll_xia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ll_effect_text2.getVisibility() == View.GONE) {
                        viewHolder.tv_message.setBackgroundResource(R.mipmap.icon_shang);
                        viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_effect_text2.setVisibility(View.GONE);
                        viewHolder.tv_message.setBackgroundResource(R.mipmap.icon_xia);
                    }
                }
            });
        }

        /**
         * The ids resolved here must exist in list_item_evaluation6. ll_picture comes from
         * ll_picture2.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_number;
            TextView tv_content;
            LinearLayout ll_memo;//备注
            TextView tv_memo;
            TextView tv_fen;
            TextView tv_point;
            LinearLayout ll_advice;//整改建议
            TextView tv_advice;
            LinearLayout ll_improve;//责任及要求
            TextView tv_improve;
            LinearLayout ll_creatpic;
            RecyclerView rvPhoto;
            LinearLayout ll_picture;
            RecyclerView rvPicture;
            TextView tv_style;
            View view_style;
            View view_auseAnalysis;
            TextView tv_auseAnalysis;
            View view_measure;
            TextView tv_measure;
            View view_effect;
            TextView tv_effect;
            LinearLayout l_improve;//改进

            LinearLayout ll_effect;
            LinearLayout ll_effect_text;
            TextView tv_effect_name;//评1
            TextView tv_effect_time;//评1
            TextView tv_effect_style;//结论
            TextView tv_remake;

            LinearLayout ll_effect_text2;
            TextView tv_effect_name2;//评2
            TextView tv_effect_time2;//评2
            TextView tv_effect_style2;//结论
            TextView tv_remake2;
            TextView tv_eff_all;//效果评价
            LinearLayout ll_xia;//下拉
            ImageView tv_message;//展开箭头

            public Holder(View itemView) {
                super(itemView);
                ll_xia = (LinearLayout) itemView.findViewById(R.id.ll_xia);
                tv_eff_all = (TextView) itemView.findViewById(R.id.tv_eff_all);
                tv_message = (ImageView) itemView.findViewById(R.id.tv_message);
                view_auseAnalysis = (View) itemView.findViewById(R.id.view_auseAnalysis);
                view_style = (View) itemView.findViewById(R.id.view_style);
                view_measure = (View) itemView.findViewById(R.id.view_measure);
                view_effect = (View) itemView.findViewById(R.id.view_effect);
                ll_effect = (LinearLayout) itemView.findViewById(R.id.ll_effect);

                ll_effect_text2 = (LinearLayout) itemView.findViewById(R.id.ll_effect_text2);//2个评价
                tv_effect_time2 = (TextView) itemView.findViewById(R.id.tv_effect_time2);
                tv_effect_name2 = (TextView) itemView.findViewById(R.id.tv_effect_name2);
                tv_effect_style2 = (TextView) itemView.findViewById(R.id.tv_effect_style2);
                tv_remake2 = (TextView) itemView.findViewById(R.id.tv_remake2);


                tv_effect_name = (TextView) itemView.findViewById(R.id.tv_effect_name);

                l_improve = (LinearLayout) itemView.findViewById(R.id.l_improve);
                tv_fen = (TextView) itemView.findViewById(R.id.tv_fen);
                tv_point = (TextView) itemView.findViewById(R.id.tv_point);
                rvPicture = ((RecyclerView) itemView.findViewById(R.id.rv_picture));
                tv_remake = (TextView) itemView.findViewById(R.id.tv_remake);
                tv_effect_style = (TextView) itemView.findViewById(R.id.tv_effect_style);
                tv_effect_time = (TextView) itemView.findViewById(R.id.tv_effect_time);
                ll_effect_text = (LinearLayout) itemView.findViewById(R.id.ll_effect_text);//1个评价

                tv_auseAnalysis = (TextView) itemView.findViewById(R.id.tv_auseAnalysis);
                tv_measure = (TextView) itemView.findViewById(R.id.tv_measure);
                tv_effect = (TextView) itemView.findViewById(R.id.tv_effect);

                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_style = (TextView) itemView.findViewById(R.id.tv_style);
                rvPhoto = ((RecyclerView) itemView.findViewById(R.id.rv_photo));
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                ll_picture = (LinearLayout) itemView.findViewById(R.id.ll_picture2);//照片
                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
            }
        }
    }

    /**
     * Delete confirmation, reached from PopupWindow3's ll_3. Confirming calls delete with an empty
     * message.
     */
    public void inputWindow2() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) contentView.findViewById(R.id.dialogMsg);
        text.setText("提示");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialogMsg.setText("确定要删除检查表吗？删除之后将不能恢复");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        // Every popup dims the window with this pair: alpha 0.7 on show, restored to 1 in its
        // dismiss listener.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //退回至查检中或汇总中
    public void inputWindow3() {
        // Reached from tv_return. The message follows the same summary flag that picks the status
        // sent by changeExUserFlow.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        TextView dialogMsg = (TextView) contentView.findViewById(R.id.dialogMsg);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        if (lineBean.getUserIsTerm()) {
            dialogMsg.setText("确认将该查检表退回到汇总中状态");
        }else {
            dialogMsg.setText("确认将该查检表退回到查检中状态");
        }
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));

        text.setText("确认退回");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Posts the record id as ids with the given message, and finishes the screen on success.
     */
    private void delete(String text) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("ids", exUserId);
        params.put("message", text);
        MyHttpUtils.post(activity, RequestApi.delete, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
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
     * The improver list, holding one user after init or after a pick with request 888.
     */
    List<HospitalUserBean> selectList6;

    /**
     * Sends the chosen user as improveUserId for this record, then finishes the screen.
     */
    private void change(String id) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("improveUserId", id);
        MyHttpUtils.post(activity, RequestApi.changeImproveUser, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("修改成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Bottom sheet opened by tv_more, which is shown only to initiators. Rows lead to finish, pick
     * a new improver, delete and cancel. The revoke and withdraw rows show only when isCheck with
     * revert allowed, or isProgress, hold.
     */
    void PopupWindow3() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type20, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) contentView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = (LinearLayout) contentView.findViewById(R.id.ll_6);
        if (isCheck&&lineBean.getRevertButton()){
            ll_5.setVisibility(View.VISIBLE);
        }else {
            ll_5.setVisibility(View.GONE);
        }
        if(isProgress){
            ll_6.setVisibility(View.VISIBLE);
        }else {
            ll_6.setVisibility(View.GONE);
        }
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {//选择新的改进人
            @Override
            public void onClick(View v) {
                // NewHospitalOrg is launched with request code 888, which onActivityResult uses to
                // take the picked user and call change.
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 10);
                intent.putExtra("tag", 2);
                activity.startActivityForResult(intent, 888);
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow2();
            }
        });

        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow5();
            }
        });
        ll_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow7();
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
     * Sends an urge for this record. Unlike the other actions, it keeps the screen open on
     * success.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * First step of finishing: confirming here opens the remark prompt in inputWindow6 and posts
     * nothing itself.
     */
    public void inputWindow4() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        TextView dialogMsg = (TextView) contentView.findViewById(R.id.dialogMsg);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        dialogMsg.setText("此检查表尚未完成改进，是否确认结束？");
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));

        text.setText("确认完成");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {//检查表尚未完成改进，是否确认结束？
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow6();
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
     * The trimmed remark must be non-empty. An empty one only shows a toast, and the popup closes
     * either way, so the user has to start again from the finish action.
     */
    public void inputWindow6() {//完成理由
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button dialog_yes = (Button) contentView.findViewById(R.id.bt_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) contentView.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注（必填）");
        text.setText("备注");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                } else {
                    changeStatus(et_msg.getText().toString().trim());
                }
                mPopWindow2.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Posts finishExUserFlow with the remark and finishes the screen on success.
     */
    private void changeStatus(String text) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("message", text);
        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已完成");
                MySelfAImpriveActivity2.this.finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Status "12" goes with the summary return and "1" with the checker return, matching the
     * dialog text chosen in inputWindow3.
     */
    private void changeExUserFlow() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);

        if (lineBean.getUserIsTerm()){
            params.put("status","12");
        }else {
            params.put("status","1");
        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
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
     * Changes the alpha of the whole activity window and sets FLAG_DIM_BEHIND, so any popup that
     * lowers it must restore it to 1 when dismissed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Built on first use and reused, so its two filter listeners are attached only once.
     */
    PopupWindow morePopwin;//类似下拉列表

    /**
     * Each filter choice updates tv_filter and calls getData, with 1 for the problem items and 0
     * for all. The dismiss listener is set again on every show.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            // 加载popupwindow的布局文件
            morePopwin = new PopupWindow();
            final View contentView = LayoutInflater.from(this).inflate(
                    R.layout.popup_filter, null);
            // 设置弹出窗体的宽和高
            morePopwin.setContentView(contentView);
            morePopwin.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches can dismiss the popup.
            morePopwin.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0xffffff);
            morePopwin.setBackgroundDrawable(dw);
            contentView.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // The popup opens below the filter row.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }
    /**
     * Revoke confirmation, from tv_revoke or PopupWindow3's ll_5. Yes calls returnBack.
     */
    public void inputWindow5() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) contentView.findViewById(R.id.dialogMsg);
        text.setVisibility(View.GONE);
        dialog_yes.setText("是");
        dialog_no.setText("否");
        dialogMsg.setText("是否确认撤回?");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Withdraw-forward confirmation, from tv_return2 or PopupWindow3's ll_6. Yes calls
     * returnBack2.
     */
    public void inputWindow7() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) contentView.findViewById(R.id.dialogMsg);
        text.setVisibility(View.GONE);
        dialog_yes.setText("是");
        dialog_no.setText("否");
        dialogMsg.setText("是否确认撤回转发?");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnBack2();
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
     * Posts revertStatusByUserId with the status extra the screen was opened with and an empty
     * message, sending no token. On success it tells the user where to continue and finishes.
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
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("撤回成功,请到持续改进列表进行操作");
                MySelfAImpriveActivity2.this.finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
    /**
     * Posts returnImproveFlowFromUser with the token and an empty message, then finishes the
     * screen on success.
     */
    private void returnBack2() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + Tools.getUserid(activity));
        params.put("exUserId", "" + exUserId);
        params.put("token",   Tools.getToken(activity));
        params.put("message", "");
        MyHttpUtils.post(activity, RequestApi.returnImproveFlowFromUser, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("撤回成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
