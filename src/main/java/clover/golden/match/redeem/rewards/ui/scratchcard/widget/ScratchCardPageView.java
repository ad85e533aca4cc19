/*
 * Hosts a stack of up to three scratch cards drawn from ScratchCardManager. The last child of the
 * card container is treated as the playable top card, and new cards go in at child index 1,
 * beneath the others. A reveal reaches onCardRevealed through EventBus events, each delayed with
 * RequestUtils.requestAfter. That method flings the top card away, persists state, and then either
 * adds a replacement under the freed id or, once the manager reports finished, shows a countdown
 * until ScratchCardUtils.getWaitDuration has elapsed since the used time. The flags pendingReset
 * and showAfterAnim put off rebuilding the stack until the current card has left, and the view is
 * subscribed to the bus only while attached.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.disposables.Disposable;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.service.AppJobService;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardManager;
import clover.golden.match.redeem.rewards.ui.scratchcard.ScratchCardUtils;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.CardResultHolder;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchCardDialog;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchHelper;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchListener;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchPresenter;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.ScratchTimer;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.WinDialog;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchCardData;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScratchCardPageView extends FrameLayout {

    /**
     * Screens that DensityUtils.getScreenHeight reports as shorter than 1920 get 0.78, others
     * 0.84. The constructor compares against 0.78f to pick the small layout, and every card's
     * height is cardWidth times this value.
     */
    public static float cardScale = DensityUtils.getScreenHeight(MoneyApplication.getInstance()) < 1920 ? 0.78f : 0.84f;
    private ConstraintLayout cardContainer;
    private ScratchCountdownView countdownView;
    private ScratchImageView guideView;
    private ImageView guideBgView;
    private View guideViewContainer;

    /**
     * Pending delayed calls to onCardRevealed, one field per triggering event type, disposed on
     * detach so they don't fire into a detached view.
     */
    private Disposable mDisposableHand1;
    private Disposable mDisposableHand2;
    private Disposable mDisposableHand3;

    // Resume the card flow once the dismiss animation has ended
    private boolean showAfterAnim;
    private ImageView bottomImg;
    private View loadingView;
    /**
     * 91.6% of the screen width, truncated; for example, a 1080 px wide screen gives 989, and with
     * scale 0.84 the card height is (int) 830.76 = 830.
     */
    private int cardWidth;

    public ScratchCardPageView(Context context) {
        this(context, null);
    }

    public ScratchCardPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The manager is refreshed and its current index updated before inflation because
     * refreshCardStack, called last, reads card data at that index. The guide overlay starts
     * invisible unless Prefs.isScratchGuide() is true.
     */
    public ScratchCardPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScratchCardManager.getInstance().refresh(false);
        ScratchCardManager.getInstance().updateCurrentIndex();
        ScratchCardManager.getInstance().adjustWinnings();
        int layoutRes = cardScale == 0.78f ? R.layout.scratch_card_page_view_small : R.layout.scratch_card_page_view;
        inflate(context, layoutRes, this);
        cardContainer = findViewById(R.id.container_view);
        countdownView = findViewById(R.id.scratch_count_down_view);
        guideView = findViewById(R.id.guide_view);
        guideBgView = findViewById(R.id.guide_bg_view);
        guideViewContainer = findViewById(R.id.guide_view_container);
        bottomImg = findViewById(R.id.bottom_img);
        loadingView = findViewById(R.id.loading);
        if (!Prefs.isScratchGuide()) {
            guideViewContainer.setVisibility(View.INVISIBLE);
            guideBgView.setVisibility(View.INVISIBLE);
            guideBgView.setClickable(true);
        }
        cardWidth = (int) (DensityUtils.getScreenWidth(getContext()) * 0.916f);
        refreshCardStack();
    }

    /**
     * Each insertCard call puts its card at child index 1, so the first inserted (view3, type
     * 4099) ends up last, on top and scratchable. With three cards the order above the placeholder
     * is view1, view2, view3, and view3 holds the card at the earliest index because setCardData
     * advances the index per insert.
     */
    public void refreshCardStack() {
        int size = ScratchCardManager.getInstance().countUnrevealed();
        if (size == 1) {
            insertCard(R.id.view3, 4099, 1);
        } else if (size == 2) {
            insertCard(R.id.view3, 4099, 1);
            insertCard(R.id.view2, 4098, 1);
        } else if (size >= 3) {
            insertCard(R.id.view3, 4099, 1);
            insertCard(R.id.view2, 4098, 1);
            insertCard(R.id.view1, 4097, 1);
        }
        // When the manager is finished, a wait still running shows the countdown, and an expired
        // one resumes the flow at once.
        long currentTime = ServerClock.getInstance().getCurrentTime();
        long duration = ScratchCardUtils.getWaitDuration();
        boolean time = (currentTime - ScratchCardManager.getInstance().getUsedTime()) >= duration;
        if (ScratchCardManager.getInstance().isFinished()) {
            if (!time) {
                showCountdown();
            } else {
                resumeCardFlow();
            }
        }
        // Scratching is enabled only if a card ended up on top; the loading view stays until a
        // ScratchPresenter event arrives.
        View cardView = cardContainer.getChildAt(cardContainer.getChildCount() - 1);
        if (cardView != null && cardView instanceof ScratchCardView) {
            ((ScratchCardView) cardView).setScratchEnable(true);
            loadingView.setVisibility(VISIBLE);
            bottomImg.setVisibility(VISIBLE);
        }
    }

    // Set while a card is still on top; the stack is rebuilt after that card is revealed
    private boolean pendingReset;

    /**
     * Reloads the manager and rebuilds the stack. If a card is still on top, the rebuild is
     * deferred to onCardRevealed through pendingReset so the visible card isn't torn out mid-play.
     * Otherwise showAfterAnim is cleared first so the next dismissal doesn't trigger this again.
     */
    private void resumeCardFlow() {
        ScratchCardManager.getInstance().refresh(true);
        View cardView = cardContainer.getChildAt(cardContainer.getChildCount() - 1);
        if (cardView != null && cardView instanceof ScratchCardView) {
            pendingReset = true;
        } else {
            showAfterAnim = false;
            resetCards();
        }
        countdownView.setVisibility(INVISIBLE);
    }

    /**
     * The index advances only when the manager returns data, so a null card leaves the view empty
     * and the index unchanged for the next insert.
     */
    private void setCardData(ScratchCardView cardView) {
        int index = ScratchCardManager.getInstance().getCurrentIndex();
        ScratchCardData cardData = ScratchCardManager.getInstance().getCard(index);
        if (cardData != null) {
            cardView.setScratchCard(cardData);
            ScratchCardManager.getInstance().advanceIndex();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        DisposableUtils.dispose(mDisposableHand1);
        DisposableUtils.dispose(mDisposableHand2);
        DisposableUtils.dispose(mDisposableHand3);
    }

    @Subscribe
    public void onEvent(ScratchPresenter data) {
        loadingView.setVisibility(GONE);
    }

    /**
     * Shows the guide overlay and records in Prefs that it was shown. The top card's grid is
     * captured as a bitmap for the background, and the guide image auto-reveals over it.
     */
    @Subscribe
    public void onEvent(ScratchListener data) {
        guideViewContainer.setVisibility(VISIBLE);
        guideBgView.setVisibility(VISIBLE);
        guideBgView.setClickable(true);
        Prefs.setScratchGuide(true);
        guideView.setVisibility(GONE);
        View currentView = cardContainer.getChildAt(cardContainer.getChildCount() - 1);
        if (currentView != null && currentView instanceof ScratchCardView) {
            ScratchCardView cardView = (ScratchCardView) currentView;
            guideBgView.setImageBitmap(cardView.getRecyclerCache());
            guideBgView.setBackgroundColor(Color.WHITE);
        }
        guideView.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.img_home_card));
        guideView.autoReveal(guideBgView, guideViewContainer);
    }

    @Subscribe
    public void onEvent(ScratchCardDialog unlockEvent) {
        ScratchCardManager manager = ScratchCardManager.getInstance();
        manager.createInitialCards();
        // The new cards may sit at index 0 (a page rebuilt while waiting holds no cards), so the
        // index is updated before setCardData reads it, as in the constructor.
        manager.updateCurrentIndex();
        insertCard(R.id.view3, 4099, 1);
        insertCard(R.id.view2, 4098, 1);
        insertCard(R.id.view1, 4097, 1);
        countdownView.setVisibility(INVISIBLE);
    }

    /**
     * Both the timer and the network-error path advance the stack after a fixed 500 ms.
     */
    @Subscribe
    public void onEvent(ScratchTimer timer) {
        mDisposableHand3 = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String str) {
                super.accept(str);
                onCardRevealed();
            }
        }, 500);
    }

    @Subscribe
    public void onEevent(ScratchHelper helper) {
        mDisposableHand2 = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String str) {
                super.accept(str);
                onCardRevealed();
            }
        }, 500);
    }

    /**
     * Results for which ScratchCardUtils.needsLongDelay is true wait 2000 ms instead of 500 ms
     * before the stack advances.
     */
    @Subscribe
    public void onEvent(CardResultHolder helper) {
        mDisposableHand1 = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String str) {
                super.accept(str);
                onCardRevealed();
            }
        }, ScratchCardUtils.needsLongDelay(helper.getResult()) ? 2000 : 500);
    }

    /**
     * Consumes a free card and makes the top card recheck whether its lock overlay should show.
     */
    @Subscribe
    public void onEvent(WinDialog event) {
        ScratchCardManager.getInstance().useFreeCard();
        ScratchCardView view = (ScratchCardView) cardContainer.getChildAt(cardContainer.getChildCount() - 1);
        if (view != null) {
            view.refreshLockState();
        }
    }

    /**
     * Advances the stack after the top card is revealed: it enables the next card, dismisses and
     * persists the revealed one, and then picks one outcome. A pending reset rebuilds the stack
     * and returns early, skipping the wait and refill checks. A finished manager either waits for
     * the dismiss animation or shows the countdown. Otherwise a replacement card is added under
     * the old id.
     */
    public void onCardRevealed() {
        ScratchCardManager.getInstance().adjustWinnings();
        int cardCount = cardContainer.getChildCount();
        View currentView = cardContainer.getChildAt(cardCount - 1);
        ScratchCardView cardView = asScratchCard(currentView);

        View nextView = cardContainer.getChildAt(cardCount - 2);
        ScratchCardView nextCard = asScratchCard(nextView);

        View nextNextView = cardContainer.getChildAt(cardCount - 3);
        ScratchCardView nextNextCard = asScratchCard(nextNextView);
        // The card below becomes scratchable now, before the top card's dismiss animation
        // finishes.
        if (nextCard != null) {
            nextCard.setScratchEnable(true);
        }

        int oldId = R.id.invalid;
        if (cardView != null) {
            // The old id is passed to addCard for the replacement card. Renaming the leaving card
            // to remove_view means that, when ConstraintSet applies constraints by id, the new
            // card is the only child carrying that id.
            oldId = cardView.getId();
            // Remove the current card
            cardView.setId(R.id.remove_view);
            cardView.getScratchCard().setUsed(true);
            dismissCard(cardView);
            ScratchCardManager.getInstance().persistCards();
        }

        if (ScratchCardManager.getInstance().getGroupCount() == 1) {
            sendClickStatistic();
        }

        // Set by resumeCardFlow while this card was on top. resetCards also removes the card still
        // animating out; the dismiss end listener then finds no parent.
        if (pendingReset) {
            pendingReset = false;
            resetCards();
            return;
        }
        // Reaching exactly 30 unrevealed cards stamps the used time and schedules job 4098 for the
        // wait duration plus 2000 ms.
        if (ScratchCardManager.getInstance().countUnrevealed() == 30) {
            ScratchCardManager.getInstance().setUsedTime(ServerClock.getInstance().getCurrentTime());
            AppJobService.scheduleJob(4098, ScratchCardUtils.getWaitDuration() + 2000);
        }
        if (ScratchCardManager.getInstance().isFinished()) {
            long currentTime = ServerClock.getInstance().getCurrentTime();
            long duration = ScratchCardUtils.getWaitDuration();
            boolean time = (currentTime - ScratchCardManager.getInstance().getUsedTime()) >= duration;
            // When the wait has already expired, resumeCardFlow runs from the dismiss animation's
            // end listener instead of immediately.
            if (time) {
                showAfterAnim = true;
            } else {
                showCountdown();
            }
        } else {
            // Add a new card
            addCard(oldId);
            DailyCoinsConfig.getInstance().incrementCount(0);
        }
    }

    /**
     * Only the counts 45, 40, 30, 20, 10 and 0 map to an event key; for example, 40 unrevealed
     * sends "scratch_click_10", and any other count sends nothing.
     */
    private void sendClickStatistic(){
        String statisticKey = "";
        int allCount = ScratchCardManager.getInstance().countUnrevealed();
        if (allCount == 45) {
            statisticKey = "scratch_click_5";
        } else if (allCount == 40) {
            statisticKey = "scratch_click_10";
        } else if (allCount == 30) {
            statisticKey = "scratch_click_20";
        } else if (allCount == 20) {
            statisticKey = "scratch_click_30";
        } else if (allCount == 10) {
            statisticKey = "scratch_click_40";
        }else if (allCount == 0) {
            statisticKey = "scratch_click_50";
        }

        if (!TextUtils.isEmpty(statisticKey)) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), statisticKey);
        }
    }

    /**
     * Rotates the card 0 to 15 degrees about its top-left corner over 300 ms. Then, after a 300 ms
     * delay, it slides left by its full width with accelerating speed while fading from opaque to
     * transparent over the same 300 ms. Y follows 0.4 times the X distance, so a 1000 px card ends
     * at (-1000, 400).
     */
    private void dismissCard(View cardView) {
        ValueAnimator animator = new ValueAnimator();
        ValueAnimator animator2 = new ValueAnimator();
        ValueAnimator animator3 = new ValueAnimator();
        animator.setFloatValues(0f, 15f);
        animator.setDuration(300);
        animator2.setFloatValues(0f, -cardView.getWidth());
        animator2.setStartDelay(300);
        animator2.setDuration(300);
        animator3.setFloatValues(1f, 0f);
        animator3.setStartDelay(300);
        animator3.setDuration(300);
        animator2.setInterpolator(new AccelerateInterpolator());
        cardView.setPivotX(0);
        cardView.setPivotY(0);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            cardView.setRotation(value);
        });
        animator2.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            cardView.setTranslationX(value);
            cardView.setTranslationY(Math.abs(value) * 0.4f);
        });
        animator3.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            cardView.setAlpha(progress);
        });
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The parent may already be null when resetCards removed the card during the
                // animation.
                ViewParent viewParent = cardView.getParent();
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(cardView);
                }
                if (showAfterAnim) {
                    resumeCardFlow();
                }
            }
        });
        animator.start();
        animator2.start();
        animator3.start();
    }

    /**
     * Clears every card except the placeholder and inserts a fresh set of three, whatever the
     * manager's unrevealed count.
     */
    private void resetCards() {
        List<View> views = new ArrayList<>();
        // Views are collected first and removed afterwards, because removing inside this loop
        // would shift indices and skip children.
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            View view = cardContainer.getChildAt(i);
            if (view.getId() != R.id.place_holder_view) {
                views.add(view);
            }
        }
        for (View view : views) {
            cardContainer.removeView(view);
        }
        insertCard(R.id.view3, 4099, 1);
        insertCard(R.id.view2, 4098, 1);
        insertCard(R.id.view1, 4097, 1);
        bottomImg.setVisibility(VISIBLE);
    }

    /**
     * The countdown computes its remaining time from the used time, the wait duration and the
     * server time, and calls resumeCardFlow when it ends.
     */
    private void showCountdown() {
        bottomImg.setVisibility(INVISIBLE);
        countdownView.startCountdown(ScratchCardManager.getInstance().getUsedTime(),
                ScratchCardUtils.getWaitDuration(), ServerClock.getInstance().getCurrentTime(), () -> resumeCardFlow());
        countdownView.setVisibility(VISIBLE);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "Scratch_card_waitingpage_show");
    }

    private ScratchCardView asScratchCard(View view) {
        return view instanceof ScratchCardView ? (ScratchCardView) view : null;
    }

    /**
     * Returns null without touching the layout when the manager has no more cards. The new card
     * goes to child index 1, under the existing cards, and is sized and anchored to the
     * placeholder like the others.
     */
    private View addCard(int tagId) {
        if (!ScratchCardManager.getInstance().hasMoreCards()) {
            return null;
        }
        ScratchCardView scratchCardView = new ScratchCardView(getContext());
        scratchCardView.setId(tagId);
        cardContainer.addView(scratchCardView, 1);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.connect(tagId, ConstraintSet.TOP, R.id.place_holder_view, ConstraintSet.TOP);
        constraintSet.connect(tagId, ConstraintSet.START, R.id.place_holder_view, ConstraintSet.START);
        constraintSet.constrainHeight(tagId, (int) (cardWidth * cardScale));
        constraintSet.constrainWidth(tagId, cardWidth);
        constraintSet.applyTo(cardContainer);
        setCardData(scratchCardView);
        return scratchCardView;
    }

    /**
     * Every call in this class passes index 1; only -1 would use cardPositionForType. Only a type
     * 4099 card is made scratchable here.
     */
    private View insertCard(int viewTag, int cardType, int index) {
        ScratchCardView scratchCardView = new ScratchCardView(getContext());
        scratchCardView.setId(viewTag);
        cardContainer.addView(scratchCardView, index == -1 ? cardPositionForType(cardType) : index);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.connect(viewTag, ConstraintSet.TOP, R.id.place_holder_view, ConstraintSet.TOP);
        constraintSet.connect(viewTag, ConstraintSet.START, R.id.place_holder_view, ConstraintSet.START);
        constraintSet.constrainHeight(viewTag, (int) (cardWidth * cardScale));
        constraintSet.constrainWidth(viewTag, cardWidth);
        setCardData(scratchCardView);
        constraintSet.applyTo(cardContainer);
        if (cardType == 4099) {
            scratchCardView.setScratchEnable(true);
        }
        return scratchCardView;
    }

    /**
     * Unknown types fall back to position 1, the same as 4097.
     */
    private int cardPositionForType(int cardType) {
        if (cardType == 4097) {
            return 1;
        } else if (cardType == 4098) {
            return 2;
        } else if (cardType == 4099) {
            return 3;
        } else {
            return 1;
        }
    }
}
