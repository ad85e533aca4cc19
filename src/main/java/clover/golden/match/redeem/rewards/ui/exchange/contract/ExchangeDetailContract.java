/*
 * Declares the MVP contract for the exchange detail screen. The view moves through loading, a
 * loaded detail model, an empty state and an error state. The presenter reacts when the user
 * selects an integer amount.
 */
package clover.golden.match.redeem.rewards.ui.exchange.contract;

import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.network.model.CashModel2;

public interface ExchangeDetailContract extends MvpContract {

    interface ExchangeDetailView extends MvpContract.MvpView {

        void showDetailLoading();

        void showDetail(CashModel2 cashModel);

        void hideDetailLoading();

        void showEmptyDetail();

        void showDetailError();

    }

    interface ExchangeDetailAmountView extends MvpContract.MvpPresenter<ExchangeDetailView> {

        void onAmountSelected(int amount);

    }

}
