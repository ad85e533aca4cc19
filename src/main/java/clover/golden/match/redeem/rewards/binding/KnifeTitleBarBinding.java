/*
 * Holds typed references to the views of a title bar layout, found once when the binding is built.
 * The static table maps each view id to a slot in the array that mapBindings fills from the view
 * tree, with the root always at slot 0, and the constructor casts each slot to its field. The
 * dirty-flag methods follow the ViewDataBinding cycle: markDirty sets a flag and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it, because the layout has no
 * bound expressions.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the knife_title_bar layout: menu and back buttons and the coin and cash buttons,
 * which hold the tv_coin/coin and tv_money/cash views the reward animators look up by id.
 */
public class KnifeTitleBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices the constructor reads. An id that is absent from the
        // inflated layout leaves its slot null, so that field is null too.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.menu_button, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.coin_button, 4);
        sViewsWithIds.put(R.id.cash_button, 5);
    }

    public final LinearLayout appBar;
    public final TextView backButton;
    public final LinearLayout cashButton;
    public final LinearLayout coinButton;
    public final TextView menuButton;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public KnifeTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks every flag dirty, though markDirty at the end of the constructor replaces it
        // with 1.
        this.mDirtyFlags = -1L;
        // The size, 6, is one past the highest slot, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, KnifeTitleBarBinding.sIncludes, KnifeTitleBarBinding.sViewsWithIds);
        this.appBar = (LinearLayout) bindings[1];
        this.backButton = (TextView) bindings[3];
        this.cashButton = (LinearLayout) bindings[5];
        this.coinButton = (LinearLayout) bindings[4];
        this.menuButton = (TextView) bindings[2];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
