/*
 * Shows an exam paper's questions one per RecyclerView row: the question number out of the total,
 * the question text, four options, the correct answer and the options the user chose. The
 * constructor takes all of the user's answers as one JSON string. onBind parses that string again
 * for each row, reads the entry keyed by the row's position and marks the matching option rows as
 * selected. AnswerView inflates item_kaishi_answer and caches its child views.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ShiJuanBean;

import org.json.JSONException;
import org.json.JSONObject;

public class KaoShiAnswerAdapter extends BaseRecyclerAdapter<ShiJuanBean, KaoShiAnswerAdapter.AnswerView> {

    Activity activity;

    /**
     * JSON object text whose keys are zero-based question positions written as strings and whose
     * values are comma-separated option letters, for example {"0":"A,C","1":"B"}. It may be null
     * or the literal text "null", and then the selection step is skipped.
     */
    String userAnswer;

    public KaoShiAnswerAdapter(Activity activity, String userAnswer) {
        super(activity);
        this.activity = activity;
        this.userAnswer = userAnswer;
    }

    @Override
    public AnswerView onCreateHolder(ViewGroup parent, int viewType) {
        return new AnswerView(LayoutInflater.from(activity).inflate(R.layout.item_kaishi_answer, parent, false));
    }

    @Override
    public void onBind(AnswerView viewHolder, int realPosition, ShiJuanBean data) {
        // realPosition + 1 is added as numbers before any string is joined, so position 2 in a
        // list of 10 shows "3/10".
        viewHolder.tvKaoshiPosition.setText(realPosition + 1 + "/" + getDataSize());
        viewHolder.tvContent.setText(data.getQuestion());

        // Selection is reset and set only when an answer string is present. The texts below are
        // filled either way.
        if (userAnswer != null && !userAnswer.equals(null) && !userAnswer.equals("null")) {
            try {
                JSONObject jsonObject = new JSONObject(userAnswer);
                // optString gives "" when this position has no key, so a question left unanswered
                // still has its options cleared below and none marked.
                String[] answer = jsonObject.optString("" + realPosition).split(",");
                // All four rows are cleared first because holders are reused. Without this, marks
                // from a question bound earlier would stay on this one.
                viewHolder.ll_A.setSelected(false);
                viewHolder.ll_B.setSelected(false);
                viewHolder.ll_C.setSelected(false);
                viewHolder.ll_D.setSelected(false);
                // With {"2":"A,C"} and realPosition 2, answer is ["A","C"], so rows A and C end up
                // selected. The empty string, and any letter outside A to D, matches nothing.
                for (int i = 0; i < answer.length; i++) {
                    if (answer[i].equals("A")) {
                        viewHolder.ll_A.setSelected(true);
                    } else if (answer[i].equals("B")) {
                        viewHolder.ll_B.setSelected(true);
                    } else if (answer[i].equals("C")) {
                        viewHolder.ll_C.setSelected(true);
                    } else if (answer[i].equals("D")) {
                        viewHolder.ll_D.setSelected(true);
                    }
                }

            } catch (JSONException e) {
                // A parse failure is only logged, and binding carries on with the texts below.
                e.printStackTrace();
            }
        }
        // The stored correct answer is always shown after the label meaning "Correct answer:",
        // whatever the user picked.
        viewHolder.tvAnswer.setText(("正确答案：" + data.getRightAns()));
        viewHolder.tvA.setText(data.getOp1());
        viewHolder.tvB.setText(data.getOp2());
        viewHolder.tvC.setText(data.getOp3());
        viewHolder.tvD.setText(data.getOp4());


    }

    /**
     * Caches the item_kaishi_answer child views. The ll_A to ll_D rows carry the selected state,
     * and tvA to tvD hold the option texts.
     */
    class AnswerView extends RecyclerView.ViewHolder {
        TextView tvKaoshiPosition;
        TextView tvDanxuan;
        TextView tvDuoxuan;
        TextView tvContent;
        LinearLayout ll_A;
        LinearLayout ll_B;
        LinearLayout ll_C;
        LinearLayout ll_D;

        TextView ivA;
        TextView tvA;
        TextView ivB;
        TextView tvB;
        TextView ivC;
        TextView tvC;
        TextView ivD;
        TextView tvD;
        TextView tvAnswer;

        public AnswerView(View itemView) {
            super(itemView);
            tvKaoshiPosition = (TextView) itemView.findViewById(R.id.tv_kaoshi_position);
            tvDanxuan = (TextView) itemView.findViewById(R.id.tv_danxuan);
            tvDuoxuan = (TextView) itemView.findViewById(R.id.tv_duoxuan);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ll_A = (LinearLayout) itemView.findViewById(R.id.ll_A);
            ll_B = (LinearLayout) itemView.findViewById(R.id.ll_B);
            ll_C = (LinearLayout) itemView.findViewById(R.id.ll_C);
            ll_D = (LinearLayout) itemView.findViewById(R.id.ll_D);

            ivA = (TextView) itemView.findViewById(R.id.iv_A);
            tvA = (TextView) itemView.findViewById(R.id.tv_A);
            ivB = (TextView) itemView.findViewById(R.id.iv_B);
            tvB = (TextView) itemView.findViewById(R.id.tv_B);
            ivC = (TextView) itemView.findViewById(R.id.iv_C);
            tvC = (TextView) itemView.findViewById(R.id.tv_C);
            ivD = (TextView) itemView.findViewById(R.id.iv_D);
            tvD = (TextView) itemView.findViewById(R.id.tv_D);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);

        }
    }
}
