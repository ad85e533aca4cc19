/*
 * Wraps Firebase Remote Config in a lazily created singleton and copies its values into local
 * stores. The constructor configures fetching and in-app defaults, then applies the currently
 * active values at once; fetchConfig later fetches, activates and applies again. applyConfig reads
 * every remote key first. It then passes JSON strings to AppConfigStore and to the turntable,
 * personal and tiger config singletons, and numbers to Prefs and AppConfigStore. Readers of those
 * stores see remote values only after one of these applies has run.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.PersonalConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.TigerConfig;
import clover.golden.match.redeem.rewards.config2.TurntableConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;


    private RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Firebase serves cached values for fetches within 3600 seconds of the last successful
        // one, so calling fetchConfig more often does not reach the server.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.
                Builder().setDeveloperModeEnabled(false).setMinimumFetchIntervalInSeconds(3600).build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Applying here fills the stores from already active or default values before any network
        // fetch. The flag passed on to PersonalConfig is false in this case.
        applyConfig(false);
    }

    public static RemoteConfigManager getInstance() {
        if (null == instance) {
            synchronized (RemoteConfigManager.class) {
                if (null == instance) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Firebase returns an empty string for an unknown string key and 0 for an unknown long key.
     * Most AppConfigStore setters drop empty strings, but the zeros are written. So a missing
     * dollar_freeze_count stores 0, which overrides the default of 5.
     */
    public void applyConfig(boolean shouldToast) {
        String config1 = remoteConfig.getString("scratch_card_coin_config_new");
        String config2 = remoteConfig.getString("scratch_card_dollar_config_v3");
        String config3 = remoteConfig.getString("turntable_config_new");
        String config4 = remoteConfig.getString("personal_center_card");
        String config5 = remoteConfig.getString("tiger_config_new");
        long hiddenSurveyTime = remoteConfig.getLong("hidden_survey");
        String config6 = remoteConfig.getString("scratch_card_config");
        String config7 = remoteConfig.getString("lucky_coin_dollar_new");
        String config8 = remoteConfig.getString("lucky_coin_new");
        String config9 = remoteConfig.getString("lucky_dollar_new");
        String config10 = remoteConfig.getString("notification");
        long reduce = remoteConfig.getLong("reduce");
        long doubleButtonFreeze = remoteConfig.getLong("doublebutton_freeze");
        long doubleButtonMultiple = remoteConfig.getLong("doublebutton_multiple");
        String config11 = remoteConfig.getString("personal_center_card_v3");
        long freezeCount = remoteConfig.getLong("dollar_freeze_count");
        // The casts keep only the low 32 bits, so remote numbers outside the int range change
        // value.
        int homeFunction = (int) remoteConfig.getLong("home_function");
        int dollarCollect = (int) remoteConfig.getLong("dollar_collect");
        String config12 = remoteConfig.getString("secondary_config");
        long configSwitch = remoteConfig.getLong("secondary_switch");
        String config13 = remoteConfig.getString("quiz_config");
        String config14 = remoteConfig.getString("quiz_money_config");
        int newRewardTest = (int) remoteConfig.getLong("new_reward_test");

        AppConfigStore.setNotificationConfig(config10);
        AppConfigStore.setLuckyDollarConfig(config9);
        AppConfigStore.setLuckyCoinConfig(config8);
        AppConfigStore.setLuckyCoinDollarConfig(config7);
        AppConfigStore.setScratchCardConfig(config6);
        AppConfigStore.setCardCoinConfig(config1);
        AppConfigStore.setCardDollarConfig(config2);
        TurntableConfig.getInstance().loadFromJson(config3);
        PersonalConfig.getInstance().saveReward(config11);
        // Only this call receives shouldToast, which is true when applyConfig follows a successful
        // fetch.
        PersonalConfig.getInstance().saveLastRewardIfNew(config4,shouldToast);
        TigerConfig.getInstance().loadFromJson(config5);
        Prefs.setHiddenSurveyTime(hiddenSurveyTime);
        Prefs.setReduce(reduce);
        Prefs.setDoubleCoinFreezeTime((int) doubleButtonFreeze);
        Prefs.setMultipleCoinConfig((int) doubleButtonMultiple);
        AppConfigStore.setDollarFreezeCount((int) freezeCount);
        Prefs.setHomeFunction(homeFunction);
        Prefs.setDollarCollect(dollarCollect);
        AppConfigStore.setSecondaryConfig(config12);
        // Any value other than 1, including the 0 from a missing key, leaves isSecondarySwitchOn
        // false.
        AppConfigStore.setSecondarySwitch(configSwitch);
        AppConfigStore.setQuizConfig(config13);
        AppConfigStore.setQuizMoneyConfig(config14);
        Prefs.setNewRewardTest(newRewardTest);

    }

    /**
     * The update time is recorded and applyConfig runs only when the task succeeds. The callback
     * runs in both cases, so callers cannot assume new values were applied. Without an executor,
     * the listener runs on the main thread.
     */
    public void fetchConfig(Runnable callback) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The timestamp is set before applying, so isUpdateExpired measures from the last
                // successful fetch.
                AppConfigStore.setUpdateTime(System.currentTimeMillis());
                applyConfig(true);
            }
            if (callback != null) {
                callback.run();
            }
        });
    }
}
