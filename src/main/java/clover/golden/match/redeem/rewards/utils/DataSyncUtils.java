package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.StatisticalPref;
import clover.golden.match.redeem.rewards.ui.auth.LoginCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;

import java.util.HashMap;
import java.util.Map;

public class DataSyncUtils {

    private static b.a.b.b_2 synDisposable;

    public static void sync() {
        syncData(null);
    }

    public static void syncData(LoginCallback loginCallback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("coin", Prefs.getCurrentCoinValue());
        paramMap.put("coin_today", Prefs.getCurrentCoinValue() - StatisticalPref.getInstance().getDailyCoin());
        paramMap.put("money", Prefs.getCurrentMoneyValue());
        paramMap.put("money_today", Prefs.getCurrentMoneyValue() - StatisticalPref.getInstance().getDailyMoney());
        DisposableUtils.dispose(synDisposable);
        synDisposable = ServerClient.getService().synData(paramMap)
            .b(b.a.i.a_2.b())
            .a(b.a.a.b.a_2.a())
            .a(loginResponse -> {
                if (loginResponse.getCode() == 200) {
                    Logger2.d("SynDataUtils", "");
                    if (loginResponse.getData() != null) {
                        loginResponse.getData().reportRewards();
                    }
                    if (loginCallback != null) {
                        loginCallback.onFinish();
                    }
                } else if (loginCallback != null) {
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
