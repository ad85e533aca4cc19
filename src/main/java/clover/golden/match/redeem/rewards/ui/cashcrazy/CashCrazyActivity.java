/*
 * Shows one invite-for-cash round, given by ctId and amount, and closes once its withdrawal is
 * applied for. start packs both values into the intent, and parseExtras reads them back before
 * initView builds the screen. initView passes ctId to the assist and withdrawal pages and the
 * amount to the assist page, then builds the tabs. The progress dialog opens once at the end of
 * initView and again on each press of the progress button.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.PageAdapter;
import clover.golden.match.redeem.rewards.base.PageTab;
import clover.golden.match.redeem.rewards.binding.ActivityCashCrazyBinding;
import clover.golden.match.redeem.rewards.ui.cashcrazy.page.AssistFragment;
import clover.golden.match.redeem.rewards.ui.cashcrazy.page.WinningSkillsFragment;
import clover.golden.match.redeem.rewards.ui.cashcrazy.page.WithdrawalFragment;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The running invite-for-cash round ctId: the amount collected, the progress dialog, and pages with
 * the friends who helped, the withdrawals of other players and tips. Closes once a withdrawal of the
 * round was applied for (EVENT_CRAZY_APPLY_SEND_SUCCESS).
 */
public class CashCrazyActivity extends BaseActivity<ActivityCashCrazyBinding> {
    private static final String EXTRA_CT_ID = "extra_ct_id";
    private static final String EXTRA_AMOUNT = "extra_amount";

    private int ctId;
    private float amount;

    public static void start(Context context, int ctId, float amount) {
        Intent starter = new Intent(context, CashCrazyActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs the new-task flag; without it Android throws.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(EXTRA_CT_ID, ctId);
        starter.putExtra(EXTRA_AMOUNT, amount);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_crazy;
    }

    @Override
    protected void parseExtras() {
        // Missing extras fall back to ctId 0 and amount 0.
        ctId = getIntent().getIntExtra(EXTRA_CT_ID, 0);
        amount = getIntent().getFloatExtra(EXTRA_AMOUNT, 0f);
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvAmount.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, amount));
        binding.btnProgress.setOnClickListener(v -> showProgress());

        AssistFragment assistFragment = new AssistFragment();
        assistFragment.setPosition(ctId);
        assistFragment.setAmount(amount);
        WithdrawalFragment withdrawalFragment = new WithdrawalFragment();
        withdrawalFragment.setPosition(ctId);
        List<PageTab> tabs = new ArrayList<>();
        tabs.add(tab(assistFragment, R.string.exchange_tab_assist));
        tabs.add(tab(withdrawalFragment, R.string.exchange_tab_withdrawals));
        tabs.add(tab(new WinningSkillsFragment(), R.string.exchange_tab_skills));
        // A limit equal to the page count, here 3, keeps every page alive instead of rebuilding it
        // when the user swipes away and back.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), tabs));
        // Tab titles come from the adapter's page titles, so this call must follow setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        showProgress();
    }

    private PageTab tab(android.support.v4.app.Fragment fragment, int titleId) {
        PageTab tab = new PageTab();
        tab.fragment = fragment;
        tab.title = ResourceUtils.getString(titleId);
        return tab;
    }

    /**
     * Each call builds a new dialog from the current amount and ctId.
     */
    private void showProgress() {
        CashCrazyProgressDialog.newInstance(getSupportFragmentManager(), amount, ctId).show3();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(String tag) {
        // Any other tag is ignored; the constant is compared first, so a null tag is ignored too.
        if ("EVENT_CRAZY_APPLY_SEND_SUCCESS".equals(tag)) {
            finish();
        }
    }
}
