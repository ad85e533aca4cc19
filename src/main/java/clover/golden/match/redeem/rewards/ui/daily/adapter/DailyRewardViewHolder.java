/*
 * Fills one daily reward row from a DailyCoinItem. Title, subtitle and icon come from
 * RewardResources arrays indexed by the item id, and the progress text shows completed over
 * maximum count. The claim button's text, background and enabled state depend on the id, the
 * progress and the receive type.
 */
package clover.golden.match.redeem.rewards.ui.daily.adapter;

import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.config2.RewardResources;
import clover.golden.match.redeem.rewards.config2.DailyCoinItem;
import clover.golden.match.redeem.rewards.binding.ItemDailyRewardBinding;

public class DailyRewardViewHolder extends BindingViewHolder<DailyCoinItem, ItemDailyRewardBinding> {

    public DailyRewardViewHolder(ItemDailyRewardBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void setData(DailyCoinItem data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        // The item id must be a valid index into each RewardResources array. An entry of 0 leaves
        // that view's current content unchanged.
        int tvTitle = RewardResources.iconIds[data.getId()];
        if (tvTitle != 0) {
            binding.tvTitle.setText(tvTitle);
        }
        int tvSubtitle = RewardResources.labelIds[data.getId()];
        if (tvSubtitle != 0) {
            binding.tvSubtitle.setText(tvSubtitle);
        }
        int ivIcon = RewardResources.tintIds[data.getId()];
        if (ivIcon != 0) {
            binding.ivIcon.setImageResource(ivIcon);
        }
        // For example, 2 of 5 done gives "(2/5)".
        String tvProgress = "(" + data.getCompleteCount() + "/" + data.getMaxCount() + ")";
        binding.tvProgress.setText(tvProgress);
        String tvCoin = "+" + data.getCoin();
        // Resets the button to its default text, background and enabled state before the branches
        // below adjust it.
        binding.btnGet.setText(R.string.main_wall_action);
        binding.btnGet.setEnabled(true);
        binding.btnGet.setBackgroundResource(R.drawable.daily_default_btn_bg);
        binding.tvCoin.setText(tvCoin);
        // For id 3 the button always shows the claim text and background, but it is enabled only
        // once the completed count equals the maximum.
        if (data.getId() == 3) {

            binding.btnGet.setText(R.string.daily_btn_get);
            binding.btnGet.setBackgroundResource(R.drawable.daily_btn_bg);

            if (data.getCompleteCount() == data.getMaxCount()) {
                binding.btnGet.setEnabled(true);
            } else {
                binding.btnGet.setEnabled(false);
            }
            // A receive type of 2 overrides the state above: the button is disabled, and the coin
            // amount and mark are hidden. INVISIBLE keeps their space in the layout.
            if (data.getReceiveType() == 2) {
                binding.btnGet.setEnabled(false);
                binding.tvCoin.setVisibility(View.INVISIBLE);
                binding.layoutMark.setVisibility(View.INVISIBLE);
            }
        } else {
            // For other ids the button stays enabled, and reaching the maximum only swaps in the
            // claim text and background.
            if (data.getCompleteCount() == data.getMaxCount()) {
                binding.btnGet.setText(R.string.daily_btn_get);
                binding.btnGet.setBackgroundResource(R.drawable.daily_btn_bg);
            }
            // Same receive-type-2 handling as in the id 3 branch.
            if (data.getReceiveType() == 2) {
                binding.btnGet.setEnabled(false);
                binding.tvCoin.setVisibility(View.INVISIBLE);
                binding.layoutMark.setVisibility(View.INVISIBLE);
            }
        }
    }
}
