/*
 * Both startScroll overloads pass a fixed duration to Scroller, so every scroll lasts the same
 * time.
 */
package clover.golden.match.redeem.rewards.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller put into a ViewPager (by reflection on its mScroller) so that page changes run slower
 * than the pager's own.
 */
public class ViewPagerScroller extends Scroller {
    private static final int SCROLL_DURATION = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager asks for is dropped; every page change takes 1000 ms whatever the
        // distance.
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
