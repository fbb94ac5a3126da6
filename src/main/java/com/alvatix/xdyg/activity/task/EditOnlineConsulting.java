/*
 * Lets the user compose a reply to a note from optional text, uploaded pictures and at most one
 * voice clip, then posts it to the comment endpoint. Each picture is picked with the system
 * content picker and uploaded in onActivityResult, and its URL is kept in picUrls. Voice is
 * recorded while the add-voice button is held and uploaded from the recorder's onStop callback;
 * its URL goes into voicePath and the clip into list. Every change to text, pictures or audio
 * calls changeSendStatus, and the send button's selected state gates send.
 */
package com.alvatix.xdyg.activity.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.AudioAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.bean.AudioBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.AndroidWorkaround;
import com.alvatix.xdyg.utils.AudioRecoderUtils;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditOnlineConsulting extends AActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_voice)
    RecyclerView rvVoice;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.iv_add_voice)
    ImageView ivAddVoice;

    @BindView(R.id.iv_full)
    ImageView ivFull;
    PhotoAdapter photoAdapter;
    MyImageClickListener imageClickListener;
    /**
     * Server URLs of uploaded pictures in upload order; indexes match photoAdapter's positions, so
     * the delete callback removes by position.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * Reset to empty on each send, so repeated sends do not stack the floor prefix.
     */
    String replyPre = "";
    /**
     * A value of 1, also the default when the extra is missing, means the reply quotes no floor;
     * any other value makes init read the floor number and nickname, and makes send prefix them.
     */
    int targetId;
    int noteId;
    String targetNickname;
    int targetFloorNum;

    AudioRecoderUtils recoder;
    /**
     * Whole seconds recorded so far, advanced by runnable; onStop copies it into the clip and
     * resets it, and onPause treats a nonzero value as a recording in progress.
     */
    int time = 0;
    /**
     * Set on press and cleared on release, at the 120 second limit and in onPause, so a release
     * after an automatic stop does not stop the recorder a second time.
     */
    boolean recording = false;
    /**
     * Server URL of the uploaded clip, or empty when there is none; send adds voiceUrl only when
     * this is non-empty.
     */
    String voicePath = "";
    /**
     * Clips shown in rvVoice; the press handler refuses to record while it holds one entry.
     */
    List<AudioBean> list = new ArrayList<>();
    @Override
    public void init() {
        llBack.setVisibility(View.GONE);
        tvL.setVisibility(View.VISIBLE);
        tvL.setText("取消");
        tvTitle.setText("回复");
        // noteId falls back to -1 when the extra is absent.
        noteId = getIntent().getIntExtra("noteId", -1);
        targetId = getIntent().getIntExtra("targetId", 1);
        if (targetId != 1) {
            targetFloorNum = getIntent().getIntExtra("targetFloorNum", 1);
            targetNickname = getIntent().getStringExtra("targetNickname");
        }

        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSendStatus();
            }
        });
        rvPic.setLayoutManager(new GridLayoutManager(activity, 4));
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        photoAdapter = new PhotoAdapter(activity);
        imageClickListener = new MyImageClickListener(activity, ivFull);
        photoAdapter.setImageClickListener(imageClickListener);
        rvPic.setAdapter(photoAdapter);
        photoAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                picUrls.remove(position);
                photoAdapter.setDatas(picUrls);
                changeSendStatus();
            }
        });
        // Press-and-hold recording: ACTION_DOWN starts the recorder and the one-second loop, and
        // ACTION_UP stops both; flag is false only for a refused press.
        ivAddVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (list.size() == 1) {
                            showToast("最多只能录入一条音频");
                            flag = false;
                            break;
                        }
                        tvVoiceTime.setText("正在录音  00:00");
                        recoder.startRecord();
                        recording = true;
                        handler.postDelayed(runnable, 1000);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (recording) {
                            recording = false;
                            // A fresh AudioBean is created before stopRecord, so the recorder's
                            // onStop callback has an object to fill with time and path.
                            audioBean = new AudioBean();
                            handler.removeCallbacks(runnable);
                            audioBean.setTime(recoder.stopRecord());
                            tvVoiceTime.setText("按住说话");
                        }
                        break;
                }
                return flag;
            }
        });
        rvVoice.setLayoutManager(new LinearLayoutManager(activity));
        audioAdapter = new AudioAdapter(activity);
        rvVoice.setAdapter(audioAdapter);
        recoder = new AudioRecoderUtils(activity);
        //录音回调
        recoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            //录音中....db为声音分贝，time为录音时长
            @Override
            public void onUpdate(double db, long time) {
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                // Here time is the activity's seconds counter, not onUpdate's parameter; resetting
                // it makes the next recording count from zero, and the saved file is uploaded at
                // once.
                audioBean.setTime(time);
                time = 0;
                audioBean.setPath(filePath);
                UploadVideo(filePath);
            }
        });
        audioAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // Removing the only clip also clears voicePath, so send drops voiceUrl and the
                // press handler allows a new recording.
                list.remove(position);
                voicePath = "";
                audioAdapter.setDatas(list);
                changeSendStatus();
            }
        });
        AndroidWorkaround.assistActivity(rl);
    }
    AudioBean audioBean;
    AudioAdapter audioAdapter;
    /**
     * Send is enabled when any of text, pictures or clips exists; for example empty text, no
     * pictures and one clip still selects it, and onViewClicked only calls send while it is
     * selected.
     */
    private void changeSendStatus() {
        if (etReply.getText().toString().length() == 0 && picUrls.size() == 0 && list.size() == 0) {
            ivSend.setSelected(false);
        } else {
            ivSend.setSelected(true);
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_edit_online_consulting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }
    Handler handler = new Handler();
    // Counts recording seconds and stops the recording automatically at the limit
    Runnable runnable = new Runnable() {
        public void run() {
            // Each tick adds one second, e.g. time 5 gives 5000 ms, shown as 00:05; the label is
            // last updated at 119 (01:59), and at 120 the recording is stopped the same way a
            // release stops it.
            time++;
            if (time < 120) {
                tvVoiceTime.setText("正在录音  " + DateUtils.getDateTimeByMillisecond(time * 1000, "mm:ss"));
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(runnable);
                recording = false;
                audioBean = new AudioBean();
                audioBean.setTime(recoder.stopRecord());
                tvVoiceTime.setText("按住说话");
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // A nonzero counter means a recording is running, so it is cancelled and the counter and
        // flag reset, leaving the next press to start clean.
        if (time != 0) {
            handler.removeCallbacks(runnable);
            time = 0;
            recording = false;
            if (recoder != null) {
                recoder.cancelRecord();
            }
        }
    }

    @Override
    protected void onDestroy() {
        audioAdapter.release();
        super.onDestroy();
    }

    @OnClick({R.id.tv_l, R.id.iv_voice, R.id.iv_pic, R.id.iv_send})
    public void onViewClicked(View view) {
        // Each branch filters taps through ButtonUtils.isFastDoubleClick, so a quick repeat tap is
        // ignored.
        switch (view.getId()) {
            case R.id.tv_l:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    finish();
                }
                break;
            case R.id.iv_voice:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Toggles the recording panel and mirrors its visibility in the voice icon's
                    // selected state.
                    if (llVoice.getVisibility() == View.VISIBLE) {
                        llVoice.setVisibility(View.GONE);
                        ivVoice.setSelected(false);
                    } else {
                        llVoice.setVisibility(View.VISIBLE);
                        ivVoice.setSelected(true);
                    }
                }
                break;
            case R.id.iv_pic:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    // The picker opens only after READ_EXTERNAL_STORAGE is granted; the callback
                    // is registered before RequestPermission so it is in place when the answer
                    // comes, and request code 2 is what onActivityResult checks.
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean connect) {
                            if (connect) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                activity.startActivityForResult(intent, 2);
                            }
                        }
                    });
                    RequestPermission(per);
                }
                break;
            case R.id.iv_send:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Unselected means there is nothing to send (see changeSendStatus), so the tap
                    // does nothing.
                    if (ivSend.isSelected()) {
                        send();
                    }
                }
                break;
        }
    }

    /**
     * Builds the form fields and posts them; content is sent only when there is a floor prefix or
     * non-empty text, so a picture-only reply to the note itself omits it.
     */
    private void send() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("targetId", targetId + "");
        params.put("noteId", noteId + "");
        if (targetId != 1 || (etReply.getText().toString() != null && !etReply.getText().toString().equals(""))) {
            replyPre = "";
            if(targetId != 1){
                // E.g. floor 3, nickname "abc" and text "ok" give "回复(3楼)abc:ok"; replying to a
                // floor with empty text sends just the prefix.
                replyPre = replyPre + "回复(" + targetFloorNum + "楼)" + targetNickname+":";
            }
            if(etReply.getText().toString() != null && !etReply.getText().toString().equals("")){
                replyPre = replyPre + etReply.getText().toString();
            }
            params.put("content", replyPre);
        }
        if (picUrls.size() != 0) {
            // Joins the URLs with commas, so ["a","b","c"] becomes "a,b,c"; a single picture is
            // sent with no comma.
            String pictureUrl = picUrls.get(0);
            for (int i = 1; i < picUrls.size(); i++) {
                pictureUrl = pictureUrl + "," + picUrls.get(i);
            }
            params.put("pictureUrl", pictureUrl);
        }
        if (!voicePath.equals("")) {
            params.put("voiceUrl", voicePath);
        }
        MyHttpUtils.post(activity, RequestApi.notecollecthuCommentNote, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // On success the caller gets RESULT_OK and the screen closes; on failure the
                // message is shown and the draft stays.
                showToast("回复成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started with request code 2; a cancelled pick or one without
        // data is ignored.
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            Uri uri = data.getData();
            String tmpImage1 = Tools.getImageAbsolutePath(activity, uri);
            UploadImage(tmpImage1);
        }
    }

    /**
     * Uploads the recorded file as "tee.mp3". On status 0 the clip is added and its URL stored
     * only if its time is nonzero, yet the adapter and send state are refreshed either way. Any
     * other status shows the server's msg, parse errors are only printed, and the progress dialog
     * is dismissed on every path.
     */
    void UploadVideo(String file) {
        String key = ".mp3";
        showProgressDialog("上传语音中...");
        String url = RequestApi.uploadFile;
        Request.RequestFile(url, file, "tee" + key, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            if(audioBean.getTime() != 0){
                                list.add(audioBean);
                                voicePath = jsonObject.getString("result");
                            }
                            audioAdapter.setDatas(list);
                            changeSendStatus();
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

    /**
     * Uploads one picture; on status 0 its URL is appended to picUrls and the grid and send state
     * are refreshed, with no count limit checked here. Other statuses show the server's msg.
     */
    void UploadImage(String file) {
        showProgressDialog("上传图片中...");
        Request.RequestImg(RequestApi.uploadImage, file, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            picUrls.add(jsonObject.getString("result"));
                            photoAdapter.setDatas(picUrls);
                            changeSendStatus();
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
