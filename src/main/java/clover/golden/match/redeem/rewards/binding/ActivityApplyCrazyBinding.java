/*
 * Binding for a screen made of a back view and three included layouts, one form and two result
 * panes that share the same result layout. The constructor gets every view and included binding in
 * one mapBindings pass and marks itself dirty. Rebinding has no expressions of its own and only
 * passes the work on to the three included bindings, which also count toward hasPendingBindings.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_crazy_apply: form, waiting and success views.
 */
public class ActivityApplyCrazyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes sit under view index 0, the root, at binding indexes 2, 3 and 4.
        // crazy_apply_result appears twice, so layoutWaiting and layoutSuccess are two separate
        // CrazyApplyResultBinding instances of the same layout.
        sIncludes.setIncludes(0,
                new String[] {"crazy_apply_form", "crazy_apply_result", "crazy_apply_result"},
                new int[] {2, 3, 4},
                new int[] {R.layout.crazy_apply_form, R.layout.crazy_apply_result, R.layout.crazy_apply_result});
        // iv_back gets binding slot 1, the only plain view with an id that is kept.
        sViewsWithIds.put(R.id.iv_back, 1);
    }
    // views
    public final android.widget.TextView ivBack;
    public final clover.golden.match.redeem.rewards.binding.CrazyApplyFormBinding layoutForm;
    public final clover.golden.match.redeem.rewards.binding.CrazyApplyResultBinding layoutWaiting;
    public final clover.golden.match.redeem.rewards.binding.CrazyApplyResultBinding layoutSuccess;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActivityApplyCrazyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the total number of slots: the root at 0, iv_back at 1 and the three includes at 2
        // to 4. It must match the highest index used above plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.TextView) bindings[1];
        this.layoutForm = (clover.golden.match.redeem.rewards.binding.CrazyApplyFormBinding) bindings[2];
        this.layoutWaiting = (clover.golden.match.redeem.rewards.binding.CrazyApplyResultBinding) bindings[3];
        this.layoutSuccess = (clover.golden.match.redeem.rewards.binding.CrazyApplyResultBinding) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * The initial all-ones value is replaced by markDirty in the constructor, which sets it to
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public void markDirty() {
        synchronized (this) {
            // Only bit 0x1 is used, since this binding has no variables to track.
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
        // Checking the includes as well means a change pending only inside one pane still reports
        // true for the whole screen.
        if (layoutForm.hasPendingBindings()) {
            return true;
        }
        if (layoutWaiting.hasPendingBindings()) {
            return true;
        }
        if (layoutSuccess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a markDirty that arrives during the
        // run sets them again and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
        layoutForm.executePendingBindings();
        layoutWaiting.executePendingBindings();
        layoutSuccess.executePendingBindings();
    }
}
