/*
 * Holds the views of the lucky result dialog. These are a close control, the reward image and
 * text, and a plain action area with its button and loading indicator. There is also a multiplier
 * area with coin, content, value and action texts, its own button and loading indicator, and a
 * fade-in view. The constructor pulls all fifteen views out of the tree with one mapBindings call,
 * casts them and stores them in final fields. A rebind is then requested, which only clears the
 * dirty flag because no expression is bound.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.lucky_result_dialog: the reward, the plain action and the multiplier panel.
 */
public class ResultDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.reward_img, 2);
        sViewsWithIds.put(R.id.reward_txt, 3);
        sViewsWithIds.put(R.id.action_txt, 4);
        sViewsWithIds.put(R.id.btn_img, 5);
        sViewsWithIds.put(R.id.action_layout, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
        sViewsWithIds.put(R.id.multiple_layout, 8);
        sViewsWithIds.put(R.id.multiple_coin_txt, 9);
        sViewsWithIds.put(R.id.multiple_content_txt, 10);
        sViewsWithIds.put(R.id.multiple_value_txt, 11);
        sViewsWithIds.put(R.id.multiple_action_txt, 12);
        // The id action fills multipleButton and btn_img fills actionButton. Field names differ
        // from ids, so the slot number is the only link.
        sViewsWithIds.put(R.id.action, 13);
        sViewsWithIds.put(R.id.multiple_loading_view, 14);
        sViewsWithIds.put(R.id.fade_in_view, 15);
    }

    public final View closeButton;
    public final ImageView rewardImage;
    public final TextView rewardText;
    public final TextView actionText;
    public final View actionButton;
    public final View actionLayout;
    public final AVLoadingIndicatorView actionProgress;
    public final View multipleLayout;
    public final TextView multipleCoinText;
    public final TextView multipleContentText;
    public final TextView multipleValueText;
    public final TextView multipleActionText;
    public final View multipleButton;
    public final AVLoadingIndicatorView multipleProgress;
    public final View fadeInView;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public ResultDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 16 is one past the highest slot, 15. Adding an id means raising it, or mapBindings
        // would index past the array.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.closeButton = (View) bindings[1];
        this.rewardImage = (ImageView) bindings[2];
        this.rewardText = (TextView) bindings[3];
        this.actionText = (TextView) bindings[4];
        this.actionButton = (View) bindings[5];
        this.actionLayout = (View) bindings[6];
        // Both loading indicators are AVLoadingIndicatorView, so the layout must use that widget
        // at loading_view and at multiple_loading_view.
        this.actionProgress = (AVLoadingIndicatorView) bindings[7];
        this.multipleLayout = (View) bindings[8];
        this.multipleCoinText = (TextView) bindings[9];
        this.multipleContentText = (TextView) bindings[10];
        this.multipleValueText = (TextView) bindings[11];
        this.multipleActionText = (TextView) bindings[12];
        this.multipleButton = (View) bindings[13];
        this.multipleProgress = (AVLoadingIndicatorView) bindings[14];
        this.fadeInView = (View) bindings[15];
        // The root is taken from slot 0 and its plain tag cleared; setRootTag then links the root
        // to this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Clearing under the lock means a markDirty from another thread lands either before,
            // and is cleared, or after, and leaves a new pending rebind.
            this.mDirtyFlags = 0L;
        }
    }
}
