/*
 * Receives the system's once-a-minute time-tick broadcast and passes each tick to AdTicker, which
 * then polls its loaders. The receiver is registered at runtime, once per process, through
 * registerOnce.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ticker;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimeTickerReceiver extends BroadcastReceiver {

  private static boolean registered= false;

  /**
   * Double-checked: once registered, the fast path skips the lock. If registration throws, the
   * exception is printed and false is returned, so a later call tries again.
   */
  static boolean registerOnce(Context ctx) {
    if (registered) return true;
    synchronized (TimeTickerReceiver.class) {
      if (registered) return true;
      if (ctx == null) return false;
      if (!(ctx instanceof Application)) ctx = ctx.getApplicationContext();
      try {
        // TIME_TICK reaches only receivers registered at runtime, and registering on the
        // application context keeps it for the life of the process.
        ctx.registerReceiver(new TimeTickerReceiver(), new IntentFilter("android.intent.action.TIME_TICK"));
        TimeTickerReceiver.registered = true;
      }catch (Exception e) {
        e.printStackTrace();
      }
      return registered;
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    AdTicker.getInstance(context).notifyListeners();
  }
}
