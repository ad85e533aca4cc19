/*
 * Runs a lucky-egg game on a three-by-three grid of nine reward eggs, with its progress kept in
 * the GoldenEggsConfig singleton. Tapping an egg spends one free try and plays an SVGA crack
 * animation; when the reveal ends, coins, cash, axe counts or grab counts are granted. When free
 * tries run out, a rewarded ad restores three, or the skip control reveals the rest without
 * rewards. Once nine eggs are open, the game resets and a waiting view counts down the freeze
 * period on a main-thread Handler; an ad can halve it, and reaching zero loads a fresh board. The
 * countdown starts from showWaitingView or onResume and stops in onPause.
 */
package clover.golden.match.redeem.rewards.ui.goldeneggs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.GoldenEggsBinding;
import clover.golden.match.redeem.rewards.binding.LuckyEggItemBinding;
import clover.golden.match.redeem.rewards.binding.TigerWaitingBinding;
import clover.golden.match.redeem.rewards.binding.TipsBinding;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.GoldenEggsConfig;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.service.AppJobService;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.anim.PulseAnimator;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;
import clover.golden.match.redeem.rewards.ui.main.CashResultCallback;
import clover.golden.match.redeem.rewards.ui.main.CashRewardAnimator;
import clover.golden.match.redeem.rewards.ui.main.CoinFlyAnimator;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.NumberUtils;
import clover.golden.match.redeem.rewards.utils.RewardEventUtils;
import clover.golden.match.redeem.rewards.utils.SvgaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 砸金蛋
 */
public class GoldenEggsActivity extends BaseActivity<GoldenEggsBinding> implements CashResultCallback, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created on the first tap made while the video button is visible; it pulses that button
     * instead of opening an egg.
     */
    private PulseAnimator shakeAnimator;

    /**
     * The nine eggs on screen. Holders flip the opened flag on its items, and the list is passed
     * to setOpenedEggs after each manual open and when leaving with tries left, so a later visit
     * can restore the board.
     */
    private ArrayList<GoldenEgg> eggList;

    /**
     * Inflated once. Whether its root has a parent serves as the flag for whether the waiting view
     * is showing, in onFreeEggClick and onResume.
     */
    private TigerWaitingBinding waitingBinding;

    /**
     * Both are attached to contentLayout and play the fly-in effects for cash and coin rewards.
     */
    private CashRewardAnimator moneyFloatView;
    private CoinFlyAnimator coinFloatView;

    private EggAdapter adapter;

    /**
     * Eggs opened on the current board. createEggList and a newly dealt board set it to 0, a
     * restored board is counted from its opened flags, and a value of 9 ends the round.
     */
    private int openedCount;

    /**
     * Set by open() until its reveal animation ends, so onItemClick ignores taps and only one
     * manual open runs at a time; quickOpen never sets it.
     */
    private boolean eggBusy;

    /**
     * First-visit guide overlay; it is null when never shown or after hideTips has faded and
     * removed it.
     */
    private TipsBinding tipsBinding;

    private Handler handler = new Handler();
    /**
     * Formats a remaining duration in milliseconds as if it were a date. onCreate sets the zone to
     * UTC so no offset is added: for example, 3,725,000 ms formats as 01:02:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Reused on every tick to carry the remaining milliseconds into the formatter.
     */
    private Date currentTime = new Date();
    // Updates the waiting countdown every second until the waiting time is over
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Remaining time is start plus limit minus server time. For example, a start of
            // 10:00:00, a limit of 2 h and a current time of 11:30:00 leave 30 min, shown as the
            // digits 0 0 3 0 0 0.
            long limit = GoldenEggsConfig.getInstance().getFreezeStartTime() + GoldenEggsConfig.getInstance().getFreezeTimeLimit() - ServerClock.getInstance().getCurrentTime();
            if (limit > 0) {
                try {
                    currentTime.setTime(limit);
                    // The split yields three two-character parts (hours, minutes, seconds), one
                    // character for each of the six digit views.
                    String[] time = timeFormat.format(currentTime).split(":");
                    waitingBinding.hourTens.setText(String.valueOf(time[0].charAt(0)));
                    waitingBinding.hourUnits.setText(String.valueOf(time[0].charAt(1)));
                    waitingBinding.minuteTens.setText(String.valueOf(time[1].charAt(0)));
                    waitingBinding.minuteUnits.setText(String.valueOf(time[1].charAt(1)));
                    waitingBinding.secondTens.setText(String.valueOf(time[2].charAt(0)));
                    waitingBinding.secondUnits.setText(String.valueOf(time[2].charAt(1)));
                } catch (Exception ignored) {
                }
                // Reschedules itself only while time remains; stopCountdown removes the pending
                // post.
                handler.postDelayed(this, 1000);
            } else {
                // When time is up, the saved board is cleared so that initGame's loadEggList deals
                // a newly shuffled one, and initGame removes the waiting view.
                AppJobService.cancelJob(4100);
                GoldenEggsConfig.getInstance().setOpenedEggs(null);
                initGame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Must precede the first countdown tick, which can run from initView through
        // showWaitingView.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "lucky_egg_show");
    }

    @Override
    protected void initView() {
        coinFloatView = new CoinFlyAnimator(binding.contentLayout);
        moneyFloatView = new CashRewardAnimator(binding.contentLayout);
        adapter = new EggAdapter(null);
        binding.eggRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(binding.eggRecycler);
        binding.titleBar.backButton.setVisibility(View.VISIBLE);
        binding.titleBar.rightButton.setVisibility(View.GONE);
        binding.titleBar.getRoot().setBackgroundColor(Color.TRANSPARENT);
        // The back button and the skip text share one handler, so leaving with no tries left
        // reveals the eggs instead of closing.
        binding.titleBar.backButton.setOnClickListener(this::onFreeEggClick);
        binding.videoButton.setOnClickListener(this::onVideoClick);
        binding.skipText.setOnClickListener(this::onFreeEggClick);
        binding.skipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.skipText.getPaint().setAntiAlias(true);
        // Posted so the grid height is known. Each cell is a third of that height, matching
        // onCreateDefViewHolder, and the side padding centres the three columns: a height of 900
        // on a 1080-wide screen gives cells of 300 and padding of 90. If the cells are wider than
        // the screen, no padding is set.
        binding.eggRecycler.post(() -> {
            int unit = binding.eggRecycler.getHeight() / 3;
            int m = (DensityUtils.getScreenWidth(getApplicationContext()) - unit * 3) / 2;
            if (m > 0) {
                binding.eggRecycler.setPadding(m, 0, m, 0);
            }
        });
        adapter.setOnItemClickListener(this);

        //是否需要重置
        if (GoldenEggsConfig.getInstance().getFreeCount() <= 0) {
            // Leaving with zero tries counts as a finished round: the freeze starts now and the
            // saved board is dropped, so the check below shows the waiting view.
            resetGame(false);
        }
        //是否处于冷却等待阶段
        if ((ServerClock.getInstance().getCurrentTime() - GoldenEggsConfig.getInstance().getFreezeStartTime()) < GoldenEggsConfig.getInstance().getFreezeTimeLimit()) {
            // While frozen, nine blank unopened placeholders sit under the waiting view; otherwise
            // initGame restores the saved board or deals a new one.
            showWaitingView();
            createEggList();
            adapter.setNewData(eggList);
        } else {
            initGame();
            adapter.setNewData(eggList);
        }
        showTips();
        binding.titleBar.titleText.setVisibility(View.GONE);
    }

    private void showTips() {
        if (GoldenEggsConfig.getInstance().isOpenedEggsFirstGuide()) {
            try {
                // Inflation and layout failures are swallowed, and the guide is still marked as
                // shown afterwards, so it is attempted only once.
                tipsBinding = TipsBinding.inflate(getLayoutInflater());
                // Width 0 with a percent width of 0.8 makes the overlay 80% of the parent width;
                // it is centred horizontally below the free-count text.
                ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.topToBottom = binding.freeCountText.getId();
                p.bottomToBottom = 0;
                p.startToStart = 0;
                p.endToEnd = 0;
                p.matchConstraintPercentWidth = 0.8f;
                binding.contentLayout.addView(tipsBinding.getRoot(), p);
                // Delayed 100 ms so the grid has laid out its holders before position 2 is looked
                // up. A missing holder is skipped.
                binding.eggRecycler.postDelayed(() -> {
                    EggViewHolder holder = (EggViewHolder) binding.eggRecycler.findViewHolderForLayoutPosition(2);
                    if (holder != null) {
                        // Position 2 is the last cell of the first row in the three-column grid;
                        // it plays the axe animation that the guide points at.
                        holder.playAxeAnimation();
                    }
                }, 100);
            } catch (Exception ignored) {
            }
            GoldenEggsConfig.getInstance().markOpenedEggsFirstGuideShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets any subscriber of the default EventBus react to this screen closing.
        EventBus.getDefault().post("EVENT_REFRESH_TIPS");
    }

    private void hideTips() {
        try {
            if (tipsBinding != null) {
                // Fades the guide out, then removes it and clears the field at the end of the
                // fade, so later calls do nothing.
                tipsBinding.getRoot().animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.contentLayout.removeView(tipsBinding.getRoot());
                        tipsBinding = null;
                    }
                }).start();
                // Puts the plain egg picture back on the guide cell. Any exception here, including
                // one from a missing holder, is ignored so the tap can still go on.
                EggViewHolder holder = (EggViewHolder) binding.eggRecycler.findViewHolderForLayoutPosition(2);
                holder.resetEgg();
            }
        } catch (Exception ignored) {
        }
    }

    private void showNetworkError() {
        NetworkErrorDialog.newInstance(getSupportFragmentManager()).showNow();
    }

    private void onVideoClick(View v) {
        // Without a connection, the network dialog is shown and no ad is requested.
        if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
            showNetworkError();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "lucky_egg_video_click");
        // Swaps the label for a spinner and disables the button until one of the ad callbacks
        // below re-enables it.
        binding.videoLabel.setVisibility(View.INVISIBLE);
        binding.videoLoading.show();
        binding.videoLoading.setVisibility(View.VISIBLE);
        binding.videoButton.setEnabled(false);
        RewardAdManager.getInstance().showRewardedAd(this, new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.videoButton.setEnabled(true);
                binding.videoLoading.setVisibility(View.GONE);
                binding.videoLoading.hide();
                binding.videoLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(boolean rewarded) {
                binding.videoButton.setEnabled(true);
                binding.videoLoading.setVisibility(View.GONE);
                binding.videoLoading.hide();
                binding.videoLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.videoButton.setEnabled(true);
                binding.videoLoading.setVisibility(View.GONE);
                binding.videoLoading.hide();
                binding.videoLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                // The ad reward: free tries and the statistics event come from dismissal, not from
                // the closed callback's rewarded flag.
                grantFreeEgg();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "lucky_egg_video_success");
            }

            @Override
            public void onAdEnded() {
                binding.videoButton.setEnabled(true);
                binding.videoLoading.setVisibility(View.GONE);
                binding.videoLoading.hide();
                binding.videoLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    private void grantFreeEgg() {
        // Sets the count to 3 rather than adding to it; refreshCoinsText then hides the video
        // button and the skip text because the count is positive.
        GoldenEggsConfig.getInstance().setFreeCount(3);
        refreshCoinsText();
        Toast.makeText(MoneyApplication.getContext(), R.string.golden_eggs_add_free_count, Toast.LENGTH_SHORT).show();
        // After a 3 s delay, counts the label up from 0 to 3 over one second.
        ValueAnimator va = ValueAnimator.ofInt(0, 3).setDuration(1000);
        va.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            binding.freeCountText.setText(getString(R.string.golden_eggs_free_count, val));
        });
        va.setStartDelay(3000);
        va.start();
    }

    private void onFreeEggClick(View v) {
        // While the waiting view is attached there is no board to play, so the screen just closes.
        if (waitingBinding != null && waitingBinding.getRoot().getParent() != null) {
            finish();
            return;
        }
        //在结算前在点快速一件开
        if (GoldenEggsConfig.getInstance().getFreeCount() <= 0) {
            revealAll();
        } else {
            // Saves the partly opened board so the next visit restores it through loadEggList.
            GoldenEggsConfig.getInstance().setOpenedEggs(eggList);
            finish();
        }
    }

    /**
     * 快速打开所有
     */
    private void revealAll() {
        // Only holders currently laid out are opened; the grid is sized so all nine fit on screen.
        for (int i = 0; i < 9; i++) {
            EggViewHolder holder = (EggViewHolder) binding.eggRecycler.findViewHolderForLayoutPosition(i);
            if (holder != null) {
                // quickOpen shows the contents without granting rewards or spending tries.
                holder.quickOpen();
            }
        }
    }

    private void onAllRevealed() {
        // Passes false so the revealed board stays on screen under the waiting view instead of
        // being replaced by blanks.
        resetGame(false);
        showWaitingView();
    }

    private void resetGame(boolean refresh) {
        // Starts a new round: three free tries, three halving uses, a freeze beginning at the
        // current server time, and no saved board.
        GoldenEggsConfig.getInstance().setFreeCount(3);
        GoldenEggsConfig.getInstance().setHalfTimeUsedCount(3);
        GoldenEggsConfig.getInstance().updateFreezeTimeLimit();
        GoldenEggsConfig.getInstance().setFreezeStartTime(ServerClock.getInstance().getCurrentTime());
        GoldenEggsConfig.getInstance().setOpenedEggs(null);
        if (refresh) {
            // Only the path from open() rebuilds the grid with blank placeholders; callers passing
            // false keep the current view.
            createEggList();
            adapter.setNewData(eggList);
        }
    }

    private void createEggList() {
        // Placeholder eggs are type 0 and unopened, so they draw as plain eggs with no reward.
        openedCount = 0;
        eggList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            GoldenEgg egg = new GoldenEgg("", 0);
            eggList.add(egg);
        }
    }

    private void showWaitingView() {
        if (waitingBinding == null) {
            // Inflated once, with its halve button wired at the same time.
            waitingBinding = TigerWaitingBinding.inflate(getLayoutInflater());
            waitingBinding.halveButton.setOnClickListener(this::onHalfVideoClick);
        }
        // Attaches the view and logs its show event only when it is not already attached, so
        // repeated calls add one view and one event.
        if (waitingBinding.getRoot().getParent() == null) {
            binding.waitingContainer.addView(waitingBinding.getRoot());
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "lucky_egg_waiting_show");
        }
        // startCountdown removes any pending tick first, so calling it again never runs two
        // countdowns at once.
        startCountdown();
        binding.skipText.setVisibility(View.INVISIBLE);
        binding.videoButton.setVisibility(View.INVISIBLE);
        binding.freeCountText.setVisibility(View.INVISIBLE);
    }

    private void onHalfVideoClick(View v) {
        if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
            showNetworkError();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "lucky_egg_halvevideo_click");
        // With no halving uses left, a toast is shown and no ad is requested.
        if (GoldenEggsConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            Toast.makeText(MoneyApplication.getContext(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        // Same loading pattern as onVideoClick; the button is re-enabled by the load, show, close
        // and end callbacks.
        waitingBinding.halveLabel.setVisibility(View.INVISIBLE);
        waitingBinding.halveLoading.show();
        waitingBinding.halveLoading.setVisibility(View.VISIBLE);
        waitingBinding.halveButton.setEnabled(false);
        RewardAdManager.getInstance().showRewardedAd(this, new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(boolean rewarded) {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                // Only dismissal halves the wait.
                halveWaitingTime();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "lucky_egg_halvevideo_success");
            }

            @Override
            public void onAdEnded() {
                waitingBinding.halveButton.setEnabled(true);
                waitingBinding.halveLoading.setVisibility(View.GONE);
                waitingBinding.halveLoading.hide();
                waitingBinding.halveLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    private void halveWaitingTime() {
        long oldTime = GoldenEggsConfig.getInstance().getFreezeStartTime();
        // Moving the start earlier by half the remaining time halves what is left: with 60 min
        // remaining, the start moves back 30 min and 30 min remain.
        long limit = GoldenEggsConfig.getInstance().getFreezeStartTime() + GoldenEggsConfig.getInstance().getFreezeTimeLimit() - ServerClock.getInstance().getCurrentTime();
        if (limit > 0) {
            limit /= 2;
            GoldenEggsConfig.getInstance().setFreezeStartTime(oldTime - limit);
        }
        // The use is counted even if the freeze had already run out; refreshWaitingButton hides
        // the button once the count reaches 0.
        GoldenEggsConfig.getInstance().setHalfTimeUsedCount(GoldenEggsConfig.getInstance().getHalfTimeUsedCount() - 1);
        refreshWaitingButton();
    }

    private void refreshWaitingButton() {
        if (waitingBinding == null) {
            return;
        }
        if (GoldenEggsConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            waitingBinding.halveButton.setVisibility(View.INVISIBLE);
        } else {
            waitingBinding.halveButton.setVisibility(View.VISIBLE);
        }
    }

    private void initGame() {
        // Both alarm values are set to 0 whenever a playable board is loaded.
        GoldenEggsConfig.getInstance().setTimeLimitAlarmHome(0);
        GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(0);
        stopCountdown();
        loadEggList();
        refreshCoinsText();
        // Detaching the waiting view also clears the parent that onResume and onFreeEggClick
        // check, so the screen stops behaving as if it were waiting.
        binding.waitingContainer.removeAllViews();
        adapter.setNewData(eggList);
        binding.freeCountText.setVisibility(View.VISIBLE);
    }

    private void loadEggList() {
        // Restores the board saved by setOpenedEggs; when it is null or empty, a new board is
        // dealt.
        eggList = GoldenEggsConfig.getInstance().getOpenedEggs();
        if (eggList != null && eggList.size() > 0) {
            for (GoldenEgg egg : eggList) {
                if (egg.opened) {
                    openedCount++;
                }
            }
        } else {
            // types: 0 empty, 1 coins, 2 money, 3 axes, 4 grabs
            eggList = new ArrayList<>();
            // A new board has 1 empty egg, 2 coin eggs, 2 grab eggs, 2 axe eggs and 2 money eggs,
            // nine in all. A coin or money draw of 0 becomes another empty egg.
            eggList.add(new GoldenEgg("", 0));
            for (int i = 0; i < 2; i++) {
                int value = GoldenEggsConfig.getRandomAmount(i);
                if (value == 0) {
                    eggList.add(new GoldenEgg("", 0));
                } else {
                    eggList.add(new GoldenEgg(String.valueOf(value), 1));
                }
            }
            for (int i = 0; i < 2; i++) {
                eggList.add(new GoldenEgg(String.valueOf(GoldenEggsConfig.getRandomStep(i)), 4));
            }
            for (int i = 0; i < 2; i++) {
                eggList.add(new GoldenEgg(String.valueOf(GoldenEggsConfig.getRandomCount(i)), 3));
            }
            for (int i = 0; i < 2; i++) {
                // The drawn percent is scaled by the dollar multiple and rounded to 4 decimals;
                // grantReward later reads the formatted text back with Float.parseFloat, so it
                // must stay a plain number.
                float value = (float) NumberUtils.round(GoldenEggsConfig.getRandomPercent(i) * Prefs.getDollarRewardMultiple(), 4);
                if (value == 0) {
                    eggList.add(new GoldenEgg("", 0));
                } else {
                    eggList.add(new GoldenEgg(MoneyFormatter.formatMoney(value), 2));
                }
            }
            // Shuffling places the prizes randomly; openedCount starts at 0 because none of the
            // new eggs are open.
            Collections.shuffle(eggList);
            openedCount = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_golden_eggs;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts after returning from an ad or another screen, and restarts the
        // ticks that onPause stopped, but only while the waiting view is attached.
        refreshCoinsText();
        refreshWaitingButton();
        if (waitingBinding != null && waitingBinding.getRoot().getParent() != null) {
            startCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountdown();
    }

    private void startCountdown() {
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onCashTypeChanged(int cashType, String from) {
        // grantReward calls this with the coin amount of a type 1 egg and the source lucky_egg;
        // the end listener adds nothing beyond the base call.
        coinFloatView.collectCoins(cashType, from, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onCashCollected(float value, String from) {
        // Receives the dollar value of a type 2 egg from grantReward and plays the cash fly-in.
        moneyFloatView.collectCash(value, from, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onCashError(int amount, String from) {
        // Forwards the amount and source to coinFloatView.spendCoin.
        coinFloatView.spendCoin(amount, from);
    }

    @Override
    public void onCashLevel(int level) {
        coinFloatView.addCoin(level);
    }

    private void refreshCoinsText() {
        // A count of 0 or less shows the video button and the skip text. onItemClick reads that
        // visibility to decide whether a tap may open an egg.
        int count = GoldenEggsConfig.getInstance().getFreeCount();
        if (count <= 0) {
            binding.videoButton.setVisibility(View.VISIBLE);
            binding.skipText.setVisibility(View.VISIBLE);
        } else {
            binding.videoButton.setVisibility(View.INVISIBLE);
            binding.skipText.setVisibility(View.INVISIBLE);
        }
        binding.freeCountText.setText(getString(R.string.golden_eggs_free_count, count));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (eggBusy) {
            return;
        }
        // The counters and events are recorded before the tries check and before open(), so taps
        // with no tries left, or on an already opened egg, are counted too.
        GoldenEggsConfig.getInstance().incrementTurntableUsedCount();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "lucky_egg_click");
        RewardEventUtils.recordEvent("lucky_eggs");
        DailyCoinsConfig.getInstance().incrementCount(2);
        // A visible video button means no tries are left: the button pulses and no egg opens.
        if (binding.videoButton.getVisibility() == View.VISIBLE) {
            if (shakeAnimator == null) {
                shakeAnimator = PulseAnimator.create(binding.videoButton, null);
                shakeAnimator.setDuration(1000);
            }
            if (!shakeAnimator.isRunning()) {
                shakeAnimator.start();
            }
            return;
        }
        hideTips();
        EggViewHolder holder = (EggViewHolder) binding.eggRecycler.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            holder.open();
        }
    }

    private class EggAdapter extends BaseQuickAdapter<GoldenEgg, EggViewHolder> {

        public EggAdapter(List<GoldenEgg> data) {
            super(data);
        }

        @Override
        protected EggViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            EggViewHolder vh = new EggViewHolder(LuckyEggItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Each row takes a third of the grid height, so the three rows fill it; initView's
            // padding uses the same unit.
            vh.itemView.getLayoutParams().height = parent.getHeight() / 3;
            return vh;
        }

        @Override
        protected void convert(EggViewHolder holder, GoldenEgg data) {
            holder.bind(data);
        }
    }

    private class EggViewHolder extends BindingViewHolder<GoldenEgg, LuckyEggItemBinding> {
        public EggViewHolder(LuckyEggItemBinding binding) {
            super(binding);
        }

        public void bind(GoldenEgg data) {
            setData(data);
            // Opened eggs show their reward and the final cracked picture straight away. Unopened
            // eggs hide the reward and scale the icon to 0, ready for open() to grow it.
            if (data.opened) {
                binding.rewardText.setAlpha(1);
                binding.rewardIcon.setAlpha(1);
                binding.eggImage.setImageResource(R.mipmap.img_lucky_eggs_last);
            } else {
                binding.rewardText.setAlpha(0);
                binding.rewardIcon.setAlpha(0);
                binding.rewardIcon.setScaleX(0);
                binding.rewardIcon.setScaleY(0);
                resetEgg();
                itemView.setEnabled(true);
            }
            switch (data.type) {
                // An empty egg gets its icon only once opened, so a closed one has no background
                // to reveal.
                case 0: // empty
                    if (data.opened) {
                        binding.rewardIcon.setBackgroundResource(R.mipmap.img_lucky_eggs_empty);
                    } else {
                        binding.rewardIcon.setBackgroundResource(0);
                    }
                    binding.rewardText.setText(data.value);
                    break;
                case 1: // coins
                    binding.rewardIcon.setBackgroundResource(R.mipmap.img_lucky_eggs_coin);
                    binding.rewardText.setText(data.value);
                    break;
                case 2: // money
                    binding.rewardIcon.setBackgroundResource(R.mipmap.img_lucky_eggs_money);
                    // Money gets a dollar prefix, while axes and grabs get a multiplication-sign
                    // count.
                    binding.rewardText.setText("$" + data.value);
                    break;
                case 3: // axes
                    binding.rewardIcon.setBackgroundResource(R.mipmap.img_lucky_eggs_knife);
                    binding.rewardText.setText("×" + data.value);
                    break;
                case 4: // grabs
                    binding.rewardIcon.setBackgroundResource(R.mipmap.img_lucky_eggs_grabs);
                    binding.rewardText.setText("×" + data.value);
                    break;
            }
        }

        void open() {
            if (data.opened) {
                return;
            }
            eggBusy = true;
            // Marked opened at once, so a second tap or revealAll skips this egg even before the
            // animation ends.
            data.opened = true;
            // The reward fades in after a 1.5 s delay, giving the crack animation time to play
            // first.
            binding.rewardText.animate().alpha(1).setStartDelay(1500).setDuration(1000).start();
            binding.rewardIcon.animate().alpha(1).scaleX(1).scaleY(1).setStartDelay(1500).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    eggBusy = false;
                    grantReward();
                    // openedCount was already increased below before this runs, so the ninth
                    // manual open sees 9, starts a new round with a blank grid and shows the
                    // waiting view.
                    if (openedCount >= 9) {
                        resetGame(true);
                        showWaitingView();
                    } else {
                        //手动打开之后资源变化
                        GoldenEggsConfig.getInstance().setOpenedEggs(eggList);
                        refreshCoinsText();
                    }
                }
            }).start();
            // The try is spent when the tap starts, but the reward is granted only when the reveal
            // ends. Three tries per grant means a full board takes more than one grant or a skip.
            openedCount++;
            GoldenEggsConfig.getInstance().setFreeCount(GoldenEggsConfig.getInstance().getFreeCount() - 1);
            itemView.setEnabled(false);
            // Keeps the last frame after the single loop, so the cracked egg stays on screen.
            binding.eggImage.setClearsAfterStop(false);
            binding.eggImage.setLoops(1);
            if (data.type == 0) {
                SvgaUtils.loadSvg("img_lucky_eggs_empty.svga", binding.eggImage);
            } else {
                SvgaUtils.loadSvg("img_lucky_eggs_gif.svga", binding.eggImage);
            }
        }

        private void grantReward() {
            // Type 0 has no case and grants nothing. The other types parse the stored string back
            // into a number.
            switch (data.type) {
                case 1:
                    onCashTypeChanged(Integer.parseInt(data.value), "lucky_egg");
                    break;
                case 2:
                    onCashCollected(Float.parseFloat(data.value), "lucky_egg");
                    break;
                case 3:
                    KnifeConfig.getInstance().addFreeCountAny(Integer.parseInt(data.value));
                    break;
                case 4:
                    // Grabs add to the shared LuckyGameStore count.
                    LuckyGameStore.setGrabCount(LuckyGameStore.getGrabCount() + Integer.parseInt(data.value));
                    break;
            }
        }

        void quickOpen() {
            if (data.opened) {
                return;
            }
            // Same visuals as open, but it spends no try, grants nothing, saves nothing and leaves
            // eggBusy alone.
            data.opened = true;
            binding.rewardText.animate().alpha(1).setStartDelay(1500).setDuration(1000).start();
            binding.rewardIcon.animate().alpha(1).scaleX(1).scaleY(1).setStartDelay(1500).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // When an animation ends with openedCount at 9 or more, onAllRevealed runs 2 s
                    // later, leaving the contents visible for a moment first.
                    if (openedCount >= 9) {
                        binding.rewardIcon.postDelayed(() -> onAllRevealed(), 2000);
                    }
                }
            }).start();
            openedCount++;
            itemView.setEnabled(false);
            binding.eggImage.setClearsAfterStop(false);
            binding.eggImage.setLoops(1);
            if (data.type == 0) {
                SvgaUtils.loadSvg("img_lucky_eggs_empty.svga", binding.eggImage);
            } else {
                SvgaUtils.loadSvg("img_lucky_eggs_gif.svga", binding.eggImage);
            }
        }

        void resetEgg() {
            binding.eggImage.clearAnimation();
            // Restores the plain egg picture over whatever animation was showing.
            binding.eggImage.setImageResource(R.mipmap.img_lucky_eggs);
        }

        void playAxeAnimation() {
            binding.eggImage.setClearsAfterStop(false);
            // Uses a loop count of -1, unlike the single loop used when opening, so the guide's
            // axe animation keeps playing until the cell is reset.
            binding.eggImage.setLoops(-1);
            SvgaUtils.loadSvg("img_lucky_eggs_axe.svga", binding.eggImage);
        }
    }
}
