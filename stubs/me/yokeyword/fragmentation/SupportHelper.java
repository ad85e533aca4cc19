/*
 * Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportHelper (library not served):
 * lookups over a support FragmentManager, and the one fragment transaction the delegates share.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportHelper {

    /**
     * @return the last added ISupportFragment of this manager, or null
     */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /**
     * @return the last added fragment of exactly this class in this manager, or null
     */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) {
                return fragmentClass.cast(fragments.get(i));
            }
        }
        return null;
    }

    /**
     * The fragment that takes a back press first: the last shown ISupportFragment of this manager,
     * or the deepest such one among its children.
     */
    static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // isAdded is checked where Fragmentation checks isResumed, so an added but paused
            // fragment can take the back press here.
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                ISupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Puts {@code to} into the container, tagged with its class name. With {@code from} given,
     * {@code from} is hidden ({@code replace} false) or the container's content replaced, and the
     * animators of both apply.
     */
    static void commit(FragmentManager fragmentManager, int containerId, ISupportFragment from,
                       ISupportFragment to, boolean replace, boolean addToBackStack) {
        Fragment toFragment = (Fragment) to;
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != null) {
            FragmentAnimator toAnimator = to.onCreateFragmentAnimator();
            FragmentAnimator fromAnimator = from.onCreateFragmentAnimator();
            transaction.setCustomAnimations(
                    toAnimator == null ? 0 : toAnimator.getEnter(),
                    fromAnimator == null ? 0 : fromAnimator.getPopExit(),
                    fromAnimator == null ? 0 : fromAnimator.getPopEnter(),
                    toAnimator == null ? 0 : toAnimator.getExit());
        }
        if (replace) {
            transaction.replace(containerId, toFragment, tag);
        } else {
            transaction.add(containerId, toFragment, tag);
            if (from != null) {
                transaction.hide((Fragment) from);
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
