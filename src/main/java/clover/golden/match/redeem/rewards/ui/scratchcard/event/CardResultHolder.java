/*
 * Wraps one CardResult, set at construction, behind a getter with no setter.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.event;

import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;

public class CardResultHolder {
    private CardResult result;

    public CardResultHolder(CardResult result) {
        this.result = result;
    }

    public CardResult getResult() {
        return result;
    }
}
