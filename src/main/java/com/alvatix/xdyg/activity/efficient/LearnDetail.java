/*
 * Shows one learning item passed as JSON in the "json" extra: title, intro, pictures, attached
 * documents and an optional video, with a button to mark it finished. init parses the LearnBean,
 * stores its id, fills the picture list and requests each attached document by id. Each document
 * response appends to docBean and re-sets docAdapter's data. onResume removes the entry keyed by
 * that id from the current user's preferences. The finish button posts LearnOK and, on a response,
 * opens the finish screen with the exam id when there is one.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.DocAdapter;
import com.alvatix.xdyg.adapter.PicAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnDetail extends AActivity {
    @BindView(R.id.image)
    ImageView imageView;  //背景图片
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_title)
    TextView tv_tittle;
    @BindView(R.id.tv_inf)
    TextView tv_inf;     //文字描述
    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.vv)
    VideoView vv;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.fl)
    FrameLayout f1;
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;
    @BindView(R.id.tv_thistittle)
    TextView tittle;
    /**
     * Picture URLs split from the comma-separated picUrls field; filled once in init.
     */
    List<String> list_pic = new ArrayList<>();
    PicAdapter picAdapter;
    String id;
    /**
     * Documents collected from DocInfo responses, in the order the onResponse calls arrive rather
     * than the order of the ids.
     */
    List<DocBean> docBean = new ArrayList<>();
    DocAdapter docAdapter;
    LearnBean learnBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preferences file is named after the current user id, so each user keeps a separate
        // set of entries.
        SharedPreferences sp = getSharedPreferences(Tools.getUserid(this), Context.MODE_PRIVATE);//删除以当前学习id为键的记录
        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> m = sp.getAll();
        // Keys are compared as strings with the learning id; map keys are unique, so at most one
        // entry matches, and commit writes it out before the loop stops.
        for (Object s : m.keySet()) {
            if (String.valueOf(s).equals(id+"")) {
                editor.remove(String.valueOf(s));//删除该键
                editor.commit();
                break;
            }
        }
    }

    @Override
    public void init() {
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        tv_tittle.setText("学习内容");
        Gson gson = new Gson();
        Type type = new TypeToken<LearnBean>() {
        }.getType();
        docAdapter = new DocAdapter(this);
        rv_2.setAdapter(docAdapter);
        learnBean = gson.fromJson(getIntent().getStringExtra("json"), type);
        id = learnBean.getId();
        // A "type" extra of 1 hides the finish button; a missing extra defaults to 0, which shows
        // it.
        int staus = getIntent().getIntExtra("type", 0);
        if (staus == 1) {
            ll_ok.setVisibility(View.GONE);
        } else {
            ll_ok.setVisibility(View.VISIBLE);
        }
        tittle.setText(learnBean.getTitle());
        tv_inf.setText(learnBean.getIntro());
        // Each comma-separated document id sends its own request, and each request shows the
        // progress dialog; "3,7" issues two DocInfo posts.
        if (learnBean.getDocId() != null && !learnBean.getDocId().equals("")) {
            String[] arrays = learnBean.getDocId().split(",");
            for (int i = 0; i < arrays.length; i++) {
                GetDocInfo(arrays[i]);
            }
        }
        // The literal string "undefined" counts as no pictures, the same as null or empty, and
        // hides the picture list.
        if (learnBean.getPicUrls() != null && !learnBean.getPicUrls().equals("") && !learnBean.getPicUrls().equals("undefined")) {
            String[] picturs = learnBean.getPicUrls().split(",");
            for (int i = 0; i < picturs.length; i++) {
                list_pic.add(picturs[i]);
            }
            picAdapter = new PicAdapter(activity);
            picAdapter.setDatas(list_pic);
            rv.setAdapter(picAdapter);
        } else {
            rv.setVisibility(View.GONE);
        }
        // With no movie URL, both the video frame and the play-full row are hidden.
        if (learnBean.getMovieUrl()==null||learnBean.getMovieUrl().equals("")){
            f1.setVisibility(View.GONE);
            tv_all.setVisibility(View.GONE);
        }
        // When inline playback ends, the cover frame comes back and the video view hides,
        // restoring the state from before imageView2 was tapped.
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完了的操作
            @Override
            public void onCompletion(MediaPlayer mp) {
                f1.setVisibility(View.VISIBLE);//显示图片
                vv.setVisibility(View.GONE);//隐藏视频
            }
        });
    }
    /**
     * Returns a frame taken from the video at the given path or URL, or null when the source
     * cannot be read. On API 12 and later, the map overload is used with empty headers. The
     * retriever is released on every path.
     */
    public Bitmap createBitmapFromVideoPath(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap =null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            }else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            // 无法读取时返回null
        } catch (RuntimeException ex) {
            // 无法读取时返回null
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                // 释放失败时忽略
            }
        }
        return bitmap;
    }

    @OnClick({R.id.tv_all, R.id.bt_ok,R.id.imageView2})
    void onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_all:   //点击视频栏播放视频
                vv.canPause();//是否可以暂停
             // Full-screen playback in VideoView2, with the base URL prefixed to the relative
             // movie path.
             intent = new Intent(this, VideoView2.class);
                intent.putExtra("url", RequestApi.BaseUrl+learnBean.getMovieUrl());
                startActivity(intent);
                break;
            case R.id.bt_ok:
                linearOk(learnBean.getId());
                break;
            case R.id.imageView2:
                // Inline playback: hides the cover, shows the video view with controls and streams
                // from the base URL plus the movie path.
                f1.setVisibility(View.GONE);//隐藏图片
                vv.setVisibility(View.VISIBLE);//显示视频
                vv.setMediaController(new MediaController(this));
                vv.setVideoURI(Uri.parse(RequestApi.BaseUrl+learnBean.getMovieUrl()));
                vv.start();
                break;
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_learn_detail;
    }

    /**
     * Fetches one document's info by id and parses the response's "result" field into a DocBean.
     * The whole growing list is handed to the adapter each time.
     */
    void GetDocInfo(String id) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        MyHttpUtils.post(activity, RequestApi.DocInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }
            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject json = new JSONObject(string);
                Gson gson = new Gson();
                Type type = new TypeToken<DocBean>() {
                }.getType();
                DocBean doc = gson.fromJson(json.getString("result"), type);
                docBean.add(doc);
                docAdapter.setDatas(docBean);
            }
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Marks this learning item finished for the current user, sending the user id and token; any
     * response opens the finish screen.
     */
    void linearOk(String id) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("learnId", id);
        MyHttpUtils.post(activity, RequestApi.LearnOK, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                Intent intent = new Intent(LearnDetail.this, LinearFinishActivity.class);
                // The exam id is parsed to an int only when present; without it, the finish screen
                // gets no "exid" extra.
                if (learnBean.getExId() != null && !learnBean.getExId().equals("")) {
                    intent.putExtra("exid", Integer.parseInt(learnBean.getExId()));
                }
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
