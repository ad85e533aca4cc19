/*
 * Checks that the personal centre, ExchangeCoreActivity, routes each entry to its screen, and that
 * it hides the redeem, invite and secondary entries when the server switches are off. open builds
 * the activity and returns its data binding. click taps an entry, pops the intent it started and
 * asserts the target class, so that later assertions can read the extras.
 */
package clover.golden.match.redeem.rewards.ui.exchange;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import clover.golden.match.redeem.rewards.binding.ExchangeCoreBinding;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.daily.DailyCoinsActivity;
import clover.golden.match.redeem.rewards.ui.leaderboard.LeaderboardFragment;
import clover.golden.match.redeem.rewards.ui.main.CommonRewardActivity;
import clover.golden.match.redeem.rewards.ui.secondarytask.SecondaryTaskActivity;
import clover.golden.match.redeem.rewards.ui.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * Set by open. click reads the intents started by this activity, so open must run first.
     */
    private ExchangeCoreActivity activity;

    private ExchangeCoreBinding open() {
        activity = Robolectric.buildActivity(ExchangeCoreActivity.class).setup().get();
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Clicks the entry and returns the intent of the screen it started. */
    private Intent click(View entry, Class<?> screen) {
        entry.performClick();
        // The pop consumes the intent, so each click is checked against its own start only.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Shield 1 shows the redeem entries, and the second test shows them gone at 0.
        Prefs.setServerShield(1);
        // a user short of cash sees the secondary task while the server switches it on
        AppConfigStore.setSecondarySwitch(1);
        ExchangeCoreBinding binding = open();
        assertEquals(View.VISIBLE, binding.rvLuckyGame.getVisibility());
        click(binding.clDaily, DailyCoinsActivity.class);
        click(binding.rvSetting, SettingActivity.class);
        click(binding.rvLuckyGame, SecondaryTaskActivity.class);
        // The leaderboard opens in CommonRewardActivity, which receives the fragment class through
        // the FRAGMENT_OPEN extra.
        assertEquals(LeaderboardFragment.class, click(binding.rvLeaderboard, CommonRewardActivity.class)
                .getSerializableExtra("FRAGMENT_OPEN"));
        // Both redeem entries open ExchangeActivity and differ only in EXTRA_BUNDLE: 1 for rewards
        // and 2 for cash. The default 0 would reveal a missing extra.
        assertEquals(1, click(binding.rvRedeemRewards, ExchangeActivity.class).getIntExtra("EXTRA_BUNDLE", 0));
        assertEquals(2, click(binding.rvRedeemCash, ExchangeActivity.class).getIntExtra("EXTRA_BUNDLE", 0));
    }

    @Test
    public void withoutTheServerSwitchesTheRedeemAndSecondaryEntriesAreGone() {
        Prefs.setServerShield(0);
        ExchangeCoreBinding binding = open();
        assertEquals(View.GONE, binding.rvRedeemRewards.getVisibility());
        assertEquals(View.GONE, binding.rvRedeemCash.getVisibility());
        assertEquals(View.GONE, binding.clInvite.getVisibility());
        assertEquals(View.GONE, binding.rvLuckyGame.getVisibility());
        // Clicks on gone entries must start nothing, so the next started intent is null.
        binding.rvRedeemRewards.performClick();
        binding.rvRedeemCash.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
