/*
 * Declares the view and presenter pair for the withdrawal list. The view receives loading, list,
 * error, empty and content calls, and the presenter takes an amount string with an id.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.contract;

import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.network.model.CashWithdrawResponse;

public interface WithdrawContract extends MvpContract {

    interface WithdrawView extends MvpView {
        void showLoading();
        void showWithdrawals(CashWithdrawResponse response);
        void showError();
        void showEmptyState();
        void showContent();
    }

    interface WithdrawPresenter extends MvpPresenter<WithdrawView> {
        void showAmount(String amount, int id);
    }


}
