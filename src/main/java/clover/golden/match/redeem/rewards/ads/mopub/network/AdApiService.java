package clover.golden.match.redeem.rewards.ads.mopub.network;

import e.b_2;
import e.c.f;
import e.c.t;

public interface AdApiService {
    /**
     * Every attribute is passed as a String under the key named in its annotation, so callers turn
     * numbers such as width, height, OS level and version code into text first.
     */
    @f(a = "Api/getConfigList/?")
    b_2<Object> getAdSort(@t(a = "app_id") String appId, @t(a = "device_id") String deviceId, @t(a = "ad_app_ver") String adAppVer,
                               @t(a = "ad_app_code") String code, @t(a = "ad_app_pkg") String pkg, @t(a = "ad_app_cc") String cc,
                               @t(a = "ad_app_lang") String lang, @t(a = "ad_app_brand") String brand, @t(a = "ad_app_net_status") String netStatus,
                               @t(a = "ad_app_model") String model, @t(a = "ad_app_uid") String uid, @t(a = "first_open_time") String firstOpenTime,
                               @t(a = "ad_app_os") String os, @t(a = "ad_app_os_i") String osInt, @t(a = "phone_width") String width,
                               @t(a = "phone_height") String height, @t(a = "sdk_version_name") String versionName,
                               @t(a = "sdk_version_code") String versionCode, @t(a = "sim_country_iso") String countryIso,
                               @t(a = "sim_operator_name") String operatorName);
}
