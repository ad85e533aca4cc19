/*
 * Collects the golden-eggs screen's views into typed fields, plus a nested binding for its
 * included title bar. The static tables tell mapBindings where each piece goes: the eggs_title_bar
 * include at slot 1 inside the root, and eight id'd views at slots 2 to 9. The constructor casts
 * each slot to its field, registers the binding on the root and marks it dirty. The single
 * executeBindings pass that follows only clears the flag, because nothing here is bound to data.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * References for the activity_golden_eggs layout: the egg grid, the open count, the video and skip
 * controls and the container the waiting view is added to. contentLayout holds tv_coin/coin and
 * tv_money/cash for the reward animators.
 */
public class GoldenEggsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 10 covers slot 0 for the root, slot 1 for the title bar and slots 2 to 9 for
        // the id'd views listed below.
        sIncludes = new IncludedLayouts(10);
        // Index 0 says the include sits directly in the root view. The parallel arrays give its
        // name, its slot (1) and its layout resource, so slot 1 holds an EggsTitleBarBinding
        // rather than a view.
        sIncludes.setIncludes(0, new String[]{"eggs_title_bar"}, new int[]{1}, new int[]{R.layout.eggs_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.free_count_text, 3);
        sViewsWithIds.put(R.id.egg_recycler, 4);
        sViewsWithIds.put(R.id.video_button, 5);
        sViewsWithIds.put(R.id.video_label, 6);
        sViewsWithIds.put(R.id.video_loading, 7);
        sViewsWithIds.put(R.id.skip_text, 8);
        sViewsWithIds.put(R.id.waiting_container, 9);
    }

    public final ConstraintLayout contentLayout;
    public final RecyclerView eggRecycler;
    public final TextView freeCountText;
    public final TextView skipText;
    public final EggsTitleBarBinding titleBar;
    public final FrameLayout videoButton;
    public final TextView videoLabel;
    public final AVLoadingIndicatorView videoLoading;
    public final FrameLayout waitingContainer;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public GoldenEggsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 10, is one past the highest slot, 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, GoldenEggsBinding.sIncludes, GoldenEggsBinding.sViewsWithIds);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.eggRecycler = (RecyclerView) bindings[4];
        this.freeCountText = (TextView) bindings[3];
        this.skipText = (TextView) bindings[8];
        // titleBar is a binding, not a view; the title bar's own views are reached through it.
        this.titleBar = (EggsTitleBarBinding) bindings[1];
        this.videoButton = (FrameLayout) bindings[5];
        this.videoLabel = (TextView) bindings[6];
        this.videoLoading = (AVLoadingIndicatorView) bindings[7];
        this.waitingContainer = (FrameLayout) bindings[9];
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
            // Checks only this binding's flag; titleBar keeps its own.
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
