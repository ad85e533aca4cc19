/*
 * runUntil drives the app: it advances the paused main looper 50 ms at a time, with short real
 * sleeps in between, until a view check passes. The start method builds the launcher activity,
 * feeds in an organic attribution, waits for the login or home layout, optionally taps guest
 * login, then polls the fragment manager for a showing dialog. Text collection and the screenshot
 * both read the activity's decor view first and the dialog's window after it, so the dialog comes
 * last and is drawn on top.
 */
package clover.golden.match.redeem.rewards;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import clover.golden.match.redeem.rewards.statistical.appsflyer.AppsFlyerStatistics;
import clover.golden.match.redeem.rewards.ui.main.LoadingActivity;

/**
 * The program's start (not a test: its name matches no surefire pattern). Starts the backend
 * stand-in, launches the launcher activity, runs the start-up verification until the login layout
 * or the home screen shows, logs in as a guest (unless -Dstart.guest=false), then prints the texts
 * on the screen and saves target/start.png:
 * mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    /**
     * JUnit applies the rule around the start method, so whatever LocalServerRule sets up is in
     * place before the activity is built.
     */
    @Rule
    public LocalServerRule local = new LocalServerRule();

    /**
     * Runs the main looper with the clock moving (animations and delayed posts) until the
     * condition holds; fails after 30 s of real time.
     */
    public static void runUntil(BooleanSupplier condition) {
        // Real time, not looper time: the loop may advance many simulated seconds before this
        // limit is reached.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            // Runs due main-thread tasks and moves the simulated clock by 50 ms, which is how
            // posted delays and paused animations make progress.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // A short real sleep gives other threads time to hand work to the main looper
                // before the next pass.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Hands the app the install attribution that AppsFlyer reports from its servers (none are
     * reached here): organic or not, through the app's own listener path.
     */
    public static void attribution(boolean organic) {
        // Calls the method by name through reflection, so this breaks if onAttribution is renamed
        // or its parameter changes.
        ReflectionHelpers.callInstanceMethod(AppsFlyerStatistics.getInstance(), "onAttribution",
                ReflectionHelpers.ClassParameter.from(boolean.class, organic));
    }

    public static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        // isShown needs the view and all its ancestors to be visible, so a view inside a hidden
        // parent counts as not shown.
        return view != null && view.isShown();
    }

    @Test
    public void start() throws Exception {
        // animations move only with the clock, so the 60 s verification limit is not spent at once
        ShadowChoreographer.setPaused(true);
        // setup runs create, start and resume and makes the activity visible, so its views are
        // laid out before the checks.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        attribution(true);
        runUntil(() -> shown(root, R.id.login_layout) || shown(root, R.id.lucky_parent));
        // Any value other than "false", including no property at all, means guest login.
        if (shown(root, R.id.login_layout) && !"false".equals(System.getProperty("start.guest"))) {
            System.out.println("[start] login layout shown; pressing guest login");
            root.findViewById(R.id.guest_button).performClick();
            runUntil(() -> shown(root, R.id.lucky_parent));
        }
        // a dialog (the first gift on a first launch) follows the home screen within a few seconds
        Dialog dialog = null;
        // Up to 50 passes of 100 ms, about 5 s of simulated time; the loop stops once a dialog is
        // found.
        for (int i = 0; i < 50 && dialog == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // If several dialog fragments have a dialog, the last one in the list wins.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    dialog = ((DialogFragment) fragment).getDialog();
                }
            }
        }
        boolean dialogShown = dialog != null && dialog.isShowing();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        if (dialogShown) {
            texts.append("\n[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("[start] screen texts:" + texts);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Drawn onto the same canvas at its origin, so it lies over the activity at the top left
        // rather than at its window position.
        if (dialogShown) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        File file = new File("target/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden views and their whole subtrees are skipped; the rest is walked depth first in
        // child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
