/*
 * Drives the launch screen. It runs several startup checks side by side: server time, remote and
 * ad config, a device/IP shield check, and a server login for users who are already signed in.
 * Each check stores its result in an int state field, and checkComplete decides after every result
 * whether the round has finished or failed. A ValueAnimator fills the progress bar and also serves
 * as the timer: a 60-second run ends in the error dialog, while a decided outcome restarts it over
 * the remaining share of two seconds and acts when it ends. Dialogs and navigation wait in
 * pendingAction while the screen is not resumed.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.base.common.constants.Links;
import clover.golden.match.redeem.rewards.base.common.web.WebViewActivity;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.LoadingBinding;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config.RemoteConfigManager;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.network.model.AdsConfigModel;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.statistical.StatisticalPrefs;
import clover.golden.match.redeem.rewards.ui.auth.LoginCallback;
import clover.golden.match.redeem.rewards.ui.auth.LoginEvent;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.FacebookLogin;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.utils.AppLauncher;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;

import com.facebook.login.LoginManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoadingPresenter extends BindingViewHolder<LoadingActivity, LoadingBinding> {
    private Handler handler;
    /**
     * True between markResumed and pauseLoading; while false, showLoginOrMain and showErrorDialog
     * store their work in pendingAction instead of running it.
     */
    private boolean resumed;
    /**
     * Holds at most one deferred UI step; a later call overwrites it, and markResumed runs and
     * clears it.
     */
    private Runnable pendingAction;
    private ValueAnimator progressAnimator;
    /**
     * Last value the progress animator reported, 0 to 100; remainingDuration reads it to time the
     * final sweep.
     */
    private int progress;
    private AnimatorSet finishAnimator;
    private boolean loginShown;

    /**
     * Non-null once a dialog has been built in the current round; checkComplete then ignores
     * further results, and startVerify clears it for a retry.
     */
    private VerifyErrorDialog errorDialog;
    /**
     * Besides being disposed in releaseResources, its non-null value tells appsFlyerReceiver that
     * the shield check has already started.
     */
    private Disposable shieldSubscription;
    private Disposable adsConfigSubscription;

    // 验证状态
    private int shieldState = -1;
    /**
     * Each state is -1 while pending, 0 on failure and 1 on success; loginState also uses 2 for
     * not signed in or cancelled, and 3 for a successful server login.
     */
    private int serverTimeState = -1;
    private int firebaseConfigState = -1;
    private int adsConfigState = -1;
    private int loginState = -1;

    /**
     * Registers with EventBus so the clock strings and LoginEvent reach this holder, which means
     * release must be called to unregister; the Handler runs the dots animation on the
     * constructing thread's Looper.
     */
    public LoadingPresenter(LoadingBinding binding) {
        super(binding);
        handler = new Handler();

        EventBus.getDefault().register(this);
    }

    /**
     * Starts one verification round and is also the retry action of the error dialog, so it first
     * resets every state to -1 and clears errorDialog, otherwise checkComplete would keep
     * returning early.
     */
    private void startVerify() {
        Logger2.d("VERIFY_TAG", "verify check start");
        errorDialog = null;
        shieldState = -1;
        serverTimeState = -1;
        firebaseConfigState = -1;
        adsConfigState = -1;
        loginState = -1;

        // If the clock has already synced, time counts as passed; otherwise the result arrives
        // later as an EventBus string handled in onMessageEvent.
        if (ServerClock.getInstance().isTimeUpdated()) {
            serverTimeState = 1;
        } else {
            ServerClock.getInstance().updateTime();
        }

        // Remote and ad configs are refetched only when the stored config has expired or the app
        // version is new; otherwise both count as passed at once. Only a success callback is given
        // to fetchConfig, so if it never reports, the 60-second sweep decides.
        if (AppConfigStore.isUpdateExpired() || Prefs.isNewVersion()) {
            RemoteConfigManager.getInstance().fetchConfig(() -> {
                // firebase config success
                firebaseConfigState = 1;
                checkComplete();
            });
            loadAdsConfig();
        } else {
            firebaseConfigState = 1;
            adsConfigState = 1;
        }

        // While the NAT preference is unset, the shield check waits for the AppsFlyer init
        // broadcast, because verifyShield branches on that preference.
        if (StatisticalPrefs.isNatPrefUnset(getAppContext())) {
            IntentFilter actionFilter = new IntentFilter();
            actionFilter.addAction("com.money.lib.statistical.ACTION_APPSFLYER_INIT");
            android.support.v4.content.LocalBroadcastManager.getInstance(getAppContext())
                    .registerReceiver(appsFlyerReceiver, actionFilter);
        } else {
            verifyShield();
        }

        checkLoginState();

        // Clearing the animator makes animateProgress start from 0, so a retry restarts the bar
        // instead of continuing from the old value.
        progressAnimator = null;
        // A 60-second sweep to 100 acts as the overall timeout; checkComplete replaces it with a
        // shorter sweep once an outcome is known, and animateProgress removes this listener first
        // so the timeout does not also fire.
        animateProgress(60000L, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showErrorDialog();
                Logger2.d("VERIFY_TAG", "verify time out error");
            }
        });
        Logger2.d("VERIFY_TAG", "serverTimeState:" + serverTimeState + ",firebaseConfigState:" + firebaseConfigState + ",adsConfigState:" + adsConfigState + ",serverShieldState" + shieldState);
    }

    /**
     * 检测用户登录情况，如果是已登陆，尝试去获取后台用户信息
     * 此方法只保证登陆方法执行，结果判断在登录结果回调中处理
     */
    private void checkLoginState() {
        // 未登陆
        if (!AuthManager.getInstance().isLoggedIn()) {
            // Not signed in: state 2 lets the round succeed and end on the login page; any stored
            // coin or money balance also sets setUserDataCompat(true).
            loginState = 2;
            if (Prefs.getTotalMoneyValue() != 0 || Prefs.getTotalCoinValue() != 0) {
                UserStore.setUserDataCompat(true);
            }
            // 已登陆
        } else {
            // Outcomes map to loginState: finish gives 1 (main screen), cancel gives 2 after
            // wiping the stored user, cookies and balances (login page), and error gives 0, which
            // still lets the round pass and end on the login page. Success gives 3, which
            // checkComplete routes to the error path.
            LoginCallback callback = new LoginCallback() {
                @Override
                public void onFinish() {
                    loginState = 1;
                    checkComplete();
                }

                @Override
                public void onCancel() {
                    UserStore.clearUser();
                    UserStore.saveUserCookies("");
                    Prefs.setCoinValue(0);
                    Prefs.setMoneyValue(0);
                    // 数据变化事件
                    Prefs.setCurrentCoinValueAndNotify(0, false);
                    Prefs.setCurrentMoneyValueAndNotify(0, false);

                    loginState = 2;
                    checkComplete();
                }

                @Override
                public void onError() {
                    loginState = 0;
                    checkComplete();
                }

                @Override
                public void onSuccess() {
                    loginState = 3;
                    checkComplete();
                }
            };
            // The bound activity is passed as the Context for the server login; the result arrives
            // only through the callback above.
            AuthManager.getInstance().loginWithServer((Context) data, null, callback);
        }
    }

    @Override
    public void attachView(LoadingActivity activity) {
        super.attachView(activity);

        // 第二次进入启动页
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Re-attaching while a round's animator is still running keeps that round, so checks,
            // events and listeners are not set up a second time.
            return;
        }

        startVerify();

        // 发送统计数据 loading_page_show
        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "loading_page_show");

        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_page_show");

        /**
         *  dailyCoins
         */
        DailyCoinsConfig.getInstance().checkUpdateDailyCoins();

        // Underlines the two policy links; setFlags replaces all paint flags, so anti-aliasing has
        // to be set again afterwards.
        binding.agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.agreementText.getPaint().setAntiAlias(true);
        binding.privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.privacyText.getPaint().setAntiAlias(true);

        binding.agreementText.setOnClickListener(this::openAgreement);
        binding.privacyText.setOnClickListener(this::openPrivacyPolicy);

        // 进度条页面吞掉触摸事件
        binding.progressBar.setOnTouchListener((v, event) -> true);

        // These buttons sit in loginLayout, which becomes visible only when showLoginOrMain takes
        // the login branch.
        binding.facebookButton.setOnClickListener(this::loginWithFacebook);
        binding.guestButton.setOnClickListener(this::loginAsGuest);
    }

    @Subscribe
    public void onMessageEvent(String data) {
        // Handles the clock sync result, which is posted as a plain string; any other string is
        // ignored.
        switch (data) {
            case "EVENT_TIME_UPDATE_SUCCESS":
                serverTimeState = 1;
                checkComplete();
                Logger2.d("VERIFY_TAG", "time verify success");
                break;

            case "EVENT_TIME_UPDATE_FAILURE":
                // A failed sync sends the round down the error path no matter what the other
                // checks report.
                serverTimeState = 0;
                checkComplete();
                Logger2.d("VERIFY_TAG", "time verify failure");
                break;
        }
    }

    public void markResumed() {
        resumed = true;
        // A deferred dialog or navigation runs here, and the dots restart only when nothing is
        // pending. pendingAction is cleared after it runs, so it runs only once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        } else {
            startDots();
        }
    }

    /**
     * Stops the dots, and makes later dialogs or navigation wait for markResumed.
     */
    public void pauseLoading() {
        stopDots();
        resumed = false;
    }

    /**
     * Releases the checks and animator, and undoes the EventBus registration made in the
     * constructor.
     */
    public void release() {
        releaseResources();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Disposes both network subscriptions so their callbacks no longer update state, cancels the
     * animator and unregisters the AppsFlyer receiver.
     */
    private void releaseResources() {
        if (shieldSubscription != null) {
            shieldSubscription.dispose();
        }
        if (adsConfigSubscription != null) {
            adsConfigSubscription.dispose();
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        android.support.v4.content.LocalBroadcastManager.getInstance(getAppContext())
                .unregisterReceiver(appsFlyerReceiver);
    }

    /*--------------*
     * start verify *
     *--------------*/
    private void animateProgress(long duration, AnimatorListenerAdapter listener) {
        // Continues from the current animated value so the bar never jumps back. Listeners are
        // removed before cancel because cancel also delivers onAnimationEnd, which would otherwise
        // run the old end listener, such as the 60-second timeout.
        int startProgress = 0;
        if (progressAnimator != null) {
            startProgress = (int) progressAnimator.getAnimatedValue();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        // Example: from progress 40 with a duration of 1200 ms, the bar moves from 40 to 100 and
        // then calls the new listener.
        progressAnimator = ValueAnimator.ofInt(startProgress, 100).setDuration(duration);
        progressAnimator.addUpdateListener(valueAnimator -> {
            progress = (int) valueAnimator.getAnimatedValue();
            binding.progressBar.setProgress(progress);
        });
        progressAnimator.addListener(listener);
        progressAnimator.start();
    }

    /**
     * Unlike animateProgress, this also removes the update listeners, so the bar stays where it is
     * after the cancel.
     */
    private void stopAnimator() {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
    }


    /**
     * Posts the first tick; dotsRunnable reposts itself every 500 ms until stopDots removes it.
     */
    private void startDots() {
        handler.post(dotsRunnable);
    }

    private void stopDots() {
        handler.removeCallbacks(dotsRunnable);
    }

    /**
     * Runs once the success sweep reaches 100. loginState 1 opens the main screen through
     * EventBus; any other value (0 or 2) swaps the progress views for the login layout. Either way
     * it shuts down the animator, subscriptions, receiver and dots, and stopAnimator runs first so
     * the cancel triggers no end listener.
     */
    private void showLoginOrMain() {
        pendingAction = () -> {
            if (finishAnimator != null) {
                finishAnimator.cancel();
            }
            if (loginState == 1) {
                EventBus.getDefault().post("EVENT_SHOW_MAIN_FRAGMENT");
            } else {
                loginShown = true;
                binding.progressBar.setVisibility(View.INVISIBLE);
                binding.loadingText.setVisibility(View.INVISIBLE);
                binding.loginLayout.setVisibility(View.VISIBLE);

                // 进入用户登录入口页
                StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_page_show");
            }
            stopAnimator();
            releaseResources();
            stopDots();
        };
        // The action runs now only if the screen is resumed; otherwise markResumed runs it later.
        if (resumed) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * 限制虚拟IP进入
     */
    private void verifyShield() {
        Logger2.d("VERIFY_TAG", "shield verify start");
        // NAT用户：VPN + root + 模拟器同时命中直接失败，否则由服务端判断；非NAT用户直接通过
        shieldSubscription = (StatisticalPrefs.isUserNatEnabled(getAppContext())
                ? DensityUtils.isVpnConnected() && DensityUtils.getRootState() == 1 && DensityUtils.isEmulator(getAppContext())
                        ? Observable.just(false)
                        : ApiClient.getInstance().getApiService().getServerShield().map(response -> {
                            // A 200 response stores the reported IP country code and passes only
                            // when ret is 0; any other code, or a null response, fails.
                            if (response != null && response.getCode() == 200) {
                                Prefs.setUserIpCountryCode(response.getCountryCode());
                                return response.getRet() == 0;
                            } else {
                                return false;
                            }
                        })
                : Observable.just(true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // The check runs on the io scheduler and reports on the main thread; an error is
            // treated like a failed shield (state 0).
            shieldState = result ? 1 : 0;
            Logger2.d("VERIFY_TAG", "shield verify success:" + result);
            checkComplete();
        }, error -> {
            shieldState = 0;
            Logger2.d("VERIFY_TAG", "shield verify error:" + error.toString());
            checkComplete();
        });
    }

    /**
     * Picks the organic or non-organic block depending on the NAT preference, saves its limits off
     * the main thread, then reports on the main thread. A failure sets adsConfigState to 0, which
     * does not block the round because checkComplete accepts any adsConfigState of 0 or more.
     */
    private void loadAdsConfig() {
        Map<String, Object> query = new HashMap<>();
        query.put("app_name", "luckyeveryone");
        query.put("config_key", "adconfig");
        query.put("version", 6);

        adsConfigSubscription = ApiClient.getInstance().getApiService().getAdsConfig(query)
                .map(config -> {
                    // NAT区分显示
                    AdsConfigModel model;
                    if (StatisticalPrefs.isUserNatEnabled(getAppContext())) {
                        model = config.getOrganicConfig();
                    } else {
                        model = config.getNonOrganicConfig();
                    }

                    // The interstitial and rewarded limits are saved before success is reported.
                    // The model carries no banner, native or app config (the app config comes
                    // from the remote config fetch).
                    AdPrefs.setAdCountLimit(model.getCloseresultInterCountLimit());
                    AdPrefs.setFreezeTimeNew(model.getCloseresultInterFreezeTimeNew());
                    AdPrefs.setFreezeTimeHigh(model.getCloseresultInterFreezeTimeOld());

                    AdPrefs.setRvShowLimitCount(model.getRvUpperLimit());
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(config -> {
                    Logger2.d("VERIFY_TAG", "ad config verify success");

                    adsConfigState = 1;
                    checkComplete();
                }, throwable -> {
                    Logger2.d("VERIFY_TAG", "ad config error:" + throwable.toString());

                    adsConfigState = 0;
                    checkComplete();
                });
    }

    /**
     * Called after every check reports, and does nothing once a dialog exists. A time failure, a
     * shield failure or loginState 3 takes the error path. Otherwise it waits until shield, time
     * and remote config are all 1 and ads and login have reported any value of 0 or more. Either
     * outcome swaps the 60-second timeout for a short sweep from the current progress, and only
     * the end of that sweep shows the dialog or the next screen.
     */
    private void checkComplete() {
        if (errorDialog != null) {
            return;
        }

        if (serverTimeState == 0 || shieldState == 0 || loginState == 3) {
            releaseResources();
            animateProgress(remainingDuration(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showErrorDialog();
                    Logger2.d("VERIFY_TAG", "验证错误弹窗");
                }
            });
            Logger2.d("VERIFY_TAG", "verify check complete, state:error");
        } else if (shieldState == 1 && serverTimeState == 1 && firebaseConfigState == 1 && adsConfigState >= 0 && loginState >= 0) {
            animateProgress(remainingDuration(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showLoginOrMain();
                }
            });
            Logger2.d("VERIFY_TAG", "verify check complete, state:success");
        }
    }

    /**
     * Scales a full 2-second sweep by what is left: at progress 40, (100 - 40) * 2000 / 100 = 1200
     * ms; at 100 it is 0.
     */
    private int remainingDuration() {
        return (100 - this.progress) * 2000 / 100;
    }

    /**
     * Stops the checks and dots at once, but builds the dialog only when resumed. The cause is
     * picked in order: no network, time failure, shield failure (VPN, then root, then emulator,
     * else IP), login error, loginState 3, and otherwise timeout. Only the network, VPN and
     * timeout causes set a message; the others pass null.
     */
    private void showErrorDialog() {
        releaseResources();
        stopDots();

        pendingAction = () -> {
            // Prevents a second dialog if the action runs again within the same round.
            if (errorDialog != null) {
                return;
            }

            String message = null;
            boolean skipLogin = false;
            if (!ApiClient.isNetworkAvailable(getAppContext())) {
                StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_NO_NETWORK");
                message = context.getString(R.string.verify_error_cause_network);
            } else if (serverTimeState == 0) {
                StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_ONLINE_TIME_ERROR");
            } else if (shieldState == 0) {
                if (DensityUtils.isVpnConnected()) {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_VPN");
                    message = context.getString(R.string.verify_error_cause_vpn);
                } else if (DensityUtils.getRootState() == 1) {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_ROOT");
                } else if (DensityUtils.isEmulator(getAppContext())) {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_EMULATOR");
                } else {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_IP");
                }
            } else if (loginState == 0) {
                StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_LOGIN_ERROR");
            } else if (loginState == 3) {
                // loginState 3 logs no error event, and the dialog is then created with
                // showWithBlackFlag instead of newInstance.
                skipLogin = true;
            } else {
                StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_TIME_OUT");
                message = context.getString(R.string.verify_error_cause_time_out);
            }

            errorDialog = skipLogin ? VerifyErrorDialog.showWithBlackFlag(data.getSupportFragmentManager(), true, message)
                    : VerifyErrorDialog.newInstance(data.getSupportFragmentManager(), message);
            // Retry starts a fresh round through startVerify, which clears errorDialog so
            // checkComplete responds again.
            errorDialog.setOnRetryListener(this::startVerify);
            errorDialog.show3();
        };
        if (resumed) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /*-------------*
     *   events    *
     *-------------*/

    @Subscribe
    public void onEventSoundMethod(LoginEvent event) {
        // 登录页显示时才响应事件
        if (binding.loginLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        // Cancel and failure both count as a failed login and show a toast; other states skip
        // straight to hiding the spinner.
        if (event.state == LoginEvent.CANCEL || event.state == LoginEvent.FAILURE) {
            StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_failed");
            Toast.makeText(getAppContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
        } else if (event.state == LoginEvent.SUCCESS) {
            StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_success");
            EventBus.getDefault().post("EVENT_SHOW_MAIN_FRAGMENT");
        }

        binding.loginProgress.setVisibility(View.INVISIBLE);
        binding.loginProgress.setClickable(false);
    }

    /*---------------*
     * login actions *
     *---------------*/
    private void loginWithFacebook(View v) {
        // Without the Facebook app installed, openFacebook is called and nothing else happens: no
        // login, no statistics event and no spinner.
        if (!AppLauncher.isFacebookInstalled()) {
            AppLauncher.openFacebook();
            return;
        }

        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_facebook");

        if (data != null) {
            // Requests public_profile through the Facebook SDK, then hands the login to
            // AuthManager with a FacebookLogin provider; onEventSoundMethod reacts when a
            // LoginEvent arrives.
            LoginManager.getInstance().logInWithReadPermissions(data, Collections.singletonList("public_profile"));
            AuthManager.getInstance().setProvider(new FacebookLogin(getAppContext()));
            AuthManager.getInstance().logIn(data);
        }
        // The spinner is made clickable so it consumes taps while a login is in progress;
        // onEventSoundMethod hides it and undoes this.
        binding.loginProgress.setVisibility(View.VISIBLE);
        binding.loginProgress.setClickable(true);

        //发送统计事件
        trackLogin("facebook");
    }

    private void loginAsGuest(View v) {
        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_guest");

        if (data != null) {
            AuthManager.getInstance().setProvider(new GuestLogin(getAppContext()));
            AuthManager.getInstance().logIn(data);
        }
        binding.loginProgress.setVisibility(View.VISIBLE);
        binding.loginProgress.setClickable(true);
        //发送统计事件
        trackLogin("guest");
    }

    /**
     * Sends a log_in default event tagged with the provider type; a null type sends nothing.
     */
    private void trackLogin(String type) {
        if (type != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("log_in_type", type);
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getInstance(), "log_in", params);
        }
    }

    private void openAgreement(View v) {
        WebViewActivity.start((Context) data, Links.userAgreementUrl);
    }

    private void openPrivacyPolicy(View v) {
        WebViewActivity.start((Context) data, Links.privacyPolicyUrl);
    }

    /**
     * 只有NAT数据没初始化时才会注册此监听
     */
    private BroadcastReceiver appsFlyerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.money.lib.statistical.ACTION_APPSFLYER_INIT".equals(intent.getAction())) {
                // verifyShield assigns shieldSubscription, so a repeated broadcast does not start
                // a second shield check.
                if (shieldSubscription == null) {
                    verifyShield();
                }
            }
        }
    };

    /**
     * count is read before it is incremented, so the ticks show "", ".", "..", "..." and then
     * repeat; for example, count 5 gives 5 % 4 = 1, one dot.
     */
    private Runnable dotsRunnable = new Runnable() {
        private int count;

        @Override
        public void run() {
            String dots;
            switch (count % 4) {
                case 1:
                    dots = ".";
                    break;
                case 2:
                    dots = "..";
                    break;
                case 3:
                    dots = "...";
                    break;
                default:
                    dots = "";
            }
            binding.loadingText.setText(context.getString(R.string.common_loading, dots));
            handler.postDelayed(this, 500);
            count++;
        }
    };

    private Context getAppContext() {
        return context.getApplicationContext();
    }
}
