/*
 * Shows what a list of share-code records is worth and claims it. onViewCreated turns each record
 * into cash while the stored total stays under a cap, and into coins after that. submitRewards
 * sends the record ids to the server. Only a 200 response passes coinTotal and earnedCash to the
 * listener. The back key is swallowed while the request runs, and the subscription is disposed on
 * dismiss.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.binding.DialogShareCodeBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.network.model.ShareCodeData;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ShareCodeDialog extends AdDialogFragment<DialogShareCodeBinding> {
    /**
     * Read from the "data" argument; a null or empty list closes the dialog before anything is
     * computed.
     */
    private ArrayList<ShareCodeData> rewards;
    private int coinTotal;
    private float earnedCash;
    private Disposable subscription;

    /**
     * Builds the dialog and stores the list as a Serializable under "data"; it does not display
     * it.
     */
    public static ShareCodeDialog show(FragmentManager fm, ArrayList<ShareCodeData> rewards) {
        ShareCodeDialog dialog = new ShareCodeDialog();
        dialog.setFragmentManager(fm);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", rewards);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rewards = (ArrayList<ShareCodeData>) bundle.getSerializable("data");
        }
    }

    /**
     * True from submitRewards until its response or error arrives; the key listener reads it.
     */
    private boolean requesting;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consumes only the first back press (repeat count 0) while a request runs; other keys,
        // and back when idle, get default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && requesting);
        if (null == rewards || rewards.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }

        float cashTotal = Prefs.getTotalMoneyValue();
        int currentTotal = Prefs.getTotalCoinValue();
        double singleCash = 0.2;
        earnedCash = 0;
        coinTotal = 0;
        float dollarMultiple = Prefs.getDollarRewardMultiple();
        for (int i = 0; i < rewards.size(); i++) {
            // The cap is 6 times the multiplier and checks the running sum, so one reward can
            // cross it; e.g. multiplier 1 and stored 5.5 with a first record of order 1 gives 0.5
            // cash, and the next record goes to coins.
            if (earnedCash + cashTotal < 6 * dollarMultiple) {
                // the first reward counts 0.5 when its order is 1
                if (i == 0 && rewards.get(0).getIveeOrder() == 1) {
                    earnedCash = (float) (earnedCash + dollarMultiple * 0.5);
                    continue;
                }
                earnedCash = (float) (earnedCash + dollarMultiple * singleCash);
                continue;
            }
            // Coin tiers follow stored coins plus coins counted so far: under 1M adds 200k, under
            // 3M adds 100k, under 5M and under 8M add 80k, under 9M adds 20k, otherwise 1000; e.g.
            // 500k stored and two records give 400k.
            if (currentTotal + coinTotal < 1000 * 1000) {
                coinTotal += 200 * 1000;
            } else if (currentTotal + coinTotal < 3 * 1000 * 1000) {
                coinTotal += 100 * 1000;
            } else if (currentTotal + coinTotal < 5 * 1000 * 1000) {
                coinTotal += 80 * 1000;
            } else if (currentTotal + coinTotal < 8 * 1000 * 1000) {
                coinTotal += 80 * 1000;
            } else if (currentTotal + coinTotal < 9 * 1000 * 1000) {
                coinTotal += 20 * 1000;
            } else {
                coinTotal += 1000;
            }
        }
        // With no cash the coin line becomes the only figure and its icon moves above the text;
        // otherwise the icon sits at its start.
        if (earnedCash == 0) {
            binding.tvCash.setVisibility(View.GONE);
            binding.tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_popup_eamed_coin, 0, 0);
        } else {
            binding.tvCash.setVisibility(View.VISIBLE);
            binding.tvCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_share_popup_coin, 0, 0, 0);
        }
        if (coinTotal == 0) {
            binding.tvCoin.setVisibility(View.GONE);
        }
        binding.tvContent.setText(getString(R.string.share_code_dialog_content, rewards.size()));
        binding.tvCash.setText(MoneyFormatter.formatMoney(earnedCash));
        binding.tvCoin.setText(MoneyFormatter.formatInt(coinTotal));
        binding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnReceive.setOnClickListener(this::submitRewards);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_success_show");
    }

    /**
     * Disposing here stops a late response from touching the binding after the dialog is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void submitRewards(View view) {
        // The button is disabled so that only one request is sent until this one completes.
        requesting = true;
        binding.loadingView.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.btnReceive.setEnabled(false);
        binding.tvReceive.setVisibility(View.INVISIBLE);
        Integer[] ids = new Integer[rewards.size()];
        for (int i = 0; i < rewards.size(); i++) {
            ids[i] = rewards.get(i).getId();
        }
        // Maps to true only for a non-null response with code 200; the call runs on the io
        // scheduler and results arrive on the main thread.
        subscription = ServerClient.getService().putRewardComplete(ids)
                .map(response -> response != null && response.getCode() == 200)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.tvReceive.setVisibility(View.VISIBLE);
                    // The listener is told only on success, and the dialog closes whatever the
                    // outcome.
                    if (ok) {
                        if (listener != null) {
                            listener.onShareSuccess(coinTotal, earnedCash);
                        }
                    } else {
                        binding.btnReceive.setEnabled(true);
                    }
                    dismissAllowingStateLoss();
                    requesting = false;
                }, e -> {
                    binding.btnReceive.setEnabled(true);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.tvReceive.setVisibility(View.VISIBLE);
                    dismissAllowingStateLoss();
                    requesting = false;
                });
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
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_code;
    }

    /**
     * May be null; it is checked before each call.
     */
    private OnShareSuccessListener listener;

    public void setOnShareSuccessListener(OnShareSuccessListener listener) {
        this.listener = listener;
    }

    interface OnShareSuccessListener {
        void onShareSuccess(int coins, float money);
    }
}
