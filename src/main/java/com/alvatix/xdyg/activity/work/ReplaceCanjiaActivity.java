/*
 * Lets the user enter a reason and choose a substitute person, then returns the trimmed reason and
 * the chosen person's id to the calling screen. init builds a six-column grid whose footer view
 * opens NewHospitalOrg for a result, passing the current selection as JSON. When that screen
 * returns, onActivityResult reloads selectList1 from a JSON string held by MyApplication rather
 * than from the returned Intent. A successful pick removes the footer, and deleting an entry puts
 * it back. onViewClicked, wired to the submit button by the binding class, checks its input and
 * then finishes with RESULT_OK.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReplaceCanjiaActivity extends AActivity {

    /**
     * Filled in by the generated binding class and set back to null by its unbind.
     */
    TextView tvTitle;
    EditText et_reason;
    RecyclerView mRv1;
    private TaskAuditorAdapter taskAuditorAdapter;
    String UnUser;
    @Override
    public int setlayout() {
        return R.layout.layout_replacecanjia_reason;
    }

    @Override
    public void init() {
        tvTitle.setText("找人代参加");
        mRv1.setLayoutManager(new GridLayoutManager(activity, 6));
        // The span count of 6 matches the GridLayoutManager's, so the decoration works out each
        // cell's spacing for the right column.
        mRv1.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(activity, 1, 0);
        // Inflated with a null parent, so any layout params on the footer's XML root are not
        // applied.
        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 9);
                // The current selection is sent so the picker can show it, and "json2" forwards
                // the JSON this activity itself was started with.
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("json2", getIntent().getStringExtra("json"));
                intent.putExtra("tag", 2);
                // Request code 11 is the only one onActivityResult reacts to.
                startActivityForResult(intent, 11);
            }
        });

        taskAuditorAdapter.setFooterView(footer);

        mRv1.setAdapter(taskAuditorAdapter);
        taskAuditorAdapter.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // The adapter position is used directly as an index into selectList1. Setting the
                // adapter and footer again after the change brings the add footer back, so the
                // user can pick again.
                selectList1.remove(position);
                taskAuditorAdapter.setDatas(selectList1);
                mRv1.setAdapter(taskAuditorAdapter);
                taskAuditorAdapter.setFooterView(footer);
            }
        });
    }

    /**
     * Holds the chosen people, but only the first element's id is ever returned.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the current selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 11) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            // The new selection is read from the JSON string stored on MyApplication, not from the
            // returned data Intent.
            selectList1 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
            taskAuditorAdapter.setDatas(selectList1);
            // With the footer removed, no further picking is possible until an entry is deleted.
            taskAuditorAdapter.setFooterView(null);
        }
    }
    /**
     * The reason is checked first and the selection second, each failure showing a toast, and only
     * when both pass does the activity finish with a result.
     */
    public void onViewClicked(View view) {
        if (et_reason.getText().toString().trim() == null || et_reason.getText().toString().trim().equals("")) {
            ToastUtil.show(this, "请先填写代参加的原因");
        } else {
            // If, for example, three people are selected, only selectList1.get(0)'s id is put in
            // the result.
            if (selectList1.size() == 0) {
                ToastUtil.show(this, "请选择代参加人员");
            } else {
                Intent intent = new Intent();
                intent.putExtra("reason", et_reason.getText().toString().trim());
                intent.putExtra("id", selectList1.get(0).getId());
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }
}
