/*
 * Drives the quiz screen: a round of twenty questions built from the quiz config, progress kept
 * across visits, hearts lost on wrong answers and bought back in the revival dialog, the final
 * reward, and halving of the refill countdown. open closes any earlier activity, builds a new one
 * and takes the data binding of the fragment in R.id.content. The helpers read private fields of
 * the quiz views by reflection to find the current page and its option buttons. waitFor moves
 * looper time and also sleeps, because the screen uses both animations and Rx delays.
 */
package clover.golden.match.redeem.rewards.ui.quiz;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.binding.QuizCountDownBinding;
import clover.golden.match.redeem.rewards.binding.QuizFragmentBinding;
import clover.golden.match.redeem.rewards.binding.QuizViewBinding;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config.QuizCategory;
import clover.golden.match.redeem.rewards.config.QuizItem;
import clover.golden.match.redeem.rewards.config.RemoteConfigManager;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizItemBtn;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizItemView;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizResultDialog;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizRevivalDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private ActivityController<QuizActivity> controller;
    private QuizActivity activity;
    private QuizFragmentBinding screen;

    @Before
    public void setUp() {
        // The config is applied before each test so AppConfigStore.getQuizConfig holds the
        // categories a round is drawn from.
        RemoteConfigManager.getInstance().applyConfig(false);
    }

    /** Closes the screen, so that its views leave the event bus. */
    @After
    public void close() {
        // controller is null when a test never opened the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the quiz screen as the home button does. */
    private void open() {
        // The old screen is destroyed first; otherwise its views would still receive bus events
        // alongside the new ones.
        close();
        controller = Robolectric.buildActivity(QuizActivity.class).setup();
        activity = controller.get();
        // Idling commits the fragment and creates its view before findFragmentById and getBinding
        // read them.
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        screen = DataBindingUtil.getBinding(fragment.getView());
    }

    private void startRound() {
        screen.startView.findViewById(R.id.btn_img).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int currentPage() {
        // The field names "binding", "itemViews" and "buttons" must match the private fields in
        // the quiz widgets.
        QuizViewBinding quiz = ReflectionHelpers.getField(screen.quizView, "binding");
        return quiz.viewPager.getCurrentItem();
    }

    /** Taps the right option (ok true) or the first visible wrong one on the shown question. */
    private void answer(boolean ok) {
        List<QuizItemView> pages = ReflectionHelpers.getField(screen.quizView, "itemViews");
        List<QuizItemBtn> buttons = ReflectionHelpers.getField(pages.get(currentPage()), "buttons");
        for (QuizItemBtn button : buttons) {
            QuizItem.QuizNameItem option = (QuizItem.QuizNameItem) button.getTag();
            // Only visible options are tapped, so an option hidden on the page is never chosen.
            if (option.isOK() == ok && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no such option");
    }

    /** The ad SDK starts once per process, as in the app. */
    private void startAds() {
        // The SDK is started only once per process, so a test that runs after another skips the
        // second init.
        if (!MopubSdkManager.isSdkInitialized()) {
            MopubSdkManager.initSdk(activity);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets real-time Rx delays and looper-time animations run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 300 passes of 50 ms looper time and 10 ms real sleep, about 15 s of looper time,
        // before the final assert fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T> T shownDialog(Class<T> type) {
        // Returns the first fragment of the type, whether or not it is still showing.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void aRoundIsTwentyQuestionsOfFourNamesFromTheQuizConfig() {
        open();
        startRound();

        List<QuizItem> round = QuizUtils.getSavedItems();
        assertEquals(20, round.size());
        Set<String> categoryNames = new HashSet<>();
        // Every category/name pair in the config, used to check that each option comes from the
        // question's own category.
        for (QuizCategory category : AppConfigStore.getQuizConfig()) {
            for (QuizItem item : category.getData()) {
                categoryNames.add(category.getCategory() + "/" + item.getName());
            }
        }
        for (QuizItem item : round) {
            // every question, also the later ones of a category, gets the answer and 3 other names
            // of its own category
            Set<String> names = new HashSet<>();
            int right = 0;
            for (QuizItem.QuizNameItem option : item.getNames()) {
                assertTrue(categoryNames.contains(item.getCategory() + "/" + option.getName()));
                names.add(option.getName());
                right += option.isOK() ? 1 : 0;
            }
            // Four distinct names with exactly one marked right.
            assertEquals(4, names.size());
            assertEquals(1, right);
        }
    }

    @Test
    public void aRightAnswerMovesOnAndIsKeptForTheNextVisit() {
        open();
        startRound();
        List<QuizItem> round = QuizUtils.getSavedItems();

        answer(true);
        // The page moves after an animation, so the wait polls for page 1 before checking the
        // stored index.
        waitFor(() -> currentPage() == 1);
        assertEquals(1, QuizUtils.getCurrentIndex());

        open();
        startRound();
        // The reopened screen resumes at the saved index, and the saved round keeps the same
        // second question.
        assertEquals(1, currentPage());
        assertEquals(round.get(1).getName(), QuizUtils.getSavedItems().get(1).getName());
    }

    @Test
    public void aWrongAnswerCostsAHeartAndTheRevivalDialogSellsHearts() {
        // 6000 coins cover one heart at 5000 and leave the 1000 checked below.
        Prefs.setCurrentCoinValueAndNotify(6000, false);
        open();
        startRound();

        answer(false);
        waitFor(() -> QuizUtils.getHearts() == 2);
        answer(false);
        waitFor(() -> QuizUtils.getHearts() == 1);
        answer(false);
        // Three hearts run out on the third wrong answer, which opens the revival dialog.
        waitFor(() -> shownDialog(QuizRevivalDialog.class) != null);
        assertEquals(0, QuizUtils.getHearts());

        // one heart for 5000 coins
        shownDialog(QuizRevivalDialog.class).getView().findViewById(R.id.coin_btn).performClick();
        waitFor(() -> Prefs.getTotalCoinValue() == 1000);
        assertEquals(1, QuizUtils.getHearts());

        // three hearts for a video
        startAds();
        // The dialog is shown again by hand so its video button can be used with the SDK now
        // started.
        QuizRevivalDialog.newInstance(activity.getSupportFragmentManager()).showSelf();
        waitFor(() -> shownDialog(QuizRevivalDialog.class) != null);
        shownDialog(QuizRevivalDialog.class).getView().findViewById(R.id.free_btn).performClick();
        // The one bought heart plus three from the video gives 4.
        waitFor(() -> QuizUtils.getHearts() == 4);
    }

    @Test
    public void theTwentiethRightAnswerOpensTheRewardAndCreditsIt() {
        // Index 19 makes the round start on the last question.
        QuizUtils.setCurrentIndex(19);
        open();
        startRound();
        assertEquals(19, currentPage());

        answer(true);
        waitFor(() -> shownDialog(QuizResultDialog.class) != null
                && shownDialog(QuizResultDialog.class).getRewardInfo() != null);
        QuizResultDialog dialog = shownDialog(QuizResultDialog.class);
        QuizUtils.QuizPrompt reward = dialog.getRewardInfo();
        // no coins yet: 10000 below a million
        assertEquals(10000, reward.getCount());
        dialog.getView().findViewById(R.id.img_close).performClick();

        // cash only where the money config rolled some (type 4098)
        float cash = reward.getType() == 4098 ? reward.getAdRate() : 0f;
        waitFor(() -> screen.rewardView.getVisibility() == View.VISIBLE);
        // The 10000 coins are credited once the reward view is visible after the dialog closes.
        assertEquals(10000, Prefs.getTotalCoinValue());
        assertEquals(cash, Prefs.getTotalMoneyValue(), 1e-4);
        // the next round starts over at the first question
        assertEquals(0, QuizUtils.getCurrentIndex());
    }

    @Test
    public void theCountdownAdHalvesTheWaitAtMostThreeTimes() {
        // A limit time of now makes the countdown view show instead of the start view.
        QuizUtils.setLastLimitTime(ServerClock.getInstance().getCurrentTime());
        open();
        startAds();
        assertEquals(View.VISIBLE, screen.rewardView.getVisibility());
        QuizCountDownBinding countdown = ReflectionHelpers.getField(screen.rewardView, "binding");

        // The wait starts at four hours and halves per click: two hours, one hour, then thirty
        // minutes.
        long wait = 4 * 3600 * 1000L;
        for (int i = 1; i <= 3; i++) {
            countdown.btnImg.performClick();
            int halvings = i;
            waitFor(() -> QuizUtils.getHalfCount() == halvings);
            wait /= 2;
            long left = QuizUtils.getRefillInterval()
                    - (ServerClock.getInstance().getCurrentTime() - QuizUtils.getLastLimitTime());
            // Five seconds of tolerance allow for server time that passes during the waits.
            assertEquals(wait, left, 5000);
        }
        // After the third halving the button is hidden, and a further click changes neither the
        // count nor the loading indicator.
        assertEquals(View.GONE, countdown.btnImg.getVisibility());
        countdown.btnImg.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, QuizUtils.getHalfCount());
        assertFalse(countdown.avi.getVisibility() == View.VISIBLE);
    }
}
