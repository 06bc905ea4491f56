/*
 * Runs one study session as a growing chat list. The session data comes from a serialized study
 * object in the intent extras. initDataList splits each sentence into chat words and hint words.
 * The chat list then reveals one more sentence each time the chat adapter asks for the next topic,
 * and the hint list shows the shuffled hints for that sentence. Per-sentence results reported by
 * the chat adapter build up in resultDetailList and are uploaded as resultBody, either from the
 * next-page button after the last sentence or when leaving early. initView depends on
 * sentenceList, which initBinding fills in.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;
import com.pelvilin.android.phoneapp.business.actualtrain.bean.BaseWordBean;
import com.pelvilin.android.phoneapp.business.thoughtmove.adapter.ThoughtChatFlexBoxAdapter;
import com.pelvilin.android.phoneapp.business.thoughtmove.adapter.ThoughtChatsItem;
import com.pelvilin.android.phoneapp.business.thoughtmove.adapter.ThoughtHintAdapter;
import com.pelvilin.android.phoneapp.business.thoughtmove.view.VideoPlayerTmView;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm;
import com.pelvilin.android.phoneapp.databinding.ActivityThoughtMoveStudyFlexboxBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemDtoVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemSenVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtContentSent;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtHintSent;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyDetailVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.CollectionUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThoughtMoveStudyFlexBoxActivity extends BaseActivity {

    private ActivityThoughtMoveStudyFlexboxBinding binding;
    private ThoughtMoveStudyVo thoughtMoveStudyVo;
    private ThoughtMoveStudyDetailVo currentStudyDetailVo;
    private TMStudyDetailItemSenVo currentSentence;
    /**
     * One entry per sentence, in sentenceList order; the chat list always shows a leading run of
     * these entries.
     */
    private List<ThoughtContentSent> chatContentSents;
    private List<TMStudyDetailItemDtoVo> currentDetailItemDTOList;//需要排序
    /**
     * Kept parallel to chatContentSents: initDataList adds exactly one entry to each list per
     * sentence, so an index means the same sentence in both.
     */
    private List<ThoughtContentSent> hintContentSents;
    private List<ThoughMoveResultBody.ThoughtMoveResultDetailBody> resultDetailList;//学习记录上传
    /**
     * Counts the sentences flagged as in progress in initDataList. It is the index of the first
     * hint set shown, and position + 1 is how many chat entries are shown at first.
     */
    private int position;
    private OnSelectSentenceListener onSelectSentenceListener;
    private ThoughtChatFlexBoxAdapter thoughtChatAdapter;
    private ThoughtHintAdapter hintAdapter;
    private List<ThoughtMoveStudyDetailVo> sentenceList;
    /**
     * Set to true when getNextTopic runs past the last sentence, and also when an upload fails;
     * commitResult only opens the result screen while it is true.
     */
    private boolean isFinish = false;
    private long startTime;
    private long endTime;
    private ThoughMoveResultBody resultBody;
    private String title;
    private boolean needBackDialog;//是否需要回退提示对话框
    private ActualTrainCallBackBean callBackBean;
    /**
     * Set by translateUpAnim and reused by translateDownAnim, so sliding down moves back by the
     * same distance the last slide up used.
     */
    private float translateY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        if (getIntent().getExtras() != null) {
            // The extras are read before super.onCreate, so these fields are already set before
            // any base-class setup runs.
            thoughtMoveStudyVo = (ThoughtMoveStudyVo) getIntent().getExtras().getSerializable("thoughtMoveStudy");
            needBackDialog = getIntent().getExtras().getBoolean("needBackDialog", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thought_move_study_flexbox);
        if (thoughtMoveStudyVo != null) {
            binding.setVm(ThoughtMoveStudyVm.transform(thoughtMoveStudyVo));
            sentenceList = thoughtMoveStudyVo.getSentenceList();
            title = thoughtMoveStudyVo.getTitle();
        }
    }

    @Override
    protected void initView() {
        // initDataList must run first, because both adapters read chatContentSents,
        // hintContentSents and position, which it fills.
        initDataList();
        toolbarListener();
        initChatAdapter();
        initHintAdapter();
        initCheckBox();
        binding.btnNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is enabled in getNextTopic once the last sentence is done, and it
                // uploads with fromFinish true so a successful upload can open the result screen.
                commitResult(true);
            }
        });
        binding.videoPlayerView.setOnCallBackListener(new VideoPlayerTmView.OnCallBackListener() {
            @Override
            public void onCallBack() {
                onBackPressed();
            }
        });
    }

    /**
     * Shows a loading dialog and posts resultBody on the io scheduler, then handles the reply on
     * the main thread. A successful reply opens ThoughtMoveStudyResultActivity, passing the reply
     * and title and returning RESULT_OK, only when isFinish and fromFinish are both true; every
     * other successful reply just closes this screen. On failure the dialog closes and the screen
     * stays open.
     */
    private void commitResult(final boolean fromFinish) {
        DialogUtils.showLoadingDialog(ThoughtMoveStudyFlexBoxActivity.this, "正在上传思维挪移学习成绩...");
        AppRepository.getThoughtMoveRepository()
                .commitThoughtMoveStudyTranscript(resultBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ResponseResultVo>() {
                    @Override
                    public void onNext(ResponseResultVo vo) {
                        LogUtils.loge("学习结果：" + vo.toString());
                        DialogUtils.closeLoadingDialog();
                        if (isFinish) {
                            if (fromFinish) {
                                Intent intent = new Intent(ThoughtMoveStudyFlexBoxActivity.this, ThoughtMoveStudyResultActivity.class);
                                intent.putExtra("result", vo);
                                intent.putExtra("title", title);
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Marks the session finished before handing the error to the base
                        // observer.
                        isFinish = true;
                        DialogUtils.closeLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * 换提示
     */
    private void initCheckBox() {
        // Checking the box slides the video area up, and unchecking it slides the video area back
        // down.
        binding.btnCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    translateUpAnim();
                }else {
                    translateDownAnim();
                }
            }
        });
    }

    private void initHintAdapter() {
        hintAdapter = new ThoughtHintAdapter();
        // When a hint is sent, the hint adapter passes the target view and text on to the chat
        // adapter, which fills one of its views with them.
        hintAdapter.setOnSendViewListener(new ThoughtHintAdapter.OnSendViewListener() {
            @Override
            public void onSendView(View view, String result) {
                if (thoughtChatAdapter != null)
                    //给其中一个View传值
                    thoughtChatAdapter.setView(view, result);
            }
        });
        hintAdapter.bindToRecyclerView(binding.recycleViewHint);
        binding.recycleViewHint.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The first hint set shown belongs to the sentence at index position, the first sentence
        // not already counted as in progress; out of range gives null, and then no hints are
        // added.
        ThoughtContentSent hintSend = getThoughtContentHintSents(position);
        if (hintSend != null) {
            hintAdapter.addData(hintSend.getSentences());
        }
        hintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only redraws the hint rows; it does not change the data.
                hintAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initChatAdapter() {
        thoughtChatAdapter = new ThoughtChatFlexBoxAdapter(this, null);

        thoughtChatAdapter.bindToRecyclerView(binding.recycleViewContent);
        binding.recycleViewContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // nextPosition must be between 1 and sentenceList.size(), because the progress id below
        // reads entry nextPosition - 1. With 3 sentences, getNextTopic(1) shows sentences 0 and 1,
        // loads shuffled hints for sentence 1 and takes the progress id of sentence 0.
        // getNextTopic(3) finishes the session and takes the progress id of sentence 2.
        thoughtChatAdapter.setOnGetNextTopic(new ThoughtChatFlexBoxAdapter.OnGetNextTopicListener() {
            @Override
            public void getNextTopic(int nextPosition) {
                if (nextPosition < sentenceList.size()) {
                    isFinish = false;
                    // nextPosition + 1 entries are shown, so the sentence for nextPosition appears
                    // below the ones already answered.
                    thoughtChatAdapter.setNewData(ThoughtChatsItem.transForm(getThoughtContentSents(nextPosition + 1)));
                    ThoughtContentSent hintSend = getThoughtContentHintSents(nextPosition);
                    if (hintSend != null) {
                        hintAdapter.setNewData(CollectionUtils.shuffle(hintSend.getSentences()));
                        hintAdapter.setUpdate(true);
                    }
                } else {
                    isFinish = true;
                    binding.btnNextPage.setEnabled(true);
                    thoughtChatAdapter.notifyDataSetChanged();
                    //记录结束时间
                    endTime = System.currentTimeMillis();
                    // The int cast applies to the millisecond difference before the division, so
                    // the result is whole seconds truncated; for example 95400 ms gives 95.
                    resultBody.setDuration((int) (endTime - startTime) / 1000);
                    resultBody.setResultList(resultDetailList);
                    resultBody.setFinish(true);
                }
                resultBody.setProgressId(chatContentSents.get(nextPosition - 1).getProgressId());
                // Scrolls to the newest chat row so the sentence just revealed is visible.
                binding.recycleViewContent.smoothScrollToPosition(thoughtChatAdapter.getItemCount() - 1);
            }

            @Override
            public void onBackResult(ThoughMoveResultBody.ThoughtMoveResultDetailBody resultDetailBody) {
                LogUtils.loge("实战训练结果：" + resultDetailBody.toString());
                // Results are only appended, so their order follows the order in which the chat
                // adapter reports them; doConfirm compares their count with the sentence count.
                resultDetailList.add(resultDetailBody);
            }
        });
        // Starts by showing position + 1 sentences; for example, with 2 sentences in progress the
        // first 3 appear. A count larger than the list shows every sentence.
        thoughtChatAdapter.addData(ThoughtChatsItem.transForm(getThoughtContentSents(position + 1)));//初始化第一个
        thoughtChatAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Resets the timer and the result body, then turns each sentence into one chat entry and one
     * hint entry. Every sentence entry is expected to carry a sentence object, since its Chinese
     * meaning is read without a null check.
     */
    private void initDataList() {
        startTime = System.currentTimeMillis();
        resultBody = new ThoughMoveResultBody();
        if (thoughtMoveStudyVo != null) {
            resultBody.setSectionId(thoughtMoveStudyVo.getSectionId());
        }

        resultDetailList = new ArrayList<>();
        if (currentSentence != null) {
            callBackBean = new ActualTrainCallBackBean();
            callBackBean.setPosition(currentSentence.getId());
        }
        chatContentSents = new ArrayList<>();
        hintContentSents = new ArrayList<>();

        if (sentenceList != null && sentenceList.size() > 0) {
            for (int i = 0; i < sentenceList.size(); i++) {
                currentStudyDetailVo = sentenceList.get(i);
                currentSentence = currentStudyDetailVo.getSentence();
                currentDetailItemDTOList = currentStudyDetailVo.getDetailItemDTOList();
                boolean isProgress = currentStudyDetailVo.isProgress();//判断是否处于进度
                int isProgressInt = 0;
                if (isProgress) {
                    isProgressInt = 1;
                    // Sentences flagged as in progress move the starting point past themselves, so
                    // the session resumes after them.
                    position++;
                }
                List<ThoughtHintSent> hintStringSentences = new ArrayList<>();
                List<BaseWordBean> contentStringSentences = new ArrayList<>();
                if (currentDetailItemDTOList != null && currentDetailItemDTOList.size() > 0) {
                    // collectionSort works on currentDetailItemDTOList, so that field has to be
                    // set for this sentence before the call.
                    collectionSort();
                    for (TMStudyDetailItemDtoVo vo : currentDetailItemDTOList) {
                        if (!TextUtils.isEmpty(vo.getContent())) {
                            vo.setContent(vo.getContent().trim());
                        }
                        // In a sentence already in progress, type 3 words become type 1: they stay
                        // in the chat content but add no hint.
                        if (isProgress) {
                            if (vo.getSubsectionType() == 3) {
                                vo.setSubsectionType(1);
                            }
                        }
                        // Types 1 and 2 go only to the chat words, type 3 goes to both lists, and
                        // type 4 goes only to the hints; any other type is dropped.
                        switch (vo.getSubsectionType()) {
                            case 1://答案单词
                                contentStringSentences.add(new BaseWordBean(vo));
                                break;
                            case 2://干扰单词
                                contentStringSentences.add(new BaseWordBean(vo));
                                break;
                            case 3://答案单词和提示单词
                                hintStringSentences.add(new ThoughtHintSent(vo.getContent()));
                                contentStringSentences.add(new BaseWordBean(vo));
                                break;
                            case 4://提示单词
                                hintStringSentences.add(new ThoughtHintSent(vo.getContent()));
                                break;
                        }


                    }
                }
                chatContentSents.add(new ThoughtContentSent(currentStudyDetailVo.getAvatar(), contentStringSentences, currentSentence.getChineseMeaning(), currentStudyDetailVo.getId(), 0, isProgressInt));
                // A hint entry is added even when it is empty, which keeps the indexes of the two
                // lists aligned.
                hintContentSents.add(new ThoughtContentSent(hintStringSentences));
            }
        }
    }

    /**
     * Returns a new list holding the first nextPage entries when nextPage is within the list size.
     * Otherwise it returns the full list itself; for example, with 4 entries, 2 gives entries 0
     * and 1 and 5 gives all 4. A nextPage of 0 gives an empty list.
     */
    private List<ThoughtContentSent> getThoughtContentSents(int nextPage) {
        if (chatContentSents.size() > 0 && nextPage <= chatContentSents.size()) {
            List<ThoughtContentSent> shownSents = new ArrayList<>();
            for (int i = 0; i < nextPage; i++) {
                shownSents.add(chatContentSents.get(i));
            }
            return shownSents;
        } else {
            return chatContentSents;
        }
    }

    /**
     * Returns the hint entry at the given index, or null when the list is empty or the index is at
     * or past its end.
     */
    private ThoughtContentSent getThoughtContentHintSents(int position) {
        if (hintContentSents.size() > 0 && position < hintContentSents.size()) {
            return hintContentSents.get(position);
        } else {
            return null;
        }
    }

    public void setOnSelectSentenceListener(OnSelectSentenceListener onSelectSentenceListener) {
        this.onSelectSentenceListener = onSelectSentenceListener;
    }

    public interface OnSelectSentenceListener {
        /**
         * 选择句子
         */
        void selectSentence(ThoughtHintSent hintSent);
    }

    /**
     * Picks the slide distance from the panel's current top: up to 400 gives 200, up to 500 gives
     * 320, up to 600 gives 400, up to 700 gives 500, and anything higher gives 550. For example, a
     * top of 450 slides 320. The video pauses when the slide starts, and the blur and toolbar
     * appear when it ends. The slide only runs on Honeycomb or later.
     */
    private void translateUpAnim() {
        final float y = binding.relativeLayoutShuck.getY();
        if (y <= 400) {
            translateY = 200;
        } else if (y <= 500) {
            translateY = 320;
        } else if (y <= 600) {
            translateY = 400;
        } else if (y <= 700) {
            translateY = 500;
        } else {
            translateY = 550;
        }
        binding.layoutVideo.clearAnimation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            binding.layoutVideo.animate().setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.videoPlayerView.onPause();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.viewBlurImg.setVisibility(View.VISIBLE);
                    binding.toolbarThoughtMoveStudy.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).translationYBy(-translateY).setDuration(500)
                    .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animator's value runs from 0 to 1, so the offset grows from 0 to
                            // -translateY. At the halfway point with translateY 320, the panel
                            // sits 160 above its start.
                            float fraction = -((Float) animation.getAnimatedValue()) * translateY;
                            binding.relativeLayoutShuck.setY(y + fraction);
                            // The panel height is the screen height minus the video height
                            // adjusted by the same offset, so the panel grows as the video area
                            // moves up.
                            int videoHeight = (int) (binding.layoutVideo.getHeight() + fraction);
                            int screenHeight = DisplayUtil.getScreenHeightPixels(ThoughtMoveStudyFlexBoxActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    screenHeight - videoHeight);
                            binding.relativeLayoutShuck.setLayoutParams(layoutParams);
                        }
                    }).start();
        }
    }

    /**
     * Slides the video area down by the distance the last slide up stored, hiding the blur and
     * toolbar as it starts.
     */
    private void translateDownAnim() {
        final float y = binding.relativeLayoutShuck.getY();
        binding.layoutVideo.clearAnimation();
        binding.layoutVideo.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.viewBlurImg.setVisibility(View.GONE);
                binding.toolbarThoughtMoveStudy.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).translationYBy(translateY).setDuration(500)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (Float) animation.getAnimatedValue() * translateY;
                        binding.relativeLayoutShuck.setY(y + fraction);
                        int screenHeight = DisplayUtil.getScreenHeightPixels(ThoughtMoveStudyFlexBoxActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                screenHeight - (int) (y + fraction));
                        binding.relativeLayoutShuck.setLayoutParams(layoutParams);
                    }
                }).start();
    }


    /**
     * Sorts the current sentence's items in place by ascending sort value. Collections.sort is
     * stable, so items with equal values keep their order from the server.
     */
    public void collectionSort() {
        Collections.sort(currentDetailItemDTOList, new Comparator<TMStudyDetailItemDtoVo>() {
            @Override
            public int compare(TMStudyDetailItemDtoVo o1, TMStudyDetailItemDtoVo o2) {
                int value = o1.getSort() - o2.getSort();
                if (value == 0) {
                    value = o1.getSort() - o2.getSort();
                }
                return value;
            }
        });
    }


    private void toolbarListener() {
        binding.ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        binding.videoPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the activity is destroyed.
        binding.videoPlayerView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // needBackDialog comes from the intent extras and defaults to false, which leaves the
        // screen with no prompt.
        if (needBackDialog) {
            confirmDialog();
        } else {
            doConfirm();
        }
    }

    public void confirmDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(ThoughtMoveStudyFlexBoxActivity.this,
                getResources().getString(R.string.confirm_back_title), getResources().getString(R.string.confirm_back),
                getResources().getString(R.string.continue_study));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                // The outer-class qualifier is required: this listener has its own doConfirm
                // method, so an unqualified call would call that method itself.
                ThoughtMoveStudyFlexBoxActivity.this.doConfirm();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Decides whether leaving uploads partial results. With no results recorded it only closes the
     * screen. When position equals the sentence count minus one, it also closes without uploading;
     * for example, 5 sentences with position 4. Otherwise it records the elapsed time and the
     * results, marks the body unfinished and uploads with fromFinish false, so a successful upload
     * only closes the screen.
     */
    public void doConfirm() {
        if (resultDetailList != null && resultDetailList.size() > 0) {
            if (chatContentSents.size() - position == 1) {//进度为最后一页不需要上传成绩
                finish();
                return;
            }
            // When every sentence has a result, the progress id is taken from the second-to-last
            // sentence; for example, 4 sentences use entry 2. With fewer than 2 sentences there is
            // no such entry, so the screen closes instead.
            if (resultDetailList.size() == chatContentSents.size()) {//做完了全部的题
                if (chatContentSents.size() < 2) {
                    finish();
                    return;
                }
                resultBody.setProgressId(chatContentSents.get(chatContentSents.size() - 2).getProgressId());
            }
            endTime = System.currentTimeMillis();
            resultBody.setDuration((int) (endTime - startTime) / 1000);
            resultBody.setResultList(resultDetailList);
            resultBody.setFinish(false);
            commitResult(false);
        } else {
            finish();
        }
    }
}
