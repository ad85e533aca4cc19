/*
 * Keeps one shared time offset between the device clock and the server, learned from the Date
 * header of a request to the website. Every time getter returns the device time plus that offset.
 * updateTime runs asynchronously on OkHttp's thread and writes the offset and synced flag there;
 * the outcome is posted as a string event on the main thread.
 */
package clover.golden.match.redeem.rewards;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Date;

import clover.golden.match.redeem.rewards.base.common.constants.Links;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server-corrected clock. The backend has no time endpoint, so updateTime takes the server's
 * time from the Date header of its reply and keeps the difference to the device clock. Until then
 * the device clock is used unchanged.
 */
public class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    /**
     * Server time minus device time, in milliseconds.
     */
    private volatile long offset;
    private volatile boolean synced;

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        // The offset is 0 until the first successful update, so this returns the plain device
        // time. For example, if the server's Date says 12:00:10 while the device received the
        // reply at 12:00:00, the offset is +10000 and this returns the device time plus 10
        // seconds.
        return System.currentTimeMillis() + offset;
    }

    public long getServerTime() {
        return getCurrentTime();
    }

    public long getTime() {
        return getCurrentTime();
    }

    public long getCurrentMillis() {
        return getCurrentTime();
    }

    public long currentTimeMillis() {
        return getCurrentTime();
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isTimeUpdated() {
        return synced;
    }

    /**
     * Asks the backend once and posts "EVENT_TIME_UPDATE_SUCCESS" or "EVENT_TIME_UPDATE_FAILURE"
     * on EventBus from the main thread.
     */
    public void updateTime() {
        Request request = new Request.Builder().url(Links.getWebsiteUrl()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post("EVENT_TIME_UPDATE_FAILURE");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An HTTP Date header has one-second resolution and is stamped before the reply
                // travels back, so the offset can be off by up to a second plus the transit time.
                Date date = response.headers().getDate("Date");
                // Closing the response before checking the date is fine, because the header value
                // and receivedResponseAtMillis have already been read or are kept on the Response
                // object. No body is ever read.
                response.close();
                // A missing header reports failure and leaves any earlier offset and synced flag
                // as they were.
                if (date == null) {
                    post("EVENT_TIME_UPDATE_FAILURE");
                    return;
                }
                // The offset and synced flag are volatile because they are written on OkHttp's
                // callback thread and read from any thread.
                offset = date.getTime() - response.receivedResponseAtMillis();
                synced = true;
                post("EVENT_TIME_UPDATE_SUCCESS");
            }
        });
    }

    private static void post(String event) {
        // The Handler moves the post onto the main thread, so subscribers run on the main thread
        // whichever thread the callback came from.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }
}
