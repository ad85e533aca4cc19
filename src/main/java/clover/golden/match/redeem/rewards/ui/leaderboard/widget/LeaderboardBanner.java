/*
 * Cycles vertically through banner entries. refresh disposes any running timer, clears the flipper
 * and builds one LeaderboardBannerItem per entry from LeaderboardManager.getBannerList. It then
 * posts the start of a timer that calls showNext. The timer is an RxJava interval observed on the
 * main thread and is disposed on refresh and when the view is detached from the window. The
 * constructor only sets up the empty flipper and its animations, so no entries appear until
 * refresh is called.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.leaderboard.LeaderboardManager;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.BannerItem;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LeaderboardBanner extends FrameLayout {
    private ViewFlipper flipper;
    /**
     * delayMs and periodMs are only used as their sum, 1500 + 5000 = 6500 ms, which is both the
     * first wait and the gap between flips.
     */
    private int delayMs = 1500;
    private int periodMs = 5000;

    public LeaderboardBanner(Context context) {
        this(context, null);
    }

    public LeaderboardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(flipper);

        setAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
    }

    private void loadItems() {
        List<BannerItem> list = LeaderboardManager.getBannerList();
        for (int i = 0; i < list.size(); i++) {
            LeaderboardBannerItem bannerItem = new LeaderboardBannerItem(getContext());
            bannerItem.setData(list.get(i));
            flipper.addView(bannerItem, i);
        }
        post(() -> {
            startFlipping();
        });
    }

    private Disposable subscription;

    public void refresh() {
        // Disposing first stops the old interval; otherwise the field would be overwritten and the
        // old timer would keep calling showNext alongside the new one.
        DisposableUtils.dispose(subscription);
        flipper.removeAllViews();
        loadItems();
    }

    private void setAnimations(int inAnimation, int outAnimation) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), inAnimation);
        // Each animation runs 1500 ms, well under the 6500 ms between flips, so one transition
        // finishes before the next begins.
        anim.setDuration(1500);
        flipper.setInAnimation(anim);
        anim = AnimationUtils.loadAnimation(getContext(), outAnimation);
        anim.setDuration(1500);
        flipper.setOutAnimation(anim);
    }

    public void startFlipping() {
        int delay = delayMs + periodMs;
        subscription = Observable.interval(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> flipper.showNext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisposableUtils.dispose(subscription);
    }
}
