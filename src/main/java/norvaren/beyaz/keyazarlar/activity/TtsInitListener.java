/*
 * Starts read-aloud once the TextToSpeech engine reports its status: it sets Turkish, checks that
 * the required engine package is installed, speaks the first part and fills the panel with the
 * current and next parts. An ERROR or other non-success status returns without a message; when the
 * engine is missing it opens that package's store page instead. Later parts are chained by
 * UtteranceCompletedListener.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import app.jalrerel.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import norvaren.beyaz.keyazarlar.R;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final ArticleActivity activity;
    final ArrayList<String> parts;

    TtsInitListener(ArticleActivity activity, ArrayList<String> parts) {
        this.activity = activity;
        this.parts = parts;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.ERROR) {
            return;
        }
        // The language is set for any status other than ERROR, before the SUCCESS check.
        activity.tts.setLanguage(new Locale("tr", "TR"));
        if (status != TextToSpeech.SUCCESS) {
            return;
        }

        List<TextToSpeech.EngineInfo> engines = activity.tts.getEngines();
        for (TextToSpeech.EngineInfo engine : engines) {
            // The engine's toString form is compared, so only an exact match for the named package
            // sets the flag.
            if (engine.toString().equals("EngineInfo{name=com.google.android.tts}")) {
                activity.googleTtsInstalled = true;
            }
        }

        if (!activity.googleTtsInstalled) {
            AppUtils.showToast(activity, activity.getString(R.string.missing_google_tts));
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                String myPackageName = "com.google.android.tts";
                Uri marketUri = Uri.parse("market://details?id=" + myPackageName);
                myIntent.setData(marketUri);
                // ActivityNotFoundException is caught when no app handles the market URI.
                activity.startActivity(myIntent);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(activity, "Play Store Cihazınızda yüklü değil");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, Integer.toString(0));
        // The utterance id is the part index, which UtteranceCompletedListener parses to choose
        // the next part.
        activity.tts.speak(parts.get(0), TextToSpeech.QUEUE_ADD, params);
        activity.txtRMPrevious.setText("");
        activity.txtRMNormal.setText(parts.get(0));
        if (1 < parts.size()) activity.txtRMNext.setText(parts.get(1));
        else activity.txtRMNext.setText("");

        activity.tts.setOnUtteranceCompletedListener(new UtteranceCompletedListener(this));
    }
}
