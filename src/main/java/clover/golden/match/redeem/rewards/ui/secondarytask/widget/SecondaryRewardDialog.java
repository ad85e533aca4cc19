/*
 * A fixed-amount variant of the mini reward dialog. It uses the same layout and binding, takes no
 * reward data, and needs only newInstance followed by display. Nothing is credited here: either
 * control just closes the dialog, and any credit happens in the caller.
 */
package clover.golden.match.redeem.rewards.ui.secondarytask.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.MiniRewardBinding;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

/**
 * Tells the user that installing the partner app earned $1; the caller credits it on dismissal.
 */
public class SecondaryRewardDialog extends BaseDialogFragment<MiniRewardBinding> {

    public static SecondaryRewardDialog newInstance(FragmentManager fragmentManager) {
        SecondaryRewardDialog dialog = new SecondaryRewardDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    public SecondaryRewardDialog display() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The amount is a constant, so this always shows one dollar whatever the user did.
        binding.rewardMoney.setText(MoneyFormatter.formatDollar(1.0f));
        // GONE rather than INVISIBLE keeps the unused coin line from taking space in the shared
        // layout.
        binding.rewardCoin.setVisibility(View.GONE);
        binding.btnImg.setOnClickListener(v -> dismiss());
        binding.imgClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.mini_reward_dialog;
    }
}
