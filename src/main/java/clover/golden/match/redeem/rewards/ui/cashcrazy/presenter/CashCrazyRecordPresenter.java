/*
 * Posts a cash-record request for one ct_id and moves the ExchangeView between its loading, error,
 * list and empty states. The call runs on an io thread, results arrive on the main thread, and the
 * subscription is bound to the presenter lifecycle. Every view call is guarded by a non-null check
 * on view.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.base.BasePresenter;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.network.model.CashWdResponse;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.ExchangeContract;

import java.util.HashMap;
import java.util.Map;

public class CashCrazyRecordPresenter extends BasePresenter<ExchangeContract.ExchangeView> implements ExchangeContract.ExchangePresenter {

    @Override
    public void setPosition(int charges) {
        // When offline the view gets hideLoading and then showError, and nothing is sent.
        if (ValidationUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.hideLoading();
            view.showError();
            return;
        }

        // A raw Map is used, so the charges int is boxed and stored under ct_id without type
        // checks.
        Map params = new HashMap<String, Object>();
        params.put("ct_id", charges);

        ServerClient.getService().postCashWd(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (ValidationUtils.isNotNull(view)) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new RequestCallback() {
                    @Override
                    public void onNext(Object data) {
                        // Casts the untyped payload to CashWdResponse.
                        handleResponse((CashWdResponse) data);
                    }

                    @Override
                    public void onRequestError() {
                        // Matches the offline branch: loading is hidden, then the error is shown.
                        if (ValidationUtils.isNotNull(view)) {
                            view.hideLoading();
                            view.showError();
                        }
                    }

                    // A null body shows the empty state, and loading is hidden afterwards in both
                    // cases.
                    public void handleResponse(CashWdResponse data) {
                        if (ValidationUtils.isNotNull(view)) {
                            if (ValidationUtils.isNotNull(data)) {
                                view.showExchanges(data);
                            } else {
                                view.showEmptyState();
                            }
                            view.hideLoading();
                        }
                    }
                });
    }
}
