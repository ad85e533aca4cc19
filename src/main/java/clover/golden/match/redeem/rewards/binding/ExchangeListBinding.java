/*
 * Binds one channel row: a title TextView and a RecyclerView of options, in slots 1 and 2 after
 * the root. Besides the constructor, two static inflate methods create the row. The three-argument
 * form supplies the default binding component and defers to the four-argument form, which inflates
 * R.layout.item_exchange_list through DataBindingUtil and casts the result to this class.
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
 * Binding for R.layout.item_exchange_list, one payment channel with its options.
 */
public class ExchangeListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_rewards, 2);
    }
    // views
    public final android.widget.TextView tvTitle;
    public final android.support.v7.widget.RecyclerView rvRewards;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the title and the nested list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.rvRewards = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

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

    public static ExchangeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes whatever default component DataBindingUtil holds at call time.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ExchangeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters. The cast throws ClassCastException if the binding made for this
        // layout is of another class.
        return (ExchangeListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_exchange_list, root, attachToRoot, bindingComponent);
    }
}
