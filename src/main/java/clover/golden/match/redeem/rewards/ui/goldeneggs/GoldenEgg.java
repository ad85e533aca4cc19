/*
 * Serializable holder for one golden egg: its value, its type and whether it has been opened, with
 * eggs starting unopened.
 */
package clover.golden.match.redeem.rewards.ui.goldeneggs;

import java.io.Serializable;

/**
 * 单个砸金蛋的数据实体
 */
public class GoldenEgg implements Serializable {
    public String value;//金蛋的值
    public int type=0;
    public boolean opened=false;

    public GoldenEgg(String value, int type) {
        this.value = value;
        this.type = type;
    }
}
