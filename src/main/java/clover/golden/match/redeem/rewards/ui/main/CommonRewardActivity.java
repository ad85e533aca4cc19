/*
 * Hosts any BaseFragment named in the launching intent under a shared title bar whose reward bar
 * is driven by two animators. The startWithFragment overloads pack the fragment class, optional
 * arguments and an elevation flag into the intent. initView instantiates the fragment by
 * reflection, configures the title bar and creates the animators, which onResume then refreshes.
 * Fragment results arrive through CashResultCallback and are forwarded to the coin or cash
 * animator, and EventBus string events lock the back button while a game runs.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.binding.CommonRewardActivityBinding;
import clover.golden.match.redeem.rewards.utils.Logger2;

import org.greenrobot.eventbus.Subscribe;

public class CommonRewardActivity extends BaseActivity<CommonRewardActivityBinding> implements CashResultCallback {

    /**
     * Both animators wrap the same reward bar and are created in initView; onResume and the
     * callbacks below call into them, so they must exist by then.
     */
    private CoinFlyAnimator evaluationPresenter;
    private CashRewardAnimator progressPresenter;

    /**
     * Defaults to no fragment arguments and showEvaluation true, so the app bar keeps its
     * elevation.
     */
    public static void startWithFragment(Context context, Class<? extends BaseFragment> fragmentClass) {
        startWithFragment(context, fragmentClass, null, true);
    }

    public static void startWithFragment(Context context, Class<? extends BaseFragment> fragmentClass, boolean showEvaluation) {
        startWithFragment(context, fragmentClass, null, showEvaluation);
    }

    public static void startWithFragment(Context context,
                                         Class<? extends BaseFragment> fragmentClass,
                                         Bundle extras,
                                         boolean showEvaluation) {
        Intent intent = new Intent(context, CommonRewardActivity.class);
        intent.putExtra("FRAGMENT_OPEN", fragmentClass);
        intent.putExtra("SHOW_EVALUATION", showEvaluation);
        if (extras != null) {
            intent.putExtra("FRAGMENT_BUNDLE", extras);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TASK also clears the task it launches into, so this screen becomes that task's
        // root.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this activity so that onMessageEvent receives the posted strings.
        registerEventBus();
    }

    @Override
    protected void initView() {
        openFragment(getIntent());

        Intent intent = getIntent();
        // getBooleanExtra defaults to false, so an intent without the extra also loses the app bar
        // shadow; only an explicit true keeps it.
        if (intent != null && !intent.getBooleanExtra("SHOW_EVALUATION", false)) {
            binding.titleBar.appBar.setElevation(0f);
        }
        evaluationPresenter = new CoinFlyAnimator(binding.rewardBar);
        progressPresenter = new CashRewardAnimator(binding.rewardBar);

        binding.titleBar.menuButton.setVisibility(View.GONE);
        binding.titleBar.backButton.setVisibility(View.VISIBLE);
        binding.titleBar.backButton.setEnabled(true);
        binding.titleBar.coinButton.setEnabled(false);
        binding.titleBar.cashButton.setEnabled(false);
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        evaluationPresenter.refreshCoinCount();
        progressPresenter.refreshBalance();
    }

    private void openFragment(Intent intent) {
        try {
            // The unchecked cast trusts the extra. A missing extra leaves iClass null, so the next
            // line throws and the catch only logs it.
            Class<? extends BaseFragment> iClass = (Class<? extends BaseFragment>) intent.getSerializableExtra("FRAGMENT_OPEN");
            // newInstance needs an accessible no-argument constructor on the fragment class.
            BaseFragment fragment = iClass.newInstance();
            Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            loadRootFragment(R.id.content, fragment);
        } catch (Exception exception) {
            Logger2.e(TAG, exception.toString());
        }
    }

    /**
     * These callback methods only forward. Type changes and errors go to the coin animator as
     * collectCoins and spendCoin, collected cash goes to collectCash, and a level goes to addCoin.
     */
    @Override
    public void onCashTypeChanged(int type, String label) {
        evaluationPresenter.collectCoins(type, label, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_reward;
    }

    @Override
    public void onCashCollected(float amount, String label) {
        progressPresenter.collectCash(amount, label, null);
    }

    @Override
    public void onCashError(int type, String label) {
        evaluationPresenter.spendCoin(type, label);
    }

    @Override
    public void onCashLevel(int level) {
        evaluationPresenter.addCoin(level);
    }

    @Override
    @Subscribe
    public void onMessageEvent(String message) {
        // The back button is disabled while a game runs and re-enabled when it ends. The
        // visibility check leaves a hidden button untouched, and every other message falls through
        // to the base handler.
        switch (message) {
            case "EVENT_GAME_END":
                if (binding.titleBar.backButton.getVisibility() ==View.VISIBLE) {
                    binding.titleBar.backButton.setEnabled(true);
                }
                break;
            case "EVENT_GAME_RUNNING":
                if (binding.titleBar.backButton.getVisibility() == View.VISIBLE) {
                    binding.titleBar.backButton.setEnabled(false);
                }
                break;
            default:
                super.onMessageEvent(message);
        }
    }
}
