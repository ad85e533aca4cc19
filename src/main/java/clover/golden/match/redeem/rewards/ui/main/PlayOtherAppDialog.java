/*
 * Full-screen dialog that promotes a game package. On continue it logs a click, then opens the
 * package if it is installed or its store listing if not, and closes in either case. Closing is
 * also available through a close icon, and a show event is logged when the view is created.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.common.helper.AppNavigator;
import clover.golden.match.redeem.rewards.binding.ContentCardDialogBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.AppLauncher;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

public class PlayOtherAppDialog extends BaseDialogFragment<ContentCardDialogBinding> {
    /**
     * Only builds the dialog and stores the fragment manager; nothing here displays it.
     */
    public static PlayOtherAppDialog show(FragmentManager manager){
        PlayOtherAppDialog dialog = new PlayOtherAppDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The base-class hook runs before setAttributes, so window changes it makes are
            // applied together with the full-size parameters.
            onConfigureWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_play_other_app;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"golden_min_dialog_show");
        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvContinue.setOnClickListener(v -> {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"golden_min_dialog_click");
            if (DensityUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade")) {
                AppLauncher.launchPackage((Activity) getContext(), "com.mini.joy.casual.gamebox.arcade");
            } else {
                AppNavigator.openStoreListing("com.mini.joy.casual.gamebox.arcade");
            }
            // dismissAllowingStateLoss still closes after the activity state is saved, where a
            // plain dismiss would throw.
            dismissAllowingStateLoss();
        });
    }
}
