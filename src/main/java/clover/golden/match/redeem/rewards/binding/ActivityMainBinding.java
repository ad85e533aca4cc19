/*
 * Maps the main screen's views into final fields: the included title bar binding, an overlay
 * layer, the fragment container and a scratch tip text. The constructor walks the tree once, tags
 * the root with this binding and schedules a first rebind. With no bound expressions, a rebind
 * only clears the dirty flag.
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
 * References for the activity_main layout: the included title bar, the layer the coin and cash
 * animations and the loading banner are added to (layoutRoot), the fragment container and the
 * scratch tip.
 */
public class ActivityMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(5);
        // Index 0 names the root as the parent of the include tagged main_title_bar, which gets
        // slot 1 and the main_title_bar layout.
        sIncludes.setIncludes(0, new String[]{"main_title_bar"}, new int[]{1}, new int[]{R.layout.main_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.scratch_tip, 4);
    }

    public final FrameLayout content;
    public final FrameLayout layoutRoot;
    public final TextView scratchTip;
    public final MainTitleBarBinding titleBar;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; markDirty below narrows it to 1, and either value reads as
        // pending.
        this.mDirtyFlags = -1L;
        // The size, 5, is one past the highest slot, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, ActivityMainBinding.sIncludes, ActivityMainBinding.sViewsWithIds);
        this.content = (FrameLayout) bindings[3];
        this.layoutRoot = (FrameLayout) bindings[2];
        this.scratchTip = (TextView) bindings[4];
        this.titleBar = (MainTitleBarBinding) bindings[1];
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
            // Only this binding's own flag is read; the titleBar binding is not checked here, and
            // executeBindings does not run it.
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
