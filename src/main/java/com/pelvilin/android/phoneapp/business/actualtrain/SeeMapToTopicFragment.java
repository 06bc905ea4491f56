/*
 * Shows a vertical list of selectable answers through VoiceSelResultAdapter and highlights the one
 * tapped. onViewCreated builds the adapter, its layout manager and the item-click handler.
 * Selection is kept only in view state: each click clears the selected flag and colour of every
 * bound btn_select view, then marks the clicked view with the yellow colour.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VoiceSelResultAdapter;
import com.pelvilin.android.phoneapp.databinding.FragmentSeeMapToTopicBinding;

public class SeeMapToTopicFragment extends BaseFragment {
    private FragmentSeeMapToTopicBinding binding;
    private VoiceSelResultAdapter adapter;

    public static SeeMapToTopicFragment newInstance(String param1, String param2) {
        SeeMapToTopicFragment fragment = new SeeMapToTopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_map_to_topic, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new VoiceSelResultAdapter();
        adapter.bindToRecyclerView(binding.recycleViewVoiceResult);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recycleViewVoiceResult.setLayoutManager(layoutManager);
        initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resets every row whose btn_select view is currently bound. getViewByPosition
                // gives null for rows without a bound view, and those rows are skipped.
                for(int i = 0; i < adapter.getItemCount(); i ++){
                    TextView tvSelect = ((TextView) adapter.getViewByPosition(i, R.id.btn_select));
                    if (tvSelect == null) continue;
                    tvSelect.setSelected(false);
                    tvSelect.setTextColor(getResources().getColor(R.color.color_66));
                }
                // The clicked item view is cast directly to TextView, so the selected look is
                // applied to the item view itself and not to its btn_select child.
                TextView ivSel = (TextView) view;
                ivSel.setSelected(true);
                ivSel.setTextColor(getResources().getColor(R.color.color_yellow));
            }
        });
    }

    private void initData() {

    }

}
