/*
 * Collects a feedback report (title, details, contact) with an optional picture and posts it to
 * RequestApi.feedbackjygSave. The picture comes from the camera or the gallery through a popup,
 * after the matching permission is granted through setRequestPer and RequestPermission. The result
 * returns in onActivityResult under request code 0x01 (camera) or 0x02 (gallery). The picture is
 * then uploaded on its own, and the server path it returns is kept in imgUrl until feedBack sends
 * it with the form. tmpImage carries the camera's output path from takePhoto to onActivityResult.
 */
package com.alvatix.xdyg.activity.efficient;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 意见反馈
 * */
public class SuggestActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_theme)
    EditText etTheme;
    @BindView(R.id.et_detail)
    EditText etDetail;
    /**
     * Picture section: hidden until ll_pic is tapped, and no shown code hides it again.
     */
    @BindView(R.id.ll_ppp)
    LinearLayout llPpp;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Shown in place of ivAddPic after a successful upload; the delete button swaps the two back.
     */
    @BindView(R.id.ll_pic_detail)
    RelativeLayout llPicDetail;
    @BindView(R.id.et_linked)
    EditText etLinked;

    @Override
    public void init() {
        tvTitle.setText("意见反馈");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_suggest;
    }

    @OnClick({R.id.tv_sure, R.id.ll_pic, R.id.iv_add_pic, R.id.iv_pic_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Fields are checked in order (title, details, contact), and only the first empty
                // one gets a toast. The check is an exact "" match, so text made only of spaces
                // passes.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (etTheme.getText().toString().equals("")) {
                        showToast("请输入问题题目");
                    } else if (etDetail.getText().toString().equals("")) {
                        showToast("请输入问题描述");
                    } else if (etLinked.getText().toString().equals("")) {
                        showToast("请输入联系方式");
                    } else {
                        feedBack();
                    }
                }
                break;
            case R.id.ll_pic:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (llPpp.getVisibility() == View.GONE) {
                        llPpp.setVisibility(View.VISIBLE);
                        // Moves focus onto the add-picture button that has just been revealed.
                        ivAddPic.requestFocus();
                    }
                }
                break;
            case R.id.iv_add_pic:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    showPopupWindow();
                }
                break;
            case R.id.iv_pic_delete:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Clearing imgUrl as well as the preview matters: feedBack leaves the picture
                    // parameter out only when imgUrl is empty.
                    ivPic.setImageResource(R.mipmap.icon_zp);
                    imgUrl = "";
                    llPicDetail.setVisibility(View.GONE);
                    ivAddPic.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sends the form fields with the current user and hospital ids. On success the screen closes;
     * on failure the message is logged and shown, and the form stays filled so it can be resent.
     */
    private void feedBack() {
        Map<String, String> params = new HashMap<>();
        params.put("title", etTheme.getText().toString());//标题
        params.put("applicantId", Tools.getUserid(activity));//申请人id
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());//用户当前所属医院id
        params.put("contactWay", etLinked.getText().toString());//联系方式
        params.put("particulars", etDetail.getText().toString());//详情
        // With no picture attached, the "picture" key is left out entirely rather than sent empty.
        if (!imgUrl.equals("")) {
            params.put("picture", imgUrl);//图片url
        }
        MyHttpUtils.post(activity, RequestApi.feedbackjygSave, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("反馈成功");
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * tmpImage is the full path the camera app writes to, set in takePhoto. imgUrl is the path
     * returned by the upload, relative to RequestApi.BaseUrl; "" means no picture.
     */
    String tmpImage = "";
    String imgUrl = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery sends nothing.
        if (resultCode == RESULT_OK) {
            // Gallery result: the returned Uri is turned into a file path by
            // Tools.getImageAbsolutePath and uploaded. If data is null, nothing is uploaded.
            if (requestCode == 0x02) {   //选择相册
                if (data != null) {
                    Uri uri = data.getData();
                    String tmpImage = Tools.getImageAbsolutePath(activity, uri);
                    UploadImage(tmpImage);
                }
            } else if (requestCode == 0x01) {   //拍照，压缩后上传
                // Camera result: the photo was written to the path in the tmpImage field. It is
                // compressed into the external cache, or the internal cache when no external one
                // exists, and the compressed file is uploaded.
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                // The compressed target path is the same on every capture.
                String tmpPath = imgCacheDir + File.separator + ".jpg";
                // this.tmpImage is the field holding the camera output path; the local declared on
                // this line holds the compressed file's path.
                String tmpImage = Tools.compressImage(this.tmpImage, tmpPath, 100);
                UploadImage(tmpImage);
            }
        }

    }

    /**
     * Built on the first showPopupWindow call and reused afterwards, so its listeners are attached
     * only once.
     */
    PopupWindow pop_pohoto;

    //显示popwindow
    private void showPopupWindow() {
        if (pop_pohoto == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            pop_pohoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] per = {Manifest.permission.CAMERA};
                    // The callback is registered before RequestPermission is called, so it is in
                    // place when the result arrives. The popup closes only when permission is
                    // granted; on refusal it stays open.
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean bl) {
                            if (bl) {
                                takePhoto();
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);


                }
            });

            view.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean bl) {
                            if (bl) {
                                // Opens a picker limited to image types, and its result returns
                                // under request code 0x02.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");//相片类型
                                activity.startActivityForResult(intent, 0x02);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);

                }
            });
            view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop_pohoto.dismiss();
                }
            });
        }
        // The popup is MATCH_PARENT in both dimensions. tvTitle only supplies the window to attach
        // it to, and CENTER with zero offsets places it in the middle.
        pop_pohoto.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }


    /**
     * 调用摄像头拍照
     */
    private void takePhoto() {
        // Asks the camera app to write the full photo to a new file,
        // savePath/<currentTimeMillis>.jpg, in the external cache. The millisecond name keeps each
        // capture apart, and the path is kept in tmpImage for onActivityResult.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否挂载了SD卡
        String savePath = "";
        String storageState = Environment.getExternalStorageState();
        // Without mounted external storage, or when it has no cache directory, a toast is shown
        // and no camera is started.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = getExternalCacheDir(activity); ///sdcard/Android/data/<application package>/cache
            if (savePath == null) {
                Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
                return;
            }
            String mSaveFileName = System.currentTimeMillis() + "";
            tmpImage = savePath + File.separator + mSaveFileName + ".jpg";
            Uri mImageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(tmpImage));
            } else {
                mImageUri = Uri.fromFile(new File(tmpImage));
            }
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            activity.startActivityForResult(openCameraIntent, 0x01);
        } else {
            Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns the external cache path, or null when Context.getExternalCacheDir returns null (for
     * example, storage not available); callers check for null.
     */
    public String getExternalCacheDir(Context context) {
        String path = null;
        File file = context.getExternalCacheDir();
        if (file != null) {
            path = file.getPath();
        }
        return path;
    }

    /**
     * Shows a progress dialog and uploads the file. Status 0 stores "result" as imgUrl, swaps the
     * add button for the preview and loads BaseUrl + imgUrl. Any other status shows the server's
     * "msg". The dialog is dismissed on both the success and error paths.
     */
    void UploadImage(String filePath) {
        showProgressDialog("上传图片中..");
        Request.RequestImg(RequestApi.uploadImage, filePath, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsb = new JSONObject(result);
                    int status = jsb.getInt("status");
                    switch (status) {
                        case 0:
                            imgUrl = jsb.getString("result");
                            ivAddPic.setVisibility(View.GONE);
                            llPicDetail.setVisibility(View.VISIBLE);
                            Glide.with(activity)
                                    .load(RequestApi.BaseUrl + imgUrl)
                                    .error(R.mipmap.icon_zp)
                                    .placeholder(R.mipmap.icon_zp)
                                    .into(ivPic);
                            break;
                        default:
                            showToast(jsb.getString("msg"));
                            break;
                    }

                } catch (Exception e) {
                    // A parse failure is only printed; imgUrl and the views stay as they were, and
                    // the dialog below still closes.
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
