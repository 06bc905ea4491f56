/*
 * Shows the user's recordings as a paged list with a total count, loading 20 items per page as the
 * list scrolls. Each request sends the cached token and mPageNum through the personal-center
 * repository on an io thread, and the result is handled on the main thread. fillData2View passes
 * the total to the adapter and picks the empty view or the load-more state. addData then replaces
 * or appends items and advances mPageNum. On pause, playback started from the list is paused, and
 * the adapter's play icons and state are reset.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.business.main.adapter.MyRecordAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivityMyRecordBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetRecordListBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EmptyLayoutRvUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;
import com.pelvilin.android.phoneapp.utils.NoNetUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 我的录音
 */
public class MyRecordActivity extends BaseActivity {

    private ActivityMyRecordBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        getIntent();
    }

    /**
     * Next page to request, starting at 1; addData advances it, and the empty-view retry resets it
     * to 1.
     */
    private int mPageNum = 1;
    private MyRecordAdapter adapter;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_record);
    }

    @Override
    protected void initView() {
        initAdapter();

        loadData();
    }

    private void loadData() {
        // The page size 20 also reaches fillData2View, which treats a shorter page as the last
        // one.
        getRecordListFun(KeyValueCache.getToken(), mPageNum, 20);
    }

    private void initAdapter() {
        adapter = new MyRecordAdapter();

        binding.rvMyRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvMyRecord.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.logMe("setOnLoadMoreListener");
                // Asks for mPageNum, which addData has already moved past the last shown page.
                loadData();
            }
        }, binding.rvMyRecord);
        adapter.setEnableLoadMore(true);

        EmptyLayoutRvUtils.getInstance().addEmptyLayout(this, adapter, R.layout.layout_empty_myrecord, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                // Restart from page 1 so the reply replaces the list.
                mPageNum = 1;
                loadData();
            }
        });

    }

    private void fillData2View(GetRecordListBean data, Integer pageSize) {
        // The total reaches the adapter before any early return, so it is updated even when the
        // empty view is shown; a null response gives 0.
        adapter.setSumItem(data!=null ? NumConvertUtils.getIntValueFromObj(data.getTotal()) : 0);
        // Only an empty first page shows the empty view; an empty later page falls through and
        // just ends load-more. With pageSize 20, a page of 20 items calls loadMoreComplete and
        // allows another page, while a page of 12 calls loadMoreEnd.
        if (data != null && data.getList()!= null && data.getList().size() == 0 && mPageNum == 1 ) {
            EmptyLayoutRvUtils.getInstance().setPageEmpty();
            return;
        }

        int size = data.getList()!= null ? data.getList().size() : 0;
        if (size < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (data.getList() != null) {
            addData(data.getList());
        }
    }

    private void addData(List<GetRecordListBean.ListBean> listBeanList) {

        if (mPageNum == 1) {
            adapter.setNewData(listBeanList);
            // Turns load more off when the first page does not fill the screen.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(listBeanList);
        }
        // Bumped only after items are added, so after page 1 the next request is page 2.
        mPageNum++;
    }


    public void onClick(View view) {

        if (view.getId() == R.id.iv_back_toolbar) {
            finish();
        }
    }

    public void getRecordListFun(final String token, Integer pageNum, final Integer size) {
        DialogUtils.showLoadingDialog_loading(this);

        AppRepository.getPersonalCenterRepository()
                .getRecordList(token, pageNum, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<GetRecordListBean>() {
                    @Override
                    public void onNext(GetRecordListBean data) {
                        DialogUtils.closeLoadingDialog();

                        LogUtils.logMe(" getRecordList 数据:" + (data != null ? data.toString() : ""));

                        fillData2View(data,size);

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        // mPageNum is not advanced on failure, so the reconnect callback reloads
                        // the same page.
                        adapter.loadMoreFail();

                        LogUtils.logMe("getRecordList  onError 数据:" + e.getMessage());

                        ToastUtil.showToastMsg(e.getMessage());

                        NoNetUtils.getInstance().showNoNetState(MyRecordActivity.this, binding.rvMyRecord, binding.llNoNet, binding.btnRefresh, new NoNetUtils.NetConnectedListener() {
                            @Override
                            public void onNetConnected() {
                                loadData();//再请求数据
                            }
                        });

                    }
                });
    }

    //需要释放弄的东西
    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio when the screen leaves the foreground. The adapter's icons return to their
        // initial look, and its state is set to play-ended, so rows stop showing playback.
        MediaUtils.pause();
        if (adapter != null) {
            adapter.setIcon2init();
            adapter.setMediaPlayState(MediaUtils.MEDIAPLAY_PLAY_END);
        }
    }
}
