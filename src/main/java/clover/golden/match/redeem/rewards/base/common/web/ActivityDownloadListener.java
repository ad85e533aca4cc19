/*
 * Passes each WebView download to whichever app handles its URL by starting a view intent from an
 * activity held only weakly. If the activity is gone or no app can open the URL, the download is
 * silently dropped.
 */
package clover.golden.match.redeem.rewards.base.common.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;

import java.lang.ref.WeakReference;

public class ActivityDownloadListener implements DownloadListener {

    /**
     * Held weakly so the WebView that owns this listener doesn't keep the activity from being
     * collected.
     */
    private WeakReference<Activity> activityRef;

    public ActivityDownloadListener(Activity activity){
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity = activityRef.get();
        if (!ValidationUtils.isNull(activity)){
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no installed app can open this link; the download is dropped
            }
        }
    }
}
