package clover.golden.match.redeem.rewards.base;

import clover.golden.match.redeem.rewards.utils.Logger2;

/**
 * Error consumer that logs each Throwable through Logger2, so a failed subscription is logged.
 */
public class ThrowableConsumer implements io.reactivex.functions.Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Logger2.e(throwable);
    }
}
