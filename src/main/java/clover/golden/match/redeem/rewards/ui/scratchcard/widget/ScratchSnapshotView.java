/*
 * Renders one scratch card into a FrameLayout so it can be captured as a bitmap. setupCard stores
 * the card data and callback, fills in the remaining-count and award views, and starts two Glide
 * loads: one for the background and one for the target image. Each successful load sets its flag
 * and calls checkReady. Once both flags are set and the view is attached, ReadyCallback.onReady is
 * posted to the UI thread. getCacheView returns the drawing cache, so its contents depend on both
 * images having been drawn.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.Award;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchCardData;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ScratchSnapshotView extends FrameLayout {
    private ImageView bgView;
    private ImageView imgView;
    private ImageView awardImgView;
    private TextView awardValueView;
    private TextView leftCountView;

    private ScratchCardData cardInfo;
    private ReadyCallback readyCallback;
    /**
     * bgLoaded and imgLoaded are only ever set to true, in the Glide listeners, and setupCard does
     * not clear them.
     */
    private boolean bgLoaded;
    private boolean imgLoaded;
    /**
     * Kept in step with onAttachedToWindow and onDetachedFromWindow; checkReady reports readiness
     * only while this is true, so loads that finish while the view is detached never call onReady.
     */
    private boolean attached;

    public ScratchSnapshotView(Context context) {
        this(context, null);
    }

    public ScratchSnapshotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout directly into this view, then caches the five child views that
     * bindCardData writes to.
     */
    public ScratchSnapshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.scratch_snapshot_view, this);

        bgView = findViewById(R.id.snapshot_bg);
        imgView = findViewById(R.id.snapshot_img);

        awardImgView = findViewById(R.id.snapshot_award_img);
        awardValueView = findViewById(R.id.snapshot_award_value);
        leftCountView = findViewById(R.id.scratch_left_count);
    }

    /**
     * A null card is ignored entirely, so the previous card and callback stay in place.
     */
    public void setupCard(ScratchCardData cardInfo, ReadyCallback readyCallback) {
        if (cardInfo != null) {
            this.cardInfo = cardInfo;
            this.readyCallback = readyCallback;

            bindCardData();
        }
    }

    /**
     * Turns on the drawing cache and returns it. Per Android, the cache can be null if the view
     * has not been laid out with a non-zero size.
     */
    public Bitmap getCacheView() {
        setDrawingCacheEnabled(true);
        return getDrawingCache();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void bindCardData() {
        // cards left: out of 3 extra cards, otherwise out of 50
        if (ScratchCardManager.getInstance().isUseExtra()) {
            // For example, index 1 shows "2" in extra mode, and index 10 shows "40" otherwise.
            leftCountView.setText((3 - cardInfo.getIndex()) + "");
        }else{
            leftCountView.setText((50 - cardInfo.getIndex()) + "");
        }

        Award award = cardInfo.getAward();

        // The image name is resolved to a resource id by ResourceUtils.getStringId. The listener
        // returns false so that Glide still sets the drawable into the ImageView. A failed load
        // leaves bgLoaded false, so onReady never fires for this card.
        Glide.with(this)
                .load(ResourceUtils.getStringId(getContext(), cardInfo.getLargeImg()))
                .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        bgLoaded = true;
                        checkReady();
                        return false;
                    }
                })
                .into(bgView);

        // Same pattern as the background load. A failure here leaves imgLoaded false and blocks
        // onReady.
        Glide.with(this)
                .load(ResourceUtils.getStringId(getContext(), cardInfo.getTargetImg()))
                .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imgLoaded = true;
                        checkReady();
                        return false;
                    }
                })
                .into(imgView);

        // For coin awards (type 0), the value is cast to int before formatting, so 12.7 becomes
        // 12. Every other type is formatted with its fractional value.
        if (award.getType() == 0) {
            awardValueView.setText(MoneyFormatter.formatMoney((int)award.getAwradValue()));
        } else {
            awardValueView.setText(MoneyFormatter.formatMoney(award.getAwradValue()));
        }

        awardImgView.setImageResource(award.getType() == 0 ? R.mipmap.img_personal_reward_coin : R.mipmap.img_personal_reward_cash);
    }

    /**
     * Only the second of the two load callbacks sees both flags true. Posting defers onReady until
     * after Glide has set that drawable into its ImageView, because the listener returns before
     * Glide sets the resource.
     */
    private void checkReady() {
        if (bgLoaded && imgLoaded) {
            if (readyCallback != null && attached) {
                this.post(() -> readyCallback.onReady());
            }
        }
    }

    public interface ReadyCallback {
        void onReady();
    }
}
