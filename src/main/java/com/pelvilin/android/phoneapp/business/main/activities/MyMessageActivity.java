/*
 * Shows the user's messages as a paged list that loads more as it scrolls. loadData asks the
 * personal-center repository for page mPageNum, 20 items at a time, using the cached token. The
 * request runs on an io thread and its result comes back on the main thread. fillData2View then
 * picks the empty view or the load-more state, and addData replaces or appends items and advances
 * mPageNum. A failure marks load-more failed and shows a no-network state whose reconnect callback
 * reloads the same page.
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
import com.pelvilin.android.phoneapp.business.main.adapter.MyMessageAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivityMyMessageBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.MyMessageBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EmptyLayoutRvUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NoNetUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity {

    private ActivityMyMessageBinding binding;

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
     * Page number of the next request, starting at 1; addData increments it after each page is
     * shown, the empty-view retry resets it to 1, and page 1 replaces the list instead of
     * appending.
     */
    private int mPageNum = 1;
    private MyMessageAdapter adapter;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_message);
    }

    @Override
    protected void initView() {
        initAdapter();

        // The adapter must exist before the first request, since both response callbacks use it.
        loadData();
    }

    private void loadData() {
        // The 20 is also the size that fillData2View compares against to spot the last page.
        getListMessageFun(KeyValueCache.getToken(), mPageNum, 20);
    }

    private void initAdapter() {
        adapter = new MyMessageAdapter();

        binding.rvMyMessage.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.rvMyMessage.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // addData has already advanced mPageNum, so this asks for the next page.
                loadData();
            }
        }, binding.rvMyMessage);
        adapter.setEnableLoadMore(true);

        EmptyLayoutRvUtils.getInstance().addEmptyLayout(this, adapter, R.layout.layout_empty_message_personal_center, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                // Back to the first page so the response replaces the list rather than appending
                // to it.
                mPageNum = 1;
                loadData();
            }
        });
    }


    /**
     * With pageSize 20, a page of 7 items ends load-more so scrolling asks for nothing more, while
     * 20 items completes it so the next scroll requests another page. A null response, or an empty
     * list on page 1, shows the empty view and stops there.
     */
    private void fillData2View(MyMessageBean data, Integer pageSize) {
        if(data==null || (data!=null && data.getList()!=null && data.getList().size()==0 && mPageNum == 1)){
            EmptyLayoutRvUtils.getInstance().setPageEmpty();
            return;
        }

        int size = data.getList() != null ? data.getList().size() : 0;
        if (size < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (data.getList()!= null) {
            addData(data.getList());
        }
    }

    private void addData(List<MyMessageBean.ListBean> items) {

        if (mPageNum == 1) {
            adapter.setNewData(items);
            // After the first page, load more is turned off when the items do not fill the screen.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(items);
        }

        // Advances only after a page with a non-null list was added, so a failed page is asked for
        // again.
        mPageNum++;

    }

    public void onClick(View view){
        if(view.getId() == R.id.iv_back_toolbar){
            finish();
        }
    }

    public void getListMessageFun(final String token,Integer pageNum,final Integer size){
        DialogUtils.showLoadingDialog_loading(this);

        AppRepository.getPersonalCenterRepository()
                .getListMessage(token,pageNum,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<MyMessageBean>(){
                    @Override
                    public void onNext(MyMessageBean data) {
                        // Set after each response, so the next onResume skips
                        // notifyDataSetChanged.
                        loadingDataFirst = true;
                        DialogUtils.closeLoadingDialog();

                        LogUtils.logMe(" getListMessage 数据:"+(data!=null ? data.toString(): ""));

                        fillData2View(data,size);

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        // mPageNum is left unchanged on failure, so the reconnect callback
                        // requests the same page.
                        adapter.loadMoreFail();

                        LogUtils.logMe("getListMessage  onError 数据:"+e.getMessage());

                        ToastUtil.showToastMsg(e.getMessage());

                        NoNetUtils.getInstance().showNoNetState(MyMessageActivity.this, binding.rvMyMessage, binding.llNoNet, binding.btnRefresh, new NoNetUtils.NetConnectedListener() {
                            @Override
                            public void onNetConnected() {
                                loadData();//再请求数据
                            }
                        });

                    }
                });
    }

    //onResume
    boolean loadingDataFirst = true;
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logMe("204 onResume");
        // Refreshes the rows on every resume except the first one after creation and the first one
        // after a response, because both of those leave loadingDataFirst true.
        if(!loadingDataFirst) {
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        loadingDataFirst = false;
    }
}
