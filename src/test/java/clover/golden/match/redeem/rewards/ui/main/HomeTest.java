/*
 * Launches LoadingActivity against the local server from LocalServerRule and follows the start
 * from verification through guest login to the home screen and its entries. launch builds the
 * activity from an intent, signals attribution and waits for either the login layout or the home
 * entry; home adds the guest click. The dialog finders walk the support fragment manager for a
 * fragment that isShowing2 reports as shown, and next and nextClass read the intents the activity
 * started. State shared across a test lives in Prefs, singletons and the server documents, which
 * some tests set before launching.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.ui.cashcrazy.CashCrazyFirstActivity;
import clover.golden.match.redeem.rewards.ui.daily.DailyCoinsActivity;
import clover.golden.match.redeem.rewards.ui.dialog.TigerFragment;
import clover.golden.match.redeem.rewards.ui.exchange.ExchangeActivity;
import clover.golden.match.redeem.rewards.ui.exchange.ExchangeCoreActivity;
import clover.golden.match.redeem.rewards.ui.goldeneggs.GoldenEggsActivity;
import clover.golden.match.redeem.rewards.ui.knife.Counter;
import clover.golden.match.redeem.rewards.ui.knife.KnifeFragment;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;
import clover.golden.match.redeem.rewards.ui.luckygame.lucky.LuckyActivity;
import clover.golden.match.redeem.rewards.ui.quiz.QuizActivity;
import clover.golden.match.redeem.rewards.ui.secondarytask.SecondaryTaskActivity;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.CardResultHolder;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.Award;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.Clip;
import clover.golden.match.redeem.rewards.ui.spin.TurntableFragment;
import clover.golden.match.redeem.rewards.utils.DataSyncUtils;

import static clover.golden.match.redeem.rewards.AppStart.attribution;
import static clover.golden.match.redeem.rewards.AppStart.runUntil;
import static clover.golden.match.redeem.rewards.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the home screen: verification banner, guest login, first gift, title bar, the
 * entries, back and notification intents.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    private LoadingActivity activity;
    /**
     * The window's decor view, so shown and findViewById also reach views inside fragments.
     */
    private View root;

    @Before
    public void setUp() {
        // animations move only with the clock, so the 60 s verification limit is not spent at once
        ShadowChoreographer.setPaused(true);
    }

    private void launch(Intent intent) {
        activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        root = activity.getWindow().getDecorView();
        attribution(true);
        // Either screen ends the wait: a new user lands on the login layout, a kept session on the
        // home entry.
        runUntil(() -> shown(root, R.id.login_layout) || shown(root, R.id.lucky_parent));
    }

    /** First launch and guest login, up to the home screen. */
    private void home(Intent intent) {
        launch(intent);
        root.findViewById(R.id.guest_button).performClick();
        runUntil(() -> shown(root, R.id.lucky_parent));
    }

    private FirstGiftDialog firstGift() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // getFragments can still list a dialog that is no longer showing; isShowing2 picks the
            // visible one, and the first match wins.
            if (fragment instanceof FirstGiftDialog && ((FirstGiftDialog) fragment).isShowing2()) {
                return (FirstGiftDialog) fragment;
            }
        }
        return null;
    }

    private VerifyErrorDialog errorDialog() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VerifyErrorDialog && ((VerifyErrorDialog) fragment).isShowing2()) {
                return (VerifyErrorDialog) fragment;
            }
        }
        return null;
    }

    private String dialogText(int id) {
        // A dialog fragment's views live in its own dialog window, not under root, so they are
        // looked up there.
        return ((TextView) errorDialog().getDialog().findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An empty intent when nothing was started, so extras read as null and the assertion
        // reports the mismatch instead of a null pointer.
        return intent == null ? new Intent() : intent;
    }

    private String nextClass() {
        Intent intent = next();
        // null when nothing was started, since the empty intent from next has no component.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheLoginAndGuestLoginReachesTheHomeScreen() {
        launch(new Intent());
        assertTrue(shown(root, R.id.guest_button));
        assertFalse(shown(root, R.id.lucky_parent));

        root.findViewById(R.id.guest_button).performClick();
        runUntil(() -> shown(root, R.id.lucky_parent));
        // the banner is gone and the assets show
        assertTrue(root.findViewById(R.id.login_layout) == null);
        assertTrue(shown(root, R.id.layout_assets));
    }

    @Test
    public void aReturningGuestReachesTheHomeScreenWithItsSession() {
        // an earlier run: a guest signed in as the guest button does, and its reply was handled
        AuthManager.getInstance().setProvider(new GuestLogin(RuntimeEnvironment.getApplication()));
        // A plain activity is enough to run the guest login, and the wait holds until the local
        // server records the sign-in.
        AuthManager.getInstance().logIn(Robolectric.buildActivity(Activity.class).setup().get());
        runUntil(LocalServerRule::signedIn);
        // a new process: the singleton is gone, the stores are kept and the application starts
        ReflectionHelpers.setStaticField(AuthManager.class, "instance", null);
        RuntimeEnvironment.getApplication().onCreate();

        launch(new Intent());
        assertFalse(shown(root, R.id.login_layout));
        assertTrue(shown(root, R.id.lucky_parent));
        // the backend knows the session: a balance sync is answered for this user
        Prefs.setCurrentCoinValueAndNotify(700, false);
        Prefs.setCoinValue(1);
        DataSyncUtils.sync();
        // runUntil fails if the total never reaches 700, so a session the backend does not accept
        // makes the test fail here.
        runUntil(() -> Prefs.getTotalCoinValue() == 700);
        assertFalse(UserStore.getUserCookies().isEmpty());
    }

    @Test
    public void withoutAttributionTheStartTimesOutAndRetryGoesOn() {
        // No attribution is given, so verification cannot finish.
        activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        // the shield check waits for the attribution; the 60 s limit ends in the retry dialog
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        runUntil(() -> errorDialog() != null);
        assertEquals(activity.getString(R.string.verify_error_cause_time_out), dialogText(R.id.tv_content));
        assertEquals(activity.getString(R.string.verify_error_retry), dialogText(R.id.tv_action));

        errorDialog().getDialog().findViewById(R.id.btn_action).performClick();
        attribution(true);
        // After retry, attribution lets the start continue to the login layout.
        runUntil(() -> shown(root, R.id.login_layout));
    }

    @Test
    public void aForbiddenAddressOrABlockedAccountEndsInTheFeedbackDialog() {
        // The shield document forbids the loopback address, so the start check is refused.
        local.server.setDocument("shield", "{\"country_code\": \"US\", \"forbidden\": [\"127.0.0.1\"]}");
        activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        attribution(true);
        runUntil(() -> errorDialog() != null);
        assertEquals(activity.getString(R.string.verify_error_feedback), dialogText(R.id.tv_action));
        // A refused check never shows the login layout.
        assertTrue(activity.findViewById(R.id.login_layout).getVisibility() != View.VISIBLE);

        // a logged-in account that the server has blocked: the feedback mail names it
        local.server.setDocument("shield", "{\"country_code\": \"US\", \"forbidden\": []}");
        // The advertising id is set before home so the account the server then blocks is this one.
        Prefs.setUserAdvertisingId("ad-blocked");
        home(new Intent());
        local.server.blockUser("ad-blocked");
        // A new loading activity runs verification again, and this time the server reports the
        // block.
        activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        runUntil(() -> errorDialog() != null);
        errorDialog().getDialog().findViewById(R.id.btn_action).performClick();
        // The feedback button starts a mail intent whose subject is the blocked-account cause
        // string.
        assertEquals(activity.getString(R.string.verify_error_cause_account_black),
                next().getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void theFirstGiftCredits100000Coins() {
        home(new Intent());
        runUntil(() -> firstGift() != null);
        firstGift().getDialog().findViewById(R.id.btn_ok).performClick();

        // The total is waited for first, then the title bar text, which shows it with a thousands
        // separator.
        runUntil(() -> Prefs.getTotalCoinValue() == 100000);
        runUntil(() -> text(R.id.tv_coin).equals("100,000"));
    }

    @Test
    public void theTitleBarCountsCoinsAndCash() {
        home(new Intent());
        // a scratch card of type 1 pays coins, then cash a second later
        CardResult result = new CardResult(new Award(0, 2500), 1);
        result.setAwardDollar(new Award(1, 1.5f));
        EventBus.getDefault().post(new CardResultHolder(result));

        // Both totals are polled together, since the cash arrives after the coins.
        runUntil(() -> Prefs.getTotalCoinValue() == 2500 && Prefs.getTotalMoneyValue() == 1.5f);
        runUntil(() -> text(R.id.tv_coin).equals("2,500") && text(R.id.tv_money).equals("1.5"));
    }

    @Test
    public void aScratchResultCreditsClipsAndKnivesByType() {
        home(new Intent());
        int knives = KnifeConfig.getInstance().getFreeCountAny();
        int clipCount = LuckyGameStore.getClipCount();
        CardResult clips = new CardResult(new Award(0, 0), 2);
        clips.setClip(new Clip(2));
        // onEvent is called directly instead of posting, so both credits are applied before the
        // asserts without waiting.
        activity.onEvent(new CardResultHolder(clips));
        CardResult raffle = new CardResult(new Award(0, 0), 3);
        raffle.setRaffle(new Counter(3));
        activity.onEvent(new CardResultHolder(raffle));

        // The type 2 card adds its 2 clips and the type 3 card its 3 knives, each on top of the
        // baseline.
        assertEquals(clipCount + 2, LuckyGameStore.getClipCount());
        assertEquals(knives + 3, KnifeConfig.getInstance().getFreeCountAny());
    }

    @Test
    public void eachHomeEntryOpensItsScreen() {
        Prefs.setServerShield(1);
        home(new Intent());
        // Each row pairs an entry view with the activity its click must start; two entries share
        // ExchangeActivity.
        Object[][] entries = {
                {R.id.lucky_parent, LuckyActivity.class},
                {R.id.lucky_eggs_parent, GoldenEggsActivity.class},
                {R.id.quiz_button, QuizActivity.class},
                {R.id.share_button, CashCrazyFirstActivity.class},
                {R.id.iv_personal, ExchangeCoreActivity.class},
                {R.id.cl_rewards, ExchangeActivity.class},
                {R.id.cl_cash, ExchangeActivity.class},
                {R.id.game_entry_button, SecondaryTaskActivity.class},
        };
        for (Object[] entry : entries) {
            root.findViewById((int) entry[0]).performClick();
            // peek leaves the intent queued, and nextClass then takes it, so each entry starts
            // with an empty queue.
            runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(((Class<?>) entry[1]).getName(), nextClass());
        }
        root.findViewById(R.id.knife_parent).performClick();
        // The knife entry passes the fragment to open as the serializable extra "FRAGMENT_OPEN".
        assertEquals(KnifeFragment.class, next().getSerializableExtra("FRAGMENT_OPEN"));
        // the offer wall opens once the (stand-in) Fyber requester has handed its intent, which it
        // posts to the main looper on the home screen's resume
        ShadowLooper.idleMainLooper();
        root.findViewById(R.id.offer_wall_button).performClick();
        // The target is compared by name, since the activity class belongs to an ad library.
        assertEquals("com.fyber.ads.ofw.OfferWallActivity", nextClass());

        // the slot and the spin are pushed onto the home screen; back returns to it
        root.findViewById(R.id.slot_parent).performClick();
        runUntil(() -> activity.getTopFragment() instanceof TigerFragment);
        // Back pops the slot fragment, and the home fragment must be on top before the spin entry
        // is clicked.
        activity.onBackPressedSupport();
        runUntil(() -> activity.getTopFragment() instanceof HomeFragment);
        root.findViewById(R.id.spin_parent).performClick();
        runUntil(() -> activity.getTopFragment() instanceof TurntableFragment);
    }

    @Test
    public void aNotificationIntentOpensItsScreen() {
        Intent intent = new Intent().putExtra("NOTIFY_KEY", 4099);
        home(intent);
        // The launch intent's key is handled after the home screen shows, ending with the slot
        // fragment on top.
        runUntil(() -> activity.getTopFragment() instanceof TigerFragment);

        // On a running activity each new key starts its screen, and nextClass takes each intent
        // off the queue.
        activity.onNewIntent(new Intent().putExtra("NOTIFY_KEY", 4102));
        assertEquals(DailyCoinsActivity.class.getName(), nextClass());
        activity.onNewIntent(new Intent().putExtra("NOTIFY_KEY", 4104));
        assertEquals(CashCrazyFirstActivity.class.getName(), nextClass());
    }
}
