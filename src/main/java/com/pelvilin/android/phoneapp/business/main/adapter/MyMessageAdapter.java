/*
 * Binds each message entry to a row showing the operator's circular avatar, a sentence built from
 * nickname, action phrase and content, and how long ago the entry was created, with grey text for
 * read entries and darker text for unread ones. Tapping a read row opens VoiceCommentActivity
 * straight away. Tapping an unread row first sends a mark-as-read request through the
 * personal-center repository while a loading dialog is shown. Only when that request succeeds is
 * the matching row flagged read, the list rebuilt through replaceData and the comment screen
 * opened. A failure shows the error message as a toast and stays on this screen.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.business.voiceprogress.VoiceCommentActivity;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.MyMessageBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean.ListBean, BaseViewHolder> {

    public MyMessageAdapter() {
        super(R.layout.item_my_message);
    }

    /**
     * Scratch list that is refilled on each successful mark-as-read and handed to replaceData; it
     * is cleared first so entries from earlier calls are not carried over.
     */
    List<MyMessageBean.ListBean> dataList = new ArrayList<>();

    //列表的头像和内容
    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean.ListBean item) {

        String url = item.getOperatorAvatar();
        String content = item.getContent();
        String createTime = item.getCreateTime();

        LinearLayout ll_message = helper.getView(R.id.ll_message);

        ImageView imageView = helper.getView(R.id.iv_avatar_mymessage);
        GlideUtils.loadCircleImgPhoto(mContext, url, imageView);
        String operationNickname = item.getOperatorNickname();//评论（@）的人
        //显示：操作人昵称 + 动作行为 + 内容；type 为 3 时不显示动作行为
        String atAccountName = item.getAtAccountNickname();//被评论（回复）的人
        // The type picks the action phrase; any type other than 1 or 2 leaves it empty, so the
        // title reads as the nickname directly followed by the content.
        Object type = item.getType();
        String action = "";
        int atAccountId = NumConvertUtils.getIntValueFromObj(item.getAtAccountId());
        if (NumConvertUtils.getIntValueFromObj(type) == 1) {
            // For type 1, an at-account id of 0 means the comment was on the user's own recording;
            // any other id names the account whose comment was answered, giving "评论了" + nickname +
            // "的评论: ".
            if (atAccountId == 0) {
                action = "评论了我的录音: ";
            } else {
                action = "评论了" + atAccountName + "的评论: ";
            }
        }

        if (NumConvertUtils.getIntValueFromObj(type) == 2) {
            action = "评论了我的评论: ";
        }
        if (NumConvertUtils.getIntValueFromObj(type) == 3) {
            action = "";
        }

        helper.setText(R.id.tv_title_mymessage, operationNickname + action + content);

        // DateUtil.getTimeChangedZone turns createTime into a millisecond time so it can be
        // subtracted from the current clock.
        long time = DateUtil.getTimeChangedZone(createTime);
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.logMe("currentTimeMillis:" + currentTimeMillis);
        // Age in milliseconds, which the formatter takes as a duration rather than a timestamp.
        // For example, a message created two hours ago gives ageMillis = 7,200,000.
        long ageMillis = currentTimeMillis - time;//毫秒
        // These hour values only feed the log line below; nothing on screen uses them.
        long nowHours = currentTimeMillis / 3600000;
        LogUtils.logMe("currentTimeMillis: " + nowHours + ",time: " + time / 3600000 + ",createTime: " + createTime + " , diff : " + ageMillis / 3600000 + "h");
        // An empty createTime leaves the time view blank instead of showing an age computed from
        // it.
        helper.setText(R.id.tv_time_mymessage, TextUtils.isEmpty(createTime) ? "" : DateUtil.formatSecondToTimeStrCustom(ageMillis));

        // Colours are set in both branches because rows are recycled; a row last bound to an
        // unread item would otherwise keep its darker colours.
        if (item.isIsRead()) {
            helper.setTextColor(R.id.tv_title_mymessage, ContextCompat.getColor(mContext, R.color.color_bg_b4));
            helper.setTextColor(R.id.tv_time_mymessage, ContextCompat.getColor(mContext, R.color.color_bg_b4));
        } else {
            helper.setTextColor(R.id.tv_title_mymessage, ContextCompat.getColor(mContext, R.color.color_333333));
            helper.setTextColor(R.id.tv_time_mymessage, ContextCompat.getColor(mContext, R.color.color_999999));
        }

        ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The read flag is checked when the row is tapped, not when it is bound, so a row
                // already marked read by an earlier successful request skips the network call.
                if (item.isIsRead()) {
                    jumpt2VoiceComment(item);
                } else {
                    setMessageIsReadFun(KeyValueCache.getToken(), NumConvertUtils.getLongValueFromObj(item.getId()), item);
                }
            }
        });
    }


    /**
     * Both click paths end here: the entry's relevance id goes to the comment screen as the int
     * extra "rankId".
     */
    private void jumpt2VoiceComment(MyMessageBean.ListBean item) {
        Intent intent = new Intent(mContext, VoiceCommentActivity.class);
        intent.putExtra("rankId", NumConvertUtils.getIntValueFromObj(item.getRelevanceId()));
        mContext.startActivity(intent);
    }


    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, so
     * onNext and onError can safely touch the dialog, the views and the adapter data; both
     * callbacks close the loading dialog.
     */
    public void setMessageIsReadFun(String token, Long id, MyMessageBean.ListBean item) {
        DialogUtils.showLoadingDialog_loading(mContext);
        AppRepository.getPersonalCenterRepository().setMessageIsRead(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {

                    @Override
                    public void onNext(Object result) {

                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" setMessageIsRead 数据:" + ((result != null) ? result.toString() : ""));

                        LogUtils.logMe("getData  before:" + getData().toString());
                        //1. 设置已读成功，刷新列表
                        dataList.clear();
                        // Walks every current entry, skips nulls and sets isRead on the entry
                        // whose id, compared as an int, matches the tapped item; all other entries
                        // are copied unchanged. For example, ids [5, 7, 9] with 7 tapped give the
                        // same three entries, with 7 now read.
                        for (int i = 0; i < getData().size(); i++) {
                            MyMessageBean.ListBean listBean = getData().get(i);
                            if (listBean != null) {
                                if (NumConvertUtils.getIntValueFromObj(listBean.getId()) == NumConvertUtils.getIntValueFromObj(item.getId())) {
                                    MyMessageBean.ListBean list_bean = new MyMessageBean.ListBean();
                                    listBean.setIsRead(true);
                                    dataList.add(listBean);
                                } else {
                                    dataList.add(listBean);
                                }
                            }
                        }
                        LogUtils.logMe("getData after:" + dataList);
                        // The data is replaced before navigating, so the row already shows read
                        // colours when the user comes back.
                        MyMessageAdapter.this.replaceData(dataList);

                        //2. 跳转去评论页面
                        jumpt2VoiceComment(item);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A failure does not navigate, and the entry stays unread, so the next tap
                        // sends the request again.
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("setMessageIsRead  onError 数据:" + e.getMessage());
                    }

                });
    }
}
