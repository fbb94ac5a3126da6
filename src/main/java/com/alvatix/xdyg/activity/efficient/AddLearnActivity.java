/*
 * Joins the user to a study item by its learn code, either typed in or passed in the intent.
 * list() posts the code, and the server answers in one of two ways. It may return one learn model,
 * which opens directly in LearnDetail, or a list of models, which fills the RecyclerView. Tapping
 * a listed item opens the inputWindow confirmation, and its yes button calls list(learnId) with
 * the same code plus the chosen id. Each popup dims the window through setBackgroundAlpha and
 * restores it on dismiss. The back button and the back key both return RESULT_OK with an empty
 * intent.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class AddLearnActivity extends AActivity {

    @BindView(R.id.Rv)
    RecyclerView rv;

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_text)
    TextView tv_text;
    LearnAdapter learnAdapter;
    /**
     * Replaced by each list-style response; the failure path of list() clears it and hands the
     * empty list to the adapter.
     */
    List<LearnBean> learnModelsList;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.id_text1)
    TextView id_text1;
    @BindView(R.id.id_text2)
    TextView id_text2;
    /**
     * When the "tag" extra is 1, the "learnCode" extra is put into the input and the search starts
     * at once without a tap.
     */
    int tag = 0;

    @Override
    public void init() {
        learnModelsList = new ArrayList<>();
        learnAdapter = new LearnAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(learnAdapter);
        tv_title.setText("加入学习");
        id_text1.setText("请输入创建人提供的学习码");
        id_text2.setText("加入学习");
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1) {
            et_password.setText(getIntent().getStringExtra("learnCode"));
            list();
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_add_test;
    }


    @OnClick({R.id.ll_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.tv_search:
                // A code that is blank after trimming only raises a toast and sends no request.
                if (et_password.getText().toString().trim().equals("")) {
                    showToast("请输入学习码");
                } else {
                    list();
                }
                break;

        }
    }

    /**
     * Posts the user id, token and trimmed code; the progress dialog shown here is closed in
     * onFinish.
     */
    void list() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("learnCode", et_password.getText().toString().trim());
        MyHttpUtils.post(activity, RequestApi.joinLearnByLearnCode, map, new MyHttpCallBack() {
            @Override
            public void onFailure(final String msg) {
                Log.e(">>>>>", msg);
                // On failure the server message is shown in the single-button popup, the hint text
                // is hidden and any earlier results are cleared.
                inputWindow2(msg + "");
                tv_text.setVisibility(View.GONE);
                learnModelsList.clear();
                learnAdapter.setDatas(learnModelsList);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // A callInterfaceAgain of 1 selects the single-model branch; any other value is
                // treated as a list of candidate models.
                int callInterfaceAgain = jsonObject.getJSONObject("result").getInt("callInterfaceAgain");
                if (callInterfaceAgain == 1) {
                    Gson gson = new Gson();
                    Type type7 = new TypeToken<LearnBean>() {
                    }.getType();
                    // learnModel comes as a JSON string inside learnUserModel and is parsed a
                    // second time into a LearnBean.
                    LearnBean kaoShiBean1 = gson.fromJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("learnModel"), type7);
                    int status = jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getInt("status");
                    tv_text.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, LearnDetail.class);
                    // startTime is compared with System.currentTimeMillis, so it is epoch
                    // milliseconds. A start one minute ahead shows the "not yet" popup and returns
                    // without opening LearnDetail, while a null startTime lets the user straight
                    // in.
                    if (kaoShiBean1.getStartTime() != null && kaoShiBean1.getStartTime() > System.currentTimeMillis()) {
                        inputWindow2("未到学习时间，不能开始学习");
                        return;
                    }
                    // The video and document read-time JSON are copied from learnUserModel onto
                    // the bean before it is serialized, so LearnDetail receives them inside the
                    // "json" extra.
                    kaoShiBean1.setVideoReadTimeJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("videoReadTimeJson"));
                    kaoShiBean1.setMyDocReadTimeJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("docReadTimeJson"));
                    Gson gson1 = new Gson();
                    intent.putExtra("json", gson1.toJson(kaoShiBean1));
                    // The member status travels as the "type" extra, and the result comes back
                    // under request code 2.
                    intent.putExtra("type", status);
                    startActivityForResult(intent, 2);
                } else {
                    tv_text.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    Type type7 = new TypeToken<List<LearnBean>>() {
                    }.getType();
                    learnModelsList = gson.fromJson(jsonObject.getJSONObject("result").getString("learnModels"), type7);
                    learnAdapter.setDatas(learnModelsList);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the same request as list() with the chosen learnId added. In this variant status is
     * read before the branch, a failure only toasts and leaves the list unchanged, and the
     * read-time JSON is not copied onto the bean.
     */
    void list(String learnId) {
        Map<String, String> map = new HashMap<>();
        showProgressDialog();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("learnCode", et_password.getText().toString().trim());
        map.put("learnId", learnId);
        MyHttpUtils.post(activity, RequestApi.joinLearnByLearnCode, map, new MyHttpCallBack() {
            @Override
            public void onFailure(final String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                int callInterfaceAgain = jsonObject.getJSONObject("result").getInt("callInterfaceAgain");
                int status = jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getInt("status");
                if (callInterfaceAgain == 1) {
                    Gson gson = new Gson();
                    Type type7 = new TypeToken<LearnBean>() {
                    }.getType();
                    LearnBean kaoShiBean1 = gson.fromJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("learnModel"), type7);
                    if (kaoShiBean1.getStartTime() != null && kaoShiBean1.getStartTime() > System.currentTimeMillis()) {
                        inputWindow2("未到学习时间，不能开始学习");
                        return;
                    }
                    Intent intent = new Intent(activity, LearnDetail.class);
                    Gson gson1 = new Gson();
                    intent.putExtra("json", gson1.toJson(kaoShiBean1));
                    intent.putExtra("type", status);
                    startActivityForResult(intent, 2);
                } else {
                    tv_text.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    Type type7 = new TypeToken<List<LearnBean>>() {
                    }.getType();
                    learnModelsList = gson.fromJson(jsonObject.getJSONObject("result").getString("learnModels"), type7);
                    learnAdapter.setDatas(learnModelsList);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Binds LearnBean items to item_add_kaoshi rows; it keeps its own Activity reference for
     * inflation.
     */
    public class LearnAdapter extends BaseRecyclerAdapter<LearnBean, LearnAdapter.LearnView> {
        Activity activity;

        public LearnAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public LearnView onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_kaoshi, parent, false);
            LearnView learnView = new LearnView(view);
            return learnView;
        }

        @Override
        public void onBind(LearnView holder, int position, final LearnBean item) {
            // The "含视频" tag is shown only when the item has at least one learn video.
            holder.tv_train01.setText("含视频");
            if (item.getLearnVideoModelList() != null && item.getLearnVideoModelList().size() > 0) {
                holder.tv_train01.setVisibility(View.VISIBLE);
            } else {
                holder.tv_train01.setVisibility(View.GONE);
            }
            holder.tvName.setText(item.getTitle());
            // The creator line is hidden when createName is null, so no "发起人:null" appears.
            if (item.getCreateName() == null) {
                holder.cName.setVisibility(View.GONE);
            } else {
                holder.cName.setVisibility(View.VISIBLE);
                holder.cName.setText("发起人:" + item.getCreateName());
            }
            // The time range is shown only when both ends are present, each formatted as
            // yyyy.MM.dd HH:mm and joined by "~".
            if (item.getStartTime() == null || item.getEndTime() == null) {
                holder.tvTime.setVisibility(View.GONE);
            } else {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText("起止时间: " + DateUtils.getDateToString(item.getStartTime(), "yyyy.MM.dd HH:mm") + "~" +
                        DateUtils.getDateToString(item.getEndTime(), "yyyy.MM.dd HH:mm"));
            }
            holder.tv_content.setText("学习要点：  " + item.getIntro());

            // Registers the adapter-wide click listener on every bind; it looks up the clicked
            // item by position in getAllData() and asks the user to confirm joining it.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int pos, Object obj) {
                    inputWindow(getAllData().get(pos).getId());
                }
            });
        }

        /**
         * Caches the row's text views so that onBind does not search the layout each time.
         */
        class LearnView extends RecyclerView.ViewHolder {
            TextView tvName, cName, tvTime, tv_content, tv_train01;

            public LearnView(View itemView) {
                super(itemView);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                cName = (TextView) itemView.findViewById(R.id.tv_cname);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tv_train01 = (TextView) itemView.findViewById(R.id.tv_train01);

            }
        }
    }

    /**
     * Shows a full-screen, focusable confirmation popup; yes starts list(learnId) and then
     * dismisses, no only dismisses.
     */
    public void inputWindow(String learnId) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        ((TextView) contentView.findViewById(R.id.text)).setText("温馨提醒");
        ((TextView) contentView.findViewById(R.id.dialogMsg)).setText("确认将此条考试添加到我的学习中，并直接学习？");
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        dialog_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                list(learnId);
                mPopWindow.dismiss();
            }
        });
        // Dimmed to 0.7 while the popup is open; the dismiss listener puts it back to 1 whichever
        // button closed it.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Shows msg in the same popup layout with the no button hidden, so the only action is to close
     * it.
     */
    public void inputWindow2(String msg) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        ((TextView) contentView.findViewById(R.id.text)).setText("温馨提示");
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        dialog_no.setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.dialogMsg)).setText(msg);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole activity window's alpha and adds FLAG_DIM_BEHIND; the popups call it with 0.7
     * on open and 1 on dismiss.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Tells the user the exam time has passed and offers to view the paper. Confirming opens
     * KaoShiAnswerActivity under request code 1 with the exam id, its test mode, the bean's own id
     * as exUserId and the user's answer as a string.
     */
    void PopupWindow(KaoShiBean course) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);

        ((TextView) contentView.findViewById(R.id.tv_popup_tittle)).setText("提醒");

        TextView queding = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView quxiao = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView address = (TextView) contentView.findViewById(R.id.tv_address2);
        TextView starTime = (TextView) contentView.findViewById(R.id.tv_start_time2);
        TextView end_time = (TextView) contentView.findViewById(R.id.tv_end_time2);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        // Only the adess text is shown; the address, start time and end time views of popup_result
        // are hidden.
        adess.setVisibility(View.VISIBLE);
        address.setVisibility(View.GONE);
        end_time.setVisibility(View.GONE);
        starTime.setVisibility(View.GONE);
        adess.setText("考试时间已过，是否查看试卷？");

        queding.setText("确定");
        queding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, KaoShiAnswerActivity.class);
                intent.putExtra("exId", course.getExId());
                intent.putExtra("testMode", course.getExModel().getTestMode());
                intent.putExtra("exUserId", course.getId());
                intent.putExtra("userAnswer", String.valueOf(course.getUserAnswer()));
                activity.startActivityForResult(intent, 1);
                mPopWindow.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });


        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Back sets RESULT_OK and finishes, matching the ll_back button, and then still passes the key
     * on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
