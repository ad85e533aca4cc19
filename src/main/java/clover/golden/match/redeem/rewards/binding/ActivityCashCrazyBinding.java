/*
 * Binds the cash crazy screen's back control, amount text, progress button, tab bar and pager to
 * final fields in one pass over the inflated tree. There are no includes and no bound expressions,
 * so the dirty flag is the only state. The constructor sets it through markDirty,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_cash_crazy: the amount, the progress button and the pages.
 */
public class ActivityCashCrazyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 follow the field order; slot 0 is the root, which needs no entry here.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.btn_progress, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    public final android.widget.TextView ivBack;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView btnProgress;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActivityCashCrazyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 6 is one past slot 5, and with sIncludes null only the ids listed above are
        // collected.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.TextView) bindings[1];
        this.tvAmount = (android.widget.TextView) bindings[2];
        this.btnProgress = (android.widget.TextView) bindings[3];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the flag to 1 and asks the base class to schedule executeBindings instead of running it
     * inline.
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
            // Stays true from construction until the first executeBindings, then false until
            // markDirty is called again.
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
}
