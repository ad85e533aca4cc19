/*
 * Binds the cash page's loading overlay: a three-slot array gives the root, a FrameLayout
 * container and an SVGAImageView, all found by id. There are no includes and no bound expressions,
 * so the dirty flag is the binding's whole state: markDirty sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.exchange_cash_loading, the loading overlay of the cash page.
 */
public class ExchangeCashLoadingBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings maps views by id only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_container, 1);
        sViewsWithIds.put(R.id.svga_loading, 2);
    }
    // views
    public final android.widget.FrameLayout loadingContainer;
    public final com.opensource.svgaplayer.SVGAImageView svgaLoading;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeCashLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loadingContainer = (android.widget.FrameLayout) bindings[1];
        this.svgaLoading = (com.opensource.svgaplayer.SVGAImageView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * The initializer sets all bits and runs after super() returns. The constructor's markDirty
     * then narrows the value to 0x1, the only nonzero value written afterwards.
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
