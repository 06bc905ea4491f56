/*
 * Loads and lists the syntax exercises for one syntax book item, whose id arrives as the "itemId"
 * intent extra. initView sends a single repository request with the cached token and that id. A
 * non-empty list shows the count text and fills a freshly built SyntaxDetailAdapter, while a null
 * or empty list swaps in the empty-state layout. A failed request only closes the loading dialog,
 * shows a toast and logs the message.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.main.adapter.SyntaxDetailAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivitySyntaxBookDetailBinding;
import com.pelvilin.android.phoneapp.models.vos.main.SyntaxIdBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 描述:语法本详情
 *
 */
public class SyntaxBookDetailActivity extends BaseActivity {

    ActivitySyntaxBookDetailBinding binding;
    private SyntaxDetailAdapter syntaxDetailAdapter;
    /**
     * Id of the item to show, read from the intent; it stays 0 when either the extra or the intent
     * is absent.
     */
    private long itemIdReceived;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // Reads the id before super.onCreate, so itemIdReceived is set ahead of the base class
        // setup.
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    //得到传递过来的id
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            itemIdReceived = intent.getLongExtra("itemId", 0);
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_syntax_book_detail);
    }

    @Override
    protected void initView() {
        // The long field is boxed into the Long parameter here.
        getBookSyntaxDetailFun(KeyValueCache.getToken(), itemIdReceived);
    }

    private void initAdapter() {
        // A new adapter and layout manager are built on every call, so each non-empty response
        // replaces the adapter previously bound to rlSyntaxDetail.
        syntaxDetailAdapter = new SyntaxDetailAdapter();
        syntaxDetailAdapter.bindToRecyclerView(binding.rlSyntaxDetail);
        binding.rlSyntaxDetail.setFocusable(false);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Vertical scrolling is turned on for this manager through setCanScrollVertivally(true).
        linearLayoutManager.setCanScrollVertivally(true);
        binding.rlSyntaxDetail.setLayoutManager(linearLayoutManager);
    }

    /**
     * 获得语法本详情
     *
     * @param token
     */
    public void getBookSyntaxDetailFun(String token, Long itemIdReceived) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getPersonalCenterRepository().getBookSyntaxDetail(token, itemIdReceived)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<List<SyntaxIdBean>>() {

                    @Override
                    public void onNext(List<SyntaxIdBean> syntaxIdBeans) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getBookSyntaxDetail 数据:" + (syntaxIdBeans != null ? syntaxIdBeans : ""));
                        // Null and empty lists take the same path: the list layout is hidden and
                        // llEmptySyntax is shown.
                        if (syntaxIdBeans != null && syntaxIdBeans.size() > 0) {
                            // The text uses the list size, e.g. 5 items give "共有5个句法练习".
                            binding.tvSumSyntaxs.setText("共有" + syntaxIdBeans.size() + "个句法练习");
                            binding.llSyntaxDetail.setVisibility(View.VISIBLE);
                            binding.llEmptySyntax.setVisibility(View.GONE);
                            // The adapter is only created once data exists, so syntaxDetailAdapter
                            // remains null until the first non-empty response.
                            initAdapter();
                            syntaxDetailAdapter.replaceData(syntaxIdBeans);
                        }else {
                            binding.llSyntaxDetail.setVisibility(View.GONE);
                            binding.llEmptySyntax.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        // No view visibility changes on error, so both layouts keep their earlier
                        // state.
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getBookSyntaxDetail  onError 数据:" + e.getMessage());

                    }

                });
    }


    public void onClick(View view) {
        // Any click routed here closes the screen, whichever view sent it.
        finish();
    }

}
