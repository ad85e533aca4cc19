/*
 * Full-screen result dialog that shows a coin amount and offers to multiply it by watching a
 * rewarded video. The multiplier is 2 until AdFrequencyController's show count reaches 3, then the
 * controller's configured value; each dismissal resets that count to 0 if the offer was tapped,
 * otherwise adds 1. A dismissed ad starts a count animation from the base amount to the multiplied
 * one, after which the dialog closes itself. The close button appears only after two seconds.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.event.DialogDismissEvent;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.binding.CoinMultipleResultDialogBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

public class MultipleResultDialog extends AdDialogFragment<CoinMultipleResultDialogBinding> implements View.OnClickListener {

    /**
     * Set when the count animation reaches its end listener; callers read it through
     * playRibbonAnimation.
     */
    protected boolean animationFinished;

    protected int coinAmount;

    protected int multiplier;

    protected String eventPrefix;

    /**
     * Set on the first tap of the offer, even if no ad is then shown, and decides how onDismiss
     * updates the show count.
     */
    private boolean doubleClicked;

    public static MultipleResultDialog newInstance(FragmentManager fragmentManager, int coinAmount, String eventPrefix) {
        MultipleResultDialog resultDialog = new MultipleResultDialog();
        resultDialog.setFragmentManager(fragmentManager);
        resultDialog.setCoinAmount(coinAmount);
        resultDialog.setEventPrefix(eventPrefix);
        return resultDialog;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_only_coin_multipe_result_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.amountText.setText(MoneyFormatter.formatInt(coinAmount));

        binding.actionButton.setOnClickListener(view1 -> {
            doubleReward(coinAmount);
        });

        binding.closeButton.setVisibility(View.GONE);
        // Hidden for the first two seconds, so the dialog can only close through the offer in that
        // time.
        binding.closeButton.postDelayed(() -> {
            binding.closeButton.setVisibility(View.VISIBLE);
        }, 2000);

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_show");

        binding.closeButton.setOnClickListener(view1 -> {
            dismiss();
        });

        // From the third show on, the multiplier is the configured one from getMultiplier. Below
        // three, it is fixed at 2.
        if (AdFrequencyController.getShowCount() >= 3) {
            multiplier = AdFrequencyController.getMultiplier();
        } else {
            multiplier = 2;
        }
        // All three labels use the same multiplier, so it must be chosen before this point.
        binding.contentText.setText(getString(R.string.dialog_multipe_coin_content, multiplier));
        binding.multipleText.setText(String.valueOf(multiplier));
        binding.actionText.setText(getString(R.string.dialog_multipe_coin_action, multiplier));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs before the show count changes, and may post the DialogDismissEvent that this class
        // sends only from here.
        cancelCountAnimation();
        if(doubleClicked){
            // Example: with counts 0, 1 and 2 the multiplier is 2; a fourth untapped show at count
            // 3 uses the configured value, and any tap returns it to 0.
            AdFrequencyController.setShowCount(0);
        }else {
            AdFrequencyController.setShowCount(AdFrequencyController.getShowCount() + 1);
        }
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            View decor = window.getDecorView();
            decor.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onConfigureWindow(window);
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    private void doubleReward(int coinAmount) {
        doubleClicked = true;
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_double_click");
        if (getContext() == null) {
            dismiss();
            return;
        }

        binding.actionText.setVisibility(View.INVISIBLE);
        binding.loadingView.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.actionButton.setEnabled(false);

        // The loading event fires only when an ad is already ready at tap time.
        if (RewardAdManager.getInstance().isRewardedAdReady()) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_double_click_loading");
        }

        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.actionButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.actionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean isVerified) {
                binding.actionButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.actionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.actionButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.actionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                // Only a dismissed ad grants the multiplied amount; closed or ended callbacks just
                // restore the button.
                playCountAnimation(coinAmount);
                AdFrequencyController.resetAdState();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_double_videosuccess");
            }

            @Override
            public void onAdEnded() {
                binding.actionButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.actionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    private void playCountAnimation(int coinAmount) {
        binding.actionText.setText(R.string.common_ok);
        // Example: 50 coins with multiplier 3 animate from 50 to 150.
        final int endValue = multiplier * coinAmount;
        // From here the button only closes the dialog, so the offer cannot be taken twice.
        binding.actionButton.setOnClickListener(v -> dismissAllowingStateLoss());

        binding.actionText.setCompoundDrawables(null, null, null, null);

        countAnimator = ValueAnimator.ofInt(coinAmount, endValue).setDuration(1000);
        countAnimator.addUpdateListener(valueAnimator -> {
            int rewardAmount = (int) valueAnimator.getAnimatedValue();
            binding.amountText.setText(MoneyFormatter.formatInt(rewardAmount));
        });
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationFinished = true;
                // The dialog closes itself 1.6 s after the count ends, so the final amount stays
                // visible; dismissal errors are ignored.
                binding.actionText.postDelayed(() -> {
                    try {
                        dismissAllowingStateLoss();
                    }catch (Exception ignored){

                    }
                },1600);
            }
        });
        // The count starts half a second after the ad is dismissed and then runs for one second.
        countAnimator.setStartDelay(500);
        countAnimator.start();
    }

    /**
     * Returns whether the count animation finished, for a caller deciding on a follow-up
     * animation.
     */
    public boolean playRibbonAnimation() {
        return animationFinished;
    }

    public int getMultiplier() {
        return multiplier;
    }

    private ValueAnimator countAnimator;

    private void cancelCountAnimation() {
        // Cancelling a running animator still calls its onAnimationEnd, so the listeners are
        // removed only after that.
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.cancel();
            countAnimator.removeAllUpdateListeners();
            countAnimator.removeAllListeners();
        }
        // The event is posted only when animationFinished is still false at this point.
        if (!animationFinished) {
            EventBus.getDefault().post(new DialogDismissEvent());
        }
    }

}
