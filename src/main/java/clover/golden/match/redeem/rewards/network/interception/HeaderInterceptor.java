/*
 * Copies each outgoing request with the Accept header set, replacing any value already there, and
 * passes the copy down the OkHttp chain.
 */
package clover.golden.match.redeem.rewards.network.interception;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request: the replies are read as JSON.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
