/*
 * Base Observer that keeps the handle passed to onSubscribe and disposes it when the stream
 * completes or fails. Subclasses supply onNext and may override the end handlers.
 */
package clover.golden.match.redeem.rewards.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Protected so subclasses can dispose early. It stays null until onSubscribe runs.
     */
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onComplete() {
        // Skipped when no handle has arrived through onSubscribe. The same check guards
        // onError.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }
}
