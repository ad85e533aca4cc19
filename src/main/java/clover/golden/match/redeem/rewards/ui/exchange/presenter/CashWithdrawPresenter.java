/*
 * Submits a cash withdrawal and reports the outcome to the exchange list view. onSubmit checks
 * connectivity and builds the request map. It then posts the map through putCashData on the IO
 * scheduler, with loading shown on subscription, and handles the reply on the main thread, bound
 * to the lifecycle provider. A reply's reward payload is reported before the records are shown,
 * while request failures and the offline case both end in the empty state. Every view call checks
 * the shared view field, because the view can be detached mid-request.
 */
package clover.golden.match.redeem.rewards.ui.exchange.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.base.BasePresenter;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.network.model.BaseResponse2;
import clover.golden.match.redeem.rewards.network.model.WithRewardResponse;
import clover.golden.match.redeem.rewards.network.b.RequestCallback;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.exchange.contract.ExchangeContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class CashWithdrawPresenter extends BasePresenter<ExchangeContract.ExchangeListView> implements ExchangeContract.ExchangeSubmitView {

    @Override
    public void onSubmit(int wdType, String account, double amount, int coinWdCost, int coinWdType) {

        // With no attached view the offline check is skipped and the withdrawal request still goes
        // out.
        if (ValidationUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.hideLoading();
                view.showEmpty();
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("wd_type", wdType);
        params.put("account", account);
        params.put("amount", amount);

        // Only withdrawal type 2 sends the coin cost and coin type fields; for any other type
        // those two arguments are ignored.
        if (wdType == 2) {
            params.put("coin_wd_cost", coinWdCost);
            params.put("coin_wd_type", coinWdType);
        }

        ServerClient.getService().putCashData(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) result -> {
                    if (ValidationUtils.isNotNull(view)) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new RequestCallback() {
                    @Override
                    public void onNext(Object object) {

                        // The cast is checked only against the raw BaseResponse2 type, so an
                        // object of any other class throws ClassCastException here.
                        BaseResponse2<WithRewardResponse> data = (BaseResponse2<WithRewardResponse>) object;
                        if (ValidationUtils.isNotNull(view)) {
                            if (ValidationUtils.isNotNull(data) ) {
                                // reportRewards runs before showRecords and only when the response
                                // carries a payload; showRecords still receives the whole response
                                // when the payload is null.
                                if(data.getData()!=null){
                                    data.getData().reportRewards();
                                }
                                view.showRecords(data);
                            } else {
                                // When data fails the check, hideEmpty is called rather than an
                                // error state.
                                view.hideEmpty();
                            }
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onRequestError() {
                        if (ValidationUtils.isNotNull(view)) {
                            view.hideLoading();
                            view.showEmpty();
                        }
                    }
                });
    }

}
