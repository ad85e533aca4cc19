/*
 * Shows a full-screen guide with the stored total money and a title built from the dollar reward
 * multiple; a tap anywhere closes it. newInstance stores the fragment manager for the base class.
 * onViewCreated reads both values from Prefs each time the view is created, so the texts reflect
 * the current stored values.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.LayoutFirstMoneyGuideBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

public class FirstMoneyGuideDialog extends BaseDialogFragment<LayoutFirstMoneyGuideBinding> {

    public static FirstMoneyGuideDialog newInstance(FragmentManager fragmentManager) {
        FirstMoneyGuideDialog dialogFragment = new FirstMoneyGuideDialog();
        dialogFragment.setFragmentManager(fragmentManager);
        return dialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_first_money_guide;
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        // Fills the whole screen both ways with no decor padding and an empty ColorDrawable
        // background, so only the layout's own background shows.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvMoneyValue.setText(MoneyFormatter.formatMoney(Prefs.getTotalMoneyValue()));
        // The multiple is scaled by ten and truncated before formatting. For example, 2.57 gives
        // 25.7, which is cast to 25 and formatted as 25.0. That text fills the placeholder of
        // first_money_guide_title.
        binding.tvGuideTitle.setText(getString(R.string.first_money_guide_title, MoneyFormatter.formatMoney((float) (int) (Prefs.getDollarRewardMultiple() * 10.0F))));
        // The listener sits on the root, which covers the screen, so any tap dismisses the guide.
        // The state-loss variant avoids a throw if state was already saved.
        binding.getRoot().setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }
}
