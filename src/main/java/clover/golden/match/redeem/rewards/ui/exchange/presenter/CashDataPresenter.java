/*
 * Fetches cash withdrawal details for one withdrawal type and drives the detail view through its
 * loading, data, error and empty states. onAmountSelected checks connectivity first. It then sends
 * a wd_type request on the IO scheduler, shows loading on subscription and delivers the reply on
 * the main thread, bound to the lifecycle provider so results stop arriving after the bound
 * lifecycle ends. Every view call is guarded by a null check on the shared view field, because the
 * view can be detached before the reply comes back.
 */
package clover.golden.match.redeem.rewards.ui.exchange.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.base.BasePresenter;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.network.model.CashModel2;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.exchange.contract.ExchangeDetailContract;

import java.util.HashMap;
import java.util.Map;

public class CashDataPresenter extends BasePresenter<ExchangeDetailContract.ExchangeDetailView> implements ExchangeDetailContract.ExchangeDetailAmountView {

    @Override
    public void onAmountSelected(int wdType) {
        // The offline check runs only while a view is attached; with no view the request is still
        // sent.
        if (ValidationUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.hideDetailLoading();
                view.showEmptyDetail();
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("wd_type", wdType);
        ServerClient.getService().getCashData(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) result -> {
                    if (ValidationUtils.isNotNull(view)) {
                        view.showDetailLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new RequestCallback() {
                    @Override
                    public void onNext(Object object) {

                        // The cast relies on RequestCallback handing over a CashModel2. Data that
                        // fails the null check leads to the error state, not the empty one.
                        CashModel2 data = (CashModel2) object;
                        if (ValidationUtils.isNotNull(view)) {
                            if (ValidationUtils.isNotNull(data)) {
                                view.showDetail(data);
                            } else {
                                view.showDetailError();
                            }
                            // Loading is hidden after either outcome, but only while a view is
                            // still attached.
                            view.hideDetailLoading();
                        }
                    }

                    @Override
                    public void onRequestError() {
                        if (ValidationUtils.isNotNull(view)) {
                            view.hideDetailLoading();
                            view.showEmptyDetail();
                        }
                    }
                });
    }

}
