/*
 * Builds one shared Retrofit ServerService over OkHttp the first time it is asked for, with
 * 15-second timeouts, redirects not followed and retry on connection failure. Each request passes
 * through the interceptors in the order they were added: headers, then the stored cookie is
 * attached, then logging, then the response's set-cookie values are saved. The attaching and
 * saving steps meet in UserStore, so a cookie saved from one response is sent with later requests.
 * Whether cookies are kept at all depends on AuthManager reporting a signed-in provider.
 */
package clover.golden.match.redeem.rewards.ui.auth;

import android.text.TextUtils;
import android.util.Log;

import clover.golden.match.redeem.rewards.base.common.constants.Links;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.interception.ConverterFactoryProvider;
import clover.golden.match.redeem.rewards.network.interception.HeaderInterceptor;
import clover.golden.match.redeem.rewards.network.interception.ServerService;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ServerClient {
    
    private static ServerService service;
    
    public static ServerService getService() {
        // Built once and then reused, so the base URL read from Links is fixed by the first call.
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new CookieAddInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new CookieSaveInterceptor())
                    .followRedirects(false)
                    .retryOnConnectionFailure(true)
                    .build();
            service = new Retrofit.Builder()
                    .addConverterFactory(ConverterFactoryProvider.create())
                    .baseUrl(Links.getWebsiteUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(ServerService.class);
        }
        return service;
    }
    
    private static class CookieAddInterceptor implements Interceptor {
        
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // A null or empty stored cookie adds no header, so requests made before any cookie was
            // saved go out without one.
            String cookie = UserStore.getUserCookies();
            if (!TextUtils.isEmpty(cookie)) {
                builder.addHeader("cookie", cookie);
            }
            return chain.proceed(builder.build());
        }
        
    }
    
    private static class CookieSaveInterceptor implements Interceptor {
        
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();
            final Response response = chain.proceed(request);
            Log.d("http", "originalResponse" + response.toString());
            // With no signed-in provider, the stored cookie is reset to empty on every response,
            // so CookieAddInterceptor stops sending it.
            if (AuthManager.getInstance().hasProvider()) {
                if (!response.headers("set-cookie").isEmpty()) {
                    final StringBuffer cookieResult = new StringBuffer();
                    // Joining and saving run on a separate thread, so the response below is
                    // returned before the cookie is stored.
                    new Thread(() -> {
                        List<String> cookies = response.headers("set-cookie"); //按分隔符分割字符串
                        for (int i = 0; i < cookies.size(); i++) {
                            // Only the name=value part before the first ';' is kept; for example
                            // "a=1; Path=/" and "b=2" become "a=1;b=2;".
                            String[] cookieArray = cookies.get(i).split(";");
                            cookieResult.append(cookieArray[0]);
                            cookieResult.append(";");
                        }
                        UserStore.saveUserCookies(cookieResult.toString());
                    }).start();
                }
            } else {
                UserStore.saveUserCookies("");
            }
            
            return response;
        }
    }
    
}
