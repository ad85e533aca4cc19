/*
 * Runs a prize wheel screen with two ways to spin: a counted spin from the main button and a free
 * spin that plays a rewarded video first. Free spins regrow one per 30 minutes up to 3, and every
 * 50th spin of the day starts a one-hour wait that a video can halve. State lives in the
 * TurntableConfig singleton and is timed against ServerClock, so counts and timers survive leaving
 * the screen. A Handler drives two per-second countdown runnables that are started and stopped
 * with the fragment's resume and pause. TurntableAnimHelper animates the wheel and reports the
 * outcome back through the callback methods here, which show a result dialog and then restore the
 * buttons.
 */
package clover.golden.match.redeem.rewards.ui.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.binding.TigerWaitingBinding;
import clover.golden.match.redeem.rewards.binding.TurntableBinding;
import clover.golden.match.redeem.rewards.config2.StatisticalPref;
import clover.golden.match.redeem.rewards.config2.TurntableConfig;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.main.CashResultCallback;
import clover.golden.match.redeem.rewards.ui.main.CoinResultDialog;
import clover.golden.match.redeem.rewards.ui.main.MoneyResultDialog;
import clover.golden.match.redeem.rewards.ui.main.MultipleResultDialog;
import clover.golden.match.redeem.rewards.ui.anim.PulseAnimator;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TurntableFragment extends BaseFragment<TurntableBinding> implements TurntableAnimHelper.TurntableCallback {
    /**
     * Shared by both countdowns and the wait toast; onCreate sets it to UTC so a duration in
     * milliseconds formats as elapsed hours, minutes and seconds, e.g. 1,234,000 ms gives
     * 00:20:34, with no local offset added.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * One mutable Date reused by every countdown and the toast, set to a duration rather than a
     * point in time before each format call.
     */
    private Date remainingTime = new Date();
    private CashResultCallback rewardListener;

    /**
     * Bound to the looper of the thread that builds the fragment; both runnables repost themselves
     * on it once a second.
     */
    private Handler handler = new Handler();
    /**
     * Ticks the free-spin countdown: time left is 30 minutes minus the time since the last refresh
     * stamp, e.g. a stamp 10 minutes old leaves 1,200,000 ms, shown as 00:20:00.
     */
    private Runnable freeCountdown = new Runnable() {
        @Override
        public void run() {
            long cooldownDuration = 1800000L;
            long remainingTime2 = (cooldownDuration - ServerClock.getInstance().getCurrentTime()) + TurntableConfig.getInstance().getFreeChanceServerTime();
            if (remainingTime2 > 0) {
                TurntableFragment.this.remainingTime.setTime(remainingTime2);
                binding.countdownText.setText(ResourceUtils.getFormattedString(R.string.tiger_time, (Object[]) new Object[]{TurntableFragment.this.timeFormat.format(TurntableFragment.this.remainingTime)}));
                TurntableFragment.this.handler.postDelayed(this, 1000);
                return;
            }
            // Once the 30 minutes are up, refreshFreeSpins credits the spin and restarts this
            // countdown if the count is still under 3.
            TurntableFragment.this.refreshFreeSpins();
        }
    };

    private PulseAnimator pulseAnimator;
    private TigerWaitingBinding waitingView;

    /**
     * Ticks the one-hour wait panel: time left is one hour after the stored limit time minus now,
     * split into six single-digit views.
     */
    private Runnable waitingTicker = new Runnable() {
        @Override
        public void run() {
            long remainingTime = (3600000 + TurntableConfig.getInstance().getTodayLimitTime()) - ServerClock.getInstance().getCurrentTime();
            if (remainingTime > 0) {
                // Any failure while splitting the text is swallowed, and the runnable still
                // reposts itself below.
                try {
                    TurntableFragment.this.remainingTime.setTime(remainingTime);
                    String timeString = TurntableFragment.this.timeFormat.format(TurntableFragment.this.remainingTime);
                    String[] timeArray = timeString.split(":");
                    TurntableFragment.this.waitingView.hourTens.setText(String.valueOf(timeArray[0].charAt(0)));
                    TurntableFragment.this.waitingView.hourUnits.setText(String.valueOf(timeArray[0].charAt(1)));
                    TurntableFragment.this.waitingView.minuteTens.setText(String.valueOf(timeArray[1].charAt(0)));
                    TurntableFragment.this.waitingView.minuteUnits.setText(String.valueOf(timeArray[1].charAt(1)));
                    TurntableFragment.this.waitingView.secondTens.setText(String.valueOf(timeArray[2].charAt(0)));
                    TurntableFragment.this.waitingView.secondUnits.setText(String.valueOf(timeArray[2].charAt(1)));
                } catch (Exception e) {
                }
                TurntableFragment.this.handler.postDelayed(this, 1000);
                return;
            }
            // When the hour has passed, updateWaitingView sees that and removes the panel, so the
            // ticker does not repost.
            TurntableFragment.this.updateWaitingView();
        }
    };
    /**
     * Built in initView with this fragment as its callback, so wheel results arrive in onCoinWon,
     * onMoneyWon, onCoinSpent and onNoNetwork.
     */
    private TurntableAnimHelper presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The listener stays null when the host activity does not implement the interface, and
        // every use below checks for null.
        if (activity instanceof CashResultCallback) {
            this.rewardListener = (CashResultCallback) activity;
        }
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView(View view) {
        // The day-click event is sent only on the first day; the page-show event below is sent on
        // every view creation.
        if (StatisticalPref.getInstance().isFirstDay()) {
            StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_day_click");
        }
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_show");
        binding.spinButton.setOnClickListener(view1 -> onSpinClick(view1));
        binding.freeSpinButton.setOnClickListener(view12 -> onFreeSpinClick(view12));
        presenter = new TurntableAnimHelper(binding.turntable, this);
        startPulse();
        // Shows the wait panel right away if a one-hour wait is still running from an earlier
        // visit.
        updateWaitingView();
    }

    private void startPulse() {
        // The pulse runs only until the first spin, because onSpinClick clears the first-open flag
        // and stops it.
        if (TurntableConfig.getInstance().isFirstOpen()) {
            pulseAnimator = PulseAnimator.create(binding.pulseView, binding.pulseBackground).setDuration(1000L);
            pulseAnimator.start();
        }
    }

    private void stopPulse() {
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFreeSpins();
        updateSpinButton();
        // The wait ticker restarts only when the panel is attached; the free-spin countdown
        // restarts through refreshFreeSpins.
        if (waitingView != null && waitingView.getRoot().getParent() != null) {
            startWaitingTicker();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both runnables are removed so they stop updating views while the screen is paused.
        stopCountdown();
        stopWaitingTicker();
    }

    private void updateSpinButton() {
        // With uses left the button reads as a play button and a badge shows the count; with none
        // it shows a coin icon and the 5000 price instead.
        int usesLeft = TurntableConfig.getInstance().getFreeCountAny();
        if (usesLeft > 0) {
            binding.spinButtonText.setText(R.string.lotto_play);
            binding.spinButtonText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            binding.spinButtonText.setCompoundDrawablePadding(0);
            binding.paidSpinBadge.setVisibility(View.VISIBLE);
            binding.paidSpinBadge.setText(String.valueOf(usesLeft));
            return;
        }
        binding.spinButtonText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_slot_machine_money, 0, 0, 0);
        binding.spinButtonText.setText(String.valueOf(5000));
        binding.spinButtonText.setCompoundDrawablePadding(DensityUtils.dp2px(10));
        binding.paidSpinBadge.setVisibility(View.GONE);
    }

    // Free spins regenerate one every 30 minutes, up to 3.
    private void refreshFreeSpins() {
        // Elapsed whole 30-minute steps since the stored stamp are added to the count, capped at
        // 3, and the UI is updated to match.
        int freeSpins;
        long lastRefresh;
        try {
            freeSpins = TurntableConfig.getInstance().getFreeCount();
            lastRefresh = TurntableConfig.getInstance().getFreeChanceServerTime();
            long now = ServerClock.getInstance().getCurrentTime();
            // A zero stamp means none was ever stored, so the clock starts now and this call
            // credits nothing.
            if (lastRefresh == 0) {
                TurntableConfig.getInstance().setFreeChanceServerTime(now);
                lastRefresh = now;
            }
            int refreshCount = (int) ((now - lastRefresh) / 1800000);
            if (freeSpins < 3) {
                int totalSpins = freeSpins + refreshCount;
                // Reaching the cap restamps to now, e.g. 1 spin plus 65 minutes (2 steps) gives 3,
                // and the countdown stops.
                if (totalSpins >= 3) {
                    TurntableConfig.getInstance().setFreeCount(3);
                    TurntableConfig.getInstance().setFreeChanceServerTime(now);
                    freeSpins = 3;
                } else if (refreshCount > 0) {
                    TurntableConfig.getInstance().setFreeCount(totalSpins);
                    // Below the cap the stamp moves by whole steps only, so leftover time carries
                    // over, e.g. 0 spins after 65 minutes gives 2 with the stamp 60 minutes later
                    // and 5 minutes already counted.
                    TurntableConfig.getInstance().setFreeChanceServerTime(lastRefresh + (refreshCount * 1800000L));
                    freeSpins = totalSpins;
                }
            }
            if (freeSpins < 3) {
                binding.countdownLayout.setVisibility(View.VISIBLE);
                startCountdown();
            } else {
                binding.countdownLayout.setVisibility(View.INVISIBLE);
                stopCountdown();
            }
            // A negative stored count is clamped for display only; the stored value is not
            // changed.
            if (freeSpins < 0) {
                freeSpins = 0;
            }
            binding.freeCountText.setText(getString(R.string.tiger_free_count, freeSpins));
        } catch (Exception e) {
        }
    }

    private void onSpinClick(View view) {
        // The main button uses a spin from getFreeCountAny when one is left, passing true to spin
        // and decrementing that count after starting; otherwise it spins with false.
        boolean paidSpin = TurntableConfig.getInstance().getFreeCountAny() > 0;
        if (TurntableConfig.getInstance().isFirstOpen()) {
            TurntableConfig.getInstance().setFirstOpen(false);
        }
        stopPulse();
        if (paidSpin) {
            presenter.spin(true);
            TurntableConfig.getInstance().setFreeCountAny(TurntableConfig.getInstance().getFreeCountAny() - 1);
        } else {
            presenter.spin(false);
        }
        // Tells other screens that a spin is in progress; the matching EVENT_GAME_END is posted
        // when the result is shown and again in onSpinFinished.
        EventBus.getDefault().post("EVENT_GAME_RUNNING");
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_button_click");
    }

    private void onFreeSpinClick(View view) {
        if (TurntableConfig.getInstance().getFreeCount() > 0) {
            playFreeSpinVideo();
        } else {
            // With no free spins left, the toast shows the same time-left value that the free
            // countdown displays.
            long timeLeft = (1800000 - ServerClock.getInstance().getCurrentTime()) + TurntableConfig.getInstance().getFreeChanceServerTime();
            remainingTime.setTime(timeLeft);
            Toast.makeText(getSafeContext(), getString(R.string.toast_chance_await, timeFormat.format(remainingTime)), Toast.LENGTH_SHORT).show();
        }
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_click");
    }

    @Override
    public void onCoinWon(int coinAmount) {
        // Posted as soon as a coin result arrives, before any dialog is shown.
        EventBus.getDefault().post("EVENT_GAME_END");
        // When ads are allowed, the multiplier dialog may multiply the reward, e.g. 200 coins and
        // a multiplier of 3 credit 600; if playRibbonAnimation is false only the base 200 is
        // credited.
        if (AdFrequencyController.isAdAllowed()) {
            MultipleResultDialog multipleDialog = MultipleResultDialog.newInstance(getFragmentManager(), coinAmount, "spin");
            multipleDialog.setDismissCallback(() -> {
                if (rewardListener != null) {
                    if (multipleDialog.playRibbonAnimation()) {
                        rewardListener.onCashTypeChanged(coinAmount * multipleDialog.getMultiplier(), "lucky_spin");
                    } else {
                        rewardListener.onCashTypeChanged(coinAmount, "lucky_spin");
                    }
                }
                onSpinFinished();
            });
            multipleDialog.show3();
        } else {
            CoinResultDialog coinDialog = CoinResultDialog.newInstance(getFragmentManager(), coinAmount, "spin");
            coinDialog.setDismissCallback(() -> {
                if (rewardListener != null) {
                    rewardListener.onCashTypeChanged(coinAmount, "lucky_spin");
                }
                onSpinFinished();
            });
            coinDialog.show3();
        }
    }

    @Override
    public void onMoneyWon(float dollarAmount) {
        // Unlike the coin result, this path posts no EVENT_GAME_END itself and relies on
        // onSpinFinished after the dialog closes.
        MoneyResultDialog moneyDialog = MoneyResultDialog.newInstance(getFragmentManager(), dollarAmount, "spin");
        moneyDialog.setDismissCallback(() -> {
            // Money is credited only when isRewardClaimed returns true.
            if (rewardListener != null && moneyDialog.isRewardClaimed()) {
                rewardListener.onCashCollected(dollarAmount, "lucky_spin");
            }
            onSpinFinished();
        });
        moneyDialog.show3();
    }

    @Override
    public void onCoinSpent(int coinAmount) {
        if (rewardListener != null) {
            rewardListener.onCashError(coinAmount, "lucky spin");
        }
    }

    @Override
    public void onNoNetwork() {
        // After the error dialog closes, the activity receives onCashLevel(5000), the same figure
        // the spin button shows, and the screen is restored as after any result.
        NetworkErrorDialog.newInstance(getFragmentManager()).setDismissCallback(() -> {
            if (rewardListener != null) {
                rewardListener.onCashLevel(5000);
            }
            onSpinFinished();
        }).show3();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "spin_result_network_show");
    }

    /**
     * Runs after every result dialog closes: refreshes the spin button, fades the controls back to
     * full opacity after 2.5 seconds, then checks the daily spin limit.
     */
    private void onSpinFinished() {
        updateSpinButton();
        binding.spinButton.animate().alpha(1f).setStartDelay(2500L).start();
        binding.freeSpinButton.animate().alpha(1f).setStartDelay(2500L).start();
        binding.pulseView.animate().alpha(1f).setStartDelay(2500L).start();
        binding.countdownLayout.animate().alpha(1f)
                .setStartDelay(2500L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // EVENT_GAME_END is posted only after the countdown fade finishes, so
                        // listeners hear of the end once the controls are back.
                        EventBus.getDefault().post("EVENT_GAME_END");
                    }
                })
                .start();
        // Every 50 spins starts a one-hour waiting period.
        int spinCount = TurntableConfig.getInstance().getTodayCount();
        // The count must be above zero, so 0 % 50 == 0 does not start a wait; at 50 or 100 the
        // limit is stamped now and three halving videos are granted.
        if (spinCount > 0 && spinCount % 50 == 0) {
            TurntableConfig.getInstance().setTodayLimitTime(ServerClock.getInstance().getCurrentTime());
            TurntableConfig.getInstance().setHalfTimeUsedCount(3);
        }
        updateWaitingView();
    }

    private void updateWaitingView() {
        // The day reset runs before the limit time is read, so the check below uses the reset
        // value.
        TurntableConfig.getInstance().resetTodayIfNewDay();
        long nextAvailableTime = TurntableConfig.getInstance().getTodayLimitTime();
        long currentTime = ServerClock.getInstance().getCurrentTime();
        long todayStart = DateUtils.startOfDay(currentTime).getTime();
        // A limit time equal to the start of today counts as no wait; otherwise the panel shows
        // while under one hour has passed since the stamp.
        if (todayStart != nextAvailableTime && currentTime - nextAvailableTime < 3600000) {
            // The panel binding is inflated once and reused, so its click listener is set only on
            // first creation.
            if (waitingView == null) {
                waitingView = TigerWaitingBinding.inflate(getLayoutInflater());
                waitingView.halveButton.setOnClickListener(view -> onHalfVideoClick(view));
                waitingView.titleText.setText(R.string.spin_waiting_title);
            }
            // The view is added, and the show event sent, only when not already attached, so
            // repeated calls do not stack copies.
            if (waitingView.getRoot().getParent() == null) {
                binding.waitingContainer.addView(waitingView.getRoot());
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_waiting_show");
            }
            startWaitingTicker();
            updateWaitingButton();
        } else {
            binding.waitingContainer.removeAllViews();
        }
    }

    private void startWaitingTicker() {
        // Removing first keeps only one chain of the ticker queued; without it, repeat calls from
        // onResume and updateWaitingView would tick twice a second.
        handler.removeCallbacks(waitingTicker);
        handler.post(waitingTicker);
    }

    private void stopWaitingTicker() {
        handler.removeCallbacks(waitingTicker);
    }

    private void startCountdown() {
        // Same single-chain guard for the free countdown, which refreshFreeSpins restarts on every
        // refresh.
        handler.removeCallbacks(freeCountdown);
        handler.post(freeCountdown);
    }

    private void stopCountdown() {
        handler.removeCallbacks(freeCountdown);
    }

    /**
     * Offers a rewarded video that halves the remaining wait, gated by network and by the number
     * of halving videos left.
     */
    private void onHalfVideoClick(View v) {
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            NetworkErrorDialog.newInstance(getFragmentManager()).show3();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_halvevideo_click");
        if (TurntableConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            Toast.makeText(MoneyApplication.getInstance(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
            return;
        }

        // The button is disabled behind a spinner while the ad loads; each ad callback except
        // onAdClicked and onAdDismissed re-enables it.
        waitingView.halveLabel.setVisibility(View.INVISIBLE);
        waitingView.halveLoading.show();
        waitingView.halveLoading.setVisibility(View.VISIBLE);
        waitingView.halveButton.setEnabled(false);
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                waitingView.halveButton.setEnabled(true);
                waitingView.halveLoading.setVisibility(View.GONE);
                waitingView.halveLoading.hide();
                waitingView.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(boolean rewarded) {
                waitingView.halveButton.setEnabled(true);
                waitingView.halveLoading.setVisibility(View.GONE);
                waitingView.halveLoading.hide();
                waitingView.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                waitingView.halveButton.setEnabled(true);
                waitingView.halveLoading.setVisibility(View.GONE);
                waitingView.halveLoading.hide();
                waitingView.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                // The wait is halved only in onAdDismissed; closing or ending the ad just restores
                // the button.
                applyVideoReduction();
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_halvevideo_success");
            }

            @Override
            public void onAdEnded() {
                waitingView.halveButton.setEnabled(true);
                waitingView.halveLoading.setVisibility(View.GONE);
                waitingView.halveLoading.hide();
                waitingView.halveLabel.setVisibility(View.VISIBLE);
            }

        });
    }

    // Halves the remaining waiting time.
    private void applyVideoReduction() {
        // Moves the limit stamp back by half the time left, e.g. a stamp at T with now at T+20 min
        // leaves 40 min, so the stamp becomes T−20 min and 20 min remain.
        long nextTime = TurntableConfig.getInstance().getTodayLimitTime();
        long currentTime = ServerClock.getInstance().getCurrentTime();
        long remainingWait = (3600000 + nextTime) - currentTime;
        if (remainingWait > 0) {
            long reducedTime = remainingWait / 2;
            TurntableConfig.getInstance().setTodayLimitTime(nextTime - reducedTime);
        }
        // A halving use is spent even when no wait time is left to reduce.
        TurntableConfig.getInstance().setHalfTimeUsedCount(TurntableConfig.getInstance().getHalfTimeUsedCount() - 1);
        updateWaitingButton();
    }

    private void updateWaitingButton() {
        if (waitingView == null) {
            return;
        }
        int remainingReductions = TurntableConfig.getInstance().getHalfTimeUsedCount();
        if (remainingReductions <= 0) {
            // INVISIBLE keeps the button's space in the layout so the panel does not shift when
            // halving runs out.
            waitingView.halveButton.setVisibility(View.INVISIBLE);
        } else {
            waitingView.halveButton.setVisibility(View.VISIBLE);
        }
    }

    private void playFreeSpinVideo() {
        // Shows the free-spin video; the spin itself starts only when the ad is dismissed.
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            NetworkErrorDialog.newInstance(getFragmentManager()).show3();
            return;
        }
        binding.freeSpinIcon.setVisibility(View.INVISIBLE);
        binding.freeCountText.setVisibility(View.INVISIBLE);
        binding.freeSpinLoading.show();
        binding.freeSpinLoading.setVisibility(View.VISIBLE);
        binding.freeSpinButton.setEnabled(false);
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.freeSpinButton.setEnabled(true);
                binding.freeSpinLoading.setVisibility(View.GONE);
                binding.freeSpinLoading.hide();
                binding.freeSpinIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_videosuccess");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(boolean rewarded) {
                binding.freeSpinButton.setEnabled(true);
                binding.freeSpinLoading.setVisibility(View.GONE);
                binding.freeSpinLoading.hide();
                binding.freeSpinIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.freeSpinButton.setEnabled(true);
                binding.freeSpinLoading.setVisibility(View.GONE);
                binding.freeSpinLoading.hide();
                binding.freeSpinIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_videosuccess");
            }

            @Override
            public void onAdDismissed() {
                // The free count is spent before the spin starts, and the spin uses the same true
                // argument as a counted spin.
                int freeSpins = TurntableConfig.getInstance().getFreeCount() - 1;
                TurntableConfig.getInstance().setFreeCount(freeSpins);
                presenter.spin(true);
                EventBus.getDefault().post("EVENT_GAME_RUNNING");

                long now = ServerClock.getInstance().getCurrentTime();
                long lastClick = TurntableConfig.getInstance().getFreeChanceServerTime();
                // The stamp is reset only if it is 30 minutes or older; otherwise refreshFreeSpins
                // would add the old steps at once, e.g. at 3 spins with a 2-hour-old stamp,
                // spending one would grant it straight back.
                if (now - lastClick >= 1800000) {
                    TurntableConfig.getInstance().setFreeChanceServerTime(ServerClock.getInstance().getCurrentTime());
                }
                refreshFreeSpins();
            }

            @Override
            public void onAdEnded() {
                binding.freeSpinButton.setEnabled(true);
                binding.freeSpinLoading.setVisibility(View.GONE);
                binding.freeSpinLoading.hide();
                binding.freeSpinIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true while the wheel spins, so the back press is used up and the screen stays
        // until the result arrives.
        if (presenter.isSpinning()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turntable;
    }
}
