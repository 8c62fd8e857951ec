package com.minlukj.audiolib;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for audiolib's recorder, which the registry does not serve. It records with MediaRecorder
 * to a file in the app's storage and reports the level in decibels every decibelSpace ms.
 */
public class MediaRecorderUtils {
    private final Builder config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaRecorderCallBack callBack;
    private final Runnable level = new Runnable() {
        @Override
        public void run() {
            int amplitude = recorder.getMaxAmplitude();
            callBack.decibel(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            handler.postDelayed(this, config.decibelSpace);
        }
    };

    private MediaRecorderUtils(Builder config) {
        this.config = config;
    }

    public void setMediaRecorderCallBack(MediaRecorderCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void start() {
        if (recorder != null) {
            return;
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(config.audioSource);
            recorder.setOutputFormat(config.outputFormat);
            recorder.setAudioEncoder(config.audioEncoder);
            recorder.setOutputFile(new File(config.activity.getFilesDir(), "record.amr").getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            callBack.error(String.valueOf(e.getMessage()));
            return;
        }
        callBack.start();
        handler.postDelayed(level, config.decibelSpace);
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            callBack.error(String.valueOf(e.getMessage()));
        }
        release();
        callBack.stop();
    }

    public void onDestroy() {
        release();
    }

    private void release() {
        handler.removeCallbacks(level);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public interface MediaRecorderCallBack {
        void start();

        void stop();

        void decibel(int decibel);

        void error(String message);

        void process(int decibel);
    }

    public static class Builder {
        private final Activity activity;
        private int audioSource;
        private int audioEncoder;
        private int outputFormat;
        private int decibelSpace;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setAudioEncoder(int audioEncoder) {
            this.audioEncoder = audioEncoder;
            return this;
        }

        public Builder setOutputFormat(int outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public Builder setDecibelSpace(int decibelSpace) {
            this.decibelSpace = decibelSpace;
            return this;
        }

        public MediaRecorderUtils build() {
            return new MediaRecorderUtils(this);
        }
    }
}
