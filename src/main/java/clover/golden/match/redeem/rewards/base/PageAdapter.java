/*
 * Feeds a ViewPager from a list of PageTab entries, returning each tab's fragment and title by
 * position.
 */
package clover.golden.match.redeem.rewards.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    private List<PageTab> mPageTabs;

    public PageAdapter(FragmentManager fm, List<PageTab> tabs) {
        super(fm);
        // The list is kept by reference, so changes made to it appear after notifyDataSetChanged.
        this.mPageTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mPageTabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are only reached with a list
        // present.
        return mPageTabs == null ? 0 : mPageTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTabs.get(position).title;
    }
}
