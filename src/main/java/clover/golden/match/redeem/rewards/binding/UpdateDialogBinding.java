/*
 * Holds the three views of the update dialog, looked up once from the inflated layout, and keeps
 * the data binding dirty-flag cycle running even though nothing is bound. The constructor maps the
 * views by id into array slots, tags the root and calls markDirty, which schedules
 * executeBindings. That pass only clears the flag that hasPendingBindings reads.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.common_update_dialog: the update text, the close and update buttons.
 */
public class UpdateDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot in the mapBindings array; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView tvContent;
    public final TextView btnClose;
    public final TextView btnUpdate;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_update, 3);
    }

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // mapBindings walks the view tree once and returns an array of 4 slots, one past the
        // highest slot in sViewsWithIds, with the root in slot 0. Each cast below must match the
        // view type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvContent = (TextView) bindings[1];
        this.btnClose = (TextView) bindings[2];
        this.btnUpdate = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
