/*
 * Decides whether an ad must be held back, using the stored show count, the time of the last show
 * and stored limits. A count of zero, or a last show on an earlier day, always allows the ad, and
 * the earlier-day case also resets the stored count to zero. Otherwise the ad is blocked when the
 * count exceeds the daily limit or when less than the chosen freeze period has passed since the
 * last show.
 */
package clover.golden.match.redeem.rewards.ads.mopub.support;

import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;
import clover.golden.match.redeem.rewards.ads.mopub.util.SameDayChecker;

/**
 * 频率控制器
 * 
 * 提供广告展示频率控制功能，确保广告展示符合预设的频率限制规则
 */
public class FrequencyLimiter {
    
    /**
     * 检查广告是否受到频率限制
     * 
     * 综合考虑以下因素：
     * <ul>
     *   <li>当日广告展示次数是否超过限制</li>
     *   <li>是否处于广告冻结时间内</li>
     *   <li>根据参数决定使用新版本还是高版本的冻结时间</li>
     * </ul>
     * 
     * @param useHighVersionFreeze 是否使用高版本冻结时间
     * @return true表示广告受限，不应展示；false表示可以展示广告
     */
    public static boolean isFrequencyLimited(boolean useHighVersionFreeze) {

        // 获取广告展示状态信息
        int currentShowCount = AdPrefs.getCurrentShowCount();     //当前展示次数

        long lastShowTime = AdPrefs.getLastShowTime();            //上次展示时间

        // 检查是否达到当日展示上限
        boolean isExceedLimit = false;
        
        // 首先判断是否已经展示过广告
        if (currentShowCount != 0) {//展示过,那么判断是否超过当天的展示次数
            // 判断展示时间是否在同一天，不在同一天则直接清0，相当于当天数据全新；相同则判断展示次数
            if (SameDayChecker.isSameDay(lastShowTime, System.currentTimeMillis())) {
                // The comparison is strict: with a limit of 5, a count of 5 still passes and a
                // count of 6 blocks.
                isExceedLimit = currentShowCount > AdPrefs.getAdCountLimit();// 当前展示次数>上限则超限
            }else {
                // A new day resets the count and returns early. This skips the freeze check even
                // when the last show was minutes ago, just before midnight.
                AdPrefs.setCurrentShowCount(0);
                AdLogger.debug("超过一天使用时间，广告展示次数清零");

                return false;
            }
        } else {//没有展示过广告始终返回false
            AdLogger.debug("未显示过广告不进行判断处理");
            return false;
        }


        // 检查是否在冻结时间内
        boolean isFrozen = false;
        long currentTime = System.currentTimeMillis();
        // Freeze values are stored in seconds and multiplied by 1000. A freeze of 30 gives 30000
        // ms, so an ad shown 20000 ms ago is still frozen.
        long timeSinceLastShow = currentTime - lastShowTime;    //距离上次展示的时间
        
        // 根据参数选择不同的冻结时间：
        // 参数为false使用新版本冻结时间，参数为true使用高版本冻结时间
        if (useHighVersionFreeze) {
            // 使用高版本冻结时间（毫秒）
            long highFreezeTime = AdPrefs.getFreezeTimeHigh() * 1000;

            // 判断是否在广告冻结时间内
            isFrozen = timeSinceLastShow < highFreezeTime;
        } else {
            // 使用新版本冻结时间（毫秒）
            long normalFreezeTime = AdPrefs.getFreezeTimeNew() * 1000;
            
            // 判断是否在冻结时间内
            isFrozen = timeSinceLastShow < normalFreezeTime;
        }
        
        // 记录日志，便于调试和监控
        if (isFrozen) {
            AdLogger.debug("未满足广告冻结时间限制");
        }
        
        if (isExceedLimit) {
            AdLogger.debug("超过当天插屏广告显示次数上限");
        }
        
        return isExceedLimit || isFrozen;
    }
}
