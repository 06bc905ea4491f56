/*
 * Holds title-bar state as observables: title and right-side strings are preset, and the back
 * image, right image and right text flags all start false.
 */
package com.pelvilin.android.phoneapp.business.main.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class WordsVm {

    public WordsVm() {
    }

    public ObservableBoolean backImageShowBoolean = new ObservableBoolean(false);
    public ObservableField<String> titleStr = new ObservableField<>("单词本");
    public ObservableBoolean rightImageShowBoolean = new ObservableBoolean(false);
    public ObservableField<String> rightImageStr = new ObservableField<>("test");
    public ObservableField<String> rightTextStr = new ObservableField<>("编辑");
    public ObservableBoolean rightTextShowBoolean = new ObservableBoolean(false);

}
