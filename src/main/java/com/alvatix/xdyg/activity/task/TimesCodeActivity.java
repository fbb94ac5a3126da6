/*
 * Lets the user build a list of QR-code start times and returns them joined by commas. The list
 * begins with one empty slot. Add appends another slot only once the last one has a value. Delete
 * removes the last slot but always keeps at least one. The header action sends the result back
 * with RESULT_OK under "times". The adapter receives the "startTimes" extra with ":00" appended,
 * and setDatas hands it the list after each change.
 */
package com.alvatix.xdyg.activity.task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.CodeAdapt;
import com.alvatix.xdyg.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TimesCodeActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_del)
    TextView tv_del;
    CodeAdapt codeAdapt;
    /**
     * Holds one entry per code. An empty string marks a slot whose time has not been chosen yet.
     */
    List<String> list = new ArrayList<>();
    @Override
    public int setlayout() {
        return R.layout.activity_code;
    }

    @Override
    public void init() {
        codeAdapt = new CodeAdapt(activity, list,getIntent().getStringExtra("startTimes") + ":00");
        tv_title.setText("编辑二维码生效时间");
        tvR.setTextColor(getResources().getColor(R.color.white));
        tvR.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(codeAdapt);
        // Seeds the first slot so the page always shows at least one row.
        list.add("");
        codeAdapt.setDatas(list);
    }

    @OnClick({R.id.tv_add,R.id.tv_del,R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_add:
                // Only the last slot is checked. For example, with a list of size 2 whose second
                // entry is empty, the toast asks for the time of code 2.
                if (!list.get(list.size()-1).equals("")){
                    list.add("");
                    codeAdapt.setDatas(list);
                }else{
                    showToast("请选择第"+list.size()+"张二维码的生效时间");
                }
                break;
            case R.id.tv_del:
                // Keeps the size at 1 or more, matching the rule that a meeting needs at least one
                // code.
                if (list.size()>1) {
                    list.remove(list.size() - 1);
                    codeAdapt.setDatas(list);
                }else{
                    showToast("会议至少需要1张二维码");
                }
                break;
            case R.id.tv_r:
                Intent intent = new Intent();
                String dtlist="";
                // Joins the entries with commas and skips empty ones after the first. For example,
                // ["A", "", "B"] yields "A,B".
                for (int i = 0; i < list.size(); i++) {
                    if(dtlist.equals(""))
                        dtlist=list.get(0);
                    else{
                        if(list.get(i).equals(""))
                            continue;
                        dtlist=dtlist+","+list.get(i);
                    }
                }
                // An empty result blocks returning, so the caller is never handed an empty "times"
                // string.
                if(dtlist.equals("")){
                    showToast("最少选择一个二维码生效时间");
                    break;
                }
                intent.putExtra("times", dtlist);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
