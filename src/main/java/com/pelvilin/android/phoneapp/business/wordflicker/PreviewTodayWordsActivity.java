/*
 * Shows the current batch of flicker words as a checklist and reports the learning result for that
 * batch to the server. getIntentData reads the batch, elapsed time and section from the launching
 * Intent, then initView fills the adapter and reapplies any word states cached earlier. The
 * "grasped" button commits through the typed endpoint: on the last batch it opens the result
 * screen, otherwise it loads the next batch and opens the learn screen. Back, from the toolbar
 * icon or the system key, asks for confirmation, then commits through the untyped endpoint, caches
 * the word states and the response, and closes.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.adapter.WordBeanRecyclerAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivityPreivewTodayWordsBinding;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.PreViewTodayCacheDataBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerCommitLearnResultBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetLearnContentBeanVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.ConfirmDialogUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.GsonUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The fields below are shared across the commit paths: totalTime, sectionId and progressId go into
 * every request body, and wordBeanList and the adapter state go into the cache.
 */
public class PreviewTodayWordsActivity extends BaseActivity {


    private ActivityPreivewTodayWordsBinding binding;

    private WordBeanRecyclerAdapter wordBeanRecyclerAdapter;

    List<WordBean> wordBeanList = new ArrayList<>();
    private boolean isReturnFromPrePageGet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The Intent extras are parsed before super.onCreate, so any setup the base class triggers
        // already sees the word list, totalTime and sectionId.
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Elapsed learning time in milliseconds; it is converted to whole seconds only when a commit
     * is built.
     */
    private long totalTime = 0;

    private ArrayList<WordFlickerGetLearnContentBeanVo> wordFlickerGetLearnContentBeanVoList = new ArrayList<>();
    /**
     * -1 means no progress id could be taken from the batch; in that case commitLearnResultFunObj
     * closes the screen without calling the server.
     */
    private int progressId = -1;
    private long sectionId;


    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            totalTime = intent.getLongExtra("totalTime", 0);
            sectionId = intent.getLongExtra("sectionId", -1);
            isReturnFromPrePageGet = intent.getBooleanExtra("isReturnFromPrePage", false);
            String stringExtra = intent.getStringExtra("wordFlickerGetLearnContentBeanVoList");
            wordFlickerGetLearnContentBeanVoList = GsonUtils.fromJson(stringExtra, new TypeToken<ArrayList<WordFlickerGetLearnContentBeanVo>>() {
            });
            // A batch of one element leaves progressId at -1. With five elements the id is read
            // from index 3.
            if (wordFlickerGetLearnContentBeanVoList != null && wordFlickerGetLearnContentBeanVoList.size() > 1) {
                // 注意这里是倒数第二个元素！！！！ 不是最后一个元素！！
                WordFlickerGetLearnContentBeanVo wordFlickerGetLearnContentBeanVo = wordFlickerGetLearnContentBeanVoList.get(wordFlickerGetLearnContentBeanVoList.size() - 2);
                // A null entry or a null id also yields -1.
                progressId = wordFlickerGetLearnContentBeanVo != null && wordFlickerGetLearnContentBeanVo.getId() != null ? NumConvertUtils.getIntValueFromObj (wordFlickerGetLearnContentBeanVo.getId()) : -1;
            }

            LogUtils.logMe("PreviewTodayWordsActivity ------------------>   getIntentData() called");
            LogUtils.logMe("totalTime: " + totalTime);
            LogUtils.logMe("sectionId: " +sectionId);
            LogUtils.logMe("progressId: " +progressId);
            LogUtils.logMe("isReturnFromPrePageGet: " + isReturnFromPrePageGet);
            LogUtils.logMe("wordFlickerGetLearnContentBeanVoList: " + stringExtra);
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preivew_today_words);
    }

    @Override
    protected void initView() {
        binding.tvHasGraspedWord.setText(R.string.str_finished);

        initData();
        initAdapter();

        // These are states cached by a previous back-confirmed visit. They are applied after
        // initAdapter has set the list, so the adapter has rows for them to update.
        HashMap<String, Boolean> wordState = KeyValueCache.getPreViewTodayDataCache().getWordState();
        LogUtils.logMe("wordState :"+wordState);
        if (wordState !=null&&wordState.size()>0){
            wordBeanRecyclerAdapter.refreshDataAndNotify(wordState);
        }

    }


    /**
     * 填充wordBeanList
     */
    private void initData() {
        // Clearing first keeps repeated calls from appending the same words twice.
        wordBeanList.clear();

        LogUtils.logMe("  preview   wordFlickerGetLearnContentBeanVoList :"+wordFlickerGetLearnContentBeanVoList);


        // A null list, for example when the extra was missing, gives zero iterations and an empty
        // screen.
        for (int i = 0; i < (wordFlickerGetLearnContentBeanVoList != null ? wordFlickerGetLearnContentBeanVoList.size() : 0); i++) {
            WordFlickerGetLearnContentBeanVo wordFlickerGetLearnContentBeanVo = wordFlickerGetLearnContentBeanVoList.get(i);
            if (wordFlickerGetLearnContentBeanVo != null) {
                // The id goes through an int conversion and is then turned into a string, so the
                // word's key is the integer form of whatever type getId returns.
                WordBean wordBean = new WordBean(wordFlickerGetLearnContentBeanVo.getEnglish(), wordFlickerGetLearnContentBeanVo.getEnglish(), wordFlickerGetLearnContentBeanVo.getChineseMeaning(), true, false, "" + NumConvertUtils.getIntValueFromObj (wordFlickerGetLearnContentBeanVo.getId()));
                // The grasped flag from the server data overrides whatever the constructor set.
                wordBean.setHasGrasp(wordFlickerGetLearnContentBeanVo.isHasGrasp());
                wordBeanList.add(wordBean);
            }
        }
        LogUtils.logMe("PreviewTodayWordsActivity    --- >   wordBeanList :" + wordBeanList);
    }

    /**
     * 单词列表适配器
     */
    private void initAdapter() {
        //支持头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_preview_today_words, null, false);
        TextView tvTodayNum = headerView.findViewById(R.id.tv_today_words_num_preview);
        // The count is the raw list size, so null entries that initData skipped are still counted
        // here.
        tvTodayNum.setText("今日单词：" + (wordFlickerGetLearnContentBeanVoList != null ? wordFlickerGetLearnContentBeanVoList.size() : 0) + "个");

        wordBeanRecyclerAdapter = new WordBeanRecyclerAdapter();
        wordBeanRecyclerAdapter.addHeaderView(headerView);

        binding.rvPreviewTodayWords.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPreviewTodayWords.setAdapter(wordBeanRecyclerAdapter);

        // The adapter reports a count, and the bottom button switches between its two labels. Zero
        // shows the same "finished" text that initView sets before any count arrives.
        wordBeanRecyclerAdapter.setOnHasDataListener(new WordBeanRecyclerAdapter.OnHasDataListener() {
            @Override
            public void onHasData(int num) {
                if (num == 0) {
                    binding.tvHasGraspedWord.setText(R.string.str_finished);
                } else {
                    binding.tvHasGraspedWord.setText(R.string.str_i_have_grasped);
                }
            }
        });

        // The listener is registered before the data is set, so every count the adapter reports
        // after this point reaches the button label.
        wordBeanRecyclerAdapter.setNewData(wordBeanList);

    }

    /**
     * Dispatches on the clicked view's id. The grasped button commits at once with isFinish true
     * and no cached state, while the toolbar back icon takes the same confirm path as the system
     * back key.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_has_grasped_word:
                saveWordStateAndCommit(true, null);
                break;

            case R.id.iv_back_toolbar_preview_today_words:
                popTipsAndCommit();
                break;
        }

    }

    /**
     * isFinish true is the "grasped" button path. isFinish false is the confirmed-back path: commit
     * through the untyped endpoint.
     */
    private void saveWordStateAndCommit(boolean isFinish, HashMap<String, Boolean> wordState) {
        //上传learnResult, isFinish = tru(全部记住掌握)  false （没有掌握完）
        if (wordBeanRecyclerAdapter != null) {
            // Per-word results for the request body, built by the adapter from the current
            // checkbox states.
            List<WordFlashReqBean.ResultListBean> wordBeanStateList = wordBeanRecyclerAdapter.getWordBeanStateList();
            LogUtils.logMe("我已掌握   totalTime :" + totalTime +" sectionId="+sectionId );
            LogUtils.logMe("我已掌握   wordBeanStateList :" + wordBeanStateList);

            //本次学习的时间(秒)
            int spendTime = (int) (totalTime / 1000f);
            LogUtils.logMe("(endTime-startTime)/1000: " + spendTime + ",  转换:" + DateUtil.formatBeijing(NumConvertUtils.getIntValueFromObj(spendTime)*1000, DateUtil.PATTERN_HMS));

            //commit
            if(isFinish){
                // Both branches send the same seconds value. For example, totalTime 95500 becomes
                // 95.5f and is truncated to 95.
                commitLearnResultFun(KeyValueCache.getToken(), isFinish, wordBeanStateList, (int) (totalTime / 1000f),  sectionId);
            }else{
                // The typed method receives an int here, and this one widens it to long.
                commitLearnResultFunObj(KeyValueCache.getToken(), isFinish, wordBeanStateList, (int) (totalTime / 1000f),  sectionId);
            }


        }

        //缓存(当前状态,仅仅适用于返回键返回!)
        KeyValueCache.savePreViewTodayDataCache(new PreViewTodayCacheDataBean(null, wordState, null));

    }

    /**
     * The loading dialog cannot be cancelled, so the user cannot act again while the commit is in
     * flight. progressId goes into the body even when it is -1.
     */
    public void commitLearnResultFun(String token, boolean isFinish, List<WordFlashReqBean.ResultListBean> wordBeanStateList, int spendTime, long sectionId) {
        DialogUtils.showLoadingDialog_noCancelable_committing(this);
        WordFlashReqBean wordFlashReqBean = new WordFlashReqBean(spendTime, isFinish, progressId, sectionId, wordBeanStateList);
        AppRepository.getWordFlashRepository()
                .commitLearnResult(token, wordFlashReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordFlickerCommitLearnResultBean>() {

                    @Override
                    public void onNext(WordFlickerCommitLearnResultBean wordFlickerCommitLearnResultBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" commitLearnResult 数据:" + (wordFlickerCommitLearnResultBean != null ? wordFlickerCommitLearnResultBean.toString() : ""));

                        //判断是否完成

                        //没有掌握完
                        if (!isFinish) {
                            KeyValueCache.saveReturnFromPrePage(true);
                            //提交成功  本地缓存数据(删除旧的,添加新的)
                            KeyValueCache.savePreViewTodayDataCache(new PreViewTodayCacheDataBean(wordBeanList, wordBeanRecyclerAdapter.getWordState(), wordFlickerCommitLearnResultBean));
                            finish();
                            return;
                        }

                        //都掌握了
                        if (wordFlickerCommitLearnResultBean != null) {

                            // If the response body is null, neither branch runs: the dialog is
                            // already closed and the user stays on this screen.
                            if (wordFlickerCommitLearnResultBean.isIsLastBatch()) {
                                //今日学习完成
                                Intent intent = new Intent(PreviewTodayWordsActivity.this, WordFlickerLearnResultActivity.class);
                                intent.putExtra("wordFlickerCommitLearnResultBean", wordFlickerCommitLearnResultBean);
                                // sectionId is passed as an int extra here, narrowing the long
                                // field.
                                intent.putExtra("sectionId", (int) sectionId);
                                startActivity(intent);
                                finish();
                                return;
                            } else {
                                //下一组
                                loadFlikcerData();
                            }
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // On the grasped path the screen stays open after the toast, so the button
                        // can be pressed again. Only a non-finish commit closes it.
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("commitLearnResult  onError 数据:" + e.getMessage());

                        if (!isFinish) {
                            finish();
                        }
                    }

                });

    }

    //下一组(完成前一组的提交后)
    private void loadFlikcerData() {
        // Fetches the next batch for the same section. On success it hands the batch to the learn
        // screen and finishes; on failure it stays here with a toast.
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getWordFlashRepository()
                .getLearnContent(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<List<WordFlickerGetLearnContentBeanVo>>() {

                    @Override
                    public void onNext(List<WordFlickerGetLearnContentBeanVo> data) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getLearnContent 数据:" + data);

                        Intent intent = new Intent(PreviewTodayWordsActivity.this, WordFlickerLearnActivity.class);
                        intent.putExtra("sectionId", (int)sectionId);
                        // The batch travels as a JSON string under the same key that getIntentData
                        // parses, so the learn screen receives data in the same format this screen
                        // reads.
                        intent.putExtra("wordFlickerGetLearnContentBeanVoList", GsonUtils.toJson(data));

                        LogUtils.logMe("PreviewTodayWordsActivity  继续学习   sectionId :" + sectionId);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());

                        LogUtils.logMe("getLearnContent  onError 数据:" + e.getMessage());

                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so leaving always goes through the confirmation dialog and
        // a commit.
        popTipsAndCommit();
    }

    public void popTipsAndCommit() {
        ConfirmDialogUtils.showConfirmDialog_back(this, new ConfirmDialogUtils.ConfirmBtnListener() {
            @Override
            public void onConfirmClicked() {
                // Runs only on confirmation; dismissing the dialog leaves the screen unchanged.
                // The adapter's current states are passed so saveWordStateAndCommit can cache
                // them.
                saveWordStateAndCommit(false, wordBeanRecyclerAdapter.getWordState());
            }
        });
    }

    /**
     * Without a progress id, the screen finishes without any request. saveWordStateAndCommit still
     * caches the word states afterwards, because finish() does not stop that method.
     */
    public void commitLearnResultFunObj(String token, boolean isFinish, List<WordFlashReqBean.ResultListBean> wordBeanStateList, long spendTime, long sectionId) {
        if(progressId==-1){
            finish();
            return;
        }
        // Unlike the typed commit, this uses the standard loading dialog rather than the
        // non-cancelable committing one.
        DialogUtils.showLoadingDialog_loading(this);
        WordFlashReqBean wordFlashReqBean = new WordFlashReqBean(spendTime, isFinish, progressId, sectionId, wordBeanStateList);
        AppRepository.getWordFlashRepository()
                .commitLearnResultObj(token, wordFlashReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {

                    @Override
                    public void onNext(Object data) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" commitLearnResult 数据:" + (data != null ? data.toString() : ""));

                        //判断是否完成

                        //没有掌握完
                        if (!isFinish) {
                            // Sets the flag that records that the user came back from this
                            // preview. It is written only after the server accepted the commit.
                            KeyValueCache.saveReturnFromPrePage(true);
                            //提交成功  本地缓存数据(删除旧的,添加新的)
                            KeyValueCache.savePreViewTodayDataCache(new PreViewTodayCacheDataBean(wordBeanList, wordBeanRecyclerAdapter.getWordState(),data!=null?GsonUtils.fromJson(data.toString(),WordFlickerCommitLearnResultBean.class):null));
                            finish();
                            return;
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // When isFinish is false, the screen closes even if the commit fails,
                        // leaving behind only the bare state that saveWordStateAndCommit cached.
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("commitLearnResult  onError 数据:" + e.getMessage());

                        if (!isFinish) {
                            finish();
                        }
                    }

                });

    }
}
