/*
 * Holds the views of a rewards dialog as fields: a top and a center image, two texts, an earn
 * button and a close image. The constructor lets the data-binding base class fill a 7-slot array
 * in one pass over the inflated tree, slot 0 being the root and slots 1 to 6 following the static
 * table, then reads them into fields. No variables are bound, so the dirty-flag methods only say
 * whether the rebind scheduled at construction has run.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

public class EarnRewardsDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnEarn;

    public final ImageView imgCenter;

    public final ImageView imgClose;

    public final ImageView imgTop;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final TextView tvNeedRewards;

    public final TextView tvRewards;

    static {
        sViewsWithIds.put(R.id.img_top, 1);
        sViewsWithIds.put(R.id.img_center, 2);
        sViewsWithIds.put(R.id.tv_rewards, 3);
        sViewsWithIds.put(R.id.tv_need_rewards, 4);
        sViewsWithIds.put(R.id.btn_earn, 5);
        sViewsWithIds.put(R.id.img_close, 6);
    }

    public EarnRewardsDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Casts follow the table: R.id.btn_earn was given slot 5, so bindings[5] must be a Button.
        this.btnEarn = (Button) bindings[5];
        this.imgCenter = (ImageView) bindings[2];
        this.imgClose = (ImageView) bindings[6];
        this.imgTop = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNeedRewards = (TextView) bindings[4];
        this.tvRewards = (TextView) bindings[3];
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
            // Clearing under the lock turns hasPendingBindings false; no view is changed.
            this.mDirtyFlags = 0;
        }
    }
}
