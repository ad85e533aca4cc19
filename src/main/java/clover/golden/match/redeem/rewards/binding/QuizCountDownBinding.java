/*
 * Wraps the quiz_count_down_view layout: seven id-bearing views (two guidelines, a time background
 * and text, a button image and text, and a loading indicator) are pulled from the inflated tree
 * into final fields. Callers get an instance through either inflate overload; both route to
 * DataBindingUtil.inflate with the fixed layout resource. Construction marks the binding dirty and
 * executeBindings resets the flag, with no view values set in between.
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

import com.wang.avi.AVLoadingIndicatorView;

public class QuizCountDownBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7 in the order listed; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.time_bg, 3);
        sViewsWithIds.put(R.id.time_txt, 4);
        sViewsWithIds.put(R.id.btn_img, 5);
        sViewsWithIds.put(R.id.btn_txt, 6);
        sViewsWithIds.put(R.id.avi, 7);
    }

    public final AVLoadingIndicatorView avi;
    public final ImageView btnImg;
    public final TextView btnTxt;
    public final Guideline guideline1;
    public final Guideline guideline2;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    public final ImageView timeBg;
    public final TextView timeTxt;

    public QuizCountDownBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The -1 start value is overwritten by markDirty before the constructor returns.
        this.mDirtyFlags = -1L;
        // Eight slots: the root plus the seven table entries.
        Object[] bindings = mapBindings(bindingComponent, root, 8, QuizCountDownBinding.sIncludes, QuizCountDownBinding.sViewsWithIds);
        // The layout must declare this loading-indicator class at the avi id, or the cast fails.
        this.avi = (AVLoadingIndicatorView) bindings[7];
        this.btnImg = (ImageView) bindings[5];
        this.btnTxt = (TextView) bindings[6];
        this.guideline1 = (Guideline) bindings[1];
        this.guideline2 = (Guideline) bindings[2];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.timeBg = (ImageView) bindings[3];
        this.timeTxt = (TextView) bindings[4];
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
            // Reads the flag under the lock that markDirty and executeBindings also hold, so it
            // never sees a half-finished update.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a markDirty that runs afterward sets the flag to 1
            // again and requests another rebind.
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Uses the process-wide default DataBindingComponent, which is null when none has been set.
     */
    public static QuizCountDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true the new root is added to parent; when it is false, parent only
     * supplies layout params. The binding type is inferred from this method's return type.
     */
    public static QuizCountDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_count_down_view, parent, attachToParent, bindingComponent);
    }
}
