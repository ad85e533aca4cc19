/*
 * Calls the two Retrofit services against the local server: ApiService for the shield check and
 * the ads config, and the AdApiFactory service for promoted news documents. blockingFirst waits on
 * the test thread for each reply, so no looper driving is needed.
 */
package clover.golden.match.redeem.rewards.network;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.ads.mobitech.AdApiFactory;
import clover.golden.match.redeem.rewards.network.interception.ApiService;
import clover.golden.match.redeem.rewards.network.model.AdsConfigResponse;
import clover.golden.match.redeem.rewards.network.model.ServerShieldResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    @Test
    public void shieldCheckAndAdsConfigComeFromTheConfigService() {
        ApiService api = ApiClient.getInstance().getApiService();

        // The shield reply from the local server: code 200, ret 0, country US.
        ServerShieldResponse shield = api.getServerShield().blockingFirst();
        assertEquals(200, shield.getCode());
        assertEquals(0, shield.getRet());
        assertEquals("US", shield.getCountryCode());

        Map<String, Object> query = new HashMap<>();
        query.put("app_name", "luckyeveryone");
        query.put("config_key", "adconfig");
        query.put("version", 6);
        AdsConfigResponse ads = api.getAdsConfig(query).blockingFirst();
        // The config splits rewarded-video upper limits by install type: 30 for organic, 20 for
        // non-organic.
        assertEquals(30, ads.getOrganicConfig().getRvUpperLimit());
        assertEquals(20, ads.getNonOrganicConfig().getRvUpperLimit());
    }

    @Test
    public void newsFeedServesAtMostTheAskedNumberOfPromotedDocuments() throws Exception {
        // The last argument asks for one document.
        String body = AdApiFactory.createAdApiService().getPromotedAds("promoted", "device", "1")
                .blockingFirst().string();
        assertTrue(body.contains("\"responseStatus\":200"));
        // Counted by split: one clickUrl key gives two pieces, so 2 − 1 = 1.
        assertEquals(1, body.split("\"clickUrl\"").length - 1);
    }
}
