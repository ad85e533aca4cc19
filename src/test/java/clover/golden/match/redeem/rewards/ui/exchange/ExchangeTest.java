package clover.golden.match.redeem.rewards.ui.exchange;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.binding.ExchangeApplyBinding;
import clover.golden.match.redeem.rewards.binding.ExchangeCashBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.utils.DataSyncUtils;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
        AuthManager.getInstance().logIn2(activity);
        await(() -> !UserStore.getUserCookies().isEmpty());
        Prefs.setCurrentCoinValueAndNotify(coins, false);
        Prefs.setCurrentMoneyValueAndNotify(money, false);
        DataSyncUtils.sync();
        await(() -> Prefs.getTotalCoinValue() == coins);
    }

    private <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void cashOutWithTheSameEmailTwiceLowersTheBalanceAndIsListedAsWaiting() {
        login("ad-cash", 0, 12.5f);
        ExchangeActivity.start(app, 2);
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = exchange.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ExchangeCashBinding cash = DataBindingUtil.getBinding(page.getView());
        await(() -> cash.layoutLoading.loadingContainer.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, cash.layoutReach.btnCashOut.getVisibility());

        cash.layoutReach.btnCashOut.performClick();
        ApplyExchangeActivity apply = startedActivity(exchange, ApplyExchangeActivity.class);
        ExchangeApplyBinding form = bindingOf(apply);
        form.emailInput.setText("payee@mail.example");
        form.confirmEmailInput.setText("payee@mail.example");
        form.submitButton.performClick();

        await(apply::isFinishing);
        assertEquals(2.5f, Prefs.getTotalMoneyValue(), 1e-4);
        exchange.onResume();
        await(() -> cash.layoutWaiting.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("Cash out $10.0", cash.layoutWaiting.tvAmount.getText().toString());
    }
}
