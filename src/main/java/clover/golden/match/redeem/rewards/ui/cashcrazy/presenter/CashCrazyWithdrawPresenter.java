/*
 * Submits a withdrawal for one ct_id to a payout account and reports the outcome to the
 * WithdrawView. showAmount sends both values with putCashWd on an io thread, observes on the main
 * thread, and binds the subscription to the presenter lifecycle. Offline, failed and completed
 * requests each end in view calls guarded by a non-null view check.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.base.BasePresenter;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.network.model.CashWithdrawResponse;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.WithdrawContract;

import java.util.HashMap;
import java.util.Map;

public class CashCrazyWithdrawPresenter extends BasePresenter<WithdrawContract.WithdrawView> implements WithdrawContract.WithdrawPresenter {

    @Override
    public void showAmount(String page, int withdrawRecords) {
        // With no network no request is sent, and the view gets showError and showEmptyState, the
        // same pair onRequestError uses.
        if (ValidationUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.showError();
            view.showEmptyState();
            return;
        }

        // The int withdrawRecords becomes the ct_id field and the string page becomes the account
        // field.
        Map params = new HashMap<String, Object>();
        params.put("ct_id", withdrawRecords);
        params.put("account", page);

        ServerClient.getService().putCashWd(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    // Loading is shown on the subscribing thread as the request begins.
                    if (ValidationUtils.isNotNull(view)) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new RequestCallback() {
                    @Override
                    public void onNext(Object data) {
                        // Casts the untyped payload to CashWithdrawResponse before handling it.
                        handleResponse((CashWithdrawResponse) data);
                    }

                    @Override
                    public void onRequestError() {
                        if (ValidationUtils.isNotNull(view)) {
                            view.showError();
                            view.showEmptyState();
                        }
                    }

                    // A non-null result goes to showWithdrawals and a null one to showContent, and
                    // showError is called after either.
                    public void handleResponse(CashWithdrawResponse data) {
                        if (ValidationUtils.isNotNull(view)) {
                            if (ValidationUtils.isNotNull(data)) {
                                view.showWithdrawals(data);
                            } else {
                                view.showContent();
                            }
                            view.showError();
                        }
                    }
                });
    }
}
