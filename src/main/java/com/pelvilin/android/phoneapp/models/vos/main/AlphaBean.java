/*
 * Immutable letter-index entry; name and visibility are fixed in the constructor and have no
 * setters.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 右侧字母导航中的一项（A-Z 或 #）；shouldShow 为 false 的字母保留位置但不显示。
 */
public class AlphaBean {

    private String name;
    private boolean shouldShow;

    public AlphaBean(String name, boolean shouldShow) {
        this.name = name;
        this.shouldShow = shouldShow;
    }

    public String getName() {
        return name;
    }

    public boolean isShouldShow() {
        return shouldShow;
    }

    @Override
    public String toString() {
        // Marks only hidden entries, e.g. a visible "A" prints as "A" and a hidden "B" prints as
        // "B(hidden)".
        return name + (shouldShow ? "" : "(hidden)");
    }
}
