/*
 * Holds direct references to the views of the daily coins screen, found once by a single walk of
 * the inflated tree rather than by repeated id lookups. The constructor fills a slot array with
 * mapBindings, casts each slot to its field, tags the root with this binding and marks it dirty so
 * a first rebind is scheduled. Rebinding has no expressions of its own: it clears the dirty flag
 * and runs the included title bar binding, whose pending state also counts as pending here.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_daily_coins: the title bar and the task list inside the container
 * that the coin and cash animations fly in.
 */
public class ActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, is the parent of the include tagged daily_title_bar, which takes slot
        // 1 and is bound with the daily_title_bar layout's own binding class.
        sIncludes.setIncludes(0,
                new String[] {"daily_title_bar"},
                new int[] {1},
                new int[] {R.layout.daily_title_bar});
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    public final clover.golden.match.redeem.rewards.binding.DailyTitleBarBinding titleBar;
    public final android.widget.LinearLayout container;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.FrameLayout rootLayout;

    public ActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 must cover the highest slot, 3, and it matches the IncludedLayouts size above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (clover.golden.match.redeem.rewards.binding.DailyTitleBarBinding) bindings[1];
        this.container = (android.widget.LinearLayout) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Every bit is set until markDirty in the constructor replaces it with 1; any nonzero value
     * means a rebind is pending.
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
        // Checked after this binding's own flag, so pending work in the title bar alone still
        // makes the screen report pending.
        if (titleBar.hasPendingBindings()) {
            return true;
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
        titleBar.executePendingBindings();
    }
}
