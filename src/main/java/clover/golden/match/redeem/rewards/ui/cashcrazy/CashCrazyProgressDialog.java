/*
 * Shows a full-screen dialog that compares the user's amount with a target of
 * Prefs.getDollarRewardMultiple() times 10, fills a progress bar toward it, and moves a label
 * along with the fill. The main button opens ApplyCrazyActivity once the target is reached; below
 * it, the button shares invite text instead. The amount and id come in through the arguments from
 * newInstance, and the running animator is kept in a field so onDismiss can cancel it.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.CrazyBannerDialogBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.ShareUtils;

public class CashCrazyProgressDialog extends BaseDialogFragment<CrazyBannerDialogBinding> implements View.OnClickListener {
    private float money;
    private int ctId;
    private ValueAnimator animator;

    /**
     * The amount and id travel in the arguments under the keys "money" and "CT_ID", which
     * onViewCreated reads back.
     */
    public static CashCrazyProgressDialog newInstance(FragmentManager fragmentManager, float money, int ctId) {
        CashCrazyProgressDialog fragment = new CashCrazyProgressDialog();
        fragment.setFragmentManager(fragmentManager);
        Bundle b = new Bundle();
        b.putFloat("money", money);
        b.putInt("CT_ID", ctId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.crazy_progress_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // For example, a multiple of 2 gives a target of 20.0.
        float needMoney = Prefs.getDollarRewardMultiple() * 10.0F;
        if (arguments != null) {
            int progress;
            money = arguments.getFloat("money");
            ctId = arguments.getInt("CT_ID");
            // With a target of 20 and money 5, diff is 15 and progress is 25; without arguments,
            // money stays 0 and neither the animation nor the remaining-amount text is set.
            float diff = needMoney - money;
            progress = (int) (money * 100 / needMoney);
            // Posted 200 ms later so the layout has been measured and flProgress has a width; the
            // animator then adds its own 500 ms start delay.
            binding.tvProgressContent.postDelayed(() -> startProgressAnimation(progress), 200);
            binding.tvProgressContent.setText(ResourceUtils.getFormattedString(R.string.less_than, diff));
        }
        // Switches the label to cash_out once the target is reached; the click handler recomputes
        // the target at click time.
        if (money >= needMoney) {
            binding.tvInvite.setText(R.string.cash_out);
        }
        binding.crazyBanner.refresh();
        // Float concatenation, so a target of 20 shows as "$20.0".
        String moneyStr = "$" + needMoney;
        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvMoney.setText(moneyStr);
        binding.tvInvite.setOnClickListener(v -> {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_cashout_click");
            if (money >= Prefs.getDollarRewardMultiple() * 10.0F) {
                ApplyCrazyActivity.start(MoneyApplication.getAppContext(), 0, 0, 0, ctId);
                dismissAllowingStateLoss();
            } else {
                // The share link depends on the Prefs.hasServerShield flag.
                String shareLink = Prefs.hasServerShield()
                        ? "https://app.appsflyer.com/clover.golden.match.redeem.rewards?pid=Maingoldenclover"
                        : "https://play.google.com/store/apps/details?id=clover.golden.match.redeem.rewards";
                ShareUtils.share(getActivity(), getString(R.string.share_code_invite),
                        getString(R.string.share_code_text, UserStore.loadUser().getInviteCode(), shareLink));
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_click");
            }
        });
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_cashout");
    }

    /**
     * Each frame sets the bar to the truncated value and shifts the label by that percentage of
     * flProgress's width: with a width of 400 px and v = 25, the start margin is 100 px plus 12
     * dp, and at v = 0 it is 32 dp.
     */
    private void startProgressAnimation(int progress) {
        animator = ValueAnimator.ofFloat(0, progress);
        animator.addUpdateListener(animation -> {
            int v = (int) ((float) animation.getAnimatedValue());
            binding.progress.setProgress(v);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.tvProgressContent.getLayoutParams();
            int margin = DensityUtils.dpToPx(v > 0 ? 12 : 32);
            lp.setMarginStart((binding.flProgress.getWidth() * v / 100) + margin);
            binding.tvProgressContent.setLayoutParams(lp);
        });
        animator.setStartDelay(500);
        animator.start();
    }

    /**
     * Removes the listeners before cancelling so no further frame touches the views, then nulls
     * the field so a repeat call does nothing.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the progress animation when the dialog closes.
        cancelAnimator();
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }
}
