/*
 * Runs the lucky grab game. LuckyWheelController holds and advances the state and calls back
 * onFrame to redraw the inner WheelView and onChancesChanged to update the counter and the grab
 * button. onGrabClicked marks the hit item, then after a delay pauses the controller and shows the
 * result view. The controller resumes either through onResultClosed or, after a prize dialog,
 * through onGameEntry, which credits the prize from the EventBus entry and refreshes the balance.
 * The activity is registered with EventBus only between onCreate and onDestroy.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.lucky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.luckygame.LuckyGameEntry;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameContext;
import clover.golden.match.redeem.rewards.ui.luckygame.lucky.view.LuckyResultView;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lucky (grab) game: items scroll down three lanes and a selector sweeps across them; a grab
 * spends a chance and wins the item inside the hit window under the selector. A prize is paid
 * when its result dialog closes and posts the LuckyGameEntry.
 */
public class LuckyActivity extends AppCompatActivity implements LuckyWheelController.ReadyChecker,
        LuckyWheelController.WheelListener {

    LuckyWheelController wheelController;
    private WheelView wheelView;
    private TextView chanceText;
    private TextView coinText;
    private TextView moneyText;
    private View grabButton;
    private LuckyResultView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lucky_activity);
        chanceText = findViewById(R.id.chance_txt);
        coinText = findViewById(R.id.tv_coin);
        moneyText = findViewById(R.id.tv_money);
        grabButton = findViewById(R.id.grab_btn);
        resultView = findViewById(R.id.result_view);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        grabButton.setOnClickListener(v -> onGrabClicked());

        // The controller comes first because the view reads its config and items on every draw;
        // the listener is set before reset and start so that callbacks raised by them reach this
        // activity.
        wheelController = new LuckyWheelController(this, new LuckyGameContext());
        wheelView = new WheelView(this, wheelController);
        ((FrameLayout) findViewById(R.id.wheel_container)).addView(wheelView);
        wheelController.setListener(this);
        wheelController.reset();
        wheelController.start();
        refreshBalance();
        // Registration comes last, after the views it updates exist; onDestroy unregisters it so a
        // closed activity receives no entries.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The controller is paused here as it is on a hit; it resumes only from onResultClosed and
        // onGameEntry.
        wheelController.setPaused(true);
        super.onDestroy();
    }

    @Override
    public boolean isReady() {
        // The controller gets false once finish has been called.
        return !isFinishing();
    }

    /**
     * A miss only costs the chance. A hit pauses the game after its 800 ms animation and shows
     * the item's result: the bomb result for a bomb, a prize otherwise.
     */
    private void onGrabClicked() {
        // A grab is refused when no chances are left, while the controller reports an animation,
        // or while a result is on screen.
        if (wheelController.getChances() <= 0 || wheelController.getAnimator() != null
                || resultView.isResultShown()) {
            return;
        }
        LuckyItemTheme item = wheelController.pickHitItem();
        if (item == null) {
            return;
        }
        // Flag 2 is LuckyItemTheme's paid-out mark, so a later grab can't pick this item again.
        item.setState(2, true);
        // The delay is posted through the button's handler, so it runs on the main thread; the
        // controller pauses only when the result appears, which lets the hit play out first.
        grabButton.postDelayed(() -> {
            wheelController.setPaused(true);
            resultView.showResult(item.type == LuckyItemTheme.LuckyItemType.BOMB
                    ? LuckyResultType.AWARD_BOMB : LuckyResultType.AWARD_ITEM, item.type);
        }, 800);
    }

    /**
     * Called by the result view when it closes without a result dialog (a bomb or nothing).
     */
    public void onResultClosed() {
        wheelController.resume();
    }

    /**
     * The result dialog posts its entry when it closes: the amount is the prize code and the
     * weight its value. 4100 (nothing) and 4102 (cash not collected) pay nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEntry(LuckyGameEntry entry) {
        // Code 4097 adds the weight as coins, truncated, so a weight of 25.9 adds 25; 4098 adds it
        // as money; 4099 gives one chance; 4101 gives two free knife counts; any other code only
        // refreshes and resumes.
        switch (entry.getAmount()) {
            case 4097:
                Prefs.setCurrentCoinValue(Prefs.getCurrentCoinValue() + (int) entry.getWeight());
                break;
            case 4098:
                Prefs.setCurrentMoneyValue(Prefs.getCurrentMoneyValue() + entry.getWeight());
                break;
            case 4099:
                wheelController.addChances(1);
                break;
            case 4101:
                KnifeConfig.getInstance().addFreeCountAny(2);
                break;
            default:
                break;
        }
        refreshBalance();
        // Resumes after every entry, paying or not, because the hit paused the controller.
        wheelController.resume();
    }

    private void refreshBalance() {
        coinText.setText(MoneyFormatter.formatInt(Prefs.getTotalCoinValue()));
        moneyText.setText(MoneyFormatter.formatDollar(Prefs.getTotalMoneyValue()));
    }

    @Override
    public void onChancesChanged(int chances) {
        chanceText.setText(getString(R.string.lucky_game_chance_counter, "" + chances));
        // Disabling the button at zero matches the chance check in onGrabClicked.
        grabButton.setEnabled(chances > 0);
    }

    @Override
    public void onSelectionChanged(int selectedIndex) {
    }

    @Override
    public void onFrame() {
        wheelView.invalidate();
    }

    public enum LuckyResultType {
        AWARD_ITEM, AWARD_BOMB
    }

    /**
     * Draws the lanes, the items by type, the hit window and the selector.
     */
    private static class WheelView extends View {
        /**
         * Indexed by LuckyItemType ordinal, so this order must match the enum: golden, red, green,
         * then bomb.
         */
        private static final int[] COLORS = {Color.rgb(255, 193, 7), Color.rgb(229, 57, 53),
                Color.rgb(67, 160, 71), Color.rgb(33, 33, 33)};
        private final LuckyWheelController controller;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WheelView(Context context, LuckyWheelController controller) {
            super(context);
            this.controller = controller;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            WheelConfig config = controller.getConfig();
            // With 3 lanes and a 900 by 1000 px view, a lane is 300 px and a row 200 px, because
            // the height is split into visibleCount + 1 rows, 5 by default.
            float laneWidth = getWidth() / (float) config.getLaneCount();
            float rowHeight = getHeight() / (float) (config.getVisibleCount() + 1);
            // The band's alpha scales with the controller's highlight amount; for example, 0.5
            // gives 40 out of 255.
            paint.setColor(Color.argb((int) (80 * controller.getHighlightAmount()), 255, 255, 255));
            // With hit position 3 and hit length 1, the band spans rows 2.5 to 3.5, which is y 500
            // to 700 in the example.
            canvas.drawRect(0, (config.getHitPosition() - config.getHitLength() / 2) * rowHeight, getWidth(),
                    (config.getHitPosition() + config.getHitLength() / 2) * rowHeight, paint);
            for (LuckyItemTheme item : controller.getItems()) {
                paint.setColor(COLORS[item.type.ordinal()]);
                // setColor resets alpha, so alpha is set afterwards; grabbed items, flag 1, are
                // drawn at 120.
                paint.setAlpha(item.hasState(1) ? 120 : 255);
                // The centre's x is the middle of the item's lane and its y is the offset in rows;
                // the radius is 0.35 of the smaller of lane and row, 70 px in the example.
                canvas.drawCircle((item.lane + 0.5f) * laneWidth, item.offset * rowHeight,
                        Math.min(laneWidth, rowHeight) * 0.35f, paint);
            }
            paint.setColor(Color.WHITE);
            // The selector is a bar 8 px tall and 0.8 lanes wide, centred on its lane position at
            // the hit row.
            float x = (controller.getSelectorPosition() + 0.5f) * laneWidth;
            canvas.drawRect(x - laneWidth * 0.4f, config.getHitPosition() * rowHeight - 4,
                    x + laneWidth * 0.4f, config.getHitPosition() * rowHeight + 4, paint);
        }
    }
}
