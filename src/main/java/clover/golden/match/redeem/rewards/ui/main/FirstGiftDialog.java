/*
 * Shows a full-screen reward dialog with a fixed coin amount and no money line, which either of
 * two buttons closes. A caller builds it with newInstance, which stores the fragment manager, then
 * calls display or initDialog to show it through that manager. onViewCreated fills the fixed text
 * and wires the buttons each time the view is created.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.RewardMoneyDialogBinding;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

public class FirstGiftDialog extends BaseDialogFragment<RewardMoneyDialogBinding> {
    /**
     * Same as initDialog, but typed as the base class; the dialog is shown at once.
     */
    public BaseDialogFragment display() {
        return initDialog();
    }

    public static FirstGiftDialog newInstance(FragmentManager fragmentManager) {
        FirstGiftDialog dialogFragment = new FirstGiftDialog();
        dialogFragment.setFragmentManager(fragmentManager);
        return dialogFragment;
    }

    /**
     * Needs newInstance or setFragmentManager to run first, because showDialog uses the stored
     * fragment manager. It returns this so the call can be chained.
     */
    public FirstGiftDialog initDialog() {
        showDialog(fragmentManager);
        return this;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The coin text is always 100000 passed through MoneyFormatter.formatInt, whatever the
        // user's balance.
        binding.tvCoin.setText(MoneyFormatter.formatInt(100000));
        binding.tvMoney.setVisibility(View.GONE);
        // Both controls close the dialog. The OK button uses the state-loss variant, so it still
        // closes after the activity state has been saved, where a plain dismiss would throw.
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_gift;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        // Stretches the window to full screen both ways, removes the decor padding and sets an
        // empty ColorDrawable as background, so only the layout's own background shows.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
