/*
 * Row holder for one reward option inside a channel list. It loads the channel logo and shows the
 * coin cost, the payout value scaled by the stored dollar reward multiple, and how many of that
 * option remain. The logo URL comes from setImgUrl, so it has to be set before setData runs.
 */
package clover.golden.match.redeem.rewards.ui.exchange.holder;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.ExchangeRewardBinding;
import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ExchangeRewardPresenter extends BindingViewHolder<ExchangeRewardsModel, ExchangeRewardBinding> {

    private String imgUrl;

    public ExchangeRewardPresenter(ExchangeRewardBinding binding) {
        super(binding);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void setData(ExchangeRewardsModel model) {
        super.setData(model);
        //显示的兑换价值要乘以金币倍数
        String coins = MoneyFormatter.formatMoney(model.getValue() * Prefs.getDollarRewardMultiple());
        // With an empty URL the image view is not reloaded, so a recycled holder keeps whatever
        // image it showed last.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Caching both source and resized data on disk lets the same channel logo, shared by
            // every option in the row, load quickly again.
            Glide.with(binding.imgLogo).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.common_update_dialog_bg)).into(binding.imgLogo);
        }
        binding.tvCashGold.setText(MoneyFormatter.formatInt(model.getCashGold()));
        binding.tvValue.setText(coins);
        binding.tvLeft.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start_left, String.valueOf(model.getSurplus())));
    }
}
