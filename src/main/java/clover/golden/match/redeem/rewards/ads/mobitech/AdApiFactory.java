package clover.golden.match.redeem.rewards.ads.mobitech;

import e.a.a.h;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * 广告API工厂
 */

public class AdApiFactory {


    public static AdApiService createAdApiService() {


        OkHttpClient okHttpClient =  new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.news-headlines.co")
                .a(h.a())
                .a(okHttpClient)
                .build();
        return retrofit.create(AdApiService.class);
    }
}
