/*
 * Network error dialog built on BaseDialogFragment with the common_network_dialog layout.
 * newInstance stores the FragmentManager, show3 and showNow display the dialog through showDialog,
 * and both the close and OK buttons dismiss it.
 */
package clover.golden.match.redeem.rewards.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.binding.NetworkDialogBinding;

public class NetworkErrorDialog extends BaseDialogFragment<NetworkDialogBinding> implements View.OnClickListener {

    @Override
    public BaseDialogFragment show3() {
        // Forwards to showNow, which returns the NetworkErrorDialog type.
        return showNow();
    }

    public static NetworkErrorDialog newInstance(FragmentManager fragmentManager) {
        // The manager is stored for a later showNow, so create instances through this method.
        NetworkErrorDialog instance = new NetworkErrorDialog();
        instance.setFragmentManager(fragmentManager);
        return instance;
    }

    public NetworkErrorDialog showNow() {
        this.showDialog(this.fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons call dismiss, which goes through the guarded state-loss path.
        binding.btnClose.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_network_dialog;
    }
}
