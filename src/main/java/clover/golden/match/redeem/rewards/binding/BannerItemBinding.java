/*
 * Holds the icon, title, description and action views of one banner page, found by a single walk
 * of the inflated layout. The static inflate methods are the entry point: they inflate banner_item
 * through DataBindingUtil, which builds this class, and the shorter overload supplies the default
 * binding component. The dirty flag is the only state, and rebinding clears it without setting any
 * view values.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the banner_item layout: one page of the home banner pager.
 */
public class BannerItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes, so mapBindings only matches the ids listed below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.desc_view, 3);
        sViewsWithIds.put(R.id.action_view, 4);
    }

    public final TextView actionView;
    public final TextView descView;
    public final ImageView iconView;
    public final TextView titleView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 5, is one past the highest slot, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, BannerItemBinding.sIncludes, BannerItemBinding.sViewsWithIds);
        this.actionView = (TextView) bindings[4];
        this.descView = (TextView) bindings[3];
        this.iconView = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    /**
     * Delegates with the default binding component, so callers need not supply one.
     */
    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates banner_item. The cast holds only while that layout is mapped to this binding
        // class.
        return (BannerItemBinding) DataBindingUtil.inflate(inflater, R.layout.banner_item, root, attachToRoot, bindingComponent);
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that markDirty and executeBindings use when they write the
        // flag.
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
