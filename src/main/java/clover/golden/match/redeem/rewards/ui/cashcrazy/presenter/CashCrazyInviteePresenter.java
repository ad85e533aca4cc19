/*
 * Requests the invitee list for one ct_id and moves the AssistView through its loading, error,
 * data and empty states. setPosition checks the network first, then sends the call on an io thread
 * and delivers results on the main thread. The subscription is bound to the presenter lifecycle,
 * so it is disposed when that lifecycle ends. Each callback checks that the view is non-null
 * before touching it.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.base.BasePresenter;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.network.model.CashInviteeListResponse;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.AssistContract;

import java.util.HashMap;
import java.util.Map;

public class CashCrazyInviteePresenter extends BasePresenter<AssistContract.AssistView> implements AssistContract.AssistPresenter {

    @Override
    public void setPosition(int page) {
        // With no network the request is never sent and the view goes straight to its error state.
        // When view is null this check is skipped and the request goes out.
        if (ValidationUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.hideLoading();
            view.showError();
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        // The page argument is sent as the ct_id field.
        params.put("ct_id", page);

        ServerClient.getService().putCashInvitee(params)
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
                        // The untyped payload is cast to CashInviteeListResponse, so any other
                        // type would throw here.
                        handleResponse((CashInviteeListResponse) data);
                    }

                    @Override
                    public void onRequestError() {
                        if (ValidationUtils.isNotNull(view)) {
                            view.hideLoading();
                            view.showError();
                        }
                    }

                    // A null body shows the empty state rather than an error, and loading is
                    // hidden in both cases.
                    public void handleResponse(CashInviteeListResponse data) {
                        if (ValidationUtils.isNotNull(view)) {
                            if (ValidationUtils.isNotNull(data)) {
                                view.showRankings(data);
                            } else {
                                view.showEmptyState();
                            }
                            view.hideLoading();
                        }
                    }
                });
    }
}
