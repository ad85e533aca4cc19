/*
 * Gives the web view screen typed references to its seven views, found in one pass over the
 * inflated layout, and runs the data binding dirty-flag cycle with no bound expressions. The
 * constructor fills the fields from array slots and registers itself on the root. markDirty then
 * sets the flag and requests a rebind, and executeBindings later clears it, so hasPendingBindings
 * is true only between those two calls.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.app_activity_webview: back button, progress strip, the page and the
 * container for HTML5 fullscreen video.
 */
public class WebViewActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot in the mapBindings array; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView ivBack;
    public final FrameLayout flProgress;
    public final View vProgress;
    public final FrameLayout flContent;
    public final WebView webView;
    public final FrameLayout flFullscreen;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.fl_progress, 2);
        sViewsWithIds.put(R.id.v_progress, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.fl_fullscreen, 6);
    }

    public WebViewActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The array has 7 slots: the root in 0 and the six ids in 1 to 6. A view whose type
        // differs from its cast below fails here with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBack = (TextView) bindings[1];
        this.flProgress = (FrameLayout) bindings[2];
        this.vProgress = (View) bindings[3];
        this.flContent = (FrameLayout) bindings[4];
        this.webView = (WebView) bindings[5];
        this.flFullscreen = (FrameLayout) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with markDirty, which may run on another thread, so setting and clearing
        // the flag never interleave.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
