/*
 * Applies the remote config and checks that its values reach Prefs and AppConfigStore. It then
 * checks that the scratch coin table picks its band from the current coin balance.
 */
package clover.golden.match.redeem.rewards.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clover.golden.match.redeem.rewards.config2.Prefs;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void remoteValuesLandInTheStoresAndPickTheOddsTable() {
        RemoteConfigManager.getInstance().applyConfig(false);

        assertEquals(2, Prefs.getMultipleCoinConfig());
        assertEquals(5, AppConfigStore.getDollarFreezeCount());
        assertEquals(3, AppConfigStore.getNotificationConfig().getScratchCount());

        // The coin balance picks the band of the scratch coin table (remote_config_defaults).
        CardCoinAllConfig coinConfig = AppConfigStore.getCardCoinConfig();
        // A zero base makes the total equal the current part, so the balances tested are 100,
        // 600,000 and 20,000,000.
        Prefs.setCoinValue(0);
        Prefs.setCurrentCoinValueAndNotify(100, false);
        // pickStep reads the balance when called, so the one CardCoinAllConfig fetched above
        // serves all three bands.
        assertEquals(0.1f, coinConfig.pickStep().getTen(), 1e-6);
        Prefs.setCurrentCoinValueAndNotify(600000, false);
        assertEquals(0.094f, coinConfig.pickStep().getTen(), 1e-6);
        Prefs.setCurrentCoinValueAndNotify(20000000, false);
        assertEquals(0.028f, coinConfig.pickStep().getTen(), 1e-6);

    }
}
