/*
 * Resolves the knife game's views into typed fields in one pass over the inflated tree. The id
 * table assigns slots 1 to 10 to the level text, indicator strip, containers, wheel images, knife
 * image, reward text and knife list. mapBindings returns an eleven-slot array with the root in
 * slot 0. After the casts, the constructor registers the binding on the root and marks it dirty.
 * executeBindings only clears that flag, because no view is bound to data.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the knife_game layout: the spinning wheel with its target, reward and break images,
 * the knife to throw, the knives left and the level indicators. The root takes the taps.
 */
public class KnifeGameBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow the order of this table, but the constructor assigns fields in name
        // order. Each cast must therefore be matched to its slot by number, not by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.level_text, 1);
        sViewsWithIds.put(R.id.indicator_layout, 2);
        sViewsWithIds.put(R.id.game_container, 3);
        sViewsWithIds.put(R.id.wheel_layout, 4);
        sViewsWithIds.put(R.id.target_image, 5);
        sViewsWithIds.put(R.id.reward_image, 6);
        sViewsWithIds.put(R.id.break_image, 7);
        sViewsWithIds.put(R.id.knife_image, 8);
        sViewsWithIds.put(R.id.reward_collected_view, 9);
        sViewsWithIds.put(R.id.knife_list, 10);
    }

    public final ImageView breakImage;
    public final FrameLayout gameContainer;
    public final LinearLayout indicatorLayout;
    public final ImageView knifeImage;
    public final RecyclerView knifeList;
    public final TextView levelText;
    public final TextView rewardCollectedView;
    public final ImageView rewardImage;
    public final ImageView targetImage;
    public final FrameLayout wheelLayout;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public KnifeGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 11, is one past the highest slot, 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, KnifeGameBinding.sIncludes, KnifeGameBinding.sViewsWithIds);
        // Each cast must agree with the view's type in the layout; a mismatch throws
        // ClassCastException when the binding is constructed.
        this.breakImage = (ImageView) bindings[7];
        this.gameContainer = (FrameLayout) bindings[3];
        this.indicatorLayout = (LinearLayout) bindings[2];
        this.knifeImage = (ImageView) bindings[8];
        this.knifeList = (RecyclerView) bindings[10];
        this.levelText = (TextView) bindings[1];
        this.rewardCollectedView = (TextView) bindings[9];
        this.rewardImage = (ImageView) bindings[6];
        this.targetImage = (ImageView) bindings[5];
        this.wheelLayout = (FrameLayout) bindings[4];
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
            // True until the first executeBindings, and again after each markDirty.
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
