package com.midevel.nativepos.activity.configurations;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the one HTTP client of the app. When the system property "wallet.server" is set (for
 * example http://127.0.0.1:8080), every request of that client goes to that server instead of the
 * host written in the code; the path and query stay as they are.
 */
public class MyApplication extends Application {
    public static OkHttpClient httpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String server = System.getProperty("wallet.server");
        if (server != null) {
            // HttpUrl.get throws on a malformed value, so a bad property stops start-up.
            HttpUrl base = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                // Only the scheme, host and port are swapped; the path and query are kept.
                HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        // Built once in onCreate. Readers of the static field see null before that.
        httpClient = builder.build();
    }
}
