/*
 * Binds one daily-task row: icon, title, subtitle, progress and coin texts, a mark view and the
 * get button, all located by id. Rows are made through the static inflate methods, which go
 * through DataBindingUtil for R.layout.item_daily_reward. The constructor maps the row into an
 * eight-slot array, casts each slot into its field, registers the binding on the root and marks it
 * dirty. The one rebind pass that follows only clears the flag.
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
 * Binding for R.layout.item_daily_reward, one daily task row.
 */
public class ItemDailyRewardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.tv_progress, 4);
        sViewsWithIds.put(R.id.tv_coin, 5);
        sViewsWithIds.put(R.id.layout_mark, 6);
        // btn_get takes slot 7, the highest, which is why the array size in the constructor is 8.
        sViewsWithIds.put(R.id.btn_get, 7);
    }
    // views
    public final android.widget.ImageView ivIcon;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvSubtitle;
    public final android.widget.TextView tvProgress;
    public final android.widget.TextView tvCoin;
    /**
     * layoutMark is typed as a plain View, so only View methods, such as setting visibility, are
     * available without a cast.
     */
    public final android.view.View layoutMark;
    public final android.widget.TextView btnGet;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ItemDailyRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle = (android.widget.TextView) bindings[3];
        this.tvProgress = (android.widget.TextView) bindings[4];
        this.tvCoin = (android.widget.TextView) bindings[5];
        this.layoutMark = (android.view.View) bindings[6];
        this.btnGet = (android.widget.TextView) bindings[7];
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
     * Passes DataBindingUtil's default component, which is null unless the app installed one.
     */
    public static ItemDailyRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot follow LayoutInflater rules: with false, the row gets layout params
     * from root but is not added to it. The returned binding is cast, so
     * R.layout.item_daily_reward must map to this class.
     */
    public static ItemDailyRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDailyRewardBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_daily_reward, root, attachToRoot, bindingComponent);
    }
}
