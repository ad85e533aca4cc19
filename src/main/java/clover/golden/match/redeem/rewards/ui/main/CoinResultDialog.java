/*
 * Full-screen result dialog that shows a coin amount with a small coin icon above it, logs a show
 * event named from eventPrefix, and closes from either its action or close button. newInstance
 * fills the fields through setters before the view is built, and every dismissal posts a
 * DialogDismissEvent on the default EventBus.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.event.DialogDismissEvent;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.binding.CoinResultDialogBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

public class CoinResultDialog extends AdDialogFragment<CoinResultDialogBinding> implements View.OnClickListener {

    protected int coinAmount;
    protected String eventPrefix;

    /**
     * coinAmount and eventPrefix are plain fields set here rather than stored in fragment
     * arguments.
     */
    public static CoinResultDialog newInstance(FragmentManager fragmentManager, int coinAmount, String eventPrefix) {
        CoinResultDialog resultDialog = new CoinResultDialog();
        resultDialog.setFragmentManager(fragmentManager);
        resultDialog.setCoinAmount(coinAmount);
        resultDialog.setEventPrefix(eventPrefix);
        return resultDialog;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_only_coin_result_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the top drawable is set, placing the coin icon above the amount.
        binding.amountText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_popup_eamed_coin_small, 0, 0);
        binding.amountText.setText(MoneyFormatter.formatInt(coinAmount));
        // Clears any compound drawables the layout put on the action label.
        binding.actionText.setCompoundDrawables(null, null, null, null);
        binding.actionButton.setOnClickListener(view1 -> {
            // Allows state loss, so this does not throw when tapped after the host has saved its
            // state, unlike the close button's plain dismiss.
            dismissAllowingStateLoss();
        });

        // Example: prefix "game" logs "game_result_gold_show" once per view creation.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix + "_result_gold_show");

        binding.closeButton.setOnClickListener(view1 -> {
            dismiss();
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted after the base dismissal handling, whichever button or path closed the dialog.
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        // Zero decor padding plus MATCH_PARENT size lets the layout fill the whole window.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            View decor = window.getDecorView();
            decor.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Runs before the attributes are applied, so changes it makes to the window come
            // before the full-size settings take effect.
            onConfigureWindow(window);
            window.setAttributes(wlp);
            // A ColorDrawable with no colour is transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

}
