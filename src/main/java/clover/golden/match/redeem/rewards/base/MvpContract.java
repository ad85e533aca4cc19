package clover.golden.match.redeem.rewards.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

public interface MvpContract {
    interface MvpView {
        Context getContext2();
    }

    interface MvpPresenter<V extends MvpView> {
        void detachView();

        /**
         * Passes the host's lifecycle (an activity's or a fragment's) so the presenter can tie
         * work to it.
         */
        void attachView(V view, LifecycleProvider<?> lifecycleProvider);
    }
}
