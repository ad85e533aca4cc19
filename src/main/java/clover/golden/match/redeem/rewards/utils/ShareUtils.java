/*
 * Shares plain text through the system chooser.
 */
package clover.golden.match.redeem.rewards.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /**
     * Opens the system chooser to share a text.
     */
    public static void share(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The title serves both as the message subject and as the chooser's heading; the activity
        // is used directly, so it must be non-null.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
