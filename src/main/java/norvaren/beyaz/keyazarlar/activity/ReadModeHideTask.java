package norvaren.beyaz.keyazarlar.activity;

import android.view.View;

/**
 * Hides the read-aloud panel on the UI thread after the last part and makes the toolbar usable
 * again. UtteranceDisplayTask posts it.
 */
class ReadModeHideTask implements Runnable {
    final UtteranceDisplayTask displayTask;

    ReadModeHideTask(UtteranceDisplayTask displayTask) {
        this.displayTask = displayTask;
    }

    @Override
    public void run() {

        displayTask.completedListener.ttsListener.activity.prReadMode.setVisibility(View.GONE);
        displayTask.completedListener.ttsListener.activity.setControlsClickable(true);
        displayTask.completedListener.ttsListener.activity.article_sound.setTag(0);
    }
}
