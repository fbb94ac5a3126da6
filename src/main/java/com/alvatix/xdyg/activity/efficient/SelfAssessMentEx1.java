/*
 * Loads the assessment items for one exId/exUserId pair into a RecyclerView adapter, lets the user
 * edit them, and posts the whole list back as JSON, either as a draft (doType "1") or, after a
 * confirmation popup, as a final submission (doType "2"). init reads the intent extras, wires the
 * list and starts the fetch. The parsed items are also kept in the field list, so that files
 * picked or captured through onActivityResult can be uploaded and their ids and URLs appended to
 * one item before the adapter is refreshed. Request codes carry two values: the thousands digit
 * picks the file source and the remainder is the item index.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.SelfTastAdapt;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfAssessMentEx1 extends AActivity {


    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_title)
    TextView tv_tittle;
    SelfTastAdapt selfTastAdapt;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_full)
    ImageView iv_full;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras 7 and 9 select the first title; any other value, including a missing extra
        // (default 0), selects the second.
        if (getIntent().getIntExtra("type", 0) == 7 || getIntent().getIntExtra("type", 0) == 9) {
            tv_tittle.setText("自查");
        } else {
            tv_tittle.setText("督查");
        }
        // Opens the preferences file named by the user id and deletes the single entry whose key
        // equals exUserId; break stops after the first match. If exUserId is null, the compared
        // text is "null".
        SharedPreferences sharedPreferences = getSharedPreferences(Tools.getUserid(this), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Map<String, ?> map = sharedPreferences.getAll();
        for (Object i : map.keySet()) {
            String j = String.valueOf(i);
            if (j.equals(exUserId + "")) {
                editor.remove(String.valueOf(i));
                editor.commit();
                break;
            }
        }
    }

    /**
     * Filled in init; getStringExtra yields null when the extra is missing or was stored with
     * another type.
     */
    String exId = "";
    String exUserId = "";

    @Override
    public void init() {
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        int type = getIntent().getIntExtra("type", 0);
        // The screen's type extra and the full-size ImageView are handed to the adapter.
        selfTastAdapt = new SelfTastAdapt(activity, type, iv_full);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(selfTastAdapt);
        // Runs after setAdapter, so the later setDatas call reaches an adapter that is already
        // attached.
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_self1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    @OnClick({R.id.tv_pre, R.id.tv_next})
    public void onViewClicked(View view) {
        // Both buttons read the adapter's current data at click time. tv_pre saves it at once as a
        // draft; tv_next only serializes it and waits for the popup before submitting.
        switch (view.getId()) {
            case R.id.tv_pre:
                List<SelfTastBean> list = selfTastAdapt.getAllData();
                Gson gson = new Gson();
                String json = gson.toJson(list);
                Log.e("xxxxxxxxxx", json);
                save(json, "1");
                break;
            case R.id.tv_next:
                List<SelfTastBean> list1 = selfTastAdapt.getAllData();
                Gson gson1 = new Gson();
                String json1 = gson1.toJson(list1);
                Log.e("xxxxxxxxxx", json1);
                PopupWindow(json1);
                break;
        }
    }

    /**
     * Replaced by the server response in getData. UploadVideo indexes into it, so before the
     * response arrives it is empty and list.get throws, which the catch in onSuccess prints.
     */
    List<SelfTastBean> list = new ArrayList<>();

    /**
     * Sends user, token, hospital, exId and exUserId; the + "" turns any null into the text
     * "null". The "result" array of the response is parsed into SelfTastBean objects and shown,
     * and onFinish hides the dialog shown here.
     */
    private void getData() {
        showProgressDialog("获取题目信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity) + "");
        params.put("token", Tools.getToken(activity) + "");
        params.put("hospitalId", Tools.getHospitalId(activity) + "");
        params.put("exId", exId + "");
        params.put("exUserId", exUserId + "");

        MyHttpUtils.post(activity, RequestApi.exitemuserList1, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        Log.e("xxxxxxxxxxxx", result);
                        // A response without "result" throws JSONException out of onResponse, and
                        // the adapter keeps its old data.
                        JSONObject jsonObject = new JSONObject(result);
                        Gson gson = new Gson();
                        list = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                        selfTastAdapt.setDatas(list);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * type goes out as doType. A response of any content closes the screen with finish, while a
     * failure only shows a toast and leaves the screen open. Unlike getData, null ids are put into
     * the map as null.
     */
    private void save(String json, String type) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("itemData", json);
        params.put("doType", type);
        params.put("id", exId);
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        // Only "1" gets the draft toast; every other value gets the submit toast.
                        if (type.equals("1")) {
                            showToast("暂存成功");
                        } else {
                            showToast("提交成功");
                        }
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    void PopupWindow(String json) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_result, null);
        // The last argument makes the popup focusable, so it takes input while shown.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("请确认所有题目已打完");
        adess.setText("如未答完点击提交，会以当前答案为最终成绩");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setText("提交");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = adess.getText().toString().trim();
                if (name == null || "".equals(name)) {
                    showToast("文件夹名不能为空");
                } else {
                    // Submits the JSON captured when tv_next was clicked as the final version,
                    // then closes the popup.
                    save(json, "2");
                    mPopWindow.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Dims the activity while the popup is open; the dismiss listener below resets alpha to 1.
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Writes the alpha into the window's LayoutParams and adds FLAG_DIM_BEHIND.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1f) {
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Returns null when Context.getExternalCacheDir returns null, for example when external
     * storage is not available; the caller then falls back to internal cache.
     */
    public String getExternalCacheDir(Context context) {
        String path = null;
        File file = context.getExternalCacheDir();
        if (file != null) {
            path = file.getPath();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Codes 1000 to 1999 take the path saved under "imageAdress", e.g. 1003 gives item
            // index 3. "xxx" is the default returned when no path is stored. The image is
            // compressed into tmpImage in the cache folder and the compressed path is uploaded.
            if (requestCode / 1000 == 1) {
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress",
                        Context.MODE_PRIVATE);
                String path = sharedPreferences.getString("imageAdress", "xxx");
                if (!path.equals("xxx")&&!path.equals("")) {
                    path = Tools.compressImage(path, tmpImage, 100);
                    UploadVideo(path, requestCode % 1000);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.clear();
                }

            }
            // Codes 2000 to 2999 resolve the returned Uri to an absolute path, e.g. 2000 uploads
            // for item 0.
            if (requestCode / 1000 == 2) {
                if (data != null) {
                    Uri uri = data.getData();
                    String path = Tools.getImageAbsolutePath(activity, uri);
                    UploadVideo(path, requestCode % 1000);
                }
            }

        }
    }

    /**
     * type is the item index in list, not a file type. suffix is only used for the fallback name.
     * The name is the last path segment, e.g. "/sdcard/a/b.pdf" gives "b.pdf"; a path made only of
     * slashes splits into an empty array, s[i - 1] throws, and the name becomes "tee" plus the
     * suffix.
     */
    void UploadVideo(String path, int type) {
        String suffix = "";
        if (path.contains(".doc")) {
            suffix = ".doc";
        } else if (path.contains(".txt")) {
            suffix = ".txt";
        } else if (path.contains(".mp3")) {
            suffix = ".mp3";
        } else if (path.contains(".ppt")) {
            suffix = ".ppt";
        } else if (path.contains(".xls")) {
            suffix = ".xls";
        } else if (path.contains(".pdf")) {
            suffix = ".pdf";
        } else if (path.contains(".jpg")) {
            suffix = ".jpg";
        } else if (path.contains(".png")) {
            suffix = ".png";
        }
        String name = "";

        try {
            String[] s = path.split("/");
            int i = s.length;
            name = s[i - 1];
        } catch (Exception e) {
            name = "tee" + suffix;
        }
        String url1 = RequestApi.uploadDoc;
        Request.RequestFile(url1, path, name, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // Only status 0 updates the item; other statuses are ignored without a
                    // message.
                    switch (status) {
                        case 0:
                            String docUrl = jsonObject.getJSONObject("result").getString("docUrl");
                            String docId = "";
                            // New uploads are appended as comma-separated lists, e.g. existing
                            // photos "12" plus new id "15" gives "12,15", with the URL list
                            // growing the same way. An item with no photos starts fresh.
                            if (list.get(type).getPhotos() != null && !"".equals(list.get(type).getPhotos())) {
                                docUrl = list.get(type).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                                docId = list.get(type).getPhotos() + "," + jsonObject.getJSONObject("result").getString("id");
                            } else {
                                docUrl = jsonObject.getJSONObject("result").getString("docUrl");
                                docId = jsonObject.getJSONObject("result").getString("id");
                            }
                            list.get(type).setPhotosUrl(docUrl);
                            list.get(type).setPhotos(docId);
                            selfTastAdapt.setDatas(list);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });

    }


}
