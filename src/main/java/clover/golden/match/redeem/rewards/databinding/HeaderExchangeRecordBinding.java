/*
 * Binds the exchange record header, a LinearLayout and the RecyclerView inside it, and offers
 * static inflate helpers that create the layout and its binding together. With no expressions and
 * no includes, the binding's cycle only sets the dirty flag in the constructor and clears it when
 * the scheduled executeBindings runs.
 */
package clover.golden.match.redeem.rewards.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.header_exchange_record, the record list above the reward channels.
 */
public class HeaderExchangeRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.record_layout, 1);
        sViewsWithIds.put(R.id.record_list, 2);
    }
    // views
    public final android.widget.LinearLayout recordLayout;
    public final android.support.v7.widget.RecyclerView recordList;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public HeaderExchangeRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root ConstraintLayout in 0, record_layout in 1 and record_list in 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recordLayout = (android.widget.LinearLayout) bindings[1];
        this.recordList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * All bits stay set until the constructor's markDirty narrows the value to 1. Field
     * initializers run right after super returns, before mapBindings.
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

    public static HeaderExchangeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component that DataBindingUtil holds for the whole app.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HeaderExchangeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the view from R.layout.header_exchange_record and returns
        // the binding the library creates for that layout, which the cast takes to be this class.
        // attachToRoot decides whether the view is added to root.
        return (HeaderExchangeRecordBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.header_exchange_record, root, attachToRoot, bindingComponent);
    }
}
