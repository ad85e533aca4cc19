/*
 * Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportFragment (library not served;
 * the obfuscated name me.yokeyword.fragmentation.c_2 in the code is this type), with the members the
 * app's base/SupportFragment implements.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** The animator used when this fragment is started or popped; null for none. */
    FragmentAnimator onCreateFragmentAnimator();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);

    /** @return true if this fragment consumed the back press */
    boolean onBackPressedSupport();
}
