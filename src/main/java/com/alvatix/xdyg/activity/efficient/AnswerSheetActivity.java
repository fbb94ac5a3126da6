/*
 * An answer-sheet screen. init parses three JSON intent extras: choice answers (xuanze), written
 * answers (jianda) and the question list (shijianBean). It counts unanswered questions, shows the
 * answered and unanswered totals, and lays the questions out in a seven-column grid through
 * AnswerSheetAdapt. Tapping a cell finishes with RESULT_OK and the tapped position in the index
 * extra.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.AnswerSheetAdapt;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.ShiJuanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerSheetActivity extends AActivity {
    TextView tvTitle;
    RecyclerView rv;
    TextView tv_r;
    TextView tv_number;
    TextView tv_right_number;
    TextView tv_err_number;



    AnswerSheetAdapt answerSheetAdapt;
    /**
     * Keyed by the question index as text, with the list of answer strings for that question as
     * the value.
     */
    Map<String, List<String>> map;
    Map<Integer, String> map2 = new HashMap<>();
    List<ShiJuanBean> questionList = new ArrayList<>();
    /**
     * The number of unanswered questions, counted once in init.
     */
    int errNum=0;
    @Override
    public void init() {
        tvTitle.setText("答题卡");
        rv.setLayoutManager(new GridLayoutManager(this, 7));
        Gson gson = new Gson(); //xuanze 答案
        map = gson.fromJson(getIntent().getStringExtra("xuanze"), Map.class);
        //jianda 答案
        map2 = gson.fromJson(getIntent().getStringExtra("jianda"), Map.class);
        questionList = gson.fromJson(getIntent().getStringExtra("shijianBean"), new TypeToken<List<ShiJuanBean>>() {}.getType());
        tv_number.setText(questionList.size()+"");
        // ansType 1 to 3 are checked in map and type 4 in map2; questions of any other type are
        // never counted as unanswered. For types 1 to 3, a missing entry or an empty list counts
        // as unanswered. For types 1 and 2, any non-empty entry counts as answered. Type 3 counts
        // as unanswered if any of its strings is empty.
        for (int i = 0; i <questionList.size(); i++) {
            if(questionList.get(i).getAnsType()==1||questionList.get(i).getAnsType()==2 ||questionList.get(i).getAnsType()==3){
                if(map!=null&&map.get(i + "") != null ){
                    if(map.get(i + "").size()==0){
                        errNum++;
                    }else if(questionList.get(i).getAnsType() == 1||questionList.get(i).getAnsType()==2){

                    }else{
                        for (int k = 0; k < map.get(i + "").size(); k++) {
                            if (map.get(i + "").get(k).equals("")) {
                                errNum++;
                                break;
                            }
                        }
                    }
                }else {
                    errNum++;
                }


            }else if(questionList.get(i).getAnsType() == 4){
                // A type-4 question is unanswered when map2 is null, the entry is missing, or its
                // text is empty.
                if(map2 == null || map2.get(i + "") == null ||map2.get(i + "").equals("")) {
                    errNum++;
                }
            }
        }
        // Answered is the total minus the unanswered count; for example, 10 questions with 3
        // unanswered shows 7 in teal and 3 in red.
        String r="<font color ='#28C3C8'>"+(questionList.size()-errNum)+"</font>";
        String e="<font color ='#ff0000'>"+errNum+"</font>";
        tv_right_number.setText(Html.fromHtml("已答"+r+"题"));
        tv_err_number.setText(Html.fromHtml("未答"+e+"题"));
        answerSheetAdapt = new AnswerSheetAdapt(activity, map, map2);
        rv.setAdapter(answerSheetAdapt);
        answerSheetAdapt.setDatas(questionList);
        answerSheetAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object data) {
                // Returns the tapped position so the caller can move to that question.
                Intent intent = new Intent();
                intent.putExtra("index", i);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.layout_answer_sheet;
    }


}
