/*
 * Binds the quiz_item_view layout: an image, a border View and four QuizItemBtn widgets, each
 * found in the inflated tree through the id-to-slot table and cast in the constructor. quizBtn1 to
 * quizBtn4 take slots 3 to 6 in table order, so changing the slot numbers in the table changes
 * which widget each field points to. Instances come from the inflate overloads, and the dirty flag
 * only marks and clears a pending rebind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizItemBtn;

public class QuizItemViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Six ids, slots 1 to 6; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quiz_img, 1);
        sViewsWithIds.put(R.id.quiz_border, 2);
        sViewsWithIds.put(R.id.quiz_btn1, 3);
        sViewsWithIds.put(R.id.quiz_btn2, 4);
        sViewsWithIds.put(R.id.quiz_btn3, 5);
        sViewsWithIds.put(R.id.quiz_btn4, 6);
    }

    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final View quizBorder;
    /**
     * Each quiz_btn id must be declared as a QuizItemBtn in the layout, or its cast throws.
     */
    public final QuizItemBtn quizBtn1;
    public final QuizItemBtn quizBtn2;
    public final QuizItemBtn quizBtn3;
    public final QuizItemBtn quizBtn4;
    public final ImageView quizImg;

    public QuizItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: the root plus six table entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, QuizItemViewBinding.sIncludes, QuizItemViewBinding.sViewsWithIds);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        // quizBorder is kept as a plain View, so any view type at that id is accepted.
        this.quizBorder = (View) bindings[2];
        this.quizBtn1 = (QuizItemBtn) bindings[3];
        this.quizBtn2 = (QuizItemBtn) bindings[4];
        this.quizBtn3 = (QuizItemBtn) bindings[5];
        this.quizBtn4 = (QuizItemBtn) bindings[6];
        this.quizImg = (ImageView) bindings[1];
        this.setRootTag(root);
        // The first markDirty here makes hasPendingBindings true until executeBindings runs.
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
            // Non-zero covers both the -1 start value and the 1 that markDirty sets.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The copy into a local does not affect the result; only the reset to 0 changes state.
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Uses DataBindingUtil's default component; pass one explicitly through the other overload to
     * override it.
     */
    public static QuizItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding for the freshly inflated quiz_item_view.
     */
    public static QuizItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_item_view, parent, attachToParent, bindingComponent);
    }
}
