/*
 * Resolves the knife start panel's views into typed fields once, when the binding is built from
 * the inflated tree. mapBindings returns a nine-slot array: slots 1 to 8 come from the id table
 * and the root LinearLayout from slot 0. The constructor then tags the root with the binding and
 * marks it dirty. The resulting executeBindings pass only resets the flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * References for the knife_start layout: plays left, the play button and the free-chance countdown.
 */
public class KnifeStartBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, from help_button at 1 to countdown_text at 8. The
        // constructor casts by these numbers, not by field order.
        sViewsWithIds.put(R.id.help_button, 1);
        sViewsWithIds.put(R.id.play_count_text, 2);
        sViewsWithIds.put(R.id.play_button, 3);
        sViewsWithIds.put(R.id.play_text, 4);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.free_hint_view, 6);
        sViewsWithIds.put(R.id.countdown_layout, 7);
        sViewsWithIds.put(R.id.countdown_text, 8);
    }

    public final LinearLayout countdownLayout;
    public final TextView countdownText;
    public final TextView freeHintView;
    public final TextView helpButton;
    public final AVLoadingIndicatorView loadingProgress;
    public final FrameLayout playButton;
    public final TextView playCountText;
    public final TextView playText;
    private long mDirtyFlags;
    /**
     * The root element is a LinearLayout, and the slot-0 cast in the constructor must match it.
     */
    private final LinearLayout rootLayout;

    public KnifeStartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // markDirty at the end of the constructor overwrites this with 1 before any binding pass
        // reads it.
        this.mDirtyFlags = -1L;
        // The size, 9, is one past the highest slot, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, KnifeStartBinding.sIncludes, KnifeStartBinding.sViewsWithIds);
        this.countdownLayout = (LinearLayout) bindings[7];
        this.countdownText = (TextView) bindings[8];
        this.freeHintView = (TextView) bindings[6];
        this.helpButton = (TextView) bindings[1];
        this.loadingProgress = (AVLoadingIndicatorView) bindings[5];
        this.playButton = (FrameLayout) bindings[3];
        this.playCountText = (TextView) bindings[2];
        this.playText = (TextView) bindings[4];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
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
            // Reads under the lock so a concurrent markDirty is seen; returns true until the first
            // executeBindings.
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
