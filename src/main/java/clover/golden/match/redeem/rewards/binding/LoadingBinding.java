/*
 * Gives typed access to the loading screen's views: the agreement and privacy texts, a progress
 * bar with its text, and a login block with two text buttons and a progress frame. Views are
 * located once by mapBindings using the id-to-slot table, so later access needs no findViewById.
 * Instances come from the inflate helpers, which go through DataBindingUtil and end in the
 * constructor. The constructor tags the root and requests a rebind, which only clears the dirty
 * flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the loading layout: the verification progress and the login entry shown over the
 * home screen.
 */
public class LoadingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 8 in this order. The constructor assigns fields in a different order, so
        // check each index there against this table, not against the field order.
        sViewsWithIds.put(R.id.agreement_text, 1);
        sViewsWithIds.put(R.id.privacy_text, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.loading_text, 4);
        sViewsWithIds.put(R.id.login_layout, 5);
        sViewsWithIds.put(R.id.facebook_button, 6);
        sViewsWithIds.put(R.id.guest_button, 7);
        sViewsWithIds.put(R.id.login_progress, 8);
    }

    public final TextView agreementText;
    public final TextView facebookButton;
    public final TextView guestButton;
    public final TextView loadingText;
    public final LinearLayout loginLayout;
    public final FrameLayout loginProgress;
    public final TextView privacyText;
    public final ProgressBar progressBar;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 9, is one past the highest slot, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, LoadingBinding.sIncludes, LoadingBinding.sViewsWithIds);
        this.agreementText = (TextView) bindings[1];
        this.facebookButton = (TextView) bindings[6];
        this.guestButton = (TextView) bindings[7];
        this.loadingText = (TextView) bindings[4];
        this.loginLayout = (LinearLayout) bindings[5];
        this.loginProgress = (FrameLayout) bindings[8];
        this.privacyText = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, so both overloads end in the same
        // DataBindingUtil call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root supplies layout parameters for the inflated view and, when attachToRoot is true,
        // becomes its parent. The cast fails if R.layout.loading maps to another binding class.
        return (LoadingBinding) DataBindingUtil.inflate(inflater, R.layout.loading, root, attachToRoot, bindingComponent);
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several markDirty calls before that frame lead to one rebind.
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
