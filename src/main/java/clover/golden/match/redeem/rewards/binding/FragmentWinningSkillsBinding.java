/*
 * Exposes the tips page's first and third content text views as typed fields, resolved once from
 * the inflated root. The id table puts content1_text in slot 1 and content3_text in slot 2, the
 * root takes slot 0, and mapBindings returns a three-slot array. The rest only registers the
 * binding on the root and runs the set-then-clear dirty-flag cycle.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.fragment_winning_skills, the tips page.
 */
public class FragmentWinningSkillsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content1_text, 1);
        sViewsWithIds.put(R.id.content3_text, 2);
    }
    // views
    public final android.widget.TextView content1Text;
    public final android.widget.TextView content3Text;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public FragmentWinningSkillsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content1Text = (android.widget.TextView) bindings[1];
        this.content3Text = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * The all-ones start value is replaced by 1 in the constructor's markDirty, since field
     * initializers run right after super() and before the constructor body. executeBindings then
     * resets it to 0 on the first pass.
     */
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
}
