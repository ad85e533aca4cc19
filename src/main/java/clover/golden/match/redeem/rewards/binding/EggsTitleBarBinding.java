/*
 * Holds typed references to the back button, title and right button of one eggs_title_bar layout
 * instance, all TextViews under a FrameLayout root. The constructor collects them in one
 * mapBindings pass, tags the root with this binding and marks it dirty, and the bind pass that
 * follows only clears the flag.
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
 * References for the eggs_title_bar layout: back button, title and right button.
 */
public class EggsTitleBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow this map, not the field order: back_button 1, title_text 2, right_button 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.right_button, 3);
    }

    public final TextView backButton;
    public final TextView rightButton;
    public final TextView titleText;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public EggsTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 4, is one past the highest slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, EggsTitleBarBinding.sIncludes, EggsTitleBarBinding.sViewsWithIds);
        this.backButton = (TextView) bindings[1];
        this.rightButton = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    /**
     * Sets the single flag bit and schedules a rebind; with nothing bound, the rebind only clears
     * the bit again.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            // Taken under the same lock as markDirty, so the flag and hasPendingBindings stay
            // consistent across threads.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
