/*
 * Shows the result of a slot spin as a full-screen dialog whose form comes from an integer type
 * that newInstance stores in the arguments: 1 is coins with an optional rewarded-video multiplier,
 * 2 is cash that can be collected through a video, and 3 is coins with only an OK button. In the
 * video paths, showDoubleVideoAd passes an amount whose value tells the ad callbacks what to do. A
 * nonzero amount makes them animate the multiplied coins and report the total to
 * CoinsDoubledListener. Zero marks the cash as collected and reports false to RewardStateListener.
 * onDismiss then updates the show count in AdFrequencyController, which the next dialog reads to
 * pick its multiplier. onDestroy posts SlotResultClosedEvent unless coins were added.
 */
package clover.golden.match.redeem.rewards.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.event.SlotResultClosedEvent;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.binding.DialogSlotResultBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.AmountUtils;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class SlotResultDialog extends AdDialogFragment<DialogSlotResultBinding> implements View.OnClickListener {

    /**
     * True only for type 2 when AmountUtils.canShowDollar allowed it; while it is true and
     * collected is false, back and close fade the slot out instead of closing at once.
     */
    private boolean canCollect;
    /**
     * Set by the cash path of the ad callbacks; after that, close dismisses immediately.
     */
    private boolean collected;
    /**
     * Applied to the base coins in animateCoinsAdded; it stays 1 unless type 1 with ads allowed
     * sets it.
     */
    private int multiplier = 1;
    /**
     * Set only when animateCoinsAdded runs with a nonzero amount, and it stops cancelCoinAnimation
     * from posting SlotResultClosedEvent.
     */
    private boolean coinsAdded;
    /**
     * Both flags are read only in onDismiss, to decide how the show count changes.
     */
    private boolean doubleAvailable;
    private boolean doubleClicked;

    /**
     * Pending delayed dismiss from fadeOutAndDismiss, disposed in onDetach so it does not fire
     * after the fragment leaves its activity.
     */
    private Disposable dismissTask;
    private CoinsDoubledListener doubleListener;
    private RewardStateListener rewardListener;
    private ValueAnimator coinAnimator;

    /**
     * Delegates to playRibbonAnimation, which only shows the dialog with the fragment manager
     * stored by newInstance.
     */
    @Override
    public BaseDialogFragment show3() {
        return playRibbonAnimation();
    }

    /**
     * Despite its name, this sets the listener that receives the multiplied coin total.
     */
    public void setOnDismissListener(CoinsDoubledListener listener) {
        doubleListener = listener;
    }

    /**
     * The listener must be set before the view is created to receive the first collect state that
     * onViewCreated reports for type 2.
     */
    public void setRewardListener(RewardStateListener listener) {
        rewardListener = listener;
    }

    /**
     * The fragment manager is kept for showing later. Types other than 1, 2 and 3 leave the
     * layout's default texts and only wire the close icon.
     */
    public static SlotResultDialog newInstance(FragmentManager fragment, int type, float value, int slotRes) {
        SlotResultDialog dialog = new SlotResultDialog();
        dialog.setFragmentManager(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("FORM_TYPE", type);
        bundle.putFloat("FORM_VALUE", value);
        bundle.putInt("FORM_RES_ID", slotRes);
        dialog.setArguments(bundle);
        return dialog;
    }

    public SlotResultDialog playRibbonAnimation() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While the cash reward can still be collected, back fades to the grayed slot before closing
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Reacting only on ACTION_UP handles one back press once; returning false in the other
            // cases leaves the dialog's default back handling in place.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (canCollect && !collected) {
                    fadeOutAndDismiss();
                    return true;
                }
            }
            return false;
        });
        Bundle data = getArguments();
        if (data != null) {
            int type = data.getInt("FORM_TYPE");
            float amount = data.getFloat("FORM_VALUE");
            int slot = data.getInt("FORM_RES_ID");
            // A zero resource id keeps the layout's slot image, and showGrayedSlot only knows
            // three drawables.
            if (slot != 0) {
                binding.ivSlot.setImageResource(slot);
                showGrayedSlot(slot);
            }
            if (type == 1) {
                // The float is truncated, so 12.9 shows and doubles as 12.
                int base = (int) amount;
                binding.tvAmount.setText(MoneyFormatter.formatInt(base));
                binding.ivRewardIcon.setImageResource(R.mipmap.img_personal_reward_coin);
                // After three or more shows the multiplier comes from getMultiplier, otherwise it is
                // 2; onDismiss writes the show count that the check reads.
                if (AdFrequencyController.isAdAllowed()) {
                    if (AdFrequencyController.getShowCount() >= 3) {
                        multiplier = AdFrequencyController.getMultiplier();
                    } else {
                        multiplier = 2;
                    }
                    // Example: with base 50 and multiplier 2, the label shows 2, and after the
                    // video the amount animates from 50 to 100.
                    binding.tvAction.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
                    binding.btnAction.setOnClickListener(v -> showDoubleVideoAd(base));
                    // The close icon appears only after 2000 ms, posted on ivSlot.
                    binding.ivSlot.postDelayed(() -> binding.ivClose.setVisibility(View.VISIBLE), 2000);
                    doubleAvailable = true;
                } else {
                    binding.ivClose.setVisibility(View.VISIBLE);
                    showOkButton();
                }
                StatisticalManager.getInstance()
                        .sendAllEvent(MoneyApplication.getContext(), "slots_result_gold_show");
            }
            if (type == 2) {
                StatisticalManager.getInstance()
                        .sendAllEvent(MoneyApplication.getContext(), "slots_result_dollar_show");
                canCollect = AmountUtils.canShowDollar();
                // The shown cash is the amount times Prefs.getDollarRewardMultiple, e.g. 0.5 with
                // a multiple of 2 shows 1.0; this product is only displayed.
                binding.tvAmount.setText(MoneyFormatter.formatMoney(Prefs.getDollarRewardMultiple() * amount));
                binding.tvAction.setText(R.string.dialog_money_collect);
                binding.ivRewardIcon.setImageResource(R.mipmap.img_personal_reward_cash);
                binding.ivClose.setVisibility(View.VISIBLE);
                if (canCollect) {
                    if (rewardListener != null) {
                        rewardListener.onCollectStateChanged(true);
                    }
                    // Passing 0 selects the cash branch in every ad callback, so they mark the
                    // reward collected instead of animating coins.
                    binding.btnAction.setOnClickListener(v -> showDoubleVideoAd(0));
                } else {
                    if (rewardListener != null) {
                        rewardListener.onCollectStateChanged(false);
                    }
                    showOkButton();
                }
            }
            if (type == 3) {
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.tvAmount.setText(MoneyFormatter.formatInt((int) amount));
                binding.ivRewardIcon.setImageResource(R.mipmap.img_personal_reward_coin);
                showOkButton();
            }
        }
        // The close icon shares onClick with the back-key logic.
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DisposableUtils.dispose(dismissTask);
    }

    /**
     * Crossfades the colored slot to alpha 0 while the gray copy goes to alpha 1; when the colored
     * fade ends, RequestUtils waits 1000 ms before dismissAllowingStateLoss.
     */
    private void fadeOutAndDismiss() {
        binding.ivSlot.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                    @Override
                    public void accept(String t) {
                        super.accept(t);
                        dismissAllowingStateLoss();
                    }
                }, 1000);
            }
        }).start();
        binding.ivSlotGray.animate().alpha(1).start();
    }

    /**
     * Unknown slot ids leave ivSlotGray untouched.
     */
    private void showGrayedSlot(int slot) {
        if (slot == R.mipmap.img_slot_machine_small_gold) {
            binding.ivSlotGray.setImageResource(R.mipmap.img_slot_machine_small_gold_gray);
        } else if (slot == R.mipmap.img_slot_machine_gold) {
            binding.ivSlotGray.setImageResource(R.mipmap.img_slot_machine_gold_gray);
        } else if (slot == R.mipmap.img_slot_machine_treasure) {
            binding.ivSlotGray.setImageResource(R.mipmap.img_slot_machine_treasure_gray);
        }
    }

    /**
     * Clears the label's compound drawables and replaces any earlier video click listener with a
     * plain dismiss.
     */
    private void showOkButton() {
        binding.tvAction.setText(R.string.common_ok);
        binding.tvAction.setCompoundDrawables(null, null, null, null);
        binding.btnAction.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // An offer that was ignored stores the show count plus one through setShowCount, and a
        // clicked offer stores 0, so the next dialog's multiplier and gating depend on this
        // choice.
        if (doubleAvailable) {
            if (doubleClicked) {
                AdFrequencyController.setShowCount(0);
            } else {
                AdFrequencyController.setShowCount(AdFrequencyController.getShowCount() + 1);
            }
        }
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        // Makes the window match the parent in both directions with no decor padding and an empty
        // ColorDrawable background. Each missing dialog, activity or window returns early without
        // changing anything.
        if (dialog == null) {
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // onConfigureWindow sees the window after width and height are set on the params object
        // but before setAttributes applies them.
        onConfigureWindow(window);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onClick(View v) {
        // Same rule as the back key: uncollected cash fades out first, and everything else closes
        // at once.
        if (canCollect && !collected) {
            fadeOutAndDismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void showDoubleVideoAd(int amount) {
        // Set before the context check, so even an attempt that dismisses here counts as clicked
        // and onDismiss resets the show count to 0.
        doubleClicked = true;
        final Context context = getContext();
        if (context == null) {
            dismiss();
            return;
        }
        StatisticalManager.getInstance()
                .sendAllEvent(context, "slots_result_gold_double_click");
        binding.tvAction.setVisibility(View.INVISIBLE);
        binding.progressBar.show();
        binding.progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until an ad callback re-enables it; onAdClicked leaves it
        // disabled with the progress bar showing.
        binding.btnAction.setEnabled(false);
        // The loading event is sent only when no ad is ready; showRewardedAd is called in either
        // case.
        if (!RewardAdManager.getInstance().isRewardedAdReady()) {
            StatisticalManager.getInstance()
                    .sendAllEvent(context, "slots_result_gold_double_click_loading");
        }
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.btnAction.setEnabled(true);
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.hide();
                binding.tvAction.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance()
                        .sendAllEvent(MoneyApplication.getContext(), "slots_result_gold_double_videosuccess");
            }

            @Override
            public void onAdEnded() {
                binding.btnAction.setEnabled(true);
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.hide();
                binding.tvAction.setVisibility(View.VISIBLE);
                if (amount == 0) {
                    showOkButton();
                    collected = true;
                    if (rewardListener != null) {
                        rewardListener.onCollectStateChanged(false);
                    }
                }
            }

            @Override
            public void onAdClicked() {

            }

            // The coin path multiplies and animates here, then resets ad state; the cash path
            // marks collected and shows OK.
            @Override
            public void onAdDismissed() {
                binding.btnAction.setEnabled(true);
                if (amount == 0) {
                    collected = true;
                    if (rewardListener != null) {
                        rewardListener.onCollectStateChanged(false);
                    }
                    showOkButton();
                } else {
                    animateCoinsAdded(amount);
                    AdFrequencyController.resetAdState();
                }
            }

            @Override
            public void onAdClosed(boolean success) {
                binding.btnAction.setEnabled(true);
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.hide();
                binding.tvAction.setVisibility(View.VISIBLE);
                if (amount == 0) {
                    showOkButton();
                    collected = true;
                    if (rewardListener != null) {
                        rewardListener.onCollectStateChanged(false);
                    }
                }
            }

            @Override
            public void onAdShown() {
                binding.btnAction.setEnabled(true);
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.hide();
                binding.tvAction.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance()
                        .sendAllEvent(MoneyApplication.getContext(), "slots_result_gold_double_videosuccess");
            }
        });
    }

    /**
     * Example: base 50 with multiplier 3 gives the listener 150, the text counts from 50 to 150
     * over 400 ms, and the dialog dismisses 200 ms after the animation ends.
     */
    private void animateCoinsAdded(int baseAmount) {
        // A zero base returns before coinsAdded is set, so the close event will still be posted.
        if (baseAmount == 0) {
            return;
        }
        coinsAdded = true;
        int calculatedAmount = baseAmount * multiplier;
        if (doubleListener != null) {
            doubleListener.onCoinsDoubled(calculatedAmount);
        }
        binding.tvAction.setText(R.string.common_ok);
        binding.tvAction.setCompoundDrawables(null, null, null, null);

        coinAnimator = ValueAnimator.ofInt(baseAmount, calculatedAmount).setDuration(400);
        coinAnimator.addUpdateListener(o -> {
            int currentValue = (int) o.getAnimatedValue();
            binding.tvAmount.setText(MoneyFormatter.formatInt(currentValue));
        });
        coinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.tvAction.postDelayed(() -> dismissAllowingStateLoss(), 200);
            }
        });
        coinAnimator.start();
    }

    /**
     * Runs from onDestroy: stops a running count-up and drops its listeners, then posts
     * SlotResultClosedEvent on the default EventBus whenever no coins were added.
     */
    private void cancelCoinAnimation() {
        if (coinAnimator != null && coinAnimator.isRunning()) {
            coinAnimator.cancel();
            coinAnimator.removeAllUpdateListeners();
            coinAnimator.removeAllListeners();
        }
        if (!coinsAdded) {
            EventBus.getDefault().post(new SlotResultClosedEvent());
        }
    }

    @Override
    public void onDestroy() {
        cancelCoinAnimation();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tiger_result_dialog;
    }

    /**
     * Receives the base coins times the multiplier, once per nonzero animateCoinsAdded call.
     */
    public interface CoinsDoubledListener {
        void onCoinsDoubled(int coins);
    }

    /**
     * Receives true when cash can be collected, and false when it cannot or once it has been
     * collected through the video.
     */
    public interface RewardStateListener {
        void onCollectStateChanged(final boolean canCollect);
    }

}
