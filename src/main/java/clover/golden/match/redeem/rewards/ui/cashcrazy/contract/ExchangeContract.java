/*
 * Declares the view and presenter pair for the exchange record list: the presenter is given a page
 * position and answers through the view's loading, list, error and empty callbacks.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.contract;

import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.network.model.CashWdResponse;

public interface ExchangeContract extends MvpContract {

    interface ExchangeView extends MvpView {
        void showLoading();
        void showExchanges(CashWdResponse response);
        void hideLoading();
        void showError();
        void showEmptyState();
    }

    interface ExchangePresenter extends MvpPresenter<ExchangeView> {
        void setPosition(int page);
    }

}
