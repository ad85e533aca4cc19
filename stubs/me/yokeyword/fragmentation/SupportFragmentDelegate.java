/*
 * Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragmentDelegate (library not
 * served). start() adds a fragment above this one in its container (this one is hidden, both go on
 * the back stack) and the animators apply through onCreateAnimation. There is no visibility or
 * lazy-init dispatch and no fragment results: the app overrides none of those hooks and starts no
 * fragment for a result, so their defaults here do nothing.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        // An activity that is not an ISupportActivity passes here, while Fragmentation throws a
        // RuntimeException for it.
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * @param nextAnim the animation resource the transaction set from the animators, or 0
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // onEnterAnimationEnd is never called, while Fragmentation calls it once the enter
        // animation has ended.
        return nextAnim == 0 ? null : AnimationUtils.loadAnimation(fragment.getContext(), nextAnim);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /**
     * The default animator: the host activity's.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return activity instanceof ISupportActivity ? ((ISupportActivity) activity).getFragmentAnimator() : null;
    }

    /**
     * @return false: by default a fragment leaves the back press to its parent and the activity
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    /**
     * Shows {@code toFragment} above this fragment, in the same container and manager.
     */
    public void start(ISupportFragment toFragment) {
        SupportHelper.commit(fragment.getFragmentManager(), fragment.getId(), support, toFragment, false, true);
    }
}
