/*
 * Fetches the open state of the cash feature and caches it for later navigation. hideLoading sends
 * getCashOpen on an io thread, observes on the main thread, and stays bound to the presenter
 * lifecycle. A non-null response is written to UserStore as both a WithdrawRecord and the
 * share-cash status, and then handed to showItems. CashCrazyData.openCashCrazy later reads both
 * cached values to choose a screen.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.base.BasePresenter;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.CashOpenResponse;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.RankingContract;

public class CashCrazyOpenPresenter extends BasePresenter<RankingContract.RankingView> implements RankingContract.RankingPresenter {

    @Override
    public void hideLoading() {
        // When offline no request is made, and the view gets showError and showEmptyState instead.
        if (ValidationUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.showError();
            view.showEmptyState();
            return;
        }

        ServerClient.getService().getCashOpen()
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
                        handleResponse((CashOpenResponse) data);
                    }

                    @Override
                    public void onRequestError() {
                        if (ValidationUtils.isNotNull(view)) {
                            view.showError();
                            view.showEmptyState();
                        }
                    }

                    public void handleResponse(CashOpenResponse data) {
                        if (ValidationUtils.isNotNull(view)) {
                            if (ValidationUtils.isNotNull(data)) {
                                // The record keeps status, money and ct_id from the response, and
                                // its two long arguments are stored as 0.
                                UserStore.saveShareCashData(new WithdrawRecord(data.getStatus(), data.getMoney(), data.getCtId(), 0L, 0L));
                                // This saved status is what openCashCrazy and
                                // openCashCrazyIfEligible branch on; for example, 1 routes to
                                // ApplyCrazyActivity.
                                UserStore.setShareCashStatus(data.getStatus());
                                view.showItems(data);
                            } else {
                                // A null response leaves UserStore unchanged and only calls
                                // showContent.
                                view.showContent();
                            }
                            view.showError();
                        }
                    }
                });
    }
}
