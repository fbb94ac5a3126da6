/*
 * Shows one exam question at a time with its correct answer and parsing, paging through a
 * server-side question list one item per request. init reads the filter values from the launching
 * Intent, wires the tag expand/collapse toggle and calls list(). list() posts those filters with
 * page index+1 and pageSize 1, stores total and the returned list, then fills the header, tags,
 * type badge, answer area and parsing. The previous and next buttons and the navigation screen's
 * result all change the shared index before calling list() again. The tag toggle reads
 * kaoShiLineBean, so it relies on a response having already arrived.
 */
package com.alvatix.xdyg.activity.Training;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.UserAnswerAdapt3;
import com.alvatix.xdyg.bean.KaoShiLineBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.FlowLayout;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class TopicDetailsActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.ll_tiankong)
    RelativeLayout ll_tiankong;
    @BindView(R.id.ll_jianda)
    LinearLayout ll_jianda;
    /**
     * Replaced with a new instance each time a fill-in question (ansType 3) is loaded, then
     * attached to rv.
     */
    UserAnswerAdapt3 userAnswerAdapt3;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_A)
    ImageView iv_A;
    @BindView(R.id.tv_A)
    TextView tv_A;
    @BindView(R.id.ll_A)
    LinearLayout ll_A;
    @BindView(R.id.iv_B)
    ImageView iv_B;
    @BindView(R.id.tv_B)
    TextView tv_B;
    @BindView(R.id.ll_B)
    LinearLayout ll_B;
    @BindView(R.id.iv_C)
    ImageView iv_C;
    @BindView(R.id.tv_C)
    TextView tv_C;
    @BindView(R.id.ll_C)
    LinearLayout ll_C;
    @BindView(R.id.iv_D)
    ImageView iv_D;
    @BindView(R.id.tv_D)
    TextView tv_D;
    @BindView(R.id.ll_D)
    LinearLayout ll_D;
    @BindView(R.id.iv_E)
    ImageView iv_E;
    @BindView(R.id.tv_E)
    TextView tv_E;
    @BindView(R.id.ll_E)
    LinearLayout ll_E;
    @BindView(R.id.iv_F)
    ImageView iv_F;
    @BindView(R.id.tv_F)
    TextView tv_F;
    @BindView(R.id.ll_F)
    LinearLayout ll_F;
    @BindView(R.id.iv_G)
    ImageView iv_G;
    @BindView(R.id.tv_G)
    TextView tv_G;
    @BindView(R.id.ll_G)
    LinearLayout ll_G;
    @BindView(R.id.iv_H)
    ImageView iv_H;
    @BindView(R.id.tv_H)
    TextView tv_H;
    @BindView(R.id.ll_H)
    LinearLayout ll_H;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.flow)
    FlowLayout flowLayout;
    @BindView(R.id.tv_user_answer)
    TextView tv_user_answer;
    @BindView(R.id.rv_tag)
    RelativeLayout rv_tag;
    @BindView(R.id.ll_xiala)
    LinearLayout ll_xiala;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.iv_xiala)
    ImageView iv_xiala;
    /**
     * Zero-based position of the shown question; list() sends index+1 as the page, so index 0 asks
     * for page 1.
     */
    int index=0;
    /**
     * The default of 1 is overwritten in init by the "bankLevel" extra, which falls back to 0 when
     * the extra is missing.
     */
    int bankLevel=1;
    /**
     * Set from result.total on each response; the next-button check and the "n/total" header read
     * it.
     */
    int total=0;
    /**
     * Filters copied from the Intent in init and sent unchanged with every request; getStringExtra
     * yields null for a missing extra, and the +"" in list() then sends the text "null".
     */
    String endTime="",stareTime="",name="",tag="",orgIds="",ansType="";
    /**
     * Holds the list from the latest response; with pageSize 1 every read uses only element 0, and
     * an empty list makes get(0) throw.
     */
    List<KaoShiLineBean> kaoShiLineBean;

    @Override
    public int setlayout() {
        return R.layout.layout_ans_parsing;
    }

    @Override
    public void init() {
        // The right-hand title button opens the question navigation screen (see onViewClicked).
        tv_r.setText("题目导航");
        tv_r.setVisibility(View.VISIBLE);
        index=getIntent().getIntExtra("index",0);
        // Missing extra gives 0 here, not the field's initial 1.
        bankLevel=getIntent().getIntExtra("bankLevel",0);
        tv_title.setText("题目详情");
        endTime=getIntent().getStringExtra("endTime");
        stareTime=getIntent().getStringExtra("stareTime");
        name=getIntent().getStringExtra("name");
        tag=getIntent().getStringExtra("tag");
        orgIds=getIntent().getStringExtra("orgIds");
        ansType=getIntent().getStringExtra("ansType");

        // The toggle's state is kept only in tv_open's text: while it reads "展开" the tags are
        // truncated, and a click shows them all and switches the text to "收起"; any other text
        // collapses back to the truncated set.
        ll_xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_open.getText().equals("展开")){

                if (flowLayout != null) {
                    flowLayout.removeAllViews();
                }
                iv_xiala.setBackground(getResources().getDrawable(R.mipmap.icon_xia));
                tv_open.setText("展开");

                // Reads kaoShiLineBean, so a click before the first response arrives finds it null
                // and throws.
                List<String> sr=Arrays. asList((kaoShiLineBean.get(0).getTagNames()).split(","));


                LinearLayout.LayoutParams d = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // size is the running character count of the tags added so far, shared by the
                // three cut-off tests below.
                int size=0;

                for (int i = 0; i < sr.size(); i++) {

                    size=size+sr.get(i).length();

                    // Stops at the first tag that takes the total past 15, past 13 from the fourth
                    // tag on (i>2), or past 10 from the fifth on (i>3). Example with lengths
                    // 4,4,3,2,1: totals 4,8,11,13 all pass (i=3 with 13 fails both i>2 and i>3
                    // tests), then i=4 gives 14>10, so the fifth tag is dropped. Because of break,
                    // later short tags are never shown either.
                    if (size>15||(size>13&&i>2)||(size>10&&i>3)){
                        break;
                    }else {
                        TextView textView = new TextView(activity);
                        textView.setPadding(28, 10, 28, 10);//四个参数按顺序分别是左上右下
                        textView.setText(sr.get(i));
                        textView.setBackgroundResource(R.drawable.bg_status_gary5);
                        textView.setLayoutParams(d);
                        flowLayout.addView(textView, d);
                    }

                }
                }else {
                    // Expanded state: every tag is added with no length limit.
                    if (flowLayout != null) {
                        flowLayout.removeAllViews();
                    }
                    // The icon and label are flipped before the tags are rebuilt, so the next
                    // click takes the collapse branch.
                    iv_xiala.setBackground(getResources().getDrawable(R.mipmap.icon_shang));
                    tv_open.setText("收起");

                    List<String> sr=Arrays. asList((kaoShiLineBean.get(0).getTagNames()).split(","));


                    LinearLayout.LayoutParams d = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    for (int i = 0; i < sr.size(); i++) {

                            TextView textView = new TextView(activity);
                            textView.setPadding(28, 10, 28, 10);//四个参数按顺序分别是左上右下
                            textView.setText(sr.get(i));
                            textView.setBackgroundResource(R.drawable.bg_status_gary5);
                            textView.setLayoutParams(d);
                            flowLayout.addView(textView, d);
                        }

                }
            }
        });
        list();
    }


    @OnClick({R.id.tv_pre, R.id.tv_next,R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pre:
                 // index 0 is the first question, so going back would request page 0.
                 if (index == 0) {
                     showToast("已经是第一题了");
                } else {
                    refreshUI(1);
                }
                break;
            case R.id.tv_next:
                 // index+1 equal to total means the last question is shown. Until the first
                 // response sets total it is 0, so this test does not block moving forward.
                 if (total == (index + 1)) {
                     showToast("已经是最后一题了");
                 } else {
                     refreshUI(2);
                 }
                break;

            case R.id.tv_r:
                // Request code 99 matches the check in onActivityResult, which reads the chosen
                // "index" back from the result Intent.
                Intent intent = new Intent();
                intent.setClass(activity, TopicNavigationActivity1.class);
                intent.putExtra("total", total);
                intent.putExtra("index", index);
                startActivityForResult(intent,99);
                break;
        }
    }

    void list() {
        // Builds the same filter set on every call; only "page" changes as index moves.
        Map<String, String> params = new HashMap<String, String>();
        // index+1 is evaluated first and then joined with "", so index 2 sends "3".
        params.put("page", index+1 + "");
        // One question per page, so page n returns the question at position n-1 and result.list
        // holds a single item.
        params.put("pageSize", "1");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("type", "2");
        params.put("bankType", "1");
        params.put("backList", "1");
        params.put("createInfo", "1");
        // The remaining values are joined with "" to make Strings; a null field becomes the text
        // "null" rather than an empty value.
        params.put("bankLevel", bankLevel+"");
        params.put("hospitalId", Tools.getHospitalId(activity)+"");
        params.put("createOrgIds", orgIds +"");
        params.put("searchKey", name+"");
        params.put("ansType", ansType+"");
        params.put("startTime", stareTime+"");
        params.put("endTime", endTime+"");
        params.put("tagIds", tag+"");

        MyHttpUtils.post(activity, RequestApi.exitemm2List2, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>", msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResponse(String msg) throws JSONException {
                        JSONObject js = new JSONObject(msg);
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<KaoShiLineBean>>() {
                        }.getType();

                        // getJSONObject and getInt throw JSONException when "result" or "total" is
                        // absent, which the method passes on to its caller.
                        total = js.getJSONObject("result").getInt("total");
                        kaoShiLineBean = gson.fromJson(js.getJSONObject("result").getString("list"), type);
                        // Header format is position/total.question(points分）; e.g. index 2, total
                        // 10, point 5 gives "3/10.<question>(5分）".
                        tv_content.setText((index + 1) + "/" + total + "." + kaoShiLineBean.get(0).getQuestion() + "(" + kaoShiLineBean.get(0).getPoint() + "分）");


                        // Tags appear only for a non-null, non-empty tagNames; otherwise both the
                        // flow layout and its row are hidden.
                        if (kaoShiLineBean.get(0).getTagNames()!=null&& !kaoShiLineBean.get(0).getTagNames().equals("")){
                            flowLayout.setVisibility(View.VISIBLE);
                            rv_tag.setVisibility(View.VISIBLE);
                            if (flowLayout != null) {
                                // Clears the tags drawn for the previous question before the new
                                // set is added.
                                flowLayout.removeAllViews();
                            }
                            // Each new question starts collapsed, matching the first branch of the
                            // ll_xiala click listener.
                            iv_xiala.setBackground(getResources().getDrawable(R.mipmap.icon_xia));
                            tv_open.setText("展开");

                            // Comma-separated names become one chip each; this uses the same
                            // truncation rule as the collapsed state of the toggle.
                            List<String> sr=Arrays. asList((kaoShiLineBean.get(0).getTagNames()).split(","));


                            LinearLayout.LayoutParams d = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            int size=0;

                            for (int i = 0; i < sr.size(); i++) {

                                size=size+sr.get(i).length();

                                if (size>15||(size>13&&i>2)||(size>10&&i>3)){
                                    break;
                                }else {
                                    TextView textView = new TextView(activity);
                                    textView.setPadding(28, 10, 28, 10);//四个参数按顺序分别是左上右下
                                    textView.setText(sr.get(i));
                                    textView.setBackgroundResource(R.drawable.bg_status_gary5);
                                    textView.setLayoutParams(d);
                                    flowLayout.addView(textView, d);
                                }

                            }

                        }else {
                            flowLayout.setVisibility(View.GONE);
                            rv_tag.setVisibility(View.GONE);
                        }

                        // ansType selects the badge: 1 single choice, 2 multiple choice, 3
                        // fill-in, 4 short answer. Any other value leaves the badge text and
                        // colours from the previous question.
                        if (kaoShiLineBean.get(0).getAnsType() == 1) {
                            tv_type.setText("单选题");
                            tv_type.setTextColor(getResources().getColor(R.color.status_guree));
                            tv_type.setBackgroundResource(R.drawable.bg_status_guree8);
                        } else if (kaoShiLineBean.get(0).getAnsType() == 2) {
                            tv_type.setText("多选题");
                            tv_type.setTextColor(getResources().getColor(R.color.text_dx));
                            tv_type.setBackgroundResource(R.drawable.bg_status_blue8);
                        } else if (kaoShiLineBean.get(0).getAnsType() == 3) {
                            tv_type.setText("填空题");
                            tv_type.setTextColor(getResources().getColor(R.color.text_tk));
                            tv_type.setBackgroundResource(R.drawable.bg_status_yellow8);

                        } else if (kaoShiLineBean.get(0).getAnsType() == 4) {
                            tv_type.setText("简答题");
                            tv_type.setTextColor(getResources().getColor(R.color.text_jd));
                            tv_type.setBackgroundResource(R.drawable.bg_status_red8);
                        }

                        // Both choice types share one layout: op1 to op8 fill rows A to H, and a
                        // row is shown only when its option text is non-null and non-empty.
                        if (kaoShiLineBean.get(0).getAnsType() == 1 || kaoShiLineBean.get(0).getAnsType() == 2) {
                            ll_choose.setVisibility(View.VISIBLE);
                            ll_tiankong.setVisibility(View.GONE);
                            ll_jianda.setVisibility(View.GONE);
                            if (kaoShiLineBean.get(0).getOp1()!=null&& !kaoShiLineBean.get(0).getOp1().equals("")){
                                ll_A.setVisibility(View.VISIBLE);
                                // A row's icon is selected when rightAns contains its letter as a
                                // substring; e.g. rightAns "AC" selects A and C and clears B and D
                                // through H. The selected flag is reset on every shown row, so
                                // marks from the previous question do not carry over.
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("A")) {
                                    iv_A.setSelected(true);
                                }else {
                                    iv_A.setSelected(false);
                                }
                                tv_A.setText(kaoShiLineBean.get(0).getOp1());
                            }else {
                                ll_A.setVisibility(View.GONE);
                            }


                            if (kaoShiLineBean.get(0).getOp2()!=null&& !kaoShiLineBean.get(0).getOp2().equals("")) {
                                ll_B.setVisibility(View.VISIBLE);
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("B")) {
                                    iv_B.setSelected(true);
                                }else {
                                    iv_B.setSelected(false);
                                }
                                tv_B.setText(kaoShiLineBean.get(0).getOp2());
                            }else {
                                ll_B.setVisibility(View.GONE);
                            }


                            if (kaoShiLineBean.get(0).getOp3()!=null&& !kaoShiLineBean.get(0).getOp3().equals("")) {
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("C")) {
                                    iv_C.setSelected(true);
                                }else {
                                    iv_C.setSelected(false);
                                }
                                ll_C.setVisibility(View.VISIBLE);
                                tv_C.setText(kaoShiLineBean.get(0).getOp3());
                            }else {
                                ll_C.setVisibility(View.GONE);
                            }


                            if (kaoShiLineBean.get(0).getOp4()!=null&& !kaoShiLineBean.get(0).getOp4().equals("")) {
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("D")) {
                                    iv_D.setSelected(true);
                                }else {
                                    iv_D.setSelected(false);
                                }
                                ll_D.setVisibility(View.VISIBLE);
                                tv_D.setText(kaoShiLineBean.get(0).getOp4());
                            }else {
                                ll_D.setVisibility(View.GONE);
                            }


                            if (kaoShiLineBean.get(0).getOp5()!=null&& !kaoShiLineBean.get(0).getOp5().equals("")) {
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("E")) {
                                    iv_E.setSelected(true);
                                }else {
                                    iv_E.setSelected(false);
                                }
                                ll_E.setVisibility(View.VISIBLE);
                                tv_E.setText(kaoShiLineBean.get(0).getOp5());
                            }else {
                                ll_E.setVisibility(View.GONE);
                            }


                            if (kaoShiLineBean.get(0).getOp6()!=null&& !kaoShiLineBean.get(0).getOp6().equals("")) {
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("F")) {
                                    iv_F.setSelected(true);
                                }else {
                                    iv_F.setSelected(false);
                                }
                                ll_F.setVisibility(View.VISIBLE);
                                tv_F.setText(kaoShiLineBean.get(0).getOp6());
                            }else {
                                ll_F.setVisibility(View.GONE);
                            }


                            if (kaoShiLineBean.get(0).getOp7()!=null&& !kaoShiLineBean.get(0).getOp7().equals("")) {
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("G")) {
                                    iv_G.setSelected(true);
                                }else {
                                    iv_G.setSelected(false);
                                }
                                ll_G.setVisibility(View.VISIBLE);
                                tv_G.setText(kaoShiLineBean.get(0).getOp7());
                            }else {
                                ll_G.setVisibility(View.GONE);
                            }


                            if (kaoShiLineBean.get(0).getOp8()!=null&& !kaoShiLineBean.get(0).getOp8().equals("")) {
                                if (kaoShiLineBean.get(0).getRightAns()!=null && kaoShiLineBean.get(0).getRightAns().contains("H")) {
                                    iv_H.setSelected(true);
                                }else {
                                    iv_H.setSelected(false);
                                }
                                ll_H.setVisibility(View.VISIBLE);
                                tv_H.setText(kaoShiLineBean.get(0).getOp8());
                            }else {
                                ll_H.setVisibility(View.GONE);
                            }

                        } else if (kaoShiLineBean.get(0).getAnsType() == 3) {
                            ll_choose.setVisibility(View.GONE);
                            ll_tiankong.setVisibility(View.VISIBLE);
                            ll_jianda.setVisibility(View.GONE);
                            List<String> data = new ArrayList<>();
                            try {
                                JSONArray jsonArray = new JSONArray(kaoShiLineBean.get(0).getRightAns());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    data.add(jsonArray.getJSONObject(i).getString("answer"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A fresh adapter and layout manager are set on each fill-in question
                            // before the data is passed in.
                            userAnswerAdapt3 = new UserAnswerAdapt3(activity);
                            rv.setLayoutManager(new LinearLayoutManager(activity));
                            rv.setAdapter(userAnswerAdapt3);
                            userAnswerAdapt3.setDatas(data);
                        } else if (kaoShiLineBean.get(0).getAnsType() == 4) {
                            ll_choose.setVisibility(View.GONE);
                            ll_tiankong.setVisibility(View.GONE);
                            ll_jianda.setVisibility(View.VISIBLE);
                            tv_user_answer.setText(kaoShiLineBean.get(0).getRightAns());
                        }

                        // The parsing block is hidden for a null or empty answerParse, so a
                        // question without one does not show the previous question's text.
                        if (kaoShiLineBean.get(0).getAnswerParse() != null && !kaoShiLineBean.get(0).getAnswerParse().equals("")) {
                            tv_answer.setVisibility(View.VISIBLE);
                            ll_answer.setVisibility(View.VISIBLE);
                            tv_answer.setText(kaoShiLineBean.get(0).getAnswerParse());
                        } else {
                            tv_answer.setVisibility(View.GONE);
                            ll_answer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * tag 1 steps back one question and any other value steps forward, then reloads. No bounds
     * check is made here, so callers must keep index between 0 and total-1.
     */
    public void refreshUI(int tag) {

        if (tag == 1) {
            index--;
            list();
        } else {
            index++;
            list();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 99 (the navigation screen) is handled; a missing
        // "index" extra falls back to 0, the first question.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            index = data.getIntExtra("index", 0);

            // index is updated before list() runs, because list() builds the page number from it.
            list();

        }


    }

}
