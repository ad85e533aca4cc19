/*
 * EventBus payload that carries a login state, one of the four int constants.
 */
package clover.golden.match.redeem.rewards.ui.auth;

public class LoginEvent {
    public static int SUCCESS = 0, FAILURE = 1, CANCEL = 2, IN_PROGRESS = 3;
    public int state;
    public LoginEvent(int state) {
        this.state = state;
    }
}
