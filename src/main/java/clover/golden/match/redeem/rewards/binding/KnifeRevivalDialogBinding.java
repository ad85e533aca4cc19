/*
 * Holds the views of a revival dialog as fields: a close image, three texts, a loading indicator
 * and two ConstraintLayouts used as buttons. The data-binding base class walks the inflated tree
 * once into an 8-slot array, root at 0 and the seven table ids at 1 to 7, and the constructor
 * copies those slots into fields. With no bound variables, the flag methods only track whether the
 * rebind requested at construction is still pending.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

public class KnifeRevivalDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AVLoadingIndicatorView aviLoading;

    public final ConstraintLayout btnFree;

    public final ConstraintLayout btnNoThanks;

    public final ImageView ivClose;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final TextView tvKnifeCount;

    public final TextView tvLevel;

    public final TextView tvRevival;

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_knife_count, 2);
        sViewsWithIds.put(R.id.tv_level, 3);
        sViewsWithIds.put(R.id.btn_free, 4);
        sViewsWithIds.put(R.id.avi, 5);
        sViewsWithIds.put(R.id.tv_revival, 6);
        sViewsWithIds.put(R.id.btn_no_thanks, 7);
    }

    public KnifeRevivalDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eight slots: the root plus seven ids, e.g. R.id.btn_no_thanks at bindings[7].
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.aviLoading = (AVLoadingIndicatorView) bindings[5];
        this.btnFree = (ConstraintLayout) bindings[4];
        this.btnNoThanks = (ConstraintLayout) bindings[7];
        this.ivClose = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvKnifeCount = (TextView) bindings[2];
        this.tvLevel = (TextView) bindings[3];
        this.tvRevival = (TextView) bindings[6];
        setRootTag(root);
        markDirty();
    }

    /**
     * Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
     * executeBindings runs.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags together under the lock; no view is touched.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
