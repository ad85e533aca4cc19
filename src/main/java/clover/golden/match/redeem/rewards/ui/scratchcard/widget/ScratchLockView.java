/*
 * A lock overlay shown over a scratch card. Its pulsing button plays a rewarded ad, and its skip
 * button opens a ScratchSkipDialog. setScratchImageView takes the scratch view's drawing cache and
 * loads it through Glide with rounded corners and this view's size, then sets it as this view's
 * background. When the ad is dismissed, a WinDialog event is posted on EventBus and a success
 * statistic is sent. The other ad callbacks only bring back the button label. startPulse runs an
 * endless scale animation, and onDetachedFromWindow cancels it.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.WinDialog;
import clover.golden.match.redeem.rewards.utils.AnimatorUtils;
import clover.golden.match.redeem.rewards.utils.transform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public class ScratchLockView extends FrameLayout implements View.OnClickListener {
    private View lockButtonBg;
    private TextView buttonText;
    /**
     * Null until startPulse. AnimatorUtils.cancel is called with it before each new start and on
     * detach.
     */
    private ValueAnimator pulseAnimator;
    private AVLoadingIndicatorView loadingView;
    private ScratchImageView scratchImageView;
    private View skipButtonBg;
    /**
     * Created on the first skip tap and reused for later ones.
     */
    private ScratchSkipDialog skipDialog;

    public ScratchLockView(Context context) {
        this(context, null);
    }

    public ScratchLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The small card scale gets the small layout, as in ScratchCardPageView.
        inflate(context, ScratchCardPageView.cardScale == 0.78f ? R.layout.scratch_lock_small_view : R.layout.scratch_lock_view, this);
        lockButtonBg = findViewById(R.id.lock_btn_bg);
        skipButtonBg = findViewById(R.id.lock_skip_bg);
        buttonText = findViewById(R.id.btn_txt);
        loadingView = findViewById(R.id.avi);

        // Both buttons share this listener, and onClick tells them apart by view id.
        lockButtonBg.setOnClickListener(this);
        skipButtonBg.setOnClickListener(this);
    }

    public void setScratchImageView(ScratchImageView scratchImageView) {
        this.scratchImageView = scratchImageView;
        // With the drawing cache enabled, getDrawingCache returns a bitmap of the scratch view's
        // current drawing, or null if it cannot be made.
        scratchImageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = scratchImageView.getDrawingCache();
        // The load is skipped when there is no usable bitmap or the activity is destroyed. The
        // context must be an Activity for this cast.
        if (bitmap != null && !bitmap.isRecycled() && !((Activity) getContext()).isDestroyed()) {
            Glide.with(this)
                    .load(bitmap)
                    .apply(new RequestOptions().transform(new RoundedCornersTransformation(10)).override(getWidth(), getHeight())
                            .priority(Priority.IMMEDIATE))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The rounded snapshot replaces this view's background, so the card
                            // image shows behind the lock buttons.
                            setBackground(resource);
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancel(pulseAnimator);
    }

    public void startPulse() {
        AnimatorUtils.cancel(pulseAnimator);
        // Scales 1 to 1.1 and back over 1000 ms, repeating forever. Being linear, it grows for 500
        // ms and shrinks for 500 ms. Cancelling first keeps repeated calls from stacking
        // animators.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f);
        pulseAnimator.setDuration(1000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(animation -> {
            // The same scale goes to the button background, the label and the indicator, so all
            // three pulse together.
            float scale = (float) animation.getAnimatedValue();

            lockButtonBg.setScaleX(scale);
            lockButtonBg.setScaleY(scale);

            buttonText.setScaleX(scale);
            buttonText.setScaleY(scale);

            loadingView.setScaleX(scale);
            loadingView.setScaleY(scale);
        });

        pulseAnimator.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock_btn_bg) {
            // While the indicator is visible an ad request is pending, so this tap is ignored.
            if (loadingView.getVisibility() == VISIBLE) return;
            loadingView.setVisibility(VISIBLE);
            loadingView.show();
            buttonText.setVisibility(GONE);
            // The context must be an AppCompatActivity, or this cast throws.
            RewardAdManager.getInstance().showRewardedAd((AppCompatActivity) getContext(), new RewardAdListener() {
                @Override
                public void onAdLoaded() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdClosed(boolean complete) {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShown() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdDismissed() {
                    // Only dismissal posts the win event. The other callbacks just restore the
                    // label.
                    EventBus.getDefault().post(new WinDialog());
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);

                    // Success is logged on dismissal, not in onAdEnded.
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_lockpage_video_success");
                }

                @Override
                public void onAdEnded() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }
            });
            // Sent on every accepted tap, before any ad callback arrives.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_lockpage_video_click");
        } else if (v.getId() == R.id.lock_skip_bg) {
            if (skipDialog == null) {
                // Built with the activity's support FragmentManager.
                skipDialog = ScratchSkipDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager());
            }
            // Keeps repeated taps from showing the dialog a second time.
            if (!skipDialog.isShowing2()) {
                skipDialog.show3();
            }
            // The skip tap is logged even when the dialog was already showing.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_lockpage_skip_click");
        }
    }
}
