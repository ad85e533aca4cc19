/*
 * Base class for data-bound pages built on SupportFragment. The binding is inflated once and
 * reused when the view is recreated, and initData then initView run only on the first
 * onViewCreated. Visibility hints toggle onVisible and onInvisible, and onVisible triggers
 * lazyLoad. Each instance is registered with the default EventBus from onAttach to onDetach and
 * receives String events on the main thread. shouldBlockBack can consume back presses, and
 * transitions use a slide-from-bottom animator.
 */
package clover.golden.match.redeem.rewards.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends ViewDataBinding> extends SupportFragment {
    protected T binding;

    /**
     * All four transitions use the no_anim resource.
     */
    public static FragmentAnimator noAnimator = new FragmentAnimator(
            R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.no_anim);
    private static FragmentAnimator slideAnimator = new FragmentAnimator(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
            R.anim.anim_null_and_pending, R.anim.anim_null_and_pending);

    /**
     * Cleared after the first initialization, so a view rebuilt from the cached binding is not
     * initialized twice.
     */
    private boolean needInit = true;
    /**
     * Mirrors the latest user-visible hint.
     */
    private boolean visible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            // Inflated without a parent because the same root is reused every time the view is
            // created.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
            if (useStatusBarPadding()) {
                // Top padding equal to the status bar height. It is applied only once, when the
                // binding is first inflated.
                getRootView().setPadding(0, DensityUtils.getStatusBarHeight(getSafeContext()), 0, 0);
            }
        }
        // the cached root view may still be attached to a previous container
        ViewParent parent = binding.getRoot().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(binding.getRoot());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needInit) {
            initData();
            initView(view);
            needInit = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back through getUserVisibleHint instead of using the argument.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // lazyLoad runs every time the hint turns true. Nothing limits it to one call.
        lazyLoad();
    }

    //懒加载数据
    protected void lazyLoad() {

    }

    protected boolean useStatusBarPadding() {
        return false;
    }

    protected void onInvisible() {

    }


    protected Activity activity;

    private boolean attached;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        // EventBus rejects classes that have no @Subscribe method. The empty onMessageEvent below
        // lets registration succeed for every subclass.
        EventBus.getDefault().register(this);
        super.onAttach(activity);
        attached = true;
    }


    @Override
    public void onDetach() {
        // Paired with the registration in onAttach, so events stop arriving once the fragment is
        // detached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
        attached = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected Context getSafeContext() {
        final Context context = getContext();
        // Falls back to the application context when getContext returns null.
        return context == null ? MoneyApplication.getAppContext() : context;
    }

    protected View getRootView() {
        // Valid only after onCreateView has inflated the binding.
        return binding.getRoot();
    }

    protected void finishActivity() {
        // Does nothing before onAttach has stored an activity.
        if (activity != null) {
            activity.finish();
        }
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    protected void initData() {
    }

    /**
     * Receives String events posted to the default EventBus, delivered on the main thread.
     * Subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String tag) {
    }

    /**
     * True while this fragment swallows the back press.
     */
    public boolean shouldBlockBack() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // When shouldBlockBack is true the press is consumed and the delegate's handling is
        // skipped.
        return shouldBlockBack() || super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Overrides the delegate's animator for every subclass.
        return BaseFragment.slideAnimator;
    }

}
