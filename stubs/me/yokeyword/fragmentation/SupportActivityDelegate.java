/*
 * Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivityDelegate (library not
 * served): works over the activity's support FragmentManager. Every loaded or started fragment goes
 * on the back stack; a back press goes to the active fragment and its parents
 * (ISupportFragment.onBackPressedSupport), then to the activity's onBackPressedSupport, which pops
 * while more than one entry is left and else finishes the activity.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * @return true to swallow the touch; this stand-in never does
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onBackPressed() {
        Fragment fragment = (Fragment) SupportHelper.getActiveFragment(activity.getSupportFragmentManager());
        for (; fragment instanceof ISupportFragment; fragment = fragment.getParentFragment()) {
            if (((ISupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            // Finishes at once, where Fragmentation calls ActivityCompat.finishAfterTransition,
            // which lets a shared-element return transition run first.
            activity.finish();
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    /**
     * The default animator: none.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        // No animation, where Fragmentation's default is DefaultVerticalAnimator, which slides
        // fragments vertically.
        return new FragmentAnimator(0, 0, 0, 0);
    }

    /**
     * Runs the action on the main thread after what is queued there now (pending commits included).
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Adds the first fragment into the container, without animation.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.commit(activity.getSupportFragmentManager(), containerId, null, toFragment, false, true);
    }

    /**
     * Replaces the top fragment by {@code toFragment} in the top fragment's container; with no
     * fragment yet, puts it over the window's content.
     */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ISupportFragment top = SupportHelper.getTopFragment(fragmentManager);
        int containerId = top == null ? android.R.id.content : ((Fragment) top).getId();
        SupportHelper.commit(fragmentManager, containerId, top, toFragment, true, addToBackStack);
    }
}
