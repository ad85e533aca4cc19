/*
 * Wraps the views of one leader row (avatar, name, time and money) and offers inflate helpers that
 * create the row through DataBindingUtil. Inflation ends in the constructor, which maps the four
 * ids to slots 1 to 4 with the root at 0, casts them into fields and schedules a rebind. The
 * rebind only clears the dirty flag, since nothing in the layout is bound to data.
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
 * Binding for R.layout.item_crazy_leader, one winner of the cash-crazy gift.
 */
public class LeaderItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
    }
    // views
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvMoney;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public LeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvMoney = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * The field initializer runs after the super constructor and before the constructor body. The
     * value is therefore all ones while mapBindings runs, and markDirty then sets it to 1.
     */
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
            // Any set bit, including the initial all-ones value, counts as a pending rebind.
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

    public static LeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class by the layout id; the cast fails if
        // R.layout.item_crazy_leader maps to another class.
        return (LeaderItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_crazy_leader, root, attachToRoot, bindingComponent);
    }
}
