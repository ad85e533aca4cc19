/*
 * Runs a slot-machine screen where a spin draws a weighted random prize from a shuffled list of
 * coin and money prizes, maps it to a stop position for the slot view, and pays it out through the
 * hosting activity's CashResultCallback once the result dialog closes. Paid spins need 5000 coins
 * unless bonus spins remain, and ad-backed spins regenerate one per 30 minutes up to 3. After a
 * spin, a nonzero multiple of 50 in TigerConfig's today count opens an hour-long waiting panel
 * whose countdown a rewarded ad can halve. Counts and timestamps live in the TigerConfig singleton
 * and are measured against ServerClock. One Handler runs two one-second tickers that onResume
 * restarts and onPause stops.
 */
package clover.golden.match.redeem.rewards.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.SlotsEvents;
import clover.golden.match.redeem.rewards.binding.TigerBinding;
import clover.golden.match.redeem.rewards.binding.TigerWaitingBinding;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config2.CoinReward;
import clover.golden.match.redeem.rewards.config2.Money;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardItem;
import clover.golden.match.redeem.rewards.config2.TigerConfig;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.service.AppJobService;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.anim.PulseAnimator;
import clover.golden.match.redeem.rewards.ui.main.CashResultCallback;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.RewardEventUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TigerFragment extends BaseFragment<TigerBinding> {
    /**
     * Holds the 8 coin prizes and 3 money prizes that initData builds. pickPrizeIndex returns an
     * index into this list, and it rewrites each item's weight on every draw.
     */
    private ArrayList<RewardItem> prizes = new ArrayList<>();
    /**
     * Coin amounts, one CoinReward each. The 0 entry is the losing result, and the fallback in
     * pickPrizeIndex matches it through index 0.
     */
    private static final int [] coinPrizeSteps = {
            0, 5000, 6000, 7000, 8000, 10000, 15000, 20000
    };
    /**
     * Money amounts. getPrizeAngle and getMoneyImage compare against these same float literals, so
     * their exact equality checks match.
     */
    private static final float[] moneyPrizeValues = {
            0.01f, 0.1f, 0.2f
    };
    /**
     * Stop position of the current spin. After the result dialog closes it is compared with the
     * collection symbol's position to advance progress.
     */
    private int targetAngle;
    /**
     * Pulse guide over the spin button, created only on first open and cancelled by the first
     * manual spin or by onDestroy.
     */
    private PulseAnimator slotAnimator;
    /**
     * Prize drawn by the latest spin. onGameEnd and the dismiss listener read it after the slot
     * animation ends.
     */
    private RewardItem currentPrize;
    /**
     * Formats durations, not clock times. onCreate sets it to UTC so a millisecond count prints as
     * hours:minutes:seconds with no zone offset.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Scratch Date shared by both tickers and spinWithAd. All of them set it right before
     * formatting.
     */
    private Date elapsedDate = new Date();

    /**
     * Drives freeSpinTicker and waitingTicker. Both are removed in onPause, so neither runs while
     * the fragment is paused.
     */
    private Handler handler = new Handler();
    /**
     * Shows the time until the next free chance each second and stops itself once that time has
     * passed.
     */
    private Runnable freeSpinTicker = new Runnable() {
        @Override
        public void run() {
            // Time left until freeChanceServerTime plus 30 minutes. With the anchor at 10:00:00
            // and now 10:12:30, it gives 17:30 left, shown as 00:17:30.
            long remaining = (30 * 60 * 1000L) - ServerClock.getInstance().getCurrentTime() + TigerConfig.getInstance().getFreeChanceServerTime();
            if (remaining > 0) {
                elapsedDate.setTime(remaining);
                binding.freeTimeText.setText(ResourceUtils.getFormattedString(R.string.tiger_time, timeFormat.format(elapsedDate)));
                // Reschedules itself, so a single post keeps the countdown running.
                handler.postDelayed(this, 1000);
            } else {
                // Once time is up it does not repost. refreshFreeSpins adds the earned chance and
                // starts a new countdown if the count is still below 3.
                refreshFreeSpins();
            }
        }
    };

    /**
     * Null when the activity does not implement CashResultCallback. Every payout call checks for
     * this first.
     */
    private CashResultCallback rewardHost;
    /**
     * Inflated lazily by refreshWaitingView and kept after that. It may be detached from
     * waitingContainer while still non-null.
     */
    private TigerWaitingBinding waitingBinding;

    /**
     * Updates the six digit views of the waiting panel each second until the hour that starts at
     * todayLimitTime has passed.
     */
    private Runnable waitingTicker = new Runnable() {
        @Override
        public void run() {
            // Time left in the one-hour wait. With the limit at 14:00:00 and now 14:45:10, it
            // gives 14:50, shown as 00:14:50.
            long remaining = TigerConfig.getInstance().getTodayLimitTime() + 60 * 60 * 1000L - ServerClock.getInstance().getCurrentTime();

            if (remaining > 0) {
                try {
                    elapsedDate.setTime(remaining);
                    String s = timeFormat.format(elapsedDate);
                    // Splits "HH:mm:ss" into three two-character parts, one per pair of digit
                    // views. Exceptions here are swallowed so the ticker keeps rescheduling.
                    String[] split = s.split(":");
                    waitingBinding.hourTens.setText(String.valueOf(split[0].charAt(0)));
                    waitingBinding.hourUnits.setText(String.valueOf(split[0].charAt(1)));
                    waitingBinding.minuteTens.setText(String.valueOf(split[1].charAt(0)));
                    waitingBinding.minuteUnits.setText(String.valueOf(split[1].charAt(1)));
                    waitingBinding.secondTens.setText(String.valueOf(split[2].charAt(0)));
                    waitingBinding.secondUnits.setText(String.valueOf(split[2].charAt(1)));
                } catch (Exception e) {
                }
                handler.postDelayed(this, 1000);
            } else {
                // Once the wait is over, refreshWaitingView removes the panel, because now is no
                // longer within an hour of the limit.
                refreshWaitingView();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Any other host still gets a working screen, but no payout or price callbacks.
        if (activity instanceof CashResultCallback) {
            this.rewardHost = (CashResultCallback) activity;
        }
        // Both countdowns format a remaining duration through this formatter, so this must run
        // before any ticker does.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiger;
    }

    @Override
    protected void initView(View view) {
        SlotsEvents.sendPageShowEvent(2);
        // A manual spin passes false, and only the ad flow passes true. End of the slot animation
        // is routed to onGameEnd.
        binding.spinButton.setOnClickListener(v -> spin(false));
        binding.slotMachine.setOnGameEndListener(() -> onGameEnd());
        binding.freeSpinButton.setOnClickListener(v -> spinWithAd());

        // Sets up symbol progress, bonus spin label, first-open guide and any active waiting panel
        // from stored config before the user can act.
        refreshProgress();
        updateSpinsLeft();
        startAnimation();
        refreshWaitingView();
    }
    /**
     * Set by the result dialog's RewardStateListener. When true, the money payout on dismiss is
     * skipped.
     */
    private boolean jackpotHit;

    private void startAnimation() {
        // The guide shows only while the first-open flag is set, and spin clears that flag.
        if (TigerConfig.getInstance().isFirstOpen()) {
            slotAnimator = PulseAnimator.create(binding.spinLayout, binding.guideView).setDuration(1000);
            slotAnimator.start();
        }
    }

    private void updateSpinsLeft() {
        int spinsLeft = TigerConfig.getInstance().getCompletelyFreeCount();
        // With no bonus spins the button keeps its layout defaults. resetSpinCounter switches it
        // to the coin-price look once bonus spins run out.
        if (spinsLeft > 0) {
            binding.bonusCountText.setVisibility(View.VISIBLE);
            binding.spinButtonText.setText(R.string.lotto_play);
            binding.spinButtonText.setCompoundDrawables(null, null, null, null);
            binding.bonusCountText.setText(String.valueOf(spinsLeft));
        }
    }

    private void spin(boolean isAdSpin) {
        // Only a manual spin counts as the first interaction, so an ad spin leaves the guide
        // running.
        if (!isAdSpin) {
            if (TigerConfig.getInstance().isFirstOpen()) {
                TigerConfig.getInstance().setFirstOpen(false);
            }
            releaseAnimator();
        }

        // A paid spin needs a balance of at least 5000. Ad spins and remaining bonus spins skip
        // this check.
        if (Prefs.getTotalCoinValue() < 5000 && !isAdSpin && !hasBonusSpins()) {
            Toast.makeText(getSafeContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT).show();
            return;
        }

        // Ignores taps while the reels are moving, so a spin never starts over a running one.
        if (!binding.slotMachine.isRunning()) {
            TigerConfig.getInstance().recordGamePlay();
            RewardEventUtils.recordEvent("slot");
            // Passes 5000, the amount the balance check requires, to the host only for paid spins.
            // hasBonusSpins is read before resetSpinCounter decrements the count, so the last
            // bonus spin is still exempt.
            if (this.rewardHost != null && !isAdSpin && !hasBonusSpins()) {
                this.rewardHost.onCashError(5000, "lucky slots");
                SlotsEvents.sendButtonClickEvent(2);
            }
            // Runs for every spin type, including paid and ad spins.
            resetSpinCounter();
            // The prize is decided before the animation starts. The machine is told where to stop,
            // and currentPrize is read back in onGameEnd.
            int index = pickPrizeIndex();
            currentPrize = prizes.get(index);
            targetAngle = getPrizeAngle(currentPrize);
            binding.slotMachine.start(targetAngle);
            EventBus.getDefault().post("EVENT_GAME_RUNNING");
            // Passing false makes the spin controls transparent while the reels run.
            // onSpinEnd(true) restores them after the result.
            onSpinEnd(false);
            SlotsEvents.sendExitClickEvent(2);
            SlotsEvents.sendDayClickEvent(2);
        }
    }

    private void spinWithAd() {
        SlotsEvents.sendFreeButtonClickEvent(2);
        // An offline tap shows the network dialog with fromSpin false, so dismissing it neither
        // restores controls nor refunds anything.
        if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
            showNetworkError(false);
            return;
        }
        if (TigerConfig.getInstance().getFreeCount() == 0) {
            // Same countdown formula as freeSpinTicker, shown once in a toast instead of ticking.
            long remaining = (30 * 60 * 1000L) - ServerClock.getInstance().getCurrentTime() + TigerConfig.getInstance().getFreeChanceServerTime();
            elapsedDate.setTime(remaining);
            Toast.makeText(getSafeContext(), getString(R.string.toast_chance_await, timeFormat.format(elapsedDate)), Toast.LENGTH_SHORT).show();
            return;
        }
        // While the reels run, the ad is not requested at all.
        if (!binding.slotMachine.isRunning()) {
            binding.freeSpinLabel.setVisibility(View.INVISIBLE);
            binding.freeCountText.setVisibility(View.INVISIBLE);
            // Both buttons are disabled while the ad loads. Each ad callback below re-enables
            // them.
            binding.loadingView.show();
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.freeSpinButton.setEnabled(false);
            binding.spinButton.setEnabled(false);
            RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
                @Override
                public void onAdLoaded() {
                    binding.freeSpinButton.setEnabled(true);
                    binding.spinButton.setEnabled(true);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.freeSpinLabel.setVisibility(View.VISIBLE);
                    binding.freeCountText.setVisibility(View.VISIBLE);
                    SlotsEvents.sendFreeVideoSuccessEvent(2);
                }

                @Override
                public void onAdShown() {
                    binding.freeSpinButton.setEnabled(true);
                    binding.spinButton.setEnabled(true);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.freeSpinLabel.setVisibility(View.VISIBLE);
                    binding.freeCountText.setVisibility(View.VISIBLE);
                    SlotsEvents.sendFreeVideoSuccessEvent(2);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdDismissed() {
                    // Only the dismissed callback spends a free chance and starts the ad spin.
                    // onAdClosed's userRewarded flag is not consulted.
                    useFreeSpin();
                }

                @Override
                public void onAdEnded() {
                    binding.freeSpinButton.setEnabled(true);
                    binding.spinButton.setEnabled(true);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.freeSpinLabel.setVisibility(View.VISIBLE);
                    binding.freeCountText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed(boolean userRewarded) {
                    binding.freeSpinButton.setEnabled(true);
                    binding.spinButton.setEnabled(true);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.freeSpinLabel.setVisibility(View.VISIBLE);
                    binding.freeCountText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches up on free chances earned while paused and restarts the free countdown if
        // needed.
        refreshFreeSpins();
        // Restarts the waiting countdown only if the panel is currently attached to the container.
        boolean b = waitingBinding != null && waitingBinding.getRoot().getParent() != null;
        if (b) {
            startWaitingTicker();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes both tickers so nothing touches the binding while paused. onResume posts them
        // again.
        stopFreeSpinTimer();
        stopWaitingTicker();
    }

    private void startFreeSpinTimer() {
        // Also schedules a background job 1802000 ms out, which is 30 minutes plus 2 seconds. The
        // ticker is removed before posting so two chains never run at once.
        AppJobService.scheduleJob(4099, 1802000L);
        handler.removeCallbacks(freeSpinTicker);
        handler.post(freeSpinTicker);
    }

    private void stopFreeSpinTimer() {
        handler.removeCallbacks(freeSpinTicker);
    }

    /**
     * true shows the spin controls, false hides them by alpha only, so their layout space stays
     * reserved.
     */
    private void onSpinEnd(boolean enabled) {
        binding.spinLayout.setAlpha(enabled ? 1 : 0);
        binding.freeSpinButton.setAlpha(enabled ? 1 : 0);
        binding.freeTimerLayout.setAlpha(enabled ? 1 : 0);
        binding.freeTimerIcon.setAlpha(enabled ? 1 : 0);
        // The bonus count fades only when it is shown, so a GONE label is not made visible again
        // through alpha.
        if (binding.bonusCountText.getVisibility() == View.VISIBLE) {
            binding.bonusCountText.setAlpha(enabled ? 1 : 0);
        }
        if (enabled) {
            int todayCount = TigerConfig.getInstance().getTodayCount();
            // At a today count of 50, 100 and so on, it starts a one-hour wait from now and grants
            // 3 halving uses. A count of 0 never triggers.
            if (todayCount > 0 && todayCount % 50 == 0) {
                TigerConfig.getInstance().setTodayLimitTime(ServerClock.getInstance().getCurrentTime());
                TigerConfig.getInstance().setHalfTimeUsedCount(3);
            }
            // Runs on every restore so a wait started here, or one that expired during the spin,
            // is reflected right away.
            refreshWaitingView();
        }
    }

    private void refreshFreeSpins() {
        // Adds one free chance per full 30 minutes since freeChanceServerTime, capped at 3, then
        // shows the count and starts or stops the countdown.
        int freeCount = TigerConfig.getInstance().getFreeCount();
        long freeChanceServerTime = TigerConfig.getInstance().getFreeChanceServerTime();
        long currentTime = ServerClock.getInstance().getCurrentTime();
        // A zero anchor means none was recorded, so counting starts from now and no chance is
        // granted on this call.
        if (freeChanceServerTime == 0) {
            TigerConfig.getInstance().setFreeChanceServerTime(currentTime);
            freeChanceServerTime = currentTime;
        }
        // Number of whole 30-minute periods elapsed. Leftover minutes are kept by moving the
        // anchor forward only by whole periods below.
        int i = (int) ((currentTime - freeChanceServerTime) / (30 * 60 * 1000));

        if (freeCount < 3) {
            // Count 0 after 65 minutes gives 2, and the anchor moves forward 60 minutes so the
            // extra 5 minutes count toward the next chance. Count 1 after 65 minutes caps at 3 and
            // moves the anchor to now.
            int newFreeCount = freeCount + i;
            if (newFreeCount >= 3) {
                newFreeCount = 3;
                TigerConfig.getInstance().setFreeCount(newFreeCount);
                TigerConfig.getInstance().setFreeChanceServerTime(currentTime);
                freeCount = newFreeCount;
            } else if (i > 0) {
                TigerConfig.getInstance().setFreeCount(newFreeCount);
                TigerConfig.getInstance().setFreeChanceServerTime(freeChanceServerTime + i * 30L * 60 * 1000);
                freeCount = newFreeCount;
            }
        }

        // Below the cap the countdown runs. At 3 it is hidden and stopped, and the anchor is left
        // unchanged.
        if (freeCount < 3) {
            binding.freeTimerLayout.setVisibility(View.VISIBLE);
            binding.freeTimerIcon.setVisibility(View.VISIBLE);
            startFreeSpinTimer();
        } else {
            binding.freeTimerLayout.setVisibility(View.INVISIBLE);
            binding.freeTimerIcon.setVisibility(View.INVISIBLE);
            stopFreeSpinTimer();
        }

        String str = ResourceUtils.getFormattedString(R.string.tiger_free_count, freeCount);
        binding.freeCountText.setText(str);
    }

    private void useFreeSpin() {
        // Spends one free chance before the spin starts. The count is not re-checked here;
        // spinWithAd already refused a count of zero.
        int left = TigerConfig.getInstance().getFreeCount() - 1;
        TigerConfig.getInstance().setFreeCount(left);
        // Runs an ad spin, which skips the coin check and the first-open handling.
        spin(true);
        long currentTime = ServerClock.getInstance().getCurrentTime();
        // An anchor older than 30 minutes means the count had sat at 3. Resetting it to now makes
        // the next chance take 30 full minutes. Without this, refreshFreeSpins would at once add
        // back chances for all the idle time.
        if (currentTime - TigerConfig.getInstance().getFreeChanceServerTime() >= 30 * 60 * 1000) {
            TigerConfig.getInstance().setFreeChanceServerTime(ServerClock.getInstance().getCurrentTime());
        }
        // Updates the shown count and starts the countdown, since the count is now below 3.
        refreshFreeSpins();
    }

    private void resetSpinCounter() {
        // Runs on every spin. The remaining count decides whether the button still shows a bonus
        // counter.
        TigerConfig.getInstance().decrementCompletelyFreeCount();
        if (TigerConfig.getInstance().getCompletelyFreeCount() > 0) {
            int spinsLeft = TigerConfig.getInstance().getCompletelyFreeCount();
            binding.bonusCountText.setText(String.valueOf(spinsLeft));
        } else {
            // With no bonus spins left, the button shows the coin icon and price text and the
            // counter is hidden. A resource failure leaves the old look and is only logged.
            try {
                Drawable drawable = getResources().getDrawable(R.mipmap.img_slot_machine_money);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                binding.spinButtonText.setCompoundDrawables(drawable, null, null, null);
                binding.spinButtonText.setText(R.string.tiger_4000);
                binding.bonusCountText.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * true means the next spin needs no coins.
     */
    private boolean hasBonusSpins() {
        return TigerConfig.getInstance().getCompletelyFreeCount() > 0;
    }

    private void refreshProgress() {
        // Draws the current symbol progress without counting a hit.
        updateProgressBar(false, 0);
    }

    private void updateProgressBar(boolean isSpinning, int targetAngle) {
        TigerConfig config = TigerConfig.getInstance();

        // A zero symbol resource means there is no collection target, so the whole progress area
        // is hidden.
        if (config.getSymbolImageRes() == 0) {
            binding.progressLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.progressLayout.setVisibility(View.VISIBLE);
            int currentProgress = config.getCumulativeCount();
            int unlockAmount = config.getUnlockCount();

            if (isSpinning) {
                // A hit counts only when the stop position equals the symbol's configured
                // position, so only spins landing on that symbol's stop advance progress.
                if (config.getSymbolWidth() == targetAngle) {
                    config.incrementCumulativeCount();
                    currentProgress = config.getCumulativeCount();
                }

                // On reaching the unlock count, the bar is not redrawn here. animateReward shows
                // the reward and then moves to the next level.
                if (currentProgress == unlockAmount) {
                    animateReward(config.getFreeRewardAmount());
                    return;
                }
            }
            binding.symbolImage.setImageResource(config.getSymbolImageRes());
            String progressString = currentProgress + "/" + unlockAmount;
            // Uses integer division before multiplying, so the bar rounds down per step. With an
            // unlock count of 3, two hits give 33 * 2 = 66. unlockAmount must be nonzero.
            binding.progressBar.setProgress(100 / unlockAmount * currentProgress);
            binding.progressText.setText(progressString);
            binding.rewardAmountText.setText(String.valueOf(config.getFreeRewardAmount()));
        }
    }

    private void animateReward(int levelAmount) {
        refreshProgressView(false);
        // Drains the bar from 100 to 0 over one second before the reward dialog opens.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0).setDuration(1000);
        valueAnimator.addUpdateListener(animation -> {
            int progressValue = (int) animation.getAnimatedValue();
            binding.progressBar.setProgress(progressValue);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Type 3 is the symbol-collection reward, showing the level's amount and symbol
                // image.
                SlotResultDialog freeCoinDialog = SlotResultDialog.newInstance(getFragmentManager(), 3, levelAmount,
                        TigerConfig.getInstance().getSymbolImageRes());
                // The collection reward reaches the host only when this dialog is dismissed.
                freeCoinDialog.setOnDismissListener((BaseDialogFragment.OnDismissListener) dialog -> {
                    if (rewardHost != null) {
                       rewardHost.onCashTypeChanged(levelAmount, "lucky_slot");
                    }
                });
                freeCoinDialog.playRibbonAnimation();
                // Resets the count and advances the level as soon as the dialog opens, not when it
                // closes.
                refreshProgressView(true);
            }
        });
        valueAnimator.start();
    }

    /**
     * true also resets the hit count and moves to the next level before drawing. false redraws the
     * current state only.
     */
    private void refreshProgressView(boolean nextLevel) {
        TigerConfig config = TigerConfig.getInstance();
        if (nextLevel) {
            config.resetCumulativeCount();
            config.incrementCumulativeLevel();
            // A level with no symbol hides the progress area and skips the drawing, which would
            // otherwise set a zero image resource.
            if (config.getSymbolImageRes() == 0) {
                binding.progressLayout.setVisibility(View.INVISIBLE);
                return;
            }
        }
        int cumulativeCount = config.getCumulativeCount();
        int unlockCount = config.getUnlockCount();
        binding.symbolImage.setImageResource(config.getSymbolImageRes());
        String progressString = cumulativeCount + "/" + unlockCount;
        // Same rounding-down progress formula as updateProgressBar, with the same nonzero
        // requirement on unlockCount.
        binding.progressBar.setProgress(100 / unlockCount * cumulativeCount);
        binding.progressText.setText(progressString);
        binding.rewardAmountText.setText(String.valueOf(config.getFreeRewardAmount()));
    }

    private void onGameEnd() {
        // Posted before the network check, so listeners always learn the reels stopped.
        EventBus.getDefault().post("EVENT_GAME_END");
        // Offline, no prize is shown or paid. The error dialog's dismiss restores the controls and
        // calls onCashLevel(5000).
        if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
            showNetworkError(true);
            return;
        }

        SlotResultDialog slotResultDialog = null;

        // Type 1 is a coin prize. A losing spin with value 0 gets no dialog.
        if (currentPrize instanceof CoinReward) {
            CoinReward coinReward = (CoinReward) currentPrize;
            if (coinReward.getValue() != 0) {
                slotResultDialog = SlotResultDialog.newInstance(getFragmentManager(), 1, coinReward.getValue(), getCoinImage(coinReward.getValue()));
            }
        } else {
            // Type 2 is a money prize. A null currentPrize also lands here and is left without a
            // dialog by the null check.
            Money moneyReward = (Money) currentPrize;
            if (moneyReward != null) {
                slotResultDialog = SlotResultDialog.newInstance(getFragmentManager(), 2, moneyReward.getValue(), getMoneyImage(moneyReward.getValue()));
            }
        }

        // No dialog means a losing or empty result. Controls come back at once, and symbol
        // progress is not updated for this spin.
        if (slotResultDialog == null) {
            onSpinEnd(true);
            return;
        }
        // Clears state left from the previous spin before the dialog's listeners can set it.
        rewardGranted = false;
        this.rewardAmount = 0;
        // The cast picks the coin-doubling listener overload. Its call marks the reward as
        // handled, and a nonzero amount replaces the plain prize value at payout.
        slotResultDialog.setOnDismissListener((SlotResultDialog.CoinsDoubledListener) amount -> {
            rewardGranted = true;
            if (amount == 0) {
                return;
            }
            this.rewardAmount = amount;
        });
        jackpotHit = false;
        // The dialog reports through this listener whether the money reward was taken another way.
        slotResultDialog.setRewardListener((SlotResultDialog.RewardStateListener) rewarded -> jackpotHit = rewarded);
        // Payout happens here, after progress and controls are updated. Exactly one host call is
        // made, chosen by the flags the dialog set.
        slotResultDialog.setOnDismissListener((BaseDialogFragment.OnDismissListener) dialog -> {
            updateProgressBar(true, targetAngle);
            onSpinEnd(true);

            // Once the doubling listener has fired, only its amount is paid. An amount of 0 pays
            // nothing, and the plain prize is not paid either.
            if (rewardGranted){
                if (rewardAmount > 0 && rewardHost != null) {
                    rewardHost.onCashTypeChanged(rewardAmount, "lucky_slot");
                }
                return;
            }

            // Otherwise the plain coin value is paid through onCashTypeChanged.
            if (currentPrize instanceof CoinReward) {
                CoinReward coinReward = (CoinReward) currentPrize;
                if (coinReward.getValue() == 0) {
                    return;
                }
                if (rewardHost != null) {
                    rewardHost.onCashTypeChanged(coinReward.getValue(), "lucky_slot");
                }
            } else {
                Money moneyReward = (Money) currentPrize;
                if (moneyReward == null) {
                    return;
                }
                // When the dialog reported the money reward as taken, nothing is paid here.
                if (jackpotHit) {
                    return;
                }
                if (rewardHost != null) {
                    // Money is scaled by the stored dollar multiple before collection. For
                    // example, 0.1 with a multiple of 3 pays 0.3.
                    rewardHost.onCashCollected(moneyReward.getValue() * Prefs.getDollarRewardMultiple(),"lucky_slot");
                }
            }
        });

        slotResultDialog.playRibbonAnimation();
    }

    private boolean rewardGranted;
    private int rewardAmount;

    /**
     * Only a spin that ended offline restores the controls and refunds its 5000 on dismiss.
     */
    private void showNetworkError(boolean fromSpin) {
        NetworkErrorDialog networkDialog = NetworkErrorDialog.newInstance(getFragmentManager());
        networkDialog.setOnDismissListener(dialog -> {
            // A tap-time error, from the free spin or the halving ad, has started nothing, so
            // there is nothing to restore.
            if (!fromSpin) {
                return;
            }
            // Restores the controls that spin hid, because onGameEnd returned before its own
            // restore.
            onSpinEnd(true);
            if (rewardHost != null) {
                rewardHost.onCashLevel(5000);
            }
        });
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slots_result_network_show");
        // showNow adds the dialog at once, before this method returns.
        networkDialog.showNow();
    }

    // Stop position of the slot machine for the given prize; a miss lands on a random non-prize position.
    private int getPrizeAngle(RewardItem item) {
        // Random stop from 100 to 887, used for losing spins and for values with no fixed
        // position.
        int angle = (int) (Math.random() * (888 - 100) + 100);
        if (item instanceof CoinReward) {
            CoinReward coinReward = (CoinReward) item;
            Logger2.d("TigerFragment","coin: " + coinReward.toString());
            int val = coinReward.getValue();
            // A losing spin takes the random stop, moved off any reserved prize position.
            if (val == 0) {
                return adjustAngle(angle);
            } else if (val == 5000) {
                // Each winning coin value has a fixed stop. These positions are also listed in
                // adjustAngle and must stay in step with it.
                angle = 998;
            } else if (val == 6000) {
                angle = 346;
            } else if (val == 7000) {
                angle = 400;
            } else if (val == 8000) {
                angle = 611;
            } else if (val == 10000) {
                angle = 523;
            } else if (val == 15000) {
                angle = 32;
            } else if (val == 20000) {
                angle = 755;
            }
        } else {
            Money moneyReward = (Money) item;
            // A null prize gets the raw random stop, and the freeze counter is not touched.
            if (moneyReward == null) {
                return angle;
            }
            Logger2.d("TigerFragment", "money: " + moneyReward.toString());

            // Any money draw starts or advances the money freeze that pickPrizeIndex applies to
            // later spins.
            TigerConfig.getInstance().incrementDollarFreezeSurplusCount();

            Float value = moneyReward.getValue();
            // The boxed value unboxes for these comparisons, and matches exactly because
            // moneyPrizeValues uses the same literals.
            if (value == 0.1f) {
                angle = 264;
            } else if (value == 0.2f) {
                angle = 177;
            } else if (value == 0.01f) {
                angle = 889;
            }
        }
        return angle;
    }

    private int pickPrizeIndex() {
        ArrayList<RewardItem> tempPrizes = new ArrayList<>();

        TigerConfig config = TigerConfig.getInstance();
        // coinMoneyCount is the money share in percent. At 20, money weights are scaled by 2000
        // and coin weights by 8000.
        int coinMoneyCount = config.getCoinMoneyCount();
        String levelCoinKey = config.getLevelCoinKeyPrefix();
        // Below 5,000,000 total coins with the hourly limit reached, coin weights come from the
        // fixed key prefix.
        if (Prefs.getTotalCoinValue() < 5000000 && config.isHourlyLimitReached()) {
            levelCoinKey = config.getFixedLevelCoinKeyPrefix();
        }

        String levelMoneyKey = config.getLevelMoneyKeyPrefix();
        int moneyMultiple = coinMoneyCount * 100;
        int coinMultiple = (100 - coinMoneyCount) * 100;
        // After a money win, money weight is forced to 0 for later draws. With a freeze count of
        // 3, a counter at 1 blocks three draws (1 to 2, 2 to 3, 3 to 4), and at 4 it resets to 0
        // so money can be drawn again.
        if (config.getDollarFreezeSurplusCount() > 0) {
            boolean freezeMoney;
            if (config.getDollarFreezeSurplusCount() <= AppConfigStore.getDollarFreezeCount()) {
                freezeMoney = true;
                moneyMultiple = 0;
            } else {
                config.setDollarFreezeSurplusCount(0);
                freezeMoney = false;
            }
            if (freezeMoney) {
                TigerConfig.getInstance().incrementDollarFreezeSurplusCount();
            }
        }
        // Only when the money share is 100 and money is frozen are both scales 0. Coins then get
        // the full 10000 scale so some prize can still carry weight.
        if (moneyMultiple == 0 && coinMultiple == 0) {
            coinMultiple = 10000;
        }
        Logger2.d("TigerFragment", "moneyPercent:" + coinMoneyCount
                + ",moneyHeaderKey:" + levelMoneyKey
                + ",coinHeaderKey:" + levelCoinKey
                + ",totalMoneyWeight: " + moneyMultiple);
        // A prize's weight is its configured per-prize weight times its category scale, divided by
        // 100. Prizes whose key is missing get 0 and drop out.
        for (RewardItem prize : prizes) {
            int weight = 0;
            if (prize instanceof CoinReward) {
                // Coin keys end with the prize's value object and money keys with its label, after
                // the level prefix.
                weight = config.getInt(levelCoinKey + (prize.getValueObject()), 0);
                weight = coinMultiple * weight / 100;
            } else {
                weight = config.getInt(levelMoneyKey + ((Money) prize).getLabel(), 0);
                weight = moneyMultiple * weight / 100;
            }
            // Weights are stored on the shared prize objects, so each draw overwrites the previous
            // draw's weights.
            prize.setWeight(weight);
            Logger2.d("TigerFragment", "weight: " + weight);
            if (prize.getWeight() > 0) {
                tempPrizes.add(prize);
            }
        }

        // Nothing has weight: fall back to the empty coin prize.
        if (tempPrizes.size() <= 0) {
            // Once initData has run, prizes always holds the 0-coin prize, so this loop returns.
            // pickWeightedPrize is therefore never given an empty list, on which nextInt(0) would
            // throw.
            for (int i = 0; i < prizes.size(); i++) {
                RewardItem prize = prizes.get(i);

                if (prize instanceof CoinReward && ((CoinReward) prize).getValue() <= coinPrizeSteps[0]) {
                    return i;
                }
            }
        }

        RewardItem next = pickWeightedPrize(tempPrizes);

        // Converts the picked item back to its position in the shuffled prizes list.
        return prizes.indexOf(next);
    }

    // Picks an item with a probability proportional to its weight.
    public static RewardItem pickWeightedPrize(List<RewardItem> prizeList) {
        // Builds running totals with a leading 0, so entry i is the total weight of the items
        // before item i.
        List<Integer> weights = new ArrayList<>(prizeList.size() + 1);
        weights.add(0);
        int totalWeight = 0;
        for (RewardItem prize : prizeList) {
            totalWeight += prize.getWeight();
            weights.add(totalWeight);
        }
        // Draws in [0, totalWeight). The total must be positive, since nextInt throws on zero.
        int random = new Random().nextInt(totalWeight);
        int result = 0;
        // Picks the last running total not above the draw. For weights 2, 3, 5 the totals are 0,
        // 2, 5, 10. A draw of 7 gives item 2, a draw of 3 gives item 1, and a draw of 1 matches
        // nothing and keeps item 0. The final total always exceeds the draw, so the result is a
        // valid item index.
        for (int i = weights.size() - 1; i > 0; i--) {
            if (random >= weights.get(i)) {
                result = i;
                break;
            }
        }
        return prizeList.get(result);
    }

    @Override
    protected void initData() {
        // Adds one prize per table entry, giving 11 prizes in all.
        for (int step : coinPrizeSteps) {
            prizes.add(new CoinReward(step));
        }

        for (float price : moneyPrizeValues) {
            prizes.add(new Money(price));
        }

        // Shuffling changes only list order. Selection odds come from weights, not positions.
        Collections.shuffle(prizes);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back presses are consumed while the reels run, so the screen cannot be left mid-spin.
        if (binding.slotMachine.isRunning()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the first-open guide if it is still running. The tickers were already removed in
        // onPause.
        releaseAnimator();
    }

    private void releaseAnimator() {
        // Cancels only a guide that exists and is running. A null animator means this was not a
        // first open.
        if (slotAnimator != null && slotAnimator.isRunning()) {
            slotAnimator.cancel();
        }
    }

    private void onHalfVideoClick(View viewit) {
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_halvevideo_click");
        // Offline, shows the network dialog without a refund or control restore.
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            showNetworkError(false);
            return;
        }
        // With no halving uses left, only a toast is shown and no ad is requested.
        if (TigerConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            Toast.makeText(MoneyApplication.getInstance(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
            return;
        }

        waitingBinding.halveLabel.setVisibility(View.INVISIBLE);
        waitingBinding.halveLoading.show();
        waitingBinding.halveLoading.setVisibility(View.VISIBLE);
        waitingBinding.halveButton.setEnabled(false);
        // Same pattern as spinWithAd. Every callback except onAdClicked re-enables the halve
        // button, and only onAdDismissed grants the halving.
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                // Logs success before shortening the wait.
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_halvevideo_success");
                grantHalfReward();
            }

            @Override
            public void onAdEnded() {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean userRewarded) {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    // Halves the remaining waiting time.
    private void grantHalfReward() {
        long currentTime = ServerClock.getInstance().getCurrentTime();
        long limitTime = TigerConfig.getInstance().getTodayLimitTime();
        // Moves the limit back by half of the time left. With the limit at 10:00 and now 10:20, 40
        // minutes remain, the limit moves to 9:40, and 20 minutes remain. waitingTicker uses the
        // new limit on its next tick.
        long remainingTime = 60 * 60 * 1000L + limitTime - currentTime;

        if (remainingTime > 0) {
            long halfRemainedTime = remainingTime / 2;
            TigerConfig.getInstance().setTodayLimitTime(limitTime - halfRemainedTime);
        }
        // A use is spent even when the wait has already run out.
        TigerConfig.getInstance().setHalfTimeUsedCount(TigerConfig.getInstance().getHalfTimeUsedCount() - 1);
        refreshWaitingButton();
    }

    private void refreshWaitingButton() {
        // Returns early when the panel was never inflated.
        if (waitingBinding == null) {
            return;
        }
        // The button is hidden rather than gone, so the panel layout does not shift when uses run
        // out.
        if (TigerConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            waitingBinding.halveButton.setVisibility(View.INVISIBLE);
        } else {
            waitingBinding.halveButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshWaitingView() {
        // Lets TigerConfig roll over daily state before the limit is read.
        TigerConfig.getInstance().resetTodayIfNewDay();
        long limitTime = TigerConfig.getInstance().getTodayLimitTime();
        long currentTime = ServerClock.getInstance().getCurrentTime();
        boolean needShow = false;
        // A limit equal to the start of the current day never shows the panel. Any other limit
        // shows it for one hour after it.
        if (DateUtils.startOfDay(currentTime).getTime() != limitTime) {
            if (currentTime - limitTime < 60 * 60 * 1000L) {
                needShow = true;
            }
        }

        if (needShow) {
            // Inflates and wires the panel once, then reuses it on later calls.
            if (waitingBinding == null) {
                waitingBinding = TigerWaitingBinding.inflate(getLayoutInflater());
                waitingBinding.halveButton.setOnClickListener(e -> onHalfVideoClick(e));
                waitingBinding.titleText.setText(R.string.tiger_waiting_title);
            }

            // Attaches only when detached, so the show event fires once per appearance and the
            // view is never added twice.
            if (waitingBinding.getRoot().getParent() == null) {
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_waiting_show");
                binding.waitingContainer.addView(waitingBinding.getRoot());
            }
            startWaitingTicker();
            refreshWaitingButton();
        } else {
            // Clears the container, but waitingBinding is kept for reuse. Its ticker stops on its
            // next tick because the hour has passed.
            binding.waitingContainer.removeAllViews();
        }
    }

    private void startWaitingTicker() {
        // Removing first keeps a single ticker chain, even when called repeatedly from onResume
        // and refreshWaitingView.
        handler.removeCallbacks(waitingTicker);
        handler.post(waitingTicker);
    }

    private void stopWaitingTicker() {
        handler.removeCallbacks(waitingTicker);
    }

    private int getMoneyImage(float value) {
        // Exact float comparison matches only the literals in moneyPrizeValues.
        if (value == 0.01f) {
            return R.mipmap.img_slot_machine_small_gold;
        } else if (value == 0.1f) {
            return R.mipmap.img_slot_machine_gold;
        } else if (value == 0.2f) {
            return R.mipmap.img_slot_machine_treasure;
        }
        // Any other value gives 0, meaning no image.
        return 0;
    }

    private int getCoinImage(int stepValue) {
        int imageRes = 0;
        // The 0 coin and any unlisted value keep 0. onGameEnd never asks for the 0 coin, because
        // that prize gets no dialog.
        switch (stepValue) {
            case 5000:
                imageRes = R.mipmap.img_slot_machine_watermelon;
                break;
            case 6000:
                imageRes = R.mipmap.img_slot_machine_apple;
                break;
            case 7000:
                imageRes = R.mipmap.img_slot_machine_orange;
                break;
            case 8000:
                imageRes = R.mipmap.img_slot_machine_mango;
                break;
            case 10000:
                imageRes = R.mipmap.img_slot_machine_garape;
                break;
            case 15000:
                imageRes = R.mipmap.img_slot_machine_small_bell;
                break;
            case 20000:
                imageRes = R.mipmap.img_slot_machine_seven;
                break;
        }
        return imageRes;
    }

    // Moves a random stop off the positions reserved for prizes.
    private int adjustAngle(int angle) {
        // A random stop from getPrizeAngle can only hit 346, 400, 611, 523, 755, 264 or 177. One
        // step down leaves every reserved position, since none of them sits right above another.
        if (angle == 998 || angle == 346 || angle == 400 || angle == 611 || angle == 523 || angle == 32 || angle == 755 || angle == 264 || angle == 177 || angle == 889) {
            return angle - 1;
        }
        return angle;
    }
}
