/*
 * Shows a paged ranking of voice entries in a RecyclerView, under a header with the user's avatar,
 * own rank and a back button. loadData asks for page mPageNum; its onNext decides whether
 * load-more continues and hands the rows to addData, which replaces or appends them and then
 * advances the page. Tapping a row stores clickPosition and opens VoiceCommentActivity for a
 * result. onActivityResult reads isChange from that result and adjusts the tapped row's like count
 * and liked flag. Retry from the error layout resets paging to page 1.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.voiceprogress.adapter.VoiceProgressAdapter;
import com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceRankProgressVm;
import com.pelvilin.android.phoneapp.databinding.ActivityVoiceProgressBinding;
import com.pelvilin.android.phoneapp.databinding.ItemVoiceProgressHeaderViewBinding;
import com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VoiceProgressActivity extends BaseActivity implements Presenter {
    private ActivityVoiceProgressBinding binding;
    private VoiceProgressAdapter adapter;
    private EmptyLayout emptyLayout;
    /**
     * 1-based page to request next. Retry sets it back to 1, and only addData advances it, after a
     * page that had rows. A failed page is therefore requested again on the next try.
     */
    private int mPageNum = 1;
    private List<VoiceListRankVo.VoiceRankItemVo> voiceRankItemVos;
    private LinearLayout layoutHeaderView;
    private ItemVoiceProgressHeaderViewBinding headerViewBinding;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult. RESULT_CODE
     * is the result code that must come back for the tapped row to be changed.
     */
    private int REQUEST_CODE = 0;
    private int RESULT_CODE = 200;
    /**
     * Data index of the last tapped row, or -1 until a row is tapped. onActivityResult uses it to
     * find the row whose like state changes.
     */
    private int clickPosition = -1;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_progress);
    }

    @Override
    protected void initView() {
        layoutHeaderView = findViewById(R.id.layout_header_view);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new VoiceProgressAdapter();
        emptyLayout = new EmptyLayout(this);
        emptyLayout.setEmptyLayout(R.layout.layout_empty_voice_progress);
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                // Retry starts again from page 1, so addData replaces the list instead of
                // appending to it.
                mPageNum = 1;
                loadData();
            }
        });
        emptyLayout.setPadding(DisplayUtil.dpToPixel(this, 10), 0, DisplayUtil.dpToPixel(this, 10), 0);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = DisplayUtil.getScreenWidthPixels(this);
        // The empty/error view is as wide as the screen and as tall as the screen minus a fixed
        // 700 px. For example, on a screen 1920 px tall it is 1220 px tall.
        layoutParams.height = DisplayUtil.getScreenHeightPixels(this) - 700;

        emptyLayout.setLayoutParams(layoutParams);
        adapter.setEmptyView(emptyLayout);
        // Each load-more request fetches page mPageNum. The listener is tied to the RecyclerView
        // so the adapter can fire it when scrolling reaches the end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, binding.recycleView);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        binding.recycleView.setAdapter(adapter);
        //设置头布局
        headerViewBinding = getHeadView();
        // Applies the header's pending bindings at once, before the view is handed to the adapter.
        headerViewBinding.executePendingBindings();
        adapter.addHeaderView(headerViewBinding.getRoot());
        // Keeps the header visible while the empty or error view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                // position is used directly as an index into getData(). It is kept so
                // onActivityResult can change this same row.
                VoiceRankProgressVm itemVm = (VoiceRankProgressVm) adapter.getData().get(position);
                Intent intent = new Intent(VoiceProgressActivity.this, VoiceCommentActivity.class);
                // The comment screen receives only the entry's id, under the key "rankId".
                intent.putExtra("rankId", itemVm.model.get().getId());
                startActivityForResult(intent, REQUEST_CODE);


            }
        });
        // The first page is requested only now, after headerViewBinding exists, because onNext
        // writes to it.
        loadData();
    }

    private ItemVoiceProgressHeaderViewBinding getHeadView() {
        ItemVoiceProgressHeaderViewBinding headerViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.item_voice_progress_header_view, binding.recycleView, false);
        // Header clicks go to this activity's onClick, which reacts only to the back icon.
        headerViewBinding.setListener(this);
        // The avatar is loaded only when UserInfo has one, and the default drawable is passed
        // along with it. Otherwise the layout's own image stays.
        if (UserInfo.avatar != null)
            ImageViewBindingAdapter.loadRoundImage(headerViewBinding.ivHeaderView,
                    getResources().getDrawable(R.drawable.bg_heard_default), UserInfo.avatar);
        return headerViewBinding;
    }

    private void loadData() {
        // Asks for page mPageNum with a page size of 10 on the IO scheduler. The response is
        // handled on the main thread, where views may be touched.
        AppRepository.getHomeIndexRepository().getVoiceListRank(mPageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<VoiceListRankVo>() {
                    @Override
                    public void onNext(VoiceListRankVo voiceList) {
                        voiceRankItemVos = voiceList.getRankList().getList();
                        // The own-rank text is set only when the rank is non-zero and at most 50.
                        // For example, 12 is shown, while 0 or 51 leaves the header text
                        // unchanged.
                        if (voiceList.getSelfRank() <= 50 && voiceList.getSelfRank() != 0) {
                            headerViewBinding.tvSelfRank.setText("您的排名是第" + voiceList.getSelfRank() + "位");
                        }
                        // Fewer than 5 rows, or no list at all, ends load-more. For example, a
                        // page of 3 rows is still added, but no further page is requested. With 5
                        // or more rows, the next load-more is allowed.
                        if (voiceRankItemVos == null || voiceRankItemVos.size() < 5) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        // Rows are added only when present. An empty or missing list switches the
                        // view to its empty state and leaves mPageNum unchanged.
                        if (voiceRankItemVos != null && voiceRankItemVos.size() > 0) {
                            addData(voiceRankItemVos);
                        } else {
                            if (emptyLayout != null) emptyLayout.setEmptyStatus();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // Marks the load-more footer as failed and shows the error layout, whose
                        // retry reloads from page 1.
                        adapter.loadMoreFail();
                        setPageError();
                    }
                });
    }

    private void addData(List<VoiceListRankVo.VoiceRankItemVo> rankItems) {
        // The first page replaces all rows and turns load-more off when they don't fill the
        // screen. Later pages append. In both cases the page counter then moves on by one.
        if (mPageNum == 1) {
            adapter.setNewData(VoiceRankProgressVm.transform(rankItems));
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(VoiceRankProgressVm.transform(rankItems));
        }
        mPageNum++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a result from the comment screen with result code 200, and only after a row
        // has been tapped.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE && adapter != null && clickPosition >= 0) {
            VoiceRankProgressVm itemVm = (VoiceRankProgressVm) adapter.getData().get(clickPosition);
            int isChange = data.getIntExtra("isChange", 0);
            // isChange 1 means liked, so the count goes up by one; 2 means unliked, so it goes
            // down by one. For example, 7 becomes 8 or 6. Any other value leaves the row as it
            // was. The whole list is then rebound.
            switch (isChange) {
                case 1:
                    itemVm.model.get().setLikeNum(itemVm.model.get().getLikeNum() + 1);
                    itemVm.model.get().setLike(true);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    itemVm.model.get().setLikeNum(itemVm.model.get().getLikeNum() - 1);
                    itemVm.model.get().setLike(false);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar is set before super.onCreate runs the base class's setup.
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(@NotNull View view) {
        // Only the back icon is handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void setPageError() {
        // Shows the error layout, if the empty view has been created.
        if (emptyLayout != null) emptyLayout.setErrorStatus();
    }


    private void setPageEmpty() {
        // Shows the empty layout, if the empty view has been created.
        if (emptyLayout != null) emptyLayout.setEmptyStatus();
    }


}
