/*
 * Gives an egg item its three views, mapped once from the eggs_item layout: an SVGA animation view
 * for the egg, a reward icon and a reward text. The inflate helper goes through DataBindingUtil
 * and ends in the constructor. There the ids are turned into slots and cast into fields, and a
 * first rebind is requested that only clears the dirty flag.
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
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * References for one golden egg: the egg animation, the reward icon and the reward text.
 */
public class LuckyEggItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.egg_image, 1);
        sViewsWithIds.put(R.id.reward_icon, 2);
        sViewsWithIds.put(R.id.reward_text, 3);
    }

    public final SVGAImageView eggImage;
    /**
     * Typed as plain View, so any view kind in the layout passes the cast.
     */
    public final View rewardIcon;
    public final TextView rewardText;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public LuckyEggItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every flag; markDirty replaces it with 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        // The size, 4, is one past the highest slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, LuckyEggItemBinding.sIncludes, LuckyEggItemBinding.sViewsWithIds);
        this.eggImage = (SVGAImageView) bindings[1];
        this.rewardIcon = (View) bindings[2];
        this.rewardText = (TextView) bindings[3];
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

    public static LuckyEggItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The return type is inferred from the generic DataBindingUtil.inflate, so no cast is
        // written. A layout mapped to another binding class still fails here with
        // ClassCastException at runtime.
        return DataBindingUtil.inflate(inflater, R.layout.eggs_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
