package clover.golden.match.redeem.rewards.base;

import clover.golden.match.redeem.rewards.utils.Logger2;

/**
 * Logs the throwable and rethrows nothing.
 */
public class ThrowableConsumer implements b.a.d.d_2<Throwable> {
    @Override
    public void a(Throwable throwable) {
        Logger2.logThrowable(throwable);
    }
}
