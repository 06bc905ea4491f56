/*
 * Lists challenge report entries, each with a finish date, a level badge and a voice icon that
 * plays the entry's recording. mp3State holds one playing flag per entry id, and ivList keeps the
 * voice icon bound at each layout position, so the click and completion callbacks can start, stop
 * or reset the right animation. setNewData, replaceData and addData all add each incoming id to
 * mp3State as false, and a click only acts on ids already in the map. Before a new entry starts,
 * setIcon2init resets every remembered icon and flag, so after that click only the clicked entry
 * is marked as playing.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.adapter;

import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateChallengeReportBean;
import com.pelvilin.android.phoneapp.utils.AnimationImageUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WholeImitateChallegeTranscriptAdapter extends BaseQuickAdapter<WholeImitateChallengeReportBean.ListBean, BaseViewHolder> {
    /**
     * Indexed by layout position and padded with null. A slot is filled only when the bound item's
     * id is already in mp3State.
     */
    List<ImageView> ivList = new ArrayList<>();
    /**
     * Maps entry id to true while that entry's recording is playing. The keys also act as the list
     * of ids whose icons respond to clicks.
     */
    Map<Integer,Boolean> mp3State = new HashMap<Integer,Boolean>();

    public WholeImitateChallegeTranscriptAdapter( ) {
        super(R.layout.item_whole_imitate_transcript_challenge);
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeImitateChallengeReportBean.ListBean item) {
        // Captured as final for the click and completion callbacks, so they use the position the
        // row had when it was bound.
        final int position =helper.getLayoutPosition();

        String finishTime =item.getFinishTime();
        String date = "";
        // An empty or unparsable finish time leaves date as an empty string, and that empty string
        // is passed on to changeTimeZone.
        if (!TextUtils.isEmpty(finishTime)) {
            Date d = DateUtil.parseDate(finishTime);
            if (d != null) {
                date = DateUtil.format(d, DateUtil.PATTERN_YMDHM);
            }
        }
        helper.setText(R.id.tv_date, DateUtil.changeTimeZone(date, DateUtil.PATTERN_YMDHM));

        // The point value is converted to int and mapped to a badge by showLevel.
        showLevel(helper.getView(R.id.iv_level), NumConvertUtils.getIntValueFromObj(item.getPoint()));
        ImageView imageView = helper.getView(R.id.iv_voice);
        String record = item.getRecord();
        int itemId = NumConvertUtils.getIntValueFromObj(item.getId());
        // Rebinding a recycled row reapplies the stored playing or stopped animation, so a row
        // scrolled back into view shows its real state.
        if (mp3State.containsKey(itemId)) {
            // 需要 更新图标
            while (ivList.size() <= position) {
                ivList.add(null);
            }
            ivList.set(position, imageView);
            if (mp3State.get(itemId)) {
                AnimationImageUtils.startAnimationPlayAudio(ivList.get(position));
            } else {
                AnimationImageUtils.stopAnimationAndResetIcon(ivList.get(position));
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logMe("OnClick  录音");
                // Ids missing from mp3State are ignored, so the click does nothing for them.
                if (mp3State.containsKey(itemId)) {
                    LogUtils.logMe("OnClick  录音   containsKey");
                    Boolean state = mp3State.get(itemId);
                    // If this entry is playing, the click pauses playback, resets its icon and
                    // clears its flag.
                    if (state) {
                        LogUtils.logMe("OnClick  录音   containsKey     true");
                        MediaUtils.pause();
                        AnimationImageUtils.stopAnimationAndResetIcon( ivList.get(position) );
                        mp3State.put(itemId, false);
                    } else {
                        LogUtils.logMe("OnClick  录音   containsKey     false");
                        // init all icon
                        setIcon2init();
                        AnimationImageUtils.startAnimationPlayAudio( ivList.get(position) );
                        mp3State.put(itemId,true);
                        MediaUtils.playSound( mContext, record, position, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // When playback ends, only this entry's flag and icon are reset,
                                // using the position captured at bind time.
                                mp3State.put(itemId, false);
                                AnimationImageUtils.stopAnimationAndResetIcon( ivList.get(position) );
                                LogUtils.logMe("OnClick  录音   containsKey     false     录音播放停止了");
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Resets the icon at every remembered position and sets every stored flag to false. The keys
     * are kept, so their rows stay clickable.
     */
    public void setIcon2init(){
        if (ivList != null && ivList.size() > 0) {
            for ( ImageView iconImg : ivList ){
                if (iconImg != null) {
                    AnimationImageUtils.stopAnimationAndResetIcon( iconImg );
                }
            }
        }
        if(mp3State != null ){
            // Putting a new value for a key that already exists during entrySet iteration is not a
            // structural change, so the HashMap iterator does not throw.
            for(Map.Entry<Integer,Boolean> entry: mp3State.entrySet()){
                Integer key = entry.getKey();
                mp3State.put(key,false);
            }
        }
    }

    /**
     * Maps level 1 to perfect, 2 to great, 3 to good and 4 to retry. Any other value changes
     * nothing, so a reused view keeps its earlier badge.
     */
    public void showLevel(ImageView iv_level, int level) {

        switch (level) {
            case 1:
                iv_level.setImageResource(R.drawable.ic_imitate_perfect);
                return;
            case 2:
                iv_level.setImageResource(R.drawable.ic_imitate_great);
                return;
            case 3:
                iv_level.setImageResource(R.drawable.ic_imitate_good);
                return;
            case 4:
                iv_level.setImageResource(R.drawable.ic_imitate_retry);
                return;
            default:
        }
    }


    @Override
    public void replaceData(@NonNull Collection<? extends WholeImitateChallengeReportBean.ListBean> data) {
        // Clearing first drops the flags of entries that are not in the new list, and every new id
        // starts as stopped.
        mp3State.clear( );
        if (data != null) {
            for (WholeImitateChallengeReportBean.ListBean bean : data) {
                mp3State.put(NumConvertUtils.getIntValueFromObj( bean.getId() ), false);
            }
        }
        super.replaceData(data);
    }
    @Override
    public void addData( @NonNull Collection<? extends WholeImitateChallengeReportBean.ListBean> newData) {
        // Each new id is stored as false, so an id that is already present, even a playing one, is
        // reset to stopped.
        if(newData != null ){
            for(WholeImitateChallengeReportBean.ListBean child : newData){
                mp3State.put( NumConvertUtils.getIntValueFromObj(child.getId() ) , false);
            }
        }
        // 如果有正在播放的音频文件
        boolean hasAnimation = false;
        // While audio plays, the animation is paused across the insert and resumed afterwards only
        // if playback is still going.
        if (MediaUtils.isPlaying()) {
            hasAnimation = true;
            AnimationImageUtils.pauseAnimation();
        }
        super.addData(newData);
        // 音频仍在播放时恢复动画
        if (hasAnimation  && MediaUtils.isPlaying()) {
            AnimationImageUtils.resumeAnimation();
        }
    }

    @Override
    public void setNewData(@Nullable List<WholeImitateChallengeReportBean.ListBean> data) {
        // Reseeds the flags in the same way as replaceData: the map is cleared and every id in the
        // new list starts as stopped.
        mp3State.clear( );
        if (data != null) {
            for (WholeImitateChallengeReportBean.ListBean bean : data) {
                mp3State.put(NumConvertUtils.getIntValueFromObj( bean.getId() ), false);
            }
        }
        super.setNewData(data);
    }
    /**
     * Returns every entry to stopped and re-renders the current list, because replaceData seeds
     * each id again as false.
     */
    public void refreshPlayerState() {
        this.mp3State.clear();
        replaceData(getData( ));
    }
}
