/*
 * Runs the daily-coins screen: a task list whose header holds the watch-video, check-in, survey,
 * news and invite entries, and every reward ends in the coin or cash fly animation through the
 * CashResultCallback methods. initView must run before onResume, because the header binding it
 * inflates is later attached to the list adapter by refreshTaskList. The free-video state lives in
 * VideoFreeConfig as a count plus an anchor server time, and updateCountdown and a 1-second
 * handler loop turn those into the watch button's timer. The 7-day check-in history is read from
 * Prefs into dailyRewards, and both refreshClaimButton and onDailyBonusClick work on it. Pollfish
 * callbacks set surveyReceived and pendingAction so a survey reward is paid only after the panel
 * closes.
 */
package clover.golden.match.redeem.rewards.ui.daily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.binding.ActivityBinding;
import clover.golden.match.redeem.rewards.binding.DailyCoinsBinding;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.DailyCoinItem;
import clover.golden.match.redeem.rewards.config2.GoldenEggsConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardRecord;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.config2.VideoFreeConfig;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.cashcrazy.CashCrazyInviteDialog;
import clover.golden.match.redeem.rewards.ui.claim.DailyRewardDialog;
import clover.golden.match.redeem.rewards.ui.claim.MissedRewardDialog;
import clover.golden.match.redeem.rewards.ui.daily.adapter.DailyRewardAdapter;
import clover.golden.match.redeem.rewards.ui.effect.ScaleEffectHelper;
import clover.golden.match.redeem.rewards.ui.exchange.ExchangeActivity;
import clover.golden.match.redeem.rewards.ui.goldeneggs.GoldenEggsActivity;
import clover.golden.match.redeem.rewards.ui.knife.KnifeFragment;
import clover.golden.match.redeem.rewards.ui.main.CashRewardAnimator;
import clover.golden.match.redeem.rewards.ui.main.CashResultCallback;
import clover.golden.match.redeem.rewards.ui.main.CoinFlyAnimator;
import clover.golden.match.redeem.rewards.ui.main.CommonRewardActivity;
import clover.golden.match.redeem.rewards.ui.main.LoadingActivity;
import clover.golden.match.redeem.rewards.ui.news.LuckyNewsActivity;
import clover.golden.match.redeem.rewards.utils.Logger2;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.internal.CallbackManagerImpl;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DailyCoinsActivity extends BaseActivity<ActivityBinding> implements View.OnClickListener, CashResultCallback, BaseQuickAdapter.OnItemClickListener,
                                                                                  PollfishClosedListener, PollfishOpenedListener, PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener, PollfishUserRejectedSurveyListener, PollfishCompletedSurveyListener, PollfishReceivedSurveyListener {
    /**
     * Plays coin rewards. All the coin callbacks (collect, spend, add) and the refresh on resume
     * go through it.
     */
    private CoinFlyAnimator taskHelper;
    /**
     * Plays cash rewards and refreshes the shown balance on resume.
     */
    private CashRewardAnimator cashHelper;
    /**
     * Check-in history loaded from Prefs, oldest first. Its last entry is the latest claim, and a
     * full cycle holds 7 entries.
     */
    private ArrayList<RewardRecord> dailyRewards;
    private DailyRewardAdapter dailyAdapter;
    /**
     * Latest list from DailyCoinsConfig, kept so onItemClick can map a clicked position back to
     * its task.
     */
    private ArrayList<DailyCoinItem> taskList;
    /**
     * True while the Pollfish panel is open. onResume skips re-initialising Pollfish so an open
     * survey is not replaced.
     */
    private boolean pollfishOpened;
    private boolean surveyReceived;
    /**
     * Reward deferred until the Pollfish panel closes; set on survey completion and run once by
     * onPollfishClosed.
     */
    private Runnable pendingAction;
    private DailyCoinsBinding binding;
    private boolean needRefresh;
    /**
     * Formats the remaining wait as minutes and seconds. The trailing space is part of the button
     * text.
     */
    private SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss ", Locale.getDefault());
    private Date countdownDate = new Date();
    private Handler handler = new Handler();
    /**
     * Ticks once a second while no free video is held and shows the time left until the next one.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Remaining = 15 minutes minus the time elapsed since the anchor. For example, with
            // the anchor set 5 minutes ago, n = 900000 - 300000 = 600000 ms, shown as "10:00 ".
            long n = (15L * 60 * 1000) - ServerClock.getInstance().getServerTime() +
                     VideoFreeConfig.getInstance().getFreeChanceServerTime();
            if (n > 0) {
                countdownDate.setTime(n);
                binding.watchButton.setBackgroundResource(R.drawable.watch_enable_bg);
                binding.watchButton.setText(countdownFormat.format(countdownDate));
                handler.postDelayed(this, 1000);
            } else {
                binding.watchButton.setBackgroundResource(R.drawable.watch_default_bg);
                binding.watchButton.setText(R.string.exchange_watch);
                // Time is up. updateCountdown grants the free video and stops the loop, or
                // restarts it if no chance was added.
                updateCountdown();
            }
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The remaining time is formatted as if it were a date, so UTC is needed to keep the local
        // zone offset out of the minutes.
        countdownFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_coins;
    }

    @Override
    protected void initView() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_page_show");
        initStatusBar();
        taskHelper = new CoinFlyAnimator(super.binding.container);
        cashHelper = new CashRewardAnimator(super.binding.container);
        super.binding.titleBar.backButton.setVisibility(View.VISIBLE);
        super.binding.titleBar.titleText.setVisibility(View.GONE);
        super.binding.titleBar.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
        super.binding.titleBar.backButton.setOnClickListener(v -> finish());
        // Header views live in a separate binding. refreshTaskList later adds its root as the
        // adapter header, which is why it is inflated here and not in the activity layout.
        binding = DailyCoinsBinding.inflate(getLayoutInflater(), null, false);
        // Shows the same bonus amount that is paid when a survey is completed.
        binding.coinsText.setText("+" + DailyCoinsConfig.getInstance().getBonusCoins());
        binding.newsButton.setOnClickListener(v -> onNewsClick(v));
        ScaleEffectHelper.applyToAll(this, super.binding.titleBar.leftIcon, super.binding.titleBar.rightIcon, binding.effectView,
                binding.dailyDoubleButton, binding.newsButton, binding.scratchView);
        binding.inviteButton.setOnClickListener(v -> onInviteClick(v));
        binding.cashAmountText.setText("+" + MoneyFormatter.formatInt(DailyCoinsConfig.getInstance().getCoins(5)));
    }

    @Override
    public void onClick(View v) {
        // Dispatches header clicks by view id. The handlers that take a View receive null here
        // because they do not use it.
        if (v.getId() == R.id.cl_cash) {
            clickCash(null);
        } else if (v.getId() == R.id.cl_rewards) {
            clickRewards(null);
        } else if (v.getId() == R.id.cl_watch) {
            onWatchVideoClick();
        } else if (v.getId() == R.id.cl_daily) {
            onDailyBonusClick(null);
        } else if (v.getId() == R.id.cl_pollfish) {
            onQuizClick(null);
        } else if (v.getId() == R.id.cl_news) {
            onNewsClick(v);
        }

    }

    private void onNewsClick(View v) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_news_click");
        // Request code 4096 is matched in onActivityResult to pay the coins the news screen
        // reports.
        startActivityForResult(new Intent(this, LuckyNewsActivity.class), 4096);
    }

    private void onQuizClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_quiz_click");
        // Pollfish was initialised and hidden in onResume, so this only reveals the panel.
        PollFish.show();
    }

    private void refreshTaskList() {
        // Counts are refreshed before the list is read, so each refresh shows current completion
        // state.
        DailyCoinsConfig.getInstance().refreshCoins();
        // Adapter, layout manager and header are set up once. Later calls only swap in new data.
        if (dailyAdapter == null) {
            dailyAdapter = new DailyRewardAdapter();
            super.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            dailyAdapter.addHeaderView(binding.getRoot());
            dailyAdapter.bindToRecyclerView(super.binding.recyclerView);
            dailyAdapter.setOnItemClickListener(this);
        }
        taskList = DailyCoinsConfig.getInstance().getDailyList();
        dailyAdapter.setNewData(taskList);
    }

    private void openGoldenEggs() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "personalcenter_luckyegg_click");
        Intent intent = new Intent(this, GoldenEggsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Clears the time-limit alarm flag when it is 1, since the user has now opened the eggs
        // screen.
        if (GoldenEggsConfig.getInstance().getTimeLimitAlarmProfile() == 1) {
            GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(0);
        }
    }

    private void onWatchVideoClick() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "watch_video_click");
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showNetworkError();
            return;
        }
        // A count of 0 means the user must wait for the countdown. Only the network check and this
        // check stand before the ad request.
        if (VideoFreeConfig.getInstance().getFreeCount() == 0) {
            Toast.makeText(getApplicationContext(), R.string.toast_watch_wait, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled behind the spinner until one of the ad callbacks below
        // restores it.
        setWatchButtonLoading(true);
        RewardAdManager.getInstance()
                       .showRewardedAd(this, new RewardAdListener() {
                           @Override
                           public void onAdLoaded() {
                               setWatchButtonLoading(false);
                           }

                           @Override
                           public void onAdClosed(boolean completed) {
                               StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "watch_video_failed");
                               setWatchButtonLoading(false);
                           }

                           @Override
                           public void onAdShown() {
                               setWatchButtonLoading(false);
                           }

                           @Override
                           public void onAdClicked() {

                           }

                           @Override
                           public void onAdDismissed() {
                               StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "watch_video_success");
                               onVideoRewarded();
                           }

                           @Override
                           public void onAdEnded() {
                               StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "watch_video_failed");
                               setWatchButtonLoading(false);
                           }
                       });
    }

    private void showNetworkError() {
        NetworkErrorDialog.newInstance(getSupportFragmentManager()).showNow();
    }

    private void onVideoRewarded() {
        // Counts one step of daily task 3, the video task in trackFinishEvent.
        DailyCoinsConfig.getInstance().incrementCount(3);
        onCashTypeChanged(VideoFreeConfig.getInstance().getVideoRewardAmount(), "watch_video");
        // Uses up the free video. The count normally drops from 1 to 0, which makes
        // updateCountdown below start the timer.
        int freeCount = VideoFreeConfig.getInstance().getFreeCount() - 1;
        VideoFreeConfig.getInstance().setFreeCount(freeCount);
        long diffTime = ServerClock.getInstance().getServerTime() - VideoFreeConfig.getInstance().getFreeChanceServerTime();
        long refreshTime = 15 * 60 * 1000;
        // The anchor is moved to now only if a full 15-minute period has passed since it was last
        // set. Otherwise the earlier anchor is kept and the wait is shorter.
        if (diffTime >= refreshTime) {
            VideoFreeConfig.getInstance().setFreeChanceServerTime(ServerClock.getInstance().getServerTime());
        }
        updateCountdown();
        refreshTaskList();
    }

    /**
     * Every coin reward on this screen arrives here. The source label passed to the animator is
     * always "daily_task", whatever from says.
     */
    @Override
    public void onCashTypeChanged(int coins, String from) {
        taskHelper.collectCoins(coins, "daily_task", null);
    }

    @Override
    public void onCashCollected(float money, String from) {
        cashHelper.collectCash(money, "daily_task", null);
    }

    /**
     * Takes coins back through the animator, passing the caller's source label through.
     */
    @Override
    public void onCashError(int money, String from) {
        taskHelper.spendCoin(money, from);
    }

    @Override
    public void onCashLevel(int totalCoins) {
        taskHelper.addCoin(totalCoins);
    }

    /**
     * Swaps the watch button for the progress indicator while an ad is loading and disables the
     * button so it can't be tapped twice.
     */
    private void setWatchButtonLoading(boolean isLoading) {
        if (isLoading) {
            binding.watchButton.setVisibility(View.INVISIBLE);
            binding.loadingIndicator.show();
            binding.loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.loadingIndicator.hide();
            binding.watchButton.setVisibility(View.VISIBLE);
        }
        binding.watchButton.setEnabled(!isLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshClaimButton below also calls refreshTaskList, so the list is rebuilt twice per
        // resume.
        refreshTaskList();
        updateCountdown();
        refreshClaimButton();
        refreshHelpers();
        checkInputCodeDone();
        // Pollfish is initialised on each resume unless its panel is open, then hidden so it
        // appears only when onQuizClick calls show.
        if (!pollfishOpened) {
            PollFish.initWith(this, new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY").userLayout(super.binding.container)
                                                                                 .rewardMode(true)
                                                                                 .releaseMode(true)
                                                                                 .build());
            PollFish.hide();
        }
        // The flag is cleared before the save, so saveDailyFollow runs once for each time it is
        // set.
        if (needRefresh) {
            needRefresh = false;
            DailyFollowStore.saveDailyFollow(4098);
        }
    }

    private void refreshHelpers() {
        taskHelper.refreshCoinCount();
        cashHelper.refreshBalance();
    }

    private void checkInputCodeDone() {
        // Either a cash share or a successful share code marks the invite task done. The finish
        // event is then sent on every resume while this holds.
        if (UserStore.loadUser().getCashShared() == 1 || UserStore.isShareCodeSuccess()) {
            binding.inviteButton.setVisibility(View.GONE);
            hideRewardViews();
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "task_inputcode_finish");
        }
    }

    private void hideRewardViews() {
        // The tips are hidden only after the invite button is gone, so they never outlive it.
        if (binding.inviteButton.getVisibility() == View.GONE) {
            binding.taskTipView.setVisibility(View.GONE);
            binding.taskTipView2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells other screens listening on EventBus to refresh their tips once this screen is
        // gone.
        EventBus.getDefault().post("EVENT_REFRESH_TIPS");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the tick while not visible. onResume calls updateCountdown, which restarts it if
        // needed.
        stopCountdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK && data != null) {
            int coins = data.getIntExtra("totalCoins", 0);
            if (coins > 0) {
                // The news screen returns the coins earned in "totalCoins". Zero or a missing
                // extra gives no reward, and the payout is handed to enqueueAction instead of run
                // at once.
                enqueueAction(() -> onCashTypeChanged(coins, "daily_news"));
            }
        } else if (requestCode == 9002 || requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // Google (9002) and Facebook login results are forwarded so the auth flow can finish.
            AuthManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onDailyBonusClick(View v) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailybonus_setting_click");
        if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
            NetworkErrorDialog.newInstance(getSupportFragmentManager()).showNow();
            return;
        }
        boolean showMiss = false;
        // All check-in comparisons use the start of the current server day, not the local clock.
        long todayStart = DateUtils.startOfDay(ServerClock.getInstance().getServerTime()).getTime();
        if (dailyRewards != null && dailyRewards.size() > 0) {
            // A full 7-entry cycle is cleared once a new day begins after the last claim, so the
            // next claim starts a fresh cycle.
            if (dailyRewards.size() == 7) {
                long startTime = dailyRewards.get(6).dailyStartTime;
                if (todayStart > startTime) {
                    dailyRewards = new ArrayList<>();
                    Prefs.setDailyRewardData(dailyRewards);
                }
            } else {
                // Despite the name, this is the gap between today's start and the last claim's day
                // start.
                long yestodayStart = DateUtils.startOfDay(ServerClock.getInstance().getServerTime())
                                              .getTime() - dailyRewards.get(dailyRewards.size() - 1).dailyStartTime;
                // Gap examples: last claim on day D and today D+1 gives 24 h, so the normal dialog
                // opens. D+2 gives 48 h, so the missed dialog opens. D+3 gives 72 h, which is over
                // 48 h, so the history is reset.
                if (yestodayStart > 1000 * 60 * 60 * 48) {
                    dailyRewards = new ArrayList<>();
                    Prefs.setDailyRewardData(dailyRewards);
                    // Reloads dailyRewards from Prefs and redraws the claim button to match the
                    // now empty history.
                    refreshClaimButton();
                } else if (yestodayStart > 1000 * 60 * 60 * 24) {
                    showMiss = true;
                }
            }
        }
        if (showMiss) {
            MissedRewardDialog missedRewardDialog = MissedRewardDialog.newInstance(getSupportFragmentManager());
            // Both dialogs refresh the claim button on dismiss and route the day's coins through
            // the coin animation.
            missedRewardDialog.setOnDismissListener(dialog -> refreshClaimButton());
            missedRewardDialog.setDismissCallback(day -> onCashTypeChanged(day, "daily_task"));
            missedRewardDialog.show3();
        } else {
            DailyRewardDialog dailyRewardDialog = DailyRewardDialog.newInstance(getSupportFragmentManager());
            dailyRewardDialog.setOnDismissListener(dialog -> refreshClaimButton());
            dailyRewardDialog.setDismissCallback(day -> onCashTypeChanged(day, "daily_task"));
            dailyRewardDialog.show3();
        }
    }

    public void clickRewards(View v) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_rewards_click");
        // Exchange opens only when Prefs.hasServerShield() is true. Otherwise the click is just
        // logged. Tab 1 is used here and tab 2 in clickCash.
        if (Prefs.hasServerShield()) {
            ExchangeActivity.start(this, 1);
        }
    }

    private void onInviteClick(View view) {
        CashCrazyInviteDialog cashCrazyInviteDialog = CashCrazyInviteDialog.newInstance(getSupportFragmentManager());
        // Re-checks on dismiss so the invite button and tips hide right after a code is accepted.
        cashCrazyInviteDialog.setOnDismissListener(dialog -> checkInputCodeDone());
        cashCrazyInviteDialog.show3();
    }

    public void clickCash(View v) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_cash_click");
        if (Prefs.hasServerShield()) {
            ExchangeActivity.start(this, 2);
        }
    }

    @Subscribe
    @Override
    public void onMessageEvent(String message) {
        // EVENT_BACK_MAIN closes this screen. Every other message goes to the base class.
        switch (message) {
            case "EVENT_BACK_MAIN":
                finish();
                break;
            default:
                super.onMessageEvent(message);
                break;
        }
    }

    private void startCountdown() {
        // Removing first keeps a single tick chain, even if this runs while one is already posted.
        handler.removeCallbacks(countdownRunnable);
        handler.post(countdownRunnable);
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownRunnable);
    }

    private void updateCountdown() {
        int freeCount = VideoFreeConfig.getInstance().getFreeCount();
        long freeChanceTime = VideoFreeConfig.getInstance().getFreeChanceServerTime();
        long currentTimeMillis = ServerClock.getInstance().getServerTime();
        // First use, or a cleared anchor, starts the 15-minute clock from now.
        if (freeChanceTime == 0) {
            VideoFreeConfig.getInstance().setFreeChanceServerTime(currentTimeMillis);
            freeChanceTime = currentTimeMillis;
        }
        // One free video chance is restored every 15 minutes, at most one is held.
        long dt = 15 * 60 * 1000;
        // Counts whole periods since the anchor. For example, 20 minutes elapsed gives 1 and 14
        // minutes gives 0.
        int addFreeCount = (int) ((currentTimeMillis - freeChanceTime) / dt);
        // A stored count of 1 or more is left unchanged, so no more than one chance builds up from
        // the timer.
        if (freeCount < 1) {
            // Example: count 0 with 20 minutes elapsed gives 0 + 1 >= 1. The count becomes 1 and
            // the anchor resets to now.
            if (freeCount + addFreeCount >= 1) {
                freeCount = 1;
                VideoFreeConfig.getInstance().setFreeCount(1);
                VideoFreeConfig.getInstance().setFreeChanceServerTime(currentTimeMillis);
            } else if (addFreeCount > 0) {
                freeCount += addFreeCount;
                VideoFreeConfig.getInstance().setFreeCount(freeCount);
                VideoFreeConfig.getInstance().setFreeChanceServerTime(freeChanceTime + addFreeCount * dt);
            }
        }
        // The timer runs only while no free video is held.
        if (freeCount<1) {
            startCountdown();
        } else {
            stopCountdown();
        }
    }

    private void refreshClaimButton() {
        // Also rebuilds the task list so the check-in task reflects the latest claim.
        refreshTaskList();
        dailyRewards = Prefs.getDailyRewardData();
        // A missing history is treated as empty: not claimed, not double.
        if (dailyRewards == null) {
            dailyRewards = new ArrayList<>();
        }
        boolean isClaimed = false;
        boolean isDouble = false;
        if (dailyRewards.size() > 0) {
            RewardRecord rewardRecord = dailyRewards.get(dailyRewards.size() - 1);
            // Today counts as claimed only when the last record's day start equals today's server
            // day start.
            if (rewardRecord.dailyStartTime == DateUtils.startOfDay(ServerClock.getInstance().getServerTime()).getTime()) {
                isClaimed = true;
            }
            // The double step is treated as done either when the cycle has all 7 claims or when
            // the last claim was already doubled.
            isDouble = dailyRewards.size() == 7 || rewardRecord.doubleReward;
        }
        // Three states: not claimed shows claim, claimed but not doubled offers double, and fully
        // done disables both buttons with the enabled-style background.
        if (!isClaimed) {
            binding.claimButton.setText(R.string.daily_reward_claim);
            binding.claimButton.setBackgroundResource(R.drawable.watch_default_bg);
        } else if (!isDouble) {
            binding.claimButton.setText(R.string.exchange_daily_reward_double);
            binding.claimButton.setBackgroundResource(R.drawable.watch_default_bg);
        } else {
            binding.claimButton.setText(R.string.daily_reward_claim);
            binding.claimButton.setEnabled(false);
            binding.dailyDoubleButton.setEnabled(false);
            binding.claimButton.setBackgroundResource(R.drawable.watch_enable_bg);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks while the list is empty or not loaded.
        if (taskList == null || taskList.size() <= 0) {
            return;
        }
        DailyCoinItem dailyCoinItem = taskList.get(position);
        if (dailyCoinItem == null) {
            return;
        }
        // Items with receive type 2 do nothing on click.
        if (dailyCoinItem.getReceiveType() == 2) {
            return;
        }
        // A task at its maximum count is paid, marked received and redrawn. A task short of its
        // maximum opens the screen where it is done.
        if (dailyCoinItem.getCompleteCount() == dailyCoinItem.getMaxCount()) {
            trackFinishEvent(dailyCoinItem.getId());

            onCashTypeChanged(dailyCoinItem.getCoin(), "daily_task");
            DailyCoinsConfig.getInstance().markReceived(dailyCoinItem.getId());
            refreshTaskList();
        } else {
            routeDailyTask(dailyCoinItem.getId());
        }

    }

    /**
     * Task ids here and in routeDailyTask: 0 scratch, 1 knife, 2 eggs, 3 video, 4 check-in.
     */
    private void trackFinishEvent(int id) {
        switch (id) {
            case 0:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_scratch_finish");
                break;
            case 1:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_knife_finish");
                break;
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_eggs_finish");
                break;
            case 3:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_video_finish");
                break;
            case 4:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "dailycoins_checkin_finish");
                break;
            default:
                break;
        }
    }

    private void routeDailyTask(int id) {
        // Id 3 has no target, so an unfinished video task does nothing on click.
        switch (id) {
            case 0:
                openLoadingActivity(id);
                break;
            case 4:
                onDailyBonusClick(null);
                break;
            case 1:
                CommonRewardActivity.startWithFragment(this, KnifeFragment.class);
                break;
            case 2:
                openGoldenEggs();
                break;
            default:
                break;
        }
    }

    private void openLoadingActivity(int formType) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FORM_TYPE", formType);
        // CLEAR_TOP with SINGLE_TOP reuses an existing LoadingActivity and removes screens above
        // it, and the form type extra tells it which task to open.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoadingActivity.class);
        startActivity(intent);
    }

    private void updateSurveyButton() {
        // The survey button is live only when a survey has been received and none was completed
        // today, meaning the stored Pollfish time is before today's server day start.
        if (!surveyReceived || DailyCoinsConfig.getInstance().getPollfishTime() >= DateUtils.startOfDay(ServerClock.getInstance()
                                                                                                                  .getServerTime())
                                                                                           .getTime()) {
            binding.surveyButton.setEnabled(false);
            binding.surveyButton.setBackgroundResource(R.drawable.watch_enable_bg);
            binding.coinsText.setVisibility(View.GONE);
            binding.surveyTip.setVisibility(View.GONE);
        } else {
            binding.surveyButton.setEnabled(true);
            binding.surveyButton.setBackgroundResource(R.drawable.watch_default_bg);
            binding.coinsText.setVisibility(View.VISIBLE);
            binding.surveyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPollfishClosed() {
        Logger2.d("Pollfish", "onPollfishClosed()");
        pollfishOpened = false;
        // The survey reward is paid here, after the panel has closed, so the coin animation plays
        // on the visible screen. It is cleared so it runs only once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onPollfishOpened() {
        Logger2.d("Pollfish", "onPollfishOpened()");
        pollfishOpened = true;
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Logger2.d("Pollfish", "onPollfishSurveyNotAvailable()");
    }

    @Override
    public void onUserNotEligible() {
        Logger2.d("Pollfish", "onUserNotEligible()");
    }

    @Override
    public void onUserRejectedSurvey() {
        Logger2.d("Pollfish", "onUserRejectedSurvey()");
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        Logger2.d("Pollfish",
                "onPollfishSurveyCompleted with CPA: " + surveyInfo.getSurveyCPA() + " and SurveyClass: " + surveyInfo
                        .getSurveyClass() + " and LOI: " + surveyInfo.getSurveyLOI() + " and IR: " + surveyInfo.getSurveyIR());
        // Marks today's survey as done, which disables the button through updateSurveyButton, and
        // defers the bonus coin reward until onPollfishClosed.
        surveyReceived = false;
        DailyCoinsConfig.getInstance().setPollfishTime(ServerClock.getInstance().getServerTime());
        updateSurveyButton();
        pendingAction = () -> onCashTypeChanged(DailyCoinsConfig.getInstance().getBonusCoins(), "take_survey");
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        Logger2.d("Pollfish",
                "onPollfishSurveyReceived with CPA: " + surveyInfo.getSurveyCPA() + " and SurveyClass: " + surveyInfo
                        .getSurveyClass() + " and LOI: " + surveyInfo.getSurveyLOI() + " and IR: " + surveyInfo.getSurveyIR());
        // Enables the survey entry unless a survey was already completed today.
        surveyReceived = true;
        updateSurveyButton();
    }
}
