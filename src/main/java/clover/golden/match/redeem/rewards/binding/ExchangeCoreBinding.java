/*
 * Binds the personal centre layout, whose root is a ScrollView, to fourteen views found by id in
 * slots 1 to 14 of a fifteen-slot array. Nothing is included and nothing is bound by expression.
 * After construction the only work is the one-bit dirty cycle: markDirty sets the flag and
 * schedules a rebind, and executeBindings clears it without touching any view. Callers fill and
 * wire the views through the public fields.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_exchange_core, the personal centre: the user header, the daily and
 * invite cards and the entry rows.
 */
public class ExchangeCoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run from 1 to 14 with none skipped. A new view needs the next number here,
        // a matching cast in the constructor and a larger count in mapBindings.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_redeem_id, 3);
        sViewsWithIds.put(R.id.tv_share_code, 4);
        sViewsWithIds.put(R.id.btn_copy, 5);
        sViewsWithIds.put(R.id.cl_daily, 6);
        sViewsWithIds.put(R.id.daily_coins_anim, 7);
        sViewsWithIds.put(R.id.cl_invite, 8);
        sViewsWithIds.put(R.id.rv_redeem_rewards, 9);
        sViewsWithIds.put(R.id.rv_redeem_cash, 10);
        sViewsWithIds.put(R.id.rv_leaderboard, 11);
        sViewsWithIds.put(R.id.rv_lucky_game, 12);
        sViewsWithIds.put(R.id.rv_wall, 13);
        sViewsWithIds.put(R.id.rv_setting, 14);
    }
    // views
    public final android.widget.TextView ivBack;
    public final android.widget.ImageView ivHead;
    public final android.widget.TextView tvRedeemId;
    public final android.widget.TextView tvShareCode;
    public final android.widget.TextView btnCopy;
    public final android.widget.LinearLayout clDaily;
    public final clover.golden.match.redeem.rewards.ui.exchange.widget.DailyCoinsAnimView dailyCoinsAnim;
    public final android.widget.TextView clInvite;
    public final android.widget.TextView rvRedeemRewards;
    public final android.widget.TextView rvRedeemCash;
    public final android.widget.TextView rvLeaderboard;
    public final android.widget.TextView rvLuckyGame;
    public final android.widget.TextView rvWall;
    public final android.widget.TextView rvSetting;
    private final android.widget.ScrollView rootLayout;

    public ExchangeCoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 is the root slot plus the fourteen id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.TextView) bindings[1];
        this.ivHead = (android.widget.ImageView) bindings[2];
        this.tvRedeemId = (android.widget.TextView) bindings[3];
        this.tvShareCode = (android.widget.TextView) bindings[4];
        this.btnCopy = (android.widget.TextView) bindings[5];
        this.clDaily = (android.widget.LinearLayout) bindings[6];
        // The custom DailyCoinsAnimView is cast like any platform widget, so the layout must
        // declare that class or a subclass at this id.
        this.dailyCoinsAnim = (clover.golden.match.redeem.rewards.ui.exchange.widget.DailyCoinsAnimView) bindings[7];
        this.clInvite = (android.widget.TextView) bindings[8];
        this.rvRedeemRewards = (android.widget.TextView) bindings[9];
        this.rvRedeemCash = (android.widget.TextView) bindings[10];
        this.rvLeaderboard = (android.widget.TextView) bindings[11];
        this.rvLuckyGame = (android.widget.TextView) bindings[12];
        this.rvWall = (android.widget.TextView) bindings[13];
        this.rvSetting = (android.widget.TextView) bindings[14];
        // Unlike the other exchange layouts, the root here is a ScrollView, so this cast and the
        // field type must change together with the layout's root element.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the flag under the lock and calls requestRebind only after releasing it, so the monitor
     * is held just for the write.
     */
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
