/*
 * A serializable record of one daily coin task: its id, the coin reward, a receive state, and
 * progress as a completed count out of a target count. DailyCoinsConfig stores lists of these as
 * JSON and changes coin, receive state and count through the setters, while id and maxCount stay
 * fixed after construction.
 */
package clover.golden.match.redeem.rewards.config2;

import java.io.Serializable;

public class DailyCoinItem implements Serializable {
    private int id;         // 奖励的id
    private int coin;       // 多少个金币
    private int receiveType;    // 2是已领取
    private int completeCount;  // 当前完成次数
    private int maxCount;       // 总共需要完成多少次

    public DailyCoinItem(int id, int coin, int receiveType, int completeCount, int maxCount) {
        this.id = id;
        this.coin = coin;
        this.receiveType = receiveType;
        this.completeCount = completeCount;
        this.maxCount = maxCount;
    }

    public int getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    /**
     * No clamping happens here; DailyCoinsConfig.incrementCount caps the value at maxCount before
     * calling this.
     */
    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public String toString() {
        return "DailyCoinsModel{" +
                "id=" + id +
                ", coin=" + coin +
                ", receiveType=" + receiveType +
                ", completeCount=" + completeCount +
                ", maxCount=" + maxCount +
                '}';
    }
}
