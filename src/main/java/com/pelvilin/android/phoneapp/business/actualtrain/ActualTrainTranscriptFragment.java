/*
 * Shows the score transcript for a practice section: a serialized vo passed to newInstance
 * supplies the section id, part, four scores and a level. A recycler header animates those scores
 * and shows a level badge, and the rows below are report items fetched five per page from the
 * repository. initAdapter builds headerViewBinding, and startAnim and showLevel read it, so
 * initAdapter must run first. mPageNum is shared by the retry, load-more and response handlers:
 * retry resets it to 1, and addData advances it after each non-empty page.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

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
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.ActualTrainTranscriptAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptReportVm;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.databinding.FragmentActualTrainTranscriptBinding;
import com.pelvilin.android.phoneapp.databinding.ItemActualTrainResultHeaderViewBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptItemVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptListVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ScrollNumberAnim;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;

import org.jetbrains.annotations.NotNull;

public class ActualTrainTranscriptFragment extends BaseFragment {
    private ActualTrainTranscriptVo vo;
    private FragmentActualTrainTranscriptBinding binding;
    private ItemActualTrainResultHeaderViewBinding headerViewBinding;
    private EmptyLayout emptyLayout;
    private ActualTrainTranscriptAdapter adapter;
    private Timer mTimer;
    /**
     * All four start at -1. Only progressReadValue is overwritten, in onCreate from
     * vo.getReadProV().
     */
    private int progressReadValue = -1;
    private int progressGossipValue = -1;
    private int progressVoiceValue = -1;
    private int progressWritingValue = -1;
    /**
     * Both default to 1 and are replaced from vo in onCreate. Every list request sends them
     * unchanged.
     */
    private int sectionId = 1;
    /**
     * 1-based number of the page the next request asks for. addData increments it after each
     * non-empty page, so after the first page arrives it is 2.
     */
    private int mPageNum = 1; //页码
    private int part = 1;

    /**
     * 用来新建Fragment实例
     */
    public static ActualTrainTranscriptFragment newInstance(ActualTrainTranscriptVo vo) {
        // The vo is stored in the arguments Bundle under the key "vo", so the framework keeps it
        // with the fragment. onCreate reads it back with the same key.
        ActualTrainTranscriptFragment fragment = new ActualTrainTranscriptFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vo", vo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments or vo are missing, sectionId and part stay 1 and the read value stays
        // -1. The list request still goes out with those defaults.
        if (getArguments() != null) {
            vo = (ActualTrainTranscriptVo) getArguments().getSerializable("vo");
            if (vo != null) {
                sectionId = vo.getSectionId();
                part = vo.getPart();
                progressReadValue = vo.getReadProV();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_actual_train_transcript, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same transform of vo is also bound to the header in getHeadView, so the page layout
        // and the header show the same data.
        if (vo != null) {
            binding.setVm(ActualTrainTranscriptVm.transform(vo));
        }
        // This order is required: initAdapter creates headerViewBinding, and startAnim
        // dereferences its text views.
        initAdapter();
        startAnim();
    }

    /**
     * Cancels any Timer from an earlier call before creating a new one; onDestroy cancels the
     * current one. With no vo it returns before animating. Otherwise each header value scrolls to
     * its vo score, with 1000 passed as the duration argument.
     */
    private void startAnim() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        if (vo == null) {
            return;
        }
        ScrollNumberAnim.startAnim(headerViewBinding.tvReadingValue, vo.getReadV(), 1000);
        ScrollNumberAnim.startAnim(headerViewBinding.tvGossipValue, vo.getGossipV(), 1000);
        ScrollNumberAnim.startAnim(headerViewBinding.tvHearingValue, vo.getHearingV(), 1000);
        ScrollNumberAnim.startAnim(headerViewBinding.tvWritingValue, vo.getWriteV(), 1000);
    }

    /**
     * Holds only the most recent page from onNext and is replaced on each response. The adapter
     * keeps the accumulated rows.
     */
    private List<ActualTrainTranscriptItemVo> trainTranscriptItemVos;

    private void initAdapter() {
        adapter = new ActualTrainTranscriptAdapter(R.layout.item_actual_train_transcript_new, getContext());
        binding.recycleViewTranscript.setAdapter(adapter);
        emptyLayout = new EmptyLayout(getActivity());
        emptyLayout.setEmptyLayout(R.layout.layout_empty_voice_progress);
        // Retry resets to page 1, so the response goes through setNewData in addData and replaces
        // the rows instead of appending to them.
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                mPageNum = 1;
                loadReportList();
            }
        });
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyLayout.setLayoutParams(params);
        adapter.setEmptyView(emptyLayout);
        // Requests whatever mPageNum holds. addData has already incremented it, so this fetches
        // the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadReportList();
            }
        }, binding.recycleViewTranscript);
        binding.recycleViewTranscript.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recycleViewTranscript.addItemDecoration(ListUtils.getHorDivider(getContext(), R.dimen.h_divider, R.color.color_divider_eb));
        //创建头layout.
        headerViewBinding = getHeadView();
        // Pushes the bound vm values into the header views immediately, so the texts are set
        // before startAnim starts animating them.
        headerViewBinding.executePendingBindings();
        adapter.addHeaderView(headerViewBinding.getRoot());
        adapter.setHeaderAndEmpty(true);
        // The first page is requested each time the view is created. Level 1 to 4 then picks the
        // header badge.
        loadReportList();
        if (vo != null) {
            showLevel(vo.getLevel());
        }
    }

    private ItemActualTrainResultHeaderViewBinding getHeadView() {
        // The recycler is passed as the parent only for layout parameters. The view is not
        // attached here; addHeaderView does that.
        ItemActualTrainResultHeaderViewBinding headBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_actual_train_result_header_view, binding.recycleViewTranscript, false);
        if (vo != null) {
            headBinding.setVm(ActualTrainTranscriptVm.transform(vo));
        }
        return headBinding;
    }
    private void loadReportList() {
        // Page size is fixed at 5. Work is subscribed on the io scheduler and delivered on the
        // main thread, so the adapter and emptyLayout are only touched on the UI thread.
        AppRepository.getActualTrainRepository().getActualTrainListReport(sectionId, part, mPageNum, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ActualTrainTranscriptListVo>() {
                    @Override
                    public void onNext(ActualTrainTranscriptListVo transcriptListVo) {
                        trainTranscriptItemVos = transcriptListVo.getList();
                        // A short page marks the end: 3 items call loadMoreEnd and stop further
                        // requests, while exactly 5 call loadMoreComplete and keep load-more
                        // active. A null list is treated as a short page.
                        if (trainTranscriptItemVos == null || trainTranscriptItemVos.size() < 5) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // An empty or null page shows the empty status and does not advance
                        // mPageNum.
                        if (trainTranscriptItemVos != null && trainTranscriptItemVos.size() > 0) {
                            addData(trainTranscriptItemVos);
                        } else {
                            if (emptyLayout != null)
                                emptyLayout.setEmptyStatus();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        // loadMoreFail lets the list offer the same page again. The error status
                        // shows the layout whose retry callback was set in initAdapter.
                        super.onError(t);
                        adapter.loadMoreFail();
                        if (emptyLayout != null)
                            emptyLayout.setErrorStatus();
                        LogUtils.loge("获取实战训练成绩列表失败："+t.getMessage());
                    }
                });
    }

    /**
     * Maps level 1 to 4 onto the four badge drawables; any other value leaves the image unchanged.
     * It reads headerViewBinding, so it only works after initAdapter has run.
     */
    public void showLevel(int levelValue) {
        switch (levelValue) {
            case 1:
                headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_perfect);
                break;
            case 2:
                headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_great);
                break;
            case 3:
                headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_good);
                break;
            case 4:
                headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_retry);
                break;
        }
    }

    /**
     * Page 1 replaces all rows, which also covers a retry. disableLoadMoreIfNotFullPage then turns
     * load-more off if that page does not fill the screen. Later pages are appended. Either way
     * mPageNum advances, for example from 1 to 2.
     */
    private void addData(List<ActualTrainTranscriptItemVo>  trainTranscriptItemVos) {
        if (mPageNum == 1) {
            adapter.setNewData(ActualTrainTranscriptReportVm.transform(trainTranscriptItemVos));
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(ActualTrainTranscriptReportVm.transform(trainTranscriptItemVos));
        }
        mPageNum++;
    }
  @Override
    public void onDestroy() {
        // Cancels the Timer created in startAnim before the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
