/*
 * Binds one row of the invitee list: an avatar image and three text views found by id. The static
 * inflate methods create the row from R.layout.item_assist through DataBindingUtil and cast the
 * binding it returns to this class. The constructor maps the views into a five-slot array, casts
 * them into fields, tags the root with the binding and marks it dirty, so one empty
 * executeBindings pass follows.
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
 * Binding for R.layout.item_assist, one invitee.
 */
public class ItemAssistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 follow the order of the fields below. Slot 0 is the root, so mapBindings is
        // asked for 5 slots.
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
        sViewsWithIds.put(R.id.status_view, 4);
    }
    // views
    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView amountText;
    public final android.widget.TextView statusView;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ItemAssistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.amountText = (android.widget.TextView) bindings[3];
        this.statusView = (android.widget.TextView) bindings[4];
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
     * Convenience overload that passes DataBindingUtil's default component, which is null unless
     * the app set one.
     */
    public static ItemAssistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.item_assist under LayoutInflater rules: with attachToRoot false, the row
     * takes layout params from root but is not added to it. The cast holds only if the app's
     * binding mapper returns this class for that layout.
     */
    public static ItemAssistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAssistBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_assist, root, attachToRoot, bindingComponent);
    }
}
