package clover.golden.match.redeem.rewards.ui.daily.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.binding.ItemDailyRewardBinding;
import clover.golden.match.redeem.rewards.config2.DailyCoinItem;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;

public class DailyRewardAdapter extends a_2 {

    @Override
    protected void a(b_2 holder, Object item) {
        // The casts assume every item is a DailyCoinItem and every holder was made by
        // createHolder.
        bindHolder((DailyRewardViewHolder) holder, (DailyCoinItem) item);
    }

    @Override
    protected b_2 b(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DailyRewardAdapter() {
        super(null);
    }

    protected DailyRewardViewHolder createHolder(ViewGroup parent, int data) {
        DailyRewardViewHolder holder =
                new DailyRewardViewHolder(
                        ItemDailyRewardBinding.inflate(
                                LayoutInflater.from(parent.getContext()),
                                parent,
                                false));
        // Holders are never recycled. bind only ever hides tvCoin and layoutMark and never makes
        // them visible again, so a reused holder could keep them hidden for another item.
        holder.setIsRecyclable(false);
        return holder;
    }

    protected void bindHolder(DailyRewardViewHolder holder, DailyCoinItem data) {
        holder.bind(data);
    }
}
