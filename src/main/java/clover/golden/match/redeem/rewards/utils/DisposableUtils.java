package clover.golden.match.redeem.rewards.utils;

public class DisposableUtils {
    public static void dispose(b.a.b.b_2 disposable) {
        if (disposable != null && !disposable.O_()) {
            disposable.a();
        }
    }
}
