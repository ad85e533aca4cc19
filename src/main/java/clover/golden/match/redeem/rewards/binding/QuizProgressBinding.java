/*
 * Exposes the three id-bearing views of the quiz_progress layout: an image and two masks, read
 * from a four-slot mapBindings array. References are set once in the constructor. Either inflate
 * overload builds an instance from the fixed layout. The dirty flag is set at construction and
 * cleared by executeBindings, and no view values are written.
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

public class QuizProgressBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_img, 1);
        // progress_mask_1 is read as a plain View while progress_mask_2 is cast to ImageView, so
        // only the second must be an ImageView in the layout.
        sViewsWithIds.put(R.id.progress_mask_1, 2);
        sViewsWithIds.put(R.id.progress_mask_2, 3);
    }

    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    public final ImageView progressImg;
    public final View progressMask1;
    public final ImageView progressMask2;

    public QuizProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, QuizProgressBinding.sIncludes, QuizProgressBinding.sViewsWithIds);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.progressImg = (ImageView) bindings[1];
        this.progressMask1 = (View) bindings[2];
        // Throws ClassCastException if progress_mask_2 is not an ImageView in the layout.
        this.progressMask2 = (ImageView) bindings[3];
        this.setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, which makes executeBindings clear it.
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
            // True until executeBindings has run after the latest markDirty.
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

    public static QuizProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static QuizProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        // Inflates quiz_progress under parent; whether it is attached depends on attachToParent.
        return DataBindingUtil.inflate(inflater, R.layout.quiz_progress, parent, attachToParent, bindingComponent);
    }
}
