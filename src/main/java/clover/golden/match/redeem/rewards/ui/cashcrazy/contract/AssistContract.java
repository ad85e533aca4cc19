/*
 * Declares the view and presenter pair for the invitee list: the presenter is given a page
 * position, and results come back through the view's loading, list, error and empty callbacks.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.contract;

import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.network.model.CashInviteeListResponse;

public interface  AssistContract extends MvpContract {

    interface AssistView extends MvpView {
        void showLoading();
        void showRankings(CashInviteeListResponse response);
        void hideLoading();
        void showError();
        void showEmptyState();
    }

    interface AssistPresenter extends MvpPresenter<AssistView> {
        void setPosition(int page);
    }

}
