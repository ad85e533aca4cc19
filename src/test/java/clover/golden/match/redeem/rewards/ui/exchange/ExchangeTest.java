/*
 * Drives the reward exchange screens end to end under Robolectric, against the local server that
 * LocalServerRule provides. A guest logs in and syncs a balance, then ExchangeActivity opens on
 * the cash or the rewards page, and ApplyExchangeActivity takes the email pair. Each screen is
 * built from the intent that the previous one started, popped from the starter's shadow, so the
 * extras travel as the app set them. Sign-in, sync and submission answers arrive asynchronously,
 * so the tests wait through await and read Prefs only after the server has replied.
 */
package clover.golden.match.redeem.rewards.ui.exchange;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.binding.ExchangeApplyBinding;
import clover.golden.match.redeem.rewards.binding.ExchangeCashBinding;
import clover.golden.match.redeem.rewards.binding.RewardsEnterDialogBinding;
import clover.golden.match.redeem.rewards.config.RemoteConfigManager;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.utils.DataSyncUtils;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Guest login, then the given balance is synced to the server. */
    private void login(String openid, int coins, float money) {
        Prefs.setUserAdvertisingId(openid);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthManager.getInstance().setProvider(new GuestLogin(activity));
        AuthManager.getInstance().logIn(activity);
        // Sign-in must be confirmed before the balance is written and synced, so the sync is sent
        // for the signed-in guest.
        await(LocalServerRule::signedIn);
        // Coins and money are set locally first, and the sync below is what sends them.
        Prefs.setCurrentCoinValueAndNotify(coins, false);
        Prefs.setCurrentMoneyValueAndNotify(money, false);
        // the reply rewrites the other apps' part (none here), so the total tells that it arrived
        Prefs.setCoinValue(1);
        DataSyncUtils.sync();
        await(() -> Prefs.getTotalCoinValue() == coins);
    }

    /**
     * Pops the next intent started by from. The pop consumes it, so a second call sees the
     * following start or null, and null fails on getComponent. Building the activity from that
     * same intent keeps its extras.
     */
    private <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The content frame's first child is the root inflated through data binding. getBinding
     * returns null for a root that was not inflated that way, so callers must pass activities
     * whose layout is bound.
     */
    static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void cashOutWithTheSameEmailTwiceLowersTheBalanceAndIsListedAsWaiting() {
        // There is 12.5 in cash and no coins, so after the 10.0 cash-out asserted below, 12.5 - 10
        // leaves 2.5.
        login("ad-cash", 0, 12.5f);
        // Page 2 is the cash page, the same extra that the personal centre's cash entry sends.
        ExchangeActivity.start(app, 2);
        ActivityController<ExchangeActivity> controller = Robolectric.buildActivity(ExchangeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ExchangeActivity exchange = controller.get();
        // Runs the posted work so that the fragment in R.id.fragment is attached and its view is
        // bound before it is read.
        ShadowLooper.idleMainLooper();
        Fragment page = exchange.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ExchangeCashBinding cash = DataBindingUtil.getBinding(page.getView());
        // The page loads asynchronously, so the reach layout's button is asserted only after the
        // loading container leaves VISIBLE.
        await(() -> cash.layoutLoading.loadingContainer.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, cash.layoutReach.btnCashOut.getVisibility());

        cash.layoutReach.btnCashOut.performClick();
        // The click must start ApplyExchangeActivity from the exchange activity, not from app.
        ApplyExchangeActivity apply = startedActivity(exchange, ApplyExchangeActivity.class);
        ExchangeApplyBinding form = bindingOf(apply);
        form.emailInput.setText("payee@mail.example");
        form.confirmEmailInput.setText("payee@mail.example");
        // Both fields hold the same well-formed address, which passes the checks that the next
        // test shows failing.
        form.submitButton.performClick();

        // Finishing marks the accepted submission, and only then is the lowered money total read.
        await(apply::isFinishing);
        assertEquals(2.5f, Prefs.getTotalMoneyValue(), 1e-4);
        // Pausing and resuming sends the activity through onResume again. After that the page is
        // expected to list the request in its waiting layout with the 10.0 amount.
        controller.pause().resume();
        await(() -> cash.layoutWaiting.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("Cash out $10.0", cash.layoutWaiting.tvAmount.getText().toString());
    }

    @Test
    public void emptyMismatchedOrMalformedEmailsAreRefused() {
        // No login is needed here, because every submission below is refused before the activity
        // finishes.
        ApplyExchangeActivity.start(app, 1, 10.0, 0, "");
        ApplyExchangeActivity apply = Robolectric.buildActivity(ApplyExchangeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ExchangeApplyBinding form = bindingOf(apply);

        form.emailInput.setText("payee@mail.example");
        // With the confirmation still empty, the button stays disabled, so no check runs yet.
        assertFalse(form.submitButton.isEnabled());

        form.confirmEmailInput.setText("other@mail.example");
        // For a mismatch, the error names it, the first field is kept and only the confirmation is
        // cleared.
        form.submitButton.performClick();
        assertEquals(app.getString(R.string.email_unidentical), form.errorText.getText().toString());
        assertEquals("payee@mail.example", form.emailInput.getText().toString());
        assertEquals("", form.confirmEmailInput.getText().toString());

        // The confirmation is now malformed and still differs from the first field. The format
        // error is reported, not the mismatch, and this time the first field is emptied too.
        form.confirmEmailInput.setText("payee@mail");
        form.submitButton.performClick();
        assertEquals(app.getString(R.string.email_format_error), form.errorText.getText().toString());
        assertEquals(View.VISIBLE, form.errorText.getVisibility());
        assertEquals("", form.emailInput.getText().toString());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void redeemingAGiftCardSpendsItsCoins() {
        // The balance is 600000 coins against the card taken below. The 100000 left at the end
        // puts the card's price at 500000.
        login("ad-redeem", 600000, 0f);
        // the cards of the remote config defaults: two channels of two cards under the header
        RemoteConfigManager.getInstance().applyConfig(false);
        ExchangeActivity.start(app, 1);
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView channels = exchange.findViewById(R.id.rewards_list);
        // Child 1 is the first channel row, after the header. getChildAt needs the rows laid out,
        // which the idle above does.
        assertEquals(3, channels.getAdapter().getItemCount());
        RecyclerView cards = channels.getChildAt(1).findViewById(R.id.rv_rewards);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Taps the first card of that channel. The confirm dialog is then found by its tag "d"
        // once the looper has run the fragment transaction.
        cards.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment dialog = exchange.getSupportFragmentManager().findFragmentByTag("d");
        RewardsEnterDialogBinding enter = DataBindingUtil.getBinding(dialog.getView());
        enter.btnConfirm.performClick();

        ApplyExchangeActivity apply = startedActivity(exchange, ApplyExchangeActivity.class);
        ExchangeApplyBinding form = bindingOf(apply);
        // The channel text confirms that the form opened for the tapped five-dollar card.
        assertEquals("$5.00 Amazon", form.channelText.getText().toString());
        form.emailInput.setText("gift@mail.example");
        form.confirmEmailInput.setText("gift@mail.example");
        form.submitButton.performClick();

        await(apply::isFinishing);
        // The synced total is read only after the form has finished.
        assertEquals(100000, Prefs.getTotalCoinValue());
    }
}
