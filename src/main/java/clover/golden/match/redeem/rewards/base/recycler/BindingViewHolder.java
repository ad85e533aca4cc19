package clover.golden.match.redeem.rewards.base.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;

public abstract class BindingViewHolder<D, V extends ViewDataBinding>
        extends com.chad.library.adapter.base.BaseViewHolder {
    protected D data;
    protected V binding;
    protected Context context;

    public BindingViewHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Read after super() so itemView is set; the context is the bound view's own.
        context = itemView.getContext();
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * Hands the holder its data (through setData); subclasses add their own set-up on top.
     */
    public void attachView(D data) {
        setData(data);
    }

}
