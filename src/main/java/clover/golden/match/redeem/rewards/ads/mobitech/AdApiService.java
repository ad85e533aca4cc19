/*
 * Declares the single GET call for promoted feed items and returns the raw body for the caller to
 * parse.
 */
package clover.golden.match.redeem.rewards.ads.mobitech;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

/**
 * 广告API服务接口
 */

public interface AdApiService {
    /**
     * All three query values are passed as strings.
     */
    @GET("/v1.1/YOUR_APP_ID/document/get")
    Observable<ResponseBody> getPromotedAds(
            @Query("type") String key,
            @Query("c") String categoryNum,
            @Query("limit") String adCount
    );
}
