package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.others.ChoiceDepartment;

/**
 * Filters for the task-group query in SeeTask; "确定" hands them back with RESULT_OK.
 */
public class TaskSearctActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_serach)
    EditText et_serach;
    @BindView(R.id.tv_qiantou)
    TextView tv_qiantou;
    @BindView(R.id.tv_org)
    TextView tv_org;
    @BindView(R.id.et_people)
    EditText et_people;
    @BindView(R.id.et_task)
    EditText et_task;
    @BindView(R.id.et_grade)
    EditText et_grade;

    String qiantouOrg = "";
    String canyuOrg = "";

    @Override
    public int setlayout() {
        return R.layout.activity_task_searct;
    }

    @Override
    public void init() {
        tv_title.setText("任务搜索");
    }

    @OnClick({R.id.tv_qiantou, R.id.tv_org, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qiantou:
                startActivityForResult(new Intent(activity, ChoiceDepartment.class), 1);
                break;
            case R.id.tv_org:
                startActivityForResult(new Intent(activity, ChoiceDepartment.class), 2);
                break;
            case R.id.btn_sure:
                Intent intent = new Intent();
                intent.putExtra("key", et_serach.getText().toString().trim());
                intent.putExtra("qiantouOrg", qiantouOrg);
                intent.putExtra("canyuOrg", canyuOrg);
                intent.putExtra("fuzeren", et_people.getText().toString().trim());
                intent.putExtra("group", et_task.getText().toString().trim());
                intent.putExtra("level", et_grade.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 && data != null) {
            if (requestCode == 1) {
                qiantouOrg = data.getStringExtra("departmentId");
                tv_qiantou.setText(data.getStringExtra("department"));
            } else if (requestCode == 2) {
                canyuOrg = data.getStringExtra("departmentId");
                tv_org.setText(data.getStringExtra("department"));
            }
        }
    }
}
