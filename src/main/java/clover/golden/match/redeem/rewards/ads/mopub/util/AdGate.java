/*
 * Holds two ad helpers: a threshold check on stored coin and money totals, and a helper that shows
 * a dialog and runs a callback when it closes.
 */
package clover.golden.match.redeem.rewards.ads.mopub.util;

import android.support.v7.app.AppCompatActivity;

import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.config2.Prefs;

public class AdGate {
  public static boolean isAdEnabled() {
    // True when coins exceed 6000000 or money exceeds six times the dollar reward multiple, e.g. a
    // multiple of 0.5 makes any money above 3.0 enough.
    return Prefs.getTotalCoinValue() > 6000000 || Prefs.getTotalMoneyValue() > Prefs.getDollarRewardMultiple() * 6.0F;
  }

  public static void showAdThen(Runnable runnable, AppCompatActivity appCompatActivity) {
    NetworkErrorDialog dialog = NetworkErrorDialog.newInstance(appCompatActivity.getSupportFragmentManager());
    // The runnable waits for the dismiss listener, so it runs only after the dialog closes; a null
    // runnable is ignored.
    dialog.setOnDismissListener(dialogInterface -> {
      if (null != runnable) {
        runnable.run();
      }
    });
    dialog.showNow();
  }
}
