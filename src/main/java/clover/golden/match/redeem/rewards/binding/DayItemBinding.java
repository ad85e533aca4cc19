/*
 * Holds typed references to the eight id views of one claim_day_item cell. The static inflate
 * methods inflate the layout through DataBindingUtil, which hands the root to the constructor; the
 * constructor fills the fields from the mapBindings slots, tags the root with this binding and
 * marks it dirty. The layout binds no expressions, so the scheduled pass only clears the flag.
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

/**
 * References for the claim_day_item layout, one day cell. The daily claim grid uses dayText,
 * todayBadge, rewardText, claimedCheck and coinImage; the missed-reward row uses image, dayText
 * and the two half backgrounds. Views a dialog does not use stay hidden or empty.
 */
public class DayItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 8 in the order listed here, which is not the order of the fields
        // below; each field reads the slot its id is given.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_background, 1);
        sViewsWithIds.put(R.id.right_background, 2);
        sViewsWithIds.put(R.id.coin_image, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.day_text, 5);
        sViewsWithIds.put(R.id.reward_text, 6);
        sViewsWithIds.put(R.id.today_badge, 7);
        sViewsWithIds.put(R.id.claimed_check, 8);
    }

    public final View claimedCheck;
    public final ImageView coinImage;
    public final TextView dayText;
    public final ImageView image;
    public final View leftBackground;
    public final TextView rewardText;
    public final View rightBackground;
    public final View todayBadge;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public DayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit; the markDirty call at the end of the constructor replaces it with 1,
        // the single flag bit this binding uses.
        this.mDirtyFlags = -1L;
        // The size, 9, is one past the highest slot, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, DayItemBinding.sIncludes, DayItemBinding.sViewsWithIds);
        this.claimedCheck = (View) bindings[8];
        this.coinImage = (ImageView) bindings[3];
        this.dayText = (TextView) bindings[5];
        this.image = (ImageView) bindings[4];
        this.leftBackground = (View) bindings[1];
        this.rewardText = (TextView) bindings[6];
        this.rightBackground = (View) bindings[2];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.todayBadge = (View) bindings[7];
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
            // Reads under the lock that markDirty and executeBindings also take, so a flag set on
            // another thread is seen here.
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

    /**
     * Inflates with the default component; the four-argument form does the work.
     */
    public static DayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, final DataBindingComponent bindingComponent) {
        // The generic result of DataBindingUtil.inflate is typed by this method's return type, so
        // no cast is written; if claim_day_item maps to another binding class, the implicit cast
        // fails at run time.
        return DataBindingUtil.inflate(inflater, R.layout.claim_day_item, parent, attachToParent, bindingComponent);
    }
}
