/*
 * Records microphone audio to an AMR-NB file in the app's "record" directory and reports to one
 * listener. startRecord builds the recorder and starts a Handler loop that every 100 ms reports
 * decibels and elapsed milliseconds. stopRecord and cancelRecord both end that loop and release
 * the recorder; stop returns whole seconds and posts the path to onStop, while cancel deletes the
 * file. A non-null mediaRecorder marks a recording in progress, so repeated start or stop calls do
 * nothing.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

public class AudioRecoderUtils {
    private final Context context;
    private String filePath;
    private MediaRecorder mediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener listener;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so this object must be
     * created on a thread that has one.
     */
    private final Handler handler = new Handler();
    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) return;
            double ratio = mediaRecorder.getMaxAmplitude();
            // The peak amplitude becomes 20·log10 decibels, e.g. 1000 gives 60; values of 1 or
            // less map to 0, avoiding the log of zero.
            double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
            if (listener != null) listener.onUpdate(db, System.currentTimeMillis() - startTime);
            handler.postDelayed(this, 100);
        }
    };

    public AudioRecoderUtils(Context context) {
        this.context = context;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (mediaRecorder != null) return;
        File dir = context.getExternalFilesDir("record");
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = System.currentTimeMillis();
            handler.post(updateStatus);
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public int stopRecord() {
        if (mediaRecorder == null) return 0;
        handler.removeCallbacks(updateStatus);
        // Measured before stopping; integer division truncates, so 2.9 s returns 2.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // Copied because a new startRecord may replace filePath before the posted callback runs.
        final String path = filePath;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStop(path);
            }
        });
        return seconds;
    }

    public void cancelRecord() {
        if (mediaRecorder == null) return;
        handler.removeCallbacks(updateStatus);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        new File(filePath).delete();
        filePath = "";
    }

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }
}
