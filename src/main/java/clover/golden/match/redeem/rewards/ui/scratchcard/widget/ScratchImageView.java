/*
 * A scratch-off card: an opaque mask bitmap is drawn over the ImageView's content, and strokes
 * drawn with a CLEAR-mode paint erase it. createMask builds the mask from a vertical gradient with
 * the card image on top, and rebuilds it whenever the size or image changes. Touch moves, or the
 * animated path in autoReveal, grow strokePath; commitStroke then burns each segment into the
 * mask. After each commit, an AsyncTask measures the transparent share of the mask inside the
 * image bounds and reports it to the RevealListener on the main thread. The view starts invisible
 * and is shown once it has both a non-zero size and an image.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

import com.cooltechworks.utils.BitmapUtils;

/**
 * Scratch Card view
 */
public class ScratchImageView extends AppCompatImageView {

    /**
     * Nine dp in pixels, multiplied by the width passed to setStrokeWidth, so the default width of
     * 6 that init sets gives 54 dp.
     */
    public static final float strokeUnit = DensityUtils.dpToPx(9);
    /**
     * Counts progress measurements in flight. checkRevealProgress starts a new one only while this
     * is 0 or 1, so at most two run at once.
     */
    private int pendingTasks = 0;
    /**
     * The last measured transparent fraction. Exactly 1 means revealed, and after that no more
     * measurements or callbacks happen.
     */
    private float revealProgress;
    private RevealListener revealListener;

    /**
     * autoReveal sets this to false. After that, onTouchEvent swallows events without drawing.
     */
    private boolean touchEnabled = true;

    private Paint erasePaint;
    private Paint gradientPaint;
    private Path strokePath;
    private Path circlePath;
    /**
     * Last point added to strokePath. It is the control point of the next curve and the start of
     * the next segment.
     */
    private float lastX;
    private float lastY;
    private Paint bitmapPaint;
    private Bitmap sourceImage;
    /**
     * A view-sized copy of the cover that committed strokes are erased from. onDraw paints it over
     * the image.
     */
    private Bitmap maskBitmap;
    /**
     * Null until the first createMask, which commitStroke checks before drawing.
     */
    private Canvas maskCanvas;
    private BitmapDrawable cardDrawable;
    private int viewWidth;
    private int viewHeight;

    public ScratchImageView(Context context) {
        super(context);
        // Stays invisible until setImage or onSizeChanged finds both an image and a non-zero size.
        setVisibility(View.INVISIBLE);
        init();
    }

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
        init();
    }

    public ScratchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(View.INVISIBLE);
        init();
    }

    public void setStrokeWidth(int width) {
        erasePaint.setStrokeWidth(width * strokeUnit);
    }

    /**
     * Rebuilds the paints, paths and card drawable. Calling it again resets the stroke width to 6
     * units and drops any stroke in progress. It uses sourceImage when set, else the default
     * mipmap.
     */
    private void init() {
        circlePath = new Path();
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);

        // Once setClearMode has applied CLEAR, the color has no effect on the mask: painted pixels
        // become fully transparent.
        erasePaint.setColor(0xFFFF0000);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.BEVEL);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);

        setStrokeWidth(6);

        gradientPaint = new Paint();
        strokePath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        Bitmap bitmap = sourceImage != null ? sourceImage
                : BitmapFactory.decodeResource(getResources(), R.mipmap.img_card_default);
        cardDrawable = new BitmapDrawable(getResources(), bitmap);

        // Must come after erasePaint is created, because setClearMode reaches it through
        // getErasePaint.
        setClearMode();
    }

    public void setImage(Bitmap image) {
        this.sourceImage = image;
        // Before the first size is known the image is only stored, and onSizeChanged shows it.
        if (viewWidth == 0 || viewHeight == 0) return;
        setVisibility(View.VISIBLE);
        // init followed by createMask rebuilds the drawable from the new image and paints a fresh
        // mask, so any earlier scratching is discarded.
        init();
        createMask(viewWidth, viewHeight);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // A zero size is recorded, but no mask is built for it.
        if (w == 0 || h == 0) return;
        if (sourceImage != null) {
            setVisibility(View.VISIBLE);
            // Rebuilds only when the drawable still holds a different bitmap, so a setImage that
            // already ran init is not redone.
            if (cardDrawable.getBitmap() != sourceImage) init();
        }
        // A new mask is made on every non-zero size change, so scratching done so far is lost.
        createMask(w, h);
    }

    /**
     * The gradient fills the whole mask first, then the card drawable is drawn on top at the same
     * bounds, so transparent parts of the card image show the gradient.
     */
    private void createMask(int w, int h) {
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        Rect srcRectTo = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        cardDrawable.setBounds(srcRectTo);
        int startColor = ContextCompat.getColor(getContext(), R.color.scratch_start_gradient);
        int endColor = ContextCompat.getColor(getContext(), R.color.scratch_end_gradient);
        gradientPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor,
                endColor, Shader.TileMode.MIRROR));
        maskCanvas.drawRect(srcRectTo, gradientPaint);
        cardDrawable.draw(maskCanvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image content from super is drawn first, then the mask, then the stroke segment not
        // yet committed.
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(strokePath, erasePaint);
    }

    /**
     * Only starts a new path at the point. Nothing is erased until commitStroke.
     */
    private void startStroke(float x, float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * Turns off touch for good and drags one stroke through four points over 2 seconds. With w=500
     * and h=300 they are (100,90), (400,90), (200,180), (300,300). When the stroke ends, it fades
     * out this view and revealImage and hides both along with root.
     */
    public void autoReveal(ImageView revealImage, View root) {
        touchEnabled = false;
        int w = getWidth();
        int h = getHeight();
        float xs[] = {
                (int) (w * 0.2f),
                (int) (w * 0.8f),
                (int) (w * 0.4f),
                (int) (w * 0.6f)
        };
        ValueAnimator xCoord = ValueAnimator.ofFloat(xs);
        float ys[] = {
                (int) (h * 0.3f),
                (int) (h * 0.3f),
                (int) (h * 0.6f),
                h
        };
        ValueAnimator yCoord = ValueAnimator.ofFloat(ys);

        xCoord.setDuration(2000);
        yCoord.setDuration(2000);

        // The stroke begins at the first keyframe, so the first animated segment starts from
        // there.
        startStroke(xs[0], ys[0]);
        invalidate();

        // Only the x animator has an update listener. It reads both animators' current values, and
        // both run for the same 2000 ms.
        xCoord.addUpdateListener(animation -> {
            continueStroke((Float) xCoord.getAnimatedValue(), (Float) yCoord.getAnimatedValue());
            invalidate();
        });

        yCoord.start();
        xCoord.start();

        // This end listener is attached after start, which still works because the animation ends
        // later on the main thread.
        xCoord.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // revealImage and this view fade to alpha 0 together. When this view's fade ends,
                // this view, revealImage and root are all set to GONE.
                revealImage.animate().alpha(0f).start();
                animate().alpha(0f).setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                ScratchImageView.this.setVisibility(View.GONE);
                                revealImage.setVisibility(View.GONE);
                                root.setVisibility(View.GONE);
                            }
                        }
                ).start();
            }
        });
    }

    /**
     * A move of under 4 px on both axes is ignored, and the next move is measured from the old
     * point. For last (10,10) and new (16,11), dx is 6, so quadTo(10,10,13,10.5) runs and the last
     * point becomes (16,11).
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= 4 || dy >= 4) {
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            commitStroke();
        }
        circlePath.reset();
        circlePath.addCircle(lastX, lastY, 30, Path.Direction.CW);
    }

    /**
     * lineTo closes the gap between the curve's midpoint end and the last point. The path is then
     * burned into the mask and restarted at that point, so the live path stays short. Each commit
     * also starts a progress check.
     */
    private void commitStroke() {
        // With no mask built yet there is nothing to draw into, and no progress is checked.
        if (maskCanvas == null) return;

        strokePath.lineTo(lastX, lastY);
        maskCanvas.drawPath(strokePath, erasePaint);
        circlePath.reset();

        strokePath.reset();
        strokePath.moveTo(lastX, lastY);
        checkRevealProgress();
    }

    /**
     * Called on ACTION_UP to commit whatever is left of the stroke.
     */
    private void endStroke() {
        commitStroke();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled, so the gesture is consumed and not passed to parent
        // views.
        if (!touchEnabled) return true;
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endStroke();
                invalidate();
                break;
        }
        // Returning true on ACTION_DOWN is what keeps MOVE and UP events coming to this view.
        return true;
    }

    public int getColor() {
        return erasePaint.getColor();
    }

    public Paint getErasePaint() {
        return erasePaint;
    }

    public void setClearMode() {
        getErasePaint().setXfermode(
                new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(RevealListener listener) {
        this.revealListener = listener;
    }

    /**
     * Uses an exact comparison, so only a measured fraction of exactly 1.0 counts as revealed.
     */
    public boolean isRevealed() {
        return revealProgress == 1;
    }

    // Measures the erased share of the card in the background and reports it to the listener
    private void checkRevealProgress() {
        // Stops measuring once revealed or when no listener is set.
        if (isRevealed() || revealListener == null) return;
        int[] bounds = getImageBounds();
        int startX = bounds[0];
        int startY = bounds[1];
        int w = bounds[2] - startX;
        int h = bounds[3] - startY;
        // Returns early once two measurements are already pending.
        if (pendingTasks > 1) {
            Log.d("Captcha", "Count greater than 1");
            return;
        }
        pendingTasks++;
        new AsyncTask<Integer, Void, Float>() {
            @Override
            protected Float doInBackground(Integer... bounds) {
                try {
                    int startX = bounds[0];
                    int startY = bounds[1];
                    int w = bounds[2];
                    int h = bounds[3];
                    // The mask is cropped to the image bounds on the worker thread, and the
                    // fraction of transparent pixels in the crop is the progress.
                    Bitmap bitmap = Bitmap.createBitmap(maskBitmap, startX, startY, w, h);
                    return BitmapUtils.getTransparentPixelPercent(bitmap);
                } finally {
                    // Runs in finally so the counter goes down even if the crop throws.
                    pendingTasks--;
                }
            }

            @Override
            public void onPostExecute(Float progress) {
                updateProgress(progress);
            }

            // Runs on the main thread through onPostExecute. onRevealProgress fires only when the
            // value changes, and onRevealed fires once, because the isRevealed check at the top
            // blocks every later call.
            public void updateProgress(float progress) {
                if (isRevealed()) return;
                float prevRevealProgress = revealProgress;
                revealProgress = progress;
                if (prevRevealProgress != progress) {
                    revealListener.onRevealProgress(ScratchImageView.this, progress);
                }
                if (isRevealed()) {
                    revealListener.onRevealed(ScratchImageView.this);
                }
            }
        }.execute(startX, startY, w, h);
    }

    /**
     * Returns the left, top, right and bottom of the drawn image inside the padding. The
     * drawable's intrinsic size is clamped to the content area. For example, a 400x300 view with
     * no padding and a 200x100 drawable under CENTER gives 100, 100, 300, 200. Scale types without
     * a case here return the full padded content area.
     */
    public int[] getImageBounds() {
        int vleft = getPaddingLeft();
        int vtop = getPaddingTop();
        int vright = getPaddingRight();
        int vbottom = getPaddingBottom();
        int vw = getWidth() - vleft - vright;
        int vh = getHeight() - vbottom - vtop;
        int vxc = vw / 2;
        int vyc = vh / 2;

        int x = vleft;
        int y = vtop;

        int actualW = vw;
        int actualH = vh;
        Drawable drawable = getDrawable();

        // With no drawable, the whole content area is used. A non-positive intrinsic size falls
        // back to the drawable's bounds.
        Rect bounds = drawable != null ? drawable.getBounds() : new Rect(0, 0, vw, vh);
        int dw = drawable != null ? drawable.getIntrinsicWidth() : vw;
        int dh = drawable != null ? drawable.getIntrinsicHeight() : vh;
        if (dw <= 0) dw = bounds.right - bounds.left;
        if (dh <= 0) dh = bounds.bottom - bounds.top;

        dh = dh > vh ? vh : dh;
        dw = dw > vw ? vw : dw;

        ScaleType scaleType = getScaleType();
        switch (scaleType) {
            case CENTER:
                x = vxc - dw / 2;
                y = vyc - dh / 2;

                actualW = dw;
                actualH = dh;
                break;
            case FIT_END:
                x = vw - vright - dw;
                y = vyc - dh / 2;

                actualW = dw;
                actualH = dh;
                break;
            // FIT_START keeps x at the left padding and only centers vertically.
            case FIT_START:
                y = vyc - dh / 2;

                actualW = dw;
                actualH = dh;
                break;
        }
        return new int[]{
                x,
                y,
                x + actualW,
                y + actualH
        };
    }

    /**
     * Both methods are called on the main thread: progress with a fraction from 0 to 1 whenever it
     * changes, and onRevealed once when it reaches 1.
     */
    public interface RevealListener {
        void onRevealProgress(ScratchImageView v, float percent);

        void onRevealed(ScratchImageView v);
    }
}
