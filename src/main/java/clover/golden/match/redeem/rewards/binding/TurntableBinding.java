/*
 * Collects the wheel screen's 13 views into typed fields: the turntable group, the paid spin
 * button with its pulse and badge, the free spin button with its count and spinner, the countdown
 * and the waiting container. The static table gives each view id a slot from 1 to 13. mapBindings
 * fills a 14-slot array with the FrameLayout root at slot 0, and the constructor copies the slots
 * into fields. Binding state is a single dirty bit, set by markDirty and cleared by
 * executeBindings, since nothing in the layout is bound.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.fragment_turntable: the wheel group, the spin and free-spin buttons, the countdown and the waiting container.
 */
public class TurntableBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View countdownLayout;
    public final TextView countdownText;
    public final TextView freeCountText;
    public final View freeSpinButton;
    public final View freeSpinIcon;
    public final AVLoadingIndicatorView freeSpinLoading;
    public final TextView paidSpinBadge;
    public final View pulseBackground;
    public final View pulseView;
    public final View spinButton;
    public final TextView spinButtonText;
    /**
     * The wheel is held as a ViewGroup, so the turntable element can be any ViewGroup subclass.
     */
    public final ViewGroup turntable;
    public final ViewGroup waitingContainer;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.turntable, 1);
        // Several field names differ from their ids: pulseView is cl_play, spinButton is btn_play,
        // freeSpinButton is btn_free and countdownLayout is time_parent. Match fields by slot
        // number, not by name, when editing the layout.
        sViewsWithIds.put(R.id.cl_play, 2);
        sViewsWithIds.put(R.id.pulse_background, 3);
        sViewsWithIds.put(R.id.btn_play, 4);
        sViewsWithIds.put(R.id.spin_button_text, 5);
        sViewsWithIds.put(R.id.paid_spin_badge, 6);
        sViewsWithIds.put(R.id.btn_free, 7);
        sViewsWithIds.put(R.id.free_spin_icon, 8);
        sViewsWithIds.put(R.id.free_count_text, 9);
        sViewsWithIds.put(R.id.free_spin_loading, 10);
        sViewsWithIds.put(R.id.time_parent, 11);
        sViewsWithIds.put(R.id.countdown_text, 12);
        sViewsWithIds.put(R.id.waiting_container, 13);
    }

    public TurntableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 14 is one above the highest slot, 13. Both numbers must change together when an id
        // is added.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.turntable = (ViewGroup) bindings[1];
        this.pulseView = (View) bindings[2];
        this.pulseBackground = (View) bindings[3];
        this.spinButton = (View) bindings[4];
        this.spinButtonText = (TextView) bindings[5];
        this.paidSpinBadge = (TextView) bindings[6];
        this.freeSpinButton = (View) bindings[7];
        this.freeSpinIcon = (View) bindings[8];
        this.freeCountText = (TextView) bindings[9];
        this.freeSpinLoading = (AVLoadingIndicatorView) bindings[10];
        this.countdownLayout = (View) bindings[11];
        this.countdownText = (TextView) bindings[12];
        this.waitingContainer = (ViewGroup) bindings[13];
        // The root is slot 0. Its tag is cleared before setRootTag records this binding on it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the scheduled executeBindings runs, and again
            // after each markDirty.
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
