/*
 * Callback that reports a chosen exchange reward model together with its code.
 */
package clover.golden.match.redeem.rewards.ui.exchange.callback;

import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;

public interface ExchangeCallback {
    void onSelected(ExchangeRewardsModel model,String code);
}
