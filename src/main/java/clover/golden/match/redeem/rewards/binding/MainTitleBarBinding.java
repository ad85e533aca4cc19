/*
 * Holds the views of the main title bar: the rewards and cash containers, an assets row, a
 * personal frame with a head image, a back text and a cash dot marker. Views are found once
 * through mapBindings using the static id-to-slot table, then cast to the widget types in the
 * layout. After the constructor tags the root and requests a rebind, the flag methods only mark
 * and clear a pending rebind that has nothing to bind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the main_title_bar layout: profile and back buttons and the asset counters
 * (cl_rewards holds tv_coin/coin, cl_cash holds tv_money/cash) that the reward animators look up by id.
 */
public class MainTitleBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_rewards, 1);
        sViewsWithIds.put(R.id.cl_cash, 2);
        // Slots follow this table, not the order of views in the layout or of the fields below.
        sViewsWithIds.put(R.id.layout_assets, 3);
        sViewsWithIds.put(R.id.iv_personal, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.iv_cash_dot, 7);
    }

    public final ConstraintLayout clCash;
    public final ConstraintLayout clRewards;
    /**
     * ivBack is cast to TextView and ivCashDot to plain View. A change of widget type in the
     * layout must be matched here, or construction throws.
     */
    public final TextView ivBack;
    public final View ivCashDot;
    public final ImageView ivHead;
    public final FrameLayout ivPersonal;
    public final LinearLayout layoutAssets;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public MainTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 8, is one past the highest slot, 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, MainTitleBarBinding.sIncludes, MainTitleBarBinding.sViewsWithIds);
        this.clCash = (ConstraintLayout) bindings[2];
        this.clRewards = (ConstraintLayout) bindings[1];
        this.ivBack = (TextView) bindings[5];
        this.ivCashDot = (View) bindings[7];
        this.ivHead = (ImageView) bindings[6];
        this.ivPersonal = (FrameLayout) bindings[4];
        this.layoutAssets = (LinearLayout) bindings[3];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind defers executeBindings to a later frame, so the flags are cleared after
        // the constructor returns.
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
            this.mDirtyFlags = 0L;
        }
    }
}
