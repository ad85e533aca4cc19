/*
 * Collects the slot-machine screen's 19 views into typed public fields, so the screen can drive
 * the reels, spin buttons, free-spin timer, symbol progress and waiting container directly. The
 * static block gives each view id a slot from 1 to 19. mapBindings fills a 20-slot array from the
 * inflated tree with the FrameLayout root at slot 0, and the constructor copies each slot into its
 * field by the same index. The layout binds no expressions, so the remaining methods only set,
 * report and clear a pending-rebind flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import clover.golden.match.redeem.rewards.widget.SlotMachineView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.activity_tiger: the slot reels, the paid and free spin buttons, the free-spin timer, the symbol progress and the waiting container.
 */
public class TigerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Fields are declared in alphabetical order but filled by slot number in the constructor. The
     * id-to-slot mapping lives in the static block.
     */
    public final TextView bonusCountText;
    public final TextView freeCountText;
    public final View freeSpinButton;
    public final View freeSpinLabel;
    public final TextView freeTimeText;
    public final View freeTimerIcon;
    public final View freeTimerLayout;
    public final View guideView;
    public final AVLoadingIndicatorView loadingView;
    public final ProgressBar progressBar;
    public final View progressLayout;
    public final TextView progressText;
    public final TextView rewardAmountText;
    /**
     * Custom view type: the layout's slot_machine element must be a SlotMachineView or a subclass,
     * or the cast in the constructor throws.
     */
    public final SlotMachineView slotMachine;
    public final View spinButton;
    public final TextView spinButtonText;
    public final View spinLayout;
    public final ImageView symbolImage;
    /**
     * Typed as ViewGroup, which gives callers addView and removeAllViews without a cast.
     */
    public final ViewGroup waitingContainer;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.slot_machine, 1);
        sViewsWithIds.put(R.id.progress_layout, 2);
        sViewsWithIds.put(R.id.symbol_image, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.progress_text, 5);
        sViewsWithIds.put(R.id.reward_amount_text, 6);
        sViewsWithIds.put(R.id.spin_layout, 7);
        sViewsWithIds.put(R.id.guide_view, 8);
        sViewsWithIds.put(R.id.spin_button, 9);
        sViewsWithIds.put(R.id.spin_button_text, 10);
        sViewsWithIds.put(R.id.bonus_count_text, 11);
        sViewsWithIds.put(R.id.free_spin_button, 12);
        sViewsWithIds.put(R.id.free_spin_label, 13);
        sViewsWithIds.put(R.id.free_count_text, 14);
        sViewsWithIds.put(R.id.loading_view, 15);
        sViewsWithIds.put(R.id.free_timer_layout, 16);
        sViewsWithIds.put(R.id.free_timer_icon, 17);
        sViewsWithIds.put(R.id.free_time_text, 18);
        sViewsWithIds.put(R.id.waiting_container, 19);
    }

    public TigerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 20 must stay one above the highest slot in the table, 19. Adding an id means
        // raising both numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.slotMachine = (SlotMachineView) bindings[1];
        this.progressLayout = (View) bindings[2];
        this.symbolImage = (ImageView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.progressText = (TextView) bindings[5];
        this.rewardAmountText = (TextView) bindings[6];
        this.spinLayout = (View) bindings[7];
        this.guideView = (View) bindings[8];
        this.spinButton = (View) bindings[9];
        this.spinButtonText = (TextView) bindings[10];
        this.bonusCountText = (TextView) bindings[11];
        this.freeSpinButton = (View) bindings[12];
        this.freeSpinLabel = (View) bindings[13];
        this.freeCountText = (TextView) bindings[14];
        this.loadingView = (AVLoadingIndicatorView) bindings[15];
        this.freeTimerLayout = (View) bindings[16];
        this.freeTimerIcon = (View) bindings[17];
        this.freeTimeText = (TextView) bindings[18];
        this.waitingContainer = (ViewGroup) bindings[19];
        // The root is slot 0. Its tag is cleared before setRootTag stores this binding on it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // Set to the single bit 1, because with nothing bound there is no per-field bit to
            // track.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
