/*
 * Runs a 20-question round. loadQuestions builds one QuizItemView per QuizItem from QuizUtils,
 * pages them in a ViewPager and jumps to the saved index. While attached, it listens on EventBus
 * for the answer events that the item views post. A wrong answer costs a heart; losing the last
 * one opens a revival dialog and, if hearts are still zero afterwards, posts QuizHeartsEmptyEvent.
 * A correct answer saves the next index, or after the 20th answer resets the saved round and opens
 * the result dialog. Dismissing that dialog leads to the reward prompts and QuizRewardDoneEvent.
 * Progress and hearts are read from QuizUtils, not kept here.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.binding.QuizViewBinding;
import clover.golden.match.redeem.rewards.config.QuizItem;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.quiz.QuizActivity;
import clover.golden.match.redeem.rewards.ui.quiz.QuizUtils;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizCorrectAnswerEvent;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizHeartsEmptyEvent;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizRewardDoneEvent;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizWrongAnswerEvent;
import clover.golden.match.redeem.rewards.utils.ActivityUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.RequestUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizView extends FrameLayout {

    private QuizViewBinding binding;

    /**
     * questions and itemViews are filled together, so index i in one matches page i in the other.
     */
    private List<QuizItem> questions;

    private List<QuizItemView> itemViews;

    /**
     * The 1 s delayed second reward prompt. It is disposed on detach so it cannot run after this
     * view leaves the window.
     */
    private Disposable pendingTask;

    public QuizView(@NonNull Context context) {
        this(context, null);
    }

    public QuizView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void loadQuestions() {
        // Each call builds fresh item views and a new adapter, dropping any earlier pages.
        questions = QuizUtils.buildQuizItems();
        itemViews = new ArrayList<>();
        for (QuizItem item : questions) {
            QuizItemView itemView = new QuizItemView(getContext());
            itemView.setData(item);
            itemViews.add(itemView);
        }
        binding.viewPager.setAdapter(new QuizPageAdapter(itemViews));

        int curIndex = QuizUtils.getCurrentIndex();
        binding.viewPager.setCurrentItem(curIndex);

        refreshHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so answer events are handled only while this
        // view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        DisposableUtils.dispose(pendingTask);
    }

    @Subscribe
    public void onEvent(QuizWrongAnswerEvent event) {
        // The heart count is read again when the event arrives, which keeps it from going below
        // zero.
        if (QuizUtils.getHearts() <= 0) return;
        QuizUtils.loseHeart();
        refreshHeader();
        // The revival dialog opens only when this answer used up the last heart.
        if (QuizUtils.getHearts() > 0) return;
        QuizActivity quizActivity = (QuizActivity) getContext();
        if (!ActivityUtils.isAlive(quizActivity)) return;
        QuizRevivalDialog dialog = QuizRevivalDialog.newInstance(quizActivity.getSupportFragmentManager());

        // Hearts are read again after the dialog closes, since a revival may have restored them.
        // The event is posted only if none came back.
        dialog.setOnDismissListener(dialog2 -> {
            if (!ActivityUtils.isAlive(quizActivity)) return;
            if (dialog.isRevived()) {
                quizActivity.showMessage(5000, "quiz_heart");
            }
            int hearts = QuizUtils.getHearts();
            refreshHeader();
            if (hearts <= 0) {
                EventBus.getDefault().post(new QuizHeartsEmptyEvent());
            }
        });
        dialog.showSelf();
    }

    @Subscribe
    public void onEvent(QuizCorrectAnswerEvent event) {
        // The current page plus 1 is both the number of questions answered and the next page
        // index. Example: on page 4 (the fifth question) this gives 5, so the view moves to page
        // 5, saves 5 and sends quiz_pass_5.
        int curIndex = binding.viewPager.getCurrentItem() + 1;

        // Sent before the branch, so the 20th answer is also reported.
        sendPassEvent(curIndex);
        //答对
        if (curIndex < 20) {
            binding.viewPager.setCurrentItem(curIndex);
            QuizUtils.setCurrentIndex(curIndex);
            refreshHeader();
        } else {
            //20题做完了
            QuizUtils.setLastLimitTime(ServerClock.getInstance().currentTimeMillis());
            // The finish time was just recorded as the start of the wait. Clearing the saved round
            // and its index starts the next round at question 1, and clearing the halving count
            // lets the next wait be halved 3 times again.
            QuizUtils.clearCurrentItems();
            QuizUtils.setCurrentIndex(0);
            QuizUtils.setHalfCount(0);

            // The round state was already reset above, so it stays reset even when the activity is
            // gone and no dialog opens.
            QuizActivity activity = (QuizActivity) getContext();
            if (!ActivityUtils.isAlive(activity)) return;
            QuizResultDialog resultDialog = QuizResultDialog.newInstance(activity.getSupportFragmentManager());
            resultDialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    QuizUtils.QuizPrompt quizPromptModel = resultDialog.getRewardInfo();
                    // Type 4097 shows one prompt. Type 4098 shows the count, then adRate 1 s
                    // later. QuizRewardDoneEvent is posted when the last animation ends; any other
                    // type (an uncollected reward) credits nothing and posts it at once.
                    if (quizPromptModel.getType() == 4097) {
                        activity.showPrompt(quizPromptModel.getCount(), "quiz_reward", new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                EventBus.getDefault().post(new QuizRewardDoneEvent());
                            }
                        });
                    } else if (quizPromptModel.getType() == 4098) {
                        activity.showPrompt(quizPromptModel.getCount(), "quiz_reward", null);

                        // Kept in pendingTask so that detaching cancels the delayed prompt.
                        pendingTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                            @Override
                            public void accept(String s) {
                                super.accept(s);
                                // Checked again because the activity may have closed during the 1
                                // s delay. In that case, QuizRewardDoneEvent is not posted.
                                if (!ActivityUtils.isAlive(activity)) return;
                                activity.showTimedPrompt(quizPromptModel.getAdRate(), "quiz_reward", new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        EventBus.getDefault().post(new QuizRewardDoneEvent());
                                    }
                                });
                            }
                        }, 1000);
                    } else {
                        EventBus.getDefault().post(new QuizRewardDoneEvent());
                    }
                }
            });
            resultDialog.showSelf();
        }
    }

    /**
     * Only the counts 1, 2, 3, 5, 10, 15 and 20 are reported. Any other count leaves the event
     * name empty, and nothing is sent.
     */
    private void sendPassEvent(int curIndex) {
        String event = "";
        switch (curIndex) {
            case 1:
                event = "quiz_pass_1";
                break;
            case 2:
                event = "quiz_pass_2";
                break;
            case 3:
                event = "quiz_pass_3";
                break;
            case 5:
                event = "quiz_pass_5";
                break;
            case 10:
                event = "quiz_pass_10";
                break;
            case 15:
                event = "quiz_pass_15";
                break;
            case 20:
                event = "quiz_pass_20";
                break;
        }
        if (!TextUtils.isEmpty(event)) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), event);
        }
    }

    public void refreshHeader() {
        // Uses the same 0-based index plus 1 as the pager logic, so the header shows "5/20" after
        // the fifth question is reached. The heart count is shown as plain text.
        int curProgress = QuizUtils.getCurrentIndex() + 1;
        binding.progressBar.setProgress(curProgress);
        binding.progressTxt.setText(curProgress + "/20");
        binding.heartTxt.setText(QuizUtils.getHearts() + "");
    }

    /**
     * Pages over a fixed list of prebuilt views. Each view is added in instantiateItem and removed
     * in destroyItem but stays in memory, and the view itself is the key object, compared by
     * identity in isViewFromObject.
     */
    private class QuizPageAdapter extends PagerAdapter {

        private List<QuizItemView> mViewList;

        public QuizPageAdapter(List<QuizItemView> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
