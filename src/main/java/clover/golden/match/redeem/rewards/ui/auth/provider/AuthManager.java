/*
 * Coordinates login as a lazily created singleton that also implements LoginProvider by forwarding
 * each call to the current provider. init restores the provider from the stored temp profile's
 * login type. A provider's logIn fills and stores that profile and calls login2. login2 reads the
 * profile back, gets an advertising id off the main thread, posts the login request and handles
 * the reply on the main thread. Results reach listeners as LoginEvent posts on the default
 * EventBus and through an optional LoginCallback, and clearSession wipes local user state before
 * calling logout on the server.
 */
package clover.golden.match.redeem.rewards.ui.auth.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.StatisticalPref;
import clover.golden.match.redeem.rewards.config2.TigerConfig;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.BaseResponse2;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.LoginCallback;
import clover.golden.match.redeem.rewards.ui.auth.LoginEvent;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.auth.model.UserProfile;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardManager;
import clover.golden.match.redeem.rewards.utils.DataSyncUtils;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.LocationUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuthManager implements LoginProvider {

    private static AuthManager instance;

    /**
     * Holds the temp user last loaded from UserStore; init and each loginWithServer call reload
     * it, and clearSession clears it in place.
     */
    private UserProfile profile;

    /**
     * Stays null until init finds a stored profile or setProvider is called; until then every
     * forwarding method does nothing.
     */
    private LoginProvider provider;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        profile = UserStore.loadTempUser();
        if (profile != null) {
            // A login type outside 0 to 2 leaves the provider as it was, which is null on a first
            // init.
            switch (profile.getLoginType()) {
                case 0:
                    provider = new GuestLogin(context);
                    break;
                case 1:
                    provider = new FacebookLogin(context);
                    break;
                case 2:
                    provider = new GoogleLogin(context);
                    break;
            }
        }
    }

    /**
     * Counts as logged in only with a signed-in provider and a non-empty stored session cookie,
     * which CookieSaveInterceptor saves.
     */
    @Override
    public boolean isLoggedIn() {
        return hasProvider() && !TextUtils.isEmpty(UserStore.getUserCookies());
    }

    /**
     * ServerClient's cookie interceptor also checks this to decide whether to keep or wipe
     * cookies.
     */
    public boolean hasProvider() {
        return provider != null && provider.isLoggedIn();
    }

    @Override
    public void logIn(Activity activity) {
        if (provider != null) {
            provider.logIn(activity);
        }
    }

    @Override
    public void logOut2() {
        if (provider != null) {
            provider.logOut2();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only sets the field; init derives the provider from the stored profile's login type instead.
     */
    public void setProvider(LoginProvider provider) {
        this.provider = provider;
    }

    /**
     * Logs in with no callback; from names the entry point for analytics, and a null from skips
     * the failure report in the error path.
     */
    public void login2(Context context, String from) {
        loginWithServer(context, from, null);
    }

    public void loginWithServer(Context context, String from, LoginCallback callback) {

        // Reads the profile that the provider just saved; if none is stored, no request is sent
        // and no callback or event fires.
        profile = UserStore.loadTempUser();
        if (profile == null) {
            return;
        }
        // The id lookup is part of the chain, so it runs on the io scheduler together with the
        // request.
        fetchAdvertisingId(context)
                .flatMap((Function<String, ObservableSource<BaseResponse2<UserResponse>>>) s -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("platform", profile.getLoginType());
                    // Guests send the advertising id as openid, or the device id when that id is
                    // empty; other types send the provider's third-party id.
                    if (profile.getLoginType() == 0) {
                        params.put("openid", resolveDeviceId(s));
                    } else {
                        params.put("openid", profile.getThirdId());
                    }
                    // device_id gets the same value that a guest's openid gets.
                    params.put("device_id", resolveDeviceId(s));
                    params.put("token", profile.getToken());
                    params.put("pl_name", profile.getDisplayName());
                    params.put("pl_avatar_url", profile.getAvatarUrl());
                    params.put("country", LocationUtils.getCountryCode(context).toUpperCase());
                    params.put("adid", s);
                    params.put("token_for_business", profile.getTokenForBusiness());
                    params.put("master_pk_name", "clover.golden.match.redeem.rewards");
                    params.put("is_new", Prefs.isNewRewardTest());
                    return ServerClient.getService().login(params);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse2<UserResponse>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse2<UserResponse> response) {
                        onLoginResponse(response);
                    }

                    public void onLoginResponse(BaseResponse2<UserResponse> userResponse) {
                        // The reply is handled as a login only with code 200 and a data body;
                        // status 0 inside that takes its own branch.
                        if (userResponse.getCode() == 200 && userResponse.getData() != null) {
                            // Status 0 posts a FAILURE event, calls onSuccess and returns, so
                            // nothing below runs: no user is saved and no SUCCESS event is posted.
                            if (userResponse.getData().getStatus() == 0) {
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.FAILURE));
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                return;
                            } else {
                                // Any nonzero status calls onFinish; the success analytics event
                                // is sent only when from is set.
                                if (callback != null) {
                                    callback.onFinish();
                                }
                                if (from != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("result_type", "log_in_success");
                                    params.put("login_from", from);
                                    StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getContext(),
                                            "log_in_result", params);
                                }
                            }
                            final UserResponse response = userResponse.getData();
                            // While the compat flag is set, local data is synced instead of
                            // applying server rewards, and clearing the flag sends later logins to
                            // the else branch.
                            if (UserStore.isUserDataCompat()) {
                                DataSyncUtils.sync();
                                UserStore.setUserDataCompat(false);
                            } else {
                                response.reportRewards();
                                // A ratio of 0 or less keeps the multiple already stored.
                                if (response.getRatio() > 0) {
                                    Prefs.setDollarRewardMultiple(response.getRatio());
                                }
                            }
                            UserStore.saveUser(userResponse.getData());
                            final String serverUserId = String.valueOf(response.getUserId());
                            final String appUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
                            // The attribution customer id is reset only when it differs from the
                            // server id; for example, a stored null and a server id of 12345 set
                            // "12345".
                            if (!TextUtils.equals(serverUserId, appUserId)) {
                                AppsFlyerLib.getInstance().setCustomerUserId(serverUserId);
                                Logger2.d("Login", "serverUserId:" + serverUserId + ",appUserId:" + appUserId + ",reset appsflyer user id");
                            }
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.SUCCESS));
                        } else {
                            // All callback handling sits under callback != null. Code -1 calls
                            // onCancel with no toast. Any other failure calls onError and, when
                            // from is set, onLoginFailed, which posts a second FAILURE event. With
                            // login2 a failed reply therefore posts only this event.
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.FAILURE));
                            if (callback != null) {
                                if (userResponse.getCode() == -1) {
                                    callback.onCancel();
                                } else {
                                    callback.onError();
                                    if (from != null) {
                                        onLoginFailed(context, from, userResponse.getMessage());
                                    }
                                }
                            }
                        }
                    }

                    // Any exception thrown in the chain lands here; unlike the reply path, this
                    // calls onLoginFailed whenever from is set, even with no callback.
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError();
                        }
                        if (from != null) {
                            onLoginFailed(context, from, e.getMessage());
                        }
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.FAILURE));
                    }
                });
    }

    /**
     * Uses the cached advertising id when present; otherwise it queries AdvertisingIdClient and
     * caches any non-null result. A failed query yields "" (RxJava 2 takes no null), and the
     * device id then stands in for it.
     */
    private Observable<String> fetchAdvertisingId(Context context) {
        return Observable.fromCallable(() -> {
            String adId = Prefs.getUserAdvertisingId();
            if (TextUtils.isEmpty(adId)) {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    adId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != adId) {
                    Prefs.setUserAdvertisingId(adId);
                }
            }
            return adId == null ? "" : adId;
        });
    }

    /**
     * Posts FAILURE and shows the toast even when from is null; only the analytics event depends
     * on from.
     */
    public void onLoginFailed(Context context, String from, String error_cause) {
        EventBus.getDefault().post(new LoginEvent(LoginEvent.FAILURE));
        Toast.makeText(context, R.string.login_error, Toast.LENGTH_SHORT).show();
        if (from != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("result_type", "log_in_failed");
            params.put("login_from", from);
            params.put("error_cause", error_cause);
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getContext(),
                    "log_in_result", params);
        }
    }

    /**
     * Resets game, balance and user state locally first, then fires logout without waiting; its
     * result and errors are both ignored.
     */
    @SuppressLint("CheckResult")
    public void clearSession() {
        ScratchCardManager.getInstance().clearSavedCards();
        TigerConfig.getInstance().setGamePlayCount(0);
        UserStore.clearUser();
        UserStore.saveUserCookies("");
        Prefs.setCoinValue(0);
        Prefs.setMoneyValue(0.0f);
        Prefs.setCurrentCoinValueAndNotify(0, false);
        Prefs.setCurrentMoneyValueAndNotify(0.0f, false);
        Prefs.clearApplyFeedbackIds();
        UserStore.setOpenCrazy(false);
        UserStore.setShareCashStatus(Integer.MIN_VALUE);
        UserStore.saveShareCashData(new WithdrawRecord(0, 0.0F, 0, 0L, 0L));
        StatisticalPref.getInstance().clear();
        // The cleared profile keeps its login type and is saved back, so init restores the same
        // kind of provider next time.
        if (profile != null) {
            profile.clear();
            UserStore.saveTempUser(profile);
        }
        ServerClient.getService().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                }, e -> {
                });
    }

    public UserProfile getProfile() {
        return profile;
    }

    private String resolveDeviceId(String adid) {
        if (TextUtils.isEmpty(adid)) {
            return DensityUtils.getDeviceId(MoneyApplication.getContext());
        } else {
            return adid;
        }
    }

}
