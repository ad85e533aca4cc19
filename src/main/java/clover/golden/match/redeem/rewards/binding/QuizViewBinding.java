/*
 * Resolves the six id-bearing views of quiz_view under a ConstraintLayout root into final fields
 * at construction, with each view's slot set by the static table. Callers obtain it through the
 * inflate overloads and read progressBar, viewPager and the text and image views directly, because
 * the binding sets no view values. The dirty flag only serves the rebind cycle: it is set on
 * construction and cleared by executeBindings.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizProgress;
import clover.golden.match.redeem.rewards.widget.NoScrollViewPager;

/**
 * References for the quiz_view layout: a QuizProgress, image and text views, a content background
 * and a NoScrollViewPager.
 */
public class QuizViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Six ids in slots 1 to 6; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.award_img, 2);
        sViewsWithIds.put(R.id.progress_txt, 3);
        sViewsWithIds.put(R.id.heart_txt, 4);
        sViewsWithIds.put(R.id.content_bg, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public final ImageView awardImg;
    public final View contentBg;
    public final TextView heartTxt;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Cast from slot 1; progress_bar must be a QuizProgress in the layout.
     */
    public final QuizProgress progressBar;
    public final TextView progressTxt;
    public final NoScrollViewPager viewPager;

    public QuizViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: the root plus the six table entries.
        Object[] bindings = mapBindings(bindingComponent, root, 7, QuizViewBinding.sIncludes, QuizViewBinding.sViewsWithIds);
        this.awardImg = (ImageView) bindings[2];
        // contentBg is a plain View, so its cast accepts any view class.
        this.contentBg = (View) bindings[5];
        this.heartTxt = (TextView) bindings[4];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (QuizProgress) bindings[1];
        this.progressTxt = (TextView) bindings[3];
        // view_pager must be a NoScrollViewPager in the layout for this cast to succeed.
        this.viewPager = (NoScrollViewPager) bindings[6];
        this.setRootTag(root);
        // Marks the binding pending right after all fields are set.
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
            // Reports true between any markDirty and the executeBindings that follows it.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the whole effect of a rebind pass here.
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Passes the default DataBindingComponent, which is null if none has been set.
     */
    public static QuizViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates quiz_view and returns its binding typed by the return type.
     */
    public static QuizViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_view, parent, attachToParent, bindingComponent);
    }
}
