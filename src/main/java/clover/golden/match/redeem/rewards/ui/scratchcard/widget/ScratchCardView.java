/*
 * Renders one scratch card: a three-column grid of prize items under a scratchable image taken
 * from a snapshot of the card, with a lock overlay for cards that aren't free. setScratchCard
 * drives setup through the snapshot callback, which builds and shuffles the items, wires the
 * reveal listener and schedules a ScratchPresenter event 200 ms later. Scratching past half the
 * area triggers reward handling, and a second later the card posts CardResultHolder, shows a
 * result dialog or shows a network error dialog. The owning page calls setScratchEnable, and the
 * scratchEnabled flag carries that state into the adapter, which is created later inside the
 * callback.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.base.common.helper.NetworkUtils;
import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.base.recycler.GridSpacingDecoration;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.knife.Counter;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardUtils;
import clover.golden.match.redeem.rewards.ui.scratchcard.adapter.ScratchCardAdapter;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.CardResultHolder;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchConfig;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchHelper;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchPresenter;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchCardData;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchItem;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.utils.RewardEventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScratchCardView extends FrameLayout {
    private RecyclerView itemRecycler;
    private ScratchImageView itemScratchView;
    private ScratchSnapshotView snapshotView;
    private ScratchCardData scratchCard;
    /**
     * Makes the reveal handling one-shot per view, since progress keeps being reported after
     * crossing the threshold.
     */
    private boolean revealed;
    private ScratchCardAdapter cardAdapter;
    private View touchInterceptView;
    private ScratchLockView lockView;
    /**
     * Both delayed tasks are disposed on detach so their callbacks don't post events or open
     * dialogs for a removed card.
     */
    private Disposable revealTask;
    private Disposable delayedRefreshTask;
    private ScratchResultDialog unlockDialog;
    private boolean scratchEnabled;
    public ScratchCardView(Context context) {
        this(context, null);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scratch_card_view, this);
        itemRecycler = findViewById(R.id.item_recycler);
        itemScratchView = findViewById(R.id.item_scratch_view);
        snapshotView = findViewById(R.id.snapshot_view);
        touchInterceptView = findViewById(R.id.touch_intercept_view);
        lockView = findViewById(R.id.scratch_lock_view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisposableUtils.dispose(revealTask);
        DisposableUtils.dispose(delayedRefreshTask);
    }

    /**
     * The touch-intercept view is visible only while scratching is disabled. Disabling doesn't
     * hide the lock overlay or stop adapter animation. If the adapter doesn't exist yet,
     * populateCards applies scratchEnabled when it creates one.
     */
    public void setScratchEnable(boolean enabled) {
        touchInterceptView.setVisibility(enabled ? GONE : VISIBLE);
        scratchEnabled = enabled;
        if (enabled) {
            if (cardAdapter != null) {
                cardAdapter.setAnimEnabled(true);
                cardAdapter.notifyDataSetChanged();
            }
            refreshLockState();
        }
    }

    /**
     * Turns on the grid's drawing cache and returns that bitmap; the page uses it as the guide
     * overlay background.
     */
    public Bitmap getRecyclerCache() {
        itemRecycler.setDrawingCacheEnabled(true);
        return itemRecycler.getDrawingCache();
    }

    public void refreshLockState() {
        // A card is locked when it exists and isn't free. Each locked refresh also sends the
        // lockpage statistic, so calling this twice sends it twice.
        boolean isLock = scratchCard != null && !scratchCard.isFree();
        lockView.setVisibility(isLock ? VISIBLE : GONE);

        if (isLock) {
            // The pulse is posted onto the lock view's message queue, so it starts after the
            // visibility change instead of inside this call.
            lockView.post(() -> lockView.startPulse());
        }

        if (isLock) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_lockpage_show");
        }
    }

    public void setScratchCard(ScratchCardData scratchCard) {
        this.scratchCard = scratchCard;
        populateCards();
    }

    public ScratchCardData getScratchCard() {
        return scratchCard;
    }

    /**
     * All grid setup runs in the snapshot callback, after the snapshot's cached image is ready to
     * become the scratch layer.
     */
    private void populateCards() {
        snapshotView.setupCard(scratchCard, () -> {
            itemScratchView.setImage(snapshotView.getCacheView());
            lockView.setScratchImageView(itemScratchView);
            CardResult result = scratchCard.getResult();
            List<String> coverRes = scratchCard.getSmallRes();
            int miniIndex = scratchCard.getTargetIndex();
            boolean isAllGold = scratchCard.isWinning();
            List<ScratchItem> items = createCardItems(coverRes, miniIndex);
            // The target item is moved to position 0 so the edits below can address it at the
            // front and drop filler items from the end.
            ScratchItem miniItem = items.get(miniIndex);
            items.remove(miniItem);
            items.add(0, miniItem);

            // A winning card swaps the items at indices 1 and 2 for two more references to the
            // target, keeping the size. For example, [T,a,b,c] becomes [T,c] and then [T,T,T,c].
            if (isAllGold) {
                items.remove(1);
                items.remove(1);
                items.add(0, miniItem);
                items.add(0, miniItem);
            } else {
                // Each result type first runs ensureTargetOnTop, then replaces items at the tail
                // with prize items, removing one for each prize it adds so the grid size stays the
                // same. A zero coin value adds no coin item.
                if (result.getType() == 0) {
                    ensureTargetOnTop(items, miniItem);
                    float coin = result.getAwardCoin().getAwradValue();
                    if (coin != 0) {
                        items.remove(items.size() - 1);
                        items.add(new ScratchItem(0, coin, R.mipmap.ic_item_coin));
                    }
                } else if (result.getType() == 2) {
                    ensureTargetOnTop(items, miniItem);
                    float coin = result.getAwardCoin().getAwradValue();
                    if (coin != 0) {
                        items.remove(items.size() - 1);
                    }
                    items.remove(items.size() - 1);
                    if (coin != 0) {
                        items.add(new ScratchItem(0, coin, R.mipmap.ic_item_coin));
                    }
                    items.add(new ScratchItem(2, result.getClip().getCount(), R.mipmap.ic_item_clip));
                } else if (result.getType() == 1) {
                    ensureTargetOnTop(items, miniItem);
                    float coin = result.getAwardCoin().getAwradValue();

                    if (coin != 0) {
                        items.remove(items.size() - 1);
                    }

                    float dollar = result.getAwardDollar().getAwradValue();
                    if (dollar != 0) {
                        items.remove(items.size() - 1);
                    }

                    if (coin != 0) {
                        items.add(new ScratchItem(0, result.getAwardCoin().getAwradValue(), R.mipmap.ic_item_coin));
                    }
                    if (dollar != 0) {
                        items.add(new ScratchItem(1, dollar, R.mipmap.ic_item_dollar));
                    }
                } else if (result.getType() == 3) {
                    ensureTargetOnTop(items, miniItem);
                    float coin = result.getAwardCoin().getAwradValue();
                    if (coin != 0) {
                        items.remove(items.size() - 1);
                    }
                    Counter counter = result.getRaffle();
                    if (counter != null) {
                        items.remove(items.size() - 1);
                    }
                    if (coin != 0) {
                        items.add(new ScratchItem(0, result.getAwardCoin().getAwradValue(), R.mipmap.ic_item_coin));
                    }
                    if (counter != null) {
                        items.add(new ScratchItem(3, counter, R.mipmap.img_home_card_knife));
                    }
                }
            }
            // Shuffling happens after all edits, so the target copies and prizes end up in random
            // grid cells.
            Collections.shuffle(items);
            cardAdapter = new ScratchCardAdapter(R.layout.scratch_card_item, items);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            itemRecycler.setLayoutManager(gridLayoutManager);
            itemRecycler.setAdapter(cardAdapter);
            GridSpacingDecoration decoration = new GridSpacingDecoration.Builder(getContext())
                    .setHorizontalSpacing(DensityUtils.dp2px(1) * 1f)
                    .setVerticalSpacing(DensityUtils.dp2px(1) * 1f)
                    .setColor(Color.parseColor("#ffe8c5"))
                    .setIncludeEdge(false)
                    .build();
            itemRecycler.addItemDecoration(decoration);

            itemScratchView.setRevealListener(new ScratchImageView.RevealListener() {
                @Override
                public void onRevealed(ScratchImageView iv) {
                }

                @Override
                public void onRevealProgress(ScratchImageView siv, float percent) {
                    // Crossing 50% scratched fades out the scratch layer, reports the click, posts
                    // ScratchConfig and lets the manager adjust the reward at once. Result
                    // handling follows 1000 ms later.
                    if (percent > 0.5 && !revealed) {
                        revealed = true;
                        itemScratchView.animate().alpha(0).start();
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_click");
                        RewardEventUtils.recordEvent("Scratch");
                        EventBus.getDefault().post(new ScratchConfig());
                        ScratchCardManager.getInstance().adjustReward(result);
                        revealTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                            @Override
                            public void accept(String str) {
                                super.accept(str);
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    // When a dialog isn't needed, CardResultHolder makes the page
                                    // advance the stack. The getContext() casts require this view
                                    // to live in an AppCompatActivity.
                                    if (!ScratchCardUtils.shouldShowResultDialog(result)) {
                                        EventBus.getDefault().post(new CardResultHolder(result));
                                    } else {
                                        unlockDialog = ScratchResultDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager(), result, scratchCard.isWinning());
                                        unlockDialog.playRibbonAnimation();
                                    }
                                } else {
                                    NetworkErrorDialog networkErrorDialog = NetworkErrorDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager());
                                    // Dismissing the network error dialog posts ScratchHelper,
                                    // which makes the page advance past this card after 500 ms.
                                    networkErrorDialog.setOnDismissListener(dialog -> EventBus.getDefault().post(new ScratchHelper()));
                                    networkErrorDialog.showNow();
                                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_network_show");
                                }
                            }
                        }, 1000);
                    }
                }
            });

            // The page hides its loading view when this ScratchPresenter event arrives, 200 ms
            // after the grid is set up.
            delayedRefreshTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                @Override
                public void accept(String str) {
                    super.accept(str);
                    EventBus.getDefault().post(new ScratchPresenter());
                }
            }, 200);

            // setScratchEnable may have run before this callback, while cardAdapter was still
            // null, so the stored flag is applied here.
            cardAdapter.setAnimEnabled(scratchEnabled);
        });
    }

    /**
     * Builds one item per cover resource, flagging only the one at miniIndex as the target;
     * miniIndex must be below coverRes.size() for the later lookup by index.
     */
    private List<ScratchItem> createCardItems(List<String> coverRes, int miniIndex) {
        List<ScratchItem> items = new ArrayList<>();
        for (int i = 0; i < coverRes.size(); i++) {
            items.add(new ScratchItem(coverRes.get(i), miniIndex == i, 1000));
        }
        return items;
    }

    /**
     * When ValidationUtils.randomBoolean returns true, the item at index 1 is replaced by a second
     * copy of the target at the front, keeping the list size.
     */
    private void ensureTargetOnTop(List<ScratchItem> items, ScratchItem award) {
        boolean conceal = ValidationUtils.randomBoolean();
        if (conceal) {
            items.remove(1);
            items.add(0, award);
        }
    }
}
