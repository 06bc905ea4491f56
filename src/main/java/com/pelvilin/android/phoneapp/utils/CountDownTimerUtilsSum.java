/*
 * Uses the same start, pause, resume and cancel scheme as CountDownTimerUtils, but holds it in its
 * own singleton, so its countdown runs apart from that class's timer. startCountDown logs its
 * arguments through LogUtils, cancels any running timer and starts a new one. It also stores the
 * remaining time, the interval and the listeners for resumeCountDown. The interval and listener
 * fields are package-private, so classes in this package can read or replace what a resume will
 * use.
 */
package com.pelvilin.android.phoneapp.utils;

import android.os.CountDownTimer;

/**
 * @Description to use CountDown
 */

public class CountDownTimerUtilsSum {

    private static CountDownTimerUtilsSum countDownTimerUtils;

    private CountDownTimerUtilsSum() {
    }

    //获取单例
    public static CountDownTimerUtilsSum getInstance() {
        if (countDownTimerUtils == null) {
            synchronized (CountDownTimerUtilsSum.class) {
                if (countDownTimerUtils == null) {
                    countDownTimerUtils = new CountDownTimerUtilsSum();
                }
            }
        }
        return countDownTimerUtils;
    }

    private CountDownTimer timer;

    private final int COUNT_DOWN_STATE_START = 1;
    private final int COUNT_DOWN_STATE_END = 0;
    private int countDownState = -1;    // -1表示初始状态；COUNT_DOWN_STATE_START表示开始，COUNT_DOWN_STATE_END表示结束

    private long mMillisLeft = 0;   //倒计时剩余时长
    /**
     * resumeCountDown reads this as the tick interval, and it is package-private, so other classes
     * in the package can change it between a pause and a resume.
     */
    long mIntervalMills = 0;   //间隔多长时间调用一次

    CountDownTimerUtilsTickListener mTickListener;
    CountDownTimerUtilsFinishListener mFinishListener;

    public int getCountDownState() {
        return countDownState;
    }

    //开始倒计时
    public void startCountDown(long totalMills, final long intervalMills, final CountDownTimerUtilsTickListener tickListener, final CountDownTimerUtilsFinishListener finishListener) {
        LogUtils.logMe("startCountDown() called with: totalMills = [" + totalMills + "], intervalMills = [" + intervalMills + "], tickListener = [" + tickListener + "], finishListener = [" + finishListener + "]");
        countDownState = COUNT_DOWN_STATE_START;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        mMillisLeft = totalMills;
        mIntervalMills = intervalMills;

        if (tickListener != null) {
            mTickListener = tickListener;
        }
        if (finishListener != null) {
            mFinishListener = finishListener;
        }


        // The anonymous timer captures the parameters, not the fields. Replacing mTickListener or
        // mFinishListener therefore affects only a resumed run.
        timer = new CountDownTimer(totalMills, intervalMills) {
            @Override
            public void onTick(final long millisUntilFinished) {
                if (tickListener != null) {
                    tickListener.onTickCallBack(millisUntilFinished);
                }

                // Stored after the callback, so resumeCountDown restarts from the most recent tick
                // rather than the exact moment of the pause.
                mMillisLeft = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                if (finishListener != null) {
                    finishListener.onFinishCallBack();
                }

                mMillisLeft = 0;

                countDownState = COUNT_DOWN_STATE_END;
            }

        };
        timer.start();
    }

    public interface CountDownTimerUtilsTickListener {
        void onTickCallBack(long timeLeftMills);
    }

    public interface CountDownTimerUtilsFinishListener {
        void onFinishCallBack();
    }

    //取消倒计时
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        mMillisLeft = 0;
        countDownState = COUNT_DOWN_STATE_END;
        mTickListener = null;
        mFinishListener = null;
    }

    /**
     * Only cancels the timer, so countDownState stays at started until the run is cancelled or
     * finishes.
     */
    public void pauseCountDown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void resumeCountDown() {
        CountDownTimerUtilsSum.getInstance().startCountDown(mMillisLeft, mIntervalMills, mTickListener, mFinishListener);
    }
}
