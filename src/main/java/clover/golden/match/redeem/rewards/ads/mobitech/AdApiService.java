package clover.golden.match.redeem.rewards.ads.mobitech;

import b.a.f_2;

import e.c.f;
import e.c.t;

import okhttp3.ResponseBody;

/**
 * 广告API服务接口
 */

public interface AdApiService {
    @f(a = "/v1.1/YOUR_APP_ID/document/get")
    f_2<ResponseBody> getPromotedAds(
            @t(a = "type") String key,
            @t(a = "c") String categoryNum,
            @t(a = "limit") String adCount
    );
}
