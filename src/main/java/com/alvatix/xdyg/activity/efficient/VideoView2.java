package com.alvatix.xdyg.activity.efficient;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

/**
 * Plays the video at the "url" extra in landscape, showing a loading dialog until playback begins.
 */
public class VideoView2 extends AActivity {

    @BindView(R.id.vv2)
    VideoView vv;

    ProgressDialog progressDialog;

    @Override
    public void init() {
        // A portrait start is switched to landscape. A start that is already landscape is left as
        // it is.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("视频播放");
        progressDialog.setMessage("正在加载中...");
        String url = getIntent().getStringExtra("url");
        vv.setMediaController(new MediaController(this));
        vv.setVideoURI(Uri.parse(url));
        vv.start();
        progressDialog.show();
        // Polls until playback has started, then hides the loading dialog
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first isPlaying check comes after 500 ms.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The loop has no sleep between checks. It ends once tag is cleared, either when
                // isPlaying returns true or when the activity is destroyed.
                while (tag){
                    if(vv != null){
                        if(vv.isPlaying()){
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            tag = false;
                        }
                    }
                }
            }
        }).start();
    }
    /**
     * Stays true until the polling thread sees playback start or the activity is destroyed.
     */
    volatile boolean tag = true;
    @Override
    public int setlayout() {
        return R.layout.layot_vedioview;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        tag = false;
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
