/*
 * Base screen: a subclass names its layout and fills in the hooks, and onCreate drives them in a
 * fixed order after the content view is bound. The binding field is set before any hook runs, so
 * every hook can use it. Each activity is subscribed to EventBus for its lifetime and receives the
 * string events posted app-wide, and helpers for the toolbar and a see-through status bar are left
 * for subclasses to call.
 */
package clover.golden.match.redeem.rewards.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets the layout of getLayoutId as content view through data binding, then runs parseExtras,
 * initView, initData and onInitDone in that order. Registered on EventBus from onCreate to
 * onDestroy.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends SupportActivity {
    /**
     * The tag is taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called from inside onCreate, so it must not depend on fields a subclass
        // sets in its own hooks. It should return a constant layout id.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // EventBus rejects a class with no @Subscribe methods. Registration here always works
        // because onMessageEvent below is inherited by every subclass. It happens before the
        // hooks, so events posted while they run are already received.
        registerEventBus();
        parseExtras();
        initView();
        initData();
        onInitDone();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Reads the start intent; runs before initView.
     */
    protected void parseExtras() {
    }

    protected void initData() {
    }

    protected void onInitDone() {
    }

    /**
     * Safe to call again: an activity already registered is left as it is.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * "EVENT_FINISH_ALL_ACTIVITY" (back in the start-up error dialog) finishes every open screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String tag) {
        if ("EVENT_FINISH_ALL_ACTIVITY".equals(tag)) {
            finish();
        }
    }

    /**
     * Makes the layout's Toolbar (id toolbar) the action bar with a back arrow that finishes;
     * layouts without one are left as they are.
     */
    protected void initToolbar() {
        View view = findViewById(R.id.toolbar);
        // instanceof is also false when findViewById returns null, so a layout without an
        // R.id.toolbar view, or with a non-Toolbar view under that id, skips the whole setup.
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // The navigation arrow calls finish directly, so onBackPressed overrides in a subclass
            // are not run for it.
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    /**
     * Transparent status bar with the content drawn under it.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With LAYOUT_FULLSCREEN the content starts at the top of the screen under the status bar.
        // Layouts that use this must leave room for the bar themselves.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
