/*
 * Binds a presenter to a fragment. On the first initialization it creates the presenter once and
 * attaches this fragment as the view, and onDestroy detaches it before the base class's teardown.
 */
package clover.golden.match.redeem.rewards.base;

import android.databinding.ViewDataBinding;

public abstract class BaseMvpFragment<DB extends ViewDataBinding, P extends MvpContract.MvpPresenter, V extends MvpContract.MvpView>
        extends BaseFragment<DB> {
    protected P presenter;

    @Override
    protected void initData() {
        super.initData();
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }

        // A null presenter from createPresenter is tolerated and simply left unattached.
        if (this.presenter != null) {
            // The cast requires the subclass to implement MvpView.
            presenter.attachView((MvpContract.MvpView) this, this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
