/*
 * Full-screen result dialog that shows a dollar amount and, when AmountUtils.canShowDollar allows
 * it, asks the user to watch a rewarded video to collect it. rewardClaimed and hasPendingClose
 * decide how close and Back behave: while a claim is pending and unmet, both fade the result panel
 * out, fade a closing panel in and dismiss a second later. Ad callbacks flip the action label to
 * OK and mark the reward claimed; a dismissed ad closes the dialog after half a second. Every
 * dismissal posts a DialogDismissEvent, and the delayed dismissal is disposed on detach.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.event.DialogDismissEvent;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.binding.MoneyResultDialogBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.RequestUtils;

public class MoneyResultDialog extends AdDialogFragment<MoneyResultDialogBinding> implements View.OnClickListener {
    private float dollarAmount;
    private String eventPrefix;

    /**
     * Set true once the video flow reports closed, ended or dismissed, or at once when dollars
     * cannot be shown.
     */
    private boolean rewardClaimed;
    /**
     * True only when the video offer was shown; it stays false in the non-video case.
     */
    private boolean hasPendingClose;

    public static MoneyResultDialog newInstance(FragmentManager fragmentManager, float dollarAmount, String eventPrefix) {
        MoneyResultDialog resultDialog = new MoneyResultDialog();
        resultDialog.setFragmentManager(fragmentManager);
        resultDialog.setDollarAmount(dollarAmount);
        resultDialog.setEventPrefix(eventPrefix);
        return resultDialog;
    }

    public void setDollarAmount(float dollarAmount) {
        this.dollarAmount = dollarAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_only_money_result_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.amountText.setText(MoneyFormatter.formatMoney(dollarAmount));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_dollar_show");
        binding.closeButton.setOnClickListener(view1 -> {
            // With an unclaimed offer, closing plays the fade sequence instead of dismissing at
            // once.
            if (hasPendingClose && !rewardClaimed) {
                fadeOutAndDismiss();
            } else {
                dismiss();
            }
        });

        if (AmountUtils.canShowDollar()) {
            binding.actionText.setText(R.string.dialog_money_collect);
            binding.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
            // The button keeps this listener after a claim; only its label changes to OK.
            binding.actionButton.setOnClickListener(this::playVideoAd);
            rewardClaimed = false;
            hasPendingClose = true;
        } else {
            binding.actionButton.setOnClickListener(view1 -> dismissAllowingStateLoss());
            // No video to watch, so close dismisses directly and the button simply closes.
            rewardClaimed = true;
        }

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only the key-up of Back is handled; down events and other keys return false and take
            // their default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (hasPendingClose && !rewardClaimed) {
                    fadeOutAndDismiss();
                    // Consumed so the dialog is not also cancelled before the fade finishes.
                    return true;
                }
            }
            return false;
        });
    }

    private void fadeOutAndDismiss() {
        // Both panel fades start together; the dismissal is scheduled only when the result panel
        // has fully faded.
        binding.resultPanel.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Delay for 1 second.
                dismissSubscription = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        dismissAllowingStateLoss();
                    }
                }, 1000);
            }
        }).start();
        binding.closingPanel.animate().alpha(1).start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new DialogDismissEvent());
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

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    private void playVideoAd(View v) {
        // Without a context no ad is shown and the dialog just closes.
        if (getContext() == null) {
            dismiss();
            return;
        }
        binding.actionText.setVisibility(View.INVISIBLE);
        binding.loadingView.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        // Disabled while loading so repeated taps cannot request more ads; each callback below
        // that settles the load turns it back on.
        binding.actionButton.setEnabled(false);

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
                binding.actionText.setText(R.string.common_ok);
                binding.actionText.setCompoundDrawables(null, null, null, null);
                rewardClaimed = true;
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
                // Dismissing the ad finishes the dialog on its own, with no further tap.
                finishWithOk();
            }

            @Override
            public void onAdEnded() {
                binding.actionButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.actionText.setVisibility(View.VISIBLE);
                binding.actionText.setText(R.string.common_ok);
                binding.actionText.setCompoundDrawables(null, null, null, null);
                rewardClaimed = true;
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Marks the claim before the delayed close, so a close or Back press in the 500 ms gap
     * dismisses directly.
     */
    private void finishWithOk() {
        rewardClaimed = true;
        binding.actionText.setText(R.string.common_ok);
        binding.actionText.setCompoundDrawables(null, null, null, null);
        binding.actionText.postDelayed(() -> {
            // Exceptions from dismissing after the view is gone are swallowed.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {

            }
        }, 500);
    }

    /**
     * Lets a caller check after dismissal whether the reward was collected.
     */
    public boolean isRewardClaimed() {
        return rewardClaimed;
    }


    private Disposable dismissSubscription;

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes the pending one-second dismissal, if fadeOutAndDismiss scheduled one.
        DisposableUtils.dispose(dismissSubscription);
    }
}
