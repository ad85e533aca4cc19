/*
 * Holds the video reward's free count and timestamp in its own preference store, behind one shared
 * instance. It also scales the video coin reward down as the coin total from Prefs grows.
 */
package clover.golden.match.redeem.rewards.config2;

public class VideoFreeConfig extends PreferenceStore {
    private static final VideoFreeConfig INSTANCE = new VideoFreeConfig("clover.golden.match.redeem.rewards.VIDEO_FREE_CONFIG");

    public static VideoFreeConfig getInstance() {
        return INSTANCE;
    }

    private VideoFreeConfig(String name) {
        super(name);
    }

    // 金币总数越多，视频奖励越少
    public int getVideoRewardAmount() {
        // The bands are tested in ascending order. For example, 3,000,000 coins is not below
        // 2,000,000 but is below 5,000,000, so the reward is 1500. A total of 9,500,000 or more
        // gives 10.
        int reward = 0;
        int totalCoin = Prefs.getTotalCoinValue();
        if (totalCoin < 500000) {
            reward = 3000;
        } else if (totalCoin < 2000000) {
            reward = 2000;
        } else if (totalCoin < 5000000) {
            reward = 1500;
        } else if (totalCoin < 8000000) {
            reward = 1000;
        } else if (totalCoin < 9000000) {
            reward = 100;
        } else if (totalCoin < 9500000) {
            reward = 50;
        } else {
            reward = 10;
        }
        return reward;
    }

    public int getFreeCount() {
        // Defaults to one free use until a count is stored.
        return getInt("free_count", 1);
    }

    public void setFreeCount(int freeCount) {
        putInt("free_count", freeCount);
    }

    public long getFreeChanceServerTime() {
        return getLong("free_chance_server_time_tiger", 0);
    }

    public void setFreeChanceServerTime(long serverTime) {
        putLong("free_chance_server_time_tiger", serverTime);
    }
}
