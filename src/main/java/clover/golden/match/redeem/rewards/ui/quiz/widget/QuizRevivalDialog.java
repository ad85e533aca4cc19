/*
 * Offers a quiz player two ways to regain hearts: spend coins for one heart, or watch a rewarded
 * ad for three. Clicks route through onClick. The coin path checks the stored coin total
 * synchronously, while the ad path shows a spinner, hands control to RewardAdManager and adds
 * hearts only from the ad's onAdDismissed callback. isRevived lets the caller check afterwards
 * whether the coin path was taken.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdGate;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.HeartRewardBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.quiz.QuizUtils;

/**
 * Created with newInstance and shown with showSelf, using the quiz_continue_dialog layout.
 */
public class QuizRevivalDialog extends BaseDialogFragment<HeartRewardBinding> implements View.OnClickListener {

    /**
     * Becomes true only on the coin path; the ad path adds hearts and dismisses but leaves it
     * false.
     */
    private boolean revived;

    public boolean isRevived() {
        return revived;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The labels match the amounts granted below: one heart for coins, three for the ad.
        binding.coinHeartTxt.setText("+1");
        binding.freeHeartTxt.setText("+3");
        binding.coinBtn.setOnClickListener(this);
        binding.freeBtn.setOnClickListener(this);
        binding.imgClose.setOnClickListener(this);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_dialog_show");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coin_btn) {
            // The stored coin total must be at least 5000; below that only a toast appears and the
            // dialog stays open.
            if (Prefs.getTotalCoinValue() >= 5000) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_coins_click");
                QuizUtils.addHearts(1);
                revived = true;
                dismiss();
            } else {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (v.getId() == R.id.free_btn) {
            claimFreeRevival();
        } else if (v.getId() == R.id.img_close) {
            dismiss();
        }
    }

    /**
     * The spinner's visibility guards against repeat taps. The network check runs before the click
     * is logged or the spinner appears, so an offline tap leaves the views untouched and passes no
     * restore runnable to AdGate.
     */
    private void claimFreeRevival() {
        if (binding.avi.getVisibility() == View.VISIBLE) return;
        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdGate.showAdThen(null, (AppCompatActivity) getActivity());
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_free_click");
        binding.avi.setVisibility(View.VISIBLE);
        binding.avi.show();
        // Hides the button's contents while the spinner runs; every ad callback except onAdClicked
        // shows them again.
        binding.freeVideo.setVisibility(View.INVISIBLE);
        binding.freeImg.setVisibility(View.INVISIBLE);
        binding.freeHeartTxt.setVisibility(View.INVISIBLE);
        // onAdDismissed is the only callback that grants hearts and closes the dialog; loaded,
        // shown, closed and ended only restore the button.
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean complete) {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_free_success");
                QuizUtils.addHearts(3);
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
                dismiss();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdEnded() {
                binding.avi.setVisibility(View.GONE);
                binding.avi.hide();
                binding.freeVideo.setVisibility(View.VISIBLE);
                binding.freeImg.setVisibility(View.VISIBLE);
                binding.freeHeartTxt.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.quiz_continue_dialog;
    }

    /**
     * Keeps the manager for later use by showSelf.
     */
    public static QuizRevivalDialog newInstance(FragmentManager fragmentManager) {
        QuizRevivalDialog dialog = new QuizRevivalDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public BaseDialogFragment show3() {
        return showSelf();
    }

    public QuizRevivalDialog showSelf() {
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
