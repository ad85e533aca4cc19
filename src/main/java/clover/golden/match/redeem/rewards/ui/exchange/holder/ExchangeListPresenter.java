/*
 * Row holder that shows one payment channel: its title above a horizontal list of the reward
 * options offered through that channel. Each bind builds a fresh reward adapter and passes the
 * channel logo URL down to it. On a tap, it hands the chosen option and the channel title to the
 * callback.
 */
package clover.golden.match.redeem.rewards.ui.exchange.holder;

import android.support.v7.widget.LinearLayoutManager;

import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.ExchangeListBinding;
import clover.golden.match.redeem.rewards.ui.exchange.adapter.ExchangeRewardAdapter;
import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.callback.ExchangeCallback;

import java.util.ArrayList;

public class ExchangeListPresenter extends BindingViewHolder<NewExchangeRewardsModel, ExchangeListBinding> {

    private ExchangeCallback itemListener;

    public ExchangeListPresenter(ExchangeListBinding binding) {
        super(binding);
    }

    public void setItemListener(ExchangeCallback itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void setData(NewExchangeRewardsModel data) {
        super.setData(data);
        binding.tvTitle.setText(data.getTitle());
        // A new adapter and layout manager are created on every bind, so a recycled row never
        // keeps options from the channel it showed before.
        ExchangeRewardAdapter rewardAdapter = new ExchangeRewardAdapter();
        binding.rvRewards.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rewardAdapter.bindToRecyclerView(binding.rvRewards);
        ArrayList<ExchangeRewardsModel> rewards = data.getData();
        rewardAdapter.setImgUrl(data.getImgUrl());
        rewardAdapter.setNewData(rewards);
        rewardAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemListener != null) {
                // The tap position indexes the same list that was given to the adapter, so the two
                // stay in step. The callback is read at tap time, so it may be set after binding.
                ExchangeRewardsModel selectedData = rewards.get(position);
                itemListener.onSelected(selectedData, data.getTitle());
            }
        });
    }
}
