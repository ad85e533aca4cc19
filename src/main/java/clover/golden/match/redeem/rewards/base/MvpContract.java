/*
 * Contract between views and presenters. A view exposes a Context through getContext2, and a
 * presenter is attached to a view together with an activity lifecycle provider and later detached.
 */
package clover.golden.match.redeem.rewards.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface MvpContract {
    interface MvpView {
        Context getContext2();
    }

    interface MvpPresenter<V extends MvpView> {
        void detachView();

        void attachView(V view, LifecycleProvider<ActivityEvent> lifecycleProvider);
    }
}
