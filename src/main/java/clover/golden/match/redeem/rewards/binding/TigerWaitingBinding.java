/*
 * Gives the waiting countdown its ten views: a title, six digit TextViews holding the tens and
 * units of hours, minutes and seconds, and the halve button with its label and spinner. inflate
 * builds the binding from R.layout.eggs_waiting without a parent. mapBindings places each view at
 * the slot given by the static table, and the constructor copies the slots into fields. A single
 * dirty bit, set in markDirty and cleared in executeBindings, is the only binding state.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * References for the waiting view: the countdown as six digits and the button whose video halves
 * the wait.
 */
public class TigerWaitingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.hour_tens, 2);
        sViewsWithIds.put(R.id.hour_units, 3);
        sViewsWithIds.put(R.id.minute_tens, 4);
        sViewsWithIds.put(R.id.minute_units, 5);
        sViewsWithIds.put(R.id.second_tens, 6);
        sViewsWithIds.put(R.id.second_units, 7);
        sViewsWithIds.put(R.id.halve_button, 8);
        sViewsWithIds.put(R.id.halve_label, 9);
        sViewsWithIds.put(R.id.halve_loading, 10);
    }

    /**
     * Typed as FrameLayout, so the halve_button element must be a FrameLayout or a subclass for
     * the constructor's cast to succeed.
     */
    public final FrameLayout halveButton;
    public final TextView halveLabel;
    public final AVLoadingIndicatorView halveLoading;
    /**
     * Six digit views, two per unit of time, taking slots 2 to 7 in the order hour, minute,
     * second, with tens before units.
     */
    public final TextView hourTens;
    public final TextView hourUnits;
    public final TextView minuteTens;
    public final TextView minuteUnits;
    public final TextView secondTens;
    public final TextView secondUnits;
    public final TextView titleText;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public TigerWaitingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 11, is one past the highest slot, 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, TigerWaitingBinding.sIncludes, TigerWaitingBinding.sViewsWithIds);
        // Fields are assigned in name order, not slot order. Each index must match that id's slot
        // in the static table.
        this.halveButton = (FrameLayout) bindings[8];
        this.halveLabel = (TextView) bindings[9];
        this.halveLoading = (AVLoadingIndicatorView) bindings[10];
        this.hourTens = (TextView) bindings[2];
        this.hourUnits = (TextView) bindings[3];
        this.minuteTens = (TextView) bindings[4];
        this.minuteUnits = (TextView) bindings[5];
        this.secondTens = (TextView) bindings[6];
        this.secondUnits = (TextView) bindings[7];
        this.titleText = (TextView) bindings[1];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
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

    public static TigerWaitingBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToParent false, so the root gets no layout
        // parameters from a parent. The container it is later added to decides them.
        return DataBindingUtil.inflate(inflater, R.layout.eggs_waiting, null, false, DataBindingUtil.getDefaultComponent());
    }
}
