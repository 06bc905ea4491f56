/*
 * Shows a list of WordBean entries beside a letter bar, in a fragment whose views and two adapters
 * are built each time onCreateView runs. init looks up the views and registers a one-shot layout
 * listener that hands the bar's measured height to the letter adapter. It then creates the letter
 * adapter and the words adapter and wires their listeners. Data arrives later through refreshList,
 * which fills the bar first and then either the word list or the empty hint. Tapping a letter
 * scrolls the list, and scrolling moves the bar's highlight, with positonIndexClicked keeping a
 * scroll from overriding a fresh tap.
 */
package com.pelvilin.android.phoneapp.business.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.main.adapter.RightLetterNaviAdapterNew;
import com.pelvilin.android.phoneapp.business.main.adapter.SyntaxBookAdapter;
import com.pelvilin.android.phoneapp.models.vos.main.AlphaBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.utils.AlphaFunctionUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NoNetUtils;
import com.pelvilin.android.phoneapp.utils.StringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 句型手册
 */
public class SyntaxBookFrament extends BaseFragment {

    /**
     * Inflated once and kept across onCreateView calls; init still runs on the same hierarchy each
     * time and replaces both adapters.
     */
    protected View rootView;
    private SyntaxBookAdapter adapter;
    private RightLetterNaviAdapterNew rightLetterNaviAdapterNew;
    /**
     * Words last passed to refreshList; geUnSelectedWordList casts this to ArrayList, so it must
     * hold an ArrayList when that method runs.
     */
    private List<WordBean> wordBeanList = new ArrayList<>();
    /**
     * -1 means no pending tap; a letter tap sets it, and the next onScroll callback or onResume
     * clears it.
     */
    private int positonIndexClicked = -1;//点击右侧列表时位置，针对listView滚动时的判断
    ListView lv_words;
    ListView lv_right_letter;
    LinearLayout ll_right_letter;

    LinearLayout ll_empty_syntax;

    /**
     * Written by the layout listener; it stays 0 until the bar's first layout pass.
     */
    private int height_rightLetterView;
    private RelativeLayout rr_content;
    private LinearLayout ll_no_net;
    private Button btn_refresh;

    public int getLayoutResource() {
        return R.layout.fragment_syntax;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, but init below runs on every call, so the new adapters are
        // empty until refreshList is called again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        init();//初始化界面
        return rootView;
    }


    public void init() {
        lv_words = (ListView) rootView.findViewById(R.id.lv_words);
        lv_right_letter = (ListView) rootView.findViewById(R.id.lv_right_letter);
        ll_right_letter = (LinearLayout) rootView.findViewById(R.id.ll_right_letter);
        ll_empty_syntax = (LinearLayout) rootView.findViewById(R.id.ll_empty_syntax);
        rr_content = (RelativeLayout) rootView.findViewById(R.id.rr_content);
        ll_no_net = (LinearLayout) rootView.findViewById(R.id.ll_no_net);
        btn_refresh = (Button) rootView.findViewById(R.id.btn_refresh);
        // Starts hidden; reFreshWordsListData later shows or hides it depending on the data.
        ll_empty_syntax.setVisibility(View.GONE);
        // Only registers the listener; the callback runs on a later layout pass, after initViewNew
        // has created the letter adapter.
        getRightLetterViewHeight();//获取右侧字母列表的高度
        initViewNew();
    }

    private void initViewNew() {
        // The tap handler uses the words adapter and onScroll uses the letter adapter, so both
        // must exist before the user can scroll or tap.
        initRightLetterListNew();
        initWordsList();//初始化右下侧列表
    }


    /**
     * 刷新右侧字母列表的数据和下侧列表数据
     *
     * @param new_wordBeanList 新的wordbean对象list
     * @param new_firstAlphaList 新的字母对象list  A - Z  filter
     */
    public void refreshList(List<WordBean> new_wordBeanList, List<String> new_firstAlphaList) {
        // A copy of the words is stored in wordBeanList so geUnSelectedWordList sees words
        // passed here. The letter list is refreshed before the words.
        wordBeanList = new_wordBeanList != null ? new ArrayList<WordBean>(new_wordBeanList) : new ArrayList<WordBean>();
        // Only new_firstAlphaList decides which letters the bar shows; the words are not consulted
        // here.
        List<AlphaBean> showAlphaList = AlphaFunctionUtils.getShowAlphaListNew(new_firstAlphaList);
        Log.e("666", "showAlphaList:" + (showAlphaList != null ? showAlphaList.toString() : ""));
        reFreshFirstAlphaListData(showAlphaList);
        LogUtils.logMe(" firstAlphaList: " + new_firstAlphaList);
        // Passes the caller's list, not the stored copy; null or empty shows the empty hint
        // instead of the list.
        reFreshWordsListData(new_wordBeanList);
    }


    private void getRightLetterViewHeight() {
        ViewTreeObserver vto = ll_right_letter.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is read only once the view has been laid out, because before layout
                // getHeight returns 0.
                height_rightLetterView = ll_right_letter.getHeight();
                if (rightLetterNaviAdapterNew != null)
                    rightLetterNaviAdapterNew.setListHeight(height_rightLetterView);
                // Removed after the first callback, so a later resize of the bar is not passed on
                // to the adapter.
                ll_right_letter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }



    /**
     * Gives each bean a sort letter from the first character of its name, then sorts the list in
     * place with StringComparator. Example: "apple" gets "A", while "655" or a null or empty name
     * gets "#". Null beans get no letter but remain in the list for the comparator.
     */
    private void sortData(List<WordBean> wordBeanList) {
        if (wordBeanList == null) {
            return;
        }
        for (int i = 0; i < wordBeanList.size(); i++) {
            WordBean wordBean = wordBeanList.get(i);
            if (wordBean != null) {
                String name = wordBean.getName();
                String firstLetter = "";
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.substring(0, 1))) {
                    firstLetter = name.substring(0, 1).toUpperCase();
                }
                // The first character is uppercased and matched against a single A–Z, so digits,
                // symbols and non-Latin letters all become "#".
                if (firstLetter.matches("[A-Z]")) {
                    wordBean.setSortLetters(firstLetter.toUpperCase());
                } else {
                    wordBean.setSortLetters("#");
                }
            }
        }
        Collections.sort(wordBeanList, new StringComparator());
    }

    /**
     * Older setup whose letter bar is built from the stored words rather than from a letter list
     * supplied by the caller.
     */
    @Deprecated
    private void initView() {
        initRightLetterList();//初始化右侧字母列表
        initWordsList();//初始化右下侧列表
    }

    /**
     * Creates a new words adapter on each init and ties the letter highlight to the list's scroll
     * position.
     */
    private void initWordsList() {
        adapter = new SyntaxBookAdapter(getActivity());

        lv_words.setAdapter(adapter);
        lv_words.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // section is a character code for the top visible row's group, the same kind of
                // value the tap handler passes to getPositionForSection. Subtracting 65 maps 'A'
                // to 0 and 'C' (67) to 2, and the "#" group is placed at 26, after Z.
                int section = adapter.getSectionForPosition(firstVisibleItem);
                int selectedIndex = section - 65;
                if (section == 35) {//#
                    selectedIndex = 26;
                }

                //点击右侧字母后，滚动得到的索引小于点击位置时不更新选中项
                if (positonIndexClicked<=selectedIndex)
                    rightLetterNaviAdapterNew.setIndexSelectedAndNotify(selectedIndex);
                // Cleared after every callback, so a tap guards only the next onScroll, and with
                // -1 every index passes the check above. Example: after a tap at position 5, a
                // scroll landing on index 3 leaves 5 highlighted.
                positonIndexClicked = -1;

            }
        });
    }

    @Deprecated
    private void initRightLetterList() {
        // Letters are derived from wordBeanList, which must already be filled when this runs.
        List<AlphaBean> showAlphaList = AlphaFunctionUtils.getShowAlphaList(wordBeanList);

        rightLetterNaviAdapterNew = new RightLetterNaviAdapterNew(getActivity());
        lv_right_letter.setAdapter(rightLetterNaviAdapterNew);
        Log.e("666", "height_rightLetterView:" + height_rightLetterView);
        rightLetterNaviAdapterNew.setData(showAlphaList);

        lv_right_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Recorded first so that the next onScroll does not move the highlight below the
                // tapped position.
                positonIndexClicked = position;
                rightLetterNaviAdapterNew.setIndexSelectedAndNotify(position);
                AlphaBean alphaBean = (AlphaBean) rightLetterNaviAdapterNew.getItem(position);
                String firstWord = alphaBean.getName();
                //首字母或#
                int nLetter = firstWord.charAt(0);
                int positionForSection = adapter.getPositionForSection(nLetter);
                if (positionForSection != -1) {
                    lv_words.setSelection(positionForSection);
                }
            }
        });

    }

    /**
     * Copies into a new list so the adapter never holds the caller's list, and null yields an
     * empty bar. Before onCreateView the adapter is null and the letters are dropped.
     */
    public void reFreshFirstAlphaListData(List<AlphaBean> firstAlphaList) {
        List<AlphaBean> firstAlphaNaviWrapList = new ArrayList<>();
        if (firstAlphaList != null) {
            firstAlphaNaviWrapList.addAll(firstAlphaList);
        }
        if (rightLetterNaviAdapterNew != null) {
            rightLetterNaviAdapterNew.setData(firstAlphaNaviWrapList);
        }
    }

    /**
     * Null or empty input shows the hint, hides the list and gives the adapter an empty list;
     * otherwise it hides the hint, shows the list and passes a copy of the words. The null checks
     * let this run before the views exist, but then no adapter keeps the data.
     */
    public void reFreshWordsListData(List<WordBean> new_wordList) {
        List<WordBean> wordBeanWrapList = new ArrayList<>();

        //显示空提示
        if (new_wordList == null || new_wordList.size() <= 0) {
            LogUtils.logMe(" reFreshWordsListData   空数据");
            LogUtils.logMe(" wordBeanList: " + new_wordList);
            if (ll_empty_syntax != null)
                ll_empty_syntax.setVisibility(View.VISIBLE);
            if (lv_words != null)
                lv_words.setVisibility(View.GONE);

        } else {
            LogUtils.logMe(" reFreshWordsListData  非 空数据");
            if (ll_empty_syntax != null)
                ll_empty_syntax.setVisibility(View.GONE);
            if (lv_words != null)
                lv_words.setVisibility(View.VISIBLE);
            wordBeanWrapList.addAll(new_wordList);
        }
        if (adapter != null) {
            adapter.setData(wordBeanWrapList);
        }

    }

    /**
     * 初始化字母表
     */
    private void initRightLetterListNew() {

        // The new adapter has no letters until reFreshFirstAlphaListData runs, and its height
        // comes later from the layout listener.
        rightLetterNaviAdapterNew = new RightLetterNaviAdapterNew(getActivity());
        lv_right_letter.setAdapter(rightLetterNaviAdapterNew);
        // On first creation this logs 0, because the layout listener has not run yet.
        Log.e("666", "height_rightLetterView:" + height_rightLetterView);
        lv_right_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Set before scrolling so that the onScroll which follows cannot pull the
                // highlight back to an earlier letter.
                positonIndexClicked = position;
                rightLetterNaviAdapterNew.setIndexSelectedAndNotify(position);
                AlphaBean alphaBean = (AlphaBean) rightLetterNaviAdapterNew.getItem(position);
                String firstWord = alphaBean.getName();
                //首字母或#
                int nLetter = firstWord.charAt(0);
                // charAt(0) widened to int is the section key, so tapping "C" passes 67. A result
                // of -1 is skipped and leaves the list where it is.
                int positionForSection = adapter.getPositionForSection(nLetter);
                if (positionForSection != -1) {
                    lv_words.setSelection(positionForSection);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A tap recorded before the fragment paused must not block highlight updates after it
        // resumes.
        positonIndexClicked = -1;
    }

    /**
     * Does nothing before onCreateView; notifyDataSetChanged redraws the rows so the edit images
     * appear or disappear immediately.
     */
    public void showSelectBtn(boolean isShow) {
        if (adapter != null) {
            adapter.setShowEditImage(isShow);
            adapter.notifyDataSetChanged();
        }
    }

    public boolean getShowSelectBtnBoolean() {
        if (adapter != null) {
            return adapter.isShowEditImageBoolean();
        }
        return false;
    }

    /**
     * Returns the list exactly as the adapter gives it; a new empty list is returned only while no
     * adapter exists.
     */
    public List<WordBean> geSelectedWordList() {
        List<WordBean> newList = new ArrayList<>();
        if (adapter != null) {
            newList = adapter.getSelectedwordBeanList();
        }
        return newList;
    }

    public List<WordBean> geUnSelectedWordList() {
        List<WordBean> selectedWordList = new ArrayList<>();
        if (adapter != null) {
            selectedWordList = adapter.getSelectedwordBeanList();
        }
        // clone copies the list but shares the WordBean objects. removeAll then drops each element
        // equal, by WordBean.equals, to a selected one, and wordBeanList itself is left unchanged.
        ArrayList<WordBean> wordBeList2 = (ArrayList) ((ArrayList) wordBeanList).clone();
        wordBeList2.removeAll(selectedWordList);
        return wordBeList2;
    }

    /***************************
     * 无网络逻辑代码
     *******************************/


    public void showNoNetState(NoNetUtils.NetConnectedListener netConnectedListener) {
        // Uses views found in init, so it needs onCreateView to have run first.
        NoNetUtils.getInstance().showNoNetState(getContext(), rr_content, ll_no_net, btn_refresh, netConnectedListener);

    }

    /***************************
     * 过时的代码
     ****************************/

    @Deprecated
    public void refreshList(@NonNull List<WordBean> wordBeanList) {
        // This overload assigns wordBeanList as given. Both adapters must already exist, meaning
        // onCreateView has run, or the calls below throw NullPointerException.
        this.wordBeanList = wordBeanList;
        // The bar is built from the words themselves, unlike the two-argument refreshList.
        List<AlphaBean> showAlphaList = AlphaFunctionUtils.getShowAlphaList(wordBeanList);
        rightLetterNaviAdapterNew.setData(showAlphaList);
        adapter.setData(wordBeanList);

    }

    @Deprecated
    public List<WordBean> getWordBeanList() {
        // Returns the stored list itself, so a caller's changes alter what geUnSelectedWordList
        // later works from.
        return wordBeanList;
    }



}
