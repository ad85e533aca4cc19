/*
 * Full-screen dialog that shows how many coins a reward costs and how many more the user still
 * needs. newInstance puts the cost into the arguments under the "rewards" key. onViewCreated reads
 * it back, formats it with thousands separators and subtracts the stored coin total from it. The
 * earn button only forwards to the listener and leaves the dialog open, while the close button
 * dismisses it.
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
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.binding.EarnRewardsDialogBinding;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @Description 赚取金币提示弹框
 */
public class RewardsDialog extends BaseDialogFragment<EarnRewardsDialogBinding> {

    private RewardsConfirmListener listener;

    @Override
    public BaseDialogFragment show3() {
        return showDialog();
    }

    public void setOnDismissListener(RewardsConfirmListener listener) {
        this.listener = listener;
    }

    public static RewardsDialog newInstance(FragmentManager fm, int rewards) {
        RewardsDialog dialog = new RewardsDialog();
        dialog.setFragmentManager(fm);
        Bundle bundle = new Bundle();
        // This key must match the one read in onViewCreated. Without arguments, both amount labels
        // keep their layout text.
        bundle.putInt("rewards", rewards);
        dialog.setArguments(bundle);
        return dialog;
    }

    public RewardsDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupWindow();
        Bundle bundle = getArguments();
        DecimalFormat format = new DecimalFormat("#,###");
        format.setRoundingMode(RoundingMode.FLOOR);
        if (bundle != null) {
            int rewards = bundle.getInt("rewards");
            binding.tvRewards.setText(format.format(rewards));
            int curRewards = Prefs.getTotalCoinValue();
            // Example: a cost of 12000 with 3500 coins saved shows 12,000 in the cost label and
            // 8,500 in the need-more text.
            binding.tvNeedRewards.setText(ResourceUtils.getFormattedString(R.string.rewards_need, format.format(rewards - curRewards)));
        }
        binding.imgClose.setOnClickListener(view1 -> dismiss());
        // The listener is looked up at click time, so it may be set at any point before the tap.
        // Closing the dialog is left to the listener.
        binding.btnEarn.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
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
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rewards;
    }

    public interface RewardsConfirmListener {
        void onConfirm();
    }
}
