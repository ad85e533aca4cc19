/*
 * Shows the personal center hub, with the user's redeem id, avatar and invite code, and tiles that
 * open the redeem, leaderboard, secondary task, offer wall, settings and daily coins screens. The
 * redeem and invite tiles are removed unless Prefs.hasServerShield() is true, and the redeem
 * clicks check that flag again. A clipboard listener is registered in initView and removed in
 * onDestroy; it toasts when the copied text equals the invite code. A Handler loop replays the
 * daily coins animation until stopRefresh runs. EventBus "EVENT_BACK_MAIN" closes the screen, and
 * "EVENT_REFRESH_TIPS" is posted when it is destroyed.
 */
package clover.golden.match.redeem.rewards.ui.exchange;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.binding.ExchangeCoreBinding;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.ui.daily.DailyCoinsActivity;
import clover.golden.match.redeem.rewards.ui.effect.ScaleEffectHelper;
import clover.golden.match.redeem.rewards.ui.leaderboard.LeaderboardFragment;
import clover.golden.match.redeem.rewards.ui.main.CashResultCallback;
import clover.golden.match.redeem.rewards.ui.main.CommonRewardActivity;
import clover.golden.match.redeem.rewards.ui.secondarytask.SecondaryTaskActivity;
import clover.golden.match.redeem.rewards.ui.setting.SettingActivity;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;

/**
 * 兑换页主页面（Core）
 */
public class ExchangeCoreActivity extends BaseActivity<ExchangeCoreBinding> implements ClipboardManager.OnPrimaryClipChangedListener, View.OnClickListener, CashResultCallback {

    /**
     * Null when the service is unavailable; the register, unregister and copy paths each check for
     * that.
     */
    private ClipboardManager clipboardManager;
    /**
     * Holds the invite code from the stored user. The copy button and the clipboard listener both
     * compare against it.
     */
    private String shareCode;

    private int defaultIndex = -1;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * activity.
     */
    private Handler handler = new Handler();
    // Replays the daily coins animation every 5 seconds
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            binding.dailyCoinsAnim.stopAnim();
            binding.dailyCoinsAnim.playAnim(2, 1000L);
            // Removing first keeps at most one pending copy, even though refreshTimer may also
            // have posted it.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initStatusBar();

        ScaleEffectHelper.applyToAll(this, binding.rvRedeemRewards, binding.rvRedeemCash, binding.rvLeaderboard, binding.rvLuckyGame, binding.rvWall, binding.rvSetting, binding.clDaily, binding.clInvite);

        binding.ivBack.setOnClickListener(view -> {
            finish();
        });

        // Registered during view setup and removed in onDestroy, so the copied toast works while
        // the screen exists.
        registerClipListener();
        bindUserInfo();
    }

    private void bindUserInfo() {
        // The stored user supplies the redeem id and avatar here; updateTipsVisibility and
        // loadShareCode read its status and invite code.
        UserResponse user = UserStore.loadUser();
        int id = user.getUserId();
        binding.tvRedeemId.setText(ResourceUtils.getFormattedString(R.string.exchange_redeem_id, String.valueOf(id)));
        String avatar = user.getAvatarUrl();
        // Without an avatar URL no load is made, so the layout's own head image stays.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                    .load(avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.img_personal_head))
                    .into(binding.ivHead);
        }
        binding.clDaily.setOnClickListener(this::openDailyCoins);
        binding.clInvite.setOnClickListener(this::onShareClick);

        // Without the shield flag, the redeem and invite tiles are removed from the layout
        // entirely.
        if (!Prefs.hasServerShield()) {
            binding.rvRedeemRewards.setVisibility(View.GONE);
            binding.rvRedeemCash.setVisibility(View.GONE);
            binding.clInvite.setVisibility(View.GONE);
        }

        refreshTimer();
        loadShareCode();
        // Setting the primary clip fires onPrimaryClipChanged, which shows the copied toast when
        // the text matches shareCode.
        binding.btnCopy.setOnClickListener(view -> {
            if (clipboardManager == null) {
                return;
            }
            if (shareCode != null) {
                ClipData clip = ClipData.newPlainText("share_code", shareCode);
                clipboardManager.setPrimaryClip(clip);
            }
        });
    }

    /**
     * Starts the daily coins animation loop only when the shield flag is on and a daily reward can
     * be claimed; bindUserInfo calls it once during view setup.
     */
    private void refreshTimer() {
        if (!Prefs.hasServerShield()) {
            Date curTime = DateUtils.parseDate(ServerClock.getInstance().getServerTime());
            Date nextDayTime = DateUtils.parseDate(DateUtils.getTomorrowStart());
            curTime.getTime();
            nextDayTime.getTime();
        } else {
            if (DailyCoinsConfig.getInstance().hasClaimable()) {
                // Starts the loop at once; refreshRunnable then reposts itself every 5 seconds
                // until stopRefresh removes it.
                handler.post(refreshRunnable);
            }
            Date curTime = DateUtils.parseDate(ServerClock.getInstance().getServerTime());
            Date nextDayTime = DateUtils.parseDate(DateUtils.getTomorrowStart());
            curTime.getTime();
            nextDayTime.getTime();
        }
    }

    private void onShareClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "share_click");
        CashCrazyData.share(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume, since the balance and verify status can change in the screens
        // opened from here.
        updateTipsVisibility();
    }

    private void updateTipsVisibility() {
        float hasCash = Prefs.getTotalMoneyValue();
        int verifyStatus = UserStore.loadUser().getStatus();
        // The entry appears when cash is below AmountUtils.scaleByMultiple(6.0F) or status is 1, and only
        // while the secondary switch is on; otherwise it is removed.
        boolean needCash = hasCash < AmountUtils.scaleByMultiple(6.0F);
        boolean notVerify = verifyStatus == 1;
        if ((needCash || notVerify) && AppConfigStore.isSecondarySwitchOn()) {
            binding.rvLuckyGame.setVisibility(View.VISIBLE);
        } else {
            binding.rvLuckyGame.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_core;
    }

    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcast on EventBus as this screen is torn down.
        EventBus.getDefault().post("EVENT_REFRESH_TIPS");
        // Stops the 5-second loop so no runnable stays queued on the handler after destroy.
        stopRefresh();
        onCleanup();
        unregisterClipListener();
        onCleanup();
    }

    private void stopRefresh() {
        handler.removeCallbacks(refreshRunnable);
        binding.dailyCoinsAnim.stopAnim();
    }

    private void openDailyCoins(View view) {
        // The loop is stopped before leaving for the daily coins screen.
        stopRefresh();
        startActivity(new Intent(this, DailyCoinsActivity.class));
    }

    public void clickRewards(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_rewards_click");
        // The rewards click passes 1 and the cash click passes 2. Without the flag, the click is
        // only logged.
        if (Prefs.hasServerShield()) {
            ExchangeActivity.start(this, 1);
        }
    }

    public void clickCash(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_cash_click");
        if (Prefs.hasServerShield()) {
            ExchangeActivity.start(this, 2);
        }
    }


    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        // Only EVENT_BACK_MAIN, which the cash fragment's earn button posts, is handled here;
        // every other string goes to the base class.
        switch (event) {
            case "EVENT_BACK_MAIN": {
                finish();
                break;
            }
            default: {
                super.onMessageEvent(event);
                break;
            }
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        try {
            // Matches only when the first clip item's text equals shareCode. TextUtils.equals
            // accepts nulls, and any clipboard exception is ignored.
            if (clipboardManager.hasPrimaryClip() &&
                    clipboardManager.getPrimaryClip().getItemCount() > 0 &&
                    TextUtils.equals(clipboardManager.getPrimaryClip().getItemAt(0).getText(), shareCode)) {
                Toast.makeText(MoneyApplication.getInstance(), R.string.share_code_copied, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignore) {
        }
    }

    private void loadShareCode() {
        String sharecode = UserStore.loadUser().getInviteCode();
        // The code is stored even when empty, but the label is set only for a non-empty code. The
        // copy button copies any non-null value.
        shareCode = sharecode;
        if (!TextUtils.isEmpty(sharecode)) {
            binding.tvShareCode.setText(ResourceUtils.getString(R.string.crazy_code) + sharecode);
        }
    }

    /**
     * The CashResultCallback methods do nothing on this screen.
     */
    @Override
    public void onCashCollected(float rewardsAmount, String type) {
    }

    @Override
    public void onCashError(int errorId, String getErrMsg) {

    }

    @Override
    public void onCashLevel(int level) {

    }

    @Override
    public void onCashTypeChanged(int typeId, String name) {

    }

    @Override
    public void onClick(View view) {
        // Routes by view id. Both redeem-rewards ids go to clickRewards and both cash ids go to
        // clickCash; the remaining ids open their own screen or post an event.
        int id = view.getId();
        if (id != R.id.cl_rewards && id != R.id.rv_redeem_rewards) {
            if (id != R.id.cl_cash && id != R.id.rv_redeem_cash) {
                if (id == R.id.cl_daily) {
                    openDailyCoins(null);
                } else if (id == R.id.cl_invite) {
                    onShareClick(null);
                } else if (id == R.id.rv_leaderboard) {
                    openLeaderboard(view);
                } else if (id == R.id.rv_lucky_game) {
                    openSecondaryTask(view);
                } else if (id == R.id.rv_wall) {
                    openOfferWall(view);
                } else if (id == R.id.rv_setting) {
                    openSettings(view);
                }
            } else {
                clickCash(view);
            }
        } else {
            clickRewards(view);
        }
        return;
    }

    private void openSettings(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }
    private void openOfferWall(View view) {
        // Opening the offer wall is left to whichever EventBus subscriber handles this string.
        EventBus.getDefault().post("EVENT_OFFER_WALL");
    }
    private void openSecondaryTask(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_personcenter_click");
        startActivity(new Intent(this, SecondaryTaskActivity.class));
    }
    private void openLeaderboard(View view) {
        // The leaderboard opens as a fragment inside CommonRewardActivity.
        CommonRewardActivity.startWithFragment(this, LeaderboardFragment.class, false);
    }

    private void registerClipListener() {
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    private void unregisterClipListener() {
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.removePrimaryClipChangedListener(this);
    }

    private void onCleanup() {

    }
}
