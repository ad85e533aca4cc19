/*
 * Runs a full-screen dialog with two pages: the first takes an invite code and posts it to the
 * server, and the second shows the reward amount. On a reply with code 200, submitInviteCode
 * stores the amount in money, plays the coin animation, and when that ends showGiftPage passes the
 * amount to the adapter and slides to page 1. The money field is written inside the Rx map step
 * and read later on the main thread, so it only holds a value after a successful reply. Each step
 * also sends an analytics event through StatisticalManager.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.CrazyInviteDialogBinding;
import clover.golden.match.redeem.rewards.binding.InviteCodeDialogBinding;
import clover.golden.match.redeem.rewards.binding.SendCodeSuccessBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.widget.DepthPageTransformer;
import clover.golden.match.redeem.rewards.widget.InputErrorFeedback;
import clover.golden.match.redeem.rewards.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CashCrazyInviteDialog extends BaseDialogFragment<CrazyInviteDialogBinding> implements View.OnClickListener {
    /**
     * Created in onViewCreated, so it stays null until the view exists; showGiftPage relies on it.
     */
    private CrazyPageAdapter pageAdapter;
    /**
     * Reward amount from the last reply with code 200; it stays 0 until such a reply arrives.
     */
    private float money;

    public static CashCrazyInviteDialog newInstance(FragmentManager fragmentManager) {
        CashCrazyInviteDialog fragment = new CashCrazyInviteDialog();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.crazy_invite_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged every time the view is created, not only when the dialog is first shown.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_code");
        pageAdapter = new CrazyPageAdapter();

        binding.viewPager.setAdapter(pageAdapter);
        // The first argument reverses the drawing order of the pages; the transformer is applied
        // to each page while the pager scrolls.
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Swaps the pager's scroller so animated page changes, such as the one in showGiftPage,
        // run through ViewPagerScroller.
        replaceScroller();
    }

    /**
     * 用于替换{@link ViewPager}对象中的{@link android.widget.Scroller}对象.
     */
    private void replaceScroller() {
        // Reflection on ViewPager's private mScroller field; if the field can't be found or set,
        // the error is printed and the pager keeps its own scroller, so paging still works.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(binding.viewPager.getContext());
            field.set(binding.viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        // Makes the window fill the screen with no decor padding and a transparent background;
        // onConfigureWindow runs before the MATCH_PARENT attributes are applied, and the window is
        // read from getDialog() rather than the argument.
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
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss also works after the host has saved its state, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * Fixed two-page adapter whose page object is the page's root view itself, which is why
     * isViewFromObject compares identity and destroyItem can cast straight to View.
     */
    private class CrazyPageAdapter extends PagerAdapter {
        /**
         * Holds only the most recently created holder; each instantiateItem call overwrites it,
         * whichever page it builds.
         */
        private BindingViewHolder viewHolder;

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0 is the code-entry page; any other position builds the reward page.
            if (position == 0) {
                viewHolder = new InviteCodeHolder(InviteCodeDialogBinding.inflate(
                        LayoutInflater.from(container.getContext()), container, false));
            } else {
                viewHolder = new ExchangeCashHolder(SendCodeSuccessBinding.inflate(
                        LayoutInflater.from(container.getContext()), container, false));
            }
            // setData wires the click listeners, so each newly created holder needs this call
            // before its page is shown.
            viewHolder.setData("");
            container.addView(viewHolder.itemView);
            // Keeps the holder reachable from its page view.
            viewHolder.itemView.setTag(viewHolder);
            return viewHolder.itemView;
        }

        /**
         * Reaches the reward page only when the last page created was page 1; if page 0 was
         * created last, nothing is updated.
         */
        public void setMoney(float money) {
            if (viewHolder instanceof ExchangeCashHolder) {
                ((ExchangeCashHolder) viewHolder).setMoney2(money);
            }
        }
    }

    private class InviteCodeHolder extends BindingViewHolder<String, InviteCodeDialogBinding> {

        InviteCodeHolder(InviteCodeDialogBinding binding) {
            super(binding);
            // A larger camera distance for 3D rotations of this page view.
            itemView.setCameraDistance(18000f);
        }

        @Override
        public void setData(String datum) {
            super.setData(datum);
            // The listeners are set here rather than in the constructor, so they exist only after
            // setData has run.
            binding.submitText.setOnClickListener(v -> submitInviteCode(v));
            binding.closeImage.setOnClickListener(v -> {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_close");
                CashCrazyInviteDialog.this.dismissAllowingStateLoss();
            });
        }

        private void submitInviteCode(View v) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_submit");
            // The network check and the empty-code check both return before the form is locked, so
            // neither leaves the form disabled.
            if (!ApiClient.isNetworkAvailable(MoneyApplication.getAppContext())) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                return;
            }
            String code = binding.enterCodeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.share_code_enter_code_empty_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("invite_code", code);
            // The form stays locked until onComplete runs. The success path never unlocks it, because the
            // dialog moves on to the reward page instead.
            binding.loadingIndicator.show();
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.submitText.setEnabled(false);
            binding.enterCodeInput.setEnabled(false);
            binding.submitText.setText(null);

            // Clears the error styling from an earlier failed attempt before the new request
            // starts.
            binding.enterErrorTips.setVisibility(View.GONE);
            binding.enterCodeInput.setBackgroundResource(R.drawable.crazy_edit_bg);
            ServerClient.getService().postCashInvitee(map)
                    .map(it -> {
                        if (it != null && it.getCode() == 200) {
                            CashCrazyInviteDialog.this.money = it.getMoney();
                            return true;
                        }
                        return false;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onNext(Boolean success) {
                            // The request can finish after the dialog has closed, so views are
                            // touched only while it is still showing.
                            boolean isShowing = isShowing2();
                            if (success) {
                                if (isShowing)
                                    showSuccessAnimation();
                                // Sets the reduce value to the total coin value plus 5000, even
                                // when the dialog is no longer showing.
                                Prefs.setReduce(Prefs.getTotalCoinValue() + 5000);
                                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "invited_success");
                            } else {
                                if (isShowing)
                                    onError((Throwable) null);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The failure event is logged even if the dialog has already closed.
                            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_failed");
                            if (!isShowing2())
                                return;
                            // Clears the rejected code, shows the error styling and input
                            // feedback, then unlocks the form through onComplete.
                            binding.enterCodeInput.setText(null);
                            binding.enterErrorTips.setVisibility(View.VISIBLE);
                            binding.enterCodeInput.setBackgroundResource(R.drawable.crazy_edit_error_bg);
                            new InputErrorFeedback(MoneyApplication.getAppContext()).show(binding.enterCodeInput);
                            // Called directly because after a real error the stream ends without
                            // calling onComplete; on the rejected-code path the later stream
                            // onComplete only repeats the same unlock.
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            if (!isShowing2())
                                return;
                            binding.submitText.setEnabled(true);
                            binding.loadingIndicator.setVisibility(View.GONE);
                            binding.enterCodeInput.setEnabled(true);
                            binding.loadingIndicator.hide();
                            binding.submitText.setText(R.string.lotto_pick_submit);
                        }
                    });
        }

        /**
         * Called only from onNext while the dialog shows: it records the code success in
         * UserStore, then animates the coin layout, and only when the animation ends does the
         * dialog move on to the reward page.
         */
        private void showSuccessAnimation() {
            UserStore.setShareCodeSuccess(true);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_window_success");
            binding.coinLayout.setVisibility(View.VISIBLE);
            // The scale goes from 0 up to full size and back to 0 over the 2000 ms duration, so
            // the coins vanish just before the page changes.
            ValueAnimator va = ValueAnimator.ofFloat(0, 1f, 0);
            va.addUpdateListener(animation -> {
                Float value = (Float) animation.getAnimatedValue();
                binding.coinLayout.setScaleX(value);
                binding.coinLayout.setScaleY(value);
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showGiftPage();
                }
            });
            va.setDuration(2000);
            va.start();
        }
    }

    /**
     * Sets the amount first, so the reward page already shows it when the pager animates there 500
     * ms later; it is called from the animation-end listener.
     */
    void showGiftPage() {
        pageAdapter.setMoney(money);
        binding.viewPager.postDelayed(() -> {
            binding.viewPager.setCurrentItem(1, true);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_othergift_open");
        }, 500);
    }

    /**
     * Reward page, which shows the stored amount; its close and submit buttons both dismiss the
     * whole dialog.
     */
    private class ExchangeCashHolder extends BindingViewHolder<String, SendCodeSuccessBinding> {

        ExchangeCashHolder(SendCodeSuccessBinding binding) {
            super(binding);
            itemView.setCameraDistance(18000f);
        }

        @Override
        public void setData(String datum) {
            super.setData(datum);
            binding.imgClose.setOnClickListener(v -> CashCrazyInviteDialog.this.dismissAllowingStateLoss());
            binding.tvSubmit.setOnClickListener(v -> CashCrazyInviteDialog.this.dismissAllowingStateLoss());
        }

        public void setMoney2(float money) {
            // The amount is filled into the exchange_cash_start string resource.
            binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, money));
        }
    }
}
