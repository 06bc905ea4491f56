/*
 * Shows a course's sections in a paged list below a header that holds the course description, and
 * lets the user pick an unlocked section to hand back to the caller. initView builds the adapter,
 * the header binding and the empty/error view first, then the toolbar, which lives inside that
 * header, so initAdapter has to run before initToolbar. getCourseDetail fetches one page of ten on
 * an IO thread and delivers it on the main thread. The first page fills the header and replaces
 * the list, and later pages are appended. learnDay from the response decides which sections can be
 * opened.
 */
package com.pelvilin.android.phoneapp.business.coursedetail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.business.coursedetail.adapter.CourseDetailAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivityCourseDetailBinding;
import com.pelvilin.android.phoneapp.databinding.ItemCourseDetailHeaderViewBinding;
import com.pelvilin.android.phoneapp.models.vos.homeindex.CourseDetailVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.xs.utils.NetWorkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private ActivityCourseDetailBinding binding;
    private CourseDetailAdapter adapter;
    /**
     * Next page to request, starting at 1. addData advances it after each non-empty page, and the
     * retry callback sets it back to 1.
     */
    private int mPageNum = 1;
    private List<CourseDetailVo.SectionItemVo> sectionVOList;
    private CourseDetailVo.CourseDetailBean courseDetailBean;
    private EmptyLayout emptyLayout;
    private ItemCourseDetailHeaderViewBinding headerViewBinding;
    /**
     * Unlocked day count from the latest response; a click on any section at data index learnDay
     * or beyond is refused as locked.
     */
    private int learnDay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_detail);
    }

    @Override
    protected void initView() {
        // initAdapter must come first because it creates headerViewBinding, which initToolbar
        // dereferences; swapping the calls would throw a NullPointerException.
        initAdapter();
        initToolbar();
        initScrollView();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void initScrollView() {
        binding.recycleViewCourseDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because initAdapter installs a vertical LinearLayoutManager on
                // this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recycleViewCourseDetail.getLayoutManager();
                // 首先获取第一个完全显示的Item位置
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                setToolBarStaus(firstCompletelyVisibleItemPosition);
            }
        });
    }

    private void initAdapter() {
        adapter = new CourseDetailAdapter();
        binding.recycleViewCourseDetail.setAdapter(adapter);
        emptyLayout = new EmptyLayout(this);
        emptyLayout.setEmptyLayout(R.layout.layout_empty_voice_progress);
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                // Resetting to 1 makes the retried response count as a first page, so the header
                // is refilled and the list replaced rather than appended to.
                mPageNum = 1;
                getCourseDetail();
            }
        });
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyLayout.setLayoutParams(layoutParams);
        adapter.setEmptyView(emptyLayout);
        // Each load-more request reuses getCourseDetail with whatever page mPageNum has reached.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.loge("load more data");
                getCourseDetail();
            }
        }, binding.recycleViewCourseDetail);
        binding.recycleViewCourseDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycleViewCourseDetail.addItemDecoration(ListUtils.getHorDivider(
                this, R.dimen.h_divider, R.color.color_divider_eb));
        // The header is inflated against the list without being attached and then added as an
        // adapter header, so it takes layout position 0 ahead of every section.
        headerViewBinding = getHeadView();
        headerViewBinding.executePendingBindings();
        adapter.addHeaderView(headerViewBinding.getRoot());
        // Keeps the header visible while the empty or error layout is shown instead of the list.
        adapter.setHeaderAndEmpty(true);
        // The first request starts only after the adapter, empty view and header exist, because
        // the response handler writes to all of them.
        getCourseDetail();
        adapter.setOnItemClickListener(this);
    }

    private ItemCourseDetailHeaderViewBinding getHeadView() {
        headerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_course_detail_header_view,
                binding.recycleViewCourseDetail, false);
        return headerViewBinding;
    }

    private void getCourseDetail() {
        AppRepository.getHomeIndexRepository().getCourseDetail(mPageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<CourseDetailVo>() {
                    @Override
                    public void onNext(CourseDetailVo courseDetailVo) {
                        DialogUtils.closeLoadingDialog();
                        sectionVOList = courseDetailVo.getSectionVOPageBean().getList();
                        courseDetailBean = courseDetailVo.getCourse();
                        learnDay = courseDetailVo.getLearnDay();
                        // Null or fewer than five sections marks the end, so no more pages are
                        // requested. Otherwise the footer resets so that scrolling can trigger the
                        // next page.
                        if (sectionVOList == null || sectionVOList.size() < 5) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // An empty page only switches to the empty status; mPageNum is not
                        // advanced, so a later request asks for the same page again.
                        if (sectionVOList != null && sectionVOList.size() > 0) {
                            addData(sectionVOList);
                        } else {
                            if (emptyLayout != null) {
                                emptyLayout.setEmptyStatus();
                            }
                        }

                    }


                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        // loadMoreFail lets the footer offer another attempt, and the error layout
                        // supplies the retry callback set up in initAdapter.
                        adapter.loadMoreFail();
                        setPageError();
                        LogUtils.loge("获取课程详情失败：" + throwable.getMessage());
                        DialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void setPageError() {
        if (emptyLayout != null) {
            emptyLayout.setErrorStatus();
        }
    }

    private void setHeadViewData() {
        // Nothing is written when the response had no course object, so the header keeps its
        // previous or inflated text.
        if (courseDetailBean != null) {
            headerViewBinding.tvCourseDetailDescribe1.setText(courseDetailBean.getTextbookName());
            headerViewBinding.tvCourseDetailDescribe2.setText(courseDetailBean.getTextbookDesc());
            // A learnGoal of 1 picks one label; every other value, including 0, falls to the
            // other.
            if (courseDetailBean.getLearnGoal() == 1) {
                headerViewBinding.tvLearnGoal.setText(getResources().getString(R.string.course_life_spoken));
            } else {
                headerViewBinding.tvLearnGoal.setText(getResources().getString(R.string.course_business_english));
            }
        }
    }

    private void addData(List<CourseDetailVo.SectionItemVo> list) {
        if (mPageNum == 1) {
            setHeadViewData();
            adapter.setLearnDay(learnDay);
            adapter.setNewData(list);
            // Turns off load-more when the first page does not fill the screen, so a short list
            // does not keep firing requests.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(list);
        }
        ++mPageNum;
    }

    private void initToolbar() {
        headerViewBinding.toolbarCourseDetail.setNavigationIcon(R.drawable.ic_navigation_white);
        setSupportActionBar(headerViewBinding.toolbarCourseDetail);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();
    }

    private void toolbarListener() {
        headerViewBinding.toolbarCourseDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // notFinish is true only past the first unfinished section. With progresses 1.0, 1.0, 0.4,
        // 0 that index is 2, so clicking index 3 gives true and clicking index 2 gives false.
        boolean notFinish = i > getClickableItem(adapter.getData());

        // No result is returned while offline, even for an unlocked section.
        if (!NetWorkUtil.getInstance().isConnected(PhoneApp.INSTANCE)) {
            ToastUtil.showToastMsg(getResources().getString(R.string.network_disconnected));
            return;
        }
        // i is a data index, with the header already excluded by the adapter. With learnDay 3,
        // indexes 0 to 2 open and index 3 onward shows the locked toast.
        if (i > learnDay - 1) {//判断是否是已解锁的课程
            ToastUtil.showToastMsg("未解锁");
        } else {
            Intent intent = new Intent();
            intent.putExtra("sectionId", ((CourseDetailVo.SectionItemVo) adapter.getData().get(i)).getSectionId());
            intent.putExtra("notFinish", notFinish);
            // Result code 200 carries the chosen sectionId and the notFinish flag back to the
            // activity that launched this one, and then this screen closes.
            setResult(200, intent);
            finish();
        }
    }

    /**
     * Returns the index of the first section whose progress is below 1.0. If every section is
     * complete, it returns the list size, so no index is past it. Progress is converted through
     * its string form so that any numeric type parses to float.
     */
    private int getClickableItem(List<CourseDetailVo.SectionItemVo> data) {
        for (int i = 0; i < data.size(); i++) {
            float progress = Float.parseFloat(String.valueOf(data.get(i).getLearnProgress()));
            if (progress < 1.0f) {
                return i;
            }
        }
        return data.size();
    }

    private void setToolBarStaus(int firstCompletelyVisibleItemPosition) {
        // Position 0 is the header, so the compact toolbar shows once the header and the first
        // section have scrolled out of full view, and hides again when scrolling back.
        if (firstCompletelyVisibleItemPosition >= 2) {
            binding.toolbarTodayDetail.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarTodayDetail.setVisibility(View.GONE);
        }
    }
}
