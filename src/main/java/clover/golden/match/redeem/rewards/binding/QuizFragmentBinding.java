/*
 * Holds the three custom quiz views that the quiz fragment layout stacks in one frame: the start
 * view, the quiz view and a countdown view. The constructor finds them through mapBindings and the
 * static id-to-slot table, casts each to its custom class, tags the root with this binding and
 * requests a first rebind. Nothing in the layout is bound to data, so executeBindings only clears
 * the flag that markDirty sets.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizCountdownView;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizStartView;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the fragment_quiz layout: the start, quiz and countdown views stacked in one frame.
 */
public class QuizFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_view, 1);
        sViewsWithIds.put(R.id.quiz_view, 2);
        // The view with id reward_view is a QuizCountdownView and fills the rewardView field; slot
        // 3 ties the id to that field.
        sViewsWithIds.put(R.id.reward_view, 3);
    }

    public final QuizView quizView;
    public final QuizCountdownView rewardView;
    public final QuizStartView startView;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public QuizFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 4, is one past the highest slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, QuizFragmentBinding.sIncludes, QuizFragmentBinding.sViewsWithIds);
        this.quizView = (QuizView) bindings[2];
        // Each cast names a custom view class, so the layout must declare exactly these classes or
        // construction throws ClassCastException.
        this.rewardView = (QuizCountdownView) bindings[3];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.startView = (QuizStartView) bindings[1];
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
