/*
 * Adapter for ExchangeRewardsModel rows, each drawn by an ExchangeRewardPresenter that also gets
 * one image URL shared by every row.
 */
package clover.golden.match.redeem.rewards.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.binding.ExchangeRewardBinding;
import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.holder.ExchangeRewardPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @Description: 兑换奖励适配
 */
public class ExchangeRewardAdapter
        extends BaseQuickAdapter<ExchangeRewardsModel, ExchangeRewardPresenter> {

    public ExchangeRewardAdapter() {
        super(null);
    }

    /**
     * Copied into a holder only when it is created, so it must be set before rows are laid out;
     * later changes never reach existing holders.
     */
    private String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    protected ExchangeRewardPresenter onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ExchangeRewardPresenter presenter = new ExchangeRewardPresenter(ExchangeRewardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        presenter.setImgUrl(imgUrl);
        return presenter;
    }

    @Override
    protected void convert(ExchangeRewardPresenter holder, ExchangeRewardsModel item) {
        // Each bind passes the item, while the holder keeps the URL it got at creation.
        holder.setData(item);
    }
}
