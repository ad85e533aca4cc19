/*
 * Runs the lucky game from a Choreographer frame callback. On each frame it works out the elapsed
 * uptime and uses it to set three values: a scroll offset that spawns and retires items, a
 * selector that sweeps back and forth across the lanes, and a fade amount. It then tells the
 * listener a frame is ready. Pausing freezes time at pauseTime, and resume shifts startTime by the
 * paused span so motion continues without a jump. pickHitItem spends a chance, tests the items
 * against the hit window and selector, and starts a WheelAnimator whose phase getters drive the
 * hit or miss visuals.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.lucky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.animation.LinearInterpolator;

import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameContext;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the lucky game's scrolling items, the moving selector and the remaining chances.
 */
@SuppressLint("NewApi")
public class LuckyWheelController {
    private static final String TAG = "b";

    /**
     * Set by casting the constructor's Context, so that Context must implement ReadyChecker or
     * construction throws ClassCastException.
     */
    private ReadyChecker readyChecker;
    private WheelListener listener;
    private WheelConfig wheelConfig = new WheelConfig();

    private Choreographer choreographer;
    private final LuckyGameContext gameContext;
    private long startTime;
    /**
     * A value of -1 means running; any value of 0 or more is the uptime in milliseconds at which
     * pausing began.
     */
    private long pauseTime = -1;
    private WheelAnimator activeAnimator;
    private int selectedIndex = -1;
    private int chances;
    /**
     * updateItems relies on ascending index order here: it treats the last item as the newest and
     * stops removal at the first item still in range.
     */
    private List<LuckyItemTheme> items = new ArrayList<>();
    private float scrollOffset;
    private float selectorPosition;
    private float fadeProgress;

    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Returning here skips the repost, so frames stop until start or resume posts the
            // callback again.
            if (!LuckyWheelController.this.readyChecker.isReady()) {
                return;
            }

            // While paused the time stays frozen at the moment of pausing
            long now = LuckyWheelController.this.isPaused() ? LuckyWheelController.this.pauseTime : frameTimeNanos / 1000000;
            // Elapsed milliseconds since start, excluding paused spans, because resume moves
            // startTime forward.
            float duration = (now - startTime);

            // Measured in items: speed per second times seconds, so a speed of 2 over 1500 ms
            // gives 3.0.
            scrollOffset = wheelConfig.getScrollSpeed() * duration / 1000f;
            updateItems();

            float selectedAnimationDuration = wheelConfig.getSelectorSpeed() * duration / 1000f;
            // Converts selector travel into lane-to-lane sweeps. With 3 lanes, speed 4 and 1250
            // ms, travel is 5, rate is 2.5, segment is 2 (even) and progress is 0.5, which eases
            // to 0.5 and gives position 1.
            float animationRate = selectedAnimationDuration /
                    (wheelConfig.getLaneCount() - 1);
            int segment = (int) animationRate;
            float progress = animationRate - segment;
            progress = interpolator.getInterpolation(progress);
            // The selector moves back and forth across the lanes
            if (segment % 2 == 0) {
                selectorPosition = progress * (wheelConfig.getLaneCount() - 1);
            } else {
                selectorPosition = (1 - progress) * (wheelConfig.getLaneCount() - 1);
            }

            // Fade holds at 0 for the first 500 ms, then ramps linearly to 1 over 800 ms, so 900
            // ms gives 0.5.
            if (duration < 500) {
                fadeProgress = 0f;
            } else {
                fadeProgress = Math.min(1f, (duration - 500) / 800f);
            }

            if (listener != null) {
                listener.onFrame();
            }
            // The callback reposts itself, keeping the loop alive until it is removed or readiness
            // fails.
            choreographer.postFrameCallback(this);
        }
    };
    private TimeInterpolator interpolator = new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
            // Smoothstep maps 0 to 0, 0.5 to 0.5 and 1 to 1 with zero slope at both ends, so the
            // selector slows at each turning lane.
            return input * input * (3f - 2f * input);
        }
    };

    LuckyWheelController(Context ctx, LuckyGameContext gameContext) {
        this.readyChecker = (ReadyChecker) ctx;
        this.gameContext = gameContext;
        this.choreographer = Choreographer.getInstance();
    }

    void setListener(WheelListener listener) {
        this.listener = listener;
    }

    int getChances() {
        return chances;
    }

    /**
     * Clears items and offset and stops frames, but leaves startTime and pauseTime alone. Chances
     * default to 3 when nothing is saved; the restored value is not written back.
     */
    public void reset() {
        scrollOffset = 0;
        items.clear();
        selectorPosition = 0;
        choreographer.removeFrameCallback(frameCallback);
        if (!LuckyGameStore.hasSavedChances()) {
            chances = 3;
        } else {
            chances = LuckyGameStore.getSavedChances();
        }
        if (listener != null) {
            listener.onChancesChanged(chances);
        }
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        choreographer.postFrameCallback(frameCallback);
    }

    /**
     * pauseTime is recorded only on the first pause, so repeated pauses keep the original moment.
     * setPaused(false) does nothing; resume is what unpauses.
     */
    void setPaused(boolean pause) {
        if (pause && !isPaused()) {
            pauseTime = SystemClock.uptimeMillis();
        }
        if (pause) {
            choreographer.removeFrameCallback(frameCallback);
        }
    }

    void resume() {
        if (!isPaused()) {
            return;
        }
        // Example: paused at 10000 and resumed at 13000 adds 3000, so duration continues from
        // where it froze.
        startTime += SystemClock.uptimeMillis() - pauseTime;
        pauseTime = -1;
        // Removing first keeps the callback from being posted twice.
        choreographer.removeFrameCallback(frameCallback);
        choreographer.postFrameCallback(frameCallback);
    }

    private boolean isPaused() {
        return pauseTime >= 0;
    }

    /**
     * A chance is spent even on a miss or when none remain. The first item in list order wins if
     * its offset lies within hitPosition ± hitLength/2, the selector lies within its lane ±
     * hitWidth/2, and it lacks state 2. A hit sets state 1 and starts an 800 ms animator; a miss
     * starts a 400 ms one and returns null.
     */
    LuckyItemTheme pickHitItem() {
        consumeChance();

        for (LuckyItemTheme item : items) {
            if (item.offset < wheelConfig.getHitPosition() - 0.5f * wheelConfig.getHitLength() ||
                    item.offset > wheelConfig.getHitPosition() + 0.5f * wheelConfig.getHitLength()) {
                continue;
            }
            if (selectorPosition < item.lane - 0.5f * wheelConfig.getHitWidth() ||
                    selectorPosition > item.lane + 0.5f * wheelConfig.getHitWidth()) {
                continue;
            }
            if (item.hasState(2)) {
                continue;
            }
            item.setState(1, true);
            startAnimator(800);
            return item;
        }

        startAnimator(400);

        return null;
    }

    private void startAnimator(long duration) {
        // Replaces any current animator; the end listener clears the field so getAnimator returns
        // null once it finishes.
        activeAnimator = new WheelAnimator(duration);
        activeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activeAnimator = null;
            }
        });
        activeAnimator.start();
    }

    public WheelConfig getConfig() {
        return wheelConfig;
    }

    public List<LuckyItemTheme> getItems() {
        return items;
    }

    public float getSelectorPosition() {
        return selectorPosition;
    }

    public float getHighlightAmount() {
        return fadeProgress;
    }

    public WheelAnimator getAnimator() {
        return activeAnimator;
    }

    /**
     * Clamps at zero and saves even when unchanged. The listener hears only of an actual change,
     * so consuming at zero stays silent.
     */
    void consumeChance() {
        int oldChances = chances;
        chances--;
        if (chances < 0) {
            chances = 0;
        }
        LuckyGameStore.saveChances(chances);
        if (listener != null && chances != oldChances) {
            listener.onChancesChanged(chances);
        }
    }

    /**
     * No clamp is applied here, and the listener is always notified.
     */
    void addChances(int deltaChances) {
        this.chances += deltaChances;
        LuckyGameStore.saveChances(chances);
        if (listener != null) {
            listener.onChancesChanged(chances);
        }
    }

    void notifyChancesChanged() {
        if (listener != null) {
            listener.onChancesChanged(chances);
        }
    }

    private void updateItems() {
        // Spawns indices from just after the newest up to floor(scrollOffset): the last index 4 at
        // offset 7.3 spawns 5, 6 and 7, and an empty list starts at 0.
        int nextIndex = items.isEmpty() ? -1 : items.get(items.size() - 1).index;
        for (int i = nextIndex + 1; i <= (int) scrollOffset; i++) {
            LuckyItemTheme.spawn(wheelConfig, i, items);
        }

        int visibleNum = wheelConfig.getVisibleCount();
        List<LuckyItemTheme> rmList = new ArrayList<>();
        for (LuckyItemTheme item : items) {
            // Removes items whose index is below scrollOffset - visibleCount - 1; at offset 10
            // with 4 visible, indices under 5 go.
            if (item.index >= scrollOffset - visibleNum - 1f) {
                break;
            }
            rmList.add(item);
        }
        if (!rmList.isEmpty()) {
            items.removeAll(rmList);
        }

        for (LuckyItemTheme tempItem : items) {
            // Offset is distance scrolled past the item's spawn point, near 0 for the newest and
            // growing each frame.
            tempItem.offset = scrollOffset - tempItem.index;
        }
    }

    public void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
            if (listener != null) {
                listener.onSelectionChanged(selectedIndex);
            }
        }
    }

    interface ReadyChecker {
        boolean isReady();
    }

    interface WheelListener {

        void onChancesChanged(int chances);

        void onSelectionChanged(int selectedIndex);

        void onFrame();
    }

    /**
     * Extends ValueAnimator but forwards only addListener and start to an inner 0-to-1 linear
     * animator; the getters read that inner animator's value.
     */
    public static class WheelAnimator extends ValueAnimator {
        private ValueAnimator animator;

        WheelAnimator(long duration) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            this.animator = animator;
        }

        @Override
        public void addListener(AnimatorListener listener) {
            animator.addListener(listener);
        }

        @Override
        public void start() {
            animator.start();
        }

        /**
         * Bit 1 is set below 0.23, bit 2 from 0.1 up to 0.33, and bit 4 from 0.33 on, so progress
         * 0.15 yields 3 because the first two phases overlap.
         */
        public int getPhaseFlags() {
            float progress = (float) animator.getAnimatedValue();
            int flags = 0;
            if (progress < 0.23f) {
                flags |= 1;
            }
            if (progress >= 0.1f && progress < 0.33f) {
                flags |= 1 << 1;
            }
            if (progress >= 0.33f) {
                flags |= 1 << 2;
            }
            return flags;
        }

        public float getPhaseOneProgress() {
            return Math.max(0f, Math.min(((float) animator.getAnimatedValue()) / 0.23f, 1f));
        }

        /**
         * Divides by the 0.1 to 0.33 span, so progress 0.215 gives 0.5.
         */
        public float getPhaseTwoProgress() {
            return Math.max(0f, Math.min(
                    ((float) animator.getAnimatedValue() - 0.1f) / 0.23000002f, 1f));
        }

        public float getPhaseThreeProgress() {
            return Math.max(0f, Math.min(
                    ((float) animator.getAnimatedValue() - 0.33f) / 0.66999996f, 1f));
        }

        /**
         * Three 0.1-wide gaps make the visual blink; on an 800 ms hit animator it is hidden during
         * 160–240, 320–400 and 480–560 ms.
         */
        public float getBlinkAlpha() {
            float progress = (float) animator.getAnimatedValue();
            if ((progress >= 0.2f && progress < 0.3f) ||
                    (progress >= 0.4f && progress < 0.5f) ||
                    (progress >= 0.6f && progress < 0.7f)) {
                return 0f;
            }
            return 1f;
        }
    }
}
