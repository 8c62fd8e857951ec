/*
 * Records sound from the microphone and shows a made-up translation. A tap on qibr or qibmg stores
 * a type (1 for qibr, 2 or 3 for qibmg depending on ismg) and shows a video ad; when the ad
 * closes, the needed permissions are requested and trans runs. trans toggles the recorder: the
 * first pass starts recording, and the next stops it and, after a three-second loading screen,
 * either reveals the play button with a random voice asset (type 1) or shows a random phrase
 * (types 2 and 3). The recorder callbacks switch the tapped button between its finish and record
 * icons.
 */
package noval.reader.lfive.fragment;

import android.Manifest;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.minlukj.audiolib.MediaRecorderUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;

import java.io.IOException;
import java.util.Random;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.util.Util;

public class CatFrament extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvr)
    TextView tvr;
    @BindView(R.id.qibr)
    QMUIAlphaImageButton qibr;
    @BindView(R.id.tvmg)
    TextView tvmg;
    @BindView(R.id.qibmg)
    QMUIAlphaImageButton qibmg;
    @BindView(R.id.tvmgfy)
    TextView tvmgfy;
    @BindView(R.id.qibmy)
    QMUIAlphaImageButton qibmy;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private boolean isrly = false;
    /**
     * Set to true in the recorder's start callback and to false in stop.
     */
    private boolean isly = false;
    /**
     * Forty phrases; one is picked at random for types 2 and 3.
     */
    private static String[] VoiceResult = {
            "小样", "别歪头了", "来吧", "有同伴", "玩一玩", "生气", "打呼噜", "饿了",
            "可爱", "奔溃", "出去玩", "你懂的", "咆哮", "抢食物", "吓唬对方", "醉了",
            "装可爱", "找队友", "找东西", "长鸣", "慵懒", "异想天开", "小心翼翼", "小小世界",
            "小怒一下", "小可怜", "无精打采", "顽皮", "绅士", "上厕所", "伤心", "求搭讪",
            "抗议", "咕噜咕噜", "换主人", "不要靠近", "本性", "保卫地盘", "好奇", "撒娇"
    };
    private MediaRecorderUtils mMediaRecorderUtils;
    /**
     * Starts true. It decides whether qibmg sets type 2 or 3, and which voice list type 1 draws
     * from.
     */
    private boolean ismg = true;
    /**
     * Stays -1 until a button is tapped; 1 means qibr, and 2 and 3 mean qibmg. The recorder
     * callbacks and trans read it to choose which views to update.
     */
    private int type = -1;
    /**
     * Asset name without folder or extension; startPlay turns it into voice/<name>.mp3.
     */
    private String path = "";
    private MediaPlayer mediaPlayer;
    /**
     * Play toggle state. qibmy flips it, and it is reset when playback completes or when trans
     * runs.
     */
    private boolean isPlaying;

    @Override
    protected void init() {
        topBar.setTitle("猫咪翻译");
        showFeedAd(flFeed);
    }

    private void initRecorder() {
        // Built lazily on first use and then reused, so the callback is registered only once.
        if (mMediaRecorderUtils == null) {
            mMediaRecorderUtils = new MediaRecorderUtils.Builder(getActivity())
                    .setAudioSource(MediaRecorder.AudioSource.MIC)
                    .setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB)
                    .setOutputFormat(MediaRecorder.OutputFormat.AMR_WB)
                    .setDecibelSpace(500)
                    .build();
            mMediaRecorderUtils.setMediaRecorderCallBack(new MediaRecorderUtils.MediaRecorderCallBack() {
                        @Override
                        public void start() {
                            // start and stop both read the current type, so the icon and hint
                            // change on the button that was tapped.
                            switch (type) {
                                case 1:
                                    qibr.setImageResource(R.mipmap.d_btn_finish);
                                    tvr.setText("正在录音,点击完成");
                                    break;
                                case 2:
                                case 3:
                                    qibmg.setImageResource(R.mipmap.d_btn_finish);
                                    tvmg.setText("正在录音,点击完成");
                                    break;
                            }
                            isly = true;
                        }

                        @Override
                        public void stop() {
                            isly = false;
                            switch (type) {
                                case 1:
                                    tvr.setText("");
                                    qibr.setImageResource(R.mipmap.d_btn_record);
                                    break;
                                case 2:
                                case 3:
                                    tvmg.setText("");
                                    qibmg.setImageResource(R.mipmap.d_btn_record);
                                    break;

                            }
                        }

                        @Override
                        public void decibel(int i) {

                        }

                        @Override
                        public void error(String message) {

                        }

                        @Override
                        public void process(int decibel) {

                        }
                    }
            );

        }
    }

    @OnClick({R.id.qibr, R.id.qibmg, R.id.qibmy})
    public void onClick(View view) {
        // qibr and qibmg only set type and show the ad; recording itself starts after the ad
        // closes.
        switch (view.getId()) {
            case R.id.qibr:
                type = 1;
                showVideoAd();
                break;
            case R.id.qibmg:
                if (ismg) {
                    type = 2;
                } else {
                    type = 3;
                }
                showVideoAd();
                break;
            case R.id.qibmy:
                // Each tap flips between playing the current path and stopping playback.
                isPlaying = !isPlaying;
                if (isPlaying) {
                    qibmy.setImageResource(R.mipmap.record_voice_pause);
                    startPlay(path);
                } else {
                    qibmy.setImageResource(R.mipmap.record_voice_play);
                    if (mediaPlayer != null)
                        mediaPlayer.stop();
                }
                break;
        }
    }

    @Override
    protected void fragmentAdClose() {
        // Posted so it runs after the ad closes; trans is handed to MyPermissionsUtils along with
        // the two permissions.
        topBar.post(() -> MyPermissionsUtils.requestPermissionsTurn(mActivity, "用于猫咪翻译功能",
                this::trans,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE));
    }

    final void trans() {
        // Resets the play toggle so the next qibmy tap starts playback.
        isPlaying = false;
        initRecorder();
        // Second pass: stop the recording, then show the result on the loading screen after a
        // fixed 3000 ms delay.
        if (mMediaRecorderUtils.isRecording()) {
            mMediaRecorderUtils.stop();
            showLoading("请稍后...");
            topBar.postDelayed(() -> {
                Random r = new Random();
                // res falls in 0..39, matching the forty phrases; only types 2 and 3 use it.
                int res = r.nextInt(VoiceResult.length);
                switch (type) {
                    case 1:
                        qibmy.setVisibility(View.VISIBLE);
                        if (ismg) {
                            // Both lists must hold at least 15 names, since the index runs from 0
                            // to 14.
                            path = Util.getData().get(r.nextInt(15));
                        } else {
                            path = Util.getgData().get(r.nextInt(15));
                        }
                        break;
                    case 2:
                    case 3:
                        tvmgfy.setVisibility(View.VISIBLE);
                        tvmgfy.setText(VoiceResult[res]);
                        break;
                }
                hideLoading();
            }, 3000);
        } else {
            // First pass: starting the recorder fires start(), which switches the icon and hint.
            mMediaRecorderUtils.start();
        }
    }

    @Override
    protected void turnSystemPermissionBack() {
        super.turnSystemPermissionBack();
        // Calls trans only when both permissions are now granted; otherwise nothing happens.
        if (XXPermissions.isGranted(mActivity, Manifest.permission.RECORD_AUDIO) &&
                XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
            trans();
    }

    private void startPlay(String voicePath) {
        // One player is created and reused across plays; onDestroy releases it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            // reset returns the player to its idle state, so a new data source can be set after an
            // earlier play.
            mediaPlayer.reset();
            // If path is still empty, the name becomes voice/.mp3. An asset that can't be opened
            // throws IOException, which is caught and printed.
            AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("voice/" + voicePath + ".mp3");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // setDataSource has already taken the offset and length, so the descriptor can be
            // closed before preparing.
            fileDescriptor.close();
            //然后装载声音到这个对象中
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    // 装载完毕回调
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Playback finished on its own: restore the play icon and clear the toggle.
                    qibmy.setImageResource(R.mipmap.record_voice_play);
                    isPlaying = false;
                }
            });

            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer
                    .setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both objects are created only on first use, so either may still be null here.
        if (mMediaRecorderUtils != null) {
            mMediaRecorderUtils.onDestroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cat;
    }
}
