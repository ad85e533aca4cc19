/*
 * Holds typed references to the content, cash and coin texts, the receive button with its text and
 * loading indicator, and the close image of one dialog_share_code layout instance. The constructor
 * finds them in one mapBindings pass, hands the root to this binding with setRootTag and marks the
 * binding dirty. Because the layout binds nothing, the pass that requestRebind schedules only
 * resets the flag, so hasPendingBindings is true only between a markDirty and that pass.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * References for the dialog_share_code layout: the invite reward amounts and the receive button.
 */
public class DialogShareCodeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Seven ids at slots 1 to 7. The fields below are in alphabetical order, so each cast
        // takes its index from this map, not from its position among the fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_cash, 2);
        sViewsWithIds.put(R.id.tv_coin, 3);
        sViewsWithIds.put(R.id.btn_receive, 4);
        sViewsWithIds.put(R.id.tv_receive, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.img_close, 7);
    }

    public final FrameLayout btnReceive;
    public final ImageView imgClose;
    public final AVLoadingIndicatorView loadingView;
    public final TextView tvCash;
    public final TextView tvCoin;
    public final TextView tvContent;
    public final TextView tvReceive;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public DialogShareCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 8, is one past the highest slot, 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, DialogShareCodeBinding.sIncludes, DialogShareCodeBinding.sViewsWithIds);
        // btnReceive is cast to FrameLayout, so slot 4 must hold a FrameLayout; loadingView
        // likewise requires an AVLoadingIndicatorView at slot 6.
        this.btnReceive = (FrameLayout) bindings[4];
        this.imgClose = (ImageView) bindings[7];
        this.loadingView = (AVLoadingIndicatorView) bindings[6];
        this.tvCash = (TextView) bindings[2];
        this.tvCoin = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[1];
        this.tvReceive = (TextView) bindings[5];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        // 1 is the only flag bit; requestRebind then schedules executeBindings rather than running
        // it now.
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
            // Reading and zeroing happen under one lock, so a markDirty racing with this pass is
            // either cleared with it or sets the flag again afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
