/*
 * Gives typed references to the views of one daily_coins layout instance: the card containers,
 * their buttons and texts, a loading indicator and two tip texts. The static inflate methods
 * inflate R.layout.daily_coins through DataBindingUtil, which returns the binding created for that
 * layout; the constructor fills fourteen fields from the mapBindings slots, tags the root with
 * this binding and marks it dirty. The layout binds no expressions, so the scheduled bind pass
 * only clears the dirty flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.daily_coins, the header of the daily coins list: video, daily claim, survey,
 * news and invite cards.
 */
public class DailyCoinsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot, 1 to 14, with the root at 0. Several field names differ from their ids, so go by
     * this map: effectView holds cl_watch, dailyDoubleButton holds cl_daily, scratchView holds the
     * slot-6 container, and newsButton holds cl_news.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_watch, 1);
        sViewsWithIds.put(R.id.watch_button, 2);
        sViewsWithIds.put(R.id.loading_indicator, 3);
        sViewsWithIds.put(R.id.cl_daily, 4);
        sViewsWithIds.put(R.id.claim_button, 5);
        sViewsWithIds.put(R.id.cl_pollfish, 6);
        sViewsWithIds.put(R.id.coins_text, 7);
        sViewsWithIds.put(R.id.survey_button, 8);
        sViewsWithIds.put(R.id.survey_tip, 9);
        sViewsWithIds.put(R.id.cl_news, 10);
        sViewsWithIds.put(R.id.invite_button, 11);
        sViewsWithIds.put(R.id.cash_amount_text, 12);
        sViewsWithIds.put(R.id.task_tip_view, 13);
        sViewsWithIds.put(R.id.task_tip_view2, 14);
    }
    // views
    public final android.widget.LinearLayout effectView;
    public final android.widget.TextView watchButton;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final android.widget.LinearLayout dailyDoubleButton;
    public final android.widget.TextView claimButton;
    public final android.widget.LinearLayout scratchView;
    public final android.widget.TextView coinsText;
    public final android.widget.TextView surveyButton;
    public final android.widget.TextView surveyTip;
    public final android.widget.LinearLayout newsButton;
    public final android.widget.LinearLayout inviteButton;
    public final android.widget.TextView cashAmountText;
    public final android.widget.TextView taskTipView;
    public final android.widget.TextView taskTipView2;
    private final android.widget.LinearLayout rootLayout;

    public DailyCoinsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 is one past slot 14. Each cast below must match the view type in the layout, or the
        // constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.effectView = (android.widget.LinearLayout) bindings[1];
        this.watchButton = (android.widget.TextView) bindings[2];
        this.loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[3];
        this.dailyDoubleButton = (android.widget.LinearLayout) bindings[4];
        this.claimButton = (android.widget.TextView) bindings[5];
        this.scratchView = (android.widget.LinearLayout) bindings[6];
        this.coinsText = (android.widget.TextView) bindings[7];
        this.surveyButton = (android.widget.TextView) bindings[8];
        this.surveyTip = (android.widget.TextView) bindings[9];
        this.newsButton = (android.widget.LinearLayout) bindings[10];
        this.inviteButton = (android.widget.LinearLayout) bindings[11];
        this.cashAmountText = (android.widget.TextView) bindings[12];
        this.taskTipView = (android.widget.TextView) bindings[13];
        this.taskTipView2 = (android.widget.TextView) bindings[14];
        // The root here is a LinearLayout, so the cast fails if the layout's root changes to
        // another view group type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    }

    /**
     * Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
     * was set.
     */
    public static DailyCoinsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false root only supplies
     * layout parameters. The cast holds because DataBindingUtil.inflate returns the binding for
     * R.layout.daily_coins.
     */
    public static DailyCoinsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DailyCoinsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.daily_coins, root, attachToRoot, bindingComponent);
    }
}
