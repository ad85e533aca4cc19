/*
 * Base fragment on RxFragment that forwards lifecycle, visibility, animation, back-press and
 * result callbacks to a Fragmentation SupportFragmentDelegate. The creation-side callbacks call
 * super first and then the delegate, while onDestroyView and onDestroy call the delegate first.
 * This keeps the delegate's work inside the fragment's own lifetime. hostActivity comes from the
 * delegate after attachment, and pushFragment starts another fragment through the delegate.
 */
package clover.golden.match.redeem.rewards.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends RxFragment implements ISupportFragment {

    /**
     * Set in onAttach from the delegate, so it is null before attachment.
     */
    protected FragmentActivity hostActivity;

    /**
     * Created with the instance and used for its whole lifetime.
     */
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.onAttach(activity);
        // Read after delegate.onAttach has run, so the delegate already holds the activity.
        hostActivity = delegate.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The animation comes entirely from the delegate. super is not consulted.
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate writes its state after the framework has saved its own.
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // The delegate is cleaned up before the view hierarchy is torn down.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // BaseFragment reaches this method through super, so the delegate sees every hint too.
        delegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onEnterAnimationEnd(Bundle arguments) {
        // Callbacks from here to onNewBundle only forward to the delegate.
        delegate.onEnterAnimationEnd(arguments);
    }

    @Override
    public void onLazyInitView(Bundle arguments) {
        delegate.onLazyInitView(arguments);
    }

    @Override
    public void onSupportVisible() {
        delegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        delegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        // Final, so visibility is always answered by the delegate.
        return delegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        // BaseFragment overrides this to check shouldBlockBack first.
        return delegate.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        delegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle savedInstanceState) {
        delegate.onNewBundle(savedInstanceState);
    }

    /**
     * @param toFragment 目标Fragment
     */
    public void pushFragment(ISupportFragment toFragment) {
        // Passed to the delegate's start.
        delegate.start(toFragment);
    }

}
