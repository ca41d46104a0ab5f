package norvaren.beyaz.keyazarlar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;
import app.jalrerel.RetrofitClientFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

/**
 * A started service that reports a clicked search word to the trend endpoint.
 */
public class ServiceSearch extends Service {

    private String addSearchedWordUrl = AppUtils.BASE_URL + "add_searched_word_for_trend.php";
    FirebaseCrashlytics crashlytics;

    public ServiceSearch() {
        crashlytics = FirebaseCrashlytics.getInstance();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        crashlytics.log("ServiceSearch");
        if (intent == null) {
            // A sticky restart brings no intent, and so no word to report.
            stopSelf();
            return START_NOT_STICKY;
        }
        String searchStr = intent.getStringExtra("clickedSearch");

        // A fresh client is built on every start command.
        JalrerelApi api = new RetrofitClientFactory().createClient(ServiceSearch.this).create(JalrerelApi.class);
        Call<Void> call = api.addSearchedWordForTrend(searchStr);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Runs when any response arrives. onFailure stops the service too.
                stopSelf();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                stopSelf();
            }
        });


        // With START_STICKY, the system may restart a killed service and pass a null intent, which
        // the check above ends.
        return START_STICKY;
    }

}
