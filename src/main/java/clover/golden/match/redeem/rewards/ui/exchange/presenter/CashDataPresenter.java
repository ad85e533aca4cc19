package clover.golden.match.redeem.rewards.ui.exchange.presenter;

import b.a.d.d_2;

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
        if (ValidationUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.showEmptyDetail();
                view.hideDetailLoading();
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("wd_type", wdType);
        ServerClient.getService().getCashData(params)
                .b(b.a.i.a_2.b())
                .a((d_2<b.a.b.b_2>) result -> {
                    if (ValidationUtils.isNotNull(view)) {
                        view.showRewards();
                    }
                })
                .a(b.a.a.b.a_2.a())
                .a(getLifecycleProvider().w())
                .a(new RequestCallback() {
                    @Override
                    public void handleResponse(Object object) {

                        CashModel2 data = (CashModel2) object;
                        if (ValidationUtils.isNotNull(view)) {
                            if (ValidationUtils.isNotNull(data)) {
                                view.showDetail(data);
                            } else {
                                view.showDetailError();
                            }
                            view.showEmptyDetail();
                        }
                    }

                    @Override
                    public void onRequestError() {
                        if (ValidationUtils.isNotNull(view)) {
                            view.showEmptyDetail();
                            view.hideDetailLoading();
                        }
                    }
                });
    }

}
