/*
 * Runs a consumer once after a delay in milliseconds by emitting a single item through a delayed
 * Flowable. The subscribe variants deliver on the io scheduler and return nothing, so they cannot
 * be cancelled. The request variants deliver on the main thread and return the Disposable. The Now
 * and After forms pass a fresh ThrowableConsumer for errors.
 */
package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.base.ThrowableConsumer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RequestUtils {
    public static void subscribeDelayed(EmptyConsumer<String> emptyConsumer, ThrowableConsumer throwable, long time) {
        Flowable.just("").delay(time, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(emptyConsumer, throwable);
    }

    public static void subscribeNow(EmptyConsumer<String> emptyConsumer) {
        subscribeDelayed(emptyConsumer, new ThrowableConsumer(), 0);
    }

    public static Disposable requestDelayed(EmptyConsumer<String> emptyConsumer, ThrowableConsumer throwable, long time) {
        return Flowable.just("").delay(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(emptyConsumer, throwable);
    }

    public static Disposable requestNow(EmptyConsumer<String> emptyConsumer) {
        return requestDelayed(emptyConsumer, new ThrowableConsumer(), 0);
    }

    public static Disposable requestAfter(EmptyConsumer<String> emptyConsumer, long time) {
        return requestDelayed(emptyConsumer, new ThrowableConsumer(), time);
    }
}
