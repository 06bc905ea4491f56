/*
 * Wraps one challenge report entry in an observable field so a data-binding layout can read it.
 */
package com.pelvilin.android.phoneapp.business.wordflicker.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerReportBean;

// 挑战成绩单的一条
public class WordFlickerChallegeResultVm {

    public ObservableField<WordFlickerReportBean.ListBean> model = new ObservableField<>();

    /**
     * Builds a new vm on each call, holding the given entry.
     */
    public static WordFlickerChallegeResultVm transform(WordFlickerReportBean.ListBean bean) {
        WordFlickerChallegeResultVm vm = new WordFlickerChallegeResultVm();
        vm.model.set(bean);
        return vm;
    }
}
