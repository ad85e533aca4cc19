package sdkcheck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkThrowawayTest {

    @Test
    public void bugly() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false);
        shadowOf(Looper.getMainLooper()).idle();
        try { Thread.sleep(4000); } catch (InterruptedException e) { }
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) System.out.println("THREAD " + t.getName());
    }

    @Test
    public void appsflyer() {
        Application app = RuntimeEnvironment.getApplication();
        AppsFlyerLib.getInstance().init("YOUR_AF_DEV_KEY", null, app);
        AppsFlyerLib.getInstance().startTracking(app);
        AppsFlyerLib.getInstance().trackEvent(app, "test_event", new HashMap<String, Object>());
        AppsFlyerLib.getInstance().setCustomerUserId("user-1");
        System.out.println("AppUserId=" + AppsFlyerProperties.getInstance().getString("AppUserId"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stubs() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MMKV.defaultMMKV().encode("a", 5);
        assertEquals(5L, MMKV.defaultMMKV().decodeLong("a"));
        MMKV.defaultMMKV().encode("b", true);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("b"));
        MMKV.defaultMMKV().encode("c", 0.25f);
        assertEquals(0.25f, MMKV.defaultMMKV().decodeFloat("c", 0f), 0f);
        assertNull(MMKV.defaultMMKV().decodeString("none"));
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        assertTrue(rc.setDefaultsAsync(clover.golden.match.redeem.rewards.R.xml.remote_config_defaults).isSuccessful());
        assertEquals(2L, rc.getLong("doublebutton_multiple"));
        assertTrue(rc.getString("notification").startsWith("{"));
        List<String> seen = new ArrayList<>();
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            public void onRewardedVideoLoadSuccess(String id) { seen.add("loaded"); MoPubRewardedVideos.showRewardedVideo(id); }
            public void onRewardedVideoLoadFailure(String id, MoPubErrorCode c) { seen.add("fail"); }
            public void onRewardedVideoStarted(String id) { seen.add("started"); }
            public void onRewardedVideoPlaybackError(String id, MoPubErrorCode c) { }
            public void onRewardedVideoClicked(String id) { }
            public void onRewardedVideoClosed(String id) { seen.add("closed"); }
            public void onRewardedVideoCompleted(Set<String> ids, MoPubReward r) { seen.add("completed"); }
        });
        MoPubRewardedVideos.loadRewardedVideo("u");
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, started, completed, closed]", seen.toString());
    }
}
