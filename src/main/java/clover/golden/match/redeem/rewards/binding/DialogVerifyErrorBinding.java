/*
 * Holds typed references to the message text, the action button container and its text of one
 * dialog_verify_error layout instance. The constructor finds them with one mapBindings pass, tags
 * the root with this binding and marks the binding dirty. The scheduled bind pass only clears the
 * flag because the layout binds no expressions.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the dialog_verify_error layout: the message and the retry or feedback button.
 */
public class DialogVerifyErrorBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Three ids at slots 1 to 3; slot 0 is the FrameLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.btn_action, 2);
        sViewsWithIds.put(R.id.tv_action, 3);
    }

    public final FrameLayout btnAction;
    public final TextView tvAction;
    public final TextView tvContent;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public DialogVerifyErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 4, is one past the highest slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, DialogVerifyErrorBinding.sIncludes, DialogVerifyErrorBinding.sViewsWithIds);
        // Each cast must match the view type in the layout: btn_action must be a FrameLayout and
        // tv_content and tv_action must be TextViews, or the constructor throws
        // ClassCastException.
        this.btnAction = (FrameLayout) bindings[2];
        this.tvAction = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[1];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction and after any markDirty, until executeBindings zeroes the
            // flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
