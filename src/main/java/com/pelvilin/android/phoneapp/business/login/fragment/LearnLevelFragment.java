/*
 * Shows one English-level page. newInstance stores the level and description in the fragment's
 * arguments. onCreateView reads them back, turns the level into a name through LEVEL_NAMES, and
 * fills in the two text views. Because the values live in the arguments, they return when the
 * system recreates the fragment.
 */
package com.pelvilin.android.phoneapp.business.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;

/**
 * 问卷第二步的一页：一个英语基础等级（0 零基础 … 3 高级）的名称和说明（课程的 englishBasicDesc）。
 */
public class LearnLevelFragment extends BaseFragment {
    private static final String ARG_LEVEL = "level";
    private static final String ARG_DESC = "desc";
    /**
     * The order must match the level numbers 0 to 3, since the level is used directly as the
     * index.
     */
    private static final int[] LEVEL_NAMES = {
            R.string.str_level_zero, R.string.str_level_junior, R.string.str_level_senior, R.string.str_level_master
    };

    public static LearnLevelFragment newInstance(int level, String desc) {
        LearnLevelFragment fragment = new LearnLevelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        args.putString(ARG_DESC, desc);
        // Arguments rather than fields, so the values survive the fragment being recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_level, container, false);
        Bundle args = getArguments();
        // Missing arguments give level 0, the first name.
        int level = args != null ? args.getInt(ARG_LEVEL) : 0;
        String desc = args != null ? args.getString(ARG_DESC) : null;
        TextView tvLevel = view.findViewById(R.id.tv_learn_level_name);
        TextView tvDesc = view.findViewById(R.id.tv_learn_level_desc);
        // An out-of-range level, such as 4 or -1, shows no name instead of throwing an index
        // error.
        tvLevel.setText(level >= 0 && level < LEVEL_NAMES.length ? getString(LEVEL_NAMES[level]) : "");
        // A null or empty description shows nothing.
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        return view;
    }
}
