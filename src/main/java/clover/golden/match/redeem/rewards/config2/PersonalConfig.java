/*
 * A singleton store that wraps the Prefs calls which save the personal-center card: one write is
 * guarded by an age check and by whether a card already exists, the other is unconditional.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;

import java.util.ArrayList;

public class PersonalConfig extends PreferenceStore {

    private static final PersonalConfig INSTANCE = new PersonalConfig("clover.golden.match.redeem.rewards.PERSONAL_CONFIG");

    public static PersonalConfig getInstance() {
        return INSTANCE;
    }

    private PersonalConfig(String name) {
        super(name);
    }

    // Stores the card only while no card has been saved yet.
    public void saveLastRewardIfNew(String paypal, boolean adult) {
        // Non-adult calls return before the existing cards are read; a null or empty card list
        // counts as none saved.
        if (!adult) return;
        ArrayList<ExchangeRewardsModel> cards = Prefs.getPersonalCenterCard();
        if (cards != null && cards.size() > 0) {
            return;
        }
        Prefs.setPersonalCenterCard(paypal);
    }

    public void saveReward( String paypal) {
        // Writes through a separate Prefs setter, with no check of existing cards or age.
        Prefs.setPersonalCenterCardNew(paypal);
    }
}
