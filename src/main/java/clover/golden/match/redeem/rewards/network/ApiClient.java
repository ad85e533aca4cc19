/*
 * Builds and caches the Retrofit ApiService used to call the server. The nested holder class
 * creates the single ApiClient the first time getInstance is called, and getApiService assembles
 * the OkHttp client and the Retrofit instance only on its first call. Requests pass through a
 * cache interceptor, the header interceptor and a logging interceptor set to log nothing, while
 * responses are converted by the shared converter factory and returned as RxJava 2 types.
 * Connectivity is checked with isNetworkAvailable to decide whether a request may use the network.
 */
package clover.golden.match.redeem.rewards.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.base.common.constants.Links;
import clover.golden.match.redeem.rewards.network.interception.ApiService;
import clover.golden.match.redeem.rewards.network.interception.ConverterFactoryProvider;
import clover.golden.match.redeem.rewards.network.interception.HeaderInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    private ApiService apiService;

    /**
     * The holder class is initialised only when getInstance first reads INSTANCE, so the
     * constructor runs once, under the JVM's class-initialisation lock.
     */
    private static class ApiClientHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return ApiClientHolder.INSTANCE;
    }

    private ApiClient() {
    }

    public ApiService getApiService() {
        // The base URL and the context are captured on the first call; later changes to
        // Links.getWebsiteUrl() do not reach the cached service.
        if (apiService == null) {
            Context context = MoneyApplication.getContext();
            // The same cache interceptor type is added as an application interceptor and as a
            // network interceptor; the network one runs only when a request actually goes on the
            // wire, not when it is answered from the cache.
            okhttp3.OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context))
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(ConverterFactoryProvider.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(Links.getWebsiteUrl())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    //网络缓存
    private static class CacheInterceptor implements Interceptor {
        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // When offline, the request is rewritten to only-if-cached with a max-stale of 7 * 24
            // * 60 * 60 = 604800 seconds, so OkHttp either serves a cached copy up to a week stale
            // or returns an error response instead of trying the network.
            if (!isNetworkAvailable(context)) {
                CacheControl forceCacheControl = CacheControl.FORCE_CACHE;
                request = request.newBuilder().cacheControl(forceCacheControl).build();
                int expireSec = 7 * 24 * 60 * 60;
                CacheControl cacheControl = new CacheControl.Builder().onlyIfCached().maxStale(expireSec, TimeUnit.SECONDS).build();
                request = request.newBuilder().cacheControl(cacheControl).build();
            }
            Response response = chain.proceed(request);
            String cacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                response = response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=60").build();
            } else {
                response = response.newBuilder()
                        .addHeader("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm.getActiveNetworkInfo();
            if (active != null)
                return active.isAvailable();
        }
        return false;
    }
}
