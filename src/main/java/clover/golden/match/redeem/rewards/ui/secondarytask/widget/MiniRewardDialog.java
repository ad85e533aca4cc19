/*
 * A reward dialog used in three steps: newInstance stores the fragment manager, setRewardInfo
 * stores the reward, and display shows the dialog through that manager. The reward must be set
 * before display, because onViewCreated reads it to fill the coin and cash texts and closes the
 * dialog at once when none was set. Showing the dialog is also what credits the coins:
 * onViewCreated hands the coin count to SecondaryTaskUtils.applyAmountReward, while the button and
 * the close icon only dismiss.
 */
package clover.golden.match.redeem.rewards.ui.secondarytask.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.MiniRewardBinding;
import clover.golden.match.redeem.rewards.network.model.SecondaryReward;
import clover.golden.match.redeem.rewards.ui.secondarytask.SecondaryTaskUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

/**
 * Shows the coins and cash the user has earned in the partner app. The coins count towards the
 * secondary task's milestones, which give draw chances.
 */
public class MiniRewardDialog extends BaseDialogFragment<MiniRewardBinding> {
    /**
     * Null until setRewardInfo runs; a null value at view creation closes the dialog.
     */
    private SecondaryReward reward;

    public static MiniRewardDialog newInstance(FragmentManager fragmentManager) {
        MiniRewardDialog dialog = new MiniRewardDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    public void setRewardInfo(SecondaryReward reward) {
        this.reward = reward;
    }

    public MiniRewardDialog display() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (reward == null) {
            dismiss();
            return;
        }
        binding.rewardCoin.setText(MoneyFormatter.formatInt(reward.getCoin()));
        binding.rewardMoney.setText(MoneyFormatter.formatDollar(reward.getMoney()));
        binding.btnImg.setOnClickListener(v -> dismiss());
        binding.imgClose.setOnClickListener(v -> dismiss());
        SecondaryTaskUtils.applyAmountReward(reward.getCoin());
    }

    @Override
    public int getLayoutId() {
        return R.layout.mini_reward_dialog;
    }
}
