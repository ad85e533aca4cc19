/*
 * Disposes an RxJava subscription only when one is held and not already disposed, so callers may
 * pass null.
 */
package clover.golden.match.redeem.rewards.utils;

import io.reactivex.disposables.Disposable;

public class DisposableUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
