/*
 * Shows the score header for one whole-imitate result, with a paged list of that section's earlier
 * study records below it. newInstance stores the result in the arguments, and onCreate turns it
 * into a view model and keeps its section id, progress and value. onViewCreated builds the
 * adapter, the empty and error views and the header, then requests page 1. Page fetches, load-more
 * and retry all go through loadData. loadData moves mPageNum forward only after a successful page,
 * and each success restarts the header animation.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.WholeImitateStudyTranscriptAdapter;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm;
import com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateStudyBinding;
import com.pelvilin.android.phoneapp.databinding.ItemWiResultHeaderViewBinding;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyRecordItemVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyRecordListVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ScrollNumberAnim;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 全息模仿成绩单
 */

public class WholeImitateStudyResultFragment extends BaseFragment {

    /**
     * Section of the passed result. It is sent with every record request and stays 0 when no
     * result was passed.
     */
    private int sectionId;

    private int progressValue;
    private double voiceValue;

    private FragmentWholeImitateStudyBinding binding;

    private EmptyLayout emptyLayout;
    private WholeImitateStudyTranscriptAdapter adapter;
    private List<WholeImitateStudyRecordItemVo> recordItemVos;
    /**
     * Next page to request, counting from 1. It is reset to 1 for the first load and for a retry,
     * and only addData moves it forward.
     */
    private int mPageNum;

    /**
     * Header shown above the records. It is built in initAdapter before the first request, so
     * startAnim can use it once a response arrives.
     */
    private ItemWiResultHeaderViewBinding headerViewBinding;
    private WholeImitateStudyResultVm wholeImitateStudyResultVm;


    public static WholeImitateStudyResultFragment newInstance(
            WholeImitateStudyResultVo vo) {

        WholeImitateStudyResultFragment fragment = new WholeImitateStudyResultFragment();
        Bundle args = new Bundle();
        // The result travels as a Serializable in the arguments, so it is still there when the
        // fragment is recreated.
        args.putSerializable("vo", vo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without a result the view model stays null and the section id, progress and value
            // keep their defaults of 0.
            WholeImitateStudyResultVo serializable = (WholeImitateStudyResultVo) getArguments().getSerializable("vo");
            if (serializable != null) {
                wholeImitateStudyResultVm = WholeImitateStudyResultVm.transform(serializable);
                sectionId = wholeImitateStudyResultVm.model.get().getSectionId();
                progressValue = wholeImitateStudyResultVm.model.get().getProgress();
                voiceValue = wholeImitateStudyResultVm.model.get().getValue();
            }
        }
    }

    private void loadData() {
        DialogUtils.showLoadingDialog(getContext(), "数据加载中...");
        AppRepository.getWholeImitateRepository()
                .getWholeImitateStudyRecordList(sectionId, 3, mPageNum, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WholeImitateStudyRecordListVo>() {
                    @Override
                    public void onNext(WholeImitateStudyRecordListVo vo) {
                        startAnim();
                        DialogUtils.closeLoadingDialog();
                        recordItemVos = vo.getList();
                        // Only an empty first page shows the empty view. An empty later page falls
                        // through, ends load-more and adds nothing.
                        if (recordItemVos != null && recordItemVos.size() == 0 && mPageNum == 1) {
                            setPageEmpty();
                        } else {
                            // For example, a page of 5 items allows more loading, while a page of
                            // 3 ends it. A null list also ends it but adds nothing, so mPageNum
                            // stays where it was.
                            if (recordItemVos == null || recordItemVos.size() < 5) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            if (recordItemVos != null) {
                                addData(recordItemVos);
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // A failed later page keeps the loaded rows and marks only load-more as
                        // failed. A failed first page shows the error layout, whose retry starts
                        // again from page 1.
                        if (mPageNum > 1) {
                            adapter.loadMoreFail();
                        } else {
                            setPageError();
                        }
                        LogUtils.loge("获取全息模仿学习成绩列表失败" + e.getMessage());
                        DialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void addData(List<WholeImitateStudyRecordItemVo> list) {
        // For example, page 1 with 5 items replaces the list and moves mPageNum to 2. Page 2 with
        // 3 items is appended and moves it to 3.
        if (mPageNum == 1) {
            adapter.setNewData(list);
            // Load-more is turned off when the first page does not fill the list.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(list);
        }
        mPageNum++;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_study, container, false);
        // The view model may be null here when no result was passed in.
        binding.setVm(wholeImitateStudyResultVm);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new WholeImitateStudyTranscriptAdapter(getContext());
        emptyLayout = new EmptyLayout(getContext());
        emptyLayout.setEmptyLayout(R.layout.layout_empty_voice_progress);
        // The error layout is only shown by setPageError, after a failed first page.
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                // Retry restarts from page 1, so addData replaces the list.
                mPageNum = 1;
                loadData();
            }
        });
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyLayout.setLayoutParams(layoutParams);
        adapter.setEmptyView(emptyLayout);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, binding.recycleView);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recycleView.addItemDecoration(ListUtils.getHorDivider(getContext(), R.dimen.h_divider, R.color.color_divider_eb));
        binding.recycleView.setAdapter(adapter);
        headerViewBinding = getHeadView();
        // Runs the header's bindings now, so its values are set before it is attached.
        headerViewBinding.executePendingBindings();
        adapter.addHeaderView(headerViewBinding.getRoot());
        // Keeps the score header visible while the empty or error view is shown.
        adapter.setHeaderAndEmpty(true);
        // The first request is only made after the header exists, because the response handler
        // animates it.
        mPageNum = 1;
        loadData();
    }

    private ItemWiResultHeaderViewBinding getHeadView() {
        // The header is inflated against the RecyclerView for its layout params but not attached,
        // because the adapter adds it.
        ItemWiResultHeaderViewBinding headerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_wi_result_header_view, binding.recycleView, false);
        if (wholeImitateStudyResultVm != null)
            headerViewBinding.setVm(wholeImitateStudyResultVm);
        return headerViewBinding;
    }


    private void startAnim() {
        headerViewBinding.progressBarVoiceValue.setProgress(progressValue);
        // As in the activity, the value is converted from double to float through its decimal
        // text.
        ScrollNumberAnim.startAnim(headerViewBinding.tvVoiceValue, Float.parseFloat(String.valueOf(voiceValue)), 1000);
    }

    private void setPageError() {
        // emptyLayout only exists after initAdapter, so this check covers calls made before the
        // view was set up.
        if (emptyLayout != null)
            emptyLayout.setErrorStatus();
    }

    private void setPageEmpty() {
        if (emptyLayout != null)
            emptyLayout.setEmptyStatus();
    }


    @Override
    public void onDestroy() {
        // The adapter is only created in onViewCreated, so it can be null if no view was ever
        // built.
        if (adapter != null) {
            adapter.onDestory();
        }
        super.onDestroy();
    }
}
