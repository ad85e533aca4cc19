/*
 * Declares the view and presenter pair for the ranking list. The view receives items, error, empty
 * and content calls, and the presenter exposes hideLoading rather than the view.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.contract;

import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.network.model.CashOpenResponse;

public interface RankingContract extends MvpContract {

    interface RankingView extends MvpView {
        void showLoading();
        void showItems(CashOpenResponse response);
        void showError();
        void showEmptyState();
        void showContent();
    }

    interface RankingPresenter extends MvpPresenter<RankingView> {
        void hideLoading();
    }

}
