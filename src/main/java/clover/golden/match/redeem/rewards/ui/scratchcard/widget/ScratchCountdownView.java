/*
 * Shows the time left until a scratch-card wait ends, as hour, minute and second fields, next to a
 * button that plays a rewarded ad to earn an extra card. startCountdown works out the remaining
 * time and runs a one-second CountDownTimer that refreshes the three fields. When that timer
 * finishes it calls the CountdownListener. The same call sizes the button label from
 * ScratchCardManager's extra count. A click shows a loading indicator and asks RewardAdManager for
 * an ad. When the ad is dismissed, a ScratchCardDialog event is posted on EventBus and the extra
 * count goes up by one.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchCardDialog;
import clover.golden.match.redeem.rewards.utils.DateUtils;

import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public class ScratchCountdownView extends FrameLayout implements View.OnClickListener {
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    /**
     * At most one timer runs at a time: startCountdown cancels the previous one, and
     * onDetachedFromWindow cancels the current one.
     */
    private CountDownTimer timer;
    /**
     * Replaced on every startCountdown call and may be null, which onFinish checks before calling
     * it.
     */
    private CountdownListener listener;
    private TextView buttonText;
    private View button;
    /**
     * Also works as a busy flag: while it is visible, onClick ignores further taps on the button.
     */
    private AVLoadingIndicatorView loadingView;

    public ScratchCountdownView(Context context) {
        this(context, null);
    }

    public ScratchCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scratch_count_down_view, this);
        hourText = findViewById(R.id.time_hour);
        minuteText = findViewById(R.id.time_minute);
        secondText = findViewById(R.id.time_second);
        button = findViewById(R.id.time_btn);
        buttonText = findViewById(R.id.time_btn_txt);
        loadingView = findViewById(R.id.avi);

        button.setOnClickListener(this);
    }

    /**
     * Cancels any running timer first, even when the new duration is not positive.
     */
    public void startCountdown(long startTime, long totalTime, long curTime, CountdownListener countdownListener) {
        if (timer != null) {
            timer.cancel();
        }
        // Remaining time is the total minus the time already elapsed. For example, start 1000,
        // total 60000 and now 21000 give 60000 - 20000 = 40000 ms, so about 40 ticks.
        long duration = totalTime - (curTime - startTime);
        listener = countdownListener;
        // With zero or negative time left, no timer starts, the fields keep their old text, and
        // onFinished is not called from here.
        if (duration > 0) {
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the milliseconds, so 59999 ms shows as 59 seconds.
                    // The whole-second value is passed to DateUtils for each field and padded to
                    // two digits.
                    long s = millisUntilFinished / 1000;
                    int h = DateUtils.extractHours(s);
                    int m = DateUtils.extractMinutes(s);
                    int sec = DateUtils.extractSeconds(s);

                    hourText.setText(DateUtils.padTwoDigits("" + h));
                    minuteText.setText(DateUtils.padTwoDigits("" + m));
                    secondText.setText(DateUtils.padTwoDigits("" + sec));
                }

                @Override
                public void onFinish() {
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            };
            timer.start();
        }

        // At most three extra cards can be earned by watching videos
        int extraCount = ScratchCardManager.getInstance().getExtraCount();
        // At three or more extra cards, both the button and its label are hidden. Otherwise the
        // label shows how many are left.
        if (extraCount >= 3) {
            buttonText.setVisibility(GONE);
            button.setVisibility(GONE);
        } else {
            // The subtraction runs before the string concatenation, so an extraCount of 1 gives
            // "2/3", which is formatted into the time_btn_txt string.
            buttonText.setText(getContext().getString(R.string.time_btn_txt, 3 - extraCount + "/3"));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_btn) {
            // An ad request is already in progress, so this tap is ignored.
            if (loadingView.getVisibility() == VISIBLE) return;
            loadingView.setVisibility(VISIBLE);
            loadingView.show();
            buttonText.setVisibility(GONE);
            // The view's context must be an AppCompatActivity, or this cast throws. Every callback
            // except onAdClicked hides the indicator and brings the label back.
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
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                    // Dismissal is the only callback that grants the reward: it posts the dialog
                    // event and stores the incremented extra count, which the next startCountdown
                    // reads.
                    EventBus.getDefault().post(new ScratchCardDialog());
                    int curExtraCount = ScratchCardManager.getInstance().getExtraCount();
                    curExtraCount++;
                    ScratchCardManager.getInstance().setExtraCount(curExtraCount);
                }

                @Override
                public void onAdEnded() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }
            });
            // The click statistic is sent as soon as the ad is requested, whether or not an ad is
            // later shown.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_waitingpage_video_click");
        }
    }


    /**
     * Called when the countdown timer finishes.
     */
    public interface CountdownListener {
        void onFinished();
    }
}
