/*
 * Main-screen banner holder that, after the base binding, sets the action view's click listener to
 * the one the bound RewardItemStyle supplies.
 */
package clover.golden.match.redeem.rewards.ui.main;

import clover.golden.match.redeem.rewards.binding.BannerItemBinding;

public class MainPresenter extends MainBannerHolder {

    public MainPresenter(BannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void attachView(RewardItemStyle style) {
        super.attachView(style);

        binding.actionView.setOnClickListener(data.getClickListener());
    }
}
