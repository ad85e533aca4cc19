/*
 * Base presenter that holds the view and lifecycle provider between attachView and detachView.
 * getContext goes through the view, so it returns null once the view is detached.
 */
package clover.golden.match.redeem.rewards.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public abstract class BasePresenter<V extends MvpContract.MvpView>
        implements MvpContract.MvpPresenter<V> {

    protected V view;

    private LifecycleProvider<ActivityEvent> lifecycleProvider;

    @Override
    public void attachView(V view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void detachView() {
        // Only the view is cleared. The lifecycle provider reference remains.
        this.view = null;
    }

    public Context getContext() {
        return view != null ? view.getContext2() : null;
    }

    protected LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }
}
