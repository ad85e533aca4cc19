/*
 * Declares a Retrofit endpoint that fetches an ad configuration list with a GET request, sending
 * app, device, locale, network, screen, SDK and SIM details as query parameters.
 */
package clover.golden.match.redeem.rewards.ads.mopub.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApiService {
    @GET("Api/getConfigList/?")
    Call<Object> getAdSort(@Query("app_id") String appId, @Query("device_id") String deviceId, @Query("ad_app_ver") String adAppVer,
                               @Query("ad_app_code") String code, @Query("ad_app_pkg") String pkg, @Query("ad_app_cc") String cc,
                               @Query("ad_app_lang") String lang, @Query("ad_app_brand") String brand, @Query("ad_app_net_status") String netStatus,
                               @Query("ad_app_model") String model, @Query("ad_app_uid") String uid, @Query("first_open_time") String firstOpenTime,
                               @Query("ad_app_os") String os, @Query("ad_app_os_i") String osInt, @Query("phone_width") String width,
                               @Query("phone_height") String height, @Query("sdk_version_name") String versionName,
                               @Query("sdk_version_code") String versionCode, @Query("sim_country_iso") String countryIso,
                               @Query("sim_operator_name") String operatorName);
}
