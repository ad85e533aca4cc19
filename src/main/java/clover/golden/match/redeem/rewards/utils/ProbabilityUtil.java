/*
 * Sums any number of float probabilities; no arguments gives 0.
 */
package clover.golden.match.redeem.rewards.utils;

public class ProbabilityUtil {

    public static float sum(float... probabilities){
        float n=0;
        for (float nums:probabilities){
            n+=nums;
        }
        return n;
    }

}
