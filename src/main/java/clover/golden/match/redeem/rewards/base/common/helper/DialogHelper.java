/*
 * Shows the update dialog for an activity, passing it the update details and whether the update is
 * forced.
 */
package clover.golden.match.redeem.rewards.base.common.helper;

import android.support.v7.app.AppCompatActivity;

import clover.golden.match.redeem.rewards.base.common.update.UpdateDialog;
import clover.golden.match.redeem.rewards.network.model.UpdateModel;

public class DialogHelper {

    public static void showUpdateDialog(AppCompatActivity compatActivity, boolean force, UpdateModel updateModel) {
        // Returns without showing anything for a null or finishing activity.
        if (compatActivity == null || compatActivity.isFinishing()) return;
        UpdateDialog.newInstance(compatActivity.getSupportFragmentManager())
                .setInfo(updateModel)
                .setForceUpdate(force)
                .show3();
    }


}
