/*
 * Binds one redeemable option tile: a logo ImageView and three TextViews, found by id into slots 1
 * to 4 of a five-slot array. Tiles are created with the static inflate methods, which go through
 * DataBindingUtil, so the returned object has its views mapped and its dirty flag set. The row
 * carries no expressions, so any text or image must be set through the public fields.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.item_exchange_reward, one redeemable option of a channel.
 */
public class ExchangeRewardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_logo, 1);
        sViewsWithIds.put(R.id.tv_cash_gold, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
    }
    // views
    public final android.widget.ImageView imgLogo;
    public final android.widget.TextView tvCashGold;
    public final android.widget.TextView tvValue;
    public final android.widget.TextView tvLeft;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, because the highest id slot is 4; slot 0 is the root ConstraintLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgLogo = (android.widget.ImageView) bindings[1];
        this.tvCashGold = (android.widget.TextView) bindings[2];
        this.tvValue = (android.widget.TextView) bindings[3];
        this.tvLeft = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Called from the constructor, so every new tile starts pending. requestRebind then schedules
     * the pass that clears the flag.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts; in this class that can only be 0x1 or the initial
                // all-bits value.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
    }

    public static ExchangeRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ExchangeRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The second argument picks R.layout.item_exchange_reward. Passing root with attachToRoot
        // false still lets the inflater build matching layout parameters.
        return (ExchangeRewardBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_exchange_reward, root, attachToRoot, bindingComponent);
    }
}
