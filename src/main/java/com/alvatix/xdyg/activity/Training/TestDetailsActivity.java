/*
 * Shows one paper's questions in a scrolling list, each with its correct answer and explanation,
 * loaded from the server ten at a time. init() reads the paper id, score and question text from
 * the launch intent, binds the list, wires pull-to-refresh and load-more, and then calls list()
 * for page 1. list() posts the current page, and its callback adjusts page, total and the adapter
 * data. page, onceTime and total are shared by both listeners, the callback and the adapter.
 * KaoShiAdapter numbers each row from the activity's total and picks one of three answer sections
 * by question type.
 */
package com.alvatix.xdyg.activity.Training;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.UserAnswerAdapt3;
import com.alvatix.xdyg.bean.KaoShiLineBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试卷详情解析
 */

public class TestDetailsActivity extends AActivity  {

    /**
     * The bound view fields are assigned by TestDetailsActivity_ViewBinding. They are null before
     * that binding runs and again after its unbind().
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds the question count and full score line. init() writes it first, and every non-final
     * response rewrites it with the server's total.
     */
    @BindView(R.id.tv_Momo)
    TextView tv_Momo;

    @BindView(R.id.tv_translation)
    TextView tv_translation;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * onceTime is the time in milliseconds of the last accepted refresh or load-more, and
     * secondTime is the time of the current attempt. Both listeners share onceTime, so a load-more
     * soon after a refresh is also measured against the refresh.
     */
    long onceTime = 0;
    long secondTime = 0;
    /**
     * The 1-based page number sent as "page". The page length is fixed at 10 in list().
     */
    int page = 1;//第几页
    /**
     * Stays 0 until the first response sets it, so rows bound earlier would show "/0" in their
     * numbering.
     */
    int total = 0; //总题数

    String point;
    /**
     * After a response this holds only the page just parsed, not the whole list. The adapter's
     * getAllData() is the full set that onResponse compares with total.
     */
    List<KaoShiLineBean> kaoShiLineBean = new ArrayList<>();

    KaoShiAdapter kaoShiAdapter;

    /**
     * Sent as parentPaperId, and 0 when the intent has no "id" extra.
     */
    int id;

    int bankLevel;
    String announcements;
    String question;
    String tagNames;

    /**
     * The returned layout must contain tv_title, tv_Momo, tv_translation, rv and srl, because the
     * binding requires all five views.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_test_parsing;
    }

    /**
     * The adapter is set on rv before the listeners that use it are attached. list() runs last, so
     * the first request goes out with page still at 1.
     */
    @Override
    public void init() {

        point = getIntent().getStringExtra("point");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        kaoShiAdapter = new KaoShiAdapter(activity);
        rv.setAdapter(kaoShiAdapter);

        tv_title.setText("试卷详情");
        id = getIntent().getIntExtra("id", 0);
        bankLevel = getIntent().getIntExtra("bankLevel", 0);
        announcements = getIntent().getStringExtra("announcements");
        question = getIntent().getStringExtra("question");
        tagNames = getIntent().getStringExtra("tagNames");

        // The count here is a fixed placeholder until the first response replaces it with total.
        tv_Momo.setText("共6题|满分"+point+"分");
        tv_translation.setText(question + "");

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once on every pull, so an ignored pull leaves no
                // indicator spinning.
                srl.setRefreshing(false);
                secondTime = System.currentTimeMillis();
                // A pull less than 1000 ms after the last accepted action does nothing. Example:
                // onceTime 5000 and a pull at 5600 gives 600, so it is ignored; a pull at 6200
                // gives 1200, so it reloads.
                if (secondTime - onceTime < 1000) {

                } else {
                    onceTime = secondTime;
                    // Resetting page and pushing the empty list before list() leaves getAllData()
                    // at size 0. The response then takes the page-1 branch and replaces the data,
                    // instead of appending to stale rows.
                    page = 1;
                    kaoShiLineBean.clear();
                    kaoShiAdapter.setDatas(kaoShiLineBean);
                    list();
                }
            }
        });

        kaoShiAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int order) {
                secondTime = System.currentTimeMillis();
                // A load-more within 200 ms of the last accepted action is dropped. Clearing the
                // loading flag lets the adapter fire again on a later scroll.
                if ((secondTime - onceTime < 200)) {
                    kaoShiAdapter.setLoadingMore(false);
                } else {
                    onceTime = secondTime;
                    // Increment before list(), because list() reads page when it builds the
                    // request.
                    page++;
                    Log.e("xxxxxxxxx", page + "");
                    list();
                }
            }
        });

        list();
    }

    /**
     * Requests one page of questions for paper id. The result replaces or extends the adapter data
     * depending on page.
     */
    void list() {
        // The map is built fresh on each call, so it always carries the page value current at that
        // moment.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("parentPaperId", id + "");
        map.put("pageSize", "10");
        map.put("page", page + "");
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        // onFinish clears both the refresh and the loading flags after each request, so neither
        // indicator stays on after a success or a failure.
        MyHttpUtils.post(activity, RequestApi.exitemm2List2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
                // A failed load-more asks for the same page again next time.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<KaoShiLineBean>>() {
                }.getType();
                // total is read before the data is compared. A missing result or total key throws
                // JSONException out of onResponse, and then page is not touched.
                total = jsonObject.getJSONObject("result").getInt("total");
                // Every question is already shown, so the increment made by load-more is undone
                // and the next attempt asks for the same page. Example with total 25: pages 1 to 3
                // give 10, 10 and 5 items. Load-more raises page to 4, then 25 equals 25 and
                // it drops back to 3. With total 0 after a refresh, both sides are 0 and page
                // falls to 0, so the next load-more asks for page 1.
                if (total == kaoShiAdapter.getAllData().size()) {
                    page--;
                } else {
                    // The list is parsed only when more questions remain. Example: with total 25
                    // and 10 rows shown, page 2 parses 10 more items.
                    kaoShiLineBean = gson.fromJson(jsonObject.getJSONObject("result").getString("list"), listType);
                    tv_Momo.setText("共" + total + "题|满分" + point + "分");
                    // Page 1 replaces the adapter data, while later pages append. Example: the
                    // page-2 items land at positions 10 to 19 and are numbered 11/25 to 20/25.
                    if (page == 1) {
                        kaoShiAdapter.setDatas(kaoShiLineBean);
                    } else {
                        kaoShiAdapter.addDatas(kaoShiLineBean);
                    }

                }

            }

            @Override
            public void onFinish() {
                // srl is null once the bindings are cleared, so this check keeps a late response
                // from touching a released view.
                if (srl != null && srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (kaoShiAdapter.isLoadingMore()) {
                    kaoShiAdapter.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * It is an inner class because it reads the activity's total and getResources() while binding.
     * It keeps its own activity reference to inflate rows.
     */
    public class KaoShiAdapter extends BaseRecyclerAdapter<KaoShiLineBean, KaoShiAdapter.KaoShiView> {
        Activity activity;

        public KaoShiAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
            // Passing parent with false uses the parent for layout params, while the RecyclerView
            // attaches the row itself.
            return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_kaoshi_content, parent, false));
        }

        @Override
        public void onBind(KaoShiView holder, int position, KaoShiLineBean bean) {
            // Example: position 0 with total 25, a question "Q" and a point of 5 gives
            // "1/25.Q(5分)".
            holder.tv_content.setText((position + 1) + "/" + total + "." + bean.getQuestion() + "(" + bean.getPoint() + "分)");

            //题目类型(1 单选，2多选,3 填空，4 简答)
            if (bean.getAnsType() == 1) {
                holder.tv_type.setText("单选题");

                holder.tv_type.setTextColor(getResources().getColor(R.color.status_guree));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_guree8);
                holder.iv_A.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_B.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_C.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_D.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_E.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_F.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_G.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_H.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
            } else if (bean.getAnsType() == 2) {
                holder.iv_A.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_B.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_C.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_D.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_E.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_F.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_G.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_H.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));

                holder.tv_type.setText("多选题");
                holder.tv_type.setTextColor(getResources().getColor(R.color.text_dx));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_blue8);
            } else if (bean.getAnsType() == 3) {
                holder.tv_type.setText("填空题");
                holder.tv_type.setTextColor(getResources().getColor(R.color.text_tk));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_yellow8);
            } else if (bean.getAnsType() == 4) {
                holder.tv_type.setText("简答题");
                holder.tv_type.setTextColor(getResources().getColor(R.color.text_jd));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_red8);
            }
            // Options op1 to op8 map to rows A to H. A row is hidden when its text is null or
            // empty. Otherwise its icon is selected when rightAns contains that letter. Example:
            // rightAns "AC" selects iv_A and iv_C and clears the others. Both branches set the
            // selected state, because recycled icons keep the state of their last row.
            if (bean.getAnsType() == 1 || bean.getAnsType() == 2) {
                holder.ll_choose.setVisibility(View.VISIBLE);
                holder.ll_tiankong.setVisibility(View.GONE);
                holder.ll_jianda.setVisibility(View.GONE);

                if (bean.getOp1() == null || bean.getOp1().equals("")) {
                    holder.ll_A.setVisibility(View.GONE);
                } else {
                    holder.ll_A.setVisibility(View.VISIBLE);
                    if (bean.getRightAns() != null && bean.getRightAns().contains("A")) {
                        holder.iv_A.setSelected(true);
                    } else {
                        holder.iv_A.setSelected(false);
                    }
                    holder.tv_A.setText(bean.getOp1());
                }

                if (bean.getOp2() == null || bean.getOp2().equals("")) {
                    holder.ll_B.setVisibility(View.GONE);
                } else {
                    holder.ll_B.setVisibility(View.VISIBLE);
                    if (bean.getRightAns() != null && bean.getRightAns().contains("B")) {
                        holder.iv_B.setSelected(true);
                    } else {
                        holder.iv_B.setSelected(false);
                    }
                    holder.tv_B.setText(bean.getOp2());
                }

                if (bean.getOp3() == null || bean.getOp3().equals("")) {
                    holder.ll_C.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null && bean.getRightAns().contains("C")) {
                        holder.iv_C.setSelected(true);
                    } else {
                        holder.iv_C.setSelected(false);
                    }
                    holder.ll_C.setVisibility(View.VISIBLE);
                    holder.tv_C.setText(bean.getOp3());
                }
                if (bean.getOp4() == null || bean.getOp4().equals("")) {
                    holder.ll_D.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null && bean.getRightAns().contains("D")) {
                        holder.iv_D.setSelected(true);
                    } else {
                        holder.iv_D.setSelected(false);
                    }

                    holder.ll_D.setVisibility(View.VISIBLE);
                    holder.tv_D.setText(bean.getOp4());
                }

                if (bean.getOp5() == null || bean.getOp5().equals("")) {
                    holder.ll_E.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null && bean.getRightAns().contains("E")) {
                        holder.iv_E.setSelected(true);
                    } else {
                        holder.iv_E.setSelected(false);
                    }
                    holder.ll_E.setVisibility(View.VISIBLE);
                    holder.tv_E.setText(bean.getOp5());
                }

                if (bean.getOp6() == null || bean.getOp6().equals("")) {
                    holder.ll_F.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null && bean.getRightAns().contains("F")) {
                        holder.iv_F.setSelected(true);
                    } else {
                        holder.iv_F.setSelected(false);
                    }
                    holder.ll_F.setVisibility(View.VISIBLE);
                    holder.tv_F.setText(bean.getOp6());
                }

                if (bean.getOp7() == null || bean.getOp7().equals("")) {
                    holder.ll_G.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null && bean.getRightAns().contains("G")) {
                        holder.iv_G.setSelected(true);
                    } else {
                        holder.iv_G.setSelected(false);
                    }
                    holder.ll_G.setVisibility(View.VISIBLE);
                    holder.tv_G.setText(bean.getOp7());
                }

                if (bean.getOp8() == null || bean.getOp8().equals("")) {
                    holder.ll_H.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null && bean.getRightAns().contains("H")) {
                        holder.iv_H.setSelected(true);
                    } else {
                        holder.iv_H.setSelected(false);
                    }

                    holder.ll_H.setVisibility(View.VISIBLE);
                    holder.tv_H.setText(bean.getOp8());
                }
            } else if (bean.getAnsType() == 3) {
                // Each bind creates a new layout manager and adapter for the inner list. rightAns
                // is parsed as a JSON array of objects, and each "answer" string becomes one row.
                // Example: [{"answer":"x"},{"answer":"y"}] gives two rows. A JSONException is only
                // printed, and the inner adapter still receives whatever answers were collected
                // before the failure.
                holder.rv.setLayoutManager(new LinearLayoutManager(activity));
                UserAnswerAdapt3 userAnswerAdapt3 = new UserAnswerAdapt3(activity);
                holder.rv.setAdapter(userAnswerAdapt3);
                List<String> listUserAns = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(bean.getRightAns());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String answer = jsonObject.getString("answer");
                        listUserAns.add(answer);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userAnswerAdapt3.setDatas(listUserAns);

                holder.ll_choose.setVisibility(View.GONE);
                holder.ll_tiankong.setVisibility(View.VISIBLE);
                holder.ll_jianda.setVisibility(View.GONE);
            } else if (bean.getAnsType() == 4) {
                holder.ll_choose.setVisibility(View.GONE);
                holder.ll_tiankong.setVisibility(View.GONE);
                holder.ll_jianda.setVisibility(View.VISIBLE);
            }

            // The text is cleared as well as hidden, so a recycled row shows no explanation left
            // over from another question.
            if (bean.getAnswerParse() == null || bean.getAnswerParse().equals("")) {
                holder.ll_answer.setVisibility(View.GONE);
                holder.tv_answer.setText("");
            } else {
                holder.ll_answer.setVisibility(View.VISIBLE);
                holder.tv_answer.setText(bean.getAnswerParse());
            }
        }


        /**
         * Each item's views are found once, when it is inflated, and onBind reuses them every time
         * the holder is recycled.
         */
        class KaoShiView extends RecyclerView.ViewHolder {
            TextView tv_danxuan;//单选题
            TextView tv_duoxuan;//多选题

            //试题解析
            LinearLayout ll_answer;

            //填空
            RecyclerView rv;
            RelativeLayout ll_tiankong;

            //选择
            LinearLayout ll_choose;

            //简答
            LinearLayout ll_jianda;

            /**
             * The letters pair with rows: iv_X, tv_X and ll_X belong to option X, and onBind fills
             * them from op1 to op8 in order A to H.
             */
            ImageView iv_A, iv_B, iv_C, iv_D, iv_E, iv_F, iv_G, iv_H;
            TextView tv_content;//题目内容
            TextView tv_answer;
            TextView tv_type;//题目类型（单选，多选，填空，简答）

            TextView tv_A, tv_B, tv_C, tv_D, tv_E, tv_F, tv_G, tv_H;
            LinearLayout ll_A, ll_B, ll_C, ll_D, ll_E, ll_F, ll_G, ll_H;

            public KaoShiView(View itemView) {
                super(itemView);

                ll_answer = itemView.findViewById(R.id.ll_answer);

                rv = itemView.findViewById(R.id.rv);
                ll_tiankong = itemView.findViewById(R.id.ll_tiankong);

                ll_choose = itemView.findViewById(R.id.ll_choose);

                ll_jianda = itemView.findViewById(R.id.ll_jianda);

                iv_A = itemView.findViewById(R.id.iv_A);
                iv_B = itemView.findViewById(R.id.iv_B);
                iv_C = itemView.findViewById(R.id.iv_C);
                iv_D = itemView.findViewById(R.id.iv_D);
                iv_E = itemView.findViewById(R.id.iv_E);
                iv_F = itemView.findViewById(R.id.iv_F);
                iv_G = itemView.findViewById(R.id.iv_G);
                iv_H = itemView.findViewById(R.id.iv_H);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_answer = itemView.findViewById(R.id.tv_answer);
                tv_type = itemView.findViewById(R.id.tv_type);
                tv_A = itemView.findViewById(R.id.tv_A);
                tv_B = itemView.findViewById(R.id.tv_B);
                tv_C = itemView.findViewById(R.id.tv_C);
                tv_D = itemView.findViewById(R.id.tv_D);
                tv_E = itemView.findViewById(R.id.tv_E);
                tv_F = itemView.findViewById(R.id.tv_F);
                tv_G = itemView.findViewById(R.id.tv_G);
                tv_H = itemView.findViewById(R.id.tv_H);

                ll_A = itemView.findViewById(R.id.ll_A);
                ll_B = itemView.findViewById(R.id.ll_B);
                ll_C = itemView.findViewById(R.id.ll_C);
                ll_D = itemView.findViewById(R.id.ll_D);
                ll_E = itemView.findViewById(R.id.ll_E);
                ll_F = itemView.findViewById(R.id.ll_F);
                ll_G = itemView.findViewById(R.id.ll_G);
                ll_H = itemView.findViewById(R.id.ll_H);
            }
        }
    }
}
