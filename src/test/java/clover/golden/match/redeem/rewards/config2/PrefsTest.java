/*
 * Checks two Prefs and UserStore behaviours with the local server rule in place, which also drops
 * UserStore's in-memory user before each test.
 */
package clover.golden.match.redeem.rewards.config2;

import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    @Test
    public void cashMilestonesCountTheBaseFromOtherApps() {
        List<String> events = new ArrayList<>();
        StatisticalManager.getInstance().setLogger((type, name, params) -> events.add(name));
        Prefs.setMoneyValue(5f);
        // A base of 5.0 with a current part of 0.0 gives a total of 5.0 before the change.
        Prefs.setCurrentMoneyValueAndNotify(0f, false);

        // A current part of 1.5 lifts the total to 6.5, past the 6.0 milestone; with the flag true
        // the milestone event is expected.
        Prefs.setCurrentMoneyValueAndNotify(1.5f, true);

        // The logger is removed so later tests do not write into this list.
        StatisticalManager.getInstance().setLogger(null);
        assertTrue(events.toString(), events.contains("cash_over_6.0"));
    }

    @Test
    public void aUserStoredInTheOlderWrappedFormatIsStillRead() {
        // The user is stored wrapped in a data object; loadUser reads it from MMKV because the
        // rule has cleared the cached user.
        MMKV.defaultMMKV().encode("key_user", "{\"data\":{\"user_id\":7,\"invite_code\":\"AB12\"}}");
        assertEquals(7, UserStore.loadUser().getUserId());
        assertEquals("AB12", UserStore.loadUser().getInviteCode());
    }
}
