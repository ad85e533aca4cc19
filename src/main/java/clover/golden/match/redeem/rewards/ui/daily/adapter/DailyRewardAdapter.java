/*
 * Supplies daily reward rows to a BaseQuickAdapter list. The default-holder hook inflates
 * ItemDailyRewardBinding into a DailyRewardViewHolder, and the convert hook passes each
 * DailyCoinItem to that holder's setData. No layout id reaches the base class, so row creation
 * rests on the overridden holder factory.
 */
package clover.golden.match.redeem.rewards.ui.daily.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.binding.ItemDailyRewardBinding;
import clover.golden.match.redeem.rewards.config2.DailyCoinItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DailyRewardAdapter extends BaseQuickAdapter<DailyCoinItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, DailyCoinItem item) {
        // The cast holds because onCreateDefViewHolder only ever creates DailyRewardViewHolder
        // instances.
        bindHolder((DailyRewardViewHolder) holder, item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DailyRewardAdapter() {
        super(null);
    }

    /**
     * The view type argument is ignored, so every row gets the same layout.
     */
    protected DailyRewardViewHolder createHolder(ViewGroup parent, int data) {
        DailyRewardViewHolder holder =
                new DailyRewardViewHolder(
                        ItemDailyRewardBinding.inflate(
                                LayoutInflater.from(parent.getContext()),
                                parent,
                                false));
        // Each row is marked non-recyclable, so RecyclerView keeps it out of its pool instead of
        // rebinding it for another item.
        holder.setIsRecyclable(false);
        return holder;
    }

    protected void bindHolder(DailyRewardViewHolder holder, DailyCoinItem data) {
        holder.setData(data);
    }
}
