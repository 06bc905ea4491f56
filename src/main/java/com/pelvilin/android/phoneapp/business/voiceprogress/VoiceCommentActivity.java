/*
 * Shows one ranked voice recording with its comments: a header row holds the recording's details,
 * an audio player and the user's own comments, and the list below pages in other comments five at
 * a time. The rankId read from the launch intent drives every repository call (loading, liking,
 * play counting, commenting). Each page response refreshes the recording detail and appends
 * comments, while mPageNum tracks the next page to ask for. Likes and new comments are mirrored
 * between the header list and the main list. Playback progress is polled through a Handler, and on
 * back the last like change goes to the caller as a result.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.CommentSheetDialog;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.voiceprogress.adapter.VoiceCommentAdapter;
import com.pelvilin.android.phoneapp.business.voiceprogress.adapter.VoiceCommentSelfAdapter;
import com.pelvilin.android.phoneapp.business.voiceprogress.impl.OnUpdateLikeListener;
import com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm;
import com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm;
import com.pelvilin.android.phoneapp.databinding.ActivityVoiceCommentBinding;
import com.pelvilin.android.phoneapp.databinding.ItemVoiceCommentHeaderViewBinding;
import com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VoiceCommentActivity extends BaseActivity {

    private ActivityVoiceCommentBinding binding;
    /**
     * Binding for the header row added to the comment list; it holds the recording info, the
     * player controls and the own-comment list, and is created in initHeadView before anything
     * that uses it.
     */
    private ItemVoiceCommentHeaderViewBinding commentHeaderViewBinding;
    private EmptyLayout emptyLayout;
    private MediaPlayer mediaPlayer;
    private VoiceCommentAdapter commentAdapter;
    private VoiceCommentSelfAdapter selfAdapter;
    /**
     * Recording detail from the latest page response, replaced on every page; null until the first
     * response, and its like and play counts are also changed locally after successful calls.
     */
    private VoiceCommentVo.RankDetail rankCommentDetail;
    private List<VoiceCommentVo.RankCommentItemVo> selfCommentList;
    private List<VoiceCommentVo.RankCommentItemVo> rankCommentItemVos;
    private AnimationDrawable animationDrawable;
    /**
     * Next page to request, starting at 1; addData raises it only after a non-empty page, and the
     * error-layout retry sets it back to 1.
     */
    private int mPageNum = 1;
    private int rankId;
    /**
     * Current playback position in whole seconds; 0 together with a stopped player makes a tap on
     * the play icon start the audio from the beginning.
     */
    private int schedule;
    private boolean status;
    /**
     * Total audio length in seconds while audio plays, -1 otherwise; updateProgress divides by it
     * and the Handler stops polling once the position reaches it.
     */
    private long progressReadValue = -1;
    /**
     * 0 = no like change, 1 = last successful action was a like, 2 = an unlike; handed back to the
     * caller in onBackPressed.
     */
    private int isChange = 0;

    /**
     * Drives the progress polling: every message uses what = 0, so removeMessages(0) cancels it. A
     * new update runs only while the position is below the total, e.g. with 30 s total the poll
     * stops once schedule reaches 30, and with progressReadValue at -1 it never runs.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (schedule < progressReadValue) {
                updateProgress();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTranslucentStatus();
        // Runs before super.onCreate so rankId is already set when the base class's onCreate runs.
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_comment);
    }

    @Override
    protected void initView() {
        // Order matters: initAdapter builds the header, the player and the first loadData call,
        // which later steps and callbacks rely on.
        initToolbar();
        initAdapter();
        initListener();
        initScrollView();
    }


    /**
     * 获取传过来的 rankId
     */
    public void getIntentData() {

        // Without extras rankId stays 0; Bundle.getInt also returns 0 when the key is missing.
        if (getIntent().getExtras() != null) {
            rankId = getIntent().getExtras().getInt("rankId");
        }
    }

    /**
     * 滑动监听
     */
    private void initScrollView() {

        // Checks only when the scroll state changes, not on every scrolled pixel. Position 0 is
        // the header, so the compact toolbar appears once the first completely visible item is at
        // index 2 or later; when no item is fully visible the position is -1 and the default
        // toolbar is shown.
        binding.recycleViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int firstItemPosition = ((LinearLayoutManager) binding.recycleViewContent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                setToolBarStaus(firstItemPosition);
            }
        });
    }

    private void initListener() {

        binding.tvWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A top-level comment: accountId 0 and no name means the dialog is not replying to
                // anyone.
                showCommentDialog(rankId, 0, null);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        commentAdapter = new VoiceCommentAdapter();
        emptyLayout = new EmptyLayout(this);
        emptyLayout.setEmptyLayout(R.layout.layout_empty_voice_comment);

        // Retrying after an error starts again from page 1.
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                mPageNum = 1;
                loadData();
            }
        });
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty/error view fills the screen height minus 700 px, leaving room for the header
        // above it.
        params.height = DisplayUtil.getScreenHeightPixels(this) - 700;
        emptyLayout.setLayoutParams(params);
        commentAdapter.setEmptyView(emptyLayout);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, binding.recycleViewContent);
        binding.recycleViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        binding.recycleViewContent.setAdapter(commentAdapter);
        // The header binding and selfAdapter must exist before the header is added and before any
        // like callback from commentAdapter reaches selfAdapter.
        initHeadView();
        commentHeaderViewBinding.executePendingBindings();
        commentAdapter.addHeaderView(commentHeaderViewBinding.getRoot());
        // Keeps the header visible while the empty or error view is shown, so the recording stays
        // on screen with no comments.
        commentAdapter.setHeaderAndEmpty(true);
        // First page request; its response fills both the header and the list.
        loadData();
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping someone else's comment opens a reply to its author; tapping one of the
                // user's own comments only shows a toast.
                int accountId = ((VoiceCommentItemVm) adapter.getData().get(position)).model.get().getAccountId();
                if (accountId != UserInfo.accountId) {
                    String accountName = ((VoiceCommentItemVm) adapter.getData().get(position)).model.get().getAccountName();
                    showCommentDialog(rankId, accountId, accountName);
                } else {
                    ToastUtil.showToastMsg("不能评论自己哦~");
                }
            }
        });

        // A like toggled in the main list is mirrored on the same commentId in the own-comment
        // list.
        commentAdapter.setOnUpdateLikeListener(new OnUpdateLikeListener() {
            @Override
            public void onUpdateData(int commentId, boolean isLike) {
                selfAdapter.updateLike(commentId, isLike);
            }
        });

    }

    /**
     * 初始化头部
     */
    private void initHeadView() {
        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // adapter adds it as a header view.
        commentHeaderViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.item_voice_comment_header_view, binding.recycleViewContent, false);
        selfAdapter = new VoiceCommentSelfAdapter();
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Vertical scrolling is switched off on the inner own-comment list, so scrolling goes to
        // the outer comment list.
        linearLayoutManager.setCanScrollVertivally(false);
        commentHeaderViewBinding.recycleViewMyselfComment.setLayoutManager(linearLayoutManager);
        commentHeaderViewBinding.recycleViewMyselfComment.setAdapter(selfAdapter);
        selfAdapter.setOnUpdateLikeListener(new OnUpdateLikeListener() {
            @Override
            public void onUpdateData(int commentId, boolean isLike) {

                // Mirror of the main list's like listener, so both lists show the same like state
                // for a comment.
                commentAdapter.updateLike(commentId, isLike);
            }
        });
        selfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Every row in this list is the user's own comment, so replies are always refused
                // here.
                ToastUtil.showToastMsg("不能评论自己哦~");
            }
        });
        initMediaPlayer();
    }

    /**
     * The player is created up front but may be released and set to null on completion, which is
     * why the click handler recreates it when needed.
     */
    private void initMediaPlayer() {

        mediaPlayer = new MediaPlayer();

        commentHeaderViewBinding.ivPronounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored until the detail has loaded and only if it has an audio URL.
                if (rankCommentDetail == null || TextUtils.isEmpty(rankCommentDetail.getAudio())) {
                    return;
                }
                // The animation drawable is set again on each tap, because completion swaps the
                // icon back to the static image.
                commentHeaderViewBinding.ivPronounce.setImageResource(R.drawable.voice_play_animation);
                animationDrawable = (AnimationDrawable) commentHeaderViewBinding.ivPronounce.getDrawable();

                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // Fresh start: the source is the audio URL, and preparation is asynchronous; once
                // prepared, the animation and playback start, progress polling begins with the
                // total duration, and the play is reported to the server.
                if (schedule == 0 && !mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(rankCommentDetail.getAudio());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {

                                animationDrawable.start();
                                mediaPlayer.start();
                                setTimerTask(rankCommentDetail.getAudioTime());
                                updatePlayNum();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        commentHeaderViewBinding.ivPronounce.setImageResource(R.drawable.ic_actual_train_voice_btn);
                        ToastUtil.showToastMsg("播放失败");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        commentHeaderViewBinding.ivPronounce.setImageResource(R.drawable.ic_actual_train_voice_btn);
                        ToastUtil.showToastMsg("播放失败");
                    }
                } else {
                    // Otherwise the tap toggles: pausing cancels pending progress messages,
                    // resuming restarts polling. A tap during the first second of playback, while
                    // schedule is still 0 but the player is playing, also ends up here and pauses.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                        progressHandler.removeMessages(0);
                    } else {
                        animationDrawable.start();
                        mediaPlayer.start();
                        updateProgress();
                    }
                }
                // On completion the UI returns to 00:00 and 0 %, polling stops, the player is
                // released and set to null, and schedule goes back to 0 so the next tap starts
                // again from the beginning.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        commentHeaderViewBinding.ivPronounce.setImageResource(R.drawable.ic_actual_train_voice_btn);
                        commentHeaderViewBinding.tvRecordCurrentTime.setText("00:00");
                        commentHeaderViewBinding.progressBarValue.setProgress(0);
                        progressHandler.removeMessages(0);
                        progressReadValue = -1;
                        mediaPlayer.release();
                        mediaPlayer = null;
                        schedule = 0;
                    }
                });
            }
        });
    }

    /**
     * 刷新播放量
     */
    private void updatePlayNum() {
        // Reports one play of this recording; only on success is the local play count raised by
        // one and shown as "N次播放".
        AppRepository.getHomeIndexRepository().playAudio(rankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object voiceCommentVo) {

                        if (rankCommentDetail != null) {
                            rankCommentDetail.setPlayNum(rankCommentDetail.getPlayNum() + 1);
                            commentHeaderViewBinding.tvPlayRecordNum.setText(rankCommentDetail.getPlayNum() + "次播放");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    private void loadData() {
        // Requests page mPageNum with a page size of 5; the loading dialog is closed in both
        // onNext and onError.
        DialogUtils.showLoadingDialog(this, "正在加载数据…");
        AppRepository.getHomeIndexRepository().getVoiceComment(rankId, mPageNum, 5L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<VoiceCommentVo>() {
                    @Override
                    public void onNext(VoiceCommentVo voiceCommentVo) {

                        rankCommentDetail = voiceCommentVo.getRank();

                        selfCommentList = voiceCommentVo.getSelfCommentList();
                        // The activity's own binding is re-bound from the detail on every page,
                        // while initHeaderData fills the header only for page 1.
                        binding.setVm(VoiceCommentDetailVm.transform(rankCommentDetail));
                        initHeaderData();
                        DialogUtils.closeLoadingDialog();

                        if (voiceCommentVo.getCommentPageBean() != null) {
                            rankCommentItemVos = voiceCommentVo.getCommentPageBean().getList();
                        } else {
                            rankCommentItemVos = null;
                        }
                        // A page shorter than 5 items, or a missing page, means there are no more
                        // pages, e.g. 3 items triggers loadMoreEnd; a full page of 5 allows
                        // another load-more.
                        if (rankCommentItemVos == null || rankCommentItemVos.size() < 5) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.loadMoreComplete();
                        }
                        if (rankCommentItemVos != null && rankCommentItemVos.size() > 0) {
                            addData(rankCommentItemVos);
                        } else if (emptyLayout != null) {
                            emptyLayout.setEmptyStatus();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        // Marks the load-more as failed and switches the empty view to its error
                        // layout, whose retry goes back to page 1.
                        commentAdapter.loadMoreFail();
                        setPageError();
                        DialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void initHeaderData() {

        // Runs only for page 1, so later pages do not reset the own comments or the header.
        if (mPageNum == 1) {
            if (selfCommentList != null && selfCommentList.size() > 0) {
                selfAdapter.setNewData(VoiceCommentItemVm.transform(selfCommentList));
            }
            if (rankCommentDetail != null) {
                commentHeaderViewBinding.setVm(VoiceCommentDetailVm.transform(rankCommentDetail));
                commentHeaderViewBinding.tvRankTime.setText(DateUtil.changeTimeZone(rankCommentDetail.getAudioInRankTime(), DateUtil.PATTERN_DATETIME));
                commentHeaderViewBinding.tvRecordTotalTime.setText(DateUtil.formatSecondToMinuteStr((long) rankCommentDetail.getAudioTime()));
                commentHeaderViewBinding.btnClickLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The button stays disabled until updateLike gets a success or error
                        // callback, so repeated taps cannot send overlapping requests.
                        commentHeaderViewBinding.btnClickLike.setEnabled(false);
                        // Requests the opposite of the current like state.
                        updateLike(rankCommentDetail.getId(), !rankCommentDetail.isLike());
                    }
                });
                // Counts of 10000 or more are capped in the text, e.g. 12345 shows "9999+赞".
                if (rankCommentDetail.getLikeNum() < 10000) {
                    commentHeaderViewBinding.tvZanNum.setText(rankCommentDetail.getLikeNum() + "赞");
                } else {
                    commentHeaderViewBinding.tvZanNum.setText("9999+赞");
                }
            }
        }
    }

    /**
     * isLike is the requested new state; the local count and flag change only after the server
     * succeeds, by +1 for a like and -1 for an unlike, and the same 9999+ cap applies to the
     * displayed text.
     */
    private void updateLike(int id, boolean isLike) {
        AppRepository.getHomeIndexRepository().updateIsLike(id, isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        commentHeaderViewBinding.btnClickLike.setEnabled(true);
                        status = false;
                        if (!isLike) {
                            isChange = 2;
                            rankCommentDetail.setLikeNum(rankCommentDetail.getLikeNum() - 1);
                            rankCommentDetail.setLike(false);
                        } else {
                            isChange = 1;
                            rankCommentDetail.setLikeNum(rankCommentDetail.getLikeNum() + 1);
                            rankCommentDetail.setLike(true);
                        }
                        commentHeaderViewBinding.checkBoxViewZan.setChecked(rankCommentDetail.isLike());
                        if (rankCommentDetail.getLikeNum() < 10000) {
                            commentHeaderViewBinding.tvZanNum.setText(rankCommentDetail.getLikeNum() + "赞");
                        } else {
                            commentHeaderViewBinding.tvZanNum.setText("9999+赞");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        status = false;
                        commentHeaderViewBinding.btnClickLike.setEnabled(true);
                        LogUtils.loge("点赞失败" + throwable.getMessage());
                    }
                });

    }

    /**
     * Page 1 replaces the list and turns off load-more when the items do not fill the screen;
     * later pages append. Example: the first 5 items set mPageNum to 2, so the next load-more asks
     * for page 2.
     */
    private void addData(List<VoiceCommentVo.RankCommentItemVo> rankCommentItemVos) {
        if (mPageNum == 1) {
            commentAdapter.setNewData(VoiceCommentItemVm.transform(rankCommentItemVos));
            commentAdapter.disableLoadMoreIfNotFullPage();
        } else {
            commentAdapter.addData(VoiceCommentItemVm.transform(rankCommentItemVos));
        }
        mPageNum++;
    }

    private void initToolbar() {

        binding.toolbarVoiceComment.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarVoiceComment);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();
    }

    private void toolbarListener() {

        binding.toolbarVoiceComment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed sets the result before the activity finishes.
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * accountId and accountName name the author being replied to; 0 and null mean a top-level
     * comment.
     */
    private void showCommentDialog(int rankId, int accountId, String accountName) {

        CommentSheetDialog commentSheetDialog = new CommentSheetDialog(this, accountName);
        commentSheetDialog.setListener(new CommentSheetDialog.CommentListener() {
            @Override
            public void onComment(String message, boolean notifyAuther) {
                commentSheetDialog.dismiss();
                // The reply target is sent only when the user chose to notify the author;
                // otherwise 0 is sent.
                int accountIds = notifyAuther ? accountId : 0;
                DialogUtils.showLoadingDialog(VoiceCommentActivity.this, "请稍等……");
                AppRepository.getHomeIndexRepository().commitComment(rankId, accountIds, message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetRespObserver<VoiceCommentVo.RankCommentItemVo>() {
                            @Override
                            public void onNext(VoiceCommentVo.RankCommentItemVo rankCommentItemVo) {
                                DialogUtils.closeLoadingDialog();
                                // The own-comment list gets a separate RankCommentItemVo built
                                // from the returned item, while the main list gets the returned
                                // object; both insert it at position 0.
                                VoiceCommentVo.RankCommentItemVo rankCommentItemVo1 = new VoiceCommentVo().
                                        new RankCommentItemVo(rankCommentItemVo);
                                selfAdapter.addData(0, VoiceCommentItemVm.transform(rankCommentItemVo1));
                                commentAdapter.addData(0, VoiceCommentItemVm.transform(rankCommentItemVo));
                                selfAdapter.notifyDataSetChanged();
                                commentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // The server's error message is shown in a banner for three
                                // seconds instead of a toast.
                                showSensitiveNotice((throwable.getMessage()));
                                DialogUtils.closeLoadingDialog();
                            }
                        });

            }
        });
        commentSheetDialog.show();
    }

    /**
     * position is the first completely visible adapter index, with the header at 0.
     */
    private void setToolBarStaus(int position) {

        if (position >= 2) {
            binding.tvToolbarTitle.setText(rankCommentDetail.getName());
            binding.tvHotComment.setVisibility(View.VISIBLE);
            binding.ivToolbarHead.setVisibility(View.VISIBLE);
        } else {
            binding.tvToolbarTitle.setText(getResources().getString(R.string.voice_progress_title));
            binding.tvHotComment.setVisibility(View.GONE);
            binding.ivToolbarHead.setVisibility(View.GONE);
        }
    }

    private void setPageError() {
        if (emptyLayout != null) {
            emptyLayout.setErrorStatus();
        }
    }

    private void setPageEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus();
        }
    }

    /**
     * 计时器
     */
    private void setTimerTask(long schedule) {

        progressReadValue = schedule;
        if (progressReadValue == 0)
            return;
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Position is rounded down to whole seconds, e.g. 12500 ms gives 12, and with a 30-second
     * total the bar shows 40 %. It then schedules itself again after 500 ms, and the Handler
     * decides whether to continue.
     */
    private void updateProgress() {
        if (mediaPlayer != null) {
            schedule = mediaPlayer.getCurrentPosition() / 1000;
            commentHeaderViewBinding.progressBarValue.setProgress((int) ((double) schedule / progressReadValue * 100));
            commentHeaderViewBinding.tvRecordCurrentTime.setText(DateUtil.formatSecondToMinuteStr((long) schedule));
            progressHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Shows the message for 3 seconds using the shared countdown with 1-second ticks; the ticks do
     * nothing and the finish callback hides the banner.
     */
    private void showSensitiveNotice(String headMessage) {

        binding.tvSensitive.setText(headMessage);
        binding.tvSensitive.setVisibility(View.VISIBLE);
        CountDownTimerUtils.getInstance().startCountDown(3 * 1000, 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
            @Override
            public void onTickCallBack(long millisUntilFinished) {

            }
        }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
            @Override
            public void onFinishCallBack() {
                binding.tvSensitive.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Result code 200 carries isChange (0, 1 or 2), so the calling screen can tell whether the
        // like state changed.
        Intent intent = new Intent();
        intent.putExtra("isChange", isChange);
        setResult(200, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player, stops pending progress messages and cancels the shared countdown,
        // so no callback updates views after the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
        }
        CountDownTimerUtils.getInstance().cancelCountDown();
        super.onDestroy();
    }
}
