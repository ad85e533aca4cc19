/*
 * Builds the Retrofit client for the feed API that AdApiService describes. Requests go through an
 * OkHttp client with fixed timeouts and retries, and calls come back as RxJava 2 Observables.
 */
package clover.golden.match.redeem.rewards.ads.mobitech;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 广告API工厂
 * The system property "rewards.news.url", when set, replaces the feed's base URL (the local
 * stand-in of stubs/server).
 */

public class AdApiFactory {


    public static AdApiService createAdApiService() {


        // Read and connect each wait up to 30 seconds, and failed connections are retried. The
        // logging interceptor is attached at level NONE, so it logs nothing.
        OkHttpClient okHttpClient =  new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("rewards.news.url", "http://api.news-headlines.co"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(AdApiService.class);
    }
}
