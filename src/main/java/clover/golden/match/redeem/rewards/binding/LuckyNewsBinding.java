/*
 * Holds the views of the lucky news screen: a back control, the reward tips text, the news
 * RecyclerView, and the loading and error views. The constructor collects them from the view tree
 * through mapBindings and the id-to-slot table, sets this binding as the root's tag and requests a
 * rebind. The flag methods only track that pending rebind; executeBindings clears it and sets
 * nothing.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_lucky_news: the back button, the reward tips, the news list and
 * its loading and error views.
 */
public class LuckyNewsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.reward_tips_text, 2);
        sViewsWithIds.put(R.id.news_list, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.error_view, 5);
    }

    public final View backButton;
    public final TextView rewardTipsText;
    public final RecyclerView newsList;
    public final View loadingView;
    public final View errorView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public LuckyNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size must exceed the highest slot, 5; otherwise mapBindings would index past the end
        // of the array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (View) bindings[1];
        this.rewardTipsText = (TextView) bindings[2];
        this.newsList = (RecyclerView) bindings[3];
        // loadingView and errorView, like backButton, are plain View, so the casts accept any view
        // kind.
        this.loadingView = (View) bindings[4];
        this.errorView = (View) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The plain tag that identified the root for mapBindings is cleared; setRootTag then links
        // the root to this binding.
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
            this.mDirtyFlags = 0L;
        }
    }
}
