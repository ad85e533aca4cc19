/*
 * Callback the statistics manager uses to log event type, name and parameters.
 */
package clover.golden.match.redeem.rewards.statistical;

import java.util.Map;

public interface StatisticalLogger {
    void log(int type, String name, Map<String, Object> params);
}
