/*
 * Connects the syntactic interpretation screen to its sentence data and its two tap handlers.
 * Setting sentence or clickListener stores the value, sets a bit in mDirtyFlags, notifies property
 * observers and asks for a rebind. executeBindings then reads and clears the flags under the lock
 * and sets the two texts, and only on a full rebind attaches the two click callbacks. Those
 * callbacks hold only a source id, so a tap goes to _internalCallbackOnClick, which reads whatever
 * listener is current and chooses the screen method by that id.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveStudySyntacticInterpretationActivity;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemSynVo;

/**
 * Binds activity_syntactic_interpretation. The variable "sentence" (TMStudyDetailItemSynVo) fills
 * the syntax pattern and its explanation; "clickListener" (the screen) gets taps on the play
 * button (playAudio) and on the enter button (startInteractive).
 */
public class ActivitySyntacticInterpretationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the toolbar is found by id; the other expression views are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 carry expressions and are found by their binding tags; the toolbar only by
        // its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    @NonNull
    public final Button btnEnterFlexbox;
    @NonNull
    public final ImageView ivPlayAudio;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSyntaxContent;
    @NonNull
    public final TextView tvSyntaxMeaning;
    /**
     * Read at tap time rather than when the callbacks are attached, so a new listener takes effect
     * without the listeners being attached again.
     */
    @Nullable
    private ThoughtMoveStudySyntacticInterpretationActivity mClickListener;
    @Nullable
    private TMStudyDetailItemSynVo mSentence;
    /**
     * Source id 1, attached to the play icon; _internalCallbackOnClick uses that id to pick
     * playAudio.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to the enter button, which maps to startInteractive.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * 0x1 clickListener, 0x2 sentence, 0x4 a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySyntacticInterpretationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the four tagged views at 1 to 4 and the toolbar at 5 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnEnterFlexbox = (Button) bindings[4];
        // Each tagged view's binding tag is only needed to find it during mapBindings, so it is
        // cleared once the view is stored.
        this.btnEnterFlexbox.setTag(null);
        this.ivPlayAudio = (ImageView) bindings[3];
        this.ivPlayAudio.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag lets setRootTag store this binding on the root.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.tvSyntaxContent = (TextView) bindings[1];
        this.tvSyntaxContent.setTag(null);
        this.tvSyntaxMeaning = (TextView) bindings[2];
        this.tvSyntaxMeaning.setTag(null);
        setRootTag(root);
        // Both callbacks are made once, before invalidateAll, so the first full pass has them
        // ready to attach.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit 0x4, so the first pass fills the texts and attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them: 0x4 alone covers both the texts and the
            // listeners, so the bits for the two variables are not needed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2: clickListener, 8: sentence. Any other id is rejected with false.
        if (2 == variableId) {
            setClickListener((ThoughtMoveStudySyntacticInterpretationActivity) variable);
        } else if (8 == variableId) {
            setSentence((TMStudyDetailItemSynVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable ThoughtMoveStudySyntacticInterpretationActivity ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Only bit 0x1 is set. executeBindings tests the masks 0x6 and 0x4, so a new listener
            // alone sets no text and attaches nothing; the callbacks read mClickListener when
            // tapped.
            mDirtyFlags |= 0x1L;
        }
        // The argument is the variable's binding id, the same id that setVariable maps to this
        // setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ThoughtMoveStudySyntacticInterpretationActivity getClickListener() {
        return mClickListener;
    }

    public void setSentence(@Nullable TMStudyDetailItemSynVo Sentence) {
        this.mSentence = Sentence;
        synchronized (this) {
            // Bit 0x2 falls inside the mask 0x6 in executeBindings, so the next pass sets the two
            // texts again; it is outside 0x4, so the listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public TMStudyDetailItemSynVo getSentence() {
        return mSentence;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setter that runs during the
            // pass sets fresh bits and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TMStudyDetailItemSynVo sentence = mSentence;
        String sentenceContent = null;
        String sentenceChineseMeaning = null;
        // True for a new sentence or a full rebind. For example, flags 0x2 give 0x2 & 0x6 = 2 and
        // the texts are set, while flags 0x1 give 0 and they are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null sentence leaves both strings null, and null is what both text views are
            // given.
            if (sentence != null) {
                sentenceContent = sentence.getContent();
                sentenceChineseMeaning = sentence.getChineseMeaning();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSyntaxContent, sentenceContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSyntaxMeaning, sentenceChineseMeaning);
        }
        // Only a full rebind attaches the listeners, since the callback objects themselves never
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivPlayAudio.setOnClickListener(mCallback1);
            this.btnEnterFlexbox.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ThoughtMoveStudySyntacticInterpretationActivity clickListener = mClickListener;
        // Taps before a listener is set, or after it is set to null, are dropped.
        if (clickListener == null) {
            return;
        }
        // Any source id other than 1 or 2 matches no case and does nothing.
        switch (sourceId) {
            case 1:
                clickListener.playAudio(callbackArg_0);
                break;
            case 2:
                clickListener.startInteractive(callbackArg_0);
                break;
        }
    }

    @NonNull
    public static ActivitySyntacticInterpretationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySyntacticInterpretationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySyntacticInterpretationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_syntactic_interpretation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySyntacticInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySyntacticInterpretationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_syntactic_interpretation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySyntacticInterpretationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySyntacticInterpretationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Roots from other layouts, or a root already bound here whose tag was set to null, end in
        // the RuntimeException.
        if (!"layout/activity_syntactic_interpretation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySyntacticInterpretationBinding(bindingComponent, view);
    }
}
