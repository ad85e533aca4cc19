/*
 * Gives the tips dialog typed references to its close button, tips text and OK button. mapBindings
 * collects them into a four-slot array whose slot 0 is the FrameLayout root. The static inflate
 * method builds the binding from R.layout.secondary_tips_dialog. The dirty-flag methods only
 * record whether a rebind is pending, since the layout binds nothing.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;


/**
 * Binding for R.layout.secondary_tips_dialog: the tips text and the close and OK buttons.
 */
public class SecondaryTipsDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.tips_text, 2);
        sViewsWithIds.put(R.id.ok_button, 3);
    }

    public final View closeButton;
    /**
     * Typed as TextView so the tips text can be set directly. The two buttons are held as plain
     * View.
     */
    public final TextView tipsText;
    public final View okButton;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public SecondaryTipsDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root plus the three ids mapped in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.closeButton = (View) bindings[1];
        this.tipsText = (TextView) bindings[2];
        this.okButton = (View) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root for later lookup
        // through DataBindingUtil.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
            this.mDirtyFlags = 0L;
        }
    }

    public static SecondaryTipsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root takes layout parameters from parent but is not added
        // to it. LayoutInflater also accepts a null parent.
        return DataBindingUtil.inflate(inflater, R.layout.secondary_tips_dialog, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
