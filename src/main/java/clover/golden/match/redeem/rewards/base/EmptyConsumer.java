package clover.golden.match.redeem.rewards.base;

/**
 * Ignores every value it receives, for places that need a consumer.
 */
public class EmptyConsumer<T> implements b.a.d.d_2<T> {

    @Override
    public void a(T t) {

    }
}
