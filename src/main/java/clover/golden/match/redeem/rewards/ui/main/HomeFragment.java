/*
 * Drives the home screen. initView wires the entry buttons from the server-shield and
 * secondary-switch flags and starts four one-shot server requests (share codes, cash reminders,
 * common status, secondary reward), whose results open dialogs or grant rewards. Each onResume
 * starts the offer wall and currency requests, schedules the first-gift dialog 500 ms later, and
 * refreshes the cash notice, task banner and cash info. Rewards are credited through the host
 * LoadingActivity captured in onCreate. The fields shouldShowDialog, pendingIntent and rewardType
 * carry state from the asynchronous callbacks to later clicks and dialogs.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.TurntableConfig;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.databinding.FragmentHomeBinding;
import clover.golden.match.redeem.rewards.network.model.CashTsData;
import clover.golden.match.redeem.rewards.network.model.CommonStatus;
import clover.golden.match.redeem.rewards.network.model.SecondaryReward;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.ui.effect.ScaleEffectHelper;
import clover.golden.match.redeem.rewards.ui.exchange.ExchangeActivity;
import clover.golden.match.redeem.rewards.ui.exchange.dialog.CashRemindDialog;
import clover.golden.match.redeem.rewards.ui.goldeneggs.GoldenEggsActivity;
import clover.golden.match.redeem.rewards.ui.knife.KnifeFragment;
import clover.golden.match.redeem.rewards.ui.leaderboard.LeaderboardFragment;
import clover.golden.match.redeem.rewards.ui.luckygame.lucky.LuckyActivity;
import clover.golden.match.redeem.rewards.ui.quiz.QuizActivity;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchListener;
import clover.golden.match.redeem.rewards.ui.secondarytask.SecondaryTaskActivity;
import clover.golden.match.redeem.rewards.ui.secondarytask.SecondaryTaskUtils;
import clover.golden.match.redeem.rewards.ui.secondarytask.widget.MiniRewardDialog;
import clover.golden.match.redeem.rewards.ui.secondarytask.widget.SecondaryRewardDialog;
import clover.golden.match.redeem.rewards.ui.dialog.TigerFragment;
import clover.golden.match.redeem.rewards.ui.spin.TurntableFragment;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.SvgaUtils;
import clover.golden.match.redeem.rewards.utils.notify.NotificationHelper;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {

    /**
     * Set only when the host activity is a LoadingActivity. Every credit path in this class checks
     * it for null first, so in any other host those credits do nothing.
     */
    private LoadingActivity loadingActivity;

    /**
     * Prints minutes and seconds followed by a space. onCreate sets it to UTC so a duration in
     * milliseconds formats as elapsed time with no zone offset; for example, 90000 ms gives "01:30
     * ".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss ", Locale.getDefault());

    /**
     * Kept so onDestroy can cancel the share-code request if it is still running.
     */
    private Disposable shareCodeDisposable;
    private Disposable cashTsDisposable;
    private Disposable cashTsStatusDisposable;
    /**
     * Besides being cancelled in onDestroy, loadCashInfo checks this field to skip a request while
     * an earlier one is still live.
     */
    private Disposable cashInfoDisposable;
    /**
     * While true, the first-gift runnable will show its dialog and shouldBlockBack blocks the back
     * key. initView recomputes it, and the runnable clears it.
     */
    private boolean shouldShowDialog = true;
    /**
     * The wdType of the cash record chosen in subscribeCashTsStatus. The reminder dialog's click
     * listener reads it later to pick the exchange tab.
     */
    private int rewardType;
    public boolean isVisibleToUser = true;
    /**
     * The offer wall intent from the latest successful offer wall request. It stays null until one
     * arrives, and until then openIntegral only sends its events.
     */
    private Intent pendingIntent;

    private int pendingValue = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Captured once, so the reward callbacks below can credit coins without looking up the
        // activity again.
        if (activity instanceof LoadingActivity) {
            loadingActivity = (LoadingActivity) activity;

        }
        // Without UTC the default zone's offset would be added, and durations would print shifted
        // by that many hours.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView(View view) {

        FragmentActivity activity = getActivity();
        // Asks the host to switch to its main fragment as soon as this view is built.
        if (activity instanceof LoadingActivity) {
            ((LoadingActivity) activity).showMainFragment();
        }
        binding.offerWallButton.setOnClickListener(this::openIntegral);
        binding.quizButton.setOnClickListener(this::openQuiz);

        // The share button is shown and wired only under the server-shield flag; otherwise it is
        // removed from layout with GONE.
        if (Prefs.hasServerShield()) {
            binding.shareButton.setOnClickListener(this::shareApp);
            binding.shareButton.setText(R.string.main_banner_crazy_award_title);
            binding.shareButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_home_share, 0, 0);
        } else {
            binding.shareButton.setVisibility(View.GONE);
        }
        // The same button opens the secondary task when the switch is on, or the leaderboard when
        // it is off, with matching text and icon.
        if (AppConfigStore.isSecondarySwitchOn()) {
            binding.gameEntryButton.setOnClickListener(this::openMinijoy);
            binding.gameEntryButton.setText(R.string.exchange_lucky_game);
            binding.gameEntryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_home_crazyaward, 0, 0);
        } else {
            binding.gameEntryButton.setOnClickListener(this::openLeaderboard);
            binding.gameEntryButton.setText(R.string.exchange_leaderboard);
            binding.gameEntryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_home_ranking, 0, 0);
        }

        isVisibleToUser = true;
        // Recomputed on every view creation, so the gift is only offered while both stored
        // balances are zero; a user with any coins or money never sees it.
        shouldShowDialog = Prefs.isCoinZero() && Prefs.isMoneyZero();

        startSvgAnimation();
        // These five containers get the scale effect. Their clicks arrive in onClick, which
        // dispatches by view id.
        ScaleEffectHelper.applyToAll(this, binding.luckyParent, binding.luckyEggsParent, binding.knifeParent,
                binding.slotParent, binding.spinParent);
        // These four requests run once per view creation, unlike the cash notice, task banner and
        // cash info requests, which onResume repeats.
        subscribeShareCode();
        subscribeCashTsStatus();
        subscribeCommonStatus();
        subscribeSecondaryReward();
    }

    private void openQuiz(View view) {
        startActivity(new Intent(getActivity(), QuizActivity.class));
        StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "home_quiz_click");
    }

    private void openMinijoy(View view) {
        openSecondaryTask(view, true);
        StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "home_minijoy_click");
    }

    private void openLeaderboard(View view) {
        CommonRewardActivity.startWithFragment(getActivity(), LeaderboardFragment.class, false);
        StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "home_leadboard_click");
    }

    /**
     * Starts only when a drawable is loaded, since refreshTaskBanner clears it when the banner is
     * hidden. Any exception is logged rather than thrown.
     */
    public void startSvgAnimation() {
        try {
            if (binding.dollarSvga.getDrawable() != null) {
                binding.dollarSvga.startAnimation();
            }
        } catch (Exception e) {
            Logger2.d("HomeFragment", e);
        }
    }

    public void stopSvgAnimation() {
        try {
            if (binding.dollarSvga.getDrawable() != null) {
                binding.dollarSvga.stopAnimation();
            }
        } catch (Exception e) {
            Logger2.d("HomeFragment", e);
        }
    }

    @Override
    public void onMessageEvent(String event) {
        // Routes string events posted from elsewhere to the same actions as the matching buttons,
        // passing a null view. Any other event goes to the base class.
        switch (event) {
            case "EVENT_OFFER_WALL":
                openIntegral(null);
                break;
            case "EVENT_NOTIFY_SLOT":
                openSlot(null);
                break;
            case "EVENT_SPAN":
                openSpin(null);
                break;
            case "EVENT_SCRATCHCARD":
                // Scratch card events are ignored here
                break;
            default:
                super.onMessageEvent(event);
        }
    }

    // Shows the first gift dialog once while the user has neither coins nor money
    private Runnable showHomeDialogTask = () -> {
        // The flag is cleared before the dialog opens, so a later run of this runnable (onResume
        // posts it again) cannot show the gift twice.
        if (shouldShowDialog) {
            shouldShowDialog = false;
            if (Prefs.hasServerShield()) {
                Prefs.setFirstMoneyGetGuide(true);
            }
            // Claiming the first gift sets ad consent to non-personalized for this context.
            ConsentInformation
                    .getInstance(getSafeContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            FirstGiftDialog dialog = FirstGiftDialog.newInstance(getFragmentManager());
            dialog.setOnDismissListener((BaseDialogFragment.OnDismissListener) dialog1 -> {
                if (loadingActivity != null) {
                    // The shown and stored balances are reset to zero before the credit below. As
                    // a result the user's balance afterwards equals the gift amount of 100000,
                    // with no leftovers added.
                    Prefs.setCurrentCoinValueAndNotify(0, false);
                    Prefs.setCurrentMoneyValueAndNotify(0f, false);
                    Prefs.setCoinValue(0);
                    Prefs.setMoneyValue(0f);
                    loadingActivity.onCashTypeChanged(100000, "first_gift");

                    if (Prefs.hasServerShield()) {
                        // Under the server shield, the money guide dialog appears 1500 ms after
                        // the gift is dismissed.
                        binding.getRoot().postDelayed(() -> FirstMoneyGuideDialog.newInstance(getFragmentManager()).show3(), 1500);
                    }
                    // The first gift also grants three free turns each on the turntable and knife
                    // games.
                    TurntableConfig.getInstance().setFreeCountAny(3);
                    KnifeConfig.getInstance().setFreeCountAny(3);
                    // Posted at 3000 ms, after the 1500 ms guide, so the scratch listener hears
                    // this event once the guide is already up.
                    binding.getRoot().postDelayed(() ->
                            EventBus.getDefault().post(new ScratchListener()), 3000);
                }
            });
            dialog.display();
            StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_reward_show");
        }
    };

    private void openIntegral(View view) {
        // The offer wall opens only when an intent has arrived from initFyber; the click events
        // are sent either way.
        launchPendingIntent();
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_integral_click");
        StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "home_othergift_click");
    }

    private void openSlot(View view) {
        showFragment(new TigerFragment());
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_slot_click");
    }

    private void openSpin(View view) {
        showFragment(new TurntableFragment());
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_spin_click");
    }

    private void openDoll(View view) {
        startActivity(new Intent(getContext(), LuckyActivity.class));
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_doll_click");
    }

    private void showFragment(BaseFragment fragment) {
        // When nested inside a BaseFragment, the game is pushed onto the parent's stack; otherwise
        // onto this fragment's own stack.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseFragment) {
            ((BaseFragment) parentFragment).pushFragment(fragment);
        } else {
            pushFragment(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initFyber();
        // Removing the callback first keeps repeated resumes from queuing more than one copy.
        // onPause removes it too, so it never fires while paused.
        binding.getRoot().removeCallbacks(showHomeDialogTask);
        binding.getRoot().postDelayed(showHomeDialogTask, 500);
        onDataUnavailable();
        subscribeCashTs();
        // Runs on every resume, so the banner catches up with a float shown or an app installed
        // while the user was away.
        refreshTaskBanner();
        loadCashInfo();


    }

    private void refreshTaskBanner() {
        CommonStatus commonStatus = Prefs.getCommonStatus();
        boolean isFloatShown = SecondaryTaskUtils.isFloatShown();
        // The secondary app counts as downloaded when either the stored server flag slaveDown is 1
        // or the package is installed on this device.
        boolean isSecondaryDownloaded = commonStatus.getSlaveDown() == 1
                || DensityUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade");
        // The banner shows only when all three hold. For example, float not yet shown, slaveDown 0
        // with the package missing, and the switch on gives VISIBLE. Otherwise the drawable is
        // cleared and the view becomes INVISIBLE, which keeps its layout space.
        if (!isFloatShown && !isSecondaryDownloaded && AppConfigStore.isSecondarySwitchOn()) {
            SvgaUtils.loadSvg("home_1dollar.svga", binding.dollarSvga);
            binding.dollarSvga.setVisibility(View.VISIBLE);
        } else {
            binding.dollarSvga.setImageDrawable(null);
            binding.dollarSvga.setVisibility(View.INVISIBLE);
        }
        binding.dollarSvga.setOnClickListener(v -> {
            // Marks the float as shown before opening the task, so the next refresh hides the
            // banner.
            SecondaryTaskUtils.setFloatShown(true);
            openSecondaryTask(null, false);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept in step with show and hide transactions; initView resets it to true.
        isVisibleToUser = !hidden;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the requests still held. The share-code one is null-checked here, while the
        // other three go through DisposableUtils.
        if (shareCodeDisposable != null) {
            shareCodeDisposable.dispose();
        }
        DisposableUtils.dispose(cashTsDisposable);
        DisposableUtils.dispose(cashTsStatusDisposable);
        DisposableUtils.dispose(cashInfoDisposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.getRoot().removeCallbacks(showHomeDialogTask);
    }


    private void openSecondaryTask(View view, boolean fromBanner) {
        // The flag only chooses the event name: openMinijoy passes true ("1task_banner_click"),
        // and the dollar banner click passes false ("1task_float_click").
        startActivity(new Intent(getContext(), SecondaryTaskActivity.class));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                fromBanner ? "1task_banner_click" : "1task_float_click");
    }

    private void shareApp(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_click");
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "home_share_click");
        CashCrazyData.openCashCrazy(getActivity());
    }

    /**
     * Runs on every resume. It starts the Fyber SDK, requests an offer wall intent into
     * pendingIntent, and queries the virtual currency delta. Errors from the requests are ignored,
     * and an IllegalArgumentException from setup is logged.
     */
    private void initFyber() {
        try {
            FragmentActivity activity = getActivity();
            // Without an activity the SDK cannot start, so the whole setup is skipped until a
            // later resume.
            if (activity == null) {
                return;
            }
            Fyber.with("YOUR_FYBER_APP_ID", activity)

                    .withSecurityToken("YOUR_FYBER_SECURITY_TOKEN")
                    .start();

            OfferWallRequester.create(new RequestCallback() {
                @Override
                public void onAdAvailable(Intent intent) {
                    pendingIntent = intent;
                }

                @Override
                public void onRequestError(RequestError fyberError) {

                }
            })
                    .request(getSafeContext());

            VirtualCurrencyRequester.create(new VirtualCurrencyCallback() {
                @Override
                public void onError(VirtualCurrencyErrorResponse errorResponse) {

                }

                @Override
                public void onSuccess(VirtualCurrencyResponse currencyResponse) {
                    // Only a positive delta is credited, cast to int, which truncates; for
                    // example, 12.7 gives 12 coins under scene "offer_wall".
                    double amount = currencyResponse.getDeltaOfCoins();
                    if (loadingActivity != null && amount > 0) {
                        loadingActivity.onCashTypeChanged((int) amount, "offer_wall");
                    }
                }

                @Override
                public void onRequestError(RequestError fyberError) {

                }
            }).request(getSafeContext());
        } catch (IllegalArgumentException e) {
            Log.d("TAG", Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    private void launchPendingIntent() {
        if (pendingIntent != null) {
            // The request code 8795 lets a result from the offer wall be told apart from other
            // activity results.
            startActivityForResult(pendingIntent, 8795);
        }
    }

    @Override
    public boolean shouldBlockBack() {
        // Back stays blocked until the first-gift runnable has run, or as long as the gift stays
        // pending.
        return shouldShowDialog;
    }

    private void openGoldenEggs(View view) {
        Intent intent = new Intent(getActivity(), GoldenEggsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                "lucky_egg_floatwindow_click");
    }

    public void addLoadingReward(int coin, String scene) {
        // Credits coins through the host. It is public so other classes can credit coins through
        // this fragment; without a LoadingActivity host it does nothing.
        if (loadingActivity != null) {
            loadingActivity.onCashTypeChanged(coin, scene);
        }
    }

    private void addLoadingRewardAmount(float amount, String scene) {
        if (loadingActivity != null) {
            // The money counterpart of addLoadingReward; it credits a float amount through
            // onCashCollected.
            loadingActivity.onCashCollected(amount, scene);
        }
    }

    @Override
    public void onClick(View v) {
        // Each id maps to the same opener used by buttons and events; the item_wall id also opens
        // the offer wall.
        if (v.getId() == R.id.lucky_parent) {
            openDoll(v);
        } else if (v.getId() == R.id.lucky_eggs_parent) {
            openGoldenEggs(v);
        } else if (v.getId() == R.id.knife_parent) {
            openKnifeGame(v);
        } else if (v.getId() == R.id.item_wall) {
            openIntegral(v);
        } else if (v.getId() == R.id.slot_parent) {
            // The home entries of the slot and the spin (their "home_slot_click" and
            // "home_spin_click" events); a notification reaches the slot through
            // "EVENT_NOTIFY_SLOT".
            openSlot(v);
        } else if (v.getId() == R.id.spin_parent) {
            openSpin(v);
        }
    }

    private void openKnifeGame(View view) {
        CommonRewardActivity.startWithFragment(getActivity(), KnifeFragment.class);
    }

    private void subscribeCashTs() {
        // Runs on every resume. A notification shows only for code 200 with money above zero, and
        // errors are dropped silently.
        cashTsDisposable = ServerClient.getService().getCashTs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        if (response.getMoney() > 0.0F) {
                            StatisticalManager.getInstance()
                                    .sendAllEvent(MoneyApplication.getAppContext(), "share_notification_show");
                            NotificationHelper.showCashNotification(response.getTitle(), response.getContent(), response.getMoney());
                        }
                    }
                }, e -> {
                });

    }

    private void subscribeCashTsStatus() {
        // Fetches the cash reminder records and shows at most one reminder dialog per response.
        cashTsStatusDisposable = ServerClient.getService().getCashTsStatus()
                .map(response -> {
                    if (response != null && response.getCode() == 200) {
                        return response.getData();
                    } else {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null && list.size() > 0) {
                        int realIndex = -1;
                        // Picks the first record whose wdId is not among the stored feedback ids,
                        // and adds each later unseen record to that set so it is never shown. For
                        // example, ids 5, 7 and 9 with 5 stored choose 7 and store 9. The chosen
                        // record itself is not stored here.
                        for (int i = 0, size = list.size(); i < size; i++) {
                            CashTsData cashTsData = list.get(i);
                            if (!Prefs.getApplyFeedbackIds().contains(String.valueOf(cashTsData.getWdId()))) {
                                if (realIndex > -1) {
                                    Prefs.addApplyFeedbackId(String.valueOf(cashTsData.getWdId()));
                                } else {
                                    realIndex = i;
                                    rewardType = cashTsData.getWdType();
                                }
                            }
                        }
                        if (realIndex > -1) {
                            CashRemindDialog dialog = CashRemindDialog.newInstance(getChildFragmentManager());
                            dialog.setListener(() -> {
                                // A wdType of 1 opens exchange tab 2, and any other type opens tab
                                // 1.
                                ExchangeActivity.start(getSafeContext(), rewardType == 1 ? 2 : 1);
                                dialog.dismissAllowingStateLoss();
                            });
                            dialog.show3();
                        } else {
                            onDataUnavailable();
                        }
                    } else {
                        onDataUnavailable();
                    }
                }, e -> {
                    onDataUnavailable();
                });
    }

    private void subscribeSecondaryReward() {
        ServerClient.getService().getSecondaryReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    SecondaryReward reward = response.getReward();
                    // The reward dialog appears only when the reward has some coins or some money;
                    // errors are ignored.
                    if (reward != null
                            && (reward.getCoin() > 0 || reward.getMoney() > 0.0F)) {
                        MiniRewardDialog dialog = MiniRewardDialog.newInstance(getFragmentManager());
                        dialog.setRewardInfo(reward);
                        dialog.display();
                    }
                }, e -> {

                });
    }

    private void subscribeCommonStatus() {
        ServerClient.getService().getCommonStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        // The status is saved before both calls below, since both read it back
                        // from Prefs.
                        Prefs.saveCommonStatus(response.getCommonStatus());

                        // The download check runs first because it may set slaveDown to 1, and the
                        // banner refresh must see that value.
                        checkSecondaryDownload();
                        refreshTaskBanner();
                    }
                }, e -> {

                });
    }

    private void checkSecondaryDownload() {
        CommonStatus commonStatus = Prefs.getCommonStatus();
        boolean secondaryDownloaded = DensityUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade");
        // The reward is given only when the package is installed but the stored slaveDown is still
        // 0.
        if (secondaryDownloaded && commonStatus.getSlaveDown() == 0) {
            SecondaryTaskUtils.reportSlaveDown();

            // Setting slaveDown to 1 and saving it locally right after reporting keeps later
            // checks from repeating the report and the reward.
            commonStatus.setSlaveDown(1);
            Prefs.saveCommonStatus(commonStatus);

            SecondaryRewardDialog dialog = SecondaryRewardDialog.newInstance(getFragmentManager());
            dialog.setOnDismissListener(dialog1 -> {
                // The money is credited on dismiss, not on show, with the amount scaled from a
                // base of 1.0.
                addLoadingRewardAmount(AmountUtils.scaleByMultiple(1.0F), "secondary_download");
            });
            dialog.display();
        }
    }

    private void subscribeShareCode() {
        // Fetches share codes not yet rewarded; when any exist, it shows the share dialog for
        // them.
        shareCodeDisposable = ServerClient.getService().getUnRewardShareCode()
                .map(data -> {
                    if (data != null && data.getCode() == 200) {
                        return data.getData();
                    } else {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareCodeDatas -> {
                    if (shareCodeDatas != null && shareCodeDatas.size() > 0) {
                        ShareCodeDialog shareCodeDialog = ShareCodeDialog.show(getFragmentManager(), shareCodeDatas);
                        shareCodeDialog.setOnShareSuccessListener((final int refereeCoinRewards, final float refereeMoneyRewards) -> {
                            // Coins are credited at once. Money waits 1500 ms when coins were
                            // credited, so the two animations do not overlap. For example, 50
                            // coins and 0.2 money give coins now and money at 1500 ms, while 0
                            // coins and 0.2 money give money at 0 ms.
                            long animDelay = 0;
                            if (refereeCoinRewards != 0) {
                                addLoadingReward(refereeCoinRewards, "share");
                                animDelay = 1500;
                            }
                            if (refereeMoneyRewards != 0) {
                                binding.getRoot().postDelayed(() ->addLoadingRewardAmount(refereeMoneyRewards, "share"),
                                        animDelay);
                            }
                        });
                        shareCodeDialog.show3();
                    }
                }, e -> {
                });
    }

    private void loadCashInfo() {
        // The method returns without a new request while an earlier subscription exists and its
        // isDisposed() check is false.
        if (cashInfoDisposable != null && !cashInfoDisposable.isDisposed()) {
            return;
        }
        if (loadingActivity != null) {
            // The badge is refreshed from stored state before the request, so it shows something
            // even if the request fails.
            loadingActivity.updateCashBadge();
        }
        cashInfoDisposable = ServerClient.getService().getCashInfo()
                .map(response -> {
                    if (response.getCode() == 200 && response.getData() != null) {
                        WithdrawRecord withdrawRecord = response.getData();
                        // A ctId of 0 means no cash record; the share cash status is set to -1 and
                        // the badge is not refreshed again.
                        if (withdrawRecord.getCtId() == 0) {
                            UserStore.setShareCashStatus(-1);
                            return false;
                        }
                        int state = withdrawRecord.getStatus();
                        withdrawRecord.setMoney(MoneyFormatter.roundToTwoDecimals(withdrawRecord.getMoney()));
                        // A record in status 2 whose ctId is among the stored crazy ids is changed
                        // to -1, both locally and in the saved record.
                        if (state == 2 && UserStore
                                .getCrazyCtIds()
                                .contains(String.valueOf(withdrawRecord.getCtId()))) {
                            state = -1;
                            withdrawRecord.setStatus(-1);
                        }
                        UserStore.saveShareCashData(withdrawRecord);
                        UserStore.setShareCashStatus(state);
                    } else {
                        Logger2.d("","send error :" + response.getMessage());
                        return false;
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success && loadingActivity != null) {
                        loadingActivity.updateCashBadge();
                    }
                }, e -> {
                    Logger2.d("","throwable error :");
                });
    }

    private void onDataUnavailable() {

    }

}
