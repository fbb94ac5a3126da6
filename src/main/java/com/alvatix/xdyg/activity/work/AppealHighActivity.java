/*
 * Lets the user ask a higher-level person for help on a task: they enter a title and content,
 * attach photos, pick a recipient and submit. init reads the task id and sets up the photo helper
 * and the sender's avatar and name. Choosing a recipient goes through ChoiceDepartment with
 * request code 11, whose result fills newUserId. Captured or picked photos come back with codes 1
 * or 2 and pass through UploadImage, which hands the server's returned string to takePhoto.
 * appealHigh then joins takePhoto's photo list into picUrls for the createHelp post.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.others.ChoiceDepartment;
import com.alvatix.xdyg.bean.UserInfo;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppealHighActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_faqi_head)
    CircleImageView ivFaqiHead;
    @BindView(R.id.tv_faqi_name)
    TextView tvFaqiName;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.iv_zhuanfa_head)
    CircleImageView ivZhuanfaHead;
    @BindView(R.id.tv_zhuanfa_name)
    TextView tvZhuanfaName;
    @BindView(R.id.ll_zhuanfa)
    LinearLayout llZhuanfa;
    @BindView(R.id.ll_add_zhuanfa)
    LinearLayout llAddZhuanfa;
    /**
     * Shared by init, onActivityResult, UploadImage and appealHigh; it supplies the temporary
     * capture path and the list of photos to submit.
     */
    TakePhoto takePhoto;
    private UserInfo userInfo;
    /**
     * Stays -1 when the launching intent carries no taskId extra, and is then sent to the server
     * as "-1".
     */
    private int taskId;
    /**
     * Null until a recipient comes back from ChoiceDepartment; removing the recipient clears it,
     * and appealHigh refuses to post without it.
     */
    private String newUserId;

    @Override
    public void init() {
        taskId = getIntent().getIntExtra("taskId", -1);
        tvTitle.setText("求助上级");
        // The helper gets the picture list and the count label it updates.
        takePhoto = new TakePhoto(rvPicture, this, tvPicNum, null);
        takePhoto.take();
        Glide.with(activity).load(Tools.getUserInfo(activity).getHeadPhoto()).error(R.mipmap.pic_personal_head).into(ivFaqiHead);
        tvFaqiName.setText(Tools.getUserInfo(activity).getNickname());

    }

    @Override
    public int setlayout() {
        return R.layout.activity_appeal_high;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Every branch is guarded by ButtonUtils.isFastDoubleClick, so a rapid second tap does
     * nothing.
     */
    @OnClick({R.id.ll_2, R.id.tv_sure, R.id.ll_zhuanfa, R.id.ll_add_zhuanfa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_2:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // This only reveals the picture list the first time; once it is visible,
                    // further taps have no effect.
                    if (rvPicture.getVisibility() == View.GONE) {
                        rvPicture.setVisibility(View.VISIBLE);
                        tvPicNum.setVisibility(View.VISIBLE);
                        rvPicture.requestFocus();
                    }
                }
                break;
            case R.id.tv_sure:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    appealHigh();
                }
                break;
            // Tapping the chosen recipient removes it: avatar, name and id are reset and the add
            // button returns, so a submit now stops at the recipient check.
            case R.id.ll_zhuanfa:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    llZhuanfa.setVisibility(View.GONE);
                    ivZhuanfaHead.setImageResource(R.mipmap.pic_personal_head);
                    tvZhuanfaName.setText("");
                    newUserId = null;
                    llAddZhuanfa.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_add_zhuanfa:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, ChoiceDepartment.class);
                    intent.putExtra("isShowUser", true);
                    // Request code 11 is what onActivityResult matches to read the chosen user's
                    // id, head photo and nickname.
                    startActivityForResult(intent, 11);

                }
                break;

        }
    }

    /**
     * Checks run in order (title, content, recipient, photos); the first one that fails shows its
     * toast and returns before any request is made, so photos are mandatory.
     */
    private void appealHigh() {
        Map<String, String> params = new HashMap<>();
        // Only an empty string is rejected; a title made only of spaces passes.
        if (etTitle.getText().toString() != null && !etTitle.getText().toString().equals("")) {
            params.put("title", etTitle.getText().toString());
        } else {
            showToast("请输入求助标题");
            return;
        }
        if (etContent.getText().toString() != null && !etContent.getText().toString().equals("")) {
            params.put("content", etContent.getText().toString());
        } else {
            showToast("请输入求助内容");
            return;
        }
        // Concatenation turns the int into text, e.g. 42 becomes "42".
        params.put("taskId", taskId + "");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        if (newUserId != null && !newUserId.equals("")) {
            params.put("answerUserId", newUserId);
        } else {
            showToast("请添加求助对象");
            return;
        }
        if (takePhoto.getPhotos() != null && takePhoto.getPhotos().size() > 0) {
            List<String> list = new ArrayList<>();
            list = takePhoto.getPhotos();
            // The photos are joined with commas, e.g. ["a","b","c"] gives "a,b,c"; a single photo
            // gives just "a" with no comma.
            String picUrls = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                picUrls += "," + list.get(i);
            }
            params.put("picUrls", picUrls);
        } else {
            showToast("请添加图片说明");
            return;
        }
        // On success the screen closes; on failure the error text is shown and the entered data
        // stays for another try.
        MyHttpUtils.post(activity, RequestApi.createHelp, params, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                showToast("发送请求成功");
                finish();
            }

            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onFinish() {

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker or capture changes nothing.
        if (resultCode == RESULT_OK) {

            if (requestCode == 11) {
                // Without data there is no id, avatar or nickname to read, so the recipient stays
                // as it was.
                if (data == null) {
                    return;
                }
                newUserId = data.getStringExtra("id");
                Glide.with(activity).load(data.getStringExtra("headPhoto")).error(R.mipmap.pic_personal_head).into(ivZhuanfaHead);
                tvZhuanfaName.setText(data.getStringExtra("nickname"));
                llZhuanfa.setVisibility(View.VISIBLE);
                llAddZhuanfa.setVisibility(View.GONE);
            }
            // Code 1 handles TakePhoto's temporary image, which is compressed into the external
            // cache dir (or the internal one when that is unavailable) before upload. Code 2 takes
            // a Uri from the result and resolves it to a file path.
            if (requestCode == 1) {
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                // The file name is fixed, so every capture writes its compressed copy to the same
                // path in the cache dir.
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                String newTempImage = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);
                UploadImage(newTempImage);
            }
            // Code 2 needs the returned Uri, while code 1 reads only the helper's temporary image
            // and never looks at data.
            if (requestCode == 2 && data != null) {
                Uri uri = data.getData();
                String tempImage = Tools.getImageAbsolutePath(activity, uri);
                UploadImage(tempImage);
            }
        }
    }

    /**
     * Returns null when the external cache is unavailable; onActivityResult then falls back to the
     * internal cache path.
     */
    public String getExternalCacheDir(Context context) {
        String cacheDir = null;
        File fileCache = context.getExternalCacheDir();
        if (fileCache != null)
            cacheDir = fileCache.getPath();
        return cacheDir;
    }

    /**
     * Shows a progress dialog for the upload; both the success and the error callbacks dismiss it.
     */
    void UploadImage(String file) {
        showProgressDialog("正在上传图片,请稍后..");
        Request.RequestImg(RequestApi.uploadImage, file, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Status 0 adds the returned result to the photo helper; any other status
                    // shows the server's msg text instead.
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            //图片压缩编码
                            takePhoto.ComprossBit(jsonObject.getString("result"));
                            rvPicture.requestFocus();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and since the dismiss call comes after the
                    // try block, the dialog still closes.
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                // An upload error is only logged, with no toast, so the user sees the dialog close
                // and no picture added.
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }
}
