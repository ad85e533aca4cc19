/*
 * Two static calls bracket a page load: configure before the first load, then onPageLoaded once
 * the page has finished loading.
 */
package clover.golden.match.redeem.rewards.base.common.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView setup for the in-app browser. Network images are held back while a page loads and
 * let through by onPageLoaded.
 */
public class WebViewHelper {

    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Images stay blocked until onPageLoaded is called. If it is never called for a WebView,
        // its pages show no network images.
        settings.setBlockNetworkImage(true);
    }

    public static void onPageLoaded(WebView webView) {
        // Unblocking makes the WebView fetch the images it held back for the current page.
        webView.getSettings().setBlockNetworkImage(false);
    }
}
