/*
 * Full-screen dialog with a close button and a Continue button, built on BaseDialogFragment with a
 * generated binding. Only Continue runs the dismiss callback; onDismiss hides the callback from
 * the base class while the base handles the dismiss.
 */
package clover.golden.match.redeem.rewards.ui.knife;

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

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.DismissCallback;
import clover.golden.match.redeem.rewards.binding.ContinueDialogBinding;

public class KnifeHelperDialog extends BaseDialogFragment<ContinueDialogBinding> {

    public static KnifeHelperDialog newInstance(FragmentManager fm) {
        KnifeHelperDialog fragment = new KnifeHelperDialog();
        fragment.setFragmentManager(fm);
        return fragment;
    }

    /**
     * Makes the window fill the screen, with zero decor padding and an empty ColorDrawable as
     * background; onConfigureWindow runs before setAttributes writes lp back.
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

    /**
     * The base runs dismissCallback on every dismiss; here only Continue runs it, so a close, a
     * back press or Continue's own dismiss does not run it (again).
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        DismissCallback callback = dismissCallback;
        dismissCallback = null;
        super.onDismiss(dialog);
        // Putting the field back keeps the callback for the Continue handler to read.
        dismissCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_knife_helper;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.imgClose.setOnClickListener(v -> {
            // Closing only dismisses; the callback does not run.
            dismissAllowingStateLoss();
        });

        binding.tvContinue.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // Read after dismissing; onDismiss restores the field after the base call, so the
            // callback is still set here.
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
        });
    }
}
