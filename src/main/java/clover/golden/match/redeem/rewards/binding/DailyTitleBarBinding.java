/*
 * Holds typed references to the back button, title text and the two balance containers of one
 * daily_title_bar layout instance, all found in one mapBindings pass in the constructor. The
 * binding tags the root with itself and marks itself dirty on creation; the bind pass that follows
 * only clears the flag, since the layout binds no expressions.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.daily_title_bar: back, title, and the cash (cl_cash) and coin (cl_rewards)
 * balances.
 */
public class DailyTitleBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot, 1 to 4. The container fields are named by side, not by id: leftIcon holds
     * cl_cash and rightIcon holds cl_rewards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.cl_cash, 3);
        sViewsWithIds.put(R.id.cl_rewards, 4);
    }
    // views
    public final android.widget.TextView backButton;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout leftIcon;
    public final android.widget.LinearLayout rightIcon;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public DailyTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.TextView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.leftIcon = (android.widget.LinearLayout) bindings[3];
        this.rightIcon = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * All bits set at first, but the constructor's closing markDirty overwrites it with 1, so code
     * outside this class first sees 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
    }
}
