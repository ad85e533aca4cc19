/*
 * Builds the knife screen's binding from two nested bindings, one per included layout, rather than
 * from plain views. The static include table tells mapBindings that, inside the root at index 0,
 * the layouts knife_start and knife_game sit at slots 1 and 2. Those slots therefore come back as
 * KnifeStartBinding and KnifeGameBinding objects. This binding itself tracks only a single dirty
 * flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the fragment_knife layout: the start panel and the game panel, both included.
 */
public class FragmentKnifeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // The three arrays line up by position, giving each include's name, slot and layout
        // resource. So knife_game lands in slot 2 and is cast to KnifeGameBinding in the
        // constructor.
        sIncludes.setIncludes(0, new String[]{"knife_start", "knife_game"}, new int[]{1, 2}, new int[]{R.layout.knife_start, R.layout.knife_game});
        sViewsWithIds = new SparseIntArray();
    }

    public final KnifeGameBinding gameLayout;
    public final KnifeStartBinding startLayout;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public FragmentKnifeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 3, is one past the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, FragmentKnifeBinding.sIncludes, FragmentKnifeBinding.sViewsWithIds);
        this.gameLayout = (KnifeGameBinding) bindings[2];
        this.startLayout = (KnifeStartBinding) bindings[1];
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
            // Reports only this binding's own flag; startLayout and gameLayout keep their own.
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
