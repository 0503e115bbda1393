/*
 * When a java.util.Timer runs this task, run calls onTimerTick on the stored activity, on the
 * timer's thread rather than the UI thread.
 */
package eraser.touch.photo.vn.touch.ui;

import java.util.TimerTask;

class ActivityTimerTask extends TimerTask {
    final TouchRetouchActivity activity;

    ActivityTimerTask(TouchRetouchActivity touchRetouchActivity, TouchRetouchActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.activity.onTimerTick();
    }
}
