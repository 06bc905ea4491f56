/*
 * Shows a list of WordBean entries beside a letter bar, inside a fragment that rebuilds its two
 * adapters on every onCreateView. init finds the views and registers a one-shot layout listener
 * that gives the bar's measured height to the letter adapter. It then creates the letter adapter
 * and the words adapter, which link taps on letters to list jumps and scrolling to the bar's
 * highlight. refreshList fills the bar and then the words, and reFreshWordsListData also records
 * the words in wordBeanList. The selected and unselected getters read selection state from the
 * words adapter and compare it with that stored list.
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
import com.pelvilin.android.phoneapp.business.main.adapter.WordBeanAdapter;
import com.pelvilin.android.phoneapp.models.vos.main.AlphaBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.utils.AlphaFunctionUtils;
import com.pelvilin.android.phoneapp.utils.NoNetUtils;
import com.pelvilin.android.phoneapp.utils.StringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collection title words 相关的fragment
 */
public class WordsFrament extends BaseFragment {

    /**
     * Kept across onCreateView calls; each call still runs init and installs new, empty adapters
     * on it.
     */
    protected View rootView;
    private WordBeanAdapter adapter;
    private RightLetterNaviAdapterNew rightLetterNaviAdapterNew;
    /**
     * Replaced by every reFreshWordsListData call; geUnSelectedWordList casts it to ArrayList.
     */
    private List<WordBean> wordBeanList = new ArrayList<>();
    /**
     * -1 means no pending tap; it is reset by the next onScroll callback and by onResume.
     */
    private int positonIndexClicked = -1;//点击右侧列表时位置，针对listView滚动时的判断
    ListView lv_words;
    ListView lv_right_letter;
    LinearLayout ll_right_letter;

    LinearLayout ll_empty_myword;

    /**
     * Stays 0 until the layout listener reads the bar's measured height.
     */
    private int height_rightLetterView;

    private RelativeLayout rr_content;//主内容
    private LinearLayout ll_no_net;
    private Button btn_refresh;

    public int getLayoutResource() {
        return R.layout.fragment_words;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs even when the view is reused, so previously shown data is lost until the next
        // refresh.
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
        ll_empty_myword = (LinearLayout) rootView.findViewById(R.id.ll_empty_myword);
        // Hidden at start; reFreshWordsListData shows it only for null or empty data.
        ll_empty_myword.setVisibility(View.GONE);
        rr_content  = (RelativeLayout) rootView.findViewById(R.id.rr_content);
        ll_no_net  = (LinearLayout) rootView.findViewById(R.id.ll_no_net);
        btn_refresh = (Button) rootView.findViewById(R.id.btn_refresh);

        // The callback fires on a later layout pass, by which point initViewNew has created the
        // letter adapter.
        getRightLetterViewHeight();//获取右侧字母列表的高度
                initViewNew();

    }

    private void initViewNew() {
        // Both adapters must exist before any scroll or tap, because each listener uses the
        // other's adapter.
        initRightLetterListNew();
        initWordsList();//初始化右下侧列表
    }


    /**
     * 刷新右侧字母列表的数据和下侧列表数据
     */
    public void refreshList(List<WordBean> new_wordBeanList, List<String> new_firstAlphaList) {
        // The letters come only from new_firstAlphaList and are shown before the words. The words
        // are kept in wordBeanList by reFreshWordsListData for geUnSelectedWordList.
        List<AlphaBean> showAlphaList = AlphaFunctionUtils.getShowAlphaListNew(new_firstAlphaList);
        Log.e("666", "showAlphaList:" + (showAlphaList != null ? showAlphaList.toString() : ""));
        // A null letter list becomes an empty bar in reFreshFirstAlphaListData.
        reFreshFirstAlphaListData(showAlphaList);

        reFreshWordsListData(new_wordBeanList);


    }


    private void getRightLetterViewHeight() {
        ViewTreeObserver vto = ll_right_letter.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Read only after layout, since before that the height is 0.
                height_rightLetterView = ll_right_letter.getHeight();
                if (rightLetterNaviAdapterNew != null)
                    rightLetterNaviAdapterNew.setListHeight(height_rightLetterView);
                // Removed after one call, so later size changes of the bar are not forwarded.
                ll_right_letter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }




    /**
     * Older setup whose letter bar is built from wordBeanList instead of a supplied letter list.
     */
    @Deprecated
    private void initView() {
        initRightLetterList();//初始化右侧字母列表
        initWordsList();//初始化右下侧列表
    }

    private void initWordsList() {
        adapter = new WordBeanAdapter(getActivity());

        lv_words.setAdapter(adapter);
        lv_words.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The section is a character code; subtracting 65 sends 'A' to 0 and 'D' (68) to
                // 3, and the "#" group goes to 26.
                int section = adapter.getSectionForPosition(firstVisibleItem);
                int selectedIndex = section - 65;
                if (section == 35) {//#
                    selectedIndex = 26;
                }

                //点击右侧字母后，滚动得到的索引小于点击位置时不更新选中项
                if (positonIndexClicked<=selectedIndex)
                    rightLetterNaviAdapterNew.setIndexSelectedAndNotify(selectedIndex);
                // Cleared after each callback, so only the first onScroll after a tap is guarded.
                // Example: tap position 4, then a scroll landing on index 2 leaves 4 highlighted,
                // and the following scroll updates normally.
                positonIndexClicked = -1;

            }
        });
    }

    @Deprecated
    private void initRightLetterList() {
        // The words must already be stored, because the bar comes from them.
        List<AlphaBean> showAlphaList = AlphaFunctionUtils.getShowAlphaList(wordBeanList);

        rightLetterNaviAdapterNew = new RightLetterNaviAdapterNew(getActivity());
        lv_right_letter.setAdapter(rightLetterNaviAdapterNew);
        Log.e("666", "height_rightLetterView:" + height_rightLetterView);
        rightLetterNaviAdapterNew.setData(showAlphaList);

        lv_right_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
     * Copies the letters into a fresh list, and null becomes an empty list. Without an adapter,
     * which is the case before onCreateView, nothing is shown or kept.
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
     * Null or empty input shows the hint and hides the list; otherwise it does the reverse and
     * copies the words. The adapter always gets the copy, which is empty in the first case.
     */
    public void reFreshWordsListData(List<WordBean> new_wordList) {
        List<WordBean> wordBeanWrapList = new ArrayList<>();

        //显示空提示
        if (new_wordList == null || new_wordList.size() <= 0) {
            if (ll_empty_myword != null)
            ll_empty_myword.setVisibility(View.VISIBLE);
            if (lv_words!=null)
            lv_words.setVisibility(View.GONE);

        } else {
            if (ll_empty_myword != null)
            ll_empty_myword.setVisibility(View.GONE);
            if (lv_words!=null)
            lv_words.setVisibility(View.VISIBLE);
            wordBeanWrapList.addAll(new_wordList);
        }
        // Stored even when empty, so after a null refresh geUnSelectedWordList returns nothing.
        // The assignment comes before the adapter check, so the words survive a call made before
        // onCreateView.
        wordBeanList = wordBeanWrapList;
        if (adapter != null) {
            adapter.setData(wordBeanWrapList);
        }
    }

    /**
     * 初始化字母表
     */
    private void initRightLetterListNew() {

        // Starts with no letters; reFreshFirstAlphaListData supplies them and the layout listener
        // supplies the height.
        rightLetterNaviAdapterNew = new RightLetterNaviAdapterNew(getActivity());
        lv_right_letter.setAdapter(rightLetterNaviAdapterNew);
        // Logs 0 the first time, because layout has not happened yet.
        Log.e("666", "height_rightLetterView:" + height_rightLetterView);
        lv_right_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Set before the jump so that the following onScroll cannot move the highlight to
                // a lower index.
                positonIndexClicked = position;
                rightLetterNaviAdapterNew.setIndexSelectedAndNotify(position);
                AlphaBean alphaBean = (AlphaBean) rightLetterNaviAdapterNew.getItem(position);
                String firstWord = alphaBean.getName();
                //首字母或#
                int nLetter = firstWord.charAt(0);
                // The first character of the letter is passed as an int code, so "#" and "A" each
                // map to their own section. A result of -1 leaves the list unscrolled.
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
        // Discards a tap recorded before the pause, so highlight updates work on return.
        positonIndexClicked = -1;
    }

    /**
     * Ignored until the adapter exists; the redraw makes the change visible immediately.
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
     * Gives back the adapter's list as returned, or a new empty list if there is no adapter.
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
        // The clone shares the beans but not the list. removeAll drops those equal to a selected
        // bean, so wordBeanList stays intact.
        ArrayList<WordBean> wordBeList2 = (ArrayList) ((ArrayList) wordBeanList).clone();
        wordBeList2.removeAll(selectedWordList);
        return wordBeList2;
    }


    /***************************
     * 无网络逻辑代码
     *******************************/


    public void showNoNetState(NoNetUtils.NetConnectedListener netConnectedListener) {
        // Uses views found in init, so it must be called after onCreateView.
        NoNetUtils.getInstance().showNoNetState(getContext(), rr_content, ll_no_net, btn_refresh, netConnectedListener);

    }

    /***************************
     * 过时的代码
     ****************************/
    @Deprecated
    private void initTestData() {
        // Builds 150 beans whose names cycle a–z via i % 26; i = 3 gives "dname3" with sort letter
        // "D", and i = 30 gives "ename30" with "E". Indices 28 and 29 become "#", 14 becomes "@"
        // and 16 becomes "655", and all four sort under "#".
        WordBean wordBean = null;
        for (int i = 0; i < 150; i++) {
            wordBean = new WordBean();
            String nameString = "" + (char) ((i % 26) + 'a') + "name"+i;
            wordBean.setName(nameString);
            if (i > 27 && i < 30) {
                nameString = "#";
                wordBean.setName("#");
            }
            if (i == 14) {
                nameString = "@";
                wordBean.setName("@");
            }
            if (i == 16) {
                nameString = "655";
                wordBean.setName("655");
            }
            wordBean.setMeaning("未知");

            String sortLetters = "";
            if (!TextUtils.isEmpty(nameString) && !TextUtils.isEmpty(nameString.substring(0, 1))) {
                sortLetters = nameString.substring(0, 1).toUpperCase();
            }
            if (sortLetters.matches("[A-Z]")) {
                wordBean.setSortLetters(sortLetters.toUpperCase());
            } else {
                wordBean.setSortLetters("#");
            }
            // Appended rather than replacing, so earlier contents of wordBeanList stay and are
            // sorted together with the new beans.
            wordBeanList.add(wordBean);
        }

        Collections.sort(wordBeanList, new StringComparator());

    }

    @Deprecated
    public void refreshList(@NonNull List<WordBean> wordBeanList) {
        // This overload assigns wordBeanList as given. The adapters must already exist, meaning
        // onCreateView has run, or these calls throw NullPointerException.
        this.wordBeanList = wordBeanList;
        // Letters are derived from the words rather than from a separate list.
        List<AlphaBean> showAlphaList = AlphaFunctionUtils.getShowAlphaList(wordBeanList);
        rightLetterNaviAdapterNew.setData(showAlphaList);
        adapter.setData(wordBeanList);

    }

    @Deprecated
    public List<WordBean> getWordBeanList() {
        // Returns the stored list itself, not a copy.
        return wordBeanList;
    }
}
