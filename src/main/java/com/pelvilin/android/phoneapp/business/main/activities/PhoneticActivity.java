/*
 * Lists phonetic symbols taken from the word book data and opens a detail screen for the tapped
 * one. initView makes one request for the book list with the cached token. BookUtils turns the
 * response into PhoneticBean items, which a RecyclerView shows without load more. Each successful
 * response builds a fresh adapter through initAdapter before setting the data. On failure a toast
 * and a no-network state are shown, and reconnecting repeats the same request.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.content.Intent;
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
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.main.adapter.PhoneticAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivityPhoneticBinding;
import com.pelvilin.android.phoneapp.models.vos.main.PhoneticBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBookBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BookUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EmptyLayoutRvUtils;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NoNetUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 音标
 */
public class PhoneticActivity extends BaseActivity implements Presenter {
    private ActivityPhoneticBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        getIntent();
    }


    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phonetic);
        binding.setListener(this);
    }

    @Override
    protected void initView() {
        // No adapter is created here; the first successful response creates it in fillData.
        getBookListFun_all(KeyValueCache.getToken());
    }

    private PhoneticAdapter adapter;

    /**
     * Runs on every successful load, so it replaces any earlier adapter and sets up its empty view
     * and click listener again.
     */
    private void initAdapter() {
        // adapter is null only on the first call, so the divider is added once; adding it on every
        // reload would stack dividers.
        if (adapter == null) {
            binding.rvPhonetic.addItemDecoration(ListUtils.getHorDivider(this, R.dimen.h_divider, R.color.color_divider_eb));
        }
        adapter = new PhoneticAdapter();
        binding.rvPhonetic.setAdapter(adapter);

        // The whole list arrives in one request, so paging is switched off.
        adapter.setEnableLoadMore(false);

        //没有上拉加载
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvPhonetic.setFocusable(false);
        layoutManager.setCanScrollVertivally(true);
        binding.rvPhonetic.setLayoutManager(layoutManager);

        EmptyLayoutRvUtils.getInstance().addEmptyLayout(this, adapter, R.layout.layout_empty_phonetic, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                // Retry repeats the full request, and a success builds a new adapter.
                getBookListFun_all(KeyValueCache.getToken());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PhoneticActivity.this, PhoneticDetailActivity.class);
                // The tapped item goes to the detail screen as a Serializable extra under the key
                // phoneticBean, which PhoneticDetailActivity reads back.
                intent.putExtra("phoneticBean", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(@NotNull View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                // The back icon goes through onBackPressed, the same path as the system back key.
                onBackPressed();
                break;
        }
    }

    public void getBookListFun_all(final String token) {
        DialogUtils.showLoadingDialog_loading(this);

        // Asks for page 1 with size -1, and the result is used as the complete list.
        AppRepository.getPersonalCenterRepository()
                .getBookList(token, 1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordBookBean>() {
                    @Override
                    public void onNext(WordBookBean data) {
                        DialogUtils.closeLoadingDialog();

                        LogUtils.logMe(" getBookList 数据:" + (data != null ? data : null));

                        fillData(data);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());

                        LogUtils.logMe("getBookList  onError 数据:" + e.getMessage());


                        // Reconnecting repeats the request with a freshly read token.
                        NoNetUtils.getInstance().showNoNetState(PhoneticActivity.this, binding.rvPhonetic, binding.llNoNet, binding.btnRefresh, new NoNetUtils.NetConnectedListener() {
                            @Override
                            public void onNetConnected() {
                                getBookListFun_all(KeyValueCache.getToken());//再请求数据
                            }
                        });


                    }
                });
    }


    //获取数据后调用
    public void fillData(WordBookBean bean) {
        // A new adapter is built before the data is set, replacing the one from any earlier load.
        initAdapter();

        // BookUtils turns the word book into the phonetic items the adapter shows.
        List<PhoneticBean> data = BookUtils.getPhoneticBeanList(bean);

        adapter.setNewData(data);
    }
}
