/*
 * Pairs a pager page's fragment with its tab title. Both fields are public and set directly.
 */
package clover.golden.match.redeem.rewards.base;

import android.support.v4.app.Fragment;

public class PageTab {
    public Fragment fragment;
    public String title;
}
