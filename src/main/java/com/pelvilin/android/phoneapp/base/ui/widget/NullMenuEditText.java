/*
 * Stops the text action menus of an edit field. Long-click is turned off, and one callback refuses
 * to create the selection and the insertion action modes. Suggestions are reported as disabled.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 不弹出复制、粘贴菜单的输入框（手机号、密码）：长按和文字选择的菜单都不显示。
 */
public class NullMenuEditText extends AppCompatEditText {

    public NullMenuEditText(Context context) {
        super(context);
        init();
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NullMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
        // onCreateActionMode returning false cancels the action mode, so no copy or paste menu is
        // built.
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        // The insertion action mode callback exists only from API 23, so older versions rely on
        // long-click being off.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(noMenu);
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Turns off the suggestion popup that tapping a word could otherwise show.
        return false;
    }
}
