/*
 * Shows the outcome of a lucky-game draw in a full-screen dialog and, depending on the entry's
 * amount code, lets the player accept it, watch a rewarded video to multiply a coin prize, or
 * watch one to collect a money prize. A caller builds it with newInstance and must call setGame
 * before showing it, because onViewCreated binds views only when a game is set; it is then shown
 * through show3 or playRibbonAnimation. Click handlers, ad listener callbacks and the back key
 * share a set of boolean flags. When the fragment detaches, those flags decide whether the game
 * entry and an AdsFinishedEvent are posted on the default EventBus. Dismissal also advances or
 * resets the AdFrequencyController show count that picks the next multiplier.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.lucky.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import io.reactivex.disposables.Disposable;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.event.AdsFinishedEvent;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdGate;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.binding.ResultDialogBinding;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.luckygame.LuckyGameEntry;
import clover.golden.match.redeem.rewards.utils.ActivityUtils;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

public class LuckyResultDialog extends AdDialogFragment<ResultDialogBinding> implements View.OnClickListener {
    /**
     * Entry shown by the dialog: its amount picks the layout branch and its weight is the
     * displayed and multiplied value. It is posted on the EventBus at the end, so changes made
     * here reach subscribers.
     */
    private LuckyGameEntry game;
    /**
     * True only when the entry's amount is 4097 and AdFrequencyController allowed an ad during
     * binding; it switches the dialog to the multiply layout.
     */
    private boolean canDouble;
    /**
     * Factor applied to the coin weight after a doubling video. It is set once while binding and
     * stays 0 when doubling is not offered.
     */
    private int multiplier;
    /**
     * Delayed tasks for the close-button fade-in and for the dismiss after the fade-out; onDetach
     * disposes both so neither runs against a detached view.
     */
    private Disposable showTask;
    private Disposable dismissTask;
    private ValueAnimator countAnimator;
    /**
     * Set once a doubling video request has been issued; onDismiss uses it to reset the show count
     * rather than increment it.
     */
    private boolean videoRequested;
    /**
     * Set when the doubling video is dismissed and the weight has been multiplied. After that, an
     * action tap just closes, and onDetach skips the AdsFinishedEvent.
     */
    private boolean doubleWatched;
    /**
     * Set when a money prize may be collected through a video. It makes the close button and the
     * back key fade out instead of closing at once.
     */
    private boolean moneyCollectable;
    /**
     * Set by the onShow runnables, which post the events themselves, so onDetach returns early
     * instead of posting them a second time.
     */
    private boolean finishedByAd;
    /**
     * Set by the money video's closed, dismissed or ended callbacks; after that, every close path
     * dismisses plainly.
     */
    private boolean rewardClaimed;

    @Override
    public BaseDialogFragment show3() {
        // Delegates to playRibbonAnimation so both entry points show the dialog the same way.
        return playRibbonAnimation();
    }

    public static LuckyResultDialog newInstance(FragmentManager fragmentManager) {
        LuckyResultDialog fragment = new LuckyResultDialog();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    public LuckyResultDialog playRibbonAnimation() {
        // Shows with the manager stored by newInstance and returns this so calls can be chained.
        showDialog(fragmentManager);
        return this;
    }

    public void setGame(LuckyGameEntry game) {
        this.game = game;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a game nothing is bound, including the click listeners and the back-key handler,
        // so setGame has to come before the view is created.
        if (game != null) {
            bindResultView();
        }
    }

    private void bindResultView() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.closeButton.getLayoutParams();
        // Each known amount code sets the picture, the prize text and the action label. Any other
        // code leaves the layout as inflated, and only the listeners and the close button below
        // are set.
        switch (game.getAmount()) {
            case 4097:
                binding.rewardImage.setImageResource(R.mipmap.img_popup_eamed_coin);
                // The weight is cast to int for the coin count. Doubling is offered only when
                // AdFrequencyController allows an ad; otherwise the action reads OK.
                binding.rewardText.setText("" + MoneyFormatter.formatInt((int) game.getWeight()));
                if (AdFrequencyController.isAdAllowed()) {
                    binding.actionText.setText(R.string.dialog_double);
                    binding.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                    canDouble = true;
                } else {
                    binding.actionText.setText(R.string.common_ok);
                }
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_show");

                break;
            case 4098:
                binding.rewardImage.setImageResource(R.mipmap.img_popup_eamed_money);
                // Money prizes show the weight formatted as money and may then switch to the
                // collect-by-video action.
                binding.rewardText.setText(MoneyFormatter.formatMoney(game.getWeight()));
                binding.actionText.setText(R.string.common_ok);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_dollar_show");

                enableMoneyCollect();
                break;
            case 4099:
                binding.rewardImage.setImageResource(R.mipmap.img_popup_eamed_grabs);
                binding.rewardText.setText(R.string.lucky_result_clip_txt);
                binding.actionText.setText(R.string.common_accept);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_grabs_show");
                break;
            case 4101:
                binding.rewardImage.setImageResource(R.mipmap.img_popup_eamed_knife);
                binding.rewardText.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, "2"));
                binding.actionText.setText(R.string.common_ok);
                break;
            default:
                break;

        }

        binding.actionButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        // When doubling is offered, the close button stays hidden for 2000 ms and then fades in,
        // so the multiply button is seen first; in every other case it shows at once.
        if (canDouble) {
            showTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                @Override
                public void accept(String s) {
                    super.accept(s);
                    binding.closeButton.setAlpha(0);
                    binding.closeButton.setVisibility(View.VISIBLE);
                    binding.closeButton.animate().alpha(1).start();
                }
            }, 2000);
            // Example: with a show count of 3 and a configured multiplier of 4, the multiplier is
            // 4. Below a show count of 3 it is always 2.
            if (AdFrequencyController.getShowCount() >= 3) {
                multiplier = AdFrequencyController.getMultiplier();
            } else {
                multiplier = 2;
            }
        } else {
            binding.closeButton.setVisibility(View.VISIBLE);
        }

        if (canDouble) {
            // The plain action row is hidden and the multiply row is shown, and the close button
            // is re-anchored to the multiply row's end and top.
            binding.actionLayout.setVisibility(View.INVISIBLE);
            binding.multipleLayout.setVisibility(View.VISIBLE);

            layoutParams.endToEnd = binding.multipleLayout.getId();
            layoutParams.bottomToTop = binding.multipleLayout.getId();

            // Example: a weight of 50 with a multiplier of 2 shows 50 here, shows 2 in the value
            // field, and fills both formatted strings with 2.
            binding.multipleCoinText.setText(MoneyFormatter.formatInt((int) game.getWeight()));
            binding.multipleContentText.setText(getString(R.string.dialog_multipe_coin_content, multiplier));
            binding.multipleValueText.setText(String.valueOf(multiplier));
            binding.multipleActionText.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
            binding.multipleButton.setOnClickListener(this);
        }
        // The back key is consumed on release only while a money prize is collectable and
        // unclaimed, which turns it into the fade-out close; otherwise it is left to the dialog's
        // default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (moneyCollectable && !rewardClaimed) {
                    dismissWithFade();
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        });
    }

    private void dismissWithFade() {
        // Fades the reward picture out and the overlay view in together. The 1000 ms delayed
        // dismiss starts only when the picture's fade ends, and it is kept in dismissTask so
        // onDetach can cancel it.
        binding.rewardImage.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        dismissAllowingStateLoss();
                    }
                }, 1000);
            }
        }).start();
        binding.fadeInView.animate().alpha(1).start();
    }

    private void enableMoneyCollect() {
        // When AmountUtils refuses dollars the flag stays false and the OK label from the bind
        // step remains, so the action tap only closes.
        if (AmountUtils.canShowDollar()) {
            moneyCollectable = true;
            binding.actionText.setText(R.string.dialog_money_collect);
            binding.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
        }
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        // Width and height of -1 are the platform's MATCH_PARENT, so the window fills the screen;
        // the decor padding is cleared and a plain ColorDrawable replaces the background.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            final Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            onConfigureWindow(window);
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending delays are cancelled first so no callback runs against the detached view.
        DisposableUtils.dispose(showTask);
        DisposableUtils.dispose(dismissTask);
        // Example for a money prize: a video watched online sets rewardClaimed, so the entry is
        // posted with its amount unchanged and no AdsFinishedEvent; closing without watching sets
        // the amount to 4102 and posts both.
        if (finishedByAd) {
            return;
        }

        if (game != null) {
            if (moneyCollectable && !rewardClaimed) {
                game.setAmount(4102);
            }
            EventBus.getDefault().post(game);
        }
        // A completed doubling video also suppresses the AdsFinishedEvent, while a coin prize
        // closed without one gets both posts with the original weight.
        if (!doubleWatched && !rewardClaimed) {
            EventBus.getDefault().post(new AdsFinishedEvent());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After an offer of doubling, a requested video resets the show count to 0. An ignored
        // offer sets them to the show count plus one, and that value becomes the next multiplier
        // once the count reaches 3.
        if (canDouble) {
            if (videoRequested) {
                AdFrequencyController.setShowCount(0);
            } else {
                AdFrequencyController.setShowCount(AdFrequencyController.getShowCount() + 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lucky_result_dialog;
    }

    @Override
    public void onClick(View v) {
        // Ids btn_img and action are the primary action; a view with any other id takes the close
        // path, which fades out for an unclaimed money prize.
        if (v.getId() == R.id.btn_img || v.getId() == R.id.action) {
            // While doubling is offered, the first tap starts the video, and a tap after a
            // completed video just closes.
            if (canDouble) {
                if (!doubleWatched) {
                    showDoubleAd();
                } else {
                    dismissAllowingStateLoss();
                }
            } else if (moneyCollectable && !rewardClaimed) {
                showAdOrDismiss();
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            if (moneyCollectable && !rewardClaimed) {
                dismissWithFade();
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    private void showAdOrDismiss() {
        // A visible spinner means a request is in flight, so repeated taps are ignored.
        if (binding.actionProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.actionProgress.setVisibility(View.VISIBLE);
        binding.actionProgress.show();
        binding.actionText.setVisibility(View.INVISIBLE);

        // Used only on the offline path handed to AdGate: it marks the dialog finished by ad,
        // dismisses, and itself posts the entry with amount 4102 plus an AdsFinishedEvent.
        Runnable onShow = () -> {
            finishedByAd = true;
            dismissAllowingStateLoss();
            if (game != null) {
                game.setAmount(4102);
                EventBus.getDefault().post(game);
            }
            EventBus.getDefault().post(new AdsFinishedEvent());
        };
        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdGate.showAdThen(onShow, (AppCompatActivity) getActivity());
            return;
        }
        // Online, every callback except onAdClicked hides the spinner and restores the label. The
        // closed, dismissed and ended callbacks also switch the label to OK and set rewardClaimed,
        // and onDetach is left to post the entry.
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.actionProgress.setVisibility(View.GONE);
                binding.actionProgress.hide();
                binding.actionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean canReward) {
                binding.actionProgress.setVisibility(View.GONE);
                binding.actionProgress.hide();
                binding.actionText.setVisibility(View.VISIBLE);

                binding.actionText.setText(R.string.common_ok);
                binding.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                rewardClaimed = true;
            }

            @Override
            public void onAdShown() {
                binding.actionProgress.setVisibility(View.GONE);
                binding.actionProgress.hide();
                binding.actionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                binding.actionProgress.setVisibility(View.GONE);
                binding.actionProgress.hide();
                binding.actionText.setVisibility(View.VISIBLE);

                binding.actionText.setText(R.string.common_ok);
                binding.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                rewardClaimed = true;
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdEnded() {
                binding.actionProgress.setVisibility(View.GONE);
                binding.actionProgress.hide();
                binding.actionText.setVisibility(View.VISIBLE);

                binding.actionText.setText(R.string.common_ok);
                binding.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                rewardClaimed = true;
            }
        });
    }

    private void showDoubleAd() {
        // Analytics events are sent before the spinner check, so a repeat tap during loading is
        // still counted.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_click");
        if(!RewardAdManager.getInstance().isRewardedAdReady()){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_click_loading");
        }
        if (binding.multipleProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.multipleProgress.setVisibility(View.VISIBLE);
        binding.multipleProgress.show();
        binding.multipleActionText.setVisibility(View.GONE);


        // Offline counterpart: it posts the entry with its weight unmultiplied, since nothing on
        // this path multiplies it, followed by an AdsFinishedEvent.
        Runnable onShow = () -> {
            finishedByAd = true;
            dismissAllowingStateLoss();
            EventBus.getDefault().post(game);
            EventBus.getDefault().post(new AdsFinishedEvent());
        };
        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdGate.showAdThen(onShow, (AppCompatActivity) getActivity());
            return;
        }
        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.multipleProgress.setVisibility(View.GONE);
                binding.multipleProgress.hide();
                binding.multipleActionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(boolean canReward) {
                // Closing or ending the video only restores the button; the weight is multiplied
                // and doubleWatched is set in onAdDismissed alone.
                binding.multipleProgress.setVisibility(View.GONE);
                binding.multipleProgress.hide();
                binding.multipleActionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.multipleProgress.setVisibility(View.GONE);
                binding.multipleProgress.hide();
                binding.multipleActionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                // The count animation starts from the old weight before the weight is multiplied.
                // Example: weight 50 and multiplier 2 count from 50 to 100 on screen, and the
                // entry then carries 100.
                animateMultiplier((int) game.getWeight());
                /**
                 * 金币数值放大
                 */
                game.setWeight(game.getWeight() * multiplier);
                binding.multipleProgress.setVisibility(View.GONE);
                binding.multipleProgress.hide();
                binding.multipleActionText.setVisibility(View.VISIBLE);
                binding.multipleActionText.setText(R.string.common_ok);
                binding.multipleActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                doubleWatched = true;
                // Because videoRequested is already true by now, onDismiss later also sets the
                // show count to 0.
                AdFrequencyController.resetAdState();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_videosuccess");

            }

            @Override
            public void onAdEnded() {
                binding.multipleProgress.setVisibility(View.GONE);
                binding.multipleProgress.hide();
                binding.multipleActionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }
        });
        // Reached only once the rewarded ad request is issued; the spinner and offline returns
        // above leave videoRequested unchanged, so onDismiss counts those visits as an ignored
        // offer.
        videoRequested = true;
    }

    private void animateMultiplier(int amount) {
        // Counts from the shown amount to amount times multiplier over 400 ms and rewrites the
        // coin text on each update.
        countAnimator = ValueAnimator.ofInt(amount, amount * multiplier).setDuration(400);
        countAnimator.addUpdateListener(animation -> {
            binding.multipleCoinText.setText("" + MoneyFormatter.formatInt((int) animation.getAnimatedValue()));
        });
        countAnimator.start();
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The dialog closes itself 1600 ms after the count ends, unless by then the
                // fragment is detached, its activity is no longer valid or it has no fragment
                // manager.
                binding.multipleActionText.postDelayed(() -> {
                    if (isDetached() || !ActivityUtils.isActivityValid(getActivity()) || getFragmentManager() == null) {
                        return;
                    }
                    dismissAllowingStateLoss();
                }, 1600);
            }
        });
    }
}
