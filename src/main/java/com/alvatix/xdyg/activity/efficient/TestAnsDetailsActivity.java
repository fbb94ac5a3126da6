/*
 * Shows a read-only list of exam questions with their correct answers marked. init attaches a
 * RecyclerView to the inner KaoShiAdapter, reads the exam id from the launching intent and calls
 * list(). list() posts that id with the stored user id and token, parses the response's "result"
 * array into KaoShiLineBean objects with Gson and hands them to the adapter. The adapter's onBind
 * picks one of three answer layouts by question type: choice rows with the right letters selected,
 * a nested list of fill-in answers, or the short-answer block. It shows the explanation only when
 * there is one. The fields tv_title and rv are filled in by TestAnsDetailsActivity_ViewBinding.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.UserAnswerAdapt3;
import com.alvatix.xdyg.bean.KaoShiLineBean;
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

public class TestAnsDetailsActivity extends AActivity {
    /**
     * tv_title and rv are assigned by TestAnsDetailsActivity_ViewBinding and set back to null by
     * its unbind, so they hold views only between those two calls.
     */
    TextView tv_title;
    RecyclerView rv;

    KaoShiAdapter kaoShiAdapter;
    /**
     * Last list parsed from the server; the adapter is given this same reference in the response
     * handler.
     */
    List<KaoShiLineBean> kaoShiLineBean;
    /**
     * Exam id taken from the intent extra "id"; list() sends it as exId.
     */
    String id;

    @Override
    public int setlayout() {
        return R.layout.layout_test_parsing2;
    }

    /**
     * Sets up the list and title, reads the exam id, then requests the questions; the adapter must
     * be created and attached before list() runs, because the response handler writes into
     * kaoShiAdapter.
     */
    @Override
    public void init() {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        kaoShiAdapter = new KaoShiAdapter(activity);
        rv.setAdapter(kaoShiAdapter);

        tv_title.setText("查看题库");

        // If the intent carries no "id" extra this is null, and list() then sends the literal text
        // "null" as exId, since id + "" converts null that way.
        id = getIntent().getStringExtra("id");
        list();
    }

    /**
     * Adapter with one row per question: onCreateHolder builds the row views and onBind fills them
     * from the bean at that position, with getAllData giving the full list for the counter.
     */
    public class KaoShiAdapter extends BaseRecyclerAdapter<KaoShiLineBean, KaoShiAdapter.KaoShiView> {

        Activity activity;

        public KaoShiAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
            return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_kaoshi_content, parent, false));
        }

        @Override
        public void onBind(KaoShiView holder, int position, KaoShiLineBean bean) {

            // position + 1 is added as numbers before the string concatenation starts, so the
            // first of 5 questions worth 2 points reads "1/5.<question>(2分)".
            holder.tv_content.setText(position + 1 + "/" + getAllData().size() + "." + bean.getQuestion() + "(" + bean.getPoint() + "分)");

            // ansType chooses the badge text, colours and background; for the two choice types it
            // also picks which selector goes behind all eight option icons, so single and multiple
            // choice look different.
            if (bean.getAnsType() == 1) {//单选
                holder.tv_type.setText("单选题");
                holder.iv_A.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_B.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_C.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_D.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_E.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_F.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_G.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.iv_H.setBackground(getResources().getDrawable(R.drawable.selector_xuanz));
                holder.tv_type.setTextColor(activity.getResources().getColor(R.color.status_guree));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_guree8);
            } else if (bean.getAnsType() == 2) {//多选
                holder.tv_type.setText("多选题");
                holder.iv_A.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_B.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_C.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_D.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_E.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_F.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_G.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));
                holder.iv_H.setBackground(getResources().getDrawable(R.drawable.selector_xuanz3));

                holder.tv_type.setTextColor(activity.getResources().getColor(R.color.text_dx));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_blue8);
            } else if (bean.getAnsType() == 3) {//填空
                holder.tv_type.setText("填空题");
                holder.tv_type.setTextColor(activity.getResources().getColor(R.color.text_tk));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_yellow8);
            } else if (bean.getAnsType() == 4) {//简答
                holder.tv_type.setText("简答题");
                holder.tv_type.setTextColor(activity.getResources().getColor(R.color.text_jd));
                holder.tv_type.setBackgroundResource(R.drawable.bg_status_red8);
            }

            // Row views are recycled, so each of these branches sets all three section
            // visibilities, and each option its own visibility and selected state, explicitly;
            // otherwise a row could keep state from the question it showed before.
            if (bean.getAnsType() == 1 || bean.getAnsType() == 2) {//单选，多选
                holder.ll_choose.setVisibility(View.VISIBLE);
                holder.ll_tiankong.setVisibility(View.GONE);
                holder.ll_jianda.setVisibility(View.GONE);

                // Options A to H all follow this pattern with op1 to op8: a null or empty text
                // hides the row; otherwise the icon is selected when rightAns contains that
                // letter. For example, rightAns "AC" selects A and C and clears B and D. The test
                // is a plain substring check on rightAns.
                if (bean.getOp1() == null || bean.getOp1().equals("")) {
                    holder.ll_A.setVisibility(View.GONE);
                } else {
                    holder.ll_A.setVisibility(View.VISIBLE);

                    // A null rightAns clears the selection instead of leaving whatever the
                    // recycled icon had.
                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("A")) {
                            holder.iv_A.setSelected(true);
                        } else {
                            holder.iv_A.setSelected(false);
                        }
                    } else {
                        holder.iv_A.setSelected(false);
                    }

                    holder.tv_A.setText(bean.getOp1());
                }

                if (bean.getOp2() == null || bean.getOp2().equals("")) {
                    holder.ll_B.setVisibility(View.GONE);
                } else {
                    holder.ll_B.setVisibility(View.VISIBLE);

                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("B")) {
                            holder.iv_B.setSelected(true);
                        } else {
                            holder.iv_B.setSelected(false);
                        }
                    } else {
                        holder.iv_B.setSelected(false);
                    }

                    holder.tv_B.setText(bean.getOp2());
                }

                if (bean.getOp3() == null || bean.getOp3().equals("")) {
                    holder.ll_C.setVisibility(View.GONE);
                } else {

                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("C")) {
                            holder.iv_C.setSelected(true);
                        } else {
                            holder.iv_C.setSelected(false);
                        }
                    } else {
                        holder.iv_C.setSelected(false);
                    }

                    holder.ll_C.setVisibility(View.VISIBLE);
                    holder.tv_C.setText(bean.getOp3());
                }

                if (bean.getOp4() == null || bean.getOp4().equals("")) {
                    holder.ll_D.setVisibility(View.GONE);
                } else {

                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("D")) {
                            holder.iv_D.setSelected(true);
                        } else {
                            holder.iv_D.setSelected(false);
                        }
                    } else {
                        holder.iv_D.setSelected(false);
                    }

                    holder.ll_D.setVisibility(View.VISIBLE);
                    holder.tv_D.setText(bean.getOp4());
                }

                if (bean.getOp5() == null || bean.getOp5().equals("")) {
                    holder.ll_E.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("E")) {
                            holder.iv_E.setSelected(true);
                        } else {
                            holder.iv_E.setSelected(false);
                        }
                    } else {
                        holder.iv_E.setSelected(false);
                    }

                    holder.ll_E.setVisibility(View.VISIBLE);
                    holder.tv_E.setText(bean.getOp5());
                }
                if (bean.getOp6() == null || bean.getOp6().equals("")) {
                    holder.ll_F.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("F")) {
                            holder.iv_F.setSelected(true);
                        } else {
                            holder.iv_F.setSelected(false);
                        }
                    } else {
                        holder.iv_F.setSelected(false);
                    }

                    holder.ll_F.setVisibility(View.VISIBLE);
                    holder.tv_F.setText(bean.getOp6());
                }
                if (bean.getOp7() == null || bean.getOp7().equals("")) {
                    holder.ll_G.setVisibility(View.GONE);
                } else {
                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("G")) {
                            holder.iv_G.setSelected(true);
                        } else {
                            holder.iv_G.setSelected(false);
                        }
                    } else {
                        holder.iv_G.setSelected(false);
                    }

                    holder.ll_G.setVisibility(View.VISIBLE);
                    holder.tv_G.setText(bean.getOp7());
                }
                if (bean.getOp8() == null || bean.getOp8().equals("")) {
                    holder.ll_H.setVisibility(View.GONE);
                } else {

                    if (bean.getRightAns() != null) {
                        if (bean.getRightAns().contains("H")) {
                            holder.iv_H.setSelected(true);
                        } else {
                            holder.iv_H.setSelected(false);
                        }
                    } else {
                        holder.iv_H.setSelected(false);
                    }

                    holder.ll_H.setVisibility(View.VISIBLE);
                    holder.tv_H.setText(bean.getOp8());
                }
            } else if (bean.getAnsType() == 3) {//填空
                // A new UserAnswerAdapt3 is created on every bind of a fill-in row and given the
                // answer strings parsed below.
                holder.rv.setLayoutManager(new LinearLayoutManager(activity));
                UserAnswerAdapt3 userAnswerAdapt3 = new UserAnswerAdapt3(activity);
                holder.rv.setAdapter(userAnswerAdapt3);

                List<String> strings = new ArrayList();
                try {
                    // For fill-in questions rightAns is read as a JSON array of objects with an
                    // "answer" key, e.g. [{"answer":"x"},{"answer":"y"}] gives ["x","y"]. If
                    // parsing fails part-way, the exception is printed and the answers read so far
                    // are still shown.
                    JSONArray jsonArray = new JSONArray(bean.getRightAns());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        strings.add(obj.getString("answer"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userAnswerAdapt3.setDatas(strings);

                holder.ll_choose.setVisibility(View.GONE);
                holder.ll_tiankong.setVisibility(View.VISIBLE);
                holder.ll_jianda.setVisibility(View.GONE);
            } else if (bean.getAnsType() == 4) {//简答
                // Short-answer rows only switch on the ll_jianda block; no field of the bean is
                // written into it here.
                holder.ll_choose.setVisibility(View.GONE);
                holder.ll_tiankong.setVisibility(View.GONE);
                holder.ll_jianda.setVisibility(View.VISIBLE);
            }

            // The explanation container and its text are shown or hidden together; a null or empty
            // answerParse hides both.
            if (bean.getAnswerParse() != null && !bean.getAnswerParse().equals("")) {
                holder.ll_answer.setVisibility(View.VISIBLE);
                holder.tv_answer.setVisibility(View.VISIBLE);
                holder.tv_answer.setText("答案解析：" + bean.getAnswerParse());
            } else {
                holder.tv_answer.setVisibility(View.GONE);
                holder.ll_answer.setVisibility(View.GONE);
            }
        }

        /**
         * Holds the row's views, looked up once by id when the holder is created so each onBind
         * can reuse them.
         */
        class KaoShiView extends RecyclerView.ViewHolder {
            TextView tv_content, tv_answer, tv_type;
            TextView tv_A, tv_B, tv_C, tv_D, tv_E, tv_F, tv_G, tv_H;
            RelativeLayout ll_tiankong;
            RecyclerView rv;
            LinearLayout ll_choose, ll_jianda, ll_answer;
            LinearLayout ll_A, ll_B, ll_C, ll_D, ll_E, ll_F, ll_G, ll_H;
            ImageView iv_A, iv_B, iv_C, iv_D, iv_E, iv_F, iv_G, iv_H;

            public KaoShiView(View itemView) {
                super(itemView);
                rv = itemView.findViewById(R.id.rv);
                ll_tiankong = itemView.findViewById(R.id.ll_tiankong);
                ll_choose = itemView.findViewById(R.id.ll_choose);
                ll_jianda = itemView.findViewById(R.id.ll_jianda);
                ll_answer = itemView.findViewById(R.id.ll_answer);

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

    /**
     * Requests the exam's questions, always sending backList as "1". On success the adapter's data
     * is replaced; on failure the message is logged and shown as a toast, and the list keeps what
     * it already showed.
     */
    void list() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exId", id + "");
        params.put("backList", 1 + "");
        MyHttpUtils.post(activity, RequestApi.exitemm2List2, params, new MyHttpCallBack() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String info) {
                Log.e(">>>>>", info);
                showToast(info);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                // The body must be a JSON object whose "result" field holds the question array; if
                // "result" is missing, getString throws JSONException out of onResponse before the
                // adapter is touched.
                JSONObject result = new JSONObject(s);

                Gson gson = new Gson();
                Type type = new TypeToken<List<KaoShiLineBean>>() {
                }.getType();
                // The TypeToken keeps the generic List<KaoShiLineBean> type, which Gson needs in
                // order to build bean objects instead of generic maps.
                kaoShiLineBean = gson.fromJson(result.getString("result"), type);
                kaoShiAdapter.setDatas(kaoShiLineBean);
            }
        });
    }
}
