/*
 * Holds observable scores for data binding: seven skill values that start at 0, three progress
 * values of which only vocabularyPro starts nonzero (80), and a cover image URL.
 */
package com.pelvilin.android.phoneapp.business.main.vm;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class VeckansValueVm {
    public ObservableInt hearingValue = new ObservableInt();
    public ObservableInt writingValue = new ObservableInt();
    public ObservableInt readingValue = new ObservableInt();
    public ObservableInt gossipingValue = new ObservableInt();
    public ObservableInt vocabularyValue = new ObservableInt();
    public ObservableInt voiceValue = new ObservableInt();
    public ObservableInt syntaxValue = new ObservableInt();

    public ObservableInt vocabularyPro = new ObservableInt(80);
    public ObservableInt voiceValuePro = new ObservableInt();
    public ObservableInt syntaxValuePro = new ObservableInt();


    public String imgUrl = "https://b-ssl.duitang.com/uploads/item/201506/07/20150607110911_kY5cP.jpeg";
    /**
     * img copies imgUrl once, at construction; later assignments to imgUrl do not reach img, so
     * bound views update only through img.set.
     */
    public ObservableField<String> img = new ObservableField<>(imgUrl);
}
