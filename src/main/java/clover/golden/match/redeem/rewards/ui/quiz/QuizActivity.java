/*
 * Hosts the quiz screen by loading a QuizFragment into the content container, giving the title bar
 * a transparent background and a back button, and logging a page-show event. It also owns a coin
 * animator and a cash animator that draw in animLayout. QuizFragment uses showMessage to play the
 * coin-spend animation; showPrompt and showTimedPrompt collect coins or cash through the same
 * animators.
 */
package clover.golden.match.redeem.rewards.ui.quiz;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.binding.QuizActivityBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.main.CashRewardAnimator;
import clover.golden.match.redeem.rewards.ui.main.CoinFlyAnimator;

public class QuizActivity extends BaseActivity<QuizActivityBinding> {

    private QuizFragment quizFragment;

    private CoinFlyAnimator coinFlyAnimator;
    private CashRewardAnimator cashRewardAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Reuses a QuizFragment that is already attached if one is found, otherwise creates a new
        // one, and then loads it as the root fragment.
        quizFragment = findFragment(QuizFragment.class);
        if (quizFragment == null) {
            quizFragment = new QuizFragment();
        }
        loadRootFragment(R.id.content, quizFragment);
        binding.titleBar.titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
        // Both animators are created here, so the show methods below work only after initView has
        // run.
        coinFlyAnimator = new CoinFlyAnimator(binding.animLayout);
        cashRewardAnimator = new CashRewardAnimator(binding.animLayout);
        binding.titleBar.titleText.setVisibility(View.GONE);
        binding.titleBar.backButton.setVisibility(View.VISIBLE);
        binding.titleBar.backButton.setOnClickListener(v -> onBackPressed());

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_page_show");
    }

    public void showTimedPrompt(float adMoney, String coinSource, AnimatorListenerAdapter adapter) {
        // Passes the cash amount, the source tag and the listener to the cash animator.
        cashRewardAnimator.collectCash(adMoney, coinSource, adapter);
    }

    public void showPrompt(int count, String coinSource, AnimatorListenerAdapter adapter) {
        // Passes the coin count, the source tag and the listener to the coin fly-in animation.
        coinFlyAnimator.collectCoins(count, coinSource, adapter);
    }

    public void showMessage(int cost, String coinSource) {
        // Plays the coin-spend animation for the given cost and source.
        coinFlyAnimator.spendCoin(cost, coinSource);
    }
}
