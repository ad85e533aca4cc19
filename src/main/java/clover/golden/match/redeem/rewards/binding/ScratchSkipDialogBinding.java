package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.scratch_skip_dialog: the background (the root, skipBg), the video button and its
 * spinner.
 */
public class ScratchSkipDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_img, 1);
        sViewsWithIds.put(R.id.btn_content, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    public final View btnImg;
    public final View btnContent;
    public final AVLoadingIndicatorView loadingView;
    private long mDirtyFlags;
    public final FrameLayout skipBg;

    public ScratchSkipDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnImg = (View) bindings[1];
        this.btnContent = (View) bindings[2];
        this.loadingView = (AVLoadingIndicatorView) bindings[3];
        // The root carries the id skip_bg, so it is both slot 0 and the background field.
        this.skipBg = (FrameLayout) bindings[0];
        this.skipBg.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
            this.mDirtyFlags = 0L;
        }
    }

    public static ScratchSkipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.scratch_skip_dialog, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
