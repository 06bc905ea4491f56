/*
 * Shows three word lists (error book, new-word book, grasped words) as pages of a ViewPager under
 * a tab layout, each page a WordsFrament told its type through a "type" argument. initView builds
 * the pages and starts three separate fetches; each fetch fills its own page and rewrites all
 * three count labels. The title-bar edit button turns selection mode on or off for the current
 * page, using curPosition and curPositionPre. The move button joins the selected word ids, asks
 * for confirmation and calls moveBookNew, whose success reloads the current page and one other
 * page.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.main.fragment.WordsFrament;
import com.pelvilin.android.phoneapp.business.main.vm.WordsVm;
import com.pelvilin.android.phoneapp.databinding.ActivityWordsBookBinding;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBookBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BookUtils;
import com.pelvilin.android.phoneapp.utils.ConfirmDialogUtils;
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
 * 生词本
 */
public class WordsBookActivity extends BaseActivity implements Presenter {
    /**
     * Set in initBinding and used by every later method, so initBinding must run before initView
     * and the click handlers.
     */
    private ActivityWordsBookBinding binding;
    /**
     * Index of the visible page, written by onPageSelected. onClick uses it to pick the fragment,
     * getTypeInt to pick the move type, and moveBookNew to pick which lists to reload.
     */
    private int curPosition = 0;
    /**
     * Page on which the edit button was last pressed. Starting at -1 means the first press always
     * takes the page-switched branch of clickRightEditBtn.
     */
    private int curPositionPre = -1;
    /**
     * The same three fragments in page order. moveBookNew relies on index 1 being the new-word
     * page and index 2 the grasped page.
     */
    List<WordsFrament> wordsFramentList = new ArrayList<>();
    /**
     * Handed to the tab layout, which attaches these fragments to the pager. initView replaces
     * this list with a new one before filling it.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Count labels in page order, so an index passed to BookUtils.setIndexHightBlack refers to the
     * matching page.
     */
    List<TextView> numTvList = new ArrayList<>();

    /**
     * These values match the page indices 0 to 2. They are passed to each fragment as its "type"
     * argument, and 1 and 2 are also sent as the move type.
     */
    public static final int TPYE_ERROR_BOOK = 0;
    public static final int TPYE_STRANGE_BOOK = 1;
    public static final int TPYE_GRASPED_WORDS = 2;

    /**
     * Status bar setup and the intent read both happen before the superclass onCreate runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    /**
     * The intent is fetched and its result is discarded, so no extras are read here.
     */
    private void getIntentData() {
        getIntent();
    }

    /**
     * Inflates the layout through data binding and registers this activity as the click presenter.
     * It also seeds the title and right-button text on a WordsVm. executePendingBindings applies
     * these values at once instead of on the next frame.
     */
    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_words_book);
        binding.setListener(this);
        WordsVm wordsVm = new WordsVm();
        wordsVm.titleStr.set(getString(R.string.words_book));
        wordsVm.rightTextStr.set(getString(R.string.string_edit));
        binding.setVmWord(wordsVm);
        binding.executePendingBindings();
    }


    @Override
    protected void initView() {
        numTvList.add(binding.tvErrorBook);
        numTvList.add(binding.tvUngraspedBook);
        numTvList.add(binding.tvGraspedBook);
        // Highlights the first count label to match the page that is shown first.
        BookUtils.setIndexHightBlack(0, numTvList);
        binding.titlebarRightTv.setText(R.string.string_edit);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.error_book));
        titles.add(getString(R.string.strange_book));
        titles.add(getString(R.string.grasped_words));

        // Builds one fragment per list type. Each type goes in as the "type" argument so the
        // fragment knows which list it holds.
        fragmentList = new ArrayList<>();
        WordsFrament wordsFrament0 = new WordsFrament();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("type", TPYE_ERROR_BOOK);
        wordsFrament0.setArguments(bundle0);
        fragmentList.add(wordsFrament0);

        WordsFrament wordsFrament1 = new WordsFrament();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", TPYE_STRANGE_BOOK);
        wordsFrament1.setArguments(bundle1);
        fragmentList.add(wordsFrament1);

        WordsFrament wordsFrament2 = new WordsFrament();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", TPYE_GRASPED_WORDS);
        wordsFrament2.setArguments(bundle2);
        fragmentList.add(wordsFrament2);

        wordsFramentList.add(wordsFrament0);
        wordsFramentList.add(wordsFrament1);
        wordsFramentList.add(wordsFrament2);
        // The titles and fragmentList must be in the same order, since the tab layout pairs them
        // by position.
        binding.tabLayoutWordsBookName.setViewPager(binding.vpWordsBook, titles.toArray(new String[titles.size()]), this, fragmentList);
        binding.vpWordsBook.setCurrentItem(curPosition);
        // With three pages, a limit of 2 keeps every page alive. Lists and selection state
        // therefore survive swiping between pages.
        binding.vpWordsBook.setOffscreenPageLimit(2);
        binding.vpWordsBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages leaves selection mode on the new page and hides the move button.
                // clickRightEditBtn clears the other pages on the next edit press.
                curPosition = position;
                LogUtils.logMe("onPageSelected   viewpager");
                wordsFramentList.get(position).showSelectBtn(false);
                binding.tvMoveToHasGrasped.setVisibility(View.GONE);
                binding.titlebarRightTv.setText(R.string.string_edit);
                // On the grasped page (2) the move button is labelled for the new-word book; on
                // pages 0 and 1 it is labelled for grasped words.
                if (position == 2) {
                    binding.tvMoveToHasGrasped.setText("移至" + getString(R.string.strange_book));
                } else {
                    binding.tvMoveToHasGrasped.setText("移至" + getString(R.string.grasped_words));
                }
                BookUtils.setIndexHightBlack(position, numTvList);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The three requests run at the same time, and each one opens and closes the shared
        // loading dialog. Each response rewrites all three count labels, so the counts come from
        // whichever response arrives last.
        getBookListFun_errorBook(KeyValueCache.getToken(), wordsFrament0);
        getBookListFun_noGrasped(KeyValueCache.getToken(), wordsFrament1);
        getBookListFun_grasped(KeyValueCache.getToken(), wordsFrament2);
    }

    /**
     * While a finger is down the label is drawn in the lighter colour, and lifting restores the
     * darker one. Returning true consumes every touch event, so the view's own click handling does
     * not receive them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTvColor(@NonNull final TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        textView.setTextColor(getResources().getColor(R.color.color_999999));
                        break;
                    case MotionEvent.ACTION_UP:
                        textView.setTextColor(getResources().getColor(R.color.color_333333));
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(@NotNull View v) {
        // The current fragment is looked up with a bounds check. If curPosition is out of range,
        // it stays null and the handlers below must cope with null.
        WordsFrament wordsFrament = null;
        if (wordsFramentList != null && wordsFramentList.size() > 0) {
            if (curPosition >= 0 && curPosition < wordsFramentList.size()) {
                LogUtils.logMe("curPosition: " + curPosition);
                wordsFrament = wordsFramentList.get(curPosition);
            }
        }
        switch (v.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.titlebar_right_tv: //编辑按钮
                clickRightEditBtn(wordsFrament);
                break;
            case R.id.tv_move_to_has_grasped:  //移动按钮
                LogUtils.logMe("tv_move_to_has_grasped ");
                clickMoveWordBtn(wordsFrament);
                break;
            default:
                break;
        }
    }

    /**
     * 移动按钮  对应  类型
     */
    private void clickMoveWordBtn(final WordsFrament wordsFrament) {
        // Returns an empty string when the fragment is null or no selected word has an id. A
        // non-empty result therefore implies a non-null fragment, which moveBookNew depends on.
        final String bookIdStrTrimed = getBookIdStr(wordsFrament);
        LogUtils.logMe("bookIdStrTrimed 传参  bookIdStrTrimed: " + bookIdStrTrimed);
        final int typeInt = getTypeInt();
        LogUtils.logMe("bookIdStrTrimed 传参  typeInt: " + typeInt);
        if (TextUtils.isEmpty(bookIdStrTrimed)) {
            ToastUtil.showToastMsg("选择移动的单词个数为0，请选择单词后再移动");
        } else {
            // The id string and type are final so the confirm callback can use them after the
            // dialog closes. The dialog is also given typeInt.
            ConfirmDialogUtils.showConfirmDialog_moveWord(this, typeInt, new ConfirmDialogUtils.ConfirmBtnListener() {
                @Override
                public void onConfirmClicked() {
                    moveBookNew(KeyValueCache.getToken(), bookIdStrTrimed, typeInt, wordsFrament);
                }
            });
        }
    }

    /**
     * Pages 0 and 1 give TPYE_STRANGE_BOOK (1), and page 2 gives TPYE_GRASPED_WORDS (2). Any other
     * position falls back to 1. For example, curPosition 0 sends type 1.
     */
    private int getTypeInt() {
        int typeInt = TPYE_STRANGE_BOOK;
        if (curPosition == 0) typeInt = TPYE_STRANGE_BOOK;
        if (curPosition == 1) typeInt = TPYE_STRANGE_BOOK;
        if (curPosition == 2) {
            typeInt = TPYE_GRASPED_WORDS;
        }
        return typeInt;
    }

    /**
     * Joins the non-empty ids of non-null selected words with commas, then drops the trailing
     * comma. For example, ids "12", "" and "30" give "12,30," and then "12,30". With no usable
     * ids, the buffer stays empty and "" is returned.
     */
    private String getBookIdStr(WordsFrament wordsFrament) {
        String bookIdStrTrimed = "";
        if (wordsFrament != null) {
            List<WordBean> wordBeanList = wordsFrament.geSelectedWordList();
            LogUtils.logMe("wordBeanList : " + wordBeanList);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < wordBeanList.size(); i++) {
                WordBean tempBean = wordBeanList.get(i);
                if (tempBean != null) {
                    if (!TextUtils.isEmpty(tempBean.getWordId())) {
                        sb.append(tempBean.getWordId()).append(",");
                    }
                }
            }
            String bookIdStr = sb.toString();
            if (!TextUtils.isEmpty(bookIdStr)) {
                LogUtils.logMe("bookIdStr : " + bookIdStr);
                bookIdStrTrimed = bookIdStr.substring(0, bookIdStr.length() - 1);
                LogUtils.logMe("bookIdStrTrimed : " + bookIdStrTrimed);
            }
        }
        return bookIdStrTrimed;
    }

    /**
     * 编辑按钮
     */
    private void clickRightEditBtn(WordsFrament wordsFrament) {
        // Runs on the first press and whenever the page has changed since the last press. It
        // clears selection mode on every fragment, turns it on for the current one, shows the move
        // button and sets the cancel label. For example, a press on page 0 with pre at -1 turns
        // selection on.
        if (curPositionPre != curPosition) {  //用于切换页面时候的作用
            // 切换页面时候显示/隐藏全部逻辑
            for (int i = 0; i < wordsFramentList.size(); i++) {
                WordsFrament temp = wordsFramentList.get(i);
                if (temp != null) {
                    temp.showSelectBtn(false);
                }
            }
            if (wordsFrament != null) {
                wordsFrament.showSelectBtn(true);
                binding.tvMoveToHasGrasped.setVisibility(View.VISIBLE);
                binding.titlebarRightTv.setText(R.string.str_edit_cancel);
            }
        } else {
            // 同一页面的显示/隐藏
            if (wordsFrament != null) {
                // A repeat press on the same page flips the fragment's current flag. The move
                // button and title text follow the new state. For example, a second press on page
                // 0 turns selection off and restores the edit label.
                boolean showSelectBtnBooleanGet = wordsFrament.getShowSelectBtnBoolean();
                LogUtils.logMe("showSelectBtnBooleanGet: " + showSelectBtnBooleanGet);
                wordsFrament.showSelectBtn(!showSelectBtnBooleanGet);
                binding.tvMoveToHasGrasped.setVisibility(showSelectBtnBooleanGet ? View.GONE : View.VISIBLE);
                binding.titlebarRightTv.setText(showSelectBtnBooleanGet ? R.string.string_edit : R.string.str_edit_cancel);
            }
        }
        // Recorded after both branches so the next press can tell whether the page changed.
        curPositionPre = curPosition;
    }


    /**
     * Each count arrives as an Object and is converted by NumConvertUtils. A null bean passes null
     * for all three counts.
     */
    private void refreshBookNum(WordBookBean bookBean) {
        Object countWrongWord = null; //错词个数
        Object countNewWord = null; //生词个数
        Object countHasGrasp = null; //已掌握个数
        if (bookBean != null) {
            countHasGrasp = bookBean.getCountHasGrasp();
            countNewWord = bookBean.getCountNewWord();
            countWrongWord = bookBean.getCountWrongWord();
        }
        //错词个数
        binding.tvErrorBook.setText("" + NumConvertUtils.getIntValueFromObj(countWrongWord));
        //生词个数
        binding.tvUngraspedBook.setText("" + NumConvertUtils.getIntValueFromObj(countNewWord));
        //已掌握个数
        binding.tvGraspedBook.setText("" + NumConvertUtils.getIntValueFromObj(countHasGrasp));
    }


    /**
     * 获取错词本列表
     */
    public void getBookListFun_errorBook(String token, final WordsFrament wordsFrament) {
        DialogUtils.showLoadingDialog_loading(WordsBookActivity.this);
        // Loads the error-book list. Across the three fetches only the third argument differs: 1
        // here, 2 and 3 in the others. The work runs on the io scheduler, and results come back on
        // the main thread because they touch views.
        AppRepository.getPersonalCenterRepository()
                .getBookList(token, 2, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordBookBean>() {
                    @Override
                    public void onNext(WordBookBean wordBookBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getBookList 数据:" + (wordBookBean != null ? wordBookBean.toString() : null));
                        // BookUtils splits the response into section letters and words, and the
                        // fragment shows both.
                        List<String> firstAlphaList = BookUtils.getFirstAlphaList(wordBookBean);
                        List<WordBean> wordBeanList = BookUtils.getWordList(wordBookBean);
                        if (wordsFrament != null) {
                            wordsFrament.refreshList(wordBeanList, firstAlphaList);
                        }
                        // Updates all three count labels, not just this page's.
                        refreshBookNum(wordBookBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Calls the superclass first, then closes the dialog and shows the error
                        // text.
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getBookList  onError 数据:" + e.getMessage());
                        if (wordsFrament != null) {
                            // Shows the fragment's no-network state. When the connection returns,
                            // it reruns this same fetch with a freshly read token.
                            wordsFrament.showNoNetState(new NoNetUtils.NetConnectedListener() {
                                @Override
                                public void onNetConnected() {
                                    getBookListFun_errorBook(KeyValueCache.getToken(), wordsFrament);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取生词本列表
     */
    public void getBookListFun_noGrasped(String token, final WordsFrament wordsFrament) {
        DialogUtils.showLoadingDialog_loading(WordsBookActivity.this);
        // Same flow as the error-book fetch with third argument 2; its retry calls this method
        // again.
        AppRepository.getPersonalCenterRepository()
                .getBookList(token, 2, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordBookBean>() {
                    @Override
                    public void onNext(WordBookBean wordBookBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getBookList 数据:" + (wordBookBean != null ? wordBookBean.toString() : null));
                        List<String> firstAlphaList = BookUtils.getFirstAlphaList(wordBookBean);
                        List<WordBean> wordBeanList = BookUtils.getWordList(wordBookBean);
                        if (wordsFrament != null) {
                            wordsFrament.refreshList(wordBeanList, firstAlphaList);
                        }
                        refreshBookNum(wordBookBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getBookList  onError 数据:" + e.getMessage());
                        if (wordsFrament != null) {
                            wordsFrament.showNoNetState(new NoNetUtils.NetConnectedListener() {
                                @Override
                                public void onNetConnected() {
                                    getBookListFun_noGrasped(KeyValueCache.getToken(), wordsFrament);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取已掌握单词列表
     */
    public void getBookListFun_grasped(String token, final WordsFrament wordsFrament) {
        DialogUtils.showLoadingDialog_loading(WordsBookActivity.this);
        // Same flow with third argument 3. moveBookNew calls it after moves from any page.
        AppRepository.getPersonalCenterRepository()
                .getBookList(token, 2, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordBookBean>() {
                    @Override
                    public void onNext(WordBookBean wordBookBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getBookList 数据:" + (wordBookBean != null ? wordBookBean.toString() : null));
                        List<String> firstAlphaList = BookUtils.getFirstAlphaList(wordBookBean);
                        List<WordBean> wordBeanList = BookUtils.getWordList(wordBookBean);
                        if (wordsFrament != null) {
                            wordsFrament.refreshList(wordBeanList, firstAlphaList);
                        }
                        refreshBookNum(wordBookBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getBookList  onError 数据:" + e.getMessage());
                        if (wordsFrament != null) {
                            wordsFrament.showNoNetState(new NoNetUtils.NetConnectedListener() {
                                @Override
                                public void onNetConnected() {
                                    getBookListFun_grasped(KeyValueCache.getToken(), wordsFrament);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 移动选中的单词
     */
    public void moveBookNew(String token, String bookIds, Integer type, final WordsFrament wordsFrament) {
        DialogUtils.showLoadingDialog_loading(WordsBookActivity.this);
        // Sends the comma-joined word ids and the type from getTypeInt in one request.
        AppRepository.getPersonalCenterRepository()
                .moveBookNew(token, bookIds, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" moveBook 数据:" + (o != null ? o.toString() : ""));
                        // Safe to use without a null check only because clickMoveWordBtn calls
                        // this with a non-empty id string. Selection mode is turned off and the
                        // edit label restored before the reload.
                        wordsFrament.showSelectBtn(false);
                        binding.tvMoveToHasGrasped.setVisibility(View.GONE);
                        binding.titlebarRightTv.setText(R.string.string_edit);
                        //刷新当前及相关列表数据
                        if (curPosition == 0) { //从错词本移动出来，刷新错词本和已掌握单词
                            getBookListFun_errorBook(KeyValueCache.getToken(), wordsFrament);
                            getBookListFun_grasped(KeyValueCache.getToken(), wordsFramentList.get(2));
                        }
                        if (curPosition == 1) { //从生词本移动出来，刷新生词本和已掌握单词
                            getBookListFun_noGrasped(KeyValueCache.getToken(), wordsFrament);
                            getBookListFun_grasped(KeyValueCache.getToken(), wordsFramentList.get(2));
                        }
                        // From the grasped page, that page and the new-word page at index 1 are
                        // reloaded.
                        if (curPosition == 2) {  //从已掌握单词移动出来，刷新已掌握单词和生词本
                            getBookListFun_grasped(KeyValueCache.getToken(), wordsFrament);
                            getBookListFun_noGrasped(KeyValueCache.getToken(), wordsFramentList.get(1));
                        }
                    }

                    // On failure, selection mode and the move button stay as they were, so the
                    // user can retry.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("moveBook  onError 数据:" + e.getMessage());
                    }
                });
    }

}
