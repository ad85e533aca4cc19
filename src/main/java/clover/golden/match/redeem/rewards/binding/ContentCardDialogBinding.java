/*
 * Gives typed access to the views of a dialog holding a card, a top image, two texts and a close
 * image, so callers use fields rather than findViewById. The constructor has the data-binding base
 * class walk the inflated tree once, putting the root in slot 0 and each view in the slot the
 * static table assigns to its id, then copies the slots into fields. Since no variables are bound,
 * the flag methods only record whether the first scheduled rebind has run.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

public class ContentCardDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView contentCard;

    public final ImageView imgClose;

    public final ImageView ivTop;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final TextView tvContent;

    public final TextView tvContinue;

    static {
        // These slot numbers are the array indexes the constructor reads; a new view needs its own
        // slot and a larger count passed to mapBindings.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_continue, 4);
        sViewsWithIds.put(R.id.img_close, 5);
    }

    public ContentCardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentCard = (CardView) bindings[1];
        this.imgClose = (ImageView) bindings[5];
        this.ivTop = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContinue = (TextView) bindings[4];
        setRootTag(root);
        markDirty();
    }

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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
