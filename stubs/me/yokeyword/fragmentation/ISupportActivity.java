/*
 * Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportActivity (library not served),
 * with the members the app's base/SupportActivity implements.
 */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    /** The default animator of fragments that don't make their own. */
    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    /** Called when no fragment took the back press: pops the top fragment or finishes. */
    void onBackPressedSupport();
}
