/*
 * Shows one task's details and, depending on the status in the launching intent, either displays
 * an existing reply read-only or lets the user type a reply and attach photos before submitting
 * it. init reads the intent extras, builds the views for the chosen mode, then loads the task with
 * a POST to the task-info endpoint. The parsed TaskDetailsBean is kept in replyBean, which later
 * supplies the task identifier for the reply request. Photos taken or picked come back through
 * onActivityResult, are uploaded one at a time, and each string the server returns is handed to
 * the shared TakePhoto helper. reply() joins that helper's photo list into the reply's picture
 * field.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.bean.TaskDetailsBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnreplyActivity extends AActivity {

    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.iv_pic_take)
    ImageView ivPicTake;//添加图片
    @BindView(R.id.iv_person)
    CircleImageView ivPerson;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;//回复内容
    @BindView(R.id.et_reply)
    EditText etReply;//输入回复内容
    @BindView(R.id.tv_pic_name)
    TextView tvPicName;//回复图片
    @BindView(R.id.rv_photo1)
    RecyclerView rvPhoto1;
    @BindView(R.id.ll_sure)//确认
            LinearLayout llSure;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    /**
     * Task id from the launching intent, -1 when the extra is absent; sent as the id parameter of
     * the detail request.
     */
    private int id;
    /**
     * The value 4 selects the read-only replied mode in both initView and the response handler;
     * any other value, including the -1 default, gives the editable mode.
     */
    private int status;
    /**
     * Created only when status is 4; in the editable mode it stays null and rvPicture is driven by
     * takePhoto instead.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Holds the task's own pictures and is created in both modes.
     */
    private PhotoAdapter photoAdapter1;
    MyImageClickListener imageClickListener;
    /**
     * Null until the detail request succeeds; reply() checks it before reading the task.
     */
    private TaskDetailsBean replyBean;

    /**
     * Reply pictures (endPics) for the read-only mode; list1 holds the task's pictures. Both are
     * replaced by fixed-size lists from Arrays.asList.
     */
    List<String> list = new ArrayList<>();
    List<String> list1 = new ArrayList<>();

    @Override
    public void init() {
        id = getIntent().getIntExtra("id", -1);
        status = getIntent().getIntExtra("status", -1);

        // initView must run before getData because the response handler writes into the adapters
        // created there.
        initView();
        getData();
    }

    private void initView() {
        imageClickListener = new MyImageClickListener(activity, ivFull);

        rvPhoto1.setLayoutManager(new GridLayoutManager(activity, 4));
        rvPhoto1.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
        photoAdapter1 = new PhotoAdapter(activity, false);
        rvPhoto1.setAdapter(photoAdapter1);
        photoAdapter1.setImageClickListener(imageClickListener);

        // Besides swapping visibilities, this branch gives rvPicture its own grid and adapter,
        // because no TakePhoto helper is created in this mode.
        if (status == 4) {//已处理   只展示
            tvTitle.setText("已回复");
            etReply.setVisibility(View.GONE);
            tvReply.setVisibility(View.VISIBLE);
            tvPicName.setText("回复图片");
            tvPicNumber.setVisibility(View.GONE);
            ivPicTake.setVisibility(View.GONE);
            rvPicture.setVisibility(View.VISIBLE);
            rvPicture.setLayoutManager(new GridLayoutManager(activity, 4));
            photoAdapter = new PhotoAdapter(activity, false);
            rvPicture.setAdapter(photoAdapter);
            photoAdapter.setImageClickListener(imageClickListener);
            llSure.setVisibility(View.GONE);
        } else {
            tvTitle.setText("待回复");
            etReply.setVisibility(View.VISIBLE);
            tvReply.setVisibility(View.GONE);

            // Only this branch creates takePhoto, so it is null when status is 4; reply() and the
            // upload callback both use this same instance.
            takePhoto = new TakePhoto(rvPicture, activity, tvPicNumber, null);
            takePhoto.take();
        }
    }

    private void getData() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", "" + id);
        // Every request carries the stored user's id and token alongside the task id.
        mapParams.put("userId", Tools.getUserInfo(activity).getId());
        mapParams.put("token", Tools.getToken(activity));

        MyHttpUtils.post(activity, RequestApi.taskInfo, mapParams, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", "" + e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Only a result that reads as a JSON object is mapped into TaskDetailsBean;
                // otherwise the user sees the data-error toast.
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {

                    replyBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);

                    tvQuestion.setText(replyBean.getTask().getTitle());
                    tvContent.setText(replyBean.getTask().getContent());
                    // createTime is turned into a string of milliseconds and formatted with the
                    // year.month.day hour:minute pattern.
                    tvTime.setText(DateUtils.getDateTimeByMillisecond(String.valueOf(replyBean.getTask().getCreateTime()), "yyyy.MM.dd HH:mm"));
                    // picUrls is a comma-separated string, so "a.jpg,b.jpg" becomes two entries;
                    // an empty string becomes a single empty entry.
                    list1 =Arrays.asList(replyBean.getTask().getPicUrls().split(","));
                    photoAdapter1.setDatas(list1);

                    tvName.setText(replyBean.getTask().getInitiatorName());
                    // The initiator's photo falls back to the default head image when loading
                    // fails.
                    Glide.with(activity).load(replyBean.getTask().getInitiatorPhoto()).error(R.mipmap.pic_personal_head).into(ivPerson);

                    if (status == 4){
                        // In the replied mode the reply text is read from the task's
                        // getMeetingRoom value, passed through Tools.NullString.
                        tvReply.setText(Tools.NullString(replyBean.getTask().getMeetingRoom()));
                        // endPics is split on commas the same way; photoAdapter is non-null here
                        // because both this branch and its creation require status 4.
                        list =Arrays.asList(replyBean.getTask().getEndPics().split(","));
                        photoAdapter.setDatas(list);
                    }

                } else {
                    showToast("数据异常");
                }

            }

            // Nothing to clean up, since getData shows no progress dialog.
            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_unreply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * ll_pic reveals the picture grid and its counter if they are hidden; ll_sure submits the
     * reply.
     */
    @OnClick({R.id.ll_pic, R.id.ll_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pic:
                if (rvPicture.getVisibility() == View.GONE){
                    rvPicture.setVisibility(View.VISIBLE);
                    tvPicNumber.setVisibility(View.VISIBLE);
                    rvPicture.requestFocus();
                }

                break;
            case R.id.ll_sure:
                // reply() runs only when ButtonUtils.isFastDoubleClick returns false for this tap.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    reply();
                }

                break;
        }
    }

    /**
     * 提交回复内容
     */
    private void reply() {

        // The dialog is shown before validation, so each failed check below dismisses it again; on
        // the network path onFinish dismisses it.
        showProgressDialog("正在提交回复内容..");

        Map<String, String> params = new HashMap<>();

        if (replyBean == null) {
            showToast("数据异常");
            dismissProgressDialog();
        } else {
            // Type 3 tasks are identified by their numeric id, all other types by their taskCode
            // string.
            if (replyBean.getTask().getType() ==3){
                params.put("taskId", "" + replyBean.getTask().getId());
            }else {
                params.put("taskId", replyBean.getTask().getTaskCode());
            }

            // Empty input stops here; text made only of spaces still passes.
            if (etReply.getText().toString() == null || etReply.getText().toString().equals("")) {
                showToast("请输入回复内容");
                dismissProgressDialog();
            } else {
                params.put("replay", etReply.getText().toString());
                // At least one photo is required before the reply is sent.
                if (takePhoto.getPhotos() == null || takePhoto.getPhotos().size() == 0){
                    showToast("请添加图片说明");
                    dismissProgressDialog();
                }else {

                    // Joins the photos with commas: [a, b, c] gives "a,b,c", and a single photo
                    // gives "a" with no comma.
                    String picUrls = takePhoto.getPhotos().get(0);
                    for (int i = 1; i < takePhoto.getPhotos().size(); i++) {
                        picUrls = picUrls + "," + takePhoto.getPhotos().get(i);
                    }
                    params.put("picUrls", picUrls);

                    MyHttpUtils.post(activity, RequestApi.taskReplay, params, new MyHttpCallBack() {
                        @Override
                        public void onFailure(String e) {
                            Log.e(">>>>", e);
                            showToast(e);
                        }

                        @Override
                        public void onResponse(String result) throws JSONException {
                            // The response body is not inspected; any response delivered here
                            // closes the screen.
                            showToast("回复成功");
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            // Runs after both outcomes, so the dialog from the start of reply()
                            // always closes.
                            dismissProgressDialog();
                        }
                    });
                }
            }
        }
    }


    /**
     * Assigned only in the editable branch of initView.
     */
    private TakePhoto takePhoto;
    /*处理回调*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera capture (see its note); code 2 is a picture chosen from the
        // gallery.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {//拍照成功的回调
                // Prefers the external cache directory and falls back to the internal one when the
                // external one is unavailable.
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                // Every capture is written to the same name in the cache directory, so each new
                // capture replaces the previous file.
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                // compressImage's return value replaces the path, and that path is what gets
                // uploaded.
                tmpImage = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);
                UploadImage(tmpImage);
            }
            // The data check skips results that carry no intent, since the picked image's Uri
            // comes from it.
            if (requestCode == 2 && data != null) {
                Uri uri = data.getData();
                String tmpImage = Tools.getImageAbsolutePath(activity, uri);
                UploadImage(tmpImage);
            }
        }
    }

    /**
     * Returns null rather than a path when no external cache exists; onActivityResult checks for
     * that.
     */
    public String getExternalCacheDir(Context mContext) {
        String path = null;
        File file = mContext.getExternalCacheDir();
        if (file != null) {
            path = file.getPath();
        }
        return path;
    }

    /*上传图片*/
    void UploadImage(String path) {
        // The dialog is dismissed in both callbacks, including after a response that fails to
        // parse.
        showProgressDialog("上传图片中..");
        Request.RequestImg(RequestApi.uploadImage, path, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Status 0 passes the result string to takePhoto.ComprossBit and refocuses the
                    // grid; any other status shows the server's msg.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            takePhoto.ComprossBit(jsonObject.getString("result"));
                            rvPicture.requestFocus();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }

}
