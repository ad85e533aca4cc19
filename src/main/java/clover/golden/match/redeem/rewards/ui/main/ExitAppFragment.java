/*
 * Fragment that shows the fragment_exit_app_ads layout and sets up no views. A back press finishes
 * the hosting activity outright and returns true, so the press counts as handled.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.binding.ExitAppBinding;

public class ExitAppFragment extends BaseFragment<ExitAppBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exit_app_ads;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    public boolean onBackPressedSupport() {
        getActivity().finish();
        return true;
    }
}
