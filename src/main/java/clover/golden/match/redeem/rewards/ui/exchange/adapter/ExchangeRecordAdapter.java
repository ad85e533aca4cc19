/*
 * Adapter for cash-out records: each CashModel is drawn by an ExchangeRecordPresenter holder
 * inflated from ExchangeRecordBinding, with no click handling here.
 */
package clover.golden.match.redeem.rewards.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.binding.ExchangeRecordBinding;
import clover.golden.match.redeem.rewards.network.model.CashModel;
import clover.golden.match.redeem.rewards.ui.exchange.holder.ExchangeRecordPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @Description: 兑换奖励适配
 */
public class ExchangeRecordAdapter
        extends BaseQuickAdapter<CashModel, ExchangeRecordPresenter> {
    public ExchangeRecordAdapter() {
        // Starts empty; the fragment supplies records through setNewData.
        super(null);
    }

    @Override
    protected ExchangeRecordPresenter onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeRecordPresenter(ExchangeRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(ExchangeRecordPresenter holder, CashModel item) {
        // Each bind only hands the record to the holder.
        holder.setData(item);
    }
}
