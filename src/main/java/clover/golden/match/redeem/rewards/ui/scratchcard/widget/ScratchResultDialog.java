/*
 * Shows the result of a scratched card in a full-screen dialog and offers either a rewarded video
 * that multiplies coin, clip or raffle awards, or a collect action for cash results. renderResult
 * picks one layout from bigReward, the card type and which awards are present, once per instance.
 * It also sets adReady, canCollect and the mode flags that later steer onClick, the back key and
 * the ad listeners. A tap leads to requestRewardAd or watchAdForReward, which play an ad through
 * RewardAdManager (or through AdGate when offline) and update the model and flags from the ad
 * callbacks. On detach the model is posted on EventBus as a CardResultHolder, and onDismiss
 * updates the AdFrequencyController show count; newInstance must set the fragment manager before
 * show3 or playRibbonAnimation runs.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.event.AdDialogClosedEvent;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdGate;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.binding.ScratchResultDialogBinding;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.CardResultHolder;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;
import clover.golden.match.redeem.rewards.utils.ActivityUtils;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

public class ScratchResultDialog extends AdDialogFragment<ScratchResultDialogBinding> implements View.OnClickListener {
    /**
     * The card outcome on display; its type, award values and counts select the layout, and it is
     * changed in place (type set to -1, amounts multiplied) before being posted on EventBus.
     */
    private CardResult model;

    /**
     * True when the dialog was built for the big-reward layout; rendering, dismissal, both ad
     * paths and the text updates all check it before any other flag.
     */
    private boolean bigReward;
    /**
     * Set only in watchAdForReward's onAdDismissed, after the multiplied amounts are written; once
     * true, the ad branches in onClick fall through to dismissing and onDetach no longer posts
     * AdDialogClosedEvent.
     */
    private boolean rewardedVideoDone;
    /**
     * Set by the offline dismissAction of either ad path, which posts both events itself; onDetach
     * then returns early so they are not posted a second time.
     */
    private boolean dismissing;
    /**
     * canCollect comes from showCollectButton, rewardGranted from the collect ad's closing
     * callbacks, adReady from renderResult when AdFrequencyController allows an ad, and adClicked
     * from watchAdForReward once it has called showRewardedAd. All start false and nothing sets
     * them back to false.
     */
    private boolean canCollect, rewardGranted, adReady, adClicked;

    /**
     * Showing through the base class's show3 goes through the same single showDialog call as
     * playRibbonAnimation.
     */
    @Override
    public BaseDialogFragment show3() {
        return playRibbonAnimation();
    }

    /**
     * When binding is still null at this point, setResult's renderResult call returns at once and
     * onViewCreated fills the layout instead.
     */
    public static ScratchResultDialog newInstance(FragmentManager manager, CardResult model, boolean bigRewardShow) {
        ScratchResultDialog dialog = new ScratchResultDialog();

        dialog.setResult(model, bigRewardShow);
        dialog.setFragmentManager(manager);
        return dialog;
    }

    /**
     * Relies on fragmentManager having been set, as newInstance does; returns this so calls can be
     * chained.
     */
    public ScratchResultDialog playRibbonAnimation() {
        showDialog(fragmentManager);
        return this;
    }

    /**
     * Can run before or after the view exists; because of contentFilled, only the first
     * renderResult with both model and binding present takes effect, so a later setResult changes
     * the stored model but not the screen.
     */
    public void setResult(CardResult model, boolean bigRewardShow) {
        this.model = model;
        bigReward = bigRewardShow;
        renderResult();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Second entry point for rendering, covering the case where setResult ran before the
        // binding existed.
        renderResult();
    }

    /**
     * Guards renderResult so the layout, the click listeners, the delayed fade-in and the key
     * listener are set up only once.
     */
    private boolean contentFilled;

    /**
     * Set for type 3 results, whose extra award is read from getRaffle(); with clipMode it routes
     * clicks, ad callbacks and text updates to the h, d, u, z and l views.
     */
    private boolean knifeMode;
    /**
     * Set for type 2 results, whose extra award is read from getClip(); it is set even when
     * neither clip subcase matches and nothing is shown.
     */
    private boolean clipMode;

    /**
     * Branches first on bigReward, then on model.getType(): 0 for coins, 1 for cash, coins or
     * both, 2 for coins and/or clips, and 3 for coins and/or a raffle. Cash results call
     * showCollectButton. Coin, clip and raffle results set adReady if an ad is allowed and
     * otherwise turn their button into a plain OK. A type or award combination that matches no
     * branch leaves only w visible, with the listeners still attached.
     */
    private void renderResult() {
        // Needs both the model and the view binding; it returns until both exist, and on every
        // call after the first full run.
        if (model == null || binding == null || contentFilled) {
            return;
        }
        contentFilled = true;
        // w starts visible for every non-big layout; the big-reward branch and the multiplied-coin
        // panel below hide it again.
        binding.w.setVisibility(View.VISIBLE);
        if (bigReward) {
            binding.J.setVisibility(View.VISIBLE);
            binding.w.setVisibility(View.GONE);
            if (model.getType() == 0) {
                // A type 0 big reward shows a fixed 100000 formatted as an integer, not a value
                // taken from the model.
                binding.G.setText(MoneyFormatter.formatInt(100000));
                if (AdFrequencyController.isAdAllowed()){
                    adReady = true;
                } else {
                    // Without an allowed ad, F becomes a plain OK with its drawables cleared, and
                    // adReady stays false, so no multiplier is set.
                    binding.F.setText(R.string.common_ok);
                    binding.F.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                }
            } else {
                binding.G.setText(MoneyFormatter.formatMoney(model.getAwardDollar().getAwradValue()));
                binding.G.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_personal_reward_cash, 0, 0, 0);
                // Any non-zero type in the big layout is shown as cash from getAwardDollar(). F is
                // set to OK first so that it stays OK when showCollectButton declines to offer
                // collecting.
                binding.F.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.F.setText(R.string.common_ok);
                binding.H.setImageResource(R.mipmap.result_win_img_cash);
                showCollectButton();
            }

            // Fires for every big layout, whether or not an ad or a collect offer follows.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_bigreward_show");
        } else if (model.getType() == 0 && model.getAwardCoin() != null && model.getAwardCoin().getAwradValue() != 0) {
            // A non-big type 0 result needs a non-null, non-zero coin award; otherwise no later
            // branch matches it and only w is shown.
            binding.j.setVisibility(View.VISIBLE);
            binding.l.setVisibility(View.VISIBLE);
            binding.l.setText(MoneyFormatter.formatInt((int) model.getAwardCoin().getAwradValue()) + "");

            if (AdFrequencyController.isAdAllowed()) {
                adReady = true;
            } else {
                binding.h.setText(R.string.common_ok);
            }

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_rewardcoin_show");
        } else if (model.getType() == 2) {
            // Unlike knifeMode, clipMode is set before the award checks below.
            clipMode = true;
            // The two-award layout needs both a non-zero coin value and a non-zero clip count;
            // with clips alone the single slot j and l is used, and with no clips nothing is
            // shown.
            if (model.getAwardCoin() != null && model.getAwardCoin().getAwradValue() != 0 && model.getClip() != null && model.getClip().getCount() != 0) {
                binding.s.setVisibility(View.VISIBLE);
                binding.s.setImageResource(R.mipmap.img_popup_eamed_coin_small);
                binding.u.setVisibility(View.VISIBLE);
                binding.u.setText("" + MoneyFormatter.formatInt((int) model.getAwardCoin().getAwradValue()));
                binding.x.setVisibility(View.VISIBLE);
                binding.x.setImageResource(R.mipmap.img_popup_eamed_clip);
                binding.z.setVisibility(View.VISIBLE);
                binding.z.setText((model.getClip().getCount()) + "");
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_reward2_show");

                if (AdFrequencyController.isAdAllowed()) {
                    adReady = true;
                    // With an ad offered, h gets the video icon now and its multiplier label
                    // further below.
                    binding.h.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.h.setText(R.string.common_ok);
                }
            } else if (model.getClip() != null && model.getClip().getCount() != 0) {
                binding.j.setVisibility(View.VISIBLE);
                binding.l.setVisibility(View.VISIBLE);
                binding.l.setText((model.getClip().getCount()) + "");

                // Clip-only results reuse the single coin slot, swapping in a clip image.
                binding.j.setImageResource(R.mipmap.scratch_result_clip);

                if (AdFrequencyController.isAdAllowed()) {
                    adReady = true;
                    binding.h.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.h.setText(R.string.common_ok);
                }
            }
        } else if (model.getType() == 1) {
            // Cash with coins uses the two-award layout and cash alone the single slot; both offer
            // collecting and neither sets adReady, so no multiplier ever applies to cash results.
            if (model.getAwardCoin() != null && model.getAwardCoin().getAwradValue() != 0 && model.getAwardDollar() != null && model.getAwardDollar().getAwradValue() != 0) {
                binding.s.setVisibility(View.VISIBLE);
                binding.s.setImageResource(R.mipmap.img_popup_eamed_cash);
                binding.u.setVisibility(View.VISIBLE);
                binding.u.setText(MoneyFormatter.formatMoney(model.getAwardDollar().getAwradValue()));
                binding.x.setVisibility(View.VISIBLE);
                binding.x.setImageResource(R.mipmap.img_popup_eamed_coin_small);
                binding.z.setVisibility(View.VISIBLE);
                binding.z.setText(MoneyFormatter.formatInt((int) model.getAwardCoin().getAwradValue()));
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_reward3_show");
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "scratch_card_dollar_show");
                showCollectButton();
            } else if (model.getAwardDollar() != null && model.getAwardDollar().getAwradValue() != 0) {
                binding.j.setVisibility(View.VISIBLE);
                binding.l.setVisibility(View.VISIBLE);
                binding.l.setText((MoneyFormatter.formatMoney(model.getAwardDollar().getAwradValue())) + "");

                binding.j.setImageResource(R.mipmap.img_popup_eamed_money);
                showCollectButton();
            } else {
                // Coins without cash behave like a type 0 coin result: with an ad allowed, they
                // get the multiplied-coin panel below.
                if (model.getAwardCoin() != null && model.getAwardCoin().getAwradValue() != 0) {
                    binding.j.setVisibility(View.VISIBLE);
                    binding.l.setVisibility(View.VISIBLE);
                    binding.l.setText(MoneyFormatter.formatInt((int) model.getAwardCoin().getAwradValue()) + "");

                    if (AdFrequencyController.isAdAllowed()) {
                        adReady = true;
                    } else {
                        binding.h.setText(R.string.common_ok);
                    }
                }
            }
        } else if (model.getType() == 3) {
            knifeMode = true;
            // Here getRaffle() is only checked for null, while the clip branch also requires a
            // non-zero count.
            if (model.getAwardCoin() != null && model.getAwardCoin().getAwradValue() != 0 && model.getRaffle() != null) {
                binding.s.setVisibility(View.VISIBLE);
                binding.s.setImageResource(R.mipmap.img_popup_eamed_coin_small);
                binding.u.setVisibility(View.VISIBLE);
                binding.u.setText("" + MoneyFormatter.formatInt((int) model.getAwardCoin().getAwradValue()));
                binding.x.setVisibility(View.VISIBLE);
                binding.x.setImageResource(R.mipmap.img_popup_eamed_knife);
                binding.z.setVisibility(View.VISIBLE);
                // The raffle count is shown through the scratch_item_knife_txt format string
                // rather than as a bare number.
                binding.z.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, model.getRaffle().getCount()));
                if (AdFrequencyController.isAdAllowed()) {
                    adReady = true;
                    binding.h.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.h.setText(R.string.common_ok);
                }
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_reward2_show");
            } else if (model.getRaffle() != null) {
                binding.j.setVisibility(View.VISIBLE);
                binding.l.setVisibility(View.VISIBLE);
                binding.l.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, model.getRaffle().getCount()));
                binding.j.setImageResource(R.mipmap.img_popup_eamed_knife);

                if (AdFrequencyController.isAdAllowed()) {
                    adReady = true;
                    binding.h.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                } else {
                    binding.h.setText(R.string.common_ok);
                }
            }
        }

        // These three listeners are attached in every layout; c gets one only when the
        // multiplied-coin panel is shown.
        binding.q.setOnClickListener(this);
        binding.f.setOnClickListener(this);
        binding.E.setOnClickListener(this);


        if (adReady) {
            // With an ad offered, q appears only after two seconds; delayedTask keeps the handle
            // so onDetach can dispose it if the dialog goes away first.
            delayedTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                @Override
                public void accept(String value) {
                    super.accept(value);

                    // Alpha is zeroed before q is made visible, so the fade starts from
                    // transparent instead of showing q at full opacity first.
                    binding.q.setAlpha(0);
                    binding.q.setVisibility(View.VISIBLE);
                    binding.q.animate().alpha(1).start();
                }
            }, 2_000L);

            // Multiplier rule: after at least three ad shows, a non-big knife or clip result uses
            // AdFrequencyController.getMultiplier() as the multiplier. Every other offered-ad
            // case uses 2. When no ad is offered, multiplier keeps its default of 0 and is never
            // shown.
            if ((AdFrequencyController.getShowCount() >= 3 && !bigReward) && (clipMode || knifeMode)) {
                multiplier = AdFrequencyController.getMultiplier();
            } else if (bigReward){
                multiplier = 2;
            } else {
                multiplier = 2;
            }
        } else {
            // Without an ad, q is visible at once.
            binding.q.setVisibility(View.VISIBLE);
        }
        // Knife and clip results keep their layout and only relabel h with the multiplier.
        // Coin-only results switch to panel m, where A shows the base coins and B, C and g show
        // the multiplier; for example, a 50-coin result with multiplier 2 shows 50 in A and 2 in
        // C.
        if (!bigReward && adReady) {
            if (knifeMode || clipMode) {
                binding.h.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
            } else {
                binding.w.setVisibility(View.INVISIBLE);
                binding.m.setVisibility(View.VISIBLE);
                // getAwardCoin() is non-null here because each non-big, non-knife, non-clip path
                // that sets adReady has already required a non-zero coin award.
                binding.A.setText(MoneyFormatter.formatInt((int) model.getAwardCoin().getAwradValue()));
                binding.B.setText(getString(R.string.dialog_multipe_coin_content,multiplier));
                binding.C.setText(String.valueOf(multiplier));
                binding.g.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
                binding.c.setOnClickListener(this);
            }


        }

        // The back key is consumed only while a collect offer is pending, and then plays the
        // dismiss animation instead of closing at once. Only ACTION_UP triggers it, so one press
        // runs it once; every other case returns false and the dialog's default handling applies.
        getDialog().setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (canCollect && !rewardGranted) {
                    playDismissAnimation();
                    return true;
                }
                return false;
            }
            return false;
        });
    }

    /**
     * Picks the animation from the layout renderResult showed: the big view, the single slot j, or
     * the two-award pair. Each path cross-fades views, then waits one second through RequestUtils
     * before dismissAllowingStateLoss. dismissTask holds that wait so onDetach can dispose it.
     */
    private void playDismissAnimation() {
        if (bigReward) {
            binding.H.animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            dismissTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                                @Override
                                public void accept(String value) {
                                    super.accept(value);
                                    dismissAllowingStateLoss();
                                }
                            }, 1_000L);
                        }
                    })
                    .start();

            binding.I.animate()
                    .alpha(1)
                    .start();
        } else if (binding.j.getVisibility() == View.VISIBLE){
            // The single-award layout is recognised from j's visibility rather than from a flag.
            binding.j.animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            dismissTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                                @Override
                                public void accept(String value) {
                                    super.accept(value);
                                    dismissAllowingStateLoss();
                                }
                            }, 1_000L);
                        }
                    })
                    .start();

            binding.k.animate()
                    .alpha(1)
                    .start();
        } else {
            // Reached when j is not visible, as in the two-award layout; the one-second wait
            // starts when y's fade-in ends.
            binding.s.animate().alpha(0).start();
            binding.x.animate().alpha(0).start();
            binding.t.animate().alpha(1).start();
            binding.y.animate()
                    .alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            dismissTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                                @Override
                                public void accept(String value) {
                                    super.accept(value);
                                    dismissAllowingStateLoss();
                                }
                            }, 1_000L);
                        }
                    })
                    .start();
        }
    }

    /**
     * Collecting is offered only when AmountUtils.canShowDollar(). canCollect then steers the click
     * routing, the back key and the type -1 marking in onDetach.
     */
    private void showCollectButton() {
        // F or h gets the collect text and video icon depending on the layout; when
        // canShowDollar() is false, the button stays as renderResult left it and canCollect stays
        // false.
        if (AmountUtils.canShowDollar()) {
            canCollect = true;
            if (bigReward) {
                binding.F.setText(R.string.dialog_money_collect);
                binding.F.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
            } else {
                binding.h.setText(R.string.dialog_money_collect);
                binding.h.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles for the delayed fade-in of q and the one-second dismiss wait; onDetach disposes
     * both.
     */
    private Disposable dismissTask, delayedTask;

    @Override
    public void onDetach() {
        // Disposes both pending RequestUtils waits before anything else runs here.
        DisposableUtils.dispose(dismissTask);
        DisposableUtils.dispose(delayedTask);
        super.onDetach();

        if (dismissing){
            return;
        }

        // A collect offer that was never used marks the result with type -1 before posting; a
        // granted collect keeps the original type.
        if (canCollect && !rewardGranted) {
            model.setType(-1);
        }
        // Every detach not caused by an offline dismissAction posts the result here; after a
        // completed multiplier ad the model already carries the multiplied amounts.
        EventBus.getDefault().post(new CardResultHolder(model));
        // AdDialogClosedEvent is posted from here only when neither the collect ad nor the
        // multiplier ad has completed.
        if (!rewardedVideoDone && !rewardGranted) {
            EventBus.getDefault().post(new AdDialogClosedEvent());
        }
    }

    /**
     * The 400 ms count-up played after a multiplier ad; created in animateCoins.
     */
    private ValueAnimator coinAnimator;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The show count is only stored when an ad was offered. Reaching watchAdForReward past
        // its guards resets it to 0. Otherwise it becomes showCount + 1, for example a
        // show count of 2 gives 3.
        if (adReady) {
            if (adClicked) {
                AdFrequencyController.setShowCount(0);
            } else {
                AdFrequencyController.setShowCount(AdFrequencyController.getShowCount() + 1);
            }
        }
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            // Makes the window fill the screen with decor padding removed, width and height
            // MATCH_PARENT, and a background with no color. The window is taken from getDialog();
            // the dialog argument only gates on null.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window w = getDialog().getWindow();
            w.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = w.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onConfigureWindow(w);
            w.setAttributes(params);

            // ColorDrawable() with no argument has color 0, which is fully transparent.
            w.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onClick(View view) {
        // Routing depends on the tapped id and on the flags: a pending collect offer takes
        // priority over a multiplier ad, and once the relevant ad has completed every button just
        // dismisses.
        if (view.getId() == R.id.win_btn_img) {
            if (canCollect && !rewardGranted) {
                requestRewardAd();
            } else if (adReady && !rewardedVideoDone) {
                watchAdForReward(view);
            } else {
                dismissAllowingStateLoss();
            }
        } else if (view.getId() == R.id.action) {
            if (adReady && !rewardedVideoDone) {
                watchAdForReward(view);
            } else {
                dismissAllowingStateLoss();
            }
        } else if (view.getId() == R.id.btn_img) {
            if (canCollect && !rewardGranted) {
                requestRewardAd();
            } else if (adReady && (knifeMode || clipMode) && !rewardedVideoDone) {
                watchAdForReward(view);
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            // Any other id plays the dismiss animation while a collect offer is pending, instead
            // of closing at once.
            if (canCollect && !rewardGranted) {
                playDismissAnimation();
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    private void requestRewardAd() {
        // Plays the rewarded ad that a cash result asks for. D or d is visible while the ad is
        // requested, and that visibility is the early-return guard, so repeated taps do nothing in
        // the meantime.
        if (binding.d.getVisibility() == View.VISIBLE || binding.D.getVisibility() == View.VISIBLE) {
            return;
        }

        if (bigReward) {
            binding.D.setVisibility(View.VISIBLE);
            // INVISIBLE here keeps the hidden button's space in the layout, unlike the GONE that
            // watchAdForReward uses.
            binding.D.show();
            binding.F.setVisibility(View.INVISIBLE);
        } else {
            binding.d.setVisibility(View.VISIBLE);
            binding.d.show();
            binding.h.setVisibility(View.INVISIBLE);
        }

        // Used only when the network is unavailable, handed to AdGate.showAdThen. It marks the
        // result -1 and posts both events itself; dismissing is set first so that onDetach returns
        // before posting them again.
        Runnable dismissAction = () -> {
            dismissing = true;
            model.setType(-1);
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new CardResultHolder(model));
            EventBus.getDefault().post(new AdDialogClosedEvent());
        };

        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdGate.showAdThen(dismissAction, (AppCompatActivity) getActivity());
            return;
        }

        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                // Loaded and shown only bring the button back; F or h keeps its collect text until
                // a closing callback changes it.
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                } else {
                    binding.d.setVisibility(View.GONE);
                    binding.d.hide();
                    binding.h.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(boolean rewarded) {
                // onAdClosed, onAdDismissed and onAdEnded each restore the button as a plain OK
                // and set rewardGranted. After that a tap dismisses, the back key is no longer
                // intercepted, and onDetach keeps the original type.
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                    binding.F.setText(R.string.common_ok);
                    binding.F.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    binding.d.setVisibility(View.GONE);
                    binding.d.hide();
                    binding.h.setVisibility(View.VISIBLE);
                    binding.h.setText(R.string.common_ok);
                    binding.h.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                ScratchResultDialog.this.rewardGranted = true;
            }

            @Override
            public void onAdShown() {
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                } else {
                    binding.d.setVisibility(View.GONE);
                    binding.d.hide();
                    binding.h.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdDismissed() {
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                    binding.F.setText(R.string.common_ok);
                    binding.F.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    binding.d.setVisibility(View.GONE);
                    binding.d.hide();
                    binding.h.setVisibility(View.VISIBLE);
                    binding.h.setText(R.string.common_ok);
                    binding.h.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                ScratchResultDialog.this.rewardGranted = true;
            }

            @Override
            public void onAdEnded() {
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                    binding.F.setText(R.string.common_ok);
                    binding.F.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    binding.d.setVisibility(View.GONE);
                    binding.d.hide();
                    binding.h.setVisibility(View.VISIBLE);
                    binding.h.setText(R.string.common_ok);
                    binding.h.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                ScratchResultDialog.this.rewardGranted = true;
            }
        });
    }


    private void watchAdForReward(final View view) {
        // Plays the rewarded video that multiplies a coin, clip or raffle award. Statistic events
        // are sent before the guard, so a repeated tap while loading still records them. A visible
        // D, v or d blocks a second request; which one is shown depends on bigReward and the mode
        // flags, matching the hidden button F, g or h.
        if (view.getId() == R.id.action){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_reward1_video_click");
        }
        if (view.getId() == R.id.win_btn_img){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_bigreward_video_click");
        }
        // The loading events are sent only when the rewarded ad is not ready at the moment of the
        // tap.
        if (view.getId() == R.id.action && !RewardAdManager.getInstance().isRewardedAdReady()){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_lockpage_video_click_loading");
        } else if (view.getId() == R.id.win_btn_img && !RewardAdManager.getInstance().isRewardedAdReady()){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_bigreward_video_click_loading");
        }
        if (binding.D.getVisibility() == View.VISIBLE || binding.v.getVisibility() == View.VISIBLE || binding.d.getVisibility() == View.VISIBLE) {
            return;
        }

        if (bigReward) {
            binding.D.setVisibility(View.VISIBLE);
            binding.D.show();
            binding.F.setVisibility(View.GONE);
        } else if (!knifeMode && !clipMode) {
            binding.v.setVisibility(View.VISIBLE);
            binding.v.show();
            binding.g.setVisibility(View.GONE);
        } else {
            binding.d.setVisibility(View.VISIBLE);
            binding.d.show();
            binding.h.setVisibility(View.GONE);
        }

        // Offline counterpart of requestRewardAd's action, but the type is left unchanged and the
        // posted model keeps the unmultiplied amounts.
        Runnable dismissAction = () -> {
            dismissing = true;
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new CardResultHolder(model));
            EventBus.getDefault().post(new AdDialogClosedEvent());
        };

        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdGate.showAdThen(dismissAction, (AppCompatActivity) getActivity());
            return;
        }

        RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                // For knife and clip results, loaded, closed, shown and ended all keep d showing
                // and h hidden, so their button reappears only in onAdDismissed; the big and
                // coin-panel layouts get their button back at once.
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                } else if (knifeMode || clipMode) {
                    binding.d.setVisibility(View.VISIBLE);
                    binding.d.show();
                    binding.h.setVisibility(View.GONE);
                } else {
                    binding.v.setVisibility(View.GONE);
                    binding.v.hide();
                    binding.g.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(boolean rewarded) {
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                }  else if (knifeMode || clipMode) {
                    binding.d.setVisibility(View.VISIBLE);
                    binding.d.show();
                    binding.h.setVisibility(View.GONE);
                } else {
                    binding.v.setVisibility(View.GONE);
                    binding.v.hide();
                    binding.g.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdShown() {
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                }  else if (knifeMode || clipMode) {
                    binding.d.setVisibility(View.VISIBLE);
                    binding.d.show();
                    binding.h.setVisibility(View.GONE);
                } else {
                    binding.v.setVisibility(View.GONE);
                    binding.v.hide();
                    binding.g.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdDismissed() {
                // The extra count to animate: the clip count, the raffle count, or 0 for plain
                // coin results.
                int clipValue = 0;
                if (clipMode) {
                    clipValue = model.getClip().getCount();
                } else if (knifeMode) {
                    clipValue = model.getRaffle().getCount();
                }
                // animateCoins receives the amounts before they are multiplied below and computes
                // its own targets; reversing the order would start from the multiplied value and
                // end at multiplier squared. For example, 50 coins with multiplier 2 count from 50
                // to 100.
                animateCoins((int) model.getAwardCoin().getAwradValue(), clipValue);
                // This writes the multiplied reward into the model. onDetach later hands this
                // model to EventBus, so the scaled amounts are what is passed on.
                model.getAwardCoin().setAwradValue(model.getAwardCoin().getAwradValue() * multiplier);
                // Only the count that matches the mode is scaled; big and plain coin results scale
                // coins alone.
                if (knifeMode) {
                    model.getRaffle().setCount(model.getRaffle().getCount() * multiplier);
                } else if (clipMode) {
                    model.getClip().setCount(model.getClip().getCount() * multiplier);
                }
                if (view.getId() == R.id.action){
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "Scratch_card_reward1_video_success");
                }
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                    binding.F.setText(R.string.common_ok);
                    binding.F.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (knifeMode || clipMode) {
                    binding.d.setVisibility(View.GONE);
                    binding.d.hide();
                    binding.h.setVisibility(View.VISIBLE);
                    binding.h.setText(R.string.common_ok);
                    binding.h.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    binding.v.setVisibility(View.GONE);
                    binding.v.hide();
                    binding.g.setVisibility(View.VISIBLE);
                    binding.g.setText(R.string.common_ok);
                    binding.g.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }

                // Marks the multiplier ad as done, so onClick now dismisses and onDetach skips
                // AdDialogClosedEvent.
                ScratchResultDialog.this.rewardedVideoDone = true;
                AdFrequencyController.resetAdState();
            }

            @Override
            public void onAdEnded() {
                if (bigReward) {
                    binding.D.setVisibility(View.GONE);
                    binding.D.hide();
                    binding.F.setVisibility(View.VISIBLE);
                }  else if (knifeMode || clipMode) {
                    binding.d.setVisibility(View.VISIBLE);
                    binding.d.show();
                    binding.h.setVisibility(View.GONE);
                } else {
                    binding.v.setVisibility(View.GONE);
                    binding.v.hide();
                    binding.g.setVisibility(View.VISIBLE);
                }
            }
        });

        // Set once showRewardedAd has been requested, whatever the ad's outcome; the offline
        // branch returns before this line, so it leaves adClicked false and onDismiss increments
        // the show count.
        adClicked = true;
    }

    /**
     * Counts from the base values up to base times multiplier over 400 ms, each frame computing
     * base + (target - base) times the animated value. With 50 coins, multiplier 2 and an animated
     * value of 0.5, the text reads 75.
     */
    private void animateCoins(int granted, int granted2) {
        int target = granted * multiplier;
        int targetClip = granted2 * multiplier;
        coinAnimator = ValueAnimator.ofFloat(0, 1).setDuration(400L);
        coinAnimator.addUpdateListener(valueAnimator -> updateCoinText(
                (int) (granted + (target - granted) * (Float) valueAnimator.getAnimatedValue()),
                (int) (granted2 + (targetClip - granted2) * (Float) valueAnimator.getAnimatedValue())));
        coinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Dismisses 1.6 s after the count-up, posted on g; the checks skip it once the
                // fragment is detached, its activity is gone or no fragment manager is present.
                binding.g.postDelayed(() -> {
                    if (!isDetached() && ActivityUtils.isActivityAlive(getActivity()) && getFragmentManager() != null) {
                        dismissAllowingStateLoss();
                    }
                }, 1_600L);
            }
        });
        coinAnimator.start();
    }

    /**
     * Factor applied to the reward after a multiplier ad; it stays 0 unless renderResult set
     * adReady.
     */
    private int multiplier;

    private void updateCoinText(int coins, int clips) {
        // Writes the animated values into the layout renderResult chose: G for big rewards, u and
        // z for the two-award knife or clip layout, l for the single slot, and A for the coin
        // panel. The single-slot text shows only the count, formatted with scratch_item_knife_txt
        // in both modes.
        if (bigReward) {
            binding.G.setText("" + MoneyFormatter.formatInt(coins));
        } else if (knifeMode || clipMode) {
            if (binding.u.getVisibility() == View.VISIBLE) {
                binding.u.setText("" + MoneyFormatter.formatInt(coins));
                binding.z.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, clips));
            } else {
                binding.l.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, clips));
            }
        } else {
            binding.A.setText("" + MoneyFormatter.formatInt(coins));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.scratch_result_dialog;
    }
}
