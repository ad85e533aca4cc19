/*
 * Shows a quiz result popup that plays a spinning, pulsing treasure intro and then reveals one of
 * two reward panels. The first panel offers to multiply the coin prize by watching a rewarded ad.
 * The second shows cash plus coins, with an optional collect-by-video button. onViewCreated starts
 * the rotation once the view is laid out, then chains two delayed steps: startPulse after 500 ms,
 * then chooseRewardPanel 400 ms later, all sharing the single delayTask handle. The flags
 * canCollect and collectDone decide whether close and back play an exit animation or dismiss at
 * once. onDismiss then feeds the outcome of the multiplier offer back into AdFrequencyController's
 * show count.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdGate;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.binding.TreasureRewardBinding;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.quiz.QuizUtils;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.AnimatorUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import io.reactivex.disposables.Disposable;

/**
 * Created through newInstance with a FragmentManager and shown with showSelf. getRewardInfo
 * exposes the prompt this dialog mutates, so a caller reading it after dismissal sees the
 * multiplied count or the 4099 type set on exit.
 */
public class QuizResultDialog extends BaseDialogFragment<TreasureRewardBinding> implements View.OnClickListener {

    /**
     * Endless spin of the treasure background, started from the post in onViewCreated and
     * cancelled in onDestroy.
     */
    private ValueAnimator rotateAnimator;
    /**
     * Holds only the most recently scheduled step, because each requestAfter call overwrites it,
     * so onDestroy can dispose only the latest pending one.
     */
    private Disposable delayTask;
    private ValueAnimator fadeAnimator;
    private ValueAnimator coinCountAnimator;
    /**
     * True only when the multiplier panel was shown; onDismiss updates the ad show count only in
     * that case.
     */
    private boolean doubleAvailable;
    /**
     * Stays null until chooseRewardPanel runs about 900 ms after view creation; the btn_img and
     * action listeners are attached only after it is set.
     */
    private QuizUtils.QuizPrompt rewardInfo;
    /**
     * Either 2 or the controller's multiplier, used both for the panel texts and for the final
     * count.
     */
    private int multiplier;
    /**
     * Set once the multiplier ad reports onAdDismissed; from then on the action button just
     * dismisses.
     */
    private boolean doubled;
    /**
     * canCollect is set by showCollectLabel; collectDone is set when the collect ad closes, is
     * dismissed or ends. While canCollect is true and collectDone is false, close and back play
     * the exit animation instead of dismissing.
     */
    private boolean canCollect;
    private boolean collectDone;
    /**
     * Set right after the ad request is handed to RewardAdManager, whatever the ad later does; the
     * offline path returns before reaching it.
     */
    private boolean doubleRequested;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting waits for layout so getWidth and getHeight are real sizes; without it the pivot
        // would be 0,0 and the background would spin around its corner.
        binding.treasureBg.post(() -> {
            binding.treasureBg.setPivotX(binding.treasureBg.getWidth() / 2);
            binding.treasureBg.setPivotY(binding.treasureBg.getHeight() / 2);
            startRotation();
        });
        // First step of the intro chain: 500 ms here, plus 400 ms in startPulse, before a reward
        // panel appears.
        delayTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                startPulse();
            }
        }, 500);
        binding.imgClose.setOnClickListener(this);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_result_dollar_show");
    }

    private void startPulse() {
        ((AnimationDrawable) binding.treasureImg.getDrawable()).start();
        delayTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                chooseRewardPanel();
            }
        }, 400);
    }

    private void chooseRewardPanel() {
        // buildPrompt decides the prompt type: 4097 takes the multiplier path, and every other
        // value takes the cash-and-coin path.
        rewardInfo = QuizUtils.buildPrompt();
        if (rewardInfo.getType() == 4097) {
            showDoubleReward();
        } else {
            showNormalReward();
        }
    }

    private void showDoubleReward() {
        // When ads are not allowed, only the centred coin view appears, with no collect label and
        // no back-key handling, so every exit dismisses at once.
        if (AdFrequencyController.isAdAllowed()) {
            doubleAvailable = true;
            // From three shows on, the multiplier comes from getMultiplier() instead of the
            // fixed 2.
            if (AdFrequencyController.getShowCount() >= 3) {
                multiplier = AdFrequencyController.getMultiplier();
            } else {
                multiplier = 2;
            }
            animateIn(binding.multipleLayout);
            binding.multipleLayout.setVisibility(View.VISIBLE);
            binding.tvCoin.setText(MoneyFormatter.formatInt(rewardInfo.getCount()));
            binding.tvContent.setText(getString(R.string.dialog_multipe_coin_content, multiplier));
            binding.tvValue.setText(String.valueOf(multiplier));
            binding.btnOk.setText(ResourceUtils
                    .getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
            // The action button gets a listener only on this path; the fallback below wires
            // btn_img instead.
            binding.action.setOnClickListener(this);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_result_double_button_show");
        } else {
            doubleAvailable = false;
            animateIn(binding.coinMoneyLayout);
            binding.coinMoneyLayout.setVisibility(View.VISIBLE);
            binding.centerImg.setVisibility(View.VISIBLE);
            binding.centerTxt.setVisibility(View.VISIBLE);
            binding.centerTxt.setText(MoneyFormatter.formatInt(rewardInfo.getCount()));
            binding.btnImg.setOnClickListener(this);
        }
    }

    /**
     * Fades and scales the given view in from 0 to 1 while the intro treasure images fade out by
     * the inverse amount. The duration is ValueAnimator's default, and fadeAnimator is replaced on
     * each call.
     */
    private void animateIn(View view) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setAlpha(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeAnimator.addUpdateListener((ValueAnimator animation) -> {
            float f = (float) animation.getAnimatedValue();
            view.setAlpha(f);
            view.setScaleY(f);
            view.setScaleX(f);
            // For example, at f = 0.25 the panel is at alpha 0.25 and a quarter of its size, while
            // the treasure images sit at alpha 0.75.
            binding.treasureBg.setAlpha(1 - f);
            binding.treasureImg.setAlpha(1 - f);
        });
        fadeAnimator.start();
    }

    /**
     * Shows the cash amount from getAdRate on the left and the coin count from getCount on the
     * right.
     */
    private void showNormalReward() {
        animateIn(binding.coinMoneyLayout);
        binding.coinMoneyLayout.setVisibility(View.VISIBLE);
        binding.leftImg.setVisibility(View.VISIBLE);
        binding.leftImg.setImageResource(R.mipmap.img_popup_eamed_cash);
        binding.leftTxt.setVisibility(View.VISIBLE);
        binding.leftTxt.setText(MoneyFormatter.formatMoney(rewardInfo.getAdRate()));
        binding.rightImg.setVisibility(View.VISIBLE);
        binding.rightImg.setImageResource(R.mipmap.img_popup_eamed_coin_small);
        binding.rightTxt.setVisibility(View.VISIBLE);
        binding.rightTxt.setText(MoneyFormatter.formatInt(rewardInfo.getCount()));
        binding.btnImg.setOnClickListener(this);
        // May turn the button into a collect-with-video action; this decides whether the back
        // handler below ever intercepts.
        showCollectLabel();
        // Only the key-up of back is consumed, and only while a collect is pending; every other
        // key event returns false and keeps its normal handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (canCollect && !collectDone) {
                    playExitAnimation();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Marks the prompt with type 4099 so callers reading getRewardInfo can tell the exit path was
     * taken, then cross-fades the coloured icons to their grey copies.
     */
    private void playExitAnimation() {
        rewardInfo.setType(4099);
        binding.leftImg.animate()
                .alpha(0f)
                .start();
        binding.rightImg.animate()
                .alpha(0f)
                .start();
        binding.leftImgGray.animate()
                .alpha(1f)
                .start();
        // Only this last fade carries the end listener, so the dialog closes 1000 ms after the
        // right grey icon finishes fading in.
        binding.rightImgGray.animate()
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        delayTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                            @Override
                            public void accept(String s) {
                                super.accept(s);
                                dismissAllowingStateLoss();
                            }
                        }, 1000);
                    }
                })
                .start();
    }

    /**
     * When AmountUtils.canShowDollar is false, canCollect stays false and the button keeps its
     * layout text, so btn_img and close simply dismiss.
     */
    private void showCollectLabel() {
        if (AmountUtils.canShowDollar()) {
            canCollect = true;
            binding.btnTxt.setText(R.string.dialog_money_collect);
            binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video,
                    0 ,0 ,0);
        }
    }

    @Override
    public void onClick(View v) {
        // The action button exists only on the multiplier panel: the first tap requests the ad,
        // and taps after a successful multiply dismiss.
        if (v.getId() == R.id.action) {
            if (!doubled) {
                requestDoubleAd(v);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.btn_img) {
            // btn_img under type 4097 is the fallback coin view shown when ads are not allowed, so
            // it has nothing to collect.
            if (rewardInfo.getType() == 4097) {
                dismiss();
            } else {
                if (canCollect && !collectDone) {
                    requestCollectAd();
                } else {
                    dismiss();
                }
            }
        } else if (v.getId() == R.id.img_close) {
            if (canCollect && !collectDone) {
                playExitAnimation();
            } else {
                dismiss();
            }
        }
    }

    private void requestCollectAd() {
        // The spinner's visibility serves as the in-flight marker, so repeated taps while an ad
        // request is pending are ignored.
        if (binding.avi.getVisibility() == View.VISIBLE) return;
        binding.avi.setVisibility(View.VISIBLE);
        binding.avi.show();
        binding.btnTxt.setVisibility(View.INVISIBLE);

        // Restores the button; only the offline branch hands this to AdGate.
        Runnable runnable = () -> {
            binding.avi.setVisibility(View.GONE);
            binding.avi.hide();
            binding.btnTxt.setVisibility(View.VISIBLE);
        };
        // Offline: AdGate handles the ad and runs the restore runnable; collectDone stays false,
        // so the collect offer remains open.
        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdGate.showAdThen(runnable, (AppCompatActivity) getActivity());
            return;
        }

        // onAdLoaded and onAdShown only restore the button. onAdClosed (whatever its complete
        // value), onAdDismissed and onAdEnded also relabel it OK and set collectDone, so the next
        // tap dismisses.
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean complete) {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(View.VISIBLE);
                binding.btnTxt.setText(R.string.common_ok);
                binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0 ,0 ,0 ,0);
                collectDone = true;
            }

            @Override
            public void onAdShown() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(View.VISIBLE);
                binding.btnTxt.setText(R.string.common_ok);
                binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0 ,0 ,0 ,0);
                collectDone = true;
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdEnded() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(View.VISIBLE);
                binding.btnTxt.setText(R.string.common_ok);
                binding.btnTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0 ,0 ,0 ,0);
                collectDone = true;
            }
        });
    }

    private void requestDoubleAd(View view) {
        // Same in-flight guard as the collect flow, using the multiplier panel's own spinner; the
        // click event is logged only after it passes.
        if (binding.multipleAvi.getVisibility() == View.VISIBLE) return;
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_result_double_button_click");
        binding.multipleAvi.setVisibility(View.VISIBLE);
        binding.multipleAvi.show();
        binding.btnOk.setVisibility(View.GONE);
        Runnable runnable = () -> {
            binding.multipleAvi.setVisibility(View.GONE);
            binding.multipleAvi.hide();
            binding.btnOk.setVisibility(View.VISIBLE);
        };
        // Returning here skips setting doubleRequested, so an offline tap still counts as a
        // skipped offer in onDismiss.
        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdGate.showAdThen(runnable, (AppCompatActivity) getActivity());
            return;
        }

        // Only onAdDismissed applies the multiplier; the other callbacks just hide the spinner and
        // show the button again.
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.multipleAvi.setVisibility(View.GONE);
                binding.multipleAvi.hide();
                binding.btnOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean complete) {
                binding.multipleAvi.setVisibility(View.GONE);
                binding.multipleAvi.hide();
                binding.btnOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.multipleAvi.setVisibility(View.GONE);
                binding.multipleAvi.hide();
                binding.btnOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_result_double_success");
                // The animation reads the count before setCount multiplies it. With 50 coins and a
                // multiplier of 2, the display runs from 50 to 100 and then 100 is stored;
                // swapping these two lines would animate from 100 to 200.
                animateCoinCount(rewardInfo.getCount());
                rewardInfo.setCount(rewardInfo.getCount() * multiplier);
                binding.multipleAvi.setVisibility(View.GONE);
                binding.multipleAvi.hide();
                binding.btnOk.setVisibility(View.VISIBLE);
                binding.btnOk.setText(R.string.common_ok);
                binding.btnOk.setCompoundDrawablesRelativeWithIntrinsicBounds(0 ,0 ,0 ,0);
                doubled = true;
                // Clears the controller's ad state after a successful multiply.
                AdFrequencyController.resetAdState();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdEnded() {
                binding.multipleAvi.setVisibility(View.GONE);
                binding.multipleAvi.hide();
                binding.btnOk.setVisibility(View.VISIBLE);
            }
        });
        doubleRequested = true;
    }

    /**
     * Returns null if the dialog is dismissed before the intro chain reaches chooseRewardPanel.
     */
    public QuizUtils.QuizPrompt getRewardInfo() {
        return rewardInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.quiz_reward_dialog;
    }

    /**
     * Interpolates the shown coin count from base to multiplier times base over 400 ms, then
     * dismisses 1600 ms after it ends. For example, with base 50 and multiplier 3 the target is
     * 150, and at f = 0.5 the text shows 50 + 100 × 0.5 = 100.
     */
    private void animateCoinCount(int base) {
        final int target = multiplier * base;
        coinCountAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        coinCountAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            int n = (int) (base + (target - base) * f);
            binding.tvCoin.setText("" + MoneyFormatter.formatInt(n));
        });
        coinCountAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.btnOk.postDelayed(() -> dismiss(), 1600);
            }
        });
        coinCountAnimator.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs only when the multiplier panel was offered. An ad request resets the show count
        // to 0. Skipping it sets the value to showCount + 1, so after 2 shows it becomes 3.
        if (doubleAvailable) {
            if (doubleRequested) {
                AdFrequencyController.setShowCount(0);
            } else {
                AdFrequencyController.setShowCount(AdFrequencyController.getShowCount() + 1);
            }
        }
    }

    /**
     * One full turn every 2000 ms at constant speed, restarting forever: f = 0.25 gives 90
     * degrees.
     */
    private void startRotation() {
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.addUpdateListener(valueAnimator -> {
            float f = (float) valueAnimator.getAnimatedValue();
            binding.treasureBg.setRotation(f*360);
        });
        rotateAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DisposableUtils.dispose(delayTask);
        AnimatorUtils.cancel(rotateAnimator);
    }

    /**
     * Stores the manager so showSelf can show the dialog later without taking one.
     */
    public static QuizResultDialog newInstance(FragmentManager fragmentManager) {
        QuizResultDialog dialog = new QuizResultDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public BaseDialogFragment show3() {
        return showSelf();
    }

    public QuizResultDialog showSelf() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Dialog dialog2 = getDialog();
        Window window = dialog2.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -1;
        onConfigureWindow(window);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }
}
