/*
 * Android screen where a user writes a consultation question (a title, details, a tag and a
 * visibility setting) and can attach photos, at most one voice clip and at most one document
 * before posting it. Each attachment is uploaded as soon as it is added. The server result is kept
 * in shared fields: voicePath, the photo list inside takePhoto, and the DocBean in fileList.
 * sumbit then sends all of these with the text. Clicks start sub-screens, the camera, the gallery
 * or file pickers, and onActivityResult sends each result code to its own branch. Recording is
 * timed by a Handler-posted runnable, and the recorder's onStop callback uploads the clip.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.LibraryActivity;
import com.alvatix.xdyg.activity.task.AddTagActivity;
import com.alvatix.xdyg.adapter.AudioAdapter;
import com.alvatix.xdyg.bean.AudioBean;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.AudioRecoderUtils;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
import com.alvatix.xdyg.utils.UploadVedio;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultActivity extends AActivity {
    /**
     * Request code for a local file pick; onActivityResult handles 10086 by resolving the picked
     * file's path and uploading it as a document.
     */
    public final static int FILE = 10086;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.rv_picture)
    MyRecycleView rvPicture;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.rv_yuyin)
    RecyclerView rvYuyin;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.rv_standard)
    RecyclerView rvStandard;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_consult)
    EditText etConsult;
    /**
     * Built on first use in showDocPopwin and reused on each later file click.
     */
    PopupWindow docPopwin;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    TakePhoto takePhoto;
    /**
     * True from startRecord until a stop, so a second tap on ll_voice stops the recording instead
     * of starting a new one.
     */
    boolean isRecording;
    AudioRecoderUtils recoder;
    /**
     * Replaced with a new bean just before each stopRecord, so the recorder's onStop callback
     * fills a fresh bean, which UploadVideo type 1 then adds to list.
     */
    AudioBean audioBean;
    UploadFile uploadfile;
    UploadVedio vedio;
    /**
     * Server URL of the uploaded voice clip; it stays empty until an upload succeeds, and sumbit
     * sends voiceUrl only when it is non-empty.
     */
    String voicePath = "";
    String vedioPath;
    String filepath = "";
    /**
     * Seconds counted by runnable while recording; onPause treats a non-zero value as a recording
     * in progress, and onStop resets it to 0.
     */
    int time = 0;
    /**
     * Local voice clips shown by audioAdapter; the ll_voice handler refuses to start once this
     * holds one clip.
     */
    List<AudioBean> list = new ArrayList<>();
    /**
     * Attached documents; the ll_file handler refuses to open the picker once this holds one, and
     * sumbit sends only the first entry's URL.
     */
    List<DocBean> fileList = new ArrayList<>();
    boolean noAboutQuertion;
    int questionType;//问题可见类型 0=自定义 1=全院可见 2=咨询师可见 3=本科室可见
    AudioAdapter audioAdapter;
    Handler handler = new Handler();
    /**
     * Ids returned by the authority screen; sumbit requires them when questionType is 0.
     */
    String visibleIds;
    /**
     * Ticks once a second while recording and re-posts itself. Time 7 shows "00:07" and time 42
     * shows "00:42". At time 60 the else branch stops the recorder and returns without re-posting,
     * which caps a clip at 60 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time++;
            if (time < 10) {
                tvRecording.setText("正在录音  " + "00:0" + time + "（单个音频最大时长60s）");
            } else if (time >= 10 && time <= 59) {
                tvRecording.setText("正在录音  " + "00:" + time + "（单个音频最大时长60s）");
            } else {
                // Same stop steps as the second tap in onViewClicked, minus removeCallbacks on the
                // outer runnable, because this branch simply does not re-post.
                isRecording = false;
                handler.removeCallbacks(this);
                audioBean = new AudioBean();
                tvRecording.setVisibility(View.GONE);
                audioBean.setTime(recoder.stopRecord());
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void init() {
        tvTitle.setText("咨询专家");
        // The extra hides the "about" row; when the row is shown, ivSelect starts selected and
        // ll_about clicks toggle it.
        noAboutQuertion = getIntent().getBooleanExtra("noAboutQuertion", false);
        if (noAboutQuertion) {
            llAbout.setVisibility(View.GONE);
        } else {
            llAbout.setVisibility(View.VISIBLE);
            ivSelect.setSelected(true);
        }
        uploadfile = new UploadFile(activity, rvStandard);
        // Keeps fileList and the adapter in step after a delete, so the one-document cap in
        // onViewClicked counts the current list.
        uploadfile.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                fileList.remove(position);
                uploadfile.setDatas(fileList);
            }
        });
        takePhoto = new TakePhoto(rvPicture, activity, tvPicNum, null);
        takePhoto.take();
        rvYuyin.setLayoutManager(new LinearLayoutManager(activity));
        audioAdapter = new AudioAdapter(activity);
        rvYuyin.setAdapter(audioAdapter);
        // Same pattern for voice clips: removing the clip from list lets the ll_voice handler
        // record again.
        audioAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                list.remove(position);
                audioAdapter.setDatas(list);
            }
        });
        recoder = new AudioRecoderUtils(this);
        recoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            // Here `time` is the activity's seconds counter, because onStop has no parameter of
            // that name; it is stored as the clip duration and reset before the type 1 upload.
            @Override
            public void onStop(String filePath) {
                audioBean.setTime(time);
                time = 0;
                audioBean.setPath(filePath);
                UploadVideo(filePath, 1);
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_consult_pre;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each branch except ll_about is wrapped in ButtonUtils.isFastDoubleClick, so a rapid repeat
     * tap does nothing.
     */
    @OnClick({R.id.tv_sure, R.id.ll_set, R.id.ll_choose, R.id.ll_about, R.id.ll_voice, R.id.ll_picture, R.id.ll_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                //提交
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    sumbit();
                }
                break;
            case R.id.ll_set:
                //可见权限
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, SetauthorityActivity.class);
                    // The authority screen and the tag screen both use request code 1000;
                    // onActivityResult tells them apart by result code (1001 for authority, 1000
                    // for tags).
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_choose:
                //选择标签
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, AddTagActivity.class);
                    intent.putExtra("isMulChoose", true);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_about:
                ivSelect.setSelected(ivSelect.isSelected() ? false : true);
                break;
            case R.id.ll_voice:
                //录音
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // A tap while recording stops it: the timer is cancelled and stopRecord's
                    // return is stored on a new bean, and the return skips the start code below.
                    if (isRecording) {
                        audioBean = new AudioBean();
                        isRecording = false;//录音完成
                        tvRecording.setVisibility(View.GONE);
                        audioBean.setTime(recoder.stopRecord());
                        handler.removeCallbacks(runnable);
                        return;
                    }
                    // list only grows after a successful type 1 upload, so a clip whose upload
                    // failed does not count toward this one-clip cap.
                    if (list.size() == 1) {
                        ToastUtil.show(getApplicationContext(), "最多只能录入一条音频");
                        return;
                    }
                    tvRecording.setText("正在录音  " + "00:00（单个音频最大时长60s）");
                    isRecording = true;
                    tvRecording.setVisibility(View.VISIBLE);
                    tvRecording.requestFocus();
                    recoder.startRecord();
                    // The first tick comes after one second and shows 00:01, replacing the 00:00
                    // text set above.
                    handler.postDelayed(runnable, 1000);
                }

                break;
            case R.id.ll_picture:
                //拍照
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Only reveals the photo area; picking or taking a photo happens through
                    // takePhoto and comes back as request code 1 or 2.
                    if (rvPicture.getVisibility() == View.GONE) {
                        rvPicture.setVisibility(View.VISIBLE);
                        tvPicNum.setVisibility(View.VISIBLE);
                        rvPicture.requestFocus();
                    }
                }
                break;
            case R.id.ll_file:
                //从本地或网盘上选择一个文件
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (fileList.size() == 1) {
                        ToastUtil.show(getApplicationContext(), "最多只能添加一个标文");
                        return;
                    }
                    // Reveals the document list before the popup so an added document is visible.
                    if (rvStandard.getVisibility() == View.GONE) {
                        rvStandard.setVisibility(View.VISIBLE);
                        rvStandard.requestFocus();
                    }
                    showDocPopwin();
                }


                break;
        }
    }


    /**
     * Checks the fields in order (title, details, permission, tag) and stops at the first empty
     * one with a toast, before building any request.
     */
    private void sumbit() {
        if (etConsult.getText().toString() == null || "".equals(etConsult.getText().toString())) {
            showToast("请填写咨询标题");
            return;
        }
        if (etQuestion.getText().toString() == null || "".equals(etQuestion.getText().toString())) {
            showToast("请填写问题详情");
            return;
        }
        if (tvPower.getText().toString() == null || "".equals(tvPower.getText().toString())) {
            showToast("请设置问题权限");
            return;
        }
        if (tvTag.getText().toString() == null || "".equals(tvTag.getText().toString())) {
            showToast("请选择标签");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("title", etConsult.getText().toString());
        params.put("content", etQuestion.getText().toString());
        params.put("chooseTag", tvTag.getText().toString());
        params.put("questionType", questionType + "");
        // Custom visibility (type 0) needs visibleIds; without them the toast shows and nothing is
        // posted.
        if (questionType == 0) {
            if (visibleIds != null && !visibleIds.equals("")) {


                params.put("visibleIds", visibleIds);
            } else {
                showToast("请选择自定义查看人");
                return;
            }
        }
        // Joins photo URLs with commas, so a list of a, b and c becomes "a,b,c"; with no photos
        // the key is left out.
        if (takePhoto.getPhotos() != null && takePhoto.getPhotos().size() != 0) {
            String url = takePhoto.getPhotos().get(0);
            for (int i = 1; i < takePhoto.getPhotos().size(); i++) {
                url += ("," + takePhoto.getPhotos().get(i));
            }
            params.put("pictureUrl", url);
        }
        if (!voicePath.equals(""))
            params.put("voiceUrl", voicePath);
        if (fileList != null&&fileList.size()>0) {
            params.put("annexUrl", fileList.get(0).getDocUrl() + "");
        }
        // Posts to notehuSendNote; a failure only logs and toasts the message, leaving the form as
        // it was.
        MyHttpUtils.post(activity, RequestApi.notehuSendNote, params, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                showToast("提交成功");
                Intent intent = new Intent(activity, SubmitSuccessActivity.class);
                // Reads result.id from the response for SubmitSuccessActivity, then finishes so
                // Back does not return to the sent form.
                intent.putExtra("id", jsonObject.getJSONObject("result").getInt("id"));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Reuses the pop_takephoto layout with its first two entries relabelled for a local file and
     * the personal cloud drive; each entry dismisses the popup after acting.
     */
    private void showDocPopwin() {
        if (docPopwin == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            docPopwin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tvTake = (TextView) view.findViewById(R.id.take);
            TextView tvGet = (TextView) view.findViewById(R.id.get);
            TextView tvCancle = (TextView) view.findViewById(R.id.cancle);
            tvTake.setText("本地文件");
            tvTake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadfile.OpenFile();
                    docPopwin.dismiss();
                }
            });
            tvGet.setText("个人网盘");
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LibraryActivity.class);
                    intent.putExtra("chooseBW", true);
                    // LibraryActivity returns the chosen document as JSON under "docbean", which
                    // onActivityResult handles for code 77.
                    startActivityForResult(intent, 77);
                    docPopwin.dismiss();
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    docPopwin.dismiss();
                }
            });
        }
        // tvTitle only supplies the window to attach to; the popup is centred and fills the
        // screen.
        docPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tag and authority results use result codes 1000 and 1001 rather than RESULT_OK, so they
        // are handled before the RESULT_OK block below.
        if (requestCode == 1000) {
            if (resultCode == 1000) {
                tvTag.setText(data.getStringExtra("tag"));
            } else if (resultCode == 1001) {
                // If the extra is missing the value is -1; none of the branches match, so tvPower
                // keeps its old text.
                questionType = data.getIntExtra("questionType", -1);
                if (questionType == 0) {
                    tvPower.setText("自定义");
                    visibleIds = data.getStringExtra("visibleIds");
                } else if (questionType == 1) {
                    tvPower.setText(" 全院可见");
                } else if (questionType == 2) {
                    tvPower.setText(" 咨询师可见");
                } else if (questionType == 3) {
                    tvPower.setText(" 本科室可见");
                }
            }
        }
        // Codes 1, 2, 10086 and 77 are handled only on success.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Prefers the external cache and falls back to the internal cache when
                // getExternalCacheDir returns null.
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                // Every capture writes to the same ".jpg" name in the cache directory, and
                // compressImage's returned path is what gets uploaded.
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                tmpImage = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);
                UploadImage(tmpImage);
            }
            if (requestCode == 2) {
                if (null != data) {
                    Uri uri = data.getData();
                    String tmpImage = Tools.getImageAbsolutePath(activity, uri);
                    String fileName = tmpImage.substring(tmpImage.lastIndexOf("/") + 1);
                    UploadImage(tmpImage);
                }
            }
            if (requestCode == 10086) {
                // Resolves the picked Uri to a path; an empty or null path skips the upload
                // silently.
                filepath = uploadfile.getRealFilePath(this, data.getData());
                if (filepath != null && !filepath.equals("")) {
                    // Type 2 sends the file to the uploadDoc endpoint and adds the returned
                    // DocBean to fileList on success.
                    UploadVideo(filepath, 2);
                }
            }
            if (requestCode == 77) {
                Gson gson = new Gson();
                // A cloud-drive pick is added to fileList directly with no upload, unlike a local
                // file, which goes through UploadVideo first.
                DocBean doc = gson.fromJson(data.getStringExtra("docbean"), DocBean.class);
                fileList.add(doc);
                uploadfile.setDatas(fileList);
                rvStandard.requestFocus();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels an active recording when the screen leaves the foreground, so no tick touches
        // the UI afterwards; all recording state is reset.
        if (time != 0) {
            handler.removeCallbacks(runnable);
            time = 0;
            isRecording = false;
            tvRecording.setVisibility(View.GONE);
            if (recoder != null) recoder.cancelRecord();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's resources before the activity is torn down.
        audioAdapter.release();
        super.onDestroy();
    }

    /**
     * 上传音频或文件
     */
    void UploadVideo(final String file, final int type) {
        // key is chosen by substring checks in order, so "/x/report.doc" gives ".doc" and any
        // other extension keeps ".mp4"; it is used only for the fallback name in the catch below.
        String key = ".mp4";
        if (file.contains(".doc")) {
            key = ".doc";
        } else if (file.contains(".txt")) {
            key = ".txt";
        } else if (file.contains(".mp3")) {
            key = ".mp3";
        }
        showProgressDialog("正在上传数据..请稍后");
        String url = RequestApi.uploadFile;
        // Type 2 (documents) uses uploadDoc; types 0 and 1 use uploadFile.
        if (type == 2) {
            url = RequestApi.uploadDoc;
        }
        String name = "";
        try {
            // The upload name is the last path segment, so "/sdcard/rec/a1.mp3" is sent as
            // "a1.mp3".
            String[] files = file.split("/");
            name = files[files.length - 1];
        } catch (Exception e) {
            name = "tee" + key;
        }
        Request.RequestFile(url, file, name, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // Status 0 means success; any other status shows the server's msg and changes
                    // no state.
                    switch (status) {
                        case 0:
                            switch (type) {
                                case 0:
                                    vedio.addVedio(file);
                                    vedioPath = jsonObject.getString("result");
                                    break;
                                case 1:
                                    // A clip with zero duration is left out of the list, but
                                    // voicePath is still set to the uploaded URL.
                                    if (audioBean.getTime() != 0L)
                                        list.add(audioBean);
                                    audioAdapter.setDatas(list);
                                    voicePath = jsonObject.getString("result");
                                    if (rvYuyin.getVisibility() == View.GONE) {
                                        rvYuyin.setVisibility(View.VISIBLE);
                                        tvRecording.setVisibility(View.GONE);
                                    }
                                    rvYuyin.requestFocus();
                                    break;
                                case 2:
                                    // On success the server's result is itself a DocBean in JSON
                                    // form, parsed and appended to fileList.
                                    fileList.add(new Gson().fromJson(jsonObject.getString("result"), DocBean.class));
                                    uploadfile.setDatas(fileList);
                                    if (rvStandard.getVisibility() == View.GONE) {
                                        rvStandard.setVisibility(View.VISIBLE);
                                    }
                                    rvStandard.requestFocus();
                                    break;
                            }
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败，请重试");
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
                showToast("上传失败，请重试");
            }
        });
    }

    /**
     * Returns null when there is no external cache directory; the code 1 branch of
     * onActivityResult then falls back to getCacheDir.
     */
    public String getExternalCacheDir(Context context) {
        String cacheDir = null;
        File file = context.getExternalCacheDir();
        if (file != null) {
            cacheDir = file.getPath();
        }
        return cacheDir;
    }

    /**
     * 上传图片
     */
    void UploadImage(String file) {
        // On status 0 the returned URL is handed to takePhoto.ComprossBit, which adds it to the
        // photo list read by sumbit. Unlike UploadVideo, parse errors and network errors here are
        // only logged, with no toast.
        showProgressDialog("正在上传图片,请稍后..");
        Request.RequestImg(RequestApi.uploadImage, file, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            takePhoto.ComprossBit(jsonObject.getString("result"));
                            rvPicture.requestFocus();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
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
