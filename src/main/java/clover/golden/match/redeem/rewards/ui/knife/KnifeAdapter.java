/*
 * Feeds a RecyclerView one fixed-size knife image per KnifeItem and fades the thrown ones;
 * setItems swaps the list and rebinds every row.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The column of knives left in a level: one knife image per item, faded once it has been thrown.
 */
public class KnifeAdapter extends RecyclerView.Adapter<KnifeAdapter.KnifeHolder> {
    private List<KnifeItem> items;

    public KnifeAdapter(List<KnifeItem> items) {
        // A null list becomes an empty one, so getItemCount starts at zero.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setItems(List<KnifeItem> items) {
        // The given list is kept, not copied, so later edits to it show after the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public KnifeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Every row is 12 by 36 dp, converted to pixels by DensityUtils; the image never changes,
        // only its alpha does.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dpToPx(12), DensityUtils.dpToPx(36)));
        imageView.setImageResource(R.mipmap.img_knife_knife);
        return new KnifeHolder(imageView);
    }

    @Override
    public void onBindViewHolder(KnifeHolder holder, int position) {
        // Alpha is set on every bind, both ways, because a recycled view may still carry 0.3 from
        // an earlier row.
        holder.itemView.setAlpha(items.get(position).selected ? 0.3f : 1f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class KnifeHolder extends RecyclerView.ViewHolder {
        KnifeHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
