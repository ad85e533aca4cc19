/*
 * Binds a presenter to an activity. initData creates the presenter once through createPresenter
 * and attaches this activity as its view, and onDestroy detaches it before the base class's
 * teardown.
 */
package clover.golden.match.redeem.rewards.base;

import android.databinding.ViewDataBinding;

public abstract class BaseMvpActivity<DB extends ViewDataBinding, P extends MvpContract.MvpPresenter, V extends MvpContract.MvpView>
        extends BaseActivity<DB> {
    protected P presenter;


    @Override
    protected void initData() {
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        // The cast requires the subclass to implement MvpView. A null result from createPresenter
        // makes this line throw.
        presenter.attachView((MvpContract.MvpView) this, this);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
