/*
 * Gives typed access to the seven id-marked views of the withdrawal result layout, held in slots 1
 * to 7 of an eight-slot array after the root. The cash page includes this layout twice. The two
 * resulting instances share the static id map, but each maps its own subtree and keeps its own
 * dirty flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.exchange_cash_result, the waiting and the success view of a cash
 * withdrawal (the layout is included once for each).
 */
public class ExchangeCashResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static and shared by every instance; it maps view ids to slot numbers, so these numbers must
     * match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_channel, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.proof_container, 4);
        sViewsWithIds.put(R.id.iv_proof, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
        sViewsWithIds.put(R.id.btn_rules, 7);
    }
    // views
    public final android.widget.TextView tvChannel;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvTime;
    public final android.widget.FrameLayout proofContainer;
    public final android.widget.ImageView ivProof;
    public final android.widget.TextView btnConfirm;
    public final android.widget.TextView btnRules;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeCashResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tvChannel = (android.widget.TextView) bindings[1];
        this.tvAmount = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        // Slot 4 must be a FrameLayout and slot 5 an ImageView in the layout. Any other view class
        // makes these casts throw ClassCastException while the binding is built.
        this.proofContainer = (android.widget.FrameLayout) bindings[4];
        this.ivProof = (android.widget.ImageView) bindings[5];
        this.btnConfirm = (android.widget.TextView) bindings[6];
        this.btnRules = (android.widget.TextView) bindings[7];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Each instance answers for itself, so the waiting copy can be pending while the success
        // copy is not.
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
