/*
 * Shows the outcome of one lucky-game round as a full-screen overlay and then hands control back.
 * showResult fades the view in, clears the previous state, and takes one of three paths: a bomb
 * layout with a chance counter, an empty layout, or an SVGA animation for the drawn prize. On the
 * animation path, fadeOut runs by itself after two seconds. Any of the four buttons also calls
 * fadeOut. When the fade ends, the view hides and either opens LuckyResultDialog with the drawn
 * entry or calls LuckyActivity.onResultClosed, so the hosting context must be that activity.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.lucky.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;
import clover.golden.match.redeem.rewards.config.LuckyCoinConfig;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.luckygame.LuckyGameEntry;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;
import clover.golden.match.redeem.rewards.ui.luckygame.lucky.LuckyActivity;
import clover.golden.match.redeem.rewards.ui.luckygame.lucky.LuckyItemTheme;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.utils.SvgaUtils;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 结果展示View
 */

public class LuckyResultView extends FrameLayout implements View.OnClickListener {
    private SVGAImageView resultSvgaView;
    private SVGAImageView bombSvgaView;
    private View emptyLayout;
    private View bombLayout;
    private TextView bombText;
    private View resultCloseButton;
    private View bombCloseButton;
    private View resultButton;
    private View bombButton;

    /**
     * Prize drawn by createResult on the non-bomb path. resetViews sets it back to null, so after
     * a bomb it stays null.
     */
    private LuckyGameEntry result;
    /**
     * Set only by showSvga. At the end of the fade it decides whether the result dialog opens or
     * the activity is told the result closed.
     */
    private boolean isSvgaShown;

    private LuckyResultDialog resultFragment;

    public LuckyResultView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this FrameLayout, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.lucky_result_view, this);

        resultSvgaView = (SVGAImageView) findViewById(R.id.svg_image);
        bombSvgaView = (SVGAImageView) findViewById(R.id.bomb_svg);
        emptyLayout = findViewById(R.id.result_empty_layout);
        bombLayout = findViewById(R.id.result_bomb_layout);
        bombText = (TextView) findViewById(R.id.bomb_txt);
        resultCloseButton = findViewById(R.id.result_close);
        bombCloseButton = findViewById(R.id.bomb_close);
        resultButton = findViewById(R.id.result_btn_img);
        bombButton = findViewById(R.id.bomb_btn_img);

        resultButton.setOnClickListener(this);
        bombButton.setOnClickListener(this);
        resultCloseButton.setOnClickListener(this);
        bombCloseButton.setOnClickListener(this);

        // A clickable overlay consumes touches itself, so taps on empty areas do not fall through
        // to the views behind it.
        setClickable(true);
    }

    /**
     * Fades in from 0 to 1 alpha over 300 ms. A bomb type skips the draw entirely, and every other
     * type draws a prize through createResult.
     */
    public void showResult(LuckyActivity.LuckyResultType type, LuckyItemTheme.LuckyItemType itemType) {
        setVisibility(VISIBLE);
        setAlpha(0F);
        animate().alpha(1F).setDuration(300).start();

        // Hides all three result layouts first, so only the branch chosen below is visible.
        resetViews();

        if (type == LuckyActivity.LuckyResultType.AWARD_BOMB) {
            showBomb();
        } else {
            result = createResult();
            // An entry whose getAmount returns 4100 shows the empty layout and no animation. Every
            // other entry plays the themed animation.
            if (result.getAmount() == 4100) {
                showNothing();
            } else {
                showSvga(itemType);
            }
        }

        // Set on every path and cleared only when fadeOut finishes.
        resultShown = true;
    }

    /**
     * 没中奖
     */
    private void showNothing() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                "doll_result_nothing_show");
        emptyLayout.setVisibility(VISIBLE);
    }

    /**
     * 产生一个结果
     */
    private LuckyGameEntry createResult() {
        // A stored guaranteed coin takes priority and is consumed after its amount is read, so the
        // next call falls through to the config draw. Otherwise drawPrize 4098, 4097 and 256 map
        // to entries 4100, 4099 and 4101. Any other value becomes entry 4097 with
        // config.prizeAmount(drawPrize).
        LuckyGameEntry entry;
        if (LuckyGameStore.hasGuaranteedCoin()) {
            float value = LuckyGameStore.getGuaranteedCoin().getAmount();
            entry = new LuckyGameEntry(4098, value);
            LuckyGameStore.consumeGuaranteedCoin();
        } else {
            LuckyGameStore.prepareConfig();
            LuckyCoinConfig config = LuckyGameStore.getConfig();
            int drawPrize = config.drawPrize();
            if (drawPrize == 4098) {
                entry = new LuckyGameEntry(4100);
            } else if (drawPrize == 4097) {
                entry = new LuckyGameEntry(4099);
            } else if (drawPrize == 256) {
                entry = new LuckyGameEntry(4101);
            } else {
                float prizeAmount = config.prizeAmount(drawPrize);
                entry = new LuckyGameEntry(4097, prizeAmount);
            }
        }
        return entry;
    }

    /**
     * 显示结果动画
     */
    private void showSvga(LuckyItemTheme.LuckyItemType itemType) {
        // Recorded so that the end of fadeOut opens the result dialog for this round.
        isSvgaShown = true;
        resultSvgaView.setVisibility(VISIBLE);

        switch (itemType) {
            case GOLDEN:
                SvgaUtils.loadSvg("lucky_gold.svga", resultSvgaView);
                break;
            case RED:
                SvgaUtils.loadSvg("lucky_red.svga", resultSvgaView);
                break;
            case GREEN:
                SvgaUtils.loadSvg("lucky_green.svga", resultSvgaView);
                break;
            // For any other item type no animation is loaded, but the view stays visible and the
            // timeout below is still scheduled.
            default:
                break;
        }

        // Closes the overlay automatically after 2000 ms. The handle is kept so fadeOut can cancel
        // it when a button closes the view first.
        timeoutTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                fadeOut();
            }
        }, 2000L);
    }

    /**
     * 显示炸弹
     */
    private void showBomb() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                "doll_result_booom_show");
        bombLayout.setVisibility(VISIBLE);
        SvgaUtils.loadSvg("lucky_bomb.svga", bombSvgaView);
        // The counter first shows one more than the stored count and changes to the stored count
        // after 1500 ms. For example, a stored count of 2 shows 3, then 2.
        bombText.setText(getContext().getString(R.string.lucky_game_chance_counter,
                "" + (LuckyGameStore.getChanceCount() + 1)));
        // Cancels an update left over from an earlier bomb, so two delayed updates never overwrite
        // each other.
        DisposableUtils.dispose(bombTask);
        bombTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                bombText.setText(getContext().getString(R.string.lucky_game_chance_counter, "" + LuckyGameStore.getChanceCount()));
            }
        }, 1500L);
    }

    /**
     * 重置显示内容
     */
    private void resetViews() {
        resultSvgaView.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        bombLayout.setVisibility(GONE);
        result = null;
        isSvgaShown = false;
    }

    private Disposable timeoutTask;
    private Disposable bombTask;

    @Override
    public void onClick(View v) {
        fadeOut();
    }

    /**
     * Kept so fadeOut can tell whether a fade is already running.
     */
    private ValueAnimator fadeAnimator;

    private boolean resultShown;

    /**
     * True from showResult until the fade-out animation ends.
     */
    public boolean isResultShown() {
        return resultShown;
    }

    public void fadeOut() {
        // A second close request while fading, such as a click racing the timeout, is ignored, so
        // the dialog opens only once.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            return;
        }
        // The view is hiding, so a pending counter update and timeout are cancelled.
        DisposableUtils.dispose(bombTask);
        DisposableUtils.dispose(timeoutTask);
        // Animates alpha by hand from 1 to 0 with ValueAnimator's default duration, so the end
        // listener can run the hand-off.
        fadeAnimator = ValueAnimator.ofFloat(1F, 0F);
        fadeAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            setAlpha(alpha);
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hidden only after alpha reaches 0, so the fade stays visible to the user.
                setVisibility(GONE);

                if (isSvgaShown) {
                    FragmentManager fragmentManager =
                            ((AppCompatActivity) getContext()).getSupportFragmentManager();
                    // The dialog is created with the fragment manager, given the drawn entry, and
                    // then starts its ribbon animation.
                    resultFragment = LuckyResultDialog.newInstance(fragmentManager);
                    resultFragment.setGame(result);
                    resultFragment.playRibbonAnimation();
                } else {
                    ((LuckyActivity) getContext()).onResultClosed();
                }
                resultShown = false;

                if (timeoutTask != null && !timeoutTask.isDisposed()) {
                    timeoutTask.dispose();
                }
            }
        });
        fadeAnimator.start();
    }
}
