/*
 * Shows a live countdown to an absolute end time as day:hour:minute:second text. A java.util.Timer
 * fires every interval milliseconds on its own thread and posts a text update to the view's UI
 * handler. The timer runs while the view is visible and is cancelled when hidden or detached.
 * Setting the end time or interval restarts it, and since a cancelled Timer cannot be reused,
 * isCanceled tells startTimer to build a fresh one.
 */
package com.mivanix.CustomViewes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TimerTextView extends AppCompatTextView {

    private final static int DEFAULT_INTERVAL = 1000;

    private Timer timer = new Timer();

    private long endTime = 0;
    private long interval = DEFAULT_INTERVAL;

    private boolean isCanceled = false;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    /**
     * @param interval 1000 milli seconds is default
     */
    public void setInterval(long interval) {

        // validation check; a fixed-rate timer needs a positive period
        if (interval <= 0) return;

        // Restarting is needed because a running fixed-rate task keeps its old period.
        this.interval = interval;
        stopTimer();
        startTimer();
    }

    /**
     * @param endTime 0 is default
     */
    public void setEndTime(long endTime) {

        // validation check
        if (endTime < 0) return;

        this.endTime = endTime;
        stopTimer();
        startTimer();
    }

    private void startTimer() {

        // An end time of 0 means none is set, so nothing is scheduled.
        if (endTime == 0) return;

        if (isCanceled) {
            timer = new Timer();
            isCanceled = false;
        }

        // Delay 0 makes the first tick immediate, then one follows every interval ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The handler is null while the view is not attached to a window, so that tick is
                // skipped.
                if (getHandler() == null) return;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // endTime is compared with System.currentTimeMillis, so it must be an
                        // epoch time in milliseconds, not a duration.
                        setText(getDurationBreakdown(endTime - System.currentTimeMillis()));
                    }
                });
            }
        }, 0, interval);
    }

    private void stopTimer() {
        timer.cancel();
        isCanceled = true;
    }


    /**
     * @param millis remain time
     * @return day:hour:minute:second
     */
    private String getDurationBreakdown(long millis) {
        // Past the end time the text stays at all zeros instead of going negative.
        if (millis < 0) {
            return "00:00:00:00";
        }
        // Each unit is peeled off in turn: 90061000 ms gives 1 day, leaving 3661000, then 1 hour,
        // 1 minute and 1 second, shown as 01:01:01:01; more than 99 days just prints more digits.
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d:%02d", days, hours, minutes, seconds);
    }
}
