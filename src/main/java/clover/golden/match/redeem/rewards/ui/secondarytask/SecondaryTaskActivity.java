/*
 * Hosts SecondaryTaskFragment in R.id.content under a toolbar, and sends a "1task_page_show"
 * statistics event each time initView runs.
 */
package clover.golden.match.redeem.rewards.ui.secondarytask;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.binding.SecondaryTaskActivityBinding;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

public class SecondaryTaskActivity extends BaseActivity<SecondaryTaskActivityBinding> {
    private SecondaryTaskFragment taskFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.secondary_task_activity;
    }

    @Override
    protected void initView() {
        initToolbar();

        // If the fragment is already present, for example after the activity is recreated, it is
        // reused instead of adding a second copy.
        taskFragment = findFragment(SecondaryTaskFragment.class);
        if (taskFragment == null) {
            taskFragment = new SecondaryTaskFragment();
            loadRootFragment(R.id.content, taskFragment);
        }
        // Sent on every initView, including after recreation, not only on the first visit.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_page_show");

    }

    @Override
    protected void initData() {

    }
}
