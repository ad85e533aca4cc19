/*
 * Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (library not served):
 * the four animation resources of a fragment, in Fragmentation's sense: enter (the fragment is
 * started), exit (it is popped), popEnter (it shows again when the one above it is popped), popExit
 * (another fragment is started above it). 0 means no animation.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
