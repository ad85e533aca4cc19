/*
 * Binds one row of the withdrawal list: avatar, name, date, amount and content views, each found
 * by id. The static inflate methods build the row from R.layout.item_withdrawal via
 * DataBindingUtil. The constructor maps it into a six-slot array, with the root at 0 and the five
 * views at 1 to 5, and casts the slots into fields. It then tags the root with the binding and
 * marks it dirty for one empty rebind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.item_withdrawal, one withdrawal.
 */
public class ItemWithdrawalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // avatar_image and name_text take slots 1 and 2 here, as in the invitee row, but slots are
        // local to each binding's own array, so the matching numbers do not link the two.
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.amount_text, 4);
        sViewsWithIds.put(R.id.content_text, 5);
    }
    // views
    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView amountText;
    public final android.widget.TextView contentText;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ItemWithdrawalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.dateText = (android.widget.TextView) bindings[3];
        this.amountText = (android.widget.TextView) bindings[4];
        this.contentText = (android.widget.TextView) bindings[5];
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

    /**
     * Uses DataBindingUtil's default component, which is null unless the app set one.
     */
    public static ItemWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot follow LayoutInflater rules: with false, the row is sized for root but
     * left unattached. The cast assumes the app's mapper returns this class for
     * R.layout.item_withdrawal.
     */
    public static ItemWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWithdrawalBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_withdrawal, root, attachToRoot, bindingComponent);
    }
}
