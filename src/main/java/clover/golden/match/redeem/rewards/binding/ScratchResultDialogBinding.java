/*
 * Resolves the 28 views of the scratch result dialog into public final fields, so the dialog code
 * can switch between the normal, multiplier and big-reward panels and fill their texts without
 * findViewById. The constructor asks mapBindings for a 29-slot array laid out by the static id
 * table, casts each slot to its field's type and registers the binding on the root. The remaining
 * methods keep only a one-bit dirty flag, because the layout binds no expressions. The static
 * inflate method builds the binding from R.layout.scratch_result_dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.scratch_result_dialog. The single-letter names are those ScratchResultDialog uses:
 * w normal layout (one item j/k/l or two items s/t/u and x/y/z, button f with text h and spinner d),
 * m multiplier panel (A, B, C, button c with text g and spinner v), J big reward (H, I, G, button E
 * with text F and spinner D), q close.
 */
public class ScratchResultDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. The size 29 passed to
     * mapBindings must stay one more than the highest slot, 28, or that slot would fall outside
     * the array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_layout, 1);
        sViewsWithIds.put(R.id.single_img, 2);
        sViewsWithIds.put(R.id.single_gray, 3);
        sViewsWithIds.put(R.id.single_txt, 4);
        sViewsWithIds.put(R.id.first_img, 5);
        sViewsWithIds.put(R.id.first_gray, 6);
        sViewsWithIds.put(R.id.first_txt, 7);
        sViewsWithIds.put(R.id.second_img, 8);
        sViewsWithIds.put(R.id.second_gray, 9);
        sViewsWithIds.put(R.id.second_txt, 10);
        sViewsWithIds.put(R.id.btn_img, 11);
        sViewsWithIds.put(R.id.btn_txt, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
        sViewsWithIds.put(R.id.multiple_layout, 14);
        sViewsWithIds.put(R.id.multiple_coin_txt, 15);
        sViewsWithIds.put(R.id.multiple_content_txt, 16);
        sViewsWithIds.put(R.id.multiple_value_txt, 17);
        sViewsWithIds.put(R.id.action, 18);
        sViewsWithIds.put(R.id.multiple_action_txt, 19);
        sViewsWithIds.put(R.id.multiple_loading_view, 20);
        sViewsWithIds.put(R.id.big_layout, 21);
        sViewsWithIds.put(R.id.big_img, 22);
        sViewsWithIds.put(R.id.big_gray, 23);
        sViewsWithIds.put(R.id.big_value_txt, 24);
        sViewsWithIds.put(R.id.win_btn_img, 25);
        sViewsWithIds.put(R.id.big_btn_txt, 26);
        sViewsWithIds.put(R.id.big_loading_view, 27);
        sViewsWithIds.put(R.id.img_close, 28);
    }

    public final View w;
    public final ImageView j;
    public final View k;
    public final TextView l;
    public final ImageView s;
    public final View t;
    public final TextView u;
    public final ImageView x;
    public final View y;
    public final TextView z;
    public final View f;
    public final TextView h;
    public final AVLoadingIndicatorView d;
    public final View m;
    public final TextView A;
    public final TextView B;
    public final TextView C;
    public final View c;
    public final TextView g;
    public final AVLoadingIndicatorView v;
    public final View J;
    public final ImageView H;
    public final View I;
    public final TextView G;
    public final View E;
    public final TextView F;
    public final AVLoadingIndicatorView D;
    public final View q;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public ScratchResultDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets all 64 flag bits. The markDirty call at the end of the constructor narrows this
        // to 1.
        this.mDirtyFlags = -1L;
        // Each cast below must match the view class in the layout, or a ClassCastException is
        // thrown here, at inflation time. A slot whose id is absent from the inflated tree stays
        // null.
        Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.w = (View) bindings[1];
        this.j = (ImageView) bindings[2];
        this.k = (View) bindings[3];
        this.l = (TextView) bindings[4];
        this.s = (ImageView) bindings[5];
        this.t = (View) bindings[6];
        this.u = (TextView) bindings[7];
        this.x = (ImageView) bindings[8];
        this.y = (View) bindings[9];
        this.z = (TextView) bindings[10];
        this.f = (View) bindings[11];
        this.h = (TextView) bindings[12];
        this.d = (AVLoadingIndicatorView) bindings[13];
        this.m = (View) bindings[14];
        this.A = (TextView) bindings[15];
        this.B = (TextView) bindings[16];
        this.C = (TextView) bindings[17];
        this.c = (View) bindings[18];
        this.g = (TextView) bindings[19];
        this.v = (AVLoadingIndicatorView) bindings[20];
        this.J = (View) bindings[21];
        this.H = (ImageView) bindings[22];
        this.I = (View) bindings[23];
        this.G = (TextView) bindings[24];
        this.E = (View) bindings[25];
        this.F = (TextView) bindings[26];
        this.D = (AVLoadingIndicatorView) bindings[27];
        this.q = (View) bindings[28];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root is slot 0. Its tag is cleared, and setRootTag stores this binding on the root
        // so DataBindingUtil.getBinding can return it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // Only one flag bit is needed because nothing in the layout is bound. requestRebind
            // then schedules executeBindings instead of running it immediately.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction, and after each markDirty, until executeBindings has
            // run. For example, the flags are 1 after construction and 0 after the scheduled
            // rebind.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static ScratchResultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is not added to parent; the parent only supplies
        // layout parameters for the root.
        return DataBindingUtil.inflate(inflater, R.layout.scratch_result_dialog, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
