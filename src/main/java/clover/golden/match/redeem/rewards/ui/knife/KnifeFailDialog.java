/*
 * Offers a revival after a failed throw in the knife game. newInstance attaches the fragment
 * manager. setScoreAndLevel must run before the view is created, because onViewCreated copies the
 * two numbers into the text only once. The free button starts a rewarded ad whose callbacks drive
 * the loading state and, on dismissal, set revived and close the dialog. Callers read isRevived
 * after the dialog is gone; every other way out leaves it false.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.KnifeRevivalDialogBinding;

/**
 * Shown when a thrown knife hits another one. The free button plays a rewarded ad and revives the
 * game; no thanks and close end it. Read isRevived() in the dismiss listener.
 */
public class KnifeFailDialog extends BaseDialogFragment<KnifeRevivalDialogBinding> {

    private int knifeCount;
    private int level;
    /**
     * Starts false and is set only in onAdDismissed.
     */
    private boolean revived;

    public static KnifeFailDialog newInstance(FragmentManager fm) {
        KnifeFailDialog fragment = new KnifeFailDialog();
        fragment.setFragmentManager(fm);
        return fragment;
    }

    /**
     * Knives stuck in this game and the zero-based level; call before the dialog is shown.
     */
    public void setScoreAndLevel(int knifeCount, int level) {
        this.knifeCount = knifeCount;
        this.level = level;
    }

    public boolean isRevived() {
        return revived;
    }

    @Override
    public int getLayoutId() {
        return R.layout.knife_revival_dialog;
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            // Clearing the decor padding and setting a transparent background let the layout fill
            // the whole screen with no default dialog frame.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            // A ColorDrawable with no color is transparent.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvKnifeCount.setText(String.valueOf(knifeCount));
        // The level is stored zero-based, so level 0 shows as 1.
        binding.tvLevel.setText(getString(R.string.knife_level, level + 1));
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity
        // has saved its state.
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnNoThanks.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnFree.setOnClickListener(v -> playRevivalAd());
    }

    private void playRevivalAd() {
        binding.tvRevival.setVisibility(View.INVISIBLE);
        binding.aviLoading.show();
        binding.aviLoading.setVisibility(View.VISIBLE);
        // The button stays disabled until a callback restores it, so repeated taps cannot request
        // a second ad.
        binding.btnFree.setEnabled(false);
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                // Loaded, closed and ended all end the loading state the same way; shown and
                // clicked change nothing.
                restoreButton();
            }

            @Override
            public void onAdClosed(boolean userRewarded) {
                restoreButton();
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                // The revive is granted only when the ad is dismissed.
                revived = true;
                dismissAllowingStateLoss();
            }

            @Override
            public void onAdEnded() {
                restoreButton();
            }
        });
    }

    /**
     * Undoes each step of the loading state that playRevivalAd set, in reverse order.
     */
    private void restoreButton() {
        binding.btnFree.setEnabled(true);
        binding.aviLoading.setVisibility(View.GONE);
        binding.aviLoading.hide();
        binding.tvRevival.setVisibility(View.VISIBLE);
    }
}
