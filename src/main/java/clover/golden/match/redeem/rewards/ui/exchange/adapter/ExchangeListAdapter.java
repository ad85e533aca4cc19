/*
 * Adapter for the reward card list: each row is an ExchangeListPresenter holder built from
 * ExchangeListBinding and filled from one NewExchangeRewardsModel, with taps going to one shared
 * ExchangeCallback.
 */
package clover.golden.match.redeem.rewards.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.binding.ExchangeListBinding;
import clover.golden.match.redeem.rewards.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.callback.ExchangeCallback;
import clover.golden.match.redeem.rewards.ui.exchange.holder.ExchangeListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ExchangeListAdapter extends BaseQuickAdapter<NewExchangeRewardsModel, ExchangeListPresenter> {
    public ExchangeListAdapter() {
        // Starts with no items; rows arrive through setNewData.
        super(null);
    }

    /**
     * Handed to a holder only when it is created, so it must be set before rows are laid out. A
     * later call never reaches existing holders, and a null callback leaves them without a
     * listener.
     */
    private ExchangeCallback callback;

    public void setCallback(ExchangeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ExchangeListPresenter onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ExchangeListPresenter presenter = new ExchangeListPresenter(ExchangeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        if (callback != null) {
            presenter.setItemListener(callback);
        }
        return presenter;
    }

    @Override
    protected void convert(ExchangeListPresenter holder, NewExchangeRewardsModel item) {
        // Binding is left entirely to the holder's setData.
        holder.setData(item);
    }
}
