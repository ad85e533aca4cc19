/*
 * Drives the quiz screen's three views, startView, rewardView and quizView, by showing and hiding
 * them in response to EventBus events. A start event checks the stored hearts: with hearts left it
 * shows the quiz and loads questions, and with none it opens a revival dialog. When that dialog
 * closes, the quiz either continues or a hearts-empty event is posted. A reward-done event hides
 * the quiz and restarts the reward countdown.
 */
package clover.golden.match.redeem.rewards.ui.quiz;

import android.view.View;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.binding.QuizFragmentBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizHeartsEmptyEvent;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizRewardDoneEvent;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizStartEvent;
import clover.golden.match.redeem.rewards.ui.quiz.widget.QuizRevivalDialog;
import clover.golden.match.redeem.rewards.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizFragment extends BaseFragment<QuizFragmentBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quiz;
    }

    @Override
    protected void initView(View view) {
        // isHeartRefillDue is true while the refill interval since the last limit time has not yet
        // passed; in that case the start view and the countdown reward button are both shown.
        if (QuizUtils.isHeartRefillDue()) {
            binding.startView.setVisibility(View.VISIBLE);
            showRewardButton();
        }
    }

    private void showRewardButton() {
        binding.rewardView.setVisibility(View.VISIBLE);
        // When the countdown ends, the reward button is hidden (INVISIBLE keeps its space) and the
        // start view is shown.
        binding.rewardView.startCountdown(() -> {
            binding.rewardView.setVisibility(View.INVISIBLE);
            binding.startView.setVisibility(View.VISIBLE);
        });
    }

    @Subscribe
    public void onEvent(QuizRewardDoneEvent event) {
        binding.quizView.setVisibility(View.INVISIBLE);
        binding.startView.setVisibility(View.INVISIBLE);
        showRewardButton();
    }

    @Subscribe
    public void onEvent(QuizStartEvent event) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_page_play_click");

        // A zero or negative heart count goes to the revival dialog.
        if (QuizUtils.getHearts() <= 0) {
            QuizActivity activity = (QuizActivity) getActivity();
            if (!ActivityUtils.isAlive(activity)) {
                return;
            }
            QuizRevivalDialog dialog = QuizRevivalDialog.newInstance(activity.getSupportFragmentManager());
            dialog.setOnDismissListener(dialogInterface -> {
                // The activity is checked again here because the dialog can close after the
                // activity has gone.
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }
                // A revival plays the 5000-coin spend animation with the source "quiz_heart".
                if (dialog.isRevived()) {
                    activity.showMessage(5000, "quiz_heart");
                }
                // Hearts are read again after the dialog, so a revival that added hearts lets play
                // continue; otherwise the hearts-empty handler resets the views.
                if (QuizUtils.getHearts() <= 0) {
                    EventBus.getDefault().post(new QuizHeartsEmptyEvent());
                } else {
                    binding.quizView.loadQuestions();
                    showPlayButton();
                }
            });
            dialog.showSelf();
        } else {
            showPlayButton();
        }
    }

    private void showPlayButton() {
        binding.startView.setVisibility(View.GONE);
        binding.quizView.setVisibility(View.VISIBLE);
        binding.quizView.loadQuestions();
    }


    @Subscribe
    public void onEvent(QuizHeartsEmptyEvent event) {
        // Returns to the start view, hides the quiz and refreshes the start view's progress.
        binding.startView.setVisibility(View.VISIBLE);
        binding.quizView.setVisibility(View.GONE);
        binding.startView.updateProgress();
    }
}
