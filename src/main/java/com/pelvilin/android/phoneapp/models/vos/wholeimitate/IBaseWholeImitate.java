package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

/**
 * 全息模仿的一项学习内容（音标、单词、语法句型或日常用语），WholeImitateVm 以它为模型。
 */
public interface IBaseWholeImitate {
}
