/*
 * Holds typed references to the amount text, start button and records RecyclerView of one
 * crazy_first_result layout instance, collected in one mapBindings pass in the constructor. After
 * construction the binding is dirty, so the data binding library schedules one executeBindings
 * call, and with no bound expressions that call only clears the flag. This class sets no adapter
 * or layout manager on the RecyclerView; it only exposes the reference.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.crazy_first_result, the opened gift with the amount and the winners.
 */
public class CrazyFirstResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_amount, 1);
        sViewsWithIds.put(R.id.btn_start, 2);
        sViewsWithIds.put(R.id.rv_records, 3);
    }
    // views
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView btnStart;
    public final android.support.v7.widget.RecyclerView rvRecords;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public CrazyFirstResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then tv_amount, btn_start and rv_records at 1 to 3, as the
        // static map assigns them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvAmount = (android.widget.TextView) bindings[1];
        this.btnStart = (android.widget.TextView) bindings[2];
        this.rvRecords = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the single flag bit to 1 and asks the library to rebind; requestRebind schedules the
     * pass instead of running executeBindings inline.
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
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the same lock that markDirty and hasPendingBindings
        // take, so a markDirty from another thread either lands before the reset or sets the flag
        // again after it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
    }
}
