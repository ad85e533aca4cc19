/*
 * Holds the views of an animation dialog as fields: a FrameLayout, a CardView and an SVGAImageView
 * from the SVGA player library, under a ConstraintLayout root. One pass of the data-binding base
 * class fills a 4-slot array, root at 0 and the three table ids at 1 to 3, which the constructor
 * copies into fields. Here the root layout is a public field too, so callers can reach it
 * directly.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;

import com.opensource.svgaplayer.SVGAImageView;

public class SvgaAnimDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView adCard;

    public final FrameLayout contentFrame;

    public final SVGAImageView ivAnim;
    private long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.content, 1);
        // The R.id.ad_parent view goes to slot 2 and becomes adCard.
        sViewsWithIds.put(R.id.ad_parent, 2);
        sViewsWithIds.put(R.id.iv_anim, 3);
    }

    public SvgaAnimDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adCard = (CardView) bindings[2];
        this.contentFrame = (FrameLayout) bindings[1];
        this.ivAnim = (SVGAImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Sets the flag and requests a rebind; executeBindings then clears it without touching any
     * view.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
