/*
 * Chains read-aloud parts: when an utterance ends, its id is parsed as the part index and the next
 * part is queued with id index + 1, while the last index queues nothing. The panel update runs on
 * the UI thread through UtteranceDisplayTask.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;

class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
    final TtsInitListener ttsListener;

    UtteranceCompletedListener(TtsInitListener ttsListener) {
        this.ttsListener = ttsListener;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        int index = Integer.parseInt(utteranceId);
        HashMap<String, String> params = new HashMap<>();

        if (index + 1 < ttsListener.parts.size()) {
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, Integer.toString(index + 1));
            ttsListener.activity.tts.speak(ttsListener.parts.get(index + 1), TextToSpeech.QUEUE_ADD,
                    params);
        }
        ttsListener.activity.runOnUiThread(new UtteranceDisplayTask(this, index));
    }
}
