/*
 * Binds the quiz title bar's back button and title text, and exposes its root ConstraintLayout as
 * a public field. QuizActivityBinding builds it for its included title bar and reads it from slot
 * 1. The constructor follows the common sequence of mapping, casting, tagging the root and
 * requesting a rebind; executeBindings only clears the flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the quiz_title_bar layout, the title bar included by activity_quiz. Its root is
 * titleBarLayout, taken at slot 0 from the layout tag because the include gives it the id title_bar.
 */
public class QuizTitleBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.back_button, 2);
    }

    public final TextView backButton;
    /**
     * Public, unlike the private root field of the other bindings, so callers can reach the bar's
     * root without going through getRoot().
     */
    public final ConstraintLayout titleBarLayout;
    public final TextView titleText;
    private long mDirtyFlags;

    public QuizTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 3, is one past the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, QuizTitleBarBinding.sIncludes, QuizTitleBarBinding.sViewsWithIds);
        this.backButton = (TextView) bindings[2];
        (this.titleBarLayout = (ConstraintLayout) bindings[0]).setTag(null);
        // title_text is slot 1 and back_button is slot 2, the reverse of the field order here.
        this.titleText = (TextView) bindings[1];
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
