/*
 * Shows either a download layout or a task layout. The choice is recomputed when the view is
 * created and again on every resume, so a change made while away shows up on return. The first
 * time the task layout becomes visible, SecondaryTipsDialog opens once.
 */
package clover.golden.match.redeem.rewards.ui.secondarytask;

import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.binding.SecondaryTaskFragmentBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.scratchcard.widget.SecondaryTipsDialog;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

public class SecondaryTaskFragment extends BaseFragment<SecondaryTaskFragmentBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.secondary_task_fragment;
    }

    @Override
    protected void initView(View rootView) {
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    private void updateView() {
        // The task layout counts as unlocked if the stored CommonStatus has slaveDown equal to 1
        // or the named package is installed.
        boolean slaveDown = Prefs.getCommonStatus().getSlaveDown() == 1 || DensityUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade");
        binding.downloadLayout.setVisibility(slaveDown ? View.GONE : View.VISIBLE);
        binding.taskLayout.setVisibility(slaveDown ? View.VISIBLE : View.GONE);

        // The flag is cleared before the dialog is shown, so later resumes skip it. Because the
        // flag defaults to true, the first qualifying updateView shows it.
        if (slaveDown && SecondaryTaskUtils.isSecondaryTipsShow()) {
            SecondaryTaskUtils.setSecondaryTipsShow(false);
            SecondaryTipsDialog.newInstance(getFragmentManager()).showSelf();

        }
    }
}
