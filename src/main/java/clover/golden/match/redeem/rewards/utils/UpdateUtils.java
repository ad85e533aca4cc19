/*
 * Fetches two server configs through ApiClient with RxJava. checkUpdate requests the upgrade
 * config on the io scheduler and handles it on the main thread. It compares the server's force and
 * latest versions with a fixed current version of 6, shows a forced or optional update dialog via
 * DialogHelper, and records the check start time in Prefs. fetchAppConfig requests the general
 * config and picks one of two models by a StatisticalPrefs flag. Inside its map step on an io
 * thread, it stores the model's reward shield value and subscribes to a push topic when that value
 * is positive.
 */
package clover.golden.match.redeem.rewards.utils;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.common.helper.DialogHelper;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.messge.PushMessageHandler;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.network.model.ApiConfigModel;
import clover.golden.match.redeem.rewards.network.model.ApiConfigResponse;
import clover.golden.match.redeem.rewards.network.model.UpdateModel;
import clover.golden.match.redeem.rewards.network.model.UpdateResponse;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.statistical.StatisticalPrefs;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtils {
    public static String updateNote = "";
    /**
     * Set only on a forced update, to the model's path.
     */
    public static String updatePath = "";

    public static void checkUpdate(final AppCompatActivity activity, final boolean showToast) {
        Prefs.getLastShowUpdateTime();
        // Taken before the request, so the saved last-shown time is when the check started.
        long startTime = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "luckyeveryone");
        params.put("config_key", "upgrade");

        ApiClient.getInstance().getApiService().getUpdateConfig(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback<UpdateResponse>() {
                    @Override
                    public void onNext(UpdateResponse response) {
                        final UpdateModel model = response.getModel();
                        Logger2.e("UpdateUtils", response.toString());
                        // The installed version is fixed at 6, the same value fetchAppConfig sends
                        // as version.
                        final int currentVersion = 6;
                        final int serverVersion = model.getLatestVersion();
                        final int forceVersion = model.getForceVersion();
                        Logger2.e("UpdateUtils", "currentVersion：" + currentVersion + " serverVersion：" + serverVersion);

                        // Force wins over latest: force 7 with latest 8 gives a forced dialog, and
                        // force 5 with latest 8 an optional one. With both at most 6 there is only
                        // a toast, and only when showToast is true.
                        if (forceVersion > currentVersion) {
                            Logger2.e("UpdateUtils", "强制升级");
                            updatePath = model.getPath();
                            DialogHelper.showUpdateDialog(activity, true, model);
                            Prefs.setLastShowUpdateTime(startTime);
                        } else if (serverVersion > currentVersion) {
                            Logger2.e("UpdateUtils", "非强制升级");
                            DialogHelper.showUpdateDialog(activity, false, model);
                            Prefs.setLastShowUpdateTime(startTime);
                        } else if (showToast) {
                            Logger2.e("UpdateUtils", "Latest");
                            Toast.makeText(activity, R.string.settings_item_update_toast, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onRequestError() {
                        // Failures stay silent unless the caller asked for toasts.
                        if (showToast) {
                            Toast.makeText(activity, R.string.settings_item_update_no_network_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static void fetchAppConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "luckyeveryone");
        params.put("config_key", "config");
        params.put("version", 6);

        ApiClient.getInstance().getApiService().getAppConfig(params)
                .map(response -> {
                    ApiConfigModel config;
                    // The StatisticalPrefs flag decides which of the response's two config models
                    // applies.
                    if (StatisticalPrefs.isUserNatEnabled(MoneyApplication.getInstance())) {
                        config = response.getApiConfigModel();
                    } else {
                        config = response.getNonApiConfigModel();
                    }
                    // Stored on every fetch, so a later zero overwrites an earlier positive
                    // shield; only a positive value subscribes to the topic.
                    Prefs.setServerShield(config.getRewardShield());
                    if (config.getRewardShield() > 0) {
                        PushMessageHandler.getInstance().subscribeTopic("shield_notify");
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<ApiConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiConfigResponse result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.d("UpdateUtils", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
