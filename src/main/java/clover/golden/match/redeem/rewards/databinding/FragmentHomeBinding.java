/*
 * Gives the home screen typed access to its ten entry views, one animated SVGA image and nine
 * TextViews, taken from the layout in a single mapBindings pass. There are no bound expressions,
 * so the binding's only state is the dirty flag. The constructor marks it, requestRebind schedules
 * executeBindings, and that pass clears it, which is all hasPendingBindings reports.
 */
package clover.golden.match.redeem.rewards.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * References for the fragment_home layout: the game entries, the offer wall and quiz buttons and the
 * floating secondary-task banner. The scratch card stack is included without a binding.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offer_wall_button, 1);
        sViewsWithIds.put(R.id.quiz_button, 2);
        sViewsWithIds.put(R.id.share_button, 3);
        sViewsWithIds.put(R.id.game_entry_button, 4);
        sViewsWithIds.put(R.id.lucky_parent, 5);
        sViewsWithIds.put(R.id.lucky_eggs_parent, 6);
        sViewsWithIds.put(R.id.knife_parent, 7);
        sViewsWithIds.put(R.id.dollar_svga, 8);
        sViewsWithIds.put(R.id.slot_parent, 9);
        sViewsWithIds.put(R.id.spin_parent, 10);
    }

    public final SVGAImageView dollarSvga;
    public final TextView gameEntryButton;
    public final TextView knifeParent;
    public final TextView luckyEggsParent;
    public final TextView luckyParent;
    public final TextView offerWallButton;
    public final TextView quizButton;
    public final TextView shareButton;
    public final TextView slotParent;
    public final TextView spinParent;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 11, is one past the highest slot, 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, FragmentHomeBinding.sIncludes, FragmentHomeBinding.sViewsWithIds);
        // Fields are filled in alphabetical order, not slot order, so what matters is that each
        // index matches its put in the static block. For example, dollar_svga was put at 8, so
        // bindings[8] is cast to SVGAImageView.
        this.dollarSvga = (SVGAImageView) bindings[8];
        this.gameEntryButton = (TextView) bindings[4];
        this.knifeParent = (TextView) bindings[7];
        this.luckyEggsParent = (TextView) bindings[6];
        this.luckyParent = (TextView) bindings[5];
        this.offerWallButton = (TextView) bindings[1];
        this.quizButton = (TextView) bindings[2];
        this.shareButton = (TextView) bindings[3];
        this.slotParent = (TextView) bindings[9];
        this.spinParent = (TextView) bindings[10];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // The flag is set under the lock and the rebind is requested outside it, which keeps
            // the lock short. The rebind runs later, so several markDirty calls before it runs
            // lead to one executeBindings.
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
