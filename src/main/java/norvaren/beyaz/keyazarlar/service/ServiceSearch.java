package norvaren.beyaz.keyazarlar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;
import app.jalrerel.RetrofitClientFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import network.ApiCall;
import network.ApiCallback;

import retrofit2.Response;

/**
 * A started service that reports a clicked search word to the trend endpoint.
 */
public class ServiceSearch extends Service {

    private String addSearchedWordUrl = AppUtils.baseUrl + "add_searched_word_for_trend.php";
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
        crashlytics.c("ServiceSearch");
        String searchStr = intent.getStringExtra("clickedSearch");

        // A fresh client is built on every start command.
        RetrofitClientFactory retrofit = new RetrofitClientFactory();

        JalrerelApi api = retrofit.createClient(ServiceSearch.this).d(JalrerelApi.class);
        ApiCall<Void> call = api.addSearchedWordForTrend(searchStr);
        call.enqueue(new ApiCallback<Void>() {
            @Override
            public void onResponse(ApiCall<Void> call, Response<Void> response) {
                // Runs when any response arrives. onFailure does not stop the service.
                stopSelf();
            }

            @Override
            public void onFailure(ApiCall<Void> call, Throwable t) {

            }
        });


        // With START_STICKY, the system may restart a killed service and pass a null intent.
        return START_STICKY;
    }

}
