/*
 * Declares the MVP contract for the exchange list screen. The view shows fetched withdrawal
 * records and switches loading and empty states on and off. The presenter takes a submit request
 * with coin type, account, amount, rewards and bank verification status.
 */
package clover.golden.match.redeem.rewards.ui.exchange.contract;

import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.network.model.BaseResponse2;
import clover.golden.match.redeem.rewards.network.model.WithRewardResponse;

public interface ExchangeContract extends MvpContract {

    interface ExchangeListView extends MvpContract.MvpView {
        void showRecords(BaseResponse2<WithRewardResponse> records);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void hideEmpty();
    }

    interface ExchangeSubmitView extends MvpContract.MvpPresenter<ExchangeListView> {
        void onSubmit(int coinType, String account, double amount, int rewards, int bankVerifyStatus);
    }

}
