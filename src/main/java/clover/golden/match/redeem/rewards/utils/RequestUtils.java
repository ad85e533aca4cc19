package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.base.ThrowableConsumer;

import java.util.concurrent.TimeUnit;

public class RequestUtils {
    public static void subscribeDelayed(EmptyConsumer<String> emptyConsumer, ThrowableConsumer throwable, long time) {
        b.a.c_2.b("").a(time, TimeUnit.MILLISECONDS).a(b.a.i.a_2.b()).a(emptyConsumer, throwable);
    }

    public static void subscribeNow(EmptyConsumer<String> emptyConsumer) {
        subscribeDelayed(emptyConsumer, new ThrowableConsumer(), 0);
    }

    public static b.a.b.b_2 requestDelayed(EmptyConsumer<String> emptyConsumer, ThrowableConsumer throwable, long time) {
        return b.a.c_2.b("").a(time, TimeUnit.MILLISECONDS).a(b.a.a.b.a_2.a()).a(emptyConsumer, throwable);
    }

    public static b.a.b.b_2 requestNow(EmptyConsumer<String> emptyConsumer) {
        return requestDelayed(emptyConsumer, new ThrowableConsumer(), 0);
    }

    public static b.a.b.b_2 requestAfter(EmptyConsumer<String> emptyConsumer, long time) {
        return requestDelayed(emptyConsumer, new ThrowableConsumer(), time);
    }
}
