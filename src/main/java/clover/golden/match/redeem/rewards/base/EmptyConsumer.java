/*
 * Consumer that ignores every value it receives, for subscriptions whose items need no handling.
 */
package clover.golden.match.redeem.rewards.base;

public class EmptyConsumer<T> implements io.reactivex.functions.Consumer<T> {

    @Override
    public void accept(T t) {

    }
}
