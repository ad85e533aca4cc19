/*
 * Holds the action number that Gson parses from a push message's content string; a missing action
 * reads as 0.
 */
package clover.golden.match.redeem.rewards.messge;

public class PushMessagePayload {

    private int action;

    public int getAction() {
        return action;
    }
}
