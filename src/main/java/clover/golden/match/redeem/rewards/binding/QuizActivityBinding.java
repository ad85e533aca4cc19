/*
 * Binds the quiz screen's root frame, an included title bar and an animation overlay. The static
 * block declares the include on the root, slot 0, and the overlay's id. mapBindings then finds the
 * overlay and also builds the title bar's own binding, which the constructor takes from slot 1 as
 * a QuizTitleBarBinding. The flag methods track one pending rebind of this binding;
 * executeBindings clears it and does nothing further.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the activity_quiz layout: the included title bar and the overlay the coin and
 * cash animations draw into. The fragment container (id content) is found by id, not bound.
 */
public class QuizActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title bar is an included layout: the binding of its root lands at slot 1.
        sIncludes = new IncludedLayouts(3);
        // The first argument, 0, is the slot of the view that holds the include, here the root.
        // The name, slot and layout-id arrays run in parallel, one entry per include.
        sIncludes.setIncludes(0, new String[]{"quiz_title_bar"}, new int[]{1}, new int[]{R.layout.quiz_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_layout, 2);
    }

    public final FrameLayout animLayout;
    public final QuizTitleBarBinding titleBar;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public QuizActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 3, is one past the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, QuizActivityBinding.sIncludes, QuizActivityBinding.sViewsWithIds);
        this.animLayout = (FrameLayout) bindings[2];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        // The cast holds only if R.layout.quiz_title_bar maps to QuizTitleBarBinding.
        this.titleBar = (QuizTitleBarBinding) bindings[1];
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
