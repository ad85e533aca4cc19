/*
 * Checks that the Robolectric-built application is the one MoneyApplication exposes, and that its
 * stores work once it has started: the MMKV-backed Prefs, the SharedPreferences-backed
 * StatisticalPref and the resource ids held in RewardResources.
 */
package clover.golden.match.redeem.rewards;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardResources;
import clover.golden.match.redeem.rewards.config2.StatisticalPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MoneyApplicationTest {

    @Test
    public void applicationStartsAndItsStoresReadAndWrite() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, MoneyApplication.getInstance());
        assertSame(app, MoneyApplication.getContext());

        // MMKV store: base plus current part
        Prefs.setCoinValue(1000);
        Prefs.setCurrentCoinValueAndNotify(250, false);
        // The total is base plus current: 1000 + 250 = 1250.
        assertEquals(1250, Prefs.getTotalCoinValue());

        // SharedPreferences store built in a static initialiser from the application
        StatisticalPref.getInstance().refreshDailyState();
        // The test expects the daily coin count to equal the 250 just set as the current part.
        assertEquals(250, StatisticalPref.getInstance().getDailyCoin());

        // the resource ids fixed in RewardResources
        assertEquals("Scratch cards", app.getString(RewardResources.iconIds[0]));
    }
}
