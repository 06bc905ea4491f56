/*
 * Shows a sentence-building question as a vertical RecyclerView list, in which
 * ReadCorrectSentenceAdapter renders each phrase with the item_read_correct_sentence layout. The
 * phrases are three fixed strings added in initData, after the adapter is bound and the layout
 * manager set.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.ReadCorrectSentenceAdapter;
import com.pelvilin.android.phoneapp.databinding.FragmentReadCorrectSentenceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 连词成句
 */
public class ReadCorrectSentenceFragment extends BaseFragment {

    private FragmentReadCorrectSentenceBinding binding;
    private ReadCorrectSentenceAdapter adapter;

    public ReadCorrectSentenceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_read_correct_sentence, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapter setup waits for onViewCreated because it binds to the RecyclerView held by the
        // binding.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ReadCorrectSentenceAdapter(R.layout.item_read_correct_sentence);
        // Binding attaches the adapter to recycleViewReadSentence before the layout manager is set
        // and data is added.
        adapter.bindToRecyclerView(binding.recycleViewReadSentence);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        binding.recycleViewReadSentence.setLayoutManager(manager);

        initData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initData() {
        // The phrases are listed in display order; addData appends them after whatever the adapter
        // already holds.
        List list = new ArrayList<>();
        list.add("to do the right thing");
        list.add("and avoid detours");
        list.add("We are more likely");
        adapter.addData(list);
    }
}
