/*
 * Search-filter screen that gathers a name, start and end dates, a department, tags and an answer
 * type, then returns them to the caller as extras of a RESULT_OK intent when the find button is
 * pressed. Department and tags come from other screens started with request codes 66 and 1 and
 * read back in onActivityResult; dates come from a wheel picker and the answer type from a bottom
 * popup. The int extra "type" switches the layout: 1 hides the answer-type row and labels the name
 * field for paper names. The tag list for the hospital and user is fetched when the screen opens.
 */
package com.alvatix.xdyg.activity.Training;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.others.ChoiceDepartment;
import com.alvatix.xdyg.bean.TagBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

//考试搜索
public class KaoShiSearchActivity extends AActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_orgs)
    TextView tv_orgs;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    TextView et_name;


    PopupWindow mPopWindow;

    @Override
    public int setlayout() {
        return R.layout.activity_kaoshisearch;
    }

    @Override
    public void init() {
        // The tag request is sent before the extra is read; an intent without "type" gives 0,
        // which keeps the answer-type row and labels the field for question names.
        TagList();
        tv_title.setText("搜索");
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            ll_type.setVisibility(View.GONE);
            tv_name.setText("试卷名称");
        } else {
            tv_name.setText("题目名称");
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_startTime, R.id.tv_endTime, R.id.tv_orgs, R.id.ll_type, R.id.ll_tag, R.id.tv_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_startTime://开始时间
                startPopup();
                break;
            case R.id.tv_endTime://结束时间
                endPopup();
                break;
            case R.id.tv_orgs:
                // The chosen department comes back under request code 66.
                Intent intent2 = new Intent(activity, ChoiceDepartment.class);
                activity.startActivityForResult(intent2, 66);
                break;
            case R.id.ll_type://题库分类
                typePopupWindow();
                break;
            case R.id.ll_tag://题库标签
                // The tag picker returns ids and display names under request code 1.
                Intent intent = new Intent();
                intent.setClass(activity, TagSerachActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_find://立即查找
                // Unset selections go out as their initial empty strings; the start date is under
                // the key "stareTime", so the caller must read that exact key, and ansType stays
                // empty when type is 1 because its row is hidden.
                Intent intent1 = new Intent();
                intent1.putExtra("stareTime", tv_startTime.getText().toString().trim());
                intent1.putExtra("endTime", tv_endTime.getText().toString().trim());
                intent1.putExtra("name", et_name.getText().toString().trim());
                intent1.putExtra("tag", tagIds);
                intent1.putExtra("ansType", ansType);
                intent1.putExtra("orgIds", departmentId);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }

    /**
     * These two are set only in onActivityResult and sent as the picker screens returned them.
     */
    String departmentId = "";//部门id
    List<TagBean> tagList = new ArrayList<>();//标签列表
    String tagIds = "";

    //标签列表
    private void TagList() {
        // hospitalId and createUserId come from Tools for the current activity; tagType and noD
        // are fixed request values.
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity));
        //标签分类
        map.put("tagType", "9");
        map.put("createUserId", Tools.getUserid(activity));
        map.put("noD", "1");
        MyHttpUtils.post(activity, RequestApi.TagList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // On failure the message is logged and shown as a toast, and tagList keeps its
                // previous contents.
                Log.d(">>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String object) throws JSONException {
                // The body must be a JSON object whose "result" field holds an array of tags; a
                // missing field throws JSONException out of onResponse, and a successful parse
                // replaces tagList as a whole.
                JSONObject object1 = new JSONObject(object);
                Gson gson = new Gson();
                Type getLinkMenThree = new TypeToken<List<TagBean>>() {
                }.getType();
                tagList = gson.fromJson(object1.getString("result"), getLinkMenThree);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    void startPopup() {
        SelectTimeWheelPopW selectTimeWheelPopW = new SelectTimeWheelPopW();
        selectTimeWheelPopW.showPopw(activity, -1, 1, tv_title, 0, new SelectTimeWheelPopWOnClick() {
            @Override
            public void sureOnClick(int year, int month, int day, int hour, int min) {
                // Each part is zero-padded to two digits, so month 3 and day 7 become "03" and
                // "07"; only year, month and day form the text, giving year-03-07.
                String m = month + "";
                if (month < 10) {
                    m = "0" + m;
                }
                String d = day + "";
                if (day < 10) {
                    d = "0" + d;
                }
                String h = hour + "";
                if (hour < 10) {
                    h = "0" + h;
                }
                String mi = min + "";
                if (min < 10) {
                    mi = "0" + mi;
                }
                String time = year + "-" + m + "-" + d;
                tv_startTime.setText(time);
            }

            @Override
            public void cancleOnClick() {

            }
        });
    }

    void endPopup() {
        SelectTimeWheelPopW selectTimeWheelPopW = new SelectTimeWheelPopW();
        // Same picker and formatting as startPopup, but the date goes to tv_endTime; the two dates
        // are set independently of each other.
        selectTimeWheelPopW.showPopw(activity, -1, 1, tv_title, 0, new SelectTimeWheelPopWOnClick() {
            @Override
            public void sureOnClick(int year, int month, int day, int hour, int min) {
                String m = month + "";
                if (month < 10) {
                    m = "0" + m;
                }
                String d = day + "";
                if (day < 10) {
                    d = "0" + d;
                }
                String h = hour + "";
                if (hour < 10) {
                    h = "0" + h;
                }
                String mi = min + "";
                if (min < 10) {
                    mi = "0" + mi;
                }
                String time = year + "-" + m + "-" + d;
                tv_endTime.setText(time);
            }

            @Override
            public void cancleOnClick() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the started screen closes without a result, leaves earlier
        // selections unchanged; only the request code chooses the branch.
        if (data != null) {
            // Request 66 returns a display name and an id; the id is what the find button sends.
            if (requestCode == 66) {
                String department = data.getStringExtra("department");
                departmentId = data.getStringExtra("departmentId");
                tv_orgs.setText(department);
            } else if (requestCode == 1) {//标签
                // The ids are sent back on search while only the names are shown.
                tagIds = data.getStringExtra("tagIds");
                String tagNames = data.getStringExtra("tagNames");
                tv_tag.setText(tagNames);
            }
        }

    }

    /**
     * Read once in init from the launching intent.
     */
    int type;//试卷类型
    /**
     * Set only by the answer-type popup and empty until a row there is picked.
     */
    String ansType = "";//答案类型 1 单项选择2多项选择3填空题4简答题

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // lp.alpha sets the opacity of the whole window: 0.7 dims it while the popup is open and 1
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //弹框
    void typePopupWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.pop_serach_type2, null);

        // Focusable, so the popup takes input and the back key can close it; the row listeners
        // dismiss this local instance, not the field of the same name.
        PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);

        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = view.findViewById(R.id.tv_4);

        tv_1.setText("单选题");
        tv_2.setText("多选题");
        tv_3.setText("填空题");
        tv_4.setText("简答题");


        //答案类型 1 单项选择2多项选择3填空题4简答题
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ansType = "1";
                tv_type.setText("单选题");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ansType = "2";
                tv_type.setText("多选题");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ansType = "3";
                tv_type.setText("填空题");
                mPopWindow.dismiss();
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ansType = "4";
                tv_type.setText("简答题");
                mPopWindow.dismiss();
            }
        });

        // Dimming is applied after the popup is shown and undone in onDismiss, so closing by any
        // row or by the back key restores full opacity.
        setBackgroundAlpha(0.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


}
