/*
 * Builds Retrofit instances pointed at AppUtils.BASE_URL with Gson conversion. createClient picks
 * the HTTP setup by platform level. Up to Lollipop it builds a TLS context that trusts only the
 * certificate bundled as a raw resource. On any failure there, or on newer systems, it returns the
 * default client with 50-second timeouts.
 */
package app.jalrerel;

import android.content.Context;
import android.os.Build;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import retrofit2.Retrofit;

import norvaren.beyaz.keyazarlar.R;

public class RetrofitClientFactory {

    /**
     * Used on newer systems and as the fallback whenever the custom trust setup throws.
     */
    private Retrofit createDefaultClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(AppUtils.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit createClient(Context context) {



        // LOLLIPOP is API 21, so the bundled-certificate path covers API 21 and below.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP) {

            try {
                // Load the bundled CA certificate from the raw resources
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = context.getResources().openRawResource(R.raw.my_cert);
                Certificate ca;
                try {
                    // The finally block closes the resource stream even when parsing the
                    // certificate fails.
                    ca = cf.generateCertificate(caInput);
                } finally {
                    caInput.close();
                }

                // Create a KeyStore containing our trusted CAs
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // Loading with null creates an empty key store, which must happen before any entry
                // can be set.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("my-ca", ca);

                // Create a TrustManager that trusts the CAs in our KeyStore
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                tmf.init(keyStore);

                // Create an SSLContext that uses our TrustManager
                final SSLContext okSslContext = SSLContext.getInstance("TLS");
                // Only trust managers built from that one-entry store are installed, so a server
                // chain that does not lead to the bundled certificate fails the handshake.
                okSslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

                // This client keeps OkHttp's default timeouts rather than the 50 seconds of the
                // default client.
                OkHttpClient client = new OkHttpClient.Builder()
                        .sslSocketFactory(okSslContext.getSocketFactory())
                        .build();

                return new Retrofit.Builder()
                        .baseUrl(AppUtils.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
            } catch (Exception e) {

                // Any failure while loading the certificate or building the context falls back to
                // the default client.
                return createDefaultClient();
            }
        }else{

            return createDefaultClient();
        }

    }
}
