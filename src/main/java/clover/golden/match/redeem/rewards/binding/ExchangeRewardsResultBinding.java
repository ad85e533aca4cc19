/*
 * Gives typed access to the eight id-marked views of the reward redemption result layout, in slots
 * 1 to 8 of a nine-slot array after the root. Nothing is bound by expression, so the dirty flag
 * only tracks whether a rebind pass has run since construction or the last markDirty. Content is
 * set by whoever holds the public fields.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.exchange_rewards_result, the waiting and the result view of a reward
 * redemption (the layout is included once for each).
 */
public class ExchangeRewardsResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 8 follow the constructor's casts. Renumbering one side alone puts views in
        // the wrong fields or fails a cast.
        sViewsWithIds.put(R.id.amount_text, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.tip_view, 4);
        sViewsWithIds.put(R.id.image_layout, 5);
        sViewsWithIds.put(R.id.reward_image, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.service_button, 8);
    }
    // views
    public final android.widget.TextView amountText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView tipView;
    public final android.widget.FrameLayout imageLayout;
    public final android.widget.ImageView rewardImage;
    public final android.widget.TextView backButton;
    public final android.widget.TextView serviceButton;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeRewardsResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.amountText = (android.widget.TextView) bindings[1];
        this.statusText = (android.widget.TextView) bindings[2];
        this.timeText = (android.widget.TextView) bindings[3];
        this.tipView = (android.widget.TextView) bindings[4];
        // image_layout must be a FrameLayout and reward_image an ImageView in the layout, or these
        // casts throw while the binding is built.
        this.imageLayout = (android.widget.FrameLayout) bindings[5];
        this.rewardImage = (android.widget.ImageView) bindings[6];
        this.backButton = (android.widget.TextView) bindings[7];
        this.serviceButton = (android.widget.TextView) bindings[8];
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
        synchronized (this) {
            // With no includes, this flag alone decides the answer: 0x1 after construction, 0
            // after a rebind.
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
