/*
 * Holds typed references to the title, time, confirm and share views of one crazy_apply_result
 * layout instance, all found by a single mapBindings pass in the constructor. The constructor
 * fills the fields from the returned slots, replaces the root's tag with this binding and marks
 * the binding dirty, so the data binding library schedules one bind pass. The layout binds no
 * expressions, so that pass only clears the dirty flag, after which hasPendingBindings reports
 * false until markDirty is called again.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.crazy_apply_result, the waiting and the success view of the cash-crazy
 * withdrawal (the layout is included once for each).
 */
public class CrazyApplyResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; the root takes slot 0 and is
     * not listed, so these ids fill slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.btn_share, 4);
    }
    // views
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView btnConfirm;
    public final android.widget.TextView btnShare;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public CrazyApplyResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count, 5, is one past the highest slot, leaving room for the root at 0 and the four
        // ids at 1 to 4; an id absent from the inflated tree leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTime = (android.widget.TextView) bindings[2];
        this.btnConfirm = (android.widget.TextView) bindings[3];
        this.btnShare = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, which is where the data binding library looks up the binding for that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Starts with every bit set, but field initializers run before the constructor body, so the
     * markDirty call at the end of the constructor replaces this with 1.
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
