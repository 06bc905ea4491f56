/*
 * Lists the user's course recordings; each row shows the course and lesson title, a finish time, a
 * type label, a level icon and a voice button that plays the recording with an animated icon.
 * Playback state is kept per record id in mp3State. replaceData and setNewData reset it to false
 * for every new item, and addData extends it without clearing. A tap on a voice button either
 * pauses that record, or resets all icons and starts it. A record string holding several
 * semicolon-separated URLs is played in order through the shared completion listener, driven by
 * audioUrlArray, audioNum and mediaPlayState. ivList collects bound voice icons so that a new
 * start, or the end of a sequence, can reset all of them.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetRecordListBean;
import com.pelvilin.android.phoneapp.utils.AnimationImageUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecordAdapter extends BaseQuickAdapter<GetRecordListBean.ListBean, BaseViewHolder> {
    /**
     * Total shown in the header text; it must be set through setSumItem before binding, otherwise
     * the header reads 0.
     */
    int sumItem = 0;

    public MyRecordAdapter() {
        super(R.layout.item_my_record);
    }

    public void setSumItem(int sumItem) {
        this.sumItem = sumItem;
    }

    public void setMediaPlayState(int mediaPlayState) {
        this.mediaPlayState = mediaPlayState;
    }

    /**
     * Voice icons of rows that were bound while their record id was tracked; every such bind adds
     * one, and the list is only used to reset icons in bulk.
     */
    List<ImageView> ivList = new ArrayList<>();

    /**
     * Keyed by record id as an int; true means that record's audio is playing. A record whose id
     * is absent ignores taps on its voice button.
     */
    private Map<Integer, Boolean> mp3State = new HashMap<>();

    /**
     * Id of the last tapped record; when a multi-part sequence ends, allAudioPlayOver clears only
     * this id's flag.
     */
    int lastTappedRecordId = 0;

    @Override
    protected void convert(BaseViewHolder helper, GetRecordListBean.ListBean item) {
        final int position = helper.getLayoutPosition();
        // The summary header "共有N个课程录音" is visible only on the first row; every other row hides
        // it.
        if (position == 0) {
            helper.setGone(R.id.ll_sum_class, true);
        } else {
            helper.setGone(R.id.ll_sum_class, false);
        }

        helper.setText(R.id.tv_sum_class, "共有" + sumItem + "个课程录音");


        String courseName = item.getCourseName();
        String learnTitle = item.getLearnTitle();

        String courseNameSb = TextUtils.isEmpty(courseName) ? "" : courseName;
        String learnTitleSb = TextUtils.isEmpty(learnTitle) ? "" : learnTitle;
        // A missing course name or title becomes empty, so course "A" with no title reads "A | ".
        helper.setText(R.id.tv_title_myrecord, courseNameSb + " | " + learnTitleSb);

        String finishTime = item.getFinishTime();
        // The finish time is parsed, formatted with PATTERN_YMDHM, and then passed through
        // DateUtil.changeTimeZone with the same pattern; an empty finish time shows nothing.
        helper.setText(R.id.tv_time_myrecord, TextUtils.isEmpty(finishTime) ? "" : DateUtil.changeTimeZone(DateUtil.format(
                DateUtil.parseDate(finishTime), DateUtil.PATTERN_YMDHM), DateUtil.PATTERN_YMDHM));

        Object type = item.getType();

        String label = "";
        // Types 1 to 8 each map to a label; any other value leaves the label empty.
        switch (NumConvertUtils.getIntValueFromObj(type)) {
            case 1:
                label = "单词频闪学习";
                break;
            case 2:
                label = "单词频闪挑战";
                break;
            case 3:
                label = "全息模仿学习";
                break;
            case 4:
                label = "全息模仿挑战";
                break;
            case 5:
                label = "思维挪移学习";
                break;
            case 6:
                label = "思维挪移挑战";
                break;
            case 7:
                label = "实战训练Part1";
                break;
            case 8:
                label = "实战训练Part2";
                break;
        }

        helper.setText(R.id.tv_label_myrecord, label);

        Object point = item.getPoint();
        ImageView imageView = helper.getView(R.id.iv_level_myrecord);
        showLevel(imageView, NumConvertUtils.getIntValueFromObj(point));

        ImageView iv_voice = helper.getView(R.id.iv_voice_myrecord);

        final String record = item.getRecord();


        // Only tracked ids restore their animation on bind, so a recycled icon reflects the record
        // it now shows rather than the previous one.
        if (mp3State.containsKey(NumConvertUtils.getIntValueFromObj(item.getId()))) {
            ivList.add(iv_voice);
            if (mp3State.get(NumConvertUtils.getIntValueFromObj(item.getId())) == true) {
                AnimationImageUtils.startAnimationPlayAudio(iv_voice);
            } else {
                AnimationImageUtils.stopAnimationAndResetIcon(iv_voice);
            }
        }


        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logMe("record  onClick()   position：" + position);
                // The id is stored before the state check, so a sequence that ends later clears
                // the flag of the record that started it.
                lastTappedRecordId = NumConvertUtils.getIntValueFromObj(item.getId());
                if (mp3State.containsKey(lastTappedRecordId)) {
                    if (mp3State.get(NumConvertUtils.getIntValueFromObj(item.getId())) == true) {
                        LogUtils.logMe("record  stop        startAnimationPlayAudio      id:" + NumConvertUtils.getIntValueFromObj(item.getId()));
                        // Pausing only sets this record's flag to false; audioNum and
                        // mediaPlayState keep their values.
                        MediaUtils.pause();
                        AnimationImageUtils.stopAnimationAndResetIcon(iv_voice);
                        mp3State.put(NumConvertUtils.getIntValueFromObj(item.getId()), false);
                    } else {
                        // Every icon and flag is reset before starting, so only this row shows as
                        // playing.
                        setIcon2init();
                        LogUtils.logMe("record  start        startAnimationPlayAudio      id:" + NumConvertUtils.getIntValueFromObj(item.getId()));
                        AnimationImageUtils.startAnimationPlayAudio(iv_voice);
                        mp3State.put(NumConvertUtils.getIntValueFromObj(item.getId()), true);
                        //多个音频用分号隔开，依次播放

                        if (!TextUtils.isEmpty(record) && record.contains(";")) {
                            // For example, "a.mp3;b.mp3" gives two URLs, and so does
                            // "a.mp3;b.mp3;" because String.split drops trailing empty strings.
                            // The sequence starts at index 0 with the state set to PLAYING, which
                            // the listener needs in order to advance.
                            audioUrlArray = record.split(";");
                            mediaPlayState = MediaUtils.MEDIAPLAY_PLAYING;
                            audioNum = 0;
                            playAudioIndexOfNum();
                        } else {
                            // With a single URL, the completion callback clears this record's flag
                            // and icon directly instead of going through the shared listener.
                            MediaUtils.playSound(mContext, record, position, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp3State.put(NumConvertUtils.getIntValueFromObj(item.getId()), false);
                                    AnimationImageUtils.stopAnimationAndResetIcon(iv_voice);
                                }
                            });
                        }
                    }
                }
            }
        });
    }


    private String[] audioUrlArray;

    //多个音频的播放；
    private int audioNum = 0;

    /**
     * Plays the URL at audioNum with position 0 and hands over the shared listener, which calls
     * back here for the next part; audioUrlArray must already be set.
     */
    private void playAudioIndexOfNum() {
        MediaUtils.playSound(mContext, audioUrlArray[audioNum], 0, listener);
    }


    /**
     * Shared with the listener; only MEDIAPLAY_PLAYING lets the chain continue, so setting any
     * other value through setMediaPlayState stops it after the current part.
     */
    private int mediaPlayState = MediaUtils.MEDIAPLAY_BEFORE_START;

    MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {

            // Trace for two URLs: on the first completion 0 < 1, so audioNum becomes 1 and the
            // second part plays; on the second completion 1 == 1, so the sequence ends and
            // audioNum returns to 0.
            if (audioNum < audioUrlArray.length - 1 && mediaPlayState == MediaUtils.MEDIAPLAY_PLAYING) {
                audioNum = audioNum + 1;
                playAudioIndexOfNum();
            } else if (audioNum == audioUrlArray.length - 1 && mediaPlayState == MediaUtils.MEDIAPLAY_PLAYING) {
                allAudioPlayOver();
                audioNum = 0;
            }
        }
    };

    private void allAudioPlayOver() {
        // Marks the sequence as ended, resets every collected icon and clears the last tapped
        // record's flag; other flags are left as they were.
        mediaPlayState = MediaUtils.MEDIAPLAY_PLAY_END;
        LogUtils.logMe999("allAudioPlayOver");
        if (ivList != null && ivList.size() > 0) {
            for (ImageView view :
                    ivList) {
                AnimationImageUtils.stopAnimationAndResetIcon(view);
            }
        }
        mp3State.put(lastTappedRecordId, false);
    }


    /**
     * Sets every tracked flag to false but keeps the keys, so all records stay tappable
     * afterwards.
     */
    public void setIcon2init() {
        if (ivList != null && ivList.size() > 0) {
            for (ImageView view :
                    ivList) {
                AnimationImageUtils.stopAnimationAndResetIcon(view);
            }
        }
        if (mp3State != null) {
            for (Map.Entry<Integer, Boolean> entry : mp3State.entrySet()) {
                Integer key = entry.getKey();
                mp3State.put(key, false);
            }
        }
    }


    /**
     * 显示等级
     */
    public void showLevel(ImageView ivLevel, int level) {
        // Level 1 shows perfect, 2 great, 3 good and 4 retry; any other level leaves the image
        // unchanged.
        switch (level) {
            case 4:
                ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_imitate_retry);
                break;
            case 3:
                ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_imitate_good);
                break;
            case 2:
                ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_imitate_great);
                break;

            case 1:
                ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_imitate_perfect);
                break;

        }
    }


    @Override
    public void replaceData(@NonNull Collection<? extends GetRecordListBean.ListBean> newData) {
        // New data replaces the tracking: previous ids are dropped and every new id starts as not
        // playing.
        mp3State.clear();
        if (newData != null) {
            for (GetRecordListBean.ListBean bean : newData) {
                mp3State.put(NumConvertUtils.getIntValueFromObj(bean.getId()), false);
            }
        }
        super.replaceData(newData);
    }

    @Override
    public void setNewData(@Nullable List<GetRecordListBean.ListBean> data) {
        mp3State.clear();
        if (data != null) {
            for (GetRecordListBean.ListBean bean : data) {
                mp3State.put(NumConvertUtils.getIntValueFromObj(bean.getId()), false);
            }
        }
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull Collection<? extends GetRecordListBean.ListBean> newData) {
        // Existing flags are kept, so a record that is playing while a page loads stays marked.
        if (newData != null) {
            for (GetRecordListBean.ListBean bean : newData) {
                mp3State.put(NumConvertUtils.getIntValueFromObj(bean.getId()), false);
            }
        }
        // If audio is playing, the animation is paused around super.addData and resumed only if
        // the audio is still playing afterwards.
        boolean isPlayingAnimation = false;
        if (MediaUtils.isPlaying()) {
            isPlayingAnimation = true;
            AnimationImageUtils.pauseAnimation();
        }

        super.addData(newData);
        if (isPlayingAnimation) {
            if (MediaUtils.isPlaying()) {
                AnimationImageUtils.resumeAnimation();
            }
        }
    }
}
