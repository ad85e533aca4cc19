/*
 * Decides in onCreate what to show from the int extra, then lives only as long as the dialog it
 * opens.
 */
package clover.golden.match.redeem.rewards.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;
import clover.golden.match.redeem.rewards.ui.cashcrazy.CashCrazyProgressDialog;

/**
 * Window-less host that shows a dialog over whatever screen is below and closes with it. Type 0
 * (EXTRA_TRANSPARENT_TYPE) shows the cash-crazy progress of the stored share-cash record.
 */
public class TransparentActivity extends AppCompatActivity {
    public static final String EXTRA_TRANSPARENT_TYPE = "EXTRA_TRANSPARENT_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as -1, so it finishes the activity at once, like any type other
        // than 0.
        if (getIntent().getIntExtra(EXTRA_TRANSPARENT_TYPE, -1) == 0) {
            WithdrawRecord data = UserStore.loadShareCashData();
            CashCrazyProgressDialog dialog = CashCrazyProgressDialog.newInstance(getSupportFragmentManager(),
                    data.getMoney(), data.getCtId());
            // Finishing on dismiss closes this host together with the dialog instead of leaving an
            // empty screen.
            dialog.setOnDismissListener(d -> finish());
            dialog.show3();
        } else {
            finish();
        }
    }
}
