/*
 * Declares the config calls as a Retrofit interface, each returning an RxJava Observable of one
 * parsed response. Three methods post a caller-built map to the same path and differ only in their
 * declared response type, which sets the model the converter fills.
 */
package clover.golden.match.redeem.rewards.network.interception;

import io.reactivex.Observable;

import clover.golden.match.redeem.rewards.network.model.AdsConfigResponse;
import clover.golden.match.redeem.rewards.network.model.ApiConfigResponse;
import clover.golden.match.redeem.rewards.network.model.ServerShieldResponse;
import clover.golden.match.redeem.rewards.network.model.UpdateResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

import java.util.Map;

public interface ApiService {
    /**
     * No leading slash, so Retrofit resolves this path against the base URL's path, while the
     * slash-prefixed paths below resolve from the host root.
     */
    @POST("is/forbidden")
    Observable<ServerShieldResponse> getServerShield();

    /**
     * Shares its path with getAppConfig and getAdsConfig; only the body map separates the three
     * requests.
     */
    @POST("/apii/data/list")
    Observable<UpdateResponse> getUpdateConfig(@Body Map<String, Object> bodyMap);

    @POST("/apii/data/list")
    Observable<ApiConfigResponse> getAppConfig(@Body Map<String, Object> bodyMap);

    @POST("/apii/data/list")
    Observable<AdsConfigResponse> getAdsConfig(@Body Map<String, Object> bodyMap);
}
