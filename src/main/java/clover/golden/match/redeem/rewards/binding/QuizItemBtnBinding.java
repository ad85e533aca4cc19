/*
 * Binds the quiz_item_btn layout, exposing two plain View references and a TextView under a
 * ConstraintLayout root. The static table maps three ids to slots 1 to 3, mapBindings fills a
 * four-slot array, and the constructor keeps each slot in a final field. Instances come from the
 * inflate overloads, and the dirty flag only records whether a rebind is pending.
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
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

public class QuizItemBtnBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_bottom, 1);
        sViewsWithIds.put(R.id.btn_img, 2);
        sViewsWithIds.put(R.id.btn_txt, 3);
    }

    /**
     * btnBottom and btnImg are typed as plain View, so any view class in the layout passes the
     * cast, but callers need their own cast to use subclass methods.
     */
    public final View btnBottom;
    public final View btnImg;
    public final TextView btnTxt;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public QuizItemBtnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root at 0 and the three ids at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, QuizItemBtnBinding.sIncludes, QuizItemBtnBinding.sViewsWithIds);
        this.btnBottom = (View) bindings[1];
        this.btnImg = (View) bindings[2];
        this.btnTxt = (TextView) bindings[3];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Leaves the binding marked pending until its first executeBindings pass.
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The request is made outside the lock, after the flag is set.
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
            // Resets the flag so hasPendingBindings reports false until the next markDirty.
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Delegates with the default component, so both overloads end in the same
     * DataBindingUtil.inflate call.
     */
    public static QuizItemBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static QuizItemBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_item_btn, parent, attachToParent, bindingComponent);
    }
}
