/*
 * Lists the exam items of one exUserId that were judged unmet, in one of two modes chosen by the
 * typeFrom extra. getData posts the request with showBad set, one large page, and a type code
 * derived from the mode. It stores the parsed "result" list in exItemList, which both the adapter
 * and the click handler read. Tapping a row serialises that item to JSON and opens
 * SelfUnStandardQuestion with it. The inner TaskAdapter draws each row with a delete-style icon
 * and a red status label matching the mode.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.ExItemBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfUnStandard extends AActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Replaced wholesale by each response; the click handler indexes it by adapter position, so it
     * must stay the same list the adapter was given.
     */
    List<ExItemBean> exItemList = new ArrayList<>();
    TaskAdapter adapter;
    /**
     * Read once in init before getData; the request type code and TaskAdapter.onBind's label both
     * branch on it.
     */
    int typeFrom = 0;//1 未相符，否则未达标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        // A missing extra defaults to 0 and so selects the 未达标 mode.
        typeFrom = getIntent().getIntExtra("typeFrom", 0);
        if (typeFrom == 1) {
            tvTitle.setText("未相符");
        } else {
            tvTitle.setText("未达标");
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TaskAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The clicked item travels as Gson JSON under "json" and is rebuilt in
                // SelfUnStandardQuestion; exUserId is read here as an int and passed on as a
                // string, "-1" when absent.
                Intent intent = new Intent(activity, SelfUnStandardQuestion.class);
                intent.putExtra("type", 3);
                intent.putExtra("json", new Gson().toJson(exItemList.get(position)));
                intent.putExtra("exUserId", "" + getIntent().getIntExtra("exUserId", -1));
                activity.startActivity(intent);
            }
        });
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_self_un_standard;
    }

    void getData() {
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<String, String>();
        // exUserId is read as an int and sent as text, "-1" when absent; pageSize 9999 asks for
        // everything in one page, and typeFrom 1 maps to request type 3, any other value to type
        // 2.
        map.put("exUserId", "" + getIntent().getIntExtra("exUserId", -1));
        map.put("showBad", "1");
        map.put("pageSize", "9999");
        if (typeFrom == 1) {
            map.put("type", "3");
        } else {
            map.put("type", "2");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserListUserEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                exItemList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<ExItemBean>>() {
                }.getType());
                adapter.setDatas(exItemList);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Posts exUserId with the user id and token to the notSame path and fills the same exItemList
     * and adapter as getData.
     */
    void getData2() {
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<String, String>();
        map.put("exUserId", "" + getIntent().getIntExtra("exUserId", -1));
        getIntent().getIntExtra("exUserId", -1);
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, "/exitemuser/notSame", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                Log.e("xxxxxx", result);
                JSONObject jsonObject = new JSONObject(result);
                exItemList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<ExItemBean>>() {
                }.getType());
                adapter.setDatas(exItemList);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * A non-static inner class, so onBind can read the activity's typeFrom and resources.
     */
    class TaskAdapter extends BaseRecyclerAdapter<ExItemBean, TaskAdapter.Holder> {

        public TaskAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, ExItemBean data) {
            // The row title prefers eQuestion1; when it is null or empty it falls back to the
            // nested item's question.
            if (data.geteQuestion1() == null || data.geteQuestion1().equals("")) {
                viewHolder.tv_name.setText(data.getItem().getQuestion());
            } else {
                viewHolder.tv_name.setText(data.geteQuestion1());
            }
            // Icon, red color and label are set on every bind, so a recycled holder never keeps
            // another row's state.
            viewHolder.iv_gou.setImageResource(R.mipmap.icon_rw_shanchu);
            viewHolder.tv_finish.setTextColor(activity.getResources().getColor(R.color.red));
            if (typeFrom == 1) {
                viewHolder.tv_finish.setText("未相符");
            } else {
                viewHolder.tv_finish.setText("未达标");
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_finish, tv_name;
            ImageView iv_gou;


            public Holder(View itemView) {
                super(itemView);

                // Views are looked up once per holder and reused on each bind.
                tv_finish = (TextView) itemView.findViewById(R.id.tv_finish);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_gou = (ImageView) itemView.findViewById(R.id.iv_gou);

            }
        }
    }
}
