/*
 * Full-screen dialog asking the user to confirm an exchange that costs a given number of coins.
 * newInstance stores the coin count under the "coins" key. onViewCreated formats it once with the
 * shared money formatter and puts that text both in the coin label and inside the confirm message.
 * Confirming first requests dismissal and then notifies the listener; closing only dismisses, with
 * no callback.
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
import clover.golden.match.redeem.rewards.binding.RewardsEnterDialogBinding;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

/**
 * @Description 兑换提示弹框
 */
public class RewardsEnterDialog extends BaseDialogFragment<RewardsEnterDialogBinding> {

    private EnterConfirmListener listener;

    @Override
    public BaseDialogFragment show3() {
        return showDialog();
    }

    /**
     * The listener is called only from the confirm button, never from the close button or any
     * other dismissal.
     */
    public void setOnDismissListener(EnterConfirmListener listener) {
        this.listener = listener;
    }

    public static RewardsEnterDialog newInstance(FragmentManager fm, int coins) {
        RewardsEnterDialog dialog = new RewardsEnterDialog();
        dialog.setFragmentManager(fm);
        Bundle bundle = new Bundle();
        bundle.putInt("coins", coins);
        dialog.setArguments(bundle);
        return dialog;
    }

    public RewardsEnterDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        Bundle bundle = getArguments();
        if (bundle != null) {
            int coins = bundle.getInt("coins");
            // Formatting once keeps the number in the label and the number in the message
            // identical.
            String rewards = MoneyFormatter.formatInt(coins);
            binding.tvCoins.setText(rewards);
            String content = ResourceUtils.getFormattedString(R.string.rewards_enter_content, rewards);
            binding.tvContent.setText(content);
        }
        binding.btnConfirm.setOnClickListener(view1 -> {
            // Dismissal is requested before the listener runs. The state-loss variant keeps it
            // from throwing if the host has already saved its state.
            dismissAllowingStateLoss();
            if (listener != null){
                listener.onConfirm();
            }
        });
        binding.imgClose.setOnClickListener(view1 -> dismissAllowingStateLoss());
    }

    /**
     * Uses the same window setup as the other exchange dialogs: match-parent width and height, no
     * decor padding, and a transparent background so the layout fills the screen.
     */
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
            window.setBackgroundDrawable(new ColorDrawable());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rewards_enter;
    }

    public interface EnterConfirmListener {
        void onConfirm();
    }
}
