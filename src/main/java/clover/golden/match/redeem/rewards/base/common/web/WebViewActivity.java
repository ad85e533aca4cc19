/*
 * Shows a URL passed in the launching intent inside a WebView, with a back button, a progress bar
 * that widens as the page loads and a full-screen container for custom views. start and
 * startForResult put the URL under one extra. parseExtras reads it, and initView configures the
 * WebView, loads the URL and installs the chrome client, page client and download listener. The
 * chrome client and onKeyDown share customView and customViewCallback to enter and leave full
 * screen, and onDestroy tears the WebView down.
 */
package clover.golden.match.redeem.rewards.base.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.binding.WebViewActivityBinding;

import com.facebook.CallbackManager;

public class WebViewActivity extends BaseActivity<WebViewActivityBinding>{

    private CallbackManager callbackManager;
    private String url;
    /**
     * Key under which start, startForResult and parseExtras pass the URL.
     */
    private static String EXTRA_URL = "url";
    /**
     * Measured width of the progress container, taken once on its first pre-draw; it stays 0 until
     * then.
     */
    private int contentWidth = 0;
    private boolean widthMeasured = false;
    /**
     * Last URL that reported a load error; it is cleared to an empty string each time a page
     * starts.
     */
    private String errorUrl;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null while a full-screen custom view is shown; onKeyDown and onHideCustomView check it.
     */
    private View customView;
    private WebChromeClient chromeClient;

    public static void start(Context context,String url) {
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra(EXTRA_URL,url);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String url){
        Intent intent = new Intent(activity,WebViewActivity.class);
        intent.putExtra(EXTRA_URL,url);
        activity.startActivityForResult(intent,10089);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_webview;
    }

    @Override
    protected void initView() {

        initToolbar();
        callbackManager = CallbackManager.Factory.create();

        binding.flProgress.setVisibility(View.VISIBLE);
        // Records the width only once, before the first draw, and returns true so drawing goes
        // ahead.
        binding.flProgress.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!widthMeasured) {
                    contentWidth = binding.flProgress.getMeasuredWidth();
                    widthMeasured = true;
                }
                return true;
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //region Config WebView
        WebViewHelper.configure(binding.webView);
        // url is filled by parseExtras, so it must have run before initView for anything to load.
        if (!ValidationUtils.isEmpty(url)){
            binding.webView.loadUrl(url);
        }
        //endregion

        chromeClient = new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!ValidationUtils.isNull(binding.vProgress) && !ValidationUtils.isNull(binding.flProgress)){
                    ViewGroup.LayoutParams lp = binding.vProgress.getLayoutParams();
                    // At 100 the whole bar hides; any lower value shows it again.
                    if (newProgress == 100) {
                        binding.flProgress.setVisibility(View.GONE);
                    } else {
                        binding.flProgress.setVisibility(View.VISIBLE);
                        // Width scales with progress and is multiplied before dividing so integer
                        // maths keeps it: a 1000 px container at 37 gives 370. With no width yet,
                        // or at progress 0, a fixed width of 100 is used.
                        if (contentWidth != 0 && newProgress!=0){
                            lp.width = contentWidth*newProgress/100;
                        }else {
                            lp.width = 100;
                        }
                        binding.vProgress.setLayoutParams(lp);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view is shown at a time: a second request is told at once that
                // it has been hidden.
                if(!ValidationUtils.isNull(customView)) {
                    callback.onCustomViewHidden();
                } else {
                    binding.flFullscreen.addView(view);
                    customView = view;
                    customViewCallback = callback;
                    binding.flContent.setVisibility(View.GONE);
                    binding.flFullscreen.setVisibility(View.VISIBLE);
                    binding.flFullscreen.bringToFront();
                }
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Content comes back even if no custom view is stored. A stored view is removed
                // and its callback notified, with any failure there swallowed.
                binding.flContent.setVisibility(View.VISIBLE);
                if(!ValidationUtils.isNull(customView)) {
                    customView.setVisibility(View.GONE);
                    binding.flFullscreen.removeView(customView);
                    customView = null;
                    binding.flFullscreen.setVisibility(View.GONE);
                    try {
                        if (!ValidationUtils.isNull(customViewCallback)){
                            customViewCallback.onCustomViewHidden();
                        }
                    }catch (Throwable e){}
                }
            }
        };
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The load stops on any SSL error rather than going on.
                handler.cancel();//Handle error SSL here
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorUrl = failingUrl;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorUrl = "";
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try{
                    super.onPageFinished(view, url);
                    // The page hook runs after the base class. Any exception here is caught so it
                    // doesn't escape the callback.
                    WebViewHelper.onPageLoaded(view);
                }catch (Throwable ignored){}
            }
        });
        // Downloads leave the WebView and go to an external app through this activity.
        binding.webView.setDownloadListener(new ActivityDownloadListener(this));
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    protected void parseExtras() {
        if (getIntent() != null){
            url = getIntent().getStringExtra(EXTRA_URL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK){
            ValidationUtils.isNull(data);
        }
        // Every result is forwarded to the Facebook callback manager created in initView, so
        // Facebook SDK flows started from this activity get their results.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first leaves full screen, then steps back in WebView history, and only
        // finishes the activity when there is no history. The key is consumed in all three cases.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if(!ValidationUtils.isNull(customView)) {
                chromeClient.onHideCustomView();
                return true;
            }
            else if(!ValidationUtils.isNull(binding.webView) && binding.webView.canGoBack())
                binding.webView.goBack();
            else finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached, blanked, stopped and stripped of JavaScript and history before
        // destroy. The whole teardown is wrapped so a failure there can't stop super.onDestroy
        // from running.
        try{
            binding.flContent.removeView(binding.webView);
            binding.webView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            binding.webView.stopLoading();
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.clearHistory();
            binding.webView.clearView();
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }catch (Throwable ignored){}
        // Drops references to the custom view and its callback so they aren't held past the
        // activity.
        customView = null;
        customViewCallback = null;
        super.onDestroy();
    }
}
