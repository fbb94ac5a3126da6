/*
 * A screen for joining an exam by code. init sets the labels and an empty list; when the launching
 * intent has tag 1, it fills the code from the exCode extra and submits at once. A submit posts
 * the user id, token and code to joinEx. If callInterfaceAgain is 1, one exam record comes back
 * and is routed by its status; any other value returns a list that fills the RecyclerView. Tapping
 * a listed exam asks for confirmation, then list(id) repeats the join with that exam id.
 * isComputer then picks between the exam screen, the expired-time popup or a limit toast.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.KaoShiExModel;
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

/*加入考试*/
public class AddTestActivity extends AActivity {

    /**
     * These views are assigned by AddTestActivity_ViewBinding's constructor.
     */
    RecyclerView rv;
    EditText et_password;
    TextView tv_search;
    TextView tv_title;
    TextView tv_text;
    TextView id_text1;
    TextView id_text2;

    /**
     * Holds the exams currently shown. Each list-style join response replaces it, and a failed
     * list() call empties it.
     */
    List<KaoShiExModel> kaoShiExModels;
    KaoShiAdapter kaoShiAdapter;
    /**
     * Launch mode read from the intent in init. The value 1 means the code arrives in the exCode
     * extra and the join is sent without a tap.
     */
    int tag = 0;
    @Override
    public void init() {
        id_text1.setText("请输入创建人提供的考试码");
        id_text2.setText("加入考试");
        kaoShiExModels = new ArrayList<>();
        // The adapter is built with the activity so its click handler can open this screen's
        // confirmation popup.
        kaoShiAdapter = new KaoShiAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(kaoShiAdapter);
        tv_title.setText("加入考试");
        tag=getIntent().getIntExtra("tag",0);
        // With tag 1 the code is filled in before list() reads et_password, so the request carries
        // the passed code.
        if(tag==1){
            et_password.setText(getIntent().getStringExtra("exCode"));
            list();
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_add_test;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            case R.id.tv_search:
                // A blank or whitespace-only code is rejected here, so no request is sent; for
                // example "  " trims to empty and shows a toast.
                if (et_password.getText().toString().trim().equals("")) {
                    showToast("请输入考试码");
                } else {
                    list();
                }
                break;
        }
    }
    /**
     * 加入考试
     */
    void list() {
        // This is the same request body as list(String) except that one also sends exId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exCode", et_password.getText().toString().trim());
        MyHttpUtils.post(activity, RequestApi.joinEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>",msg);
                showToast(msg);
                // On failure the hint row is hidden and the list emptied, so results for an
                // earlier code do not stay on screen.
                tv_text.setVisibility(View.GONE);
                kaoShiExModels.clear();
                kaoShiAdapter.setDatas(kaoShiExModels);
            }
            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject jsonObject=new JSONObject(res);
                // When callInterfaceAgain is 1, result holds one exam-user record under
                // exUser2Model; any other value means a list under exModels. getJSONObject and
                // getInt throw JSONException if result or the flag is missing.
                if(jsonObject.getJSONObject("result").getInt("callInterfaceAgain")==1){
                    Gson gson=new Gson();
                    Type listType=new TypeToken<KaoShiBean>(){}.getType();
                    KaoShiBean exModel = gson.fromJson(jsonObject.getJSONObject("result").getString("exUser2Model"), listType);
                    tv_text.setVisibility(View.GONE);
                    // Status 0 goes through isComputer to decide whether the exam can be taken.
                    // Any other status calls clearRed with the record id and "4", then opens
                    // GradeActivity with the record as JSON.
                    if(exModel.getStatus()==0){
                        isComputer(exModel.getExId(),exModel);
                    }else {
                        clearRed(exModel.getId(),"4");
                        if(exModel.getStatus()!=0){
                            Intent intent = new Intent(activity, GradeActivity.class);
                            intent.putExtra("json", new Gson().toJson(exModel));
                            activity.startActivityForResult(intent, 1);
                        }
                    }
                }else {
                    // tv_text is visible only beside a list result; a single-record result hides
                    // it.
                    tv_text.setVisibility(View.VISIBLE);
                    Gson gson=new Gson();
                    Type listType=new TypeToken<List<KaoShiExModel>>(){}.getType();
                    kaoShiExModels = gson.fromJson(jsonObject.getJSONObject("result").getString("exModels"), listType);
                    kaoShiAdapter.setDatas(kaoShiExModels);
                }

            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Posts exId to exLearnFinish and routes the user using the integer result together with the
     * record's remaining attempts.
     */
    private void isComputer(String exId, final KaoShiBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exId", exId);
        MyHttpUtils.post(activity, RequestApi.exLearnFinish, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject jsonObject=new JSONObject(res);
                // getInt throws JSONException when result is missing or not numeric, and then no
                // route is taken.
                int result = jsonObject.getInt("result");
                clearRed(data.getId(), "4");
                // lastNum falls back to -1 when it is null or empty, so only an explicit "0"
                // blocks the exam. For example, "2" and null both go on to the result check. Text
                // that is not a number makes Integer.valueOf throw NumberFormatException.
                int lastNum=data.getLastNum()!=null&&!data.getLastNum().equals("")?Integer.valueOf(data.getLastNum()):-1;
                if(lastNum ==0){
                    Tools.showToast(activity,"考试次数已完");
                }else {
                    // A result of 0 or less opens the popup offering to view the paper. A positive
                    // result opens KaoShiInfoActivity with the record as JSON. Both paths start
                    // for a result with request code 1.
                    if (result<=0) {
                        PopupWindow(data);
                    } else {
                        Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                        intent.putExtra("json", new Gson().toJson(data));
                        activity.startActivityForResult(intent, 1);
                    }
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 加入考试
     */
    void list(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exCode", et_password.getText().toString().trim());
        // exId ties the join to the exam picked from the list; the code typed in the field is sent
        // along with it.
        params.put("exId", id);
        MyHttpUtils.post(activity, RequestApi.joinEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>",msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject jsonObject=new JSONObject(res);
                if(jsonObject.getJSONObject("result").getInt("callInterfaceAgain")==1){
                    Gson gson=new Gson();
                    Type listType=new TypeToken<KaoShiBean>(){}.getType();
                    final KaoShiBean kaoShiBean = gson.fromJson(jsonObject.getJSONObject("result").getString("exUser2Model"), listType);
                    if (kaoShiBean.getStatus() == 0) {
                        isComputer(kaoShiBean.getExId(), kaoShiBean);
                    } else {
                        clearRed(kaoShiBean.getId(), "4");
                        Intent intent = new Intent(activity, GradeActivity.class);
                        intent.putExtra("json", new Gson().toJson(kaoShiBean));
                        activity.startActivityForResult(intent, 1);
                    }
                }else {
                    tv_text.setVisibility(View.VISIBLE);
                    Gson gson=new Gson();
                    Type listType=new TypeToken<List<KaoShiExModel>>(){}.getType();
                    kaoShiExModels = gson.fromJson(jsonObject.getJSONObject("result").getString("exModels"), listType);
                    kaoShiAdapter.setDatas(kaoShiExModels);
                }

            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shows a full-screen confirmation popup. Confirming calls list(id) and then closes it;
     * cancelling only closes it.
     */
    public void inputWindow(final String id) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        TextView tv_msg = (TextView) contentView.findViewById(R.id.dialogMsg);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        text.setText("温馨提醒");
        tv_msg.setText("确认将此条考试添加到我的考试中，并开始考试");
        dialog_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                list(id);
                mPopWindow.dismiss();
            }
        });
        // The window is dimmed to 0.7 while the popup is shown, and the dismiss listener restores
        // it to 1. Every way of closing the popup therefore undims the window.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window to f; 1f makes it fully opaque again.
     * FLAG_DIM_BEHIND is added on every call.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = activity.getWindow()
                .getAttributes();
        layoutParams.alpha = f;
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(
                layoutParams);
    }

    /**
     * 考试时间已过提醒
     */
    void PopupWindow(final KaoShiBean kaoShiBean){
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("提醒");
        TextView tv_sure=contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel=contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2=contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 =contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 =contentView.findViewById(R.id.tv_end_time2);
        TextView tv_adess =contentView.findViewById(R.id.adess);
        // The popup_result layout also has address and time rows; these are hidden so only the
        // message shows.
        tv_adess.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        tv_adess.setText("考试时间已过，是否查看试卷？");
        tv_sure.setText("确定");

        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the answer view with the exam id, the record id as exUserId, the exam's
                // testMode and the user's answer as text. getExModel must not be null for this to
                // work.
                Intent intent = new Intent(activity, KaoShiAnswerActivity.class);
                intent.putExtra("exId", kaoShiBean.getExId());
                intent.putExtra("exUserId", kaoShiBean.getId());
                intent.putExtra("testMode", kaoShiBean.getExModel().getTestMode());
                intent.putExtra("userAnswer", String.valueOf(kaoShiBean.getUserAnswer()));
                activity.startActivityForResult(intent, 1);
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        // This uses the same dim-and-restore pairing as inputWindow, so cancel, confirm and
        // outside dismissal all reset the alpha.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns RESULT_OK like the back row, so the caller sees the same result
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills item_add_kaoshi rows from KaoShiExModel entries. A tap on a row leads into
     * inputWindow.
     */
    public class KaoShiAdapter extends BaseRecyclerAdapter<KaoShiExModel, KaoShiAdapter.KaoShiView> {
        Activity activity;

        public KaoShiAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
            return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_add_kaoshi, parent, false));
        }

        @Override
        public void onBind(KaoShiView holder, int position, KaoShiExModel data) {
            // A beginTime of 0 means there is no start, so only the end is shown as a deadline.
            // Otherwise both times are formatted as yyyy.MM.dd HH:mm and joined by "~".
            if (data.getBeginTime() != 0) {
                holder.tvTime.setText("起止时间：" + (DateUtils.getDateToString(data.getBeginTime(), "yyyy.MM.dd HH:mm")) + "~" + DateUtils.getDateToString(data.getEndTime(), "yyyy.MM.dd HH:mm"));
            } else {
                holder.tvTime.setText("截止时间：" + (DateUtils.getDateToString(data.getEndTime(), "yyyy.MM.dd HH:mm")));
            }
            // The creator row is hidden when createName is null, so recycled rows do not keep an
            // earlier name.
            if(data.getCreateName()!=null){
                holder.cName.setVisibility(View.VISIBLE);
                holder.cName.setText("出卷人："+data.getCreateName());
            }else {
                holder.cName.setVisibility(View.GONE);
            }
            holder.tvName.setText(data.getTitle());
            // The tv_train01 marker shows only when viewItem is exactly "1"; null and any other
            // value hide it.
            if (data.getViewItem()!=null&&data.getViewItem().equals("1")) {
                holder.tv_train01.setVisibility(View.VISIBLE);
            } else {
                holder.tv_train01.setVisibility(View.GONE);
            }

            // Each bind registers the item listener again. A click takes the exam at the clicked
            // position from getAllData and opens the confirmation popup with its id.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i, Object data) {
                    inputWindow(getAllData().get(i).getId());

                }
            });
        }

        /**
         * Caches the row's four text views so that onBind does not look them up each time.
         */
        class KaoShiView extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView cName;
            TextView tv_train01;

            public KaoShiView(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                cName = itemView.findViewById(R.id.tv_cname);
                tvTime = itemView.findViewById(R.id.tv_time);
                tv_train01 = itemView.findViewById(R.id.tv_train01);

            }
        }
    }
}
