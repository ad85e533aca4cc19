/*
 * Gives the settings screen final fields for its toolbar, its version text and the privacy, terms,
 * feedback, logout, update and analysis rows, all collected in one walk of the inflated tree.
 * Nothing is bound by expression and nothing is included, so after construction the class only
 * tracks whether a rebind was requested. The constructor must finish mapBindings before the casts,
 * then tag the root, then call markDirty.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_setting: the toolbar, the version and the setting rows.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight ids map to slots 1 to 8 in field order; adding a view here needs a new slot, a
        // matching cast in the constructor and a larger size passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_privacy_policy, 3);
        sViewsWithIds.put(R.id.tv_terms_of_service, 4);
        sViewsWithIds.put(R.id.tv_feedback, 5);
        sViewsWithIds.put(R.id.tv_logout, 6);
        sViewsWithIds.put(R.id.cl_update, 7);
        sViewsWithIds.put(R.id.tv_analysis, 8);
    }
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvVersion;
    public final android.widget.TextView tvPrivacyPolicy;
    public final android.widget.TextView tvTermsOfService;
    public final android.widget.TextView tvFeedback;
    public final android.widget.TextView tvLogout;
    public final android.widget.LinearLayout clUpdate;
    public final android.widget.TextView tvAnalysis;
    private final android.widget.LinearLayout rootLayout;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 9 must exceed the highest slot, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvVersion = (android.widget.TextView) bindings[2];
        this.tvPrivacyPolicy = (android.widget.TextView) bindings[3];
        this.tvTermsOfService = (android.widget.TextView) bindings[4];
        this.tvFeedback = (android.widget.TextView) bindings[5];
        this.tvLogout = (android.widget.TextView) bindings[6];
        // clUpdate is cast to LinearLayout, so the view with id cl_update must be a LinearLayout
        // or this cast fails with ClassCastException.
        this.clUpdate = (android.widget.LinearLayout) bindings[7];
        this.tvAnalysis = (android.widget.TextView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Nonzero from construction until executeBindings runs, then zero until markDirty is
        // called again.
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
