/*
 * Shows a sentence with fill-in blanks. SpansManager receives this fragment as its click listener
 * plus one TextView and one EditText, and fills the blanks of mTestStr into the TextView. Tapping
 * a blank calls OnClick, which writes the EditText's text back into the previously edited blank,
 * loads the tapped blank's text into the EditText, and moves and highlights the EditText over that
 * blank. mSpansManager.mOldSpan is the shared state that records which blank the EditText
 * currently belongs to.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.ReplaceSpanEdit;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.SpansManager;
import com.pelvilin.android.phoneapp.databinding.FragmentListenRecordToSentenceBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;

public class ListenRecordToSentenceFragment extends BaseFragment implements ReplaceSpanEdit.OnClickListener {
    private FragmentListenRecordToSentenceBinding binding;
    private ActualTrainQuestionVo vo;
    /**
     * 测试用的数据
     */

    @SuppressWarnings("FieldCanBeLocal")
    private String mTestStr = "He is going on the ____.";
    @SuppressWarnings("FieldCanBeLocal")
    private TextView mTvContent;
    @SuppressWarnings("FieldCanBeLocal")
    private EditText mEtInput;
    /**
     * Created in initView; OnClick and getMyAnswerStr both need it.
     */
    private SpansManager mSpansManager;

    public static ListenRecordToSentenceFragment newInstance(ActualTrainQuestionVo vo) {
        ListenRecordToSentenceFragment fragment = new ListenRecordToSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vo", vo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_listen_record_to_sentence, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mTvContent = binding.tvContent;
        mEtInput = binding.etInput;
        // Passing this routes blank taps to OnClick. The text view and the single input box are
        // shared by every blank.
        mSpansManager = new SpansManager(this, mTvContent, mEtInput);
        //伪数据
        mSpansManager.doFillBlank(mTestStr);
    }

    private void initData() {
    }

    @Override
    public void OnClick(TextView clickTv, int clickSpan, ReplaceSpanEdit clickEd) {
        //把上次的还原
        mSpansManager.setData(mEtInput.getText().toString(), null, mSpansManager.mOldSpan);
        mSpansManager.mOldSpan = clickSpan;
        //把激活的范围给了输入框
        mEtInput.setText(TextUtils.isEmpty(clickEd.mText) ? "" : clickEd.mText);
        // Places the cursor after the loaded text; for "go" that is index 2. The blank's own text
        // is then cleared because its content now lives in the EditText.
        mEtInput.setSelection(clickEd.mText.length());
        clickEd.mText = "";
        //移动输入框，选中的输入框高亮显示
        RectF rectF = mSpansManager.drawSpanRect(clickEd);
        mSpansManager.setEtXY(rectF);
        mSpansManager.setSpanChecked(clickSpan);
    }

    /**
     * 拼接我的答案，上次的数据重新还原。
     */
    private String getMyAnswerStr() {
        // The EditText's text is first stored into the last checked blank; without that step, the
        // blank being edited would be missing from the assembled answer.
        mSpansManager.setLastCheckedSpanText(mEtInput.getText().toString());
        return mSpansManager.getMyAnswer().toString();
    }
}
