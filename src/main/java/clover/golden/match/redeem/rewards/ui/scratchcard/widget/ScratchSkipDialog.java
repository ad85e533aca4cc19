/*
 * Shows a full-screen scratch card dialog with two choices. Tapping the background posts a
 * ScratchTimer event and closes the dialog. Tapping the button starts a rewarded ad through
 * RewardAdManager. While the ad loads or plays, a loading view takes the place of the button
 * content. The listener switches between these two states, and only onAdDismissed closes the
 * dialog and posts a WinDialog event. newInstance stores the FragmentManager that showSelf later
 * passes to showDialog.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.ScratchSkipDialogBinding;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.WinDialog;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchTimer;

import org.greenrobot.eventbus.EventBus;

public class ScratchSkipDialog extends BaseDialogFragment<ScratchSkipDialogBinding> implements View.OnClickListener {
    /**
     * The manager is stored on the instance rather than passed to showSelf, so callers must build
     * the dialog through this factory before showing it.
     */
    public static ScratchSkipDialog newInstance(FragmentManager fragmentManager) {
        ScratchSkipDialog dialog = new ScratchSkipDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    /**
     * Delegates so the base-class entry point and the typed showSelf show the dialog the same way.
     */
    @Override
    public BaseDialogFragment show3() {
        return showSelf();
    }

    public ScratchSkipDialog showSelf() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.skipBg.setOnClickListener(this);
        binding.btnImg.setOnClickListener(this);
    }

    /**
     * Stretches the window to fill the screen: the decor padding is cleared, width and height are
     * set to MATCH_PARENT, and a blank ColorDrawable replaces the default window background.
     */
    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();

            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The subclass hook runs after the size is set and before setAttributes applies the
            // attributes object.
            onConfigureWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.scratch_skip_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_img:
                // The loading state is shown before the ad request starts, so the button cannot be
                // tapped twice while the ad is pending.
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.loadingView.show();
                binding.btnContent.setVisibility(View.GONE);
                showRewardAd();
                break;
            case R.id.skip_bg:
                // The event is posted before dismiss, so subscribers hear about the skip even
                // though the dialog is going away.
                EventBus.getDefault().post(new ScratchTimer());
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * onAdShown and onAdLoaded enter the loading state, and onAdEnded and onAdClosed leave it, so
     * the button comes back whenever an ad finishes without a dismiss.
     */
    private void showRewardAd() {
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShown() {
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.loadingView.show();
                binding.btnContent.setVisibility(View.GONE);

            }

            @Override
            public void onAdEnded() {
                binding.loadingView.hide();
                binding.loadingView.setVisibility(View.GONE);
                binding.btnContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean rewarded) {
                binding.loadingView.hide();
                binding.loadingView.setVisibility(View.GONE);
                binding.btnContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                // This is the only callback that closes the dialog, and the only one that signals
                // a win to the scratch screen.
                dismiss();
                EventBus.getDefault().post(new WinDialog());
            }

            @Override
            public void onAdLoaded() {
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.loadingView.show();
                binding.btnContent.setVisibility(View.GONE);
            }
        });
    }
}
