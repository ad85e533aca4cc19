/*
 * Supplies pages for a ViewPager banner that appears endless: the count is Integer.MAX_VALUE and
 * each position is wrapped onto the style list. Each page holder is stored in its view's tag so
 * destroyItem can recycle it. Ordinary holders are queued for reuse, while MainPresenter pages are
 * always inflated fresh. A touch on any page posts stop and restart timer strings over EventBus
 * and flips mScrollEnable.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.binding.BannerItemBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class BannerPageAdapter extends PagerAdapter implements View.OnTouchListener {

    private List<RewardItemStyle> mBannerTypes;
    /**
     * Holders from destroyed pages, reused by instantiateItem in first-in, first-out order.
     */
    private Queue<MainBannerHolder> mReusableViews;
    /**
     * Most recent MainPresenter created; null until a style with stroke colour 0 is instantiated.
     */
    private MainBannerHolder mBannerItemHolder;
    private boolean mScrollEnable = true;


    public BannerPageAdapter(List<RewardItemStyle> typeList) {
        mBannerTypes = typeList;
        mReusableViews = new ArrayDeque<MainBannerHolder>();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MainBannerHolder mainBannerHolder = mReusableViews.poll();

        // Wraps the virtual position onto the list; for example, 3 styles and position 7 give 7 %
        // 3 = 1. An empty list makes this throw ArithmeticException.
        position %= mBannerTypes.size();
        RewardItemStyle bannerType = mBannerTypes.get(position);

        // A stroke colour of 0 always gets a newly inflated MainPresenter; any holder polled above
        // is then not used.
        if (bannerType.getStrokeColor() == 0) {
            mainBannerHolder = new MainPresenter(BannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
            mBannerItemHolder = mainBannerHolder;
        }

        if (mainBannerHolder == null) {
            mainBannerHolder = new MainBannerHolder(BannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }

        // The tag lets destroyItem recover the holder from the view object it is handed.
        mainBannerHolder.itemView.setTag(mainBannerHolder);
        mainBannerHolder.itemView.setOnTouchListener(this);
        mainBannerHolder.attachView(bannerType);
        container.addView(mainBannerHolder.itemView);

        return mainBannerHolder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            MainBannerHolder mainBannerHolder = (MainBannerHolder) view.getTag();
            mainBannerHolder.recycle();

            // MainPresenter holders are never queued, because instantiateItem always inflates them
            // fresh.
            if (mainBannerHolder instanceof MainPresenter) {
                return;
            }

            mReusableViews.add(mainBannerHolder);
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollEnable = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                mScrollEnable = true;
                break;
        }

        // Returning false leaves the event unconsumed, so the pager still receives the drag.
        return false;
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    public MainBannerHolder getmBannerItemHolder() {
        return mBannerItemHolder;
    }
}
