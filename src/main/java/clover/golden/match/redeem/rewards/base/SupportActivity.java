/*
 * Base activity on RxAppCompatActivity that forwards lifecycle, touch, back-press and animator
 * calls to the Fragmentation SupportActivityDelegate. The delegate is created with the instance
 * and exposed through getSupportDelegate. Helper methods load a root fragment, replace fragments
 * and queue actions through the delegate. Lookups of the top fragment or a fragment by class use
 * SupportHelper on the support fragment manager.
 */
package clover.golden.match.redeem.rewards.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends RxAppCompatActivity implements ISupportActivity {
    /**
     * Created when the activity is constructed and used for its whole lifetime.
     */
    final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Framework setup runs first, then the delegate's.
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse order: the delegate is destroyed before the activity.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate consumes the touch event, normal dispatch is skipped.
        return delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Back presses are handled by the fragmentation delegate.
     */
    @Override
    final public void onBackPressed() {
        // Final, so subclasses cannot bypass the delegate here. Custom back handling goes through
        // onBackPressedSupport.
        delegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        delegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    /**
     * @param action Runnable
     */
    public void enqueueAction(Runnable action) {
        // Hands the action to the delegate's post instead of running it on this call.
        delegate.post(action);
    }

    /**
     * @param containerId 容器id
     * @param dstFragment 目标Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment dstFragment) {
        // The fragment is loaded into the view with containerId through the delegate.
        delegate.loadRootFragment(containerId, dstFragment);
    }

    /**
     * @param toFragment 目标Fragment
     */
    public void replaceFragment(ISupportFragment toFragment, boolean showNowEnable) {
        delegate.replaceFragment(toFragment, showNowEnable);
    }

    /**
     * 获取处于Activity最顶层的Fragment
     */
    public ISupportFragment getTopFragment() {
        // Reads the top fragment from the support fragment manager, not from the delegate.
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    /**
     * 获取Activity中 存活的指定Fragment
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Looks up the fragment by class in the support fragment manager.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
