/*
 * Hosts the home screen: a loading banner covers the root until an EVENT_SHOW_MAIN_FRAGMENT
 * message adds HomeFragment, after which the title bar shows assets and profile controls. Game
 * results arrive as EventBus events and string messages. They run coin or cash animations through
 * the two presenters, and once an AdsPrepareEvent has armed it, they end with one interstitial
 * attempt. Launch intents are read for notification keys, form types, a secondary action and push
 * payloads. Finishing is staged: finish may first show an exit interstitial with a timed fallback,
 * then shows ExitAppFragment, releases the ad SDK and calls the real finish a second later.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.event.AdsPrepareEvent;
import clover.golden.match.redeem.rewards.ads.mopub.event.AdsShowEvent;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.binding.ActivityMainBinding;
import clover.golden.match.redeem.rewards.binding.LoadingBinding;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.StatisticalPref;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.messge.PushMessageHandler;
import clover.golden.match.redeem.rewards.service.AppJobService;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.ui.daily.DailyCoinsActivity;
import clover.golden.match.redeem.rewards.ui.effect.ScaleEffectHelper;
import clover.golden.match.redeem.rewards.ui.exchange.ExchangeActivity;
import clover.golden.match.redeem.rewards.ui.exchange.ExchangeCoreActivity;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.CardResultHolder;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchConfig;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;
import clover.golden.match.redeem.rewards.ui.secondarytask.SecondaryTaskActivity;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.utils.RewardEventUtils;
import clover.golden.match.redeem.rewards.utils.UpdateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.internal.CallbackManagerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoadingActivity extends BaseActivity<ActivityMainBinding>
        implements CashResultCallback, FragmentManager.OnBackStackChangedListener,
        View.OnClickListener {

    /**
     * Set only by the first instance created while it is null, and cleared in onDestroy.
     */
    private static LoadingActivity instance;

    private CoinFlyAnimator scratchPresenter;
    private CashRewardAnimator rewardPresenter;

    private HomeFragment mainFragment;
    private ExitAppFragment exitFragment;

    /**
     * Main-thread handler for the delayed events and the exit fallback; onDestroy removes only
     * finishRunnable from it.
     */
    private Handler handler = new Handler();
    /**
     * Makes finish show the exit interstitial at most once per activity.
     */
    private boolean finishAdShown;
    /**
     * Armed by AdsPrepareEvent and cleared by the first showInterstitial call that sees it, so one
     * preparation gives at most one ad attempt.
     */
    private boolean pendingInterstitial;
    /**
     * Time of the last AdsPrepareEvent, compared against the show window in showInterstitial.
     */
    private long adLoadTime;
    private boolean destroyed;
    /**
     * Read from the start_type extra in handleIntent, with 1 as the default.
     */
    private int startType = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes the task's
        // existing activities so this one becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (instance == null) {
            instance = this;
        }

        initStatusBar();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // A zero install time marks the first launch, which records the time; every later creation
        // bumps the start count instead.
        if (Prefs.getInstallTime() == 0) {
            Prefs.setInstallTime(System.currentTimeMillis());
        } else {
            Prefs.setStartCount(true);
        }
        // On the very first entry only the time is stored. On a later new day, the stored scratch
        // and doll counts are sent, once ever, nearby scratch cards are revealed and the entry
        // time is updated. Within the same day nothing happens.
        boolean isSameDay = DateUtils.isSameDay(Prefs.getLastEnterTime(), DateUtils.getServerTime());
        if (!isSameDay) {
            if (Prefs.getLastEnterTime() == 0) {
                Prefs.setLastEnterTime(DateUtils.getServerTime());
            } else {
                if (!Prefs.isFirstDayDataSent()) {
                    Prefs.setFirstDayDataSent(true);
                    StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "Scratch_card_day_click", StatisticalPref.getInstance().getInt("Scratch", 0) + "");
                    StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "doll_day_click", StatisticalPref.getInstance().getInt("luckydoll", 0) + "");
                }
                ScratchCardManager.getInstance().revealNearby();
                Prefs.setLastEnterTime(DateUtils.getServerTime());
            }
        }

        MopubSdkManager.initSdk(this);

        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_page_show");

        Prefs.setNewVersion(false);
        // Applies the press-scale effect to both asset buttons in the title bar.
        ScaleEffectHelper.applyToAll(this, ((ActivityMainBinding) binding).titleBar.clRewards, ((ActivityMainBinding) binding).titleBar.clCash);
        // Ask other running copies of the app to exit
        sendExitBroadcast();


    }

    /**
     * Broadcasts the exit action with this package name and the app signature from DensityUtils as
     * extras, which a receiver can compare against its own.
     */
    private void sendExitBroadcast() {
        Intent mIntent = new Intent("com.android.money.ACTION_EXIT_APP");
        mIntent.putExtra("package_name", "clover.golden.match.redeem.rewards");
        mIntent.putExtra("sign", DensityUtils.getSignature(getApplicationContext()));
        sendBroadcast(mIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        handleSecondaryTask(intent);
    }

    /**
     * Called when the home screen shows (the slot event needs HomeFragment registered, which a
     * cold start only has after verification) and from onNewIntent. Notify keys other than the
     * three listed, and a missing key (0), do nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        // Stored on every call, so a later intent without the extra resets it to 1.
        startType = intent.getIntExtra("start_type", 1);

        int notifyKey = intent.getIntExtra("NOTIFY_KEY", 0);
        if (notifyKey == 4099) {
            handler.postDelayed(() -> EventBus.getDefault().post("EVENT_NOTIFY_SLOT"), 500);
        } else if (notifyKey == 4102) {
            startActivity(new Intent(this, DailyCoinsActivity.class));
        } else if (notifyKey == 4104) {
            CashCrazyData.openCashCrazy(this);
        }

        // A missing form type (-1), or any value other than 0 and 1, posts nothing. Form type 1
        // and notify key 4099 both post the slot event, so an intent carrying both posts it twice.
        int eventPosition = intent.getIntExtra("EXTRA_FORM_TYPE", -1);
        switch (eventPosition) {
            case 0:
                handler.postDelayed(() -> EventBus.getDefault().post("EVENT_SCRATCHCARD"), 10);
                break;
            case 1:
                handler.postDelayed(() -> EventBus.getDefault().post("EVENT_NOTIFY_SLOT"), 10);
                break;
        }

    }

    @Override
    protected void initView() {

        // Both animators draw over layoutRoot. refreshPresenters and the reward callbacks call
        // into them, so they are built before either can run.
        scratchPresenter = new CoinFlyAnimator(((ActivityMainBinding) binding).layoutRoot);
        rewardPresenter = new CashRewardAnimator(((ActivityMainBinding) binding).layoutRoot);
        // The loading banner is attached here so it covers the root until showMainFragment removes
        // it.
        initBanner();

        // Reuses a HomeFragment the fragment manager has already restored, otherwise creates one.
        // It is only added when EVENT_SHOW_MAIN_FRAGMENT arrives.
        mainFragment = findFragment(HomeFragment.class);
        if (mainFragment == null) {
            mainFragment = new HomeFragment();
        }

        ((ActivityMainBinding) binding).titleBar.layoutAssets.setVisibility(View.INVISIBLE);
        ((ActivityMainBinding) binding).titleBar.ivPersonal.setOnClickListener(this::onProfileClicked);
        ((ActivityMainBinding) binding).titleBar.ivBack.setOnClickListener(this::onBackClicked);

        // Fetches the app config now; two seconds later showSplashAd runs the update check.
        UpdateUtils.fetchAppConfig();
        ((ActivityMainBinding) binding).titleBar.ivBack.postDelayed(this::showSplashAd, 2000);

        StatisticalPref.getInstance().refreshDailyState();
    }

    /**
     * Only runs the update check, passing false as its second argument.
     */
    private void showSplashAd() {
        UpdateUtils.checkUpdate(this, false);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
    /**
     * True while the activity is in the foreground; showInterstitial shows nothing while it is
     * false.
     */
    private boolean resumed = true;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // While the server clock is unsynced, the banner is set up again. If showMainFragment has
        // already released it, this builds and adds a new one.
        if (!ServerClock.getInstance().isSynced()) {
            initBanner();
        }
        if (bannerHolder != null) {
            bannerHolder.markResumed();
        }
        refreshPresenters();
        popAdIfNeeded();
    }

    /**
     * Can be called repeatedly: the holder is built once, its view is added only when it has no
     * parent, and attachView runs on every call.
     */
    private void initBanner() {
        if (bannerHolder == null) {
            bannerHolder = new LoadingPresenter(LoadingBinding.inflate(getLayoutInflater(), ((ActivityMainBinding) binding).layoutRoot, false));
        }
        if (bannerHolder.itemView.getParent() == null) {
            ((ActivityMainBinding) binding).layoutRoot.addView(bannerHolder.itemView);
        }
        bannerHolder.attachView(this);
    }

    private LoadingPresenter bannerHolder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9002 and the Facebook SDK's login request code are passed to AuthManager
        // before the default handling.
        if (requestCode == 9002 || requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            AuthManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws the coin count and the cash balance; called on resume and whenever the main fragment
     * is shown.
     */
    private void refreshPresenters() {
        scratchPresenter.refreshCoinCount();
        rewardPresenter.refreshBalance();
    }

    public void refreshTips() {

    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (bannerHolder != null) {
            bannerHolder.pauseLoading();
        }
    }

    /**
     * Opens exchange type 1 only when the server shield flag is on, but logs the click either way.
     * Clicks on cl_rewards reach it through onClick.
     */
    private void onDollarClicked(View view) {
        if (Prefs.hasServerShield()) {
            ExchangeActivity.start(this, 1);
        }
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_dollar_click");
    }


    /**
     * Opens exchange type 2 only when the server shield flag is on, and logs the click either way;
     * cl_cash clicks reach it through onClick.
     */
    private void onGoldClicked(View view) {
        if (Prefs.hasServerShield()) {
            ExchangeActivity.start(this, 2);
        }
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_gold_click");
    }

    private void onProfileClicked(View view) {
        startActivity(new Intent(this, ExchangeCoreActivity.class));
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "home_personalcenter_click");
    }

    /**
     * Set only around the coin award of a type 1 scratch result; showInterstitial reads it to pick
     * the longer delay and the shorter window.
     */
    private boolean luckyBonusFlag;

    /**
     * Plays the coin fly animation for the amount, then tries the armed interstitial with
     * isCoinCollected true.
     */
    @Override
    public void onCashTypeChanged(int amount, String source) {
        scratchPresenter.collectCoins(amount, source, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showInterstitial(true);
            }
        });
    }

    /**
     * Set by EVENT_RV_LIMIT_PLAY_OTHER and consumed by popAdIfNeeded.
     */
    private boolean pendingAdPop;

    /**
     * Plays the cash animation, then tries the armed interstitial with isCoinCollected false.
     */
    @Override
    public void onCashCollected(float amount, String source) {
        rewardPresenter.collectCash(amount, source, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showInterstitial(false);
            }
        });
    }

    /**
     * Does nothing unless an AdsPrepareEvent armed pendingInterstitial. Clearing the flag first
     * means overlapping animations make only one attempt. The attempt runs after 100 ms, or after
     * 1000 ms for a lucky bonus coin award.
     */
    private void showInterstitial(boolean isCoinCollected) {
        if (!pendingInterstitial) {
            return;
        }
        pendingInterstitial = false;
        int delay = 100;
        if (isCoinCollected && luckyBonusFlag) {
            delay = 1000;
        }
        RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String o) {
                super.accept(o);
                // Drops the attempt if the activity was destroyed or is finishing during the
                // delay.
                if (destroyed || isFinishing()) {
                    return;
                }
                // The interstitial is only shown within a limited time after it was prepared
                int intervalLimit = isCoinCollected && luckyBonusFlag ? 60 * 1000 : 2 * 60 * 1000;
                // Example: an ad prepared 90 seconds ago passes the normal 2-minute window but
                // fails the 1-minute lucky bonus window.
                boolean hasInterval = System.currentTimeMillis() - adLoadTime < intervalLimit;
                // All three must hold: the interstitial is ready, the activity is resumed and the
                // window has not passed. The listener ignores every callback.
                if (RewardAdManager.getInstance().isInterstitialReady(false) && resumed && hasInterval) {
                    RewardAdManager.getInstance().loadInterstitial(new RewardAdListener() {
                        @Override
                        public void onAdEnded() {
                        }

                        @Override
                        public void onAdClosed(boolean isRewarded) {

                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdDismissed() {
                        }
                    });
                }
            }
        }, delay);
    }

    @Subscribe
    public void onEvent(CardResultHolder holder) {
        // Each result type awards coins when its coin value, cast to int, is non-zero. Types 1 to
        // 3 add a second award, and any other type does nothing.
        CardResult cardResult = holder.getResult();
        if (cardResult.getType() == 0) {
            int gold = (int) cardResult.getAwardCoin().getAwradValue();
            if (gold != 0) {
                onCashTypeChanged(gold, "lucky_scratch");
            }
        } else if (cardResult.getType() == 1) {
            boolean resultFlag = false;
            int gold = (int) cardResult.getAwardCoin().getAwradValue();
            if (gold != 0) {
                // Set only around this synchronous call and reset right after it.
                luckyBonusFlag = true;
                onCashTypeChanged(gold, "lucky_scratch");
                luckyBonusFlag = false;
                resultFlag = true;
            }
            ((ActivityMainBinding) binding).content.postDelayed(() -> {
                float awardCash = cardResult.getAwardDollar().getAwradValue();
                if (awardCash != 0) {
                    onCashCollected(awardCash, "lucky_scratch");
                }
            }, resultFlag ? 1000 : 0);
        } else if (cardResult.getType() == 2) {
            int gold = (int) cardResult.getAwardCoin().getAwradValue();
            if (gold != 0) {
                onCashTypeChanged(gold, "lucky_scratch");
            }
            // Type 2 adds the clip count to the stored total; for example, 3 stored plus 2 gives
            // 5.
            int clip = cardResult.getClip().getCount();
            LuckyGameStore.setClipCount(LuckyGameStore.getClipCount() + clip);
        } else if (cardResult.getType() == 3) {
            int gold = (int) cardResult.getAwardCoin().getAwradValue();
            if (gold != 0) {
                onCashTypeChanged(gold, "lucky_scratch");
            }
            // Type 3 adds the raffle count as free counts in KnifeConfig.
            int knife = cardResult.getRaffle().getCount();
            KnifeConfig.getInstance().addFreeCountAny(knife);
        }
    }

    /**
     * Shows the scratch tip for one second each time a ScratchConfig event arrives.
     */
    @Subscribe
    public void onEvent(ScratchConfig scratchConfig) {
        ((ActivityMainBinding) binding).scratchTip.setVisibility(View.VISIBLE);
        ((ActivityMainBinding) binding).scratchTip.postDelayed(() -> {
            ((ActivityMainBinding) binding).scratchTip.setVisibility(View.GONE);
        }, 1000);
    }


    @Override
    public void onCashError(int errorCost, String source) {
        scratchPresenter.spendCoin(errorCost, source);
    }

    @Override
    public void onCashLevel(int balance) {
        scratchPresenter.addCoin(balance);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marking the activity destroyed makes any pending showInterstitial callback return early.
        instance = null;
        destroyed = true;
        boolean isFirstExit = true;
        // Only the first destroy ever sends the two exit count events and sets the pref. The
        // "first" field of the Exit event reports which case this was.
        if (!Prefs.isFirstExit()) {
            Prefs.setFirstExit(true);
            StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "Scratch_card_exit_click", RewardEventUtils.getCount("Scratch") + "");
            StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "doll_exit_click", RewardEventUtils.getCount("luckydoll") + "");
        } else {
            isFirstExit = false;
        }
        Map<String, Object> eventMap = new HashMap<>();
        // Counts for these seven games go into the Exit event and are then cleared, so the next
        // Exit event counts from zero.
        String[] events = {"Scratch", "lucky_spin", "lotto", "lucky_eggs", "slot", "raffle", "luckydoll"};
        for (String event : events) {
            eventMap.put(event, RewardEventUtils.getCount(event));
        }
        eventMap.put("first", isFirstExit);
        StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getInstance(), "Exit", eventMap);
        RewardEventUtils.clearCounts();
        // Schedules the hourly job and removes a pending exit fallback so it cannot run after
        // destroy.
        AppJobService.scheduleHourlyCheck();
        handler.removeCallbacks(finishRunnable);
    }

    @Override
    public void onBackStackChanged() {
        // With HomeFragment on top, the title bar shows the profile button and any pending dialog
        // pops; any other fragment gets the back button.
        if (getTopFragment() instanceof HomeFragment) {
            updateButtons(false);
            popAdIfNeeded();
        } else {
            updateButtons(true);
        }
    }

    /**
     * Shows the play-other-app dialog once per EVENT_RV_LIMIT_PLAY_OTHER, either from onResume or
     * when home returns to the top.
     */
    private void popAdIfNeeded() {
        if (pendingAdPop) {
            PlayOtherAppDialog.show(getSupportFragmentManager()).show3();
            pendingAdPop = false;
        }
    }

    /**
     * With isBack true, back is shown and enabled, both asset buttons are disabled and the home
     * SVG animation stops; false reverses each of these.
     */
    public void updateButtons(boolean isBack) {
        if (isBack) {
            ((ActivityMainBinding) binding).titleBar.ivPersonal.setVisibility(View.GONE);
            ((ActivityMainBinding) binding).titleBar.ivBack.setVisibility(View.VISIBLE);
            ((ActivityMainBinding) binding).titleBar.ivBack.setEnabled(true);
            ((ActivityMainBinding) binding).titleBar.clCash.setEnabled(false);
            ((ActivityMainBinding) binding).titleBar.clRewards.setEnabled(false);
            if (mainFragment != null) {
                mainFragment.stopSvgAnimation();
            }
        } else {
            ((ActivityMainBinding) binding).titleBar.ivPersonal.setVisibility(View.VISIBLE);
            ((ActivityMainBinding) binding).titleBar.ivBack.setVisibility(View.GONE);
            ((ActivityMainBinding) binding).titleBar.ivBack.setEnabled(false);
            ((ActivityMainBinding) binding).titleBar.clCash.setEnabled(true);
            ((ActivityMainBinding) binding).titleBar.clRewards.setEnabled(true);
            if (mainFragment != null) {
                mainFragment.startSvgAnimation();
            }
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String tag) {
        switch (tag) {
            case "EVENT_GAME_RUNNING":
                // Back is disabled while a game runs, but only when it is shown, so the home
                // layout is left as it is.
                if (((ActivityMainBinding) binding).titleBar.ivBack.getVisibility() == View.VISIBLE) {
                    ((ActivityMainBinding) binding).titleBar.ivBack.setEnabled(false);
                }
                break;
            case "EVENT_GAME_END":
                if (((ActivityMainBinding) binding).titleBar.ivBack.getVisibility() == View.VISIBLE) {
                    ((ActivityMainBinding) binding).titleBar.ivBack.setEnabled(true);
                }
                break;
            case "EVENT_REFRESH_TIPS":
                refreshTips();
                break;
            case "EVENT_SHOW_MAIN_FRAGMENT":
                // The first event adds the root fragment; later ones only reveal assets and drop
                // the banner. Launch intent extras (notify key, form type, secondary action, push)
                // are handled each time.
                if (!mainFragment.isAdded()) {
                    loadRootFragment(R.id.content, mainFragment);
                } else {
                    showMainFragment();
                }
                handleIntent(getIntent());
                handleSecondaryTask(getIntent());
                showMessageIfAny(getIntent());
                break;
            case "EVENT_DAILY_FIRST_GET_MONEY":
                CashCrazyData.openCashCrazyIfEligible(this);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "share_daily_dollar_show");
                break;
            case "EVENT_RV_LIMIT_PLAY_OTHER":
                pendingAdPop = true;
                break;
            default:
                super.onMessageEvent(tag);
                break;
        }
    }

    /**
     * Opens SecondaryTaskActivity only when the action matches exactly; a null action does
     * nothing.
     */
    private void handleSecondaryTask(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (TextUtils.equals(action, "clover.golden.match.redeem.rewards.SECONDARY_ACTION")) {
            startActivity(new Intent(this, SecondaryTaskActivity.class));
        }
    }


    /**
     * Passes the extras to PushMessageHandler only when both the content and type keys are
     * present.
     */
    private void showMessageIfAny(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        Set<String> sets = bundle.keySet();
        if (sets == null) {
            return;
        }
        if (sets.contains("content") && sets.contains("type")) {
            PushMessageHandler.getInstance().handleNotificationOpen(this, bundle);
        }
    }

    /**
     * Called for each EVENT_SHOW_MAIN_FRAGMENT after the first. An exception from releasing or
     * removing the banner is swallowed so the presenters and avatar still update. The avatar loads
     * only for a non-empty URL, circle-cropped and disk-cached, with a placeholder.
     */
    public void showMainFragment() {
        ((ActivityMainBinding) binding).titleBar.layoutAssets.setVisibility(View.VISIBLE);
        if (bannerHolder != null) {
            try {
                bannerHolder.release();
                ((ActivityMainBinding) binding).layoutRoot.removeView(bannerHolder.itemView);
                bannerHolder = null;
            } catch (Exception ignore) {

            }
        }
        refreshPresenters();
        String headerUrl = UserStore.loadUser().getAvatarUrl();
        if (!TextUtils.isEmpty(headerUrl)) {
            Glide.with(this)
                    .load(headerUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.img_personal_head))
                    .into(((ActivityMainBinding) binding).titleBar.ivHead);
        }
    }

    @Override
    protected void onInitDone() {

    }

    @Override
    public void finish() {
        // A non-null exitFragment means finish has already run, so later calls, including the back
        // button, are ignored. The activity ends only through the super.finish call in
        // finishWithDelay.
        if (exitFragment != null) {
            return;
        }
        exitFragment = findFragment(ExitAppFragment.class);
        if (exitFragment == null) {
            exitFragment = new ExitAppFragment();
        }
        // With an exit interstitial ready and not yet shown, the ad path runs. Otherwise the exit
        // fragment shows at once and the real finish follows a second later.
        if (RewardAdManager.getInstance().isInterstitialReady(true) && !finishAdShown) {
            showAdBeforeFinish();
            finishAdShown = true;
        } else {
            replaceFragment(exitFragment, false);
            ((ActivityMainBinding) binding).titleBar.layoutAssets.setVisibility(View.GONE);
            MopubSdkManager.releaseSdk();
            finishWithDelay();
        }
    }

    /**
     * Fallback posted by showAdBeforeFinish: it shows the exit fragment if one exists, then
     * finishes.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (exitFragment != null) {
                replaceFragment(exitFragment, false);
                ((ActivityMainBinding) binding).titleBar.layoutAssets.setVisibility(View.GONE);
            }
            finishWithDelay();
        }
    };

    /**
     * Releases the ad SDK and cancels the fallback so it does not run again. It then calls
     * Activity.finish after 1000 ms, bypassing the staged finish above.
     */
    private void finishWithDelay() {
        MopubSdkManager.releaseSdk();
        handler.removeCallbacks(finishRunnable);
        binding.getRoot().postDelayed(() -> {
            super.finish();
        }, 1000);
    }

    @Subscribe
    public void onAdsEvent(AdsPrepareEvent event) {
        // Arms one interstitial attempt, preloads the ad and records the time, which starts the
        // show window.
        pendingInterstitial = true;
        RewardAdManager.getInstance().preloadInterstitial();
        adLoadTime = System.currentTimeMillis();
    }

    @Subscribe
    public void onAdsEvent(AdsShowEvent event) {
        // A show request tries the armed interstitial with the normal 100 ms delay and 2-minute
        // window.
        showInterstitial(false);
    }

    /**
     * The fallback posted at 300 ms finishes the activity if the ad has not shown by then.
     * The show (onAdShown) cancels it and puts the exit fragment behind the ad after 200 ms.
     * Close or failure then finishes.
     */
    private void showAdBeforeFinish() {
        handler.postDelayed(finishRunnable, 300);
        // The interstitial reports load success through onAdLoaded, a failed load through
        // onAdClosed(false), the show through onAdShown, a click through onAdClicked and the close
        // through onAdDismissed.
        RewardAdManager.getInstance().loadInterstitial(new RewardAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed(boolean isRewarded) {
                finishWithDelay();
            }

            @Override
            public void onAdShown() {
                handler.removeCallbacks(finishRunnable);
                binding.getRoot().postDelayed(() -> {
                    if (exitFragment != null) {
                        replaceFragment(exitFragment, false);
                        ((ActivityMainBinding) binding).titleBar.layoutAssets.setVisibility(View.GONE);
                    }
                }, 200);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdEnded() {
            }

            @Override
            public void onAdDismissed() {
                finishWithDelay();
            }
        });
        // Set after the show, so that the exit ad runs and nothing loads behind it.
        MopubSdkManager.setInitializing(true);
    }

    @Override
    public void onClick(View v) {
        // The cl_cash view goes to onGoldClicked, and cl_rewards goes to onDollarClicked.
        if (v.getId() == R.id.cl_cash) {
            onGoldClicked(v);
        } else if (v.getId() == R.id.cl_rewards) {
            onDollarClicked(v);
        }

    }

    @Override
    public void onBackPressedSupport() {
        // With no top fragment, or with HomeFragment on top, back runs the staged finish; any
        // other fragment is popped normally.
        me.yokeyword.fragmentation.ISupportFragment topFragment = this.getTopFragment();
        if (topFragment == null) {
            finish();
            return;
        }
        if (topFragment.getClass().equals(HomeFragment.class)) {
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }

    public void updateCashBadge() {
        // The cash dot shows only for status -1 with the server shield on; any other case hides
        // it.
        int status = UserStore.getShareCashStatus();
        if (status == -1 && Prefs.hasServerShield()) {
            ((ActivityMainBinding) binding).titleBar.ivCashDot.setVisibility(View.VISIBLE);
        } else {
            ((ActivityMainBinding) binding).titleBar.ivCashDot.setVisibility(View.GONE);
        }
    }


}
