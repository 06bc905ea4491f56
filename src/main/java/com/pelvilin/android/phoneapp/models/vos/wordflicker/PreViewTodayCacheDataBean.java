package com.pelvilin.android.phoneapp.models.vos.wordflicker;

import com.pelvilin.android.phoneapp.models.vos.main.WordBean;

import java.util.HashMap;
import java.util.List;

/**
 * 今日单词预览的本地缓存: the previewed words, which of them the user marked grasped (by word id),
 * and the last learn commit's result, so that the preview can be restored on return.
 */
public class PreViewTodayCacheDataBean {
    private List<WordBean> wordBeanList;
    private HashMap<String, Boolean> wordState;
    private WordFlickerCommitLearnResultBean commitLearnResultBean;

    public PreViewTodayCacheDataBean(List<WordBean> wordBeanList, HashMap<String, Boolean> wordState,
                                     WordFlickerCommitLearnResultBean commitLearnResultBean) {
        this.wordBeanList = wordBeanList;
        this.wordState = wordState;
        this.commitLearnResultBean = commitLearnResultBean;
    }

    public HashMap<String, Boolean> getWordState() {
        return wordState;
    }
}
