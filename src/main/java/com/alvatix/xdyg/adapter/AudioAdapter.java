/*
 * Lists recorded AudioBean clips, each showing its duration in seconds, with a delete control and
 * a play control. Delete taps are forwarded by position to the listener set with
 * setDeleteListener. All rows share one MediaPlayer, so playing a clip reloads that player with
 * the clip's file and replaces whatever was loaded. release() frees the player.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.AudioBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;

import java.io.File;

public class AudioAdapter extends BaseRecyclerAdapter<AudioBean, AudioAdapter.Holder> {

    /**
     * Must be set through setDeleteListener before any delete tap, since the click handler calls
     * it directly.
     */
    private DeleteListenerInterface listener;
    Activity activity;
    /**
     * Each play tap reloads this shared player with that row's file.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();


    public AudioAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, final AudioBean data) {
        // The time is treated as milliseconds: it is divided by 1000 and labelled in seconds.
        viewHolder.tv_time.setText(data.getTime() / 1000 + "s");
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // realPosition is captured when the row is bound, so the listener gets the
                // position the row had at its last bind.
                listener.doDelete(realPosition);
            }
        });

        viewHolder.iv_length.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while something plays resets and reloads the tapped clip without starting
                // it, so it acts as stop. A tap while idle reloads the clip and plays it from the
                // start.
                if (mediaPlayer.isPlaying()) { // 说明此时已经在播放了
                    mediaPlayer.reset();//停止
                    initMediaPlayer(data.getPath());//准备
                }else {
                    // reset() returns the player to its idle state, the only state in which
                    // MediaPlayer accepts a new data source.
                    mediaPlayer.reset();
                    initMediaPlayer(data.getPath());
                    mediaPlayer.start();//开始播放
                }
            }
        });

    }

    //准备播放
    private void initMediaPlayer(String path) {
        // A missing file or bad path is printed and swallowed here, so the caller cannot tell that
        // preparing failed.
        try {
            File file=new File(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频流的类型
            mediaPlayer.setDataSource(file.getPath());// 指定音频文件的路径
            // prepare() is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();// 让mediaPlayer进入到准备状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    class Holder extends RecyclerView.ViewHolder {

        ImageView iv_length;
        TextView tv_time;
        ImageView iv_del;
        public Holder(View itemView) {
            super(itemView);
            iv_length = itemView.findViewById(R.id.iv_length);
            tv_time=itemView.findViewById(R.id.tv_time);;
            iv_del = itemView.findViewById(R.id.iv_del);
        }


    }

    /**
     * Replaces any earlier listener; only one delete listener is kept.
     */
    public void setDeleteListener(DeleteListenerInterface listener){
        this.listener=listener;
    }

    /**
     * Stops and frees the shared player; the screen calls it when it is destroyed, so a clip does
     * not play on after the screen is gone.
     */
    public void release() {
        mediaPlayer.release();
    }



}
