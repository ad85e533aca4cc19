/*
 * The constructor adds three equally wide ImageViews, each first showing index 0 of its reel.
 * start builds a ValueAnimator over steps 0 to 40 lasting 3 s. Every update recomputes each reel's
 * symbol from the current step, so the reels stop in turn. When the animator ends, the listener
 * set by setOnGameEndListener is told, and isRunning tells callers whether a spin is in progress.
 */
package clover.golden.match.redeem.rewards.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import clover.golden.match.redeem.rewards.R;

/**
 * Three slot reels of ten symbols. The digits of a stop position (hundreds, tens, units) are the
 * resting symbols of the three reels; the reels' symbol orders make the ten prize stops of
 * TigerFragment (998, 346, 400, 611, 523, 32, 755, 264, 177, 889) the only rows of three alike.
 */
public class SlotMachineView extends LinearLayout {
    /**
     * One row per reel, ten symbol resources each; a reel's index 0 to 9 picks the symbol, so the
     * orders here decide which stops line up.
     */
    private static final int[][] REELS = {
            {R.mipmap.img_slot_machine_small_bell, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_gold,
                    R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_garape,
                    R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_seven, R.mipmap.img_slot_machine_small_gold,
                    R.mipmap.img_slot_machine_watermelon},
            {R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_garape,
                    R.mipmap.img_slot_machine_small_bell, R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_seven,
                    R.mipmap.img_slot_machine_gold, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_small_gold,
                    R.mipmap.img_slot_machine_watermelon},
            {R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_small_bell,
                    R.mipmap.img_slot_machine_garape, R.mipmap.img_slot_machine_gold, R.mipmap.img_slot_machine_seven,
                    R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_watermelon,
                    R.mipmap.img_slot_machine_small_gold},
    };

    private final ImageView[] reels = new ImageView[3];
    /**
     * Replaced on every start; isRunning reads the latest one.
     */
    private ValueAnimator animator;
    private OnGameEndListener gameEndListener;

    public SlotMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < reels.length; i++) {
            reels[i] = new ImageView(context);
            addView(reels[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            show(i, 0);
        }
    }

    public void setOnGameEndListener(OnGameEndListener listener) {
        gameEndListener = listener;
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * Rolls the reels, stops them one after the other on the digits of {@code stop}, then reports
     * the end of the game.
     */
    public void start(int stop) {
        // Splits the stop into hundreds, tens and units: 346 gives {3, 4, 6}. Only the last three
        // digits count, so 1346 gives the same.
        final int[] digits = {stop / 100 % 10, stop / 10 % 10, stop % 10};
        // The steps at which each reel stops; because they are multiples of 10, every reel begins
        // and ends on its target symbol.
        final int[] stopSteps = {20, 30, 40};
        animator = ValueAnimator.ofInt(0, stopSteps[2]).setDuration(3000);
        animator.addUpdateListener(animation -> {
            int step = (int) animation.getAnimatedValue();
            for (int i = 0; i < reels.length; i++) {
                // Each reel counts down until its own stop step and then holds. With digit 3 and
                // stop step 20, step 5 shows (3 + 20 - 5) % 10 = 8, and from step 20 on the reel
                // shows 3.
                show(i, (digits[i] + stopSteps[i] - Math.min(step, stopSteps[i])) % 10);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the listener hears about a cancelled
                // spin too.
                if (gameEndListener != null) {
                    gameEndListener.onGameEnd();
                }
            }
        });
        animator.start();
    }

    private void show(int reel, int index) {
        reels[reel].setImageResource(REELS[reel][index]);
    }

    public interface OnGameEndListener {
        void onGameEnd();
    }
}
