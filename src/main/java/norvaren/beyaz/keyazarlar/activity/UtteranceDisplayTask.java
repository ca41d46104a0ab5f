/*
 * Updates the read-aloud panel on the UI thread after part index ends: previous shows that part,
 * current the next one and next the one after it. After the last part it shuts down the engine and
 * posts ReadModeHideTask; with 3 parts, index 2 leaves next empty.
 */
package norvaren.beyaz.keyazarlar.activity;

class UtteranceDisplayTask implements Runnable {
    final UtteranceCompletedListener completedListener;
    final int index;

    UtteranceDisplayTask(UtteranceCompletedListener completedListener, int index) {
        this.completedListener = completedListener;
        this.index = index;
    }

    @Override
    public void run() {
        TtsInitListener ttsListener = completedListener.ttsListener;
        ttsListener.activity.txtRMPrevious.setText(ttsListener.parts.get(index));


        if ((index + 1) < ttsListener.parts.size())
            ttsListener.activity.txtRMNormal.setText(ttsListener.parts.get(index + 1));
        else {
            ttsListener.activity.tts.shutdown();
            ttsListener.activity.runOnUiThread(new ReadModeHideTask(this));

        }

        if ((index + 2) < ttsListener.parts.size())
            ttsListener.activity.txtRMNext.setText(ttsListener.parts.get(index + 2));
        else
            ttsListener.activity.txtRMNext.setText("");

    }
}
