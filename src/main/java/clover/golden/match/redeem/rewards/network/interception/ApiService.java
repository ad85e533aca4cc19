package clover.golden.match.redeem.rewards.network.interception;

import b.a.f_2;

import clover.golden.match.redeem.rewards.network.model.AdsConfigResponse;
import clover.golden.match.redeem.rewards.network.model.ApiConfigResponse;
import clover.golden.match.redeem.rewards.network.model.ServerShieldResponse;
import clover.golden.match.redeem.rewards.network.model.UpdateResponse;

import e.c.POST;
import e.c.Body;

import java.util.Map;

public interface ApiService {
    /**
     * Sends no body.
     */
    @POST("is/forbidden")
    f_2<ServerShieldResponse> getServerShield();

    /**
     * These three share one path and method. The body map must ask for what the chosen response
     * type parses.
     */
    @POST("/apii/data/list")
    f_2<UpdateResponse> getUpdateConfig(@Body Map<String, Object> bodyMap);

    @POST("/apii/data/list")
    f_2<ApiConfigResponse> getAppConfig(@Body Map<String, Object> bodyMap);

    @POST("/apii/data/list")
    f_2<AdsConfigResponse> getAdsConfig(@Body Map<String, Object> bodyMap);
}
