/*
 * Plays a list of sentence recordings one at a time through a single IjkMediaPlayer and counts
 * study time against a required target, then uploads the total when the user confirms leaving.
 * Intent extras fill the fields, initView builds the list adapter, and startPlayAudio resets the
 * player, picks a local cache file or a caching stream URL and prepares it asynchronously;
 * onPrepared starts playback. Completion and error callbacks feed back into startPlayAudio, so
 * playback keeps cycling. mStartTime, backPauseTime, backStartTime and duration are shared by
 * showDelayed, confirmDialog, saveStudySchedule and onPause/onResume, which all compute net study
 * time as elapsed time minus paused time.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserverRocky;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog;
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;
import com.pelvilin.android.phoneapp.base.ui.widget.WholeImitateSentenceInstructionsDialog;
import com.pelvilin.android.phoneapp.base.ui.widget.WholeImitateSentenceTimeUpDialog;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.SentenceAdapter;
import com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSentenceNewBinding;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyBody;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.Md5Utils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class WholeImitateStudyNewActivity extends BaseActivity implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {


    /**
     * Default heading; onCreate overwrites it with the "title" extra whenever extras exist, and
     * the result screen shows this value.
     */
    private String title = "全息模仿学习";
    private int sectionId;
    private int detailNum;
    private List<WholeImitateStudyDetailVo> baseWholeImitates;
    private ArrayList<String> playSpeeds;
    private FragmentWholeImitateSentenceNewBinding binding;
    private SentenceAdapter mSentenceAdapter;
    private int currentPlayIndex;
    public boolean isPlayloopsAll;
    public ObservableField<String> currentSpeed;
    private IjkMediaPlayer ijkMediaPlayer;
    /**
     * Required study time in seconds, 10 if the extra is absent; compared against duration plus
     * time spent on this screen.
     */
    private int accomplishTime;
    /**
     * Seconds already studied before this screen opened; it is added to this session's time for
     * both the time-up check and the upload.
     */
    private int duration; //已学习时间
    /**
     * The pending time-up timer; a non-disposed value means a timer is already armed, and pausing
     * paths dispose it.
     */
    private Disposable mObservable;
    private String hintTitle;
    private String hintContext;
    private ConfirmDialog confirmDialog;
    private String imageUrl;
    /**
     * Start of this session in milliseconds, set when the first sentence starts playing, not when
     * the screen opens.
     */
    private long mStartTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // Extras are read before super.onCreate so that baseWholeImitates is set before initView
        // builds the adapter from it.
        if (getIntent().getExtras() != null) {
            this.baseWholeImitates = (List<WholeImitateStudyDetailVo>) getIntent().getSerializableExtra("wholeValues");
            this.sectionId = getIntent().getIntExtra("sectionId", 0);
            this.imageUrl = getIntent().getStringExtra("imageUrl");
            this.title = getIntent().getStringExtra("title");
            this.detailNum = getIntent().getIntExtra("detailNum", 0);
            this.accomplishTime = getIntent().getIntExtra("accomplish_time", 10);
            this.hintTitle = getIntent().getStringExtra("hint_title");
            this.hintContext = getIntent().getStringExtra("hint_context");
            this.playSpeeds = getIntent().getStringArrayListExtra("playSpeed");
            this.duration = getIntent().getIntExtra("duration", 0);
        }
        super.onCreate(savedInstanceState);
        currentSpeed = new ObservableField<>();
        currentSpeed.set("1.0");
        isPlayloopsAll = false;
        initMediaPlayer();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The instructions dialog is only shown while this flag is unset; when it shows, playback
        // and timing wait until it is dismissed, so instruction reading is not counted.
        boolean instructionsShown = preferences.getBoolean("instryctions_showned", false);
        if (!instructionsShown) {
            WholeImitateSentenceInstructionsDialog dialog = WholeImitateSentenceInstructionsDialog.newInstance(hintTitle, hintContext);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // mSentenceAdapter is only assigned in initView, so these lines after
                    // super.onCreate rely on initView having already run.
                    startPlayAudio(mSentenceAdapter.getData().get(currentPlayIndex).getSentence().getAudio());
                    mStartTime = System.currentTimeMillis();
                    showDelayed();
                }
            });
            dialog.show(getSupportFragmentManager(), "instructions");
        } else {
            startPlayAudio(mSentenceAdapter.getData().get(currentPlayIndex).getSentence().getAudio());
            mStartTime = System.currentTimeMillis();
            showDelayed();
        }
        mSentenceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row becomes the current sentence and starts at once; the loop mode is
                // left as it is.
                currentPlayIndex = position;
                startPlayAudio(baseWholeImitates.get(currentPlayIndex).getSentence().getAudio());
            }
        });

    }

    /**
     * Creates the one player the screen reuses; every later source change goes through stop and
     * reset in startPlayAudio rather than a new instance.
     */
    private void initMediaPlayer() {
        ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // Small probe size in bytes, so the format is detected after reading only a little of each
        // short clip.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 2 * 1024);
        ijkMediaPlayer.setSpeed(1.0f);
        ijkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Starting from the prepared callback means every prepareAsync call ends in
                // playback and a pause icon, with no separate start call needed.
                startPlay();
            }
        });
    }

    /**
     * Arms a one-shot timer for the remaining study time and shows the time-up dialog when it
     * fires. Example: accomplishTime 600, duration 120, 100000 ms since mStartTime with 20000 ms
     * paused gives 600000 - 120000 - 80000 = 400000 ms.
     */
    private void showDelayed() {
        // Returns when a timer is already running, so repeated calls from dismiss and resume paths
        // never stack two dialogs.
        if (mObservable != null && !mObservable.isDisposed())
            return;
        long delay = accomplishTime * 1000 - duration * 1000 - (System.currentTimeMillis() - mStartTime - backPauseTime);
        Log.e("aaa", "剩余学习时间" + delay);
        // Once the target is already met no timer is armed, so the time-up dialog appears at most
        // once per arming.
        if (delay <= 0) return;
        mObservable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        new WholeImitateSentenceTimeUpDialog().show(getSupportFragmentManager(), "timeup");
                    }
                });
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_whole_imitate_sentence_new);
        binding.setListener(this);
        binding.setSpeed(WholeImitateStudyNewActivity.this);
    }

    @Override
    protected void initView() {
        initToolbar();


        // The layout manager is overridden only to slow smoothScrollToPosition down when playback
        // moves to another row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel scrolled; a larger value gives a slower
                                // scroll, e.g. 180 / 480 dpi = 0.375 ms per pixel.
                                return 180f / (float) displayMetrics.densityDpi;
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        binding.rvSentence.setLayoutManager(layoutManager);
        binding.rvSentence.addItemDecoration(ListUtils.getHorDivider(this, R.dimen.h_divider, R.color.color_divider_eb));
        mSentenceAdapter = new SentenceAdapter(R.layout.item_sentence, baseWholeImitates);
        binding.rvSentence.setAdapter(mSentenceAdapter);
        // The initial icon shows play because nothing has started yet; startPlay and pausePlay
        // keep it in step afterwards.
        binding.ivAudioStartPause.setImageResource(R.mipmap.audio_play);
        binding.ivAudioLoop.setImageResource(R.mipmap.audio_loop_one);
    }


    private void initToolbar() {
        binding.toolbarWholeImitate.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarWholeImitate);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbarWholeImitate.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Click handler for the player bar, bound through the layout via setListener; the loop button
     * only flips the mode, which onCompletion reads when the current clip ends.
     */
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_loop:
                isPlayloopsAll = !isPlayloopsAll;
                binding.ivAudioLoop.setImageResource(isPlayloopsAll ? R.mipmap.audio_loop_all : R.mipmap.audio_loop_one);
                ToastUtil.showTip(this, isPlayloopsAll ? "列表循环" : "单句循环");
                break;
            case R.id.iv_audio_after:
                playAfterAudio();
                break;
            case R.id.iv_audio_start_pause:
                if (ijkMediaPlayer.isPlaying()) {
                    pausePlay();
                } else {
                    // A non-zero audio session id is taken to mean a source is already loaded and
                    // can simply resume; otherwise the current sentence is loaded from scratch.
                    if (ijkMediaPlayer.getAudioSessionId() != 0) {
                        startPlay();
                    } else {
                        startPlayAudio(mSentenceAdapter.getData().get(currentPlayIndex).getSentence().getAudio());
                    }
                }
                break;
            case R.id.iv_audio_next:
                playNextAudio(true);
                break;
        }

    }

    /**
     * Opens the speed chooser with the current value and the speeds from the "playSpeed" extra;
     * choosing the same speed again changes nothing.
     */
    public void onSpeedclicked(View view) {
        AudioSpeedChooseDialog dialog = AudioSpeedChooseDialog.newInstance(currentSpeed.get(), playSpeeds);
        dialog.setAudioSpeedChangeLinster(new AudioSpeedChooseDialog.AudioSpeedChangeLinster() {
            @Override
            public void onSpeedChanged(String speed) {
                if (!currentSpeed.get().equals(speed)) {
                    currentSpeed.set(speed);
                    notifySpeedChanged(speed);

                    //修改页面Speed
                    binding.tvSpeed.setText(currentSpeed.get() + getResources().getString(R.string.speed_end));


                }
            }
        });
        dialog.show(getSupportFragmentManager(), "audiospeed");

    }


    /**
     * Strips any "x" before parsing, e.g. "1.5x" becomes 1.5f, then seeks to 0 so the current
     * sentence restarts at the new speed.
     */
    private void notifySpeedChanged(String speed) {
        if (TextUtils.isEmpty(speed))
            return;
        ijkMediaPlayer.setSpeed(Float.parseFloat(speed.replaceAll("x", "")));
        ijkMediaPlayer.seekTo(0);
    }

    /**
     * Loads and prepares one sentence; playback begins later in onPrepared. The player is stopped
     * and reset first because a data source can only be set on a reset player.
     */
    private void startPlayAudio(String sourcePath) {
        float speed = Float.parseFloat(currentSpeed.get());
        try {
            ijkMediaPlayer.stop();
            ijkMediaPlayer.reset();
            // The cache files are named by the MD5 of the source path, so each sentence URL maps
            // to one fixed data file (_1) and one map file (_2) in the ijk cache folder.
            String cache = getCache(this) + File.separator + Md5Utils.EncoderByMd5(sourcePath) + "_1.tmp";
            String mapPath = getCache(this) + File.separator + Md5Utils.EncoderByMd5(sourcePath) + "_2.tmp";
            //通知cpp 将本地音频做一个缓存。
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cache);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", mapPath);
            // Asks the native cache layer to read an existing map and to write it back
            // automatically as more of the file is downloaded.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1);

            // A partial or unreadable cache pair is deleted before use, so only a complete
            // download is played from disk and anything else is fetched again.
            if (!isCacheValid(mapPath, cache)) {
                new File(cache).delete();
                new File(mapPath).delete();
            }

            if (new File(cache).exists()) {
                ijkMediaPlayer.setDataSource(cache);
            } else {
                // With no complete local file, the source is streamed through the ijkio cache
                // protocol, which fills the cache files set above for next time.
                ijkMediaPlayer.setDataSource(this, Uri.parse("ijkio:cache:ffio:" + sourcePath));
            }

            Log.e("aaa", speed + "");
            ijkMediaPlayer.setSpeed(speed);
            ijkMediaPlayer.setLooping(false);
            ijkMediaPlayer.prepareAsync();
            // Index 0 jumps straight to the top, since a wrap from the last row would otherwise
            // smooth-scroll across the whole list.
            if (currentPlayIndex == 0) {
                binding.rvSentence.scrollToPosition(currentPlayIndex);
            } else {
                binding.rvSentence.smoothScrollToPosition(currentPlayIndex);
            }
            // Tells the adapter which row to mark as playing; this runs even before preparation
            // finishes.
            mSentenceAdapter.setCurrentPlayIndex(currentPlayIndex);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the cache as complete only when both files exist and the map records a non-zero
     * physical size equal to the file size. Example: "tree_physical_size:52340" with
     * "tree_file_size:52340" is valid, while 30000 against 52340 is a partial download.
     */
    private boolean isCacheValid(String mapPath, String cachePath) {

        String physicalSizeVal = "";
        String fileSizeVal = "";
        boolean mapExists = new File(mapPath).exists();
        boolean cacheExists = new File(cachePath).exists();
        if (mapExists && cacheExists) {

            try {
                /*以下是从文件中读取字符串的基本代码*/
                FileInputStream fis = new FileInputStream(mapPath);
                DataInputStream dis = new DataInputStream(fis);
                String lineTxt;
                // Scans line by line and stops as soon as both values are found, or when a
                // matching line cannot be split, in which case a missing value makes the result
                // false.
                while ((lineTxt = dis.readLine()) != null) {
                    try {
                        if (lineTxt.contains("tree_physical_size")) {
                            physicalSizeVal = lineTxt.split(":")[1];
                        }
                        if (lineTxt.contains("tree_file_size")) {
                            fileSizeVal = lineTxt.split(":")[1];
                        }
                    } catch (Exception e) {
                        break;
                    }
                    if (!TextUtils.isEmpty(physicalSizeVal) && !TextUtils.isEmpty(fileSizeVal))
                        break;
                }

                dis.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The sizes are compared as text, so any difference in formatting between the two
            // entries counts as a mismatch.
            return !TextUtils.isEmpty(physicalSizeVal) && !physicalSizeVal.equals("0") && !TextUtils.isEmpty(fileSizeVal) && physicalSizeVal.equals(fileSizeVal);
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // The timer is disposed first so the time-up dialog cannot fire on a destroyed screen; the
        // player is then stopped, reset and released.
        if (mObservable != null && !mObservable.isDisposed()) {
            mObservable.dispose();
        }
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.stop();
            ijkMediaPlayer.reset();
            ijkMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // In list mode the next sentence plays; otherwise the same sentence restarts, so playback
        // only stops when the user pauses.
        if (isPlayloopsAll) {
            playNextAudio(false);
        } else {
            startPlayAudio(mSentenceAdapter.getData().get(currentPlayIndex).getSentence().getAudio());
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Only this what/extra pair is retried by reloading the current sentence and reported as
        // handled; any other error returns false to the player.
        if (what == -10000 && extra == 0) {
            startPlayAudio(mSentenceAdapter.getData().get(currentPlayIndex).getSentence().getAudio());
            return true;
        }
        return false;
    }


    /**
     * force is true for the next button and false from onCompletion, where list mode has already
     * been checked. Wraps around: with 5 sentences, index 4 goes to 5 and then back to 0; the list
     * must hold at least one sentence.
     */
    private void playNextAudio(boolean force) {
        if (isPlayloopsAll || force) {
            currentPlayIndex++;
            if (currentPlayIndex >= mSentenceAdapter.getData().size()) {
                currentPlayIndex = 0;
            }
            startPlayAudio(mSentenceAdapter.getData().get(currentPlayIndex).getSentence().getAudio());
        }
    }

    /**
     * Steps back one sentence, wrapping from 0 to the last index, regardless of the loop mode.
     */
    private void playAfterAudio() {
        currentPlayIndex--;
        if (currentPlayIndex < 0) {
            currentPlayIndex = mSentenceAdapter.getData().size() - 1;
        }
        startPlayAudio(mSentenceAdapter.getData().get(currentPlayIndex).getSentence().getAudio());
    }

    /**
     * Time the screen went to the background, or 0 when it is in the foreground.
     */
    private long backStartTime;
    /**
     * Total milliseconds not counted as study time, from background periods and the time the leave
     * dialog stays open.
     */
    private long backPauseTime;

    @Override
    public void onBackPressed() {
        confirmDialog();
    }

    /**
     * Decides whether the target is met and picks the dialog texts from that. Example: duration
     * 120, accomplishTime 600 and 500000 ms of net time here give 620000 >= 600000, so the
     * finished texts are shown.
     */
    public void confirmDialog() {
        long time = duration * 1000 + (System.currentTimeMillis() - mStartTime - backPauseTime);
        boolean isFinish = time

                >= (accomplishTime * 1000);
        confirmDialog = new ConfirmDialog(this,
                getResources().getString(isFinish ? R.string.confirm_back_title_finsh : R.string.confirm_back_title),
                getResources().getString(isFinish ? R.string.confirm_accomplish_study : R.string.confirm_back),
                getResources().getString(R.string.continue_study));
        confirmDialog.show();

        // While the dialog is open the timer is stopped and audio paused, so the dialog time can
        // later be added to backPauseTime.
        if (mObservable != null && !mObservable.isDisposed()) {
            mObservable.dispose();
        }
        final boolean isPlaying = ijkMediaPlayer.isPlaying();
        if (isPlaying) {
            pausePlay();
        }
        final long currentTime = System.currentTimeMillis();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                // The upload is posted to run in a later main-thread pass rather than inside the
                // click handler.
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        saveStudySchedule();
                    }
                });
            }

            @Override
            public void doCancel() {
                confirmDialog.cancel();
            }
        });
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, confirm or cancel, adds the dialog's open time to the paused
                // total and re-arms the timer for what remains.
                backPauseTime += System.currentTimeMillis() - currentTime;
                showDelayed();
            }
        });
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Audio resumes on cancel only if it was playing when the dialog opened, so a
                // user-paused sentence stays paused.
                if (isPlaying)
                    startPlay();
            }
        });
    }

    /**
     * Uploads the section id, total studied seconds and the target. playTime is truncated to whole
     * seconds: 120 + 65432 / 1000 gives 185.
     */
    private void saveStudySchedule() {
        long playTime = System.currentTimeMillis() - mStartTime - backPauseTime;
        WholeImitateStudyBody studyBody = new WholeImitateStudyBody();
        studyBody.setSectionId(sectionId);
        studyBody.setDuration((int) (duration + playTime / 1000));
        studyBody.setFinishTime(accomplishTime);
        DialogUtils.showLoadingDialog(this, "全息模仿学习数据上传中...");
        AppRepository
                .getWholeImitateRepository()
                .commitWholeImitateResultNew(studyBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserverRocky<ResponseResultVo>() {
                    @Override
                    public void onNext(ResponseResultVo responseResultVo) {
                        DialogUtils.closeLoadingDialog();
                        WholeImitateStudyResultVo wholeImitateStudyResultVo = new WholeImitateStudyResultVo();
                        wholeImitateStudyResultVo.setUserTime(DateUtil.formatSecondToTimeStr(responseResultVo.getDuration()));
                        wholeImitateStudyResultVo.setSectionId(sectionId);
                        wholeImitateStudyResultVo.setTitle(title);
                        // Missing ability or voice values become 0; voice is scaled by 100 into a
                        // whole-number progress before opening the result screen, after which this
                        // screen closes.
                        wholeImitateStudyResultVo.setValue(responseResultVo.getAddAbility() != null ? responseResultVo.getAddAbility() : 0);
                        wholeImitateStudyResultVo.setProgress(responseResultVo.getVoice() != null ? DisplayUtil.getInt(responseResultVo.getVoice() * 100) : 0);
                        Intent intent = new Intent(WholeImitateStudyNewActivity.this, WholeImitateStudyNewResultActivity.class);
                        intent.putExtra("WholeImitateStudyResultVo", wholeImitateStudyResultVo);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        super.onError(t);
                        DialogUtils.closeLoadingDialog();
                        // Without a connection a retry message is shown and the screen stays open
                        // so the user can confirm again.
                        if (!NetworkUtil.isConnected(WholeImitateStudyNewActivity.this)) {
                            ToastUtil.showToastMsg("网络异常，请重试!");
                            return;
                        }
                        if (t == null || TextUtils.isEmpty(t.getMessage())) {
                            ToastUtil.showToastMsg("操作失败,请稍后再试!");
                        } else if (t.getMessage().contains("java.lang.IllegalStateException")) {
                            finish();
                        } else {
                            ToastUtil.showToastMsg(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Uses external cache storage when it is mounted or not removable, else internal cache, and
     * creates a single "ijk" subfolder with mkdir if missing.
     */
    private String getCache(Context context) {
        String cacheUrl;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cacheUrl = context.getExternalCacheDir().getPath();
        } else {
            cacheUrl = context.getCacheDir().getPath();
        }
        cacheUrl = cacheUrl + File.separator + "ijk";
        // 创建缓存文件夹
        File cacheFile = new File(cacheUrl);
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }
        return cacheUrl;
    }


    /**
     * The icon tracks the real state: after a successful pause it shows play, and if pause throws
     * it keeps showing pause.
     */
    private void pausePlay() {
        if (ijkMediaPlayer == null) return;
        try {
            ijkMediaPlayer.pause();
            binding.ivAudioStartPause.setImageResource(R.mipmap.audio_play);
        } catch (Exception e) {
            binding.ivAudioStartPause.setImageResource(R.mipmap.audio_pause);
        }
    }

    /**
     * Mirror of pausePlay: a successful start shows the pause icon, a failure shows play.
     */
    private void startPlay() {
        if (ijkMediaPlayer == null) return;
        try {
            ijkMediaPlayer.start();
            binding.ivAudioStartPause.setImageResource(R.mipmap.audio_pause);
        } catch (Exception e) {
            binding.ivAudioStartPause.setImageResource(R.mipmap.audio_play);
        }
    }

    /**
     * Set when onPause paused active playback, so onResume resumes only audio that was playing
     * before.
     */
    private boolean pauseOnPause = false;
    /**
     * Set when onPause started a background period, so onResume re-arms the timer that onPause
     * disposed.
     */
    private boolean ifResumeFromeBack = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Background time is added only when the leave dialog is not showing, because the dialog
        // dismiss listener already counts that span; backStartTime is cleared in both branches.
        if (backStartTime != 0 && (confirmDialog == null || !confirmDialog.isShowing())) {
            backPauseTime += System.currentTimeMillis() - backStartTime;
            backStartTime = 0;
        } else {
            backStartTime = 0;
        }
        if (pauseOnPause) {
            startPlay();
            pauseOnPause = false;
        }
        if (ifResumeFromeBack) {
            showDelayed();
            ifResumeFromeBack = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the leave dialog showing, its own timing covers this span, so no background start
        // is recorded.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            backStartTime = System.currentTimeMillis();
            ifResumeFromeBack = true;
        }
        if (ijkMediaPlayer != null && ijkMediaPlayer.isPlaying()) {
            pausePlay();
            pauseOnPause = true;
        }
        // The timer is always disposed here; onResume or a dialog dismissal arms a fresh one from
        // the updated paused total.
        if (mObservable != null && !mObservable.isDisposed()) {
            mObservable.dispose();
        }
    }
}
