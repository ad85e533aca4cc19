/*
 * Uploads the player's coin and money balances to the server, each with today's gain, and routes
 * the reply to an optional LoginCallback. Each call cancels the previous request held in the
 * shared synDisposable, so only the latest sync can deliver results. The network call runs on the
 * io scheduler and its results arrive on the main thread.
 */
package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.StatisticalPref;
import clover.golden.match.redeem.rewards.ui.auth.LoginCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DataSyncUtils {

    private static Disposable synDisposable;

    public static void sync() {
        syncData(null);
    }

    public static void syncData(LoginCallback loginCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("coin", Prefs.getCurrentCoinValue());
        // Today's gain is the current balance minus the day's baseline from StatisticalPref: 1500
        // coins with a baseline of 1200 sends coin_today 300.
        paramMap.put("coin_today", Prefs.getCurrentCoinValue() - StatisticalPref.getInstance().getDailyCoin());
        paramMap.put("money", Prefs.getCurrentMoneyValue());
        paramMap.put("money_today", Prefs.getCurrentMoneyValue() - StatisticalPref.getInstance().getDailyMoney());
        // Cancels any sync still pending, so its reply cannot reach a callback after this newer
        // request is made.
        DisposableUtils.dispose(synDisposable);
        synDisposable = ServerClient.getService().synData(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginResponse -> {
                if (loginResponse.getCode() == 200) {
                    Logger2.d("SynDataUtils", "");
                    if (loginResponse.getData() != null) {
                        loginResponse.getData().reportRewards();
                    }
                    if (loginCallback != null) {
                        loginCallback.onFinish();
                    }
                } else if (loginCallback != null) {
                    // A non-200 code only matters when a callback exists: -1 calls onCancel and
                    // any other code calls onError.
                    if (loginResponse.getCode() == -1) {
                        loginCallback.onCancel();
                    } else {
                        loginCallback.onError();
                    }
                }
            }, throwable -> {
                Logger2.d("SynDataUtils", "");
                if (loginCallback != null) {
                    loginCallback.onError();
                }
            });
    }
}
