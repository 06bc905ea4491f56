package com.pelvilin.android.phoneapp.business.wordflicker.vm;

/**
 * 单词频闪学习页的变量类型（FragmentWordFlickerLearnBinding 的 vmFlickerLearn）。布局里没有
 * 视图读它，页面直接把单词写进视图。
 */
public class WordFlickerGetLearnContentBeanVm {
}
