/*
 * Activity base that forwards each lifecycle callback to the MoPub SDK once the SDK reports itself
 * initialized, always after the superclass's own handling. Each callback checks the flag on its
 * own, so an activity created before initialization still forwards the callbacks that come after
 * it.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ui;

import android.os.Bundle;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.base.SupportActivity;

import com.mopub.common.MoPub;

public class BaseAdActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before the SDK is initialized, only the superclass's callback runs.
        if (MopubSdkManager.isSdkInitialized())
            MoPub.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (MopubSdkManager.isSdkInitialized())
            MoPub.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MopubSdkManager.isSdkInitialized())
            MoPub.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MopubSdkManager.isSdkInitialized())
            MoPub.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MopubSdkManager.isSdkInitialized())
            MoPub.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MopubSdkManager.isSdkInitialized())
            MoPub.onDestroy(this);
    }
}
