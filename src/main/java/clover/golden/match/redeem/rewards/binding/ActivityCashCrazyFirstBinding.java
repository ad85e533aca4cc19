/*
 * Binds the first cash crazy screen: the back control, the gift panel with its remaining text and
 * open button, a loading indicator, and an included result layout bound by its own class. One
 * mapBindings walk fills seven slots, which the constructor casts to fields. The root's tag is
 * then cleared and replaced by this binding. Rebinding only clears the dirty flag and runs the
 * included result binding, and a pending rebind there makes this binding report pending too.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_cash_crazy_first: the gift to open and, once opened, the result.
 */
public class ActivityCashCrazyFirstBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include tagged crazy_first_result sits under the root, slot 0, and takes slot 6, the
        // last one, so IncludedLayouts and mapBindings are both sized 7.
        sIncludes.setIncludes(0,
                new String[] {"crazy_first_result"},
                new int[] {6},
                new int[] {R.layout.crazy_first_result});
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.layout_gift, 2);
        sViewsWithIds.put(R.id.tv_left, 3);
        sViewsWithIds.put(R.id.btn_open, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    public final android.widget.TextView ivBack;
    public final android.widget.LinearLayout layoutGift;
    public final android.widget.TextView tvLeft;
    public final android.widget.TextView btnOpen;
    public final com.wang.avi.AVLoadingIndicatorView progressBar;
    public final clover.golden.match.redeem.rewards.binding.CrazyFirstResultBinding layoutResult;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActivityCashCrazyFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 5 come from sViewsWithIds and slot 6 from sIncludes; the size 7 leaves room
        // for both.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.TextView) bindings[1];
        this.layoutGift = (android.widget.LinearLayout) bindings[2];
        this.tvLeft = (android.widget.TextView) bindings[3];
        this.btnOpen = (android.widget.TextView) bindings[4];
        this.progressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[5];
        // Slot 6 holds a binding object, not a view, because it is the include listed in
        // sIncludes.
        this.layoutResult = (clover.golden.match.redeem.rewards.binding.CrazyFirstResultBinding) bindings[6];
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
        // Checked after this binding's own flag, so a pending rebind of the result layout alone
        // still makes the whole screen report pending.
        if (layoutResult.hasPendingBindings()) {
            return true;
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
        layoutResult.executePendingBindings();
    }
}
