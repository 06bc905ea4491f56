/*
 * Counts down on a text view. downSecond shows the start number and posts a tick every second
 * through the view's message queue. Each tick decrements the shared second field, then shows and
 * reports the new number. When the count reaches zero, the tick clears the text and calls
 * onLastTime, then onLastTimeFinish. cancel and detaching from the window both remove the pending
 * tick; cancel also drops the watcher.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 挑战开始前的倒计时数字：downSecond(3) 依次显示 3、2、1，每个数字一秒。显示每个数字时回调
 * onTime；最后一个数字的一秒过去后回调 onLastTime(0)，随后 onLastTimeFinish(0)。cancel() 之后不再回调。
 */
public class TimeDownView extends AppCompatTextView {

    public interface DownTimeWatcher {
        /**
         * 显示出数字 second。
         */
        void onTime(int second);

        /**
         * 倒计时走完（second 为 0）。
         */
        void onLastTime(int second);

        /**
         * onLastTime 之后，倒计时已经停止。
         */
        void onLastTimeFinish(int second);
    }

    private DownTimeWatcher watcher;
    private int second;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // For example, with downSecond(3) the ticks at one and two seconds show 2 and 1, and
            // the tick at three seconds takes second to 0 and ends the count.
            second--;
            if (second > 0) {
                showSecond();
                postDelayed(this, 1000);
            } else {
                setText("");
                if (watcher != null) {
                    watcher.onLastTime(0);
                    watcher.onLastTimeFinish(0);
                }
            }
        }
    };

    public TimeDownView(Context context) {
        this(context, null);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从 seconds 开始倒数；正在进行的倒计时会重新开始。监听可以在这之后马上设置。
     */
    public void downSecond(int seconds) {
        // Removing any pending tick first makes a repeat call restart the count instead of running
        // two tick chains at once.
        removeCallbacks(tick);
        second = seconds;
        // A zero or negative start skips the numbers: second is set to 1, so the first tick drops
        // it to 0 and goes straight to the finish callbacks.
        if (second <= 0) {
            second = 1;
            post(tick);
            return;
        }
        setText(String.valueOf(second));
        // The first onTime is posted rather than called, so a watcher set just after downSecond
        // still receives it.
        post(new Runnable() {
            @Override
            public void run() {
                if (watcher != null && second > 0) {
                    watcher.onTime(second);
                }
            }
        });
        postDelayed(tick, 1000);
    }

    public void setOnTimeDownListener(DownTimeWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * 停止倒计时，之后不再有回调。
     */
    public void cancel() {
        removeCallbacks(tick);
        // Clearing the watcher also silences a first onTime that is still queued, because that
        // runnable checks for null.
        watcher = null;
    }

    private void showSecond() {
        setText(String.valueOf(second));
        if (watcher != null) {
            watcher.onTime(second);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticking once the view leaves the window; the watcher is kept.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
