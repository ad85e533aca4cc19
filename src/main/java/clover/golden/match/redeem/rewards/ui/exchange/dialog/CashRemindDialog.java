/*
 * Full-screen reminder dialog built on the project's dialog fragment base. newInstance stores the
 * fragment manager, and showDialog or show3 displays the dialog with it. onViewCreated stretches
 * the window and wires the confirm and close buttons. The confirm tap reaches the caller only
 * through the listener, so setListener has to run before the view is created.
 */
package clover.golden.match.redeem.rewards.ui.exchange.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.TopImageDialogBinding;

/**
 * @Description Cash提醒弹框
 */
public class CashRemindDialog extends BaseDialogFragment<TopImageDialogBinding> {

    private CashRemindListener listener;

    @Override
    public BaseDialogFragment show3() {
        return showDialog();
    }

    public void setListener(CashRemindListener listener) {
        this.listener = listener;
    }

    /**
     * The fragment manager is kept on the instance so the show methods can display the dialog
     * later without being passed one.
     */
    public static CashRemindDialog newInstance(FragmentManager fm) {
        CashRemindDialog dialog = new CashRemindDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public CashRemindDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        // The listener is read only once, here: one set after the view exists is never attached,
        // and with none set the OK button does nothing.
        if (listener != null) {
            binding.btnOk.setOnClickListener(view1 -> listener.onConfirm());
        }
        // The state-loss-tolerant dismiss keeps a tap that arrives after the host saved its state
        // from throwing.
        binding.imgClose.setOnClickListener(view1 -> dismissAllowingStateLoss());
    }

    protected void setupWindow() {
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Width and height match the parent and the decor padding is cleared, so the layout
            // fills the screen. The transparent drawable replaces the default dialog background.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_remind;
    }

    public interface CashRemindListener {
        void onConfirm();
    }
}
