/*
 * Binds the quiz_start_view layout: three guidelines, a quiz image, a QuizProgress widget, its
 * text and a button image come from the inflated tree through the id-to-slot table and are kept in
 * final fields. Callers create it with an inflate overload and then work with the fields directly,
 * since the binding sets no view values. Its only state is the dirty flag, which markDirty sets
 * and executeBindings clears.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizProgress;

public class QuizStartBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Seven ids in slots 1 to 7, with slot 0 held for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.img_quiz, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.progress_txt, 6);
        sViewsWithIds.put(R.id.btn_img, 7);
    }

    public final ImageView btnImg;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final ImageView imgQuiz;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * The layout must declare QuizProgress at progress_bar, or the cast in the constructor fails.
     */
    public final QuizProgress progressBar;
    public final TextView progressTxt;

    public QuizStartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: one for the root and seven for the table's ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, QuizStartBinding.sIncludes, QuizStartBinding.sViewsWithIds);
        this.btnImg = (ImageView) bindings[7];
        this.guideline1 = (Guideline) bindings[1];
        this.guideline2 = (Guideline) bindings[2];
        this.guideline3 = (Guideline) bindings[3];
        this.imgQuiz = (ImageView) bindings[4];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (QuizProgress) bindings[5];
        this.progressTxt = (TextView) bindings[6];
        this.setRootTag(root);
        // Called last so every field is assigned before a rebind is requested.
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
            // Takes the same lock as markDirty, so a flag set on another thread is seen here.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing is rendered; clearing the flag ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Supplies DataBindingUtil's default component to the four-argument overload.
     */
    public static QuizStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout resource is fixed to quiz_start_view for both overloads.
     */
    public static QuizStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_start_view, parent, attachToParent, bindingComponent);
    }
}
