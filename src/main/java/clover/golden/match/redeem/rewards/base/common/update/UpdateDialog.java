/*
 * Shows an update prompt whose text comes from an UpdateModel, with an update button that opens a
 * link or a store listing and a close button. Callers chain newInstance, setInfo and
 * setForceUpdate, then show. Once the view exists, bindViews reads the stored info and forceUpdate
 * flag to fill the text and wire the buttons. A forced update can't be cancelled, hides close and
 * stays open after the update click.
 */
package clover.golden.match.redeem.rewards.base.common.update;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.common.helper.AppNavigator;
import clover.golden.match.redeem.rewards.binding.UpdateDialogBinding;
import clover.golden.match.redeem.rewards.network.model.UpdateModel;

/**
 * Update prompt. Build it with newInstance, set it up with setInfo and setForceUpdate, then call
 * show or show3.
 */
public class UpdateDialog extends BaseDialogFragment<UpdateDialogBinding> {

    private UpdateModel info;
    private boolean forceUpdate;

    @Override
    public BaseDialogFragment show3() {
        return show();
    }

    /**
     * show later passes the fragment manager stored here to showDialog, so build the dialog
     * through this method.
     */
    public static UpdateDialog newInstance(FragmentManager fragmentManager) {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    public UpdateDialog setInfo(UpdateModel info) {
        this.info = info;
        return this;
    }

    /**
     * Keeps the inherited cancelable field the inverse of the flag: true here gives false there.
     */
    public UpdateDialog setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        this.cancelable = !forceUpdate;
        return this;
    }

    public UpdateDialog show() {
        this.showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        // setInfo must have been called before the view is created, since info is read here
        // without a null check.
        binding.tvContent.setText(info.getContent());
        if(forceUpdate){
            setCancelable(false);
            binding.btnClose.setVisibility(View.GONE);
            binding.btnClose.setOnClickListener(null);
        }
        binding.btnUpdate.setOnClickListener(this::onActionClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);
    }

    //region Event
    private void onActionClick(View view) {
        // An empty path opens the app's own store listing. A path starting with "http", which also
        // covers "https", opens as a URI. Any other path goes to openStoreListing unchanged.
        if (info != null){
            String url = info.getPath();
            if (TextUtils.isEmpty(url)){
                AppNavigator.openStoreListing("clover.golden.match.redeem.rewards");
            }else {
                if (url.startsWith("http")){
                    AppNavigator.openUri(getContext(),Uri.parse(info.getPath()));
                }else {
                    AppNavigator.openStoreListing(info.getPath());
                }
            }
        }
        // A forced update leaves the dialog up after the click.
        if (!forceUpdate) dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
    //endregion


    @Override
    public int getLayoutId() {
        return R.layout.common_update_dialog;
    }
}
