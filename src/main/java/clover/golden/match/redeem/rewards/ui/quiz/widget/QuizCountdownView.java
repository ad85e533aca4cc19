/*
 * Shows the wait before the next quiz round as an hh:mm:ss countdown and lets the player watch a
 * rewarded ad to halve what is left. startCountdown stores the finish listener and calls
 * startTimer. startTimer reads the last limit time and refill interval from QuizUtils and the time
 * from ServerClock, sets the halving controls from the halving count, and runs a CountDownTimer
 * over the remaining wait. After a dismissed ad, the shared limit time and halving count in
 * QuizUtils change and startTimer runs again, so the display follows the new values. If no time is
 * left, no timer starts and the listener is not called from here.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdGate;
import clover.golden.match.redeem.rewards.binding.QuizCountDownBinding;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.quiz.QuizActivity;
import clover.golden.match.redeem.rewards.ui.quiz.QuizUtils;
import clover.golden.match.redeem.rewards.utils.DateUtils;

public class QuizCountdownView extends FrameLayout implements View.OnClickListener {

    private QuizCountDownBinding binding;

    /**
     * The one timer owned by this view. startTimer cancels it before building a new one, so an
     * older timer stops updating the text and stops calling the listener.
     */
    private CountDownTimer countDownTimer;


    public QuizCountdownView(@NonNull Context context) {
        this(context, null);
    }

    public QuizCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizCountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizCountDownBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnImg.setOnClickListener(this);
        // Being clickable makes this view consume touches, so taps on empty parts of the countdown
        // do not reach views underneath.
        setClickable(true);
    }

    /**
     * Set by startCountdown and read only when a timer finishes; if it is null, the end of the
     * wait does nothing here.
     */
    private OnFinishListener finishListener;
    public void startCountdown(OnFinishListener listener) {
        this.finishListener = listener;
        // One analytics event is sent for each call, not for each timer restart caused by halving.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_waiting_show");
        startTimer();
    }

    private void startTimer() {
        long limitTs = QuizUtils.getLastLimitTime();
        long spaceTs = QuizUtils.getRefillInterval();
        long curTs = ServerClock.getInstance().currentTimeMillis();
        // Cancelling first matters because startTimer also runs after each halving, while the
        // earlier timer is still ticking.
        if (countDownTimer != null)countDownTimer.cancel();

        // After 3 halvings, the button, its text and the loading indicator are all hidden, so no
        // more halving can be asked for. Below 3, the button and text show and the indicator
        // starts hidden.
        if (QuizUtils.getHalfCount() >= 3) {
            binding.btnImg.setVisibility(GONE);
            binding.btnTxt.setVisibility(GONE);
            binding.avi.setVisibility(GONE);
        }else {
            binding.btnImg.setVisibility(VISIBLE);
            binding.btnTxt.setVisibility(VISIBLE);
            binding.avi.setVisibility(GONE);
        }

        // Remaining wait is the interval minus the time since the limit was set. Example: interval
        // 3,600,000 ms and limit set 1,000,000 ms ago leaves 2,600,000 ms. Zero or less means the
        // wait is over, so no timer is created and the text keeps its last value.
        long time = spaceTs - (curTs - limitTs);
        if (time > 0) {
            // The starting value is drawn before the timer is built, so the text is correct at
            // once.
            setTime(time);
            // Ticks come every 1000 ms, so the seconds field changes once per tick.
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setTime(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    if (finishListener != null) {
                        finishListener.onFinish2();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Integer division drops the partial second: 2,600,999 ms becomes 2,600 s. DateUtils then
     * splits those seconds into three fields, and each field is padded and joined with colons.
     */
    private void setTime(long millis) {
        long totalSeconds = millis / 1000;
        int hours = DateUtils.extractHours(totalSeconds);
        int minutes = DateUtils.extractMinutes(totalSeconds);
        int seconds = DateUtils.extractSeconds(totalSeconds);
        binding.timeTxt.setText(DateUtils.padTwoDigits(hours + "") + ":" + DateUtils.padTwoDigits(minutes + "") + ":" + DateUtils.padTwoDigits(seconds + ""));
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_img) {
            // Repeats the limit of 3 used by startTimer, so a click that arrives at the limit is
            // ignored.
            if (QuizUtils.getHalfCount() >= 3) return;
            showHalveVideo();
        }
    }

    private void showHalveVideo() {
        // A visible indicator marks an ad request in progress, so repeated taps are ignored until
        // a callback or failRunnable hides it again.
        if (binding.avi.getVisibility() == VISIBLE) return;
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_halvevideo_click");
        binding.avi.setVisibility(VISIBLE);
        binding.avi.show();
        binding.btnTxt.setVisibility(GONE);


        // Puts the controls back to their idle look without changing any wait or halving state.
        Runnable failRunnable = () -> {
            binding.avi.setVisibility(GONE);
            binding.avi.hide();
            binding.btnTxt.setVisibility(VISIBLE);
        };

        // The view must be hosted by a QuizActivity; any other context makes this cast throw
        // ClassCastException.
        QuizActivity context = (QuizActivity) getContext();
        // Without a network, no rewarded ad is requested. AdGate gets failRunnable and the
        // activity instead, and this method halves nothing on this path.
        if (!ApiClient.isNetworkAvailable(MoneyApplication.getAppContext())) {
            AdGate.showAdThen(failRunnable, context);
            return;
        }

        // Every callback except onAdClicked resets the indicator and button text. Only
        // onAdDismissed also records the success and applies the halving.
        RewardAdManager.getInstance().showRewardedAd((Activity) getContext(), new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                binding.avi.setVisibility(GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(VISIBLE);
            }

            @Override
            public void onAdDismissed() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_halvevideo_success");
                binding.avi.setVisibility(GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(VISIBLE);

                long limitTs = QuizUtils.getLastLimitTime();
                long spaceTs = QuizUtils.getRefillInterval();
                long curTs = ServerClock.getInstance().currentTimeMillis();
                // Halving applies only while the wait is still running. The limit time moves
                // back by half of the time that was left, the halving count goes up, and the timer
                // restarts from the new values.
                if (curTs - limitTs < spaceTs) {
                    QuizUtils.advanceHalfCount();
                    // Example: interval 3,600,000 ms and elapsed 1,000,000 ms leave 2,600,000 ms,
                    // so the shift is 1,300,000 ms. When startTimer recomputes, 1,300,000 ms
                    // remain.
                    QuizUtils.shiftLastLimitTime((spaceTs - (curTs - limitTs)) / 2);
                    startTimer();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(boolean isComplete) {
                binding.avi.setVisibility(GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(VISIBLE);
            }

            @Override
            public void onAdShown() {
                binding.avi.setVisibility(GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(VISIBLE);
            }

            @Override
            public void onAdEnded() {
                binding.avi.setVisibility(GONE);
                binding.avi.hide();
                binding.btnTxt.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Receives the end of a countdown that actually ran to zero.
     */
    public interface OnFinishListener {
        void onFinish2();
    }
}
