/*
 * Shows the outcome of a knife level: coins earned, cash if any and the level number, with an OK
 * button whose role depends on ads and remaining restarts. With ads allowed and no cash, OK plays
 * a rewarded ad, and when the ad is dismissed a count-up multiplies the coins and OK turns into
 * Restart or OK. Otherwise OK offers a restart when KnifeConfig grants free chances, or just
 * closes. The caller sets values through setResult before showing and reads getTotalReward and
 * isRestartRequested afterwards. onDismiss updates AdFrequencyController's show count and posts
 * RewardDismissEvent unless the count-up finished.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.event.RewardDismissEvent;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.binding.LevelRewardDialogBinding;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

public class KnifeResultDialog extends AdDialogFragment<LevelRewardDialogBinding> {

    /**
     * Zero-based; the label shows level + 1.
     */
    private int level;
    private int rewardAmount;
    private float cashAmount;
    /**
     * 1 when no doubling is offered, otherwise 2 or AdFrequencyController.getMultiplier().
     */
    protected int multiplier;
    /**
     * Set on any tap of the double button, including one made offline.
     */
    private boolean doubleClicked;
    private ValueAnimator countAnimator;
    private int restartChances;
    private boolean restartRequested;
    /**
     * True only after the count-up ends; it decides both getTotalReward and whether onDismiss
     * posts RewardDismissEvent.
     */
    protected boolean rewardSettled;

    public static KnifeResultDialog newInstance(FragmentManager fm) {
        KnifeResultDialog fragment = new KnifeResultDialog();
        fragment.setFragmentManager(fm);
        return fragment;
    }

    /**
     * Must run before the view is created, since onViewCreated reads all three values.
     */
    public void setResult(int coin, float money, int curLevel) {
        rewardAmount = coin;
        cashAmount = money;
        level = curLevel;
    }

    /**
     * Same full-screen, padding-free, transparent window setup as KnifeHelperDialog.
     */
    @Override
    public void resizeDialog(Dialog dialog) {

        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            FragmentActivity activity = getActivity();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            onConfigureWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read once per view creation; nothing here lowers it.
        restartChances = KnifeConfig.getInstance().getFreeCountAny();

        // Exact float comparison: only a cash amount of exactly 0 hides the label.
        if (cashAmount == 0)
            binding.tvMoney.setVisibility(View.GONE);
        else {
            binding.tvMoney.setText(MoneyFormatter.formatMoney(cashAmount));
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_dollar_show");
        }

        // Doubling is offered only when there is no cash.
        if (AdFrequencyController.isAdAllowed() && cashAmount == 0) {
            // From the third show onward, the multiplier comes from getMultiplier instead of the
            // fixed 2.
            if (AdFrequencyController.getShowCount() >= 3) {
                multiplier = AdFrequencyController.getMultiplier();
            } else {
                multiplier = 2;
            }
            binding.btnOk.setOnClickListener((v) -> {
                playDoubleAd();
            });

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_double_show");
        } else {
            multiplier = 1;

            if (canRestart()) {
                binding.tvOk.setText(R.string.knife_restart);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_restart_show");
            } else {
                binding.tvOk.setText(R.string.common_ok);
            }
            // The double branch keeps the button's drawables; this branch removes them.
            binding.tvOk.setCompoundDrawables(null, null, null, null);
            binding.btnOk.setOnClickListener((v) -> {
                if (canRestart()) {
                    // The caller reads this flag through isRestartRequested after dismissal.
                    restartRequested = true;
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_restart_click");
                }
                dismissAllowingStateLoss();
            });
        }

        binding.tvCoin.setText(MoneyFormatter.formatInt(rewardAmount));
        binding.tvLevel.setText(getString(R.string.knife_reward_level_result, level + 1));
        binding.imgClose.setVisibility(View.GONE);
        // The close button appears 2 seconds after the view is created.
        binding.imgClose.postDelayed(() -> {
            binding.imgClose.setVisibility(View.VISIBLE);
        }, 2000);
        binding.imgClose.setOnClickListener((v) -> {
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Tapping the double button sets the show count to 0, even if the ad never played.
        // Otherwise they become the show count plus one.
        if (doubleClicked) {
            AdFrequencyController.setShowCount(0);
        } else {
            AdFrequencyController.setShowCount(AdFrequencyController.getShowCount() + 1);
        }

        if (!rewardSettled) {
            EventBus.getDefault().post(new RewardDismissEvent());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_knife_reward;
    }

    private void playDoubleAd() {
        doubleClicked = true;

        if (!ApiClient.isNetworkAvailable(MoneyApplication.getContext())) {
            // Offline, only a toast shows; the button stays enabled and can be tapped again.
            Toast.makeText(MoneyApplication.getContext(), R.string.network_not_connected,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_double_click");

        binding.tvOk.setVisibility(View.INVISIBLE);
        binding.aviLoading.show();
        binding.aviLoading.setVisibility(View.VISIBLE);
        // The button stays disabled while the ad loads. It is re-enabled when the ad loads,
        // shows, ends or fails to load.
        binding.btnOk.setEnabled(false);
        // Loaded, shown, closed and ended all restore the button and hide the spinner; only
        // onAdDismissed starts the coin count-up.
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {

            @Override
            public void onAdLoaded() {
                binding.btnOk.setEnabled(true);

                binding.aviLoading.setVisibility(View.GONE);
                binding.aviLoading.hide();
                binding.tvOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(boolean video) {
                binding.btnOk.setEnabled(true);

                binding.aviLoading.setVisibility(View.GONE);
                binding.aviLoading.hide();
                binding.tvOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.btnOk.setEnabled(true);

                binding.aviLoading.setVisibility(View.GONE);
                binding.aviLoading.hide();
                binding.tvOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                startCountAnimation();
            }

            @Override
            public void onAdEnded() {
                binding.btnOk.setEnabled(true);

                binding.aviLoading.setVisibility(View.GONE);
                binding.aviLoading.hide();
                binding.tvOk.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startCountAnimation() {
        binding.btnOk.setEnabled(true);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_double_success");
        // Replaces the double listener, so further taps restart or close instead of playing
        // another ad.
        binding.btnOk.setOnClickListener((v) -> {
            if (canRestart()) {
                restartRequested = true;
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_restart_click");
            }
            dismissAllowingStateLoss();
        });

        if (canRestart()) {
            binding.tvOk.setText(R.string.knife_restart);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_result_restart_show");
        } else {
            binding.tvOk.setText(R.string.common_ok);
        }

        // With 120 coins and multiplier 2 the label counts from 120 to 240 over 1 second, after a
        // 500 ms delay.
        int targetValue = rewardAmount * multiplier;
        binding.tvOk.setCompoundDrawables(null, null, null, null);
        countAnimator = ValueAnimator.ofInt(rewardAmount, targetValue).setDuration(1000);
        countAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            binding.tvCoin.setText(MoneyFormatter.formatInt(value));
        });
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rewardSettled = true;
            }
        });
        countAnimator.setStartDelay(500);
        countAnimator.start();

    }

    private boolean canRestart() {
        return restartChances > 0;
    }

    /**
     * Returns cashAmount only; it starts no animation.
     */
    public float playRibbonAnimation() {
        return cashAmount;
    }

    public int getTotalReward() {
        // Before the count-up ends this is the base amount: closing mid count-up with 120 coins
        // doubled gives 120, closing after it gives 240.
        if (rewardSettled) {
            return rewardAmount * multiplier;
        }
        return rewardAmount;
    }

    public boolean isRestartRequested() {
        // True only if the button was tapped while restart chances remained.
        return restartRequested;
    }


}
