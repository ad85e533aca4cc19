/*
 * Full-screen verification error dialog. It shows either a passed message with a retry action, or
 * a default text with the support email and a feedback action. Outside touches do not close it,
 * and every key event is consumed, with back posting a finish-all-activities event. Arguments
 * carry the message under "data" and a flag under "black".
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.common.constants.Links;
import clover.golden.match.redeem.rewards.base.common.helper.FeedbackHelper;
import clover.golden.match.redeem.rewards.binding.DialogVerifyErrorBinding;

import org.greenrobot.eventbus.EventBus;

public class VerifyErrorDialog extends BaseDialogFragment<DialogVerifyErrorBinding>
        implements DialogInterface.OnKeyListener {
    /**
     * Optional; retry still closes the dialog when none is set.
     */
    private OnRetryListener retryListener;

    /**
     * Named newInstance, not show: a static show(FragmentManager, String) would clash with
     * DialogFragment's instance method.
     */
    public static VerifyErrorDialog newInstance(FragmentManager fm, String content) {
        return showWithBlackFlag(fm, false, content);
    }

    /**
     * Builds the dialog without displaying it; isBlack only changes the feedback subject sent from
     * contactSupport.
     */
    public static VerifyErrorDialog showWithBlackFlag(FragmentManager fm, boolean isBlack, String content) {
        VerifyErrorDialog dialog = new VerifyErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        bundle.putBoolean("black", isBlack);
        dialog.setArguments(bundle);
        dialog.setFragmentManager(fm);
        return dialog;
    }

    /**
     * Read from the "black" argument; only contactSupport reads it, to choose the feedback text.
     */
    private boolean suppressBack;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Default text, used when no non-empty message was passed.
        String content = getString(R.string.dialog_verify_error_content, Links.supportEmail);
        String flag = null;
        suppressBack = false;
        if (args != null) {
            flag = args.getString("data");
            // A non-empty message is also shown as a toast and replaces the default text.
            if (!TextUtils.isEmpty(flag)) {
                Toast.makeText(MoneyApplication.getAppContext(), flag, Toast.LENGTH_SHORT).show();
                content = flag;
            }
            suppressBack = args.getBoolean("black");
        }
        getDialog().setOnKeyListener(this);
        getDialog().setCanceledOnTouchOutside(false);
        // Any non-null message picks retry, even an empty one, e.g. "" keeps the default text but
        // shows the retry button.
        if (flag != null) {
            binding.btnAction.setOnClickListener(this::retry);
            binding.tvAction.setText(R.string.verify_error_retry);
        } else {
            // When no message was passed, the button sends feedback and leaves the dialog open.
            binding.btnAction.setOnClickListener(this::contactSupport);
        }
        binding.tvContent.setText(content);
    }

    private void contactSupport(View view) {
        if (suppressBack) {
            FeedbackHelper.sendFeedback(getActivity(), getString(R.string.verify_error_cause_account_black));
        } else {
            FeedbackHelper.sendFeedback(getActivity(), "Account question feedback");
        }
    }

    /**
     * Notifies the listener first, then closes.
     */
    private void retry(View view) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            onConfigureWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_error;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Runs for each back key event with no action or repeat check, so one press can post more
        // than once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // back key finishes all activities
            EventBus.getDefault().post("EVENT_FINISH_ALL_ACTIVITY");
        }
        // Returning true for every key consumes all of them, so the dialog cannot be closed by any
        // key.
        return true;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    interface OnRetryListener {
        void onRetry();
    }
}
