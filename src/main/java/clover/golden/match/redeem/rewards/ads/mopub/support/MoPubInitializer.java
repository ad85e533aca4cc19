/*
 * Starts the MoPub mediation SDK for the given ad unit and attaches configuration maps for the
 * Google Play services adapter and the Fyber adapter. MopubSdkManager.isDebug chooses debug or
 * info logging. The caller's listener goes straight to MoPub for the completion callback, and this
 * class keeps no state.
 */
package clover.golden.match.redeem.rewards.ads.mopub.support;

import android.content.Context;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * MoPub广告SDK初始化器
 * <p>
 * 负责初始化MoPub广告SDK，并配置多个广告平台适配器，包括：
 * <ul>
 *   <li>Google Play服务广告</li>
 *   <li>Fyber广告</li>
 * </ul>
 * 可通过监听器接收初始化完成回调
 */
public class MoPubInitializer {
    
    /**
     * 初始化MoPub广告SDK
     * <p>
     * 配置非个性化广告设置，并初始化多个广告平台
     *
     * @param context           应用上下文，用于SDK初始化
     * @param populatedUnitId   要使用的广告单元ID
     * @param sdkListener       SDK初始化完成监听器，用于接收初始化结果回调
     */
    public static void initialize(Context context, String populatedUnitId,SdkInitializationListener sdkListener) {
        // 配置Google Play广告适配器
        // 设置非个性化广告
        HashMap<String, String> googleConfigurations = new HashMap<>();
        // This map reaches the Google Play services adapter as its mediated configuration, keyed
        // by the adapter's class name.
        googleConfigurations.put("npa", "1");//非个性化广告

        // 配置Fyber广告适配器及其参数
        Map<String, String> fyberConfigurations = new HashMap<>();
        // Fyber is both added as an additional network and given this map, so its adapter is
        // loaded and receives the appID setting.
        fyberConfigurations.put("appID", "YOUR_FYBER_APP_ID");//Fyber的AppID
        
        // 初始化MoPub SDK
        MoPub.initializeSdk(context, new SdkConfiguration.Builder(populatedUnitId)
                // 配置Google Play适配器（主要用于AdMob）
                .withMediatedNetworkConfiguration(GooglePlayServicesAdapterConfiguration.class.getName(), googleConfigurations)
                // 添加Fyber广告网络
                .withAdditionalNetwork(com.fyber.mediation.mopub.FyberAdapterConfiguration.class.getName())
                .withMediatedNetworkConfiguration(com.fyber.mediation.mopub.FyberAdapterConfiguration.class.getName(), fyberConfigurations)
                // 设置日志级别（根据调试/发布模式调整）
                .withLogLevel(MopubSdkManager.isDebug ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.INFO)
                .build(), sdkListener); // 注册初始化完成回调
    }
}
