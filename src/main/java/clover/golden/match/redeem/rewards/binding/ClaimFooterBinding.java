/*
 * Binds the day-seven card layout: its bonus card and claim badge views, plus the constraint root,
 * collected in one tree walk. The static inflate overloads create it from claim_footer through
 * DataBindingUtil, and the shorter one supplies the default component. The binding holds no data:
 * markDirty sets its dirty flag on construction and executeBindings clears it.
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

import clover.golden.match.redeem.rewards.R;

/**
 * References for the claim_footer layout, the day-seven card under the daily claim grid. The
 * root and bonusCard are selected when day seven is today; claimBadge shows once it is claimed.
 */
public class ClaimFooterBinding extends ViewDataBinding {
    /**
     * Null because the footer includes no other layout.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bonus_card, 1);
        sViewsWithIds.put(R.id.claim_badge, 2);
    }

    public final View bonusCard;
    public final View claimBadge;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public ClaimFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 3, is one past the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, ClaimFooterBinding.sIncludes, ClaimFooterBinding.sViewsWithIds);
        // Cast to View only, so the layout may use any view class for bonus_card and claim_badge.
        this.bonusCard = (View) bindings[1];
        this.claimBadge = (View) bindings[2];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings through the base class rather than running it at once.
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

    public static ClaimFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ClaimFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        // No explicit cast is needed: the generic DataBindingUtil.inflate infers
        // ClaimFooterBinding from the return type, and a wrong layout mapping would fail with
        // ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.claim_footer, parent, attachToParent, bindingComponent);
    }
}
