/*
 * Shows the syntax book as two ViewPager pages, grasped and not grasped, each a SyntaxBookFrament
 * told its kind through a "type" argument of 0 or 1. initView builds the pages and the tab strip,
 * then starts one repository request per page. Each response fills its own fragment and updates
 * both count labels through refreshBookNum. Page position, fragment order, title order and
 * numTvList order all line up, with index 0 for grasped and 1 for not grasped, and selecting a
 * page re-highlights the matching count label. A failed request puts its fragment into a
 * no-network state whose listener repeats the same request.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.main.fragment.SyntaxBookFrament;
import com.pelvilin.android.phoneapp.databinding.ActivitySyntaxBookBinding;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBookBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BookUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NoNetUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 描述: 语法本
 *
 *
 */
public class SyntaxBookActivity extends BaseActivity {

    private ActivitySyntaxBookBinding binding;
    /**
     * Values passed as the "type" argument: TPYE_HAS_GRASPED (0) marks the first page's fragment
     * and TPYE_HAS_NOT_GRASPED (1) marks the second.
     */
    private int TPYE_HAS_GRASPED = 0;
    private int TPYE_HAS_NOT_GRASPED = 1;
    /**
     * Index of the shown page; it starts at 0 so the grasped page opens first, and it is updated
     * on every page selection.
     */
    private int curPosition = 0;
    /**
     * Count labels in page order: position 0 is tvGraspedBook and 1 is tvUngraspedBook, so a page
     * index picks its label directly.
     */
    List<TextView> numTvList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both calls run before super.onCreate, so the status bar setting and the intent reading
        // happen ahead of the base class setup.
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        getIntent();
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_syntax_book);

    }


    @Override
    protected void initView() {
        // Labels are added in the same order as the pages, then index 0 is highlighted to match
        // the first page shown.
        numTvList.add(binding.tvGraspedBook);
        numTvList.add(binding.tvUngraspedBook);
        BookUtils.setIndexHightBlack(0,numTvList);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.grasped_words));
        titles.add(getString(R.string.str_not_grasped_words));
        // The fragments are kept in locals as well as in this list, because the two requests at
        // the end of the method need direct references to refresh them.
        ArrayList<Fragment> vFragments = new ArrayList<>();
        //已掌握
        SyntaxBookFrament fragment = new SyntaxBookFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("type",TPYE_HAS_GRASPED);
        fragment.setArguments(bundle);
        vFragments.add(fragment);
        //未掌握
        SyntaxBookFrament fragment2 = new SyntaxBookFrament();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", TPYE_HAS_NOT_GRASPED);
        fragment2.setArguments(bundle2);
        vFragments.add(fragment2);

        // titles and vFragments must stay the same length and order; here two titles pair with two
        // fragments.
        binding.tabLayoutWordsNameSyntaxBook.setViewPager(binding.vpSyntaxBook, titles.toArray(new String[titles.size()]), this, vFragments);
        binding.vpSyntaxBook.setCurrentItem(curPosition);
        // With only two pages, a limit of 2 keeps both pages retained by the ViewPager instead of
        // destroyed when the other one is shown.
        binding.vpSyntaxBook.setOffscreenPageLimit(2);
        binding.vpSyntaxBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The same index is handed to BookUtils to highlight the count label at that
                // position in numTvList.
                curPosition = position;
                BookUtils.setIndexHightBlack(position,numTvList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //已掌握
        getBookListFun_grasped(KeyValueCache.getToken(), fragment);
        //未掌握
        getBookListFun_noGrasped(KeyValueCache.getToken(), fragment2);
    }

    public void onClick(View view) {
        // Only the toolbar back icon is handled; any other view reaching here does nothing.
        if (view.getId() == R.id.iv_back_toolbar_syntax_book) {
            finish();
        }
    }

    //已掌握
    public void getBookListFun_grasped(String token, SyntaxBookFrament fragment) {
        DialogUtils.showLoadingDialog_loading(this);
        // This is the same request as in getBookListFun_noGrasped except for the last argument,
        // which is 3 here and 4 there.
        AppRepository.getPersonalCenterRepository().getBookList(token, 3, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordBookBean>() {

                    @Override
                    public void onNext(WordBookBean wordBookBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getBookList 数据:" + wordBookBean);

                        List<String> firstAlphaList = BookUtils.getFirstAlphaList(wordBookBean);

                        List<WordBean> syntaxWordList = BookUtils.getSyntaxWordList(wordBookBean);
                        // The fragment is null-checked before refreshing, but the counts below are
                        // refreshed either way.
                        if (fragment !=null){
                            fragment.refreshList(syntaxWordList,firstAlphaList);
                        }
                        // Updates both count labels, not just this page's, from the counts carried
                        // in this response.
                        refreshBookNum(wordBookBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("getBookList  onError 数据:" + e.getMessage());
                        ToastUtil.showToastMsg(e.getMessage());
                        if (fragment!=null) {
                            // The retry reads the token again from KeyValueCache instead of
                            // reusing the one first passed in, so a token changed in the meantime
                            // is used.
                            fragment.showNoNetState(new NoNetUtils.NetConnectedListener() {
                                @Override
                                public void onNetConnected() {
                                    getBookListFun_grasped(KeyValueCache.getToken(),fragment);
                                }
                            });
                        }
                    }

                });
    }

    //未掌握
    public void getBookListFun_noGrasped(String token, SyntaxBookFrament fragment) {
        DialogUtils.showLoadingDialog_loading(this);
        // Same flow as getBookListFun_grasped; only the last request argument (4) and the retry
        // target differ.
        AppRepository.getPersonalCenterRepository().getBookList(token, 3, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordBookBean>() {

                    @Override
                    public void onNext(WordBookBean wordBookBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getBookList 数据:" + wordBookBean);
                        List<String> firstAlphaList = BookUtils.getFirstAlphaList(wordBookBean);

                        List<WordBean> syntaxWordList = BookUtils.getSyntaxWordList(wordBookBean);
                        if (fragment !=null){
                            fragment.refreshList(syntaxWordList,firstAlphaList);
                        }
                        refreshBookNum(wordBookBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getBookList  onError 数据:" + e.getMessage());
                        if (fragment!=null) {
                            fragment.showNoNetState(new NoNetUtils.NetConnectedListener() {
                                @Override
                                public void onNetConnected() {
                                    getBookListFun_noGrasped(KeyValueCache.getToken(),fragment);
                                }
                            });
                        }
                    }

                });

    }

    //刷新数量
    private void refreshBookNum(WordBookBean wordBookBean){
        // Both counts stay null when the response is null; they are still passed to
        // NumConvertUtils, and whatever getIntValueFromObj returns for them is displayed.
        Object countNotGrasp = null;
        Object countHasGrasp = null;
        if (wordBookBean !=null){
            countNotGrasp = wordBookBean.getCountNotGrasp();
            countHasGrasp = wordBookBean.getCountHasGrasp();
        }
        LogUtils.logMe("未学习:"+NumConvertUtils.getIntValueFromObj(countNotGrasp));
        LogUtils.logMe("已学习:"+NumConvertUtils.getIntValueFromObj(countHasGrasp));
        // Whichever of the two responses arrives last sets both labels. The leading "" turns the
        // value into a String for setText, e.g. 12 becomes "12".
        binding.tvUngraspedBook.setText(""+ NumConvertUtils.getIntValueFromObj(countNotGrasp));
        binding.tvGraspedBook.setText(""+ NumConvertUtils.getIntValueFromObj(countHasGrasp));
    }

}
