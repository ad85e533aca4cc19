/*
 * Declares callbacks for cash collection, cash-type choice, level and error events.
 */
package clover.golden.match.redeem.rewards.ui.main;

public interface CashResultCallback {
    void onCashCollected(float cashValue, String rewardType);

    void onCashTypeChanged(final int choice, String forItemId);

    void onCashLevel(final int level);

    void onCashError(final int code, final String msg);
}
