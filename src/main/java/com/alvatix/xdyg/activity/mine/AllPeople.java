/*
 * Lets the user review and edit a list of recipients passed in as JSON, then hands the edited list
 * back to the caller. init parses the "json" and "json2" extras into two lists, shows the first in
 * a six-column grid, and adds a footer tile that opens NewHospitalOrg to pick more people. The
 * picker's result is read back in onActivityResult from a string held by MyApplication. The
 * toolbar confirm, the back row and the hardware back key all finish with RESULT_OK and the first
 * list serialized under "json", so the caller gets the list even when the user just backs out.
 */
package com.alvatix.xdyg.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllPeople extends AActivity {
    RecyclerView rv;
    TextView tvTitle;
    /**
     * Recipients currently shown and returned. Each parse replaces this instance wholesale, so the
     * adapter is handed the new list every time.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * List received under "json2". It is only forwarded to the picker and is never displayed or
     * returned.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    TextView tv_r;
    LinearLayout ll_back;

    @Override
    public void init() {
        rv.setLayoutManager(new GridLayoutManager(activity, 6));
        // Six columns with 10 spacing and no edge spacing, matching the span count of the layout
        // manager above.
        rv.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(activity, 1, 0);
        rv.setAdapter(taskAuditorAdapter);
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("json", new Gson().toJson(selectList1));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("json", new Gson().toJson(selectList1));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // A malformed extra is caught and logged, so the screen still opens with whatever lists
        // were parsed before the failure.
        try {
            String json = getIntent().getStringExtra("json");
            if (json != null && !json.equals("")) {
                Gson gson = new Gson();
                Type type1 = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList1 = gson.fromJson(json, type1);
            }
            String json2 = getIntent().getStringExtra("json2");
            if (json2 != null && !json2.equals("")) {
                Gson gson = new Gson();
                Type type1 = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList2 = gson.fromJson(json2, type1);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title shows the recipient count taken from the parsed list, so three entries display
        // as 3 people.
        tvTitle.setText("接收人（" + selectList1.size() + "人）");

        View view = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        taskAuditorAdapter.setFooterView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 3);
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("json2", new Gson().toJson(selectList2));
                // Request code 11 is the value onActivityResult matches to reload the list.
                startActivityForResult(intent, 11);
            }
        });

        taskAuditorAdapter.setDatas(selectList1);
        taskAuditorAdapter.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // An entry whose id equals the signed-in user's id is kept, and a toast explains
                // that the meeting creator is always an attendee. Any other entry is removed and
                // the adapter refreshed.
                if (selectList1.get(position).getId().equals(Tools.getUserid(activity))) {
                    ToastUtil.show(activity, "会议创建人默认为是参会人，不能删除");
                } else {
                    selectList1.remove(position);
                    taskAuditorAdapter.setDatas(selectList1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            // The updated list comes from MyApplication's stored string, not from the returned
            // Intent, and resultCode is not checked.
            selectList1 = gson.fromJson(MyApplication.getIntance().getIntString(), type1);
            taskAuditorAdapter.setDatas(selectList1);
            rv.requestFocus();
            tvTitle.setText("接收人（" + selectList1.size() + "人）");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the list the same way as the confirm button. Other keys fall
        // through with false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("json", new Gson().toJson(selectList1));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return false;
    }

    TaskAuditorAdapter taskAuditorAdapter;

    @Override
    public int setlayout() {
        return R.layout.layout_more_people;
    }
}
