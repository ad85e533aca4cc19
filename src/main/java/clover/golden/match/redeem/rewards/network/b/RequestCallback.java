/*
 * Adapts BaseObserver so subclasses get a no-argument onRequestError hook on failure.
 */
package clover.golden.match.redeem.rewards.network.b;

import clover.golden.match.redeem.rewards.base.BaseObserver;

public abstract class RequestCallback<T> extends BaseObserver<T> {

    @Override
    public void onError(Throwable t) {
        // Runs before the inherited handling, so the hook still fires even if super.onError
        // throws.
        onRequestError();
        super.onError(t);
    }

    public abstract void onRequestError();
}
