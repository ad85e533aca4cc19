/*
 * Sends user feedback as a mail draft in whatever mail app handles mailto links.
 */
package clover.golden.match.redeem.rewards.base.common.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import clover.golden.match.redeem.rewards.base.common.constants.Links;

/**
 * Feedback goes out as an e-mail draft in the user's mail app.
 */
public class FeedbackHelper {

    /**
     * Opens a mail draft to the app's support address with the given subject. Nothing happens
     * without a mail app.
     */
    public static void sendFeedback(Activity activity, String subject) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links, with
        // Links.supportEmail as the recipient and the subject prefilled.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Links.supportEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
