/*
 * Shows a lesson received as the serializable "wholeImitate" extra and lets the user start
 * studying it. initView sets up the toolbar, then the word and syntax adapters, then parses the
 * lesson: the binding gets a content view model, and the four item lists are merged in the order
 * phonetic symbols, words, syntax, sentences. The start button passes that merged list with
 * sectionId, imageUrl and title to WholeImitateStudyActivity and closes this page. Without the
 * extra, nothing is parsed and the merged list stays null.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.WholeImitateSyntaxAdapter;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.WholeImitateWordAdapter;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyContentVm;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.databinding.ActivityWholeImitateBinding;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：让宝宝全身参与的跟读详情页，点击开始学习
 */
public class WholeImitateActivity extends BaseActivity {

    private ActivityWholeImitateBinding binding;
    private WholeImitateWordAdapter wordAdapter; //跟读详情单词的adapter
    private WholeImitateSyntaxAdapter syntaxAdapter; //语句的adapter
    /**
     * Built only by initData; null when no lesson arrived.
     */
    private List<WholeImitateStudyDetailVo> wholeImitateStudyDetailVos;  //用以封装跟读的所有类型的数据
    private List<WholeImitateStudyDetailVo> phoneticSymbolList; //音标的数据源
    private List<WholeImitateStudyDetailVo> wordList;  //跟读详情单词的数据源
    private List<WholeImitateStudyDetailVo> syntaxList;  //语法句型的数据源
    private List<WholeImitateStudyDetailVo> sentenceList;  // 日常用语的数据源
    /**
     * getInt gives 0 when the "sectionId" key is absent.
     */
    private int sectionId;  //课程ID
    private WholeImitateStudyVo wholeImitateStudyVo;
    private String imageUrl; //蒙层图片
    private String title; //标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        setTranslucentStatus();
        if (getIntent().getExtras() != null) {
            // Any extras object without "wholeImitate" leaves this null, so parseData skips
            // everything.
            wholeImitateStudyVo = (WholeImitateStudyVo) getIntent().getExtras().getSerializable("wholeImitate");
            sectionId = getIntent().getExtras().getInt("sectionId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_whole_imitate);
    }

    @Override
    protected void initView() {

        initToolbar();
        // Must run before parseData, because initData adds items to wordAdapter and syntaxAdapter
        // and would hit null adapters otherwise.
        initAdapter();
        parseData();

        binding.btnStartStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(WholeImitateActivity.this, WholeImitateStudyActivity.class);
                // The ArrayList built in initData is Serializable, so the cast holds; when no
                // lesson was parsed, null is sent instead.
                intent1.putExtra("wholeValues", (Serializable) wholeImitateStudyDetailVos);
                intent1.putExtra("sectionId", sectionId);
                intent1.putExtra("imageUrl", imageUrl);
                intent1.putExtra("title", title);
                startActivity(intent1);
                // This page is closed, so going back from the study page skips it.
                finish();
            }
        });
    }

    /**
     * 解析动态传过来的所有数据
     */
    private void parseData() {


        if (wholeImitateStudyVo != null) {

            // Sets the layout's vm variable from the whole lesson object.
            binding.setVm(WholeImitateStudyContentVm.transform(wholeImitateStudyVo));

            //图片
            imageUrl = wholeImitateStudyVo.getImage();
            //插图音标
            phoneticSymbolList = wholeImitateStudyVo.getPhoneticSymbolList();
            //跟读单词的解析
            wordList = wholeImitateStudyVo.getWordList();
            //语法
            syntaxList = wholeImitateStudyVo.getSyntaxList();
            //日常
            sentenceList = wholeImitateStudyVo.getSentenceList();
            //跟读标题词
            title = wholeImitateStudyVo.getTitle();

            initData();
        }


    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The merged list order decides the order in which the study page receives items: phonetic
        // symbols first, sentences last.
        wholeImitateStudyDetailVos = new ArrayList<>();
        if (phoneticSymbolList != null) {
            wholeImitateStudyDetailVos.addAll(phoneticSymbolList);
        }

        if (wordList != null) {
            wholeImitateStudyDetailVos.addAll(wordList);
        }

        if (syntaxList != null) {
            wholeImitateStudyDetailVos.addAll(syntaxList);
        }

        if (sentenceList != null) {
            wholeImitateStudyDetailVos.addAll(sentenceList);
        }

        // Only the first phonetic symbol's text is shown; with a null or empty list, the label
        // keeps its layout visibility.
        if (phoneticSymbolList != null && phoneticSymbolList.size() > 0) {
            binding.tvSoundmark.setVisibility(View.VISIBLE);
            binding.tvSoundmark.setText(phoneticSymbolList.get(0).getPhoneticSymbol().getPhoneticSymbol());
        }
        // Only words and syntax are shown as lists here; phonetic symbols and daily sentences
        // reach only the merged list and the label.
        wordAdapter.addData(WholeImitateStudyVm.transform(wordList));
        syntaxAdapter.addData(WholeImitateStudyVm.transform(syntaxList));
    }

    /**
     * 初始化列表的adapter
     */
    private void initAdapter() {
        wordAdapter = new WholeImitateWordAdapter();
        wordAdapter.bindToRecyclerView(binding.recycleViewWord);
        // setFocusable(false) stops the RecyclerView from taking focus.
        binding.recycleViewWord.setFocusable(false);
        NoScrollLinearLayoutManager wordLinerLayoutManager = new NoScrollLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Vertical scrolling is switched off on each list's own NoScrollLinearLayoutManager.
        wordLinerLayoutManager.setCanScrollVertivally(false);
        binding.recycleViewWord.setLayoutManager(wordLinerLayoutManager);

        syntaxAdapter = new WholeImitateSyntaxAdapter();
        NoScrollLinearLayoutManager sentenceLinerLayoutManager = new NoScrollLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        sentenceLinerLayoutManager.setCanScrollVertivally(false);
        // The syntax adapter is attached to recycleViewSentence, so that view shows syntax items,
        // not sentenceList.
        syntaxAdapter.bindToRecyclerView(binding.recycleViewSentence);
        binding.recycleViewSentence.setFocusable(false);
        binding.recycleViewSentence.setLayoutManager(sentenceLinerLayoutManager);

    }

    private void initToolbar() {
        binding.toolbarWholeImitate.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarWholeImitate);
        // getSupportActionBar returns the toolbar just set, so it is not null here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();
    }

    private void toolbarListener() {
        binding.toolbarWholeImitate.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves exactly like the system back key.
                onBackPressed();
            }
        });
    }
}
