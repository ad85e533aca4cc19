/*
 * Shows a full-screen dialog with a reward amount and logs that it opened; both of its buttons
 * only dismiss it. The amount is set through newInstance or setMoney, written to the saved state
 * in onSaveInstanceState, and read back in onViewCreated, so it survives the fragment being
 * recreated.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.SendCodeSuccessBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

public class CashCrazySendSuccessDialog extends BaseDialogFragment<SendCodeSuccessBinding> {
    /**
     * Bundle key shared by onSaveInstanceState and onViewCreated.
     */
    private static final String KEY_MONEY = "money";

    private float money;

    public static CashCrazySendSuccessDialog newInstance(FragmentManager fragmentManager, float money) {
        CashCrazySendSuccessDialog fragment = new CashCrazySendSuccessDialog();
        // money lives in a field kept through saved state, not in the arguments. It must therefore
        // be set before the view is created, and it reads 0 if never set.
        fragment.setMoney(money);
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.crazy_invite_dialog_send_code_success;
    }

    /**
     * The text is only set in onViewCreated, so a call made after the view exists doesn't change
     * what is shown.
     */
    public void setMoney(float money) {
        this.money = money;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(KEY_MONEY, money);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // If the key is missing from the saved state, the current field value is kept.
            money = savedInstanceState.getFloat(KEY_MONEY, money);
        }
        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvSubmit.setOnClickListener(v -> dismissAllowingStateLoss());
        // The amount is filled into the exchange_cash_start string resource.
        binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, money));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_othergift_open");
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics display = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onConfigureWindow(window);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
