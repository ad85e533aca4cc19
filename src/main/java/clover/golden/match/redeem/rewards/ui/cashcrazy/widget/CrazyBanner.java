/*
 * Shows a cycling banner of invite entries in a ViewFlipper. refresh() clears the flipper, adds
 * one CrazyBannerItem per entry from CashCrazyData.createInviteBanners(), and posts
 * startAutoFlip(). startAutoFlip() starts an Rx interval that advances the flipper every 6.5
 * seconds on the main thread. The constructor creates the flipper as the only child and gives it
 * in and out animations of 1.5 seconds each. The single disposable field holds the current timer,
 * and both refresh() and detaching from the window dispose it, so startAutoFlip() or refresh() has
 * to run again after a reattach.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CrazyBanner extends FrameLayout {
    /**
     * Created in a field initialiser, which runs after the super constructor, so getContext()
     * already returns the context passed in.
     */
    private ViewFlipper flipper = new ViewFlipper(getContext());
    /**
     * Subscription of the current flip timer; each startAutoFlip() call replaces it, and refresh()
     * and onDetachedFromWindow() dispose it.
     */
    private Disposable disposable;

    public CrazyBanner(Context context) {
        this(context, null);
    }

    public CrazyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrazyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flipper.setLayoutParams(params);
        this.addView(flipper);
        // The animations are set once here and reused by every showNext() call.
        this.setAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
    }

    private void loadItems() {
        // Each item is inserted at its list index, so the flipper shows entries in data order; an
        // empty list adds no children but the timer is still started.
        ArrayList<CrazyBannerItemData> data = CashCrazyData.createInviteBanners();
        for (int i = 0; i < data.size(); i++) {
            CrazyBannerItem item = new CrazyBannerItem(getContext());
            item.setData(data.get(i));
            flipper.addView(item, i);
        }
        // post() starts the timer on a later main-thread pass, after the new children have been
        // added.
        post(this::startAutoFlip);
    }

    public void refresh() {
        // Stopping the old timer first keeps the previous interval from advancing the rebuilt
        // flipper.
        DisposableUtils.dispose(disposable);
        flipper.removeAllViews();
        loadItems();
    }

    private void setAnimations(int inRes, int outRes) {
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), inRes);
        // This overrides the duration in the resource. With the 6500 ms interval, each item stands
        // still for about 5000 ms between flips.
        inAnimation.setDuration(1500);
        flipper.setInAnimation(inAnimation);

        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), outRes);
        outAnimation.setDuration(1500);
        flipper.setOutAnimation(outAnimation);
    }

    public void startAutoFlip() {
        // The first tick comes 6500 ms after subscribing, not at once, so the first item gets a
        // full period. showNext() wraps from the last child back to the first.
        disposable = Observable.interval(6500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) aLong -> {
                    flipper.showNext();
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the view leaves the window; nothing in this class restarts it on
        // reattach.
        DisposableUtils.dispose(disposable);
    }
}
