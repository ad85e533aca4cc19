/*
 * Binds one banner item into a recycler row, and its setData is the only place data is bound.
 * Because the style fields are reused for other purposes, they do not mean what their names say.
 * The style's width value is the icon resource, backgroundColor is the title string resource,
 * textColor is the description, and height is the action text.
 */
package clover.golden.match.redeem.rewards.ui.main;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.BannerItemBinding;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

public class MainBannerHolder extends BindingViewHolder<RewardItemStyle, BannerItemBinding> {

    public MainBannerHolder(BannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(RewardItemStyle data) {
        super.setData(data);

        binding.iconView.setImageResource(data.getWidth());
        // Only the download title is formatted with an amount, the money scaled from a base of
        // 1.0. Any other title resource is shown as it is.
        if (data.getBackgroundColor() == R.string.main_banner_download_title) {
            binding.titleView.setText(
                    ResourceUtils.getFormattedString(
                            R.string.main_banner_download_title,
                            MoneyFormatter.formatMoney(AmountUtils.scaleByMultiple(1.0F))));
        } else {
            binding.titleView.setText(data.getBackgroundColor());
        }
        binding.descView.setText(data.getTextColor());
        binding.actionView.setText(data.getHeight());
        binding.getRoot().setBackground(data.getBackground());

        // this.data is the item stored by super.setData, so the row click calls the listener of
        // the item just bound.
        itemView.setOnClickListener(this.data.getClickListener());
    }

    public void recycle() {

    }
}
